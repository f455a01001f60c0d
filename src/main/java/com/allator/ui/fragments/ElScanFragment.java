/*
 * Lets a signed-in user pick an image of a receipt, read a two-dimensional code from it and send
 * the decoded text after confirming. A tap on tvSend opens the document picker, and the picked URI
 * comes back through onActivityResult into outputFileUri. loadImage decodes and rotates the
 * bitmap, recognizeAndSend reads the code with ZXing into QR, and sendData confirms before passing
 * QR to VmTransactions. The reply arrives as a SEND_RECEIPT event, which shows either a success
 * dialog that leaves the scan flow or an error.
 */
package com.allator.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.allator.R;
import com.allator.Utils;
import com.allator.data.beans.FBAEnum;
import com.allator.data.beans.UserInfo;
import com.allator.data.events.BaseEvent;
import com.allator.data.events.EventEnum;
import com.allator.logic.VmTransactions;
import com.allator.ui.components.ContentUriProvider;
import com.allator.ui.components.GlideApp;
import com.allator.ui.dialogs.AppmallDialog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ElScanFragment extends BaseFragment {
    private static final String TAG=ElScanFragment.class.getCanonicalName();
    private Unbinder unbinder;
    @BindView(R.id.ivCheck)
    ImageView ivCheck;

    /**
     * Temp file from createImageFile; the picker opens only while this is non-null.
     */
    private File mPhotoFile;
    /**
     * URI of the image to decode; set from the temp file in chooseImage and replaced by the picked
     * document's URI in onActivityResult.
     */
    private Uri outputFileUri;
    /**
     * Text decoded from the last image; reset to null before each decode and read by sendData's OK
     * listener when it is clicked.
     */
    private String QR;
    private VmTransactions vmTrans;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_el_receipt, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        // Asks subscribers to hide the bottom navigation while this screen is shown.
        EventBus.getDefault().post(new BaseEvent(EventEnum.HIDE_NAVBAR));

        // Without a static auth key the user is sent to the unauthorized screen with empty
        // arguments, and vmTrans stays null.
        if(UserInfo.AUTH_KEY==null){
            Bundle args = new Bundle();
            navController.navigate(R.id.unauthorizedFragment,args);
        }else {
            vmTrans = new ViewModelProvider(this).get(VmTransactions.class);

            List<BarcodeFormat> formats = new ArrayList<>();
            formats.add(BarcodeFormat.QR_CODE);
            formats.add(BarcodeFormat.AZTEC);
            formats.add(BarcodeFormat.DATA_MATRIX);
            formats.add(BarcodeFormat.MAXICODE);
        }

        // The illustration loads whether or not the user is signed in.
        GlideApp.with(this).load(R.drawable.el_receipt).into(ivCheck);
        return rootView;
    }

    @Override
    public void onPause() {

        super.onPause();
    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        super.onDestroyView();
    }

    /**
     * Works on outputFileUri. An image that cannot be read or decoded shows the scan error.
     */
    private void loadImage() {
        if (outputFileUri != null) {
            Bitmap bitmap = null;
            InputStream stream=null;
            try {
                // Any failure to open or decode is swallowed, leaving bitmap null so the message
                // below covers it; the stream is closed in every case.
                stream = getContext().getContentResolver().openInputStream(outputFileUri);
                bitmap =BitmapFactory.decodeStream(stream, null, null);
            } catch (Exception e) {
            }finally {
                if (stream!=null)
                    try {
                        stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
            }
            if(bitmap==null) {
                parentActivity.showMessage(getString(R.string.error),getString(R.string.err_scan));
                return;
            }

            Bitmap rotateBitmap=null;
            try {
                // The value from Utils.getOrientation is handed to rotateImage as degrees, and
                // rotateImage returns the input bitmap itself when the angle is 0.
                int orientation = Utils.getOrientation(getContext(), outputFileUri);
                rotateBitmap = TransformationUtils.rotateImage(bitmap, orientation);

                // The original is recycled only when a rotated copy was made; otherwise it is the
                // bitmap about to be decoded.
                if(!rotateBitmap.equals(bitmap))
                    bitmap.recycle();

                recognizeAndSend(rotateBitmap);
            } catch (Exception e) {
                // Failures here are only logged, so the user sees no message.
                Log.e(TAG,e.getMessage(),e);
            }
        }
    }

    private void recognizeAndSend(Bitmap rotateBitmap) {
        // One ARGB int per pixel, e.g. a 1000 by 800 image needs an array of 800000 ints.
        int[] intArray = new int[rotateBitmap.getWidth() * rotateBitmap.getHeight()];
        //copy pixel data from the Bitmap into the 'intArray' array
        rotateBitmap.getPixels(intArray, 0, rotateBitmap.getWidth(), 0, 0, rotateBitmap.getWidth(), rotateBitmap.getHeight());
        // ZXing turns the pixels into luminance values, and HybridBinarizer turns those into black
        // and white before decoding.
        RGBLuminanceSource source = new RGBLuminanceSource(rotateBitmap.getWidth(), rotateBitmap.getHeight(), intArray);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
        // A MultiFormatReader given no hints tries every format it supports.
        Reader reader = new MultiFormatReader();

        // Cleared first so a failed decode cannot reuse text from an earlier image.
        QR = null;
        try {
            Result result = reader.decode(bitmap);
            QR = result.getText();
            Log.i(TAG,result.getText());
            Log.i(TAG,result.getBarcodeFormat().toString());
        } catch (Exception e) {
            Log.e("QrTest", "Error decoding barcode", e);
        }
        // The pixels were already copied into intArray, so the bitmap is freed before the result
        // is checked.
        rotateBitmap.recycle();

        // Both a null result and an empty string count as a failed scan.
        if(QR==null || QR.isEmpty())
            parentActivity.showMessage(getString(R.string.error),getString(R.string.err_scan));
        else
            sendData();

    }


    private void sendData() {
        // OK shows progress, sends QR with the other two arguments null and closes the dialog;
        // progress is hidden at the start of the next onEvent.
        AppmallDialog appmallDialog= new AppmallDialog();
        Bundle args=new Bundle();
        args.putString("caption",getString(R.string.message));
        args.putString("description",getString(R.string.scan_success));
        appmallDialog.setArguments(args);
        appmallDialog.setOkListener(v->{
            parentActivity.showProgress();
            vmTrans.sendReceipt(null,QR,null);
            appmallDialog.dismiss();
        });
        appmallDialog.show(getChildFragmentManager(),"dialog");
    }

    @OnClick(R.id.tvSend)
    public void send() {
        chooseImage();
    }

    /**
     * Not sticky, so only events posted while the fragment is subscribed arrive; progress is
     * hidden for every event type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
        parentActivity.hideProgress();
        switch (event.getType()){

            case SEND_RECEIPT:
                // A non-null "id" in the bundle marks success, which is also reported to analytics
                // as a SCAN event.
                if (event.getBundle().getString("id")!=null){
                    Utils.sendFAMessage(parentActivity.mFirebaseAnalytics, FBAEnum.SCAN);

                    AppmallDialog appmallDialog=new AppmallDialog();
                    Bundle args=new Bundle();
                    args.putString("caption",getString(R.string.message));
                    args.putString("description",getString(R.string.qr_sent_message));
                    appmallDialog.setArguments(args);
                    appmallDialog.setOkListener(v->{
                        // Pops every destination down to and including scanFragment.
                        navController.popBackStack(R.id.scanFragment,true);
                    });
                    appmallDialog.show(getChildFragmentManager(),"dialog");

                }
                else
                    parentActivity.showError(getString(R.string.qr_sent_error),true);
                break;
        }
    }


    @OnClick(R.id.imageViewBack)
    public void back() {
        navController.navigateUp();
    }

    private File createImageFile() throws IOException {
        // File.createTempFile puts a unique part between "temp" and ".jpg", in the app's external
        // Pictures directory.
        mPhotoFile = File.createTempFile("temp",".jpg", getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        return mPhotoFile;
    }

    private void chooseImage() {
        try {
            // On failure the error is shown and mPhotoFile keeps its previous value, which is null
            // on the first call.
            createImageFile();
        } catch (IOException e) {
            Log.e(TAG,e.getMessage(),e);
            parentActivity.showError(e.getMessage(),true);
        }

        if (mPhotoFile != null) {
            try {
                // The authority is the package name plus ".fileprovider"; a failure is shown but
                // the picker still opens.
                outputFileUri = ContentUriProvider.getUriForFile(getContext(), getContext().getPackageName() + ".fileprovider", mPhotoFile);
            } catch (Exception e) {
                Log.e(TAG,e.getMessage(),e);
                parentActivity.showError(e.getMessage(),true);
            }

            // The picker allows one or more local images; request code 112 is matched in
            // onActivityResult.
            Intent intent1 = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent1.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            intent1.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
            intent1.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
            intent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent1.setType("image/*");
            startActivityForResult(Intent.createChooser(intent1, "Выберите изображение"), 112);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks and other request codes are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 112) {
                outputFileUri = getPickImageResultUri(data);
                loadImage();
            }
        }
    }

    private Uri getPickImageResultUri(Intent data) {
        // Several picked images come as clip data with no single URI; the first one is used.
        // When there is none, loadImage does nothing.
        Uri uri=data.getData();
        if (uri==null && data.getClipData()!=null)
            uri=data.getClipData().getItemAt(0).getUri();
        return uri;
    }

}
