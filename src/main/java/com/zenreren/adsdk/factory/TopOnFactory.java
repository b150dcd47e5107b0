/*
 * Adapts the TopOn (AnyThink) ad SDK to the XzSdkCore interface. It initializes the SDK once per
 * process and then turns each AdBrige request into a splash, native feed, interstitial,
 * full-screen video or rewarded video load. Every load method first passes isUnionSDKInit, which
 * on failure advances the bridge's orderIndex and reports requestFailed so the caller can move to
 * the next channel. SDK callbacks become IXzAdRequestCallback success or failure for the request
 * chain, and calls on the typed listener in brige.listener for the app. The first show and the
 * first click of each ad are reported through XzAdReport after the placement id and eCPM are
 * copied into the source bean's target map. Rewarded videos can be preloaded into a map keyed by
 * code id and later shown by showPreloadVideoAdx, which routes playback events through the shared
 * preloadVideoAdListener field.
 */
package com.zenreren.adsdk.factory;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventExListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;
import com.anythink.splashad.api.IATSplashEyeAd;
import com.zenreren.adsdk.callback.IXzAdRequestCallback;
import com.zenreren.adsdk.callback.IXzSDKInitCallback;
import com.zenreren.adsdk.core.AdBrige;
import com.zenreren.adsdk.core.XzAdError;
import com.zenreren.adsdk.core.XzSdkCore;
import com.zenreren.adsdk.listener.InterstitialAdListener;
import com.zenreren.adsdk.listener.NativeAdListener;
import com.zenreren.adsdk.listener.PreloadListener;
import com.zenreren.adsdk.listener.SplashAdListener;
import com.zenreren.adsdk.listener.VideoAdListener;
import com.zenreren.adsdk.model.XzAdCallbackModel;
import com.zenreren.adsdk.net.response.AdSourceBean;
import com.zenreren.adsdk.utils.CommonUtils;
import com.zenreren.adsdk.utils.JkLogUtils;
import com.zenreren.adsdk.utils.PxUtils;
import com.zenreren.adsdk.utils.XzAdReport;
import com.zenreren.adsdk.widget.TopOnNativeRender;

import java.util.HashMap;
import java.util.Map;

/**
 * TopOn工厂
 */
public class TopOnFactory implements XzSdkCore {

    /**
     * Holds the single instance handed out by get(); it is created on the first call and never
     * replaced.
     */
    private static TopOnFactory instance;
    /**
     * Static, so the init result is shared by the whole process. It becomes true only when
     * ATSDK.init and the calls after it finish without throwing, and once it is true initUnionSDK
     * returns early instead of initializing again.
     */
    private static boolean isTopOnSDKInit; // topon sdk 是否初始化成功
    /**
     * The splash ad of the most recent loadSplashAd call. Each call overwrites it, and the load
     * callback shows whatever this field holds when the callback runs, not necessarily the ad that
     * finished loading.
     */
    private ATSplashAd splashAd;
    /**
     * Host view for the native ad. A new view is made on every loadNativeAdx, and it is added to
     * adContainer only if it has no parent yet.
     */
    private ATNativeAdView anyThinkNativeAdView;
    /**
     * Loader of the most recent native request. onNativeAdLoaded reads the ad from this field
     * rather than from the loader it was registered on, so a newer request changes which loader is
     * asked.
     */
    private ATNative atNative;
    /**
     * The native ad currently bound to anyThinkNativeAdView; the next loadNativeAdx destroys it
     * before requesting a new one.
     */
    private NativeAd nativeAd;
    /**
     * 预加载视频广告的存储对象
     */
    private Map<String, ATRewardVideoAd> preloadATRewardVideoAd = new HashMap<>();
    /**
     * 预加载的全屏视频广告，激励视频广告的监听器，将预加载的事件通信到播放的事件
     */
    private VideoAdListener preloadVideoAdListener = null;

    /**
     * Double-checked locking: the outer null check skips the lock once the instance exists, and
     * the inner check stops two threads that both saw null on the first call from each building an
     * instance.
     */
    public static TopOnFactory get(){
        if (instance == null){
            synchronized (TopOnFactory.class){
                if (instance == null){
                    instance = new TopOnFactory();
                }
            }
        }
        return instance;
    }

    /**
     * Starts ATSDK with the given app id and key and returns the shared init flag. appName is only
     * written to the log. Success or failure is also reported through the callback, except in one
     * early-return case described below.
     */
    @Override
    public boolean initUnionSDK(Application application, String appId, String appName, String appKey, IXzSDKInitCallback callback) {
        // Guard: an empty appId or appKey, or an SDK that is already initialized, returns the
        // current flag without touching ATSDK. Inside, failure is reported when appId is empty or
        // the SDK is not initialized. Example: appId "a", appKey empty, not yet initialized gives
        // sdkInitFailed and false. A repeat call after a successful init gives true with no
        // callback at all.
        if (CommonUtils.isEmpty(appId) || isTopOnSDKInit || CommonUtils.isEmpty(appKey)){
            if (CommonUtils.isEmpty(appId) || !isTopOnSDKInit) callback.sdkInitFailed("TopOn", "appId="+appId+",isTopOnSDKInit="+isTopOnSDKInit);
            return isTopOnSDKInit;
        }
        try {
            ATSDK.init(application, appId, appKey);
            // The flag is set right after init returns, before the debug and integration-check
            // calls. If either of those throws, the catch below resets it to false and reports
            // failure even though init itself went through.
            isTopOnSDKInit = true;
            // Network debug logging is switched on unconditionally, with no release check.
            ATSDK.setNetworkLogDebug(true);
            // 集成检测，检查当前集成的广告组件是否有问题
            ATSDK.integrationChecking(application);
            JkLogUtils.e("TopOnSDK 初始化成功 " + appId + " --> " + appKey + " --> " + appName);
            callback.sdkInitSuccess();
        }catch (Throwable throwable){
            JkLogUtils.e("TopOnSDK 初始化失败 " + appId + " --> " + appKey + " --> " + appName);
            isTopOnSDKInit = false;
            callback.sdkInitFailed("TopOn", "appId="+appId+",throwable="+ throwable.toString());
        }
        return isTopOnSDKInit;
    }

