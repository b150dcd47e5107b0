// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api), which no registry serves.
package com.baidu.mobads.sdk.api;

public interface SplashInteractionListener {
    void onLpClosed();
    void onAdPresent();
    void onAdFailed(String msg);
    void onAdDismissed();
    void onAdClick();
    void onAdCacheSuccess();
    void onAdCacheFailed();
    void onADLoaded();
}
