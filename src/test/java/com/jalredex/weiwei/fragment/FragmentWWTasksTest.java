/*
 * Checks the task tab's web page: the url, sppid header and cookie it loads with, its reload on
 * resume, its "mobile" bridge, which links leave for WebViewWWActivity, and that taking a reward
 * reloads the page. Through @Config the WebView shadow is replaced by LoadsWebView, which records
 * every url and header map, so a test can read the whole load history where getLastLoadedUrl gives
 * only the newest. taskTab builds the main screen, taps the task tab, sets the field main and
 * returns the tab's WebView.
 */
package com.jalredex.weiwei.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.jalredex.weiwei.R;
import com.jalredex.weiwei.WWServerRule;
import com.jalredex.weiwei.WWTestApp;
import com.jalredex.weiwei.activity.MainWWActivity;
import com.jalredex.weiwei.activity.WebViewWWActivity;
import com.jalredex.weiwei.dialog.CoinAwardWWDialog;
import com.jalredex.weiwei.manager.SharePreWWManager;
import com.jalredex.weiwei.plugin.JsWWUtils;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = FragmentWWTasksTest.LoadsWebView.class)
public class FragmentWWTasksTest {

    @Rule
    public WWServerRule rule = new WWServerRule();

    /** WebView that keeps every url it was asked to load (the task tab loads its page, then reloadPage() at once). */
    @Implements(WebView.class)
    public static class LoadsWebView extends ShadowWebView {
        /**
         * urls and headers fill in step, so entry i of each comes from the same load.
         */
        final List<String> urls = new ArrayList<>();
        final List<Map<String, String>> headers = new ArrayList<>();

        @Implementation
        @Override
        protected void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
            urls.add(url);
            headers.add(additionalHttpHeaders);
            // Passes each load on so the base shadow's records, such as getLastLoadedUrl, stay
            // current.
            super.loadUrl(url, additionalHttpHeaders);
        }
    }

    private MainWWActivity main;

    private WebView taskTab() throws Exception {
        main = Robolectric.buildActivity(MainWWActivity.class, WWTestApp.firstRun()).setup().get();
        main.findViewById(R.id.rl_task).performClick();
        // The result is ignored; if the view never appears, the find below returns null.
        WWServerRule.idleUntil(() -> main.findViewById(R.id.webView) != null);
        return main.findViewById(R.id.webView);
    }

    private static LoadsWebView loads(WebView web) {
        return (LoadsWebView) shadowOf(web);
    }

    @Test
    public void taskTabLoadsTheTaskCentreWithCommonParametersAndSppid() throws Exception {
        WebView web = taskTab();
        LoadsWebView loads = loads(web);
        // The first recorded load is the task centre's own url.
        String url = loads.urls.get(0);
        assertTrue(url, url.startsWith(SharePreWWManager.getHostBus() + "/task/taskCenter?sysname="));
        // The url must end with the device's equipment id as the last parameter.
        assertTrue(url, url.contains("&token=&vc=") && url.endsWith("&equipmentid=" + SharePreWWManager.getEquipmentId()));
        String sppid = loads.headers.get(0).get("sppid");
        // sppid is expected as 32 lowercase hex characters.
        assertTrue(sppid, sppid.matches("[0-9a-f]{32}"));
        // The same sppid must also be set as the cookie for that url.
        assertEquals("sppid=" + sppid, CookieManager.getInstance().getCookie(url));
        assertEquals("javascript:reloadPage()", shadowOf(web).getLastLoadedUrl());   // onResume
        assertTrue(shadowOf(web).getJavascriptInterface("mobile") instanceof JsWWUtils);
        // the page the server serves for that url knows the device's account
        assertTrue(fetch(url).contains("当前金币：0"));
    }

    @Test
    public void otherLinksOpenTheWebViewTheTaskCentreStays() throws Exception {
        WebView web = taskTab();
        String help = rule.server().url() + "/walk/help";
        // true means the client took the link itself and started WebViewWWActivity with it.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, help));
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewWWActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(help, opened.getBundleExtra("webViewBundle").getString("loadUrl"));

        // The task centre's own url plus a fragment returns false, so the page loads it itself and
        // no screen is started.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, loads(web).urls.get(0) + "#top"));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void takingARewardReloadsTheTaskCentre() throws Exception {
        WebView web = taskTab();
        ((JsWWUtils) shadowOf(web).getJavascriptInterface("mobile")).accountRewardDialog("ntask", "newbie");
        assertTrue(WWServerRule.idleUntil(() -> coinDialog() != null));
        // Counts reloads before the tap, waits up to 2 s for a new one, then requires exactly one
        // more.
        int reloads = reloads(web);
        coinDialog().findViewById(R.id.tv_award_receive).performClick();
        WWServerRule.idleUntil(() -> reloads(web) > reloads, 2000);
        assertEquals(reloads + 1, reloads(web));
    }

    private static int reloads(WebView web) {
        int n = 0;
        // Counts only the loads of javascript:reloadPage().
        for (String u : loads(web).urls) n += "javascript:reloadPage()".equals(u) ? 1 : 0;
        return n;
    }

    private static Dialog coinDialog() {
        // First coin dialog that is still showing, or null.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof CoinAwardWWDialog && d.isShowing()) return d;
        return null;
    }

    static String fetch(String url) throws Exception {
        // Reads the whole response as UTF-8; try-with-resources closes the stream.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
