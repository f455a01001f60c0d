/*
 * Binds the layout_main_auth view tree, a ConstraintLayout root holding an avatar image, a
 * LinearLayout and six text views for the user name, bonus figures and the scan, invite and waste
 * actions. Both inflate overloads create the tree and delegate to bind, which resolves every child
 * by ID and fails on the first one that is absent. Its fields are final and each points into the
 * one tree passed to bind.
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

/**
 * Inflate an layout_main_auth layout.
 */
public final class LayoutMainAuthBinding implements ViewBinding {
  /**
   * Private so callers reach the root only through getRoot, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field name drops the underscore of its resource ID ll_1, so searching the layout for ll1
   * finds nothing.
   */
  @NonNull
  public final LinearLayout ll1;

  /**
   * Аватар.
   */
  @NonNull
  public final ImageView imageViewAva;

  /**
   * Бонусы.
   */
  @NonNull
  public final TextView textViewBonus;

  /**
   * Пригласить.
   */
  @NonNull
  public final TextView textViewInvite;

  /**
   * Имя юзера.
   */
  @NonNull
  public final TextView textViewName;

  /**
   * Сканировать.
   */
  @NonNull
  public final TextView textViewScan;

  /**
   * Списать бонусы.
   */
  @NonNull
  public final TextView textViewWaste;

  /**
   * Ваши бонусы.
   */
  @NonNull
  public final TextView textViewYours;

  /**
   * Parameter order differs from field order, with imageViewAva before ll1, so the call in bind
   * must follow the parameter list, not the field list.
   */
  private LayoutMainAuthBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageViewAva,
      @NonNull LinearLayout ll1, @NonNull TextView textViewBonus, @NonNull TextView textViewInvite,
      @NonNull TextView textViewName, @NonNull TextView textViewScan,
      @NonNull TextView textViewWaste, @NonNull TextView textViewYours) {
    this.rootView = rootView;
    this.imageViewAva = imageViewAva;
    this.ll1 = ll1;
    this.textViewBonus = textViewBonus;
    this.textViewInvite = textViewInvite;
    this.textViewName = textViewName;
    this.textViewScan = textViewScan;
    this.textViewWaste = textViewWaste;
    this.textViewYours = textViewYours;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added by hand; attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.layout_main_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainAuthBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the same order as the constructor arguments; id is reassigned before each one
    // so the error path knows which ID failed.
    missingId: {
      id = R.id.imageViewAva;
      ImageView imageViewAva = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAva == null) {
        break missingId;
      }

      id = R.id.ll_1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.textViewBonus;
      TextView textViewBonus = ViewBindings.findChildViewById(rootView, id);
      if (textViewBonus == null) {
        break missingId;
      }

      id = R.id.textViewInvite;
      TextView textViewInvite = ViewBindings.findChildViewById(rootView, id);
      if (textViewInvite == null) {
        break missingId;
      }

      id = R.id.textViewName;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.textViewScan;
      TextView textViewScan = ViewBindings.findChildViewById(rootView, id);
      if (textViewScan == null) {
        break missingId;
      }

      id = R.id.textViewWaste;
      TextView textViewWaste = ViewBindings.findChildViewById(rootView, id);
      if (textViewWaste == null) {
        break missingId;
      }

      id = R.id.textViewYours;
      TextView textViewYours = ViewBindings.findChildViewById(rootView, id);
      if (textViewYours == null) {
        break missingId;
      }

      return new LayoutMainAuthBinding((ConstraintLayout) rootView, imageViewAva, ll1,
          textViewBonus, textViewInvite, textViewName, textViewScan, textViewWaste, textViewYours);
    }
    // For a tree lacking textViewScan but with the earlier five present, id is R.id.textViewScan
    // and the thrown NullPointerException names package:id/textViewScan.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
