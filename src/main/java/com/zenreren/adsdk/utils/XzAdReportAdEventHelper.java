/*
 * Builds an ad-event log record from an ad source's info and SDK-wide settings, turns it into
 * JSON, encrypts it and posts it to the host's report endpoint. The shorter startReportEvent
 * overloads fill in defaults and pass everything to the seven-argument one. That method collects
 * the event fields into a string map, picks which target map to send, builds the model and hands
 * it to startReport. startReport sends nothing when the host URL or app code is empty, and it only
 * logs a failed request.
 */
package com.zenreren.adsdk.utils;

import com.zenreren.adsdk.core.XzAdSdkManager;
import com.zenreren.adsdk.model.XzAdReportAdEventModel;
import com.zenreren.adsdk.net.AdHttpRequest;
import com.zenreren.adsdk.net.callback.XzHttpCallback;
import com.zenreren.adsdk.net.processor.impl.XzHttpProcessor;
import com.zenreren.adsdk.net.response.AdSourceBean;
import com.zenreren.adsdk.utils.crypt.XzCryptAES;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 广告过程日志上报 Helper
 */

public class XzAdReportAdEventHelper {

    private XzAdReportAdEventHelper() {
    }

    /**
     * Created on the first call to get() and reused by every later call.
     */
    private static XzAdReportAdEventHelper instance;

    public static XzAdReportAdEventHelper get() {
        if (instance == null) {
            instance = new XzAdReportAdEventHelper();
        }
        return instance;
    }

    /**
     * Treats the event as not preloaded and passes the call on.
     */
    public void startReportEvent(String action, AdSourceBean.SourceInfoListBean info, long reqTime, String adEvent, String event_msg) {
        startReportEvent(action, false, info, reqTime, adEvent, event_msg);
    }

    public void startReportEvent(String action, boolean isPreload, AdSourceBean.SourceInfoListBean info, long reqTime, String adEvent, String event_msg) {
        // Passes a null target, so the seven-argument overload falls back to the target map of
        // info.
        startReportEvent(action, isPreload, info, null, reqTime, adEvent, event_msg);
    }

    /**
     * Every value in extendParam is a string, so numbers and flags are turned into text before
     * they go into the map.
     */
    public void startReportEvent(String action, boolean isPreload, AdSourceBean.SourceInfoListBean info, Map<String, Object> target, long reqTime, String adEvent, String event_msg) {
        Map<String, String> extendParam = new HashMap<>();
        extendParam.put("event", adEvent);
        extendParam.put("event_msg", event_msg);
        // 透传参数
        if (info != null) {
            // The position id starts as the code id and is replaced by the groMoreRid entry of the
            // target map when that entry is present; for example, a target of {groMoreRid: 123}
            // gives ad_pos_id "123" through string concatenation.
            String posId = info.getCodeId();
            // 处理旧 聚合 方式 adn 配置
            if (info.getTarget() != null && info.getTarget().size() > 0 && info.getTarget().get(XzDataConfig.XZ_AD_EVENT_TARGET_GM_RID) != null)
                posId = info.getTarget().get(XzDataConfig.XZ_AD_EVENT_TARGET_GM_RID) + "";
            extendParam.put("ad_platform", info.getPlatformType());
            extendParam.put("ad_app_id", info.getAppId());
            extendParam.put("ad_pos_id", posId);
            extendParam.put("ad_id", info.getId());
            // 透传参数 bizctxData
            if (info.getTarget() != null && info.getTarget().containsKey("biz_ctxdata")) extendParam.put("biz_ctxdata", (String) info.getTarget().get("biz_ctxdata"));
        }
        // The preload flag is sent as "1" for true and "0" for false.
        extendParam.put("ad_preload", isPreload ? "1" : "0");
        extendParam.put("ad_req_time", reqTime + "");
        // 默认参数
        extendParam.put("app_user_id", XzAdSdkManager.get().getUserId() + "");
        extendParam.put("app_channel", XzAdSdkManager.get().getChannel() + "");
        extendParam.put("app_code", XzAdSdkManager.get().getAppCode() + "");
        // 构建对象
        XzAdReportAdEventModel requestAdModel;
        // A null or empty target argument means the target map of info is used, or a new empty map
        // when info is null; otherwise the given target is sent unchanged.
        if (target == null || target.size() == 0)
            requestAdModel = new XzAdReportAdEventModel.Builder()
                    .setAction(action + "")
                    .setTarget(info == null ? new HashMap<>() : info.getTarget())
                    .setExtendParam(extendParam)
                    .setCommonInfo(XzAdSdkManager.get().getReqCommonInfo())
                    .build();
        else
            requestAdModel = new XzAdReportAdEventModel.Builder()
                    .setAction(action + "")
                    .setTarget(target)
                    .setExtendParam(extendParam)
                    .setCommonInfo(XzAdSdkManager.get().getReqCommonInfo())
                    .build();
        startReport(requestAdModel);
    }

    public void startReport(XzAdReportAdEventModel requestAdModel) {
        WeakHashMap<String, String> headerMap = new WeakHashMap<>();
        headerMap.put("appCode", XzAdSdkManager.get().getAppCode());
        WeakHashMap<String, String> bodyParams = new WeakHashMap<>();
        // The plain JSON is logged before it is encrypted, so the debug log shows the readable
        // payload.
        String pureData = GsonUtils.get().toJson(requestAdModel);
        JkLogUtils.d("日志上报 --> [" + pureData + "]");
        String encodeData = XzCryptAES.encodeData(pureData, "AES_KEY_16_BYTES");
        // The encrypted text is wrapped in an AdHttpRequest and serialized to JSON a second time,
        // and the result becomes the request body.
        bodyParams.put("", GsonUtils.get().toJson(new AdHttpRequest(encodeData)));
        // Both the host URL and the app code must be non-empty, because both go into the request
        // path.
        if (!CommonUtils.isEmpty(XzAdSdkManager.get().getHostUrl()) && !CommonUtils.isEmpty(XzAdSdkManager.get().getAppCode())) {
            // The URL is built by direct concatenation, so the host must end with its own
            // separator; host "h/" and app code "A" give "h/acs/log/A/report".
            XzHttpProcessor.get()
                    .post(XzAdSdkManager.get().getHostUrl() + "acs/log/" + XzAdSdkManager.get().getAppCode() + "/report", headerMap, bodyParams,
                            new XzHttpCallback<String>() {
                                @Override
                                public void onReqSuc(String o) {
                                }

                                @Override
                                public void onReqFail(String s) {
                                    JkLogUtils.d("广告上报失败: " + s);
                                }
                            });
        }
    }
}
