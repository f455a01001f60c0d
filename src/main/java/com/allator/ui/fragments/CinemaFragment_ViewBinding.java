/*
 * Binds CinemaFragment's recycler and scroll views to its layout and routes taps on the back image
 * to onBack. Lookups throw if an id is missing or the view has another class. unbind nulls the
 * fields, detaches the listener and throws if called again.
 */
package com.allator.ui.fragments;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allator.R;

public class CinemaFragment_ViewBinding implements Unbinder {
  private CinemaFragment target;

  /**
   * Kept so unbind can detach the back listener.
   */
  private View view2131362231;

  public CinemaFragment_ViewBinding(final CinemaFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerViewOffers = Utils.findRequiredViewAsType(source, R.id.recyclerViewOffers, "field 'recyclerViewOffers'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.imageViewBack, "method 'onBack'");
    view2131362231 = view;
    // After a click, further clicks are ignored until the re-enable task posted by that first
    // click has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    CinemaFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewOffers = null;
    target.scrollView = null;

    view2131362231.setOnClickListener(null);
    view2131362231 = null;
  }
}
