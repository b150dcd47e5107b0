/*
 * Drives the settings screen into the about screen and checks its version label and its two
 * agreement links against the test server. Each link click should start a web view activity.
 * assertPage opens that started activity and checks that its web view last loaded the server's
 * base URL plus a fixed path. After both stored URLs are blanked in shared preferences, further
 * clicks must start nothing, so the links read their URLs from those preferences when clicked.
 */
package com.jalredex.weiwei.activity;

import static com.jalredex.weiwei.activity.SettingWWActivityTest.openSettings;
import static com.jalredex.weiwei.fragment.FragmentWWMineTest.openStarted;
import static com.jalredex.weiwei.fragment.FragmentWWMineTest.startMain;
import static com.jalredex.weiwei.fragment.FragmentWWMineTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.jalredex.weiwei.R;
import com.jalredex.weiwei.WWServerRule;
import com.jalredex.weiwei.manager.SharePreWWManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** About us (关于我们 in the settings). */
@RunWith(RobolectricTestRunner.class)
public class AboutUsWWActivityTest {

    /**
     * Starts a test server for each test; its URL is the base the expected agreement URLs are
     * built from.
     */
    @Rule
    public WWServerRule rule = new WWServerRule();

    @Test
    public void showsTheVersionAndOpensTheAgreements() throws Exception {
        SettingWWActivity settings = openSettings(startMain());
        settings.findViewById(R.id.rl_about).performClick();
        AboutUsWWActivity about = openStarted(settings, AboutUsWWActivity.class);
        assertEquals("v1.0.1", text(about.getWindow().getDecorView(), R.id.tv_versionName));

        about.findViewById(R.id.tv_agreement).performClick();
        assertPage(about, rule.server().url() + "/agreement/userAgreement");
        about.findViewById(R.id.tv_protocol).performClick();
        assertPage(about, rule.server().url() + "/agreement/privacy");

        // without the URLs (the launcher had none from the server) the links do nothing
        SharePreWWManager.setPreferenceString("SP_URL_AGREEMENT", "");
        // Both keys are blanked before either click, so neither link has a URL to open.
        SharePreWWManager.setPreferenceString("SP_URL_PROTOCOL", "");
        about.findViewById(R.id.tv_agreement).performClick();
        about.findViewById(R.id.tv_protocol).performClick();
        // Null here means neither of the two clicks made after blanking the URLs queued a new
        // activity.
        assertNull(shadowOf(about).getNextStartedActivity());
    }

    private static void assertPage(AboutUsWWActivity about, String url) {
        WebViewWWActivity web = openStarted(about, WebViewWWActivity.class);
        WebView page = web.findViewById(R.id.webView);
        // The URL is read from the web view's Robolectric shadow, which records the last URL
        // passed to it.
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
    }
}
