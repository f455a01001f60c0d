/*
 * A layer that picks the coin frame from elapsed time, so slow drawing skips frames instead of
 * falling behind. It draws the current frame centred and scaled to fit the canvas, keeping its
 * aspect ratio. Time counts from the first ready4drawing call.
 */
package com.allator.ui.components;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.List;

/**
 * Loops the coin frames over the wheel, scaled to fit the canvas, at FRAME_MS per frame.
 */
class IndefiniteRotateCoins implements Drawer {
    private static final long FRAME_MS = 50;

    private final List<Bitmap> images;
    private final Rect src;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private long startTime = -1;
    private int frame = -1;

    IndefiniteRotateCoins(List<Bitmap> images, int srcW, int srcH) {
        this.images = images;
        src = new Rect(0, 0, srcW, srcH);
    }

    @Override
    public boolean ready4drawing(long now) {
        if (images.isEmpty()) return false;
        if (startTime < 0) startTime = now;
        // With 10 frames, 730 ms after the start gives 730 / 50 = 14, and 14 % 10 = 4.
        int next = (int) ((now - startTime) / FRAME_MS % images.size());
        boolean changed = next != frame;
        frame = next;
        // Returns true only when the index moves, so polling more often than every FRAME_MS mostly
        // reports no change.
        return changed;
    }

    @Override
    public boolean draw(Canvas canvas) {
        // frame stays -1 until ready4drawing has run with a non-empty list, so nothing is drawn
        // before then.
        if (frame >= 0) {
            // The scale is the smaller ratio. A 200x200 frame on a 1080x1920 canvas scales by 5.4
            // to 1080x1080, drawn 420 px from the top.
            float scale = Math.min((float) canvas.getWidth() / src.width(), (float) canvas.getHeight() / src.height());
            float w = src.width() * scale, h = src.height() * scale;
            float l = (canvas.getWidth() - w) / 2, t = (canvas.getHeight() - h) / 2;
            canvas.drawBitmap(images.get(frame), src, new RectF(l, t, l + w, t + h), paint);
        }
        // Always returns true, since this loop has no end state of its own.
        return true;
    }

    @Override
    public void dismiss() {
        // The frames are recycled here, so they must not be drawn after dismiss().
        for (Bitmap b : images) b.recycle();
    }
}
