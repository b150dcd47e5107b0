/*
 * Receives the raw response text from an IJkHttpCallback caller and hands subclasses a typed
 * result. onReqSuccess parses the body into the subclass's generic type and passes it to onReqSuc,
 * while onReqFailed passes the message straight to onReqFail.
 */
package com.zenreren.adsdk.net.callback;

import com.zenreren.adsdk.utils.GsonUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Describe: Http请求回调抽象类
 */

public abstract class XzHttpCallback<T> implements IJkHttpCallback {

    @Override
    public void onReqSuccess(String result) {
        onReqSuc(parseResult(result, this));
    }

    @Override
    public void onReqFailed(String msg) {
        onReqFail(msg);
    }

    /**
     * 按子类声明的泛型参数解析结果：String 直接返回，其余用 Gson 转换；失败返回 null
     */
    private T parseResult(String json, XzHttpCallback<T> callback) {
        T result = null;
        try {
            // The type is read from the direct superclass, so only a class that itself extends
            // XzHttpCallback<Foo> resolves Foo. With a raw subclass, getGenericSuperclass returns
            // a plain Class, this cast throws ClassCastException, and onReqSuc receives null.
            ParameterizedType pt = (ParameterizedType) callback.getClass().getGenericSuperclass();
            if (pt != null) {
                Type type = pt.getActualTypeArguments()[0];
                if (type == String.class) {
                    return (T) json;
                }
                result = GsonUtils.get().fromJson(json, type);
                return result;
            }
        } catch (Throwable e) {
            // Every failure, including a Gson parse error, ends here, so onReqSuc still runs, with
            // null, rather than onReqFail.
            e.printStackTrace();
        }
        return result;
    }

    /**
     * descriptionHttp请求失败回调
     */
    public abstract void onReqFail(final String response);

    /**
     * descriptionHttp请求成功回调
     */
    public abstract void onReqSuc(final T response);

}
