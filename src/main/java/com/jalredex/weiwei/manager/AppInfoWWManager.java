/*
 * Reads values from the app's manifest meta-data, such as the channel under UMENG_CHANNEL, and
 * reports login state from the stored preference.
 */
package com.jalredex.weiwei.manager;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.jalredex.weiwei.WWApplication;

public class AppInfoWWManager {

    /**
     * Taken once when the class loads; if the application context is null at that moment,
     * getAppMetaData returns "" on every call.
     */
    private static Context context = WWApplication.getAppContext();


    public static String getChannel() {
        return getAppMetaData("UMENG_CHANNEL");
    }

    public static String getAppMetaData(String key) {
        String channel = "";
        // A null context or an empty key returns "" without querying the PackageManager.
        if (context == null || TextUtils.isEmpty(key)) return channel;
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null && applicationInfo.metaData != null) {
                    // Bundle.getString returns null for an absent key, so callers can receive null
                    // as well as "".
                    channel = applicationInfo.metaData.getString(key);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Log.d("INFO", "渠道号:" + channel);
        return channel;
    }


    public static boolean isLogin() {
        // SP_USER_ISLOGIN defaults to 1, so this returns true until some other value is stored.
        return SharePreWWManager.getIsLogin() == 1;
    }

}
