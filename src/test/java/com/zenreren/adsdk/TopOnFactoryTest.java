package com.zenreren.adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalredex.weiwei.R;
import com.zenreren.adsdk.core.AdBrige;
import com.zenreren.adsdk.core.XzAdSdkManager;
import com.zenreren.adsdk.factory.TopOnFactory;
import com.zenreren.adsdk.net.response.AdSourceBean;
import com.zenreren.adsdk.utils.GsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** TopOn ads: out_charging_native_mix leads with TopOn (one of the Mine tab's random feed locations). */
@RunWith(RobolectricTestRunner.class)
public class TopOnFactoryTest extends XzAdTestBase {

    @Test
    public void aNativeAdAnsweredAfterANewerRequestDoesNotCrash() {
        init();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        RecordingListener warm = new RecordingListener();
        XzAdSdkManager.get().loadNativeAdx(activity, slot("out_charging_native_mix"), container, warm);
        idleUntil(() -> warm.events.contains("loaded"));   // the SDK and TopOn are initialised
        container.removeAllViews();

        // two loads in flight, as when the Mine tab loads its feed ad in onCreateView and again in onResume:
        // the first one's ad arrives after the second request has started
        RecordingListener first = new RecordingListener(), second = new RecordingListener();
        TopOnFactory.get().loadNativeAdx(load(container, first), null);
        TopOnFactory.get().loadNativeAdx(load(container, second), null);
        idleUntil(() -> second.events.contains("loaded"));
        assertTrue(first.events.contains("loaded"));
        assertEquals(1, container.getChildCount());
        assertTrue(container.findViewById(R.id.xz_topon_tv_title) instanceof TextView);
    }

    @Test
    public void aSplashLoadedAfterItsTimeoutIsNotShown() {
        ad().putLocation("{adLocationCode:'topon_late', rate:100, sourceInfoList:[{platformType:'TopOn', sourceType:'SPLASH', codeId:'b62b0099late'}]}");
        init();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        RecordingListener l = new RecordingListener();
        XzAdSdkManager.get().loadSplashAd(activity, slot("topon_late"), container, l);
        idleUntil(l::ended);
        shadowOf(Looper.getMainLooper()).idle();
        // the timeout was reported as the failure; the late ad neither loads nor shows
        assertEquals(Arrays.asList("failed"), l.events);
        assertEquals(0, container.getChildCount());
    }

    /** what XzAdSdkManager hands the factory for out_charging_native_mix's TopOn source */
    private AdBrige load(FrameLayout container, RecordingListener listener) {
        AdBrige brige = new AdBrige();
        brige.context = activity;
        brige.type = AdBrige.TYPE_NATIVE;
        brige.adContainer = container;
        brige.listener = listener;
        brige.currentSourceInfoListBean = GsonUtils.get().fromJson("{\"id\":\"64\",\"platformType\":\"TopOn\",\"sourceType\":"
                + "\"FEED_NATIVE\",\"codeId\":\"b62b0064\",\"appId\":\"a62b013be01931\"}", AdSourceBean.SourceInfoListBean.class);
        return brige;
    }
}
