/*
 * Shows and edits the signed-in user's profile: phone, name, email, gender, birth date, city and
 * avatar. onCreateView builds the gender popup and requests the account. A LOAD_ACCOUNT event runs
 * init, which fills the form from the locally stored UserInfo each time service data is observed,
 * and detaches the text and focus listeners first so its own setText calls don't write back. Edits
 * reach the shared userInfo through the watchers, the focus listener and save, and
 * vmUser.updateUserInfo sends them with an optional JPEG avatar stream; the UPDATE_ACCOUNT event
 * then reports the outcome. Choosing an avatar goes through a camera permission check, a chooser
 * offering cameras and a document picker, and onActivityResult, which saves at once.
 */
package com.allator.ui.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.transition.TransitionManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.allator.R;
import com.allator.Utils;
import com.allator.data.MallsKt;
import com.allator.data.beans.FBAEnum;
import com.allator.data.beans.UserInfo;
import com.allator.data.events.BaseEvent;
import com.allator.data.events.EventEnum;
import com.allator.logic.VmUser;
import com.allator.ui.activities.MainActivity;
import com.allator.ui.components.ContentUriProvider;
import com.allator.ui.components.GlideApp;
import com.allator.ui.dialogs.DatePickerDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProfileFragment extends BaseFragment {
    /**
     * Log tag for this fragment's messages: the fully qualified class name.
     */
    private static String                  TAG = ProfileFragment.class.getName();
    /**
     * Account data being edited. Each init replaces it with the local copy, and the listeners and
     * save mutate it in place before it is sent. It is null until the first init, so setBirthDate,
     * save and handleEmail check it first.
     */
    private        UserInfo                userInfo;
    /**
     * Temp file for a camera capture. It is cleared when the result turns out to be a picked
     * document.
     */
    private        File                    mPhotoFile;
    private        VmUser                  vmUser;
    private        ListPopupWindow         listPopupWindow;
    private        Unbinder                unbinder;
    /**
     * URI of the avatar image. It starts as the FileProvider URI of the temp file, then holds
     * whatever onActivityResult resolved; save reads it to build the upload.
     */
    private        Uri                     outputFileUri;
    private        NavController           navController;
    private        ArrayAdapter<String>    adapter;
    private        ProfileTextWatcher      sexWatcher;
    private        ProfileTextWatcher      birthWatcher;
    /**
     * The Activity Result API needs launchers registered during construction, before the fragment
     * is created. A granted camera permission opens the avatar chooser at once; a refusal shows
     * the permission message.
     */
    private ActivityResultLauncher<String> requestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                                      isGranted -> {
                                          if (isGranted) {
                                              chooseAvatar();
                                          } else {
                                              parentActivity.showMessage(getString(R.string.attention),
                                                                         getString(R.string.perm_error));
                                          }
                                      });
    /**
     * Rotation in degrees read from the chosen image and applied before upload.
     */
    private int rot;
    /**
     * Rotated avatar bitmap, kept so the UPDATE_ACCOUNT handler can recycle it after the upload
     * ends.
     */
    private Bitmap rbitmap;
    @BindView(R.id.spinnerDate)
    TextView spinnerDate;
    @BindView(R.id.spinnerCity)
    TextView spinnerCity;
    @BindView(R.id.textViewPhone)
    TextView textViewPhone;
    @BindView(R.id.textViewSex)
    TextView textViewSex;
    @BindView(R.id.editTextEmail)
    EditText editTextEmail;
    @BindView(R.id.editTextName2)
    EditText editTextName2;
    @BindView(R.id.textViewSave)
    TextView textViewSave;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.imageViewAva)
    ImageView imageViewAvatar;
    @BindView(R.id.rootLayout)
    View      rootLayout;
    /**
     * Mall names indexed by mall id minus one; filled in onCreateView.
     */
    private String[] cities;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        // Binds the @BindView fields and @OnClick methods; onDestroyView releases the Unbinder.
        unbinder = ButterKnife.bind(this, view);

        // The popup lists the R.array.sex entries. Their order matters, because gender is stored
        // as the popup position plus one.
        listPopupWindow = new ListPopupWindow(getContext());
        adapter = new ArrayAdapter<>(
                getContext(), // Context
                android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.sex) //resource
        );
        listPopupWindow.setAdapter(adapter);
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // When sexWatcher is attached, setting this text makes it write the matching
                // gender into userInfo.
                textViewSex.setText(adapter.getItem(position));
                listPopupWindow.dismiss();
            }
        });

        navController = Navigation.findNavController(getActivity(), R.id.nav_host_fragment);

        // Scoped to this fragment, so the view model lives as long as the fragment does.
        vmUser = new ViewModelProvider(this).get(VmUser.class);

        // The progress stays visible until onEvent hides it on the next account event.
        parentActivity.showProgress();

        // The form is not filled here, only from onEvent's LOAD_ACCOUNT branch.
        vmUser.loadAccount();

        EventBus.getDefault().post(new BaseEvent(EventEnum.HIDE_NAVBAR));
        // Created once and reused, so init can detach and reattach the same instances.
        sexWatcher = new ProfileTextWatcher(R.id.textViewSex);
        birthWatcher = new ProfileTextWatcher(R.id.spinnerDate);

        // Order must follow mall ids: id 1 maps to index 0 and id 3 to index 2.
        cities = new String[]{
                getString(R.string.mall_volg),
                getString(R.string.mall_tagan),
                getString(R.string.mall_oren),
        };

        return view;
    }

    @Override
    public void onDestroyView() {
        // Bindings are cleared before super so no bound view is kept after the view is destroyed.
        unbinder.unbind();
        super.onDestroyView();
    }

    /**
     * Reloads userInfo from local storage and attaches the service-data observer that fills every
     * field. It can run more than once, once per LOAD_ACCOUNT event.
     */
    private void init() {

        //до перехвата setText
        textViewSex.removeTextChangedListener(sexWatcher);
        // Removed together with the focus listeners, so text set below flows neither back into
        // userInfo nor into handleEmail.
        spinnerDate.removeTextChangedListener(birthWatcher);
        editTextEmail.setOnFocusChangeListener(null);
        editTextName2.setOnFocusChangeListener(null);

        // Replaces the object, so edits that were never saved are discarded on reload.
        userInfo = vmCommon.loadUserLocal();

        // Removing earlier observers stops repeated init calls from stacking observers that would
        // each refill the form.
        vmCommon.getSdLife().removeObservers(getViewLifecycleOwner());
        vmCommon.getSdLife().observe(getViewLifecycleOwner(), serviceData -> {
            try {
                // After a successful save, the flag stored in onEvent switches the button to the
                // plain save label.
                if (Utils.loadBoolean(getContext(), "profileSaved")) {
                    textViewSave.setText(R.string.save);
                }
                if (userInfo.getAvatar() != null) {
                    MultiTransformation transform = new MultiTransformation<>(new FitCenter(), new CircleCrop());
                    GlideApp.with(this)
                            .load(userInfo.getAvatar())
                            .transform(transform)
                            .into(imageViewAvatar);
                }
            } catch (Exception e) {
                // A failure here skips the rest of the fill for this emission.
                parentActivity.showError(getString(R.string.request_to_developer), true);
                return;
            }
            try {
                // A missing or non-numeric bonus leaves 0, which is used only to choose the points
                // wording.
                int emailBonus = 0;
                try {
                    emailBonus = Integer.parseInt(serviceData.getBonusEmail());
                } catch (Exception e) {
                    //ok
                }
                // The observer runs again when the service data reloads, after it attached the
                // watchers below, so they are detached here too.
                textViewSex.removeTextChangedListener(sexWatcher);
                spinnerDate.removeTextChangedListener(birthWatcher);
                // Animates the layout changes caused by the updates below, such as the confirm
                // label appearing.
                TransitionManager.beginDelayedTransition(((ViewGroup) rootLayout));
                // Only a positive number is shown; 0 or a negative value gives an empty field.
                String msisdn = "" + (userInfo.getMsisdn() > 0 ? userInfo.getMsisdn() : "");
                textViewPhone.setText(msisdn);

                // With a bonus of "50" the hint becomes "+50 " followed by the Utils.getBalls
                // text. A null or "0" bonus leaves the hint as it was.
                if (serviceData.getBonusEmail() != null && !serviceData.getBonusEmail()
                        .equals("0")) {
                    String info = String.format("+%s %s",
                                                serviceData.getBonusEmail(),
                                                Utils.getBalls(getContext(), emailBonus));
                    editTextEmail.setHint(info);
                }

                String fullname = userInfo.getFullname();

                // The literal text "null" is treated the same as a missing name.
                editTextName2.setText(fullname == null || fullname.equals("null") ? "" : fullname);

                // Stored gender is 1-based, with 0 meaning unset, while the popup is 0-based.
                // Gender 0 or 1 shows item 0, and gender 2 shows item 1.
                int gender = 0;
                if (userInfo.getGender() > 0) {
                    gender = userInfo.getGender() - 1;
                }
                textViewSex.setText(adapter.getItem(gender));
                editTextEmail.setText(userInfo.getEmail());

                // Shown only for a non-empty, unconfirmed address. init never hides the label.
                if (userInfo.getEmail() != null &&
                        !userInfo.getEmail()
                                .isEmpty() && userInfo.getEmailConfirm() == 0) {
                    tvConfirm.setVisibility(View.VISIBLE);
                }

                // With no birthday set, the current date is shown.
                Calendar cal = Calendar.getInstance();
                if (userInfo.getBirthday() != null) {
                    cal.setTime(userInfo.getBirthday());
                }
                // Shows the day of month, the full month name and the year in the default locale;
                // birthWatcher parses this text back.
                spinnerDate.setText(String.format("%te %tB %tY", cal, cal, cal));

                // Listeners are attached only after every field is set, so the setText calls above
                // don't trigger them.
                editTextEmail.setOnFocusChangeListener(new ProfileFocusChangeListener());
                editTextName2.setOnFocusChangeListener(new ProfileFocusChangeListener());
                textViewSex.addTextChangedListener(sexWatcher);
                spinnerDate.addTextChangedListener(birthWatcher);

                int mallId = MallsKt.getSelectedMall().getMallId();
                // Mall id 1 shows cities[0]; the id must lie between 1 and 3 to index the three
                // entries.
                spinnerCity.setText(cities[mallId - 1]);

            } catch (Exception e) {
                parentActivity.showError(getString(R.string.request_to_developer), true);
            }
        });

        // Requests a service-data reload once the observer is attached.
        vmCommon.loadServiceData();
    }

    /**
     * Hides the keyboard for both editable fields, then leaves the screen.
     */
    @OnClick({R.id.imageViewArrow, R.id.imageViewCancel})
    public void back() {
        Utils.hideKeyboardFrom(getContext(), editTextEmail);
        Utils.hideKeyboardFrom(getContext(), editTextName2);

        // The back stack is popped 100 ms later on mHandler rather than at once.
        mHandler.postDelayed(() -> navController.popBackStack(), 100);
    }

    @OnClick(R.id.textViewSex)
    public void setSex(View view) {
        // Anchored to the tapped view so the list opens next to it.
        listPopupWindow.setAnchorView(view);
        listPopupWindow.show();
    }

    /**
     * Hands the city choice to MainActivity; the cast throws if parentActivity is any other type.
     */
    @OnClick(R.id.spinnerCity)
    public void setCity(View view) {
        ((MainActivity) parentActivity).changeCity();
    }

    @OnClick(R.id.spinnerDate)
    public void setBirthDate() {

        // Does nothing until the first init has loaded userInfo.
        if (userInfo == null) {
            return;
        }

        DatePickerDialog fragment = new DatePickerDialog();
        Bundle args = new Bundle();
        // Passes the current birthday in milliseconds, or 0 when none is set.
        args.putLong("date", userInfo.getBirthday() != null ? userInfo.getBirthday().getTime() : 0);
        // The dialog reports its pick back through this receiver, which runs on mHandler.
        args.putParcelable("receiver", new ResultReceiver(mHandler) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                // Expects "dd.MM.yyyy" text under the key "date". Text that won't parse is logged,
                // and the field keeps its value.
                String dateText = resultData.getString("date");

                SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");
                try {
                    Date date = sdf.parse(dateText);

                    Calendar cal = Calendar.getInstance();
                    cal.setTime(date);
                    // Reformats the date into the display pattern; birthWatcher then stores it in
                    // userInfo.
                    spinnerDate.setText(String.format("%te %tB %tY", cal, cal, cal));

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
        fragment.setArguments(args);
        fragment.show(getChildFragmentManager(), "dialog");
    }

    @OnClick(R.id.textViewSave)
    public void saveProfile() {
        Log.i(TAG, "proceed saveProfile");
        // onEvent hides this progress after the update, and save hides it if an exception is
        // caught.
        parentActivity.showProgress();
        save();
    }

    /**
     * Copies the form values into userInfo and uploads it, together with the avatar when one was
     * chosen.
     */
    private void save() {

        if (userInfo == null) {
            return;
        }

        // An unset gender is saved as 1, the first popup entry.
        if (userInfo.getGender() == 0) {
            userInfo.setGender(1);
        }

        String fullname2 = editTextName2.getText()
                .toString();
        // An empty name is ignored, so the stored name is kept.
        if (fullname2.length() > 0 && !fullname2.equals(userInfo.getFullname())) {
            userInfo.setFullname(fullname2);
        }

        //Сохранение email
        if (!editTextEmail.getText()
                .toString()
                .equals(userInfo.getEmail())) {
            // Any change of address, clearing it included, resets confirmation and shows the
            // confirm label.
            userInfo.setEmailConfirm(0);
            tvConfirm.setVisibility(View.VISIBLE);
            userInfo.setEmail(editTextEmail.getText()
                                      .toString());
        }

        try {
            Bitmap bitmap = null;
            ByteArrayInputStream bis = null;
            // Without a chosen image, bis stays null and only the fields are sent.
            if (outputFileUri != null) {
                // The thumbnail is sized to the width of the avatar view.
                bitmap = Utils.getThumbnail(getContext(), outputFileUri, imageViewAvatar.getWidth());
                if (bitmap != null) {
                    rot = Utils.getOrientation(getContext(), outputFileUri);
                    // Rotated by the orientation read from the image so it is sent upright.
                    rbitmap = TransformationUtils.rotateImage(bitmap, rot);
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    // Encodes JPEG at quality 100 and wraps the bytes as a stream for the view
                    // model.
                    rbitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                    bis = new ByteArrayInputStream(bos.toByteArray());

                    // The source is recycled only when rotateImage returned a separate bitmap,
                    // because rbitmap must stay usable.
                    if (!rbitmap.equals(bitmap)) {
                        bitmap.recycle();
                    }
                }
            }
            vmUser.updateUserInfo(userInfo, bis);
        } catch (Exception e) {
            e.printStackTrace();
            // Hides the progress that saveProfile showed.
            parentActivity.showError(getString(R.string.request_to_developer), true);
            parentActivity.hideProgress();
        }
    }

    @OnClick(R.id.imageViewAva)
    public void onAvatar() {
        // Tapping the avatar starts the camera permission check.
        requestPermissions();
    }

    /**
     * Creates a uniquely named temp .jpg in the app's external pictures directory and keeps it in
     * mPhotoFile.
     */
    private File createImageFile() throws IOException {
        mPhotoFile = File.createTempFile(
                "temp",  /* prefix */
                ".jpg",         /* suffix */
                getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)   /* directory */
                                        );
        return mPhotoFile;
    }

    private void requestPermissions() {
        // An existing grant opens the chooser. When a rationale is due, only the message is shown;
        // otherwise the system prompt is launched.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED) {
            chooseAvatar();
        } else if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
            parentActivity.showMessage(getString(R.string.attention), getString(R.string.perm_error));
        } else {
            requestPermissionLauncher.launch(Manifest.permission.CAMERA);
        }
    }

    /**
     * Builds a chooser with the image document picker as its main entry and one capture intent for
     * each camera app.
     */
    private void chooseAvatar() {
        try {
            // If creation fails, mPhotoFile keeps its earlier value (null on first use), and the
            // chooser opens only when it is non-null.
            createImageFile();
        } catch (IOException e) {
            Log.e(TAG, e.getMessage(), e);
            parentActivity.showError(e.getMessage(), true);
        }
        if (mPhotoFile != null) {
            try {
                // The authority is the package name plus ".fileprovider", which has to match a
                // provider declared for the app.
                outputFileUri = ContentUriProvider.getUriForFile(getContext(),
                                                                 getContext().getPackageName() + ".fileprovider",
                                                                 mPhotoFile);
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
                parentActivity.showError(e.getMessage(), true);
            }

            List<Intent> cameraIntents = new ArrayList<>();
            Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            PackageManager packageManager = getContext().getPackageManager();
            // Each activity that handles image capture gets its own explicit intent.
            List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);

            for (ResolveInfo res : listCam) {
                final String packageName = res.activityInfo.packageName;
                final Intent intent = new Intent(captureIntent);
                intent.setComponent(new ComponentName(res.activityInfo.packageName,
                                                      res.activityInfo.name));
                intent.setPackage(packageName);
                // With EXTRA_OUTPUT set, the camera app writes the full image to outputFileUri.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
                // These extras ask for the front camera; camera apps are free to ignore them.
                intent.putExtra("android.intent.extras.LENS_FACING_FRONT", 1);
                intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
                cameraIntents.add(intent);
            }

            // Opens documents of any image type. Multiple selection is allowed, but
            // getPickImageResultUri uses only the first item.
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
            intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setType("image/*");

            Intent chooserIntent = Intent.createChooser(intent, "Выберите изображение");

            // The camera intents appear as extra choices next to the picker.
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
                                   cameraIntents.toArray(new Parcelable[cameraIntents.size()]));

            // onActivityResult matches this request code, 112.
            startActivityForResult(chooserIntent, 112);
        }
    }

    /**
     * A result with no data, or with neither a data URI nor clip data, is treated as a camera
     * capture into outputFileUri. A picked document returns its own URI (the first of several
     * picked, which come as clip data), and the temp file reference is dropped.
     */
    private Uri getPickImageResultUri(Intent data) {
        // A result that carries data still counts as a camera capture when its action is
        // ACTION_IMAGE_CAPTURE.
        boolean isCamera = true;
        if (data != null && (data.getData() != null || data.getClipData() != null)) {
            String action = data.getAction();
            isCamera = action != null && action.equals(MediaStore.ACTION_IMAGE_CAPTURE);
        }
        if (!isCamera) {
            mPhotoFile = null;
        }
        return isCamera ? outputFileUri
                : data.getData() != null ? data.getData() : data.getClipData().getItemAt(0).getUri();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results and other request codes are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 112) {
                Uri imageUri = getPickImageResultUri(data);
                // Stored so that save reads this same image for the upload.
                outputFileUri = imageUri;

                MultiTransformation transform = new MultiTransformation<>(new FitCenter(), new CircleCrop());
                GlideApp.with(this)
                        .load(imageUri)
                        .transform(transform)
                        .into(imageViewAvatar);

                // Saves at once, sending the new avatar with the current form values.
                saveProfile();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent e) {
        // Progress is hidden for every event type, handled or not.
        parentActivity.hideProgress();
        switch (e.getType()) {
            case UPDATE_ACCOUNT:
                // The rotated bitmap is recycled whether the update succeeded or not.
                if (rbitmap != null) {
                    rbitmap.recycle();
                }
                if (e.isSuccess()) {
                    try {
                        // Stores the flag that init reads to choose the save label.
                        Utils.storeBoolean(getContext(), "profileSaved", true);
                        textViewSave.setText(R.string.save);
                        // Reloads the account so the form can be refreshed from the stored data.
                        vmUser.loadAccount();
                        Utils.sendFAMessage(parentActivity.mFirebaseAnalytics,
                                            FBAEnum.PROFILE);
                        parentActivity.showMessage(getString(R.string.thanks),
                                                   getString(R.string.changes_stored));
                    } catch (Exception ex) {
                        parentActivity.showMessage(getString(R.string.error),
                                                   getString(R.string.request_to_developer));
                    }
                } else {
                    parentActivity.showError(getString(R.string.changes_not_stored), true);
                }
                parentActivity.hideProgress();
                break;


            case LOAD_ACCOUNT:
                // Refills the form from the local copy of the account.
                init();
                break;
        }
    }

    /**
     * Copies the email field into userInfo when it differs, resets confirmation and shows the
     * confirm label. Each watcher calls it before every text change.
     */
    private void handleEmail() {
        if (userInfo == null) {
            return;
        }

        if (!editTextEmail.getText()
                .toString()
                .equals(userInfo.getEmail())) {
            userInfo.setEmail(editTextEmail.getText()
                                      .toString());
            userInfo.setEmailConfirm(0);
            // Writes the same text back into the field.
            editTextEmail.setText(userInfo.getEmail());
            tvConfirm.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Writes a change in one view, chosen by id, into userInfo. The two instances made in
     * onCreateView use textViewSex and spinnerDate.
     */
    private class ProfileTextWatcher implements TextWatcher {

        private int id;

        public ProfileTextWatcher(int id) {
            this.id = id;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Each change to the gender or date field first applies any pending email edit.
            handleEmail();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            switch (id) {
                case R.id.editTextName2:
                    userInfo.setFullname(editTextName2.getText()
                                                 .toString());
                    break;
                case R.id.textViewSex:
                    // getPosition gives -1 for text that isn't in the list, which stores gender 0;
                    // the first entry stores 1.
                    int i = adapter.getPosition(textViewSex.getText()
                                                        .toString()) + 1;
                    userInfo.setGender(i);
                    break;
                case R.id.editTextEmail:
                    if (!editTextEmail.getText()
                            .toString()
                            .equals(userInfo.getEmail())) {
                        userInfo.setEmailConfirm(0);
                        tvConfirm.setVisibility(View.VISIBLE);
                    }
                    userInfo.setEmail(editTextEmail.getText()
                                              .toString());
                    break;
                case R.id.spinnerDate:
                    String dateText = spinnerDate.getText()
                            .toString();

                    // Parses the displayed date. On failure the error is logged and the birthday
                    // is left unchanged.
                    SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy");
                    Date date = null;
                    try {
                        date = sdf.parse(dateText);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    if (date != null) {
                        userInfo.setBirthday(date);
                    }
                    break;
            }
        }
    }

    /**
     * Writes the name or email into userInfo when that field loses focus.
     */
    private class ProfileFocusChangeListener implements View.OnFocusChangeListener {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Focus lost while the fragment is not resumed, such as during pause or teardown, is
            // ignored.
            if (isResumed() && !hasFocus) {
                switch (v.getId()) {
                    case R.id.editTextName2:
                        String fullname2 = editTextName2.getText()
                                .toString();
                        // Same rule as save: an empty or unchanged name is not written.
                        if (fullname2.length() > 0 && !fullname2.equals(userInfo.getFullname())) {
                            userInfo.setFullname(fullname2);
                        }
                        break;
                    case R.id.editTextEmail:
                        if (!editTextEmail.getText()
                                .toString()
                                .equals(userInfo.getEmail())) {
                            userInfo.setEmail(editTextEmail.getText()
                                                      .toString());
                            userInfo.setEmailConfirm(0);
                            // Writes the same text back into the field, as handleEmail does.
                            editTextEmail.setText(userInfo.getEmail());
                            tvConfirm.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }
        }
    }

}
