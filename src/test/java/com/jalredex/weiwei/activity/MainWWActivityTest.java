/*
 * Checks the main screen's tab bar, its interstitial ad reports, the double-back exit and the
 * one-time re-report of device ids. Each test builds the activity from WWTestApp.firstRun's intent
 * and drives clicks, idling the main looper so posted work applies. Ad behaviour is observed
 * through AdApi reports on the test server, counted by interstitials. Tab state is checked by
 * assertSelected: only the chosen fragment is visible, its label is coloured and its icon uses the
 * pressed drawable. Shared preferences set before the activity is built switch on analyze mode and
 * steer the re-report.
 */
package com.jalredex.weiwei.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jalredex.weiwei.R;
import com.jalredex.weiwei.WWServerRule;
import com.jalredex.weiwei.WWTestApp;
import com.jalredex.weiwei.fragment.FragmentWWHome;
import com.jalredex.weiwei.fragment.FragmentWWMine;
import com.jalredex.weiwei.fragment.FragmentWWTasks;
import com.jalredex.weiwei.manager.SharePreWWManager;
import com.jalredex.weiwei.server.AdApi;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainWWActivityTest {

    @Rule
    public WWServerRule rule = new WWServerRule();

    @Test
    public void tabsSwitchTheirPageAndHighlight() throws Exception {
        MainWWActivity main = Robolectric.buildActivity(MainWWActivity.class, WWTestApp.firstRun()).setup().get();
        assertSelected(main, FragmentWWHome.class, R.id.tv_zou, R.id.iv_zou, R.drawable.tab_one_press_ww);

        main.findViewById(R.id.rl_task).performClick();
        // The looper is idled so work posted by the click runs before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertSelected(main, FragmentWWTasks.class, R.id.tv_task, R.id.iv_task, R.drawable.tab_two_press_ww);
        // The home icon falls back to its default drawable when another tab is chosen.
        assertEquals(R.drawable.tab_one_default_ww, imageRes(main, R.id.iv_zou));

        main.findViewById(R.id.rl_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertSelected(main, FragmentWWMine.class, R.id.tv_mine, R.id.iv_mine, R.drawable.tab_three_press_ww);

        main.findViewById(R.id.rl_zou).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertSelected(main, FragmentWWHome.class, R.id.tv_zou, R.id.iv_zou, R.drawable.tab_one_press_ww);
    }

    @Test
    public void anInterstitialLoadsOnSwitchingAtMostOnceIn30Seconds() throws Exception {
        MainWWActivity main = Robolectric.buildActivity(MainWWActivity.class, WWTestApp.firstRun()).setup().get();
        // The first interstitial comes from the tab shown at start; the two quick switches after
        // it fall inside the 30 second gap and must add none within the wait.
        assertTrue(WWServerRule.idleUntil(() -> interstitials() == 1));   // the first tab at start
        main.findViewById(R.id.rl_task).performClick();
        main.findViewById(R.id.rl_mine).performClick();
        assertFalse(WWServerRule.idleUntil(() -> interstitials() > 1, 3000));

        // Moves the looper's clock forward by 30 seconds, so the next switch falls outside the gap
        // and reports a second show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        main.findViewById(R.id.rl_zou).performClick();
        assertTrue(WWServerRule.idleUntil(() -> interstitials() == 2));
    }

    @Test
    public void noInterstitialInAnalyzeMode() throws Exception {
        Intent intent = WWTestApp.firstRun();
        // Set between firstRun and building the activity, so the screen is created with analyze
        // mode on.
        SharePreWWManager.setPreferenceInt("SP_IS_ANALYZE", 1);
        MainWWActivity main = Robolectric.buildActivity(MainWWActivity.class, intent).setup().get();
        main.findViewById(R.id.rl_task).performClick();
        assertFalse(WWServerRule.idleUntil(() -> interstitials() > 0, 3000));
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws Exception {
        MainWWActivity main = Robolectric.buildActivity(MainWWActivity.class, WWTestApp.firstRun()).setup().get();
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        // Waits just past the two-second window so the next press counts as a first press again.
        Thread.sleep(2100);   // the rule counts wall-clock time
        // Cleared so the assertion below sees a toast from the new press and not the one from the
        // first.
        ShadowToast.reset();
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void deviceIdsAreReReportedOnceWhenAllAreKnown() throws Exception {
        Intent intent = WWTestApp.firstRun();
        String device = SharePreWWManager.getEquipmentId();
        String smid = SharePreWWManager.getSMID();
        // Blanking the stored SMID leaves one id unknown, so the first launch must not report.
        SharePreWWManager.setPreferenceString("SP_SMID", "");
        MainWWActivity first = Robolectric.buildActivity(MainWWActivity.class, intent).setup().get();
        // The walk info appearing shows the start-up requests have answered, which is when the
        // absence of a report is checked.
        assertTrue(WWServerRule.idleUntil(() -> walkInfoShown(first)));
        assertEquals(0, SharePreWWManager.getReReport());   // not all known: not reported
        assertEquals(0, ShadowToast.shownToastCount());
        assertNull(rule.server().app().reportedSmid(device));

        SharePreWWManager.setPreferenceString("SP_SMID", smid);
        Robolectric.buildActivity(MainWWActivity.class, intent).setup();
        // With all ids known, the flag in preferences reaches 1 once the report has gone out.
        assertTrue(WWServerRule.idleUntil(() -> SharePreWWManager.getReReport() == 1));
        assertEquals(smid, rule.server().app().reportedSmid(device));

        SharePreWWManager.setPreferenceString("SP_SMID", "another");
        // A third launch with a changed SMID: the server must still hold the first reported SMID,
        // so the report is not repeated.
        MainWWActivity third = Robolectric.buildActivity(MainWWActivity.class, intent).setup().get();
        assertTrue(WWServerRule.idleUntil(() -> walkInfoShown(third)));
        assertEquals(smid, rule.server().app().reportedSmid(device));
    }

    /**
     * Every fragment must be hidden unless it is of the expected class; the expected tab's label
     * uses words_yes and the others words_no; the expected icon must come from the pressed
     * drawable.
     */
    private void assertSelected(MainWWActivity main, Class<? extends Fragment> page, int text, int image, int pressed) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            assertEquals(f.getClass().getSimpleName(), page.isInstance(f), !f.isHidden());
        }
        for (int tab : new int[]{R.id.tv_zou, R.id.tv_task, R.id.tv_mine}) {
            int colour = main.getResources().getColor(tab == text ? R.color.words_yes : R.color.words_no);
            assertEquals(colour, ((TextView) main.findViewById(tab)).getCurrentTextColor());
        }
        assertEquals(pressed, imageRes(main, image));
    }

    private static int imageRes(MainWWActivity main, int id) {
        // Reads the resource id the icon's drawable was created from, through its Robolectric
        // shadow.
        return shadowOf(((ImageView) main.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private int interstitials() {
        // Counts only reports whose action is sdk_interstitial and whose extendParam event is
        // ad_show; other actions and events are ignored.
        return (int) AdApi.of(rule.server()).reports().stream()
                .filter(r -> "sdk_interstitial".equals(r.get("action").getAsString())
                        && "ad_show".equals(r.getAsJsonObject("extendParam").get("event").getAsString())).count();
    }

    /** the home page shows the walk info the server answered (the layout's placeholder is "0") */
    private static boolean walkInfoShown(MainWWActivity main) {
        return !"0".contentEquals(((TextView) main.findViewById(R.id.tv_walkDistance)).getText());
    }
}