    /**
     * Gate run at the start of every load path. When the SDK is not initialized it mutates the
     * bridge, bumping orderIndex by one and storing a TP_SDK_ERROR, before calling requestFailed.
     * The bridge is advanced even when callback is null. A false return tells the caller to stop
     * at once.
     */
    @Override
    public boolean isUnionSDKInit(AdBrige adBrige, IXzAdRequestCallback callback) {
        if (!isTopOnSDKInit) {
            adBrige.orderIndex += 1;    //topon 初始化失败,继续下一个聚合广告渠道
            adBrige.adError = new XzAdError(XzAdError.XzErrorCode.TP_SDK_ERROR, "TopOn未初始化成功");
            if (callback != null) callback.requestFailed(adBrige);
            return false;
        }
        return true;
    }

    /**
     * Only checks the rewarded-video preload map, keyed by the bridge's current code id. A hit
     * does not promise the ad is still ready; showPreloadVideoAdx checks isAdReady again at show
     * time.
     */
    @Override
    public boolean isAdCached(AdBrige brige) {
        return preloadATRewardVideoAd.containsKey(brige.currentSourceInfoListBean.getCodeId());
    }

    /**
     * Loads a splash ad and shows it into adBrige.adContainer as soon as it loads. brige.context
     * must be an Activity and brige.listener a SplashAdListener, because both are cast without
     * checks. 5000 is passed to the constructor as the load timeout in milliseconds, which is what
     * drives onAdLoadTimeout.
     */
    @Override
    public void loadSplashAd(AdBrige adBrige, IXzAdRequestCallback callback) {
        if (!isUnionSDKInit(adBrige, callback)) return;

        if (splashAd != null) splashAd = null;
        // A ClassCastException is thrown here if the bridge carries a non-Activity context.
        Activity activity = (Activity) adBrige.context;
        SplashAdListener listener = (SplashAdListener) adBrige.listener;
        AdSourceBean.SourceInfoListBean adBean = adBrige.currentSourceInfoListBean;
        String codeId = adBean.getCodeId();
        splashAd = new ATSplashAd(activity, codeId, null, new ATSplashAdListener() {

            // Per-ad flags, so show and click are reported to XzAdReport only once even if the SDK
            // repeats these callbacks. The app listener still receives every callback.
            boolean hasAdShow, hasAdClick;

            // Runs in this order: requestSuccess first so the request chain stops, then show into
            // the container, then the app's onAdLoaded. A load that finished after the timeout is
            // ignored here because the timeout path has already reported failure.
            @Override public void onAdLoaded(boolean isTimeout) {
                JkLogUtils.d("请求TopOn开屏广告 onAdLoaded: ");
                if (isTimeout) return;   // 超时后才加载成功：onAdLoadTimeout 已回调失败
                if (callback != null) callback.requestSuccess(adBrige);
                splashAd.show(activity, adBrige.adContainer);
                if (listener != null) listener.onAdLoaded();
            }

            // A timeout reaches only the request callback. The SplashAdListener is not told, and
            // when callback is null the bridge's adError is left untouched.
            @Override public void onAdLoadTimeout() {
                JkLogUtils.d("请求TopOn开屏广告 onAdLoadTimeout: ");
                XzAdError xzAdError = new XzAdError(XzAdError.XzErrorCode.TP_SDK_ERROR, "请求失败: [请求TopOn开屏广告>广告请求失败codeId:" + adBean.getCodeId() + ",sdkError:请求开屏超时]");
                if (callback != null) {
                    adBrige.adError = xzAdError;
                    callback.requestFailed(adBrige);
                }
            }

            // Wraps the SDK error code, description and full error info into one TP_SDK_ERROR
            // message so the request chain can log why this channel failed.
            @Override public void onNoAdError(AdError adError) {
                JkLogUtils.d("请求TopOn开屏广告 onNoAdError: " + adError.getCode() + " desc="+ adError.getDesc());
                XzAdError xzAdError = new XzAdError(XzAdError.XzErrorCode.TP_SDK_ERROR, "请求失败: [请求TopOn开屏广告>广告请求失败codeId:" + adBean.getCodeId() + ",sdkError:code="+adError.getCode()+",msg="+adError.getDesc()
                                            +",fullmsg="+adError.getFullErrorInfo()+"]");
                if (callback != null) {
                    adBrige.adError = xzAdError;
                    callback.requestFailed(adBrige);
                }
            }

            // On the first show, the code id, network placement id and eCPM are written into the
            // target map before the report, so the ad_show event carries them. A null atAdInfo
            // still reports, just without the extra keys.
            @Override public void onAdShow(ATAdInfo atAdInfo) {
                JkLogUtils.d("请求TopOn开屏广告 onAdShow: ");
                if (!hasAdShow) {
                    hasAdShow = true;
                    if (atAdInfo != null) {
                        adBean.getTarget().put("groMoreCodeId", adBean.getCodeId());
                        adBean.getTarget().put("groMoreRid", atAdInfo.getNetworkPlacementId());
                        adBean.getTarget().put("groMoreEcpm", atAdInfo.getEcpm());
                    }
                    XzAdReport.reportEvent(activity, "sdk_splash", adBean, 0L, "ad_show", "广告展示: ");
                }
                if (listener != null) listener.onAdPresent();
            }

            // Same once-only pattern as onAdShow, but it reports ad_click and forwards onAdClicked
            // every time.
            @Override public void onAdClick(ATAdInfo atAdInfo) {
                JkLogUtils.d("请求TopOn插屏广告 onAdClick: ");
                if (!hasAdClick) {
                    hasAdClick = true;
                    if (atAdInfo != null) {
                        adBean.getTarget().put("groMoreCodeId", adBean.getCodeId());
                        adBean.getTarget().put("groMoreRid", atAdInfo.getNetworkPlacementId());
                        adBean.getTarget().put("groMoreEcpm", atAdInfo.getEcpm());
                    }
                    XzAdReport.reportEvent(activity, "sdk_splash", adBean, 0L, "ad_click", "广告点击: ");
                }
                if (listener != null) listener.onAdClicked();
            }

            // The close event carries the requestId taken from the target map. String
            // concatenation turns a missing entry into the text "null" instead of throwing.
            @Override public void onAdDismiss(ATAdInfo atAdInfo, IATSplashEyeAd iatSplashEyeAd) {
                JkLogUtils.d("请求TopOn插屏广告 onAdDismiss: ");
                if (listener != null)  {
                    XzAdCallbackModel callbackModel =  new XzAdCallbackModel();
                    callbackModel.setmRequestId(adBean.getTarget().get("requestId")+"");
                    listener.onAdClose(callbackModel);
                }
            }
        }, 5000);

        // Local extras must be set before loadAd so the request carries them: a fixed 1080 by 1920
        // size and ad_click_confirm_status set to true.
        Map<String, Object> localMap = new HashMap<>();
        localMap.put("key_width", 1080);
        localMap.put("key_height", 1920);
        localMap.put("ad_click_confirm_status", true);
        splashAd.setLocalExtra(localMap);
        splashAd.loadAd();
    }

