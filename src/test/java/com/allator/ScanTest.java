/*
 * Runs the receipt-scanning flows and ends each with a points balance check. A QR code is handed
 * to the scan screen, a receipt photo is taken when the server asks for one, and an e-receipt is
 * decoded from a picked image. Scanned codes are fed by calling ScanFragment.handleResult as the
 * scanner view would, after clearing the view's handler. Camera and picker results are answered
 * through Robolectric's shadow activity. The dialogs are acknowledged one after another with
 * ok(dialogSaying(...)), so their order is part of what each test checks. balanceIs reloads the
 * account, waits for LOAD_ACCOUNT, then reads the bonuses tab header.
 */
package com.allator;

import static com.allator.AccountTest.answer;
import static com.allator.AccountTest.await;
import static com.allator.AccountTest.dialogSaying;
import static com.allator.AccountTest.go;
import static com.allator.AccountTest.ok;
import static com.allator.AccountTest.png;
import static com.allator.AccountTest.screen;
import static com.allator.AccountTest.signIn;
import static com.allator.AccountTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allator.data.events.EventEnum;
import com.allator.logic.VmUser;
import com.allator.ui.activities.MainActivity;
import com.allator.ui.fragments.ScanFragment;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import me.dm7.barcodescanner.core.BarcodeScannerView;
import me.dm7.barcodescanner.zxing.ZXingScannerView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;

