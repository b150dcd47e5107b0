/*
 * Tests the in-app browser screen as UiWWManager launches it. It covers how a path or an absolute
 * URL becomes the loaded URL and headers, how the bar title follows the page, how back walks the
 * WebView's history before closing, and how a LuckBackWWEvent waits while the screen is paused.
 * open returns the ActivityController instead of the activity so a test can pause and resume the
 * screen itself. All checks read the WebView's shadow, which records loads, headers and history
 * without drawing anything.
 */
package com.jalredex.weiwei.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalredex.weiwei.R;
import com.jalredex.weiwei.WWServerRule;
import com.jalredex.weiwei.WWTestApp;
import com.jalredex.weiwei.manager.SharePreWWManager;
import com.jalredex.weiwei.manager.UiWWManager;
import com.jalredex.weiwei.model.event.LuckBackWWEvent;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WebViewWWActivityTest {

    @Rule
    public WWServerRule rule = new WWServerRule();

    /** WebViewWWActivity started for loadUrl as UiWWManager starts it, after the first run */
    private static ActivityController<WebViewWWActivity> open(String loadUrl) throws Exception {
        WWTestApp.firstRun();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        UiWWManager.getInstance().toWebViewActivity(from, loadUrl);
        return Robolectric.buildActivity(WebViewWWActivity.class, shadowOf(from).getNextStartedActivity()).setup();
    }

    @Test
    public void aPathLoadsFromTheHostWithCommonParametersAndTheTitleComesFromThePage() throws Exception {
        WebViewWWActivity web = open("/walk/help").get();
        WebView page = web.findViewById(R.id.webView);
        String url = shadowOf(page).getLastLoadedUrl();
        // A path is joined to the business host and given query parameters, starting with sysname
        // and ending with this device's equipment id.
        assertTrue(url, url.startsWith(SharePreWWManager.getHostBus() + "/walk/help?sysname="));
        assertTrue(url, url.endsWith("&equipmentid=" + SharePreWWManager.getEquipmentId()));
        // A path load carries an sppid header of 32 lowercase hex digits.
        assertTrue(shadowOf(page).getLastAdditionalHttpHeaders().get("sppid").matches("[0-9a-f]{32}"));

        String html;
        // The page is fetched from the test server directly, because the shadow WebView does not
        // load it and would never report a title.
        try (InputStream in = new URL(url).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // Takes the text between the tags; the 7 skips the seven characters of <title>.
        String title = html.substring(html.indexOf("<title>") + 7, html.indexOf("</title>"));
        // Calling the screen's WebChromeClient by hand delivers the title, which the screen puts
        // into its bar.
        shadowOf(page).getWebChromeClient().onReceivedTitle(page, title);
        assertEquals("奖励领取攻略", ((TextView) web.findViewById(R.id.tv_bar_title)).getText().toString());
    }

    @Test
    public void anAbsoluteUrlLoadsAsItIsWithoutSppid() throws Exception {
        String url = rule.server().url() + "/agreement/privacy";
        WebView page = open(url).get().findViewById(R.id.webView);
        // A full URL is loaded unchanged, with no sppid header added.
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        Map<String, String> headers = shadowOf(page).getLastAdditionalHttpHeaders();
        assertFalse(headers.containsKey("sppid"));
    }

    @Test
    public void backStepsBackThroughThePagesBeforeClosing() throws Exception {
        WebViewWWActivity web = open("/walk/help").get();
        WebView page = web.findViewById(R.id.webView);
        // Two history entries let the first back step the WebView back; after that one goBack the
        // second back closes the screen.
        shadowOf(page).pushEntryToHistory(shadowOf(page).getLastLoadedUrl());
        shadowOf(page).pushEntryToHistory(rule.server().url() + "/agreement/privacy");   // a link in the page

        web.findViewById(R.id.ll_bar_back).performClick();
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        assertFalse(web.isFinishing());
        web.findViewById(R.id.ll_bar_back).performClick();
        assertTrue(web.isFinishing());
    }

    @Test
    public void luckBackWaitsWhileThePageIsPaused() throws Exception {
        ActivityController<WebViewWWActivity> controller = open("/luck/wheel");
        WebView page = controller.get().findViewById(R.id.webView);
        String url = shadowOf(page).getLastLoadedUrl();
        controller.pause();
        EventBus.getDefault().postSticky(new LuckBackWWEvent());
        // While paused, the posted event leaves the loaded URL as it was.
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        controller.resume();
        // On resume the waiting event runs the page's luckBack function through a javascript: URL.
        assertEquals("javascript:luckBack()", shadowOf(page).getLastLoadedUrl());
    }
}
