// Stand-in for the GDT / Tencent ad SDK (com.qq.e), which no registry serves.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

public class SplashAD {
    private final String codeId;
    private final SplashADListener listener;

    public SplashAD(Activity activity, String codeId, SplashADListener listener) {
        this.codeId = codeId;
        this.listener = listener;
    }

    /** 拉取并展示: 空白视图加入 container, 然后 loaded, present, exposure, dismissed (主线程) */
    public void fetchAndShowIn(ViewGroup container) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(codeId)) {
                listener.onNoAD(new AdError(4001, "empty code id"));
                return;
            }
            container.addView(new View(container.getContext()));
            listener.onADLoaded(0L);
            listener.onADPresent();
            listener.onADExposure();
            listener.onADDismissed();
        });
    }
}
