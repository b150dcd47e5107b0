/*
 * RelativeLayout that clips itself and its children to a rounded rectangle with an 8dp radius. It
 * does this by installing an outline provider and turning on outline clipping.
 */
package com.jalredex.weiwei.widget;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.RelativeLayout;

/**
 * 圆角容器（广告内容按圆角裁剪）
 */
public class RoundWWRectLayout extends RelativeLayout {

    public RoundWWRectLayout(Context context) {
        this(context, null);
    }

    public RoundWWRectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        final float radius = 8 * getResources().getDisplayMetrics().density;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Reads the current width and height at call time, so the rounded shape matches
                // the laid-out size.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }
}
