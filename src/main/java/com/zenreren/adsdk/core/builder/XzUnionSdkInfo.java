/*
 * Holds app IDs and app names for several ad platforms, plus one extra app key read through
 * getTopOnAppKey. Values are gathered in a Builder and copied once by the private constructor. The
 * class has no setters, so a built instance keeps what it was given. Each getter turns a null
 * field into an empty string, so a caller reading an unset entry gets "" rather than null.
 */
package com.zenreren.adsdk.core.builder;

public class XzUnionSdkInfo {
    /**
     * These fields can hold null. Only the getters below replace null with an empty string, so
     * code in this class that reads the fields directly must handle null itself.
     */
    private String mBDSdkAppId;
    private String mBDSdkAppName;
    private String mTTSdkAppId;
    private String mTTSdkAppName;
    private String mGDTSdkAppId;
    private String mGDTSdkAppName;
    private String mKSSdkAppId;
    private String mKSSdkAppName;
    private String mGMAppId;
    private String mGMAppName;
    private String mTopOnAppKey;
    private String mTopOnAppId;
    private String mTopOnAppName;

    /**
     * Copies all thirteen Builder values without validation, so nulls and blank strings pass
     * through unchanged.
     */
    private XzUnionSdkInfo(Builder builder) {
        this.mBDSdkAppId = builder.bdSdkAppId;
        this.mBDSdkAppName = builder.bdSdkAppName;
        this.mTTSdkAppId = builder.ttSdkAppId;
        this.mTTSdkAppName = builder.ttSdkAppName;
        this.mGDTSdkAppId = builder.gdtSdkAppId;
        this.mGDTSdkAppName = builder.gdtSdkAppName;
        this.mKSSdkAppId = builder.ksSdkAppId;
        this.mKSSdkAppName = builder.ksSdkAppName;
        this.mGMAppId = builder.gMAppId;
        this.mGMAppName = builder.gMAppName;
        this.mTopOnAppId = builder.topOnAppId;
        this.mTopOnAppKey = builder.topOnAppKey;
        this.mTopOnAppName=builder.topOnAppName;
    }

    /**
     * Leaves every field null, so every getter on such an instance would return an empty string.
     */
    private XzUnionSdkInfo() {
    }

    /**
     * A value set to "" through the Builder comes back the same way as an unset one, so callers
     * cannot tell the two cases apart.
     */
    public String getTopOnAppKey() {
        return mTopOnAppKey == null ? "" : mTopOnAppKey;
    }

    public String getTopOnAppId() {
        return mTopOnAppId == null ? "" : mTopOnAppId;
    }

    public String getTopOnAppName() {
        return mTopOnAppName == null ? "" : mTopOnAppName;
    }

    public String getBDSdkAppId() {
        return mBDSdkAppId == null ? "" : mBDSdkAppId;
    }

    public String getBDSdkAppName() {
        return mBDSdkAppName == null ? "" : mBDSdkAppName;
    }

    public String getTTSdkAppId() {
        return mTTSdkAppId == null ? "" : mTTSdkAppId;
    }

    public String getTTSdkAppName() {
        return mTTSdkAppName == null ? "" : mTTSdkAppName;
    }

    public String getGDTSdkAppId() {
        return mGDTSdkAppId == null ? "" : mGDTSdkAppId;
    }

    public String getGDTSdkAppName() {
        return mGDTSdkAppName == null ? "" : mGDTSdkAppName;
    }

    public String getKSSdkAppId() {
        return mKSSdkAppId == null ? "" : mKSSdkAppId;
    }

    public String getKSSdkAppName() {
        return mKSSdkAppName == null ? "" : mKSSdkAppName;
    }

    public String getGMAppId() {
        return mGMAppId == null ? "" : mGMAppId;
    }

    public String getGMAppName() {
        return mGMAppName == null ? "" : mGMAppName;
    }

    /**
     * Each setter stores its argument and returns this for chaining, and unset values stay null.
     * build() reads the current values, so one Builder can produce several instances, and later
     * setter calls do not change instances already built.
     */
    public static class Builder {
        private String bdSdkAppId;
        private String bdSdkAppName;
        private String ttSdkAppId;
        private String ttSdkAppName;
        private String gdtSdkAppId;
        private String gdtSdkAppName;
        private String ksSdkAppId;
        private String ksSdkAppName;
        private String gMAppId;
        private String gMAppName;
        private String topOnAppKey;
        private String topOnAppId;
        private String topOnAppName;

        public Builder setTopOnAppKey(String topOnAppKey) {
            this.topOnAppKey = topOnAppKey;
            return this;
        }

        public Builder setTopOnAppId(String topOnAppId) {
            this.topOnAppId = topOnAppId;
            return this;
        }

        public Builder setTopOnAppName(String topOnAppName) {
            this.topOnAppName = topOnAppName;
            return this;
        }

        /**
         * The platform setters take generic appId and appName parameters, so only the method name
         * decides which field is filled.
         */
        public Builder setBDSdkAppId(String appId) {
            this.bdSdkAppId = appId;
            return this;
        }

        public Builder setBDSdkAppName(String appName) {
            this.bdSdkAppName = appName;
            return this;
        }

        public Builder setTTSdkAppId(String appId) {
            this.ttSdkAppId = appId;
            return this;
        }

        public Builder setTTSdkAppName(String appName) {
            this.ttSdkAppName = appName;
            return this;
        }

        public Builder setGDTSdkAppId(String appId) {
            this.gdtSdkAppId = appId;
            return this;
        }

        public Builder setGDTSdkAppName(String appName) {
            this.gdtSdkAppName = appName;
            return this;
        }

        public Builder setKSSdkAppId(String appId) {
            this.ksSdkAppId = appId;
            return this;
        }

        public Builder setKSSdkAppName(String appName) {
            this.ksSdkAppName = appName;
            return this;
        }

        public Builder setGMAppId(String appId) {
            this.gMAppId = appId;
            return this;
        }

        public Builder setGMAppName(String appName) {
            this.gMAppName = appName;
            return this;
        }

        public XzUnionSdkInfo build() {
            return new XzUnionSdkInfo(this);
        }
    }
}
