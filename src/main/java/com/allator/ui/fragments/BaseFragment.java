package com.allator.ui.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.allator.R;
import com.allator.data.events.BaseEvent;
import com.allator.logic.VmCommonMarm;
import com.allator.ui.activities.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the app's screens. super.onCreateView sets up the host activity, the shared
 * VmCommonMarm, the NavController and a main-thread Handler and returns null; subclasses inflate
 * their own view. Every screen receives EventBus events while it has a view, so the answers to
 * the requests that it starts while creating its view reach it.
 */
public class BaseFragment extends Fragment {

    protected BaseActivity parentActivity;
    protected VmCommonMarm vmCommon;
    protected NavController navController;
    protected Handler mHandler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parentActivity = (BaseActivity) getActivity();
        vmCommon = new ViewModelProvider(requireActivity()).get(VmCommonMarm.class);
        navController = Navigation.findNavController(requireActivity(), R.id.nav_host_fragment);
        mHandler = new Handler(Looper.getMainLooper());
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Delayed work posted by the screen must not reach its unbound views.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Empty handler, so that screens without a subscriber method of their own can register.
     * Subclasses override it to get events on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
    }
}
