// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), which no registry serves.
package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

// 代码位 0 视为空代码位，回调 onError；否则在主线程回调一个广告对象
public class KsLoadManager {

    /**
     * Any posId but 0 gives one blank ad with no request, unlike the real SDK, which fetches ads
     * from its servers.
     */
    private static void post(KsScene scene, Runnable onLoad, Runnable onEmpty) {
        new Handler(Looper.getMainLooper()).post(scene.posId == 0 ? onEmpty : onLoad);
    }

    /**
     * The scene's adNum and width are dropped by its builder, so each load yields exactly one ad.
     */
    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        post(scene, () -> listener.onSplashScreenAdLoad(new KsSplashScreenAd()), () -> listener.onError(40003, "posId is empty"));
    }

    public void loadNativeAd(KsScene scene, NativeAdListener listener) {
        post(scene, () -> listener.onNativeAdLoad(Collections.singletonList(new KsNativeAd())), () -> listener.onError(40003, "posId is empty"));
    }

    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        post(scene, () -> listener.onFeedAdLoad(Collections.singletonList(new KsFeedAd())), () -> listener.onError(40003, "posId is empty"));
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        post(scene, () -> listener.onRewardVideoAdLoad(Collections.singletonList(new KsRewardVideoAd())), () -> listener.onError(40003, "posId is empty"));
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        post(scene, () -> listener.onFullScreenVideoAdLoad(Collections.singletonList(new KsFullScreenVideoAd())), () -> listener.onError(40003, "posId is empty"));
    }

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        post(scene, () -> listener.onInterstitialAdLoad(Collections.singletonList(new KsInterstitialAd())), () -> listener.onError(40003, "posId is empty"));
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd splashScreenAd);
    }

    public interface NativeAdListener {
        void onError(int code, String msg);

        void onNativeAdLoad(List<KsNativeAd> adList);
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> adList);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> adList);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> adList);
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> adList);
    }
}
