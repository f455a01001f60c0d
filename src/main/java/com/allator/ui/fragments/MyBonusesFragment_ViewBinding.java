/*
 * Binds MyBonusesFragment's list view and back button; unbind clears that field and removes the
 * back button's listener, which captures the fragment.
 */
package com.allator.ui.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allator.R;

public class MyBonusesFragment_ViewBinding implements Unbinder {
  private MyBonusesFragment target;

  /**
   * Kept only so unbind can remove the back button's listener.
   */
  private View view7f0902fd;

  public MyBonusesFragment_ViewBinding(final MyBonusesFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewBonus, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.imageViewBack, "method 'onBack'");
    view7f0902fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    MyBonusesFragment target = this.target;
    // A second call throws, since target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    view7f0902fd.setOnClickListener(null);
    view7f0902fd = null;
  }
}
