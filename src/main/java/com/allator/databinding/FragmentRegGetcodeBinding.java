/*
 * Binds the fragment_reg_getcode layout to typed fields: a ConstraintLayout with EditText inputs,
 * text views, an image view and a toolbar. The inflate overloads build the tree and forward the
 * root to bind, which finds the children by ID and builds the binding only when all are present.
 * rootLayout is not looked up: it is the root itself. The binding therefore stores the same
 * ConstraintLayout twice, as the private rootView and as the public rootLayout.
 */
package com.allator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allator.R;

public final class FragmentRegGetcodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * buttonEnter and buttonReg are typed as TextView, not Button.
   */
  @NonNull
  public final TextView buttonEnter;

  @NonNull
  public final TextView buttonReg;

  @NonNull
  public final EditText editTextPhone;

  @NonNull
  public final EditText etPromo;

  @NonNull
  public final ImageView imageViewBack;

  /**
   * Same object as getRoot() returns, since bind assigns it from rootView.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final Toolbar toolBar;

  private FragmentRegGetcodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonEnter, @NonNull TextView buttonReg, @NonNull EditText editTextPhone,
      @NonNull EditText etPromo, @NonNull ImageView imageViewBack,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView textViewTitle,
      @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.buttonEnter = buttonEnter;
    this.buttonReg = buttonReg;
    this.editTextPhone = editTextPhone;
    this.etPromo = etPromo;
    this.imageViewBack = imageViewBack;
    this.rootLayout = rootLayout;
    this.textViewTitle = textViewTitle;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegGetcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegGetcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root, which bind expects; any attaching
    // is done below.
    View root = inflater.inflate(R.layout.fragment_reg_getcode, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegGetcodeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break sends control past the return to the throw, with id holding the ID whose lookup
    // failed.
    missingId: {
      id = R.id.buttonEnter;
      TextView buttonEnter = ViewBindings.findChildViewById(rootView, id);
      if (buttonEnter == null) {
        break missingId;
      }

      id = R.id.buttonReg;
      TextView buttonReg = ViewBindings.findChildViewById(rootView, id);
      if (buttonReg == null) {
        break missingId;
      }

      id = R.id.editTextPhone;
      EditText editTextPhone = ViewBindings.findChildViewById(rootView, id);
      if (editTextPhone == null) {
        break missingId;
      }

      id = R.id.etPromo;
      EditText etPromo = ViewBindings.findChildViewById(rootView, id);
      if (etPromo == null) {
        break missingId;
      }

      id = R.id.imageViewBack;
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      // findChildViewById only searches below the root, so it could not find the root's own ID;
      // the root is cast instead. Here no ID is set, and a wrong root type throws
      // ClassCastException rather than the missing-view error.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // rootView is passed twice, as rootView and as rootLayout, so both fields refer to one
      // ConstraintLayout.
      return new FragmentRegGetcodeBinding((ConstraintLayout) rootView, buttonEnter, buttonReg,
          editTextPhone, etPromo, imageViewBack, rootLayout, textViewTitle, toolBar);
    }
    // For example, when only toolBar is absent, every earlier check passes and id is R.id.toolBar,
    // so that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