    /**
     * Requests one native feed ad and renders it into a fresh ATNativeAdView inside adContainer.
     * brige.listener is cast to NativeAdListener. Nothing is shown until onNativeAdLoaded attaches
     * the view, binds the event and dislike listeners, renders and prepares the ad.
     */
    @Override
    public void loadNativeAdx(AdBrige adBrige, IXzAdRequestCallback callback) {
        if (!isUnionSDKInit(adBrige, callback)) return;

        // The previous ad is destroyed before the field is reused, so only one native ad at a time
        // stays bound to this factory.
        if (nativeAd != null) {
            nativeAd.destory();
            nativeAd = null;
        }

        AdSourceBean.SourceInfoListBean adBean = adBrige.currentSourceInfoListBean;
        Context context = adBrige.context;
        // Sizes come from dp values. For example, if dpToPx gives 30 for 10 dp and 1020 for 340 dp
        // on a 1080-pixel-wide screen, the request asks for 1080 - 60 = 1020 by 1020 - 60 = 960
        // pixels.
        int px_padding = PxUtils.dpToPx(context, 10);
        int px_height = PxUtils.dpToPx(context, 340);
        int widthPx = context.getResources().getDisplayMetrics().widthPixels;
        Map<String, Object> localExtras = new HashMap<>();
        localExtras.put("key_width", widthPx - px_padding * 2);
        localExtras.put("key_height", px_height - px_padding * 2);
        ViewGroup container = adBrige.adContainer;
        NativeAdListener listener = (NativeAdListener) adBrige.listener;
        // A new render per request; its click view is passed to prepare later, so it must be the
        // same object used in renderAdView.
        TopOnNativeRender render = new TopOnNativeRender(context);
        anyThinkNativeAdView = new ATNativeAdView(context);
        // The callbacks capture the local container, render and listener, but read the fields
        // anyThinkNativeAdView and atNative when they run, so a later loadNativeAdx changes what
        // they act on.
        atNative = new ATNative(context, adBean.getCodeId(), new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                JkLogUtils.d("请求TopOn信息流广告 onNativeAdLoaded: ");
                if (callback != null) callback.requestSuccess(adBrige);
                if (listener != null) listener.onAdLoaded();
                if (anyThinkNativeAdView != null){
                    anyThinkNativeAdView.removeAllViews();
                    // 渲染前先把展示容器加入界面
                    if (anyThinkNativeAdView.getParent() == null){
                        // The host view is added at full screen width and the unpadded 340 dp
                        // height, not at the padded size sent in the request extras.
                        container.addView(anyThinkNativeAdView, new FrameLayout.LayoutParams(context.getResources().getDisplayMetrics().widthPixels, px_height));
                    }
                }

                // Read through the atNative field, so this is the ad from the newest loader.
                nativeAd = atNative.getNativeAd();
                if (nativeAd == null) return;   // atNative 已是之后一次请求的，由它的回调渲染

                nativeAd.setNativeEventListener(new ATNativeEventExListener() {
                    // Once-only reporting flags for this ad's impression and click.
                    boolean hasAdShow, hasAdClick;
                    @Override
                    public void onDeeplinkCallback(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo, boolean b) {
                        JkLogUtils.d("请求TopOn信息流广告 onDeeplinkCallback: ");
                    }

                    @Override
                    public void onAdImpressed(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                        // First impression copies code id, placement id and eCPM into the target
                        // map and reports an sdk_feed_native ad_show; every impression still
                        // forwards onAdPresent.
                        JkLogUtils.d("请求TopOn信息流广告 onAdImpressed: ");
                        if (!hasAdShow) {
                            hasAdShow = true;
                            if (atAdInfo != null) {
                                adBean.getTarget().put("groMoreCodeId", adBean.getCodeId());
                                adBean.getTarget().put("groMoreRid", atAdInfo.getNetworkPlacementId());
                                adBean.getTarget().put("groMoreEcpm", atAdInfo.getEcpm());
                            }
                            XzAdReport.reportEvent(context, "sdk_feed_native", adBean, 0L, "ad_show", "广告展示: ");
                        }
                        if (listener != null) listener.onAdPresent();
                    }

                    @Override
                    public void onAdClicked(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                        // Same once-only pattern for clicks, reported as an sdk_feed_native
                        // ad_click.
                        JkLogUtils.d("请求TopOn信息流广告 onAdClicked: ");
                        if (!hasAdClick) {
                            hasAdClick = true;
                            if (atAdInfo != null) {
                                adBean.getTarget().put("groMoreCodeId", adBean.getCodeId());
                                adBean.getTarget().put("groMoreRid", atAdInfo.getNetworkPlacementId());
                                adBean.getTarget().put("groMoreEcpm", atAdInfo.getEcpm());
                            }
                            XzAdReport.reportEvent(context, "sdk_feed_native", adBean, 0L, "ad_click", "广告点击: ");
                        }
                        if (listener != null) listener.onAdClicked();
                    }

                    // Video start, progress and end of native ads are ignored and never reach the
                    // NativeAdListener.
                    @Override
                    public void onAdVideoStart(ATNativeAdView atNativeAdView) {}
                    @Override
                    public void onAdVideoProgress(ATNativeAdView atNativeAdView, int i) {}
                    @Override
                    public void onAdVideoEnd(ATNativeAdView atNativeAdView) {}
                });

                nativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
                    @Override
                    public void onAdCloseButtonClick(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                        // The view is removed from its parent and cleared only while it is still
                        // attached, and onAdClose(null) fires only in that branch. A second press
                        // on a detached view does nothing.
                        if (atNativeAdView.getParent() != null){
                            ((ViewGroup)atNativeAdView.getParent()).removeView(atNativeAdView);
                            atNativeAdView.removeAllViews();
                            if (listener != null) {
                                listener.onAdClose(null);
                            }
                        }
                    }
                });

