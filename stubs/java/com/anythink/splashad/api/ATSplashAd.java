// Stand-in for the TopOn / AnyThink ad SDK (com.anythink), which no registry serves.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATMediationRequestInfo;
import com.anythink.core.api.AdError;

import java.util.Map;

public class ATSplashAd {
    private final String placementId;
    private final ATSplashAdListener listener;

    /**
     * fetchAdTimeout is ignored: unlike TopOn, which gives up after that wait, a timeout happens
     * here only for placement ids ending in late.
     */
    public ATSplashAd(Context context, String placementId, ATMediationRequestInfo requestInfo, ATSplashAdListener listener, int fetchAdTimeout) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(placementId)) {
                listener.onNoAdError(new AdError("3001", "placementId is empty"));
            } else if (placementId.endsWith("late")) {
                // 以 late 结尾的广告位: 超时之后才加载成功
                listener.onAdLoadTimeout();
                listener.onAdLoaded(true);
            } else {
                listener.onAdLoaded(false);
            }
        });
    }

    // 空白开屏视图放入容器；展示、关闭依次在主线程回调
    public void show(Activity activity, ViewGroup container) {
        if (container != null) {
            container.addView(new View(activity));
        }
        ATAdInfo info = new ATAdInfo(placementId);
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onAdShow(info);
            listener.onAdDismiss(info, null);
        });
    }
}
