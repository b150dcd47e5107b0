/*
 * Phone login body. It adds device details (imei, androidid, networktype, smid, sim, operator),
 * plus mobile and smscode, to the common fields. The caller fills them through setters, and
 * MobileBindWWRequest and MobileCodeWWRequest reuse the whole set.
 */
package com.jalredex.weiwei.model.request.login;

import com.jalredex.weiwei.model.request.CommonWWRequest;

/**
 * 手机号登录 (设备信息 + 手机号 + 验证码)
 */
public class LoginMobileWWRequest extends CommonWWRequest {

    /**
     * The common constructor fills none of these, unlike token and equipmentid, so any setter the
     * caller skips leaves its field null.
     */
    private String imei;
    private String androidid;
    private String networktype;
    private String smid;
    private String sim;
    private String operator;
    private String mobile;
    private String smscode;

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getAndroidid() {
        return androidid;
    }

    public void setAndroidid(String androidid) {
        this.androidid = androidid;
    }

    public String getNetworktype() {
        return networktype;
    }

    public void setNetworktype(String networktype) {
        this.networktype = networktype;
    }

    public String getSmid() {
        return smid;
    }

    public void setSmid(String smid) {
        this.smid = smid;
    }

    public String getSim() {
        return sim;
    }

    public void setSim(String sim) {
        this.sim = sim;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSmscode() {
        return smscode;
    }

    public void setSmscode(String smscode) {
        this.smscode = smscode;
    }
}
