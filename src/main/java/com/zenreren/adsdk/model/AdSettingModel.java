/*
 * Settings for one ad request: the location code, custom info, a preload flag, feed style and
 * size, and a map of union app ids. userId and channel are copied from XzAdSdkManager when the
 * object is created, so later changes there don't reach it. The getters for the location code and
 * the id map never return null, but commonInfo is returned as stored and may be null.
 */
package com.zenreren.adsdk.model;

import com.zenreren.adsdk.core.XzAdSdkManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告设置对象
 */
public class AdSettingModel {

    protected String userId = XzAdSdkManager.get().getUserId();
    protected String channel = XzAdSdkManager.get().getChannel();
    //广告位id
    protected String adLocationCode;
    //自定义属性，加到最后上报事件中
    protected Map<String, Object> commonInfo;
    //预加载广告or展示广告
    private boolean isPreloadAd = false;
    //信息流广告风格
    protected String subStyle = "";
    //模板信息流广告宽高
    protected int adFeedDrawWidth = -1, adFeedDrawHeight = -1;

    /**
     * 是否是预加载广告
     */
    public boolean isPreloadAd() {
        return isPreloadAd;
    }

    /**
     * 设置是否是预加载广告
     */
    public void setPreloadAd(boolean preloadAd) {
        isPreloadAd = preloadAd;
    }

    /**
     * 获取广告位id
     */
    public String getAdLocationCode() {
        // A null code is returned as "", so callers can use the result without checking for null.
        return adLocationCode == null ? "" : adLocationCode;
    }

    /**
     * 设置广告位id
     */
    public void setAdLocationCode(String adLocationCode) {
        this.adLocationCode = adLocationCode;
    }

    /**
     * 获取自定义属性
     */
    public Map<String, Object> getCommonInfo() {
        return commonInfo;
    }

    /**
     * 设置自定义属性
     */
    public void setCommonInfo(Map<String, Object> commonInfo) {
        this.commonInfo = commonInfo;
    }

    /**
     * 获取广告风格
     */
    public String getSubStyle() {
        return subStyle;
    }

    /**
     * 设置广告风格
     */
    public void setSubStyle(String subStyle) {
        this.subStyle = subStyle;
    }

    /**
     * 获取模板信息流广告宽
     */
    public int getAdFeedDrawWidth() {
        // Width and height both start at -1 and keep that value until a setter runs.
        return adFeedDrawWidth;
    }

    /**
     * 设置模板信息流广告宽
     */
    public void setAdFeedDrawWidth(int adFeedDrawWidth) {
        this.adFeedDrawWidth = adFeedDrawWidth;
    }

    /**
     * 获取模板信息流广告高
     */
    public int getAdFeedDrawHeight() {
        return adFeedDrawHeight;
    }

    /**
     * 设置模板信息流广告高
     */
    public void setAdFeedDrawHeight(int adFeedDrawHeight) {
        this.adFeedDrawHeight = adFeedDrawHeight;
    }

    private Map<String, String> inits;

    /**
     * 获取联盟应用初始化appId
     */
    public Map<String, String> getInitUnionAppIdMap() {
        // When the map is unset, each call returns a new empty HashMap that is not stored, so
        // entries put into it are lost.
        return inits == null ? new HashMap<>() : inits;
    }

    /**
     * 设置联盟应用初始化id
     */
    public void setInitUnionAppIdMap(Map<String, String> inits) {
        this.inits = inits;
    }
}
