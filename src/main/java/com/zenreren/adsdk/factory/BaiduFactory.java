/*
 * Adapts the Baidu mobile ads library to the app's common ad interface. One shared instance
 * initializes the library once, then loads splash, self-rendered feed, full-screen video, rewarded
 * video, content-union and interstitial ads for an AdBrige request. Each loader first checks the
 * static init flag and builds a Baidu ad object from the bridge's code id and app id. It then
 * turns Baidu callbacks into report events, listener calls, and requestSuccess or requestFailed on
 * the request callback. Preloaded rewarded and interstitial ads are kept in maps keyed by ad
 * location until a matching show call takes them out and plays them.
 */
package com.zenreren.adsdk.factory;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.BDDialogParams;
import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.CPUAdRequest;
import com.baidu.mobads.sdk.api.CPUWebAdRequestParam;
import com.baidu.mobads.sdk.api.CpuAdView;
import com.baidu.mobads.sdk.api.CpuLpFontSize;
import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.baidu.mobads.sdk.api.NativeCPUManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.baidu.mobads.sdk.api.XNativeView;
import com.zenreren.adsdk.R;
import com.zenreren.adsdk.callback.IXzAdRequestCallback;
import com.zenreren.adsdk.callback.IXzSDKInitCallback;
import com.zenreren.adsdk.core.AdBrige;
import com.zenreren.adsdk.core.XzAdError;
import com.zenreren.adsdk.core.XzAdSdkManager;
import com.zenreren.adsdk.core.XzSdkCore;
import com.zenreren.adsdk.core.builder.XzAdSlot;
import com.zenreren.adsdk.executor.DefaultExecutorSupplier;
import com.zenreren.adsdk.listener.CPUAdListener;
import com.zenreren.adsdk.listener.InterstitialAdListener;
import com.zenreren.adsdk.listener.PreloadListener;
import com.zenreren.adsdk.listener.SplashAdListener;
import com.zenreren.adsdk.listener.VideoAdListener;
import com.zenreren.adsdk.model.XzAdCallbackModel;
import com.zenreren.adsdk.model.XzNativeCpuModel;
import com.zenreren.adsdk.net.response.AdSourceBean;
import com.zenreren.adsdk.slot.BaiduCpuFragment;
import com.zenreren.adsdk.utils.CommonUtils;
import com.zenreren.adsdk.utils.JkLogUtils;
import com.zenreren.adsdk.utils.XzAdReport;
import com.zenreren.adsdk.utils.XzAdReportAdEventHelper;
import com.zenreren.adsdk.utils.XzSharedPreUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.xutils.x;

/**
 * Holds at most one live splash, one direct interstitial, one full-screen ad and one latest
 * rewarded ad in fields, and the next request of the same kind replaces each of them. The preload
 * maps and the two preload listener fields carry state from a preload request to its later show
 * call.
 */
public class BaiduFactory implements XzSdkCore {
    /**
     * Created lazily by get(); every caller shares it, so the fields below are shared by all
     * requests.
     */
    private static BaiduFactory instance;
    /**
     * Static, so the init result is not tied to an instance. It is set true only after
     * BDAdConfig.init() returns, reset to false if init throws, and read by isUnionSDKInit before
     * every load.
     */
    private static boolean isBaiduInit = false;

    /**
     * Destroyed and replaced at the start of each splash request, so only the newest splash is
     * kept; the load callback shows whatever this field holds at that moment.
     */
    private SplashAd baiduSplashAd = null;//百度开屏广告
    /**
     * Ad for a direct, non-preload interstitial request; loadNewInterstitialAd destroys any
     * previous one before it creates the next ad here.
     */
    private ExpressInterstitialAd expressInterstitialAd = null;
    /**
     * Cleared and recreated for each full-screen request; the download-success callback shows
     * whatever ad this field holds when it runs.
     */
    private FullScreenVideoAd fullScreenVideoAd = null;//百度全屏视频广告

    /**
     * Points to the most recently created rewarded ad from either the direct path or the preload
     * path. The callbacks therefore use their own captured instance rather than this field.
     */
    private RewardVideoAd bdRewardVideoAd;

    /**
     * Loaded preload interstitials keyed by ad location. A later load for the same location
     * overwrites the entry, and showPreloadInterstitial removes it when it is used.
     */
    private Map<String, ExpressInterstitialAd> preloadExpressInterstitialAdMap = new HashMap<>();
    /**
     * Loaded preload rewarded ads keyed by ad location, filled in onAdLoaded and emptied one
     * location at a time by showPreloadVideoAdx.
     */
    private Map<String, RewardVideoAd> preloadRewardVideoAd = new HashMap<>();

    /**
     * Receives the events of preloaded rewarded ads. showPreloadVideoAdx sets it just before a
     * show, so events go to whichever caller showed last. Events that arrive while it is still
     * null are dropped.
     */
    private VideoAdListener mPreloadRewardVideoCallback;

    /**
     * Receives the events of preloaded interstitials; showPreloadInterstitial sets it, so clicks,
     * closes and exposures before the first show call reach no listener.
     */
    private InterstitialAdListener preloadInterstitialAdListener = null;//预加载插屏回调

    /**
     * Lazily creates the shared instance; the second null check inside the lock stops two threads
     * that both saw null from building two instances.
     */
    public static BaiduFactory get() {
        if (instance == null) {
            synchronized (BaiduFactory.class) {
                if (instance == null) {
                    instance = new BaiduFactory();
                }
            }
        }
        return instance;
    }


    /**
     * SDK初始化
     */
    @Override
    public boolean initUnionSDK(Application application, String appID, String appName, String appKey, IXzSDKInitCallback initUnionSDKCallback) {
        // Branches on appID and the static flag. An empty appID fails through the else-if. A
        // non-empty appID before init runs the Baidu setup. A non-empty appID after a successful
        // init matches neither branch, so no callback fires and true is returned. Any throwable
        // from the setup resets the flag and reports failure, and the flag is returned in every
        // case.
        try {
            if (!CommonUtils.isEmpty(appID) && !isBaiduInit) {
                // Download dialog type and animation style are both passed as 0 to the Baidu
                // config.
                BDDialogParams dialogParams = new BDDialogParams.Builder()
                        .setDlDialogType(0)
                        .setDlDialogAnimStyle(0)
                        .build();
                BDAdConfig bdAdConfig = new BDAdConfig
                        .Builder().setAppName(appName)
                        .setAppsid(appID)
                        .setDialogParams(dialogParams)
                        .setHttps(false)
                        .build(application);
                bdAdConfig.init();

                // Set before the privacy switches and the success callback, so if one of them
                // throws, the catch below still puts the flag back to false.
                isBaiduInit = true;

                // 隐私设置
                MobadsPermissionSettings.setPermissionAppList(true);
                MobadsPermissionSettings.setPermissionLocation(true);
                MobadsPermissionSettings.setPermissionReadDeviceID(true);
                MobadsPermissionSettings.setPermissionStorage(true);

                JkLogUtils.e("初始化百度SDK成功 " + appID + " --> " + appName);
                // Only the fresh-init branch reaches sdkInitSuccess; the failure branch and the
                // catch both call sdkInitFailed with the tag BaiDu and a text holding the appId.
                initUnionSDKCallback.sdkInitSuccess();
            } else if (CommonUtils.isEmpty(appID) || !isBaiduInit) {
                initUnionSDKCallback.sdkInitFailed("BaiDu", "appId=" + appID + ",isBaiduInit=" + isBaiduInit);
            }
        } catch (Throwable e) {
            JkLogUtils.e("初始化百度SDK失败 " + appID + " --> " + appName + " --> " + e.getMessage());
            isBaiduInit = false;
            initUnionSDKCallback.sdkInitFailed("BaiDu", "appId=" + appID + ",throwable=" + e.toString());
        }

        return isBaiduInit;
    }

