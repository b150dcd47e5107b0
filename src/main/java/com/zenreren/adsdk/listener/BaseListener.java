/*
 * Adds load, show, click, skip, close and cache callbacks to the onAdFailed method from Listener.
 * onAdClose is the only one that receives an XzAdCallbackModel with the ad's details.
 */
package com.zenreren.adsdk.listener;

import com.zenreren.adsdk.model.XzAdCallbackModel;

public interface BaseListener extends Listener {
    /**
     * 广告加载完成
     */
    void onAdLoaded();

    /**
     * 广告展示成功
     */
    void onAdPresent();

    /**
     * 广告被点击
     */
    void onAdClicked();

    /**
     * 广告跳过
     */
    void onAdSkip();

    /**
     * 广告关闭
     *
     * @param callbackModel 结果参数
     */
    void onAdClose(XzAdCallbackModel callbackModel);

    /**
     * 广告物料缓存成功
     */
    void onAdCached();
}
