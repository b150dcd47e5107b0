/*
 * Tests the phone-number login screen against the rule's server. The first test starts on the main
 * screen's task tab, reaches login through the page's JavaScript interface, goes through the code
 * screen with the code the server issued, and checks what is stored after login. The others check
 * the number's length checks and the hidden host switch, which a fast burst of taps and a password
 * reveal. Robolectric records each startActivity instead of running it, so every following screen
 * is built from the intent the previous one recorded.
 */
package com.jalredex.weiwei.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.jalredex.weiwei.R;
import com.jalredex.weiwei.WWServerRule;
import com.jalredex.weiwei.WWTestApp;
import com.jalredex.weiwei.manager.SharePreWWManager;
import com.jalredex.weiwei.plugin.JsWWUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MobileLoginWWActivityTest {

    private static final String MOBILE = "13800000001";

    @Rule
    public WWServerRule rule = new WWServerRule();

    @Test
    public void logInFromTheTaskCentreWithTheSmsCode() throws Exception {
        MainWWActivity main = Robolectric.buildActivity(MainWWActivity.class, WWTestApp.firstRun()).setup().get();
        main.findViewById(R.id.rl_task).performClick();
        // The task tab's work is posted to the main looper; idling runs it before the WebView and
        // its JavaScript interface are read.
        shadowOf(Looper.getMainLooper()).idle();
        WebView page = main.findViewById(R.id.webView);
        ((JsWWUtils) shadowOf(page).getJavascriptInterface("mobile")).toLogin();   // as the page's login link does

        MobileLoginWWActivity login = Robolectric.buildActivity(MobileLoginWWActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ((EditText) login.findViewById(R.id.et_mobile)).setText(MOBILE);
        // A valid number moves on to the code screen, which sends the code request once it is set
        // up.
        login.findViewById(R.id.tv_next).performClick();

        MobileCodeWWActivity code = Robolectric.buildActivity(MobileCodeWWActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        assertTrue(WWServerRule.idleUntil(() -> rule.server().app().smsCode(MOBILE) != null));
        ((EditText) code.findViewById(R.id.et_code)).setText(rule.server().app().smsCode(MOBILE));
        code.findViewById(R.id.tv_next).performClick();

        // Login finishes asynchronously; peeking waits without taking the intent that the next
        // line reads.
        assertTrue(WWServerRule.idleUntil(() -> shadowOf(code).peekNextStartedActivity() != null));
        Intent next = shadowOf(code).getNextStartedActivity();
        assertEquals(MainWWActivity.class.getName(), next.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK starts the main screen in a fresh task, so back cannot lead to
        // the login screens again.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // After login the login flag is 1, a token is stored, and the number and the user name the
        // server gave are saved.
        assertEquals(1, SharePreWWManager.getPreferenceInt("SP_USER_ISLOGIN", 0));
        assertFalse(SharePreWWManager.getToken().isEmpty());
        assertEquals(MOBILE, SharePreWWManager.getBindMobile());
        assertEquals("微微0001", SharePreWWManager.getUserName());
        assertNull(rule.server().app().smsCode(MOBILE));   // the code is used up
    }

    @Test
    public void theNumberMustHaveElevenDigits() {
        // Built with no intent, unlike the screens that UiWWManager starts.
        MobileLoginWWActivity login = Robolectric.buildActivity(MobileLoginWWActivity.class).setup().get();
        // An empty field and a ten-digit number each get their own toast, and neither starts the
        // code screen.
        login.findViewById(R.id.tv_next).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.et_mobile)).setText("1380000000");
        login.findViewById(R.id.tv_next).performClick();
        assertEquals("输入的手机号不正确", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void fiveQuickTapsAndThePasswordOpenTheHostSwitch() {
        MobileLoginWWActivity login = Robolectric.buildActivity(MobileLoginWWActivity.class).setup().get();
        View hidden = login.findViewById(R.id.ll_host_hidden), select = login.findViewById(R.id.ll_host_select);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10));
        for (int i = 0; i < 5; i++) {   // five taps over 1.2 s: too slow
            login.findViewById(R.id.ll_host_click).performClick();
            ShadowSystemClock.advanceBy(Duration.ofMillis(300));
        }
        assertEquals(View.GONE, hidden.getVisibility());
        // A 2 s gap separates the slow burst from the fast one, so the earlier taps cannot count
        // toward the next five.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        // Four taps at one instant are one short; the fifth shows the password row.
        for (int i = 0; i < 4; i++) login.findViewById(R.id.ll_host_click).performClick();
        assertEquals(View.GONE, hidden.getVisibility());
        login.findViewById(R.id.ll_host_click).performClick();
        assertEquals(View.VISIBLE, hidden.getVisibility());

        ((EditText) login.findViewById(R.id.et_host_password)).setText("1603");
        // A wrong password shows a toast and keeps the host selector hidden.
        login.findViewById(R.id.tv_host_btn).performClick();
        assertEquals("你资质不够！", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, select.getVisibility());

        ((EditText) login.findViewById(R.id.et_host_password)).setText("1602");
        login.findViewById(R.id.tv_host_btn).performClick();
        assertEquals(View.VISIBLE, select.getVisibility());
        assertEquals(R.drawable.bg_btn_host_yes_ww,   // the current host: release
                shadowOf(login.findViewById(R.id.tv_host_release).getBackground()).getCreatedFromResId());
        // Choosing the test host stores flag 1 and hides the selector again.
        login.findViewById(R.id.tv_host_test).performClick();
        assertEquals(1, SharePreWWManager.getHostApiFlag());
        assertEquals(View.GONE, select.getVisibility());
        // the test setting SP_HOST_API still wins over the flag
        assertEquals(rule.server().url(), SharePreWWManager.getHostApi());
    }
}
