/*
 * Drives the home tab of the main screen under Robolectric against the rule's local server,
 * checking what a user meets: walk figures, the four red packet bubbles, the step exchange, pull
 * to refresh, the help link and the ad. Every test starts with openHome, which builds
 * MainWWActivity from the first-run intent, keeps the home fragment's view in the field home and
 * waits for its first walk info. The helpers walk, pull, collect and watchVideo then act as the
 * user does, through the step sensor, the refresh listener and the red packet dialog. The fields
 * set by openHome are shared state that every helper reads, so openHome must run first. Anything
 * that comes back from the server is polled for with WWServerRule.idleUntil rather than read at
 * once.
 */
package com.jalredex.weiwei.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalredex.weiwei.R;
import com.jalredex.weiwei.WWServerRule;
import com.jalredex.weiwei.WWTestApp;
import com.jalredex.weiwei.activity.MainWWActivity;
import com.jalredex.weiwei.activity.WebViewWWActivity;
import com.jalredex.weiwei.constant.AdvMAPWWConstans;
import com.jalredex.weiwei.dialog.CoinAwardWWDialog;
import com.jalredex.weiwei.dialog.RedPackageWWDialog;
import com.jalredex.weiwei.manager.SharePreWWManager;
import com.jalredex.weiwei.server.AdApi;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The home tab (走路): walk info, red packets and the step exchange, as a user meets them. */
@RunWith(RobolectricTestRunner.class)
public class FragmentWWHomeTest {

    /**
     * Each test gets its server from this rule; rule.server() gives the url the help link is built
     * on and the ad locations a test can replace.
     */
    @Rule
    public WWServerRule rule = new WWServerRule();

    /**
     * BUBBLES and KEYS pair by index: the bubble at BUBBLES[i] is the red packet whose preference
     * is KEYS[i]. The tests expect that preference to be 1 while the packet is there and 0 once it
     * is taken.
     */
    private static final int[] BUBBLES = {R.id.tv_floatLeftTop, R.id.tv_floatLeftBottom, R.id.tv_floatRightTop, R.id.tv_floatRightBottom};
    private static final String[] KEYS = {"SP_ZOU_LEFTTOP", "SP_ZOU_LEFTBOTTOM", "SP_ZOU_RIGHTTOP", "SP_ZOU_RIGHTBOTTOM"};

    /**
     * Set by openHome and kept so a test can destroy the main screen and check what stops with it.
     */
    private ActivityController<MainWWActivity> controller;
    private MainWWActivity main;
    /**
     * Root view of the home fragment; text() and every findViewById in the tests read from it, so
     * reassigning it redirects all later helpers to another main screen.
     */
    private View home;

