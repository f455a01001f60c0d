/*
 * Binds the views of the layout_menu_not_auth resource, a ConstraintLayout tree, to typed final
 * fields. The inflate overloads build the tree and hand it to bind, and bind alone can wrap an
 * existing tree. Six children are found by id in order, while layNotAuth is the root itself. The
 * binding therefore holds seven public view references from six lookups, and it fails with the
 * resource name of the first missing child.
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

public final class LayoutMenuNotAuthBinding implements ViewBinding {
  /**
   * Backs getRoot. bind casts it to ConstraintLayout twice: once for layNotAuth and once for the
   * constructor argument.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewBoy;

  @NonNull
  public final ImageView imageViewCircle;

  @NonNull
  public final ImageView imageViewGirl;

  @NonNull
  public final ImageView ivRing;

  @NonNull
  public final LinearLayout layInvite;

  /**
   * This refers to the same ConstraintLayout as rootView, because bind casts the root for it
   * instead of searching the children.
   */
  @NonNull
  public final ConstraintLayout layNotAuth;

  @NonNull
  public final TextView textViewAuth;

  private LayoutMenuNotAuthBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewBoy, @NonNull ImageView imageViewCircle,
      @NonNull ImageView imageViewGirl, @NonNull ImageView ivRing,
      @NonNull LinearLayout layInvite, @NonNull ConstraintLayout layNotAuth,
      @NonNull TextView textViewAuth) {
    this.rootView = rootView;
    this.imageViewBoy = imageViewBoy;
    this.imageViewCircle = imageViewCircle;
    this.imageViewGirl = imageViewGirl;
    this.ivRing = ivRing;
    this.layInvite = layInvite;
    this.layNotAuth = layNotAuth;
    this.textViewAuth = textViewAuth;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMenuNotAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with a null parent, so the root keeps no container-resolved layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMenuNotAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. addView does so below, and only when asked,
    // which requires parent to be non-null in that case.
    View root = inflater.inflate(R.layout.layout_menu_not_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMenuNotAuthBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The lookups run from imageViewBoy to textViewAuth. The first one that returns null decides
      // the id in the exception message.
      id = R.id.imageViewBoy;
      ImageView imageViewBoy = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBoy == null) {
        break missingId;
      }

      id = R.id.imageViewCircle;
      ImageView imageViewCircle = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCircle == null) {
        break missingId;
      }

      id = R.id.imageViewGirl;
      ImageView imageViewGirl = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGirl == null) {
        break missingId;
      }

      id = R.id.ivRing;
      ImageView ivRing = ViewBindings.findChildViewById(rootView, id);
      if (ivRing == null) {
        break missingId;
      }

      id = R.id.layInvite;
      LinearLayout layInvite = ViewBindings.findChildViewById(rootView, id);
      if (layInvite == null) {
        break missingId;
      }

      // This root cast sits between lookups. It cannot break out of the block, but a root that is
      // not a ConstraintLayout throws ClassCastException here, before textViewAuth is checked.
      ConstraintLayout layNotAuth = (ConstraintLayout) rootView;

      id = R.id.textViewAuth;
      TextView textViewAuth = ViewBindings.findChildViewById(rootView, id);
      if (textViewAuth == null) {
        break missingId;
      }

      // rootView and layNotAuth receive the same object, so the binding's fields hold only six
      // distinct views.
      return new LayoutMenuNotAuthBinding((ConstraintLayout) rootView, imageViewBoy, imageViewCircle,
          imageViewGirl, ivRing, layInvite, layNotAuth, textViewAuth);
    }
    // For example, if every view but textViewAuth exists, id still holds R.id.textViewAuth, and
    // its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