                // Turns the render's download-confirm listener setting off before rendering.
                render.setWhetherSettingDownloadConfirmListener(false);
                // Any exception from rendering is swallowed, so the view is still made visible and
                // prepared even if rendering failed.
                try {
                    // 展示容器加入界面后再调用渲染
                    nativeAd.renderAdView(anyThinkNativeAdView, render);
                } catch (Exception ignored) {}
                anyThinkNativeAdView.setVisibility(View.VISIBLE);
                // Binds click handling to the view the render reports as clickable. It must run
                // after renderAdView, which fills the host view.
                nativeAd.prepare(anyThinkNativeAdView, render.getClickView(), null);
            }

            @Override
            public void onNativeAdLoadFail(AdError adError) {
                // Load failure goes to the request callback only; the NativeAdListener is not
                // told.
                JkLogUtils.d("请求TopOn信息流广告 onNativeAdLoadFail: " + adError.getCode() + " " + adError.getDesc());
                XzAdError xzAdError = new XzAdError(XzAdError.XzErrorCode.TP_SDK_ERROR, "请求失败: [请求TopOn信息流>广告请求失败codeId:" + adBean.getCodeId()
                                                                                    + ",sdkError:code="+adError.getCode()+",msg="+adError.getDesc()
                                                                                    +",fullmsg="+adError.getFullErrorInfo()+"]");
                if (callback != null) {
                    adBrige.adError = xzAdError;
                    callback.requestFailed(adBrige);
                }
            }
        });

        // Extras are attached before makeAdRequest so the size hints are part of the request.
        atNative.setLocalExtra(localExtras);
        atNative.makeAdRequest();
    }

    @Override
    public void loadCPUAdx(AdBrige adBrige, IXzAdRequestCallback callback) {

    }

    /**
     * Dispatches on sourceType: REWARDED_VIDEO and FULL_SCREEN_VIDEO each split on
     * adSlot.isPreload(). Any other value returns without calling the callback, and a null
     * sourceType throws on equals.
     */
    @Override
    public void loadVideoAdx(AdBrige brige, IXzAdRequestCallback callback) {
        if (!isUnionSDKInit(brige, callback)) return;
        String sourceType = brige.sourceType;

        // 支持激励视频和全屏视频两种格式
        if (sourceType.equals("REWARDED_VIDEO")) {
            if (brige.adSlot.isPreload()) {
                preloadRewardVideo(brige, callback);
            } else {
                loadRewardVideo(brige, callback);
            }
        } else if (sourceType.equals("FULL_SCREEN_VIDEO")) {
            if (brige.adSlot.isPreload()) {
                preloadATInterstitial(brige, callback);
            } else {
                loadATInterstitial(brige, callback);
            }
        }

    }

    /**
     * 加载全屏视频亦或是插屏
     * @param brige
     * @param callback
     */
    private void loadATInterstitial(AdBrige brige, IXzAdRequestCallback callback) {
        // Loads a full-screen video through ATInterstitial and shows it as soon as it loads. The
        // listener is a VideoAdListener, so video end maps to onVideoComplete. Show and click are
        // reported under the sdk_rewarded_video event name.
        Activity activity = (Activity) brige.context;
        AdSourceBean.SourceInfoListBean adBean = brige.currentSourceInfoListBean;
        VideoAdListener listener = (VideoAdListener) brige.listener;
        ATInterstitial atInterstitial = new ATInterstitial(activity, adBean.getCodeId());
        atInterstitial.setAdListener(new ATInterstitialListener() {
            // Once-only reporting flags, scoped to this one ATInterstitial.
            boolean hasAdShow, hasAdClick;
            @Override public void onInterstitialAdLoaded() { // 插屏广告加载成功回调
                JkLogUtils.d("请求TopOn插屏广告 onInterstitialAdLoaded: ");
                // show runs before requestSuccess. If the ad is not ready, a failure with the
                // fixed code 600000 is reported instead so the request chain can move on.
                if (atInterstitial != null && atInterstitial.isAdReady()) {
                    atInterstitial.show(activity);
                    if (callback != null) callback.requestSuccess(brige);
                } else {
                    XzAdError xzAdError = new XzAdError(XzAdError.XzErrorCode.TP_SDK_ERROR, "请求失败: [请求TopOn插屏广告>广告请求失败codeId:" + adBean.getCodeId()
                            + ",sdkError:code=600000,msg=插屏广告未准备好]");
                    if (callback != null) {
                        brige.adError = xzAdError;
                        callback.requestFailed(brige);
                    }
                }
            }
            @Override public void onInterstitialAdLoadFail(AdError adError) { // 插屏广告加载失败回调
                JkLogUtils.d("请求TopOn插屏广告 onInterstitialAdLoadFail: ");

                // Load failure is turned into a TP_SDK_ERROR on the bridge and passed only to the
                // request callback.
                XzAdError xzAdError = new XzAdError(XzAdError.XzErrorCode.TP_SDK_ERROR, "请求失败: [请求TopOn插屏广告>广告请求失败codeId:" + adBean.getCodeId()
                                                                + ",sdkError:code="+adError.getCode()+",msg="+adError.getDesc()
                                                                +",fullmsg="+adError.getFullErrorInfo()+"]");
                if (callback != null) {
                    brige.adError = xzAdError;
                    callback.requestFailed(brige);
                }
            }
            @Override public void onInterstitialAdClicked(ATAdInfo atAdInfo) { // 插屏广告点击回调
                JkLogUtils.d("请求TopOn插屏广告 onInterstitialAdClicked: ");
                if (!hasAdClick) {
                    hasAdClick = true;
                    if (atAdInfo != null) {
                        adBean.getTarget().put("groMoreCodeId", adBean.getCodeId());
                        adBean.getTarget().put("groMoreRid", atAdInfo.getNetworkPlacementId());
                        adBean.getTarget().put("groMoreEcpm", atAdInfo.getEcpm());
                    }
                    XzAdReport.reportEvent(activity, "sdk_rewarded_video", adBean, 0L, "ad_click", "广告点击: ");
                }
                if (listener != null)  {
                    listener.onAdClicked();
                }
            }
            @Override public void onInterstitialAdShow(ATAdInfo atAdInfo) { // 插屏广告展示回调
                JkLogUtils.d("请求TopOn插屏广告 onInterstitialAdShow: ");
                if (!hasAdShow) {
                    hasAdShow = true;
                    if (atAdInfo != null) {
                        adBean.getTarget().put("groMoreCodeId", adBean.getCodeId());
                        adBean.getTarget().put("groMoreRid", atAdInfo.getNetworkPlacementId());
                        adBean.getTarget().put("groMoreEcpm", atAdInfo.getEcpm());
                    }
                    XzAdReport.reportEvent(activity, "sdk_rewarded_video", adBean, 0L, "ad_show", "广告展示: ");
                }
                if (listener != null)  {
                    listener.onAdPresent();
                }
            }
            // Close is forwarded with the requestId from the target map; no report event is sent
            // for it.
            @Override public void onInterstitialAdClose(ATAdInfo atAdInfo) { // 插屏广告关闭回调
                if (listener != null) {
                    XzAdCallbackModel callbackModel = new XzAdCallbackModel();
                    callbackModel.setmRequestId(adBean.getTarget().get("requestId") + "");
                    listener.onAdClose(callbackModel);
                }
            }
            // Video end maps to onVideoComplete on the VideoAdListener.
            @Override public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {
                if (listener != null)  {
                    listener.onVideoComplete();
                }
            }
            @Override public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {}

            /**
             * 播放失败回调
             * @param adError 错误信息
             */
            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                // A playback error is reported as requestFailed on the request callback, even
                // though requestSuccess was already sent when the ad loaded and showed.
                JkLogUtils.d("请求TopOn插屏广告 onInterstitialAdVideoError: " + adError.getCode() + " " + adError.getDesc());
                XzAdError xzAdError = new XzAdError(XzAdError.XzErrorCode.TP_SDK_ERROR, "请求失败: [请求TopOn插屏广告>广告请求失败codeId:" + adBean.getCodeId()
                        + ",sdkError:code="+adError.getCode()+",msg="+adError.getDesc()
                        +",fullmsg="+adError.getFullErrorInfo()+"]");
                if (callback != null) {
                    brige.adError = xzAdError;
                    callback.requestFailed(brige);
                }
            }
        });

        atInterstitial.load();
    }

    /**
     * 加载激励视频广告
     * @param brige
     * @param callback
     */
    private void loadRewardVideo(AdBrige brige, IXzAdRequestCallback callback){
        // Loads a rewarded video and shows it on load, like loadATInterstitial. The extra onReward
        // callback maps to onRewardVerify. Every playback event goes to the VideoAdListener on the
        // bridge.
        AdSourceBean.SourceInfoListBean adBean = brige.currentSourceInfoListBean;
        Activity activity = (Activity) brige.context;
        VideoAdListener listener = (VideoAdListener) brige.listener;
        ATRewardVideoAd atRewardVideoAd = new ATRewardVideoAd(activity, adBean.getCodeId());
        atRewardVideoAd.setAdListener(new ATRewardVideoListener() {
            boolean hasAdShow, hasAdClick;
            @Override
            public void onRewardedVideoAdLoaded() {
                JkLogUtils.d("请求TopOn激励视频广告 onRewardedVideoAdLoaded: ");
                // Shown only when ready, and show runs before requestSuccess. A loaded but not
                // ready ad is reported as a failure with the fixed code 600000.
                if (atRewardVideoAd.isAdReady()) {
                    atRewardVideoAd.show(activity);
                    if (callback != null) callback.requestSuccess(brige);
                } else {
                    XzAdError xzAdError = new XzAdError(XzAdError.XzErrorCode.TP_SDK_ERROR, "请求失败: [请求TopOn激励视频广告>广告请求失败codeId:" + adBean.getCodeId()
                            + ",sdkError:code=600000,msg=激励视频广告未准备好]");
                    if (callback != null) {
                        brige.adError = xzAdError;
                        callback.requestFailed(brige);
                    }
                }
            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                // Logs only the platform message, while the bridge error below also keeps code,
                // description and full info.
                JkLogUtils.d("请求TopOn激励视频广告 onRewardedVideoAdFailed: " + adError.getPlatformMSG());
                XzAdError xzAdError = new XzAdError(XzAdError.XzErrorCode.TP_SDK_ERROR, "请求失败: [请求TopOn激励视频广告>广告请求失败codeId:" + adBean.getCodeId()
                        + ",sdkError:code="+adError.getCode()+",msg="+adError.getDesc()
                        +",fullmsg="+adError.getFullErrorInfo()+"]");
                if (callback != null) {
                    brige.adError = xzAdError;
                    callback.requestFailed(brige);
                }
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
                JkLogUtils.d("请求TopOn激励视频广告 onRewardedVideoAdPlayStart: ");
                // Playback start is treated as the show: on the first start, ids and eCPM go into
                // the target map and ad_show is reported once.
                if (!hasAdShow) {
                    hasAdShow = true;
                    if (atAdInfo != null) {
                        adBean.getTarget().put("groMoreCodeId", adBean.getCodeId());
                        adBean.getTarget().put("groMoreRid", atAdInfo.getNetworkPlacementId());
                        adBean.getTarget().put("groMoreEcpm", atAdInfo.getEcpm());
                    }
                    XzAdReport.reportEvent(activity, "sdk_rewarded_video", adBean, 0L, "ad_show", "广告展示: ");
                }
                if (listener != null)  {
                    listener.onAdPresent();
                }
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {
                JkLogUtils.d("请求TopOn激励视频广告 onRewardedVideoAdPlayEnd: ");
                if (listener != null)  {
                    listener.onVideoComplete();
                }
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {
                // A play failure also ends up in requestFailed, marked as a playback failure in
                // the message text.
                JkLogUtils.d("请求TopOn激励视频广告 onRewardedVideoAdPlayFailed: " + adError.getCode() + " " + adError.getDesc());
                XzAdError xzAdError = new XzAdError(XzAdError.XzErrorCode.TP_SDK_ERROR, "请求失败: [请求TopOn激励视频广告>广告播放失败codeId:" + adBean.getCodeId()
                                                                                        + ",sdkError:code="+adError.getCode()+",msg="+adError.getDesc()
                                                                                        +",fullmsg="+adError.getFullErrorInfo()+"]");
                if (callback != null) {
                    brige.adError = xzAdError;
                    callback.requestFailed(brige);
                }
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
                JkLogUtils.d("请求TopOn激励视频广告 onRewardedVideoAdClosed: ");
                if (listener != null) {
                    XzAdCallbackModel callbackModel = new XzAdCallbackModel();
                    callbackModel.setmRequestId(adBean.getTarget().get("requestId")+"");
                    listener.onAdClose(callbackModel);
                }
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
                JkLogUtils.d("请求TopOn激励视频广告 onRewardedVideoAdPlayClicked: ");
                // Click reporting follows the same once-only pattern as playback start.
                if (!hasAdClick) {
                    hasAdClick = true;
                    if (atAdInfo != null) {
                        adBean.getTarget().put("groMoreCodeId", adBean.getCodeId());
                        adBean.getTarget().put("groMoreRid", atAdInfo.getNetworkPlacementId());
                        adBean.getTarget().put("groMoreEcpm", atAdInfo.getEcpm());
                    }
                    XzAdReport.reportEvent(activity, "sdk_rewarded_video", adBean, 0L, "ad_click", "广告点击: ");
                }
                if (listener != null)  {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onReward(ATAdInfo atAdInfo) {
                // atAdInfo is dereferenced for the log, so this relies on the SDK passing a
                // non-null info here.
                JkLogUtils.d("请求TopOn激励视频广告 onReward: ecpm = " + atAdInfo.getEcpm());
                if (listener != null)  {
                    listener.onRewardVerify();
                }
            }
        });

        atRewardVideoAd.load();
    }

    /**
     * 预加载 激励视频
     * @param brige 广告请求信息
     * @param callback 预加载回调
     */
    private void preloadRewardVideo(AdBrige brige, IXzAdRequestCallback callback) {
        // Preloads a rewarded video into preloadATRewardVideoAd without showing it. brige.listener
        // is a PreloadListener here. Playback callbacks of the cached ad go to the
        // preloadVideoAdListener field instead, which showPreloadVideoAdx sets.
        PreloadListener listener = (PreloadListener) brige.listener;
        AdSourceBean.SourceInfoListBean adBean = brige.currentSourceInfoListBean;
        // A code id already in the cache counts as success at once: both the request callback and
        // preloadSuccess fire and no new request is made.
        if (preloadATRewardVideoAd.containsKey(adBean.getCodeId())) {
            JkLogUtils.d("请求TopOn激励视频广告 : " + adBean.getCodeId() + "已缓存");
            if (callback != null)  {
                callback.requestSuccess(brige);
            }
            if (listener != null)  {
                listener.preloadSuccess();
            }
            return;
        }

        Activity activity = (Activity) brige.context;
        ATRewardVideoAd atRewardVideoAd = new ATRewardVideoAd(activity, adBean.getCodeId());
        atRewardVideoAd.setAdListener(new ATRewardVideoListener() {
            boolean hasAdShow, hasAdClick;
            @Override
            public void onRewardedVideoAdLoaded() {
                JkLogUtils.d("请求TopOn激励视频广告 onRewardedVideoAdLoaded: ");
                // requestSuccess runs before the ad is stored, so code reacting to it
                // synchronously will not yet find the code id through isAdCached.
                if (callback != null) callback.requestSuccess(brige);
                if (preloadATRewardVideoAd == null){
                    preloadATRewardVideoAd = new HashMap<>();
                }
                // Stored only after a successful load. A later preload of the same code id that
                // gets past the cache check replaces the entry.
                preloadATRewardVideoAd.put(adBean.getCodeId(), atRewardVideoAd);
                if (listener != null) listener.preloadSuccess();
            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                // A failed preload reaches only the request callback; the PreloadListener receives
                // no failure call.
                JkLogUtils.d("请求TopOn激励视频广告 onRewardedVideoAdFailed: " + adError.getPlatformMSG());
                XzAdError xzAdError = new XzAdError(XzAdError.XzErrorCode.TP_SDK_ERROR, "请求失败: [请求TopOn激励视频广告>广告请求失败codeId:" + adBean.getCodeId()
                                                                    + ",sdkError:code="+adError.getCode()+",msg="+adError.getDesc()
                                                                    +",fullmsg="+adError.getFullErrorInfo()+"]");
                if (callback != null) {
                    brige.adError = xzAdError;
                    callback.requestFailed(brige);
                }
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
                JkLogUtils.d("请求TopOn激励视频广告 onRewardedVideoAdPlayStart: ");
                // Same once-only show report as the direct load path.
                if (!hasAdShow) {
                    hasAdShow = true;
                    if (atAdInfo != null) {
                        adBean.getTarget().put("groMoreCodeId", adBean.getCodeId());
                        adBean.getTarget().put("groMoreRid", atAdInfo.getNetworkPlacementId());
                        adBean.getTarget().put("groMoreEcpm", atAdInfo.getEcpm());
                    }
                    XzAdReport.reportEvent(activity, "sdk_rewarded_video", adBean, 0L, "ad_show", "广告展示: ");
                }
                // The field is read when the callback runs, so events go to whichever
                // VideoAdListener was last passed to showPreloadVideoAdx. Before any show it is
                // null and the event is dropped.
                if (preloadVideoAdListener != null)  {
                    preloadVideoAdListener.onAdPresent();
                }
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {
                JkLogUtils.d("请求TopOn激励视频广告 onRewardedVideoAdPlayEnd: ");
                if (preloadVideoAdListener != null)  {
                    preloadVideoAdListener.onVideoComplete();
                }
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {
                JkLogUtils.d("请求TopOn激励视频广告 onRewardedVideoAdPlayFailed: " + adError.getCode() + " " + adError.getDesc());
                XzAdError xzAdError = new XzAdError(XzAdError.XzErrorCode.TP_SDK_ERROR, "请求失败: [请求TopOn激励视频广告>广告播放失败codeId:" + adBean.getCodeId()
                                                                                    + ",sdkError:code="+adError.getCode()+",msg="+adError.getDesc()
                                                                                    +",fullmsg="+adError.getFullErrorInfo()+"]");
                // Once the ad is cached, the request has already succeeded, so a play failure goes
                // to the player's listener through onAdFailed, not to the request callback.
                if (preloadVideoAdListener != null) {
                    preloadVideoAdListener.onAdFailed(xzAdError);
                }
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
                JkLogUtils.d("请求TopOn激励视频广告 onRewardedVideoAdClosed: ");
                // Close is forwarded to the current player listener with the requestId from the
                // target map.
                if (preloadVideoAdListener != null) {
                    XzAdCallbackModel callbackModel = new XzAdCallbackModel();
                    callbackModel.setmRequestId(adBean.getTarget().get("requestId")+"");
                    preloadVideoAdListener.onAdClose(callbackModel);
                }
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
                JkLogUtils.d("请求TopOn激励视频广告 onRewardedVideoAdPlayClicked: ");
                // Click reporting follows the once-only pattern, then goes to the shared player
                // listener.
                if (!hasAdClick) {
                    hasAdClick = true;
                    if (atAdInfo != null) {
                        adBean.getTarget().put("groMoreCodeId", adBean.getCodeId());
                        adBean.getTarget().put("groMoreRid", atAdInfo.getNetworkPlacementId());
                        adBean.getTarget().put("groMoreEcpm", atAdInfo.getEcpm());
                    }
                    XzAdReport.reportEvent(activity, "sdk_rewarded_video", adBean, 0L, "ad_click", "广告点击: ");
                }
                if (preloadVideoAdListener != null)  {
                    preloadVideoAdListener.onAdClicked();
                }
            }

            @Override
            public void onReward(ATAdInfo atAdInfo) {
                // Like the direct path, this dereferences atAdInfo for the log before forwarding
                // onRewardVerify.
                JkLogUtils.d("请求TopOn激励视频广告 onReward: ecpm = " + atAdInfo.getEcpm());
                if (preloadVideoAdListener != null)  {
                    preloadVideoAdListener.onRewardVerify();
                }
            }
        });

        atRewardVideoAd.load();
    }

    /**
     * 加载插屏广告
     * @param brige
     * @param callback
     */
    @Override
    public void loadInterstitial(AdBrige brige, IXzAdRequestCallback callback) {
        // Handles only INTERSTITIAL and NEW_INTERSTITIAL, split on adSlot.isPreload(). Other
        // source types return without any callback.
        if (!isUnionSDKInit(brige, callback)) return;
        String sourceType = brige.sourceType;

        if (sourceType.equals("INTERSTITIAL") || sourceType.equals("NEW_INTERSTITIAL")) {
            if (brige.adSlot.isPreload()) {
                preloadInterstitial(brige, callback);
            } else {
                loadReallyInterstitial(brige, callback);
            }
        }
    }

    /**
     * 加载真实插屏广告
     * @param brige 广告请求信息
     * @param callback 请求回调
     */
    private void loadReallyInterstitial(AdBrige brige, IXzAdRequestCallback callback) {
        // Loads an interstitial and shows it on load, reporting to an InterstitialAdListener under
        // the sdk_interstitial event name. Video start and end are ignored.
        Activity activity = (Activity) brige.context;
        AdSourceBean.SourceInfoListBean adBean = brige.currentSourceInfoListBean;
        InterstitialAdListener listener = (InterstitialAdListener) brige.listener;
        ATInterstitial atInterstitial = new ATInterstitial(activity, adBean.getCodeId());
        atInterstitial.setAdListener(new ATInterstitialListener() {
            boolean hasAdShow, hasAdClick;
            @Override public void onInterstitialAdLoaded() { // 插屏广告加载成功回调
                JkLogUtils.d("请求TopOn插屏广告 onInterstitialAdLoaded: ");
                // show runs before requestSuccess. An ad that loaded but is not ready is reported
                // as a failure with the fixed code 600000.
                if (atInterstitial.isAdReady()) {
                    atInterstitial.show(activity);
                    if (callback != null) callback.requestSuccess(brige);
                } else {
                    XzAdError xzAdError = new XzAdError(XzAdError.XzErrorCode.TP_SDK_ERROR, "请求失败: [请求TopOn插屏广告>广告请求失败codeId:" + adBean.getCodeId()
                                                                      + ",sdkError:code=600000,msg=激励视频广告未准备好]");
                    if (callback != null) {
                        brige.adError = xzAdError;
                        callback.requestFailed(brige);
                    }
                }
            }
            @Override public void onInterstitialAdLoadFail(AdError adError) { // 插屏广告加载失败回调
                JkLogUtils.d("请求TopOn插屏广告 onInterstitialAdLoadFail: ");

                XzAdError xzAdError = new XzAdError(XzAdError.XzErrorCode.TP_SDK_ERROR, "请求失败: [请求TopOn插屏广告>广告请求失败codeId:" + adBean.getCodeId()
                                                                    + ",sdkError:code="+adError.getCode()+",msg="+adError.getDesc()
                                                                    +",fullmsg="+adError.getFullErrorInfo()+"]");
                if (callback != null) {
                    brige.adError = xzAdError;
                    callback.requestFailed(brige);
                }
            }
            @Override public void onInterstitialAdClicked(ATAdInfo atAdInfo) { // 插屏广告点击回调
                JkLogUtils.d("请求TopOn插屏广告 onInterstitialAdClicked: ");
                // First click copies ids and eCPM into the target map and reports an
                // sdk_interstitial ad_click.
                if (!hasAdClick) {
                    hasAdClick = true;
                    if (atAdInfo != null) {
                        adBean.getTarget().put("groMoreCodeId", adBean.getCodeId());
                        adBean.getTarget().put("groMoreRid", atAdInfo.getNetworkPlacementId());
                        adBean.getTarget().put("groMoreEcpm", atAdInfo.getEcpm());
                    }
                    XzAdReport.reportEvent(activity, "sdk_interstitial", adBean, 0L, "ad_click", "广告点击: ");
                }
                if (listener != null)  {
                    listener.onAdClicked();
                }
            }
            @Override public void onInterstitialAdShow(ATAdInfo atAdInfo) { // 插屏广告展示回调
                JkLogUtils.d("请求TopOn插屏广告 onInterstitialAdShow: ");
                // First show is reported once in the same way; onAdPresent is forwarded on every
                // show.
                if (!hasAdShow) {
                    hasAdShow = true;
                    if (atAdInfo != null) {
                        adBean.getTarget().put("groMoreCodeId", adBean.getCodeId());
                        adBean.getTarget().put("groMoreRid", atAdInfo.getNetworkPlacementId());
                        adBean.getTarget().put("groMoreEcpm", atAdInfo.getEcpm());
                    }
                    XzAdReport.reportEvent(activity, "sdk_interstitial", adBean, 0L, "ad_show", "广告展示: ");
                }
                if (listener != null)  {
                    listener.onAdPresent();
                }
            }
            // Close is forwarded with the requestId taken from the target map.
            @Override public void onInterstitialAdClose(ATAdInfo atAdInfo) { // 插屏广告关闭回调
                if (listener != null) {
                    XzAdCallbackModel callbackModel = new XzAdCallbackModel();
                    callbackModel.setmRequestId(adBean.getTarget().get("requestId") + "");
                    listener.onAdClose(callbackModel);
                }
            }
            @Override public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {}
            @Override public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {}
            /**
             * 播放失败回调
             * @param adError 错误信息
             */
            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                // A playback error is sent as requestFailed to the request callback, after
                // requestSuccess has already been sent on load.
                JkLogUtils.d("请求TopOn插屏广告 onInterstitialAdVideoError: " + adError.getCode() + " " + adError.getDesc());
                XzAdError xzAdError = new XzAdError(XzAdError.XzErrorCode.TP_SDK_ERROR, "请求失败: [请求TopOn插屏广告>广告请求失败codeId:" + adBean.getCodeId()
                        + ",sdkError:code="+adError.getCode()+",msg="+adError.getDesc()
                        +",fullmsg="+adError.getFullErrorInfo()+"]");
                if (callback != null) {
                    brige.adError = xzAdError;
                    callback.requestFailed(brige);
                }
            }
        });

        atInterstitial.load();
    }

    /**
     * Plays a rewarded video cached by preloadRewardVideo for the bridge's code id. brige.context
     * must be an Activity and brige.listener a VideoAdListener. Both a missing entry and an ad
     * that is not ready are reported as ad_error and onAdFailed.
     */
    @Override
    public void showPreloadVideoAdx(AdBrige brige) {
        Activity activity = (Activity) brige.context;
        VideoAdListener listener = (VideoAdListener) brige.listener;
        AdSourceBean.SourceInfoListBean currentSourceInfoListBean = brige.currentSourceInfoListBean;
        String codeId = currentSourceInfoListBean.getCodeId();
        JkLogUtils.e("Topon播放预加载广告 codeId=" + codeId);

        if (preloadATRewardVideoAd.containsKey(codeId)) {
            ATRewardVideoAd rewardVideoAd = preloadATRewardVideoAd.get(codeId);
            // Set before show so the cached ad's callbacks, which read this field, reach the
            // current caller's listener.
            preloadVideoAdListener = listener;

            // A cached ad that is no longer ready is not shown; it falls into the failure report
            // below.
            if (rewardVideoAd != null && rewardVideoAd.isAdReady()) {
                rewardVideoAd.show(activity);
            } else {
                JkLogUtils.d("请求TopOn预加载全屏视频广告 失败: 视频预加载广告数据为空");
                if (listener != null) {
                    XzAdError xzAdError = new XzAdError(XzAdError.XzErrorCode.TP_SDK_ERROR, "广告错误: [TopOn全屏视频广告>预加载的广告数据为空]");
                    XzAdReport.reportEvent(activity, "sdk_rewarded_video", currentSourceInfoListBean, 0L, "ad_error", xzAdError.toString());
                    listener.onAdFailed(xzAdError);
                }
            }

            // The entry is removed whether or not it was shown, so each cached ad is used at most
            // once and the next preload makes a fresh request.
            preloadATRewardVideoAd.remove(codeId);
        } else {
            // With no entry for the code id, nothing is shown. The failure is reported and passed
            // to the listener when it is not null.
            JkLogUtils.d("请求TopOn预加载全屏视频广告 失败: 视频预加载广告数据为空");
            if (listener != null) {
                XzAdError xzAdError = new XzAdError(XzAdError.XzErrorCode.TP_SDK_ERROR, "广告错误: [TopOn全屏视频广告>预加载的广告数据为空]");
                XzAdReport.reportEvent(activity, "sdk_rewarded_video", currentSourceInfoListBean, 0L, "ad_error", xzAdError.toString());
                listener.onAdFailed(xzAdError);
            }
        }
    }
    @Override public void showPreloadInterstitial(AdBrige brige) {}
    private void preloadATInterstitial(AdBrige brige, IXzAdRequestCallback callback) {}
    private void preloadInterstitial(AdBrige brige, IXzAdRequestCallback callback) {}
}
