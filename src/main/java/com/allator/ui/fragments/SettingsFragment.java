/*
 * Shows the user's three notification subscriptions (email, SMS and push) as switches and saves
 * changes back. Each onResume shows progress and asks vmCommon to load the subscriptions. The
 * answer arrives as an EventBus BaseEvent of type SUBSCR, which fills the boolean fields and the
 * switches. Toggling a switch only updates the matching boolean. The save button sends all three
 * values through vmCommon.updateUserSubscriptions, and the UPD_SUBSCR reply then shows either a
 * thanks dialog or an error.
 */
package com.allator.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.allator.R;
import com.allator.data.events.BaseEvent;
import com.allator.ui.dialogs.AppmallDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingsFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener {

    private Unbinder unbinder;

    /**
     * Set by the SettingsFragment_ViewBinding that ButterKnife.bind creates in onCreateView, and
     * set back to null when unbind runs in onDestroyView.
     */
    @BindView(R.id.switchPush) SwitchCompat switchPush;
    @BindView(R.id.switchSMS) SwitchCompat switchSms;
    @BindView(R.id.switchEmail) SwitchCompat switchEmail;

    /**
     * The current choices. They are first taken from the loaded subscriptions and then kept in
     * step with the switches by onCheckedChanged. doSave sends these values, not the switch states
     * read directly.
     */
    private boolean email;
    private boolean sms;
    private boolean push;

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        super.onDestroyView();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        parentActivity.showProgress();
        vmCommon.loadUserSubscriptions();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(BaseEvent event) {
        // Progress is hidden for every BaseEvent delivered here, whatever its type. The spinner
        // started in onResume or doSave therefore ends with the first event that arrives.
        parentActivity.hideProgress();
        switch (event.getType()) {
            case SUBSCR:
                Bundle b = event.getBundle();
                email = b.getBoolean("email");
                sms = b.getBoolean("sms");
                push = b.getBoolean("push");
                switchEmail.setChecked(email);
                switchSms.setChecked(sms);
                switchPush.setChecked(push);
                //подписываемся
                switchEmail.setOnCheckedChangeListener(this);
                switchPush.setOnCheckedChangeListener(this);
                switchSms.setOnCheckedChangeListener(this);
                break;
            case UPD_SUBSCR:
                if (event.isSuccess()) {
                    AppmallDialog dialog = new AppmallDialog();
                    Bundle bundle = new Bundle();
                    dialog.setArguments(bundle);
                    bundle.putString("caption", getString(R.string.thanks));
                    bundle.putString("description", getString(R.string.settings_stored));
                    dialog.setOkListener(view -> {
                        dialog.dismiss();
                    });
                    dialog.show(getChildFragmentManager(), "dialog");
                } else
                    parentActivity.showError(getString(R.string.settings_not_stored), true);
                break;

        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Ids that match none of the three switches leave all fields unchanged.
        switch (buttonView.getId()) {
            case R.id.switchPush:
                push = isChecked;
                break;
            case R.id.switchSMS:
                sms = isChecked;
                break;
            case R.id.switchEmail:
                email = isChecked;
                break;
        }
    }

    @OnClick(R.id.imageViewBack)
    public void onBack() {
        navController.popBackStack();
    }

    @OnClick(R.id.tvSave)
    public void doSave() {
        parentActivity.showProgress();
        vmCommon.updateUserSubscriptions(email, sms, push);
    }
}
