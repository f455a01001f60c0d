/*
 * Binds OffersFragment's annotated view fields and its back-button click when ButterKnife.bind
 * runs, and undoes both in unbind. The constructor looks up each view by id in the inflated layout
 * and throws if one is missing or of the wrong type.
 */
package com.allator.ui.fragments;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.allator.R;

public class OffersFragment_ViewBinding implements Unbinder {
  private OffersFragment target;

  private View imageViewBackView;

  public OffersFragment_ViewBinding(final OffersFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerViewOffers = Utils.findRequiredViewAsType(source, R.id.recyclerViewOffers, "field 'recyclerViewOffers'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.recyclerViewPromo = Utils.findRequiredViewAsType(source, R.id.recyclerViewPromo, "field 'recyclerViewPromo'", RecyclerView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.imageViewBack, "method 'onBack'");
    imageViewBackView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap pops the back stack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    OffersFragment target = this.target;
    // A second call throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewOffers = null;
    target.scrollView = null;
    target.recyclerViewPromo = null;
    target.tabLayout = null;

    // Removing the listener drops the view's reference to the fragment through target.
    imageViewBackView.setOnClickListener(null);
    imageViewBackView = null;
  }
}
