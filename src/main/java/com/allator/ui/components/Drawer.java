package com.allator.ui.components;

import android.graphics.Canvas;

/**
 * One layer of the lucky wheel picture. WheelRenderer asks every layer whether it has something
 * new to show and, if any has, clears the surface and draws all layers in list order.
 */
interface Drawer {
    /**
     * @param now current time in ms
     * @return true if this layer changed since the last frame
     */
    boolean ready4drawing(long now);

    /**
     * @return true when this layer has finished its drawing
     */
    boolean draw(Canvas canvas);

    /** Frees the layer's bitmaps once the drawing loop has stopped. */
    void dismiss();
}
