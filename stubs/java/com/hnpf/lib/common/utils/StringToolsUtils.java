// Stand-in for the hnpf common library (com.hnpf.lib.common.utils), which no registry serves.
package com.hnpf.lib.common.utils;

public class StringToolsUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
