// Stand-in for the GDT / Tencent ad SDK (com.qq.e), which no registry serves.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.VideoAdValidity;

import java.util.HashMap;

public class RewardVideoAD {
    private final String codeId;
    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String codeId, RewardVideoADListener listener, boolean volumeOn) {
        this.codeId = codeId;
        this.listener = listener;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(codeId)) {
                listener.onError(new AdError(4001, "empty code id"));
                return;
            }
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    /** 展示: show, expose, 播放完成, 奖励, 关闭 */
    public void showAD(Activity activity) {
        // Plays no video and rewards at once; the real SDK rewards only after the video has been
        // watched.
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onADShow();
            listener.onADExpose();
            listener.onVideoComplete();
            listener.onReward(new HashMap<>());
            listener.onADClose();
        });
    }

    public VideoAdValidity checkValidity() {
        return VideoAdValidity.VALID;
    }
}
