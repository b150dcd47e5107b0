/*
 * Callback that gets the request's AdBrige back on both success and failure.
 */
package com.zenreren.adsdk.callback;

import com.zenreren.adsdk.core.AdBrige;

public interface IXzAdRequestCallback {
    void requestSuccess(AdBrige adBrige);
    void requestFailed(AdBrige adBrige);
}
