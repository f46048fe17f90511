// Stand-in for the SpeedView library: the shared gauge, an arc for 0..100 filled up to the speed,
// with a needle and the number. Not the real library.
package com.github.anastr.speedviewlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public abstract class Gauge extends View {
    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint speedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint needlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float speed;

    public Gauge(Context context) {
        this(context, null);
    }

    public Gauge(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setColor(Color.LTGRAY);
        speedPaint.setStyle(Paint.Style.STROKE);
        speedPaint.setColor(Color.rgb(0x21, 0x96, 0xF3));
        needlePaint.setColor(Color.RED);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    // Records the speed and redraws; the drawing stops at 0 and 100.
    public void speedTo(float speed) {
        // Sets the speed at once, unlike the library's speedTo, which moves the needle to it with
        // an animation over time.
        this.speed = speed;
        invalidate();
    }

    public float getSpeed() {
        return speed;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 12f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = (size - stroke) / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        trackPaint.setStrokeWidth(stroke);
        speedPaint.setStrokeWidth(stroke);
        needlePaint.setStrokeWidth(stroke / 3f);
        textPaint.setTextSize(size / 6f);

        float sweep = SWEEP_ANGLE * Math.max(0f, Math.min(100f, speed)) / 100f;
        canvas.drawArc(oval, START_ANGLE, SWEEP_ANGLE, false, trackPaint);
        canvas.drawArc(oval, START_ANGLE, sweep, false, speedPaint);
        double angle = Math.toRadians(START_ANGLE + sweep);
        float needle = radius - stroke;
        canvas.drawLine(cx, cy, cx + needle * (float) Math.cos(angle),
                cy + needle * (float) Math.sin(angle), needlePaint);
        canvas.drawText(String.valueOf(Math.round(speed)), cx, cy + radius / 2f, textPaint);
    }
}
