package com.allator.ui.components;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.util.List;

/**
 * Spins the wheel at a constant speed until setEnd(true). It then slows down evenly, stops with
 * the wheel turned by lastAngle (modulo 360) and calls the listener once. A single frame is
 * rotated; several frames are taken as the wheel's positions over one full turn.
 */
class IndefiniteRotateWheel implements Drawer {
    /** degrees per ms: one turn in 1.2 s */
    private static final float SPEED = 0.3f;

    private final List<Bitmap> images;
    private final int srcW, srcH;
    private final float lastAngle;
    private final WheelRenderer.EndListener listener;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();

    private volatile boolean end;
    private long startTime = -1, endTime = -1;
    private float endAngle, stopAngle, brakeMs;
    private float angle;
    private boolean stopped;

    IndefiniteRotateWheel(List<Bitmap> images, int srcW, int srcH, float lastAngle, WheelRenderer.EndListener listener) {
        this.images = images;
        this.srcW = srcW;
        this.srcH = srcH;
        this.lastAngle = lastAngle;
        this.listener = listener;
    }

    void setEnd(boolean end) {
        this.end = end;
    }

    @Override
    public boolean ready4drawing(long now) {
        if (stopped) return false;
        if (startTime < 0) startTime = now;
        if (!end) {
            angle = (now - startTime) * SPEED;
            return true;
        }
        if (endTime < 0) {
            // At least one more full turn, then on to lastAngle
            endTime = now;
            endAngle = (now - startTime) * SPEED;
            float rest = ((lastAngle - endAngle) % 360 + 360) % 360;
            stopAngle = endAngle + 360 + rest;
            brakeMs = 2 * (stopAngle - endAngle) / SPEED;
        }
        float t = Math.min(now - endTime, brakeMs);
        angle = endAngle + SPEED * t - SPEED * t * t / (2 * brakeMs);
        if (t >= brakeMs) {
            angle = stopAngle;
            stopped = true;
        }
        return true;
    }

    @Override
    public boolean draw(Canvas canvas) {
        if (!images.isEmpty()) {
            int n = images.size();
            float a = angle % 360;
            Bitmap frame = images.get(n == 1 ? 0 : Math.round(a * n / 360) % n);
            float scale = Math.min((float) canvas.getWidth() / srcW, (float) canvas.getHeight() / srcH);
            matrix.reset();
            matrix.postTranslate(-srcW / 2f, -srcH / 2f);
            if (n == 1) matrix.postRotate(a);
            matrix.postScale(scale, scale);
            matrix.postTranslate(canvas.getWidth() / 2f, canvas.getHeight() / 2f);
            canvas.drawBitmap(frame, matrix, paint);
        }
        if (stopped) listener.ended();
        return stopped;
    }

    @Override
    public void dismiss() {
        for (Bitmap b : images) b.recycle();
    }
}
