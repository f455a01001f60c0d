/*
 * Signs the user in with a phone number and a code. The number and an optional promo arrive as the
 * "msisdn" and "promo" arguments and prefill the masked phone field. enter checks the code length
 * and the phone text, then passes both to VmUser.login. A SEND_CODE event either shows an error,
 * or records a REG analytics event and pops the sign-in screens off the back stack.
 */
package com.allator.ui.fragments;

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
import com.allator.data.beans.FBAEnum;
import com.allator.data.events.BaseEvent;
import com.allator.logic.VmUser;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ru.tinkoff.decoro.MaskImpl;
import ru.tinkoff.decoro.slots.PredefinedSlots;
import ru.tinkoff.decoro.watchers.MaskFormatWatcher;

public class LoginFragment extends BaseFragment {

    @BindView(R.id.editTextPhone)
    EditText editTextPhone;

    @BindView(R.id.editTextCode)
    EditText editTextCode;

    /**
     * Starts as the "msisdn" argument, or 0 without arguments; enter replaces it only when the
     * field yields digits.
     */
    private long msisdn;

    private Unbinder unbinder;

    private View view;
    private String promo;


    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        view = inflater.inflate(R.layout.fragment_login, container, false);
        unbinder = ButterKnife.bind(this, view);

        if (getArguments() != null) {
            msisdn = getArguments().getLong("msisdn");
            promo = getArguments().getString("promo");
        }

        MaskImpl mask = MaskImpl.createTerminated(PredefinedSlots.RUS_PHONE_NUMBER);
        MaskFormatWatcher maskFormatWatcher = new MaskFormatWatcher(mask);
        // installOnAndFill shows the mask in the field at once, so the digits set below are
        // formatted by it.
        maskFormatWatcher.installOnAndFill(editTextPhone);

        if (msisdn != 0)
            editTextPhone.setText("" + msisdn);

        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event)
    {
        switch (event.getType()) {
            case SEND_CODE:
                parentActivity.hideProgress();
                // With a bundle the screen stays and shows any error string; without an error
                // string the event is consumed silently.
                if (event.getBundle() != null) {
                    String error = event.getBundle().getString("error");

                    if (error != null)
                        parentActivity.showMessage(getString(R.string.error), error);
                }
                else {

                    Utils.sendFAMessage(parentActivity.mFirebaseAnalytics, FBAEnum.REG);

                    // Throws when the unauthorized screen is not in the back stack
                    try {
                        // getBackStackEntry throws IllegalArgumentException when the destination
                        // is absent, which selects the fallback. Passing true pops that
                        // destination too.
                        navController.getBackStackEntry(R.id.unauthorizedFragment);
                        navController.popBackStack(R.id.unauthorizedFragment, true);
                    }
                    catch (Exception ex) {
                        navController.popBackStack(R.id.getRegCodeFragment, true);
                    }
                }
        }
    }

    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @OnClick(R.id.buttonReg)
    public void enter() {
        Utils.hideKeyboardFrom(getContext(), editTextCode);

        String code = editTextCode.getText().toString();
        String tel = editTextPhone.getText().toString();

        // Codes shorter than five characters are rejected before the phone is looked at.
        if (code.length() < 5) {
            parentActivity.showMessage(getString(R.string.notify), getString(R.string.please_enter_code));
            return;
        }

        // Parses like GetRegCodeFragment.readMsisdn, but msisdn is not reset: a field with no
        // digits keeps the argument's number, and only 0 there blocks login. Text of three
        // characters or fewer skips this check entirely.
        if (tel.length() > 3) {
            tel = tel.substring(3, tel.length());
            tel = tel.replaceAll("[^0-9]", "");
            if (tel.length() > 0)
                msisdn = Long.valueOf(tel);

            if (msisdn == 0) {
                parentActivity.showMessage(getString(R.string.notify), getString(R.string.no_tel));
                return;
            }
        }

        parentActivity.showProgress();
        VmUser vmUser = new ViewModelProvider(this).get(VmUser.class);
        // An empty promo is sent as null.
        vmUser.login(msisdn, code, promo == null || promo.isEmpty() ? null : promo, 1, "", 0);

    }

    @OnClick(R.id.imageViewBack)
    public void back()
    {
        Utils.hideKeyboardFrom(getContext(), editTextPhone);
        Utils.hideKeyboardFrom(getContext(), editTextCode);
        // Pops 100 ms after the keyboard hide requests for both fields.
        mHandler.postDelayed( new Runnable( ) {
            public void run() {

                    navController.popBackStack();

            }
        }, 100);
    }

}
