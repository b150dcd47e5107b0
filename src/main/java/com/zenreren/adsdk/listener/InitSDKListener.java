/*
 * A single callback for successful SDK setup. It doesn't extend Listener, so it has no failure
 * method.
 */
package com.zenreren.adsdk.listener;

public interface InitSDKListener {

    /**
     * 初始化sdk成功
     */
    void onInitSuccess();
}
