/*
 * Adapts the host SDK's ad requests to the Tencent GDT ad SDK behind one shared instance: it
 * covers splash, self-rendered and template feed ads, interstitials, rewarded videos (loaded
 * directly or preloaded), and full-screen videos. Each load method first calls isUnionSDKInit. It
 * then reads the Activity, source bean, slot, container and listener from the AdBrige, builds the
 * matching GDT object, and starts it loading. Outcomes go back through the callback's
 * requestSuccess or requestFailed, with adBrige.adError set first on failure. Ad events go to the
 * listener cast from adBrige.listener and to XzAdReport. State is shared through a static init
 * flag, fields holding the current ad objects, and a map of preloaded rewarded videos keyed by ad
 * location, so preloadRewardVideo must run for a location before showPreloadVideoAdx can show it.
 */
package com.zenreren.adsdk.factory;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.ads.cfg.GDTAD;
import com.qq.e.ads.cfg.MultiProcessFlag;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.VideoAdValidity;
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
import com.zenreren.adsdk.utils.DownloadConfirmHelper;
import com.zenreren.adsdk.utils.JkLogUtils;
import com.zenreren.adsdk.utils.XZUIUtils;
import com.zenreren.adsdk.utils.XzAdReport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.x;

public class GDTFactory implements XzSdkCore {
    /**
     * Creates the shared instance on first use. The second null check inside the lock stops two
     * threads that both passed the first check from each building an instance.
     */
    public static GDTFactory get() {
        if (instance == null) {
            synchronized (GDTFactory.class) {
                if (instance == null) {
                    instance = new GDTFactory();
                }
            }
        }
        return instance;
    }
    /**
     * Holds the single adapter instance returned by get().
     */
    private static GDTFactory instance = null;
    /**
     * Static, so initialization is shared by every caller. initUnionSDK sets it, and every load
     * method reads it through isUnionSDKInit before touching any GDT class.
     */
    private static boolean isGDTSDKInit = false;
    /**
     * The splash ad from the latest loadSplashAd call. Each new call replaces it.
     */
    private SplashAD gdtSplashAD = null;

    @Override
    public boolean initUnionSDK(Application context, String uniId, String appName, String uniSecretKey, IXzSDKInitCallback sdkInitCallback) {
        // Init is tried only with a non-empty app id and while the flag is still false. A second
        // call after success skips this block.
        if (!CommonUtils.isEmpty(uniId) && !isGDTSDKInit) {
            try {
                // Both the manager init and GDTAD.initSDK are given the same application context
                // and app id. If either call throws, the catch below runs.
                GDTADManager.getInstance().initWith(context, uniId);
                GDTAD.initSDK(context, uniId, new GDTAD.InitListener() {
                    @Override
                    public void onSuccess() {
                        isGDTSDKInit = true;
                    }
                });
                // The flag is set here, right after the init calls return without throwing, so
                // sdkInitSuccess fires without waiting for the InitListener. That listener only
                // sets the same flag to true again later.
                MultiProcessFlag.setMultiProcess(true);
                isGDTSDKInit = true;
                JkLogUtils.e("广点通SDK初始化成功 "+uniId+" --> "+appName);
                sdkInitCallback.sdkInitSuccess();
            } catch (Throwable throwable) {
                JkLogUtils.e("广点通SDK初始化失败 "+uniId+" --> "+appName);
                isGDTSDKInit = false;
                sdkInitCallback.sdkInitFailed("GDT","appId="+uniId+",throwable="+throwable.toString());
            }
        } else if (CommonUtils.isEmpty(uniId) || !isGDTSDKInit) {
            sdkInitCallback.sdkInitFailed("GDT","appId="+uniId+",isGDTSDKInit="+isGDTSDKInit);
        }
        // An empty id can still return true here if an earlier call already initialized the SDK.
        return isGDTSDKInit;
    }

    @Override
    public boolean isUnionSDKInit(AdBrige adBrige, IXzAdRequestCallback callback) {
        // When init has not succeeded, orderIndex is advanced so the caller's waterfall moves to
        // the next source. adError is set before requestFailed, so the callback can read why.
        if (!isGDTSDKInit) {
            adBrige.orderIndex = adBrige.orderIndex + 1;
            adBrige.adError =new XzAdError(XzAdError.XzErrorCode.GDT_SDK_ERROR,  "广点通SDK未初始化成功");
            if (callback != null) {
                callback.requestFailed(adBrige);
            }
            return false;
        }
        return true;
    }

    @Override
    public void loadSplashAd(AdBrige adBrige, final IXzAdRequestCallback callback) {
        // The init guard has already reported the failure and moved orderIndex, so returning here
        // is enough.
        if (!isUnionSDKInit(adBrige, callback)) { return ; }
        // Only the reference is dropped. The old splash object is not told to stop.
        if (gdtSplashAD != null) { gdtSplashAD = null; }
        // adBrige.context must be an Activity. Any other Context throws ClassCastException here
        // before any request starts.
        final Activity activity = (Activity) adBrige.context;
        final AdSourceBean.SourceInfoListBean adBean = adBrige.currentSourceInfoListBean;
        final SplashAdListener listener = (SplashAdListener) adBrige.listener;
        // Each request gets its own listener instance, so hasAdClick and hasAdShow limit the click
        // and show reports to one each per splash, however often the SDK repeats the event.
        gdtSplashAD = new SplashAD(activity, adBean.getCodeId(), new SplashADListener() {
            boolean hasAdClick = false;
            boolean hasAdShow = false;
            @Override
            public void onADDismissed() {
                JkLogUtils.d("请求广点通开屏广告 onADLoaded: ");
                if (listener != null) {
                    XzAdCallbackModel callbackModel = new XzAdCallbackModel("tencent", adBean.getAppId(), adBean.getCodeId());
                    listener.onAdClose(callbackModel);
                }
            }
            @Override
            public void onNoAD(AdError adError) {
                JkLogUtils.d("请求广点通开屏广告 onNoAD: code="+adError.getErrorCode()+",msg="+adError.getErrorMsg());
                XzAdError  xzAdError = new XzAdError(XzAdError.XzErrorCode.GDT_SDK_ERROR, "请求失败: [广点通开屏广告>广告请求失败" +"codeId:"+ adBean.getCodeId()+",sdkError:" +
                        "code=" + adError.getErrorCode() + ",msg=" + adError.getErrorMsg()+"]");
                if (callback != null) {
                    adBrige.adError = xzAdError;
                    callback.requestFailed(adBrige);
                }
            }
            @Override
            public void onADPresent() {
                JkLogUtils.d("请求广点通开屏广告 onADPresent: ");
            }
            @Override
            public void onADClicked() {
                JkLogUtils.d("请求广点通开屏广告 onADClicked: ");
                // The listener is told about every click. Only the first click is reported to
                // XzAdReport.
                if (!hasAdClick) {
                    hasAdClick = true;
                    XzAdReport.reportEvent(activity, "sdk_splash", adBean, 0, "ad_click", "广告点击: ");
                }
                if (listener != null) { listener.onAdClicked(); }
            }
            @Override
            public void onADTick(long l) {
                JkLogUtils.d("请求广点通开屏广告 onADTick: " +l);
            }
            @Override
            public void onADExposure() {
                JkLogUtils.d("请求广点通开屏广告 onADExposure: ");
                // As with clicks, only the first exposure is reported, while onAdPresent fires on
                // each exposure.
                if (!hasAdShow) {
                    hasAdShow = true;
                    XzAdReport.reportEvent(activity, "sdk_splash", adBean, 0, "ad_show", "广告展示: ");
                }
                if (listener != null) { listener.onAdPresent(); }
            }
            @Override
            public void onADLoaded(long l) {
                JkLogUtils.d("请求广点通开屏广告 onADLoaded: ");

                if (listener != null) {
                    listener.onAdLoaded();
                }
                if (callback != null) {
                    callback.requestSuccess(adBrige);
                }
            }
        });
        // Loading and showing happen in one call into adBrige.adContainer, so every listener event
        // above follows from this line.
        gdtSplashAD.fetchAndShowIn(adBrige.adContainer);
    }

