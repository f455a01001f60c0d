/*
 * Asks for the code texted to the number passed in, requires agreement to the rules, and logs in
 * through VmUser; the outcome arrives as a SEND_CODE event on the event bus. The rules link comes
 * from the service data that vmCommon loads and is shown as a clickable link, and a tap on the
 * rules text opens it in a browser. On success the screen pops the registration screens off the
 * back stack.
 */
package com.allator.ui.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.allator.R;
import com.allator.Utils;
import com.allator.data.beans.FBAEnum;
import com.allator.data.beans.ServiceData;
import com.allator.data.events.BaseEvent;
import com.allator.data.events.EventEnum;
import com.allator.logic.VmUser;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SendRegCodeFragment extends BaseFragment {

    @BindView(R.id.editTextPassword)
    EditText editTextPassword;
    @BindView(R.id.cbConfirmEula)
    CheckBox cbConfirmEula;
    @BindView(R.id.textViewEula)
    TextView textViewEula;
    @BindView(R.id.textViewInputCode)
    TextView textViewInputCode;
    private VmUser vmUser;
    private Unbinder unbinder;
    /**
     * Phone number from the "msisdn" argument, shown in the prompt and sent with both the login
     * and the resend calls.
     */
    private long msisdn;
    private String promo;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View rootView = inflater.inflate(R.layout.fragment_reg_sendcode, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        msisdn = getArguments().getLong("msisdn");
        promo = getArguments().getString("promo");
        textViewInputCode.setText(String.format(getString(R.string.sms_sent_text), msisdn));

        vmUser = new ViewModelProvider(this).get(VmUser.class);

        vmCommon.getSdLife().observe(getViewLifecycleOwner(), serviceData -> {
            String res = serviceData == null ? "" : serviceData.getRulesLink();
            String hrefUrl = res != null && !res.startsWith("http") ? "http://" + res : res;
            String pagelink = "<a href=\"" + hrefUrl + "\">Согласен с правилами</a>";
            textViewEula.setText(Html.fromHtml(pagelink));
            textViewEula.setMovementMethod(LinkMovementMethod.getInstance());
        });

        // Requests the service data; the observer above fills in the link when it arrives.
        vmCommon.loadServiceData();

        return rootView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
        // Progress is hidden for every event, whatever its type.
        parentActivity.hideProgress();
        if (event.getType() == EventEnum.SEND_CODE) {
            // For SEND_CODE, a bundle means failure, and its "error" string is shown when present;
            // no bundle means success.
            if (event.getBundle() != null) {
                String error = event.getBundle().getString("error");
                if (error != null) parentActivity.showError(error, true);
            } else {
                Utils.sendFAMessage(parentActivity.mFirebaseAnalytics, FBAEnum.REG);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // getBackStackEntry throws when the destination is not on the stack. So on
                        // success the stack pops through unauthorizedFragment when it is there,
                        // and otherwise through getRegCodeFragment, both inclusive, 100 ms later.
                        try {
                            navController.getBackStackEntry(R.id.unauthorizedFragment);
                            navController.popBackStack(R.id.unauthorizedFragment, true);
                        } catch (Exception e) {
                            navController.popBackStack(R.id.getRegCodeFragment, true);
                        }
                    }
                }, 100);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.buttonResendSms)
    public void resendSms() {
        parentActivity.showProgress();
        // Calls VmUser's restorePassword with the same number; onEvent hides the progress shown
        // here.
        vmUser.restorePassword(msisdn);
    }

    @OnClick(R.id.buttonEnter)
    public void enter() {
        String pass = editTextPassword.getText().toString();
        // A code shorter than five characters stops with a message before any request, so "abcd"
        // fails. An unchecked agreement box stops the same way.
        if (pass.length() < 5) {
            parentActivity.showMessage(getString(R.string.notify), getString(R.string.please_enter_code));
            return;
        } else if (!cbConfirmEula.isChecked()) {
            parentActivity.showMessage(getString(R.string.notify), getString(R.string.please_get_agreement));
            return;
        }
        parentActivity.showProgress();
        // An empty promo is sent as null.
        vmUser.login(msisdn, pass, promo.isEmpty() ? null : promo, 1, "", 0);
    }

    @OnClick(R.id.cbConfirmEula)
    public void onClickEula() {
        // Flips the view's selected flag, which is apart from the checked state that enter()
        // tests.
        cbConfirmEula.setSelected(!cbConfirmEula.isSelected());
    }

    @OnClick(R.id.textViewEula)
    public void onClickTextEula() {
        // The observer removes itself after its first value, so that a tap opens the page once,
        // with the data at hand or else with the data that the load below brings.
        vmCommon.getSdLife().observe(getViewLifecycleOwner(), new Observer<ServiceData>() {
            @Override
            public void onChanged(ServiceData serviceData) {
                vmCommon.getSdLife().removeObserver(this);
                String url = serviceData == null ? "" : serviceData.getRulesLink();
                // A link without its scheme gets "http://", as the rules text above does.
                if (url != null && !url.startsWith("http")) url = "http://" + url;
                // Tries the Chrome app's URL scheme first.
                Uri page = Uri.parse("googlechrome://navigate?url=" + url);
                Intent intent = new Intent(Intent.ACTION_VIEW, page);
                // When no app handles that scheme, the intent falls back to the plain page
                // address.
                if (intent.resolveActivity(getContext().getPackageManager()) == null) {
                    intent.setData(Uri.parse(url));
                }
                startActivity(intent);
            }
        });
        vmCommon.loadServiceData();
    }

    @OnClick(R.id.imageViewBack)
    public void back() {
        // Hides the keyboard, then pops this screen 100 ms later on mHandler.
        Utils.hideKeyboardFrom(getContext(), editTextPassword);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                navController.popBackStack();
            }
        }, 100);
    }
}
