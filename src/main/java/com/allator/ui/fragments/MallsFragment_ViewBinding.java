/*
 * Attaches debouncing click listeners to the tvTagan and tvVolg views that call onTagan and onVolg
 * on a MallsFragment, and detaches them in unbind. Unlike the other bindings, it assigns no
 * fragment fields.
 */
package com.allator.ui.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allator.R;

public class MallsFragment_ViewBinding implements Unbinder {
  private MallsFragment target;

  private View clickTvTagan;
  private View clickTvVolg;

  public MallsFragment_ViewBinding(final MallsFragment target, View source) {
    this.target = target;

    // Throws if tvTagan is missing from the layout; the quoted text names the method in the error.
    View view = Utils.findRequiredView(source, R.id.tvTagan, "method 'onTagan'");
    clickTvTagan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTagan();
      }
    });

    view = Utils.findRequiredView(source, R.id.tvVolg, "method 'onVolg'");
    clickTvVolg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onVolg();
      }
    });
  }

  @Override public void unbind() {
    // A second call throws because target is already null.
    if(target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners drops their references to the fragment.
    clickTvTagan.setOnClickListener(null);
    clickTvTagan = null;
    clickTvVolg.setOnClickListener(null);
    clickTvVolg = null;
  }
}