    @Override
    public void loadVideoAdx(AdBrige adBrige, IXzAdRequestCallback callback) {
        if (!isUnionSDKInit(adBrige, callback)) { return ; }
        String sourceType = adBrige.sourceType;
        // A null sourceType throws here. Any value other than the two checked names returns
        // without calling the callback.
        if (sourceType.equals("REWARDED_VIDEO")) {
            // The slot's preload flag decides whether the ad is shown right away or cached for
            // showPreloadVideoAdx.
            if (adBrige.adSlot.isPreload()) {
                preloadRewardVideo(adBrige, callback);
            } else {
                loadRewardVideo(adBrige, callback);
            }
        } else if (sourceType.equals("FULL_SCREEN_VIDEO")) {
            if (adBrige.adSlot.isPreload()) {
                preloadFullscreenVideo(adBrige, callback);
            } else {
                loadFullscreenVideo(adBrige, callback);
            }
        }
    }


    @Override
    public void loadCPUAdx(AdBrige adBrige, IXzAdRequestCallback callback) {

    }

    @Override
    public void loadNativeAdx(AdBrige adBrige, final IXzAdRequestCallback callback) {
        if (!isUnionSDKInit(adBrige, callback)) { return ; }
        String sourceType = adBrige.sourceType;
        // FEED_NATIVE builds a self-rendered feed ad that this class lays out itself. FEED_DRAW
        // builds a template ad that the SDK renders. Other types do nothing.
        if ("FEED_NATIVE".equals(sourceType)) {
            final Activity activity = (Activity) adBrige.context;
            final AdSourceBean.SourceInfoListBean adBean = adBrige.currentSourceInfoListBean;
            final NativeAdListener listener = (NativeAdListener) adBrige.listener;
            final ViewGroup container = adBrige.adContainer;
            // Appending "" turns the code id into a String.
            NativeUnifiedAD mNativeAD = new NativeUnifiedAD(activity, adBean.getCodeId() + "", new NativeADUnifiedListener() {
                @Override
                public void onADLoaded(List<NativeUnifiedADData> list) {
                    JkLogUtils.d("请求广点通信息流自渲染广告 onADLoaded: ");
                    // Only the first ad in the list is used. Success is reported before
                    // bindNativeAdData builds and attaches the view, so the view is attached after
                    // the callback returns.
                    if (list != null && list.size() > 0) {
                        if (listener != null) {
                            listener.onAdLoaded();
                        }
                        if (callback != null) {
                            callback.requestSuccess(adBrige);
                        }
                        bindNativeAdData(activity, list.get(0), container, adBean);
                    } else {
                        JkLogUtils.d("请求广点通信息流自渲染广告 失败: 请求成功,但是广告数据为空");
                        XzAdError xzAdError = new XzAdError(XzAdError.XzErrorCode.GDT_SDK_ERROR, "请求失败: [广点通信息流自渲染广告>广告请求成功" +"codeId:"+ adBean.getCodeId()+",sdkError:" +
                                "广告返回数据为空"+"]");
                        if (callback != null) {
                            adBrige.adError = xzAdError;
                            callback.requestFailed(adBrige);
                        }
                    }
                }
                @Override
                public void onNoAD(AdError adError) {
                    JkLogUtils.d("请求广点通信息流自渲染广告 onNoAD: code=" + adError.getErrorCode() + ",msg=" + adError.getErrorMsg());
                    XzAdError xzAdError = new XzAdError(XzAdError.XzErrorCode.GDT_SDK_ERROR, "请求失败: [广点通信息流自渲染广告>广告请求失败" +"codeId:"+ adBean.getCodeId()+",sdkError:" +
                            "code=" + adError.getErrorCode() + ",msg=" + adError.getErrorMsg() + "]");
                    if (callback != null) {
                        adBrige.adError = xzAdError;
                        callback.requestFailed(adBrige);
                    }
                }
            });
            mNativeAD.setDownAPPConfirmPolicy(DownAPPConfirmPolicy.Default);
            // The argument asks for one ad, matching the single list.get(0) used on load.
            mNativeAD.loadData(1);
        } else if ("FEED_DRAW".equals(sourceType)) {
            XzAdSlot slot = adBrige.adSlot;
            final ViewGroup container = adBrige.adContainer;
            final Activity context = (Activity) adBrige.context;
            final AdSourceBean.SourceInfoListBean adBean = adBrige.currentSourceInfoListBean;
            // A zero width becomes -1 and a zero height becomes -2. Other values pass through. For
            // example, width 0 and height 300 give ADSize(-1, 300).
            int adWidth =     slot.getAdWidth() == 0? -1: slot.getAdWidth();
            int adHeight =  slot.getAdHeight() == 0 ? -2:slot.getAdHeight();
            ADSize adSize = new ADSize(adWidth, adHeight);
            final NativeAdListener listener = (NativeAdListener) adBrige.listener;
            NativeExpressAD nativeExpressAD = new NativeExpressAD(context, adSize, adBean.getCodeId() + "", new NativeExpressAD.NativeExpressADListener() {
                @Override
                public void onADLoaded(List<NativeExpressADView> list) {
                    JkLogUtils.d("请求广点通信息流模板广告 onADLoaded: ");
                    if (list != null && list.size() > 0) {
                        // Only the first template view is used. It gets the shared
                        // download-confirm listener before it is attached.
                        final NativeExpressADView nativeExpressADView = list.get(0);
                        nativeExpressADView.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
                        // Only pattern type 2 gets a media listener. Every callback in it is
                        // empty, so video events are received and ignored.
                        if (nativeExpressADView.getBoundData().getAdPatternType() == 2) {
                            nativeExpressADView.setMediaListener(new NativeExpressMediaListener() {
                                @Override
                                public void onVideoInit(NativeExpressADView nativeExpressADView) {
                                }
                                @Override
                                public void onVideoLoading(NativeExpressADView nativeExpressADView) {
                                }
                                @Override
                                public void onVideoReady(NativeExpressADView nativeExpressADView, long l) {
                                }
                                @Override
                                public void onVideoStart(NativeExpressADView nativeExpressADView) {
                                }
                                @Override
                                public void onVideoPause(NativeExpressADView nativeExpressADView) {
                                }
                                @Override
                                public void onVideoComplete(NativeExpressADView nativeExpressADView) {
                                }
                                @Override
                                public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
                                }
                                @Override
                                public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {
                                }
                                @Override
                                public void onVideoPageClose(NativeExpressADView nativeExpressADView) {
                                }
                                @Override
                                public void onVideoCached(NativeExpressADView nativeExpressADView) {
                                }
                            });
                        }
                        // The view work is posted to the main thread. The view is removed from any
                        // earlier parent before addView, because an Android View with a parent
                        // cannot be added again.
                        DefaultExecutorSupplier.getInstance().forMainThreadTasks().execute(new Runnable() {
                            @Override
                            public void run() {
                                if (nativeExpressADView.getParent() != null && nativeExpressADView.getParent() instanceof ViewGroup) {
                                    ((ViewGroup)nativeExpressADView.getParent()).removeView(nativeExpressADView);
                                }
                                container.removeAllViews();
                                container.addView(nativeExpressADView);
                                // render() leads to onRenderSuccess or onRenderFail. For template
                                // ads the request counts as successful only after rendering, not
                                // on load.
                                nativeExpressADView.render();
                            }
                        });
                    } else {
                        XzAdError xzAdError = new XzAdError(XzAdError.XzErrorCode.GDT_SDK_ERROR, "请求失败: [广点通信息流模板广告>广告请求成功" +"codeId:"+ adBean.getCodeId()+",sdkError:" +
                                "广告返回数据为空"+"]");
                        if (callback != null) {
                            adBrige.adError = xzAdError;
                            callback.requestFailed(adBrige);
                        }
                    }
                }
                @Override
                public void onRenderFail(NativeExpressADView v) {
                    JkLogUtils.d("请求广点通信息流模板广告 onRenderFail: ");
                    XzAdError xzAdError = new XzAdError(XzAdError.XzErrorCode.GDT_SDK_ERROR, "广告错误: [广点通信息流模板广告>广告渲染失败]");
                    if (callback != null) {
                        adBrige.adError = xzAdError;
                        callback.requestFailed(adBrige);
                    }
                }
                @Override
                public void onRenderSuccess(NativeExpressADView v) {
                    JkLogUtils.d("请求广点通信息流模板广告 onRenderSuccess: ");
                        // This is the only place a template feed request reports success, so
                        // onAdLoaded and requestSuccess arrive after layout.
                        if (listener != null) {
                            listener.onAdLoaded();
                        }
                        if (callback != null) {
                            callback.requestSuccess(adBrige);
                        }
                }
                @Override
                public void onADExposure(NativeExpressADView v) {
                    JkLogUtils.d("请求广点通信息流模板广告 onADExposure: ");
                    XzAdReport.reportEvent(context, "sdk_feed_draw", adBean, 0, "ad_show", "广告展示: ");
                    if (listener != null) {
                        listener.onAdPresent();
                    }
                }
                @Override
                public void onADClicked(NativeExpressADView v) {
                    JkLogUtils.d("请求广点通信息流模板广告 onADClicked: ");
                    XzAdReport.reportEvent(context, "sdk_feed_draw", adBean, 0, "ad_click", "广告点击: ");
                    if (listener != null) {
                        listener.onAdClicked();
                    }
                }
                @Override
                public void onADClosed(NativeExpressADView v) {
                    // Closing reaches the listener with the same "tencent" model used by the other
                    // ad types. The view stays in the container here.
                    JkLogUtils.d("请求广点通信息流模板广告 onADClosed: ");
                    if (listener != null) {
                        XzAdCallbackModel callbackModel = new XzAdCallbackModel("tencent", adBean.getAppId(), adBean.getCodeId());
                        listener.onAdClose(callbackModel);
                    }
                }
                @Override
                public void onADLeftApplication(NativeExpressADView v) {
                    JkLogUtils.d("请求广点通信息流模板广告 onADLeftApplication: ");
                }
                @Override
                public void onADOpenOverlay(NativeExpressADView v) {
                    JkLogUtils.d("请求广点通信息流模板广告 onADOpenOverlay: ");
                }
                @Override
                public void onADCloseOverlay(NativeExpressADView v) {
                    JkLogUtils.d("请求广点通信息流模板广告 onADCloseOverlay: ");
                }
                @Override
                public void onNoAD(AdError adError) {
                    JkLogUtils.d("请求广点通信息流模板广告 失败: code=" + adError.getErrorCode() + ",msg=" + adError.getErrorMsg());
                    XzAdError xzAdError = new XzAdError(XzAdError.XzErrorCode.GDT_SDK_ERROR, "请求失败: [广点通信息流模板广告>广告请求失败" +"codeId:"+ adBean.getCodeId()+",sdkError:" +
                            "code=" + adError.getErrorCode() + ",msg=" + adError.getErrorMsg() + "]");
                    if (callback != null) {
                        adBrige.adError = xzAdError;
                        callback.requestFailed(adBrige);
                    }
                }
            });
            nativeExpressAD.setDownAPPConfirmPolicy(DownAPPConfirmPolicy.Default);
            // One template ad is requested, matching list.get(0) in onADLoaded.
            nativeExpressAD.loadAD(1);
        }
    }

    /**
     * Builds the self-rendered feed view from the layout: it picks media or image, fills the icon
     * and title, binds click targets, and registers listeners. It then chooses between the CTA and
     * download buttons and finally swaps the view into the caller's container.
     */
    private void bindNativeAdData(Activity context, final NativeUnifiedADData adData, final ViewGroup adContainer
            , final AdSourceBean.SourceInfoListBean adBean) {
        // The pattern type is read once here to choose media or image. The checks further down
        // read it again from adData.
        int viewType = adData.getAdPatternType();
        View mView = View.inflate(context, R.layout.xz_ad_feed_native_gdt_layout, null);
        MediaView mMediaView = mView.findViewById(R.id.xz_gdt_media_view);
        ImageView imgAdLargePic = mView.findViewById(R.id.xz_img_ad_large_pic);
        // Pattern type 2 shows the MediaView, which setAdListener binds. Every other type loads
        // getImgUrl into the large image through xUtils.
        if (viewType == 2) {
            mMediaView.setVisibility(View.VISIBLE);
            imgAdLargePic.setVisibility(View.GONE);
        } else {
            x.image().bind(imgAdLargePic, adData.getImgUrl());
            mMediaView.setVisibility(View.GONE);
            imgAdLargePic.setVisibility(View.VISIBLE);
        }
        NativeAdContainer nativeAdContainer = mView.findViewById(R.id.xz_ad_container);
        TextView tvAdTitle = mView.findViewById(R.id.xz_tv_feed_title);
        //AppIcon
        ImageView imgAppIcon = mView.findViewById(R.id.xz_img_app_icon);
        //AppName
        TextView tvAppName = mView.findViewById(R.id.xz_tv_app_name);
        //AdChoices
        ImageView imgAdChoices = mView.findViewById(R.id.xz_img_ad_icon);
        //AdSource
        TextView tvAdSource = mView.findViewById(R.id.xz_tv_ad_source);
        final Button downloadButton = mView.findViewById(R.id.xz_btn_listitem_creative);
        Button callButton = mView.findViewById(R.id.xz_btn_cta);
        // Holds adData's hashCode at bind time, for the status check in onADStatusChanged.
        int key = adData.hashCode();
        String iconUrl = "";
        // With no icon URL, the main image URL is used for the app icon, so the icon slot is not
        // left empty.
        if (TextUtils.isEmpty(adData.getIconUrl())) {
            iconUrl = adData.getImgUrl();
        } else {
            iconUrl = adData.getIconUrl();
        }
        x.image().bind(imgAppIcon,iconUrl);
        //标题
        if (!TextUtils.isEmpty(adData.getTitle())) {
            tvAdTitle.setText(adData.getTitle());
        }
        List<View> clickableViews = new ArrayList<>();
        // The download button goes in customViews, so the SDK treats it separately from ordinary
        // click areas.
        List<View> customViews = new ArrayList<>();
        customViews.add(downloadButton);
        // Only pattern types 1 and 4 get these six views as click areas. For any other type the
        // list stays empty and the SDK gets no ordinary clickable views.
        if (adData.getAdPatternType() == 1 || adData.getAdPatternType() == 4) {
            clickableViews.add(imgAdLargePic);
            clickableViews.add(tvAdTitle);
            clickableViews.add(imgAppIcon);
            clickableViews.add(tvAppName);
            clickableViews.add(imgAdChoices);
            clickableViews.add(tvAdSource);
        }
        // The ad is bound to the NativeAdContainer from the inflated layout, not to the caller's
        // container, with null layout params.
        adData.bindAdToView(context, nativeAdContainer, null, clickableViews, customViews);
        // Event and media listeners are set after the views are bound. They close over the
        // download button and key, so status changes can update it.
        setAdListener(context,adContainer,downloadButton, mMediaView, key, adData, adBean);
        // Sets the download button's first state from the ad. Later status changes repeat this
        // through onADStatusChanged.
        XZUIUtils.updateAdAction(downloadButton, adData);
        List<View> clickViews = new ArrayList<>();
        clickViews.add(callButton);
        adData.bindCTAViews(clickViews);
        String btnCallToText = adData.getCTAText();
        // With CTA text, the CTA button shows and the download button goes INVISIBLE, keeping its
        // space. Without it, the reverse happens. Both buttons stay bound either way.
        if (!TextUtils.isEmpty(btnCallToText)) {
            callButton.setText(btnCallToText);
            callButton.setVisibility(View.VISIBLE);
            downloadButton.setVisibility(View.INVISIBLE);
        } else {
            callButton.setVisibility(View.INVISIBLE);
            downloadButton.setVisibility(View.VISIBLE);
        }
        // With a null container the view is still built and bound to the ad, but never attached.
        if (adContainer != null) {
            adContainer.removeAllViews();
            adContainer.addView(mView);
        }
    }

    /**
     * 原生广告事件与视频监听
     */
    private void setAdListener(final Context activity, final ViewGroup adContainer, final Button downloadButton, final MediaView mediaView, final int key, final NativeUnifiedADData adData, final AdSourceBean.SourceInfoListBean adBean) {
        // Every exposure and click is reported, with no once-only guard. Errors are only reported,
        // because the request has already succeeded by the time this view exists.
        adData.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                JkLogUtils.d("广点通 自渲染信息流 展示爆光 上报");
                XzAdReport.reportEvent(activity, "sdk_feed_native", adBean,0 , "ad_show", "广告展示: ");
            }
            @Override
            public void onADClicked() {
                JkLogUtils.d("广点通 自渲染信息流 点击上报 上报");
                XzAdReport.reportEvent(activity,"sdk_feed_native", adBean,0 , "ad_click", "广告点击: ");
            }
            @Override
            public void onADError(AdError adError) {
                    JkLogUtils.d("请求广点通信息流自渲染广告 onNoAD: code=" + adError.getErrorCode() + ",msg=" + adError.getErrorMsg());
                    XzAdError xzAdError = new XzAdError(XzAdError.XzErrorCode.GDT_SDK_ERROR, "请求失败: [广点通信息流自渲染广告>广告渲染失败" +"codeId:"+ adBean.getCodeId()+",sdkError:" +
                            "code=" + adError.getErrorCode() + ",msg=" + adError.getErrorMsg() + "]");
                // This error report uses the bean's source type and the flag form of reportEvent,
                // not the Context form used above.
                XzAdReport.reportEvent(adBean.getSourceType(), false, adBean,0 , "ad_error", xzAdError.toString());
            }
            @Override
            public void onADStatusChanged() {
                // The download button is updated only while adData's hashCode still equals the key
                // taken at bind time.
                if (key == adData.hashCode()) {
                    XZUIUtils.updateAdAction(downloadButton, adData);
                }
            }
        });
        // Only pattern type 2 binds the MediaView, with null options. onVideoLoaded and
        // onVideoClicked also send ad_show and ad_click, so these events can be reported both here
        // and from the event listener.
        if (adData.getAdPatternType() == 2) {
            adData.bindMediaView(mediaView, null, new NativeADMediaListener() {
                @Override
                public void onVideoInit() {
                }
                @Override
                public void onVideoLoading() {
                }
                @Override
                public void onVideoReady() {
                }
                @Override
                public void onVideoLoaded(int i) {
                    JkLogUtils.d("广点通 自渲染信息流 展示爆光 上报");
                    XzAdReport.reportEvent(activity,"sdk_feed_native", adBean,0 , "ad_show", "广告展示: ");
                }
                @Override
                public void onVideoStart() {
                }
                @Override
                public void onVideoPause() {
                }
                @Override
                public void onVideoResume() {
                }
                @Override
                public void onVideoCompleted() {
                }
                @Override
                public void onVideoError(AdError adError) {
                }
                @Override
                public void onVideoStop() {
                }
                @Override
                public void onVideoClicked() {
                    JkLogUtils.d("广点通 自渲染信息流 点击上报 上报");
                    XzAdReport.reportEvent(activity,"sdk_feed_native", adBean,0 , "ad_click", "广告点击: ");
                }
            });
        }
    }

    @Override
    public void loadInterstitial(AdBrige adBrige, IXzAdRequestCallback callback) {
        if (!isUnionSDKInit(adBrige, callback)) { return ; }
        String sourceType = adBrige.sourceType;
        // Only the "INTERSTITIAL" source type is handled. A slot marked for preload fails at once
        // with an error, and the ad is never requested.
        if (sourceType.equals("INTERSTITIAL")) {
            if (adBrige.adSlot.isPreload()) {
                XzAdError  xzAdError = new XzAdError(XzAdError.XzErrorCode.GDT_SDK_ERROR, "请求失败: [广点通插屏广告>广点通不支持预加载插屏]");
                if (callback != null) {
                    adBrige.adError = xzAdError;
                    callback.requestFailed(adBrige);
                }
            } else {
                loadInterstitialAd(adBrige, callback);
            }
        }
    }
    /**
     * The interstitial from the latest request. A new load destroys and replaces the previous one.
     */
    private UnifiedInterstitialAD mGdtInterstitialAD;
    private  void loadInterstitialAd(AdBrige adBrige, final IXzAdRequestCallback callback) {
        // The earlier interstitial is destroyed before a new one is built, so only one exists at a
        // time.
        if (mGdtInterstitialAD != null) {
            mGdtInterstitialAD.destroy();
            mGdtInterstitialAD = null;
        }
        final Activity activity = (Activity) adBrige.context;
        final AdSourceBean.SourceInfoListBean adBean = adBrige.currentSourceInfoListBean;
        final InterstitialAdListener listener = (InterstitialAdListener) adBrige.listener;
        mGdtInterstitialAD = new UnifiedInterstitialAD(activity, adBean.getCodeId(), new UnifiedInterstitialADListener() {
            boolean hasAdClick = false;
            boolean hasAdShow = false;

            @Override
            public void onADReceive() {
                JkLogUtils.d("请求广点通插屏广告 onADLoaded: ");
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
            @Override
            public void onNoAD(AdError adError) {
                JkLogUtils.d("请求广点通插屏广告 onError: code=" + adError.getErrorCode() + ",msg=" + adError.getErrorMsg());
                XzAdError xzAdError = new XzAdError(XzAdError.XzErrorCode.GDT_SDK_ERROR, "请求失败: [广点通插屏广告>广告请求失败" +"codeId:"+ adBean.getCodeId()+",sdkError:" +
                        "code=" + adError.getErrorCode() + ",msg=" + adError.getErrorMsg() + "]");
                if (callback != null) {
                    adBrige.adError = xzAdError;
                    callback.requestFailed(adBrige);
                }
            }
            @Override
            public void onADOpened() {
            }
            @Override
            public void onADExposure() {
                JkLogUtils.d("请求广点通插屏广告 onExpose: ");
                // Show and click reports are each sent once per interstitial request, while the
                // listener is told about every event.
                if (!hasAdShow) {
                    hasAdShow = true;
                    XzAdReport.reportEvent(activity, "sdk_interstitial", adBean, 0, "ad_show", "广告展示: ");
                }
                if (listener != null) { listener.onAdPresent(); }
            }
            @Override
            public void onADClicked() {
                JkLogUtils.d("请求广点通插屏广告 onClick: ");
                if (!hasAdClick) {
                    hasAdClick = true;
                    XzAdReport.reportEvent(activity, "sdk_interstitial", adBean, 0, "ad_click", "广告点击: ");
                }
                if (listener != null) { listener.onAdClicked(); }
            }
            @Override
            public void onADLeftApplication() {
            }
            @Override
            public void onADClosed() {
                JkLogUtils.d("请求广点通插屏广告 onClose: ");
                if (listener != null) {
                    XzAdCallbackModel callbackModel = new XzAdCallbackModel("tencent", adBean.getAppId(), adBean.getCodeId());
                    listener.onAdClose(callbackModel);
                }
            }
            @Override
            public void onRenderSuccess() {
                JkLogUtils.d("请求广点通插屏广告 onRenderSuccess: ");
                if (mGdtInterstitialAD != null && activity != null && !activity.isFinishing()) {
                    if (mGdtInterstitialAD.isValid()) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mGdtInterstitialAD.show(activity);
                                // Success is reported only after show() is called on the UI
                                // thread.
                                if (callback != null) { callback.requestSuccess(adBrige); }
                            }
                        });
                    } else {
                        // The ad rendered but isValid() returned false, so nothing is shown and
                        // the waterfall moves on.
                        XzAdError xzAdError = new XzAdError(XzAdError.XzErrorCode.GDT_SDK_ERROR, "请求失败: [广点通插屏广告>广告请求成功" +"codeId:"+ adBean.getCodeId()+",sdkError:" +
                                "广告返回为空mGdtInterstitialAD广告状态不管用"+"]");
                        if (callback != null) { adBrige.adError = xzAdError;callback.requestFailed(adBrige);}
                    }
                } else {
                    // Reached when the field is null, the activity is null, or the activity is
                    // finishing.
                    XzAdError xzAdError = new XzAdError(XzAdError.XzErrorCode.GDT_SDK_ERROR, "请求失败: [广点通插屏广告>广告请求成功" +"codeId:"+ adBean.getCodeId()+",sdkError:" +
                            "广告返回为空mGdtInterstitialAD=null"+"]");
                    if (callback != null) {adBrige.adError = xzAdError;callback.requestFailed(adBrige);}
                }
            }
            @Override
            public void onRenderFail() {
                JkLogUtils.d("请求广点通插屏广告 onRenderFail: ");
                XzAdError  xzAdError = new XzAdError(XzAdError.XzErrorCode.GDT_SDK_ERROR, "请求失败: [广点通插屏广告>广告请求失败 onRenderFail:");
                if (callback != null) {
                    adBrige.adError = xzAdError;
                    callback.requestFailed(adBrige);
                }
            }
            @Override
            public void onVideoCached() {
            }
        });
        // Every media callback is empty, so video progress events are received and ignored.
        mGdtInterstitialAD.setMediaListener(new UnifiedInterstitialMediaListener() {
            @Override
            public void onVideoInit() {
            }
            @Override
            public void onVideoLoading() {
            }
            @Override
            public void onVideoReady(long l) {
            }
            @Override
            public void onVideoStart() {
            }
            @Override
            public void onVideoPause() {
            }
            @Override
            public void onVideoComplete() {
            }
            @Override
            public void onVideoError(AdError adError) {
            }
            @Override
            public void onVideoPageOpen() {
            }
            @Override
            public void onVideoPageClose() {
            }
        });
        mGdtInterstitialAD.setVideoPlayPolicy(1);
        // The duration limits are 60 maximum and 6 minimum, in the units the SDK uses for these
        // setters.
        mGdtInterstitialAD.setMaxVideoDuration(60);
        mGdtInterstitialAD.setMinVideoDuration(6);
        // Autoplay is muted while the detail page plays with sound. This is the same option set
        // used for full-screen video.
        VideoOption videoOption =
                new VideoOption.Builder().setAutoPlayMuted(true).setAutoPlayPolicy(1).
                        setDetailPageMuted(false).build();
        mGdtInterstitialAD.setVideoOption(videoOption);
        // Only the load starts here. Rendering, showing and reporting are all driven by the
        // listener callbacks above.
        mGdtInterstitialAD.loadAD();
    }

    /**
     * 预加载激励视频广告
     */

    private Map<String, RewardVideoAD> preloadRewardVideoMap =  new HashMap<>();
    /**
     * Set only by showPreloadVideoAdx and shared by all preloaded ads, so events after a show
     * reach the listener given by the latest show. Before any show it is null, and preload-time
     * events like onVideoCached skip it. The map above holds loaded ads by ad location.
     */
    private VideoAdListener preloadRewardVideoAdListener = null;
    private  void preloadRewardVideo(final AdBrige adBrige, final IXzAdRequestCallback callback) {
        final AdSourceBean.SourceInfoListBean adBean = adBrige.currentSourceInfoListBean;
        final PreloadListener preloadListener = (PreloadListener) adBrige.listener;
        // Only the field is cleared. An ad from an earlier preload stays in the map if it finished
        // loading.
        if (preloadRewardVideo != null) { preloadRewardVideo = null; }
        //本次预加载的广告（preloadRewardVideo 可能已换成之后一次预加载的）
        final RewardVideoAD[] loading = new RewardVideoAD[1];
        // A one-element array is used because a local variable cannot be read inside the anonymous
        // listener built in its own initializer. The array gets the ad as soon as the constructor
        // returns.
        preloadRewardVideo = loading[0] = new RewardVideoAD(adBrige.context, adBean.getCodeId(), new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                JkLogUtils.d("请求广点通预加载激励视频广告 onADLoaded: ");
                if (preloadRewardVideoAdListener != null) { preloadRewardVideoAdListener.onAdLoaded(); }
                if (preloadRewardVideoMap == null) { preloadRewardVideoMap = new HashMap<>(); }
                // The ad is stored by ad location only after it loads, replacing any earlier ad at
                // that location. A failed preload leaves the map as it was.
                preloadRewardVideoMap.put(adBrige.adSlot.getAdlocation(), loading[0]);
                if (callback != null) { callback.requestSuccess(adBrige);}
                // Both the request callback and the preload listener hear of success. No show
                // happens until showPreloadVideoAdx.
                if (preloadListener != null) { preloadListener.preloadSuccess(); }
            }
            @Override
            public void onVideoCached() {
                JkLogUtils.d("请求广点通预加载激励视频广告 onVideoCached: ");
                if (preloadRewardVideoAdListener != null) { preloadRewardVideoAdListener.onAdCached(); }
            }
            @Override
            public void onADShow() {
                JkLogUtils.d("请求广点通预加载激励视频广告 onADShow: ");
            }
            @Override
            public void onADExpose() {
                JkLogUtils.d("请求广点通预加载激励视频广告 onADExpose: ");
                // Show and click reports use the flag form of reportEvent without a Context, and
                // send every time.
                XzAdReport.reportEvent("sdk_rewarded_video", true, adBean, 0, "ad_show", "广告展示: ");
                if (preloadRewardVideoAdListener != null) { preloadRewardVideoAdListener.onAdPresent(); }
            }
            @Override
            public void onReward(Map<String, Object> map) {
                JkLogUtils.d("请求广点通预加载激励视频广告 onReward: ");
                if (preloadRewardVideoAdListener != null) { preloadRewardVideoAdListener.onRewardVerify(); }
            }
            @Override
            public void onADClick() {
                JkLogUtils.d("请求广点通预加载激励视频广告 onADClick: ");
                XzAdReport.reportEvent("sdk_rewarded_video", true, adBean, 0, "ad_click", "广告点击: ");
                if (preloadRewardVideoAdListener != null) { preloadRewardVideoAdListener.onAdClicked(); }
            }
            @Override
            public void onVideoComplete() {
                JkLogUtils.d("请求广点通预加载激励视频广告 onVideoComplete: ");
                if (preloadRewardVideoAdListener != null) { preloadRewardVideoAdListener.onVideoComplete(); }
            }
            @Override
            public void onADClose() {
                JkLogUtils.d("请求广点通预加载激励视频广告 onADClose: ");
                if (preloadRewardVideoAdListener != null) {
                    XzAdCallbackModel callbackModel = new XzAdCallbackModel();
                    // The request id comes from the bean's target map. A missing key gives the
                    // text "null" through String.valueOf.
                    callbackModel.setmRequestId(String.valueOf(adBean.getTarget().get("requestId")));
                    preloadRewardVideoAdListener.onAdClose(callbackModel);
                }
            }
            @Override
            public void onError(AdError adError) {
                // Preload failures reach only the request callback. The preload listener is not
                // told.
                XzAdError  xzAdError = new XzAdError(XzAdError.XzErrorCode.GDT_SDK_ERROR, "请求失败: [广点通激励视频预加载广告>广告请求失败" +"codeId:"+ adBean.getCodeId()+",sdkError:" +
                        "code=" + adError.getErrorCode() + ",msg=" + adError.getErrorMsg() + "]");
                JkLogUtils.d("请求广点通预加载激励视频广告 onError: " + xzAdError.toString());
                if (callback != null) {
                    adBrige.adError = xzAdError;
                    callback.requestFailed(adBrige);
                }
            }
        }, false);
        // The field was just set to this call's ad, so this loads the object stored in loading[0].
        preloadRewardVideo.loadAD();
    }
    private RewardVideoAD preloadRewardVideo = null;
    @Override
    public void showPreloadVideoAdx(final AdBrige adBrige) {
        final Activity activity = (Activity) adBrige.context;
        VideoAdListener videoAdListener = (VideoAdListener) adBrige.listener;
        final AdSourceBean.SourceInfoListBean adBean = adBrige.currentSourceInfoListBean;
        String preloadAdLocation = adBrige.adSlot.getAdlocation();
        preloadRewardVideoAdListener = videoAdListener;
        if (preloadRewardVideoMap.containsKey(preloadAdLocation)) {
            RewardVideoAD rewardVideoAD = preloadRewardVideoMap.get(preloadAdLocation);
            // Only VideoAdValidity.VALID is shown. Any other result goes to the else branch, which
            // puts the validity name in the error.
            if (rewardVideoAD != null && rewardVideoAD.checkValidity() == VideoAdValidity.VALID) {
                try {
                    rewardVideoAD.showAD(activity);
                } catch (Throwable throwable) {
                    if (videoAdListener != null) { videoAdListener.onAdFailed(new XzAdError(XzAdError.XzErrorCode.GDT_SDK_ERROR, "广告错误: [广点通激励视频预加载广告>展示异常" + throwable + "]")); }
                }
                // The entry is removed after the try, so an ad whose showAD threw is also removed
                // and cannot be retried.
                preloadRewardVideoMap.remove(preloadAdLocation);
            } else {
                JkLogUtils.d("显示广点通预加载激励视频广告 失败: 广点通激励视频预加载广告超时");
                XzAdError xzAdError = new XzAdError(XzAdError.XzErrorCode.GDT_SDK_ERROR, "请求失败: [广点通激励视频预加载广告>预加载广告"+rewardVideoAD.checkValidity().name()+"]");
                XzAdReport.reportEvent("sdk_rewarded_video", true, adBean, 0, "ad_error", xzAdError.toString());
                if (videoAdListener != null) { videoAdListener.onAdFailed(xzAdError); }
            }
        } else {
            XzAdError xzAdError = new XzAdError(XzAdError.XzErrorCode.GDT_SDK_ERROR, "请求失败: [广点通激励视频预加载广告>未缓存该广告位 " + preloadAdLocation + "]");
            if (videoAdListener != null) { videoAdListener.onAdFailed(xzAdError); }
        }
    }

    /**
     * The rewarded video from the latest direct, non-preload request.
     */
    private RewardVideoAD mRewardVideoAD = null;
    private  void loadRewardVideo(final AdBrige adBrige, final IXzAdRequestCallback callback) {
        final Activity activity = (Activity) adBrige.context;
        final AdSourceBean.SourceInfoListBean adBean = adBrige.currentSourceInfoListBean;
        final VideoAdListener listener = (VideoAdListener) adBrige.listener;
        //本次请求的广告（mRewardVideoAD 可能已换成之后一次请求的）
        final RewardVideoAD[] loading = new RewardVideoAD[1];
        // As with preloading, loading[0] lets the listener reach this exact ad even after a later
        // call replaces mRewardVideoAD.
        mRewardVideoAD = loading[0] = new RewardVideoAD(activity, adBean.getCodeId()+"", new RewardVideoADListener() {
            boolean hasAdClick = false;
            boolean hasAdShow = false;
            @Override
            public void onADLoad() {
                JkLogUtils.d("请求广点通激励视频广告 onADLoaded: ");
                // Success is reported on load. The ad is shown only when its video is cached.
                if (listener != null) { listener.onAdLoaded();  }
                if (callback != null) { callback.requestSuccess(adBrige); }
            }
            @Override
            public void onVideoCached() {
                JkLogUtils.d("请求广点通激励视频广告 onVideoCached: ");
                if (listener != null) { listener.onAdCached(); }
                // The ad is shown automatically once its video is cached, on the main thread,
                // using loading[0] rather than the field. Exceptions from showAD go to onAdFailed.
                if (loading[0] != null) {
                    DefaultExecutorSupplier.getInstance().forMainThreadTasks().execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                loading[0].showAD(activity);
                            } catch (Throwable t) {
                                if (listener != null) { listener.onAdFailed(new XzAdError(XzAdError.XzErrorCode.GDT_SDK_ERROR, "广告错误: [广点通激励视频广告>展示异常" + t + "]")); }
                            }
                        }
                    });
                }
            }
            @Override
            public void onADShow() {
                JkLogUtils.d("请求广点通激励视频广告 onADShow: ");
            }
            @Override
            public void onADExpose() {
                JkLogUtils.d("请求广点通激励视频广告 onADExpose: ");
                // Show and click reports are sent once each per request. The listener hears every
                // event.
                if (!hasAdShow) {
                    hasAdShow = true;
                    XzAdReport.reportEvent(activity, "sdk_rewarded_video", adBean, 0, "ad_show", "广告展示: ");
                }
                if (listener != null) { listener.onAdPresent(); }
            }
            @Override
            public void onReward(Map<String, Object> map) {
                JkLogUtils.d("请求广点通激励视频广告 onReward: ");
                if (listener != null) { listener.onRewardVerify(); }
            }
            @Override
            public void onADClick() {
                JkLogUtils.d("请求广点通激励视频广告 onADClick: ");
                if (!hasAdClick) {
                    hasAdClick = true;
                    XzAdReport.reportEvent(activity, "sdk_rewarded_video", adBean, 0, "ad_click", "广告点击: ");
                }
                if (listener != null) { listener.onAdClicked();  }
            }
            @Override
            public void onVideoComplete() {
                JkLogUtils.d("请求广点通激励视频广告 onVideoComplete: ");
                if (listener != null) { listener.onVideoComplete(); }
            }
            @Override
            public void onADClose() {
                JkLogUtils.d("请求广点通激励视频广告 onADClose: ");
                if (listener != null) {
                    XzAdCallbackModel callbackModel = new XzAdCallbackModel("tencent", adBean.getAppId(), adBean.getCodeId());
                    listener.onAdClose(callbackModel);
                }
            }
            @Override
            public void onError(AdError adError) {
                // Load errors go to the request callback so the waterfall can move on. The
                // listener gets no onAdFailed here.
                JkLogUtils.d("请求广点通激励视频广告 onError: code="+adError.getErrorCode()+",msg="+adError.getErrorMsg());
                XzAdError  xzAdError = new XzAdError(XzAdError.XzErrorCode.GDT_SDK_ERROR, "请求失败: [广点通激励视频广告>广告请求失败" +"codeId:"+ adBean.getCodeId()+",sdkError:" +
                        "code=" + adError.getErrorCode() + ",msg=" + adError.getErrorMsg() + "]");
                if (callback != null) {
                    adBrige.adError = xzAdError;
                    callback.requestFailed(adBrige);
                }
            }
        }, false);
        mRewardVideoAD.loadAD();
    }

    /**
     * The full-screen video ad from the latest request. It is destroyed before each new load.
     */
    private UnifiedInterstitialAD mFullScreenVideoAd = null;
    private  void loadFullscreenVideo(AdBrige adBrige, final IXzAdRequestCallback callback) {
        if (mFullScreenVideoAd != null) { mFullScreenVideoAd.destroy(); mFullScreenVideoAd = null;}
        final Activity activity = (Activity) adBrige.context;
        final VideoAdListener listener = (VideoAdListener) adBrige.listener;
        final AdSourceBean.SourceInfoListBean adBean = adBrige.currentSourceInfoListBean;
        mFullScreenVideoAd = new UnifiedInterstitialAD(activity, adBean.getCodeId(), new UnifiedInterstitialADListener() {
            boolean hasAdClick = false;
            boolean hasAdShow = false;
            @Override
            public void onADReceive() {
                JkLogUtils.d("请求广点通插屏全屏(全屏视频)广告 onADLoaded: ");
                // On receive, a valid ad is shown at once on the main thread, after onAdLoaded. An
                // invalid ad, or a null field, is reported as a failed request. Success itself
                // waits for onRenderSuccess.
                if (mFullScreenVideoAd != null) {
                    if (mFullScreenVideoAd.isValid()) {
                        DefaultExecutorSupplier.getInstance().forMainThreadTasks().execute(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onAdLoaded();
                                }
                                // The field is read when the Runnable runs, so a later load that
                                // replaced it decides which ad is shown.
                                mFullScreenVideoAd.showFullScreenAD(activity);
                            }
                        });
                    } else {
                        if (callback != null) {
                            XzAdError  xzAdError = new XzAdError(XzAdError.XzErrorCode.GDT_SDK_ERROR, "请求失败: [广点通插屏全屏(全屏视频)广告>广告渲染失败" +"codeId:"+ adBean.getCodeId()+",sdkError:" +
                                    "广告数据已失效"+"]");
                            adBrige.adError = xzAdError;
                            callback.requestFailed(adBrige);
                        }
                    }
                } else {
                    if (callback != null) {
                        XzAdError  xzAdError = new XzAdError(XzAdError.XzErrorCode.GDT_SDK_ERROR, "请求失败: [广点通插屏全屏(全屏视频)广告>广告渲染失败" +"codeId:"+ adBean.getCodeId()+",sdkError:" +
                                "广告对象为空mGdtFullScreenVideoAD"+"]");
                        adBrige.adError = xzAdError;
                        callback.requestFailed(adBrige);
                    }
                }
            }
            @Override
            public void onVideoCached() {
                JkLogUtils.d("请求广点通插屏全屏(全屏视频)广告 onVideoCached: ");
                // Caching only notifies the listener. Showing is already triggered from
                // onADReceive.
                if (listener != null) { listener.onAdCached();  }
            }
            @Override
            public void onNoAD(AdError adError) {
                JkLogUtils.d("请求广点通插屏全屏(全屏视频)广告 onNoAD: code="+adError.getErrorCode()+",msg="+adError.getErrorMsg());
                if (callback != null) {
                    // The error is built and set only when a callback exists. Without one, no-fill
                    // is only logged.
                    XzAdError  xzAdError = new XzAdError(XzAdError.XzErrorCode.GDT_SDK_ERROR, "请求失败: [广点通插屏全屏(全屏视频)广告>广告请求失败" +"codeId:"+ adBean.getCodeId()+",sdkError:" +
                            "code=" + adError.getErrorCode() + ",msg=" + adError.getErrorMsg()+"]");
                    adBrige.adError = xzAdError;
                    callback.requestFailed(adBrige);
                }
            }
            @Override
            public void onADOpened() {
                JkLogUtils.d("请求广点通插屏全屏(全屏视频)广告 onADOpened: ");
            }
            @Override
            public void onADExposure() {
                JkLogUtils.d("请求广点通插屏全屏(全屏视频)广告 onADExposure: ");
                // Show is reported once per request. Clicks notify the listener before the
                // once-only report, the reverse of the order used elsewhere.
                if (!hasAdShow) {
                    hasAdShow = true;
                    XzAdReport.reportEvent(activity, "sdk_full_screen_video", adBean, 0, "ad_show", "广告展示: ");
                }
                if (listener != null) { listener.onAdPresent(); }
            }
            @Override
            public void onADClicked() {
                JkLogUtils.d("请求广点通插屏全屏(全屏视频)广告 onADClicked: ");
                if (listener != null) { listener.onAdClicked();  }
                if (!hasAdClick) {
                    hasAdClick = true;
                    XzAdReport.reportEvent(activity, "sdk_full_screen_video", adBean, 0, "ad_click", "广告点击: ");
                }
            }
            @Override
            public void onADLeftApplication() {
                JkLogUtils.d("请求广点通插屏全屏(全屏视频)广告 onADLeftApplication: ");
            }
            @Override
            public void onADClosed() {
                JkLogUtils.d("请求广点通插屏全屏(全屏视频)广告 onADClosed: ");
                if (listener != null) {
                    XzAdCallbackModel callbackModel = new XzAdCallbackModel("tencent", adBean.getAppId(), adBean.getCodeId());
                    listener.onAdClose(callbackModel);
                }
            }
            @Override
            public void onRenderSuccess() {
                JkLogUtils.d("请求广点通插屏全屏(全屏视频)广告 onRenderSuccess: ");
                // The request counts as successful only after the full-screen ad has rendered.
                if (callback != null) { callback.requestSuccess(adBrige); }
            }
            @Override
            public void onRenderFail() {
                JkLogUtils.d("请求广点通插屏全屏(全屏视频)广告 onRenderFail: ");
                if (callback != null) {
                    XzAdError xzAdError = new XzAdError(XzAdError.XzErrorCode.GDT_SDK_ERROR, "请求失败: [广点通插屏全屏(全屏视频)广告>广告渲染失败" +"codeId:"+ adBean.getCodeId()+",sdkError:" +
                            "渲染失败"+"]");
                    adBrige.adError = xzAdError;
                    callback.requestFailed(adBrige);
                }
            }
        });
        VideoOption videoOption =
                new VideoOption.Builder()
                        .setAutoPlayMuted(true)
                        .setAutoPlayPolicy(1)
                        .setDetailPageMuted(false)
                        .build();
        mFullScreenVideoAd.setVideoOption(videoOption);
        // Full-screen loading uses loadFullScreenAD, and onADReceive calls showFullScreenAD, not
        // the interstitial's loadAD/show pair.
        mFullScreenVideoAd.loadFullScreenAD();
    }

    /**
     * 预加载全屏视频广告
     */
    private  void preloadFullscreenVideo(final AdBrige adBrige, final IXzAdRequestCallback callback) {
        // Preloading full-screen video is refused with an error every time. With a null callback
        // the call has no effect at all.
        if (callback != null) {
            adBrige.adError = new XzAdError(XzAdError.XzErrorCode.GDT_SDK_ERROR, "广点通不支持预加载全屏视频");
            callback.requestFailed(adBrige);
        }
    }

    /**
     * 是否缓存
     */
    @Override
    public boolean isAdCached(AdBrige adBrige) {
        return false;
    }

    @Override
    public void showPreloadInterstitial(AdBrige adBrige) {

    }
}
