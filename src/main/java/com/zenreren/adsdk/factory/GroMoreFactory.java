/*
 * Adapts the mediation SDK to the XzSdkCore interface: one-time initialization, then loading and
 * showing splash, template feed, reward video, full-screen video and two kinds of interstitial
 * ads. Each load entry point first passes the isUnionSDKInit gate, then either calls its
 * reallyRequest/reallyPreload worker at once or defers it through a registered config callback
 * until the SDK's config has loaded. Real-time workers create the ad, attach listeners, load it
 * and show it on the main thread as soon as it loads. Preload workers only store the loaded ad in
 * a map keyed by ad location, and showPreloadVideoAdx or showPreloadInterstitial later take it out
 * and show it. Results go to the IXzAdRequestCallback by setting adBrige.adError and calling
 * requestFailed, or by calling requestSuccess; show-time events go to the listener held in
 * adBrige.listener.
 */
package com.zenreren.adsdk.factory;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.format.TTNativeAdView;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMPangleOption;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAd;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdListener;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdListener;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import com.google.gson.Gson;
import com.zenreren.adsdk.callback.IXzAdRequestCallback;
import com.zenreren.adsdk.callback.IXzSDKInitCallback;
import com.zenreren.adsdk.core.AdBrige;
import com.zenreren.adsdk.core.XzAdError;
import com.zenreren.adsdk.core.XzAdSdkManager;
import com.zenreren.adsdk.core.XzSdkCore;
import com.zenreren.adsdk.core.builder.XzAdSlot;
import com.zenreren.adsdk.executor.DefaultExecutorSupplier;
import com.zenreren.adsdk.listener.InterstitialAdListener;
import com.zenreren.adsdk.listener.NativeAdListener;
import com.zenreren.adsdk.listener.PreloadListener;
import com.zenreren.adsdk.listener.SplashAdListener;
import com.zenreren.adsdk.listener.VideoAdListener;
import com.zenreren.adsdk.model.XzAdCallbackModel;
import com.zenreren.adsdk.net.response.AdSourceBean;
import com.zenreren.adsdk.utils.CommonUtils;
import com.zenreren.adsdk.utils.JkLogUtils;
import com.zenreren.adsdk.utils.XzAdReport;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A single shared instance from get() owns all the SDK ad objects below, so the state of every
 * request made through this adapter lives in these fields and maps.
 */
public class GroMoreFactory implements XzSdkCore {
    /**
     * Static, so it is shared by every caller and read by isUnionSDKInit before any load; it
     * becomes true only after GMMediationAdSdk.initialize returns without throwing and is reset to
     * false if initialization throws.
     */
    private static boolean isGMSDKInit = false;

    /**
     * Created on the first call to get() and reused afterwards.
     */
    private static GroMoreFactory instance = null;
    /**
     * Holds the most recent config callback registered by a load path that found the SDK config
     * not yet loaded; each such path overwrites it with a callback that captures its own adBrige
     * and request callback.
     */
    protected GMSettingConfigCallback mGMSettingConfigCallback = null;

    /**
     * Returns the shared adapter, creating it on first use; the second null check inside the class
     * lock stops a caller that waited for the lock from creating another instance after the first
     * caller already did.
     */
    public static GroMoreFactory get() {
        if (instance == null) {
            synchronized (GroMoreFactory.class) {
                // Re-checked under the lock because another thread may have assigned instance
                // between the outer check and acquiring the lock.
                if (instance == null) {
                    instance = new GroMoreFactory();
                }
            }
        }
        return instance;
    }

    /**
     * Current real-time full-screen video ad; reallyRequestFullScreen destroys the previous one
     * and replaces it, and its listener and show runnable read this field rather than a local
     * copy.
     */
    private GMFullVideoAd mGMFullVideoAd = null;
    /**
     * Current real-time reward ad; reassigned on each reallyRequestRewardVideoAd call, and that
     * method's listener and show runnable read the field, so they act on whichever reward ad was
     * created last.
     */
    private GMRewardAd gmRewardAd = null;
    /**
     * Preloaded reward ads keyed by adSlot.getAdlocation(); filled when a preload finishes loading
     * and emptied for that key by showPreloadVideoAdx once the ad is shown, so a later preload for
     * the same location replaces the earlier entry.
     */
    private Map<String, GMRewardAd> preloadGMRewardAdMap = new HashMap<>();
    /**
     * Preloaded full-screen video ads keyed by adSlot.getAdlocation(); showPreloadVideoAdx only
     * checks this map when the reward map has no entry for the same location.
     */
    private Map<String, GMFullVideoAd> preloadGMFullVideoAdMap = new HashMap<>();

    /**
     * Current real-time interstitial-full ad from reallyRequestNewInterstitialAd; destroyed and
     * replaced on each such request.
     */
    protected GMInterstitialFullAd gmInterstitialFullAd = null;
    /**
     * Current real-time interstitial ad from reallyRequestInterstitialAd; destroyed and replaced
     * on each such request.
     */
    protected GMInterstitialAd mGMInterstitialAd = null;
    /**
     * Preloaded interstitials of both kinds share this one map, so showPreloadInterstitial tells
     * them apart with instanceof on the stored GMBaseAd.
     */
    private Map<String, GMBaseAd> preloadGMBaseAd = new HashMap<>();

    /**
     * Current splash ad; reallyRequestSplashAd destroys it before creating the next one.
     */
    private GMSplashAd mGMSplashAd = null;
    /**
     * Current feed loader; reallyRequestFeedExpressAd destroys it before creating the next one.
     */
    private GMUnifiedNativeAd mGMUnifiedNativeAd = null;


    /**
     * Initializes the mediation SDK once per process and reports the outcome through initCallback,
     * returning the static flag. With appId "a1" on the first call, the SDK is initialized, the
     * flag becomes true and sdkInitSuccess fires; a second call with "a1" matches neither branch,
     * so no callback fires and true is returned; a call with an empty appId always reports
     * sdkInitFailed.
     */
    @Override
    public boolean initUnionSDK(Application application, final String appId, String appName, final String appKey, final IXzSDKInitCallback initCallback) {
        try {
            // Initialization runs only when an appId is present and no earlier call succeeded.
            if (!CommonUtils.isEmpty(appId) && !isGMSDKInit) {

                // Builds the config with debug logging and network test mode off, the publisher
                // device id taken from XzAdSdkManager's user id, and a set of options for the
                // bundled Pangle network.
                GMAdConfig config = new GMAdConfig.Builder()
                        .setAppId(appId)
                        .setAppName(appName)
                        .setDebug(false)
                        .setOpenAdnTest(false)
                        .setPublisherDid(XzAdSdkManager.get().getUserId())
                        .setPangleOption(new GMPangleOption.Builder()
                                .setIsPaid(false)
                                .setTitleBarTheme(1)
                                .setAllowShowNotify(true)
                                .setAllowShowPageWhenScreenLock(true)
                                .setDirectDownloadNetworkType(4, 3)
                                .setIsUseTextureView(true)
                                .setNeedClearTaskReset()
                                .setKeywords("")
                                .build())
                        .build();

                // Initialization is called before the flag is set, so if it throws the catch below
                // leaves the flag false and reports failure instead.
                GMMediationAdSdk.initialize(application, config);

                JkLogUtils.d("初始化GroMore SDK 成功 " + appId + " --> " + appName + " --> " + appKey);
                // The flag is set before sdkInitSuccess so that code run from the callback which
                // calls isUnionSDKInit already sees the SDK as initialized.
                isGMSDKInit = true;
                initCallback.sdkInitSuccess();
            } else if (CommonUtils.isEmpty(appId) || !isGMSDKInit) {
                // Reached when appId is empty (whether or not the SDK was already initialized) or
                // when it is present but the flag is false; the message carries both values, e.g.
                // "appId=,isGMSDKInit=true".
                initCallback.sdkInitFailed("GroMore", "appId=" + appId + ",isGMSDKInit=" + isGMSDKInit);
            }
        } catch (Throwable e) {
            // Catching Throwable also covers Errors such as linkage errors raised by the SDK
            // classes, not only exceptions.
            JkLogUtils.d("初始化GroMore SDK 失败 " + appId + " --> " + appName + " --> " + appKey + " " + e.getMessage());
            isGMSDKInit = false;
            initCallback.sdkInitFailed("GroMore", "appId=" + appId + ",throwable=" + e.toString());
        }
        // The flag reflects whether the SDK is usable now, not just whether this call initialized
        // it.
        return isGMSDKInit;
    }

    /**
     * Gate called first by every load method; on failure it reports through the request callback
     * itself, so callers only need to return when it gives false.
     */
    @Override
    public boolean isUnionSDKInit(AdBrige adBrige, IXzAdRequestCallback adRequestCallback) {
        if (isGMSDKInit) {
            return true;
        } else {
            // Increments orderIndex before requestFailed is called, so the callback receives the
            // bridge with the index already advanced; the other failure paths in this class do not
            // touch orderIndex.
            adBrige.orderIndex++;
            adBrige.adError = new XzAdError(XzAdError.XzErrorCode.GM_SDK_ERROR, "GroMore未初始化成功");
            if (adRequestCallback != null) {
                adRequestCallback.requestFailed(adBrige);
            }
            return false;
        }
    }

