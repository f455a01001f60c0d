/*
 * Binds OfferDetailsFragment's text and image views and wires the place title, map button and back
 * button to the fragment's handlers; unbind reverses both. Two views are both a field and a click
 * target, so each is looked up once, cast for the field, and the same View is kept for removing
 * its listener.
 */
package com.allator.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allator.R;

public class OfferDetailsFragment_ViewBinding implements Unbinder {
  private OfferDetailsFragment target;

  private View view7f0902f2;

  private View view7f0902f3;

  private View view7f0902fd;

  public OfferDetailsFragment_ViewBinding(final OfferDetailsFragment target, View source) {
    this.target = target;

    View view;
    target.textViewText = Utils.findRequiredViewAsType(source, R.id.textViewText, "field 'textViewText'", TextView.class);
    target.textViewDate = Utils.findRequiredViewAsType(source, R.id.textViewDate, "field 'textViewDate'", TextView.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    // Looked up as a plain View because the same object also gets the listener; castView then
    // checks it is a TextView and throws with the description if not.
    view = Utils.findRequiredView(source, R.id.textViewPlaceTitle, "field 'textViewPlaceTitle' and method 'onPlace'");
    target.textViewPlaceTitle = Utils.castView(view, R.id.textViewPlaceTitle, "field 'textViewPlaceTitle'", TextView.class);
    view7f0902f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlace();
      }
    });
    target.imageViewTitle = Utils.findRequiredViewAsType(source, R.id.imageViewTitle, "field 'imageViewTitle'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.imageButtonMap, "field 'imageButtonMap' and method 'onMap'");
    // Same pattern as the place title: one lookup serves both the imageButtonMap field and the
    // onMap listener.
    target.imageButtonMap = Utils.castView(view, R.id.imageButtonMap, "field 'imageButtonMap'", ImageView.class);
    view7f0902f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMap();
      }
    });
    view = Utils.findRequiredView(source, R.id.imageViewBack, "method 'onBack'");
    view7f0902fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  /**
   * Clears the six bound fields, then detaches the three listeners; a second call throws because
   * target is already null.
   */
  @Override
  public void unbind() {
    OfferDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewText = null;
    target.textViewDate = null;
    target.textViewTitle = null;
    target.textViewPlaceTitle = null;
    target.imageViewTitle = null;
    target.imageButtonMap = null;

    // The listeners capture the fragment, so they are removed before the kept views are dropped.
    view7f0902f3.setOnClickListener(null);
    view7f0902f3 = null;
    view7f0902f2.setOnClickListener(null);
    view7f0902f2 = null;
    view7f0902fd.setOnClickListener(null);
    view7f0902fd = null;
  }
}
