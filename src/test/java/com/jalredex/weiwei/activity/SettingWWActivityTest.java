/*
 * Tests the settings screen reached from the Mine tab, using helpers from FragmentWWMineTest and
 * MedalWWActivityTest to start the main screen and open screens. The first test fills Glide's
 * image cache through the medal wall, checks the version and cache size shown, clears the cache,
 * and reopens settings to see the size read as 0B there too. The second checks that an update
 * dialog appears only after the server publishes a newer version. openSettings is public so
 * UpdateWWDialogTest can reach settings the same way.
 */
package com.jalredex.weiwei.activity;

import static com.jalredex.weiwei.fragment.FragmentWWMineTest.startMain;
import static com.jalredex.weiwei.activity.MedalWWActivityTest.openMedalWall;
import static com.jalredex.weiwei.fragment.FragmentWWMineTest.assertStarted;
import static com.jalredex.weiwei.fragment.FragmentWWMineTest.openMine;
import static com.jalredex.weiwei.fragment.FragmentWWMineTest.openStarted;
import static com.jalredex.weiwei.fragment.FragmentWWMineTest.tapRow;
import static com.jalredex.weiwei.fragment.FragmentWWMineTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.bumptech.glide.Glide;
import com.jalredex.weiwei.R;
import com.jalredex.weiwei.WWServerRule;
import com.jalredex.weiwei.dialog.UpdateWWDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings (设置 on the Mine tab). */
@RunWith(RobolectricTestRunner.class)
public class SettingWWActivityTest {

    @Rule
    public WWServerRule rule = new WWServerRule();

    @Test
    public void showsVersionAndCacheAndClearsTheCache() throws Exception {
        Glide.tearDown();   // Glide is a singleton: let it cache in this test's app, not an earlier test's
        MainWWActivity main = startMain();
        openMedalWall(main);   // its pictures fill the image cache
        SettingWWActivity settings = openSettings(main);
        View screen = settings.getWindow().getDecorView();
        assertEquals("baidu  v1.0.1", text(screen, R.id.tv_versionName));
        // Any size other than 0B shows the medal pictures were cached before clearing.
        assertNotEquals("0B", text(screen, R.id.tv_storeSize));
        settings.findViewById(R.id.rl_clearStore).performClick();
        // The label changes right after the tap.
        assertEquals("0B", text(screen, R.id.tv_storeSize));
        assertEquals("清理缓存成功!", ShadowToast.getTextOfLatestToast());
        // A newly opened settings screen must also come to 0B, showing the clear reached the
        // stored cache and not only this screen's label.
        assertTrue(WWServerRule.idleUntil(() -> "0B".equals(text(openSettings(main).getWindow().getDecorView(), R.id.tv_storeSize))));

        settings.findViewById(R.id.rl_about).performClick();
        assertStarted(settings, AboutUsWWActivity.class);
    }

    @Test
    public void checkUpdateOffersOnlyANewerVersion() throws Exception {
        SettingWWActivity settings = openSettings(startMain());
        settings.findViewById(R.id.rl_checkUpdate).performClick();
        // With nothing newer published, the check ends in a toast.
        assertTrue(WWServerRule.idleUntil(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast())));
        // Either no dialog was shown or the latest one is of another kind, so no update was
        // offered.
        assertTrue(ShadowDialog.getLatestDialog() == null || !(ShadowDialog.getLatestDialog() instanceof UpdateWWDialog));

        // After publishVersion(102, false) the same tap must open an UpdateWWDialog.
        rule.server().app().publishVersion(102, false);
        settings.findViewById(R.id.rl_checkUpdate).performClick();
        assertTrue(WWServerRule.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof UpdateWWDialog));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Taps the Mine tab's 设置 row and returns the settings screen it started; pass a main screen
     * from startMain.
     */
    public static SettingWWActivity openSettings(MainWWActivity main) {
        tapRow(openMine(main), "设置");
        return openStarted(main, SettingWWActivity.class);
    }
}
