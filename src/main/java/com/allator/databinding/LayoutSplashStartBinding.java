/*
 * Binds the layout_splash_start resource: two ImageViews found by id, plus the ConstraintLayout
 * root. The root is exposed both through getRoot and as layoutSplash. inflate creates the tree and
 * hands it to bind. bind checks iv_bg before iv_logo and throws with the name of the first missing
 * id.
 */
package com.allator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allator.R;

public final class LayoutSplashStartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivLogo;

  /**
   * This is the same object as the root, so it needs no lookup and can never be missing.
   */
  @NonNull
  public final ConstraintLayout layoutSplash;

  private LayoutSplashStartBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg,
      @NonNull ImageView ivLogo, @NonNull ConstraintLayout layoutSplash) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivLogo = ivLogo;
    this.layoutSplash = layoutSplash;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSplashStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSplashStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. addView below does so when requested, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_splash_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSplashStartBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      // There is no lookup here because the root is cast and reused. Only the two image views can
      // trigger the missing-view exception, though a root that is not a ConstraintLayout throws
      // ClassCastException.
      ConstraintLayout layoutSplash = (ConstraintLayout) rootView;

      return new LayoutSplashStartBinding((ConstraintLayout) rootView, ivBg, ivLogo, layoutSplash);
    }
    // For example, a tree lacking iv_logo leaves id at R.id.iv_logo, so that name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