    /**
     * SDK是否初始化成功
     */
    @Override
    public boolean isUnionSDKInit(AdBrige adBrige, IXzAdRequestCallback requestCallback) {
        // Fails the request when init has not succeeded. It advances adBrige.orderIndex by one,
        // stores a BD_SDK_ERROR on the bridge and calls requestFailed, so the callback sees the
        // bridge with its index already moved. A null callback only skips the notification, and
        // the index and error are still updated.
        if (!isBaiduInit) {
            adBrige.orderIndex++;
            adBrige.adError = new XzAdError(XzAdError.XzErrorCode.BD_SDK_ERROR, "百度SDK未初始化成功");
            if (requestCallback != null)
                requestCallback.requestFailed(adBrige);
            return false;
        }
        return true;
    }

    /**
     * 百度开屏广告
     */
    @Override
    public void loadSplashAd(AdBrige adBrige, IXzAdRequestCallback callback) {
        // On failure the callback has already been told, so returning is all that is left.
        if (!isUnionSDKInit(adBrige, callback)) {
            return;
        }

        // Destroy the previous splash so at most one is alive. The load callback reads this field,
        // so the field must hold the new ad before load() runs.
        if (baiduSplashAd != null) {
            baiduSplashAd.destroy();
            baiduSplashAd = null;
        }
        // The bridge context must be an Activity and its listener a SplashAdListener; any other
        // type makes these casts throw ClassCastException, which this method does not catch.
        final Activity activity = (Activity) adBrige.context;
        final AdSourceBean.SourceInfoListBean adBean = adBrige.currentSourceInfoListBean;
        final SplashAdListener listener = (SplashAdListener) adBrige.listener;
        final ViewGroup container = adBrige.adContainer;

        baiduSplashAd = new SplashAd(activity, adBean.getCodeId(), new SplashInteractionListener() {
            // Per-ad flags make show and click each reach XzAdReport at most once, even if Baidu
            // fires the callback repeatedly; the listener is still called on every callback.
            boolean hasAdShow;
            boolean hasAdClick;

            @Override
            public void onLpClosed() {
                JkLogUtils.d("请求百度开屏广告 onLpClosed: ");
            }

            @Override
            public void onAdPresent() {
                JkLogUtils.d("请求百度开屏广告 onAdPresent: ");
                if (!hasAdShow) {
                    hasAdShow = true;
                    XzAdReport.reportEvent(activity, "sdk_splash", adBean, 0, "ad_show", "广告展示: ");
                }
                if (listener != null) {
                    listener.onAdPresent();
                }
            }

            // Load failures go only to the request callback and not to the SplashAdListener, so
            // the request layer decides what happens next.
            @Override
            public void onAdFailed(String s) {
                JkLogUtils.d("请求百度开屏广告 onAdFailed: " + s);
                XzAdError adError = new XzAdError(XzAdError.XzErrorCode.BD_SDK_ERROR,
                        "请求失败: [百度开屏广告>广告请求失败codeId:" + adBean.getCodeId() + ",sdkError:" + s + "]");
                if (callback != null) {
                    adBrige.adError = adError;
                    callback.requestFailed(adBrige);
                }
            }

            @Override
            public void onAdDismissed() {
                JkLogUtils.d("请求百度开屏广告 onAdDismissed: ");
                if (listener != null) {
                    // The close model carries the network tag baidu plus this source's app id and
                    // code id, so the listener can tell which source was closed.
                    XzAdCallbackModel adCallbackModel = new XzAdCallbackModel("baidu",
                            adBean.getAppId(), adBean.getCodeId());
                    listener.onAdClose(adCallbackModel);
                }
            }

            @Override
            public void onAdClick() {
                JkLogUtils.d("请求百度开屏广告 onAdClick: ");
                if (!hasAdClick) {
                    hasAdClick = true;
                    XzAdReport.reportEvent(activity, "sdk_splash", adBean, 0, "ad_click", "广告点击: ");
                }
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onAdCacheSuccess() {
                if (listener != null) {
                    listener.onAdCached();
                }
            }

            // A cache failure is handled the same way as a load failure: a BD_SDK_ERROR on the
            // bridge, then requestFailed.
            @Override
            public void onAdCacheFailed() {
                JkLogUtils.d("请求百度开屏广告 onAdCacheFailed: ");
                XzAdError adError = new XzAdError(XzAdError.XzErrorCode.BD_SDK_ERROR,
                        "请求失败: [百度开屏广告>广告缓存失败codeId:" + adBean.getCodeId() + "]");
                if (callback != null) {
                    adBrige.adError = adError;
                    callback.requestFailed(adBrige);
                }
            }

            // Queues show() on the main thread through the shared executor, but calls onAdLoaded
            // and requestSuccess right away on the current thread, so both fire before the ad is
            // on screen. A null container turns a successful load into requestFailed.
            @Override
            public void onADLoaded() {
                JkLogUtils.d("请求百度开屏广告 onADLoaded: ");
                if (baiduSplashAd != null && container != null) {
                    DefaultExecutorSupplier.getInstance().forMainThreadTasks().execute(new Runnable() {
                        @Override
                        public void run() {
                            // Clearing first leaves the splash as the container's only child.
                            container.removeAllViews();
                            baiduSplashAd.show(container);
                        }
                    });
                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                    if (callback != null) {
                        callback.requestSuccess(adBrige);
                    }
                } else {
                    XzAdError adError = new XzAdError(XzAdError.XzErrorCode.BD_SDK_ERROR,
                            "请求失败: [百度开屏广告>广告请求失败:codeId:" + adBean.getCodeId() + ",appError:container=null]");
                    if (callback != null) {
                        adBrige.adError = adError;
                        callback.requestFailed(adBrige);
                    }
                }
            }
        });
        // The app id is set on the ad itself before load(), so each source can carry its own id
        // apart from the one given at init.
        baiduSplashAd.setAppSid(adBean.getAppId());
        baiduSplashAd.load();
    }

    /**
     * Native Adx广告
     */
    @Override
    public void loadNativeAdx(AdBrige adBrige, IXzAdRequestCallback callback) {
        if (!isUnionSDKInit(adBrige, callback)) {
            return;
        }

        String sourceType = adBrige.sourceType;
        final AdSourceBean.SourceInfoListBean adBean = adBrige.currentSourceInfoListBean;

        // Only FEED_NATIVE loads an ad and FEED_DRAW fails at once; any other sourceType returns
        // without calling the callback.
        if ("FEED_NATIVE".equals(sourceType)) {
            final Context context = adBrige.context;
            final ViewGroup container = adBrige.adContainer;

            // A new manager is made for each request; nothing keeps a reference to it after this
            // method returns.
            BaiduNativeManager mRssAdManager = new BaiduNativeManager(adBrige.context, adBean.getCodeId());
            mRssAdManager.setAppSid(adBean.getAppId());
            BaiduNativeManager.FeedAdListener feedAdListener = new BaiduNativeManager.FeedAdListener() {
                @Override
                public void onNoAd(int i, String s) {
                    XzAdError adError = new XzAdError(XzAdError.XzErrorCode.BD_SDK_ERROR,
                            "请求失败: [百度信息流自渲染广告>广告请求失败codeId:" + adBean.getCodeId() + ",sdkError:" + i + ",msg=" + s + "]");
                    if (callback != null) {
                        adBrige.adError = adError;
                        callback.requestFailed(adBrige);
                    }
                }

                @Override
                public void onNativeLoad(List<NativeResponse> list) {
                    JkLogUtils.d("请求百度信息流自渲染广告 onNativeLoad: ");
                    // Success is reported before the view is built, and only the first response is
                    // used even when Baidu returns several. A null or empty list becomes
                    // requestFailed.
                    if (list != null && list.size() > 0) {
                        if (callback != null) {
                            callback.requestSuccess(adBrige);
                        }
                        NativeResponse nrAd = list.get(0);
                        View adView = null;

                        // 视频素材用视频模板，其余用单图模板
                        if ("video".equals(nrAd.getAdMaterialType())) {
                            adView = View.inflate(context, R.layout.xz_ad_feed_native_baidu_layout, null);
                            FrameLayout fl_ad_container = adView.findViewById(R.id.xz_fl_ad_container);
                            XNativeView xNativeView = adView.findViewById(R.id.xz_bd_native_main_image);
                            fl_ad_container.setVisibility(View.GONE);
                            xNativeView.setVisibility(View.VISIBLE);
                            xNativeView.setNativeItem(nrAd);
                            xNativeView.setUseDownloadFrame(false);
                        } else {
                            adView = View.inflate(context, R.layout.xz_ad_feed_native_baidu_one_pic_layout, null);
                            ImageView img_ad_large_pic = adView.findViewById(R.id.xz_img_ad_large_pic);
                            x.image().bind(img_ad_large_pic, nrAd.getImageUrl());
                        }

                        // The shared fields are bound after the layout-specific part; both layouts
                        // must hold the view ids that bindNativeAdData looks up.
                        bindNativeAdData(context, container, adView, nrAd);

                        // With a null container the view is still built and bound but never
                        // attached, even though the request was already reported as successful.
                        if (container != null) {
                            container.removeAllViews();
                            container.addView(adView);
                        }
                    } else {
                        XzAdError adError = new XzAdError(XzAdError.XzErrorCode.BD_SDK_ERROR,
                                "请求失败: [百度信息流自渲染广告>广告请求成功codeId:" + adBean.getCodeId() + ",sdkError:广告返回数据为空]");
                        if (callback != null) {
                            adBrige.adError = adError;
                            callback.requestFailed(adBrige);
                        }
                    }
                }

                @Override
                public void onNativeFail(int i, String s) {
                    JkLogUtils.d("请求百度信息流自渲染广告 onNativeFail: code=" + i + ",msg=" + s);
                    XzAdError adError = new XzAdError(XzAdError.XzErrorCode.BD_SDK_ERROR,
                            "请求失败: [百度信息流自渲染广告>广告请求失败codeId:" + adBean.getCodeId() + ",sdkError:code:" + i + ",msg=" + s + "]");
                    if (callback != null) {
                        adBrige.adError = adError;
                        callback.requestFailed(adBrige);
                    }
                }

                @Override
                public void onVideoDownloadSuccess() {
                    JkLogUtils.d("请求百度信息流自渲染广告 onVideoDownloadSuccess: ");
                }

                @Override
                public void onVideoDownloadFailed() {
                    JkLogUtils.d("请求百度信息流自渲染广告 onVideoDownloadFailed: ");
                }

                @Override
                public void onLpClosed() {
                    JkLogUtils.d("请求百度信息流自渲染广告 onLpClosed: ");
                }
            };

            mRssAdManager.loadFeedAd(null, feedAdListener);
        } else if ("FEED_DRAW".equals(sourceType)) {//模板
            XzAdError adError = new XzAdError(XzAdError.XzErrorCode.BD_SDK_ERROR,
                    "请求失败: [百度信息流广告广告>广告请求失败：百度不支持模板信息流]");
            if (callback != null) {
                adBrige.adError = adError;
                callback.requestFailed(adBrige);
            }
        }
    }

    /**
     * Fills title, logos and brand name from the response into view ids that both feed layouts
     * share, hides the creative button, and makes a tap on the ad call handleClick. The two logos
     * instead call unionLogoClick through setUnionLogoClick. The brand name is set only when it is
     * non-empty; otherwise the layout's own text stays.
     */
    private void bindNativeAdData(Context context, ViewGroup container, View adView, NativeResponse nrAd) {
        TextView tv_feed_title = adView.findViewById(R.id.xz_tv_feed_title);
        ImageView img_app_icon = adView.findViewById(R.id.xz_img_app_icon);
        TextView tv_app_name = adView.findViewById(R.id.xz_tv_app_name);
        ImageView img_ad_icon = adView.findViewById(R.id.xz_img_ad_icon);
        TextView tv_ad_source = adView.findViewById(R.id.xz_tv_ad_source);
        final Button btn_listitem_creative = adView.findViewById(R.id.xz_btn_listitem_creative);
        // The title text comes from getDesc, not from a title getter.
        tv_feed_title.setText(nrAd.getDesc());
        x.image().bind(img_app_icon, nrAd.getAdLogoUrl());
        x.image().bind(img_ad_icon, nrAd.getBaiduLogoUrl());
        setUnionLogoClick(img_app_icon, nrAd);
        setUnionLogoClick(img_ad_icon, nrAd);
        if (!TextUtils.isEmpty(nrAd.getBrandName()))
            tv_app_name.setText(nrAd.getBrandName());
        // The source label is the same fixed text for every response.
        tv_ad_source.setText("广告");

        btn_listitem_creative.setVisibility(View.GONE);

        // Tapping the root view passes that same view and false to handleClick on this response.
        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nrAd.handleClick(adView, false);
            }
        });
    }

    /**
     * Gives a logo image its own click listener that calls unionLogoClick. Because the image then
     * handles the tap itself, a logo tap goes there instead of to the root view's handleClick.
     */
    private void setUnionLogoClick(ImageView imageView, final NativeResponse nrAd) {
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nrAd.unionLogoClick();
            }
        });
    }

    /**
     * True only when app version, publisher, privacy link and permission link are all non-empty;
     * one missing field makes it false.
     */
    private boolean isDownloadAd(NativeResponse nrAd) {
        return !TextUtils.isEmpty(nrAd.getAppVersion()) && !TextUtils.isEmpty(nrAd.getPublisher()) && !TextUtils.isEmpty(nrAd.getAppPrivacyLink()) && !TextUtils.isEmpty(nrAd.getAppPermissionLink());
    }

    /**
     * 视频广告
     */
    @Override
    public void loadVideoAdx(AdBrige adBrige, IXzAdRequestCallback requestCallback) {
        // sourceType must be non-null because equals is called on it. REWARDED_VIDEO and
        // FULL_SCREEN_VIDEO each split on the slot's preload flag, and any other type returns with
        // no callback.
        if (!isUnionSDKInit(adBrige, requestCallback)) {
            return;
        }
        String sourceType = adBrige.sourceType;

        if (sourceType.equals("REWARDED_VIDEO")) {
            if (adBrige.adSlot.isPreload()) {
                preloadRewardVideo(adBrige, requestCallback);
            } else {
                loadRewardVideo(adBrige, requestCallback);
            }
        } else if (sourceType.equals("FULL_SCREEN_VIDEO")) {
            if (adBrige.adSlot.isPreload()) {
                preloadFullscreenVideo(adBrige, requestCallback);
            } else {
                loadFullscreenVideo(adBrige, requestCallback);
            }
        }
    }

    /**
     * 全屏视频广告
     */
    private void loadFullscreenVideo(AdBrige adBrige, IXzAdRequestCallback callback) {
        // The previous full-screen ad is only dropped, not destroyed, before a new one is created.
        if (fullScreenVideoAd != null) {
            fullScreenVideoAd = null;
        }
        final AdSourceBean.SourceInfoListBean adBean = adBrige.currentSourceInfoListBean;
        // The try covers the Activity and listener casts, construction and load(), and turns any
        // throwable into requestFailed with its message in the error text.
        try {
            final Activity activity = (Activity) adBrige.context;
            final VideoAdListener listener = (VideoAdListener) adBrige.listener;

            fullScreenVideoAd = new FullScreenVideoAd(activity, adBean.getCodeId(), new FullScreenVideoAd.FullScreenVideoAdListener() {
                boolean hasAdShow;
                boolean hasAdClick;

                @Override
                public void onAdShow() {
                    JkLogUtils.d("请求百度全屏视频广告 onAdShow: ");
                    if (!hasAdShow) {
                        hasAdShow = true;
                        XzAdReport.reportEvent(activity, "sdk_full_screen_video", adBean, 0, "ad_show", "广告展示: ");
                    }
                    if (listener != null) {
                        listener.onAdPresent();
                    }
                }

                @Override
                public void onAdClick() {
                    JkLogUtils.d("请求百度全屏视频广告 onAdClick: ");
                    if (!hasAdClick) {
                        hasAdClick = true;
                        XzAdReport.reportEvent(activity, "sdk_full_screen_video", adBean, 0, "ad_click", "广告点击: ");
                    }
                    if (listener != null) {
                        listener.onAdClicked();
                    }
                }

                @Override
                public void onAdClose(float playScale) {
                    JkLogUtils.d("请求百度全屏视频广告 onAdClose: ");
                    if (listener != null) {
                        XzAdCallbackModel adCallbackModel = new XzAdCallbackModel("baidu",
                                adBean.getAppId(), adBean.getCodeId());
                        listener.onAdClose(adCallbackModel);
                    }
                }

                @Override
                public void onAdFailed(String s) {
                    JkLogUtils.d("请求百度全屏视频广告 onAdFailed: ");
                    XzAdError adError = new XzAdError(XzAdError.XzErrorCode.BD_SDK_ERROR,
                            "请求失败: [百度全屏视频广告>广告请求失败codeId:" + adBean.getCodeId() + ",sdkError:" + s + "]");
                    if (callback != null) {
                        adBrige.adError = adError;
                        callback.requestFailed(adBrige);
                    }
                }

                // Plays automatically once the video is cached. onAdCached fires first, then
                // show() is queued on the main thread for the ad this field holds at that time.
                @Override
                public void onVideoDownloadSuccess() {
                    if (listener != null) {
                        listener.onAdCached();
                    }
                    JkLogUtils.d("请求百度全屏视频广告 onVideoDownloadSuccess: ");
                    if (fullScreenVideoAd != null) {
                        DefaultExecutorSupplier.getInstance().forMainThreadTasks().execute(new Runnable() {
                            @Override
                            public void run() {
                                fullScreenVideoAd.show();
                            }
                        });
                    }
                }

                @Override
                public void onVideoDownloadFailed() {
                    JkLogUtils.d("请求百度全屏视频广告 onVideoDownloadFailed: ");
                    XzAdError adError = new XzAdError(XzAdError.XzErrorCode.BD_SDK_ERROR,
                            "请求失败: [百度全屏视频广告>广告视频缓存失败]");
                    if (callback != null) {
                        adBrige.adError = adError;
                        callback.requestFailed(adBrige);
                    }
                }

                @Override
                public void playCompletion() {
                    JkLogUtils.d("请求百度全屏视频广告 playCompletion: ");
                    if (listener != null) {
                        listener.onVideoComplete();
                    }
                }

                @Override
                public void onAdSkip(float v) {
                    JkLogUtils.d("请求百度全屏视频广告 onAdSkip: ");
                    if (listener != null) {
                        listener.onAdSkip();
                    }
                }

                // Load success reaches the listener and the request callback before the video is
                // downloaded; playback waits for onVideoDownloadSuccess.
                @Override
                public void onAdLoaded() {

                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                    if (callback != null) {
                        callback.requestSuccess(adBrige);
                    }

                }
            });
            // The app id is set on the ad before load(), as in the other loaders.
            fullScreenVideoAd.setAppSid(adBean.getAppId());
            fullScreenVideoAd.load();
        } catch (Throwable e) {
            JkLogUtils.d("请求百度全屏视频广告 异常: ");
            XzAdError adError = new XzAdError(XzAdError.XzErrorCode.BD_SDK_ERROR,
                    "请求失败: [百度全屏视频广告>广告请求失败codeId:" + adBean.getCodeId() + ",sdkError:" + e.getMessage() + "]");
            if (callback != null) {
                adBrige.adError = adError;
                callback.requestFailed(adBrige);
            }
        }
    }

    /**
     * 激励视频广告 加载
     */
    private void loadRewardVideo(AdBrige adBrige, IXzAdRequestCallback callback) {
        // Direct rewarded request: loads the ad, then shows it automatically once the video is
        // downloaded. Unlike the full-screen path there is no try block, so a wrong context or
        // listener type throws out through loadVideoAdx.
        final AdSourceBean.SourceInfoListBean adBean = adBrige.currentSourceInfoListBean;
        final Activity activity = (Activity) adBrige.context;
        final VideoAdListener listener = (VideoAdListener) adBrige.listener;

        //本次请求的广告（bdRewardVideoAd 可能已换成之后一次请求的）
        final RewardVideoAd[] loading = new RewardVideoAd[1];
        bdRewardVideoAd = loading[0] = new RewardVideoAd(activity, "" + adBean.getCodeId(), new RewardVideoAd.RewardVideoAdListener() {
            boolean hasAdShow;
            boolean hasAdClick;

            @Override
            public void onAdShow() {
                JkLogUtils.d("请求百度激励视频广告 onAdShow: ");
                if (!hasAdShow) {
                    hasAdShow = true;
                    XzAdReport.reportEvent(activity, "sdk_rewarded_video", adBean, 0, "ad_show", "广告展示: ");
                }
                if (listener != null) {
                    listener.onAdPresent();
                }
            }

            @Override
            public void onAdClick() {
                JkLogUtils.d("请求百度激励视频广告 onAdClick: ");
                if (!hasAdClick) {
                    hasAdClick = true;
                    XzAdReport.reportEvent(activity, "sdk_rewarded_video", adBean, 0, "ad_click", "广告点击: ");
                }
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onAdClose(float playScale) {
                JkLogUtils.d("请求百度激励视频广告 onAdClose: ");
                if (listener != null) {
                    XzAdCallbackModel adCallbackModel = new XzAdCallbackModel("baidu",
                            adBean.getAppId(), adBean.getCodeId());
                    listener.onAdClose(adCallbackModel);
                }
            }

            // Load failure goes only to the request callback, with the SDK message in the error
            // text.
            @Override
            public void onAdFailed(String s) {
                JkLogUtils.d("请求百度激励视频广告 onAdFailed: ");
                XzAdError adError = new XzAdError(XzAdError.XzErrorCode.BD_SDK_ERROR,
                        "广告错误: [百度激励视频广告>广告请求失败codeId:" + adBean.getCodeId() + ",sdkError:" + s + "]");
                if (callback != null) {
                    adBrige.adError = adError;
                    callback.requestFailed(adBrige);
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                JkLogUtils.d("请求百度激励视频广告 onVideoDownloadSuccess: ");
                if (listener != null) {
                    listener.onAdCached();
                }
                // Shows loading[0], the ad this listener belongs to, so a newer ad sitting in the
                // field is never started by an older ad's download.
                if (loading[0] != null) {
                    DefaultExecutorSupplier.getInstance().forMainThreadTasks().execute(new Runnable() {
                        @Override
                        public void run() {
                            loading[0].show();
                        }
                    });
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                JkLogUtils.d("请求百度激励视频广告 onVideoDownloadFailed: ");
                XzAdError adError = new XzAdError(XzAdError.XzErrorCode.BD_SDK_ERROR,
                        "请求失败: [百度激励视频广告>广告视频缓存失败]");
                if (callback != null) {
                    adBrige.adError = adError;
                    callback.requestFailed(adBrige);
                }
            }

            @Override
            public void playCompletion() {
                JkLogUtils.d("请求百度激励视频广告 playCompletion: ");
                if (listener != null) {
                    listener.onVideoComplete();
                }
            }

            @Override
            public void onAdSkip(float v) {
                JkLogUtils.d("请求百度激励视频广告 onAdSkip: ");
                if (listener != null) {
                    listener.onAdSkip();
                }
            }

            // The reward is passed on only when Baidu verifies it; a false result is logged and
            // goes no further.
            @Override
            public void onRewardVerify(boolean verifyResult) {
                JkLogUtils.d("请求百度激励视频广告 onRewardVerify: ");
                if (verifyResult && listener != null) {
                    listener.onRewardVerify();
                }
            }

            @Override
            public void onAdLoaded() {

                if (listener != null) {
                    listener.onAdLoaded();
                }
                if (callback != null) {
                    callback.requestSuccess(adBrige);
                }
            }
        }, false);
        // Called on the field right after it was assigned, so it still refers to the ad just
        // created.
        bdRewardVideoAd.setAppSid(adBean.getAppId());
        bdRewardVideoAd.load();
    }

    /**
     * 激励视频广告 预加载
     */
    private void preloadRewardVideo(AdBrige adBrige, IXzAdRequestCallback callback) {
        // Loads a rewarded ad without showing it and stores it in preloadRewardVideoAd under the
        // slot's ad location. Here the bridge listener must be a PreloadListener. Playback events
        // go to mPreloadRewardVideoCallback, which is set only when showPreloadVideoAdx runs.
        final Context context = adBrige.context;
        final AdSourceBean.SourceInfoListBean adBean = adBrige.currentSourceInfoListBean;
        final PreloadListener preloadListener = (PreloadListener) adBrige.listener;

        // Drops the field's reference to any earlier rewarded ad; a preloaded ad already stored in
        // the map stays reachable there.
        if (bdRewardVideoAd != null) {
            bdRewardVideoAd = null;
        }

        //本次预加载的广告（bdRewardVideoAd 可能已换成之后一次请求的）
        final RewardVideoAd[] loading = new RewardVideoAd[1];
        bdRewardVideoAd = loading[0] = new RewardVideoAd(context, adBean.getCodeId(), new RewardVideoAd.RewardVideoAdListener() {
            boolean hasAdShow;
            boolean hasAdClick;

            @Override
            public void onAdShow() {
                JkLogUtils.d("请求百度预加载激励视频广告 onAdShow: ");
                if (!hasAdShow) {
                    hasAdShow = true;
                    XzAdReport.reportEvent(context, "sdk_rewarded_video", adBean, 0, "ad_show", "广告展示: ");
                }
                if (mPreloadRewardVideoCallback != null) {
                    mPreloadRewardVideoCallback.onAdPresent();
                }
            }

            @Override
            public void onAdClick() {
                JkLogUtils.d("请求百度预加载激励视频广告 onAdClick: ");
                if (!hasAdClick) {
                    hasAdClick = true;
                    XzAdReport.reportEvent(context, "sdk_rewarded_video", adBean, 0, "ad_click", "广告点击: ");
                }
                if (mPreloadRewardVideoCallback != null) {
                    mPreloadRewardVideoCallback.onAdClicked();
                }
            }

            @Override
            public void onAdClose(float playScale) {
                JkLogUtils.d("请求百度预加载激励视频广告 onAdClose: ");
                if (mPreloadRewardVideoCallback != null) {
                    XzAdCallbackModel adCallbackModel = new XzAdCallbackModel("baidu",
                            adBean.getAppId(), adBean.getCodeId());
                    mPreloadRewardVideoCallback.onAdClose(adCallbackModel);
                }
            }

            @Override
            public void onAdFailed(String s) {
                JkLogUtils.d("请求百度预加载激励视频广告 onAdFailed: " + s);
                XzAdError adError = new XzAdError(XzAdError.XzErrorCode.BD_SDK_ERROR,
                        "请求失败: [百度激励视频预加载广告>广告请求失败codeId:" + adBean.getCodeId() + ",sdkError:" + s + "]");
                if (callback != null) {
                    adBrige.adError = adError;
                    callback.requestFailed(adBrige);
                }
            }

            // Caching only notifies the show listener, if one is set; nothing plays until
            // showPreloadVideoAdx calls show().
            @Override
            public void onVideoDownloadSuccess() {
                JkLogUtils.d("请求百度预加载激励视频广告 onVideoDownloadSuccess: ");
                if (mPreloadRewardVideoCallback != null) {
                    mPreloadRewardVideoCallback.onAdCached();
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                JkLogUtils.d("请求百度预加载激励视频广告 onVideoDownloadFailed: ");
                XzAdError adError = new XzAdError(XzAdError.XzErrorCode.BD_SDK_ERROR,
                        "请求失败: [百度激励视频预加载广告>广告视频缓存失败]");
                if (callback != null) {
                    adBrige.adError = adError;
                    callback.requestFailed(adBrige);
                }
            }

            @Override
            public void playCompletion() {
                JkLogUtils.d("请求百度预加载激励视频广告 playCompletion: ");
                if (mPreloadRewardVideoCallback != null) {
                    mPreloadRewardVideoCallback.onVideoComplete();
                }
            }

            @Override
            public void onAdSkip(float v) {
                JkLogUtils.d("请求百度预加载激励视频广告 onAdSkip: ");
                if (mPreloadRewardVideoCallback != null) {
                    mPreloadRewardVideoCallback.onAdSkip();
                }
            }

            @Override
            public void onRewardVerify(boolean verifyResult) {
                JkLogUtils.d("请求百度预加载激励视频广告 onRewardVerify: ");
                if (verifyResult && mPreloadRewardVideoCallback != null) {
                    mPreloadRewardVideoCallback.onRewardVerify();
                }
            }

            // Stores this ad under the ad location before any callback, replacing an earlier
            // preload for the same location. It then notifies the request callback, the
            // PreloadListener and, if a show has already set it, the show listener. A
            // PreloadListener that shows from preloadSuccess therefore finds the entry in place.
            @Override
            public void onAdLoaded() {
                if (preloadRewardVideoAd == null) {
                    preloadRewardVideoAd = new HashMap<>();
                }
                preloadRewardVideoAd.put(adBrige.adSlot.getAdlocation(), loading[0]);

                if (callback != null) {
                    callback.requestSuccess(adBrige);
                }
                if (preloadListener != null) {
                    preloadListener.preloadSuccess();
                }

                if (mPreloadRewardVideoCallback != null) {
                    mPreloadRewardVideoCallback.onAdLoaded();
                }
            }
        }, false);
        bdRewardVideoAd.setAppSid(adBean.getAppId());
        bdRewardVideoAd.load();
    }

    /**
     * 内容联盟广告
     */
    @Override
    public void loadCPUAdx(AdBrige adBrige, IXzAdRequestCallback requestCallback) {
        // Picks one of three content-union modes in order: a fragment when the slot asks for one,
        // a web view when a container is given, and otherwise self-rendered data through
        // NativeCPUManager.
        if (!isUnionSDKInit(adBrige, requestCallback)) {
            return;
        }

        if (adBrige.adSlot.isCpuFragment()) {//fragment 方式实现cpu
            loadCpuFragment(adBrige, requestCallback);
        } else if (adBrige.adContainer != null) {//view 加载网页
            loadCpuExpress(adBrige, requestCallback);
        } else {//自渲染cpu
            loadCPUNative(adBrige, requestCallback);
        }
    }

    /**
     * cpu fragment
     */
    private void loadCpuFragment(final AdBrige adBrige, IXzAdRequestCallback requestCallback) {
        // Creates the fragment on the main thread and hands it to the CPUAdListener, with the ad
        // source in its arguments under the key adBean. The listener must be non-null, and the
        // request callback is not called on this path.
        DefaultExecutorSupplier.getInstance().forMainThreadTasks().execute(new Runnable() {
            @Override
            public void run() {
                CPUAdListener cpuAdListener = (CPUAdListener) adBrige.listener;
                BaiduCpuFragment baiduCpuFragment = new BaiduCpuFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("adBean",adBrige.currentSourceInfoListBean);
                baiduCpuFragment.setArguments(bundle);
                cpuAdListener.onAdLoaded(baiduCpuFragment);
            }
        });
    }

    /**
     * cpu express
     */
    private void loadCpuExpress(final AdBrige adBrige, IXzAdRequestCallback requestCallback) {
        // Builds a CpuAdView for the bean's code id and the slot's channel, requests its data, and
        // puts the view into the container on the main thread. The listener learns of success
        // through onAdLoaded(null) on content impression; the request callback hears only about
        // loadDataError.
        final CPUAdListener cpuAdListener = (CPUAdListener) adBrige.listener;
        final Activity activity = (Activity) adBrige.context;
        final AdSourceBean.SourceInfoListBean adBean = adBrige.currentSourceInfoListBean;
        final XzAdSlot adSlot = adBrige.adSlot;
        final ViewGroup viewGroup = adBrige.adContainer;

        // 着陆页相关设置
        CPUWebAdRequestParam.Builder builder = new CPUWebAdRequestParam.Builder();
        // 客户端用户id，最多取前16位
        String userId = XzSharedPreUtils.getPreferenceString("sp_app_user_id_key", UUID.randomUUID().toString());
        if (!CommonUtils.isEmpty(userId)) {
            userId = userId.substring(0, Math.min(16, userId.length()));
        } else {
            // An empty stored id falls back to a fresh UUID, cut to 16 characters the same way.
            userId = UUID.randomUUID().toString().substring(0, 16);
        }

        // 设置着陆页字体
        if (adSlot.getFontSize() == 1.3f) {
            builder.setCustomUserId(userId)
                    .setLpFontSize(CpuLpFontSize.LARGE).build();
        } else if (adSlot.getFontSize() == 1.6f) {
            builder.setCustomUserId(userId)
                    .setLpFontSize(CpuLpFontSize.EXTRA_LARGE).build();
        } else {
            builder.setCustomUserId(userId)
                    .setLpFontSize(CpuLpFontSize.REGULAR).build();
        }

        // The CpuAdView handles loading and landing pages itself; this listener only turns ad
        // clicks and impressions into report events and forwards content impressions and load
        // errors.
        final CpuAdView cpuAdView = new CpuAdView(activity, adBean.getCodeId(), adSlot.getChannelId(), builder.build(), new CpuAdView.CpuAdViewInternalStatusListener() {

            @Override
            public void onAdClick() {
                XzAdReportAdEventHelper.get().startReportEvent("sdk_bd_native_cpu", false, adBean, 0, "ad_click", "广告点击: ");

            }

            @Override
            public void onContentClick() {
            }

            @Override
            public void onLpContentStatus(Map<String, Object> map) {
            }

            // Each ad impression sends an ad_show event through the report helper; unlike the
            // splash and video paths, no flag limits it to one report.
            @Override
            public void onAdImpression(String s) {
                XzAdReportAdEventHelper.get().startReportEvent("sdk_bd_native_cpu", false, adBean, 0, "ad_show", "广告点击: ");
            }

            // A content impression, not an ad impression, tells the listener that loading worked.
            // It passes null because this mode has no data object, and it fires on every content
            // impression Baidu reports.
            @Override
            public void onContentImpression(String s) {
                if (cpuAdListener != null)
                    cpuAdListener.onAdLoaded(null);
            }

            @Override
            public void onExitLp() {
            }

            @Override
            public void loadDataError(String s) {
                JkLogUtils.d("请求加载百度内容联盟模板错误 loadDataError: " + s);
                XzAdError adError = new XzAdError(XzAdError.XzErrorCode.BD_SDK_ERROR,
                        "加载百度内容联盟模板错误: msg=" + s);
                if (requestCallback != null) {
                    adBrige.adError = adError;
                    requestCallback.requestFailed(adBrige);
                }
            }


        });
        // Data is requested before the view is attached. Attaching happens on the main thread, and
        // viewGroup is non-null because loadCPUAdx chose this path only when a container was
        // present.
        cpuAdView.requestData();

        DefaultExecutorSupplier.getInstance().forMainThreadTasks().execute(new Runnable() {
            @Override
            public void run() {
                // Replaces anything already in the container with the content view, then asks for
                // layout and focus so the page can receive input.
                viewGroup.removeAllViews();
                viewGroup.addView(cpuAdView);
                viewGroup.requestLayout();
                viewGroup.requestFocus();
            }
        });

    }

    /**
     * NativeCPUManager 自渲染
     */
    private void loadCPUNative(AdBrige adBrige, IXzAdRequestCallback requestCallback) {
        // Requests a page of content items through NativeCPUManager. On success it reports one
        // show event, gives the listener first an XzNativeCpuModel describing the source and then
        // the raw IBasicCPUData list, and finally calls requestSuccess.
        final Activity activity = (Activity) adBrige.context;
        final AdSourceBean.SourceInfoListBean adBean = adBrige.currentSourceInfoListBean;
        final CPUAdListener cpuAdListener = (CPUAdListener) adBrige.listener;
        final XzAdSlot adSlot = adBrige.adSlot;
        NativeCPUManager mCpuManager = new NativeCPUManager(activity, adBean.getCodeId(),
                new NativeCPUManager.CPUAdListener() {
                    @Override
                    public void onAdLoaded(List<IBasicCPUData> ads) {

                        // Reported once per successful page, when the data arrives rather than
                        // when any item appears on screen.
                        XzAdReport.reportEvent(activity, "sdk_bd_native_cpu", adBean, 0, "ad_show", "广告展示: ");

                        XzNativeCpuModel xzNativeCpuModel = new XzNativeCpuModel("baidu",
                                adBean.getId(), adBean.getAppId(), adBean.getCodeId(), adBean.getTarget());
                        if (cpuAdListener != null)
                            cpuAdListener.onAdLoaded(xzNativeCpuModel);

                        if (cpuAdListener != null)
                            cpuAdListener.onAdLoaded(ads);

                        if (requestCallback != null) {
                            requestCallback.requestSuccess(adBrige);
                        }
                    }

                    // Any error from the content manager becomes requestFailed; the numeric code
                    // is not included in the error text, only the message.
                    @Override
                    public void onAdError(String msg, int code) {
                        XzAdError adError = new XzAdError(XzAdError.XzErrorCode.BD_SDK_ERROR,
                                "请求失败: [百度内容联盟自渲染广告>广告请求失败codeId:" + adBean.getCodeId() + ",msg=" + msg + "]");
                        if (requestCallback != null) {
                            adBrige.adError = adError;
                            requestCallback.requestFailed(adBrige);
                        }
                    }

                    @Override
                    public void onVideoDownloadSuccess() {

                    }

                    @Override
                    public void onVideoDownloadFailed() {

                    }

                    @Override
                    public void onLpCustomEventCallBack(HashMap<String, Object> hashMap) {

                    }

                    @Override
                    public void onExitLp() {

                    }

                    @Override
                    public void onDisLikeAdClick(int i, String s) {

                    }
                });
        CPUAdRequest.Builder builder = new CPUAdRequest.Builder();
        builder.setDownloadAppConfirmPolicy(1);
        // 设置customUserId，最多取前16位

        String useridString = XzAdSdkManager.get().getUserId();
        if (CommonUtils.isEmpty(useridString)) {
            useridString = XzSharedPreUtils.getPreferenceString("BAIDU_UUID", null);
            if (CommonUtils.isEmpty(useridString)) {
                useridString = UUID.randomUUID().toString();
                XzSharedPreUtils.setPreferenceString("BAIDU_UUID", useridString);
            }
        }
        String customUserId = useridString.substring(0, Math.min(16, useridString.length()));
        builder.setCustomUserId(customUserId);

        mCpuManager.setRequestParameter(builder.build());
        // 请求超时时间
        mCpuManager.setRequestTimeoutMillis(10000);
        // 每次拉取5条
        mCpuManager.setPageSize(5);

        JkLogUtils.e("page = " + adSlot.getCpuPageIndex());
        JkLogUtils.e("channelID = " + adSlot.getChannelId());
        JkLogUtils.e("userId = " + customUserId);

        // Fetches the page that the slot's page index names for its channel, with the 5-item page
        // size and 10-second timeout set above.
        mCpuManager.loadAd(adSlot.getCpuPageIndex(), adSlot.getChannelId(), true);

    }

    /**
     * 插屏广告
     */
    @Override
    public void loadInterstitial(AdBrige adBrige, IXzAdRequestCallback requestCallback) {
        // NEW_INTERSTITIAL and INTERSTITIAL take the same path, split by the preload flag; other
        // source types do nothing. The try turns a throwable raised while starting either path
        // into requestFailed, but not errors inside later SDK callbacks.
        if (!isUnionSDKInit(adBrige, requestCallback)) {
            return;
        }

        try {
            String sourceType = adBrige.sourceType;
            if ("NEW_INTERSTITIAL".equals(sourceType)
                    || "INTERSTITIAL".equals(sourceType)) {
                if (adBrige.adSlot.isPreload()) {
                    preloadNewInterstitialAd(adBrige, requestCallback);
                } else {
                    loadNewInterstitialAd(adBrige, requestCallback);
                }
            }
        } catch (Throwable e) {
            XzAdError adError = new XzAdError(XzAdError.XzErrorCode.BD_SDK_ERROR,
                    "请求失败: [请求百度插屏广告>广告请求失败codeId:" + adBrige.currentSourceInfoListBean.getCodeId() + e.getMessage() + "]");
            if (requestCallback != null) {
                adBrige.adError = adError;
                requestCallback.requestFailed(adBrige);
            }
        }

    }

    /**
     * 插屏广告预加载
     */
    private void preloadNewInterstitialAd(AdBrige adBrige, IXzAdRequestCallback callback) {
        // Loads an interstitial into a local object and stores it under the ad location once it
        // loads. Show-time events go to preloadInterstitialAdListener, which
        // showPreloadInterstitial sets, and not to the bridge's PreloadListener.
        final AdSourceBean.SourceInfoListBean adBean = adBrige.currentSourceInfoListBean;
        final PreloadListener listener = (PreloadListener) adBrige.listener;

        final Context context = adBrige.context;
        final ExpressInterstitialAd mExpressInterstitialAd = new ExpressInterstitialAd(context, adBean.getCodeId());

        mExpressInterstitialAd.setLoadListener(new ExpressInterstitialListener() {
            boolean hasAdShow;
            boolean hasAdClick;

            // No-fill and load failure are reported the same way, both through requestFailed with
            // the SDK code and message.
            @Override
            public void onNoAd(int errorCode, String message) {
                JkLogUtils.d("请求百度插屏广告 onError: code=" + errorCode + ",msg=" + message);
                XzAdError adError = new XzAdError(XzAdError.XzErrorCode.BD_SDK_ERROR,
                        "请求失败: [请求百度插屏广告>广告请求失败codeId:" + adBean.getCodeId() + ",sdkError:code=" + errorCode + ",msg=" + message + "]");
                if (callback != null) {
                    adBrige.adError = adError;
                    callback.requestFailed(adBrige);
                }
            }

            @Override
            public void onVideoDownloadFailed() {

            }

            @Override
            public void onLpClosed() {

            }

            @Override
            public void onAdFailed(int code, String s) {
                JkLogUtils.d("请求百度插屏广告 onError: code=" + code + ",msg=" + s);
                XzAdError adError = new XzAdError(XzAdError.XzErrorCode.BD_SDK_ERROR,
                        "请求失败: [请求百度插屏广告>广告请求失败codeId:" + adBean.getCodeId() + ",sdkError:code=" + code + ",msg=" + s + "]");
                if (callback != null) {
                    adBrige.adError = adError;
                    callback.requestFailed(adBrige);
                }
            }

            // requestSuccess runs before the map entry is stored, while preloadSuccess runs after
            // it, so only a show started from preloadSuccess is sure to find the ad.
            @Override
            public void onADLoaded() {
                if (callback != null) {
                    callback.requestSuccess(adBrige);
                }

                if (preloadExpressInterstitialAdMap == null) {
                    preloadExpressInterstitialAdMap = new HashMap<>();
                }

                preloadExpressInterstitialAdMap.put(adBrige.adSlot.getAdlocation(), mExpressInterstitialAd);

                if (listener != null) {
                    listener.preloadSuccess();
                }

            }

            @Override
            public void onAdClick() {
                JkLogUtils.d("请求百度信息插屏广告 onAdClick: ");
                if (!hasAdClick) {
                    hasAdClick = true;
                    XzAdReport.reportEvent(context, "sdk_interstitial", adBean, 0, "ad_click", "广告点击: ");
                }
                // Clicks are reported once per ad but forwarded on every callback, and only if a
                // show call has already set the listener.
                if (preloadInterstitialAdListener != null) {
                    preloadInterstitialAdListener.onAdClicked();
                }
            }

            @Override
            public void onAdClose() {
                if (preloadInterstitialAdListener != null) {
                    XzAdCallbackModel adCallbackModel = new XzAdCallbackModel("baidu",
                            adBean.getAppId(), adBean.getCodeId());
                    preloadInterstitialAdListener.onAdClose(adCallbackModel);
                }
            }

            @Override
            public void onADExposed() {
                if (!hasAdShow) {
                    hasAdShow = true;
                    XzAdReport.reportEvent(context, "sdk_interstitial", adBean, 0, "ad_show", "广告展示: ");
                }
                if (preloadInterstitialAdListener != null) {
                    preloadInterstitialAdListener.onAdPresent();
                }
            }

            // A failure to show goes through the same request callback, so for this bridge it can
            // arrive after requestSuccess was already sent.
            @Override
            public void onADExposureFailed() {
                JkLogUtils.d("请求百度插屏广告 onADExposureFailed: 展示失败");

                XzAdError adError = new XzAdError(XzAdError.XzErrorCode.BD_SDK_ERROR,
                        "展示失败: [百度插屏广告>广告请求失败codeId:" + adBean.getCodeId() + "展示失败]");
                if (callback != null) {
                    adBrige.adError = adError;
                    callback.requestFailed(adBrige);
                }
            }

            @Override
            public void onVideoDownloadSuccess() {

            }

        });
        mExpressInterstitialAd.load();

    }

    /**
     * 插屏广告 创建
     */
    private void loadNewInterstitialAd(final AdBrige adBrige, IXzAdRequestCallback callback) {
        // Destroy the previous direct interstitial first so only one is alive at a time.
        if (expressInterstitialAd != null) {
            expressInterstitialAd.destroy();
            expressInterstitialAd = null;
        }
        // The context must be an Activity because show(activity) needs one; a wrong type throws
        // here and is caught by loadInterstitial.
        final Activity activity = (Activity) adBrige.context;
        final AdSourceBean.SourceInfoListBean adBean = adBrige.currentSourceInfoListBean;
        final InterstitialAdListener listener = (InterstitialAdListener) adBrige.listener;

        // 信息流插屏广告
        expressInterstitialAd = new ExpressInterstitialAd(activity, adBean.getCodeId());
        // 设置广告监听
        expressInterstitialAd.setLoadListener(new ExpressInterstitialListener() {
            boolean hasAdShow;
            boolean hasAdClick;

            @Override
            public void onLpClosed() {

            }

            // On the main thread, shows the ad only if the field still holds a ready ad, then
            // calls onAdLoaded and requestSuccess. An ad that is not ready becomes requestFailed,
            // so for this path success means the ad was shown, not merely loaded.
            public void onADLoaded() {  // 广告加载成功

                DefaultExecutorSupplier.getInstance().forMainThreadTasks().execute(new Runnable() {
                    @Override
                    public void run() {
                        if ((expressInterstitialAd != null) && expressInterstitialAd.isReady()) {
                            // 展示信息流插屏广告
                            expressInterstitialAd.show(activity);
                            if (listener != null) {
                                listener.onAdLoaded();
                            }
                            if (callback != null) {
                                callback.requestSuccess(adBrige);
                            }
                        } else {
                            XzAdError adError = new XzAdError(XzAdError.XzErrorCode.BD_SDK_ERROR,
                                    "请求失败: [请求百度插屏广告>广告展示失败codeId:" + adBean.getCodeId() + ",sdkError:插屏广告未准备好]");
                            if (callback != null) {
                                adBrige.adError = adError;
                                callback.requestFailed(adBrige);
                            }
                        }
                    }
                });

            }

            // Load failure and no-fill below both become requestFailed with the same error text
            // format.
            public void onAdFailed(int errorCode, String message) { // 广告加载失败回调
                JkLogUtils.d("请求百度插屏广告 onError: code=" + errorCode + ",msg=" + message);
                XzAdError adError = new XzAdError(XzAdError.XzErrorCode.BD_SDK_ERROR,
                        "请求失败: [请求百度插屏广告>广告请求失败codeId:" + adBean.getCodeId() + ",sdkError:code=" + errorCode + ",msg=" + message + "]");
                if (callback != null) {
                    adBrige.adError = adError;
                    callback.requestFailed(adBrige);
                }
            }

            @Override
            public void onNoAd(int errorCode, String message) {
                JkLogUtils.d("请求百度插屏广告 onError: code=" + errorCode + ",msg=" + message);
                XzAdError adError = new XzAdError(XzAdError.XzErrorCode.BD_SDK_ERROR,
                        "请求失败: [请求百度插屏广告>广告请求失败codeId:" + adBean.getCodeId() + ",sdkError:code=" + errorCode + ",msg=" + message + "]");
                if (callback != null) {
                    adBrige.adError = adError;
                    callback.requestFailed(adBrige);
                }
            }

            public void onAdClick() {  // 广告被点击
                JkLogUtils.d("请求百度信息插屏广告 onAdClick: ");
                if (!hasAdClick) {
                    hasAdClick = true;
                    XzAdReport.reportEvent(activity, "sdk_interstitial", adBean, 0,
                            "ad_click", "广告点击: ");
                }
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            public void onAdClose() {   // 广告关闭
                if (listener != null) {
                    XzAdCallbackModel adCallbackModel = new XzAdCallbackModel("baidu",
                            adBean.getAppId(), adBean.getCodeId());
                    listener.onAdClose(adCallbackModel);
                }
            }

            // The first exposure is reported once per ad; the listener hears onAdPresent on every
            // exposure callback.
            public void onADExposed() {  // 广告展示回调
                if (!hasAdShow) {
                    hasAdShow = true;
                    XzAdReport.reportEvent(activity, "sdk_interstitial", adBean, 0,
                            "ad_show", "广告展示: ");
                }
                if (listener != null) {
                    listener.onAdPresent();
                }
            }

            public void onADExposureFailed() {  // 广告展示失败
                JkLogUtils.d("请求百度插屏广告 onADExposureFailed: 展示失败");
                XzAdError adError = new XzAdError(XzAdError.XzErrorCode.BD_SDK_ERROR,
                        "展示失败: [百度插屏广告>广告请求失败codeId:" + adBean.getCodeId() + "展示失败]");
                if (callback != null) {
                    adBrige.adError = adError;
                    callback.requestFailed(adBrige);
                }
            }

            @Override
            public void onVideoDownloadSuccess() {

            }

            @Override
            public void onVideoDownloadFailed() {

            }
        });
        // 广告加载
        expressInterstitialAd.load();
    }

    /**
     * Always answers false for this network, whatever the bridge; preloaded ads are checked only
     * when a show is requested.
     */
    @Override
    public boolean isAdCached(AdBrige adBrige) {
        return false;
    }

    /**
     * Takes the rewarded ad preloaded for the slot's ad location. It registers the listener as
     * mPreloadRewardVideoCallback, shows the ad if it is ready, and otherwise fails with an
     * expired-cache error. When no entry exists, the listener gets a not-found error and the
     * callback field is left unchanged.
     */
    @Override
    public void showPreloadVideoAdx(AdBrige adBrige) {
        final Activity activity = (Activity) adBrige.context;
        VideoAdListener listener = (VideoAdListener) adBrige.listener;

        String adlocation = adBrige.adSlot.getAdlocation();//得到广告位
        if (preloadRewardVideoAd.containsKey(adlocation)) {
            RewardVideoAd rewardVideoAd = preloadRewardVideoAd.get(adlocation);
            // Set before show() so that the ad's first events already reach the new listener.
            mPreloadRewardVideoCallback = listener;

            if (rewardVideoAd != null && rewardVideoAd.isReady()) {
                rewardVideoAd.show();
            } else if (listener != null) {
                listener.onAdFailed(new XzAdError(XzAdError.XzErrorCode.BD_SDK_ERROR, adlocation + "缓存的广告已失效"));
            }

            // Removed whether or not the ad was ready, so each preload is offered at most once and
            // a new preload is needed for the next show.
            preloadRewardVideoAd.remove(adlocation);
        } else {
            XzAdError adError = new XzAdError(XzAdError.XzErrorCode.BD_SDK_ERROR,
                    "未找到" + adlocation + "缓存");
            if (listener != null) {
                listener.onAdFailed(adError);
            }
        }
    }

    /**
     * Follows the same take-once pattern as the rewarded version. It sets
     * preloadInterstitialAdListener, shows the stored ad if ready, otherwise reports not found,
     * and removes the entry in both cases. A missing entry only reports not found, and the
     * listener field is left unchanged.
     */
    @Override
    public void showPreloadInterstitial(AdBrige adBrige) {
        String adlocation = adBrige.adSlot.getAdlocation();//得到广告位
        final InterstitialAdListener listener = (InterstitialAdListener) adBrige.listener;

        if (preloadExpressInterstitialAdMap.containsKey(adlocation)) {
            preloadInterstitialAdListener = listener;
            ExpressInterstitialAd expressInterstitialAd = preloadExpressInterstitialAdMap.get(adlocation);
            if (expressInterstitialAd != null && expressInterstitialAd.isReady()) {
                expressInterstitialAd.show();
            } else {
                XzAdError adError = new XzAdError(XzAdError.XzErrorCode.BD_SDK_ERROR,
                        "未找到" + adlocation + "缓存");
                if (listener != null) {
                    listener.onAdFailed(adError);
                }
            }

            preloadExpressInterstitialAdMap.remove(adlocation);
        } else if (listener != null) {
            listener.onAdFailed(new XzAdError(XzAdError.XzErrorCode.BD_SDK_ERROR, "未找到" + adlocation + "缓存"));
        }
    }

    private void preloadFullscreenVideo(AdBrige adBrige, IXzAdRequestCallback requestCallback) {
    }

}
