/*
 * Runs a drawing loop on its own thread that paints a rotating wheel, rotating coins and an arrow
 * mark onto a SurfaceHolder's canvas. The drawers are built on the first run, so image decoding
 * happens on this thread. Each pass waits until setRunning has marked the surface ready, then asks
 * every drawer whether a frame is due. If any drawer says yes, it clears the canvas and draws all
 * of them in the order they were added. The listener handed to the wheel drawer stops the loop and
 * forwards to the outside listener, and once the loop exits every drawer is dismissed.
 */
package com.allator.ui.components;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.view.SurfaceHolder;

import com.allator.R;

import java.util.ArrayList;
import java.util.List;

class WheelRenderer extends Thread{
    private final String TAG = getClass().getName();
    private final SurfaceHolder surfaceHolder;
    private List<Drawer> drawers;
    private volatile boolean runFlag = false;
    /**
     * Set to true under the holder's lock in setRunning. run() waits for it before its first
     * lockCanvas.
     */
    private volatile boolean ready = false;
    private Resources resources;
    private float lastAngle;
    private EndListener listener;
    private EndListener outListener;
    private boolean inited;

    WheelRenderer(SurfaceHolder surfaceHolder, Resources res, float lastAngle, final EndListener outListener) {
        this.surfaceHolder = surfaceHolder;
        drawers = new ArrayList<>();
        resources = res;
        this.lastAngle = lastAngle;
        this.outListener = outListener;
        // The performed flag makes repeated end calls stop the loop and notify outListener only
        // once.
        listener = new EndListener() {
            boolean performed = false;
            @Override
            public void ended() {
                if (!performed) {
                    performed = true;
                    setRunning(false);
                    outListener.ended();
                }
            }
        };
    }

    private void init(){
        Decoder decoder = new Decoder();
        decoder.decodeImage(resources, R.raw.wheel);
        IndefiniteRotateWheel indef = new IndefiniteRotateWheel(decoder.images, decoder.srcW, decoder.srcH, lastAngle, listener);
        drawers.add(indef);
        decoder = new Decoder();
        decoder.decodeImage(resources, R.raw.coins);
        IndefiniteRotateCoins indefCoins = new IndefiniteRotateCoins(decoder.images, decoder.srcW, decoder.srcH);
        drawers.add(indefCoins);
        Bitmap mark = BitmapFactory.decodeResource(resources, R.drawable.lucky_arrow2, null);
        int w = resources.getDimensionPixelSize(R.dimen.dp128);
        // The arrow is 1.43 times as tall as it is wide. For example, a width of 256 px gives
        // (int) 366.08, which is 366 px.
        int h = (int) (1.43f * w);
        Rect dst = new Rect(0,0,w,h);
        MarkDrawer arrow = new MarkDrawer(mark, dst);
        drawers.add(arrow);
    }

    void setRunning(boolean run){
        runFlag = run;
        synchronized (surfaceHolder) {
            ready = true;
            // Wakes a run() blocked in wait. Because ready stays true, a call with false also
            // releases it, and the loop then ends at its next check of runFlag.
            surfaceHolder.notifyAll();
        }
    }

    public boolean isRunning() {
        return runFlag;
    }

    public void close() {
        // Depends on init having added the wheel drawer first.
        IndefiniteRotateWheel wheel = (IndefiniteRotateWheel) drawers.get(0);
        wheel.setEnd(true);
    }

    @Override
    public void run() {
        if (!inited){
            init();
            inited = true;
        }
        Canvas canvas;
        while (runFlag) {
            canvas = null;
            try {
                synchronized (surfaceHolder) {
                    // Block until setRunning() signals the surface is usable
                    while(!ready) {
                        surfaceHolder.wait();
                    }
                    canvas = surfaceHolder.lockCanvas(null);
                    if (canvas == null){
                        // The continue still passes through finally, and since canvas is null
                        // nothing is posted.
                        continue;
                    }
                    long time = System.currentTimeMillis();
                    boolean superReady = false;
                    for (Drawer item : drawers){
                        // Every drawer is asked, and the loop does not stop at the first one that
                        // is ready.
                        if (item.ready4drawing(time)){
                            superReady = true;
                        }
                    }
                    if (superReady){
                        canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                        int finished = 0;
                        for (Drawer item : drawers){
                            if (item.draw(canvas)){
                                finished++;
                            }
                        }
                        if (finished == drawers.size()){
                            endOfDraw();
                        }
                    }
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }catch (Throwable e) {
                e.printStackTrace();
            } finally {
                if (canvas != null) {
                    // Posting in finally releases the locked canvas even when a drawer throws.
                    surfaceHolder.unlockCanvasAndPost(canvas);
                }
            }
        }
        for (Drawer item : drawers){
            item.dismiss();
        }
    }

    private void endOfDraw() {

    }

    interface EndListener{
        void ended();
    }
}
