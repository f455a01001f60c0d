/*
 * Wires a ProfileFragment to its inflated view. The constructor looks up each required child of
 * the source view, stores it in the fragment's fields, and attaches debounced click listeners that
 * forward taps to the fragment's handler methods. Views that carry a listener are also kept in
 * this binder's own fields so that unbind can detach them later. The constructor must run before
 * the fragment reads these fields. unbind may run once; it clears the fragment's references and
 * every listener set here.
 */
package com.allator.ui.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allator.R;

public class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private ProfileFragment target;

  /**
   * Each view field here holds a view that got a click listener, kept only so unbind can remove
   * that listener.
   */
  private View view7f0a01b6;

  private View view7f0a0413;

  private View view7f0a0392;

  private View view7f0a0391;

  private View view7f0a0411;

  private View view7f0a01b7;

  private View view7f0a03f8;

  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the handler that need this view, for the error
    // ButterKnife reports when the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.imageViewAva, "field 'imageViewAvatar' and method 'onAvatar'");
    // One lookup serves both purposes: the same view is cast into the fragment field and then
    // given a listener.
    target.imageViewAvatar = Utils.castView(view, R.id.imageViewAva, "field 'imageViewAvatar'", ImageView.class);
    view7f0a01b6 = view;
    // Taps are debounced, so a rapid double tap calls onAvatar once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAvatar();
      }
    });
    target.editTextName2 = Utils.findRequiredViewAsType(source, R.id.editTextName2, "field 'editTextName2'", EditText.class);
    target.textViewPhone = Utils.findRequiredViewAsType(source, R.id.textViewPhone, "field 'textViewPhone'", TextView.class);
    target.editTextEmail = Utils.findRequiredViewAsType(source, R.id.editTextEmail, "field 'editTextEmail'", EditText.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    view = Utils.findRequiredView(source, R.id.textViewSex, "field 'textViewSex' and method 'setSex'");
    target.textViewSex = Utils.castView(view, R.id.textViewSex, "field 'textViewSex'", TextView.class);
    view7f0a0413 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // setSex and setCity receive the tapped view; the other handlers take no argument.
        target.setSex(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.spinnerDate, "field 'spinnerDate' and method 'setBirthDate'");
    target.spinnerDate = Utils.castView(view, R.id.spinnerDate, "field 'spinnerDate'", TextView.class);
    view7f0a0392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBirthDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.spinnerCity, "field 'spinnerCity' and method 'setCity'");
    target.spinnerCity = Utils.castView(view, R.id.spinnerCity, "field 'spinnerCity'", TextView.class);
    view7f0a0391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setCity(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewSave, "field 'textViewSave' and method 'saveProfile'");
    target.textViewSave = Utils.castView(view, R.id.textViewSave, "field 'textViewSave'", TextView.class);
    view7f0a0411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveProfile();
      }
    });
    // rootLayout is bound as a plain View, with no cast and no listener.
    target.rootLayout = Utils.findRequiredView(source, R.id.rootLayout, "field 'rootLayout'");
    // imageViewBack and textViewLater are not stored in the fragment, since only their listeners
    // matter, and both call back().
    view = Utils.findRequiredView(source, R.id.imageViewBack, "method 'back'");
    view7f0a01b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewLater, "method 'back'");
    view7f0a03f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    ProfileFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binder no longer holds the fragment, while the fields are still reset
    // through the local copy.
    this.target = null;

    target.imageViewAvatar = null;
    target.editTextName2 = null;
    target.textViewPhone = null;
    target.editTextEmail = null;
    target.tvConfirm = null;
    target.textViewSex = null;
    target.spinnerDate = null;
    target.spinnerCity = null;
    target.textViewSave = null;
    target.rootLayout = null;

    // Removing the listeners stops the views from referencing the anonymous listeners, which
    // capture the fragment.
    view7f0a01b6.setOnClickListener(null);
    view7f0a01b6 = null;
    view7f0a0413.setOnClickListener(null);
    view7f0a0413 = null;
    view7f0a0392.setOnClickListener(null);
    view7f0a0392 = null;
    view7f0a0391.setOnClickListener(null);
    view7f0a0391 = null;
    view7f0a0411.setOnClickListener(null);
    view7f0a0411 = null;
    view7f0a01b7.setOnClickListener(null);
    view7f0a01b7 = null;
    view7f0a03f8.setOnClickListener(null);
    view7f0a03f8 = null;
  }
}
