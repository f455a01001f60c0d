/*
 * Feedback form where the user picks a type from a popup list, enters email and message, can
 * attach images from a camera or the document picker, and sends it all through VmUser.
 * onCreateView fills in the email from the stored user when an auth key and MSISDN are set, and
 * builds the type popup and a horizontal image list backed by uriList. onResume loads the types
 * and selects the first one. addPhoto checks camera permission, then chooseSource opens a chooser
 * whose results come back in onActivityResult and are appended to uriList. sendFeed checks the
 * fields and opens one stream per URI, and a FEED_SEND bus event reports the result code in a
 * dialog that goes back on OK.
 */
package com.allator.ui.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.allator.R;
import com.allator.data.beans.FeedBackType;
import com.allator.data.beans.UserInfo;
import com.allator.data.events.BaseEvent;
import com.allator.data.events.EventEnum;
import com.allator.logic.VmUser;
import com.allator.ui.adapters.FeedImageAdapter;
import com.allator.ui.components.ContentUriProvider;
import com.allator.ui.dialogs.AppmallDialog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FeedbackFragment extends BaseFragment {

    private final String TAG = FeedbackFragment.class.getSimpleName();

    @BindView(R.id.editTextEmail)
    EditText editTextEmail;

    @BindView(R.id.editTextMessage)
    EditText editTextMessage;

    @BindView(R.id.textViewMessageType)
    TextView textViewMessageType;

    @BindView(R.id.textPickerType)
    TextView textPickerType;

    @BindView(R.id.recyclerViewImages)
    RecyclerView recyclerView;

    @BindView(R.id.buttonSend)
    View buttonSend;

    private Unbinder unbinder;

    private NavController navController;

    private ArrayAdapter<FeedBackType> adapter;

    private ListPopupWindow listPopupWindow;

    private List<FeedBackType> types;

    /**
     * Chosen type id passed to sendFeedBack; set to the first loaded type and changed by popup
     * selection.
     */
    private int selectedFeedTypeId;

    /**
     * Stays null when the auth checks in onCreateView fail, and is passed to sendFeedBack as it
     * is.
     */
    private UserInfo userInfo;

    /**
     * Attached image URIs in the order added, shared by the image adapter, onActivityResult and
     * sendFeed.
     */
    private List<Uri> uriList;

    private FeedImageAdapter imageAdapter;

    /**
     * Content URI where camera apps are asked to write the photo; getPickImageResultUri returns it
     * for camera results.
     */
    private Uri outputFileUri;
    File mPhotoFile;

    /**
     * Registered as a field initializer because the Activity Result API needs registration before
     * the fragment is created; a grant goes straight on to chooseSource.
     */
    private ActivityResultLauncher<String> requestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
                if (isGranted) {
                    chooseSource();
                } else {
                    parentActivity.showMessage(getString(R.string.attention), getString(R.string.perm_error));
                }
            });

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_feedback, container, false);
        unbinder = ButterKnife.bind(this, view);
        navController = Navigation.findNavController(getActivity(), R.id.nav_host_fragment);
        uriList = new ArrayList<>();
        try {
            // Both checks must pass, or userInfo stays null and the email field starts empty.
            if (UserInfo.AUTH_KEY != null && UserInfo.MSISDN > 0) {
                userInfo = vmCommon.loadUserLocal();
                editTextEmail.setText(userInfo.getEmailNew());
            }
            listPopupWindow = new ListPopupWindow(getContext());
            types = new ArrayList<>();
            adapter = new ArrayAdapter<FeedBackType>(getContext(), android.R.layout.simple_list_item_1, types);
            listPopupWindow.setAdapter(adapter);
            listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                    selectedFeedTypeId = adapter.getItem(position).getId();
                    textPickerType.setText(adapter.getItem(position).toString());
                    listPopupWindow.dismiss();
                }
            });
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutManager);
            // The image adapter reports remove taps with the position as result code; the list and
            // adapter are updated together so later positions stay in step.
            imageAdapter = new FeedImageAdapter(uriList, new ResultReceiver(mHandler) {
                @Override
                protected void onReceiveResult(final int position, Bundle resultData) {
                    uriList.remove(position);
                    imageAdapter.notifyItemRemoved(position);
                }
            });
            recyclerView.setAdapter(imageAdapter);

        } catch (Exception e) {
            parentActivity.showMessage(getString(R.string.error), getString(R.string.request_to_developer));
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This progress indicator is hidden by the feedback types observer once the types arrive.
        parentActivity.showProgress();
        vmCommon.getFeedTypesLife().removeObservers(getViewLifecycleOwner());
        vmCommon.getFeedTypesLife().observe(getViewLifecycleOwner(), feedBackTypes -> {
            types.clear();
            types.addAll(feedBackTypes);
            adapter.notifyDataSetChanged();
            parentActivity.hideProgress();
            // The first type becomes the default, so a send without opening the popup uses it.
            selectedFeedTypeId = types.get(0).getId();
        });
        vmCommon.loadFeedBackTypes();
    }

    @OnClick(R.id.imageViewBack)
    public void onBack() {
        navController.popBackStack();
    }

    @OnClick(R.id.textPickerType)
    public void onPicker(View view) {
        listPopupWindow.setAnchorView(view);
        listPopupWindow.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent baseEvent) {
        // Other event types are ignored; the returned code is put into the thank-you text with
        // String.format.
        if (baseEvent.getType() == EventEnum.FEED_SEND) {
            parentActivity.hideProgress();
            String code = baseEvent.getBundle().getString("code");
            AppmallDialog dialog = new AppmallDialog();
            Bundle bundle = new Bundle();
            bundle.putString("caption", getString(R.string.thanks));
            bundle.putString("description", String.format(getString(R.string.feedback_uploaded_message), code));
            dialog.setArguments(bundle);
            dialog.setOkListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    dialog.dismiss();
                    onBack();
                }
            });
            dialog.show(getChildFragmentManager(), "dialog");
        }
    }

    @OnClick(R.id.buttonSend)
    public void sendFeed() {
        String email = editTextEmail.getText().toString();
        String message = editTextMessage.getText().toString();
        // Email is checked before message, so only the first empty field is reported.
        if (email.length() == 0) {
            parentActivity.showMessage(getString(R.string.attention), getString(R.string.feedback_email_empty));
        } else if (message.length() == 0) {
            parentActivity.showMessage(getString(R.string.attention), getString(R.string.feedback_message_empty));
        } else {
            parentActivity.showProgress();
            // VmUser is scoped to this fragment.
            VmUser vmUser = new ViewModelProvider(this).get(VmUser.class);
            try {
                // With no attachments, null is passed instead of an empty stream list.
                if (uriList.size() == 0) {
                    vmUser.sendFeedBack(userInfo, 0, selectedFeedTypeId, message, email, null);
                } else {
                    List<InputStream> multipartFiles = new ArrayList<>();
                    for (Uri uri : uriList) {
                        // One stream is opened per URI, in uriList order. A failure here ends the
                        // progress with an error message, and nothing is sent.
                        multipartFiles.add(getContext().getContentResolver().openInputStream(uri));
                    }
                    vmUser.sendFeedBack(userInfo, 0, selectedFeedTypeId, message, email, multipartFiles);
                }
            } catch (Exception e) {
                e.printStackTrace();
                parentActivity.hideProgress();
                parentActivity.showMessage(getString(R.string.error), getString(R.string.request_to_developer));
            }

        }
    }

    private void requestPermissions() {
        // If permission is already granted, the chooser opens at once; the rationale case only
        // shows a message, and otherwise the system is asked through the launcher.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            chooseSource();
        } else {
            if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                parentActivity.showMessage(getString(R.string.attention), getString(R.string.perm_error));
            } else {
                requestPermissionLauncher.launch(Manifest.permission.CAMERA);
            }
        }
    }

    private File createImageFile() throws IOException {
        // createTempFile adds a unique part between "temp" and ".jpg" and places the file in the
        // app's external pictures directory.
        mPhotoFile = File.createTempFile(
                "temp",
                ".jpg",
                getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        );

        return mPhotoFile;
    }

    private void chooseSource() {
        try {
            createImageFile();
        } catch (IOException ex) {
            Log.e(TAG, ex.getMessage(), ex);
            parentActivity.showError(ex.getMessage(), true);
        }
        //Continue only if the File was successfully created
        if (mPhotoFile != null) {
            try {
                // The file is exposed as a content URI under the authority package name plus
                // ".fileprovider", so camera apps can write into it.
                outputFileUri = ContentUriProvider.getUriForFile(
                        getContext(),
                        getContext().getPackageName() + ".fileprovider",
                        mPhotoFile
                );
            } catch (Exception ex) {
                Log.e(TAG, ex.getMessage(), ex);
                parentActivity.showError(ex.getMessage(), true);
            }
            // One explicit capture intent is built per camera activity found, each pointed at
            // outputFileUri.
            List<Intent> cameraIntents = new ArrayList<>();
            final Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            final PackageManager packageManager = getContext().getPackageManager();
            final List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
            for (ResolveInfo res : listCam) {
                final String packageName = res.activityInfo.packageName;
                final Intent intent = new Intent(captureIntent);
                intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
                intent.setPackage(packageName);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
                intent.putExtra("android.intent.extras.LENS_FACING_FRONT", 1);
                intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
                cameraIntents.add(intent);
            }
            // The document picker allows several local images; the camera intents are added to the
            // chooser as extra starting choices.
            Intent i = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            i.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            i.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
            i.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            i.setType("image/*");

            final Intent chooserIntent = Intent.createChooser(i, "Выберите изображение");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[cameraIntents.size()]));
            // Request code 112 must match the case handled in onActivityResult.
            startActivityForResult(chooserIntent, 112);
        }
    }

    private Uri getPickImageResultUri(Intent data) {
        // A camera result is assumed unless the result carries a data URI with a non-capture
        // action. Example: null data gives outputFileUri, while a content URI with a null action
        // gives that URI.
        boolean isCamera = true;
        if (data != null && data.getData() != null) {
            String action = data.getAction();
            isCamera = action != null && action.equals(MediaStore.ACTION_IMAGE_CAPTURE);
        }
        if (!isCamera) {
            // A picker result drops the reference to the temp camera file.
            mPhotoFile = null;
        }

        return isCamera ? outputFileUri : data.getData();
    }

    @OnClick(R.id.buttonAddPhoto)
    public void addPhoto() {
        requestPermissions();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 112:
                    // Several images picked at once come as clip data, with no single data URI.
                    ClipData clip = data != null && data.getData() == null ? data.getClipData() : null;
                    // Example: three images picked give three passes, one per clip item, while a
                    // single pick or a camera shot gives one pass through getPickImageResultUri.
                    for (int n = 0; n < (clip != null ? clip.getItemCount() : 1); n++) {
                        Uri uri = clip != null ? clip.getItemAt(n).getUri() : getPickImageResultUri(data);
                        if (uri != null) {
                            uriList.add(uri);
                            imageAdapter.notifyItemInserted(uriList.size() -1);
                            // The send button is recoloured once at least one image has been
                            // attached.
                            buttonSend.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                        }
                    }
                    break;
            }
        }
    }


}
