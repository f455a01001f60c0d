package com.allator.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;

import com.allator.data.beans.ServiceData;
import com.allator.data.events.BaseEvent;
import com.allator.data.events.EventEnum;
import com.allator.databinding.FragmentAboutProgBinding;

import org.greenrobot.eventbus.EventBus;

/**
 * "About the programme" (MenuFragment's first signed-in row, BonusesFragment's "more"): the
 * programme's rules page of the service data in a web view, with a back button.
 */
public class AboutProgFragment extends BaseFragment {

    protected FragmentAboutProgBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = FragmentAboutProgBinding.inflate(inflater, container, false);
        binding.imageViewBack.setOnClickListener(v -> navController.popBackStack());
        // Links of the page open in the same view.
        binding.webView.setWebViewClient(new WebViewClient());
        EventBus.getDefault().post(new BaseEvent(EventEnum.HIDE_NAVBAR));
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadPage();
    }

    /** Loads the rules link of the stored service data, or of the server's when none is stored. */
    protected void loadPage() {
        ServiceData serviceData = vmCommon.loadServiceDataLocal();
        if (serviceData != null && serviceData.getRulesLink() != null) {
            binding.webView.loadUrl(serviceData.getRulesLink());
        } else {
            vmCommon.getSdLife().observe(getViewLifecycleOwner(), sd -> {
                if (sd != null && sd.getRulesLink() != null) {
                    binding.webView.loadUrl(sd.getRulesLink());
                }
            });
            vmCommon.loadServiceData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