/**
 * [scan] jobs: a purchase's QR code scanned, the receipt photo step, the e-receipt from a picked
 * image. A receipt's points are its sum / 100 (the stand-in's rublesPerPoint); a new user has 200.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanTest extends AppTest {

    static String receipt(String sum, int n) {
        // The sum goes into s unchanged, and n is appended to the fn digits and used as i, so
        // receipts built with different n differ. The sum also sets the points: "1500.00" gives
        // 1500 / 100 = 15.
        return "t=20240301T1015&s=" + sum + "&fn=92810001000" + n + "&i=" + n + "&fp=31337&n=1";
    }

    private View v(int id) {
        // Views are found on the whole activity, not on the current fragment.
        return activity.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) v(id)).getText().toString();
    }

    private String string(int id) {
        return activity.getString(id);
    }

    private void scanScreen() {
        // Both permissions are granted before navigating, so the scan screen opens without a
        // runtime permission request.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES);
        go(activity, R.id.scanFragment, null);
    }

    /** A code as the scanner view hands it over: the view drops its handler until its preview is resumed. */
    private void scanned(String text) {
        // Clearing the handler first means a later check that finds the screen as handler proves
        // the screen registered itself again.
        scanner().setResultHandler(null);
        ((ScanFragment) screen(activity)).handleResult(new Result(text, null, null, BarcodeFormat.QR_CODE));
    }

    private ZXingScannerView scanner() {
        // The scanner view is the first child of the scanner layout.
        return (ZXingScannerView) ((ViewGroup) v(R.id.layoutScanner)).getChildAt(0);
    }

    private Object scannerField(Class<?> c, String name) throws ReflectiveOperationException {
        // getDeclaredField finds only fields declared on the given class, so the caller passes the
        // class that declares each field: BarcodeScannerView or ZXingScannerView.
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(scanner());
    }

    /** The balance in the bonuses tab's header, after the account is reloaded as the tabs do. */
    static void balanceIs(MainActivity activity, int points) {
        // The listener is set up before loadAccount runs, so the LOAD_ACCOUNT event cannot come
        // before anyone listens.
        AccountTest.Events events = AccountTest.Events.listen();
        new VmUser().loadAccount();
        await(() -> events.got(EventEnum.LOAD_ACCOUNT) != null);
        go(activity, R.id.bonusesFragment, null);
        TextView header = activity.findViewById(R.id.textViewTitleAuth);
        // The header must match the plural string for the expected points, so both the number and
        // its word form are checked.
        await(() -> header.getText().toString().equals(activity.getResources().getQuantityString(R.plurals.ball, points, points)));
    }

    @Test
    public void scannedQrIsVerifiedAndSent() throws Exception {
        startOn(1);
        scanScreen();
        // A guest is sent to the unauthorized screen, whose close button returns home.
        await(() -> destination() == R.id.unauthorizedFragment);
        tap(v(R.id.imageViewClose));
        await(() -> destination() == R.id.mainFragment);

        signIn(server, 9163000001L);
        scanScreen();
        // back from the background, the camera runs again
        controller.pause().resume();
        // A non-null camera handler thread after the resume shows that the camera was started
        // again.
        assertNotNull(scannerField(BarcodeScannerView.class, "mCameraHandlerThread"));
        scanned("not a receipt");
        // Text that is not a receipt brings up the read error, which is acknowledged.
        ok(dialogSaying(activity, "Не удалось прочитать QR-код чека"));
        // the refused code leaves the scanner ready for another
        assertSame(screen(activity), scannerField(ZXingScannerView.class, "mResultHandler"));

        scanned(receipt("1500.00", 1));
        ok(dialogSaying(activity, string(R.string.scan_success_wout_confirm)));
        ok(dialogSaying(activity, string(R.string.qr_sent_message)));
        await(() -> destination() == R.id.mainFragment);
        // 1500 roubles give 15 points: 200 + 15 = 215.
        balanceIs(activity, 215);
        go(activity, R.id.transactionsFragment, null);
        RecyclerView list = (RecyclerView) v(R.id.recyclerViewTransactions);
        // The transactions list shows two rows, the newest first with +15.
        await(() -> list.getChildCount() == 2);
        assertEquals("+15", ((TextView) list.getChildAt(0).findViewById(R.id.textViewAmount)).getText().toString());
    }

    @Test
    public void receiptPhotoIsUploadedWithTheQrData() throws Exception {
        startOn(1);
        signIn(server, 9163000002L);
        // a camera app on the device
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        // Registering a camera activity makes ACTION_IMAGE_CAPTURE resolve, so the photo step can
        // start it.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);

        scanScreen();
        // 15000 roubles: the stand-in wants the receipt's photo
        scanned(receipt("15000.00", 2));
        ok(dialogSaying(activity, string(R.string.scan_success_w_confirm)));
        await(() -> destination() == R.id.photoTutorialFragment);
        // a shot that the camera app did not write: an error, and the user can shoot again
        tap(v(R.id.buttonPhoto));
        // The result comes back OK, but no file was written to the output URI, so the upload fails
        // with the sending error.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        ok(dialogSaying(activity, string(R.string.bill_sending_error)));
        tap(v(R.id.buttonPhoto));

        // The second start carries the output URI, whose last segment names the file inside the
        // app's external pictures folder.
        ShadowActivity.IntentForResult shot = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        Uri out = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap photo = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.WHITE);
        // the camera app writes the shot into the file that the app shared as [out]
        File shared = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), out.getLastPathSegment());
        try (OutputStream os = new FileOutputStream(shared)) {
            // The white bitmap is written as a JPEG at quality 90, standing for the camera's shot.
            photo.compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
        // The result is delivered only after the file exists, so the upload reads the written
        // photo.
        shadowOf(activity).receiveResult(shot.intent, Activity.RESULT_OK, null);

        ok(dialogSaying(activity, string(R.string.bill_sent_message)));
        ok(dialogSaying(activity, string(R.string.photo_sent)));
        await(() -> destination() == R.id.mainFragment);
        // 15000 roubles give 150 points: 200 + 150 = 350.
        balanceIs(activity, 350);
    }

    @Test
    public void eReceiptBarcodeIsDecodedAndSent() throws Exception {
        startOn(1);
        signIn(server, 9163000003L);
        scanScreen();
        tap(v(R.id.tvElBill));
        await(() -> destination() == R.id.elScanFragment);

        // an image with no barcode
        Bitmap blank = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        tap(v(R.id.tvSend));
        // The blank PNG is returned as the picker's answer, and decoding finds no code.
        answer(activity, new Intent().setData(png(new File(activity.getCacheDir(), "blank.png"), blank)));
        ok(dialogSaying(activity, string(R.string.err_scan)));

        // The receipt text is encoded into a 300 × 300 QR matrix and copied into the bitmap pixel
        // by pixel, black where a module is set.
        BitMatrix m = new QRCodeWriter().encode(receipt("2500.00", 3), BarcodeFormat.QR_CODE, 300, 300);
        Bitmap qr = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++)
            for (int y = 0; y < 300; y++) qr.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
        tap(v(R.id.tvSend));
        answer(activity, new Intent().setData(png(new File(activity.getCacheDir(), "receipt.png"), qr)));
        ok(dialogSaying(activity, string(R.string.scan_success)));
        ok(dialogSaying(activity, string(R.string.qr_sent_message)));
        await(() -> destination() == R.id.mainFragment);
        // 2500 roubles give 25 points: 200 + 25 = 225.
        balanceIs(activity, 225);
    }
}
