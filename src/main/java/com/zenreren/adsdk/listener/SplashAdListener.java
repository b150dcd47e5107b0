/*
 * Splash callbacks: exactly the BaseListener set, with nothing added.
 */
package com.zenreren.adsdk.listener;

public interface SplashAdListener extends BaseListener {
}
