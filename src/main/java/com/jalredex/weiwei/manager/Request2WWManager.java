/*
 * Sends a blocking POST through xUtils and returns the response body as a string.
 */
package com.jalredex.weiwei.manager;

import org.xutils.http.RequestParams;
import org.xutils.x;

/*****
 * 与后台简单请求
 *
 */
public class Request2WWManager {


    public static String postSync(RequestParams params) {
        String rtn = "";
        try {
            // Runs on the calling thread until the reply arrives; any failure is printed and "" is
            // returned.
            rtn = x.http().postSync(params, String.class);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return rtn;
    }

}
