/*
 * Drives RewardVideoWWUtils.openRewardVideo over and over from one MainWWActivity, with the
 * WWServerRule rule in place, until both kinds of ad have been seen. Each run records the
 * listener's callbacks in order. It decides which kind was chosen by whether a new dialog was
 * shown, then checks the callback sequence that kind must produce. The test passes only when at
 * least one run of each kind has happened within the attempt limit.
 */
package com.jalredex.weiwei.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.jalredex.weiwei.WWServerRule;
import com.jalredex.weiwei.WWTestApp;
import com.jalredex.weiwei.activity.MainWWActivity;
import com.jalredex.weiwei.dialog.RedPackageLoadingWWDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoWWUtilsTest {

    @Rule
    public WWServerRule rule = new WWServerRule();

    @Test
    public void aFullScreenVideoOrARewardVideoBothEndInSuccess() throws Exception {
        // The activity is built from the Intent that WWTestApp.firstRun() returns and is fully set
        // up before any video is opened.
        MainWWActivity main = Robolectric.buildActivity(MainWWActivity.class, WWTestApp.firstRun()).setup().get();
        int full = 0, reward = 0;
        // The loop stops as soon as both counters are non-zero. If one run in three is
        // full-screen, the chance of never seeing one within 60 runs is (2/3)^60, about 3e-11, so
        // the bound almost never cuts a passing run short.
        for (int i = 0; i < 60 && (full == 0 || reward == 0); i++) {   // picked at random, 1 in 3 full-screen
            List<String> events = new ArrayList<>();
            // The dialog count is taken before each call so that a dialog left from an earlier run
            // is not taken as this run's loading dialog.
            int shown = ShadowDialog.getShownDialogs().size();
            RewardVideoWWUtils.getInstance().openRewardVideo(main, "homepage_redpackets_rewardvideo", new RewardVideoWWUtils.OnVideoEventListener() {
                @Override public void videoAdSuccess() { events.add("success"); }
                @Override public void videoAdFail() { events.add("fail"); }
                @Override public void videoCancel() { events.add("cancel"); }
            });
            // only the reward video shows the loading dialog; it pays on reward verify, then closes
            Dialog loading = ShadowDialog.getShownDialogs().size() > shown ? ShadowDialog.getLatestDialog() : null;
            // A reward-video run must call back success and then cancel, while a full-screen run
            // calls back success alone.
            List<String> expected = loading != null ? Arrays.asList("success", "cancel") : Arrays.asList("success");
            // The test waits only until enough events have arrived. The exact list is checked
            // next, so an extra or wrong event fails there with a readable diff.
            assertTrue(WWServerRule.idleUntil(() -> events.size() >= expected.size()));
            assertEquals(expected, events);
            if (loading != null) {
                assertTrue(loading instanceof RedPackageLoadingWWDialog);
                // By the time the cancel callback has arrived, the loading dialog must already be
                // dismissed.
                assertFalse(loading.isShowing());
                reward++;
            } else {
                full++;
            }
        }
        // Both paths must have been exercised. A run that only ever picked one kind fails here,
        // even if every single run was correct.
        assertTrue(full > 0 && reward > 0);
    }
}
