/*
 * Binds InviteFragment to its layout. The constructor looks up the phone field and the rules and
 * title texts by ID. It also wires the contact, invite and back views to onContact, invite and
 * back. The clicked views are kept so unbind can clear their listeners, and unbind also nulls the
 * fragment's view fields and may run only once.
 */
package com.allator.ui.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allator.R;

public class InviteFragment_ViewBinding implements Unbinder {
  private InviteFragment target;

  private View view7f0a03f1;

  private View view7f0a03f6;

  private View view7f0a01b7;

  public InviteFragment_ViewBinding(final InviteFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if an ID is missing from the layout or names a view of another
    // type, so a layout change fails here at bind time.
    target.editTextPhone = Utils.findRequiredViewAsType(source, R.id.editTextPhone, "field 'editTextPhone'", EditText.class);
    target.textViewRules = Utils.findRequiredViewAsType(source, R.id.textViewRules, "field 'textViewRules'", TextView.class);
    target.textViewInviteTitle = Utils.findRequiredViewAsType(source, R.id.textViewInviteTitle, "field 'textViewInviteTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.textViewFromContact, "method 'onContact'");
    view7f0a03f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContact();
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewInvite, "method 'invite'");
    view7f0a03f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.invite();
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
    InviteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated call hit the check above instead of touching released
    // views.
    this.target = null;

    target.editTextPhone = null;
    target.textViewRules = null;
    target.textViewInviteTitle = null;

    view7f0a03f1.setOnClickListener(null);
    view7f0a03f1 = null;
    view7f0a03f6.setOnClickListener(null);
    view7f0a03f6 = null;
    view7f0a01b7.setOnClickListener(null);
    view7f0a01b7 = null;
  }
}
