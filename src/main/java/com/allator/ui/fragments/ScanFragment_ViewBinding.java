/*
 * Connects ScanFragment's three click handlers, passScan, openElBill and back, to their views
 * through debounced listeners. The views are kept only so unbind can remove those listeners; no
 * fragment fields are assigned, so unbind has no fragment references to clear.
 */
package com.allator.ui.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allator.R;

public class ScanFragment_ViewBinding implements Unbinder {
  private ScanFragment target;

  private View view7f0a00a1;

  private View view7f0a0453;

  private View view7f0a01b7;

  public ScanFragment_ViewBinding(final ScanFragment target, View source) {
    this.target = target;

    View view;
    // The description names the handler that needs this view, for the error reported when the id
    // is absent from the layout.
    view = Utils.findRequiredView(source, R.id.buttonPassScan, "method 'passScan'");
    view7f0a00a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.passScan();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvElBill, "method 'openElBill'");
    view7f0a0453 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openElBill();
      }
    });
    view = Utils.findRequiredView(source, R.id.imageViewBack, "method 'back'");
    view7f0a01b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    ScanFragment target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view7f0a00a1.setOnClickListener(null);
    view7f0a00a1 = null;
    view7f0a0453.setOnClickListener(null);
    view7f0a0453 = null;
    view7f0a01b7.setOnClickListener(null);
    view7f0a01b7 = null;
  }
}
