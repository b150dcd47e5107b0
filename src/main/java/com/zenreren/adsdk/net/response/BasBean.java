/*
 * Gson model of the image, click and callback URLs attached to an ad source entry through
 * AdSourceBean's bas field. Each getter returns "" for a missing URL, so callers test isEmpty()
 * instead of null.
 */
package com.zenreren.adsdk.net.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BasBean implements Serializable {

    @SerializedName("imgUrl")
    private String imgUrl;

    @SerializedName("clickUrl")
    private String clickUrl;

    @SerializedName("callBackUrl")
    private String callBackUrl;

    public String getImgUrl() {
        return imgUrl == null ? "" : imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getClickUrl() {
        return clickUrl == null ? "" : clickUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public String getCallBackUrl() {
        return callBackUrl == null ? "" : callBackUrl;
    }

    public void setCallBackUrl(String callBackUrl) {
        this.callBackUrl = callBackUrl;
    }

}
