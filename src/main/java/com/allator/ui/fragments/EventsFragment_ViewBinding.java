/*
 * Binds EventsFragment's recycler view and scroll view from the inflated layout, and makes the
 * back image call onBack through a debouncing click listener. unbind clears those field references
 * and removes the listener, and it can run only once.
 */
package com.allator.ui.fragments;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allator.R;

public class EventsFragment_ViewBinding implements Unbinder {
  private EventsFragment target;

  private View view7f0a01b7;

  public EventsFragment_ViewBinding(final EventsFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerViewEvents = Utils.findRequiredViewAsType(source, R.id.recyclerViewEvents, "field 'recyclerViewEvents'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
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
    EventsFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of touching cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewEvents = null;
    target.scrollView = null;

    view7f0a01b7.setOnClickListener(null);
    view7f0a01b7 = null;
  }
}
