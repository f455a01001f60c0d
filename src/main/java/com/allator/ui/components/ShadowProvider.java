package com.allator.ui.components;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Rounded-rectangle outline over the whole view with the given corner radius in px. With
 * setClipToOutline(true) it rounds the view's corners; with elevation it shapes the shadow.
 */
public class ShadowProvider extends ViewOutlineProvider {
    private final int radius;

    public ShadowProvider(int radius) {
        this.radius = radius;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
    }
}
