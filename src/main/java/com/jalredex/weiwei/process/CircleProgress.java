/*
 * Custom view that draws a grey full ring, an orange arc over it sized by the step value against a
 * fixed goal, and the value as centred text. setValue stores the number, updates the accessibility
 * description and requests a redraw; onDraw rebuilds the geometry from the current size each time.
 */
package com.jalredex.weiwei.process;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 首页步数圆环：外圈为今日步数占目标步数的进度，中间为步数
 */
public class CircleProgress extends View {

    // 目标步数
    private static final long MAX_VALUE = 10000;
    /**
     * The paints and the oval are created once and reused on every draw, so no objects are
     * allocated while drawing.
     */
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private long value;

    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        ringPaint.setStrokeWidth(10 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(32 * density);
        textPaint.setColor(0xFF333333);
    }

    public void setValue(long value) {
        this.value = value;
        setContentDescription(String.valueOf(value));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Subtracting the stroke width keeps the thick ring inside the bounds; for a 300x200 view
        // with a 30px stroke the radius is (200-30)/2 = 85.
        float radius = (Math.min(getWidth(), getHeight()) - ringPaint.getStrokeWidth()) / 2;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        ringPaint.setColor(0xFFEEEEEE);
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        ringPaint.setColor(0xFFFF8C00);
        // Starts at -90 degrees, which is twelve o'clock because Android angles run clockwise from
        // three o'clock, and stops growing at the goal: 2500 steps sweep 360*2500/10000 = 90
        // degrees, while 15000 still sweeps 360.
        canvas.drawArc(oval, -90, 360f * Math.min(value, MAX_VALUE) / MAX_VALUE, false, ringPaint);
        // Moving the baseline down by half of descent plus ascent, where ascent is negative,
        // centres the glyphs vertically on cy.
        canvas.drawText(String.valueOf(value), cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}
