/*
 * Calls the JsWWUtils bridge "mobile" directly, as the page's script would, from two places: the
 * task tab of MainWWActivity through taskCentre, and a WebViewWWActivity the bridge itself opened
 * through webView. The fields main and web hold those screens so tests can drive the main screen's
 * lifecycle; webView reuses main when taskCentre has already run. Dialog outcomes are read from
 * ShadowDialog's shown-dialog list filtered by type, so counts add up across calls within a test.
 */
package com.jalredex.weiwei.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jalredex.weiwei.R;
import com.jalredex.weiwei.WWServerRule;
import com.jalredex.weiwei.WWTestApp;
import com.jalredex.weiwei.activity.BindMobileWWActivity;
import com.jalredex.weiwei.activity.MainWWActivity;
import com.jalredex.weiwei.activity.MedalWWActivity;
import com.jalredex.weiwei.activity.MobileLoginWWActivity;
import com.jalredex.weiwei.activity.WebViewWWActivity;
import com.jalredex.weiwei.constant.AdvMAPWWConstans;
import com.jalredex.weiwei.dialog.CoinAwardWWDialog;
import com.jalredex.weiwei.dialog.RedPackageLoadingWWDialog;
import com.jalredex.weiwei.fragment.FragmentWWHome;
import com.jalredex.weiwei.fragment.FragmentWWMine;
import com.jalredex.weiwei.manager.SharePreWWManager;
import com.jalredex.weiwei.server.AdApi;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The page's calls on the bridge "mobile", made as the task centre (main screen, tab 2) and the web view make them. */
@RunWith(RobolectricTestRunner.class)
public class JsWWUtilsTest {

    /**
     * Each test gets its own local server from this rule.
     */
    @Rule
    public WWServerRule rule = new WWServerRule();

    /**
     * Controller of the main screen, kept so tests can pause, stop, restart and resume it.
     */
    private ActivityController<MainWWActivity> main;
    private WebViewWWActivity web;

    /** the bridge of the task tab, after the first run */
    private JsWWUtils taskCentre() throws Exception {
        // Builds the main screen, opens the task tab and waits for its WebView before taking the
        // bridge.
        main = Robolectric.buildActivity(MainWWActivity.class, WWTestApp.firstRun()).setup();
        main.get().findViewById(R.id.rl_task).performClick();
        WWServerRule.idleUntil(() -> main.get().findViewById(R.id.webView) != null);
        return bridge(main.get().findViewById(R.id.webView));
    }

    /** the bridge of a web view the task centre opened; the main screen goes to the background as on a device */
    private JsWWUtils webView(String loadUrl) throws Exception {
        (main == null ? taskCentre() : bridge(main.get().findViewById(R.id.webView))).toWebViewActivity(loadUrl);
        // The intent started by toWebViewActivity; the main screen is then paused and stopped
        // before the web screen is built from that intent.
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        main.pause().stop();
        web = Robolectric.buildActivity(WebViewWWActivity.class, intent).setup().get();
        return bridge(web.findViewById(R.id.webView));
    }

    private static JsWWUtils bridge(WebView page) {
        return (JsWWUtils) shadowOf(page).getJavascriptInterface("mobile");
    }

