/*
 * Adapts the KsAdSDK library to the XzSdkCore interface so the ad layer can initialise it and load
 * splash, feed, rewarded-video, full-screen-video and interstitial ads through it. Each request
 * method receives an AdBrige carrying the context, listener, container, slot and current source
 * bean. It parses the bean's code id to a long, asks the SDK load manager for one ad, and reports
 * the outcome twice: to the IXzAdRequestCallback as requestSuccess or requestFailed (with
 * adBrige.adError set), and to the typed listener cast from adBrige.listener. Show, click, close
 * and error events from the SDK are forwarded to that listener and sent through XzAdReport. A
 * static flag records whether init succeeded, and each non-empty request method checks it first.
 * Preloaded reward and full-screen ads wait in two maps until showPreloadVideoAdx plays and
 * removes them, so a preload request must finish before the matching show call.
 */
package com.zenreren.adsdk.factory;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsAppDownloadListener;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.SdkConfig;
import com.zenreren.adsdk.R;
import com.zenreren.adsdk.callback.IXzAdRequestCallback;
import com.zenreren.adsdk.callback.IXzSDKInitCallback;
import com.zenreren.adsdk.core.AdBrige;
import com.zenreren.adsdk.core.XzAdError;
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
import com.zenreren.adsdk.utils.PxUtils;
import com.zenreren.adsdk.utils.XzAdReport;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.xutils.x;

/**
 * One instance is normally obtained through get(), so the two preload maps declared below are
 * shared by every caller of that instance. They are ConcurrentHashMaps so that load callbacks can
 * store ads while show calls look them up and remove them, without extra locking in this class.
 */
public class KSFactory implements XzSdkCore {
    //快手激励视频预加载的对象
    protected ConcurrentHashMap<String, KsRewardVideoAd> mKsPreloadRewardVideoADMap = new ConcurrentHashMap<>();
    //快手全屏视频预加载的对象
    protected ConcurrentHashMap<String, KsFullScreenVideoAd> mKsPreloadFullScreenVideoADMap = new ConcurrentHashMap<>();
    /**
     * Lazily created shared instance. It is null until the first call to get() and is only
     * assigned inside that method's synchronized block.
     */
    private static KSFactory instance;
    /**
     * Double-checked creation. The first null test skips the lock once the instance exists. The
     * second test, inside the class lock, stops two threads that both saw null from building two
     * instances. Every later call returns the same object.
     */
    public static KSFactory get() {
        if(instance == null) {
            synchronized (KSFactory.class) {
                if(instance == null) {
                    instance = new KSFactory();
                }
            }
        }
        return instance;
    }

    /**
     * Static, so the init result is shared across all instances. It is false until KsAdSDK.init
     * returns true, and is set back to false when init throws. isUnionSDKInit gates each request
     * on this value.
     */
    private static boolean isKSSDKInit;

    /**
     * Runs init only while the flag is still false and appId is non-empty. In that case the
     * callback hears success or failure from init's boolean result, and a throw clears the flag
     * and reports the throwable text. An empty appId always reports failure, even after an earlier
     * success, but the flag keeps its value. When the flag is already true and appId is non-empty,
     * neither callback method runs and the method just returns true. sdkInitCallback is called on
     * every other path, so it must not be null.
     */
    @Override
    public boolean initUnionSDK(Application application, String appId, String appName, String appKey, IXzSDKInitCallback sdkInitCallback) {
        if (!CommonUtils.isEmpty(appId) && !isKSSDKInit) {
            try{
                // The builder passes the app id and app name, turns notifications on and debug
                // off. The boolean that init returns becomes the shared flag directly.
                isKSSDKInit = KsAdSDK.init(application, new SdkConfig.Builder()
                        .appId(appId)
                        .appName(appName)
                        .showNotification(true)
                        .debug(false)
                        .build());
                // The callback runs inside the try. If it throws, the catch below clears the flag
                // and reports failure, even after init itself returned true.
                if (isKSSDKInit) sdkInitCallback.sdkInitSuccess();
                else sdkInitCallback.sdkInitFailed("KS", "appId=" + appId + ",isKSSDKInit=false");
                JkLogUtils.e("快手SDK初始化" + (isKSSDKInit ? "成功 " : "失败 ") + appId+" --> "+appKey+" --> "+appName);
            }catch (Throwable throwable){
                isKSSDKInit = false;
                JkLogUtils.e("快手SDK初始化失败 "+appId+" --> "+appKey+" --> "+appName);
                sdkInitCallback.sdkInitFailed("KS", "appId=" + appId + ",throwable=" + throwable.toString());
            }
        }else if(CommonUtils.isEmpty(appId) || !isKSSDKInit){
            sdkInitCallback.sdkInitFailed("KS", "appId=" + appId + ",isKSSDKInit=" + isKSSDKInit);
        }
        return isKSSDKInit;
    }

