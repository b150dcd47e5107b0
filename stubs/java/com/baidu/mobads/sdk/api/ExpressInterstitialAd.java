// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api), which no registry serves.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class ExpressInterstitialAd {
    private final String codeId;
    private ExpressInterstitialListener listener;

    public ExpressInterstitialAd(Context context, String codeId) {
        this.codeId = codeId;
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(codeId)) {
                listener.onAdFailed(-1, "empty code id");
                return;
            }
            listener.onADLoaded();
        });
    }

    /**
     * Always true, even before load, unlike Baidu's, which reports ready only once an ad has
     * loaded.
     */
    public boolean isReady() {
        return true;
    }

    /** 展示: exposed, 关闭 */
    public void show() {
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onADExposed();
            listener.onAdClose();
        });
    }

    public void show(Activity activity) {
        show();
    }

    public void destroy() {
    }
}