    /**
     * Every dialog of the type shown so far, in the order they were shown.
     */
    private static <T extends Dialog> List<T> shown(Class<T> type) {
        List<T> list = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) if (type.isInstance(d)) list.add(type.cast(d));
        return list;
    }

    /**
     * Award text of the i-th coin dialog shown.
     */
    private static String coins(int i) {
        return ((TextView) shown(CoinAwardWWDialog.class).get(i).findViewById(R.id.tv_awardDes)).getText().toString();
    }

    @Test
    public void showRewardDialogOpensTheCoinDialogWhoseReceiveCallsLuckBack() throws Exception {
        JsWWUtils js = webView("/luck/wheel");
        // The second argument becomes the coin dialog's text.
        js.showRewardDialog("dzp", "恭喜获得8金币", "恭喜获得");
        assertTrue(WWServerRule.idleUntil(() -> shown(CoinAwardWWDialog.class).size() == 1));
        CoinAwardWWDialog dialog = shown(CoinAwardWWDialog.class).get(0);
        assertTrue(dialog.isShowing());
        assertEquals("恭喜获得8金币", coins(0));

        // Receive closes the dialog and makes the page run javascript:luckBack().
        dialog.findViewById(R.id.tv_award_receive).performClick();
        assertFalse(dialog.isShowing());
        WebView page = web.findViewById(R.id.webView);
        assertEquals("javascript:luckBack()", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void accountRewardPaysOnceWithTheCoinDialog() throws Exception {
        JsWWUtils js = taskCentre();
        js.accountRewardDialog("ntask", "newbie");
        assertTrue(WWServerRule.idleUntil(() -> shown(CoinAwardWWDialog.class).size() == 1));
        assertEquals("恭喜获得100金币", coins(0));

        // The second call is refused, so within 2 s no second coin dialog may appear.
        js.accountRewardDialog("ntask", "newbie");   // refused: 奖励已领取
        assertFalse(WWServerRule.idleUntil(() -> shown(CoinAwardWWDialog.class).size() > 1, 2000));
    }

    @Test
    public void showVideoAndRewardPaysAfterEitherKindOfVideo() throws Exception {
        JsWWUtils js = taskCentre();
        boolean rewardVideo = false, fullVideo = false;
        // Up to 40 calls, stopping once both kinds of video have been seen; the n-th call must
        // bring the coin dialog count to n, each paying 30.
        for (int i = 1; i <= 40 && !(rewardVideo && fullVideo); i++) {
            int loadings = shown(RedPackageLoadingWWDialog.class).size();   // only the reward video shows one
            js.showVideoAndReward("task_video", "video");
            int n = i;
            assertTrue(WWServerRule.idleUntil(() -> shown(CoinAwardWWDialog.class).size() == n));
            assertEquals("恭喜获得30金币", coins(i - 1));
            // A call that adds a loading dialog counts as a reward video, one that adds none as a
            // full video; each call sets exactly one of the two flags.
            rewardVideo |= shown(RedPackageLoadingWWDialog.class).size() > loadings;
            fullVideo |= shown(RedPackageLoadingWWDialog.class).size() == loadings;
        }
        assertTrue(rewardVideo && fullVideo);
    }

    @Test
    public void noVideoNoRewardUnlessVideosAreOffForReview() throws Exception {
        JsWWUtils js = taskCentre();
        List<String> videos = new ArrayList<>(AdvMAPWWConstans.REWARDVIDEO_LIST);
        videos.addAll(AdvMAPWWConstans.FULLVIDEO_LIST);
        for (String location : videos) {
            // Every video location gets rate 100 and an empty source list, so no video can load.
            AdApi.of(rule.server()).putLocation("{adLocationCode:'" + location + "', rate:100, sourceInfoList:[]}");
        }
        js.showVideoAndReward("task_video", "video");
        // With no video, no coin dialog may appear within 2 s.
        assertFalse(WWServerRule.idleUntil(() -> !shown(CoinAwardWWDialog.class).isEmpty(), 2000));

        SharePreWWManager.setPreferenceInt("SP_IS_ANALYZE", 1);   // 审核模式: 不放视频, 直接发奖励
        // In analyze mode the call pays at once, here 20 points for dzp_sm_video.
        js.showVideoAndReward("dzp_sm_video", "wheel");
        assertTrue(WWServerRule.idleUntil(() -> !shown(CoinAwardWWDialog.class).isEmpty()));
        assertEquals("恭喜获得20积分", coins(0));
    }

    @Test
    public void linksOpenTheirScreens() throws Exception {
        JsWWUtils js = taskCentre();
        String help = rule.server().url() + "/walk/help";
        // Each call starts one screen, and the intent is taken off the queue before the next call.
        js.toWebViewActivity(help);
        Intent page = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(WebViewWWActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(help, page.getBundleExtra("webViewBundle").getString("loadUrl"));

        js.toOpenBrowserActivity(help);
        Intent browser = shadowOf(main.get()).getNextStartedActivity();
        // toOpenBrowserActivity sends ACTION_VIEW with the url as its data.
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse(help), browser.getData());

        js.bindPhone();
        assertEquals(BindMobileWWActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
        js.toMedal();
        assertEquals(MedalWWActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
        js.toLogin();
        assertEquals(MobileLoginWWActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void toMainFragmentSwitchesTheMainTab() throws Exception {
        JsWWUtils js = taskCentre();
        // Tab 4 is the Mine tab.
        js.toMainFragment(4);
        assertTrue(WWServerRule.idleUntil(() -> shownTab() instanceof FragmentWWMine));

        // from a web view the task centre opened: the main screen is stopped; it switches when the user comes back
        js = webView("/walk/help");
        // Tab 1 is the home; the switch shows only after the web screen finishes and the main
        // screen restarts and resumes.
        js.toMainFragment(1);
        web.finish();
        main.restart().resume();
        assertTrue(WWServerRule.idleUntil(() -> shownTab() instanceof FragmentWWHome));
    }

    private Fragment shownTab() {
        // First fragment that is added and not hidden, or null.
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) if (f.isAdded() && !f.isHidden()) return f;
        return null;
    }
}
