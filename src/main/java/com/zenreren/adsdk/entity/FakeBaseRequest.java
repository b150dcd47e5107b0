/*
 * The abstract base for request bodies. Its constructor takes a snapshot of the app identity, the
 * stored token, OS and device details, the channel and a timestamp, so every subclass instance
 * starts filled in. Values are read from XzAdSdkManager, XzSharedPreUtils and android.os.Build at
 * construction time. Later changes to those sources don't reach an existing object, though each
 * setter can overwrite its field.
 */
package com.zenreren.adsdk.entity;

import android.os.Build;

import com.zenreren.adsdk.core.XzAdSdkManager;
import com.zenreren.adsdk.utils.XzSharedPreUtils;

public abstract class FakeBaseRequest {
    private String sysname;
    private String token;
    private int vc;
    private String vn;
    private String os;
    private String osversion;
    private String channel;
    private String acs_channel;
    private String mobilebrand;
    private String mobilemodel;
    private long optime;
    private String equipmentid;


    public FakeBaseRequest() {
        sysname = XzAdSdkManager.get().getAppCode();
        // The token is read from the preference key sp_app_token_key. When nothing is stored, the
        // field is the empty string rather than null.
        token = XzSharedPreUtils.getPreferenceString("sp_app_token_key", "");
        vc = XzAdSdkManager.get().getAppVc();
        vn = XzAdSdkManager.get().getAppVn();
        os = "Android";
        // No separator is added, so a release of 13 gives Android13.
        osversion = os + Build.VERSION.RELEASE;
        channel = XzAdSdkManager.get().getChannel();
        // Both channel fields read the same getChannel() value, so they stay equal unless a setter
        // changes one of them.
        acs_channel = XzAdSdkManager.get().getChannel();
        mobilebrand = Build.BRAND;
        mobilemodel = Build.MODEL;
        // The value is in seconds, not milliseconds: 1700000000123 ms becomes 1700000000 because
        // long division drops the remainder.
        optime = System.currentTimeMillis() / 1000L;
        equipmentid = XzAdSdkManager.get().getUserId();
    }

    public String getSysname() {
        return sysname;
    }

    public void setSysname(String sysname) {
        this.sysname = sysname;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getVc() {
        return vc;
    }

    public void setVc(int vc) {
        this.vc = vc;
    }

    public String getVn() {
        return vn;
    }

    public void setVn(String vn) {
        this.vn = vn;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getOsversion() {
        return osversion;
    }

    public void setOsversion(String osversion) {
        this.osversion = osversion;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getAcs_channel() {
        return acs_channel;
    }

    public void setAcs_channel(String acs_channel) {
        this.acs_channel = acs_channel;
    }

    public String getMobilebrand() {
        return mobilebrand;
    }

    public void setMobilebrand(String mobilebrand) {
        this.mobilebrand = mobilebrand;
    }

    public String getMobilemodel() {
        return mobilemodel;
    }

    public void setMobilemodel(String mobilemodel) {
        this.mobilemodel = mobilemodel;
    }

    public long getOptime() {
        return optime;
    }

    public void setOptime(long optime) {
        this.optime = optime;
    }

    public String getEquipmentid() {
        return equipmentid;
    }

    public void setEquipmentid(String equipmentid) {
        this.equipmentid = equipmentid;
    }
}
