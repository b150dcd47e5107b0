/*
 * Starts the cn.shuzilm SDK with a fixed public key and queries its device ID. A non-empty result
 * goes to SzlmWWCallback.szlmSuc. An empty result or an exception goes to szlmFail.
 */
package com.jalredex.weiwei.manager;

import android.app.Application;

import cn.shuzilm.core.Listener;
import cn.shuzilm.core.Main;

import com.hnpf.lib.common.utils.StringToolsUtils;
import com.jalredex.weiwei.model.callback.SzlmWWCallback;

public class SzlmWWManager {

    public static String TAG = "SzlmManager_";

    public static void initSZLM(Application context, String appId, String appKey) {
        try {
            String publicKey = "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAKwKzhQvmw4uEdiiFAueAVVcfXVckstVR0pHZR9vMiKpaIxCOFWK16EHGC1TTTHHf6IQ2qacgRBfxCntAlJmnTUCAwEAAQ==";
            // Any exception during init is swallowed with no log or callback.
            Main.init(context.getApplicationContext(), "" + publicKey);
        } catch (Exception e) {
        }
    }

    public static void getSZLMDataId(Application context, String appId, String appKey, SzlmWWCallback callback) {
        try {
            // Concatenating with "" turns a null appId or appKey into the text "null" instead of
            // passing null.
            Main.getQueryID(context.getApplicationContext(), "" + appId, "" + appKey, 1, new Listener() {
                @Override
                public void handler(String s) {
                    if (!StringToolsUtils.isEmpty(s)) {
                        if (callback != null) callback.szlmSuc(s);
                    } else {
                        // The empty or null result itself goes to szlmFail, whereas the exception
                        // path passes "".
                        if (callback != null) callback.szlmFail(s);
                    }
                }
            });
        } catch (Exception e) {
            if (callback != null) callback.szlmFail("");
        }
    }

}
