/*
 * FrameLayout subclass that adds no behaviour, only the two constructors needed to create it in
 * code and from layout XML.
 */
package com.jalredex.weiwei.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 奖励弹窗中的布局容器
 */
public class MoveAroundWWFrameLayout extends FrameLayout {

    public MoveAroundWWFrameLayout(Context context) {
        super(context);
    }

    public MoveAroundWWFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
