/*
 * Gauge view: a grey 270° track open at the bottom, a coloured arc covering value/max of it, and
 * the rounded value with its unit below the centre. The setters only store their input and
 * invalidate; all geometry is worked out from the current size in onDraw.
 */
package com.bravira.wssy.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 仪表盘：按 value/max 画出 270° 中的一段弧，中间写数值和单位
 */
public class DashboardView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Kept as a field so that onDraw creates no new object.
     */
    private final RectF rect = new RectF();
    private int max = 100;
    private String unit = "";
    private double value;

    public DashboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setMaxAndUnit(int max, String unit) {
        this.max = max;
        this.unit = unit;
        invalidate();
    }

    public void setData(double value) {
        this.value = value;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float r = Math.min(cx, cy) * 0.85f;
        // Before layout, or at zero size, nothing is drawn.
        if (r <= 0) return;
        rect.set(cx - r, cy - r, cx + r, cy + r);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(r * 0.1f);
        paint.setColor(Color.argb(60, 0, 0, 0));
        // Angles run clockwise from 3 o'clock, so a start of 135° is the lower left and a 270°
        // sweep ends at 45°, the lower right.
        canvas.drawArc(rect, 135, 270, false, paint);
        // The ratio is clamped to 0 to 1, so values below 0 or above max draw an empty or full
        // arc, and a max of 0 or less draws none. For example, 37.5 of 50 fills 0.75, a 202.5°
        // sweep.
        float ratio = max > 0 ? (float) Math.max(0, Math.min(1, value / max)) : 0;
        paint.setColor(Color.rgb(0x2E, 0xC7, 0xC9));
        canvas.drawArc(rect, 135, 270 * ratio, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        paint.setTextSize(r * 0.3f);
        // The raw value, not the clamped one, is printed, rounded half up: 37.5 shows as 38.
        canvas.drawText(String.valueOf(Math.round(value)), cx, cy + r * 0.5f, paint);
        paint.setTextSize(r * 0.15f);
        canvas.drawText(unit, cx, cy + r * 0.75f, paint);
    }
}
