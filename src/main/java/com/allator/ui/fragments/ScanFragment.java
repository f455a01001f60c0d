/*
 * Scans a code with the camera and submits it for the selected mall. Logged-out users are sent to
 * the unauthorized screen and no scanner is created, so mScannerView and vmTrans stay null. Once
 * camera permission is held, each decoded code pauses the preview and goes to sendData. Users with
 * vtype 1 confirm and move on to the photo step; others have the code verified through
 * VmTransactions. Replies come back as EventBus events: VERIFY_QR asks whether to add a photo or
 * send directly, and SEND_QR reports the outcome.
 */
package com.allator.ui.fragments;

import android.Manifest;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.allator.R;
import com.allator.Utils;
import com.allator.data.MallsKt;
import com.allator.data.beans.FBAEnum;
import com.allator.data.beans.UserInfo;
import com.allator.data.events.BaseEvent;
import com.allator.data.events.EventEnum;
import com.allator.data.events.NetworkErrorEvent;
import com.allator.logic.VmTransactions;
import com.allator.ui.activities.BaseActivity;
import com.allator.ui.dialogs.AppmallDialog;

import java.util.ArrayList;
import java.util.List;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class ScanFragment extends BaseFragment implements ZXingScannerView.ResultHandler {

    private static final String TAG = ScanFragment.class.getCanonicalName();
    private ZXingScannerView mScannerView;
    private Unbinder unbinder;
    private VmTransactions vmTrans;
    /**
     * The last decoded text, kept for sendData and for the later dialog listeners that send it or
     * pass it to the photo step.
     */
    private String QR;
    /**
     * Request code that ties the permission result back to requestPermissions through
     * AfterPermissionGranted.
     */
    private final int RC_CAMERA_PERM = 11111;
    /** Whether the camera runs: onPause stops it, and onResume starts it again. */
    private boolean cameraStarted;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_scan, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Posted before the auth check, so the navigation bar is hidden even when redirecting.
        EventBus.getDefault().post(new BaseEvent(EventEnum.HIDE_NAVBAR));
        if (UserInfo.AUTH_KEY == null) {
            Bundle bundle = new Bundle();
            navController.navigate(R.id.unauthorizedFragment, bundle);
        } else {
            vmTrans = new ViewModelProvider(this).get(VmTransactions.class);
            mScannerView = new ZXingScannerView(getContext());
            mScannerView.setResultHandler(this);
            // Only these four two-dimensional formats are decoded.
            List<BarcodeFormat> list = new ArrayList<>();
            list.add(BarcodeFormat.QR_CODE);
            list.add(BarcodeFormat.AZTEC);
            list.add(BarcodeFormat.DATA_MATRIX);
            list.add(BarcodeFormat.MAXICODE);
            mScannerView.setFormats(list);
            ViewGroup layoutScan = view.findViewById(R.id.layoutScanner);
            layoutScan.addView(mScannerView);

            requestPermissions();
        }
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The scanner is null when the user was not logged in, since none was created.
        if (mScannerView != null) mScannerView.stopCamera();
        cameraStarted = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first start is in onCreateView, or once the permission is granted.
        if (mScannerView != null && !cameraStarted
                && EasyPermissions.hasPermissions(getContext(), Manifest.permission.CAMERA)) {
            // Runs only when permission is already held, so a resume never reopens the permission
            // prompt.
            requestPermissions();
        }
    }

    @Override
    public void onDestroyView() {
        // Unbinds before super, while the view still exists.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void handleResult(Result rawResult) {
        // The preview stops after each result so one code is handled once; sendData or a network
        // error resumes it.
        mScannerView.stopCameraPreview();
        String qrCode = rawResult.getText();
        // A null text leaves the preview stopped.
        if (qrCode != null) {
            QR = qrCode;
            sendData();
        }
        Log.i(TAG, rawResult.getText()); // Prints scan results
        Log.i(TAG, rawResult.getBarcodeFormat().toString()); // Prints the scan format (qrcode, pdf417 etc.)
    }

    private void sendData() {
        // A mall id of 0 means no mall is selected: the error is shown and the preview resumes so
        // the user can scan again.
        if (MallsKt.getSelectedMall().getMallId() == 0) {
            parentActivity.showMessage(getString(R.string.error), getString(R.string.err_mall_no_set));
            mScannerView.resumeCameraPreview(this);
            return;
        }
        AppmallDialog dialog = new AppmallDialog();
        Bundle bundle = new Bundle();
        bundle.putString("caption",getString(R.string.message));
        bundle.putString("description",getString(R.string.scan_success));
        dialog.setArguments(bundle);
        UserInfo userInfo = vmCommon.loadUserLocal();
        // vtype 1 skips verification: the dialog's OK goes straight to the photo step with the
        // code.
        if (userInfo.getVtype() == 1) {
            dialog.setOkListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startPhotoFragment(QR);
                }
            });
            dialog.show(getChildFragmentManager(),"dialog");
        } else { // send without photo
            ((BaseActivity) getActivity()).showProgress();
            try {
                // The verification result arrives later as a VERIFY_QR event.
                vmTrans.verifyQR(QR);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void startPhotoFragment(String qr) {
        Bundle b = new Bundle();
        b.putString("qrdata", qr);
        // afterScan marks arrival from a scan, unlike passScan, which navigates to the same screen
        // with no arguments.
        b.putBoolean("afterScan", true);
        navController.navigate(R.id.photoTutorialFragment, b);
    }

    @OnClick(R.id.buttonPassScan)
    public void passScan() {
        navController.navigate(R.id.photoTutorialFragment);
    }

    @OnClick(R.id.tvElBill)
    public void openElBill() {
        navController.navigate(R.id.elScanFragment);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
        // Progress is hidden first, for every event type.
        parentActivity.hideProgress();
        switch (event.getType()) {
            case SEND_QR:
                String id = event.getBundle().getString("id");
                // A null id means the send failed, so an error is shown instead of the
                // confirmation.
                if (id != null) {
                    Utils.sendFAMessage(parentActivity.mFirebaseAnalytics, FBAEnum.SCAN);
                    AppmallDialog dialog = new AppmallDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("caption", getString(R.string.message));
                    bundle.putString("description", getString(R.string.qr_sent_message));
                    dialog.setArguments(bundle);
                    dialog.setOkListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            parentActivity.hideProgress();
                            // After the confirmation, the user is returned to the previous screen.
                            navController.popBackStack();
                        }
                    });
                    dialog.show(getChildFragmentManager(), "dialog");
                } else {
                    parentActivity.showError(getString(R.string.qr_sent_error), true);
                }
                break;
            case VERIFY_QR:
                // res defaults to 0 when absent. A value of 0 leads to the photo step; any other
                // value sends the code without a photo.
                int res = event.getBundle().getInt("res", 0);
                AppmallDialog dialog = new AppmallDialog();
                Bundle bundle = new Bundle();
                bundle.putString("caption", getString(R.string.message));
                bundle.putString("description", getString(res == 0 ?
                        R.string.scan_success_w_confirm :
                        R.string.scan_success_wout_confirm));
                dialog.setArguments(bundle);
                dialog.setOkListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (res == 0) { // ok to send photo
                            startPhotoFragment(QR);
                        } else {
                            parentActivity.showProgress();
                            vmTrans.sendQR(QR);
                        }
                        dialog.dismiss();
                    }
                });
                dialog.show(getChildFragmentManager(),"dialog");
                break;
        }
    }

    /** A code that the server refuses, or a failed send, lets the user scan again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkError(NetworkErrorEvent event) {
        if (mScannerView != null) mScannerView.resumeCameraPreview(this);
    }

    @OnClick(R.id.imageViewBack)
    public void back() {
        navController.navigateUp();
    }

    @AfterPermissionGranted(RC_CAMERA_PERM)
    private void requestPermissions() {
        String[] params = {Manifest.permission.CAMERA};
        // With permission held, the camera starts now. Otherwise permission is requested, and once
        // it is granted AfterPermissionGranted calls this method again, which then starts the
        // camera.
        if (EasyPermissions.hasPermissions(getContext(), params)) {
            // Already have permission, do the thing
            mScannerView.startCamera();
            cameraStarted = true;
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, getString(R.string.cam_not_availabled),
                    RC_CAMERA_PERM, params);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to EasyPermissions so it can invoke the AfterPermissionGranted
        // method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
