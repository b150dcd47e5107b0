// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api), which no registry serves.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class BaiduNativeManager {

    public interface FeedAdListener {
        void onNoAd(int code, String msg);
        void onNativeLoad(List<NativeResponse> list);
        void onNativeFail(int code, String msg);
        void onVideoDownloadSuccess();
        void onVideoDownloadFailed();
        void onLpClosed();
    }

    private final String codeId;

    public BaiduNativeManager(Context context, String codeId) {
        this.codeId = codeId;
    }

    public void setAppSid(String appSid) {
    }

    /** 加载一条信息流广告 */
    public void loadFeedAd(RequestParameters params, FeedAdListener listener) {
        // Makes no network request and delivers exactly one response, so onNoAd never fires,
        // unlike Baidu, which can return no ads.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(codeId)) {
                listener.onNativeFail(-1, "empty code id");
                return;
            }
            List<NativeResponse> list = new ArrayList<>();
            list.add(new NativeResponse());
            listener.onNativeLoad(list);
        });
    }
}
