/*
 * Posts a JSON body with an sppid header through OkHttp and waits at most three seconds for the
 * reply, returning the body text or "".
 */
package com.jalredex.weiwei.manager;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/*****
 * 与后台简单请求
 *
 */
public class Request3WWManager {

    /**
     * Synchronized on the instance, so calls on one instance queue up and each can hold the lock
     * for up to 3000 ms.
     */
    public synchronized String postSync(String url, String body, String sppid) {
        // 每次请求各自的结果：超时后晚到的响应不会改写下一次请求的结果
        final String[] rtn = {""};
        CountDownLatch mCountDownLatch = new CountDownLatch(1);
        // The request runs on its own thread while the caller waits on the latch, so a hung
        // connection cannot block the caller past the timeout.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    OkHttpClient okHttpClient = new OkHttpClient();
                    MediaType JSON = MediaType.parse("application/json;charset=utf-8");
                    RequestBody requestBody = RequestBody.create(body, JSON);
                    Request request = new Request.Builder().url(url).addHeader("sppid", sppid)
                            .post(requestBody)
                            .build();
                    Response response = okHttpClient.newCall(request).execute();
                    if (response.isSuccessful()) {
                        // string() reads the whole body and closes the response.
                        rtn[0] = response.body().string();
                    } else {
                        rtn[0] = "";
                        response.close();
                    }
                    // The value is stored before the latch is counted down, so the waiting thread
                    // sees it once await returns.
                    mCountDownLatch.countDown();
                } catch (IOException e) {
                    e.printStackTrace();
                    rtn[0] = "";
                    mCountDownLatch.countDown();
                }
            }
        }).start();
        try {
            // await's result is not checked: on timeout the method returns whatever rtn[0] holds
            // at that moment, normally "".
            mCountDownLatch.await(3000, TimeUnit.MILLISECONDS);
            return rtn[0];
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return rtn[0];
    }

}
