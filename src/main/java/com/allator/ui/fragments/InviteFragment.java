/*
 * Lets the user pick a friend's phone number, either by typing it into a masked field or by
 * choosing it from the contacts. The number is checked through VmUser and an invitation is then
 * sent. Both entry paths go through setNumber, which stores the ten-digit form in friendMsisdn,
 * and then through check. A CHECK_INVITE event stores the text that invite needs in message, and
 * invite does nothing until it is set. The INVITE event shows a dialog that either stays for
 * another invite or leaves the screen. The rules line and the title are filled from service data
 * observed through vmCommon.
 */
package com.allator.ui.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.allator.R;
import com.allator.Utils;
import com.allator.data.beans.ServiceData;
import com.allator.data.events.BaseEvent;
import com.allator.logic.VmUser;
import com.allator.ui.dialogs.AppmallDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ru.tinkoff.decoro.FormattedTextChangeListener;
import ru.tinkoff.decoro.MaskImpl;
import ru.tinkoff.decoro.slots.PredefinedSlots;
import ru.tinkoff.decoro.watchers.FormatWatcher;
import ru.tinkoff.decoro.watchers.MaskFormatWatcher;

public class InviteFragment extends BaseFragment {

    @BindView(R.id.editTextPhone)
    EditText editTextPhone;

    @BindView(R.id.textViewRules)
    TextView textViewRules;

    @BindView(R.id.textViewInviteTitle)
    TextView textViewInviteTitle;

