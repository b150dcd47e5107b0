/*
 * A serializable holder for an ad's type, app id, position id and request id, passed to
 * BaseListener.onAdClose. The three-argument constructor sets every field except the request id,
 * which only setmRequestId sets.
 */
package com.zenreren.adsdk.model;

import java.io.Serializable;

/**
 * 广告回调结果对象依据
 */
public class XzAdCallbackModel implements Serializable {
    /**
     * 广告类型
     */
    private String mAdType;
    /**
     * appId
     */
    private String mAdAppId;
    /**
     * 广告位ID
     */
    private String mAdPosId;
    /**
     * 请求id
     */
    private String mRequestId;

    /**
     * Unlike the other getters, this one returns null rather than "" when no request id has been
     * set.
     */
    public String getmRequestId() {
        return mRequestId;
    }

    public void setmRequestId(String mRequestId) {
        this.mRequestId = mRequestId;
    }

    public XzAdCallbackModel() {
    }

    public XzAdCallbackModel(String mAdType, String mAdAppId, String mAdPosId) {
        this.mAdType = mAdType;
        this.mAdAppId = mAdAppId;
        this.mAdPosId = mAdPosId;
    }

    /**
     * 获取广告类型
     */
    public String getAdType() {
        // Returns "" in place of null. getAdAppId and getAdPosId follow the same rule.
        return mAdType == null ? "" : mAdType;
    }

    /**
     * 设置广告类型
     */
    public void setAdType(String mAdType) {
        this.mAdType = mAdType;
    }

    /**
     * 获取appId
     */
    public String getAdAppId() {
        return mAdAppId == null ? "" : mAdAppId;
    }

    /**
     * 设置appId
     */
    public void setAdAppId(String mAdAppId) {
        this.mAdAppId = mAdAppId;
    }

    /**
     * 获取广告位ID
     */
    public String getAdPosId() {
        return mAdPosId == null ? "" : mAdPosId;
    }

    /**
     * 设置广告位ID
     */
    public void setAdPosId(String mAdPosId) {
        this.mAdPosId = mAdPosId;
    }

    /**
     * Reads the fields directly, so unset values print as null even though the getters return "".
     */
    @Override
    public String toString() {
        return "XzAdCallbackModel{" +
                "mAdType='" + mAdType + '\'' +
                ", mAdAppId='" + mAdAppId + '\'' +
                ", mAdPosId='" + mAdPosId + '\'' +
                ", mRequestId='" + mRequestId + '\'' +
                '}';
    }
}
