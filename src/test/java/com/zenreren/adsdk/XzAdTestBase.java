package com.zenreren.adsdk;

import android.app.Activity;
import android.app.Application;

import com.jalredex.weiwei.WWServerRule;
import com.jalredex.weiwei.server.AdApi;
import com.zenreren.adsdk.core.AdBrige;
import com.zenreren.adsdk.core.XzAdSdkManager;
import com.zenreren.adsdk.core.builder.XzAdSlot;
import com.zenreren.adsdk.db.DatabaseUtils;
import com.zenreren.adsdk.listener.Listener;
import com.zenreren.adsdk.net.response.AdSourceBean;
import com.zenreren.adsdk.utils.GsonUtils;

import org.junit.Before;
import org.junit.Rule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The stand-in server in-process, a plain Activity as host, the SDK initialised as the app does it. */
abstract class XzAdTestBase {

    @Rule
    public WWServerRule rule = new WWServerRule();

    Application app;
    Activity activity;

    @Before
    public void host() {
        app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    void init() {
        XzAdSdkManager.get().init(app, "weiwei", "baidu", "10086", 101, "1.0.1", 1700000000000L, rule.server().url() + "/");
    }

    /** init(), then waits until the base info is in and the networks' SDKs are initialised */
    void initialised() {
        init();
        idleUntil(() -> DatabaseUtils.getAdPlatformsEnableMap(app).size() == 6);
    }

    AdApi ad() {
        return AdApi.of(rule.server());
    }

    static XzAdSlot slot(String location) {
        return new XzAdSlot.Builder().setAdLocation(location).build();
    }

    /** preloads location's video, then shows it; returns the showing listener once it has ended */
    RecordingListener preloadAndShow(String location) {
        RecordingListener loading = new RecordingListener();
        XzAdSdkManager.get().loadVideoAdx(activity, new XzAdSlot.Builder().setAdLocation(location).setPreload(true).build(), loading);
        idleUntil(() -> loading.events.contains("preloaded") || loading.ended());
        RecordingListener l = new RecordingListener();
        XzAdSdkManager.get().showPreloadVideoAdx(activity, slot(location), l);
        idleUntil(l::ended);
        return l;
    }

    /** what XzAdSdkManager hands a network's factory for one source (JSON as in ad-config.json) of location */
    AdBrige brige(String location, boolean preload, String source, Listener listener) {
        AdBrige brige = new AdBrige();
        brige.context = activity;
        brige.adSlot = new XzAdSlot.Builder().setAdLocation(location).setPreload(preload).build();
        brige.listener = listener;
        brige.currentSourceInfoListBean = GsonUtils.get().fromJson(source, AdSourceBean.SourceInfoListBean.class);
        brige.currentSourceInfoListBean.setAdLocationCode(location);
        brige.sourceType = brige.currentSourceInfoListBean.getSourceType();
        return brige;
    }

    static void idleUntil(java.util.function.BooleanSupplier done) {
        if (!WWServerRule.idleUntil(done)) throw new AssertionError("timed out");
    }
}
