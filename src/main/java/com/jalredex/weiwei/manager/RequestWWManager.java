/*
 * Wraps xUtils asynchronous GET and POST calls behind a shared instance and hands results to a
 * ResponseListener as plain strings. postEventLog builds an EventLogWWRequest and serialises it
 * with fastjson. It then posts the JSON to SharePreWWManager.getHostApi plus /event/log, with no
 * listener.
 */
package com.jalredex.weiwei.manager;

import com.alibaba.fastjson.JSON;
import com.jalredex.weiwei.model.request.EventLogWWRequest;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/*****
 * 网络连接
 *
 */
public class RequestWWManager {

    /**
     * Volatile together with the double-checked lock in getInstance, so only one instance is made
     * and no thread sees it half-built.
     */
    private volatile static RequestWWManager instance;
    /**
     * Public pool of five worker threads, created when the class is first loaded.
     */
    public static final ExecutorService THREAD_POOL = Executors.newFixedThreadPool(5);

    public static RequestWWManager getInstance() {
        if (instance == null) {
            synchronized (RequestWWManager.class) {
                if (instance == null) {
                    instance = new RequestWWManager();
                }
            }
        }
        return instance;
    }

    /*** POST请求 */
    public Callback.Cancelable post(RequestParams params, final ResponseListener listener) {
        // The null checks let callers such as postEventLog post without a listener; the returned
        // Cancelable lets a caller abort the request.
        return x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (listener != null)
                    listener.onSuccess(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (listener != null)
                    listener.onError(ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /*** GET请求 */
    public Callback.Cancelable get(RequestParams params, final ResponseListener listener) {
        return x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Unlike post, get has no null check here, so its listener must be non-null.
                listener.onSuccess(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                listener.onError(ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    /**************
     * 日志上报
     *************************/
    public void postEventLog(String page, String event) {
        EventLogWWRequest logRequest = new EventLogWWRequest();
        logRequest.setPostion("in");
        logRequest.setLogtype("mobile");
        logRequest.setPage(page);
        logRequest.setEvent(event);
        String body = JSON.toJSONString(logRequest);
        // The host is resolved on each call, so a changed host preference applies to the next log.
        RequestParams params = new RequestParams(SharePreWWManager.getHostApi() + "/event/log");
        params.addHeader("sppid", logRequest.decodeSppid());
        params.setBodyContentType("application/json");
        params.setBodyContent(body);
        // With a null listener, both the response and any error are dropped.
        post(params, null);
    }


    /*****
     * 网络回调
     */
    public interface ResponseListener {

        /**
         * Receives the raw response body text.
         */
        void onSuccess(String result);

        /**
         * Receives the exception message, which can be null.
         */
        void onError(String msg);
    }

}
