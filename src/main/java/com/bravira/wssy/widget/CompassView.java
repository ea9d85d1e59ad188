/*
 * Compass dial drawn entirely in onDraw: a fixed red marker above the dial, and a ring with 36
 * ticks and four compass letters rotated by the negative of the heading. setDegree stores the
 * heading and requests a redraw unless the dial is locked. While locked, new headings are dropped
 * rather than queued, so the dial jumps to the next heading set after unlocking.
 */
package com.bravira.wssy.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 指南针表盘：按方向角旋转表盘，锁定后表盘不再转动
 */
public class CompassView extends View {
    private static final String[] NAMES = {"N", "E", "S", "W"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mDegree;
    private boolean locked;

    public CompassView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setDegree(float degree) {
        if (locked) return;
        mDegree = degree;
        invalidate();
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLock(boolean lock) {
        locked = lock;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float r = Math.min(cx, cy) * 0.9f;
        if (r <= 0) return;
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.FILL);
        // Drawn before the rotation, so the marker stays at the top as a reference while the dial
        // turns under it.
        canvas.drawCircle(cx, cy - r - r * 0.04f, r * 0.04f, paint);
        canvas.save();
        // Rotating by minus the heading brings the dial's north back toward true north: at heading
        // 90, N is drawn at the left.
        canvas.rotate(-mDegree, cx, cy);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(r * 0.02f);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, r, paint);
        // 36 steps of 10°; every third step (0, 30, 60, …) is a long tick, 12% of the radius, and
        // the rest are 6%.
        for (int i = 0; i < 360; i += 10) {
            float len = i % 30 == 0 ? r * 0.12f : r * 0.06f;
            canvas.drawLine(cx, cy - r, cx, cy - r + len, paint);
            // After 36 turns the canvas has rotated a full 360°, so the letters below start again
            // from north.
            canvas.rotate(10, cx, cy);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(r * 0.16f);
        for (int i = 0; i < 4; i++) {
            paint.setColor(i == 0 ? Color.RED : Color.WHITE);
            canvas.drawText(NAMES[i], cx, cy - r * 0.66f, paint);
            // Four 90° clockwise turns place N, E, S and W in order; only N is red.
            canvas.rotate(90, cx, cy);
        }
        // Undoes the heading rotation and both full turns from the loops.
        canvas.restore();
    }
}
