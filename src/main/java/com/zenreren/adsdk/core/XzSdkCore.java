/*
 * Interface over a third-party ad SDK: check or start that SDK, load ads with one method for each
 * AdBrige TYPE_ constant, and query or show ads loaded in advance. Load methods take the request
 * state in AdBrige and report through IXzAdRequestCallback, which gets that AdBrige back.
 */
package com.zenreren.adsdk.core;

import android.app.Application;

import com.zenreren.adsdk.callback.IXzAdRequestCallback;
import com.zenreren.adsdk.callback.IXzSDKInitCallback;

public interface XzSdkCore {
    /**
     *检查中介的第三方sdk是否已经初始化了
     */
    boolean isUnionSDKInit(AdBrige adBrige, IXzAdRequestCallback callback);

    /**
     *初始化第三方离线sdk
     */
    boolean initUnionSDK(Application hostApp, String appId, String appName, String appKey, IXzSDKInitCallback callback);

    /**
     *请求开屏广告
     */
    void loadSplashAd(AdBrige adBrige, IXzAdRequestCallback callback);

    /**
     *请求激励视频广告
     */
    void loadVideoAdx(AdBrige adBrige, IXzAdRequestCallback callback);

    /**
     *请求原生（信息流）插屏广告
     */
    void loadNativeAdx(AdBrige adBrige, IXzAdRequestCallback callback);

    /**
     *请求内容联盟
     */
    void loadCPUAdx(AdBrige adBrige, IXzAdRequestCallback callback);

    /**
     *请求插屏广告
     */
    void loadInterstitial(AdBrige adBrige, IXzAdRequestCallback callback);

    /**
     *查询广告缓存
     */
    boolean isAdCached(AdBrige adBrige);

    /**
     *展示预加载的插屏广告
     */
    void showPreloadInterstitial(AdBrige adBrige);

    /**
     *展示预加载的激励视频
     */
    void showPreloadVideoAdx(AdBrige adBrige);
}
