/*
 * Connects the ad SDK to the XzSdkCore interface. It initialises the SDK once per process, then
 * loads splash, native feed, rewarded video, full-screen video and interstitial ads for the slot
 * an AdBrige describes. Each load checks isUnionSDKInit, builds an AdSlot, creates a TTAdNative
 * and registers SDK callbacks. Those callbacks report the outcome through IXzAdRequestCallback and
 * pass lifecycle events to the listener cast from adBrige.listener. Live loads show the ad once it
 * is cached or rendered. Preloads store the ad in one of three maps keyed by ad location, and
 * showPreloadVideoAdx or showPreloadInterstitial later show that entry and remove it, so the
 * singleton's maps and last-loaded fields are shared by every caller.
 */
package com.zenreren.adsdk.factory;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.zenreren.adsdk.R;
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
import com.zenreren.adsdk.utils.PxUtils;
import com.zenreren.adsdk.utils.XzAdReport;
import com.zenreren.adsdk.widget.DislikeDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.x;

/**
 * The single implementation the rest of the SDK reaches through get(). Its preload maps and
 * last-loaded ad fields are instance state shared by every request, so two requests for the same
 * ad location overwrite each other's map entry.
 */
public class CSJFactory implements XzSdkCore {

    /**
     * Created lazily by get() and never replaced afterwards.
     */
    private static CSJFactory instance;
    /**
     * Static flag for the whole process. initUnionSDK sets it, the SDK's init failure callback or
     * a thrown exception clears it, and isUnionSDKInit reads it before every load.
     */
    private static boolean isCsjSDKInit = false;
    //激励视频广告
    private TTRewardVideoAd mTTRewardVideoAD;
    //预加载激励视频广告map集合
    private Map<String, TTRewardVideoAd> preloadRewardVideoMap = new HashMap<>();
    /**
     * Holds the most recent live-loaded full-screen ad from loadFullscreenVideo or
     * loadNewInterstitialAd. The cached callback shows whatever this field holds at that moment,
     * and onAdClose sets it back to null.
     */
    private TTFullScreenVideoAd mTTFullScreenVideoAD;
    //预加载全屏视频广告map集合
    private Map<String, TTFullScreenVideoAd> preloadFullScreenVideoMap = new HashMap<>();
    //插屏广告
    private TTNativeExpressAd mTTNativeExpressAD;
    //预加载的插屏
    private Map<String, TTNativeExpressAd> preloadInteractionAdMap = new HashMap<>();

    /**
     * Double-checked locking. The second null test inside the lock makes two threads that both
     * pass the first test create only one instance.
     */
    public static CSJFactory get() {
        if (instance == null) {
            synchronized (CSJFactory.class) {
                if (instance == null) {
                    instance = new CSJFactory();
                }
            }
        }
        return instance;
    }

    @Override
    public boolean initUnionSDK(Application application, final String appId, String appName, String appKey, final IXzSDKInitCallback callBack) {
        try {
            if (!CommonUtils.isEmpty(appId) && !isCsjSDKInit) {
                JkLogUtils.e();
                // Builder options are the same for every host app. Debug logging is off, and
                // multi-process init and TextureView are enabled, as the inline comments describe.
                TTAdConfig.Builder builder = new TTAdConfig.Builder()
                        //应用名称
                        .appName(appName)
                        //广告SDK所属的媒体平台应用ID
                        .appId(appId)
                        //是否允许sdk展示通知栏提示
                        .allowShowNotify(true)
                        //是否允许多进程初始化
                        .supportMultiProcess(true)
                        //优先使用TextureView
                        .useTextureView(true)
                        //允许直接下载的网络类型
                        .directDownloadNetworkType(4, 5, 3)
                        .debug(false)
                        .needClearTaskReset();
                // The init callback may arrive later. success() does nothing because success has
                // already been reported below. fail() only clears the flag, so later loads are
                // refused by isUnionSDKInit.
                TTAdSdk.init(application, builder.build(), new TTAdSdk.InitCallback() {
                    @Override
                    public void success() {
                    }

                    @Override
                    public void fail(int code, String msg) {
                        JkLogUtils.e("穿山甲SDK初始化 fail " + code + " errMsg=" + msg);
                        // Clearing the flag here cannot withdraw the sdkInitSuccess already sent.
                        // It only makes later isUnionSDKInit checks fail.
                        isCsjSDKInit = false;
                    }
                });
                // Set right after init is requested, so load methods are allowed at once even if
                // the SDK has not finished starting.
                isCsjSDKInit = true;
                JkLogUtils.e("穿山甲SDK初始化成功 " + appId + " --> " + appName);
                callBack.sdkInitSuccess();
            } else if (CommonUtils.isEmpty(appId) || !isCsjSDKInit) {
                // Reached only when appId is empty. A non-empty appId with the flag already true
                // skips both branches, as the method comment traces.
                callBack.sdkInitFailed("CSJ", "appId=" + appId + ",isCsjSDKInit=" + isCsjSDKInit);
            }
        } catch (Throwable throwable) {
            // Catches any Throwable from building the config, from TTAdSdk.init or from
            // sdkInitSuccess. If sdkInitSuccess is what threw, the caller has already received
            // success and now also receives failure.
            JkLogUtils.e("穿山甲SDK初始化失败");
            isCsjSDKInit = false;
            callBack.sdkInitFailed("CSJ", "appId=" + appId + ",throwable=" + throwable.toString());
        }
        // Returns the flag as it stands after this call, not the result of the SDK's asynchronous
        // callback.
        return isCsjSDKInit;
    }


    @Override
    public boolean isUnionSDKInit(AdBrige adBrige, IXzAdRequestCallback xzAdRequestCallback) {
        if (!isCsjSDKInit) {
            adBrige.orderIndex++;
            adBrige.adError = new XzAdError(XzAdError.XzErrorCode.TT_SDK_ERROR, "穿山甲SDK未初始化成功");
            if (xzAdRequestCallback != null) xzAdRequestCallback.requestFailed(adBrige);
            return false;
        }
        return true;
    }

    @Override
    public boolean isAdCached(AdBrige adBrige) {
        // Returns true when any of the three preload maps holds the slot's location. The ad type
        // is not checked: a preloaded rewarded video makes this true for an interstitial request
        // at the same location too.
        try {
            String locationCode = adBrige.adSlot.getAdlocation();
            if (preloadRewardVideoMap.containsKey(locationCode)) {
                return true;
            } else if (preloadFullScreenVideoMap.containsKey(locationCode)) {
                return true;
            } else if (preloadInteractionAdMap.containsKey(locationCode)) {
                return true;
            } else {
                return false;
            }
        } catch (Throwable e) {
            // Any Throwable, such as a null adSlot on the bridge, is treated as not cached.
            return false;
        }
    }

