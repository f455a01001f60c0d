/*
 * Collects a phone number and an optional promo code on a registration screen and starts one of
 * two flows. Each button first calls readMsisdn, which stores the parsed number in the msisdn
 * field that the later callbacks also read. Registering sends a salted SHA-256 hash of the number,
 * with the app's version code, through VmUser, and a later GET_CODE event opens
 * sendRegCodeFragment. The login button goes straight to loginFragment. Both destinations get the
 * number and promo under the keys "msisdn" and "promo".
 */
package com.allator.ui.fragments;

import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.allator.R;
import com.allator.Utils;
import com.allator.data.events.BaseEvent;
import com.allator.logic.VmUser;
import com.allator.ui.activities.BaseActivity;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ru.tinkoff.decoro.MaskImpl;
import ru.tinkoff.decoro.slots.PredefinedSlots;
import ru.tinkoff.decoro.watchers.MaskFormatWatcher;

public class GetRegCodeFragment extends BaseFragment {

    @BindView(R.id.editTextPhone)
    EditText editTextPhone;
    @BindView(R.id.etPromo)
    EditText etPromo;

    /**
     * Set by readMsisdn from the field: 0 when no digits follow the prefix.
     */
    private long msisdn;
    private Unbinder unbinder;

    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_reg_getcode, container, false);
        unbinder = ButterKnife.bind(this, view);

        // A terminated mask takes no input once every slot is filled, so the number of digits
        // readMsisdn can find stays bounded.
        MaskImpl mask = MaskImpl.createTerminated(PredefinedSlots.RUS_PHONE_NUMBER);
        MaskFormatWatcher maskFormatWatcher = new MaskFormatWatcher(mask);
        maskFormatWatcher.installOn(editTextPhone);
        editTextPhone.requestFocus();

        return view;
    }

    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @OnClick(R.id.buttonReg)
    public void doReg() {
        Utils.hideKeyboardFrom(getContext(), editTextPhone);
        readMsisdn();

        // Zero means readMsisdn found no digits after the prefix, so nothing is sent and a warning
        // is shown instead.
        if (msisdn > 0) {

            try {
                VmUser vmUser = new ViewModelProvider(this).get(VmUser.class);

                // SHA-256 of the number with the salt appended, sent as hex
                String tel = msisdn + getString(R.string.salt);

                MessageDigest digest = MessageDigest.getInstance("SHA-256");
                byte[] hash = digest.digest(tel.getBytes(StandardCharsets.UTF_8));

                // Any failure, whether no SHA-256 provider or a failed package lookup, lands in
                // the catch below, and then appregister is never called.
                PackageInfo pInfo = requireContext().getPackageManager().getPackageInfo(requireContext().getPackageName(), 0);
                int code = pInfo.versionCode;

                // This call returns nothing; the screen moves on only when onEvent receives a
                // GET_CODE event.
                vmUser.appregister(msisdn, null, Utils.bytesToHex(hash), 0, code);
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        else {
            ((BaseActivity)getActivity()).showMessage(getString(R.string.attention), getString(R.string.no_tel));
        }
    }

    @OnClick(R.id.buttonEnter)
    public void enter() {
        Utils.hideKeyboardFrom(getContext(), editTextPhone);
        readMsisdn();

            // Unlike doReg, this path navigates even when msisdn is 0; LoginFragment then leaves
            // its phone field without a number.
            Bundle bundle = new Bundle();
            bundle.putLong("msisdn", msisdn);
            bundle.putString("promo", etPromo.getText().toString());
        // Navigation runs on mHandler 100 ms after the keyboard hide request rather than within
        // the click itself.
        mHandler.postDelayed( new Runnable( ) {
            public void run() {

            navController.navigate(R.id.loginFragment, bundle);

            }
        }, 100);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event)
    {
        switch (event.getType()) {
            case GET_CODE:
                Utils.hideKeyboardFrom(getContext(), editTextPhone);
                mHandler.postDelayed( new Runnable( ) {
                    public void run() {
                        // The bundle is built when the delayed task runs. It carries the msisdn
                        // last set by readMsisdn in doReg and the promo text the field holds at
                        // that moment.
                        Bundle bundle = new Bundle();
                        bundle.putLong("msisdn", msisdn);
                        bundle.putString("promo", etPromo.getText().toString());
                        navController.navigate(R.id.sendRegCodeFragment, bundle);
                    }
                }, 100);
                break;
        }
    }

    @OnClick(R.id.imageViewBack)
    public void back()
    {
        Utils.hideKeyboardFrom(getContext(), editTextPhone);
        mHandler.postDelayed( new Runnable( ) {
            public void run() {

                navController.popBackStack();

            }
        }, 100);
    }

    // Drops the three-character country prefix of the mask and keeps the digits
    private void readMsisdn() {
        String tel = editTextPhone.getText().toString();
        // Resetting first means a number from an earlier call never survives input that has no
        // digits.
        msisdn = 0;

        if (tel.length() > 3) {
            // For text such as "+7 (912) 345-67-89", cutting three characters leaves "(912)
            // 345-67-89" and the filter gives 9123456789. Text of three characters or fewer leaves
            // msisdn at 0.
            tel = tel.substring(3, tel.length());
            tel = tel.replaceAll("[^0-9]", "");
            if (tel.length() > 0)
                msisdn = Long.valueOf(tel);
        }
    }
}
