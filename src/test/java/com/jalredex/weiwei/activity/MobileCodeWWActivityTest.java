/*
 * Drives the SMS code screen against the server that WWServerRule runs, opening it through
 * UiWWManager with the same number and business type the login and bind screens pass. One test
 * follows the send label through its countdown on the paused main looper and checks that a second
 * tap brings a new code. The other taps next with no code and then with a wrong one for each
 * business type, and checks that the screen stays open and nothing is stored. Both tests call
 * WWTestApp.firstRun before opening the screen.
 */
package com.jalredex.weiwei.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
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
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The SMS code screen: the code request, its 60 s countdown, and a wrong code for login and for binding. */
@RunWith(RobolectricTestRunner.class)
public class MobileCodeWWActivityTest {

    private static final String MOBILE = "13800000002";

    @Rule
    public WWServerRule rule = new WWServerRule();

    @Test
    public void theCodeCanBeSentAgainAfterSixtySeconds() throws Exception {
        WWTestApp.firstRun();
        MobileCodeWWActivity code = open(2);
        TextView send = code.findViewById(R.id.tv_codeSend);
        // The code request goes out once the screen is set up, so the test waits for the server to
        // record a code for this number before reading it.
        assertTrue(WWServerRule.idleUntil(() -> rule.server().app().smsCode(MOBILE) != null));
        String first = rule.server().app().smsCode(MOBILE);
        assertFalse(send.isClickable());

        // One second short of 60 s, the label must still show a number followed by S and refuse
        // taps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertTrue(send.getText().toString().matches("\\d+S"));
        assertFalse(send.isClickable());
        // The last second ends the countdown: the idle label comes back and the label takes taps
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("获取验证码", send.getText().toString());
        assertTrue(send.isClickable());

        send.performClick();
        assertFalse(send.isClickable());
        // Comparing with the first code shows the tap made a new request instead of leaving the
        // old code in place.
        assertTrue(WWServerRule.idleUntil(() -> !first.equals(rule.server().app().smsCode(MOBILE))));
    }

    @Test
    public void aWrongCodeShowsTheServersMessage() throws Exception {
        WWTestApp.firstRun();
        for (int busType : new int[]{2, 1}) {   // login, bind
            MobileCodeWWActivity code = open(busType);
            // An empty code field is refused with a toast before anything is sent.
            code.findViewById(R.id.tv_next).performClick();
            assertEquals("请输入验证码!", ShadowToast.getTextOfLatestToast());

            ((EditText) code.findViewById(R.id.et_code)).setText("12345");   // the server's codes have six digits
            code.findViewById(R.id.tv_next).performClick();
            assertTrue(WWServerRule.idleUntil(() -> "验证码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
            // A refused code leaves the screen open, starts no screen, and stores neither a token
            // nor a bound number.
            assertFalse(code.isFinishing());
            assertNull(shadowOf(code).getNextStartedActivity());
            assertTrue(SharePreWWManager.getToken().isEmpty());
            assertTrue(SharePreWWManager.getBindMobile().isEmpty());
            // Clears the toast record so the next business type's empty-field check reads its own
            // toast.
            ShadowToast.reset();
        }
    }

    /** the code screen as the login (2) or bind (1) screen opens it */
    private static MobileCodeWWActivity open(int busType) {
        // A plain Activity does the launch; Robolectric records its startActivity intent, and that
        // intent, with the extras UiWWManager put in, builds the real screen.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        UiWWManager.getInstance().toMobileCodeActivity(from, MOBILE, busType);
        return Robolectric.buildActivity(MobileCodeWWActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }
}
