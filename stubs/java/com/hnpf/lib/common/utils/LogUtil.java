// Stand-in for the hnpf common library (com.hnpf.lib.common.utils), which no registry serves.
package com.hnpf.lib.common.utils;

import android.util.Log;

public class LogUtil {

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
