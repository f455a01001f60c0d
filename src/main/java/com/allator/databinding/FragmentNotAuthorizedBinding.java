/*
 * Binds the seven required children of fragment_not_authorized, whose root is a ConstraintLayout,
 * into final fields. Either inflate overload inflates the layout without attaching it through
 * LayoutInflater, adds it to the parent if asked, and passes the root to bind. bind searches for
 * the children in field-name order and returns a binding only when all of them are found. If one
 * is missing, it throws a NullPointerException naming the first ID it could not find.
 */
package com.allator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allator.R;

public final class FragmentNotAuthorizedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewBoy;

  @NonNull
  public final ImageView imageViewCircle2;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final ImageView imageViewGirl;

  /**
   * A LinearLayout, unlike the ImageView and TextView fields, so the element with this ID must be
   * a LinearLayout or a subclass of it.
   */
  @NonNull
  public final LinearLayout layInvite;

  @NonNull
  public final TextView textViewAuth;

  @NonNull
  public final TextView textViewAuthorized;

  /**
   * Reached only from bind, after every argument has been checked for null.
   */
  private FragmentNotAuthorizedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewBoy, @NonNull ImageView imageViewCircle2,
      @NonNull ImageView imageViewClose, @NonNull ImageView imageViewGirl,
      @NonNull LinearLayout layInvite, @NonNull TextView textViewAuth,
      @NonNull TextView textViewAuthorized) {
    this.rootView = rootView;
    this.imageViewBoy = imageViewBoy;
    this.imageViewCircle2 = imageViewCircle2;
    this.imageViewClose = imageViewClose;
    this.imageViewGirl = imageViewGirl;
    this.layInvite = layInvite;
    this.textViewAuth = textViewAuth;
    this.textViewAuthorized = textViewAuthorized;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotAuthorizedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from its layout_ attributes until
    // it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotAuthorizedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root, not the parent;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_not_authorized, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; with a null parent this call
      // throws a NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotAuthorizedBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // The first failing lookup breaks out of this block; the return at its end is reached only
    // when all seven views are found.
    missingId: {
      id = R.id.imageViewBoy;
      ImageView imageViewBoy = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBoy == null) {
        break missingId;
      }

      id = R.id.imageViewCircle2;
      ImageView imageViewCircle2 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCircle2 == null) {
        break missingId;
      }

      id = R.id.imageViewClose;
      ImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.imageViewGirl;
      ImageView imageViewGirl = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGirl == null) {
        break missingId;
      }

      id = R.id.layInvite;
      // The result type is inferred from the variable, so a view with this ID that is not a
      // LinearLayout throws a ClassCastException here instead of reaching the missing-view
      // message.
      LinearLayout layInvite = ViewBindings.findChildViewById(rootView, id);
      if (layInvite == null) {
        break missingId;
      }

      id = R.id.textViewAuth;
      TextView textViewAuth = ViewBindings.findChildViewById(rootView, id);
      if (textViewAuth == null) {
        break missingId;
      }

      id = R.id.textViewAuthorized;
      TextView textViewAuthorized = ViewBindings.findChildViewById(rootView, id);
      if (textViewAuthorized == null) {
        break missingId;
      }

      // The lookups do not check the root's own class, so a root that is not a ConstraintLayout
      // fails at this cast rather than earlier.
      return new FragmentNotAuthorizedBinding((ConstraintLayout) rootView, imageViewBoy,
          imageViewCircle2, imageViewClose, imageViewGirl, layInvite, textViewAuth,
          textViewAuthorized);
    }
    // Produces the full resource name, such as com.allator:id/imageViewBoy, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message uses the name of the ID held when the block was left, so only the first missing
    // view is reported even if later ones are also absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
