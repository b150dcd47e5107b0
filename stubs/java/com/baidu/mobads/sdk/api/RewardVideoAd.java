// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api), which no registry serves.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class RewardVideoAd {

    public interface RewardVideoAdListener {
        void onAdShow();
        void onAdClick();
        void onAdClose(float playScale);
        void onAdFailed(String msg);
        void onVideoDownloadSuccess();
        void onVideoDownloadFailed();
        void playCompletion();
        void onAdSkip(float playScale);
        void onRewardVerify(boolean verifyResult);
        void onAdLoaded();
    }

    private final String codeId;
    private final RewardVideoAdListener listener;

    public RewardVideoAd(Context context, String codeId, RewardVideoAdListener listener, boolean useSurfaceView) {
        this.codeId = codeId;
        this.listener = listener;
    }

    public void setAppSid(String appSid) {
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(codeId)) {
                listener.onAdFailed("empty code id");
                return;
            }
            listener.onAdLoaded();
            listener.onVideoDownloadSuccess();
        });
    }

    // 代码位以 expired 结尾: 展示时已过期; 以 unverified 结尾: 奖励验证不通过
    public boolean isReady() {
        // Readiness hangs only on the codeId suffix, not on whether load succeeded as in the real
        // SDK.
        return !codeId.endsWith("expired");
    }

    /** 展示: show, 播放完成, 奖励验证, 关闭 */
    public void show() {
        // No video plays; the reward result comes from the codeId suffix.
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onAdShow();
            listener.playCompletion();
            listener.onRewardVerify(!codeId.endsWith("unverified"));
            listener.onAdClose(1f);
        });
    }
}
