/*
 * Native ad callbacks: the same set as BaseListener, with no extra methods.
 */
package com.zenreren.adsdk.listener;

public interface NativeAdListener extends BaseListener {
}
