/*
 * Provides one process-wide facade that forwards GET and POST requests to a replaceable
 * IHttpProcessor given through setHttpProcessor. setHttpProcessor must run before any request:
 * with no delegate, get and post return at once and the callback is never called.
 */
package com.zenreren.adsdk.net.processor.impl;

import com.zenreren.adsdk.net.callback.IJkHttpCallback;
import com.zenreren.adsdk.net.processor.IHttpProcessor;

import java.util.WeakHashMap;

/**
 * Describe: Http Processor具体实现类
 */

public class XzHttpProcessor implements IHttpProcessor {

    /**
     * The holder class is loaded only on the first get() call, so the instance is created lazily
     * and the JVM's class initialization creates it exactly once.
     */
    private static class JkHttpProcessorHolder {
        private static XzHttpProcessor holder = new XzHttpProcessor();
    }

    public static XzHttpProcessor get() {
        return JkHttpProcessorHolder.holder;
    }

    //该接口用于实现请求库替换，方便使用不同的请求库
    private IHttpProcessor mHttpProcessor;

    /**
     * Swapping the delegate changes how every later request made through this singleton is sent,
     * whoever makes it.
     */
    public void setHttpProcessor(IHttpProcessor httpProcessor) {
        this.mHttpProcessor = httpProcessor;
    }

    @Override
    public void get(String url, final WeakHashMap<String, String> headers, WeakHashMap<String, Object> params, final IJkHttpCallback callback) {
        if (mHttpProcessor != null) {
            mHttpProcessor.get(url, headers, params, callback);
        }
    }

    @Override
    public void post(String url, final WeakHashMap<String, String> headers, WeakHashMap<String, ?> params, final IJkHttpCallback callback) {
        if (mHttpProcessor != null) {
            mHttpProcessor.post(url, headers, params, callback);
        }
    }

}
