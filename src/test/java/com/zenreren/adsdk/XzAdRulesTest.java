/*
 * Checks the per-location rules that XzAdSdkManager applies. These cover which factory a
 * platformType value routes to, when stored base info is reused instead of fetched again, that an
 * unparseable base-info answer reaches the init callback just once, and which gates a judged load
 * must pass. Test locations are added with ad().putLocation before init() so they are part of the
 * base info that init fetches. Each load gets a fresh RecordingListener and idles until it ends.
 */
package com.zenreren.adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zenreren.adsdk.core.InitEngine;
import com.zenreren.adsdk.core.XzAdSdkManager;
import com.zenreren.adsdk.core.baseinfo.XzBaseInfo;
import com.zenreren.adsdk.core.builder.XzAdSlot;
import com.zenreren.adsdk.db.DatabaseUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class XzAdRulesTest extends XzAdTestBase {

    @Test
    public void platformTypePicksItsNetworksFactory() {
        // a source with an empty code id fails in its network's factory, with that network's error code
        Map<String, Integer> codes = new LinkedHashMap<>();
        codes.put("pangle", 30000);
        codes.put("baidu", 20000);
        codes.put("tencent", 50000);
        codes.put("kuaishou", 40000);
        codes.put("GroMore", 500000);
        codes.put("TopOn", 600000);
        codes.put("meishu", 10000);   // no factory for it
        // All locations are added before the single init() so one base-info fetch covers every
        // platform.
        for (String platform : codes.keySet()) {
            ad().putLocation("{adLocationCode:'pick_" + platform + "', rate:100, sourceInfoList:[{platformType:'" + platform
                    + "', sourceType:'REWARDED_VIDEO', codeId:''}]}");
        }
        init();
        for (Map.Entry<String, Integer> e : codes.entrySet()) {
            RecordingListener l = new RecordingListener();
            XzAdSdkManager.get().loadVideoAdx(activity, slot("pick_" + e.getKey()), l);
            idleUntil(l::ended);
            // An empty code id must end in failure. If a load closes instead, l.error stays null
            // and the test fails here with an exception.
            assertEquals(e.getKey(), e.getValue().intValue(), l.error.getErrorCode());
        }
    }

    @Test
    public void aFreshBaseInfoCacheSkipsTheRequestAnExpiredOneDoesNot() {
        init();
        // The test waits until six platform entries are stored, as a sign that base info has been
        // written. It then checks that exactly one base-info request was made.
        idleUntil(() -> DatabaseUtils.getAdPlatformsEnableMap(app).size() == 6);
        assertEquals(1, ad().baseInfos().size());

        // cacheTime 30 minutes: a second start reads the database
        RecordingListener l = new RecordingListener();
        // A second init within the cache window must read the stored base info. The request count
        // stays at 1 even though a video loads and pays out.
        init();
        XzAdSdkManager.get().loadVideoAdx(activity, slot("taskcenter_videotask_rewardvideo"), l);
        idleUntil(l::ended);
        assertTrue(l.events.contains("reward"));
        assertEquals(1, ad().baseInfos().size());

        // 31 minutes later it asks again
        app.getSharedPreferences("xz_ad_sp", Context.MODE_PRIVATE).edit()
                .putLong("sp_baseinfo_last_update_time", System.currentTimeMillis() - 31 * 60_000L).commit();
        RecordingListener later = new RecordingListener();
        init();
        XzAdSdkManager.get().loadVideoAdx(activity, slot("taskcenter_videotask_rewardvideo"), later);
        idleUntil(later::ended);
        assertEquals(2, ad().baseInfos().size());
    }

    @Test
    public void aBaseInfoAnswerThatDoesNotParseCallsBackOnce() {
        // The rate is given as a word instead of a number, so this location's base info cannot be
        // parsed.
        ad().putLocation("{adLocationCode:'bad_rate', rate:'often'}");   // not a number
        init();
        // A one-element array lets the lambda increment a counter that the test then reads.
        int[] calls = {0};
        // InitEngine.init is called directly with the same app code and user id, so the test can
        // count how often its callback fires.
        InitEngine.init(app, new XzBaseInfo.Builder().setAppCode("weiwei").setUserId("10086").build(), (locations, info) -> calls[0]++);
        idleUntil(() -> calls[0] > 0);
        assertEquals(1, calls[0]);
    }

    @Test
    public void limitsGateJudgedLoadsOnly() {
        // The interval gate is 3600 with no hour limit. The hour location allows 2 shows, and rate
        // 0 should never hit. All three lead with the same REWARDED_VIDEO source.
        ad().putLocation("{adLocationCode:'interval', rate:100, intervalTime:3600, sourceInfoList:[{platformType:'pangle', sourceType:'REWARDED_VIDEO', codeId:'1'}]}");
        ad().putLocation("{adLocationCode:'hour', rate:100, showUpperHourLimit:2, sourceInfoList:[{platformType:'pangle', sourceType:'REWARDED_VIDEO', codeId:'1'}]}");
        ad().putLocation("{adLocationCode:'rate_zero', rate:0, sourceInfoList:[{platformType:'pangle', sourceType:'REWARDED_VIDEO', codeId:'1'}]}");
        init();

        // The first judged load shows and closes. The second comes inside the interval and fails
        // with the interval reason. An unjudged load skips the gate and shows again.
        assertEquals("close", load("interval", true));
        assertEquals("展示间隔未到", load("interval", true));
        assertEquals("close", load("interval", false));   // not judged: no gate

        // Two judged shows within the hour succeed, and the third returns the hourly-limit reason.
        assertEquals("close", load("hour", true));
        assertEquals("close", load("hour", true));
        assertEquals("超过每小时展示上限", load("hour", true));

        // With rate 0, every one of 1000 judged loads must miss. This checks that the probability
        // roll can never come out true at zero.
        for (int i = 0; i < 1000; i++) {   // rate 0: never
            assertEquals("未命中展示概率", load("rate_zero", true));
        }

        // A location absent from base info fails even when the load is not judged, so this check
        // is not one of the judged gates.
        assertEquals("广告位未开启", load("not_in_base_info", false));
    }

    /** loads a reward video; "close" or the gate's reason */
    private String load(String location, boolean judge) {
        RecordingListener l = new RecordingListener();
        XzAdSdkManager.get().loadVideoAdx(activity, new XzAdSlot.Builder().setAdLocation(location).setJudge(judge).build(), l);
        idleUntil(l::ended);
        // A null error means the load closed. Otherwise only the text before the first ':' is
        // returned, so "reason: detail" is compared as "reason".
        return l.error == null ? "close" : l.error.getErrMsg().split(":")[0];
    }
}
