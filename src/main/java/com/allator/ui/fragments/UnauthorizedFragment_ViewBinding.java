/*
 * Binds the UnauthorizedFragment's two image fields and its close, join and login click handlers
 * to views of the inflated layout, and releases them in unbind. Each lookup is required, so a
 * layout without one of these ids fails when bind is called.
 */
package com.allator.ui.fragments;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allator.R;

public class UnauthorizedFragment_ViewBinding implements Unbinder {
  private UnauthorizedFragment target;

  private View viewClose;

  private View viewJoin;

  private View viewLogin;

  @UiThread
  public UnauthorizedFragment_ViewBinding(final UnauthorizedFragment target, View source) {
    this.target = target;

    View view;
    target.imageViewBoy = Utils.findRequiredViewAsType(source, R.id.imageViewBoy, "field 'imageViewBoy'", ImageView.class);
    target.imageViewGirl = Utils.findRequiredViewAsType(source, R.id.imageViewGirl, "field 'imageViewGirl'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.imageViewClose, "method 'onClose'");
    viewClose = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a double tap
    // on close cannot run onClose twice through this handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewAuth, "method 'join'");
    viewJoin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.join();
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewAuthorized, "method 'login'");
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.login();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UnauthorizedFragment target = this.target;
    // target is read and cleared first, so a second unbind throws instead of touching views that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewBoy = null;
    target.imageViewGirl = null;

    // Each listener is removed before its view field is cleared, which drops the anonymous class's
    // reference to the fragment.
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewJoin.setOnClickListener(null);
    viewJoin = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
  }
}
