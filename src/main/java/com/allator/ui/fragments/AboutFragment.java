package com.allator.ui.fragments;

import com.allator.R;
import com.allator.data.MallsKt;

/**
 * "About the mall" (MenuFragment's first mall row): the selected mall's page on its server, in
 * the programme screen's layout (toolbar, back, web view), as no other layout is given.
 */
public class AboutFragment extends AboutProgFragment {

    @Override
    protected void loadPage() {
        binding.toolBar.setTitle(MallsKt.getMallId() == 2 ? R.string.about_trz : R.string.about_trk);
        // The server is the one the repositories use: the api.url setting, else the mall's own.
        String base = System.getProperty("api.url", MallsKt.getSelectedMall().getBaseUrl());
        binding.webView.loadUrl(base.replaceAll("/+$", "") + "/pages/" + MallsKt.getMallId() + "/about");
    }
}
