package com.allator.ui.components;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.ResultReceiver;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * The lucky wheel. It spins from the moment its surface exists; close() makes it slow down and
 * stop at the angle given to lastAngle(), after which the receiver gets send(0, null).
 */
public class LuckyWheelView extends SurfaceView implements SurfaceHolder.Callback {
    private WheelRenderer renderer;
    private float angle;
    private ResultReceiver receiver;
    private volatile boolean closeRequested;

    public LuckyWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
        // Frames are cleared to transparent, so the background below shows through.
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
        setZOrderOnTop(true);
    }

    /**
     * @param angle    where the wheel stops relative to the arrow
     * @param receiver told once the wheel has stopped
     */
    public void lastAngle(float angle, ResultReceiver receiver) {
        this.angle = angle;
        this.receiver = receiver;
    }

    /** Stops the wheel; may be called before the surface exists and more than once. */
    public void close() {
        closeRequested = true;
        forwardClose();
    }

    private void forwardClose() {
        WheelRenderer r = renderer;
        if (r == null || !closeRequested) return;
        try {
            r.close();
        } catch (RuntimeException e) {
            // The renderer has not built its drawers yet; it is retried once they exist.
            postDelayed(this::forwardClose, 100);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        renderer = new WheelRenderer(getHolder(), getResources(), angle, () -> {
            if (receiver != null) receiver.send(0, null);
        });
        renderer.setRunning(true);
        renderer.start();
        forwardClose();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        WheelRenderer r = renderer;
        renderer = null;
        if (r == null) return;
        r.setRunning(false);
        boolean retry = true;
        while (retry) {
            try {
                r.join();
                retry = false;
            } catch (InterruptedException ignored) {
            }
        }
    }
}
