/*
 * Connects the SettingsFragment's three switch fields and its back and save click handlers to
 * views of the inflated layout, and undoes that wiring in unbind. Every lookup is a required one,
 * so a layout that lacks any of these ids fails when bind is called rather than later.
 */
package com.allator.ui.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allator.R;

public class SettingsFragment_ViewBinding implements Unbinder {
  private SettingsFragment target;

  private View viewBack;

  private View viewSave;

  @UiThread
  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    View view;
    target.switchPush = Utils.findRequiredViewAsType(source, R.id.switchPush, "field 'switchPush'", SwitchCompat.class);
    target.switchSms = Utils.findRequiredViewAsType(source, R.id.switchSMS, "field 'switchSms'", SwitchCompat.class);
    target.switchEmail = Utils.findRequiredViewAsType(source, R.id.switchEmail, "field 'switchEmail'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.imageViewBack, "method 'onBack'");
    viewBack = view;
    // DebouncingOnClickListener drops a click that comes too soon after the previous one. A quick
    // double tap therefore calls onBack or doSave only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSave, "method 'doSave'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doSave();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsFragment target = this.target;
    // target is cleared on the first call, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchPush = null;
    target.switchSms = null;
    target.switchEmail = null;

    // Removing the listeners means the views no longer reach the fragment through the anonymous
    // listener classes.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
