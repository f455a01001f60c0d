/*
 * Takes a photo of a receipt with the camera and uploads it through VmTransactions, together with
 * the receiptId and qrdata passed in the arguments. A tap on the photo button runs the permission
 * checks. Then chooseReceiptImage creates a temporary JPEG file and starts the camera with request
 * code 112, writing to that file. onActivityResult picks the image Uri, and
 * sendReceiptAndStartRecognize scales, rotates and PNG-encodes it before sending. The outcome
 * arrives as a BaseEvent on the main thread, and onEvent shows a message or a dialog for it.
 * outputFileUri carries the image location across the camera round trip; the decoded bitmap is
 * kept until the send result arrives or the view is destroyed.
 */
package com.allator.ui.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.allator.R;
import com.allator.Utils;
import com.allator.data.beans.FBAEnum;
import com.allator.data.beans.RecWrapper;
import com.allator.data.events.BaseEvent;
import com.allator.logic.VmTransactions;
import com.allator.ui.components.ContentUriProvider;
import com.allator.ui.components.GlideApp;
import com.allator.ui.dialogs.AppmallDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhotoTutorialFragment extends BaseFragment {
    private static final String TAG = PhotoTutorialFragment.class.getSimpleName();
    /**
     * Absolute path of the file most recently made by createImageFile.
     */
    String mCurrentPhotoPath;
    @BindView(R.id.imageViewCheck)
    ImageView imageViewCheck;
    private Unbinder unbinder;
    /**
     * Both values come from the fragment arguments and go unchanged to sendReceipt. receiptId is
     * then replaced by the id returned in the SEND_RECEIPT event.
     */
    private String qrdata;
    private String receiptId;
    private VmTransactions vmTransactions;
    /**
     * Content Uri the camera writes into; it is set before the camera starts and read again when
     * the result comes back.
     */
    private Uri outputFileUri;
    /**
     * The rotated bitmap last sent, kept so that recycle can free it.
     */
    private Bitmap bitmap;
    private NavController navController;
    /**
     * Both launchers are registered in field initializers, during construction, because
     * registerForActivityResult must be called before the fragment is created. A granted
     * permission goes straight to chooseReceiptImage; a refusal shows the permission error.
     */
    private ActivityResultLauncher<String> requestPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(),
            isGranted -> {
                if (isGranted) {
                    chooseReceiptImage();
                } else {
                    parentActivity.showMessage(getString(R.string.attention), getString(R.string.perm_error));
                }
            });
    /**
     * Used for READ_MEDIA_IMAGES on API 33 and above; its callback matches the camera launcher's.
     */
    private ActivityResultLauncher<String> requestPermissionLauncher13 = registerForActivityResult(new ActivityResultContracts.RequestPermission(),
            isGranted -> {
                if (isGranted) {
                    chooseReceiptImage();
                } else {
                    parentActivity.showMessage(getString(R.string.attention), getString(R.string.perm_error));
                }
            });

    public PhotoTutorialFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_photo_tutorial, container, false);
        unbinder = ButterKnife.bind(this, v);
        Glide.with(this).load(R.drawable.check).into(imageViewCheck);
        Bundle b = getArguments();
        if (b != null) {
            qrdata = b.getString("qrdata");
            receiptId = b.getString("receiptId");
        }
        vmTransactions = new ViewModelProvider(this).get(VmTransactions.class);
        // This controller comes from the activity's nav host and is used after the send dialog to
        // pop back past the scan screen.
        navController = Navigation.findNavController(getActivity(), R.id.nav_host_fragment);
        return v;
    }

    @Override
    public void onDestroyView() {
        // Hiding progress here keeps a spinner from an unfinished send from outliving the view.
        // The bitmap is freed before the bindings are cleared.
        parentActivity.hideProgress();
        recycle();
        unbinder.unbind();
        super.onDestroyView();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick(R.id.imageViewBack)
    public void back() {
        Navigation.findNavController(getActivity(), R.id.nav_host_fragment).popBackStack();
    }

    @OnClick(R.id.buttonPhoto)
    public void makePhoto() {
        requestPermissions();
    }

    //возвращает Uri камеры, галереи
    public Uri getPickImageResultUri(Intent data) {
        // A result with no data Uri counts as a camera capture, so the file passed via
        // EXTRA_OUTPUT is used. A data Uri is returned as-is only when the action is not
        // ACTION_IMAGE_CAPTURE.
        boolean isCamera = true;
        if (data != null && data.getData() != null) {
            String action = data.getAction();
            isCamera = action != null && action.equals(MediaStore.ACTION_IMAGE_CAPTURE);
        }
        return isCamera ? outputFileUri : data.getData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed capture is ignored. Only request code 112, the one
        // chooseReceiptImage uses, is handled.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 112:
                    outputFileUri = getPickImageResultUri(data);
                    sendReceiptAndStartRecognize();
                    break;
            }
        }
    }

    private File createImageFile() throws IOException {
        File storageDir = getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // createTempFile puts a unique number between the prefix and the suffix, so each photo
        // gets a new file in the app's own external pictures directory.
        File image = File.createTempFile(
                "temp",  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    private void chooseReceiptImage() {
        Intent chooseImageIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // If no app can handle ACTION_IMAGE_CAPTURE, nothing happens and no message is shown.
        if (chooseImageIntent.resolveActivity(getContext().getPackageManager()) != null) {
            // Create the File where the photo should go
            try {
                File photoFile = createImageFile();
                // The file is exposed as a content Uri, with the package name plus ".fileprovider"
                // as authority, so the camera app can write into it.
                outputFileUri = ContentUriProvider.getUriForFile(getContext(),
                        getContext().getPackageName() + ".fileprovider", photoFile);
            } catch (Exception ex) {
                Log.e(TAG, ex.getMessage(), ex);
                parentActivity.showMessage(getString(R.string.error), ex.getMessage());
            }
            // Continue only if the File was successfully created
            if (outputFileUri != null) {
                chooseImageIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
                startActivityForResult(chooseImageIntent, 112);
            }
        }
    }

    private void sendReceiptAndStartRecognize() {
        parentActivity.showProgress();
        try {
            // The image is decoded scaled to the smaller display dimension, turned upright by its
            // orientation, and PNG-encoded in memory. The quality value 100 has no effect for PNG,
            // which is lossless.
            int w = Utils.getMinDisplaySize(getContext());
            Bitmap bitmap = Utils.getThumbnail(getContext(), outputFileUri, w);
            Bitmap rotatedBitmap = Utils.rotateImageIfRequired(getContext(), bitmap, outputFileUri);
            // When rotation produced a new bitmap, the unrotated one is freed at once; only the
            // rotated one is kept in this.bitmap.
            if (!rotatedBitmap.equals(bitmap)) {
                if (bitmap != null) {
                    bitmap.recycle();
                }
            }
            this.bitmap = rotatedBitmap;
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            rotatedBitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
            ByteArrayInputStream pngStream = new ByteArrayInputStream(bos.toByteArray());
            vmTransactions.sendReceipt(receiptId, qrdata, pngStream);
            // The preview loads from the file Uri, not from the bitmap, and is posted through
            // mHandler after the send call has been made.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    GlideApp.with(getContext()).load(outputFileUri).into(imageViewCheck);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            parentActivity.hideProgress();
            parentActivity.showMessage(getString(R.string.error), getString(R.string.bill_sending_error));
        }
    }

    private void recycle() {
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    /**
     * Progress is hidden for every event type. For SEND_RECEIPT, a non-null id in the bundle means
     * success: a dialog confirms it, and its OK button dismisses it and, one second later, pops
     * the back stack through scanFragment inclusive. For VALIDATE_RECEIPT, needConfirm 0 shows the
     * photo-sent message and 2 shows an error; any other value shows nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
        parentActivity.hideProgress();
        switch (event.getType()) {
            case SEND_RECEIPT:
                recycle();
                Utils.sendFAMessage(parentActivity.mFirebaseAnalytics, FBAEnum.RECEIPT);
                receiptId = event.getBundle().getString("id");
                if (receiptId != null) {
                    final AppmallDialog dialog = new AppmallDialog();
                    Bundle b = new Bundle();
                    b.putString("caption", getString(R.string.message));
                    b.putString("description", getString(R.string.bill_sent_message));
                    dialog.setArguments(b);
                    dialog.setOkListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    navController.popBackStack(R.id.scanFragment, true);
                                }
                            }, 1000);
                            dialog.dismiss();
                        }
                    });
                    dialog.show(getChildFragmentManager(), "dialog");
                } else {
                    parentActivity.showMessage(getString(R.string.error), getString(R.string.bill_sending_error));
                }
                break;
            case VALIDATE_RECEIPT:
                RecWrapper wrapper = event.getBundle().getParcelable("data");
                if (wrapper != null) {
                    switch (wrapper.getNeedConfirm()) {
                        case 0:
                            parentActivity.showMessage(getString(R.string.message), getString(R.string.photo_sent));
                            break;
                        case 2:
                            String s = getString(R.string.rec_nothing_2);
                            parentActivity.showMessage(getString(R.string.error), s);
                            break;
                    }
                }
                break;
        }
    }

    /*
     * method for request permissions
     * */
    private void requestPermissions() {
        // define status of camera permission
        boolean cameraPermissionState = ContextCompat.checkSelfPermission(requireContext(),
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        // The camera permission is checked first. When it is held on API 33 and above,
        // READ_MEDIA_IMAGES must also be held before the camera starts; older versions start it at
        // once.
        if (cameraPermissionState) {
            // for API level (>= TIRAMISU) need permission READ_MEDIA_IMAGES instead READ_EXTERNAL_STORAGE
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requestPermissions13();
                return;
            }
            chooseReceiptImage();
            return;
        }
        // When the system says a rationale should be shown, only the message is displayed and no
        // permission request is made.
        boolean shouldShowRationale = shouldShowRequestPermissionRationale(Manifest.permission.CAMERA);
        if (shouldShowRationale) {
            parentActivity.showMessage(getString(R.string.attention), getString(R.string.perm_error));
        } else {
            requestPermissionLauncher.launch(Manifest.permission.CAMERA);
        }
    }

    /*
     * method for request permissions for API level (>= TIRAMISU)
     * */
    private void requestPermissions13() {
        // define status of read media permission for Android 13
        boolean readMediaPermissionState = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_MEDIA_IMAGES)
                == PackageManager.PERMISSION_GRANTED;
        // Same order as for the camera: if already granted, the camera starts; in the rationale
        // case, the message is shown; otherwise the system dialog is launched.
        if (readMediaPermissionState) {
            chooseReceiptImage();
        } else {
            boolean shouldShowRationale = shouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_IMAGES);
            if (shouldShowRationale) {
                parentActivity.showMessage(getString(R.string.attention), getString(R.string.perm_error));
            } else {
                requestPermissionLauncher13.launch(Manifest.permission.READ_MEDIA_IMAGES);
            }
        }
    }
}
