// Stand-in for the CSJ / Pangle ad SDK (com.bytedance.sdk.openadsdk), which no registry serves.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {

    public static class Builder {
        /**
         * All setters here ignore their arguments; build gives an empty config.
         */
        public Builder appName(String appName) { return this; }

        public Builder appId(String appId) { return this; }

        public Builder allowShowNotify(boolean allow) { return this; }

        public Builder supportMultiProcess(boolean support) { return this; }

        public Builder useTextureView(boolean use) { return this; }

        public Builder directDownloadNetworkType(int... types) { return this; }

        public Builder debug(boolean debug) { return this; }

        public Builder needClearTaskReset(String... activities) { return this; }

        public TTAdConfig build() { return new TTAdConfig(); }
    }
}
