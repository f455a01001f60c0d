/*
 * Connects SendRegCodeFragment's view fields to its layout. It routes clicks on the agreement box,
 * the rules text, the resend and enter buttons and the back image to the fragment's handlers. Each
 * clicked view is kept so that unbind can remove its listener; unbind also nulls every field and
 * may run only once.
 */
package com.allator.ui.fragments;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allator.R;

public class SendRegCodeFragment_ViewBinding implements Unbinder {
  private SendRegCodeFragment target;

  /**
   * Views that received click listeners are kept in these fields only so that unbind can detach
   * them.
   */
  private View cbConfirmEulaView;

  private View textViewEulaView;

  private View buttonResendSmsView;

  private View buttonEnterView;

  private View imageViewBackView;

  @UiThread
  public SendRegCodeFragment_ViewBinding(final SendRegCodeFragment target, View source) {
    this.target = target;

    View view;
    target.editTextPassword = Utils.findRequiredViewAsType(source, R.id.editTextPassword, "field 'editTextPassword'", EditText.class);
    // The agreement box is both a bound field and a click source. It is found once, cast to
    // CheckBox, then given its listener, and the cast throws when the view has another type.
    view = Utils.findRequiredView(source, R.id.cbConfirmEula, "field 'cbConfirmEula' and method 'onClickEula'");
    target.cbConfirmEula = Utils.castView(view, R.id.cbConfirmEula, "field 'cbConfirmEula'", CheckBox.class);
    cbConfirmEulaView = view;
    // Debouncing listeners drop a click that follows another too closely, so a double tap on enter
    // sends only one login.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEula();
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewEula, "field 'textViewEula' and method 'onClickTextEula'");
    target.textViewEula = Utils.castView(view, R.id.textViewEula, "field 'textViewEula'", TextView.class);
    textViewEulaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTextEula();
      }
    });
    // The prompt text is only a field and gets no click handler.
    target.textViewInputCode = Utils.findRequiredViewAsType(source, R.id.textViewInputCode, "field 'textViewInputCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buttonResendSms, "method 'resendSms'");
    buttonResendSmsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resendSms();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonEnter, "method 'enter'");
    buttonEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enter();
      }
    });
    view = Utils.findRequiredView(source, R.id.imageViewBack, "method 'back'");
    imageViewBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SendRegCodeFragment target = this.target;
    // Calling unbind again throws, since target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTextPassword = null;
    target.cbConfirmEula = null;
    target.textViewEula = null;
    target.textViewInputCode = null;

    // Removing the listeners stops them from holding the fragment after its view is gone.
    cbConfirmEulaView.setOnClickListener(null);
    cbConfirmEulaView = null;
    textViewEulaView.setOnClickListener(null);
    textViewEulaView = null;
    buttonResendSmsView.setOnClickListener(null);
    buttonResendSmsView = null;
    buttonEnterView.setOnClickListener(null);
    buttonEnterView = null;
    imageViewBackView.setOnClickListener(null);
    imageViewBackView = null;
  }
}
