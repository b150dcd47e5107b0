/*
 * Process-wide ad loader. init records the app identity and starts, or restarts, a remote
 * configuration step through Initializer. When that succeeds it starts each partner ad SDK that
 * has an app id, then runs every load queued while waiting. Each public load call checks the
 * location's stored settings, posts an encrypted request for that location's source list, and
 * walks the list in order. For each source it asks the matching factory core to load it, and moves
 * to the next source only when that one fails. Successful preloads park their AdBrige in a map
 * keyed by location until showPreloadVideoAdx takes it out.
 */
package com.zenreren.adsdk.core;

import android.app.Activity;
import android.app.Application;
import android.provider.Settings;
import android.view.ViewGroup;

import com.zenreren.adsdk.callback.IXzAdRequestCallback;
import com.zenreren.adsdk.callback.IXzSDKInitCallback;
import com.zenreren.adsdk.core.baseinfo.XzBaseInfo;
import com.zenreren.adsdk.core.builder.XzAdSlot;
import com.zenreren.adsdk.core.builder.XzUnionSdkInfo;
import com.zenreren.adsdk.db.AdInfo;
import com.zenreren.adsdk.db.AdRecord;
import com.zenreren.adsdk.db.DatabaseUtils;
import com.zenreren.adsdk.factory.AdFactory;
import com.zenreren.adsdk.listener.CPUAdListener;
import com.zenreren.adsdk.listener.InterstitialAdListener;
import com.zenreren.adsdk.listener.Listener;
import com.zenreren.adsdk.listener.NativeAdListener;
import com.zenreren.adsdk.listener.SplashAdListener;
import com.zenreren.adsdk.listener.VideoAdListener;
import com.zenreren.adsdk.model.AdSettingModel;
import com.zenreren.adsdk.net.AdHttpRequest;
import com.zenreren.adsdk.net.callback.XzHttpCallback;
import com.zenreren.adsdk.net.processor.impl.XzHttpProcessor;
import com.zenreren.adsdk.net.processor.impl.XzXUtilsHttpProcessor;
import com.zenreren.adsdk.net.response.AdSourceBean;
import com.zenreren.adsdk.net.response.AdSourceResponse;
import com.zenreren.adsdk.net.response.BaseInfoResponse;
import com.zenreren.adsdk.utils.CommonUtils;
import com.zenreren.adsdk.utils.Constants;
import com.zenreren.adsdk.utils.GsonUtils;
import com.zenreren.adsdk.utils.JkLogUtils;
import com.zenreren.adsdk.utils.XzSharedPreUtils;
import com.zenreren.adsdk.utils.crypt.XzCryptAES;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 广告 SDK 入口：初始化、按广告位请求广告源并按瀑布流顺序逐个加载
 */
public class XzAdSdkManager {

    /**
     * volatile, so the double-checked creation in get hands other threads a fully built instance.
     */
    private static volatile XzAdSdkManager instance;

    /**
     * Set by init and read by the getters and getReqCommonInfo; these stay null or zero until init
     * runs.
     */
    private Application application;
    private String appCode;
    private String channel;
    private String userId;
    private int appVc;
    private String appVn;
    private long registerTime;
    private String hostUrl;

    /**
     * Records whether Initializer.init has been used; every later init call goes through reInit
     * instead.
     */
    private boolean initStarted = false;
    /**
     * Only the callback stored here may complete initialization; each init call replaces it, so a
     * reply belonging to an older call is ignored.
     */
    private InitCallback currentInitCallback;
    /**
     * Reset to false by every init call, so loads issued during a re-init wait in the queue until
     * the newest init succeeds.
     */
    private volatile boolean initFinished = false;
    //初始化完成前的请求
    private final List<Runnable> pendingLoads = new ArrayList<>();
    //预加载成功的广告位 -> 加载时的 AdBrige（广告工厂与广告源）
    private final Map<String, AdBrige> preloadBrigeMap = new HashMap<>();

    private XzAdSdkManager() {
    }

