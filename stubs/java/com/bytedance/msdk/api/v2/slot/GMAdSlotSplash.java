// Stand-in for the GroMore ad SDK (com.bytedance.msdk), which no registry serves.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotSplash {

    public static class Builder {
        /**
         * Every setter here ignores its argument and build keeps no settings.
         */
        public Builder setImageAdSize(int width, int height) { return this; }

        public Builder setSplashPreLoad(boolean preload) { return this; }

        public Builder setMuted(boolean muted) { return this; }

        public Builder setVolume(float volume) { return this; }

        public Builder setTimeOut(int timeOut) { return this; }

        public Builder setSplashButtonType(int type) { return this; }

        public Builder setDownloadType(int type) { return this; }

        public GMAdSlotSplash build() { return new GMAdSlotSplash(); }
    }
}
