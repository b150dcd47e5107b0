// Stand-in for the GDT / Tencent ad SDK (com.qq.e), which no registry serves.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.List;

/** 一条图文自渲染广告, 没有素材和文案 */
public class NativeUnifiedADData {
    private NativeADEventListener eventListener;

    public int getAdPatternType() {
        return 1;
    }

    public String getImgUrl() {
        return "";
    }

    public String getIconUrl() {
        return "";
    }

    public String getTitle() {
        return "";
    }

    public String getCTAText() {
        return "";
    }

    public boolean isAppAd() {
        return false;
    }

    public int getAppStatus() {
        return 0;
    }

    public int getProgress() {
        return 0;
    }

    /** 绑定即展示: 随后在主线程回调曝光 */
    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams params,
                             List<View> clickViews, List<View> customClickViews) {
        // Exposure fires right after binding here; the real SDK waits until the bound view is
        // shown on screen.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (eventListener != null) {
                eventListener.onADExposed();
            }
        });
    }

    public void bindCTAViews(List<View> views) {
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.eventListener = listener;
    }

    public void bindMediaView(MediaView mediaView, VideoOption option, NativeADMediaListener listener) {
    }
}
