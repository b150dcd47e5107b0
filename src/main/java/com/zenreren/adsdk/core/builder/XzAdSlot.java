/*
 * Holds the fixed settings for one ad request slot: a location string, preload and judge flags,
 * width, height, channel, a mute flag, and three settings that the field comments mark as Baidu
 * CPU only. Every field is final and is set once from a Builder through the private constructor.
 * Outside this class, Builder.build() is the only way to create a slot, and a built slot cannot
 * change.
 */
package com.zenreren.adsdk.core.builder;

public class XzAdSlot {
    private final boolean isMuted;//MuteVideo 是否视频静音 默认值:true

    private final String adlocation;
    private final boolean isPreload;//广告预加载
    private final boolean isJudge;//是否过加载判断
    private final int adWidth; //广告宽度
    private final int adHeight; //广告高度
    private final int channelId; //广告渠道
    private final int cpuPageIndex; //仅百度CPU

    private final float fontSize;//仅百度CPU，信息流内容原生模板中标题和内容的字体大小
    private final boolean isCpuFragment; //仅百度CPU

    public boolean isJudge() {
        return isJudge;
    }

    public String getAdlocation() {
        return adlocation;
    }

    public boolean isPreload() {
        return isPreload;
    }

    public int getAdWidth() {
        return adWidth;
    }

    public int getAdHeight() {
        return adHeight;
    }

    public int getChannelId() {
        return channelId;
    }

    public int getCpuPageIndex() {
        return cpuPageIndex;
    }

    public float getFontSize() {
        return fontSize;
    }

    public boolean isCpuFragment() {
        return isCpuFragment;
    }


    /**
     * Copies every Builder field. Values the caller never set keep the Builder defaults: sizes,
     * channelId and cpuPageIndex are 0, fontSize is 0.0, the flags are false and adlocation is
     * null, except isMuted, which is true.
     */
    private XzAdSlot(Builder builder) {
        this.adlocation = builder.adlocation;
        this.isPreload = builder.isPreload;
        this.adWidth = builder.adWidth;
        this.adHeight = builder.adHeight;
        this.channelId = builder.channelId;
        this.cpuPageIndex = builder.cpuPageIndex;
        this.isJudge = builder.isJudge;
        this.isMuted = builder.isMuted;
        this.fontSize = builder.fontSize;
        this.isCpuFragment = builder.isCpuFragment;
    }

    /**
     * Leaves out fontSize and isCpuFragment, so two slots that differ only in those fields print
     * the same text.
     */
    @Override
    public String toString() {
        return "XzAdSlot{" +
                "isMuted=" + isMuted +
                ", adlocation='" + adlocation + '\'' +
                ", isPreload=" + isPreload +
                ", isJudge=" + isJudge +
                ", adWidth=" + adWidth +
                ", adHeight=" + adHeight +
                ", channelId=" + channelId +
                ", cpuPageIndex=" + cpuPageIndex +
                '}';
    }

    /**
     * A mutable staging area in which each setter returns this so calls can be chained. build
     * copies the current values into a new slot, so later setter calls do not affect slots already
     * built.
     */
    public static class Builder {
        private String adlocation;
        private boolean isPreload;
        private boolean isJudge;
        private int adWidth;
        private int adHeight;
        private int channelId; //广告渠道
        private int cpuPageIndex; //仅百度CPU
        private float fontSize;//仅百度CPU，信息流内容原生模板中标题和内容的字体大小
        private boolean isCpuFragment;//仅百度CPU
        private boolean isMuted = true;//MuteVideo 是否视频静音 默认值:true

        public Builder setIsCpuFragment(boolean isCpuFragment) {
            this.isCpuFragment = isCpuFragment;
            return this;

        }

        public Builder setFontSize(float fontSize) {
            this.fontSize = fontSize;
            return this;

        }

        public Builder setIsMuted(boolean isMuted) {
            this.isMuted = isMuted;
            return this;

        }

        /**
         * The setter names do not always match the fields: setJudge fills isJudge, setPreload
         * fills isPreload and setAdLocation fills adlocation.
         */
        public Builder setJudge(boolean isJudge) {
            this.isJudge = isJudge;
            return this;
        }

        public Builder setAdLocation(String adlocation) {
            this.adlocation = adlocation;
            return this;
        }

        public Builder setPreload(boolean isPreload) {
            this.isPreload = isPreload;
            return this;
        }

        public Builder setAdWidth(int adWidth) {
            this.adWidth = adWidth;
            return this;
        }

        public Builder setAdHeight(int adHeight) {
            this.adHeight = adHeight;
            return this;
        }

        public Builder setChannelId(int channelId) {
            this.channelId = channelId;
            return this;
        }


        public Builder setCpuPageIndex(int cpuPageIndex) {
            this.cpuPageIndex = cpuPageIndex;
            return this;
        }

        public XzAdSlot build() {
            return new XzAdSlot(this);
        }

    }

}
