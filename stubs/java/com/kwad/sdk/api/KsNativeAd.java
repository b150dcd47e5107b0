// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), which no registry serves.
package com.kwad.sdk.api;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

// 无素材的自渲染广告：非视频、非下载类，文字与图片为空
public class KsNativeAd {

    /**
     * Types are fixed at 0 and text and image getters give null, unlike a real loaded ad.
     */
    public int getMaterialType() {
        return 0;
    }

    public int getInteractionType() {
        return 0;
    }

    public View getVideoView(Context context, KsAdVideoPlayConfig config) {
        return new View(context);
    }

    public List<KsImage> getImageList() {
        return null;
    }

    public String getAdDescription() {
        return null;
    }

    public String getAppIconUrl() {
        return null;
    }

    public String getAppName() {
        return null;
    }

    public String getActionDescription() {
        return null;
    }

    public String getAdSource() {
        return null;
    }

    public void setVideoPlayListener(VideoPlayListener listener) {
    }

    public void setDownloadListener(KsAppDownloadListener listener) {
    }

    // 绑定视图即视为展示
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, AdInteractionListener listener) {
        // Show fires on binding, not on display, and clicks are never reported.
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdShow(this));
    }

    public interface VideoPlayListener {
        void onVideoPlayStart();

        void onVideoPlayError(int what, int extra);

        void onVideoPlayComplete();
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);

        boolean handleDownloadDialog(DialogInterface.OnClickListener listener);

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }
}
