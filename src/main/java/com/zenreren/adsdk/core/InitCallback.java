/*
 * Receives the ad location settings, keyed by location code, together with the built platform app
 * info.
 */
package com.zenreren.adsdk.core;

import com.zenreren.adsdk.core.builder.XzUnionSdkInfo;
import com.zenreren.adsdk.net.response.BaseInfoResponse;

import java.util.HashMap;

public interface InitCallback {

    void initSuccess( HashMap<String,BaseInfoResponse.LocationInfoListBean> locationInfoListBeanMap,XzUnionSdkInfo xzUnionSdkInfo);

}
