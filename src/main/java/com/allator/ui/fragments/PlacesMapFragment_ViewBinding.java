/*
 * Connects a PlacesMapFragment to its inflated layout. The constructor stores the places list and
 * the search layout found by id in the fragment's fields, and routes clicks on the back image to
 * the fragment's onBack through a debouncing listener. unbind nulls those fields and detaches the
 * listener, and it can run only once.
 */
package com.allator.ui.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allator.R;

public class PlacesMapFragment_ViewBinding implements Unbinder {
  private PlacesMapFragment target;

  /**
   * Holds the back view so that unbind can remove the click listener set in the constructor.
   */
  private View view7f0a01b7;

  public PlacesMapFragment_ViewBinding(final PlacesMapFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewPlace, "field 'recyclerView'", RecyclerView.class);
    target.layoutSearch = Utils.findRequiredView(source, R.id.layoutSearchRoot, "field 'layoutSearch'");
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
    PlacesMapFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.layoutSearch = null;

    // Runs after target is cleared, so a repeated unbind has already thrown before it reaches this
    // line.
    view7f0a01b7.setOnClickListener(null);
    view7f0a01b7 = null;
  }
}
