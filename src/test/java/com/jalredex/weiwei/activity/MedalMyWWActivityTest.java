/*
 * Checks the my-medals screen opened from the medal wall. With nothing claimed, it shows a
 * placeholder image and hides the bottom layout. After the first medal of the second group is
 * claimed from its detail dialog, reopening the screen lists that one medal in a three-column grid
 * and swaps which of the two views show. Tapping the medal opens its detail dialog marked as
 * claimed, with today's date.
 */
package com.jalredex.weiwei.activity;

import static com.jalredex.weiwei.activity.MedalWWActivityTest.list;
import static com.jalredex.weiwei.activity.MedalWWActivityTest.medalsOf;
import static com.jalredex.weiwei.activity.MedalWWActivityTest.openMedalWall;
import static com.jalredex.weiwei.fragment.FragmentWWMineTest.openStarted;
import static com.jalredex.weiwei.fragment.FragmentWWMineTest.scrollTo;
import static com.jalredex.weiwei.fragment.FragmentWWMineTest.startMain;
import static com.jalredex.weiwei.fragment.FragmentWWMineTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.jalredex.weiwei.R;
import com.jalredex.weiwei.WWServerRule;
import com.jalredex.weiwei.dialog.CoinAwardWWDialog;
import com.jalredex.weiwei.dialog.MedalDetailWWDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** My medals (我的勋章 on the medal wall, 我的成就 on the Mine tab). */
@RunWith(RobolectricTestRunner.class)
public class MedalMyWWActivityTest {

    @Rule
    public WWServerRule rule = new WWServerRule();

    @Test
    public void showsThePlaceholderThenTheClaimedMedalsInAGrid() throws Exception {
        MedalWWActivity wall = openMedalWall(startMain());
        wall.findViewById(R.id.tv_mymedal).performClick();
        MedalMyWWActivity none = openStarted(wall, MedalMyWWActivity.class);
        // The test waits for the placeholder rather than asserting it at once, since it follows
        // the screen's load.
        assertTrue(WWServerRule.idleUntil(() -> none.findViewById(R.id.iv_placeHolder).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, none.findViewById(R.id.rl_bottomLayout).getVisibility());

        medalsOf(wall, 1).getChildAt(0).performClick();   // claim 小有积蓄 in its detail
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_share).performClick();
        // The coin award dialog is awaited so the claim has been answered before my medals is
        // opened again.
        assertTrue(WWServerRule.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof CoinAwardWWDialog));
        wall.findViewById(R.id.tv_mymedal).performClick();
        MedalMyWWActivity mine = openStarted(wall, MedalMyWWActivity.class);
        assertTrue(WWServerRule.idleUntil(() -> list(mine).getAdapter().getItemCount() == 1));
        // Three spans means three medals per grid row.
        assertEquals(3, ((GridLayoutManager) list(mine).getLayoutManager()).getSpanCount());
        assertEquals(View.GONE, mine.findViewById(R.id.iv_placeHolder).getVisibility());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.rl_bottomLayout).getVisibility());

        // The only cell in the grid is the claimed medal.
        View medal = scrollTo(list(mine), 0).itemView;
        assertEquals("小有积蓄", text(medal, R.id.tv_medalName));
        medal.performClick();
        Dialog detail = ShadowDialog.getLatestDialog();
        assertTrue(detail instanceof MedalDetailWWDialog && detail.isShowing());
        assertEquals("已领取", text(detail.getWindow().getDecorView(), R.id.tv_exchangeCoin));
        // Compared with today formatted as yyyy-MM-dd, since the claim was made during this test.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), text(detail.getWindow().getDecorView(), R.id.tv_medalDate));
    }
}
