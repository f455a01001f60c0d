/*
 * Base for screens shown with the bottom navigation bar. On each resume it posts an event asking
 * for the bar to be shown and, when a user is signed in, asks the user view model to load the
 * account. Its empty bus handler is overridden by subclasses such as the bonuses screen.
 */
package com.allator.ui.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.allator.data.beans.UserInfo;
import com.allator.data.events.BaseEvent;
import com.allator.data.events.EventEnum;
import com.allator.logic.VmUser;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BottomNavFragment extends BaseFragment {


    private ImageView imageViewSearch;
    private ImageView imageViewProfile;
    private TextView textViewTopBalance;

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().post(new BaseEvent(EventEnum.SHOW_NAVBAR));
        // The account is loaded only for a signed-in user, so signed-out screens make no account
        // request.
        if (UserInfo.AUTH_KEY != null) {
            VmUser vmUser = new ViewModelProvider(this).get(VmUser.class);
            vmUser.loadAccount();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    /**
     * Empty here; subclasses override it to handle the events they care about on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent e) {

    }
}
