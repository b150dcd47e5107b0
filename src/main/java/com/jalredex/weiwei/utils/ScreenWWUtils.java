/*
 * Static screen helpers for converting dp to pixels by display density and for reading the screen
 * width in pixels.
 */
package com.jalredex.weiwei.utils;

import android.content.Context;

public class ScreenWWUtils {

    /**
     * dp转px
     */
    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 5dp at density 1.5 is 7.5,
        // which gives 8 instead of 7.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 屏幕宽度（px）
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
