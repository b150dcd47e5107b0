// Stand-in for the hnpf common library (com.hnpf.lib.common.utils), which no registry serves.
package com.hnpf.lib.common.utils;

public class TimeToolsUtils {

    /** 当前时间, 毫秒 */
    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }
}
