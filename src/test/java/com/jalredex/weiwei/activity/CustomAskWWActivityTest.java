/*
 * Exercises the feedback screen reached from the Mine tab. A typed question updates a character
 * counter, and submitting sends it to the test server, which records it. A question with fewer
 * than five characters once spaces are ignored is refused with a toast; the screen stays open and
 * nothing reaches the server. openFeedback is a public helper that reaches the screen from a
 * started main activity.
 */
package com.jalredex.weiwei.activity;

import static com.jalredex.weiwei.fragment.FragmentWWMineTest.openMine;
import static com.jalredex.weiwei.fragment.FragmentWWMineTest.startMain;
import static com.jalredex.weiwei.fragment.FragmentWWMineTest.openStarted;
import static com.jalredex.weiwei.fragment.FragmentWWMineTest.tapRow;
import static com.jalredex.weiwei.fragment.FragmentWWMineTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.jalredex.weiwei.R;
import com.jalredex.weiwei.WWServerRule;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Feedback (客服 on the Mine tab). */
@RunWith(RobolectricTestRunner.class)
public class CustomAskWWActivityTest {

    @Rule
    public WWServerRule rule = new WWServerRule();

    @Test
    public void sendsFeedbackAndCloses() throws Exception {
        CustomAskWWActivity ask = openFeedback(startMain());
        ((EditText) ask.findViewById(R.id.et_question)).setText("步数不更新了怎么办");
        // The question has nine characters, so the counter reads 9 against the 500 limit.
        assertEquals("9/500", text(ask.getWindow().getDecorView(), R.id.tv_wordCount));
        ask.findViewById(R.id.tv_confirm).performClick();
        // The submit goes through the server, so the test waits for the screen to finish before
        // checking the toast and the stored feedback.
        assertTrue(WWServerRule.idleUntil(ask::isFinishing));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("步数不更新了怎么办"), rule.server().app().feedback());
    }

    @Test
    public void fewerThanFiveCharactersAreRefused() throws Exception {
        CustomAskWWActivity ask = openFeedback(startMain());
        // The second entry has four letters and several spaces, one short of five once the spaces
        // are dropped.
        for (String question : new String[]{"", "a b c d    "}) {   // spaces do not count
            ((EditText) ask.findViewById(R.id.et_question)).setText(question);
            ask.findViewById(R.id.tv_confirm).performClick();
            assertEquals("内容过少，请详细描述问题", ShadowToast.getTextOfLatestToast());
        }
        // The condition is never true, so this only gives any stray request time to arrive before
        // checking that none did.
        WWServerRule.idleUntil(() -> false, 300);
        assertFalse(ask.isFinishing());
        assertTrue(rule.server().app().feedback().isEmpty());
    }

    /** 客服 on the Mine tab */
    public static CustomAskWWActivity openFeedback(MainWWActivity main) {
        View mine = openMine(main);
        tapRow(mine, "客服");
        return openStarted(main, CustomAskWWActivity.class);
    }
}