    /**
     * 加载穿山甲开屏广告
     */
    @Override
    public void loadSplashAd(AdBrige adBrige, IXzAdRequestCallback xzAdRequestCallback) {
        // When the SDK is not ready, isUnionSDKInit has already reported the failure, so this only
        // returns.
        if (!isUnionSDKInit(adBrige, xzAdRequestCallback)) return;
        final AdSourceBean.SourceInfoListBean adBean = adBrige.currentSourceInfoListBean;
        // Requests a splash image sized in pixels for a 1080×1920 portrait screen.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("" + adBean.getCodeId())
                //开屏广告尺寸，单位为px
                .setImageAcceptedSize(1080, 1920)
                .setSplashButtonType(1)
                //1:表示下载类广告，0:非下载类广告，-1或不传:同时支持下载类广告和非下载类广告
                .setDownloadType(0)
                .build();
        // The context must be an Activity. Any other Context makes this cast throw
        // ClassCastException before a request is made, and nothing here catches it.
        Activity activity = (Activity) adBrige.context;
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        // A null TTAdNative is reported as an init failure for this request, and the method stops.
        if (mTTAdNative == null) {
            XzAdError xzAdError = new XzAdError(XzAdError.XzErrorCode.TT_SDK_ERROR, "请求失败: [穿山甲开屏广告>" + "穿山甲sdk初始化失败" + "codeId:" + adBean.getCodeId() + "]");
            if (xzAdRequestCallback != null) {
                adBrige.adError = xzAdError;
                xzAdRequestCallback.requestFailed(adBrige);
            }
            return;
        }
        ViewGroup viewGroup = adBrige.adContainer;
        // The listener is cast without a type check, so the bridge must carry a SplashAdListener
        // or null.
        SplashAdListener splashAdListener = (SplashAdListener) adBrige.listener;
        // The 5000 passed after the listener is the SDK load timeout. When it elapses, onTimeout
        // below reports failure instead of onError.
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {

            @Override
            public void onError(int code, String msg) {
                JkLogUtils.d("请求穿山甲开屏广告 onError: code=" + code + ",msg=" + msg);
                // The error text carries the code id and the SDK's code and message, so failures
                // can be traced to one ad unit.
                XzAdError xzAdError = new XzAdError(XzAdError.XzErrorCode.TT_SDK_ERROR, "请求失败: [穿山甲开屏广告>" + "广告请求失败" + "codeId:" + adBean.getCodeId() + ",sdkError:code=" + code + ",msg=" + msg + "]");
                if (xzAdRequestCallback != null) {
                    adBrige.adError = xzAdError;
                    xzAdRequestCallback.requestFailed(adBrige);
                }
            }

            /**
             * 请求广告超时
             * */
            @Override
            public void onTimeout() {
                JkLogUtils.d("请求穿山甲开屏广告 onTimeout: ");
                XzAdError xzAdError = new XzAdError(XzAdError.XzErrorCode.TT_SDK_ERROR, "请求失败: [穿山甲开屏广告>" + "广告请求失败" + "codeId:" + adBean.getCodeId() + ",sdkError:" + "onTimeout]");
                if (xzAdRequestCallback != null) {
                    adBrige.adError = xzAdError;
                    xzAdRequestCallback.requestFailed(adBrige);
                }
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                JkLogUtils.d("请求穿山甲开屏广告 onSplashAdLoad: ");
                // Success is reported before the interaction listener is attached and before the
                // view is placed. If the container or view then turns out to be null,
                // requestFailed follows, so the callback sees both results for this request.
                if (ad != null) {
                    if (splashAdListener != null) splashAdListener.onAdLoaded();
                    if (xzAdRequestCallback != null) xzAdRequestCallback.requestSuccess(adBrige);
                    ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {

                        // Per-ad flags. Show and click are each reported once per loaded ad, but
                        // the SplashAdListener is still called on every SDK event.
                        boolean hasAdShow = false;
                        boolean hasAdClick = false;

                        @Override
                        public void onAdClicked(View view, int type) {
                            JkLogUtils.d("请求穿山甲开屏广告 onAdClicked: ");
                            if (!hasAdClick) {
                                hasAdClick = true;
                                // The first click on this splash is reported with a zero duration
                                // under the splash event group.
                                XzAdReport.reportEvent(activity, "sdk_splash", adBean, 0L, "ad_click", "广告点击: ");
                            }
                            if (splashAdListener != null) splashAdListener.onAdClicked();
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                            JkLogUtils.d("请求穿山甲开屏广告 onAdShow: ");
                            if (!hasAdShow) {
                                hasAdShow = true;
                                // The first show of this splash is reported, and later onAdShow
                                // calls skip the report.
                                XzAdReport.reportEvent(activity, "sdk_splash", adBean, 0L, "ad_show", "广告展示: ");
                            }
                            if (splashAdListener != null) splashAdListener.onAdPresent();
                        }

                        @Override
                        public void onAdSkip() {
                            JkLogUtils.d("请求穿山甲开屏广告 onAdSkip: ");
                            if (splashAdListener != null) splashAdListener.onAdSkip();
                        }

                        @Override
                        public void onAdTimeOver() {
                            JkLogUtils.d("请求穿山甲开屏广告 onAdTimeOver: ");
                            if (splashAdListener != null) {
                                // Countdown end is treated as close. The callback model carries
                                // the fixed source tag and the bean's app and code ids.
                                XzAdCallbackModel xzAdCallbackModel = new XzAdCallbackModel("pangle", adBean.getAppId(), adBean.getCodeId());
                                splashAdListener.onAdClose(xzAdCallbackModel);
                            }
                        }
                    });
                    // The SDK's ready-made splash view. It is added as-is, with no layout of this
                    // SDK around it.
                    View view = ad.getSplashView();
                    if (viewGroup != null && view != null) {
                        // View changes are posted to the main-thread executor because SDK
                        // callbacks may run off the UI thread. removeAllViews first ensures the
                        // container shows only this splash.
                        DefaultExecutorSupplier.getInstance().forMainThreadTasks().execute(new Runnable() {
                            @Override
                            public void run() {
                                viewGroup.removeAllViews();
                                viewGroup.addView(view);
                            }
                        });

                    } else {
                        // The request succeeded but nothing can be shown because the app gave no
                        // container or the SDK gave no view. This is reported as a failure of the
                        // request.
                        XzAdError xzAdError = new XzAdError(XzAdError.XzErrorCode.TT_SDK_ERROR, "请求失败: [穿山甲开屏广告>" + "广告请求成功" + "codeId:" + adBean.getCodeId() + ",appError:广告容器为空" + "]");
                        if (xzAdRequestCallback != null) {
                            adBrige.adError = xzAdError;
                            xzAdRequestCallback.requestFailed(adBrige);
                        }
                    }
                } else {
                    JkLogUtils.d("请求穿山甲开屏广告 失败: 请求开屏成功,但是开屏内容为空");
                    // A null ad on the load callback is reported as a failure, and no listener is
                    // attached.
                    XzAdError xzAdError = new XzAdError(XzAdError.XzErrorCode.TT_SDK_ERROR, "请求失败: [穿山甲开屏广告>" + "广告请求成功" + "codeId:" + adBean.getCodeId() + ",sdkError:广告返回数据为空" + "]");
                    if (xzAdRequestCallback != null) {
                        adBrige.adError = xzAdError;
                        xzAdRequestCallback.requestFailed(adBrige);
                    }
                }

            }
        }, 5000);

    }

    /**
     * 加载信息流广告（自渲染或模板渲染）
     */
    @Override
    public void loadNativeAdx(AdBrige adBrige, IXzAdRequestCallback xzAdRequestCallback) {
        if (!isUnionSDKInit(adBrige, xzAdRequestCallback)) return;
        // The bridge's sourceType picks the rendering path. "FEED_NATIVE" is self-rendered from ad
        // data, and "FEED_DRAW" uses the SDK's template view. Any other value issues no request
        // and calls no callback.
        String sdkAdKey = adBrige.sourceType;
        final AdSourceBean.SourceInfoListBean adBean = adBrige.currentSourceInfoListBean;
        //信息流广告
        if ("FEED_NATIVE".equals(sdkAdKey)) {
            final Context context = adBrige.context;
            XzAdSlot ad = adBrige.adSlot;
            // Cast without a check, so the bridge listener must be a NativeAdListener or null.
            final NativeAdListener nativeAdListener = (NativeAdListener) adBrige.listener;
            int adWidth = ad.getAdWidth();
            int adHeight = ad.getAdHeight();
            // The slot's width is replaced by the device width in pixels, while the slot's height
            // is kept. Example: a 600×300 slot on a 1080-pixel-wide device requests 1080×300.
            adWidth = PxUtils.getDeviceWidthInPixel(context);
            AdSlot adSlotNativeExpress = new AdSlot.Builder()
                    .setCodeId("" + adBean.getCodeId())
                    //是否支持 DeepLink ，该参数可以直接影响 DeepLink 广告的下载方式--应用内下载还是第三方浏览器下载
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    //广告容器模板渲染后的期望尺寸
                    .setExpressViewAcceptedSize(adWidth, adHeight)
                    .setAdLoadType(TTAdLoadType.LOAD)
                    .build();
            // The plain Context is passed to createAdNative here, so this path itself does not
            // need an Activity. bindDislikeAction still casts it later.
            TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(context);
            if (mTTAdNative == null) {
                XzAdError xzAdError = new XzAdError(XzAdError.XzErrorCode.TT_SDK_ERROR, "请求失败: [穿山甲信自渲染信息流>" + "穿山甲sdk初始化失败" + "codeId:" + adBean.getCodeId() + "]");
                if (xzAdRequestCallback != null) {
                    adBrige.adError = xzAdError;
                    xzAdRequestCallback.requestFailed(adBrige);
                }
                return;
            }
            // May be null. The view is then built and bound but never shown, and success is still
            // reported.
            ViewGroup adContainerView = adBrige.adContainer;
            //请求广告信息流广告
            mTTAdNative.loadNativeAd(adSlotNativeExpress, new TTAdNative.NativeAdListener() {
                @Override
                public void onError(int code, String message) {
                    XzAdError xzAdError = new XzAdError(XzAdError.XzErrorCode.TT_SDK_ERROR, "请求失败: [穿山甲信自渲染信息流>" + "广告请求失败" + "codeId:" + adBean.getCodeId() + ",sdkError:" + code + ",msg=" + message + "]");
                    if (xzAdRequestCallback != null) {
                        adBrige.adError = xzAdError;
                        xzAdRequestCallback.requestFailed(adBrige);
                    }
                }

                @Override
                public void onNativeAdLoad(List<TTNativeAd> ads) {
                    // A null or empty list counts as a failed request. Nothing is inflated.
                    if (ads == null || ads.size() <= 0) {
                        XzAdError xzAdError = new XzAdError(XzAdError.XzErrorCode.TT_SDK_ERROR, "请求失败: [穿山甲信自渲染信息流>" + "广告请求成功" + "codeId:" + adBean.getCodeId() + ",sdkError:" + "广告数据为空" + "]");
                        if (xzAdRequestCallback != null) {
                            adBrige.adError = xzAdError;
                            xzAdRequestCallback.requestFailed(adBrige);
                        }
                        return;
                    }
                    // Only the first ad is used, matching setAdCount(1).
                    TTNativeAd mTTNativeAd = ads.get(0);
                    // The ad's image mode picks the layout. Mode 5 is the video case named in the
                    // comment below, and every other mode takes the single large-picture layout.
                    int adMode = mTTNativeAd.getImageMode();
                    // Passed to registerViewForInteraction as its click-view group. It holds the
                    // outer container, which may be null when the app gave no container.
                    ArrayList<View> clickViews = new ArrayList<>();
                    clickViews.add(adContainerView);
                    View adView = null;
                    //视频类广告直接使用广告自带的View
                    if (adMode == 5) {
                        // The video layout supplies a FrameLayout into which the SDK's own ad view
                        // is placed.
                        adView = View.inflate(context, R.layout.xz_ad_feed_native_baidu_layout, null);
                        FrameLayout flContainer = adView.findViewById(R.id.xz_fl_ad_container);
                        View nativeView = mTTNativeAd.getAdView();
                        flContainer.post(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                        // An Android View can have only one parent, so a view the SDK has already
                        // attached elsewhere is not added again. Adding it would throw
                        // IllegalStateException.
                        if (nativeView != null && nativeView.getParent() == null) {
                            flContainer.removeAllViews();
                            flContainer.addView(nativeView);
                        }
                    } else {
                        //自渲染
                        adView = View.inflate(context, R.layout.xz_ad_feed_native_baidu_one_pic_layout, null);
                        ImageView imgAdLargePic = adView.findViewById(R.id.xz_img_ad_large_pic);
                        // Only the first image of the list is shown, and only when the SDK marks
                        // it valid. Otherwise the picture view stays empty.
                        List<TTImage> tiles = mTTNativeAd.getImageList();
                        if (tiles != null && !tiles.isEmpty()) {
                            TTImage tile = tiles.get(0);
                            if (tile != null && tile.isValid()) {
                                //获取并设置图片
                                x.image().bind(imgAdLargePic, tile.getImageUrl());
                            }
                        }
                    }
                    // Binding runs before the view enters the container, so click registration,
                    // text and the creative button are ready when it first appears.
                    bindData(context, adBean, adContainerView, adView, clickViews, mTTNativeAd, nativeAdListener);
                    if (adContainerView != null) {
                        // Clearing first means that repeated loads into the same container replace
                        // the previous ad rather than stack up.
                        adContainerView.removeAllViews();
                        adContainerView.addView(adView);
                    }
                    // Load and success are reported right after the view is added. Show and click
                    // events come later from bindData's interaction listener.
                    if (nativeAdListener != null) nativeAdListener.onAdLoaded();
                    if (xzAdRequestCallback != null) xzAdRequestCallback.requestSuccess(adBrige);
                }
            });
        } else if ("FEED_DRAW".equals(sdkAdKey)) {
            // Template path. The SDK renders the view itself, and this code only places it after
            // render succeeds.
            Context mContext = adBrige.context;
            final XzAdSlot mAdSlot = adBrige.adSlot;
            final NativeAdListener mNativeAdListener = (NativeAdListener) adBrige.listener;
            //信息流广告
            int adWidth = mAdSlot.getAdWidth();
            int adHeight = mAdSlot.getAdHeight();
            // Unlike the self-rendered path, the slot width is kept unless it is 0. Example: width
            // 0 and height 250 on a 1080-pixel device gives 1080×250, while width 600 stays 600.
            if (adWidth == 0) adWidth = PxUtils.getDeviceWidthInPixel(mContext);

            TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(mContext);
            // The template path also stops when no native loader is available.
            if (mTTAdNative == null) {
                XzAdError xzAdError = new XzAdError(XzAdError.XzErrorCode.TT_SDK_ERROR, "请求失败: [穿山甲模板渲染信息流>" + "穿山甲sdk初始化失败" + "codeId:" + adBean.getCodeId() + "]");
                if (xzAdRequestCallback != null) {
                    adBrige.adError = xzAdError;
                    xzAdRequestCallback.requestFailed(adBrige);
                }
                return;
            }
            ViewGroup mExpressContainer = adBrige.adContainer;
            // Built after the loader check. Express size is the container size expected after
            // template rendering, per the inline comment.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId("" + adBean.getCodeId())
                    //是否支持 DeepLink ，该参数可以直接影响 DeepLink 广告的下载方式--应用内下载还是第三方浏览器下载
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    //广告容器模板渲染后的期望尺寸
                    .setExpressViewAcceptedSize(adWidth, adHeight)
                    .setAdLoadType(TTAdLoadType.LOAD)
                    .build();
            //请求信息流模板广告
            mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                //请求广告失败
                @Override
                public void onError(int code, String message) {
                    JkLogUtils.d("请求穿山甲信息流模板广告 onError: code=" + code + ",msg=" + message);
                    XzAdError xzAdError = new XzAdError(XzAdError.XzErrorCode.TT_SDK_ERROR, "请求失败: [穿山甲信息流模板广告>" + "广告请求失败" + "codeId:" + adBean.getCodeId() + ",sdkError:" + "code=" + code + ",msg=" + message + "]");
                    if (xzAdRequestCallback != null) {
                        adBrige.adError = xzAdError;
                        xzAdRequestCallback.requestFailed(adBrige);
                    }
                }

                //请求广告成功
                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                    JkLogUtils.d("请求穿山甲信息流模板广告 onNativeExpressAdLoad: ");
                    // An empty or null result list fails the request before any listener is set.
                    if (ads == null || ads.size() <= 0) {
                        XzAdError xzAdError = new XzAdError(XzAdError.XzErrorCode.TT_SDK_ERROR, "请求失败: [穿山甲信息流模板广告>" + "广告请求成功" + "codeId:" + adBean.getCodeId() + ",sdkError:" + "广告数据为空" + "]");
                        if (xzAdRequestCallback != null) {
                            adBrige.adError = xzAdError;
                            xzAdRequestCallback.requestFailed(adBrige);
                        }
                        return;
                    }
                    // Only the first ad is used. It is not stored in any field, so the listeners
                    // below are its only references in this class.
                    TTNativeExpressAd mTTAd = ads.get(0);
                    // Clicks and shows are reported every time the SDK calls back. Unlike the
                    // splash path, there is no once-only guard.
                    mTTAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                        //广告点击回调
                        @Override
                        public void onAdClicked(View view, int type) {
                            JkLogUtils.d("请求穿山甲信息流模板广告 onAdClicked: ");
                            XzAdReport.reportEvent(mContext, "sdk_feed_draw", adBean, 0L, "ad_click", "广告点击: ");
                            if (mNativeAdListener != null) mNativeAdListener.onAdClicked();
                        }

                        //广告展示回调
                        @Override
                        public void onAdShow(View view, int type) {
                            JkLogUtils.d("请求穿山甲信息流模板广告 onAdShow: ");
                            XzAdReport.reportEvent(mContext, "sdk_feed_draw", adBean, 0L, "ad_show", "广告展示: ");
                            if (mNativeAdListener != null) mNativeAdListener.onAdPresent();
                        }

                        //模板广告关闭回调
                        @Override
                        public void onAdDismiss() {
                            JkLogUtils.d("请求穿山甲信息流模板广告 onAdDismiss: ");
                            if (mNativeAdListener != null) {
                                XzAdCallbackModel xzAdCallbackModel = new XzAdCallbackModel("pangle", adBean.getAppId(), adBean.getCodeId());
                                // Template close is forwarded as onAdClose, with a model built
                                // from the fixed source tag and the bean's app and code ids.
                                mNativeAdListener.onAdClose(xzAdCallbackModel);
                            }
                        }

                        //模板渲染失败
                        @Override
                        public void onRenderFail(View view, String msg, int code) {
                            JkLogUtils.d("请求穿山甲信息流模板广告 请求成功,但是广告渲染失败了 ");
                            // Render failure after a successful load is reported through
                            // requestFailed, so the caller treats the request as failed.
                            XzAdError xzAdError = new XzAdError(XzAdError.XzErrorCode.TT_SDK_ERROR, "请求失败: [穿山甲信息流模板广告>" + "请求成功,但是广告渲染失败了" + "]");
                            if (xzAdRequestCallback != null) {
                                adBrige.adError = xzAdError;
                                xzAdRequestCallback.requestFailed(adBrige);
                            }
                        }

                        //模板渲染成功
                        @Override
                        public void onRenderSuccess(final View view, float width, float height) {
                            JkLogUtils.d("请求穿山甲信息流模板广告 onRenderSuccess: ");
                            // Load and request success are reported on render success, before the
                            // view is attached. If getExpressAdView then returns null,
                            // requestFailed follows the success.
                            if (mNativeAdListener != null) mNativeAdListener.onAdLoaded();
                            if (xzAdRequestCallback != null) xzAdRequestCallback.requestSuccess(adBrige);
                            // The view is attached on the main thread. Any Throwable inside is
                            // swallowed, so a failure here produces no callback at all.
                            DefaultExecutorSupplier.getInstance().forMainThreadTasks().execute(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        View expressView = mTTAd.getExpressAdView();
                                        if (expressView != null) {
                                            mExpressContainer.removeAllViews();
                                            // The container is made visible in case an earlier
                                            // dislike or the app's own code left it hidden.
                                            mExpressContainer.setVisibility(View.VISIBLE);
                                            mExpressContainer.addView(expressView);
                                            mExpressContainer.invalidate();
                                        } else {
                                            JkLogUtils.d("请求穿山甲信息流模板广告 失败: 头条信息流模板请求成功,但是获取广告数据为空");
                                            XzAdError xzAdError = new XzAdError(XzAdError.XzErrorCode.TT_SDK_ERROR, "请求失败: [穿山甲信息流模板广告>" + "请求成功,但是广告View为空" + "]");
                                            if (xzAdRequestCallback != null) {
                                                adBrige.adError = xzAdError;
                                                xzAdRequestCallback.requestFailed(adBrige);
                                            }
                                        }
                                    } catch (Throwable throwable) {
                                    }
                                }
                            });

                        }
                    });

                    // The dislike callback needs an Activity, so this cast throws
                    // ClassCastException for any other Context and stops the flow before render()
                    // is called.
                    mTTAd.setDislikeCallback((Activity) mContext, new TTAdDislike.DislikeInteractionCallback() {
                        @Override
                        public void onSelected(int position, String value, boolean enforce) {
                            // A chosen dislike reason clears the container on the main thread. The
                            // ad is removed from view, but no close callback is sent to the
                            // listener.
                            DefaultExecutorSupplier.getInstance().forMainThreadTasks().execute(new Runnable() {
                                @Override
                                public void run() {
                                    if (mExpressContainer != null && mExpressContainer.getChildCount() > 0)
                                        mExpressContainer.removeAllViews();
                                }
                            });
                        }

                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onShow() {
                        }
                    });
                    // A custom DislikeDialog replaces the SDK's dialog only when the ad has at
                    // least one filter word. Otherwise the SDK keeps its own dislike UI.
                    if (mTTAd.getDislikeInfo() != null && mTTAd.getDislikeInfo().getFilterWords() != null && mTTAd.getDislikeInfo().getFilterWords().size() > 0) {
                        DislikeDialog dislikeDialog = new DislikeDialog(mContext, mTTAd.getDislikeInfo());
                        dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                            @Override
                            public void onItemClick(FilterWord filterWord) {
                                // Picking a reason in the custom dialog clears the container
                                // directly, without posting to the main-thread executor.
                                mExpressContainer.removeAllViews();
                            }
                        });
                        dislikeDialog.setOnPersonalizationPromptClick(new DislikeDialog.OnPersonalizationPromptClick() {
                            @Override
                            public void onClick(PersonalizationPrompt personalizationPrompt) {
                            }
                        });
                        mTTAd.setDislikeDialog(dislikeDialog);
                    }
                    // Rendering starts only after the interaction and dislike listeners are
                    // attached, so onRenderSuccess or onRenderFail always reaches them.
                    mTTAd.render();
                }
            });
        }
    }

    /**
     * 绑定自渲染信息流广告的数据与交互
     */
    private void bindData(final Context mContext, final AdSourceBean.SourceInfoListBean adBean, ViewGroup adContainerView, View adView, ArrayList<View> clickViews, TTNativeAd data, NativeAdListener nativeAdListener) {
        // Both inflated layouts must contain these ids. A missing one leaves a null that makes the
        // setText or setVisibility calls below throw.
        ImageView imgIclose = adView.findViewById(R.id.xz_img_close);
        Button btnListitemCreative = adView.findViewById(R.id.xz_btn_listitem_creative);
        TextView tvFeedTitle = adView.findViewById(R.id.xz_tv_feed_title);
        ImageView imgAppIcon = adView.findViewById(R.id.xz_img_app_icon);
        TextView tvAppName = adView.findViewById(R.id.xz_tv_app_name);
        // Passing false selects the SDK's own dislike dialog. The close image becomes the trigger
        // that removes the ad from the container.
        bindDislikeAction(mContext, imgIclose, data, adContainerView, false);

        //可点击的view
        List<View> clickViewList = new ArrayList<>();
        // The whole inflated view is the ordinary click area, and the creative button is
        // registered separately as the creative click area.
        clickViewList.add(adView);
        //创意按钮
        List<View> creativeViewList = new ArrayList<>();
        creativeViewList.add(btnListitemCreative);

        //设置广告在此view上交互。该方法必须调用，否则view上无法触发点击。
        data.registerViewForInteraction((ViewGroup) adView, clickViews, clickViewList, creativeViewList, imgIclose, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                // Ordinary and creative clicks are handled alike. Both report ad_click under the
                // feed event group and call onAdClicked.
                XzAdReport.reportEvent(mContext, "sdk_feed_native", adBean, 0L, "ad_click", "广告点击: ");
                if (nativeAdListener != null) nativeAdListener.onAdClicked();
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                XzAdReport.reportEvent(mContext, "sdk_feed_native", adBean, 0L, "ad_click", "广告点击: ");
                if (nativeAdListener != null) nativeAdListener.onAdClicked();
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                // The show report and onAdPresent depend on the SDK's onAdShow, not on the view
                // being added to the container.
                XzAdReport.reportEvent(mContext, "sdk_feed_native", adBean, 0L, "ad_show", "广告展示: ");
                if (nativeAdListener != null) nativeAdListener.onAdPresent();
            }
        });

        //设置广告的标题
        tvFeedTitle.setText(data.getTitle());
        //设置广告的来源
        tvAppName.setText(data.getSource() == null ? "广告来源" : data.getSource());
        // The app icon is set only when the SDK supplies a valid icon. Otherwise the icon view
        // keeps its layout default.
        TTImage icon = data.getIcon();
        if (icon != null && icon.isValid()) {
            //获取并设置icon
            x.image().bind(imgAppIcon, icon.getImageUrl());
        }
        int interactionType = data.getInteractionType();
        // The SDK's interaction type picks the button. Case comments name each type. Type 4 makes
        // the button a live download progress label, types 5, 3 and 2 show a fixed label, and any
        // other value hides the button.
        switch (interactionType) {
            //下载类广告
            case 4:
                //下载类广告需要传入activity
                if (mContext instanceof Activity) {
                    // Without an Activity the download is still registered, but
                    // setActivityForDownloadApp is skipped.
                    data.setActivityForDownloadApp((Activity) mContext);
                }
                btnListitemCreative.setVisibility(View.VISIBLE);
                // The button text is driven from then on by the download state callbacks.
                bindDownloadListener(btnListitemCreative, data);
                break;
            //拨打电话类广告
            case 5:
                btnListitemCreative.setVisibility(View.VISIBLE);
                btnListitemCreative.setText("立即拨打");
                break;
            //落地页或浏览器类广告
            case 3:
            case 2:
                btnListitemCreative.setVisibility(View.VISIBLE);
                btnListitemCreative.setText("查看详情");
                break;
            default:
                // Unknown interaction types hide the creative button completely, so no creative
                // click area is visible.
                btnListitemCreative.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * With isUseDialog true, a custom DislikeDialog is used, and only if filter words exist;
     * otherwise the method returns and the close image gets no click handler. With false, the
     * SDK's dialog for the Activity is used, and a chosen reason clears viewGroup. bindData in
     * this file always passes false.
     */
    private void bindDislikeAction(final Context mContext, View ivDislike, TTNativeAd ad, final ViewGroup viewGroup, boolean isUseDialog) {
        if (isUseDialog) {
            //使用自定义的dislike弹窗
            DislikeInfo dislikeInfo = ad.getDislikeInfo();
            if (dislikeInfo == null || dislikeInfo.getFilterWords() == null || dislikeInfo.getFilterWords().isEmpty()) {
                return;
            }

            // The custom dialog's item and prompt handlers are empty, so picking a reason does not
            // remove the ad on this path.
            final DislikeDialog dislikeDialog = new DislikeDialog(mContext, dislikeInfo);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {

                @Override
                public void onItemClick(FilterWord filterWord) {
                }
            });
            dislikeDialog.setOnPersonalizationPromptClick(new DislikeDialog.OnPersonalizationPromptClick() {

                @Override
                public void onClick(PersonalizationPrompt personalizationPrompt) {
                }
            });
            ad.setDislikeDialog(dislikeDialog);
            ivDislike.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dislikeDialog.show();
                }
            });
        } else {
            // mContext must be an Activity here, or the cast throws ClassCastException.
            final TTAdDislike ttAdDislike = ad.getDislikeDialog((Activity) mContext);
            if (ttAdDislike != null) {
                ad.getDislikeDialog((Activity) mContext).setDislikeInteractionCallback(new TTAdDislike.DislikeInteractionCallback() {

                    @Override
                    public void onSelected(int position, String value, boolean enforce) {
                        // Removing views is posted to the main thread and wrapped in a catch. The
                        // SDK may call back from another thread, and a failure must not reach it.
                        DefaultExecutorSupplier.getInstance().forMainThreadTasks().execute(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Skips the removal when the container is null or already
                                    // empty.
                                    if (viewGroup != null && viewGroup.getChildCount() > 0) {
                                        viewGroup.removeAllViews();
                                    }
                                } catch (Throwable throwable) {
                                }
                            }
                        });
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onShow() {
                    }
                });
            }
            ivDislike.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // When the SDK returned no dislike dialog, a tap on the close image does
                    // nothing.
                    if (ttAdDislike != null) {
                        ttAdDislike.showDislikeDialog();
                    }
                }
            });
        }

    }

    private void bindDownloadListener(final Button adCreativeButton, TTNativeAd ad) {
        // Turns download state callbacks into creative button text, so the button shows start,
        // progress, retry, install or open.
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                adCreativeButton.setText("开始下载");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // Guards the division: an unknown or zero total shows 0%. Otherwise the integer
                // percentage is truncated. Example: 1,999 of 10,000 bytes gives 19%, and 3,000,000
                // of 12,000,000 gives 25%.
                if (totalBytes <= 0L) {
                    adCreativeButton.setText("0%");
                } else {
                    adCreativeButton.setText((currBytes * 100 / totalBytes) + "%");
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                // A paused download keeps its last percentage, computed as in the active case.
                if (totalBytes <= 0L) {
                    adCreativeButton.setText("0%");
                } else {
                    adCreativeButton.setText((currBytes * 100 / totalBytes) + "%");
                }
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                adCreativeButton.setText("重新下载");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                adCreativeButton.setText("点击打开");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                adCreativeButton.setText("点击安装");
            }
        });
    }

    /**
     * 显示预加载的视频广告
     *
     * @param adBrige
     */
    @Override
    public void showPreloadVideoAdx(AdBrige adBrige) {
        // Shows a preloaded ad for the slot's location. The context must be an Activity, or this
        // cast throws ClassCastException.
        Activity mActivity = (Activity) adBrige.context;
        VideoAdListener videoAdListener = (VideoAdListener) adBrige.listener;
        final AdSourceBean.SourceInfoListBean adBean = adBrige.currentSourceInfoListBean;
        String locationCode = adBrige.adSlot.getAdlocation();
        // Rewarded entries are checked before full-screen ones. If both maps hold the location,
        // the rewarded ad is shown and the full-screen entry stays cached.
        if (preloadRewardVideoMap.containsKey(locationCode)) {
            TTRewardVideoAd preloadAd = preloadRewardVideoMap.get(locationCode);
            // The listener is attached just before showing, so events go to the listener of this
            // show call rather than to the preload call's listener.
            preloadAd.setShowDownLoadBar(true);
            preloadAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                @Override
                public void onAdShow() {
                    JkLogUtils.d("请求穿山甲激励视频广告 onAdShow: ");
                    XzAdReport.reportEvent(mActivity, "sdk_rewarded_video", adBean, 0L, "ad_show", "广告展示: ");
                    if (videoAdListener != null) {
                        videoAdListener.onAdPresent();
                    }
                }

                @Override
                public void onAdVideoBarClick() {
                    JkLogUtils.d("请求穿山甲激励视频广告 onAdVideoBarClick: ");
                    XzAdReport.reportEvent(mActivity, "sdk_rewarded_video", adBean, 0L, "ad_click", "广告点击: ");
                    if (videoAdListener != null) {
                        videoAdListener.onAdClicked();
                    }
                }

                @Override
                public void onAdClose() {
                    JkLogUtils.d("请求穿山甲激励视频广告 onAdClose: ");
                    // Also clears mTTRewardVideoAD, the field that loadRewardVideo fills, although
                    // this ad came from the preload map.
                    if (mTTRewardVideoAD != null) {
                        mTTRewardVideoAD = null;
                    }
                    if (videoAdListener != null) {
                        XzAdCallbackModel xzAdCallbackModel = new XzAdCallbackModel();
                        // The request id comes from the bean's target map under "requestId".
                        // String.valueOf turns a missing key into the text "null".
                        xzAdCallbackModel.setmRequestId(String.valueOf(adBean.getTarget().get("requestId")));
                        videoAdListener.onAdClose(xzAdCallbackModel);
                    }
                }

                //视频播放完成回调
                @Override
                public void onVideoComplete() {
                    JkLogUtils.d("请求穿山甲激励视频广告 onVideoComplete: ");
                    if (videoAdListener != null) {
                        videoAdListener.onVideoComplete();
                    }
                }

                @Override
                public void onVideoError() {
                    JkLogUtils.d("请求穿山甲激励视频广告 onVideoError: ");
                    // Playback errors go to the listener's onAdFailed and are reported as
                    // ad_error. The request callback is not used, because the request finished at
                    // preload time.
                    XzAdReport.reportEvent(mActivity, "sdk_rewarded_video", adBean, 0L, "ad_error", "广告错误: " + "onVideoError");
                    XzAdError xzAdError = new XzAdError(XzAdError.XzErrorCode.TT_SDK_ERROR, "请求失败: [穿山甲激励视频广告>" + "广告错误: onVideoError " + "codeId:" + adBean.getCodeId());
                    if (videoAdListener != null) {
                        videoAdListener.onAdFailed(xzAdError);
                    }
                }

                @Override
                public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                    JkLogUtils.d("请求穿山甲激励视频广告 onRewardVerify: ");
                    // Reward is forwarded only when the SDK verified it. Amount, name and error
                    // details are dropped.
                    if (rewardVerify && videoAdListener != null) {
                        videoAdListener.onRewardVerify();
                    }
                }

                @Override
                public void onSkippedVideo() {
                    JkLogUtils.d("请求穿山甲激励视频广告 onSkippedVideo: ");
                    if (videoAdListener != null) {
                        videoAdListener.onAdSkip();
                    }
                }
            });
            // The show is requested before the entry is removed, so the entry is consumed whatever
            // happens during playback. Another show for this location then fails until it is
            // preloaded again.
            preloadAd.showRewardVideoAd(mActivity);
            preloadRewardVideoMap.remove(locationCode);
        }
        //全屏视频
        else if (preloadFullScreenVideoMap.containsKey(locationCode)) {
            TTFullScreenVideoAd preloadAd = preloadFullScreenVideoMap.get(locationCode);
            // A null entry does nothing, with no listener callback and no error report.
            if (preloadAd != null) {
                preloadAd.setShowDownLoadBar(true);
                preloadAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        JkLogUtils.d("请求穿山甲预加载全屏视频广告 onAdShow: ");
                        // Full-screen reports use the reportEvent overload without a context,
                        // unlike the rewarded branch above.
                        XzAdReport.reportEvent("sdk_full_screen_video", true, adBean, 0L, "ad_show", "广告展示: ");
                        if (videoAdListener != null) {
                            videoAdListener.onAdPresent();
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        JkLogUtils.d("请求穿山甲预加载全屏视频广告 onAdVideoBarClick: ");
                        XzAdReport.reportEvent("sdk_full_screen_video", true, adBean, 0L, "ad_click", "广告点击: ");
                        if (videoAdListener != null) {
                            videoAdListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        JkLogUtils.d("请求穿山甲预加载全屏视频广告 onAdClose: ");
                        if (videoAdListener != null) {
                            XzAdCallbackModel xzAdCallbackModel = new XzAdCallbackModel();
                            xzAdCallbackModel.setmRequestId(String.valueOf(adBean.getTarget().get("requestId")));
                            videoAdListener.onAdClose(xzAdCallbackModel);
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        JkLogUtils.d("请求穿山甲预加载全屏视频广告 onVideoComplete: ");
                        if (videoAdListener != null) {
                            videoAdListener.onVideoComplete();
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        JkLogUtils.d("请求穿山甲预加载全屏视频广告 onSkippedVideo: ");
                        if (videoAdListener != null) {
                            videoAdListener.onAdSkip();
                        }
                    }
                });
                preloadAd.showFullScreenVideoAd(mActivity);
                // Removed by re-reading the slot's location, which is the same key that was looked
                // up above.
                preloadFullScreenVideoMap.remove(adBrige.adSlot.getAdlocation());
            }
        } else {
            // Neither map holds the location. An error event is reported and the listener gets
            // onAdFailed, while nothing is shown.
            XzAdReport.reportEvent(mActivity, "sdk_rewarded_video", adBean, 0L, "ad_error", "广告错误: " + "未缓存该广告位");
            XzAdError xzAdError = new XzAdError(XzAdError.XzErrorCode.TT_SDK_ERROR, "请求失败: [穿山甲激励视频广告>广告错误: 未缓存该广告位 " + "codeId:" + adBean.getCodeId());
            if (videoAdListener != null) {
                videoAdListener.onAdFailed(xzAdError);
            }
        }

    }

    /**
     * 显示插屏广告
     *
     * @param adBrige
     */
    @Override
    public void showPreloadInterstitial(AdBrige adBrige) {

        // Listener of this show call, cast without a check. It receives every event from the
        // preloaded ad.
        final InterstitialAdListener interstitialAdListener = (InterstitialAdListener) adBrige.listener;
        final AdSourceBean.SourceInfoListBean adBean = adBrige.currentSourceInfoListBean;
        // The Activity is needed to show the interaction ad after render and to show a full-screen
        // fallback. Any other Context makes this cast throw.
        final Activity activity = (Activity) adBrige.context;
        String locationCode = adBrige.adSlot.getAdlocation();
        // Express interaction ads are checked before full-screen ones, so a location holding both
        // shows the interaction ad.
        if (preloadInteractionAdMap.containsKey(locationCode)) {
            TTNativeExpressAd mTTAd = preloadInteractionAdMap.get(locationCode);
            if (mTTAd != null) {
                mTTAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdDismiss() {
                        JkLogUtils.d("请求穿山甲预加载插屏广告 onAdDismiss: ");
                        if (interstitialAdListener != null) {
                            XzAdCallbackModel xzAdCallbackModel = new XzAdCallbackModel("pangle", adBean.getAppId(), adBean.getCodeId());
                            interstitialAdListener.onAdClose(xzAdCallbackModel);
                        }

                    }

                    @Override
                    public void onAdClicked(View view, int type) {
                        JkLogUtils.d("请求穿山甲预加载插屏广告 onAdClicked: ");
                        XzAdReport.reportEvent("sdk_interstitial", true, adBean, 0L, "ad_click", "广告点击: ");
                        if (interstitialAdListener != null) {
                            interstitialAdListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        JkLogUtils.d("请求穿山甲预加载插屏广告 onAdShow: ");
                        XzAdReport.reportEvent("sdk_interstitial", true, adBean, 0L, "ad_show", "广告展示: ");
                        if (interstitialAdListener != null) {
                            interstitialAdListener.onAdPresent();
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        JkLogUtils.d("请求穿山甲预加载插屏广告 onRenderFail: ");
                        // Render failure at show time goes to onAdFailed and is also reported as
                        // an ad_error event.
                        XzAdError xzAdError = new XzAdError(XzAdError.XzErrorCode.TT_SDK_ERROR, "广告错误: [穿山甲插屏预加载广告>" + "广告请求成功,但是广告渲染失败]" + msg + " code=" + code);
                        XzAdReport.reportEvent("sdk_interstitial", true, adBean, 0L, "ad_error", xzAdError.toString());
                        if (interstitialAdListener != null) {
                            interstitialAdListener.onAdFailed(xzAdError);
                        }

                    }

                    //渲染成功
                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // A preloaded interaction ad is displayed only once rendering succeeds.
                        // onAdLoaded is sent after the show is requested.
                        mTTAd.showInteractionExpressAd(activity);
                        if (interstitialAdListener != null) {
                            interstitialAdListener.onAdLoaded();
                        }
                    }
                });
                // render() is only started here, and the entry is removed at once. A later render
                // failure still leaves the location without a cached ad.
                mTTAd.render();
                preloadInteractionAdMap.remove(locationCode);
            }

        } else if (preloadFullScreenVideoMap.containsKey(locationCode)) {
            // Full-screen entries stored by preloadNewInterstitialAd or preloadFullscreenVideo can
            // also be shown as an interstitial.
            TTFullScreenVideoAd preloadAd = preloadFullScreenVideoMap.get(adBrige.adSlot.getAdlocation());
            if (preloadAd != null) {
                preloadAd.setShowDownLoadBar(true);
                preloadAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        JkLogUtils.d("请求穿山甲预加载全屏视频广告 onAdShow: ");
                        XzAdReport.reportEvent("sdk_full_screen_video", true, adBean, 0L, "ad_show", "广告展示: ");
                        if (interstitialAdListener != null) {
                            interstitialAdListener.onAdPresent();
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        JkLogUtils.d("请求穿山甲预加载全屏视频广告 onAdVideoBarClick: ");
                        XzAdReport.reportEvent("sdk_full_screen_video", true, adBean, 0L, "ad_click", "广告点击: ");
                        if (interstitialAdListener != null) {
                            interstitialAdListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        JkLogUtils.d("请求穿山甲预加载全屏视频广告 onAdClose: ");
                        if (interstitialAdListener != null) {
                            XzAdCallbackModel xzAdCallbackModel = new XzAdCallbackModel();
                            xzAdCallbackModel.setmRequestId(String.valueOf(adBean.getTarget().get("requestId")));
                            interstitialAdListener.onAdClose(xzAdCallbackModel);
                        }
                    }

                    // Video completion is only logged. InterstitialAdListener is not told about
                    // it.
                    @Override
                    public void onVideoComplete() {
                        JkLogUtils.d("请求穿山甲预加载全屏视频广告 onVideoComplete: ");
                    }

                    @Override
                    public void onSkippedVideo() {
                        JkLogUtils.d("请求穿山甲预加载全屏视频广告 onSkippedVideo: ");
                        if (interstitialAdListener != null) {
                            interstitialAdListener.onAdSkip();
                        }
                    }
                });
                preloadAd.showFullScreenVideoAd(activity);
                preloadFullScreenVideoMap.remove(adBrige.adSlot.getAdlocation());

            }
        } else {
            // Neither map holds the location, so an error is reported and the listener's
            // onAdFailed is called. The message includes the location code.
            XzAdReport.reportEvent(activity, "sdk_rewarded_video", adBean, 0L, "ad_error", "广告错误: " + "未缓存该广告位");
            XzAdError xzAdError = new XzAdError(XzAdError.XzErrorCode.TT_SDK_ERROR, "请求失败: [穿山甲激励视频广告>广告错误: 未缓存该广告位 " + "codeId:" + adBean.getCodeId() + " locationCode:" + adBrige.adSlot.getAdlocation());
            if (interstitialAdListener != null) {
                interstitialAdListener.onAdFailed(xzAdError);
            }
        }

    }

    @Override
    public void loadCPUAdx(AdBrige adBrige, IXzAdRequestCallback iXzAdRequestCallback) {

        // Only the init check runs. When the SDK is ready, no request is made and neither callback
        // is called.
        if (!isUnionSDKInit(adBrige, iXzAdRequestCallback)) return;

    }


    /**
     * ----------------视频广告-----------------
     */
    @Override
    public void loadVideoAdx(AdBrige adBrige, IXzAdRequestCallback xzAdRequestCallback) {
        if (!isUnionSDKInit(adBrige, xzAdRequestCallback)) return;
        try {
            String sdkAdKey = adBrige.sourceType;
            // sourceType and the slot's preload flag pick one of four paths. Any other sourceType
            // calls no callback. A null sourceType throws NullPointerException here, which the
            // catch below reports as a failure.
            if (sdkAdKey.equals("REWARDED_VIDEO")) {
                if (adBrige.adSlot.isPreload()) {
                    preloadRewardVideo(adBrige, xzAdRequestCallback);
                } else {
                    loadRewardVideo(adBrige, xzAdRequestCallback);
                }
            } else if (sdkAdKey.equals("FULL_SCREEN_VIDEO")) {
                if (adBrige.adSlot.isPreload()) {
                    preloadFullscreenVideo(adBrige, xzAdRequestCallback);
                } else {
                    loadFullscreenVideo(adBrige, xzAdRequestCallback);
                }
            }
        } catch (Throwable e) {
            // Any Throwable from the chosen path is reported as requestFailed, with the exception
            // message added to the code id.
            XzAdError xzAdError = new XzAdError(XzAdError.XzErrorCode.TT_SDK_ERROR, "请求失败: [穿山甲激励视频广告>广告错误: 未缓存该广告位 " + "codeId:" + adBrige.currentSourceInfoListBean.getCodeId() + e.getMessage());
            if (xzAdRequestCallback != null) {
                adBrige.adError = xzAdError;
                xzAdRequestCallback.requestFailed(adBrige);
            }
        }

    }

    /**
     * Live full-screen load. The ad is stored in mTTFullScreenVideoAD when it loads and shown when
     * the SDK reports it cached. The context must be an Activity.
     */
    private void loadFullscreenVideo(AdBrige adBrige, IXzAdRequestCallback xzAdRequestCallback) {
        final AdSourceBean.SourceInfoListBean adBean = adBrige.currentSourceInfoListBean;
        String codeId = "" + adBean.getCodeId();
        // 500×500 express size, portrait orientation and a real-time load type, per the inline
        // comments.
        AdSlot adSlot = new AdSlot.Builder()
                //必要
                .setCodeId(codeId)
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                //期望视频的播放方向：竖屏
                .setOrientation(1)
                //标注此次的广告请求用途为实时加载
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();
        Activity activity = (Activity) adBrige.context;
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        if (mTTAdNative == null) {
            XzAdError xzAdError = new XzAdError(XzAdError.XzErrorCode.TT_SDK_ERROR, "请求失败: [穿山甲激励视频广告>" + "穿山甲sdk初始化失败" + "codeId:" + adBean.getCodeId() + "]");
            if (xzAdRequestCallback != null) {
                adBrige.adError = xzAdError;
                xzAdRequestCallback.requestFailed(adBrige);
            }
            return;
        }
        final VideoAdListener videoAdListener = (VideoAdListener) adBrige.listener;
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                JkLogUtils.d("请求穿山甲全屏视频广告 onError: ");
                XzAdError xzAdError = new XzAdError(XzAdError.XzErrorCode.TT_SDK_ERROR, "请求失败: [穿山甲全屏视频广告>" + "广告请求失败" + "codeId:" + adBean.getCodeId() + ",sdkError:code=" + code + ",msg=" + msg + "]");
                if (xzAdRequestCallback != null) {
                    adBrige.adError = xzAdError;
                    xzAdRequestCallback.requestFailed(adBrige);
                }
            }

            //广告获取成功了，还没有加载成功
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                JkLogUtils.d("请求穿山甲全屏视频广告 onFullScreenVideoAdLoad: ");
                if (ad != null) {
                    // onAdLoaded fires as soon as the ad object arrives, before the video is
                    // cached. Request success waits for the cached callback.
                    if (videoAdListener != null) videoAdListener.onAdLoaded();
                    mTTFullScreenVideoAD = ad;
                    mTTFullScreenVideoAD.setShowDownLoadBar(true);
                    mTTFullScreenVideoAD.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                        @Override
                        public void onAdShow() {
                            JkLogUtils.d("请求穿山甲全屏视频广告 onAdShow: ");
                            XzAdReport.reportEvent(activity, "sdk_full_screen_video", adBean, 0L, "ad_show", "广告展示: ");
                            if (videoAdListener != null) {
                                videoAdListener.onAdPresent();
                            }
                        }

                        @Override
                        public void onAdVideoBarClick() {
                            JkLogUtils.d("请求穿山甲全屏视频广告 onAdVideoBarClick: ");
                            XzAdReport.reportEvent(activity, "sdk_full_screen_video", adBean, 0L, "ad_click", "广告点击: ");
                            if (videoAdListener != null) {
                                videoAdListener.onAdClicked();
                            }
                        }

                        @Override
                        public void onAdClose() {
                            JkLogUtils.d("请求穿山甲全屏视频广告 onAdClose: ");
                            // Clearing the field on close leaves the cached callback of a later
                            // load nothing stale to show.
                            if (mTTFullScreenVideoAD != null) {
                                mTTFullScreenVideoAD = null;
                            }
                            if (videoAdListener != null) {
                                XzAdCallbackModel xzAdCallbackModel = new XzAdCallbackModel();
                                xzAdCallbackModel.setmRequestId(String.valueOf(adBean.getTarget().get("requestId")));
                                videoAdListener.onAdClose(xzAdCallbackModel);
                            }

                        }

                        @Override
                        public void onVideoComplete() {
                            JkLogUtils.d("请求穿山甲全屏视频广告 onVideoComplete: ");
                            if (videoAdListener != null) videoAdListener.onVideoComplete();
                        }

                        //全屏视频跳过
                        @Override
                        public void onSkippedVideo() {
                            JkLogUtils.d("请求穿山甲全屏视频广告 onSkippedVideo: ");
                            if (videoAdListener != null) videoAdListener.onAdSkip();
                        }
                    });
                } else {
                    JkLogUtils.d("请求穿山甲全屏视频广告 失败: 全屏广告请求成功,但是广告数据为空");
                    XzAdError xzAdError = new XzAdError(XzAdError.XzErrorCode.TT_SDK_ERROR, "请求失败: [穿山甲全屏视频广告>" + "广告请求成功" + "codeid:" + adBean.getCodeId() + ",sdkError:广告返回的数据为空" + "]");
                    if (xzAdRequestCallback != null) {
                        adBrige.adError = xzAdError;
                        xzAdRequestCallback.requestFailed(adBrige);
                    }
                }
            }

            //已缓存完成
            @Override
            public void onFullScreenVideoCached() {
                // The no-argument cached variant only logs. Success and display come from the
                // variant that receives the ad.
                JkLogUtils.d("请求穿山甲全屏视频广告 onFullScreenVideoCached: ");
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd itFullVideoObject) {
                JkLogUtils.d("请求穿山甲全屏视频广告 onFullVideoCached ttFullVideoObject: ");
                // Cached means ready to play. The callbacks are notified and the ad in
                // mTTFullScreenVideoAD is shown at once. That field is shared with
                // loadNewInterstitialAd, so it holds whichever full-screen ad was stored last.
                if (videoAdListener != null) videoAdListener.onAdCached();
                if (xzAdRequestCallback != null) xzAdRequestCallback.requestSuccess(adBrige);
                if (mTTFullScreenVideoAD != null) {
                    mTTFullScreenVideoAD.showFullScreenVideoAd(activity);
                }
            }
        });
    }

    /**
     * Preloads a full-screen video into preloadFullScreenVideoMap under the slot's location.
     * Nothing is shown, and showPreloadVideoAdx or showPreloadInterstitial display it later.
     */
    private void preloadFullscreenVideo(AdBrige adBrige, IXzAdRequestCallback xzAdRequestCallback) {
        final AdSourceBean.SourceInfoListBean adBean = adBrige.currentSourceInfoListBean;
        String codeId = "" + adBean.getCodeId();
        AdSlot adSlot = new AdSlot.Builder()
                //必要
                .setCodeId(codeId)
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                //期望视频的播放方向：竖屏
                .setOrientation(1)
                //标注此次的广告请求用途为预加载（当做缓存）
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .build();
        // The plain Context goes straight to the SDK, so preloading does not need an Activity.
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(adBrige.context);
        if (mTTAdNative == null) {
            XzAdError xzAdError = new XzAdError(XzAdError.XzErrorCode.TT_SDK_ERROR, "请求失败: [穿山甲激励视频广告>" + "穿山甲sdk初始化失败" + "codeId:" + adBean.getCodeId() + "]");
            if (xzAdRequestCallback != null) {
                adBrige.adError = xzAdError;
                xzAdRequestCallback.requestFailed(adBrige);
            }
            return;
        }
        // Captured before the request, so the map key is the location at request time.
        String locationCode = adBrige.adSlot.getAdlocation();
        final PreloadListener preloadListener = (PreloadListener) adBrige.listener;
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {

            @Override
            public void onError(int code, String msg) {
                JkLogUtils.d("请求穿山甲预加载全屏视频广告 onError: code=" + code + ",msg=" + msg);
                XzAdError xzAdError = new XzAdError(XzAdError.XzErrorCode.TT_SDK_ERROR, "请求失败: [穿山甲全屏视频预加载广告>" + "广告请求失败" + "codeId:" + adBean.getCodeId() + ",sdkError:code=" + code + ",msg=" + msg + "]");
                if (xzAdRequestCallback != null) {
                    adBrige.adError = xzAdError;
                    xzAdRequestCallback.requestFailed(adBrige);
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                if (ad != null) {
                    if (preloadFullScreenVideoMap == null) preloadFullScreenVideoMap = new HashMap<>();
                    // A second preload for the same location replaces the earlier ad.
                    preloadFullScreenVideoMap.put(locationCode, ad);
                } else {
                    JkLogUtils.d("请求穿山甲预加载全屏视频广告 失败: 全屏广告预加载请求成功,但是广告数据为空");
                    XzAdError xzAdError = new XzAdError(XzAdError.XzErrorCode.TT_SDK_ERROR, "广告错误: [穿山甲全屏视频预加载广告>" + "请求广告成功" + "codeId:" + adBean.getCodeId() + ",sdkError:广告返回数据为空" + "]");
                    if (xzAdRequestCallback != null) {
                        adBrige.adError = xzAdError;
                        xzAdRequestCallback.requestFailed(adBrige);
                    }
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                JkLogUtils.d("请求穿山甲预加载全屏视频广告 onFullScreenVideoCached: ");
                // Both cached variants report success and preloadSuccess. If the SDK calls both,
                // each callback fires twice.
                if (xzAdRequestCallback != null) xzAdRequestCallback.requestSuccess(adBrige);
                if (preloadListener != null) preloadListener.preloadSuccess();
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                if (xzAdRequestCallback != null) xzAdRequestCallback.requestSuccess(adBrige);
                if (preloadListener != null) preloadListener.preloadSuccess();
            }
        });
    }

    /**
     * 穿山甲激励视频
     *
     * @param adBrige
     * @param xzAdRequestCallback
     */
    private void loadRewardVideo(AdBrige adBrige, IXzAdRequestCallback xzAdRequestCallback) {
        // Live rewarded load. Success and display happen in onRewardVideoCached, and the context
        // must be an Activity.
        final AdSourceBean.SourceInfoListBean adBean = adBrige.currentSourceInfoListBean;
        String codeId = String.valueOf(adBean.getCodeId());

        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                //必要
                .setCodeId(codeId)
                .setExpressViewAcceptedSize(500, 500)
                //用户id
                .setUserID(XzAdSdkManager.get().getUserId())
                //附加参数
                .setMediaExtra("media_extra")
                //期望视频的播放方向：竖屏
                .setOrientation(1)
                //标注此次的广告请求用途为实时加载
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();
        //请求广告
        Activity activity = (Activity) adBrige.context;
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        if (mTTAdNative == null) {
            XzAdError xzAdError = new XzAdError(XzAdError.XzErrorCode.TT_SDK_ERROR, "请求失败: [穿山甲激励视频广告>" + "穿山甲sdk初始化失败" + "codeId:" + adBean.getCodeId() + "]");
            if (xzAdRequestCallback != null) {
                adBrige.adError = xzAdError;
                xzAdRequestCallback.requestFailed(adBrige);
            }
            return;
        }
        final VideoAdListener videoAdListener = (VideoAdListener) adBrige.listener;

        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                JkLogUtils.e("请求穿山甲激励视频广告 onError: code=" + code + ",msg=" + msg);
                XzAdError xzAdError = new XzAdError(XzAdError.XzErrorCode.TT_SDK_ERROR, "请求失败: [穿山甲激励视频广告>" + "广告请求失败" + "codeId:" + adBean.getCodeId() + ",sdkError:code=" + code + ",msg=" + msg + "]");
                if (xzAdRequestCallback != null) {
                    adBrige.adError = xzAdError;
                    xzAdRequestCallback.requestFailed(adBrige);
                }

            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                if (ad != null) {
                    if (videoAdListener != null) videoAdListener.onAdLoaded();
                    // Stored so that onAdClose can clear it. Display uses the cached callback's
                    // own argument, not this field.
                    mTTRewardVideoAD = ad;
                    mTTRewardVideoAD.setShowDownLoadBar(true);
                    mTTRewardVideoAD.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                        @Override
                        public void onAdShow() {
                            JkLogUtils.d("请求穿山甲激励视频广告 onAdShow: ");
                            XzAdReport.reportEvent(activity, "sdk_rewarded_video", adBean, 0L, "ad_show", "广告展示: ");
                            if (videoAdListener != null) {
                                videoAdListener.onAdPresent();
                            }
                        }

                        @Override
                        public void onAdVideoBarClick() {
                            JkLogUtils.d("请求穿山甲激励视频广告 onAdVideoBarClick: ");
                            XzAdReport.reportEvent(activity, "sdk_rewarded_video", adBean, 0L, "ad_click", "广告点击: ");
                            if (videoAdListener != null) {
                                videoAdListener.onAdClicked();
                            }
                        }

                        @Override
                        public void onAdClose() {
                            JkLogUtils.d("请求穿山甲激励视频广告 onAdClose: ");
                            if (mTTRewardVideoAD != null) {
                                mTTRewardVideoAD = null;
                            }
                            if (videoAdListener != null) {
                                XzAdCallbackModel xzAdCallbackModel = new XzAdCallbackModel();
                                xzAdCallbackModel.setmRequestId(String.valueOf(adBean.getTarget().get("requestId")));
                                videoAdListener.onAdClose(xzAdCallbackModel);
                            }
                        }

                        //视频播放完成回调
                        @Override
                        public void onVideoComplete() {
                            JkLogUtils.d("请求穿山甲激励视频广告 onVideoComplete: ");
                            if (videoAdListener != null) videoAdListener.onVideoComplete();
                        }

                        @Override
                        public void onVideoError() {
                            JkLogUtils.d("请求穿山甲激励视频广告 onVideoError: ");
                            // Playback errors on a live load go through requestFailed on the
                            // request callback, not through the listener's onAdFailed.
                            XzAdError xzAdError = new XzAdError(XzAdError.XzErrorCode.TT_SDK_ERROR, "请求失败: [穿山甲激励视频广告>" + "广告错误: onVideoError " + "codeId:" + adBean.getCodeId());
                            if (xzAdRequestCallback != null) {
                                adBrige.adError = xzAdError;
                                xzAdRequestCallback.requestFailed(adBrige);
                            }

                        }

                        @Override
                        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                            JkLogUtils.d("请求穿山甲激励视频广告 onRewardVerify: ");
                            if (rewardVerify && videoAdListener != null) {
                                videoAdListener.onRewardVerify();
                            }
                        }

                        @Override
                        public void onSkippedVideo() {
                            JkLogUtils.d("请求穿山甲激励视频广告 onSkippedVideo: ");
                            if (videoAdListener != null) videoAdListener.onAdSkip();
                        }
                    });
                } else {
                    JkLogUtils.d("请求穿山甲激励视频广告 失败: 请求广告成功,但是广告数据为空");
                    XzAdError xzAdError = new XzAdError(XzAdError.XzErrorCode.TT_SDK_ERROR, "请求失败: [穿山甲激励视频广告>" + "广告请求成功" + "codeId:" + adBean.getCodeId() + ",sdkError:" + "广告数据返回为空" + "]");
                    if (xzAdRequestCallback != null) {
                        adBrige.adError = xzAdError;
                        xzAdRequestCallback.requestFailed(adBrige);
                    }

                }
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                JkLogUtils.d("请求穿山甲激励视频广告 onRewardVideoCached: ");
                // Cached is the success point for a live rewarded load. onAdCached and
                // requestSuccess fire before the ad is shown.
                if (videoAdListener != null) videoAdListener.onAdCached();
                if (xzAdRequestCallback != null) {
                    xzAdRequestCallback.requestSuccess(adBrige);
                }
                if (ad != null) {//本次请求的广告（mTTRewardVideoAD 可能已换成之后一次请求的）
                    ad.showRewardVideoAd(activity);
                }
            }

            @Override
            public void onRewardVideoCached() {
            }
        });
    }

    /**
     * Preloads a rewarded video into preloadRewardVideoMap under the slot's location, for
     * showPreloadVideoAdx to play later. A plain Context is enough here.
     */
    private void preloadRewardVideo(AdBrige adBrige, IXzAdRequestCallback xzAdRequestCallback) {
        final AdSourceBean.SourceInfoListBean adBean = adBrige.currentSourceInfoListBean;
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                //必要
                .setCodeId(String.valueOf(adBean.getCodeId()))
                .setExpressViewAcceptedSize(500, 500)
                //用户id
                .setUserID(XzAdSdkManager.get().getUserId())
                //附加参数
                .setMediaExtra("media_extra")
                //期望视频的播放方向：竖屏
                .setOrientation(1)
                //标注此次的广告请求用途为预加载（当做缓存）
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .build();
        //请求广告
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(adBrige.context);
        if (mTTAdNative == null) {
            XzAdError xzAdError = new XzAdError(XzAdError.XzErrorCode.TT_SDK_ERROR, "请求失败: [穿山甲激励视频广告>" + "穿山甲sdk初始化失败" + "codeId:" + adBean.getCodeId() + "]");
            if (xzAdRequestCallback != null) {
                adBrige.adError = xzAdError;
                xzAdRequestCallback.requestFailed(adBrige);
            }
            return;
        }
        final PreloadListener preloadListener = (PreloadListener) adBrige.listener;
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                JkLogUtils.d("请求穿山甲预加载激励视频广告 onError: code=" + code + ",msg=" + msg);
                XzAdError xzAdError = new XzAdError(XzAdError.XzErrorCode.TT_SDK_ERROR, "请求失败: [穿山甲激励视频预加载广告>" + "广告请求失败" + "codeId:" + adBean.getCodeId() + ",sdkError: " + msg + "]");
                if (xzAdRequestCallback != null) {
                    adBrige.adError = xzAdError;
                    xzAdRequestCallback.requestFailed(adBrige);
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                JkLogUtils.d("请求穿山甲预加载激励视频广告 onRewardVideoAdLoad: ");
                if (ad != null) {
                    if (preloadRewardVideoMap == null) preloadRewardVideoMap = new HashMap<>();
                    // The key is read from the bridge when the callback runs, not captured before
                    // the request.
                    preloadRewardVideoMap.put(adBrige.adSlot.getAdlocation(), ad);
                    // Success is already reported when the ad object arrives. The no-argument
                    // cached callback reports it again, together with preloadSuccess.
                    if (xzAdRequestCallback != null) xzAdRequestCallback.requestSuccess(adBrige);
                } else {
                    JkLogUtils.d("请求穿山甲预加载激励视频广告 失败: 请求广告成功,但是预加载激励视频广告数据为空");
                    XzAdError xzAdError = new XzAdError(XzAdError.XzErrorCode.TT_SDK_ERROR, "广告错误: [穿山甲激励视频预加载广告>" + "广告请求成功" + "codeId:" + adBean.getCodeId() + ",sdkError:广告数据返回为空" + "]");
                    if (xzAdRequestCallback != null) {
                        adBrige.adError = xzAdError;
                        xzAdRequestCallback.requestFailed(adBrige);
                    }
                }
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                // The variant that receives the ad only logs. Notification happens in the
                // no-argument variant.
                JkLogUtils.d("请求穿山甲预加载激励视频广告 onRewardVideoCached: " + ad);
            }

            @Override
            public void onRewardVideoCached() {
                JkLogUtils.d("请求穿山甲预加载激励视频广告 onRewardVideoCached: ");
                if (xzAdRequestCallback != null) xzAdRequestCallback.requestSuccess(adBrige);
                // preloadSuccess is sent only here, so a preload whose video never reaches this
                // callback reports requestSuccess without preloadSuccess.
                if (preloadListener != null) preloadListener.preloadSuccess();
            }
        });
    }

    /**
     * ----------------插屏广告-----------------
     */
    @Override
    public void loadInterstitial(AdBrige adBrige, final IXzAdRequestCallback xzAdRequestCallback) {
        // Interstitials are served either as express interaction ads ("INTERSTITIAL") or as
        // full-screen video. "NEW_INTERSTITIAL" and "FULL_SCREEN_VIDEO" both take the full-screen
        // path. Any other sourceType calls no callback.
        if (!isUnionSDKInit(adBrige, xzAdRequestCallback)) return;
        try {
            String sdkAdKey = adBrige.sourceType;
            if (sdkAdKey.equals("INTERSTITIAL")) {
                if (adBrige.adSlot.isPreload()) {
                    preloadInterstitialAd(adBrige, xzAdRequestCallback);
                } else {
                    loadInterstitialAd(adBrige, xzAdRequestCallback);
                }
            } else if (sdkAdKey.equals("NEW_INTERSTITIAL")) {
                if (adBrige.adSlot.isPreload()) {
                    preloadNewInterstitialAd(adBrige, xzAdRequestCallback);
                } else {
                    loadNewInterstitialAd(adBrige, xzAdRequestCallback);
                }
            } else if (sdkAdKey.equals("FULL_SCREEN_VIDEO")) {
                if (adBrige.adSlot.isPreload()) {
                    preloadNewInterstitialAd(adBrige, xzAdRequestCallback);
                } else {
                    loadNewInterstitialAd(adBrige, xzAdRequestCallback);
                }
            }
        } catch (Throwable e) {
            // Any Throwable in dispatch is reported through requestFailed, with the exception
            // message added to the code id.
            XzAdError xzAdError = new XzAdError(XzAdError.XzErrorCode.TT_SDK_ERROR, "请求失败: [穿山甲预加载新插屏广告>" + "穿山甲sdk初始化失败" + "codeId:" + adBrige.currentSourceInfoListBean.getCodeId() + e.getMessage() + "]");
            if (xzAdRequestCallback != null) {
                adBrige.adError = xzAdError;
                xzAdRequestCallback.requestFailed(adBrige);
            }
        }


    }

    /**
     * 穿山甲预加载新插屏广告
     *
     * @param adBrige
     * @param xzAdRequestCallback
     */
    private void preloadNewInterstitialAd(AdBrige adBrige, IXzAdRequestCallback xzAdRequestCallback) {
        // Preloads a full-screen video into the same map that preloadFullscreenVideo uses. Either
        // show method can therefore display it, and both preloads overwrite each other at one
        // location.
        final AdSourceBean.SourceInfoListBean adBean = adBrige.currentSourceInfoListBean;
        Context context = adBrige.context;
        String codeId = "" + adBean.getCodeId();
        AdSlot adSlot = new AdSlot.Builder()
                //广告位id
                .setCodeId(codeId)
                //期望个性化模板广告view的size,单位dp
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                //期望视频的播放方向：竖屏
                .setOrientation(1)
                //标注此次的广告请求用途为预加载（当做缓存）
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .build();
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(context);
        if (mTTAdNative == null) {
            XzAdError xzAdError = new XzAdError(XzAdError.XzErrorCode.TT_SDK_ERROR, "请求失败: [穿山甲预加载新插屏广告>" + "穿山甲sdk初始化失败" + "codeId:" + adBean.getCodeId() + "]");
            if (xzAdRequestCallback != null) {
                adBrige.adError = xzAdError;
                xzAdRequestCallback.requestFailed(adBrige);
            }
            return;
        }
        final PreloadListener preloadListener = (PreloadListener) adBrige.listener;
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {

            @Override
            public void onError(int code, String msg) {
                JkLogUtils.d("请求穿山甲预加载全屏视频广告 onError: code=" + code + ",msg=" + msg);
                XzAdError xzAdError = new XzAdError(XzAdError.XzErrorCode.TT_SDK_ERROR, "请求失败: [穿山甲全屏视频预加载广告>" + "广告请求失败" + "codeId:" + adBean.getCodeId() + ",sdkError:code=" + code + ",msg=" + msg + "]");
                if (xzAdRequestCallback != null) {
                    adBrige.adError = xzAdError;
                    xzAdRequestCallback.requestFailed(adBrige);
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                JkLogUtils.d("请求穿山甲预加载全屏视频广告 onFullScreenVideoAdLoad: ");
                if (ad != null) {
                    if (preloadFullScreenVideoMap == null) preloadFullScreenVideoMap = new HashMap<>();
                    // The location is read at callback time, and the entry replaces any earlier ad
                    // cached for it.
                    preloadFullScreenVideoMap.put(adBrige.adSlot.getAdlocation(), ad);
                } else {
                    JkLogUtils.d("请求穿山甲预加载全屏视频广告 失败: 全屏广告预加载请求成功,但是广告数据为空");
                    XzAdError xzAdError = new XzAdError(XzAdError.XzErrorCode.TT_SDK_ERROR, "广告错误: [穿山甲全屏视频预加载广告>" + "请求广告成功" + "codeId:" + adBean.getCodeId() + ",sdkError:广告返回数据为空" + "]");
                    if (xzAdRequestCallback != null) {
                        adBrige.adError = xzAdError;
                        xzAdRequestCallback.requestFailed(adBrige);
                    }
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                // Unlike preloadFullscreenVideo, the no-argument cached variant only logs here, so
                // success is reported once, from the variant below.
                JkLogUtils.d("请求穿山甲预加载全屏视频广告 onFullScreenVideoCached: ");
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                JkLogUtils.d("请求穿山甲预加载全屏视频广告 onFullScreenVideoCached: ");
                if (xzAdRequestCallback != null) xzAdRequestCallback.requestSuccess(adBrige);
                if (preloadListener != null) preloadListener.preloadSuccess();
            }
        });
    }

    /**
     * Live full-screen load served as an interstitial. Events go to an InterstitialAdListener, and
     * the ad is shown once cached. The context must be an Activity.
     */
    private void loadNewInterstitialAd(AdBrige adBrige, IXzAdRequestCallback xzAdRequestCallback) {
        final AdSourceBean.SourceInfoListBean adBean = adBrige.currentSourceInfoListBean;
        String codeId = "" + adBean.getCodeId();
        AdSlot adSlot = new AdSlot.Builder()
                //广告位id
                .setCodeId(codeId)
                //期望个性化模板广告view的size,单位dp
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                //期望视频的播放方向：竖屏
                .setOrientation(1)
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();
        Activity activity = (Activity) adBrige.context;
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        if (mTTAdNative == null) {
            XzAdError xzAdError = new XzAdError(XzAdError.XzErrorCode.TT_SDK_ERROR, "请求失败: [穿山甲加载插屏广告>" + "穿山甲sdk初始化失败" + "codeId:" + adBean.getCodeId() + "]");
            if (xzAdRequestCallback != null) {
                adBrige.adError = xzAdError;
                xzAdRequestCallback.requestFailed(adBrige);
            }
            return;
        }
        final InterstitialAdListener interstitialAdListener = (InterstitialAdListener) adBrige.listener;
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                JkLogUtils.d("请求穿山甲全屏视频广告 onError: ");
                XzAdError xzAdError = new XzAdError(XzAdError.XzErrorCode.TT_SDK_ERROR, "请求失败: [穿山甲全屏视频广告>" + "广告请求失败" + "codeId:" + adBean.getCodeId() + ",sdkError:code=" + code + ",msg=" + msg + "]");
                if (xzAdRequestCallback != null) {
                    adBrige.adError = xzAdError;
                    xzAdRequestCallback.requestFailed(adBrige);
                }
            }

            //广告获取成功了，还没有加载成功
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                JkLogUtils.d("请求穿山甲全屏视频广告 onFullScreenVideoAdLoad: ");
                if (ad != null) {
                    // onAdLoaded fires on arrival of the ad object. onAdCached and requestSuccess
                    // wait until the video is cached.
                    if (interstitialAdListener != null) {
                        interstitialAdListener.onAdLoaded();
                    }
                    // Shares mTTFullScreenVideoAD with loadFullscreenVideo, so the cached callback
                    // shows whichever full-screen ad either method stored last.
                    mTTFullScreenVideoAD = ad;
                    mTTFullScreenVideoAD.setShowDownLoadBar(true);
                    mTTFullScreenVideoAD.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                        @Override
                        public void onAdShow() {
                            JkLogUtils.d("请求穿山甲全屏视频广告 onAdShow: ");
                            XzAdReport.reportEvent(activity, "sdk_full_screen_video", adBean, 0L, "ad_show", "广告展示: ");
                            if (interstitialAdListener != null) {
                                interstitialAdListener.onAdPresent();
                            }
                        }

                        @Override
                        public void onAdVideoBarClick() {
                            JkLogUtils.d("请求穿山甲全屏视频广告 onAdVideoBarClick: ");
                            XzAdReport.reportEvent(activity, "sdk_full_screen_video", adBean, 0L, "ad_click", "广告点击: ");
                            if (interstitialAdListener != null) {
                                interstitialAdListener.onAdClicked();
                            }
                        }

                        @Override
                        public void onAdClose() {
                            JkLogUtils.d("请求穿山甲全屏视频广告 onAdClose: ");
                            if (mTTFullScreenVideoAD != null) {
                                mTTFullScreenVideoAD = null;
                            }
                            if (interstitialAdListener != null) {
                                // Close sends a model built from the source tag and the bean's
                                // ids, unlike the video paths, which send the request id.
                                XzAdCallbackModel xzAdCallbackModel = new XzAdCallbackModel("pangle", adBean.getAppId(), adBean.getCodeId());
                                interstitialAdListener.onAdClose(xzAdCallbackModel);
                            }
                        }

                        @Override
                        public void onVideoComplete() {
                            // Completion is only logged. The interstitial listener has no
                            // completion event here.
                            JkLogUtils.d("请求穿山甲全屏视频广告 onVideoComplete: ");
                        }

                        //全屏视频跳过
                        @Override
                        public void onSkippedVideo() {
                            JkLogUtils.d("请求穿山甲全屏视频广告 onSkippedVideo: ");
                            if (interstitialAdListener != null) {
                                interstitialAdListener.onAdSkip();
                            }
                        }
                    });

                } else {
                    JkLogUtils.d("请求穿山甲全屏视频广告 失败: 全屏广告请求成功,但是广告数据为空");
                    XzAdError xzAdError = new XzAdError(XzAdError.XzErrorCode.TT_SDK_ERROR, "请求失败: [穿山甲全屏视频广告>" + "广告请求成功" + "codeid:" + adBean.getCodeId() + ",sdkError:广告返回的数据为空" + "]");
                    if (xzAdRequestCallback != null) {
                        adBrige.adError = xzAdError;
                        xzAdRequestCallback.requestFailed(adBrige);
                    }
                }
            }

            //已缓存完成
            @Override
            public void onFullScreenVideoCached() {
                JkLogUtils.d("请求穿山甲全屏视频广告 onFullScreenVideoCached: ");
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd itFullVideoObject) {
                JkLogUtils.d("请求穿山甲全屏视频广告 onFullVideoCached ttFullVideoObject: ");
                if (interstitialAdListener != null) {
                    interstitialAdListener.onAdCached();
                }
                if (xzAdRequestCallback != null) {
                    xzAdRequestCallback.requestSuccess(adBrige);
                }
                // Shows the stored ad as soon as it is cached. If it was already closed and the
                // field cleared, nothing is shown.
                if (mTTFullScreenVideoAD != null) {
                    mTTFullScreenVideoAD.showFullScreenVideoAd(activity);
                }
            }
        });
    }


    /**
     * 穿山甲插屏广告
     *
     * @param adBrige
     * @param xzAdRequestCallback
     */
    private void loadInterstitialAd(AdBrige adBrige, IXzAdRequestCallback xzAdRequestCallback) {
        // Live express interaction ad at 300×450. It is loaded, rendered, and shown from
        // onRenderSuccess. The context must be an Activity.
        final AdSourceBean.SourceInfoListBean adBean = adBrige.currentSourceInfoListBean;
        AdSlot adSlot = new AdSlot.Builder()
                //广告位id
                .setCodeId("" + adBean.getCodeId())
                //是否支持 DeepLink ，该参数可以直接影响 DeepLink 广告的下载方式--应用内下载还是第三方浏览器下载
                .setSupportDeepLink(true)
                //请求广告数量为1到3条，该属性只穿山甲信息流2.0广告可用。其他不生效
                .setAdCount(1)
                .setExpressViewAcceptedSize(300, 450)
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();
        Activity activity = (Activity) adBrige.context;
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        if (mTTAdNative == null) {
            XzAdError xzAdError = new XzAdError(XzAdError.XzErrorCode.TT_SDK_ERROR, "请求失败: [穿山甲加载插屏广告>" + "穿山甲sdk初始化失败" + "codeId:" + adBean.getCodeId() + "]");
            if (xzAdRequestCallback != null) {
                adBrige.adError = xzAdError;
                xzAdRequestCallback.requestFailed(adBrige);
            }
            return;
        }
        final InterstitialAdListener interstitialAdListener = (InterstitialAdListener) adBrige.listener;
        mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int code, String message) {
                JkLogUtils.d("请求穿山甲预加载插屏广告 onError: code=" + code + ",msg=" + message);
                XzAdError xzAdError = new XzAdError(XzAdError.XzErrorCode.TT_SDK_ERROR, "请求失败: [穿山甲插屏预加载广告>" + "广告请求失败" + "codeId:" + adBean.getCodeId() + ",sdkError:code=" + code + ",msg=" + message + "]");
                if (xzAdRequestCallback != null) {
                    adBrige.adError = xzAdError;
                    xzAdRequestCallback.requestFailed(adBrige);
                }
            }

            //广告获取成功
            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads != null && ads.size() > 0) {
                    // onAdLoaded fires here on load, and again in onRenderSuccess, so the listener
                    // receives it twice for one successful ad.
                    if (interstitialAdListener != null) interstitialAdListener.onAdLoaded();
                    // Only the first ad is kept. It is stored in the shared field that
                    // onRenderSuccess reads when showing.
                    mTTNativeExpressAD = ads.get(0);
                    mTTNativeExpressAD.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {

                        //广告关闭
                        @Override
                        public void onAdDismiss() {
                            JkLogUtils.d("请求穿山甲插屏广告 onAdDismiss: ");
                            if (interstitialAdListener != null) {
                                XzAdCallbackModel xzAdCallbackModel = new XzAdCallbackModel("pangle", adBean.getAppId(), adBean.getCodeId());
                                interstitialAdListener.onAdClose(xzAdCallbackModel);
                            }
                        }

                        @Override
                        public void onAdClicked(View view, int type) {
                            JkLogUtils.d("请求穿山甲插屏广告 onAdClicked: ");
                            XzAdReport.reportEvent(activity, "sdk_interstitial", adBean, 0L, "ad_click", "广告点击: ");
                            if (interstitialAdListener != null) {
                                interstitialAdListener.onAdClicked();
                            }
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                            JkLogUtils.d("请求穿山甲插屏广告 onAdShow: ");
                            XzAdReport.reportEvent(activity, "sdk_interstitial", adBean, 0L, "ad_show", "广告展示: ");
                            if (interstitialAdListener != null) {
                                interstitialAdListener.onAdPresent();
                            }
                        }

                        @Override
                        public void onRenderFail(View view, String msg, int code) {
                            JkLogUtils.d("请求穿山甲插屏广告 onRenderFail: ");
                            // Render failure after a successful load is reported through
                            // requestFailed. The listener's onAdFailed is not called.
                            XzAdError xzAdError = new XzAdError(XzAdError.XzErrorCode.TT_SDK_ERROR, "广告错误: [穿山甲插屏广告>" + "广告请求成功,但是广告渲染失败] " + msg + " code = " + code);
                            if (xzAdRequestCallback != null) {
                                adBrige.adError = xzAdError;
                                xzAdRequestCallback.requestFailed(adBrige);
                            }
                        }

                        @Override
                        public void onRenderSuccess(View view, float width, float height) {
                            JkLogUtils.d("请求穿山甲插屏广告 onRenderSuccess: ");
                            // Request success is reported on render success, not on load, and the
                            // stored ad is then shown over the Activity.
                            if (xzAdRequestCallback != null) xzAdRequestCallback.requestSuccess(adBrige);
                            if (interstitialAdListener != null) {
                                interstitialAdListener.onAdLoaded();
                            }
                            if (mTTNativeExpressAD != null) {
                                mTTNativeExpressAD.showInteractionExpressAd(activity);
                            }
                        }
                    });
                    if (mTTNativeExpressAD != null) {
                        // render() is called only after the listener is attached, so the render
                        // result always reaches it.
                        mTTNativeExpressAD.render();
                    }
                } else {
                    // A null or empty ad list fails the request, and nothing is rendered.
                    XzAdError xzAdError = new XzAdError(XzAdError.XzErrorCode.TT_SDK_ERROR, "广告错误: [穿山甲插屏预加载广告>" + "广告请求成功" + "codeId:" + adBean.getCodeId() + ",sdkError:广告返回数据为空" + "]");
                    if (xzAdRequestCallback != null) {
                        adBrige.adError = xzAdError;
                        xzAdRequestCallback.requestFailed(adBrige);
                    }
                }
            }
        });
    }

    /**
     * 穿山甲插屏预加载
     *
     * @param adBrige
     * @param xzAdRequestCallback
     */
    private void preloadInterstitialAd(AdBrige adBrige, IXzAdRequestCallback xzAdRequestCallback) {
        // Preloads an express interaction ad into preloadInteractionAdMap. It is not rendered
        // here, because showPreloadInterstitial renders it and shows it after render success.
        final AdSourceBean.SourceInfoListBean adBean = adBrige.currentSourceInfoListBean;
        AdSlot adSlot = new AdSlot.Builder()
                //广告位id
                .setCodeId("" + adBean.getCodeId())
                //是否支持 DeepLink ，该参数可以直接影响 DeepLink 广告的下载方式--应用内下载还是第三方浏览器下载
                .setSupportDeepLink(true)
                //请求广告数量为1到3条，该属性只穿山甲信息流2.0广告可用。其他不生效
                .setAdCount(1)
                .setExpressViewAcceptedSize(300, 450)
                //标注此次的广告请求用途为预加载（当做缓存）
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .build();
        // A plain Context is enough, since nothing is shown during preload.
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(adBrige.context);
        if (mTTAdNative == null) {
            XzAdError xzAdError = new XzAdError(XzAdError.XzErrorCode.TT_SDK_ERROR, "请求失败: [穿山甲预加载插屏广告>" + "穿山甲sdk初始化失败" + "codeId:" + adBean.getCodeId() + "]");
            if (xzAdRequestCallback != null) {
                adBrige.adError = xzAdError;
                xzAdRequestCallback.requestFailed(adBrige);
            }
            return;
        }
        final PreloadListener preloadListener = (PreloadListener) adBrige.listener;
        mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int code, String message) {
                JkLogUtils.d("请求穿山甲预加载插屏广告 onError: code=" + code + ",msg=" + message);
                XzAdError xzAdError = new XzAdError(XzAdError.XzErrorCode.TT_SDK_ERROR, "请求失败: [穿山甲插屏预加载广告>" + "广告请求失败" + "codeId:" + adBean.getCodeId() + ",sdkError:code=" + code + ",msg=" + message + "]");
                if (xzAdRequestCallback != null) {
                    adBrige.adError = xzAdError;
                    xzAdRequestCallback.requestFailed(adBrige);
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                JkLogUtils.d("请求穿山甲预加载插屏广告 onNativeExpressAdLoad: ");
                if (ads != null && ads.size() > 0) {
                    TTNativeExpressAd mTTAd = ads.get(0);
                    if (preloadInteractionAdMap == null) preloadInteractionAdMap = new HashMap<>();
                    // The first ad replaces any interaction ad already cached for this location.
                    // Success and preloadSuccess are reported at once, before any render.
                    preloadInteractionAdMap.put(adBrige.adSlot.getAdlocation(), mTTAd);
                    if (xzAdRequestCallback != null) xzAdRequestCallback.requestSuccess(adBrige);
                    if (preloadListener != null) preloadListener.preloadSuccess();
                } else {
                    // An empty result is a failed preload, and preloadSuccess is not sent.
                    XzAdError xzAdError = new XzAdError(XzAdError.XzErrorCode.TT_SDK_ERROR, "广告错误: [穿山甲插屏预加载广告>" + "广告请求成功" + "codeId:" + adBean.getCodeId() + ",sdkError:广告返回数据为空" + "]");
                    if (xzAdRequestCallback != null) {
                        adBrige.adError = xzAdError;
                        xzAdRequestCallback.requestFailed(adBrige);
                    }
                }
            }
        });
    }
}
