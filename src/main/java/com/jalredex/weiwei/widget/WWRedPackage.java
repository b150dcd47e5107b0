/*
 * TextView with centred text; setTipContent only forwards to setText, so the view keeps every
 * TextView attribute set from its layout.
 */
package com.jalredex.weiwei.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 首页悬浮红包气泡（浮动动画由页面设置）
 */
public class WWRedPackage extends TextView {

    public WWRedPackage(Context context) {
        this(context, null);
    }

    public WWRedPackage(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setTipContent(String tip) {
        setText(tip);
    }
}
