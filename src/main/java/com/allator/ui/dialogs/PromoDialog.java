/*
 * Shows a promo offer with its place, title, text and code, and renders the code as a CODE_128
 * barcode and a QR code. Each image is drawn on a worker thread into a bitmap, stored in a field,
 * then posted to the main thread, which shows it while the dialog is visible and recycles it
 * otherwise. onDestroyView cancels both jobs and frees any bitmaps through the synchronized
 * recycle methods, which the posted callbacks also use.
 */
package com.allator.ui.dialogs;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.allator.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class PromoDialog extends DialogFragment {

    private View.OnClickListener okListener;

    /**
     * Written by the worker threads and read or recycled on the main thread; null means not
     * rendered yet or already freed.
     */
    private Bitmap barImage = null;
    private Bitmap qrImage = null;
    /**
     * Kept so onDestroyView can cancel the jobs; cancel(true) drops a job not yet started and
     * interrupts a running one.
     */
    private Future barFuture = null;
    private Future qrFuture = null;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        String placeTitle = args.getString("placeTitle");
        String promoTitle = args.getString("promoTitle");
        String promoText = args.getString("promoText");
        String promoCode = args.getString("promoCode");

        View v = inflater.inflate(R.layout.appdialog_promo, null, false);

        View.OnClickListener dismiss = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        };

        final TextView buttonOK = v.findViewById(R.id.tvGot);
        buttonOK.setOnClickListener(dismiss);

        TextView tvDisc = v.findViewById(R.id.tvDisc);
        TextView tvPlace = v.findViewById(R.id.tvPlace);
        TextView tvDiscText = v.findViewById(R.id.tvDiscText);
        TextView tvQR = v.findViewById(R.id.tvQR);
        TextView tvBar = v.findViewById(R.id.tvBar);
        ImageView ivQr = v.findViewById(R.id.ivQr);
        ImageView ivBar = v.findViewById(R.id.ivBar);

        tvDisc.setText(promoTitle);
        tvPlace.setText(placeTitle);
        tvDiscText.setText(promoText);
        tvQR.setText(promoCode);
        tvBar.setText(promoCode);

        // Views may only be changed on the main thread, so the workers post their results through
        // this handler.
        Handler mHandler = new Handler(Looper.getMainLooper());
        // Two threads, so the barcode and the QR code render at the same time. Each view creation
        // builds its own pool, shut down once both jobs are submitted.
        ExecutorService exec = Executors.newFixedThreadPool(2);

        // Barcode and QR images are rendered off the main thread, then shown if the dialog is still visible
        barFuture = exec.submit(new Runnable() {
            @Override
            public void run() {
                MultiFormatWriter barcodeWriter = new MultiFormatWriter();
                try {
                    // Sizes come from dimension resources in pixels and are used both for the
                    // encoder and for the bitmap.
                    int W = getResources().getDimensionPixelSize(R.dimen.bar_width2);
                    int H = getResources().getDimensionPixelSize(R.dimen.bar_height2);
                    BitMatrix bitMatrix = barcodeWriter.encode(promoCode, BarcodeFormat.CODE_128, W, H);
                    // RGB_565 uses 2 bytes per pixel, enough for black and white. For example,
                    // 600x200 takes 240,000 bytes instead of 480,000 with ARGB_8888.
                    // Drawn into a local bitmap and published when done, so a dismissal meanwhile
                    // cannot recycle it mid-loop.
                    Bitmap image = Bitmap.createBitmap(W, H, Bitmap.Config.RGB_565);
                    // i walks columns and j rows, matching BitMatrix.get(x, y); set modules become
                    // black and the rest white, so 600x200 means 120,000 setPixel calls.
                    for (int i = 0; i < W; i++) {
                        for (int j = 0; j < H; j++) {
                            image.setPixel(i, j, bitMatrix.get(i, j) ? Color.BLACK : Color.WHITE);
                       }
                    }
                    barImage = image;
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // isVisible is false when the fragment's view is not shown, for
                            // example after dismissal, and then the finished bitmap is recycled
                            // instead of displayed.
                            if (isVisible()) {
                                ivBar.setImageBitmap(barImage);
                            } else {
                                recycleBar();
                            }
                        }
                    });
                } catch(Throwable e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }
            }
        });

        qrFuture = exec.submit(new Runnable() {
            @Override
            public void run() {
                MultiFormatWriter barcodeWriter = new MultiFormatWriter();
                try {
                    // The QR code is square, so one dimension serves as both width and height.
                    int W = getResources().getDimensionPixelSize(R.dimen.qr_size2);
                    BitMatrix qrMatrix = barcodeWriter.encode(promoCode, BarcodeFormat.QR_CODE, W, W);

                    Bitmap image = Bitmap.createBitmap(W, W, Bitmap.Config.RGB_565);
                    for (int i = 0; i < W; i++) {
                        for (int j = 0; j < W; j++) {
                            image.setPixel(i, j, qrMatrix.get(i, j) ? Color.BLACK : Color.WHITE);
                        }
                    }
                    qrImage = image;
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (isVisible()) {
                                ivQr.setImageBitmap(qrImage);
                            } else {
                                recycleQR();
                            }
                        }
                    });
                } catch (Throwable e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        });

        // shutdown lets both submitted jobs finish but accepts no new ones, so the pool's threads
        // end once the images are done.
        exec.shutdown();

        // A custom listener replaces dismissal, so it must close the dialog itself.
        if (okListener != null)
            buttonOK.setOnClickListener(okListener);
        return v;
    }

    public void setOkListener(View.OnClickListener okListener) {
        this.okListener = okListener;
    }

    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = getDialog();
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Three quarters of the shorter screen side, for example 810 pixels on 1080x1920; no
        // rounded outline is applied in this dialog.
        int width =3*Math.min(size.x, size.y)/4;
        dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        // Titleless with a transparent background so only the inflated layout shows.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The futures are null only if onCreateView never ran.
        if (barFuture != null)
            barFuture.cancel(true);
        if (qrFuture != null)
            qrFuture.cancel(true);
        // Bitmaps already drawn are freed here. A job that finishes later publishes its bitmap, and
        // its post recycles it.
        recycleBar();
        recycleQR();
    }

    /**
     * Both recycle methods lock the fragment and null the field, so a repeat call from
     * onDestroyView and a later post does nothing.
     */
    private synchronized void recycleBar() {
        if (barImage != null)
            barImage.recycle();
        barImage = null;
    }

    private synchronized void recycleQR() {
        if (qrImage != null)
            qrImage.recycle();
        qrImage = null;
    }
}
