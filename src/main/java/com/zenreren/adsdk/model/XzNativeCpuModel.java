/*
 * A plain holder for an ad's type, id, app id, code id and target map, passed to one of the
 * CPUAdListener.onAdLoaded overloads. Every getter replaces null: the strings with "" and the
 * target with an empty map.
 */
package com.zenreren.adsdk.model;

import java.util.HashMap;
import java.util.Map;

public class XzNativeCpuModel {

    private String mAdType; // 广告的类型

    private String mAdId;   // 广告id

    private String mAdAppId; // 广告的appId

    private String mAdCodeId; // 广告代码id

    private Map<String, Object> mTarget;


    public XzNativeCpuModel() {
    }


    public XzNativeCpuModel(String mAdType, String mAdId, String mAdAppId, String mAdCodeId, Map<String, Object> mTarget) {
        this.mAdType = mAdType;
        this.mAdId = mAdId;
        this.mAdAppId = mAdAppId;
        this.mAdCodeId = mAdCodeId;
        this.mTarget = mTarget;
    }

    public String getAdId() {
        return mAdId == null ? "" : mAdId;
    }

    public void setAdId(String mAdId) {
        this.mAdId = mAdId;
    }

    public String getAdType() {
        return mAdType == null ? "" : mAdType;
    }

    public void setAdType(String mAdType) {
        this.mAdType = mAdType;
    }

    public String getAdAppId() {
        return mAdAppId == null ? "" : mAdAppId;
    }

    public void setAdAppId(String adAppId) {
        this.mAdAppId = adAppId;
    }

    public String getAdCodeId() {
        return mAdCodeId == null ? "" : mAdCodeId;
    }

    public void setAdCodeId(String adCodeId) {
        this.mAdCodeId = adCodeId;
    }

    /**
     * The empty map is created anew on each call and is not stored, so writing to it changes
     * nothing. A map that has been set is returned as is, so edits to it reach this object.
     */
    public Map<String, Object> getTarget() {
        return mTarget == null ? new HashMap<>() : mTarget;
    }

    public void setTarget(Map<String, Object> target) {
        this.mTarget = target;
    }
}
