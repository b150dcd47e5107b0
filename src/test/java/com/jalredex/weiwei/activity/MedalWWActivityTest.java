/*
 * Checks the medal wall and holds the helpers the other medal tests use to reach and read it.
 * openMedalWall earns the newbie reward and calls toMedal on the task centre page's "mobile"
 * JavaScript interface. It then opens the started wall and waits for its three rows. Row 0 of the
 * recycler is the header; group i sits at row i + 1, with its medals in the gl_medal grid. The
 * test opens an unreached medal whose button only closes the dialog, then claims a ready medal for
 * a coin award and sees the header counts update.
 */
package com.jalredex.weiwei.activity;

import static com.jalredex.weiwei.fragment.FragmentWWMineTest.earnNewbieReward;
import static com.jalredex.weiwei.fragment.FragmentWWMineTest.openStarted;
import static com.jalredex.weiwei.fragment.FragmentWWMineTest.scrollTo;
import static com.jalredex.weiwei.fragment.FragmentWWMineTest.startMain;
import static com.jalredex.weiwei.fragment.FragmentWWMineTest.fragment;
import static com.jalredex.weiwei.fragment.FragmentWWMineTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalredex.weiwei.R;
import com.jalredex.weiwei.WWServerRule;
import com.jalredex.weiwei.dialog.CoinAwardWWDialog;
import com.jalredex.weiwei.dialog.MedalDetailWWDialog;
import com.jalredex.weiwei.fragment.FragmentWWTasks;
import com.jalredex.weiwei.plugin.JsWWUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The medal wall, opened from the task centre (its page calls mobile.toMedal()). */
@RunWith(RobolectricTestRunner.class)
public class MedalWWActivityTest {

    @Rule
    public WWServerRule rule = new WWServerRule();

    @Test
    public void medalWallShowsMedalsAndClaimsOneForCoins() throws Exception {
        MedalWWActivity medals = openMedalWall(startMain());
        View header = headerOf(medals);
        assertEquals("0", text(header, R.id.tv_medalCountGot));
        assertEquals("1", text(header, R.id.tv_medalCountCanGet));   // 累计获得100金币
        assertEquals("0%", text(header, R.id.tv_moreThan));
        // The header medal image is awaited rather than asserted at once.
        assertTrue(WWServerRule.idleUntil(() -> ((ImageView) header.findViewById(R.id.iv_medal_fz)).getDrawable() != null));
        assertEquals("步数勋章", text(group(medals, 0), R.id.tv_medalType));
        assertEquals(2, medalsOf(medals, 0).getChildCount());
        assertEquals("积分勋章", text(group(medals, 1), R.id.tv_medalType));

        medalsOf(medals, 0).getChildAt(0).performClick();   // 初出茅庐, not reached yet
        Dialog detail = ShadowDialog.getLatestDialog();
        assertTrue(detail instanceof MedalDetailWWDialog && detail.isShowing());
        assertEquals("初出茅庐", text(detail.getWindow().getDecorView(), R.id.tv_medalName));
        assertEquals("未获得", text(detail.getWindow().getDecorView(), R.id.tv_exchangeCoin));
        // For a medal not yet reached, the button only closes the dialog.
        detail.findViewById(R.id.ll_share).performClick();
        assertFalse(detail.isShowing());

        medalsOf(medals, 1).getChildAt(0).performClick();   // 小有积蓄, ready: its detail claims it
        Dialog claim = ShadowDialog.getLatestDialog();
        assertEquals("领取", text(claim.getWindow().getDecorView(), R.id.tv_exchangeCoin));
        // The same button on a ready medal closes the dialog and sends the claim; the award dialog
        // follows the server's answer, hence the wait.
        claim.findViewById(R.id.ll_share).performClick();
        assertFalse(claim.isShowing());
        assertTrue(WWServerRule.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof CoinAwardWWDialog));
        assertEquals("恭喜获得20金币", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_awardDes));
        // headerOf is called inside the condition, so each check reads the current row 0 view
        // rather than the one captured earlier.
        assertTrue(WWServerRule.idleUntil(() -> "1".equals(text(headerOf(medals), R.id.tv_medalCountGot))));
        assertEquals("0", text(headerOf(medals), R.id.tv_medalCountCanGet));
    }

    // ---- shared by the medal screens' tests ----

    /** first run, 100 coins from the task centre's 新手奖励, then its 勋章墙 link */
    static MedalWWActivity openMedalWall(MainWWActivity main) {
        earnNewbieReward(main);
        WebView page = fragment(main, FragmentWWTasks.class).getView().findViewById(R.id.webView);
        ((JsWWUtils) shadowOf(page).getJavascriptInterface("mobile")).toMedal();
        MedalWWActivity medals = openStarted(main, MedalWWActivity.class);
        // Three rows: the header plus the step and points groups.
        assertTrue(WWServerRule.idleUntil(() -> list(medals).getAdapter().getItemCount() == 3));   // header + 2 groups
        return medals;
    }

    static RecyclerView list(Activity a) {
        return a.findViewById(R.id.recyclerView);
    }

    static View headerOf(Activity a) {
        return scrollTo(list(a), 0).itemView;
    }

    /**
     * Offset by one because row 0 is the header, so group 0 is row 1.
     */
    static View group(Activity a, int i) {
        return scrollTo(list(a), i + 1).itemView;
    }

    /**
     * Returns the grid holding group i's medal cells, which the tests tap by child index.
     */
    public static ViewGroup medalsOf(Activity a, int i) {
        return group(a, i).findViewById(R.id.gl_medal);
    }
}