    public static XzAdSdkManager get() {
        if (instance == null) {
            synchronized (XzAdSdkManager.class) {
                if (instance == null) {
                    instance = new XzAdSdkManager();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化（主线程调用）
     *
     * @param hostUrl 广告接口地址，以 "/" 结尾
     */
    public void init(Application application, String appCode, String channel, String userId, int appVc, String appVn, long registerTime, String hostUrl) {
        this.application = application;
        this.appCode = appCode;
        this.channel = channel;
        this.userId = userId;
        this.appVc = appVc;
        this.appVn = appVn;
        this.registerTime = registerTime;
        this.hostUrl = hostUrl;
        // Installs the HTTP backend that requestAdSource reaches through XzHttpProcessor.get().
        XzHttpProcessor.get().setHttpProcessor(new XzXUtilsHttpProcessor());

        XzBaseInfo baseInfo = new XzBaseInfo.Builder()
                .setChannel(channel)
                .setAppCode(appCode)
                .setUserId(userId)
                .setRegisterTime(registerTime)
                .setLv(Constants.LV)
                .setVc(appVc)
                .setVn(appVn)
                .setAndroidId(Settings.Secure.getString(application.getContentResolver(), Settings.Secure.ANDROID_ID))
                .build();
        // Creating a fresh anonymous callback on each call gives every init its own identity for
        // the check inside initSuccess.
        InitCallback initCallback = new InitCallback() {
            @Override
            public void initSuccess(HashMap<String, BaseInfoResponse.LocationInfoListBean> locationInfoListBeanMap, XzUnionSdkInfo info) {
                //只认最近一次初始化的结果
                if (this == currentInitCallback) onInitSuccess(info);
            }
        };
        currentInitCallback = initCallback;
        initFinished = false;
        // The first call uses Initializer.init; any later call, even one with unchanged
        // parameters, uses reInit.
        if (!initStarted) {
            initStarted = true;
            Initializer.init(application, baseInfo, initCallback);
        } else {
            //再次初始化（换了参数），重新拉取或读取缓存
            Initializer.reInit(application, baseInfo, initCallback);
        }
    }

    /**
     * Runs only for the newest init. It starts the partner SDKs, then sets initFinished before
     * draining the queue, so new loads from then on run directly.
     */
    private void onInitSuccess(XzUnionSdkInfo info) {
        initUnionSDK(AdFactory.FACTORY_CSJ, info.getTTSdkAppId(), info.getTTSdkAppName(), "");
        initUnionSDK(AdFactory.FACTORY_BAIDU, info.getBDSdkAppId(), info.getBDSdkAppName(), "");
        initUnionSDK(AdFactory.FACTORY_GDT, info.getGDTSdkAppId(), info.getGDTSdkAppName(), "");
        initUnionSDK(AdFactory.FACTORY_KS, info.getKSSdkAppId(), info.getKSSdkAppName(), "");
        initUnionSDK(AdFactory.FACTORY_GM, info.getGMAppId(), info.getGMAppName(), "");
        initUnionSDK(AdFactory.FACTORY_TOPON, info.getTopOnAppId(), info.getTopOnAppName(), info.getTopOnAppKey());
        initFinished = true;
        // Copying and then clearing lets the queue be refilled during the loop without disturbing
        // the iteration, and keeps any load from running twice.
        List<Runnable> loads = new ArrayList<>(pendingLoads);
        pendingLoads.clear();
        for (Runnable r : loads) {
            r.run();
        }
    }

    /**
     * Skips a partner whose app id is empty, so only partners configured in the init result are
     * started; failures are logged and not retried.
     */
    private void initUnionSDK(final int factoryType, String appId, String appName, String key) {
        if (CommonUtils.isEmpty(appId)) {
            return;
        }
        AdFactory.assemble(factoryType).initUnionSDK(application, appId, appName, key, new IXzSDKInitCallback() {
            @Override
            public void sdkInitSuccess() {
            }

            @Override
            public void sdkInitFailed(String errorCode, String errorMsg) {
                JkLogUtils.e("联盟SDK初始化失败 " + errorCode + " " + errorMsg);
            }
        });
    }

    /**
     * 广告平台 -> 广告工厂，未知平台返回 -1
     */
    private static int getFactoryType(String platformType) {
        // String.valueOf turns null into "null", which matches no case, so a missing platform
        // yields -1 instead of an exception from switching on null; matching is also case
        // sensitive.
        switch (String.valueOf(platformType)) {
            case "pangle":
                return AdFactory.FACTORY_CSJ;
            case "baidu":
                return AdFactory.FACTORY_BAIDU;
            case "tencent":
                return AdFactory.FACTORY_GDT;
            case "kuaishou":
                return AdFactory.FACTORY_KS;
            case "GroMore":
                return AdFactory.FACTORY_GM;
            case "TopOn":
                return AdFactory.FACTORY_TOPON;
            default:
                return -1;
        }
    }

    /**
     * 开屏广告
     */
    public void loadSplashAd(Activity activity, XzAdSlot adSlot, ViewGroup container, SplashAdListener listener) {
        loadAd(AdBrige.TYPE_SPLASH, activity, adSlot, container, listener);
    }

    /**
     * 激励视频 / 全屏视频（adSlot.isPreload() 时仅预加载，listener 需实现 PreloadListener）
     */
    public void loadVideoAdx(Activity activity, XzAdSlot adSlot, VideoAdListener listener) {
        loadAd(AdBrige.TYPE_VIDEO, activity, adSlot, null, listener);
    }

    /**
     * 展示已预加载的视频
     */
    public void showPreloadVideoAdx(Activity activity, XzAdSlot adSlot, VideoAdListener listener) {
        // remove makes a preload single use: a second show for the same location finds nothing and
        // reports a failure.
        AdBrige adBrige = preloadBrigeMap.remove(adSlot.getAdlocation());
        if (adBrige == null) {
            listener.onAdFailed(new XzAdError(XzAdError.XzErrorCode.XZ_SDK_ERROR, "没有预加载的广告: " + adSlot.getAdlocation()));
            return;
        }
        // The stored bridge is rebound to the showing activity, slot and listener, because the
        // ones captured at preload time belong to the earlier load call.
        adBrige.context = activity;
        adBrige.adSlot = adSlot;
        adBrige.listener = listener;
        // The platform of the source that succeeded picks the factory; unknown platforms never
        // reach a success, so a stored bridge always maps to a real factory type.
        AdFactory.assemble(getFactoryType(adBrige.currentSourceInfoListBean.getPlatformType())).showPreloadVideoAdx(adBrige);
    }

    /**
     * 插屏广告
     */
    public void loadInterstitialAd(Activity activity, XzAdSlot adSlot, InterstitialAdListener listener) {
        loadAd(AdBrige.TYPE_INTERSTITIAL, activity, adSlot, null, listener);
    }

    /**
     * 信息流广告，渲染进 container
     */
    public void loadNativeAdx(Activity activity, XzAdSlot adSlot, ViewGroup container, NativeAdListener listener) {
        loadAd(AdBrige.TYPE_NATIVE, activity, adSlot, container, listener);
    }

    /**
     * 内容联盟（百度 CPU）：adSlot.isCpuFragment() 返回 Fragment，有 container 则渲染进去，否则自渲染数据
     */
    public void loadCPUAdx(Activity activity, XzAdSlot adSlot, ViewGroup container, CPUAdListener listener) {
        loadAd(AdBrige.TYPE_CPU, activity, adSlot, container, listener);
    }

    /**
     * Wraps the check and the request in a Runnable so the same work can run now or later from the
     * init queue; limits are judged when it actually runs, not when it is queued.
     */
    private void loadAd(final int type, final Activity activity, final XzAdSlot adSlot, final ViewGroup container, final Listener listener) {
        Runnable load = new Runnable() {
            @Override
            public void run() {
                XzAdError error = checkAdInfo(adSlot);
                if (error != null) {
                    JkLogUtils.d("广告位不可展示: " + error);
                    listener.onAdFailed(error);
                    return;
                }
                requestAdSource(type, activity, adSlot, container, listener);
            }
        };
        if (initFinished) {
            load.run();
        } else {
            // Queued loads run in order from onInitSuccess; if no init succeeds they never run,
            // and their listeners get no callback from this class.
            pendingLoads.add(load);
        }
    }

    /**
     * 广告位判断：开启；isJudge 时再判断概率、间隔、每小时与每天上限。可展示返回 null
     */
    private XzAdError checkAdInfo(XzAdSlot adSlot) {
        String location = adSlot.getAdlocation();
        // The settings come from the local database for this location; the enable flag is checked
        // for every slot, even when isJudge is false.
        AdInfo adInfo = DatabaseUtils.getEnableAdInfoViaLocationCode(application, location);
        if (!adInfo.isAd_enable()) {
            return new XzAdError(XzAdError.XzErrorCode.XZ_SDK_ERROR, "广告位未开启: " + location);
        }
        if (!adSlot.isJudge()) {
            return null;
        }
        // The rate is passed to CommonUtils.isHit; a miss rejects only this request, and the next
        // call is checked again.
        if (!CommonUtils.isHit(adInfo.getRate())) {
            return new XzAdError(XzAdError.XzErrorCode.XZ_SDK_ERROR, "未命中展示概率: " + location);
        }
        AdRecord record = DatabaseUtils.getAdRecord(application, location);
        // An id of 0 means no record exists yet, so a location that has never been shown passes
        // the interval check and all caps.
        if (record.getId() == 0) {
            return null;
        }
        // The interval is in seconds: with an interval of 30, a show 20,000 ms after the last one
        // is rejected, because 20,000 is less than 30,000.
        if (adInfo.getIntervalTime() > 0 && System.currentTimeMillis() - record.getLastShowTime() < adInfo.getIntervalTime() * 1000L) {
            return new XzAdError(XzAdError.XzErrorCode.XZ_SDK_ERROR, "展示间隔未到: " + location);
        }
        // The hourly count applies only when the stored hour equals the current hour; with a limit
        // of 3 and a count of 5 recorded at hour 9, a request at hour 10 still passes.
        if (adInfo.getShowUpperHourLimit() > 0 && record.getHourOfDay() == CommonUtils.getHourOfDay()
                && record.getHourShowCount() >= adInfo.getShowUpperHourLimit()) {
            return new XzAdError(XzAdError.XzErrorCode.XZ_SDK_ERROR, "超过每小时展示上限: " + location);
        }
        // Any limit of 0 or below switches its check off.
        if (adInfo.getShowUpperDayLimit() > 0 && record.getDayShowCount() >= adInfo.getShowUpperDayLimit()) {
            return new XzAdError(XzAdError.XzErrorCode.XZ_SDK_ERROR, "超过每天展示上限: " + location);
        }
        return null;
    }

    /**
     * 请求广告位的广告源
     */
    private void requestAdSource(final int type, final Activity activity, final XzAdSlot adSlot, final ViewGroup container, final Listener listener) {
        // The request model carries the location, the preload flag, an empty union app id map and
        // the common parameters; it is serialized to JSON and encrypted, then wrapped in
        // AdHttpRequest.
        AdSettingModel adSettingModel = new AdSettingModel();
        adSettingModel.setAdLocationCode(adSlot.getAdlocation());
        adSettingModel.setPreloadAd(adSlot.isPreload());
        adSettingModel.setInitUnionAppIdMap(new HashMap<>());
        adSettingModel.setCommonInfo(getReqCommonInfo());
        WeakHashMap<String, Object> body = new WeakHashMap<>();
        body.put("", GsonUtils.get().toJson(new AdHttpRequest(XzCryptAES.encodeData(GsonUtils.get().toJson(adSettingModel), "YOUR_AES_KEY"))));
        WeakHashMap<String, String> headers = new WeakHashMap<>();
        // The app code is sent in a header as well as in the URL path.
        headers.put(Constants.C_APPCODE, appCode);
        XzHttpProcessor.get().post(hostUrl + "acs/app/" + appCode + "/getAdSource", headers, body, new XzHttpCallback<AdSourceResponse>() {
            @Override
            public void onReqSuc(AdSourceResponse response) {
                AdSourceBean sourceBean = null;
                // Only a resCode of 0 is decrypted and parsed; any other code, a null reply or
                // empty decrypted data leaves sourceBean null.
                if (response != null && response.getResCode() == 0) {
                    String data = XzCryptAES.decodeData(response.getData(), "YOUR_AES_KEY");
                    JkLogUtils.d("getAdSource[" + data + "]");
                    sourceBean = CommonUtils.isEmpty(data) ? null : GsonUtils.get().fromJson(data, AdSourceBean.class);
                }
                // A null bean, a null list and an empty list all end in the same single failure
                // callback.
                if (sourceBean == null || sourceBean.getSourceInfoList() == null || sourceBean.getSourceInfoList().isEmpty()) {
                    listener.onAdFailed(new XzAdError(XzAdError.XzErrorCode.XZ_SDK_ERROR, "广告源为空: " + adSlot.getAdlocation()));
                    return;
                }
                // The waterfall starts at index 0 with no earlier error.
                loadSource(type, activity, adSlot, container, listener, sourceBean, 0, null);
            }

            @Override
            public void onReqFail(String response) {
                // A transport failure reports to the listener without trying any source.
                listener.onAdFailed(new XzAdError(XzAdError.XzErrorCode.XZ_SDK_ERROR, "请求广告源失败: " + response));
            }
        });
    }

    /**
     * 加载第 index 个广告源，失败则下一个，全部失败回调最后一个错误
     */
    private void loadSource(final int type, final Activity activity, final XzAdSlot adSlot, final ViewGroup container, final Listener listener,
                            final AdSourceBean sourceBean, final int index, XzAdError lastError) {
        // Each failure advances the recursion by one source; once index passes the end, the last
        // error is reported. With three failing sources, index 3 reports the error from index 2,
        // and lastError is never null here, because an empty list is rejected earlier.
        List<AdSourceBean.SourceInfoListBean> sources = sourceBean.getSourceInfoList();
        if (index >= sources.size()) {
            listener.onAdFailed(lastError);
            return;
        }
        AdSourceBean.SourceInfoListBean bean = sources.get(index);
        // A new bridge for each source carries everything a factory core needs, including the
        // whole list and this position as orderIndex.
        final AdBrige adBrige = new AdBrige();
        adBrige.context = activity;
        adBrige.type = type;
        adBrige.sourceType = bean.getSourceType();
        adBrige.listener = listener;
        adBrige.adSlot = adSlot;
        adBrige.adContainer = container;
        adBrige.orderIndex = index;
        adBrige.sourceInfoListBeanList = sources;
        adBrige.currentSourceInfoListBean = bean;
        adBrige.target = sourceBean.getTarget();
        final int factoryType = getFactoryType(bean.getPlatformType());
        //每个广告源只往下走一次（工厂的未初始化分支自己也会 orderIndex++）
        IXzAdRequestCallback callback = new IXzAdRequestCallback() {
            // The done flag lets only the first success or failure count, so a core that reports
            // twice cannot advance the waterfall twice or record a show twice.
            private boolean done = false;

            @Override
            public void requestSuccess(AdBrige b) {
                if (done) return;
                done = true;
                // Each success updates the show record that checkAdInfo reads for the interval and
                // the caps, even for a preload that has not been shown yet.
                DatabaseUtils.saveAdRecord(application, adSlot.getAdlocation());
                if (adSlot.isPreload()) {
                    // The map stores the bridge built for this source, not the b passed in; a
                    // later preload for the same location replaces it.
                    preloadBrigeMap.put(adSlot.getAdlocation(), adBrige);
                }
            }

            @Override
            public void requestFailed(AdBrige b) {
                if (done) return;
                done = true;
                JkLogUtils.d("广告源失败[" + index + "]: " + b.adError);
                // b.adError becomes lastError for the next step, so the final failure reports the
                // reason from the most recent source.
                loadSource(type, activity, adSlot, container, listener, sourceBean, index + 1, b.adError);
            }
        };
        // Unknown platforms fail at once through the same callback, so the waterfall moves to the
        // next source without calling any core.
        if (factoryType == -1) {
            adBrige.adError = new XzAdError(XzAdError.XzErrorCode.XZ_SDK_ERROR, "不支持的广告平台: " + bean.getPlatformType());
            callback.requestFailed(adBrige);
            return;
        }
        XzSdkCore core = AdFactory.assemble(factoryType);
        // Each type passed in by the public load methods has a matching case here.
        switch (type) {
            case AdBrige.TYPE_SPLASH:
                core.loadSplashAd(adBrige, callback);
                break;
            case AdBrige.TYPE_VIDEO:
                core.loadVideoAdx(adBrige, callback);
                break;
            case AdBrige.TYPE_NATIVE:
                core.loadNativeAdx(adBrige, callback);
                break;
            case AdBrige.TYPE_CPU:
                core.loadCPUAdx(adBrige, callback);
                break;
            case AdBrige.TYPE_INTERSTITIAL:
                core.loadInterstitial(adBrige, callback);
                break;
        }
    }

    /**
     * Read-only access to the values stored by init.
     */
    public Application getApplication() {
        return application;
    }

    public String getAppCode() {
        return appCode;
    }

    public String getHostUrl() {
        return hostUrl;
    }

    public String getUserId() {
        return userId;
    }

    public String getChannel() {
        return channel;
    }

    public int getAppVc() {
        return appVc;
    }

    public String getAppVn() {
        return appVn;
    }

    public long getRegisterTime() {
        return registerTime;
    }

    /**
     * 请求与上报的公共参数
     */
    public Map<String, Object> getReqCommonInfo() {
        // Builds a new map on each call, so callers may add to it. requestId comes from shared
        // preferences with an empty default, and is empty before init has supplied an application.
        Map<String, Object> info = new HashMap<>();
        info.put(Constants.appCode, appCode);
        info.put(Constants.channel, channel);
        info.put(Constants.userId, userId);
        // vc goes in as an Integer rather than a string, so the JSON output shows it as a number.
        info.put(Constants.vc, appVc);
        info.put(Constants.vn, appVn);
        info.put(Constants.requestId, application == null ? "" : XzSharedPreUtils.getPreferenceString("sp_request_id", ""));
        return info;
    }
}
