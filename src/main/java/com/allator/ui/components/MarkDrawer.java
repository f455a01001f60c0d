/*
 * Draws one fixed bitmap at the top centre of each canvas it gets, and recycles that bitmap when
 * dismissed.
 */
package com.allator.ui.components;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * The fixed arrow: the bitmap is drawn into dst, moved to the top centre of the canvas.
 */
class MarkDrawer implements Drawer {
    private final Bitmap mark;
    private final Rect dst;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    MarkDrawer(Bitmap mark, Rect dst) {
        this.mark = mark;
        this.dst = dst;
    }

    @Override
    public boolean ready4drawing(long now) {
        return false;
    }

    @Override
    public boolean draw(Canvas canvas) {
        if (mark != null) {
            // Moves the caller's Rect in place and keeps its size: on a 1080 px wide canvas a 200
            // px wide dst gets left 440 and top 0.
            dst.offsetTo((canvas.getWidth() - dst.width()) / 2, 0);
            canvas.drawBitmap(mark, null, dst, paint);
        }
        return true;
    }

    @Override
    public void dismiss() {
        if (mark != null) mark.recycle();
    }
}
