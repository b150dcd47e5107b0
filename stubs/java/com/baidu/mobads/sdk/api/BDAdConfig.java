// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api), which no registry serves.
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class BDAdConfig {

    /** 初始化总是成功 */
    public void init() {
    }

    public static class Builder {
        public Builder setAppName(String appName) { return this; }
        public Builder setAppsid(String appsid) { return this; }
        public Builder setDialogParams(BDDialogParams params) { return this; }
        public Builder setHttps(boolean https) { return this; }
        public BDAdConfig build(Context context) { return new BDAdConfig(); }
    }
}
