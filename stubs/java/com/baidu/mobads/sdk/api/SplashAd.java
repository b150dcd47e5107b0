// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api), which no registry serves.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

public class SplashAd {
    private final String codeId;
    private final SplashInteractionListener listener;

    public SplashAd(Context context, String codeId, SplashInteractionListener listener) {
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
            listener.onADLoaded();
            listener.onAdCacheSuccess();
        });
    }

    /** 展示: 空白视图加入 container, 然后 present, dismissed */
    public void show(ViewGroup container) {
        // A blank View is added and dismissed at once, where the real SDK shows the loaded ad
        // until it ends.
        new Handler(Looper.getMainLooper()).post(() -> {
            container.addView(new View(container.getContext()));
            listener.onAdPresent();
            listener.onAdDismissed();
        });
    }

    public void destroy() {
    }
}
