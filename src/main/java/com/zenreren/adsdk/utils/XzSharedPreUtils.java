/*
 * Static wrappers that read and write typed values in one private SharedPreferences file, fetched
 * again on each call through the application held by XzAdSdkManager, which must be set before any
 * call. Writes use apply(), so the in-memory value changes at once while saving to disk happens in
 * the background.
 */
package com.zenreren.adsdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenreren.adsdk.core.XzAdSdkManager;

/**
 * desc   : sp工具
 */
public class XzSharedPreUtils {
    private static final String fileName = "xz_ad_sp";

    /**
     * Android caches preferences per file name, so asking for the file on each call still returns
     * the same shared instance.
     */
    private static SharedPreferences getSharedPreferences() {
        return XzAdSdkManager.get().getApplication().getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    /**
     * Removes every key in this file, not just keys defined by the SDK.
     */
    public static void clearPreference() {
        XzSharedPreUtils.getSharedPreferences().edit().clear().apply();
    }

    public static void setPreferenceString(String key, String value) {
        XzSharedPreUtils.getSharedPreferences().edit().putString(key, value).apply();
    }

    /**
     * Returns defValue when the key is absent; reading a key stored as another type throws
     * ClassCastException.
     */
    public static String getPreferenceString(String key, String defValue) {
        return XzSharedPreUtils.getSharedPreferences().getString(key, defValue);
    }

    public static void setPreferenceInteger(String key, int value) {
        XzSharedPreUtils.getSharedPreferences().edit().putInt(key, value).apply();
    }

    public static int getPreferenceInteger(String key, int defValue) {
        return XzSharedPreUtils.getSharedPreferences().getInt(key, defValue);
    }

    public static void setPreferenceLong(String key, long value) {
        XzSharedPreUtils.getSharedPreferences().edit().putLong(key, value).apply();
    }

    /**
     * A long written with setPreferenceLong must also be read back as a long.
     */
    public static long getPreferenceLong(String key, long defValue) {
        return XzSharedPreUtils.getSharedPreferences().getLong(key, defValue);
    }

    public static void setPreferenceBoolean(String key, boolean value) {
        XzSharedPreUtils.getSharedPreferences().edit().putBoolean(key, value).apply();
    }

    public static boolean getPreferenceBoolean(String key, boolean defValue) {
        return XzSharedPreUtils.getSharedPreferences().getBoolean(key, defValue);
    }


}
