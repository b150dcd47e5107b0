/*
 * Exercises the Mine tab: the points shown after earning the newbie reward, each row and header
 * tap starting its screen, and a pull to refresh showing points spent in the medal shop. The
 * public static helpers keep no state and take the main screen or a view as their argument. A test
 * calls startMain, then earnNewbieReward when it needs points (it earns them through the task
 * tab's bridge), then openMine. tapRow and scrollTo reach rows in the scrolling list, fragment
 * finds a shown tab, and assertStarted and openStarted check or open the screen a tap started.
 */
package com.jalredex.weiwei.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalredex.weiwei.R;
import com.jalredex.weiwei.WWServerRule;
import com.jalredex.weiwei.WWTestApp;
import com.jalredex.weiwei.activity.CustomAskWWActivity;
import com.jalredex.weiwei.activity.MainWWActivity;
import com.jalredex.weiwei.activity.MedalWWActivityTest;
import com.jalredex.weiwei.activity.MedalMyWWActivity;
import com.jalredex.weiwei.activity.MedalShWWActivity;
import com.jalredex.weiwei.activity.MineInfoWWActivity;
import com.jalredex.weiwei.activity.SettingWWActivity;
import com.jalredex.weiwei.activity.SystemMsgWWActivity;
import com.jalredex.weiwei.plugin.JsWWUtils;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The Mine tab (tab 4 of the main screen). */
@RunWith(RobolectricTestRunner.class)
public class FragmentWWMineTest {

    /**
     * Each test gets its own local server from this rule.
     */
    @Rule
    public WWServerRule rule = new WWServerRule();

    @Test
    public void mineTabShowsPointsAndOpensEachScreen() throws Exception {
        MainWWActivity main = startMain();
        earnNewbieReward(main);
        View mine = openMine(main);
        // The newbie reward pays 100, so both current and cumulative points read 100 once the Mine
        // tab has loaded.
        assertTrue(WWServerRule.idleUntil(() -> "100".equals(text(mine, R.id.tv_coinCount))));
        assertEquals("100", text(mine, R.id.tv_moneyCount));
        assertEquals("当前积分", text(mine, R.id.tv_coinCountDes));
        assertEquals("累计积分", text(mine, R.id.tv_moneyCountDes));
        assertTrue(WWServerRule.idleUntil(() -> ((ViewGroup) mine.findViewById(R.id.fl_ad_container)).getChildCount() > 0));

        // rows and screens pair by index; tapRow finds each row by its name, and each tap is
        // followed by assertStarted, which takes that started intent off the queue before the next
        // row is tapped.
        String[] rows = {"我的成就", "我的消息", "设置", "客服"};
        Class<?>[] screens = {MedalMyWWActivity.class, SystemMsgWWActivity.class, SettingWWActivity.class, CustomAskWWActivity.class};
        for (int i = 0; i < rows.length; i++) {
            tapRow(mine, rows[i]);
            assertStarted(main, screens[i]);
        }
        mine.findViewById(R.id.iv_userHeader).performClick();
        assertStarted(main, MineInfoWWActivity.class);
        mine.findViewById(R.id.tv_userName).performClick();
        assertStarted(main, MineInfoWWActivity.class);
        // The ll_tx entry must be visible, and it opens the medal shop.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.ll_tx).getVisibility());
        mine.findViewById(R.id.ll_tx).performClick();
        assertStarted(main, MedalShWWActivity.class);
    }

    @Test
    public void pullToRefreshShowsThePointsSpent() throws Exception {
        MainWWActivity main = startMain();
        earnNewbieReward(main);
        View mine = openMine(main);
        assertTrue(WWServerRule.idleUntil(() -> "100".equals(text(mine, R.id.tv_coinCount))));
        // 积分兑换: 铜牌达人 for 100 points, then back on the Mine tab
        mine.findViewById(R.id.ll_tx).performClick();
        // Opens the shop from the intent the tap started, then waits until its list holds its 2
        // medals.
        MedalShWWActivity shop = openStarted(main, MedalShWWActivity.class);
        assertTrue(WWServerRule.idleUntil(() -> shop.<RecyclerView>findViewById(R.id.recyclerView).getAdapter().getItemCount() == 2));
        // Taps the first medal of the first row, then confirms in the dialog that opens.
        MedalWWActivityTest.medalsOf(shop, 0).getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_getMedal).performClick();
        assertTrue(WWServerRule.idleUntil(() -> "兑换成功".equals(ShadowToast.getTextOfLatestToast())));
        shop.finish();
        // Nothing has refreshed the Mine tab yet, so it still shows 100.
        assertEquals("100", text(mine, R.id.tv_coinCount));

