/*
 * Covers the personal info screen and the mobile binding and login flows that start from it.
 * Binding goes from the info screen to the mobile entry screen and then the SMS code screen, each
 * built from the intent the screen before it started. The code is read from what the test server
 * sent for the number. Once bound, the number is kept in shared preferences, and the info screen
 * shows it as bound after resuming; a bound row starts nothing. A login by SMS code restarts the
 * main screen, whose info screen then shows the server's name for that user.
 */
package com.jalredex.weiwei.activity;

import static com.jalredex.weiwei.fragment.FragmentWWMineTest.openMine;
import static com.jalredex.weiwei.fragment.FragmentWWMineTest.openStarted;
import static com.jalredex.weiwei.fragment.FragmentWWMineTest.startMain;
import static com.jalredex.weiwei.fragment.FragmentWWMineTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalredex.weiwei.R;
import com.jalredex.weiwei.WWServerRule;
import com.jalredex.weiwei.WWTestApp;
import com.jalredex.weiwei.manager.SharePreWWManager;
import com.jalredex.weiwei.manager.UiWWManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Personal info (the avatar or name on the Mine tab): the name and the bindings; binding a mobile from it. */
@RunWith(RobolectricTestRunner.class)
public class MineInfoWWActivityTest {

    /**
     * A number only the binding tests use; the login test uses another.
     */
    private static final String MOBILE = "13800000003";

    @Rule
    public WWServerRule rule = new WWServerRule();

    @Test
    public void bindAMobileFromTheInfoScreen() throws Exception {
        MainWWActivity main = Robolectric.buildActivity(MainWWActivity.class, WWTestApp.firstRun()).setup().get();
        main.findViewById(R.id.rl_mine).performClick();
        // The name view exists only after the Mine tab's page is shown, so the test waits for it
        // before clicking.
        assertTrue(WWServerRule.idleUntil(() -> main.findViewById(R.id.tv_userName) != null));
        main.findViewById(R.id.tv_userName).performClick();
        ActivityController<MineInfoWWActivity> info = Robolectric.buildActivity(MineInfoWWActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        TextView tv_mobile = info.get().findViewById(R.id.tv_mobile);
        assertEquals("去绑定", tv_mobile.getText().toString());
        info.get().findViewById(R.id.rl_mobile).performClick();

        BindMobileWWActivity bind = Robolectric.buildActivity(BindMobileWWActivity.class,
                shadowOf(info.get()).getNextStartedActivity()).setup().get();
        ((EditText) bind.findViewById(R.id.et_mobile)).setText(MOBILE);
        bind.findViewById(R.id.tv_nextStep).performClick();

        MobileCodeWWActivity code = Robolectric.buildActivity(MobileCodeWWActivity.class,
                shadowOf(bind).getNextStartedActivity()).setup().get();
        // Reached from the bind flow, the code screen labels its button for binding.
        assertEquals("绑定", ((TextView) code.findViewById(R.id.tv_next)).getText().toString());
        // The code is awaited on the server, since the screen requests it as it opens.
        assertTrue(WWServerRule.idleUntil(() -> rule.server().app().smsCode(MOBILE) != null));
        ((EditText) code.findViewById(R.id.et_code)).setText(rule.server().app().smsCode(MOBILE));
        code.findViewById(R.id.tv_next).performClick();

        assertTrue(WWServerRule.idleUntil(code::isFinishing));
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MOBILE, SharePreWWManager.getBindMobile());
        // The same TextView is checked after the resume, so the binding text is refreshed on
        // resume from the stored number.
        info.pause().resume();   // back on the info screen
        assertEquals("已绑定", tv_mobile.getText().toString());
    }

    @Test
    public void aBoundNumberCannotBeBoundAgain() {
        // Stored before the screen is built, so it starts out showing the number as bound.
        SharePreWWManager.setPreferenceString("SP_USER_BIND_MOBILE", MOBILE);
        MineInfoWWActivity info = Robolectric.buildActivity(MineInfoWWActivity.class).setup().get();
        assertEquals("已绑定", ((TextView) info.findViewById(R.id.tv_mobile)).getText().toString());
        info.findViewById(R.id.rl_mobile).performClick();
        // Null: tapping a bound row starts no screen.
        assertNull(shadowOf(info).getNextStartedActivity());
    }

    @Test
    public void showsTheNameAndTheBindings() throws Exception {
        MainWWActivity main = startMain();
        View info = openInfo(main);
        assertEquals("", text(info, R.id.tv_userName));   // the device's guest
        assertEquals("去绑定", text(info, R.id.tv_mobile));
        assertEquals("去绑定", text(info, R.id.tv_wx));

        // log in with a mobile and its SMS code; the code screen then starts the main screen again
        UiWWManager.getInstance().toMobileCodeActivity(main, "13800000001", 2);
        MobileCodeWWActivity code = openStarted(main, MobileCodeWWActivity.class);
        // the screen asks for the SMS code as it opens
        assertTrue(WWServerRule.idleUntil(() -> rule.server().app().smsCode("13800000001") != null));
        ((EditText) code.findViewById(R.id.et_code)).setText(rule.server().app().smsCode("13800000001"));
        code.findViewById(R.id.tv_next).performClick();
        // Peek waits for the main screen's intent without taking it off the queue.
        assertTrue(WWServerRule.idleUntil(() -> shadowOf(code).peekNextStartedActivity() != null));
        View loggedIn = openInfo(openStarted(code, MainWWActivity.class));
        // The logged-in name and bound mobile come from the test server's answer to the login.
        assertEquals("微微0001", text(loggedIn, R.id.tv_userName));
        assertEquals("已绑定", text(loggedIn, R.id.tv_mobile));
        assertEquals("去绑定", text(loggedIn, R.id.tv_wx));
    }

    private static View openInfo(MainWWActivity main) {
        openMine(main).findViewById(R.id.iv_userHeader).performClick();
        return openStarted(main, MineInfoWWActivity.class).getWindow().getDecorView();
    }
}
