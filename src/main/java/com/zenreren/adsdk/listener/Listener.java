/*
 * The root callback type. Every listener shown except InitSDKListener inherits onAdFailed, which
 * receives an XzAdError.
 */
package com.zenreren.adsdk.listener;

import com.zenreren.adsdk.core.XzAdError;

public interface Listener {

    /**
     * 广告加载失败回调
     */
    void onAdFailed(XzAdError error);
}
