/*
 * Binds GetRegCodeFragment to its inflated layout. The constructor finds the phone and promo
 * fields and three clickable views by ID, assigning the fields and wiring each view to forward
 * clicks to doReg, enter or back. The views are kept so unbind can remove their listeners later.
 */
package com.allator.ui.fragments;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allator.R;

public class GetRegCodeFragment_ViewBinding implements Unbinder {
  private GetRegCodeFragment target;

  private View view7f0a00a3;

  private View view7f0a009c;

  private View view7f0a01b7;

  public GetRegCodeFragment_ViewBinding(final GetRegCodeFragment target, View source) {
    this.target = target;

    View view;
    target.editTextPhone = Utils.findRequiredViewAsType(source, R.id.editTextPhone, "field 'editTextPhone'", EditText.class);
    target.etPromo = Utils.findRequiredViewAsType(source, R.id.etPromo, "field 'etPromo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.buttonReg, "method 'doReg'");
    view7f0a00a3 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has processed the
    // current one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doReg();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonEnter, "method 'enter'");
    view7f0a009c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enter();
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
    GetRegCodeFragment target = this.target;
    // A second unbind call fails here instead of dereferencing views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of editTextPhone or etPromo on the fragment finds null, so such code
    // must run before onDestroyView.
    target.editTextPhone = null;
    target.etPromo = null;

    view7f0a00a3.setOnClickListener(null);
    view7f0a00a3 = null;
    view7f0a009c.setOnClickListener(null);
    view7f0a009c = null;
    view7f0a01b7.setOnClickListener(null);
    view7f0a01b7 = null;
  }
}
