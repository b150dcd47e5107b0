/*
 * Static helpers that read device identifiers and return an empty string instead of null. The two
 * telephony readers also catch any exception, such as a missing permission, and return an empty
 * string in that case too.
 */
package com.jalredex.weiwei.utils;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public class DevicesWWUtils {

    /**
     * IMEI，无权限或取不到时为空串
     */
    public static String getImei(Context context) {
        try {
            String imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Unlike the telephony readers, this method has no try block, so an exception from the
     * settings lookup propagates to the caller.
     */
    public static String getAndroidId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId == null ? "" : androidId;
    }

    /**
     * SIM卡序列号，无权限或无卡时为空串
     */
    public static String getSim(Context context) {
        try {
            String sim = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimSerialNumber();
            return sim == null ? "" : sim;
        } catch (Exception e) {
            return "";
        }
    }
}
