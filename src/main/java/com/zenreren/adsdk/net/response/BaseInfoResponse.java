/*
 * Gson model of a base info reply: a request id, two timing values, app info, and lists of ad
 * locations and platforms, each element parsed into its own nested bean. Unlike the ad source
 * beans, these getters return fields exactly as stored. Absent strings, lists, objects and Integer
 * fields come back null, and absent int fields come back 0. None of these classes implement
 * Serializable.
 */
package com.zenreren.adsdk.net.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BaseInfoResponse {

    @SerializedName("requestId")
    private String requestId;
    /**
     * cacheTime and healthIntervalTime are primitives, so a missing key reads as 0 and cannot be
     * told apart from an explicit 0.
     */
    @SerializedName("cacheTime")
    private int cacheTime;
    @SerializedName("healthIntervalTime")
    private int healthIntervalTime;
    @SerializedName("appInfo")
    private AppInfo appInfo;
    /**
     * Both lists are null, not empty, when the key is absent, so iterate only after a null check.
     */
    @SerializedName("locationInfoList")
    private List<LocationInfoListBean> locationInfoList;
    @SerializedName("platformList")
    private List<PlatformListBean> platformList;

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public int getCacheTime() {
        return cacheTime;
    }

    public void setCacheTime(int cacheTime) {
        this.cacheTime = cacheTime;
    }

    public int getHealthIntervalTime() {
        return healthIntervalTime;
    }

    public void setHealthIntervalTime(int healthIntervalTime) {
        this.healthIntervalTime = healthIntervalTime;
    }

    /**
     * appInfo itself is null when the reply lacks it, so guard getAppInfo() before calling
     * getPlugin().
     */
    public AppInfo getAppInfo() {
        return appInfo;
    }

    public void setAppInfo(AppInfo appInfo) {
        this.appInfo = appInfo;
    }

    public List<LocationInfoListBean> getLocationInfoList() {
        return locationInfoList;
    }

    public void setLocationInfoList(List<LocationInfoListBean> locationInfoList) {
        this.locationInfoList = locationInfoList;
    }

    public List<PlatformListBean> getPlatformList() {
        return platformList;
    }

    public void setPlatformList(List<PlatformListBean> platformList) {
        this.platformList = platformList;
    }

    public static class AppInfo {

        @SerializedName("plugin")
        private String plugin;

        public String getPlugin() {
            return plugin;
        }

        public void setPlugin(String plugin) {
            this.plugin = plugin;
        }
    }

    /**
     * One ad location entry. Every numeric field is a boxed Integer, so a missing key yields null,
     * and auto-unboxing that null into an int throws NullPointerException. Check each value before
     * using it in arithmetic or comparisons.
     */
    public static class LocationInfoListBean {

        @SerializedName("intervalTime")
        private Integer intervalTime;
        @SerializedName("adLocationCode")
        private String adLocationCode;
        @SerializedName("adLocationName")
        private String adLocationName;
        @SerializedName("rate")
        private Integer rate;
        @SerializedName("showUpperHourLimit")
        private Integer showUpperHourLimit;
        @SerializedName("showUpperDayLimit")
        private Integer showUpperDayLimit;
        /**
         * subStyleList may be null as well as empty, depending on whether the key is present.
         */
        @SerializedName("subStyleList")
        private List<String> subStyleList;
        @SerializedName("appCode")
        private String appCode;

        public String getAppCode() {
            return appCode;
        }

        public void setAppCode(String appCode) {
            this.appCode = appCode;
        }

        public String getAdLocationCode() {
            return adLocationCode;
        }

        public void setAdLocationCode(String adLocationCode) {
            this.adLocationCode = adLocationCode;
        }

        public String getAdLocationName() {
            return adLocationName;
        }

        public void setAdLocationName(String adLocationName) {
            this.adLocationName = adLocationName;
        }

        public List<String> getSubStyleList() {
            return subStyleList;
        }

        public void setSubStyleList(List<String> subStyleList) {
            this.subStyleList = subStyleList;
        }

        public Integer getIntervalTime() {
            return intervalTime;
        }

        public void setIntervalTime(Integer intervalTime) {
            this.intervalTime = intervalTime;
        }

        public Integer getRate() {
            return rate;
        }

        public void setRate(Integer rate) {
            this.rate = rate;
        }

        public Integer getShowUpperHourLimit() {
            return showUpperHourLimit;
        }

        public void setShowUpperHourLimit(Integer showUpperHourLimit) {
            this.showUpperHourLimit = showUpperHourLimit;
        }

        public Integer getShowUpperDayLimit() {
            return showUpperDayLimit;
        }

        public void setShowUpperDayLimit(Integer showUpperDayLimit) {
            this.showUpperDayLimit = showUpperDayLimit;
        }

        /**
         * Prints all eight fields on one line, with appCode first although it is declared last.
         * The three plain strings are quoted, the list uses List.toString, and null values appear
         * as the text null.
         */
        @Override
        public String toString() {
            return "LocationInfoListBean{" +
                    "appCode='" + appCode + '\'' +
                    ", adLocationCode='" + adLocationCode + '\'' +
                    ", adLocationName='" + adLocationName + '\'' +
                    ", subStyleList=" + subStyleList +
                    ", intervalTime=" + intervalTime +
                    ", rate=" + rate +
                    ", showUpperHourLimit=" + showUpperHourLimit +
                    ", showUpperDayLimit=" + showUpperDayLimit +
                    '}';
        }
    }

    /**
     * One platform entry: the same platformType, appId and appName keys that SourceInfoListBean
     * carries, plus an appKey. Every getter returns null for a missing key.
     */
    public static class PlatformListBean {

        @SerializedName("appKey")
        private String appKey;
        @SerializedName("platformType")
        private String platformType;
        @SerializedName("appId")
        private String appId;
        @SerializedName("appName")
        private String appName;

        public String getAppKey() {
            return appKey;
        }

        public void setAppKey(String appKey) {
            this.appKey = appKey;
        }

        public String getPlatformType() {
            return platformType;
        }

        public void setPlatformType(String platformType) {
            this.platformType = platformType;
        }

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getAppName() {
            return appName;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

    }
}
