package com.zenreren.adsdk;

import android.app.Activity;
import android.app.Application;

import com.jalredex.weiwei.WWServerRule;
import com.jalredex.weiwei.server.AdApi;
import com.zenreren.adsdk.core.XzAdSdkManager;
import com.zenreren.adsdk.core.builder.XzAdSlot;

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

    AdApi ad() {
        return AdApi.of(rule.server());
    }

    static XzAdSlot slot(String location) {
        return new XzAdSlot.Builder().setAdLocation(location).build();
    }

    static void idleUntil(java.util.function.BooleanSupplier done) {
        if (!WWServerRule.idleUntil(done)) throw new AssertionError("timed out");
    }
}
