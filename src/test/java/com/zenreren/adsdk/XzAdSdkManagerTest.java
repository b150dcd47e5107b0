/*
 * Runs end-to-end checks of XzAdSdkManager and the network factories under Robolectric. These
 * cover the base-info fetch, splash, reward and full-screen video, preload then show,
 * interstitial, native and content ads, falling through to the next source, the day limit, and
 * event reports. Tests either load through XzAdSdkManager with a slot, or call a factory directly
 * with an AdBrige built by brige(...). Results are read from RecordingListener event lists, from
 * the views placed in a container, and from the reports in ad().reports(), which shownPosIds and
 * reported search.
 */
package com.zenreren.adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mobads.sdk.api.CpuAdView;
import com.google.gson.JsonObject;
import com.jalredex.weiwei.WWTestApp;
import com.jalredex.weiwei.activity.InitWWActivity;
import com.jalredex.weiwei.activity.MobileCodeWWActivity;
import com.jalredex.weiwei.manager.SharePreWWManager;
import com.jalredex.weiwei.manager.UiWWManager;
import com.zenreren.adsdk.core.AdBrige;
import com.zenreren.adsdk.core.XzAdError;
import com.zenreren.adsdk.core.XzAdSdkManager;
import com.zenreren.adsdk.core.XzSdkCore;
import com.zenreren.adsdk.core.builder.XzAdSlot;
import com.zenreren.adsdk.db.DatabaseUtils;
import com.zenreren.adsdk.factory.BaiduFactory;
import com.zenreren.adsdk.factory.CSJFactory;
import com.zenreren.adsdk.factory.GDTFactory;
import com.zenreren.adsdk.factory.GroMoreFactory;
import com.zenreren.adsdk.listener.InterstitialAdListener;
import com.zenreren.adsdk.model.XzAdCallbackModel;
import com.zenreren.adsdk.slot.TestDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class XzAdSdkManagerTest extends XzAdTestBase {

    @Test
    public void initFetchesBaseInfoAndLoadsWaitForIt() {
        init();
        RecordingListener l = new RecordingListener();
        XzAdSdkManager.get().loadVideoAdx(activity, slot("taskcenter_videotask_rewardvideo"), l);
        // No callback fires synchronously. The load waits for base info, so events stay empty
        // until the looper is idled.
        assertTrue(l.events.isEmpty());
        idleUntil(l::ended);

        assertTrue(l.events.contains("reward"));
        // The first base-info request must carry the app code and user id that init() supplied.
        JsonObject baseInfo = ad().baseInfos().get(0);
        assertEquals("weiwei", baseInfo.get("appCode").getAsString());
        assertEquals("10086", baseInfo.get("userId").getAsString());
        // Six platform entries and the splash location's rate of 100 show that the fetched base
        // info was written to the database.
        assertEquals(6, DatabaseUtils.getAdPlatformsEnableMap(app).size());
        assertEquals(100, DatabaseUtils.getEnableAdInfoViaLocationCode(app, "splash").getRate());
    }

    @Test
    public void splashShowsInTheContainerAndCloses() {
        init();
        // InitWWActivity picks one of these; they lead with pangle, tencent and baidu
        for (String location : Arrays.asList("splash", "out_unlock_splash_rightnow", "out_unlock_splash")) {
            FrameLayout container = new FrameLayout(activity);
            activity.setContentView(container);
            RecordingListener l = new RecordingListener();
            XzAdSdkManager.get().loadSplashAd(activity, slot(location), container, l);
            idleUntil(l::ended);
            // Only the last two events are checked, because what comes before "present" differs by
            // network.
            assertEquals(location, Arrays.asList("present", "close"), l.events.subList(l.events.size() - 2, l.events.size()));
            // The splash must leave exactly one child view in its container after closing.
            assertEquals(location, 1, container.getChildCount());
        }
    }

    @Test
    public void rewardVideoVerifiesTheRewardThenCloses() {
        init();
        RecordingListener l = new RecordingListener();
        // With setPreload(false), the video is loaded and shown in one call. The reward must be
        // verified before the close.
        XzAdSdkManager.get().loadVideoAdx(activity, new XzAdSlot.Builder().setPreload(false).setAdLocation("taskcenter_bigwheel_rewardvideo").build(), l);
        idleUntil(l::ended);
        assertTrue(l.events.indexOf("reward") >= 0);
        assertTrue(l.events.indexOf("reward") < l.events.indexOf("close"));
        // The closed model's ad type shows which source actually served the ad.
        assertEquals("tencent", l.closed.getAdType());
    }

    @Test
    public void fullScreenVideoClosesWithoutReward() {
        init();
        RecordingListener l = new RecordingListener();
        // setJudge(false) skips the location's gates. A full-screen video must produce this exact
        // sequence, with no "reward".
        XzAdSdkManager.get().loadVideoAdx(activity, new XzAdSlot.Builder().setJudge(false).setAdLocation("out_timing_video").build(), l);
        idleUntil(l::ended);
        assertEquals(Arrays.asList("loaded", "present", "complete", "close"), l.events);
        assertEquals("GroMore", l.closed.getAdType());
    }

    @Test
    public void aPreloadedVideoIsShownByTheSourceThatLoadedIt() {
        ad().putLocation("{adLocationCode:'ks_full_preload', rate:100, sourceInfoList:[{platformType:'kuaishou', sourceType:'FULL_SCREEN_VIDEO', codeId:'520073'}]}");
        init();
        // pangle, kuaishou, GroMore, TopOn reward videos, then a kuaishou full-screen video
        for (String location : Arrays.asList("taskcenter_videotask_rewardvideo", "in_tab_bxm_rewardvideo_1",
                "in_homepage_bxm_rewardvideo_5", "in_homepage_bxm_rewardvideo_4", "ks_full_preload")) {
            XzAdSlot preload = new XzAdSlot.Builder().setAdLocation(location).setPreload(true).build();
            RecordingListener loading = new RecordingListener();
            XzAdSdkManager.get().loadVideoAdx(activity, preload, loading);
            // The test also stops waiting if the load ends, so a failed preload fails fast. A
            // preload must report only "preloaded", never present or close.
            idleUntil(() -> loading.events.contains("preloaded") || loading.ended());
            assertEquals(location, Arrays.asList("preloaded"), loading.events);

            RecordingListener l = new RecordingListener();
            // The show uses a separate listener, so only the show's callbacks are checked. A
            // reward is expected for every location except the full-screen one.
            XzAdSdkManager.get().showPreloadVideoAdx(activity, slot(location), l);
            idleUntil(l::ended);
            assertEquals(location, !location.startsWith("ks_full"), l.events.contains("reward"));
            assertTrue(location, l.events.contains("close"));
        }
    }

    @Test
    public void aShownPreloadIsPresentedOnceAndNoLongerCached() {
        init();
        // pangle, then tencent
        for (String location : Arrays.asList("taskcenter_videotask_rewardvideo", "taskcenter_bigwheel_rewardvideo")) {
            // Each preloaded ad must be presented exactly once when shown.
            RecordingListener l = preloadAndShow(location);
            assertEquals(location, 1, Collections.frequency(l.events, "present"));
            assertTrue(location, l.events.contains("close"));
        }
        // After its preload has been shown, CSJFactory no longer reports that location's ad as
        // cached.
        assertFalse(CSJFactory.get().isAdCached(brige("taskcenter_videotask_rewardvideo", false, "{platformType:'pangle'}", null)));
    }

    @Test
    public void aRewardIsGrantedOnceAndOnlyWhenVerified() {
        // These sources are given code ids that end in "unverified". The tests expect such ads to
        // close without verifying the reward.
        ad().putLocation("{adLocationCode:'csj_unverified', rate:100, sourceInfoList:[{platformType:'pangle', sourceType:'REWARDED_VIDEO', codeId:'8870099unverified'}]}");
        ad().putLocation("{adLocationCode:'bd_unverified', rate:100, sourceInfoList:[{platformType:'baidu', sourceType:'REWARDED_VIDEO', codeId:'70099unverified'}]}");
        init();
        for (String location : Arrays.asList("csj_unverified", "bd_unverified")) {
            RecordingListener l = new RecordingListener();
            XzAdSdkManager.get().loadVideoAdx(activity, slot(location), l);
            idleUntil(l::ended);
            // Both the direct load and the preload-then-show path must end with "close" and never
            // grant a reward.
            assertEquals(location, Arrays.asList("close"), l.events.subList(l.events.size() - 1, l.events.size()));
            assertFalse(location, l.events.contains("reward"));
            assertFalse(location, preloadAndShow(location).events.contains("reward"));
        }
        // kuaishou's multi-step reward video: a step verified, then the reward
        RecordingListener l = new RecordingListener();
        XzAdSdkManager.get().loadVideoAdx(activity, slot("in_tab_bxm_rewardvideo_1"), l);
        idleUntil(l::ended);
        // Kuaishou's multi-step video may verify several steps, but "reward" must appear exactly
        // once.
        assertEquals(1, Collections.frequency(l.events, "reward"));
    }

    @Test
    public void aPreloadThatCannotBeShownFailsToTheShowingListener() {
        ad().putLocation("{adLocationCode:'bd_expired', rate:100, sourceInfoList:[{platformType:'baidu', sourceType:'REWARDED_VIDEO', codeId:'70099expired'}]}");
        ad().putLocation("{adLocationCode:'topon_play_fail', rate:100, sourceInfoList:[{platformType:'TopOn', sourceType:'REWARDED_VIDEO', codeId:'b62b0099play_fail'}]}");
        initialised();
        // baidu's has expired, TopOn's fails to play
        assertEquals(20000, preloadAndShow("bd_expired").error.getErrorCode());
        assertEquals(600000, preloadAndShow("topon_play_fail").error.getErrorCode());

        // a factory asked for a slot it has nothing preloaded for
        RecordingListener l = new RecordingListener();
        // These show calls are asserted without idling. A factory with nothing preloaded for the
        // slot must report "failed" synchronously.
        GDTFactory.get().showPreloadVideoAdx(brige("nothing_preloaded", false, "{platformType:'tencent', sourceType:'REWARDED_VIDEO', codeId:'900099'}", l));
        RecordingListener gm = new RecordingListener(), bd = new RecordingListener();
        GroMoreFactory.get().showPreloadInterstitial(brige("nothing_preloaded", false, "{platformType:'GroMore', sourceType:'INTERSTITIAL', codeId:'1020099'}", gm));
        BaiduFactory.get().showPreloadInterstitial(brige("nothing_preloaded", false, "{platformType:'baidu', sourceType:'INTERSTITIAL', codeId:'70099'}", bd));
        assertEquals(Arrays.asList("failed"), l.events);
        assertEquals(Arrays.asList("failed"), gm.events);
        assertEquals(Arrays.asList("failed"), bd.events);

        // GroMore's preloaded interstitials have expired by the time they are shown
        for (String type : Arrays.asList("NEW_INTERSTITIAL", "INTERSTITIAL")) {
            RecordingListener loading = new RecordingListener(), shown = new RecordingListener();
            // The bridge is built with preload set to true, and the same listener serves as both
            // the bridge listener and the load callback, so "preloaded" arrives on it.
            AdBrige expired = brige("gm_expired", true, "{platformType:'GroMore', sourceType:'" + type + "', codeId:'1020099expired'}", loading);
            GroMoreFactory.get().loadInterstitial(expired, loading);
            idleUntil(() -> loading.events.contains("preloaded"));
            // The bridge's listener is swapped before showing, so the expiry failure is expected
            // on the showing listener alone.
            expired.listener = shown;
            GroMoreFactory.get().showPreloadInterstitial(expired);
            assertEquals(type, Arrays.asList("failed"), shown.events);
        }
    }

    @Test
    public void overlappingLoadsEachKeepTheirOwnAd() {
        initialised();
        for (String platform : Arrays.asList("tencent", "baidu")) {
            XzSdkCore factory = platform.equals("tencent") ? GDTFactory.get() : BaiduFactory.get();
            // two slots' preloads, the second requested before the first has loaded
            RecordingListener loading = new RecordingListener();
            AdBrige first = brige("overlap_1", true, "{platformType:'" + platform + "', sourceType:'REWARDED_VIDEO', codeId:'" + platform + "_1'}", loading);
            factory.loadVideoAdx(first, loading);
            // Both preloads share one listener, so two "preloaded" tags mean both have loaded. The
            // second is requested before the first has answered.
            factory.loadVideoAdx(brige("overlap_2", true, "{platformType:'" + platform + "', sourceType:'REWARDED_VIDEO', codeId:'" + platform + "_2'}", loading), loading);
            idleUntil(() -> Collections.frequency(loading.events, "preloaded") == 2);

            RecordingListener l = new RecordingListener();
            first.listener = l;
            // Showing the first bridge must report the first bridge's code id as the first ad_show
            // for that platform. This shows the second load did not replace the first one's ad.
            factory.showPreloadVideoAdx(first);
            idleUntil(() -> l.ended() && !shownPosIds(platform).isEmpty());
            assertEquals(platform + "_1", shownPosIds(platform).get(0));
        }
        // two loads that show once cached, the second requested before the first has loaded
        RecordingListener l3 = new RecordingListener(), l4 = new RecordingListener();
        GDTFactory.get().loadVideoAdx(brige("overlap_3", false, "{platformType:'tencent', sourceType:'REWARDED_VIDEO', codeId:'tencent_3'}", l3), l3);
        GDTFactory.get().loadVideoAdx(brige("overlap_4", false, "{platformType:'tencent', sourceType:'REWARDED_VIDEO', codeId:'tencent_4'}", l4), l4);
        idleUntil(() -> l3.ended() && l4.ended());
        // Two loads that show once cached are started back to back. The first must still show its
        // own code id once both have ended.
        idleUntil(() -> shownPosIds("tencent").contains("tencent_3"));   // the first shows its own ad
    }

    @Test
    public void interstitialShowsToAnInterstitialListener() {
        init();
        List<String> events = new ArrayList<>();
        XzAdCallbackModel[] closed = new XzAdCallbackModel[1];
        // An anonymous listener that implements only InterstitialAdListener checks that the
        // interstitial path does not need the other listener interfaces.
        XzAdSdkManager.get().loadInterstitialAd(activity, slot("out_timing_interaction"), new InterstitialAdListener() {
            @Override public void onAdFailed(XzAdError error) { events.add("failed"); }
            @Override public void onAdLoaded() { events.add("loaded"); }
            @Override public void onAdPresent() { events.add("present"); }
            @Override public void onAdClicked() { }
            @Override public void onAdSkip() { }
            @Override public void onAdClose(XzAdCallbackModel m) { closed[0] = m; events.add("close"); }
            @Override public void onAdCached() { }
        });
        idleUntil(() -> events.contains("close") || events.contains("failed"));
        assertEquals(Arrays.asList("loaded", "present", "close"), events);
        // the first source, GroMore, shows it (no fall through to the next network)
        assertEquals("GroMore", closed[0].getAdType());
    }

    @Test
    public void nativeAdIsRenderedIntoTheContainer() {
        init();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        RecordingListener l = new RecordingListener();
        XzAdSdkManager.get().loadNativeAdx(activity, slot("user_native_mix"), container, l);
        // The test waits for "loaded" or an end, then expects "loaded" alone. A native ad stays in
        // its container, so it never closes here.
        idleUntil(() -> l.events.contains("loaded") || l.ended());
        assertEquals(Arrays.asList("loaded"), l.events);
        assertTrue(container.findViewById(R.id.xz_tv_feed_title) instanceof TextView);
    }

    @Test
    public void aSelfRenderedPangleFeedAdIsReportedLoaded() {
        init();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        RecordingListener l = new RecordingListener();
        // pangle FEED_NATIVE first
        XzAdSdkManager.get().loadNativeAdx(activity, slot("out_app_native_mix"), container, l);
        idleUntil(() -> l.events.contains("loaded") || l.ended());
        assertEquals("loaded", l.events.get(0));
        assertTrue(container.findViewById(R.id.xz_tv_feed_title) instanceof TextView);
    }

    @Test
    public void aGdtInterstitialThatFailsToRenderIsReportedWithoutAListener() {
        initialised();
        RecordingListener callback = new RecordingListener();
        // The bridge has no listener, so the render failure can only come back through the request
        // callback as "requestFailed".
        GDTFactory.get().loadInterstitial(brige("gdt_render_fail", false, "{platformType:'tencent', sourceType:'INTERSTITIAL', codeId:'900099render_fail'}", null), callback);
        idleUntil(() -> !callback.events.isEmpty());
        assertEquals(Arrays.asList("requestFailed"), callback.events);
    }

    @Test
    public void baiduContentComesAsAFragmentWithTheContentView() {
        init();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecordingListener l = new RecordingListener();
        // setIsCpuFragment(true) asks for the content ad as a Fragment. It arrives through
        // onAdLoaded(Object) and is kept in l.content.
        XzAdSlot cpuSlot = new XzAdSlot.Builder().setAdLocation("out_lockscreen_bd_content_self").setIsCpuFragment(true).build();
        XzAdSdkManager.get().loadCPUAdx(host, cpuSlot, null, l);
        idleUntil(() -> l.content != null || l.ended());
        Fragment fragment = (Fragment) l.content;
        // commitNow attaches the fragment synchronously, so its view exists before the test waits
        // for the ad_show report.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idleUntil(() -> reported("sdk_bd_native_cpu", "ad_show"));

        // The content view must be the first child of the fragment's CPU container.
        ViewGroup frame = fragment.getView().findViewById(R.id.xz_fl_cpu_container);
        assertTrue(frame.getChildAt(0) instanceof CpuAdView);
    }

    @Test
    public void baiduContentSelfRendersForAShortUserId() {
        // With a short user id, the content ad is self-rendered: a cpuModel callback comes before
        // the content object.
        init();   // user id 10086
        RecordingListener l = new RecordingListener();
        XzAdSdkManager.get().loadCPUAdx(activity, slot("out_lockscreen_bd_content_self"), null, l);
        idleUntil(() -> l.events.contains("content") || l.ended());
        assertEquals(Arrays.asList("cpuModel", "content"), l.events);
    }

    @Test
    public void baiduContentSelfRendersForALoggedInUser() throws Exception {
        // This runs a mobile-code login against the test server, using the SMS code the server
        // recorded for that number.
        WWTestApp.firstRun();
        // mobile-code login, then the next start hands the ad SDK the user's id
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        UiWWManager.getInstance().toMobileCodeActivity(from, "13800000005", 2);
        MobileCodeWWActivity code = Robolectric.buildActivity(MobileCodeWWActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        idleUntil(() -> rule.server().app().smsCode("13800000005") != null);
        ((EditText) code.findViewById(com.jalredex.weiwei.R.id.et_code)).setText(rule.server().app().smsCode("13800000005"));
        code.findViewById(com.jalredex.weiwei.R.id.tv_next).performClick();
        // The test waits until the login has stored a non-empty user id.
        idleUntil(() -> !SharePreWWManager.getUserId().isEmpty());
        shadowOf(code).clearNextStartedActivities();   // the login's start of the main screen
        InitWWActivity init = Robolectric.buildActivity(InitWWActivity.class).setup().get();
        // Starting InitWWActivity passes the stored user id to the ad SDK. The test waits for the
        // activity to start its next screen, then compares the two ids.
        idleUntil(() -> shadowOf(init).peekNextStartedActivity() != null);
        assertEquals(SharePreWWManager.getUserId(), XzAdSdkManager.get().getUserId());

        RecordingListener l = new RecordingListener();
        XzAdSdkManager.get().loadCPUAdx(activity, slot("out_lockscreen_bd_content_self"), null, l);
        idleUntil(() -> l.events.contains("content") || l.ended());
        assertEquals(Arrays.asList("cpuModel", "content"), l.events);
    }

    @Test
    public void aFailingSourceFallsThroughToTheNext() {
        init();
        RecordingListener l = new RecordingListener();
        // first source: pangle with an empty code id, then tencent
        XzAdSdkManager.get().loadVideoAdx(activity, slot("test_fallthrough"), l);
        idleUntil(l::ended);
        // The first source's failure must not reach the listener. Only the result of the tencent
        // source that follows is reported.
        assertFalse(l.events.contains("failed"));
        assertTrue(l.events.contains("reward"));
        assertEquals("tencent", l.closed.getAdType());
    }

    @Test
    public void aLocationIsGatedOffByItsDayLimit() {
        init();
        // A judged slot is needed, because day limits gate judged loads only.
        XzAdSlot judged = new XzAdSlot.Builder().setAdLocation("test_day_limit").setJudge(true).build();
        RecordingListener first = new RecordingListener();
        XzAdSdkManager.get().loadVideoAdx(activity, judged, first);
        idleUntil(first::ended);
        assertTrue(first.events.contains("close"));

        RecordingListener second = new RecordingListener();
        XzAdSdkManager.get().loadVideoAdx(activity, judged, second);
        idleUntil(second::ended);
        // The second judged load that same day must fail without loading, and its message must
        // contain the day-limit wording.
        assertEquals(Arrays.asList("failed"), second.events);
        assertTrue(second.error.getErrMsg().contains("每天"));
    }

    @Test
    public void eventsReachTheReportEndpoint() {
        init();
        RecordingListener l = new RecordingListener();
        XzAdSdkManager.get().loadVideoAdx(activity, slot("newuser_redpackets_rewardvideo"), l);
        // The test waits for this load's ad_show report. The first report must carry the platform,
        // app code and user id in extendParam.
        idleUntil(() -> reported("sdk_rewarded_video", "ad_show"));
        JsonObject extend = ad().reports().get(0).getAsJsonObject("extendParam");
        assertEquals("baidu", extend.get("ad_platform").getAsString());
        assertEquals("weiwei", extend.get("app_code").getAsString());
        assertEquals("10086", extend.get("app_user_id").getAsString());
    }

    @Test
    public void testDetailActivityListsTheLocationsSources() {
        init();
        idleUntil(() -> DatabaseUtils.getAdPlatformsEnableMap(app).size() == 6);
        // The location code is passed as the "adCode" extra, and the activity lists that
        // location's sources.
        TestDetailActivity detail = Robolectric.buildActivity(TestDetailActivity.class,
                new Intent(app, TestDetailActivity.class).putExtra("adCode", "out_timing_interaction")).setup().get();
        RecyclerView recyclerView = detail.findViewById(R.id.recyclerView);
        idleUntil(() -> recyclerView.getAdapter().getItemCount() > 0);
        // Nine sources are expected for out_timing_interaction, and the first row must describe
        // the GroMore INTERSTITIAL source.
        assertEquals(9, recyclerView.getAdapter().getItemCount());
        idleUntil(() -> recyclerView.getChildCount() > 0);
        String first = ((TextView) recyclerView.getChildAt(0).findViewById(R.id.headView)).getText().toString();
        assertTrue(first, first.contains("GroMore") && first.contains("INTERSTITIAL"));
    }

    /** ad_pos_id of each ad_show reported for platform, in order */
    private List<String> shownPosIds(String platform) {
        List<String> ids = new ArrayList<>();
        for (JsonObject r : ad().reports()) {
            JsonObject extend = r.getAsJsonObject("extendParam");
            if ("ad_show".equals(extend.get("event").getAsString()) && platform.equals(extend.get("ad_platform").getAsString())) {
                ids.add(extend.get("ad_pos_id").getAsString());
            }
        }
        return ids;
    }

    /**
     * Returns true on the first report whose top-level action and extendParam event both match,
     * and false when none do.
     */
    private boolean reported(String action, String event) {
        for (JsonObject r : ad().reports()) {
            if (action.equals(r.get("action").getAsString())
                    && event.equals(r.getAsJsonObject("extendParam").get("event").getAsString())) return true;
        }
        return false;
    }
}