    @Test
    public void openingTheHomeShowsWalkInfoRedPacketsHelpAndAnAd() throws Exception {
        // A fresh first run has counted no steps, so walk time and calories start at zero.
        openHome(WWTestApp.firstRun());
        assertEquals("0", text(R.id.tv_walkTime));
        assertEquals("0.0", text(R.id.tv_walkCalorie));
        assertEquals("继续努力", text(R.id.tv_stepChangeCoin));   // under 1000 steps
        String[] names = {"运动积分", "成就积分", "时段积分", "随机积分"};
        // Right after opening, each bubble's preference is 1, the state before any packet is
        // taken.
        for (int i = 0; i < 4; i++) {   // the server's 4 red packets, remembered in SP
            assertEquals(View.VISIBLE, home.findViewById(BUBBLES[i]).getVisibility());
            assertEquals(names[i], text(BUBBLES[i]));
            assertEquals(1, SharePreWWManager.getPreferenceInt(KEYS[i], 0));
        }
        ViewGroup ad = home.findViewById(R.id.fl_ad_container);
        // The ad container fills asynchronously, so it is polled until it has a child rather than
        // checked once.
        assertTrue(WWServerRule.idleUntil(() -> ad.getChildCount() > 0));

        // The ll_awardWay tap starts WebViewWWActivity on the server's /walk/help page, passed
        // under "loadUrl" in the "webViewBundle" extra.
        home.findViewById(R.id.ll_awardWay).performClick();
        Intent help = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewWWActivity.class.getName(), help.getComponent().getClassName());
        assertEquals(rule.server().url() + "/walk/help", help.getBundleExtra("webViewBundle").getString("loadUrl"));
    }

    @Test
    public void aRedPacketPaysAfterTheVideoThenGoesAndWalkInfoReloads() throws Exception {
        openHome(WWTestApp.firstRun());
        // These 500 steps give the reload after the reward something to show: 500 steps appear as
        // a walk time of 5.
        walk(500);
        // The right-top bubble is the third of BUBBLES, so its dialog must end with the third
        // name, 时段积分.
        home.findViewById(R.id.tv_floatRightTop).performClick();
        RedPackageWWDialog red = (RedPackageWWDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) red.findViewById(R.id.tv_redbag_max)).getText().toString().endsWith("时段积分"));
        // Coins come only through the video; the coin dialog's arrival also closes the red packet
        // dialog, as checked next.
        CoinAwardWWDialog coins = watchVideo(red);
        assertTrue(tips(coins).matches("恭喜获得\\d+金币"));
        assertFalse(red.isShowing());
        coins.findViewById(R.id.iv_close).performClick();
        // The default 1 makes a missing key fail, so this proves the preference was written as 0.
        assertEquals(0, SharePreWWManager.getPreferenceInt("SP_ZOU_RIGHTTOP", 1));
        // the reload hides it, and carries the steps walked and the new redkey, which signs the next one
        assertTrue(WWServerRule.idleUntil(() -> home.findViewById(R.id.tv_floatRightTop).getVisibility() == View.GONE));
        assertTrue(WWServerRule.idleUntil(() -> "5".equals(text(R.id.tv_walkTime))));
        // The left-bottom packet is still there and must still pay, which needs the redkey
        // delivered by the reload; a stale key is refused, as the last test shows.
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_floatLeftBottom).getVisibility());
        assertTrue(tips(collect(R.id.tv_floatLeftBottom)).matches("恭喜获得\\d+金币"));
    }

    @Test
    public void stepExchangePaysTenCoinsPerThousandStepsAfterAPullToRefresh() throws Exception {
        openHome(WWTestApp.firstRun());
        // 2500 steps, then a pull to refresh fetches walk info for them.
        walk(2500);
        SwipeRefreshLayout swipe = pull();
        assertTrue(WWServerRule.idleUntil(() -> !swipe.isRefreshing()));
        // Expected figures for 2500 steps: walk time 25, distance 1.75 and calories 100.0, that is
        // a hundredth, 0.0007 and 0.04 of the step count.
        assertEquals("25", text(R.id.tv_walkTime));
        assertEquals("1.75", text(R.id.tv_walkDistance));
        assertEquals("100.0", text(R.id.tv_walkCalorie));
        assertEquals("步数换金币", text(R.id.tv_stepChangeCoin));

        // Ten coins per full thousand: 2500 steps pay 2 × 10 = 20, and the 500 left over are under
        // a thousand, so the button returns to 继续努力.
        assertEquals("恭喜获得20金币", tips(collect(R.id.tv_stepChangeCoin)));
        assertTrue(WWServerRule.idleUntil(() -> "继续努力".equals(text(R.id.tv_stepChangeCoin))));   // 500 steps left
    }

    @Test
    public void aRefreshTheServerRefusesStopsSpinningWithItsMessage() throws Exception {
        openHome(WWTestApp.firstRun());
        // Replacing the stored token makes the server refuse the refresh; the spinner must still
        // stop, and the server's message is shown as a toast.
        SharePreWWManager.setPreferenceString("SP_USER_TOKEN", "expired");
        SwipeRefreshLayout swipe = pull();
        assertTrue(WWServerRule.idleUntil(() -> !swipe.isRefreshing()));
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void walkInfoReloadsEveryThirtySecondsWhileFewerThanFourRedPackets() throws Exception {
        openHome(WWTestApp.firstRun());
        // Taking one packet and cancelling its coin dialog leaves three, under the four that stop
        // the periodic reload.
        collect(R.id.tv_floatLeftTop).cancel();   // 3 left
        walk(1200);
        // Advancing the main looper clock by 30 s lets the scheduled reload run; 1200 steps then
        // show as 12 and are enough for the exchange.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertTrue(WWServerRule.idleUntil(() -> "12".equals(text(R.id.tv_walkTime))));
        assertEquals("步数换金币", text(R.id.tv_stepChangeCoin));

        // After destroy, up to 500 ms are idled so a request already in flight can land, then the
        // field is blanked so that any later reload would show as non-empty text.
        controller.destroy();   // once the home is gone, it asks no more
        WWServerRule.idleUntil(() -> false, 500);
        ((TextView) home.findViewById(R.id.tv_walkTime)).setText("");
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        // Another 30 s plus up to 2 s of waiting must leave the field blank, proving no reload
        // ran.
        assertFalse(WWServerRule.idleUntil(() -> !text(R.id.tv_walkTime).isEmpty(), 2000));
    }

    @Test
    public void inAnalyzeModeThereIsNoVideoNoAdAndCoinsArePoints() throws Exception {
        Intent intent = WWTestApp.firstRun();
        // Set between building the first-run intent and opening, so the home is created with
        // analyze mode on.
        SharePreWWManager.setPreferenceInt("SP_IS_ANALYZE", 1);
        openHome(intent);
        // In analyze mode the help link is hidden.
        assertEquals(View.GONE, home.findViewById(R.id.ll_awardWay).getVisibility());
        home.findViewById(R.id.tv_floatLeftTop).performClick();   // no red packet dialog, no video: paid at once
        assertTrue(WWServerRule.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof CoinAwardWWDialog));
        assertTrue(tips(ShadowDialog.getLatestDialog()).matches("恭喜获得\\d+积分"));
        assertEquals(0, SharePreWWManager.getPreferenceInt("SP_ZOU_LEFTTOP", 1));
        // In analyze mode no ad is added to the container.
        assertEquals(0, ((ViewGroup) home.findViewById(R.id.fl_ad_container)).getChildCount());
    }

    @Test
    public void aFailedVideoOrGivingUpPaysNothingAndKeepsTheRedPacket() throws Exception {
        // Every reward-video and full-video location is replaced with an empty source list, so no
        // video can load and playing fails.
        List<String> videos = new ArrayList<>(AdvMAPWWConstans.REWARDVIDEO_LIST);
        videos.addAll(AdvMAPWWConstans.FULLVIDEO_LIST);
        for (String location : videos) {   // no network has a video
            AdApi.of(rule.server()).putLocation("{\"adLocationCode\":\"" + location + "\",\"sourceInfoList\":[]}");
        }
        openHome(WWTestApp.firstRun());
        // With the guide flag false the dialog shows the guide first and keeps give-up invisible
        // until 3 s have passed.
        SharePreWWManager.setPreferenceBoolean("SP_ZOU_ISSHOW_GUIDE", false);   // the red packet guide not seen yet
        View bubble = home.findViewById(R.id.tv_floatLeftTop);
        bubble.performClick();
        // The bubble stops taking taps while its dialog is in progress, so a second tap cannot
        // open a second dialog.
        assertFalse(bubble.isClickable());   // no second dialog meanwhile
        RedPackageWWDialog red = (RedPackageWWDialog) ShadowDialog.getLatestDialog();
        assertEquals(View.INVISIBLE, red.findViewById(R.id.tv_reward_give_up).getVisibility());   // the guide first
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, red.findViewById(R.id.tv_reward_give_up).getVisibility());
        View play = red.findViewById(R.id.rl_video_redbag);
        play.performClick();
        // A failed video makes both the play button and the bubble clickable again.
        assertTrue(WWServerRule.idleUntil(() -> play.isClickable() && bubble.isClickable()));
        assertTrue(red.isShowing());   // to try again or give up

        // Giving up closes the dialog with no coin dialog and leaves the bubble and its preference
        // as they were.
        red.findViewById(R.id.tv_reward_give_up).performClick();
        assertFalse(red.isShowing());
        assertFalse(ShadowDialog.getLatestDialog() instanceof CoinAwardWWDialog);
        assertEquals(View.VISIBLE, bubble.getVisibility());
        assertEquals(1, SharePreWWManager.getPreferenceInt("SP_ZOU_LEFTTOP", 0));
    }

    @Test
    public void tapsDoNothingWhenLoggedOutOrUnderAThousandSteps() throws Exception {
        openHome(WWTestApp.firstRun());
        // Reference dialog: any dialog opened by a later tap would replace it as the latest.
        Dialog before = ShadowDialog.getLatestDialog();
        // Under 1000 steps the step exchange shows 继续努力, and a tap opens nothing and leaves it
        // clickable.
        home.findViewById(R.id.tv_stepChangeCoin).performClick();   // 继续努力
        assertSame(before, ShadowDialog.getLatestDialog());
        assertTrue(home.findViewById(R.id.tv_stepChangeCoin).isClickable());

        // With the login flag at 0, a red packet tap opens no dialog either.
        SharePreWWManager.setPreferenceInt("SP_USER_ISLOGIN", 0);
        home.findViewById(R.id.tv_floatLeftTop).performClick();
        assertSame(before, ShadowDialog.getLatestDialog());
        assertTrue(home.findViewById(R.id.tv_floatLeftTop).isClickable());
    }

    @Test
    public void aRewardSignedWithAnOldRedkeyIsRefusedWithTheServersMessage() throws Exception {
        Intent intent = WWTestApp.firstRun();
        openHome(intent);
        View older = home;
        // The second openHome overwrites controller, main and home; both main screens share the
        // preferences and the server account.
        openHome(intent);   // a second main screen takes a red packet: the server's redkey moves on
        // Taking the right-top packet on the second screen advances the server's redkey.
        collect(R.id.tv_floatRightTop).cancel();
        home = older;   // the first one still holds the old redkey
        // The first screen's bubble is tapped with its old key, and playing the video gets the
        // server's refusal instead of coins.
        home.findViewById(R.id.tv_floatLeftTop).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_video_redbag).performClick();
        assertTrue(WWServerRule.idleUntil(() -> "红包已失效，请刷新".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(ShadowDialog.getLatestDialog() instanceof CoinAwardWWDialog);
        // A refused reward leaves the bubble visible and its preference at 1.
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_floatLeftTop).getVisibility());
        assertEquals(1, SharePreWWManager.getPreferenceInt("SP_ZOU_LEFTTOP", 0));
    }

    /** MainWWActivity opens on tab 1, the home; waits for its first walk info */
    private void openHome(Intent intent) {
        // setup() takes the activity through create, start and resume.
        controller = Robolectric.buildActivity(MainWWActivity.class, intent).setup();
        main = controller.get();
        // Keeps the last FragmentWWHome found; if none is found, home keeps its previous value.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentWWHome) home = f.getView();
        }
        // The distance text 0.00 marks the first walk info as arrived, so tests start with the
        // figures filled in.
        assertTrue(WWServerRule.idleUntil(() -> "0.00".equals(text(R.id.tv_walkDistance))));
    }

    /** the user pulls the home down to refresh */
    private SwipeRefreshLayout pull() throws Exception {
        // Sets refreshing first so the later isRefreshing checks see the spinner stop, then
        // fetches SwipeRefreshLayout's private mListener by reflection and calls it. A rename of
        // that field in the library would make this throw NoSuchFieldException.
        SwipeRefreshLayout swipe = home.findViewById(R.id.swipeRefreshLayout);
        swipe.setRefreshing(true);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        return swipe;
    }

    /** steps on the step sensor; the main screen reads the count every 3 s and hands it to the home */
    private static void walk(int steps) {
        // Each event with value 1 from a step-detector sensor counts as one step.
        SensorManager sm = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_STEP_DETECTOR);
        for (int i = 0; i < steps; i++) {
            shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor)
                    .setValues(new float[]{1, 0, 0}).build());
        }
        // Idles 3 s so the main screen's periodic read picks up the count.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // The stored sum must equal this call's steps, so this only holds when nothing was counted
        // before; each test calls walk at most once.
        assertEquals(steps, SharePreWWManager.getZouStepSum());
    }

    /** taps a red packet or the step exchange, watches the video in the red packet dialog; the coin dialog */
    private CoinAwardWWDialog collect(int id) {
        // Assumes the tap opens a RedPackageWWDialog; where no dialog opens (analyze mode, logged
        // out) the cast picks up another dialog and fails.
        home.findViewById(id).performClick();
        return watchVideo((RedPackageWWDialog) ShadowDialog.getLatestDialog());
    }

    /**
     * Plays the video, then waits until the newest dialog is the coin dialog.
     */
    private static CoinAwardWWDialog watchVideo(RedPackageWWDialog red) {
        red.findViewById(R.id.rl_video_redbag).performClick();
        assertTrue(WWServerRule.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof CoinAwardWWDialog));
        return (CoinAwardWWDialog) ShadowDialog.getLatestDialog();
    }

    private static String tips(Dialog coins) {
        // Fails unless the dialog is still showing before its award text is read.
        assertTrue(coins.isShowing());
        return ((TextView) coins.findViewById(R.id.tv_awardDes)).getText().toString();
    }

    private String text(int id) {
        // Reads the text of a view inside the current home view.
        return ((TextView) home.findViewById(id)).getText().toString();
    }
}
