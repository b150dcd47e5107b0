package com.zenreren.adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalredex.weiwei.R;
import com.zenreren.adsdk.core.XzAdSdkManager;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** TopOn native ads: out_charging_native_mix leads with TopOn (one of the Mine tab's random feed locations). */
@RunWith(RobolectricTestRunner.class)
public class TopOnFactoryTest extends XzAdTestBase {

    @Test
    public void aNativeAdAnsweredAfterANewerRequestDoesNotCrash() throws Exception {
        init();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        RecordingListener warm = new RecordingListener();
        XzAdSdkManager.get().loadNativeAdx(activity, slot("user_native_mix"), container, warm);
        idleUntil(() -> warm.events.contains("loaded"));   // the SDK is initialised
        container.removeAllViews();

        // as the Mine tab does (onCreateView, then onResume): two loads, both answers in before the first ad arrives
        RecordingListener first = new RecordingListener(), second = new RecordingListener();
        XzAdSdkManager.get().loadNativeAdx(activity, slot("out_charging_native_mix"), container, first);
        XzAdSdkManager.get().loadNativeAdx(activity, slot("out_charging_native_mix"), container, second);
        Thread.sleep(1000);
        idleUntil(() -> second.events.contains("loaded"));
        assertEquals(Arrays.asList("loaded"), first.events);
        assertEquals(1, container.getChildCount());
        assertTrue(container.findViewById(R.id.xz_topon_tv_title) instanceof TextView);
    }
}
