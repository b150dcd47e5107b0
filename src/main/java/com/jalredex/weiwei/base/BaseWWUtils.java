/*
 * Tells whether the calling process is the app's main process.
 */
package com.jalredex.weiwei.base;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

public class BaseWWUtils {

    /**
     * 是否主进程
     */
    public static boolean isMainProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null || am.getRunningAppProcesses() == null) return false;
        // Finds this process's entry by pid and compares its name with the package name, so a
        // separately named process gives false. A null service or list, or no matching entry, also
        // gives false.
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == Process.myPid()) {
                return context.getPackageName().equals(info.processName);
            }
        }
        return false;
    }
}
