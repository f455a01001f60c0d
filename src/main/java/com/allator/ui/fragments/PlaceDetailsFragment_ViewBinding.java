/*
 * Connects PlaceDetailsFragment's layout to the fragment. The constructor finds each required
 * view, stores it in the fragment's field, and attaches debounced click listeners that call the
 * fragment's navigation and promo handlers. Every view that gets a listener is also kept in a
 * private field so unbind can detach it. Lookup throws if a required id is missing from the source
 * view, and unbind may run only once per binding.
 */
package com.allator.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allator.R;

public class PlaceDetailsFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null here marks the binding as already cleared.
   */
  private PlaceDetailsFragment target;

  private View view2131362224;

  private View view2131362307;

  private View view2131362403;

  private View view2131362816;

  private View view2131362783;

  private View view2131362797;

  private View view2131362231;

  public PlaceDetailsFragment_ViewBinding(final PlaceDetailsFragment target, View source) {
    this.target = target;

    View view;
    target.textViewText = Utils.findRequiredViewAsType(source, R.id.textViewText, "field 'textViewText'", TextView.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.textViewPlaceTitle = Utils.findRequiredViewAsType(source, R.id.textViewPlaceTitle, "field 'textViewPlaceTitle'", TextView.class);
    target.imageViewTitle = Utils.findRequiredViewAsType(source, R.id.imageViewTitle, "field 'imageViewTitle'", ImageView.class);
    target.textViewPhone = Utils.findRequiredViewAsType(source, R.id.textViewPhone, "field 'textViewPhone'", TextView.class);
    target.textViewSite = Utils.findRequiredViewAsType(source, R.id.textViewSite, "field 'textViewSite'", TextView.class);
    // imageButtonMap is both a fragment field and a click target. mapContainer below also calls
    // gotoMap, so two views open the map.
    view = Utils.findRequiredView(source, R.id.imageButtonMap, "field 'imageButtonMap' and method 'gotoMap'");
    target.imageButtonMap = view;
    view2131362224 = view;
    // Clicks call the final target parameter, not this.target, so they still reach the fragment
    // after unbind nulls the field, until this listener is removed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoMap();
      }
    });
    target.layoutPhone = Utils.findRequiredView(source, R.id.layoutPhone, "field 'layoutPhone'");
    target.layoutSite = Utils.findRequiredView(source, R.id.layoutSite, "field 'layoutSite'");
    target.textViewDisc = Utils.findRequiredViewAsType(source, R.id.textViewDisc, "field 'textViewDisc'", TextView.class);
    // The fragment makes layDisc visible when a promo title exists, and tapping it starts the
    // promo-code load through onDisc.
    view = Utils.findRequiredView(source, R.id.layDisc, "field 'layDisc' and method 'onDisc'");
    target.layDisc = view;
    view2131362307 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDisc();
      }
    });
    // mapContainer has no field in the fragment; only its view is kept here, so unbind can remove
    // the listener.
    view = Utils.findRequiredView(source, R.id.mapContainer, "method 'gotoMap'");
    view2131362403 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoMap();
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewOffers, "method 'toOffers'");
    view2131362816 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toOffers();
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewBonuses, "method 'toBonuses'");
    view2131362783 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toBonuses();
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewEvents, "method 'toEvents'");
    view2131362797 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toEvents();
      }
    });
    view = Utils.findRequiredView(source, R.id.imageViewBack, "method 'onBack'");
    view2131362231 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    PlaceDetailsFragment target = this.target;
    // Guards against a second unbind. The fragment unbinds in onDestroyView and makes a fresh
    // binding for each new view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the view fields lets the destroyed view tree be released while the fragment
    // instance lives on.
    target.textViewText = null;
    target.textViewTitle = null;
    target.textViewPlaceTitle = null;
    target.imageViewTitle = null;
    target.textViewPhone = null;
    target.textViewSite = null;
    target.imageButtonMap = null;
    target.layoutPhone = null;
    target.layoutSite = null;
    target.textViewDisc = null;
    target.layDisc = null;

    // Removing each listener stops the views from holding the fragment through the anonymous
    // listener classes.
    view2131362224.setOnClickListener(null);
    view2131362224 = null;
    view2131362307.setOnClickListener(null);
    view2131362307 = null;
    view2131362403.setOnClickListener(null);
    view2131362403 = null;
    view2131362816.setOnClickListener(null);
    view2131362816 = null;
    view2131362783.setOnClickListener(null);
    view2131362783 = null;
    view2131362797.setOnClickListener(null);
    view2131362797 = null;
    view2131362231.setOnClickListener(null);
    view2131362231 = null;
  }
}