    /**
     * Opens the contact picker at once when READ_CONTACTS is held. Otherwise it requests the
     * permission, unless the system says a rationale should be shown; then only the perm_error
     * message appears.
     */
    private void requestPermissions() {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            // Request code 57 is matched in onActivityResult to read the chosen contact.
            startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 57);
        }
        else {
            if (!shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS))
                requestPermissionLauncher.launch(Manifest.permission.READ_CONTACTS);
            else {
                parentActivity.showMessage(getString(R.string.attention), getString(R.string.perm_error));
            }
        }
    }

    /**
     * A field initializer is used because registration has to happen before the fragment is
     * created. On grant, the callback launches the same picker.
     */
    private ActivityResultLauncher<String> requestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
                if (isGranted) {
                    startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 57);
                }
                else {
                    parentActivity.showMessage(getString(R.string.attention), getString(R.string.perm_error));
                }
            });

    @OnClick(R.id.textViewFromContact)

    public void onContact() {
        requestPermissions();
    }

    /**
     * Holds the number without its leading 7 or 8, as set by setNumber; check and invite both send
     * it.
     */
    private long friendMsisdn;
    /**
     * Null until a CHECK_INVITE event supplies it, which keeps invite from sending.
     */
    private String message;

    private VmUser vmUser;

    private NavController navController;

    private Unbinder unbinder;


    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_invite, container, false);
        unbinder = ButterKnife.bind(this, view);

        // findNavController throws if the activity has no nav_host_fragment, so this screen must
        // be hosted there.
        navController = Navigation.findNavController(getActivity(), R.id.nav_host_fragment);

        MaskImpl mask = MaskImpl.createTerminated(PredefinedSlots.RUS_PHONE_NUMBER);
        FormatWatcher formatWatcher = new MaskFormatWatcher(mask);
        vmUser = new ViewModelProvider(this).get(VmUser.class);

        formatWatcher.setCallback(new FormattedTextChangeListener() {
            @Override
            public void onTextFormatted(FormatWatcher formatWatcher, String formatted) {
                // The callback runs on every formatted change. Only 11 digits, the mask's 7 plus
                // ten more, trigger a check: "+7 (912) 345-67-89" gives 79123456789, and setNumber
                // keeps 9123456789.
                String number = formatted.replaceAll("[^0-9]", "");
                // A complete number has been typed
                if (number.length() == 11) {
                    setNumber(formatted);
                    Utils.hideKeyboardFrom(getContext(), editTextPhone);
                    check();
                }
            }

            @Override
            public boolean beforeFormatting(String old, String formatted) {
                return false;
            }
        });
        formatWatcher.installOn(editTextPhone);

        // Observed with the view lifecycle, so updates stop before the bound text views are
        // released in onDestroyView.
        vmCommon.getSdLife().observe(getViewLifecycleOwner(), new Observer<ServiceData>() {
            @Override
            public void onChanged(ServiceData serviceData) {

                String rules;

                if (serviceData == null) {
                    rules = "";
                }
                else {
                    rules = serviceData.getRulesLink();
                }

                if (rules != null && !rules.startsWith("http"))
                    rules = "http://" + rules;

                rules = "<a href=\"" + rules + "\">здесь</a>";

                // The anchor is put into the invite_friends_rules format string and parsed as
                // HTML; LinkMovementMethod makes the link tappable.
                textViewRules.setText(Html.fromHtml(String.format(getString(R.string.invite_friends_rules), rules)));
                textViewRules.setMovementMethod(LinkMovementMethod.getInstance());

                // Without service data the title keeps its previous text.
                if (serviceData != null)
                    textViewInviteTitle.setText(String.format(getString(R.string.invite_text), serviceData.getBonusFriend()));
            }
        });

        // The loaded data reaches the observer registered above.
        vmCommon.loadServiceData();

        return view;
    }

    public void onDestroyView() {
        unbinder.unbind();
        super.onDestroyView();
    }

    @OnClick(R.id.textViewInvite)
    public void invite() {
        // Taps before a CHECK_INVITE event has filled message do nothing.
        if (message != null) {
            parentActivity.showProgress();
            vmUser.sendInvite(friendMsisdn, message);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event)
    {
        // Progress is hidden for every event type, including ones this switch ignores.
        parentActivity.hideProgress();
        switch (event.getType()) {

            case CHECK_INVITE:
                // Declared here, but because the switch body is one scope, it is only assigned and
                // used in the INVITE case.
                Bundle bundle;
                // Each CHECK_INVITE replaces the earlier text; if the key is missing,
                // Bundle.getString returns null and invite is blocked again.
                message = event.getBundle().getString("message");
                break;
            case INVITE:
                AppmallDialog dialog = new AppmallDialog();
                bundle = new Bundle();
                bundle.putString("caption", getString(R.string.thanks));
                bundle.putString("description", getString(R.string.invite_sent));
                bundle.putString("okTitle",getString(R.string.invite_again));
                bundle.putString("cancelTitle",getString(R.string.done));
                dialog.setArguments(bundle);

                // The ok button, titled invite_again, only closes the dialog so another number can
                // be entered; cancel also pops this screen.
                dialog.setOkListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                            dialog.dismiss();
                    }
                });

                dialog.setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        navController.popBackStack();
                        dialog.dismiss();
                    }
                });

                dialog.show(getChildFragmentManager(), "dialog");
                break;
        }
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // Contact picked from the address book
            case 57:
                // A cancelled pick changes nothing.
                if (resultCode == Activity.RESULT_OK) {

                    List<String> phonesList = new ArrayList<String>();
                    Uri contactUri = data.getData();

                    // The picked contact's row gives its _ID and HAS_PHONE_NUMBER flag. Only when
                    // the flag is "1" are its phone rows queried by CONTACT_ID, and every number
                    // found is collected.
                    Cursor cursor = getContext().getContentResolver().query(contactUri, null, null, null, null);
                    if (cursor.moveToFirst()) {
                        int columnIndexID =
                                cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID);
                        String id = cursor.getString(columnIndexID);
                        int columnIndexHasPhone =
                                cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER);
                        String has_phone =
                                cursor.getString(columnIndexHasPhone);
                        if (has_phone.equalsIgnoreCase("1")) {
                            Cursor cursorPhone = getContext().getContentResolver().query(
                                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                    null,
                                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null);
                            while (cursorPhone.moveToNext()) {
                                int columnIndexPhoneNum = cursorPhone.getColumnIndex(
                                        ContactsContract.CommonDataKinds.Phone.NUMBER
                                );

                                phonesList.add(cursorPhone.getString(columnIndexPhoneNum));
                            }
                            cursorPhone.close();
                        }
                    }
                    cursor.close();

                    // Several numbers open a popup list anchored to the phone field and as wide as
                    // it; one number is used directly; none shows no_number.
                    if (phonesList.size() > 1) {
                        final ListPopupWindow  listPopupWindow = new ListPopupWindow(getContext());
                        listPopupWindow.setAnchorView(editTextPhone);

                        listPopupWindow.setAdapter(new ArrayAdapter<>(
                                getContext(),
                                R.layout.item_contact,
                                phonesList));

                        listPopupWindow.setContentWidth(editTextPhone.getWidth());

                        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                // The number is only shown and checked when setNumber could parse
                                // it.
                                if (setNumber(phonesList.get(position)))
                                    handleFromBook();

                                listPopupWindow.dismiss();
                            }
                        });

                        listPopupWindow.show();
                    }
                    else if (phonesList.size() == 1) {
                        if (setNumber(phonesList.get(0)))
                            handleFromBook();
                    }
                    else {
                        parentActivity.showMessage(getString(R.string.attention), getString(R.string.no_number));
                    }
                }
                break;
        }
    }

    private void handleFromBook() {
        editTextPhone.setText(String.valueOf(friendMsisdn));
        parentActivity.showProgress();
        check();
    }

    private void check() {
        parentActivity.showProgress();
        vmUser.checkInvite(friendMsisdn);
    }


    private boolean setNumber(String number) {

        // "8 912 345-67-89" gives 89123456789 and then 9123456789. A string with no digits, or
        // only "7", leaves "", and an overlong one overflows. In both cases Long.valueOf throws,
        // wrong_number is shown, false is returned and friendMsisdn keeps its old value.
        String parsed = number.replaceAll("[^0-9]", "");
        try {
            // Drop the leading 7 or 8 country/trunk digit
            if (parsed.startsWith("7") || parsed.startsWith("8")) {
                parsed = parsed.substring(1, parsed.length());
            }

            friendMsisdn = Long.valueOf(parsed);
            return  true;
        }
        catch (Exception ex) {
            parentActivity.showMessage(getString(R.string.attention), getString(R.string.wrong_number));
            return false;
        }
    }

    @OnClick(R.id.imageViewBack)
    public void back() {
        // Pops at once, without the keyboard hiding and delay used on the login screens.
        navController.popBackStack();
    }
}
