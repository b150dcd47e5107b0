/*
 * Gson data model for ad source configuration: a list of source entries plus a target map, at the
 * top level and again on each entry. Each entry names platform, code and app identifiers and can
 * carry a BasBean of URLs. Most string getters turn null into a fallback so callers can skip null
 * checks. The size, target and location-code fields have no @SerializedName.
 */
package com.zenreren.adsdk.net.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdSourceBean implements Serializable {

    @SerializedName("sourceInfoList")
    private List<SourceInfoListBean> sourceInfoList;
    @SerializedName("target")
    private Map<String, Object> target;

    public List<SourceInfoListBean> getSourceInfoList() {
        return sourceInfoList;
    }

    public void setSourceInfoList(List<SourceInfoListBean> sourceInfoList) {
        this.sourceInfoList = sourceInfoList;
    }

    /**
     * A missing target yields a new empty HashMap on each call, so puts on the returned map are
     * kept only when the field was already set; use setTarget to store a map.
     */
    public Map<String, Object> getTarget() {
        return target == null ? new HashMap<>() : target;
    }

    public void setTarget(Map<String, Object> target) {
        this.target = target;
    }

    /**
     * One ad source entry. It is Serializable like its parent and BasBean, so the whole list can
     * go through Java serialization as long as the values placed in target are serializable too.
     */
    public static class SourceInfoListBean implements Serializable {

        @SerializedName("id")
        private String id;

        @SerializedName("platformType")
        private String platformType;

        @SerializedName("sourceType")
        private String sourceType;

        @SerializedName("codeId")
        private String codeId;

        @SerializedName("unitId")
        private String unitId;

        @SerializedName("subStyle")
        private String subStyle;

        @SerializedName("appId")
        private String appId;

        @SerializedName("appName")
        private String appName;

        @SerializedName("drawType")
        private String drawType;

        @SerializedName("interstitialType")
        private String interstitialType;

        @SerializedName("customUrl")
        private String customUrl;//自由流量x方对接地址
        /**
         * unlock is a primitive, so a response without this key leaves it false.
         */
        @SerializedName("unlock")
        private boolean unlock;

        /**
         * Gson builds this class through its implicit no-arg constructor, which runs these
         * initializers, so the -1 defaults stay when the JSON has no matching key. Under Gson's
         * default naming, only keys spelled exactly requireAdWidth and requireAdHeight would fill
         * them.
         */
        private int requireAdWidth = -1;
        private int requireAdHeight = -1;

        public int getRequireAdWidth() {
            return requireAdWidth;
        }

        public void setRequireAdWidth(int requireAdWidth) {
            this.requireAdWidth = requireAdWidth;
        }

        public int getRequireAdHeight() {
            return requireAdHeight;
        }

        public void setRequireAdHeight(int requireAdHeight) {
            this.requireAdHeight = requireAdHeight;
        }

        public Map<String, Object> getTarget() {
            return target == null ? new HashMap<>() : target;
        }

        public void setTarget(Map<String, Object> target) {
            this.target = target;
        }

        /**
         * target and adLocationCode are declared after their accessors and have no annotation.
         * Setters or a JSON key identical to the field name fill them.
         */
        private Map<String, Object> target;

        public String getAdLocationCode() {
            return adLocationCode;
        }

        public void setAdLocationCode(String adLocationCode) {
            this.adLocationCode = adLocationCode;
        }

        private String adLocationCode;

        @SerializedName("bas")
        private BasBean bas;

        /**
         * The id falls back to "-1" instead of the empty string the other text getters use, so an
         * entry without an id reads as "-1".
         */
        public String getId() {
            return id == null ? "-1" : id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPlatformType() {
            return platformType == null ? "" : platformType;
        }

        public void setPlatformType(String platformType) {
            this.platformType = platformType;
        }

        public String getSourceType() {
            return sourceType == null ? "" : sourceType;
        }

        public void setSourceType(String sourceType) {
            this.sourceType = sourceType;
        }

        public String getCodeId() {
            return codeId == null ? "" : codeId;
        }

        public void setCodeId(String codeId) {
            this.codeId = codeId;
        }

        public String getUnitId() {
            return unitId == null ? "" : unitId;
        }

        public void setUnitId(String unitId) {
            this.unitId = unitId;
        }

        public String getSubStyle() {
            return subStyle == null ? "" : subStyle;
        }

        public void setSubStyle(String subStyle) {
            this.subStyle = subStyle;
        }

        public String getAppId() {
            return appId == null ? "" : appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getAppName() {
            return appName == null ? "" : appName;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public String getDrawType() {
            return drawType == null ? "" : drawType;
        }

        public void setDrawType(String drawType) {
            this.drawType = drawType;
        }

        public String getInterstitialType() {
            return interstitialType == null ? "" : interstitialType;
        }

        public void setInterstitialType(String interstitialType) {
            this.interstitialType = interstitialType;
        }

        public String getCustomUrl() {
            return customUrl == null ? "" : customUrl;
        }

        public void setCustomUrl(String customUrl) {
            this.customUrl = customUrl;
        }

        public boolean isUnlock() {
            return unlock;
        }

        public void setUnlock(boolean unlock) {
            this.unlock = unlock;
        }

        /**
         * getBas returns null when the response has no bas object, so callers must check it before
         * reading the URLs.
         */
        public BasBean getBas() {
            return bas;
        }

        public void setBas(BasBean bas) {
            this.bas = bas;
        }
    }
}
