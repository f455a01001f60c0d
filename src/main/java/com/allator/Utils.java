/*
 * Static helpers that the screens share, keeping no state of their own: small values kept by key
 * in one private preferences file, logging analytics events, hiding the soft keyboard, loading a
 * picture from a content Uri at reduced size and turning it upright by its EXIF tag, and
 * formatting texts such as the points word, hex strings and a weekday's show times. Every
 * preference helper opens the same file through prefs, so a key written by storeInt on one screen
 * is read by loadInt on any other. Picture loading opens the Uri more than once, so the source
 * must be readable again after the first stream is closed.
 */
package com.allator;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.allator.data.beans.FBAEnum;
import com.allator.data.beans.OfferDetails;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/** Small helpers of the screens: stored values by key, analytics, keyboard, pictures, texts. */
public class Utils {
    /** The preferences file of the app's small values. */
    public static final String PREFS = "prefs";

    /**
     * Keys of the saved list scroll positions that clearPositions removes together; a new position
     * key is cleared only if it is added here.
     */
    private static final String[] POSITIONS = {"bmPosition", "prmPosition", "omPosition", "cmPosition",
            "pmPosition", "my", "bPosition", "pPosition", "dpPosition", "oPosition", "ePosition", "cPosition"};

    /**
     * Every helper goes through this, so all keys live in the single PREFS file in private mode.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * apply writes to disk in the background, but a read in this process sees the new value at
     * once.
     */
    public static void storeInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    /**
     * A key never stored reads as 0, so a stored 0 can't be told from a missing key.
     */
    public static int loadInt(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    public static void storeBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /**
     * A key never stored reads as false.
     */
    public static boolean loadBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public static void removeKey(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }

    /** Forgets the stored scroll positions of the lists. */
    public static void clearPositions(Context context) {
        // One editor collects all removals so they are written in a single apply.
        SharedPreferences.Editor editor = prefs(context).edit();
        for (String key : POSITIONS) editor.remove(key);
        editor.apply();
    }

    public static void sendFAMessage(FirebaseAnalytics analytics, FBAEnum event) {
        // A null analytics object is skipped without error; the event name is the constant in
        // lower case, e.g. CLICK_BONUS is logged as click_bonus.
        if (analytics != null) analytics.logEvent(event.name().toLowerCase(), null);
    }

    /** The Russian word for "points" that goes with the number. */
    public static String getBalls(Context context, int count) {
        // Only the last two digits decide the form, and the sign is dropped: 121 gives n = 21,
        // which ends in 1 and isn't 11, so the first form; 12 lies in 12..14 and takes the third;
        // 1005 gives n = 5 and the third.
        int n = Math.abs(count) % 100;
        if (n % 10 == 1 && n != 11) return "балл";
        if (n % 10 >= 2 && n % 10 <= 4 && (n < 12 || n > 14)) return "балла";
        return "баллов";
    }

    public static void hideKeyboardFrom(Context context, View view) {
        // Hides the keyboard of the window the view is attached to; flag 0 sets no extra
        // conditions.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** The picture scaled down by a power of two while it stays at least width pixels wide. */
    public static Bitmap getThumbnail(Context context, Uri uri, int width) throws IOException {
        // The first pass decodes only the bounds, filling outWidth without allocating pixels, and
        // its stream is closed before the Uri is opened again.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        // The sample doubles while halving once more still reaches width: a 4000-pixel picture
        // with width 900 goes 1 to 2 (2000 ≥ 900) to 4 (1000 ≥ 900), stops at 500 < 900 and
        // decodes 1000 wide; a width of 0 or less keeps full size.
        int sample = 1;
        while (width > 0 && options.outWidth / (sample * 2) >= width) sample *= 2;
        // New options, so inJustDecodeBounds is off and the real pixels are decoded.
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    /** The rotation in degrees that the picture's EXIF orientation asks for. */
    public static int getOrientation(Context context, Uri uri) throws IOException {
        // The tag is read from a fresh stream of the Uri; a picture without the tag counts as
        // normal.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            int orientation = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // Only the three pure rotations give degrees; mirrored and any other values give 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        }
    }

    /**
     * Returns the same bitmap when no turn is needed, otherwise a new rotated copy whose width and
     * height swap for 90 and 270; the last argument filters the result. The Uri is opened again by
     * getOrientation.
     */
    public static Bitmap rotateImageIfRequired(Context context, Bitmap bitmap, Uri uri) throws IOException {
        int degrees = getOrientation(context, uri);
        if (degrees == 0) return bitmap;
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** The smaller side of the display in pixels. */
    public static int getMinDisplaySize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Taking the smaller side makes the result the same in portrait and landscape.
        return Math.min(metrics.widthPixels, metrics.heightPixels);
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        // Each byte becomes two lower-case hex digits; %02x formats a negative byte by its
        // unsigned value, so -1 gives ff, and an empty array gives an empty string.
        for (byte b : bytes) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    /** The comma-separated show times of a weekday: 1 = Monday ... 7 = Sunday (0 is Sunday too). */
    public static String getDay(OfferDetails offerDetails, int day) {
        List<String> plan = offerDetails.getWeekPlan();
        // Shifts so Monday (1) lands on index 0 and both 7 and 0 land on 6: (7 + 6) % 7 = 6 and (0
        // + 6) % 7 = 6.
        int index = (day + 6) % 7;
        // A missing plan, a list shorter than the index or a null entry gives an empty string
        // instead of an exception.
        if (plan == null || index >= plan.size() || plan.get(index) == null) return "";
        return plan.get(index);
    }
}
