/*
 * Connects a PlaceOffersFragment to its inflated layout. The constructor looks up the offers list
 * and the title view by id, stores them in the fragment's fields, and routes clicks on the back
 * image to the fragment's onBack through a debouncing listener. unbind reverses each step and
 * works only once.
 */
package com.allator.ui.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allator.R;

public class PlaceOffersFragment_ViewBinding implements Unbinder {
  private PlaceOffersFragment target;

  /**
   * Holds the back view so that unbind can detach its click listener after the fragment's fields
   * are cleared.
   */
  private View view7f0a01b7;

  public PlaceOffersFragment_ViewBinding(final PlaceOffersFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewBonus, "field 'recyclerView'", RecyclerView.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imageViewBack, "method 'onBack'");
    view7f0a01b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    PlaceOffersFragment target = this.target;
    // target is cleared before the views, so a second unbind finds null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.textViewTitle = null;

    view7f0a01b7.setOnClickListener(null);
    view7f0a01b7 = null;
  }
}
