// Stand-in for the shuzilm (数字联盟) device-id SDK (cn.shuzilm.core), which no registry serves.
package cn.shuzilm.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

/**
 * 设备id：本次安装生成一次的随机id，存在自己的 SharedPreferences 中，在主线程回调
 */
public class Main {

    public static void init(Context context, String key) {
    }

    public static void getQueryID(Context context, String appId, String appKey, int type, final Listener listener) {
        SharedPreferences sp = context.getSharedPreferences("shuzilm_stand_in", Context.MODE_PRIVATE);
        String id = sp.getString("query_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("query_id", id).apply();
        }
        final String queryId = id;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.handler(queryId);
            }
        });
    }
}
