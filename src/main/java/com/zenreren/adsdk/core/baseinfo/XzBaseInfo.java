/*
 * Collects the base request data for ad calls: app and user values supplied through a Builder,
 * device values read from android.os.Build, a timestamp taken at construction, and a secret
 * derived from four of these. Callers chain Builder setters and call build(). The private
 * constructor copies those values, reads the Build fields and the clock, and computes the secret
 * last. Every field also has a public setter, so a built instance can be changed afterwards, but
 * no setter recomputes the secret.
 */
package com.zenreren.adsdk.core.baseinfo;

import android.os.Build;

import com.zenreren.adsdk.utils.CommonUtils;

public class XzBaseInfo {
    private long registerTime;
    private String channel;
    private String deVersion;
    private String lv;
    private int adSdk = 238;
    private String appCode;
    /**
     * The Builder does not supply this; the constructor sets it from CommonUtils.getSecret, and
     * only setSecret can replace it later.
     */
    private String secret;
    private String userId;
    private int vc;
    /**
     * Set to System.currentTimeMillis() when build() runs, not when the data is sent, and it is
     * one of the inputs to the secret.
     */
    private long requestTime;
    private String vn;
    private String model;
    private String brand;
    private String androidId;
    private String oaid;

    public long getRegisterTime() {
        return registerTime;
    }

    public String getChannel() {
        return channel;
    }

    public String getDeVersion() {
        return deVersion;
    }

    public String getLv() {
        return lv;
    }

    public String getAppCode() {
        return appCode;
    }

    public String getSecret() {
        return secret;
    }

    public String getUserId() {
        return userId;
    }

    public int getVc() {
        return vc;
    }

    public long getRequestTime() {
        return requestTime;
    }

    public String getVn() {
        return vn;
    }

    public String getModel() {
        return model;
    }

    public String getBrand() {
        return brand;
    }

    public String getAndroidId() {
        return androidId;
    }

    public String getOaid() {
        return oaid;
    }

    public void setRegisterTime(long registerTime) {
        this.registerTime = registerTime;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setDeVersion(String deVersion) {
        this.deVersion = deVersion;
    }

    public void setLv(String lv) {
        this.lv = lv;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }


    public void setSecret(String secret) {
        this.secret = secret;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVc(int vc) {
        this.vc = vc;
    }

    public void setRequestTime(long requestTime) {
        this.requestTime = requestTime;
    }

    public void setVn(String vn) {
        this.vn = vn;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public int getAdSdk() {
        return this.adSdk;
    }

    public void setAdSdk(int adSdk) {
        this.adSdk = adSdk;
    }


    /**
     * Runs once per build() call, so each built instance gets its own requestTime and secret even
     * when it comes from the same Builder.
     */
    private XzBaseInfo(Builder builder) {
        try {
            // Parses a fixed literal, so adSdk becomes 1008 and overrides the 238 initializer; the
            // catch would leave 238 in place only if parsing threw.
            adSdk = Integer.parseInt("1008");
        } catch (Throwable th) {
            // keep the default SDK version code
        }
        this.registerTime = builder.registerTime;
        this.channel = builder.channel;
        // No separator is added, so a release string of "13" becomes "Android13".
        this.deVersion = "Android" + Build.VERSION.RELEASE;
        this.lv = builder.lv;
        this.appCode = builder.appCode;
        this.userId = builder.userId;
        this.vc = builder.vc;
        this.requestTime = System.currentTimeMillis();
        this.vn = builder.vn;
        this.model = Build.MODEL;
        this.brand = Build.BRAND;
        this.androidId = builder.androidId;
        this.oaid = builder.oaid;
        // Must stay after the assignments above because it reads registerTime, userId, appCode and
        // requestTime from the fields; moved earlier it would receive 0 and null. Later calls to
        // setUserId, setAppCode, setRegisterTime or setRequestTime leave this value stale.
        secret = CommonUtils.getSecret(registerTime, userId, appCode, requestTime);
    }

    /**
     * Holds only values the caller supplies. Unset strings stay null and registerTime and vc stay
     * 0, and build copies these defaults unchanged. Device fields and requestTime cannot be set
     * here.
     */
    public static class Builder {
        private String channel;
        private String appCode;
        private String userId;
        private long registerTime;
        private String lv;
        private int vc;
        private String vn;
        private String androidId;
        private String oaid;

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder setAppCode(String appCode) {
            this.appCode = appCode;
            return this;
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setRegisterTime(long registerTime) {
            this.registerTime = registerTime;
            return this;
        }

        public Builder setLv(String lv) {
            this.lv = lv;
            return this;
        }

        public Builder setVc(int vc) {
            this.vc = vc;
            return this;
        }

        public Builder setVn(String vn) {
            this.vn = vn;
            return this;
        }

        public Builder setAndroidId(String androidId) {
            this.androidId = androidId;
            return this;
        }

        public Builder setOaid(String oaid) {
            this.oaid = oaid;
            return this;
        }

        public XzBaseInfo build() {
            return new XzBaseInfo(this);
        }

    }
}
