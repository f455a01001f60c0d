/*
 * Binds PlaceBonusesFragment's list and title views when the binding is constructed, and gives the
 * back arrow a listener that calls onBack. unbind later clears the fragment's fields and removes
 * that listener. The constructor must run first, and unbind may run only once.
 */
package com.allator.ui.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allator.R;

public class PlaceBonusesFragment_ViewBinding implements Unbinder {
  private PlaceBonusesFragment target;

  private View view2131362231;

  public PlaceBonusesFragment_ViewBinding(final PlaceBonusesFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewBonus, "field 'recyclerView'", RecyclerView.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imageViewBack, "method 'onBack'");
    view2131362231 = view;
    // Repeat clicks that arrive in quick succession are dropped, so one burst of taps calls onBack
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    PlaceBonusesFragment target = this.target;
    // target was set to null by the first unbind, so any later call fails here instead of touching
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.textViewTitle = null;

    view2131362231.setOnClickListener(null);
    view2131362231 = null;
  }
}
