/*
 * Holds the result of one ad request: a code id, an ad id, an int return type and its message. The
 * string getters return "" in place of null, and rType reads 0 until it is set.
 */
package com.zenreren.adsdk.model;

/**
 * 广告请求上报对象
 */
public class XzAdRequestReportEventModel {

    /**
     * 广告代码id
     */
    private String codeId;

    /**
     * 广告id
     */
    private String adId;


    /**
     * 广告的请求返回值
     */
    private int rType;

    /**
     * 返回值的消息
     */
    private String rMsg;


    public String getAdId() {
        return adId == null ? "" : adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setrType(int rType) {
        this.rType = rType;
    }

    public int getrType() {
        return rType;
    }

    public String getCodeId() {
        return codeId == null ? "" : codeId;
    }

    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }

    public String getrMsg() {
        return rMsg == null ? "" : rMsg;
    }

    public void setrMsg(String rMsg) {
        this.rMsg = rMsg;
    }
}
