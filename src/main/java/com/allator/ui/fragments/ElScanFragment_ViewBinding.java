/*
 * Binds ivCheck and routes clicks on tvSend and imageViewBack to the fragment's send and back
 * methods. Both clickable views are kept in fields so unbind can detach their listeners before
 * dropping all references.
 */
package com.allator.ui.fragments;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allator.R;

public class ElScanFragment_ViewBinding implements Unbinder {
  private ElScanFragment target;

  private View sendView;
  private View backView;

  public ElScanFragment_ViewBinding(final ElScanFragment target, View source) {
    this.target = target;

    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.ivCheck, "field 'ivCheck'", ImageView.class);
    sendView = Utils.findRequiredView(source, R.id.tvSend, "method 'send'");
    // DebouncingOnClickListener drops repeated clicks that come in quick succession, so a double
    // tap calls send once and opens one picker.
    sendView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send();
      }
    });
    backView = Utils.findRequiredView(source, R.id.imageViewBack, "method 'back'");
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    ElScanFragment target = this.target;
    // A second unbind throws, so the listeners are detached only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCheck = null;

    // Detaching the listeners stops these views from calling the fragment after unbind.
    sendView.setOnClickListener(null);
    sendView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
