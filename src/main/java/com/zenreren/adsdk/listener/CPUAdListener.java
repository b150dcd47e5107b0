/*
 * A callback with two onAdLoaded overloads, one taking a generic T and one taking
 * XzNativeCpuModel, plus the inherited onAdFailed.
 */
package com.zenreren.adsdk.listener;

import com.zenreren.adsdk.model.XzNativeCpuModel;

public interface CPUAdListener<T> extends Listener {

    /**
     * 广告加载成功回调
     */
    void onAdLoaded(T t);

    /**
     * 广告加载完成
     */
    void onAdLoaded(XzNativeCpuModel xzNativeCpuModel);
}
