/*
 * Binds LoginFragment to its layout. The phone and code fields are assigned by ID, and the
 * buttonReg and imageViewBack views call enter and back through debouncing click listeners.
 * unbind, run from the fragment's onDestroyView, clears those listeners and fields, and throws if
 * called twice.
 */
package com.allator.ui.fragments;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allator.R;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  private View view7f0a00a3;

  private View view7f0a01b7;

  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    target.editTextPhone = Utils.findRequiredViewAsType(source, R.id.editTextPhone, "field 'editTextPhone'", EditText.class);
    // Both fields must exist as EditText views in fragment_login, or binding fails here during
    // onCreateView.
    target.editTextCode = Utils.findRequiredViewAsType(source, R.id.editTextCode, "field 'editTextCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.buttonReg, "method 'enter'");
    view7f0a00a3 = view;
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
    LoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTextPhone = null;
    target.editTextCode = null;

    view7f0a00a3.setOnClickListener(null);
    view7f0a00a3 = null;
    view7f0a01b7.setOnClickListener(null);
    view7f0a01b7 = null;
  }
}
