// Stand-in for the GDT / Tencent ad SDK (com.qq.e), which no registry serves.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class NativeUnifiedAD {
    private final String codeId;
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String codeId, NativeADUnifiedListener listener) {
        this.codeId = codeId;
        this.listener = listener;
    }

    public void setDownAPPConfirmPolicy(DownAPPConfirmPolicy policy) {
    }

    /** 加载 count 条自渲染广告 */
    public void loadData(int count) {
        // Returns count empty ads without a network request, unlike the real SDK, which fetches
        // them.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(codeId)) {
                listener.onNoAD(new AdError(4001, "empty code id"));
                return;
            }
            List<NativeUnifiedADData> list = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                list.add(new NativeUnifiedADData());
            }
            listener.onADLoaded(list);
        });
    }
}
