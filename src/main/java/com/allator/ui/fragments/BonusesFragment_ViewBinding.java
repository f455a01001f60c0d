/*
 * Binds BonusesFragment's six annotated view fields from its inflated layout and wires the "more"
 * text to the fragment's onMore handler. The constructor resolves each id and stores the typed
 * view in the fragment, and unbind clears those fields and the click listener once, throwing if
 * called a second time.
 */
package com.allator.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.allator.R;

public class BonusesFragment_ViewBinding implements Unbinder {
    private BonusesFragment target;

    private View textViewMoreView;

    public BonusesFragment_ViewBinding(final BonusesFragment target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewBonus, "field 'recyclerView'", RecyclerView.class);
        target.imageViewStar = Utils.findRequiredViewAsType(source, R.id.imageViewStar, "field 'imageViewStar'", ImageView.class);
        target.textViewTitleAuth = Utils.findRequiredViewAsType(source, R.id.textViewTitleAuth, "field 'textViewTitleAuth'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.textViewSubtitle = Utils.findRequiredViewAsType(source, R.id.textViewSubtitle, "field 'textViewSubtitle'", TextView.class);
        // textViewMore has no field in the fragment, only a click method, so the view is kept
        // solely in this binding for unbind.
        view = Utils.findRequiredView(source, R.id.textViewMore, "method 'onMore'");
        textViewMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMore();
            }
        });
    }

    /**
     * The fragment calls this from onDestroyView; clearing target first makes a repeated call
     * throw instead of running twice.
     */
    @Override
    public void unbind() {
        BonusesFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.imageViewStar = null;
        target.textViewTitleAuth = null;
        target.scrollView = null;
        target.tabLayout = null;
        target.textViewSubtitle = null;

        textViewMoreView.setOnClickListener(null);
        textViewMoreView = null;
    }
}
