/*
 * Binds PlaceEventsFragment's list and title views, and hooks the back arrow to onBack through a
 * debounced click listener. unbind clears those fields and the listener, and it must run only
 * once, after construction.
 */
package com.allator.ui.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allator.R;

public class PlaceEventsFragment_ViewBinding implements Unbinder {
  private PlaceEventsFragment target;

  private View view2131362231;

  public PlaceEventsFragment_ViewBinding(final PlaceEventsFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewBonus, "field 'recyclerView'", RecyclerView.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imageViewBack, "method 'onBack'");
    view2131362231 = view;
    // Taps that land in quick succession are dropped, so onBack runs once for one burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    PlaceEventsFragment target = this.target;
    // The first unbind nulled target, so a second call throws here instead of clearing views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.textViewTitle = null;

    view2131362231.setOnClickListener(null);
    view2131362231 = null;
  }
}