    /**
     * Gate called first by each request method. When init has not succeeded, it advances
     * adBrige.orderIndex by one, stores a KS_SDK_ERROR on the bridge, reports requestFailed if a
     * callback exists, and returns false so the caller stops. Example: a bridge at orderIndex 2
     * leaves at 3. This is the only place in this class that changes orderIndex; every other
     * failure path leaves it as it is. On success the bridge is untouched.
     */
    @Override
    public boolean isUnionSDKInit(AdBrige adBrige, IXzAdRequestCallback requestCallBack) {
        if (!isKSSDKInit) {
            adBrige.orderIndex += 1;
            XzAdError error = new XzAdError(XzAdError.XzErrorCode.KS_SDK_ERROR, "快手SDK未初始化成功");
            adBrige.adError = error;
            if (requestCallBack != null) {
                requestCallBack.requestFailed(adBrige);
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Requests one splash ad and, once it loads, puts its view into adBrige.adContainer.
     * adBrige.context must be an Activity and adBrige.listener a SplashAdListener. Both casts run
     * before the try block, so a wrong type throws ClassCastException out of this method instead
     * of becoming a reported failure.
     */
    @Override
    public void loadSplashAd(AdBrige adBrige, final IXzAdRequestCallback requestCallBack) {
        if (!isUnionSDKInit(adBrige, requestCallBack)) {
            return;
        }
        // A null load manager is not dereferenced. It goes to the final else, which reports
        // requestFailed with a message naming the null manager.
        KsLoadManager ksLoadManager = KsAdSDK.getLoadManager();
        if (ksLoadManager != null) {
            final Activity splashActivity = (Activity) adBrige.context;
            final AdSourceBean.SourceInfoListBean adBean = adBrige.currentSourceInfoListBean;
            final SplashAdListener listener = (SplashAdListener) adBrige.listener;
            final ViewGroup container = adBrige.adContainer;
            try {
                // Code ids arrive as strings and must be decimal longs. For example, "7001000"
                // becomes 7001000L, while "abc" throws NumberFormatException, which the catch
                // below turns into requestFailed.
                long splashCodeIdLong = Long.parseLong(adBean.getCodeId());
                ksLoadManager.loadSplashScreenAd(new KsScene.Builder(splashCodeIdLong).build(), new KsLoadManager.SplashScreenAdListener() {
                    @Override
                    public void onError(int i, String s) {
                        JkLogUtils.d("请求快手开屏广告 onError: ");
                        XzAdError error = new XzAdError(XzAdError.XzErrorCode.KS_SDK_ERROR, "请求失败: [快手开屏广告>广告请求失败codeId:" + adBean.getCodeId() + ",sdkError:code=" + i + ",msg=" + s + "]");
                        if (requestCallBack != null) {
                            adBrige.adError = error;
                            requestCallBack.requestFailed(adBrige);
                        }
                    }

                    @Override
                    public void onRequestResult(int i) {
                        JkLogUtils.d("请求快手开屏广告 onRequestResult: ");
                    }

                    @Override
                    public void onSplashScreenAdLoad(KsSplashScreenAd ksSplashScreenAd) {
                        JkLogUtils.d("请求快手开屏广告 onSplashScreenAdLoad: ");
                        if (listener != null) {
                            listener.onAdLoaded();
                        }
                        if (requestCallBack != null) {
                            requestCallBack.requestSuccess(adBrige);
                        }
                        if (ksSplashScreenAd != null) {
                            // getView builds the splash view bound to the activity. The listener
                            // passed here is the only route by which show, click, skip and end
                            // events reach this class.
                            View splashView = ksSplashScreenAd.getView(splashActivity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {

                                @Override
                                public void onAdShowError(int i, String s) {
                                    JkLogUtils.d("请求快手开屏广告 onAdShowError: ");
                                    XzAdError error = new XzAdError(XzAdError.XzErrorCode.KS_SDK_ERROR, "广告错误: [快手开屏广告>广告展示错误]");
                                    if (requestCallBack != null) {
                                        adBrige.adError = error;
                                        requestCallBack.requestFailed(adBrige);
                                    }
                                }

                                @Override
                                public void onAdShowStart() {
                                    JkLogUtils.d("请求快手开屏广告 onAdShowStart: ");
                                    XzAdReport.reportEvent(splashActivity, "sdk_splash", adBean, 0, "ad_show", "广告展示: ");
                                    if (listener != null) {
                                        listener.onAdPresent();
                                    }
                                }

                                @Override
                                public void onAdShowEnd() {
                                    JkLogUtils.d("请求快手开屏广告 onAdShowEnd: ");
                                    if (listener != null) {
                                        XzAdCallbackModel callbackModel = new XzAdCallbackModel("kuaishou", adBean.getAppId(), adBean.getCodeId());
                                        listener.onAdClose(callbackModel);
                                    }
                                }

                                @Override
                                public void onAdClicked() {
                                    JkLogUtils.d("请求快手开屏广告 onAdClicked: ");
                                    XzAdReport.reportEvent(splashActivity, "sdk_splash", adBean, 0, "ad_click", "广告点击: ");
                                    if (listener != null) {
                                        listener.onAdClicked();
                                    }
                                }

                                @Override
                                public void onSkippedAd() {
                                    JkLogUtils.d("请求快手开屏广告 onSkippedAd: ");
                                    if (listener != null) {
                                        listener.onAdSkip();
                                    }
                                }

                                // The three download-tip dialog callbacks have no effect here.
                                @Override
                                public void onDownloadTipsDialogShow() {

                                }

                                @Override
                                public void onDownloadTipsDialogDismiss() {
                                }

                                @Override
                                public void onDownloadTipsDialogCancel() {
                                }
                            });
                            // Both the view and the container are required. The container is
                            // emptied first so the splash view ends up as its only child. If
                            // either one is null, requestFailed is reported and the container's
                            // toString is placed in the message.
                            if (splashView != null && container != null) {
                                container.removeAllViews();
                                container.addView(splashView);
                            } else {
                                XzAdError error = new XzAdError(XzAdError.XzErrorCode.KS_SDK_ERROR, "广告错误: [快手开屏广告>广告请求成功codeId:" + adBean.getCodeId() + ",appError:广告View为空?container:" + container + "]");
                                if (requestCallBack != null) {
                                    adBrige.adError = error;
                                    requestCallBack.requestFailed(adBrige);
                                }
                            }
                        } else {
                            // The load callback delivered a null ad. This is reported as a
                            // failure, after the success calls above have already fired.
                            XzAdError error = new XzAdError(XzAdError.XzErrorCode.KS_SDK_ERROR, "广告错误: [快手开屏广告>广告请求成功codeId:" + adBean.getCodeId() + ",sdkError:广告数据为空]");
                            if (requestCallBack != null) {
                                adBrige.adError = error;
                                requestCallBack.requestFailed(adBrige);
                            }
                        }
                    }
                });
            } catch (Throwable e) {
                // Catches parse errors and anything thrown by the load call itself. The text
                // always names NumberFormatException and appends e.getMessage(), so the appended
                // message is what tells the different causes apart.
                XzAdError error = new XzAdError(XzAdError.XzErrorCode.KS_SDK_ERROR, "请求失败: [快手开屏广告>广告代码位异常NumberFormatException]" + e.getMessage());
                if (requestCallBack != null) {
                    adBrige.adError = error;
                    requestCallBack.requestFailed(adBrige);
                }
            }
        } else {
            XzAdError error = new XzAdError(XzAdError.XzErrorCode.KS_SDK_ERROR, "请求失败: [快手开屏广告>ksLoadManager=null]");
            if (requestCallBack != null) {
                adBrige.adError = error;
                requestCallBack.requestFailed(adBrige);
            }
        }
    }

    /**
     * Dispatches on adBrige.sourceType. FEED_NATIVE loads a self-rendered ad and builds its view
     * in bindNativeAdData. FEED_DRAW loads a template feed ad sized to the device width and shows
     * the SDK's own view. Any other value, including null, does nothing and calls no callback,
     * because equals is called on the constant. The listener casts sit inside the try, so a wrong
     * listener type is reported as requestFailed.
     */
    @Override
    public void loadNativeAdx(AdBrige adBrige, IXzAdRequestCallback requestCallBack) {
        if (!isUnionSDKInit(adBrige, requestCallBack)) {
            return;
        }
        String sourceType = adBrige.sourceType;
        KsLoadManager ksLoadManager = KsAdSDK.getLoadManager();
        if (ksLoadManager != null) {
            try {
                if ("FEED_NATIVE".equals(sourceType)) {
                    final NativeAdListener listener = (NativeAdListener) adBrige.listener;
                    final Context context = adBrige.context;
                    final ViewGroup adContainer = adBrige.adContainer;
                    final AdSourceBean.SourceInfoListBean adBean = adBrige.currentSourceInfoListBean;
                    long codeId = Long.parseLong(adBean.getCodeId());

                    // adNum(1) asks for a single ad, and only list.get(0) is used below.
                    ksLoadManager.loadNativeAd(new KsScene.Builder(codeId).adNum(1).build(), new KsLoadManager.NativeAdListener() {
                        @Override
                        public void onError(int i, String s) {
                            JkLogUtils.d("请求快手信息流自渲染广告 onError: code=" + i + ",msg=" + s);
                            XzAdError error = new XzAdError(XzAdError.XzErrorCode.KS_SDK_ERROR, "请求失败: [快手信息流自渲染广告>广告请求失败codeId:" + adBean.getCodeId() + ",sdkError:code=" + i + ",msg=" + s + "]");
                            if (requestCallBack != null) {
                                adBrige.adError = error;
                                requestCallBack.requestFailed(adBrige);
                            }
                        }

                        @Override
                        public void onNativeAdLoad(List<KsNativeAd> list) {
                            JkLogUtils.d("请求快手信息流自渲染广告 onNativeAdLoad: ");
                            if (list != null && list.size() > 0) {
                                KsNativeAd ksNativeAd = list.get(0);
                                if (ksNativeAd != null) {
                                    bindNativeAdData(context, ksNativeAd, adContainer, adBean);
                                }
                                if (listener != null) {
                                    listener.onAdLoaded();
                                }
                                if (requestCallBack != null) {
                                    requestCallBack.requestSuccess(adBrige);
                                }
                            } else {
                                XzAdError error = new XzAdError(XzAdError.XzErrorCode.KS_SDK_ERROR, "请求失败: [快手信息流自渲染广告>广告请求成功codeId:" + adBean.getCodeId() + ",sdkError:广告返回数据为空]");
                                if (requestCallBack != null) {
                                    adBrige.adError = error;
                                    requestCallBack.requestFailed(adBrige);
                                }
                            }
                        }
                    });
                } else if ("FEED_DRAW".equals(sourceType)) {
                    final NativeAdListener listener = (NativeAdListener) adBrige.listener;
                    final Context context = adBrige.context;
                    final AdSourceBean.SourceInfoListBean adBean = adBrige.currentSourceInfoListBean;
                    final ViewGroup container = adBrige.adContainer;
                    long codeId = Long.parseLong(adBean.getCodeId());
                    // The scene width is the device width in pixels, so the template is rendered
                    // for a full-width slot. For example, on a screen 1080 pixels wide,
                    // width(1080) is requested.
                    ksLoadManager.loadConfigFeedAd(new KsScene.Builder(codeId).width(PxUtils.getDeviceWidthInPixel(context)).adNum(1).build(), new KsLoadManager.FeedAdListener() {
                        @Override
                        public void onError(int i, String s) {
                            JkLogUtils.d("请求快手信息流模板广告 onError: code=" + i + ",msg=" + s);
                            XzAdError error = new XzAdError(XzAdError.XzErrorCode.KS_SDK_ERROR, "请求失败: [快手信息流模板广告>广告请求失败codeId:" + adBean.getCodeId() + ",sdkError:code=" + i + ",msg=" + s + "]");
                            if (requestCallBack != null) {
                                adBrige.adError = error;
                                requestCallBack.requestFailed(adBrige);
                            }
                        }

                        @Override
                        public void onFeedAdLoad(List<KsFeedAd> list) {
                            JkLogUtils.d("请求快手信息流模板广告 onAdLoaded: ");
                            if (list != null && list.size() > 0) {
                                if (listener != null) {
                                    listener.onAdLoaded();
                                }
                                if (requestCallBack != null) {
                                    requestCallBack.requestSuccess(adBrige);
                                }
                                KsFeedAd ksFeedAd = list.get(0);
                                ksFeedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                                    @Override
                                    public void onAdClicked() {
                                        // Clicks report ad_click as sdk_feed_draw on every call,
                                        // with no once-only guard.
                                        XzAdReport.reportEvent(context, "sdk_feed_draw", adBean, 0, "ad_click", "广告点击: ");
                                        JkLogUtils.d("请求快手信息流模板广告 onAdClicked: ");
                                        if (listener != null) {
                                            listener.onAdClicked();
                                        }
                                    }

                                    @Override
                                    public void onAdShow() {
                                        XzAdReport.reportEvent(context, "sdk_feed_draw", adBean, 0, "ad_show", "广告展示: ");
                                        JkLogUtils.d("请求快手信息流模板广告 onAdShow: ");
                                        if (listener != null) {
                                            listener.onAdPresent();
                                        }
                                    }

                                    @Override
                                    public void onDownloadTipsDialogShow() {

                                    }

                                    @Override
                                    public void onDownloadTipsDialogDismiss() {
                                    }

                                    @Override
                                    public void onDislikeClicked() {
                                        JkLogUtils.d("请求快手信息流模板广告 onDislikeClicked: ");
                                        DefaultExecutorSupplier.getInstance().forMainThreadTasks().execute(new Runnable() {
                                            @Override
                                            public void run() {
                                                container.removeAllViews();
                                            }
                                        });
                                    }
                                });
                                // getFeedView builds the template view inside the posted task. A
                                // null view leaves the container unchanged and reports nothing,
                                // since success was already sent.
                                DefaultExecutorSupplier.getInstance().forMainThreadTasks().execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        View adView = ksFeedAd.getFeedView(context);
                                        if (adView != null) {
                                            container.removeAllViews();
                                            container.addView(adView);
                                        }
                                    }
                                });
                            } else {
                                XzAdError error = new XzAdError(XzAdError.XzErrorCode.KS_SDK_ERROR, "请求失败: [快手信息流模板广告>广告请求成功codeId:" + adBean.getCodeId() + ",sdkError:广告数据为空]");
                                if (requestCallBack != null) {
                                    adBrige.adError = error;
                                    requestCallBack.requestFailed(adBrige);
                                }
                            }
                        }
                    });
                }
            } catch (Throwable e) {
                // One fixed message covers casts, parse errors and load-call throws for both feed
                // types. The exception text is not appended, unlike the splash path.
                XzAdError error = new XzAdError(XzAdError.XzErrorCode.KS_SDK_ERROR, "请求失败: [快手内容联盟小视频广告>广告代码位异常NumberFormatException]");
                if (requestCallBack != null) {
                    adBrige.adError = error;
                    requestCallBack.requestFailed(adBrige);
                }
            }
        } else {
            // A null load manager is reported with the same text as the catch above, so the two
            // cases cannot be told apart from the message.
            XzAdError error = new XzAdError(XzAdError.XzErrorCode.KS_SDK_ERROR, "请求失败: [快手内容联盟小视频广告>广告代码位异常NumberFormatException]");
            if (requestCallBack != null) {
                adBrige.adError = error;
                requestCallBack.requestFailed(adBrige);
            }
        }
    }

    @Override
    public void loadCPUAdx(AdBrige adBrige, IXzAdRequestCallback requestCallBack) {
    }

    /**
     * Handles REWARDED_VIDEO and FULL_SCREEN_VIDEO, and each one splits on adSlot.isPreload().
     * Preload mode stores the first loaded ad in a map and signals PreloadListener.preloadSuccess,
     * leaving display to showPreloadVideoAdx. Direct mode wires a VideoAdListener and shows the ad
     * as soon as it loads. adBrige.listener must match the mode; a mismatch throws
     * ClassCastException inside the try and is reported as requestFailed. Other source types
     * return without any callback.
     */
    @Override
    public void loadVideoAdx(AdBrige adBrige, IXzAdRequestCallback requestCallBack) {
        if (!isUnionSDKInit(adBrige, requestCallBack)) {
            return;
        }
        String sourceType = adBrige.sourceType;
        if ("REWARDED_VIDEO".equals(sourceType)) {
            try {
                final AdSourceBean.SourceInfoListBean adBean = adBrige.currentSourceInfoListBean;
                final XzAdSlot xzAdSlot = adBrige.adSlot;
                if (xzAdSlot.isPreload()) {
                    long codeId = Long.parseLong(adBean.getCodeId());
                    final PreloadListener preloadListener = (PreloadListener) adBrige.listener;
                    KsScene.Builder builder = new KsScene.Builder(codeId);
                    KsScene scene = builder.adNum(1).build();
                    // The load manager is used here without a null check. A null manager throws
                    // inside the try and ends in the catch as requestFailed.
                    KsLoadManager ksLoadManager = KsAdSDK.getLoadManager();
                    ksLoadManager.loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
                        @Override
                        public void onError(int i, String s) {
                            JkLogUtils.d("请求快手预加载激励视频广告 onError: ");
                            XzAdError error = new XzAdError(XzAdError.XzErrorCode.KS_SDK_ERROR, "请求失败: [快手激励视频预加载广告>广告请求失败codeId:" + adBean.getCodeId() + ",sdkError:code=" + i + ",msg=" + s + "]");
                            if (requestCallBack != null) {
                                adBrige.adError = error;
                                requestCallBack.requestFailed(adBrige);
                            }
                        }

                        @Override
                        public void onRequestResult(int i) {
                            JkLogUtils.d("请求快手预加载激励视频广告 onRequestResult: " + i);
                        }

                        @Override
                        public void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {
                            JkLogUtils.d("请求快手预加载激励视频广告 onRewardVideoAdLoad: ");
                            if (list != null && list.size() > 0) {
                                if (mKsPreloadRewardVideoADMap == null) {
                                    mKsPreloadRewardVideoADMap = new ConcurrentHashMap<>();
                                }
                                mKsPreloadRewardVideoADMap.put(xzAdSlot.getAdlocation(),list.get(0));
                                if (requestCallBack != null) {
                                    requestCallBack.requestSuccess(adBrige);
                                }
                                if (preloadListener != null) {
                                    preloadListener.preloadSuccess();
                                }
                            } else {
                                XzAdError error = new XzAdError(XzAdError.XzErrorCode.KS_SDK_ERROR, "请求失败: [快手激励视频预加载广告>广告请求成功codeId:" + adBean.getCodeId() + ",sdkError:广告数据为空]");
                                if (requestCallBack != null) {
                                    adBrige.adError = error;
                                    requestCallBack.requestFailed(adBrige);
                                }
                            }
                        }
                    });
                } else {
                    // Direct mode needs an Activity context, because showRewardVideoAd below takes
                    // one.
                    final Activity activity = (Activity) adBrige.context;
                    final VideoAdListener listener = (VideoAdListener) adBrige.listener;
                    long codeId = Long.parseLong(adBean.getCodeId());

                    KsScene.Builder builder = new KsScene.Builder(codeId);
                    KsScene scene = builder.adNum(1).build();
                    KsLoadManager ksLoadManager = KsAdSDK.getLoadManager();
                    ksLoadManager.loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
                        @Override
                        public void onError(int i, String s) {
                            JkLogUtils.d("请求快手激励视频广告 onError: ");
                            XzAdError error = new XzAdError(XzAdError.XzErrorCode.KS_SDK_ERROR, "请求失败: [快手激励视频广告>广告请求失败codeId:" + adBean.getCodeId() + ",sdkError:code=" + i + ",msg=" + s + "]");
                            if (requestCallBack != null) {
                                adBrige.adError = error;
                                requestCallBack.requestFailed(adBrige);
                            }
                        }

                        @Override
                        public void onRequestResult(int i) {
                            JkLogUtils.d("请求快手激励视频广告 onRequestResult: ");
                        }

                        @Override
                        public void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {
                            // onAdLoaded and requestSuccess come first; then the interaction
                            // listener is attached, and then the ad is shown in portrait. The
                            // listener is in place before showRewardVideoAd, so it is ready for
                            // the first playback event. Unlike the full-screen path, the show call
                            // runs on the load callback's own thread rather than through the
                            // main-thread executor.
                            JkLogUtils.d("请求快手激励视频广告 onRewardVideoAdLoad: ");
                            if (list != null && list.size() > 0) {
                                if (listener != null) {
                                    listener.onAdLoaded();
                                }

                                if (requestCallBack != null) {
                                    requestCallBack.requestSuccess(adBrige);
                                }

                                final KsRewardVideoAd ksRewardVideoAd = list.get(0);
                                ksRewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                                    @Override
                                    public void onAdClicked() {
                                        JkLogUtils.d("请求快手激励视频广告 onAdClicked: ");
                                        XzAdReport.reportEvent(activity, "sdk_rewarded_video", adBean, 0, "ad_click", "广告点击: ");
                                        if (listener != null) {
                                            listener.onAdClicked();
                                        }
                                    }

                                    @Override
                                    public void onPageDismiss() {
                                        JkLogUtils.d("请求快手激励视频广告 onPageDismiss: ");
                                        if (listener != null) {
                                            XzAdCallbackModel callbackModel = new XzAdCallbackModel("kuaishou", adBean.getAppId(), adBean.getCodeId());
                                            listener.onAdClose(callbackModel);
                                        }
                                    }

                                    @Override
                                    public void onVideoPlayError(int i, int i1) {
                                        JkLogUtils.d("请求快手激励视频广告 onVideoPlayError: ");
                                        XzAdError error = new XzAdError(XzAdError.XzErrorCode.KS_SDK_ERROR, "广告错误: [快手激励视频广告>视频播放错误 i=" + i + ",i1=" + i1 + "]");
                                        if (requestCallBack != null) {
                                            adBrige.adError = error;
                                            requestCallBack.requestFailed(adBrige);
                                        }
                                    }

                                    @Override
                                    public void onVideoPlayEnd() {
                                        JkLogUtils.d("请求快手激励视频广告 onVideoPlayEnd: ");
                                        if (listener != null) {
                                            listener.onVideoComplete();
                                        }
                                    }

                                    @Override
                                    public void onVideoSkipToEnd(long l) {
                                    }

                                    @Override
                                    public void onVideoPlayStart() {
                                        JkLogUtils.d("请求快手激励视频广告 onVideoPlayStart: ");
                                        XzAdReport.reportEvent(activity, "sdk_rewarded_video", adBean, 0, "ad_show", "广告展示: ");
                                        if (listener != null) {
                                            listener.onAdPresent();
                                        }
                                    }

                                    @Override
                                    public void onRewardVerify() {
                                        JkLogUtils.d("请求快手激励视频广告 onRewardVerify: ");
                                        if (listener != null) {
                                            listener.onRewardVerify();
                                        }
                                    }

                                    @Override
                                    public void onRewardStepVerify(int i, int i1) {
                                        JkLogUtils.d("请求快手激励视频广告 onRewardStepVerify: ");
                                    }
                                });
                                ksRewardVideoAd.showRewardVideoAd(activity, new KsVideoPlayConfig.Builder().showLandscape(false).build());
                            }else {
                                XzAdError error = new XzAdError(XzAdError.XzErrorCode.KS_SDK_ERROR, "请求失败: [快手激励视频广告>广告请求成功codeId:" + adBean.getCodeId() + ",sdkError:但是广告数据为空]");
                                if (requestCallBack != null) {
                                    adBrige.adError = error;
                                    requestCallBack.requestFailed(adBrige);
                                }
                            }
                        }
                    });
                }
            } catch (Throwable e) {
                // Covers both the preload and direct variants of this branch. The text always
                // names the preload variant and NumberFormatException, followed by the exception's
                // own message.
                XzAdError error = new XzAdError(XzAdError.XzErrorCode.KS_SDK_ERROR, "请求失败: [快手激励视频预加载广告>广告代码位错误NumberFormatException]" + e.getMessage());
                if (requestCallBack != null) {
                    adBrige.adError = error;
                    requestCallBack.requestFailed(adBrige);
                }
            }
        } else if ("FULL_SCREEN_VIDEO".equals(sourceType)) {
            final XzAdSlot xzAdSlot = adBrige.adSlot;
            try {
                final AdSourceBean.SourceInfoListBean adBean = adBrige.currentSourceInfoListBean;
                if (xzAdSlot.isPreload()) {
                    final PreloadListener preloadListener = (PreloadListener) adBrige.listener;
                    long codeId = Long.parseLong(adBean.getCodeId());
                    KsScene.Builder builder = new KsScene.Builder(codeId);
                    KsScene scene = builder.adNum(1).build();
                    KsLoadManager ksLoadManager = KsAdSDK.getLoadManager();
                    // Preload of a full-screen ad. The flow matches the rewarded preload above
                    // except for the map and the key it uses.
                    ksLoadManager.loadFullScreenVideoAd(scene, new KsLoadManager.FullScreenVideoAdListener() {
                        @Override
                        public void onError(int i, String s) {
                            JkLogUtils.d("请求快手预加载全屏视频广告 onError: ");
                            XzAdError error = new XzAdError(XzAdError.XzErrorCode.KS_SDK_ERROR, "请求失败: [快手全屏视频预加载广告>广告请求失败codeId:" + adBean.getCodeId() + ",sdkError:code=" + i + ",msg=" + s + "]");
                            if (requestCallBack != null) {
                                adBrige.adError = error;
                                requestCallBack.requestFailed(adBrige);
                            }
                        }

                        @Override
                        public void onRequestResult(int i) {
                            JkLogUtils.d("请求快手预加载全屏视频广告 onRequestResult: ");
                        }

                        @Override
                        public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list) {
                            JkLogUtils.d("请求快手预加载全屏视频广告 onFullScreenVideoAdLoad: ");
                            if (list != null && list.size() > 0) {
                                if (mKsPreloadFullScreenVideoADMap == null) {
                                    mKsPreloadFullScreenVideoADMap = new ConcurrentHashMap<String, KsFullScreenVideoAd>();
                                }
                                mKsPreloadFullScreenVideoADMap.put(adBean.getAdLocationCode(),list.get(0));
                                if (requestCallBack != null) {
                                    requestCallBack.requestSuccess(adBrige);
                                }
                                if (preloadListener != null) {
                                    preloadListener.preloadSuccess();
                                }
                            } else {
                                XzAdError error = new XzAdError(XzAdError.XzErrorCode.KS_SDK_ERROR, "请求失败: [快手全屏视频预加载广告>广告请求成功codeId:" + adBean.getCodeId() + ",sdkError:广告数据为空]");
                                if (requestCallBack != null) {
                                    adBrige.adError = error;
                                    requestCallBack.requestFailed(adBrige);
                                }
                            }
                        }
                    });
                } else {
                    final Activity activity = (Activity) adBrige.context;
                    final VideoAdListener listener = (VideoAdListener) adBrige.listener;
                    long codeId = Long.parseLong(adBean.getCodeId());
                    KsScene.Builder builder = new KsScene.Builder(codeId);
                    KsScene scene = builder.adNum(1).build();
                    KsLoadManager ksLoadManager = KsAdSDK.getLoadManager();
                    ksLoadManager.loadFullScreenVideoAd(scene, new KsLoadManager.FullScreenVideoAdListener() {
                        @Override
                        public void onError(int i, String s) {
                            JkLogUtils.d("请求快手全屏视频广告 onError: ");
                            XzAdError error = new XzAdError(XzAdError.XzErrorCode.KS_SDK_ERROR, "请求失败: [快手全屏视频广告>广告请求失败codeId:" + adBean.getCodeId() + ",sdkError:code=" + i + ",msg=" + s + "]");
                            if (requestCallBack != null) {
                                adBrige.adError = error;
                                requestCallBack.requestFailed(adBrige);
                            }
                        }

                        @Override
                        public void onRequestResult(int i) {
                            JkLogUtils.d("请求快手全屏视频广告 onRequestResult: ");
                        }

                        @Override
                        public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list) {
                            JkLogUtils.d("请求快手全屏视频广告 onFullScreenVideoAdLoad: ");
                            if (list != null && list.size() > 0) {
                                if (requestCallBack != null) {
                                    requestCallBack.requestSuccess(adBrige);
                                }
                                if (listener != null) {
                                    listener.onAdLoaded();
                                }
                                final KsFullScreenVideoAd ksFullScreenVideoAd = list.get(0);
                                ksFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                                    // Per-ad guards that live in this listener instance, so
                                    // ad_show and ad_click are each reported at most once per
                                    // loaded ad while the listener still hears every repeat.
                                    // Example: two clicks give two onAdClicked calls but only one
                                    // ad_click report.
                                    boolean hasAdShow = false;
                                    boolean hasAdClick = false;

                                    @Override
                                    public void onAdClicked() {
                                        JkLogUtils.d("请求快手全屏视频广告 onAdClicked: ");
                                        if (!hasAdClick) {
                                            hasAdClick = true;
                                            XzAdReport.reportEvent(activity, "sdk_full_screen_video", adBean, 0, "ad_click", "广告点击: ");
                                        }
                                        if (listener != null) {
                                            listener.onAdClicked();
                                        }
                                    }

                                    @Override
                                    public void onPageDismiss() {
                                        JkLogUtils.d("请求快手全屏视频广告 onPageDismiss: ");
                                        if (listener != null) {
                                            XzAdCallbackModel callbackModel = new XzAdCallbackModel("kuaishou", adBean.getAppId(), adBean.getCodeId());
                                            listener.onAdClose(callbackModel);
                                        }
                                    }

                                    @Override
                                    public void onVideoPlayError(int i, int i1) {
                                        JkLogUtils.d("请求快手全屏视频广告 onVideoPlayError: ");
                                        // A playback error goes to requestFailed with a fixed
                                        // message; the two SDK codes are dropped.
                                        XzAdError error = new XzAdError(XzAdError.XzErrorCode.KS_SDK_ERROR, "广告错误: [快手全屏视频广告>广告播放错误]");
                                        if (requestCallBack != null) {
                                            adBrige.adError = error;
                                            requestCallBack.requestFailed(adBrige);
                                        }
                                    }

                                    @Override
                                    public void onVideoPlayEnd() {
                                        JkLogUtils.d("请求快手全屏视频广告 onVideoPlayEnd: ");
                                        if (listener != null) {
                                            listener.onVideoComplete();
                                        }
                                    }

                                    @Override
                                    public void onVideoPlayStart() {
                                        JkLogUtils.d("请求快手全屏视频广告 onVideoPlayStart: ");
                                        if (!hasAdShow) {
                                            hasAdShow = true;
                                            XzAdReport.reportEvent(activity, "sdk_full_screen_video", adBean, 0, "ad_show", "广告展示: ");
                                        }
                                        if (listener != null) {
                                            listener.onAdPresent();
                                        }
                                    }

                                    @Override
                                    public void onSkippedVideo() {
                                        JkLogUtils.d("请求快手全屏视频广告 onSkippedVideo: ");
                                        if (listener != null) {
                                            listener.onAdSkip();
                                        }
                                    }
                                });
                                DefaultExecutorSupplier.getInstance().forMainThreadTasks().execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        ksFullScreenVideoAd.showFullScreenVideoAd(activity, new KsVideoPlayConfig.Builder().showLandscape(false).build());
                                    }
                                });
                            } else {
                                XzAdError error = new XzAdError(XzAdError.XzErrorCode.KS_SDK_ERROR, "广告错误: [快手全屏视频广告>广告请求成功codeId:" + adBean.getCodeId() + ",sdkError:广告数据为空]");
                                if (requestCallBack != null) {
                                    adBrige.adError = error;
                                    requestCallBack.requestFailed(adBrige);
                                }
                            }
                        }
                    });


                }

            } catch (Throwable e) {
                // Same pattern as the rewarded catch. The fixed text names the direct full-screen
                // variant and NumberFormatException, and the exception message is appended.
                XzAdError error = new XzAdError(XzAdError.XzErrorCode.KS_SDK_ERROR, "请求失败: [快手全屏视频广告>广告代码位错误NumberFormatException]" + e.getMessage());
                if (requestCallBack != null) {
                    adBrige.adError = error;
                    requestCallBack.requestFailed(adBrige);
                }
            }
        }
    }

    /**
     * Treats NEW_INTERSTITIAL and INTERSTITIAL the same way; any other type returns without a
     * callback. equals is called on sourceType itself, so a null type throws NullPointerException
     * before any try. The listener is cast to InterstitialAdListener outside a try as well, so a
     * wrong type also escapes this method.
     */
    @Override
    public void loadInterstitial(AdBrige adBrige, IXzAdRequestCallback requestCallBack) {
        if (!isUnionSDKInit(adBrige, requestCallBack)) {
            return;
        }
        String sourceType = adBrige.sourceType;
        final AdSourceBean.SourceInfoListBean adBean = adBrige.currentSourceInfoListBean;
        final InterstitialAdListener listener = (InterstitialAdListener) adBrige.listener;
        if (sourceType.equals("NEW_INTERSTITIAL") || sourceType.equals("INTERSTITIAL")) {
            KsLoadManager ksLoadManager = KsAdSDK.getLoadManager();
            if (ksLoadManager != null) {
                try {
                    long codeId = Long.parseLong(adBean.getCodeId());
                    ksLoadManager.loadInterstitialAd(new KsScene.Builder(codeId).build(), new KsLoadManager.InterstitialAdListener() {
                        @Override
                        public void onError(int i, String s) {
                            JkLogUtils.d("请求快手插屏广告 onError: code=" + i + ",msg=" + s);
                            XzAdError error = new XzAdError(XzAdError.XzErrorCode.KS_SDK_ERROR, "请求失败: [请求快手插屏广告>广告请求失败codeId:" + adBean.getCodeId() + ",sdkError:code=" + i + ",msg=" + s + "]");
                            if (requestCallBack != null) {
                                adBrige.adError = error;
                                requestCallBack.requestFailed(adBrige);
                            }
                        }

                        @Override
                        public void onRequestResult(int i) {
                            JkLogUtils.d("请求快手插屏广告 onRequestResult: ");
                        }

                        @Override
                        public void onInterstitialAdLoad(List<KsInterstitialAd> list) {
                            JkLogUtils.d("请求快手插屏广告 onAdLoaded: ");
                            if (list != null && list.size() > 0) {
                                if (listener != null) {
                                    listener.onAdLoaded();
                                }
                                KsInterstitialAd ksInterstitialAd = list.get(0);
                                if (ksInterstitialAd != null) {

                                    ksInterstitialAd.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {
                                        @Override
                                        public void onAdClicked() {
                                            JkLogUtils.d("请求快手插屏广告 onAdClicked: ");
                                            // The bridge's context is read when the event arrives,
                                            // not captured at load time, so the report uses
                                            // whatever context the bridge holds then.
                                            XzAdReport.reportEvent(adBrige.context, "sdk_interstitial", adBean, 0, "ad_click", "广告点击: ");
                                            if (listener != null) {
                                                listener.onAdClicked();
                                            }
                                        }

                                        @Override
                                        public void onAdShow() {
                                            JkLogUtils.d("请求快手插屏广告 onAdShow: ");
                                            XzAdReport.reportEvent(adBrige.context, "sdk_interstitial", adBean, 0, "ad_show", "广告展示: ");
                                            if (listener != null) {
                                                listener.onAdPresent();
                                            }
                                        }

                                        @Override
                                        public void onAdClosed() {
                                            JkLogUtils.d("请求快手插屏广告 onAdClosed: ");
                                            if (listener != null) {
                                                XzAdCallbackModel callbackModel = new XzAdCallbackModel("tencent", adBean.getAppId(), adBean.getCodeId());
                                                listener.onAdClose(callbackModel);
                                            }
                                        }

                                        @Override
                                        public void onPageDismiss() {
                                            JkLogUtils.d("请求快手插屏广告 onPageDismiss: ");
                                        }

                                        @Override
                                        public void onVideoPlayError(int i, int i1) {
                                            JkLogUtils.d("请求快手插屏广告 onVideoPlayError: ");
                                        }

                                        @Override
                                        public void onVideoPlayEnd() {
                                            JkLogUtils.d("请求快手插屏广告 onVideoPlayEnd: ");
                                        }

                                        @Override
                                        public void onVideoPlayStart() {
                                            JkLogUtils.d("请求快手插屏广告 onVideoPlayStart: ");
                                        }

                                        @Override
                                        public void onSkippedAd() {
                                            JkLogUtils.d("请求快手插屏广告 onSkippedAd: ");
                                            if (listener != null) {
                                                listener.onAdSkip();
                                            }
                                        }
                                    });
                                    // Plays with video sound on. The context is cast to Activity
                                    // inside the load callback, so a non-Activity context throws
                                    // ClassCastException at this point, after onAdLoaded has
                                    // already fired.
                                    KsVideoPlayConfig config = new KsVideoPlayConfig.Builder()
                                            .videoSoundEnable(true)
                                            .build();
                                    Activity activity = (Activity) adBrige.context;
                                    ksInterstitialAd.showInterstitialAd(activity, config);
                                    if (requestCallBack != null) {
                                        requestCallBack.requestSuccess(adBrige);
                                    }

                                } else {
                                    XzAdError error = new XzAdError(XzAdError.XzErrorCode.KS_SDK_ERROR, "请求失败: [请求快手插屏广告>广告请求成功codeId:" + adBean.getCodeId() + ",sdkError:返回广告对象为空]");
                                    if (requestCallBack != null) {
                                        adBrige.adError = error;
                                        requestCallBack.requestFailed(adBrige);
                                    }
                                }
                            } else {
                                XzAdError error = new XzAdError(XzAdError.XzErrorCode.KS_SDK_ERROR, "请求失败: [请求快手插屏广告>广告请求成功codeId:" + adBean.getCodeId() + ",sdkError:没有广告返回]");
                                if (requestCallBack != null) {
                                    adBrige.adError = error;
                                    requestCallBack.requestFailed(adBrige);
                                }
                            }
                        }
                    });
                } catch (Throwable e) {

                    // The fixed text carries no exception message, so a parse error and a failed
                    // load call read the same.
                    XzAdError error = new XzAdError(XzAdError.XzErrorCode.KS_SDK_ERROR, "请求失败: [请求快手插屏广告>广告代码位异常]");
                    if (requestCallBack != null) {
                        adBrige.adError = error;
                        requestCallBack.requestFailed(adBrige);
                    }
                }
            } else {

                // Reached only when the SDK returns no load manager.
                XzAdError error = new XzAdError(XzAdError.XzErrorCode.KS_SDK_ERROR, "请求失败: [请求快手插屏广告>ksLoadManager=null]");
                if (requestCallBack != null) {
                    adBrige.adError = error;
                    requestCallBack.requestFailed(adBrige);
                }
            }
        }
    }

    /**
     * Plays an ad that a preload request stored for adSlot.getAdlocation(). The reward map is
     * checked first, so a location present in both maps plays only the rewarded ad. A location in
     * neither map does nothing and calls no listener. adBrige.listener must be a VideoAdListener.
     * Errors go to listener.onAdFailed and XzAdReport, because no request callback exists at show
     * time. Init state is not checked here.
     */
    @Override
    public void showPreloadVideoAdx(AdBrige adBrige) {
        final Activity activity = (Activity) adBrige.context;
        final VideoAdListener listener = (VideoAdListener) adBrige.listener;
        final AdSourceBean.SourceInfoListBean adBean = adBrige.currentSourceInfoListBean;
        String adlocation = adBrige.adSlot.getAdlocation();
        if(mKsPreloadRewardVideoADMap.containsKey(adlocation)){
            final KsRewardVideoAd ksRewardVideoAd = mKsPreloadRewardVideoADMap.get(adlocation);
            // A null entry and an entry whose isAdEnable() is false both take the failure branch,
            // which reports ad_error and calls onAdFailed.
            if (ksRewardVideoAd != null && ksRewardVideoAd.isAdEnable()) {
                ksRewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                    // Per-ad guards, as in the direct full-screen path: the first start and the
                    // first click are reported once, and every repeat still reaches the listener.
                    boolean hasAdShow = false;
                    boolean hasAdClick = false;

                    @Override
                    public void onAdClicked() {
                        JkLogUtils.d("请求快手预加载激励视频广告 onAdClicked: ");
                        if (!hasAdClick) {
                            hasAdClick = true;
                            // Uses the reportEvent overload that takes no context, passing true in
                            // its place.
                            XzAdReport.reportEvent("sdk_rewarded_video", true, adBean, 0, "ad_click", "广告点击: ");
                        }
                        if (listener != null) {
                            listener.onAdClicked();
                        }
                    }

                    @Override
                    public void onPageDismiss() {
                        JkLogUtils.d("请求快手预加载激励视频广告 onPageDismiss: ");
                        if (listener != null) {
                            XzAdCallbackModel callbackModel = new XzAdCallbackModel("kuaishou", adBean.getAppId(), adBean.getCodeId());
                            listener.onAdClose(callbackModel);
                        }
                    }

                    @Override
                    public void onVideoPlayError(int i, int i1) {
                        // The playback failure is reported as ad_error and delivered to
                        // onAdFailed. The listener already received onAdPresent if playback had
                        // started.
                        JkLogUtils.d("请求快手预加载激励视频广告 onVideoPlayError: ");
                        XzAdError error = new XzAdError(XzAdError.XzErrorCode.KS_SDK_ERROR, "广告错误: [快手激励视频预加载广告>视频播放错误]");
                        XzAdReport.reportEvent("sdk_rewarded_video", true, adBean, 0, "ad_error", error.toString());
                        if (listener != null) {
                            listener.onAdFailed(error);
                        }
                    }

                    @Override
                    public void onVideoPlayEnd() {
                        JkLogUtils.d("请求快手预加载激励视频广告 onVideoPlayEnd: ");
                        if (listener != null) {
                            listener.onVideoComplete();
                        }
                    }

                    @Override
                    public void onVideoSkipToEnd(long l) {
                        JkLogUtils.d("请求快手预加载激励视频广告 onVideoSkipToEnd: ");
                    }

                    @Override
                    public void onVideoPlayStart() {
                        JkLogUtils.d("请求快手预加载激励视频广告 onVideoPlayStart: ");
                        if (!hasAdShow) {
                            hasAdShow = true;
                            XzAdReport.reportEvent("sdk_rewarded_video", true, adBean, 0, "ad_show", "广告展示: ");
                        }
                        if (listener != null) {
                            listener.onAdPresent();
                        }
                    }

                    @Override
                    public void onRewardVerify() {
                        JkLogUtils.d("请求快手预加载激励视频广告 onRewardVerify: ");
                        if (listener != null) {
                            listener.onRewardVerify();
                        }
                    }

                    @Override
                    public void onRewardStepVerify(int i, int i1) {
                        JkLogUtils.d("请求快手预加载激励视频广告 onRewardStepVerify: ");
                    }
                });
                // The show call is posted to the main-thread executor after the listener is
                // attached, so the listener is in place before playback can begin.
                DefaultExecutorSupplier.getInstance().forMainThreadTasks().execute(new Runnable() {
                    @Override
                    public void run() {
                        ksRewardVideoAd.showRewardVideoAd(activity, new KsVideoPlayConfig.Builder().showLandscape(false).build());
                    }
                });

            } else {//如果是无效广告
                XzAdError error = new XzAdError(XzAdError.XzErrorCode.KS_SDK_ERROR, "广告错误: [快手激励视频预加载广告>预加载激励视频数据不可用]");
                XzAdReport.reportEvent("sdk_rewarded_video", true, adBean, 0, "ad_error", error.toString());
                if (listener != null) {
                    listener.onAdFailed(error);
                }
            }
            // The entry is removed right after the show is posted or the failure reported. Each
            // preloaded ad is offered once, and a second call for the same location finds nothing.
            mKsPreloadRewardVideoADMap.remove(adlocation);
        } else if (mKsPreloadFullScreenVideoADMap.containsKey(adlocation)){
            final KsFullScreenVideoAd ksFullScreenVideoAd = mKsPreloadFullScreenVideoADMap.get(adlocation);
            // Same rule as the reward branch: an ad that is null or no longer enabled is reported
            // as an error instead of being shown.
            if (ksFullScreenVideoAd != null && ksFullScreenVideoAd.isAdEnable()) {
                ksFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    boolean hasAdShow = false;
                    boolean hasAdClick = false;

                    @Override
                    public void onAdClicked() {
                        JkLogUtils.d("请求快手预加载全屏视频广告 onAdClicked: ");
                        if (!hasAdClick) {
                            hasAdClick = true;
                            XzAdReport.reportEvent("sdk_full_screen_video", true, adBean, 0, "ad_click", "广告点击: ");
                        }
                        if (listener != null) {
                            listener.onAdClicked();
                        }
                    }

                    @Override
                    public void onPageDismiss() {
                        JkLogUtils.d("请求快手预加载全屏视频广告 onPageDismiss: ");
                        if (listener != null) {
                            XzAdCallbackModel callbackModel = new XzAdCallbackModel("kuaishou", adBean.getAppId(), adBean.getCodeId());
                            listener.onAdClose(callbackModel);
                        }
                    }

                    @Override
                    public void onVideoPlayError(int i, int i1) {
                        JkLogUtils.d("请求快手预加载全屏视频广告 onVideoPlayError: ");
                        XzAdError error = new XzAdError(XzAdError.XzErrorCode.KS_SDK_ERROR, "请求失败: [快手全屏视频预加载广告>广告播放错误]");
                        XzAdReport.reportEvent("sdk_full_screen_video", true, adBean, 0, "ad_error", error.toString());
                        if (listener != null) {
                            listener.onAdFailed(error);
                        }
                    }

                    @Override
                    public void onVideoPlayEnd() {
                        JkLogUtils.d("请求快手预加载全屏视频广告 onVideoPlayEnd: ");
                        if (listener != null) {
                            listener.onVideoComplete();
                        }
                    }

                    @Override
                    public void onVideoPlayStart() {
                        JkLogUtils.d("请求快手预加载全屏视频广告 onVideoPlayStart: ");
                        if (!hasAdShow) {
                            hasAdShow = true;
                            XzAdReport.reportEvent("sdk_full_screen_video", true, adBean, 0, "ad_show", "广告展示: ");
                        }
                        if (listener != null) {
                            listener.onAdPresent();
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        JkLogUtils.d("请求快手预加载全屏视频广告 onSkippedVideo: ");
                        if (listener != null) {
                            listener.onAdSkip();
                        }
                    }
                });
                // Posted to the main thread, with the listener already attached, the same as the
                // reward branch.
                DefaultExecutorSupplier.getInstance().forMainThreadTasks().execute(new Runnable() {
                    @Override
                    public void run() {
                        ksFullScreenVideoAd.showFullScreenVideoAd(activity, new KsVideoPlayConfig.Builder().showLandscape(false).build());
                    }
                });
            }else{
                // The expired-ad failure is reported and sent to onAdFailed, and the entry is then
                // removed below.
                JkLogUtils.d("请求快手预加载全屏视频广告 失效: ");
                XzAdError error = new XzAdError(XzAdError.XzErrorCode.KS_SDK_ERROR, "请求失败: [快手全屏视频预加载广告>广告已失效]");
                XzAdReport.reportEvent("sdk_full_screen_video", true, adBean, 0, "ad_error", error.toString());
                if (listener != null) {
                    listener.onAdFailed(error);
                }
            }
            // Removal again follows the attempt, so the location has to be preloaded again before
            // the next show.
            mKsPreloadFullScreenVideoADMap.remove(adlocation);
        }

    }

    /**
     * Returns false for every bridge. The preload maps are not consulted.
     */
    @Override
    public boolean isAdCached(AdBrige adBrige) {
        return false;
    }

    //构建自渲染信息流广告视图并放入容器
    private void bindNativeAdData(Context context, KsNativeAd mKSNativeAd, ViewGroup adContainer, AdSourceBean.SourceInfoListBean adBean) {
        // Builds the self-rendered feed view. Material type 1 uses the video layout and puts the
        // SDK's video view into its container. Any other type uses the single-picture layout and
        // binds the first image's URL through the xUtils image loader. Common text, click and
        // download handling is then bound, and the finished view replaces whatever adContainer
        // held.
        int materialType = mKSNativeAd.getMaterialType();
        mKSNativeAd.getInteractionType();

        View adView;
        // Stays null when getImageList() returns null, and that null is then passed to the image
        // binder.
        String imageUrl = null;
        //视频广告，视频广告无图
        if (materialType == 1) {
            adView = View.inflate(context, R.layout.xz_ad_feed_native_baidu_layout, null);
            FrameLayout videoContainer = adView.findViewById(R.id.xz_fl_ad_container);
            //有视频素材，设置视频播放监听
            mKSNativeAd.setVideoPlayListener(new KsNativeAd.VideoPlayListener() {
                @Override
                public void onVideoPlayStart() {

                }

                @Override
                public void onVideoPlayError(int i, int i1) {
                }

                @Override
                public void onVideoPlayComplete() {
                }
            });

            //有视频素材，通过mKSNativeAd.getVideoView获取视频播放器
            View videoView = mKSNativeAd.getVideoView(context, new KsAdVideoPlayConfig.Builder().videoSoundEnable(true).dataFlowAutoStart(true).build());
            // The video view is added only when it has no parent. On Android, adding a view that
            // already has a parent throws IllegalStateException, so a view already attached
            // elsewhere is left where it is.
            if (videoView != null) {
                if (videoView.getParent() == null) {
                    videoContainer.removeAllViews();
                    videoContainer.addView(videoView);
                }
            }
        } else {
            adView = View.inflate(context, R.layout.xz_ad_feed_native_baidu_one_pic_layout, null);
            // Only the first image is used, even when the ad supplies several.
            if (mKSNativeAd.getImageList() != null) {
                KsImage image = mKSNativeAd.getImageList().get(0);
                imageUrl = image.getImageUrl();
            }
            ImageView mAdLargePic = adView.findViewById(R.id.xz_img_ad_large_pic);
            x.image().bind(mAdLargePic, imageUrl);
        }
        // Binding runs before adView is placed. adContainer, not adView, is registered as the
        // click view, so the whole container counts as the ad's clickable area.
        bindCommonData(context, adContainer, adView, mKSNativeAd, adBean);
        // With a null container, the built view is never placed and no error is reported.
        if(adContainer != null) {
            adContainer.removeAllViews();
            adContainer.addView(adView);
        }
    }

    /**
     * Registers the container with the SDK for impression and click tracking, reporting ad_show
     * and ad_click under sdk_feed_native. It then fills the title, app name, button and source
     * views from the ad, and each view keeps its layout text when the ad's string is empty.
     * Download-type ads also get the icon and live download progress on the button. The close
     * image empties the container.
     */
    private void bindCommonData(Context mContext, final ViewGroup adContainer, View adView, final KsNativeAd mKSNativeAd, final AdSourceBean.SourceInfoListBean adBean) {
        List<View> clickViews = new ArrayList<>();
        clickViews.add(adContainer);

        mKSNativeAd.registerViewForInteraction(adContainer,clickViews, new KsNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, KsNativeAd ad) {
                // Reports are sent only when the SDK passes a non-null ad. No listener is notified
                // of clicks or shows on this path.
                if (ad != null) {
                    XzAdReport.reportEvent(mContext, "sdk_feed_native", adBean, 0, "ad_click", "广告点击: ");
                }
            }

            @Override
            public void onAdShow(KsNativeAd ad) {
                if (ad != null) {
                    XzAdReport.reportEvent(mContext, "sdk_feed_native", adBean, 0, "ad_show", "广告展示: ");
                }
            }

            @Override
            public boolean handleDownloadDialog(DialogInterface.OnClickListener clickListener) {
                return false;
            }

            @Override
            public void onDownloadTipsDialogShow() {

            }

            @Override
            public void onDownloadTipsDialogDismiss() {

            }
        });

        // All six views are looked up in adView whichever layout was inflated. Both layouts must
        // therefore define these ids, or the setters below throw NullPointerException.
        TextView title = adView.findViewById(R.id.xz_tv_feed_title);
        ImageView iconImg = adView.findViewById(R.id.xz_img_app_icon);
        TextView appName = adView.findViewById(R.id.xz_tv_app_name);
        Button mAppDownloadBtn = adView.findViewById(R.id.xz_btn_listitem_creative);
        TextView mTextSource = adView.findViewById(R.id.xz_tv_ad_source);
        ImageView close = adView.findViewById(R.id.xz_img_close);

        //获取ad的各种属性信息
        String description = mKSNativeAd.getAdDescription();
        String icon = mKSNativeAd.getAppIconUrl();
        String appNameStr = mKSNativeAd.getAppName();
        String actionDescription = mKSNativeAd.getActionDescription();
        String adSource = mKSNativeAd.getAdSource();

        //设置各种属性
        if (!TextUtils.isEmpty(description)) {
            // The title view shows the ad's description text rather than a separate title field.
            title.setText(description);
        }
        if (!TextUtils.isEmpty(appNameStr)) {
            appName.setText(appNameStr);
        }
        if (!TextUtils.isEmpty(actionDescription)) {
            mAppDownloadBtn.setText(actionDescription);
        }
        if (!TextUtils.isEmpty(adSource)) {
            mTextSource.setText(adSource);
        }

        //下载类广告
        if (mKSNativeAd.getInteractionType() == 1) {
            //图标地址为空时隐藏图标
            if (TextUtils.isEmpty(mKSNativeAd.getAppIconUrl())) {
                iconImg.setVisibility(View.GONE);
            } else {
                iconImg.setVisibility(View.VISIBLE);

                x.image().bind(iconImg, icon);
            }
            // For download ads the app name is set again without the emptiness check, so an empty
            // name here clears the text that the layout supplied.
            appName.setText(mKSNativeAd.getAppName());

            // Only download-type ads get the progress listener. Other ads keep the action text set
            // above on the button.
            bindDownloadListener(mAppDownloadBtn, mKSNativeAd);
        }

        // Closing removes every child of adContainer, not only this ad view, and no listener or
        // report is told.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adContainer != null) {
                    adContainer.removeAllViews();
                }
            }
        });
    }

    //快手广告的下载回调类
    //下载类广告
    private void bindDownloadListener(Button mAppDownloadBtn, KsNativeAd mKSNativeAd) {
        // Keeps the button label in step with the download state. Idle and failed show the ad's
        // action text, or a default download label when that text is empty. Started, finished and
        // installed show fixed labels, and progress shows the reported value over 100. Example:
        // onProgressUpdate(42) sets "42/100". The value is shown as given, without clamping.
        mKSNativeAd.setDownloadListener(new KsAppDownloadListener() {
            @Override
            public void onIdle() {
                if (!TextUtils.isEmpty(mKSNativeAd.getActionDescription())) {
                    mAppDownloadBtn.setText(mKSNativeAd.getActionDescription());
                } else {
                    mAppDownloadBtn.setText("立即下载");
                }
            }

            @Override
            public void onDownloadStarted() {
                mAppDownloadBtn.setText("开始下载");
            }

            @Override
            public void onProgressUpdate(int i) {
                mAppDownloadBtn.setText(String.format("%s/100", i));
            }

            @Override
            public void onDownloadFinished() {
                mAppDownloadBtn.setText("立即安装");
            }

            @Override
            public void onDownloadFailed() {
                if (!TextUtils.isEmpty(mKSNativeAd.getActionDescription())) {
                    mAppDownloadBtn.setText(mKSNativeAd.getActionDescription());
                } else {
                    mAppDownloadBtn.setText("立即下载");
                }
            }

            @Override
            public void onInstalled() {
                mAppDownloadBtn.setText("立即打开");
            }
        });
    }

    @Override
    public void showPreloadInterstitial(AdBrige adBrige) {
        
    }
}
