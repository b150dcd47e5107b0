/*
 * Fills the message list through the feedback screen, since each submitted feedback adds a
 * message. It then opens 我的消息 and checks paging: the first page shows 10 items, scrolling to the
 * end loads the 11th, and another scroll adds nothing. Helpers from FragmentWWMineTest,
 * MedalWWActivityTest and CustomAskWWActivityTest open the screens, find the list and bind rows.
 */
package com.jalredex.weiwei.activity;

import static com.jalredex.weiwei.fragment.FragmentWWMineTest.scrollTo;
import static com.jalredex.weiwei.fragment.FragmentWWMineTest.startMain;
import static com.jalredex.weiwei.activity.CustomAskWWActivityTest.openFeedback;
import static com.jalredex.weiwei.activity.MedalWWActivityTest.list;
import static com.jalredex.weiwei.fragment.FragmentWWMineTest.openMine;
import static com.jalredex.weiwei.fragment.FragmentWWMineTest.openStarted;
import static com.jalredex.weiwei.fragment.FragmentWWMineTest.tapRow;
import static com.jalredex.weiwei.fragment.FragmentWWMineTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.jalredex.weiwei.R;
import com.jalredex.weiwei.WWServerRule;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** System messages (我的消息 on the Mine tab): 10 a page, the next page on scrolling to the end. */
@RunWith(RobolectricTestRunner.class)
public class SystemMsgWWActivityTest {

    @Rule
    public WWServerRule rule = new WWServerRule();

    @Test
    public void loadsTheNextPageAtTheEnd() throws Exception {
        MainWWActivity main = startMain();
        for (int i = 0; i < 10; i++) {   // each feedback brings a message: 11 with the welcome
            CustomAskWWActivity ask = openFeedback(main);
            ((EditText) ask.findViewById(R.id.et_question)).setText("第" + i + "条反馈内容");
            ask.findViewById(R.id.tv_confirm).performClick();
            // Waiting for each feedback screen to finish makes sure every submission is recorded
            // before the next one starts.
            assertTrue(WWServerRule.idleUntil(ask::isFinishing));
        }
        tapRow(openMine(main), "我的消息");
        SystemMsgWWActivity msgs = openStarted(main, SystemMsgWWActivity.class);
        RecyclerView list = list(msgs);
        assertTrue(WWServerRule.idleUntil(() -> list.getAdapter().getItemCount() == 10));
        // A feedback reply at position 0 means the newest messages come first, which leaves the
        // welcome message at the end.
        assertEquals("反馈已收到", text(scrollTo(list, 0).itemView, R.id.tv_title));

        scrollToEnd(list);
        // Reaching the last row requests page 2, which holds the one message left.
        assertTrue(WWServerRule.idleUntil(() -> list.getAdapter().getItemCount() == 11));
        scrollToEnd(list);
        // The welcome message is at index 10, the only item on page 2.
        assertEquals("欢迎使用微微走路", text(scrollTo(list, 10).itemView, R.id.tv_title));
        WWServerRule.idleUntil(() -> false, 500);   // page 3 is empty: nothing more
        assertEquals(11, list.getAdapter().getItemCount());
    }

    private static void scrollToEnd(RecyclerView list) {
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));   // the scroll's frames, until it stops
        // An idle state shows the 2 s covered the whole scroll before the caller checks the count.
        assertEquals(RecyclerView.SCROLL_STATE_IDLE, list.getScrollState());
    }
}
