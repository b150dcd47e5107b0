// Stand-in for the GDT / Tencent ad SDK (com.qq.e), which no registry serves.
package com.qq.e.ads.cfg;

import android.content.Context;

public class GDTAD {

    public interface InitListener {
        void onSuccess();
    }

    /** 初始化总是成功 */
    public static void initSDK(Context context, String appId, InitListener listener) {
        listener.onSuccess();
    }
}
