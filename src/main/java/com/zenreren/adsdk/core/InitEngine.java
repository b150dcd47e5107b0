/*
 * Loads the SDK's base configuration, meaning ad location settings and platform app credentials.
 * It reads it from the local database while the cached copy is fresh, and otherwise from the
 * server. Both paths fill the static location map and the platform builder, pass them to the
 * InitCallback and set initFinished, which waitForInit polls. The server path encrypts the request
 * and decrypts the reply. It stores cache timing in shared preferences and saves platforms and
 * locations to the database. It falls back to the database on empty data, on any exception and on
 * a failed request.
 */
package com.zenreren.adsdk.core;

import android.app.Application;

import com.google.gson.Gson;
import com.zenreren.adsdk.core.baseinfo.XzBaseInfo;
import com.zenreren.adsdk.core.builder.XzUnionSdkInfo;
import com.zenreren.adsdk.db.AdInfo;
import com.zenreren.adsdk.db.AdPlatform;
import com.zenreren.adsdk.db.DatabaseUtils;
import com.zenreren.adsdk.net.AdHttpRequest;
import com.zenreren.adsdk.net.callback.XzHttpCallback;
import com.zenreren.adsdk.net.processor.impl.XzHttpProcessor;
import com.zenreren.adsdk.net.response.AdSourceResponse;
import com.zenreren.adsdk.net.response.BaseInfoResponse;
import com.zenreren.adsdk.utils.CommonUtils;
import com.zenreren.adsdk.utils.GsonUtils;
import com.zenreren.adsdk.utils.JkLogUtils;
import com.zenreren.adsdk.utils.XzSharedPreUtils;
import com.zenreren.adsdk.utils.crypt.XzCryptAES;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class InitEngine {
    /**
     * Set true when an init path finishes. It is volatile, so the thread polling in waitForInit
     * sees the write even though writers never take initLock.
     */
    private static volatile boolean initFinished = false;
    private static volatile InitEngine instance;

    private InitEngine() {
    }

    public static InitEngine getInstance() {
        if (instance == null) {
            synchronized (InitEngine.class) {
                if (instance == null) {
                    instance = new InitEngine();
                }
            }
        }

        return instance;
    }

    /**
     * Blocks the calling thread until initFinished is true. The timed wait wakes the thread every
     * 50 ms to re-check the flag, so it does not need a notify. Any Throwable, an interrupt
     * included, is swallowed and the wait goes on. If no init path ever finishes, this call never
     * returns.
     */
    public static void waitForInit() {
        if (!initFinished) {
            synchronized (initLock) {
                while (!initFinished) {
                    try {
                        initLock.wait(50L);
                    } catch (Throwable e) {
                    }
                }

            }
        }
    }

    private static final Object initLock = new Object();

    /**
     * Shared by every init call and keyed by ad location code. A later put for the same code
     * replaces the earlier entry, and nothing here removes entries, so locations from an earlier
     * init stay in the map.
     */
    private static HashMap<String, BaseInfoResponse.LocationInfoListBean> locationInfoListBeanMap = new HashMap<>();

    /**
     * Shared builder; each platform case overwrites only that platform's fields, so values from an
     * earlier init stay until replaced, and build() runs again for every callback.
     */
    private static XzUnionSdkInfo.Builder unionSdkInfoBuilder = new XzUnionSdkInfo.Builder();


    /**
     * Rebuilds the configuration from the enabled database rows. Each AdInfo's code, interval, day
     * and hour limits and rate are copied into a new LocationInfoListBean. Each platform key is
     * routed to its builder setters, and unknown keys are skipped. The callback runs before
     * initFinished is set, so waiters resume only after it returns.
     */
    private static void initLocalBaseInfo(Application application, InitCallback callback) {
        Map<String, AdInfo> enableAdInfoMap = DatabaseUtils.getEnableAdInfoMap(application);//仅仅是有效的广告位数据
        Map<String, AdPlatform> adPlatformsEnableMap = DatabaseUtils.getAdPlatformsEnableMap(application);//仅仅是有效的广告平台数据
        //LocationInfoList
        for (AdInfo s : enableAdInfoMap.values()) {
            BaseInfoResponse.LocationInfoListBean locationInfoListBean = new BaseInfoResponse.LocationInfoListBean();
            locationInfoListBean.setAdLocationCode(s.getAdLocationCode());
            locationInfoListBean.setIntervalTime(s.getIntervalTime());
            locationInfoListBean.setShowUpperDayLimit(s.getShowUpperDayLimit());
            locationInfoListBean.setShowUpperHourLimit(s.getShowUpperHourLimit());
            locationInfoListBean.setRate(s.getRate());

            locationInfoListBeanMap.put(s.getAdLocationCode(), locationInfoListBean);
        }

        //PlatformList
        for (String s : adPlatformsEnableMap.keySet()) {
            AdPlatform adPlatform = adPlatformsEnableMap.get(s);
            JkLogUtils.e(adPlatform.toString());
            switch (s) {

                case "pangle":
                    unionSdkInfoBuilder.setTTSdkAppId(adPlatform.getAppId());
                    unionSdkInfoBuilder.setTTSdkAppName(adPlatform.getAppName());

                    break;

                case "baidu":
                    unionSdkInfoBuilder.setBDSdkAppId(adPlatform.getAppId());
                    unionSdkInfoBuilder.setBDSdkAppName(adPlatform.getAppName());

                    break;

                case "tencent":
                    unionSdkInfoBuilder.setGDTSdkAppId(adPlatform.getAppId());
                    unionSdkInfoBuilder.setGDTSdkAppName(adPlatform.getAppName());

                    break;

                case "kuaishou":
                    unionSdkInfoBuilder.setKSSdkAppId(adPlatform.getAppId());
                    unionSdkInfoBuilder.setKSSdkAppName(adPlatform.getAppName());

                    break;

                case "GroMore":
                    unionSdkInfoBuilder.setGMAppId(adPlatform.getAppId());
                    unionSdkInfoBuilder.setGMAppName(adPlatform.getAppName());

                    break;

                // TopOn is the only platform that also sets an app key, in this path and in the
                // server path.
                case "TopOn":
                    unionSdkInfoBuilder.setTopOnAppId(adPlatform.getAppId());
                    unionSdkInfoBuilder.setTopOnAppName(adPlatform.getAppName());
                    unionSdkInfoBuilder.setTopOnAppKey(adPlatform.getAppKey());
                    break;
            }
        }

        if (callback != null) {
            callback.initSuccess(locationInfoListBeanMap,unionSdkInfoBuilder.build());
        }
        initFinished = true;
    }

    /**
     * Synchronized on the class, so concurrent callers make the cache decision and set up the
     * request one at a time. Each branch below invokes a non-null callback once and sets
     * initFinished.
     */
    public static synchronized void init(Application application, XzBaseInfo baseInfo,InitCallback initCallback) {
        //查看数据库中的AdPlatform是否为空，不为空查看数据是否过期，不过期则读取本地缓存，否则请求。
        Map<String, AdPlatform> adPlatformsEnableMap = DatabaseUtils.getAdPlatformsEnableMap(application);

        // Uses the cache only when it has not expired and at least one enabled platform is stored.
        // Missing preferences default to a last update of now and a cache time of 0, and
        // CommonUtils decides whether that pair counts as expired. An empty platform table forces
        // a request either way.
        if (!CommonUtils.isBaseInfoExpiredByMinute(XzSharedPreUtils.getPreferenceLong("sp_baseinfo_last_update_time", System.currentTimeMillis()), XzSharedPreUtils.getPreferenceInteger("sp_baseinfo_cache_time", 0)) && adPlatformsEnableMap.size() != 0) {

            //本地数据
            initLocalBaseInfo(application, initCallback);

        } else {
            //请求接口
            String src = GsonUtils.get().toJson(baseInfo);
            JkLogUtils.e("请求BaseInfo[" + src + "]");
            WeakHashMap<String, Object> body = new WeakHashMap<>();
            // The serialized XzBaseInfo is AES-encrypted with the same key that onReqSuc uses to
            // decrypt the reply.
            AdHttpRequest request = new AdHttpRequest(XzCryptAES.encodeData(src,"YOUR_AES_KEY"));
            // The encrypted request is serialized again and stored under an empty key as the whole
            // post body.
            body.put("", GsonUtils.get().toJson(request));
            WeakHashMap<String, String> headers = new WeakHashMap<>();
            // The header takes the app code from XzAdSdkManager, while the URL path uses the code
            // in baseInfo.
            headers.put("appCode", XzAdSdkManager.get().getAppCode());
            // The host URL is joined directly to acs/app/, so it needs its own trailing slash;
            // with app code A, the path ends acs/app/A/baseInfo.
            String url = XzAdSdkManager.get().getHostUrl() + "acs/app/" + baseInfo.getAppCode() + "/baseInfo";

            XzHttpProcessor.get().post(url, headers, body, new XzHttpCallback<AdSourceResponse>() {

                @Override
                public void onReqSuc(AdSourceResponse adSourceResponse) {
                    // Empty decrypted data, malformed JSON and a null platform or location list
                    // all end in the local fallback, through the empty check or through the catch.
                    try {
                        String sourceJsonData = adSourceResponse.getData();
                        sourceJsonData = XzCryptAES.decodeData(sourceJsonData,"YOUR_AES_KEY");
                        JkLogUtils.e("BaseInfo返回[" + sourceJsonData + "]");
                        if (CommonUtils.isEmpty(sourceJsonData)) {
                            // initLocalBaseInfo already sets initFinished here, so waitForInit
                            // callers may resume before the callback is delivered.
                            initLocalBaseInfo(application, null);//读本地数据，回调由 finally 发出
                        } else {
                            Gson gson = new Gson();

                            BaseInfoResponse baseInfoResponse = gson.fromJson(sourceJsonData, BaseInfoResponse.class);

                            //PlatformList
                            List<BaseInfoResponse.PlatformListBean> platformListBeanList = baseInfoResponse.getPlatformList();
                            //****************存储到数据库************************
                            int cacheTime = baseInfoResponse.getCacheTime();
                            // This cache time and the timestamp below feed the expiry check at the
                            // start of later init calls.
                            XzSharedPreUtils.setPreferenceInteger("sp_baseinfo_cache_time", cacheTime);
                            XzSharedPreUtils.setPreferenceLong("sp_baseinfo_last_update_time", System.currentTimeMillis());
                            XzSharedPreUtils.setPreferenceString("sp_request_id", baseInfoResponse.getRequestId());

                            int interval_time = baseInfoResponse.getHealthIntervalTime();
                            XzSharedPreUtils.setPreferenceInteger("sp_health_interval_time_key", interval_time);


                            // Platforms are saved for later local loads before the builder is
                            // filled from the same list.
                            DatabaseUtils.saveOrUpdateAdPlatforms(application, platformListBeanList);

                            for (BaseInfoResponse.PlatformListBean s : platformListBeanList) {
                                // A switch on a null String throws a NullPointerException, which
                                // the catch turns into the local fallback.
                                switch (s.getPlatformType()) {
                                    case "pangle":
                                        unionSdkInfoBuilder.setTTSdkAppId(s.getAppId());
                                        unionSdkInfoBuilder.setTTSdkAppName(s.getAppName());

                                        break;
                                    case "baidu":
                                        unionSdkInfoBuilder.setBDSdkAppId(s.getAppId());
                                        unionSdkInfoBuilder.setBDSdkAppName(s.getAppName());

                                        break;
                                    case "tencent":
                                        unionSdkInfoBuilder.setGDTSdkAppId(s.getAppId());
                                        unionSdkInfoBuilder.setGDTSdkAppName(s.getAppName());

                                        break;
                                    case "kuaishou":
                                        unionSdkInfoBuilder.setKSSdkAppId(s.getAppId());
                                        unionSdkInfoBuilder.setKSSdkAppName(s.getAppName());

                                        break;
                                    case "GroMore":
                                        unionSdkInfoBuilder.setGMAppId(s.getAppId());
                                        unionSdkInfoBuilder.setGMAppName(s.getAppName());

                                        break;
                                    case "TopOn":
                                        unionSdkInfoBuilder.setTopOnAppId(s.getAppId());
                                        unionSdkInfoBuilder.setTopOnAppKey(s.getAppKey());
                                        unionSdkInfoBuilder.setTopOnAppName(s.getAppName());
                                        break;
                                }
                            }


                            //LocationInfoList
                            List<BaseInfoResponse.LocationInfoListBean> locationInfoListBeanList = baseInfoResponse.getLocationInfoList();

                            // An empty list leaves the shared map and the saved ad infos
                            // unchanged.
                            if (!locationInfoListBeanList.isEmpty()) {
                                for (BaseInfoResponse.LocationInfoListBean s : locationInfoListBeanList) {
                                    // Server beans are stored as they are and replace any entry
                                    // with the same code.
                                    locationInfoListBeanMap.put(s.getAdLocationCode(), s);
                                }

                                DatabaseUtils.saveOrUpdateAdInfos(application, locationInfoListBeanList);
                            }
                        }
                    } catch (Throwable e) {
                        // Reached by any Throwable from decryption, parsing or storage.
                        initLocalBaseInfo(application, null);//读本地数据，回调由 finally 发出
                    } finally {
                        // With a callback, it runs before the flag is set, unless one of the
                        // fallbacks above already set the flag.
                        if(initCallback == null){
                            initFinished = true;
                        }else {
                            initCallback.initSuccess(locationInfoListBeanMap,unionSdkInfoBuilder.build());
                            initFinished = true;
                        }
                    }
                }

                @Override
                public void onReqFail(String result) {
                    // No finally covers this path, so the real callback is passed to the local
                    // load.
                    initLocalBaseInfo(application, initCallback);
                }
            });


        }



    }
}
