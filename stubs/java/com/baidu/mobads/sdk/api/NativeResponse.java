// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api), which no registry serves.
package com.baidu.mobads.sdk.api;

import android.view.View;

/** 一条单图信息流广告, 没有素材和文案 */
public class NativeResponse {

    /**
     * Fixed values and no-op clicks here; the real SDK reports the loaded ad's data.
     */
    public String getAdMaterialType() {
        return "normal";
    }

    public String getImageUrl() {
        return "";
    }

    public String getDesc() {
        return "";
    }

    public String getAdLogoUrl() {
        return "";
    }

    public String getBaiduLogoUrl() {
        return "";
    }

    public String getBrandName() {
        return "";
    }

    public String getAppVersion() {
        return "";
    }

    public String getPublisher() {
        return "";
    }

    public String getAppPrivacyLink() {
        return "";
    }

    public String getAppPermissionLink() {
        return "";
    }

    public void handleClick(View view, boolean useDownloadFrame) {
    }

    public void unionLogoClick() {
    }
}
