/*
 * Preload callback: preloadSuccess reports success, and the inherited onAdFailed reports failure.
 */
package com.zenreren.adsdk.listener;

public interface PreloadListener extends Listener {

    /**
     * 预加载成功
     */
    void preloadSuccess();
}