    /**
     * Loads and shows a splash ad into adBrige.adContainer, deferring the request until the SDK
     * config has loaded when it is not ready yet.
     */
    @Override
    public void loadSplashAd(AdBrige adBrige, IXzAdRequestCallback adRequestCallback) {
        if (!isUnionSDKInit(adBrige, adRequestCallback)) return;

        // When the config is not loaded, the request is not dropped but postponed until configLoad
        // fires on the registered callback.
        if (GMMediationAdSdk.configLoadSuccess()) {
            reallyRequestSplashAd(adBrige, adRequestCallback);
        } else {
            // Replaces any earlier pending config callback held in the field; the new one captures
            // this call's adBrige and adRequestCallback.
            mGMSettingConfigCallback = new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    //配置加载完成后再请求开屏广告
                    reallyRequestSplashAd(adBrige, adRequestCallback);
                }
            };
            GMMediationAdSdk.registerConfigCallback(mGMSettingConfigCallback);
        }
    }

    /**
     * Builds the splash slot, creates the splash ad for the current source's code id, attaches the
     * show listener, then loads; a successful load shows the ad in the container on the main
     * thread.
     */
    private void reallyRequestSplashAd(AdBrige adBrige, IXzAdRequestCallback adRequestCallback) {
        // Requests a 1080x1920 image, no preloading, sound on at full volume and a 4000 ms load
        // timeout.
        GMAdSlotSplash splashAdSlot = new GMAdSlotSplash.Builder()
                .setImageAdSize(1080, 1920)// 图片素材的宽高
                .setSplashPreLoad(false)
                .setMuted(false)
                .setVolume(1.0f)//0~1
                .setTimeOut(4000)
                .setSplashButtonType(1)//设置开屏视频点击区域
                .setDownloadType(0)
                .build();

        // Only one splash ad is kept alive: the previous one is destroyed before a new one is
        // assigned.
        if (mGMSplashAd != null) {
            mGMSplashAd.destroy();
            mGMSplashAd = null;
        }

        final AdSourceBean.SourceInfoListBean adBean = adBrige.currentSourceInfoListBean;
        // adBrige.context must be an Activity and adBrige.listener a SplashAdListener; there is no
        // try here, so a wrong type throws ClassCastException to the caller of loadSplashAd.
        Activity context = (Activity) adBrige.context;
        SplashAdListener splashAdListener = (SplashAdListener) adBrige.listener;
        mGMSplashAd = new GMSplashAd(context, adBean.getCodeId());
        final ViewGroup container = adBrige.adContainer;
        // hasAdShow and hasAdClick live on this listener instance, so each splash request reports
        // at most one show and one click event even if the SDK repeats the callback, while the
        // SplashAdListener is still notified every time.
        GMSplashAdListener gmSplashAdListener = new GMSplashAdListener() {

            /**
             * Splash ad is shown
             */
            boolean hasAdShow = false;
            @Override
            public void onAdShow() {
                JkLogUtils.d("请求穿山甲GroMore开屏广告 onAdShow-getAdNetworkPlatformId: " + mGMSplashAd.getAdNetworkPlatformId());
                JkLogUtils.d("请求穿山甲GroMore开屏广告 onAdShow-getAdNetworkRitId: " + mGMSplashAd.getAdNetworkRitId());
                JkLogUtils.d("请求穿山甲GroMore开屏广告 onAdShow-getPreEcpm: " + mGMSplashAd.getPreEcpm());
                JkLogUtils.d("请求穿山甲GroMore开屏广告 onAdShow: ");
                // Only the first show per listener writes the code id and network rit id into the
                // source's target map and sends the ad_show report.
                if(!hasAdShow) {
                    hasAdShow = true;
                    if (mGMSplashAd != null) {
                        // The target map entries are written before reportEvent so the report for
                        // this source carries the code id and the network rit id of the ad
                        // actually served.
                        adBean.getTarget().put("groMoreCodeId", adBean.getCodeId());
                        adBean.getTarget().put("groMoreRid", mGMSplashAd.getAdNetworkRitId());
                    }
                    // Reported under the "sdk_splash" event with the show action; the listener
                    // notification below happens on every show, not only the first.
                    XzAdReport.reportEvent(context,"sdk_splash",adBean, 0, "ad_show","广告展示: ");
                }
                if (splashAdListener != null) splashAdListener.onAdPresent();
            }

            /**
             * Splash ad is shown error
             */
            @Override
            public void onAdShowFail(AdError adError) {
                // A show failure is reported as a request failure with the SDK code and message;
                // adBrige.adError is only set when a request callback exists.
                JkLogUtils.d("请求穿山甲GroMore开屏广告 onAdShowFail: ");
                XzAdError xzAdError = new XzAdError(XzAdError.XzErrorCode.GM_SDK_ERROR, "广告错误: [穿山甲GroMore开屏广告>广告请错误codeId:" + adBean.getCodeId() + ",sdkError:code=" + adError.code + ",msg=" + adError.message + "]");
                if (adRequestCallback != null) {
                    adBrige.adError = xzAdError;
                    adRequestCallback.requestFailed(adBrige);
                }
            }

            /**
             * Splash ad is clicked  by user
             */

            boolean hasAdClick = false;
            // Click handling mirrors onAdShow: the first click records the ids and sends an
            // ad_click report, and each click is forwarded to the listener.
            @Override
            public void onAdClicked() {
                JkLogUtils.d("请求穿山甲GroMore开屏广告 onAdClicked: ");
                if (!hasAdClick) {
                    hasAdClick = true;
                    if (mGMSplashAd != null) {
                        adBean.getTarget().put("groMoreCodeId", adBean.getCodeId());
                        adBean.getTarget().put("groMoreRid", mGMSplashAd.getAdNetworkRitId());
                    }
                    XzAdReport.reportEvent(context,"sdk_splash",adBean, 0, "ad_click","广告点击: ");
                }
                if (splashAdListener != null) splashAdListener.onAdClicked();
            }

            /**
             * Splash ad is skipped by user
             */
            @Override
            public void onAdSkip() {
                // Skip is forwarded without any report event.
                JkLogUtils.d("请求穿山甲GroMore开屏广告 onAdSkip: ");
                if (splashAdListener != null) splashAdListener.onAdSkip();
            }

            /**
             * Splash ad display is finished (normally)
             */
            @Override
            public void onAdDismiss() {
                // Dismissal hands the listener a callback model built from the "GroMore" label and
                // the source's app id and code id.
                JkLogUtils.d("请求穿山甲GroMore开屏广告 onAdDismiss: ");
                if (splashAdListener != null)
                    splashAdListener.onAdClose(new XzAdCallbackModel("GroMore", adBean.getAppId(), adBean.getCodeId()));
            }
        };
        // The show listener is attached before loadAd, so it is in place when the ad is later
        // shown into the container.
        mGMSplashAd.setAdSplashListener(gmSplashAdListener);
        //开屏广告请求回调
        GMSplashAdLoadCallback gmSplashAdLoadCallback = new GMSplashAdLoadCallback() {
            // On a successful load with a non-null container, the show is posted to the main
            // thread and success is reported right away, so requestSuccess and onAdLoaded can run
            // before showAd does; with a null container neither success nor failure is reported.
            @Override
            public void onSplashAdLoadSuccess() {
                //开屏广告加载成功后在容器中展示
                if (container != null) {
                    // showAd touches views, so it is posted to the main-thread executor instead of
                    // running on the callback's thread; the runnable reads mGMSplashAd when it
                    // runs.
                    DefaultExecutorSupplier.getInstance().forMainThreadTasks().execute(
                            new Runnable() {
                                @Override
                                public void run() {
                                    mGMSplashAd.showAd(container);
                                }
                            }
                    );
                    if (adRequestCallback != null) {
                        adRequestCallback.requestSuccess(adBrige);
                    }
                    if (splashAdListener != null) splashAdListener.onAdLoaded();
                }
            }

            @Override
            public void onSplashAdLoadFail(AdError adError) {
                // The SDK code and message only go to the log; the error passed to the callback
                // carries the code id and a fixed text.
                JkLogUtils.d("请求穿山甲GroMore开屏广告 onError: code=" + adError.code + ",msg=" + adError.message);
                if (adRequestCallback != null) {
                    XzAdError error = new XzAdError(XzAdError.XzErrorCode.GM_SDK_ERROR, "请求失败: [穿山甲GroMore开屏广告>广告请求失败codeId:" + adBean.getCodeId() + ",sdkError: 广告请求成功,但是加载广告失败");
                    adBrige.adError = error;
                    adRequestCallback.requestFailed(adBrige);
                }
            }

            @Override
            public void onAdLoadTimeout() {
                // A load timeout is reported the same way as a load failure, with an onTimeout
                // marker in the message.
                JkLogUtils.d("请求穿山甲GroMore开屏广告 onTimeout: ");
                if (adRequestCallback != null) {
                    XzAdError error = new XzAdError(XzAdError.XzErrorCode.GM_SDK_ERROR, "请求失败: [穿山甲GroMore开屏广告>广告请求失败codeId:" + adBean.getCodeId() + ",sdkError:onTimeout]");
                    adBrige.adError = error;
                    adRequestCallback.requestFailed(adBrige);
                }
            }
        };

        // Starts the request; every outcome arrives through gmSplashAdLoadCallback.
        mGMSplashAd.loadAd(splashAdSlot, gmSplashAdLoadCallback);
    }


    /**
     * Dispatches feed requests by sourceType: "FEED_NATIVE" is rejected at once with a failure,
     * "FEED_DRAW" goes through the config gate to the template feed request, and any other value
     * returns without reporting anything.
     */
    @Override
    public void loadNativeAdx(AdBrige adBrige, IXzAdRequestCallback adRequestCallback) {
        if (!isUnionSDKInit(adBrige, adRequestCallback)) return;

        String sourceType = adBrige.sourceType;
        // The constant-first equals means a null sourceType simply falls through both branches
        // instead of throwing.
        if ("FEED_NATIVE".equals(sourceType)) {
            XzAdError xzAdError = new XzAdError(XzAdError.XzErrorCode.GM_SDK_ERROR, "请求失败: [GroMore信息流广告>广告请求失败：GroMore不支持自渲染信息流]");
            if (adRequestCallback != null) {
                adBrige.adError = xzAdError;
                adRequestCallback.requestFailed(adBrige);
            }
        } else if ("FEED_DRAW".equals(sourceType)) {
            // Same config gate as the splash path: request now if the config is loaded, otherwise
            // register a callback that requests later.
            if (GMMediationAdSdk.configLoadSuccess()) {
                reallyRequestFeedExpressAd(adBrige, adRequestCallback);
            } else {
                mGMSettingConfigCallback = new GMSettingConfigCallback() {
                    @Override
                    public void configLoad() {
                        reallyRequestFeedExpressAd(adBrige, adRequestCallback);
                    }
                };
                GMMediationAdSdk.registerConfigCallback(mGMSettingConfigCallback);
            }
        }
    }

    /**
     * Requests one template feed ad, renders it through the SDK and places the rendered view in
     * adBrige.adContainer; success is reported from onRenderSuccess, not from the load callback.
     */
    private void reallyRequestFeedExpressAd(AdBrige adBrige, IXzAdRequestCallback adRequestCallback) {
        final XzAdSlot adSlot = adBrige.adSlot;
        final Activity activity = (Activity) adBrige.context;
        final AdSourceBean.SourceInfoListBean adBean = adBrige.currentSourceInfoListBean;
        // A width of 0 from the slot falls back to the screen width in dp, e.g. 360 on a device
        // whose configuration reports screenWidthDp 360.
        int width = adSlot.getAdWidth();
        if (width == 0) {
            width = activity.getResources().getConfiguration().screenWidthDp;
        }
        // A height of 0 is passed to the slot as 0.
        int height = adSlot.getAdHeight();
        if (height == 0) {
            height = 0;
        }
        //构建信息流广告请求参数AdSlot
        GMAdSlotNative adSlotNative = new GMAdSlotNative.Builder()
                //广告样式类型：模板信息流
                .setAdStyleType(1)
                .setImageAdSize(width, height)
                //一次拉取1条
                .setAdCount(1)
                .setDownloadType(0)
                .build();

        // The previous feed loader is destroyed so only one loader instance is held.
        if (mGMUnifiedNativeAd != null) {
            mGMUnifiedNativeAd.destroy();
            mGMUnifiedNativeAd = null;
        }

        final ViewGroup container = adBrige.adContainer;
        final NativeAdListener nativeAdListener = (NativeAdListener) adBrige.listener;
        // The loader is stored in the field, which the show listener later reads for its bidding
        // eCPM list and rit id.
        mGMUnifiedNativeAd = new GMUnifiedNativeAd(activity, adBean.getCodeId());
        //加载广告
        mGMUnifiedNativeAd.loadAd(adSlotNative, new GMNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(List<GMNativeAd> list) {
                // Only the first returned ad is used; an empty list is reported as a failure with
                // the code id.
                if (list.size() > 0) {
                    GMNativeAd gmNativeAd = list.get(0);
                    // A null first element is reported as a failure with its own message.
                    if (gmNativeAd != null) {
                        //模板渲染，由sdk渲染
                        gmNativeAd.setNativeAdListener(new GMNativeExpressAdListener() {

                            // Click and show flags belong to this express listener, so each loaded
                            // ad reports at most one click and one show event.
                            boolean hasAdClick = false;
                            @Override
                            public void onAdClick() {
                                JkLogUtils.d("请求穿山甲GroMore信息流模板广告 onAdClick: ");
                                if (!hasAdClick) {
                                    hasAdClick = true;
                                    if (mGMUnifiedNativeAd != null) {
                                        adBean.getTarget().put("groMoreCodeId", adBean.getCodeId());
                                        adBean.getTarget().put("groMoreRid", gmNativeAd.getAdNetworkRitId());
                                    }
                                    XzAdReport.reportEvent(activity,"sdk_feed_draw",adBean,0, "ad_click","广告点击: ");
                                }
                                if (nativeAdListener != null) nativeAdListener.onAdClicked();
                            }

                            // The show path takes the network rit id from the loader
                            // mGMUnifiedNativeAd, whereas the click path takes it from gmNativeAd.
                            boolean hasAdShow = false;
                            @Override
                            public void onAdShow() {
                                JkLogUtils.d("请求穿山甲GroMore信息流模板广告 onAdShow: ");
                                if (!hasAdShow) {
                                    hasAdShow = true;
                                    if (mGMUnifiedNativeAd != null) {
                                        adBean.getTarget().put("groMoreCodeId", adBean.getCodeId());
                                        // The multi-bidding eCPM list is only logged, serialized
                                        // with Gson when it is non-empty.
                                        List ecpms = mGMUnifiedNativeAd.getMultiBiddingEcpm();
                                        adBean.getTarget().put("groMoreRid", mGMUnifiedNativeAd.getAdNetworkRitId());
                                        if (ecpms != null && ecpms.size() > 0) {
                                            JkLogUtils.d("测试信息流模板-展示: rid = " + new Gson().toJson(ecpms));
                                        } else {
                                            JkLogUtils.d("测试信息流模板-展示: rid = list=null");
                                        }
                                    } else {
                                        JkLogUtils.d("测试信息流模板-展示: rid = mGMUnifiedNativeAd=null");
                                    }

                                    XzAdReport.reportEvent(activity,"sdk_feed_draw",adBean, 0, "ad_show","广告展示: ");
                                }
                                if (nativeAdListener != null) nativeAdListener.onAdPresent();
                            }

                            // A render failure is reported as a request failure carrying the SDK's
                            // message string.
                            @Override
                            public void onRenderFail(View view, String s, int i) {
                                JkLogUtils.d("请求穿山甲GroMore信息流模板广告 onRenderFail: ");
                                XzAdError xzAdError = new XzAdError(XzAdError.XzErrorCode.GM_SDK_ERROR, "请求失败: [穿山甲GroMore信息流模板广告>请求成功,但是广告渲染失败了" + s + "]");
                                if (adRequestCallback != null) {
                                    adBrige.adError = xzAdError;
                                    adRequestCallback.requestFailed(adBrige);
                                }
                            }

                            @Override
                            public void onRenderSuccess(float v, float v1) {
                                // On render success, requestSuccess is reported before the view is
                                // attached on the main thread; if attaching then throws,
                                // requestFailed is also called, so one bridge can receive success
                                // followed by failure.
                                JkLogUtils.d("请求穿山甲GroMore信息流模板广告 onRenderSuccess: ");
                                // A null express view after a successful render is reported as a
                                // failure instead of success.
                                final View expressView = gmNativeAd.getExpressView();
                                if (expressView != null) {
                                    if (adRequestCallback != null) {
                                        adRequestCallback.requestSuccess(adBrige);
                                    }
                                    DefaultExecutorSupplier.getInstance().forMainThreadTasks().execute(
                                            new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        // The express view is detached from any current
                                                        // parent first, because Android throws
                                                        // IllegalStateException when adding a view that
                                                        // already has a parent.
                                                        ViewParent viewParent = expressView.getParent();
                                                        if (viewParent instanceof ViewGroup) {
                                                            ((ViewGroup) viewParent).removeView(expressView);
                                                        }
                                                        // The view is wrapped in a new TTNativeAdView sized
                                                        // match-parent by wrap-content; the wrapper, not the
                                                        // bare express view, goes into the container.
                                                        TTNativeAdView nativeAdView = new TTNativeAdView(activity);
                                                        nativeAdView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                                        nativeAdView.removeAllViews();
                                                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                                        nativeAdView.addView(expressView, params);
                                                        // With a null container the wrapper is built but
                                                        // never attached and onAdLoaded is not called,
                                                        // although success was already reported.
                                                        if (container != null) {
                                                            container.removeAllViews();
                                                            container.addView(nativeAdView);
                                                            if (nativeAdListener != null)
                                                                nativeAdListener.onAdLoaded();
                                                        }
                                                    } catch (Throwable e) {
                                                        // Any failure while building or attaching the views
                                                        // is turned into a request failure with the
                                                        // exception message.
                                                        if (adRequestCallback != null) {
                                                            XzAdError xzAdError = new XzAdError(XzAdError.XzErrorCode.GM_SDK_ERROR, "请求失败: [穿山甲GroMore信息流模板广告>请求成功,但是广告View加载过程中异常" + e.getMessage() + "]");
                                                            adBrige.adError = xzAdError;
                                                            adRequestCallback.requestFailed(adBrige);
                                                        }
                                                    }
                                                }
                                            }
                                    );
                                } else {
                                    // Reached when the rendered ad has no express view.
                                    if (adRequestCallback != null) {
                                        XzAdError xzAdError = new XzAdError(XzAdError.XzErrorCode.GM_SDK_ERROR, "请求失败: [穿山甲GroMore信息流模板广告>请求成功,但是广告View为空]");
                                        adBrige.adError = xzAdError;
                                        adRequestCallback.requestFailed(adBrige);
                                    }
                                }

                            }
                        });

                        //渲染完成后会回调onRenderSuccess或onRenderFail
                        gmNativeAd.render();

                    } else {
                        // Reached when the SDK returns a list whose first element is null.
                        if (adRequestCallback != null) {
                            XzAdError xzAdError = new XzAdError(XzAdError.XzErrorCode.GM_SDK_ERROR, "请求失败: [穿山甲GroMore信息流模板广告>请求成功,但是广告对象为空]");
                            adBrige.adError = xzAdError;
                            adRequestCallback.requestFailed(adBrige);
                        }
                    }
                }else {
                    // An empty ad list counts as a failure even though the load callback itself
                    // reported success.
                    if (adRequestCallback != null) {
                        XzAdError xzAdError = new XzAdError(XzAdError.XzErrorCode.GM_SDK_ERROR, "广告错误: [穿山甲GroMore信息流模板广告>广告请求成功codeId:" + adBean.getCodeId() + ",sdkError:广告返回数据为空]");
                        adBrige.adError = xzAdError;
                        adRequestCallback.requestFailed(adBrige);
                    }
                }
            }

            @Override
            public void onAdLoadedFail(AdError adError) {
                // Load failure carries the SDK code and message along with the code id.
                JkLogUtils.d("请求穿山甲GroMore信息流模板广告 onError: code=" + adError.code + ",msg=" + adError.message);
                if (adRequestCallback != null) {
                    XzAdError xzAdError = new XzAdError(XzAdError.XzErrorCode.GM_SDK_ERROR, "请求失败: [穿山甲GroMore信息流模板预加载广告>广告请求失败codeId:" + adBean.getCodeId() + ",sdkError:code=" + adError.code + ",msg=" + adError.message + "]");
                    adBrige.adError = xzAdError;
                    adRequestCallback.requestFailed(adBrige);
                }
            }
        });
    }


    /**
     * Dispatches video requests four ways: reward or full-screen by sourceType, each split into
     * preload and real-time by adSlot.isPreload(); every branch uses the config gate. sourceType
     * must be non-null here since equals is called on it, and any other value returns without a
     * callback.
     */
    @Override
    public void loadVideoAdx(AdBrige adBrige, IXzAdRequestCallback adRequestCallback) {
        if (!isUnionSDKInit(adBrige, adRequestCallback)) return;
        String sourceType = adBrige.sourceType;

        // "REWARDED_VIDEO" preloads store the ad for showPreloadVideoAdx; real-time requests load
        // and show immediately.
        if (sourceType.equals("REWARDED_VIDEO")) {
            // isPreload decides whether the ad is stored for a later show call or shown as soon as
            // it loads.
            if (adBrige.adSlot.isPreload()) {
                if (GMMediationAdSdk.configLoadSuccess()) {
                    reallyPreloadRewardVideoAd(adBrige, adRequestCallback);
                } else {
                    mGMSettingConfigCallback = new GMSettingConfigCallback() {
                        @Override
                        public void configLoad() {
                            reallyPreloadRewardVideoAd(adBrige, adRequestCallback);
                        }
                    };
                    GMMediationAdSdk.registerConfigCallback(mGMSettingConfigCallback);
                }
            } else {
                if (GMMediationAdSdk.configLoadSuccess()) {
                    reallyRequestRewardVideoAd(adBrige, adRequestCallback);
                } else {
                    mGMSettingConfigCallback = new GMSettingConfigCallback() {
                        @Override
                        public void configLoad() {
                            reallyRequestRewardVideoAd(adBrige, adRequestCallback);
                        }
                    };
                    GMMediationAdSdk.registerConfigCallback(mGMSettingConfigCallback);
                }
            }

        } else if (sourceType.equals("FULL_SCREEN_VIDEO")) {
            // "FULL_SCREEN_VIDEO" follows the same preload and real-time split, with the
            // full-screen workers.
            if (adBrige.adSlot.isPreload()) {
                if (GMMediationAdSdk.configLoadSuccess()) {
                    reallyRequestPreloadFullScreen(adBrige, adRequestCallback);
                } else {
                    mGMSettingConfigCallback = new GMSettingConfigCallback() {
                        @Override
                        public void configLoad() {
                            reallyRequestPreloadFullScreen(adBrige, adRequestCallback);
                        }
                    };
                    GMMediationAdSdk.registerConfigCallback(mGMSettingConfigCallback);
                }
            } else {
                if (GMMediationAdSdk.configLoadSuccess()) {
                    reallyRequestFullScreen(adBrige, adRequestCallback);
                } else {
                    mGMSettingConfigCallback = new GMSettingConfigCallback() {
                        @Override
                        public void configLoad() {
                            reallyRequestFullScreen(adBrige, adRequestCallback);
                        }
                    };
                    GMMediationAdSdk.registerConfigCallback(mGMSettingConfigCallback);
                }
            }
        }
    }

    /**
     * 普通全屏视频实时加载
     */
    private void reallyRequestFullScreen(AdBrige adBrige, IXzAdRequestCallback adRequestCallback) {
        // Portrait orientation (1), muted, volume 0 and download type 0; the preload worker builds
        // the same slot.
        GMAdSlotFullVideo fullAdSlot = new GMAdSlotFullVideo.Builder()
                .setOrientation(1)
                .setMuted(true) //true代表静音,false代表不静音
                .setVolume(0f)
                .setDownloadType(0)
                .build();

        // The previous real-time full-screen ad is destroyed before the field is reassigned.
        if (mGMFullVideoAd != null) {
            mGMFullVideoAd.destroy();
            mGMFullVideoAd = null;
        }
        final AdSourceBean.SourceInfoListBean adBean = adBrige.currentSourceInfoListBean;
        final Activity activity = (Activity) adBrige.context;
        mGMFullVideoAd = new GMFullVideoAd(activity, adBean.getCodeId());
        VideoAdListener videoAdListener = (VideoAdListener) adBrige.listener;

        // Show and click flags are per listener, so each real-time full-screen request reports one
        // show and one click at most, while the VideoAdListener gets every event.
        GMFullVideoAdListener gmFullVideoAdListener = new GMFullVideoAdListener() {

            boolean hasAdClick = false;
            boolean hasAdShow = false;

            // The log lines call methods on mGMFullVideoAd before the null check below, so they
            // rely on the field still holding an ad when the SDK fires the show callback.
            @Override
            public void onFullVideoAdShow() {
                JkLogUtils.d("请求穿山甲GroMore全屏视频广告 onFullVideoAdShow-getAdNetworkPlatformId: " + mGMFullVideoAd.getAdNetworkPlatformId());
                JkLogUtils.d("请求穿山甲GroMore全屏视频广告 onFullVideoAdShow-getAdNetworkRitId: " + mGMFullVideoAd.getAdNetworkRitId());
                JkLogUtils.d("请求穿山甲GroMore全屏视频广告 onFullVideoAdShow-getPreEcpm: " + mGMFullVideoAd.getPreEcpm());
                JkLogUtils.d("请求穿山甲GroMore全屏视频广告 onFullVideoAdShow: ");
                if (!hasAdShow) {
                    hasAdShow = true;
                    if (mGMFullVideoAd != null) {
                        adBean.getTarget().put("groMoreCodeId", adBean.getCodeId());
                        adBean.getTarget().put("groMoreRid", mGMFullVideoAd.getAdNetworkRitId());
                    }
                    XzAdReport.reportEvent(activity, "sdk_full_screen_video", adBean, 0, "ad_show", "广告展示: ");
                }
                if (videoAdListener != null) videoAdListener.onAdPresent();
            }

            @Override
            public void onFullVideoAdShowFail(AdError adError) {
                // A show failure is reported to the request callback, not to the VideoAdListener.
                JkLogUtils.d("请求穿山甲GroMore全屏视频广告 onFullVideoAdShowFail: ");
                XzAdError xzAdError = new XzAdError(XzAdError.XzErrorCode.GM_SDK_ERROR, "请求失败: [穿山甲GroMore全屏视频广告>广告展示失败codeId:" + adBean.getCodeId() + ",sdkError:code=" + adError.code + ",msg=" + adError.message + "]");
                if (adRequestCallback != null) {
                    adBrige.adError = xzAdError;
                    adRequestCallback.requestFailed(adBrige);
                }
            }

            // The first click stores the ids in the target map and sends the
            // "sdk_full_screen_video" click report.
            @Override
            public void onFullVideoAdClick() {
                JkLogUtils.d("请求穿山甲GroMore全屏视频广告 onFullVideoAdClick: ");
                if (!hasAdClick) {
                    hasAdClick = true;
                    if (mGMFullVideoAd != null) {
                        adBean.getTarget().put("groMoreCodeId", adBean.getCodeId());
                        adBean.getTarget().put("groMoreRid", mGMFullVideoAd.getAdNetworkRitId());
                    }
                    XzAdReport.reportEvent(activity, "sdk_full_screen_video", adBean, 0, "ad_click", "广告点击: ");
                }
                if (videoAdListener != null) videoAdListener.onAdClicked();
            }

            @Override
            public void onFullVideoAdClosed() {
                // Close forwards a model built from "GroMore", the app id and the code id.
                JkLogUtils.d("请求穿山甲GroMore全屏视频广告 onFullVideoAdClosed: ");
                if (videoAdListener != null)
                    videoAdListener.onAdClose(new XzAdCallbackModel("GroMore", adBean.getAppId(), adBean.getCodeId()));
            }

            @Override
            public void onVideoComplete() {
                //视频播放完成的回调
                JkLogUtils.d("请求穿山甲GroMore全屏视频广告 onVideoComplete: ");
                if (videoAdListener != null) videoAdListener.onVideoComplete();
            }

            @Override
            public void onVideoError() {
                // A playback error is reported as a request failure even though the ad had already
                // loaded successfully.
                JkLogUtils.d("请求穿山甲GroMore全屏视频广告 onVideoError: ");
                //视频播放失败的回调
                XzAdError xzAdError = new XzAdError(XzAdError.XzErrorCode.GM_SDK_ERROR, "请求失败: [穿山甲GroMore全屏视频广告>广告展示失败codeId:" + adBean.getCodeId() + ",sdkError: 视频出错onVideoError: ]");
                if (adRequestCallback != null) {
                    adBrige.adError = xzAdError;
                    adRequestCallback.requestFailed(adBrige);
                }
            }

            @Override
            public void onSkippedVideo() {
                // The skip callback is forwarded to the listener as onAdSkip.
                JkLogUtils.d("请求穿山甲GroMore全屏视频广告 onSkippedVideo: ");
                //用户跳过了所播放的视频内容
                if (videoAdListener != null) videoAdListener.onAdSkip();
            }

            @Override
            public void onRewardVerify(RewardItem rewardItem) {
                // Forwarded without inspecting rewardItem.
                JkLogUtils.d("请求穿山甲GroMore全屏视频广告 onRewardVerify: ");
                if (videoAdListener != null) videoAdListener.onRewardVerify();
            }

        };
        // The listener is set before loadAd so show events of this ad reach it.
        mGMFullVideoAd.setFullVideoAdListener(gmFullVideoAdListener);

        // Real-time load: success reports requestSuccess and onAdLoaded, then posts showFullAd to
        // the main thread.
        mGMFullVideoAd.loadAd(fullAdSlot, new GMFullVideoAdLoadCallback() {
            @Override
            public void onFullVideoAdLoad() {
                JkLogUtils.d("请求穿山甲GroMore全屏视频广告 onFullVideoAdLoad: ");
                // Success is reported before the show is attempted; a show that later fails
                // surfaces through onFullVideoAdShowFail or onVideoError.
                if (adRequestCallback != null) {
                    adRequestCallback.requestSuccess(adBrige);
                }
                if (videoAdListener != null) videoAdListener.onAdLoaded();
                // showFullAd needs the main thread; anything it throws is caught and dropped
                // inside the runnable.
                DefaultExecutorSupplier.getInstance().forMainThreadTasks().execute(
                        new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // The field is read when the runnable runs, so a later request
                                    // that destroyed and replaced it decides which ad is shown.
                                    if (mGMFullVideoAd != null) {
                                        mGMFullVideoAd.showFullAd(activity);
                                    }
                                } catch (Throwable e) {
                                }
                            }
                        }
                );
            }

            @Override
            public void onFullVideoCached() {
                // Caching completion only logs; the show was already posted from
                // onFullVideoAdLoad.
                JkLogUtils.d("请求穿山甲GroMore全屏视频广告 onFullVideoCached: ");
                //视频缓存成功的回调
            }

            @Override
            public void onFullVideoLoadFail(AdError adError) {
                // Load failure carries the SDK code and message and the code id.
                JkLogUtils.d("请求穿山甲GroMore全屏视频广告 onError: code=" + adError.code + ",msg=" + adError.message);
                if (adRequestCallback != null) {
                    XzAdError xzAdError = new XzAdError(XzAdError.XzErrorCode.GM_SDK_ERROR, "请求失败: [穿山甲GroMore全屏视频广告>广告请求失败codeId:" + adBean.getCodeId() + ",sdkError:code=" + adError.code + ",msg=" + adError.message + "]");
                    adBrige.adError = xzAdError;
                    adRequestCallback.requestFailed(adBrige);
                }
            }
        });
    }

    /**
     * 全屏视频预加载
     */
    private void reallyRequestPreloadFullScreen(AdBrige adBrige, IXzAdRequestCallback adRequestCallback) {
        // Preloads a full-screen video into a local ad object; no show listener is attached here,
        // showPreloadVideoAdx adds one when it takes the ad from the map.
        try {
            // Uses the same portrait, muted slot as the real-time path.
            final GMAdSlotFullVideo fullAdSlot = new GMAdSlotFullVideo.Builder()
                    .setOrientation(1)
                    .setMuted(true) //true代表静音,false代表不静音
                    .setVolume(0f)
                    .setDownloadType(0)
                    .build();
            final AdSourceBean.SourceInfoListBean adBean = adBrige.currentSourceInfoListBean;
            final Activity activity = (Activity) adBrige.context;
            final PreloadListener preloadListener = (PreloadListener) adBrige.listener;
            // Kept in a local variable rather than a field so several locations can preload at
            // once, each ad reaching the map only after its own load succeeds.
            final GMFullVideoAd gmFullVideoAd = new GMFullVideoAd(activity, adBean.getCodeId());
            GMFullVideoAdLoadCallback gmFullVideoAdLoadCallback = new GMFullVideoAdLoadCallback() {
                @Override
                public void onFullVideoAdLoad() {
                    //广告物料加载成功的回调
                    if (adRequestCallback != null) {
                        adRequestCallback.requestSuccess(adBrige);
                    }
                    // The map is recreated if it was ever set to null, so put below cannot hit a
                    // null map.
                    if (preloadGMFullVideoAdMap == null) {
                        preloadGMFullVideoAdMap = new HashMap<>();
                    }
                    // Stored under adSlot.getAdlocation(); a second preload for the same location
                    // replaces the first in the map.
                    preloadGMFullVideoAdMap.put(adBrige.adSlot.getAdlocation(), gmFullVideoAd);
                    if (preloadListener != null) {
                        preloadListener.preloadSuccess();
                    }
                }

                @Override
                public void onFullVideoCached() {
                    //视频缓存成功的回调
                }

                @Override
                public void onFullVideoLoadFail(AdError adError) {
                    // Load failure is reported with the SDK code and message; nothing is put in
                    // the map.
                    JkLogUtils.d("请求穿山甲GroMore全屏视频预加载广告 onError: code=" + adError.code + ",msg=" + adError.message);
                    if (adRequestCallback != null) {
                        XzAdError xzAdError = new XzAdError(XzAdError.XzErrorCode.GM_SDK_ERROR, "请求失败: [穿山甲GroMore全屏视频预加载广告>广告请求失败codeId:" + adBean.getCodeId() + ",sdkError:code=" + adError.code + ",msg=" + adError.message + "]");
                        adBrige.adError = xzAdError;
                        adRequestCallback.requestFailed(adBrige);
                    }
                }
            };
            gmFullVideoAd.loadAd(fullAdSlot, gmFullVideoAdLoadCallback);
        } catch (Throwable e) {
            // Synchronous failures, such as a non-Activity context or non-PreloadListener
            // listener, are caught and reported as request failures.
            if (adRequestCallback != null) {
                XzAdError xzAdError = new XzAdError(XzAdError.XzErrorCode.GM_SDK_ERROR, "请求失败: [穿山甲GroMore全屏视频预加载广告>广告请求失败codeId:" + e.getMessage() + "]");
                adBrige.adError = xzAdError;
                adRequestCallback.requestFailed(adBrige);
            }
        }
    }


    /**
     * 激励广告预加载
     */
    private void reallyPreloadRewardVideoAd(AdBrige adBrige, IXzAdRequestCallback adRequestCallback) {
        // Reward preload slot: muted, volume 0, portrait orientation, download type 0.
        GMAdSlotRewardVideo adSlotRewardVideo = new GMAdSlotRewardVideo.Builder()
                .setMuted(true)
                .setVolume(0f)
                .setOrientation(1)
                .setDownloadType(0)
                .build();
        try {
            final AdSourceBean.SourceInfoListBean currentSourceInfoListBean = adBrige.currentSourceInfoListBean;
            final PreloadListener preloadListener = (PreloadListener) adBrige.listener;
            final Activity activity = (Activity) adBrige.context;
            // Local reward ad; it goes into preloadGMRewardAdMap only after onRewardVideoAdLoad.
            final GMRewardAd preloadGMRewardAd = new GMRewardAd(activity, currentSourceInfoListBean.getCodeId());

            preloadGMRewardAd.loadAd(adSlotRewardVideo, new GMRewardedAdLoadCallback() {
                @Override
                public void onRewardVideoLoadFail(AdError adError) {
                    // Unlike the other paths, the SDK's own error code becomes the XzAdError code,
                    // and the third-party network's code and message are appended to the text.
                    XzAdError xzAdError = new XzAdError(adError.code, adError.message + " [thirdSdkErrorCode=" + adError.thirdSdkErrorCode + " thirdSdkErrorMessage" + adError.thirdSdkErrorMessage + "]");
                    JkLogUtils.e("请求GroMore预加载激励视频广告 onRewardVideoLoadFail " + xzAdError.toString());
                    if (adRequestCallback != null) {
                        adBrige.adError = xzAdError;
                        adRequestCallback.requestFailed(adBrige);
                    }
                }

                @Override
                public void onRewardVideoAdLoad() {
                    JkLogUtils.d("请求GroMore预加载激励视频广告 onRewardVideoAdLoad");

                    if (adRequestCallback != null) {
                        adRequestCallback.requestSuccess(adBrige);
                    }
                    // The map is recreated if null before storing, as in the full-screen preload.
                    if (preloadGMRewardAdMap == null) {
                        preloadGMRewardAdMap = new HashMap<>();
                    }
                    // Keyed by adSlot.getAdlocation(), the same key showPreloadVideoAdx looks up.
                    preloadGMRewardAdMap.put(adBrige.adSlot.getAdlocation(), preloadGMRewardAd);
                    if (preloadListener != null) {
                        preloadListener.preloadSuccess();
                    }
                }

                @Override
                public void onRewardVideoCached() {

                }
            });

        } catch (Throwable e) {
            // Exceptions thrown while setting up the preload are reported with XZ_SDK_ERROR rather
            // than GM_SDK_ERROR.
            XzAdError xzAdError = new XzAdError(XzAdError.XzErrorCode.XZ_SDK_ERROR, "reallyPreloadRewardVideoAd 异常：" + e.getMessage());
            if (adRequestCallback != null) {
                adBrige.adError = xzAdError;
                adRequestCallback.requestFailed(adBrige);
            }
        }
    }

    /**
     * 激励广告实时加载
     */
    private void reallyRequestRewardVideoAd(AdBrige adBrige, IXzAdRequestCallback adRequestCallback) {
        // adBrige.listener must be a VideoAdListener; the cast is unchecked here and a wrong type
        // throws to the caller.
        final AdSourceBean.SourceInfoListBean adBean = adBrige.currentSourceInfoListBean;
        VideoAdListener rewardVideoAdListener = (VideoAdListener) adBrige.listener;
        GMAdSlotRewardVideo adSlotRewardVideo = new GMAdSlotRewardVideo.Builder()
                .setMuted(true)//true代表静音,false代表不静音
                .setVolume(0f)
                .setDownloadType(0)
                .setOrientation(1)
                .build();
        final Activity activity = (Activity) adBrige.context;
        // Each call assigns a new reward ad to the shared field, which the listener and show
        // runnable below read.
        gmRewardAd = new GMRewardAd(activity, adBean.getCodeId());
        // Per-listener flags make each real-time reward request report one click and one show
        // event at most.
        GMRewardedAdListener gmRewardedAdListener = new GMRewardedAdListener() {
            boolean hasAdClick = false;
            @Override
            public void onRewardClick() {
                JkLogUtils.d("请求穿山甲GroMore激励视频广告 onRewardClick: ");
                if (!hasAdClick) {
                    hasAdClick = true;
                    if (gmRewardAd != null) {
                        adBean.getTarget().put("groMoreCodeId", adBean.getCodeId());
                        adBean.getTarget().put("groMoreRid", gmRewardAd.getAdNetworkRitId());
                    }
                    XzAdReport.reportEvent(activity, "sdk_rewarded_video", adBean, 0, "ad_click", "广告点击: ");
                }
                if (rewardVideoAdListener != null) rewardVideoAdListener.onAdClicked();
            }

            boolean hasAdShow = false;
            @Override
            public void onRewardedAdShow() {
                //视频广告展示回调
                JkLogUtils.d("请求穿山甲GroMore激励视频广告 onRewardedAdShow: ");
                if (!hasAdShow) {
                    hasAdShow = true;
                    if (gmRewardAd != null) {
                        adBean.getTarget().put("groMoreCodeId", adBean.getCodeId());
                        adBean.getTarget().put("groMoreRid", gmRewardAd.getAdNetworkRitId());
                    }
                    XzAdReport.reportEvent(activity, "sdk_rewarded_video", adBean, 0, "ad_show", "广告展示: ");
                }
                if (rewardVideoAdListener != null) rewardVideoAdListener.onAdPresent();
            }

            @Override
            public void onVideoComplete() {
                JkLogUtils.d("请求穿山甲GroMore激励视频广告 onVideoComplete: ");
                if (rewardVideoAdListener != null) rewardVideoAdListener.onVideoComplete();
            }

            @Override
            public void onVideoError() {
                JkLogUtils.d("请求穿山甲GroMore激励视频广告 onVideoError: ");
                // A playback error becomes a request failure carrying the code id.
                XzAdError xzAdError = new XzAdError(XzAdError.XzErrorCode.GM_SDK_ERROR, "请求失败: [穿山甲GroMore激励视频广告>广告加载失败codeId:" + adBean.getCodeId() + ",sdkError: 视频出错onVideoError: ]");
                if (adRequestCallback != null) {
                    adBrige.adError = xzAdError;
                    adRequestCallback.requestFailed(adBrige);
                }
            }

            @Override
            public void onRewardedAdClosed() {
                // The close model carries only the request id read from the source's target map;
                // String.valueOf turns a missing entry into the text "null".
                JkLogUtils.d("请求穿山甲GroMore激励视频广告 onRewardedAdClosed: ");
                //视频广告关闭回调
                if (rewardVideoAdListener != null) {
                    XzAdCallbackModel mAdCallback = new XzAdCallbackModel();
                    // Copies whatever the target map holds under "requestId" into the model's
                    // request id.
                    mAdCallback.setmRequestId(String.valueOf(adBean.getTarget().get("requestId")));

                    rewardVideoAdListener.onAdClose(mAdCallback);
                }
            }

            @Override
            public void onRewardVerify(RewardItem rewardItem) {
                //视频广告奖励回调
                JkLogUtils.d("请求穿山甲GroMore激励视频广告 onRewardVerify: ");
                if (rewardVideoAdListener != null) rewardVideoAdListener.onRewardVerify();
            }

            @Override
            public void onSkippedVideo() {
                JkLogUtils.d("请求穿山甲GroMore激励视频广告 onSkippedVideo: ");
                //用户跳过了所播放的视频内容
                if (rewardVideoAdListener != null) rewardVideoAdListener.onAdSkip();
            }

            @Override
            public void onRewardedAdShowFail(AdError adError) {
                //视频广告渲染失败
                XzAdError xzAdError = new XzAdError(XzAdError.XzErrorCode.GM_SDK_ERROR, "请求失败: [穿山甲GroMore激励视频广告>广告展示渲染失败codeId:" + adBean.getCodeId() + ",sdkError:code=" + adError.code + ",msg=" + adError.message + "]");
                // Show failure is logged with the full error text and then reported to the request
                // callback.
                JkLogUtils.d("请求穿山甲GroMore激励视频广告 onRewardedAdShowFail: " + xzAdError.toString());
                if (adRequestCallback != null) {
                    adBrige.adError = xzAdError;
                    adRequestCallback.requestFailed(adBrige);
                }
            }
        };
        // The listener is attached before loadAd so it sees the show that follows the load.
        gmRewardAd.setRewardAdListener(gmRewardedAdListener);

        //加载完成后直接展示广告
        gmRewardAd.loadAd(adSlotRewardVideo, new GMRewardedAdLoadCallback() {
            @Override
            public void onRewardVideoAdLoad() {
                JkLogUtils.d("请求穿山甲GroMore激励视频广告 onRewardVideoAdLoad: ");
                // Success is reported first, then the show is posted; unlike the full-screen path,
                // the VideoAdListener's onAdLoaded is not called here.
                if (adRequestCallback != null) {
                    adRequestCallback.requestSuccess(adBrige);
                }
                // showRewardAd runs on the main thread; anything it throws is caught and dropped
                // inside the runnable.
                DefaultExecutorSupplier.getInstance().forMainThreadTasks().execute(
                        new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (gmRewardAd != null) {
                                        gmRewardAd.showRewardAd(activity);
                                    }
                                } catch (Throwable e) {
                                }
                            }
                        }
                );
            }

            @Override
            public void onRewardVideoCached() {
                //视频缓存到本地的回调
                JkLogUtils.d("请求穿山甲GroMore激励视频广告 onRewardVideoCached: ");
            }

            // Load failure is logged and reported with the SDK code, message and code id.
            @Override
            public void onRewardVideoLoadFail(AdError adError) {
                //视频广告加载失败
                XzAdError xzAdError = new XzAdError(XzAdError.XzErrorCode.GM_SDK_ERROR, "请求失败: [穿山甲GroMore激励视频广告>广告请求失败codeId:" + adBean.getCodeId() + ",sdkError:code=" + adError.code + ",msg=" + adError.message + "]");
                JkLogUtils.d("请求穿山甲GroMore激励视频广告 onError: " + xzAdError.toString());
                if (adRequestCallback != null) {
                    adBrige.adError = xzAdError;
                    adRequestCallback.requestFailed(adBrige);
                }
            }
        });
    }


    /**
     * Dispatches interstitial requests by sourceType, "INTERSTITIAL" or "NEW_INTERSTITIAL", each
     * split into preload and real-time, all through the config gate; sourceType must be non-null
     * and other values do nothing.
     */
    @Override
    public void loadInterstitial(AdBrige adBrige, IXzAdRequestCallback adRequestCallback) {
        if (!isUnionSDKInit(adBrige, adRequestCallback)) return;
        String sourceType = adBrige.sourceType;
        // "INTERSTITIAL" uses GMInterstitialAd with a width and height taken from the source.
        if (sourceType.equals("INTERSTITIAL")) {
            // Preloads put the ad into preloadGMBaseAd; real-time requests show it once loaded.
            if (adBrige.adSlot.isPreload()) {
                if (GMMediationAdSdk.configLoadSuccess()) {
                    reallyRequestPreloadInterstitialAd(adBrige, adRequestCallback);
                } else {
                    mGMSettingConfigCallback = new GMSettingConfigCallback() {
                        @Override
                        public void configLoad() {
                            reallyRequestPreloadInterstitialAd(adBrige, adRequestCallback);
                        }
                    };
                    GMMediationAdSdk.registerConfigCallback(mGMSettingConfigCallback);
                }
            } else {
                if (GMMediationAdSdk.configLoadSuccess()) {
                    reallyRequestInterstitialAd(adBrige, adRequestCallback);
                } else {
                    mGMSettingConfigCallback = new GMSettingConfigCallback() {
                        @Override
                        public void configLoad() {
                            reallyRequestInterstitialAd(adBrige, adRequestCallback);
                        }
                    };
                    GMMediationAdSdk.registerConfigCallback(mGMSettingConfigCallback);
                }
            }

        } else if (sourceType.equals("NEW_INTERSTITIAL")) {
            if (adBrige.adSlot.isPreload()) {
                if (GMMediationAdSdk.configLoadSuccess()) {
                    reallyPreloadNewInterstitialAd(adBrige, adRequestCallback);
                } else {
                    mGMSettingConfigCallback = new GMSettingConfigCallback() {
                        @Override
                        public void configLoad() {
                            reallyPreloadNewInterstitialAd(adBrige, adRequestCallback);
                        }
                    };
                    GMMediationAdSdk.registerConfigCallback(mGMSettingConfigCallback);
                }
            } else {
                if (GMMediationAdSdk.configLoadSuccess()) {
                    reallyRequestNewInterstitialAd(adBrige, adRequestCallback);
                } else {
                    mGMSettingConfigCallback = new GMSettingConfigCallback() {
                        @Override
                        public void configLoad() {
                            reallyRequestNewInterstitialAd(adBrige, adRequestCallback);
                        }
                    };
                    GMMediationAdSdk.registerConfigCallback(mGMSettingConfigCallback);
                }
            }
        }
    }

    /**
     * 普通插屏广告预加载
     */
    private void reallyRequestPreloadInterstitialAd(AdBrige adBrige, IXzAdRequestCallback adRequestCallback) {
        // Preloads a classic interstitial into preloadGMBaseAd; the show listener is added only
        // when showPreloadInterstitial takes it out.
        final AdSourceBean.SourceInfoListBean adBean = adBrige.currentSourceInfoListBean;
        // A required size of -1 falls back to 320 wide and 480 high, per dimension: width -1 and
        // height 250 gives 320x250.
        int width = adBean.getRequireAdWidth() == -1 ? 320 : adBean.getRequireAdWidth();
        int height = adBean.getRequireAdHeight() == -1 ? 480 : adBean.getRequireAdHeight();
        GMAdSlotInterstitial adSlot = new GMAdSlotInterstitial.Builder()
                .setImageAdSize(width, height)
                .setDownloadType(0)
                .build();
        final PreloadListener preloadListener = (PreloadListener) adBrige.listener;
        final Activity activity = (Activity) adBrige.context;
        // Local ad object, so it reaches the shared map only if loading succeeds.
        final GMInterstitialAd preloadGMInterstitialAd = new GMInterstitialAd(activity, adBean.getCodeId());
        preloadGMInterstitialAd.loadAd(adSlot, new GMInterstitialAdLoadCallback() {
            @Override
            public void onInterstitialLoadFail(final AdError adError) {
                JkLogUtils.d("请求穿山甲GroMore插屏广告 onError: code=" + adError.code + ",msg=" + adError.message);
                if (adRequestCallback != null) {
                    XzAdError xzAdError = new XzAdError(XzAdError.XzErrorCode.GM_SDK_ERROR, "请求失败: [穿山甲GroMore插屏广告>广告请求失败codeId:" + adBean.getCodeId() + ",sdkError:code=" + adError.code + ",msg=" + adError.message + "]");
                    adBrige.adError = xzAdError;
                    adRequestCallback.requestFailed(adBrige);
                }
            }

            @Override
            public void onInterstitialLoad() {
                // The map is recreated if null before storing.
                if (preloadGMBaseAd == null) {
                    preloadGMBaseAd = new HashMap<>();
                }
                // Stored under the source bean's getAdLocationCode(), while
                // showPreloadInterstitial looks entries up by adSlot.getAdlocation().
                preloadGMBaseAd.put(adBean.getAdLocationCode(), preloadGMInterstitialAd);
                if (adRequestCallback != null) {
                    adRequestCallback.requestSuccess(adBrige);
                }
                if (preloadListener != null) {
                    preloadListener.preloadSuccess();
                }
            }
        });

    }

    /**
     * 普通插屏广告实时加载
     */
    private void reallyRequestInterstitialAd(AdBrige adBrige, IXzAdRequestCallback adRequestCallback) {
        // The whole setup runs inside try so casts or SDK calls that throw become request
        // failures.
        try {
            final AdSourceBean.SourceInfoListBean adBean = adBrige.currentSourceInfoListBean;
            int width = adBean.getRequireAdWidth() == -1 ? 320 : adBean.getRequireAdWidth();
            int height = adBean.getRequireAdHeight() == -1 ? 480 : adBean.getRequireAdHeight();
            GMAdSlotInterstitial adSlot = new GMAdSlotInterstitial.Builder()
                    .setImageAdSize(width, height)
                    .setDownloadType(0)
                    .build();
            //先销毁上一个实例再重新创建
            if (mGMInterstitialAd != null) {
                // The previous real-time interstitial is destroyed before a new one is created.
                mGMInterstitialAd.destroy();
                mGMInterstitialAd = null;
            }
            // adBrige.listener must be an InterstitialAdListener; a wrong type is caught by the
            // surrounding try.
            final InterstitialAdListener interstitialAdListener = (InterstitialAdListener) adBrige.listener;
            final Activity activity = (Activity) adBrige.context;
            mGMInterstitialAd = new GMInterstitialAd(activity, adBean.getCodeId());
            // Per-listener flags keep the click and show reports to one each per request.
            GMInterstitialAdListener gmInterstitialAdListener = new GMInterstitialAdListener() {

                boolean hasAdClick = false;
                @Override
                public void onInterstitialAdClick() {
                    JkLogUtils.d("请求穿山甲GroMore插屏广告 onAdClick: ");
                    if (!hasAdClick) {
                        hasAdClick = true;
                        if (mGMInterstitialAd != null) {
                            adBean.getTarget().put("groMoreCodeId", adBean.getCodeId());
                            adBean.getTarget().put("groMoreRid", mGMInterstitialAd.getAdNetworkRitId());
                        }
                        XzAdReport.reportEvent(activity, "sdk_interstitial", adBean, 0, "ad_click", "广告点击: ");
                    }
                    if (interstitialAdListener != null) interstitialAdListener.onAdClicked();
                }

                @Override
                public void onInterstitialClosed() {
                    JkLogUtils.d("请求穿山甲GroMore插屏广告 onAdClose: ");
                    //插屏广告关闭时回调
                    if (interstitialAdListener != null)
                        interstitialAdListener.onAdClose(new XzAdCallbackModel("GroMore", adBean.getAppId(), adBean.getCodeId()));
                }

                @Override
                public void onAdOpened() {
                    // Only logged; the listener is not notified.
                    JkLogUtils.d("请求穿山甲GroMore插屏广告 onAdOpened: ");
                }

                boolean hasAdShow = false;
                @Override
                public void onInterstitialShow() {
                    JkLogUtils.d("请求穿山甲GroMore插屏广告 onAdShow-getAdNetworkPlatformId: " + mGMInterstitialAd.getAdNetworkPlatformId());
                    JkLogUtils.d("请求穿山甲GroMore插屏广告 onAdShow-getAdNetworkRitId: " + mGMInterstitialAd.getAdNetworkRitId());
                    JkLogUtils.d("请求穿山甲GroMore插屏广告 onAdShow-getPreEcpm: " + mGMInterstitialAd.getPreEcpm());
                    JkLogUtils.d("请求穿山甲GroMore插屏广告 onAdShow: ");
                    if (!hasAdShow) {
                        hasAdShow = true;
                        if (mGMInterstitialAd != null) {
                            adBean.getTarget().put("groMoreCodeId", adBean.getCodeId());
                            adBean.getTarget().put("groMoreRid", mGMInterstitialAd.getAdNetworkRitId());
                        }
                        XzAdReport.reportEvent(activity, "sdk_interstitial", adBean, 0, "ad_show", "广告展示: ");
                    }
                    if (interstitialAdListener != null) interstitialAdListener.onAdPresent();
                }

                @Override
                public void onInterstitialShowFail(AdError adError) {
                    // Show failure becomes a request failure with the SDK error's toString text.
                    JkLogUtils.d("请求穿山甲GroMore插屏广告 onInterstitialShowFail: ");
                    XzAdError xzAdError = new XzAdError(XzAdError.XzErrorCode.GM_SDK_ERROR, "广告错误: [穿山甲GroMore插屏广告>广告请求成功,但是广告渲染失败" + adError.toString() + "]");
                    if (adRequestCallback != null) {
                        adBrige.adError = xzAdError;
                        adRequestCallback.requestFailed(adBrige);
                    }
                }

                @Override
                public void onAdLeftApplication() {
                    JkLogUtils.d("请求穿山甲GroMore插屏广告 onAdLeftApplication: ");
                    //插屏广告点击离开应用时回调
                }
            };
            // Attached before loadAd so the show started from the load callback reaches it.
            mGMInterstitialAd.setAdInterstitialListener(gmInterstitialAdListener);
            //广告加载结果在onInterstitialLoad或onInterstitialLoadFail中回调
            mGMInterstitialAd.loadAd(adSlot, new GMInterstitialAdLoadCallback() {
                // Load failure is reported with the SDK code, message and code id.
                @Override
                public void onInterstitialLoadFail(AdError adError) {
                    JkLogUtils.d("请求穿山甲GroMore插屏广告 onError: code=" + adError.code + ",msg=" + adError.message);
                    //插屏广告加载失败回调
                    XzAdError error = new XzAdError(XzAdError.XzErrorCode.GM_SDK_ERROR, "请求失败: [穿山甲GroMore插屏广告>广告请求失败codeId:" + adBean.getCodeId() + ",sdkError:code=" + adError.code + ",msg=" + adError.message + "]");
                    if (adRequestCallback != null) {
                        adBrige.adError = error;
                        adRequestCallback.requestFailed(adBrige);
                    }
                }

                @Override
                public void onInterstitialLoad() {
                    //插屏广告加载成功
                    if (adRequestCallback != null) {
                        // Success and onAdLoaded are reported before the show is posted to the
                        // main thread.
                        adRequestCallback.requestSuccess(adBrige);
                    }
                    if (interstitialAdListener != null) interstitialAdListener.onAdLoaded();
                    // The runnable reads mGMInterstitialAd when it runs and, unlike the video
                    // paths, does not catch what showAd throws.
                    DefaultExecutorSupplier.getInstance().forMainThreadTasks().execute(
                            new Runnable() {
                                @Override
                                public void run() {
                                    mGMInterstitialAd.showAd(activity);
                                }
                            }
                    );

                }


            });
        } catch (Throwable e) {
            // Covers synchronous failures during setup; asynchronous ones come through the
            // callbacks above.
            JkLogUtils.d("请求穿山甲GroMore插屏广告 异常: " + e.getMessage());
            if (adRequestCallback != null) {
                XzAdError xzAdError = new XzAdError(XzAdError.XzErrorCode.GM_SDK_ERROR, "请求失败: [穿山甲GroMore插屏广告>广告请求失败 异常:" + e.getMessage() + "]");
                adBrige.adError = xzAdError;
                adRequestCallback.requestFailed(adBrige);
            }
        }


    }

    /**
     * 新插屏广告预加载
     */
    private void reallyPreloadNewInterstitialAd(AdBrige adBrige, IXzAdRequestCallback adRequestCallback) {
        // Interstitial-full slot: 600x600 image, volume 0.5, plus network-specific slot options
        // built from GMAdOptionUtil.
        GMAdSlotInterstitialFull adSlotInterFull = new GMAdSlotInterstitialFull.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setImageAdSize(600, 600)
                .setVolume(0.5f)
                .build();
        final AdSourceBean.SourceInfoListBean adBean = adBrige.currentSourceInfoListBean;
        final PreloadListener listener = (PreloadListener) adBrige.listener;
        // Runs only when the context is an Activity; any other context returns without reporting
        // success or failure.
        if (adBrige.context instanceof Activity) {
            final Activity activity = (Activity) adBrige.context;
            // Local ad object, stored in preloadGMBaseAd only after a successful load.
            final GMInterstitialFullAd mPreloadGMInterstitialFullAd = new GMInterstitialFullAd(activity, adBean.getCodeId());
            mPreloadGMInterstitialFullAd.loadAd(adSlotInterFull, new GMInterstitialFullAdLoadCallback() {
                @Override
                public void onInterstitialFullLoadFail(AdError adError) {
                    JkLogUtils.d("请求穿山甲GroMore插屏广告 onInterstitialShowFail: ");
                    XzAdError error = new XzAdError(XzAdError.XzErrorCode.GM_SDK_ERROR, "广告错误: [穿山甲GroMore插屏广告>广告请求成功,但是广告渲染失败" + adError.toString() + "]");
                    // A load failure here is also sent as an "ad_error" report under
                    // "sdk_interstitial" before the request callback is told.
                    XzAdReport.reportEvent(activity,"sdk_interstitial",adBean,0, "ad_error",error.toString());
                    if (adRequestCallback != null) {
                        adBrige.adError = error;
                        adRequestCallback.requestFailed(adBrige);
                    }
                }

                @Override
                public void onInterstitialFullAdLoad() {
                    // Stored under adSlot.getAdlocation(), the key showPreloadInterstitial uses;
                    // the map itself is not null-checked on this path.
                    preloadGMBaseAd.put(adBrige.adSlot.getAdlocation(), mPreloadGMInterstitialFullAd);
                    if (adRequestCallback != null) {
                        adRequestCallback.requestSuccess(adBrige);
                    }
                    if (listener != null) {
                        listener.preloadSuccess();
                    }
                }

                @Override
                public void onInterstitialFullCached() {

                }
            });
        }

    }

    /**
     * 新插屏广告实时加载
     */
    private void reallyRequestNewInterstitialAd(AdBrige adBrige, IXzAdRequestCallback adRequestCallback) {
        // Same slot settings as the interstitial-full preload.
        GMAdSlotInterstitialFull adSlotInterFull = new GMAdSlotInterstitialFull.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setImageAdSize(600, 600)
                .setVolume(0.5f)
                .build();

        final AdSourceBean.SourceInfoListBean adBean = adBrige.currentSourceInfoListBean;
        final InterstitialAdListener interstitialAdListener = (InterstitialAdListener) adBrige.listener;
        final Activity activity = (Activity) adBrige.context;
        // The previous interstitial-full ad is destroyed before the field is reassigned.
        if (gmInterstitialFullAd != null) {
            gmInterstitialFullAd.destroy();
            gmInterstitialFullAd = null;
        }
        // The new ad is stored in the field, which the load callback and show listener below read.
        gmInterstitialFullAd = new GMInterstitialFullAd(activity, adBean.getCodeId());
        gmInterstitialFullAd.loadAd(adSlotInterFull, new GMInterstitialFullAdLoadCallback() {
            // The click and show flags live on the load callback, and the show listener created
            // inside it shares them, so one request reports each event once.
            boolean hasAdClick = false;
            boolean hasAdShow = false;

            @Override
            public void onInterstitialFullLoadFail(AdError adError) {
                JkLogUtils.d("请求穿山甲GroMore插屏广告 onInterstitialShowFail: ");
                XzAdError error = new XzAdError(XzAdError.XzErrorCode.GM_SDK_ERROR, "广告错误: [穿山甲GroMore插屏广告>广告请求成功,但是广告渲染失败" + adError.toString() + "]");
                XzAdReport.reportEvent(activity,"sdk_interstitial",adBean,0, "ad_error",error.toString());
                if (adRequestCallback != null) {
                    adBrige.adError = error;
                    adRequestCallback.requestFailed(adBrige);
                }
            }

            @Override
            public void onInterstitialFullAdLoad() {
                // Success and onAdLoaded are reported first; then, only if the ad reports ready,
                // the show listener is attached and the show is posted, otherwise nothing further
                // happens.
                if (adRequestCallback != null) {
                    adRequestCallback.requestSuccess(adBrige);
                }
                if (interstitialAdListener != null) interstitialAdListener.onAdLoaded();
                //展示前先判断isReady
                if (gmInterstitialFullAd.isReady()) {
                    // Unlike the classic interstitial, the show listener is attached after the
                    // load completes, just before the show.
                    gmInterstitialFullAd.setAdInterstitialFullListener(new GMInterstitialFullAdListener() {

                        @Override
                        public void onInterstitialFullClick() {
                            //插屏广告点击回调
                            if (!hasAdClick) {
                                hasAdClick = true;
                                // The first click stores the code id and the network rit id before
                                // the "sdk_interstitial" click report.
                                if (gmInterstitialFullAd != null) {
                                    adBean.getTarget().put("groMoreCodeId", adBean.getCodeId());
                                    adBean.getTarget().put("groMoreRid", gmInterstitialFullAd.getAdNetworkRitId());
                                }
                                XzAdReport.reportEvent(activity, "sdk_interstitial", adBean, 0, "ad_click", "广告点击: ");
                            }
                            if (interstitialAdListener != null)
                                interstitialAdListener.onAdClicked();
                        }

                        @Override
                        public void onInterstitialFullShow() {
                            //插屏广告展示回调
                            if (!hasAdShow) {
                                hasAdShow = true;
                                if (gmInterstitialFullAd != null) {
                                    adBean.getTarget().put("groMoreCodeId", adBean.getCodeId());
                                    adBean.getTarget().put("groMoreRid", gmInterstitialFullAd.getAdNetworkRitId());
                                }
                                XzAdReport.reportEvent(activity, "sdk_interstitial", adBean, 0, "ad_show", "广告展示: ");
                            }
                            if (interstitialAdListener != null)
                                interstitialAdListener.onAdPresent();
                        }

                        @Override
                        public void onInterstitialFullShowFail(AdError adError) {
                            // Show failure is reported as a request failure rather than through
                            // the InterstitialAdListener.
                            JkLogUtils.d("请求穿山甲GroMore插屏广告 onError: code=" + adError.code + ",msg=" + adError.message);
                            //插屏广告展示错误回调
                            if (adRequestCallback != null) {
                                XzAdError error = new XzAdError(XzAdError.XzErrorCode.GM_SDK_ERROR, "请求失败: [穿山甲GroMore插屏广告>广告渲染失败codeId:" + adBean.getCodeId() + ",sdkError:code=" + adError.code + ",msg=" + adError.message + "]");
                                adBrige.adError = error;
                                adRequestCallback.requestFailed(adBrige);
                            }
                        }

                        @Override
                        public void onInterstitialFullClosed() {
                            //插屏广告关闭时回调
                            if (interstitialAdListener != null){
                                // The close model carries only the request id from the target map,
                                // "null" when the entry is absent.
                                XzAdCallbackModel mAdCallback = new XzAdCallbackModel();
                                mAdCallback.setmRequestId(String.valueOf(adBean.getTarget().get("requestId")));

                                interstitialAdListener.onAdClose(mAdCallback);
                            }
                        }

                        @Override
                        public void onVideoError() {
                            //插屏广告视频出错回调
                            JkLogUtils.d("请求穿山甲GroMore插屏广告 onVideoError: ");
                            // A video error during the show becomes a request failure with a fixed
                            // message.
                            if (adRequestCallback != null) {
                                XzAdError error = new XzAdError(XzAdError.XzErrorCode.GM_SDK_ERROR, "请求失败: [穿山甲GroMore插屏广告>广告渲染失败codeId: onVideoError]");
                                adBrige.adError = error;
                                adRequestCallback.requestFailed(adBrige);
                            }
                        }

                        @Override
                        public void onVideoComplete() {
                            //插屏广告视频播放完成回调
                        }

                        @Override
                        public void onRewardVerify(RewardItem rewardItem) {}

                        @Override
                        public void onSkippedVideo() {
                            //插屏广告视频跳过回调
                            if (interstitialAdListener != null)
                                interstitialAdListener.onAdSkip();
                        }

                        @Override
                        public void onAdLeftApplication() {
                            //插屏广告点击离开应用时回调
                        }

                        @Override
                        public void onAdOpened() {
                        }
                    });

                    // showAd runs on the main thread via the field, without a try around it.
                    DefaultExecutorSupplier.getInstance().forMainThreadTasks().execute(
                            new Runnable() {
                                @Override
                                public void run() {
                                    gmInterstitialFullAd.showAd(activity);
                                }
                            }
                    );
                }

            }

            @Override
            public void onInterstitialFullCached() {

            }
        });
    }

    /**
     * Shows a preloaded video for adSlot.getAdlocation(): the reward map is checked first, then
     * the full-screen map; the ad is removed from its map after the show starts, and a missing
     * entry or any exception goes to the VideoAdListener's onAdFailed.
     */
    @Override
    public void showPreloadVideoAdx(AdBrige adBrige) {
        // The location key must match the one used when the preload was stored,
        // adSlot.getAdlocation().
        String adLoaction = adBrige.adSlot.getAdlocation();
        final VideoAdListener videoAdListener = (VideoAdListener) adBrige.listener;
        try {
            JkLogUtils.e("showPreloadVideoAdx " + adLoaction);
            //有预加载激励视频广告
            if (preloadGMRewardAdMap.containsKey(adLoaction)) {
                // When both maps hold an ad for the same location, the reward ad is shown and the
                // full-screen one stays in its map.
                final GMRewardAd gmRewardAd = preloadGMRewardAdMap.get(adBrige.adSlot.getAdlocation());
                //缓存后展示
                final AdSourceBean.SourceInfoListBean adBean = adBrige.currentSourceInfoListBean;
                final Activity activity = (Activity) adBrige.context;
                // Listener attached at show time because preloaded reward ads were loaded without
                // one; its flags keep click and show reports to one each.
                GMRewardedAdListener gmRewardedAdListener = new GMRewardedAdListener() {

                    boolean hasAdClick = false;
                    @Override
                    public void onRewardClick() {
                        JkLogUtils.d("请求穿山甲GroMore激励视频广告 onRewardClick: ");
                        if (!hasAdClick) {
                            hasAdClick = true;
                            if (gmRewardAd != null) {
                                adBean.getTarget().put("groMoreCodeId", adBean.getCodeId());
                                adBean.getTarget().put("groMoreRid", gmRewardAd.getAdNetworkRitId());
                            }

                            XzAdReport.reportEvent(activity, "sdk_rewarded_video", adBean, 0, "ad_click", "广告点击: ");
                        }
                        if (videoAdListener != null) videoAdListener.onAdClicked();
                    }

                    boolean hasAdShow = false;
                    @Override
                    public void onRewardedAdShow() {
                        //视频广告展示回调 开始播放视频
                        JkLogUtils.d("请求穿山甲GroMore激励视频广告 onRewardedAdShow: ");
                        if (!hasAdShow) {
                            hasAdShow = true;
                            if (gmRewardAd != null) {
                                adBean.getTarget().put("groMoreCodeId", adBean.getCodeId());
                                adBean.getTarget().put("groMoreRid", gmRewardAd.getAdNetworkRitId());
                            }
                            XzAdReport.reportEvent(activity, "sdk_rewarded_video", adBean, 0, "ad_show", "广告展示: ");
                        }
                        if (videoAdListener != null) videoAdListener.onAdPresent();
                    }

                    @Override
                    public void onVideoComplete() {
                        //视频播放完成回调
                        JkLogUtils.d("请求穿山甲GroMore激励视频广告 onVideoComplete: ");
                        if (videoAdListener != null)
                            videoAdListener.onVideoComplete();
                    }

                    @Override
                    public void onVideoError() {
                        //视频播放中的错误回调
                        JkLogUtils.d("请求穿山甲GroMore激励视频广告 onVideoError: ");
                        // Playback errors here are only reported as an "ad_error" event; the
                        // VideoAdListener is not notified.
                        XzAdError xzAdError = new XzAdError(XzAdError.XzErrorCode.GM_SDK_ERROR, "请求失败: [穿山甲GroMore激励视频广告>广告加载失败codeId:" + adBean.getCodeId() + ",sdkError: 视频出错onVideoError: ]");
                        XzAdReport.reportEvent(activity, "sdk_rewarded_video", adBean, 0, "ad_error", xzAdError.toString());
                    }

                    @Override
                    public void onRewardedAdClosed() {
                        JkLogUtils.d("请求穿山甲GroMore激励视频广告 onRewardedAdClosed: ");
                        //视频广告关闭回调
                        if (videoAdListener != null) {
                            // The close model carries only the request id from the target map.
                            XzAdCallbackModel mAdCallback = new XzAdCallbackModel();
                            mAdCallback.setmRequestId(String.valueOf(adBean.getTarget().get("requestId")));

                            videoAdListener.onAdClose(mAdCallback);
                        }
                    }

                    @Override
                    public void onRewardVerify(RewardItem rewardItem) {
                        //视频广告奖励回调
                        JkLogUtils.d("请求穿山甲GroMore激励视频广告 onRewardVerify: ");
                        if (videoAdListener != null)
                            videoAdListener.onRewardVerify();
                    }

                    @Override
                    public void onSkippedVideo() {
                        JkLogUtils.d("请求穿山甲GroMore激励视频广告 onSkippedVideo: ");
                        //用户跳过了所播放的视频内容
                        if (videoAdListener != null)
                            videoAdListener.onAdSkip();
                    }

                    @Override
                    public void onRewardedAdShowFail(AdError adError) {
                        //视频广告渲染失败
                        XzAdError xzAdError = new XzAdError(XzAdError.XzErrorCode.GM_SDK_ERROR, "请求失败: [穿山甲GroMore激励视频广告>广告展示渲染失败codeId:" + adBean.getCodeId() + ",sdkError:code=" + adError.code + ",msg=" + adError.message + "]");
                        // Show failures here are logged and reported as an event only; the
                        // listener is not told.
                        JkLogUtils.d("请求穿山甲GroMore激励视频广告 onRewardedAdShowFail: " + xzAdError.toString());
                        XzAdReport.reportEvent(activity, "sdk_rewarded_video", adBean, 0, "ad_error", xzAdError.toString());
                    }
                };
                // The listener must be attached before showRewardAd so the show callbacks reach
                // it.
                gmRewardAd.setRewardAdListener(gmRewardedAdListener);
                // Shown directly on the calling thread, unlike the full-screen branch which posts
                // to the main thread.
                gmRewardAd.showRewardAd(activity);
                // Removed after showing, so each preloaded reward ad is shown at most once.
                preloadGMRewardAdMap.remove(adLoaction);
            } else if (preloadGMFullVideoAdMap.containsKey(adLoaction)) {
                //有预加载全屏视频广告
                final GMFullVideoAd gmFullVideoAd = preloadGMFullVideoAdMap.get(adLoaction);
                //缓存后展示
                final AdSourceBean.SourceInfoListBean adBean = adBrige.currentSourceInfoListBean;
                // adBrige.context must be an Activity; a wrong type is caught below and reported
                // through onAdFailed.
                final Activity activity = (Activity) adBrige.context;
                // Show-time listener for the preloaded full-screen ad; unlike the reward branch,
                // show failures and video errors also reach the VideoAdListener's onAdFailed.
                GMFullVideoAdListener gmFullVideoAdListener = new GMFullVideoAdListener() {

                    boolean hasAdShow = false;
                    @Override
                    public void onFullVideoAdShow() {
                        JkLogUtils.d("请求穿山甲GroMore全屏视频预加载广告 onFullVideoAdShow: ");
                        if (!hasAdShow) {
                            hasAdShow = true;
                            if (gmFullVideoAd != null) {
                                adBean.getTarget().put("groMoreCodeId", adBean.getCodeId());
                                adBean.getTarget().put("groMoreRid", gmFullVideoAd.getAdNetworkRitId());
                            }
                            // This reportEvent overload takes the event name and a boolean instead
                            // of the Activity.
                            XzAdReport.reportEvent("sdk_full_screen_video", true, adBean, 0, "ad_show", "广告展示: ");
                        }
                        if (videoAdListener != null) videoAdListener.onAdPresent();
                    }

                    @Override
                    public void onFullVideoAdShowFail(AdError adError) {
                        JkLogUtils.d("请求穿山甲GroMore全屏视频预加载广告 onFullVideoAdShowFail: ");
                        XzAdError xzAdError = new XzAdError(XzAdError.XzErrorCode.GM_SDK_ERROR, "请求失败: [穿山甲GroMore全屏视频广告>广告展示失败codeId:" + adBean.getCodeId() + ",sdkError:code=" + adError.code + ",msg=" + adError.message + "]");
                        XzAdReport.reportEvent("sdk_full_screen_video", true, adBean, 0, "ad_error", xzAdError.toString());
                        // Show failure is both reported as an event and passed to the listener.
                        if (videoAdListener != null) videoAdListener.onAdFailed(xzAdError);
                    }

                    boolean hasAdClick = false;
                    @Override
                    public void onFullVideoAdClick() {
                        JkLogUtils.d("请求穿山甲GroMore全屏视频预加载广告 onFullVideoAdClick: ");
                        if (!hasAdClick) {
                            hasAdClick = true;
                            if (gmFullVideoAd != null) {
                                adBean.getTarget().put("groMoreCodeId", adBean.getCodeId());
                                adBean.getTarget().put("groMoreRid", gmFullVideoAd.getAdNetworkRitId());
                            }
                            XzAdReport.reportEvent("sdk_full_screen_video", true, adBean, 0, "ad_click", "广告点击: ");
                        }
                        if (videoAdListener != null) videoAdListener.onAdClicked();
                    }

                    @Override
                    public void onFullVideoAdClosed() {
                        JkLogUtils.d("请求穿山甲GroMore全屏视频预加载广告 onFullVideoAdClosed: ");
                        if (videoAdListener != null)
                            videoAdListener.onAdClose(new XzAdCallbackModel("GroMore", adBean.getAppId(), adBean.getCodeId()));
                    }

                    @Override
                    public void onVideoComplete() {
                        JkLogUtils.d("请求穿山甲GroMore全屏视频预加载广告 onVideoComplete: ");
                        if (videoAdListener != null) videoAdListener.onVideoComplete();
                    }

                    @Override
                    public void onVideoError() {
                        JkLogUtils.d("请求穿山甲GroMore全屏视频预加载广告 onVideoError: ");
                        XzAdError xzAdError = new XzAdError(XzAdError.XzErrorCode.GM_SDK_ERROR, "请求失败: [穿山甲GroMore全屏视频广告>广告展示失败codeId:" + adBean.getCodeId() + ",sdkError: 视频出错onVideoError: ]");
                        XzAdReport.reportEvent("sdk_full_screen_video", true, adBean, 0, "ad_error", xzAdError.toString());
                        if (videoAdListener != null) videoAdListener.onAdFailed(xzAdError);
                    }

                    @Override
                    public void onSkippedVideo() {
                        JkLogUtils.d("请求穿山甲GroMore全屏视频广告 onSkippedVideo: ");
                        if (videoAdListener != null) videoAdListener.onAdSkip();
                    }

                    @Override
                    public void onRewardVerify(RewardItem rewardItem) {
                        if (videoAdListener != null) videoAdListener.onRewardVerify();
                    }
                };
                // Listener attached before the show is posted.
                gmFullVideoAd.setFullVideoAdListener(gmFullVideoAdListener);
                // The show runs later on the main thread and is not wrapped in a try, so a throw
                // there does not reach the catch of this method.
                DefaultExecutorSupplier.getInstance().forMainThreadTasks().execute(
                        new Runnable() {
                            @Override
                            public void run() {
                                gmFullVideoAd.showFullAd(activity);
                            }
                        }
                );
                // Removed right after posting, before the show has necessarily run, so a second
                // call for the same location finds no ad.
                preloadGMFullVideoAdMap.remove(adLoaction);
            } else {
                // Neither map holds an ad for this location, which is reported to the listener as
                // a failure.
                JkLogUtils.d("请求穿山甲GroMore预加载全屏视频广告 失败: 全屏视频预加载广告数据为空");
                if (videoAdListener != null) {
                    videoAdListener.onAdFailed(new XzAdError(XzAdError.XzErrorCode.GM_SDK_ERROR, "广告错误: [穿山甲GroMore全屏视频预加载广告>预加载的全屏广告数据为空mGMPreloadFullVideoAd=null]"));
                }
            }
        } catch (Throwable e) {
            // Any exception while looking up or showing is passed to onAdFailed with its message.
            JkLogUtils.d("GroMore展示预加载视频广告失败" + e.getMessage());
            if (videoAdListener != null) {
                videoAdListener.onAdFailed(new XzAdError(XzAdError.XzErrorCode.GM_SDK_ERROR, "广告错误: [GroMore展示预加载视频广告失败]" + e.getMessage()));
            }
        }
    }

    /**
     * Shows a preloaded interstitial for adSlot.getAdlocation(), choosing the interstitial-full or
     * classic path by the stored object's type; a missing entry reports onAdFailed, and an entry
     * of neither type is left in the map with nothing reported.
     */
    @Override
    public void showPreloadInterstitial(AdBrige adBrige) {
        final Activity activity = (Activity) adBrige.context;
        final InterstitialAdListener listener = (InterstitialAdListener) adBrige.listener;
        final AdSourceBean.SourceInfoListBean adBean = adBrige.currentSourceInfoListBean;
        // Must match the key used when the preload was stored.
        String adLocationCode = adBrige.adSlot.getAdlocation();
        // containsKey is used rather than a null check on get, so an entry is recognised even if
        // its stored value is null.
        if (preloadGMBaseAd.containsKey(adLocationCode)) {
            Object obj = preloadGMBaseAd.get(adLocationCode);
            // Interstitial-full ads come from reallyPreloadNewInterstitialAd.
            if (obj instanceof GMInterstitialFullAd) {
                //插全屏广告
                final GMInterstitialFullAd gmInterstitialFullAd = (GMInterstitialFullAd) obj;
                if (gmInterstitialFullAd == null) {
                    if (listener != null) {
                        listener.onAdFailed(new XzAdError(XzAdError.XzErrorCode.XZ_SDK_ERROR, "预加载GroMore插全屏广告为空"));
                    }
                    return;
                }

                //展示前先判断isReady
                if (gmInterstitialFullAd.isReady()) {
                    // The show listener is attached only when the ad reports ready; otherwise the
                    // listener is told the ad is not ready.
                    gmInterstitialFullAd.setAdInterstitialFullListener(new GMInterstitialFullAdListener() {

                        @Override
                        public void onInterstitialFullClick() {
                            //插屏广告点击回调
                            if (!hasAdClick) {
                                // The flags used here are declared further down as fields of this
                                // anonymous class, which Java permits.
                                hasAdClick = true;
                                if (gmInterstitialFullAd != null) {
                                    adBean.getTarget().put("groMoreCodeId", adBean.getCodeId());
                                    adBean.getTarget().put("groMoreRid", gmInterstitialFullAd.getAdNetworkRitId());
                                }
                                XzAdReport.reportEvent(activity, "sdk_interstitial", adBean, 0, "ad_click", "广告点击: ");
                            }
                            if (listener != null) listener.onAdClicked();
                        }

                        // Per-listener flags keep the show and click reports to one each.
                        boolean hasAdShow = false;
                        boolean hasAdClick = false;
                        @Override
                        public void onInterstitialFullShow() {
                            //插屏广告展示回调
                            if (!hasAdShow) {
                                hasAdShow = true;
                                if (gmInterstitialFullAd != null) {
                                    adBean.getTarget().put("groMoreCodeId", adBean.getCodeId());
                                    adBean.getTarget().put("groMoreRid", gmInterstitialFullAd.getAdNetworkRitId());
                                }
                                XzAdReport.reportEvent(activity, "sdk_interstitial", adBean, 0, "ad_show", "广告展示: ");
                            }
                            if (listener != null) listener.onAdPresent();
                        }

                        @Override
                        public void onInterstitialFullShowFail(AdError adError) {
                            JkLogUtils.d("请求穿山甲GroMore插屏广告 onError: code=" + adError.code + ",msg=" + adError.message);
                            //插屏广告展示错误回调
                            if (listener != null) {
                                // Show failures go to the InterstitialAdListener's onAdFailed, not
                                // to a request callback.
                                XzAdError error = new XzAdError(XzAdError.XzErrorCode.GM_SDK_ERROR, "请求失败: [穿山甲GroMore插屏广告>广告请求失败codeId:" + adBean.getCodeId() + ",sdkError:code=" + adError.code + ",msg=" + adError.message + "]");
                                listener.onAdFailed(error);
                            }
                        }

                        @Override
                        public void onInterstitialFullClosed() {
                            //插屏广告关闭时回调
                            if (listener != null){
                                XzAdCallbackModel mAdCallback = new XzAdCallbackModel();
                                mAdCallback.setmRequestId(String.valueOf(adBean.getTarget().get("requestId")));

                                listener.onAdClose(mAdCallback);
                            }

                        }

                        // The remaining video-related callbacks are no-ops for preloaded
                        // interstitial-full ads.
                        @Override
                        public void onVideoError() {
                            //插屏广告视频出错回调
                        }

                        @Override
                        public void onVideoComplete() {
                            //插屏广告视频播放完成回调
                        }

                        @Override
                        public void onRewardVerify(RewardItem rewardItem) {

                        }

                        @Override
                        public void onSkippedVideo() {
                            //插屏广告视频跳过回调
                        }

                        @Override
                        public void onAdLeftApplication() {
                            //插屏广告点击离开应用时回调
                        }

                        @Override
                        public void onAdOpened() {
                        }

                    });

                    // The show is posted to the main thread and anything showAd throws is caught
                    // and dropped.
                    DefaultExecutorSupplier.getInstance().forMainThreadTasks().execute(
                            new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        gmInterstitialFullAd.showAd(activity);
                                    } catch (Throwable t) {

                                    }
                                }
                            }
                    );
                } else if (listener != null) {
                    // A loaded ad that is not ready is reported as a failure, and the entry is
                    // still removed below.
                    listener.onAdFailed(new XzAdError(XzAdError.XzErrorCode.GM_SDK_ERROR, "预加载GroMore插全屏广告未准备好"));
                }
                // Removed whether or not the show was attempted, so each stored ad gets one show
                // attempt.
                preloadGMBaseAd.remove(adLocationCode);
            } else if (obj instanceof GMInterstitialAd) {
                //插正常屏广告
                final GMInterstitialAd gmInterstitialAd = (GMInterstitialAd) obj;

                if (gmInterstitialAd == null) {
                    if (listener != null) {
                        listener.onAdFailed(new XzAdError(XzAdError.XzErrorCode.XZ_SDK_ERROR, "预加载GroMore插屏广告为空"));
                    }
                    return;
                }
                // Classic interstitials come from reallyRequestPreloadInterstitialAd and follow
                // the same ready check, listener, post and remove sequence.
                if (gmInterstitialAd.isReady()) {
                    GMInterstitialAdListener gmInterstitialAdListener = new GMInterstitialAdListener() {

                        boolean hasAdClick = false;
                        @Override
                        public void onInterstitialAdClick() {
                            JkLogUtils.d("请求穿山甲GroMore插屏广告 onAdClick: ");
                            if (!hasAdClick) {
                                hasAdClick = true;
                                // No null check is needed here because gmInterstitialAd was
                                // checked before the listener was created.
                                adBean.getTarget().put("groMoreCodeId", adBean.getCodeId());
                                adBean.getTarget().put("groMoreRid", gmInterstitialAd.getAdNetworkRitId());
                                XzAdReport.reportEvent(activity, "sdk_interstitial", adBean, 0, "ad_click", "广告点击: ");
                            }
                            if (listener != null) listener.onAdClicked();
                        }

                        @Override
                        public void onInterstitialClosed() {
                            JkLogUtils.d("请求穿山甲GroMore插屏广告 onAdClose: ");
                            //插屏广告关闭时回调
                            if (listener != null)
                                listener.onAdClose(new XzAdCallbackModel("GroMore", adBean.getAppId(), adBean.getCodeId()));
                        }

                        @Override
                        public void onAdOpened() {
                            JkLogUtils.d("请求穿山甲GroMore插屏广告 onAdOpened: ");
                        }

                        boolean hasAdShow = false;
                        @Override
                        public void onInterstitialShow() {
                            JkLogUtils.d("请求穿山甲GroMore插屏广告 onAdShow-getAdNetworkPlatformId: " + gmInterstitialAd.getAdNetworkPlatformId());
                            JkLogUtils.d("请求穿山甲GroMore插屏广告 onAdShow-getAdNetworkRitId: " + gmInterstitialAd.getAdNetworkRitId());
                            JkLogUtils.d("请求穿山甲GroMore插屏广告 onAdShow-getPreEcpm: " + gmInterstitialAd.getPreEcpm());
                            JkLogUtils.d("请求穿山甲GroMore插屏广告 onAdShow: ");
                            if (!hasAdShow) {
                                hasAdShow = true;
                                adBean.getTarget().put("groMoreCodeId", adBean.getCodeId());
                                adBean.getTarget().put("groMoreRid", gmInterstitialAd.getAdNetworkRitId());
                                XzAdReport.reportEvent(activity, "sdk_interstitial", adBean, 0, "ad_show", "广告展示: ");
                            }
                            if (listener != null) listener.onAdPresent();
                        }

                        @Override
                        public void onInterstitialShowFail(AdError adError) {
                            JkLogUtils.d("请求穿山甲GroMore插屏广告 onInterstitialShowFail: ");
                            XzAdError xzAdError = new XzAdError(XzAdError.XzErrorCode.GM_SDK_ERROR, "广告错误: [穿山甲GroMore插屏广告>广告请求成功,但是广告渲染失败" + adError.toString() + "]");
                            XzAdReport.reportEvent(activity, "sdk_interstitial", adBean, 0, "ad_error", xzAdError.toString());
                            if (listener != null) listener.onAdFailed(xzAdError);
                        }

                        @Override
                        public void onAdLeftApplication() {
                            JkLogUtils.d("请求穿山甲GroMore插屏广告 onAdLeftApplication: ");
                            //插屏广告点击离开应用时回调
                        }
                    };
                    // Listener attached before the show is posted.
                    gmInterstitialAd.setAdInterstitialListener(gmInterstitialAdListener);
                    // showAd runs on the main thread and anything it throws is dropped.
                    DefaultExecutorSupplier.getInstance().forMainThreadTasks().execute(
                            new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        gmInterstitialAd.showAd(activity);
                                    } catch (Throwable t) {
                                    }
                                }
                            }
                    );
                } else if (listener != null) {
                    // Not ready is reported through onAdFailed; the entry is removed below in
                    // either case.
                    listener.onAdFailed(new XzAdError(XzAdError.XzErrorCode.GM_SDK_ERROR, "预加载GroMore插屏广告未准备好"));
                }
                // Removing the entry means a later call for this location reports that no
                // preloaded ad was found.
                preloadGMBaseAd.remove(adLocationCode);
            }
        } else if (listener != null) {
            // The error text includes the location code that was looked up.
            listener.onAdFailed(new XzAdError(XzAdError.XzErrorCode.GM_SDK_ERROR, "未找到" + adLocationCode + "预加载的GroMore插屏广告"));
        }

    }

    /**
     * Always returns false for any bridge.
     */
    @Override
    public boolean isAdCached(AdBrige adBrige) {
        return false;
    }

    @Override
    public void loadCPUAdx(AdBrige adBrige, IXzAdRequestCallback adRequestCallback) {

    }
}
