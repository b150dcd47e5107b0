// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api), which no registry serves.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.Map;

/** 空白的内容联盟视图 */
public class CpuAdView extends FrameLayout {

    public interface CpuAdViewInternalStatusListener {
        void onAdClick();
        void onContentClick();
        void onLpContentStatus(Map<String, Object> map);
        void onAdImpression(String impressionAdNums);
        void onContentImpression(String impressionContentNums);
        void onExitLp();
        void loadDataError(String msg);
    }

    private String codeId;
    private CpuAdViewInternalStatusListener listener;

    public CpuAdView(Context context) {
        super(context);
    }

    public CpuAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CpuAdView(Context context, String codeId, int channel, CPUWebAdRequestParam param,
                     CpuAdViewInternalStatusListener listener) {
        super(context);
        this.codeId = codeId;
        this.listener = listener;
    }

    /** 加载内容: 内容曝光, 然后广告曝光 */
    public void requestData() {
        // Loads no content and passes empty impression counts, unlike Baidu's view, which fetches
        // and shows its content pages; clicks and exits never fire.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(codeId)) {
                listener.loadDataError("empty code id");
                return;
            }
            listener.onContentImpression("");
            listener.onAdImpression("");
        });
    }
}
