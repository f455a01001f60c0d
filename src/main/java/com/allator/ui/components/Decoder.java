package com.allator.ui.components;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a frame sequence from a raw image resource. The frames are square and stacked top to
 * bottom, so an image of 200x600 px holds three frames of 200x200; an image that is not such a
 * strip is a single frame.
 */
class Decoder {
    List<Bitmap> images = new ArrayList<>();
    int srcW, srcH;

    void decodeImage(Resources res, int rawId) {
        Bitmap strip;
        try (InputStream in = res.openRawResource(rawId)) {
            strip = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            strip = null;
        }
        if (strip == null) return;
        srcW = strip.getWidth();
        int count = strip.getHeight() % srcW == 0 ? strip.getHeight() / srcW : 1;
        srcH = strip.getHeight() / count;
        if (count == 1) {
            images.add(strip);
            return;
        }
        for (int i = 0; i < count; i++) {
            images.add(Bitmap.createBitmap(strip, 0, i * srcH, srcW, srcH));
        }
        strip.recycle();
    }
}
