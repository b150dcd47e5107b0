/*
 * Provides one recorder that implements every ad listener interface and the factory request
 * callback, so any load, show or preload call in the tests can take the same object. Each callback
 * appends a fixed tag to events. Failures also keep the error, a close keeps its callback model,
 * and a content load keeps the loaded object. Tests idle until ended() or some tag appears, then
 * assert on the order and count of tags.
 */
package com.zenreren.adsdk;

import com.zenreren.adsdk.callback.IXzAdRequestCallback;
import com.zenreren.adsdk.core.AdBrige;
import com.zenreren.adsdk.core.XzAdError;
import com.zenreren.adsdk.listener.CPUAdListener;
import com.zenreren.adsdk.listener.InterstitialAdListener;
import com.zenreren.adsdk.listener.NativeAdListener;
import com.zenreren.adsdk.listener.PreloadListener;
import com.zenreren.adsdk.listener.SplashAdListener;
import com.zenreren.adsdk.listener.VideoAdListener;
import com.zenreren.adsdk.model.XzAdCallbackModel;
import com.zenreren.adsdk.model.XzNativeCpuModel;

import java.util.ArrayList;
import java.util.List;

/** Records the SDK's callbacks in order ("loaded", "present", "reward", "close", "failed", ...), and a factory's request results. */
class RecordingListener implements SplashAdListener, NativeAdListener, VideoAdListener, InterstitialAdListener, CPUAdListener<Object>,
        PreloadListener, IXzAdRequestCallback {
    /**
     * Tags are kept in arrival order and repeats are not merged, so tests can check order with
     * indexOf and counts with Collections.frequency.
     */
    final List<String> events = new ArrayList<>();
    /**
     * Set by onAdFailed and by requestFailed, and a later failure overwrites an earlier one. A
     * null value means no failure was reported, which XzAdRulesTest.load turns into "close".
     */
    XzAdError error;
    XzAdCallbackModel closed;
    Object content;

    /**
     * Only "close" and "failed" end a load. The request callbacks do not count, so tests of
     * requestSuccess or requestFailed wait for a non-empty list instead.
     */
    boolean ended() {
        return events.contains("close") || events.contains("failed");
    }

    @Override public void onAdFailed(XzAdError e) { error = e; events.add("failed"); }
    @Override public void onAdClose(XzAdCallbackModel m) { closed = m; events.add("close"); }
    @Override public void onAdLoaded() { events.add("loaded"); }
    @Override public void onAdPresent() { events.add("present"); }
    @Override public void onAdClicked() { events.add("clicked"); }
    @Override public void onAdSkip() { events.add("skip"); }
    @Override public void onAdCached() { events.add("cached"); }
    @Override public void onVideoComplete() { events.add("complete"); }
    @Override public void onRewardVerify() { events.add("reward"); }
    /**
     * This overload comes from CPUAdListener<Object>. It is kept apart from the no-argument
     * onAdLoaded and the XzNativeCpuModel overload by its own tag, "content".
     */
    @Override public void onAdLoaded(Object o) { content = o; events.add("content"); }
    @Override public void onAdLoaded(XzNativeCpuModel m) { events.add("cpuModel"); }
    @Override public void preloadSuccess() { events.add("preloaded"); }
    @Override public void requestSuccess(AdBrige b) { events.add("requestSuccess"); }
    /**
     * The error is taken from the bridge, so the `error` field holds the factory's error code
     * whichever callback reported the failure.
     */
    @Override public void requestFailed(AdBrige b) { error = b.adError; events.add("requestFailed"); }
}
