/*
 * Reports whether a third-party SDK started; a failure carries an error code and a message.
 */
package com.zenreren.adsdk.callback;

public interface IXzSDKInitCallback {
    void sdkInitSuccess();
    void sdkInitFailed(String errorCode,String errorMsg);
}
