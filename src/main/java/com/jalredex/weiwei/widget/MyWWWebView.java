/*
 * WebView subclass with no behaviour beyond the constructors for code and XML creation.
 */
package com.jalredex.weiwei.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 协议弹窗中的WebView
 */
public class MyWWWebView extends WebView {

    public MyWWWebView(Context context) {
        super(context);
    }

    public MyWWWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
