/*
 * Covers the points exchange screen: a header with counts and one group of medals, each opening a
 * detail dialog priced in points. openShop gives a fresh first run 100 coins, opens the screen
 * from the Mine tab and waits for its two rows; tap opens a medal's dialog by its index in the
 * group. With 100 points only the first medal can be bought. The second medal's button only shows
 * a toast, while the first's closes the dialog. Once the server answers, the header counts move,
 * and the first medal's dialog shows the exchange date in place of its button.
 */
package com.jalredex.weiwei.activity;

import static com.jalredex.weiwei.activity.MedalWWActivityTest.headerOf;
import static com.jalredex.weiwei.activity.MedalWWActivityTest.list;
import static com.jalredex.weiwei.activity.MedalWWActivityTest.medalsOf;
import static com.jalredex.weiwei.fragment.FragmentWWMineTest.earnNewbieReward;
import static com.jalredex.weiwei.fragment.FragmentWWMineTest.openMine;
import static com.jalredex.weiwei.fragment.FragmentWWMineTest.openStarted;
import static com.jalredex.weiwei.fragment.FragmentWWMineTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.jalredex.weiwei.R;
import com.jalredex.weiwei.WWServerRule;
import com.jalredex.weiwei.WWTestApp;
import com.jalredex.weiwei.dialog.MedalShDetailWWDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Points exchange (积分兑换 on the Mine tab): medals bought with points. */
@RunWith(RobolectricTestRunner.class)
public class MedalShWWActivityTest {

    @Rule
    public WWServerRule rule = new WWServerRule();

    @Test
    public void exchangesAMedalForPoints() throws Exception {
        MedalShWWActivity shop = openShop();
        assertEquals("1", text(headerOf(shop), R.id.tv_medalCountCanGet));   // 100 points buy 铜牌达人, not 金牌达人

        Dialog gold = tap(shop, 1);
        assertEquals("500兑换", text(gold.getWindow().getDecorView(), R.id.tv_exchangeCoin));
        gold.findViewById(R.id.ll_getMedal).performClick();
        // 500 is more than the 100 points held, so the exchange is refused by a toast and the
        // dialog stays open until it is dismissed below.
        assertEquals("请继续努力！", ShadowToast.getTextOfLatestToast());
        gold.dismiss();

        Dialog bronze = tap(shop, 0);
        assertEquals("100兑换", text(bronze.getWindow().getDecorView(), R.id.tv_exchangeCoin));
        bronze.findViewById(R.id.ll_getMedal).performClick();
        // The dialog closes at once on the click, before any reply is processed, which is why the
        // toast and counts are awaited afterwards.
        assertFalse(bronze.isShowing());
        assertTrue(WWServerRule.idleUntil(() -> "兑换成功".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(WWServerRule.idleUntil(() -> "1".equals(text(headerOf(shop), R.id.tv_medalCountGot))));
        assertEquals("0", text(headerOf(shop), R.id.tv_medalCountCanGet));   // the 100 points are spent
    }

    @Test
    public void anExchangedMedalShowsItsDateInsteadOfThePrice() throws Exception {
        MedalShWWActivity shop = openShop();
        tap(shop, 0).findViewById(R.id.ll_getMedal).performClick();
        // Awaiting the got count makes sure the exchange is recorded before the dialog is opened
        // again.
        assertTrue(WWServerRule.idleUntil(() -> "1".equals(text(headerOf(shop), R.id.tv_medalCountGot))));
        Dialog bronze = tap(shop, 0);
        // Once exchanged, the button is gone and the date shows where the price was.
        assertEquals(View.GONE, bronze.findViewById(R.id.ll_getMedal).getVisibility());
        assertEquals(View.VISIBLE, bronze.findViewById(R.id.tv_medalDate).getVisibility());
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()),
                text(bronze.getWindow().getDecorView(), R.id.tv_medalDate));
    }

    /** first run, 100 coins from the task centre, then 积分兑换 on the Mine tab */
    private static MedalShWWActivity openShop() throws Exception {
        MainWWActivity main = Robolectric.buildActivity(MainWWActivity.class, WWTestApp.firstRun()).setup().get();
        earnNewbieReward(main);
        openMine(main).findViewById(R.id.ll_tx).performClick();
        MedalShWWActivity shop = openStarted(main, MedalShWWActivity.class);
        // Two rows: the header plus the single exchange group.
        assertTrue(WWServerRule.idleUntil(() -> list(shop).getAdapter().getItemCount() == 2));   // header + 兑换勋章
        assertEquals("兑换勋章", text(MedalWWActivityTest.group(shop, 0), R.id.tv_medalType));
        return shop;
    }

    private static Dialog tap(MedalShWWActivity shop, int medal) {
        // The index counts cells within group 0's grid: 0 is the 100-point medal and 1 the
        // 500-point one.
        medalsOf(shop, 0).getChildAt(medal).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof MedalShDetailWWDialog && d.isShowing());
        return d;
    }
}
