/*
 * Interstitial callbacks: the same set as BaseListener, with nothing added.
 */
package com.zenreren.adsdk.listener;

public interface InterstitialAdListener extends BaseListener {
}
