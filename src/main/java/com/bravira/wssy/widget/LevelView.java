/*
 * Bubble level: a grey ring with crosshairs and a centre target, plus a bubble moved from the
 * centre in proportion to the two tilt angles. The bubble is green when both angles are under 1
 * and yellow otherwise. setTilt only stores the angles and asks for a redraw.
 */
package com.bravira.wssy.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 水平仪：圆内的液泡随两个方向的倾斜角移动
 */
public class LevelView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float tiltX;
    private float tiltY;

    public LevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTilt(float x, float y) {
        tiltX = x;
        tiltY = y;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float r = Math.min(cx, cy) * 0.95f;
        if (r <= 0) return;
        float bubble = r * 0.15f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(r * 0.015f);
        paint.setColor(Color.GRAY);
        canvas.drawCircle(cx, cy, r, paint);
        canvas.drawCircle(cx, cy, bubble * 1.2f, paint);
        canvas.drawLine(cx - r, cy, cx + r, cy, paint);
        canvas.drawLine(cx, cy - r, cx, cy + r, paint);
        // 倾斜 90° 时液泡到达边缘，超出圆的部分收回到圆周上
        float dx = tiltX / 90f * (r - bubble);
        float dy = tiltY / 90f * (r - bubble);
        double dist = Math.hypot(dx, dy);
        // The combined offset is scaled back along its own direction. For example, 90 on both axes
        // gives about 1.41 times the limit, which shrinks to exactly the limit.
        if (dist > r - bubble) {
            dx *= (r - bubble) / dist;
            dy *= (r - bubble) / dist;
        }
        paint.setStyle(Paint.Style.FILL);
        // Both axes must be under 1 in size; one axis at 1.5 already turns the bubble yellow.
        paint.setColor(Math.abs(tiltX) < 1 && Math.abs(tiltY) < 1 ? Color.GREEN : Color.YELLOW);
        canvas.drawCircle(cx + dx, cy + dy, bubble, paint);
    }
}
