package com.jalredex.weiwei.activity;

import static com.jalredex.weiwei.fragment.FragmentWWMineTest.openMine;
import static com.jalredex.weiwei.fragment.FragmentWWMineTest.openStarted;
import static com.jalredex.weiwei.fragment.FragmentWWMineTest.startMain;
import static com.jalredex.weiwei.fragment.FragmentWWMineTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import com.jalredex.weiwei.R;
import com.jalredex.weiwei.WWServerRule;
import com.jalredex.weiwei.manager.UiWWManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Personal info (the avatar or name on the Mine tab). */
@RunWith(RobolectricTestRunner.class)
public class MineInfoWWActivityTest {

    @Rule
    public WWServerRule rule = new WWServerRule();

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
        assertTrue(WWServerRule.idleUntil(() -> shadowOf(code).peekNextStartedActivity() != null));
        View loggedIn = openInfo(openStarted(code, MainWWActivity.class));
        assertEquals("微微0001", text(loggedIn, R.id.tv_userName));
        assertEquals("已绑定", text(loggedIn, R.id.tv_mobile));
        assertEquals("去绑定", text(loggedIn, R.id.tv_wx));
    }

    private static View openInfo(MainWWActivity main) {
        openMine(main).findViewById(R.id.iv_userHeader).performClick();
        return openStarted(main, MineInfoWWActivity.class).getWindow().getDecorView();
    }
}
