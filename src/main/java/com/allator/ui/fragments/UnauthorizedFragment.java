/*
 * Offers two routes, registration through getRegCodeFragment and login through loginFragment,
 * beside a close button. Views are bound with ButterKnife in onCreateView. Each onResume loads two
 * pictures with GlideApp and posts HIDE_NAVBAR on EventBus. The close button pops one or two
 * entries off the navigation stack, depending on whether arguments were passed.
 */
package com.allator.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.allator.R;
import com.allator.data.events.BaseEvent;
import com.allator.data.events.EventEnum;
import com.allator.ui.components.GlideApp;

import org.greenrobot.eventbus.EventBus;

public class UnauthorizedFragment extends BaseFragment {

    private static final String TAG = UnauthorizedFragment.class.getName();


    @BindView(R.id.imageViewBoy)
    ImageView imageViewBoy;

    @BindView(R.id.imageViewGirl)
    ImageView imageViewGirl;

    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_not_authorized, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so the images are reloaded and HIDE_NAVBAR is posted again
        // each time the screen returns.
        GlideApp.with(this).load(R.drawable.main_girl).into(imageViewBoy);
        GlideApp.with(this).load(R.drawable.main_boy).into(imageViewGirl);

        BaseEvent baseEvent = new BaseEvent(EventEnum.HIDE_NAVBAR);
        EventBus.getDefault().post(baseEvent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.imageViewClose)
    public void onClose() {
        // The controller is looked up from the activity's nav_host_fragment instead of using the
        // inherited navController.
        NavController navController = Navigation.findNavController(getActivity(), R.id.nav_host_fragment);
        // If an arguments bundle is present, two entries are popped; otherwise only one is popped.
        if (getArguments() != null) {
            navController.popBackStack();
        }
        navController.popBackStack();
    }

    @OnClick(R.id.textViewAuth)
    public void join() {
        navController.navigate(R.id.getRegCodeFragment);
    }

    @OnClick(R.id.textViewAuthorized)
    public void login() {
        navController.navigate(R.id.loginFragment);
    }



}