        SwipeRefreshLayout pull = mine.findViewById(R.id.swipeRefreshLayout);
        // A drag from y 50 to 450 in 10-pixel moves, 40 of them with times t + y, then a release;
        // the pull is long enough for the layout to start refreshing.
        long t = SystemClock.uptimeMillis();
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        for (int y = 60; y <= 450; y += 10) {
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 100, 450, 0));
        assertTrue(pull.isRefreshing());
        // the layout calls its listener when the spinner's animation ends; Robolectric draws no frames, so call it as it would
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
        // After the refresh, current points are 100 - 100 = 0, while cumulative points stay at
        // 100.
        assertTrue(WWServerRule.idleUntil(() -> "0".equals(text(mine, R.id.tv_coinCount))));
        assertEquals("100", text(mine, R.id.tv_moneyCount));
    }

    // ---- shared by the Mine screens' tests ----

    /** First run from the launcher, then the main screen it starts. */
    public static MainWWActivity startMain() throws Exception {
        // Builds the main screen from the first-run intent and takes it through setup.
        return Robolectric.buildActivity(MainWWActivity.class, WWTestApp.firstRun()).setup().get();
    }

    /** Shows the Mine tab as a user taps it; returns its view. */
    public static View openMine(MainWWActivity main) {
        main.findViewById(R.id.rl_mine).performClick();
        // Idles the main looper so the tab switch runs before the fragment's view is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        return fragment(main, FragmentWWMine.class).getView();
    }

    /** The task centre's 新手奖励 (its page calls mobile.accountRewardDialog('ntask','newbie')): 100 coins. */
    public static void earnNewbieReward(MainWWActivity main) {
        main.findViewById(R.id.rl_task).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Fetches the WebView of the task tab and calls its "mobile" bridge directly.
        WebView page = fragment(main, FragmentWWTasks.class).getView().findViewById(R.id.webView);
        ((JsWWUtils) shadowOf(page).getJavascriptInterface("mobile")).accountRewardDialog("ntask", "newbie");
        // Waits for a dialog that is showing and carries the 100-coin text, then dismisses it so
        // it no longer covers the screen.
        assertTrue(WWServerRule.idleUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && "恭喜获得100金币".equals(text(d.getWindow().getDecorView(), R.id.tv_awardDes));
        }));
        ShadowDialog.getLatestDialog().dismiss();
    }

    /** taps the Mine tab's row of this name (the rows follow the header; the list scrolls inside the page) */
    public static void tapRow(View mine, String name) {
        RecyclerView list = mine.findViewById(R.id.recyclerView);
        // Starts at position 1; a name that matches no row fails with an AssertionError.
        for (int i = 1; i < list.getAdapter().getItemCount(); i++) {
            View row = scrollTo(list, i).itemView;
            if (name.equals(text(row, R.id.tv_linkName))) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** scrolls the list to this position as a user does (the next frames lay it out); its holder */
    public static RecyclerView.ViewHolder scrollTo(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = null;
        // Up to 10 tries of 100 ms each, about 1 s, for the holder to appear.
        for (int tries = 0; holder == null && tries < 10; tries++) {   // an answer that lays the list out anew scrolls it back
            list.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            holder = list.findViewHolderForAdapterPosition(position);
        }
        // Still null after the tries means the row could not be reached, and the test fails here.
        assertNotNull(holder);
        return holder;
    }

    public static <T extends Fragment> T fragment(MainWWActivity main, Class<T> type) {
        // Returns the first fragment of the given type in the manager; none fails the test.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /** the intent of the screen this one started last */
    public static Intent assertStarted(Activity from, Class<?> type) {
        // getNextStartedActivity removes the intent it returns from Robolectric's queue, so each
        // call checks the next screen started; an empty queue ends in a NullPointerException.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /** starts the screen this one started last, as Android does */
    public static <T extends Activity> T openStarted(Activity from, Class<T> type) {
        // Builds and sets up the started activity from the very intent that was checked.
        return Robolectric.buildActivity(type, assertStarted(from, type)).setup().get();
    }

    public static String text(View root, int id) {
        // Text of a TextView found under root.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
