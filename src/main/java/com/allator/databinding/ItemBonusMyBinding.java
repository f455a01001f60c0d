/*
 * Gives typed access to the item_bonus_my layout: a FrameLayout root and eleven required
 * descendants. The descendants include two ConstraintLayout containers, a LinearLayout, a
 * FrameLayout and several TextViews. Every descendant is found by ID in bind, including layRoot,
 * which is a child here and not the root. bind either returns a holder with all references filled
 * or throws, naming the first ID that could not be found. The inflate overloads only build the
 * tree, attach it if asked, and then call bind. That makes bind the only place where the layout's
 * structure is checked.
 */
package com.allator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
 * Instances exist only after bind succeeds, so none of the twelve final fields is null.
 */
public final class ItemBonusMyBinding implements ViewBinding {
  /**
   * The FrameLayout root that getRoot returns; it is distinct from layRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView buttonMark;

  @NonNull
  public final ImageView imageViewBonus;

  @NonNull
  public final FrameLayout layImage;

  /**
   * Found by ID under the root, so it is a nested ConstraintLayout and not the view getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout layRoot;

  @NonNull
  public final ConstraintLayout layoutAuthorized;

  @NonNull
  public final LinearLayout layoutMark;

  @NonNull
  public final TextView textViewCode;

  @NonNull
  public final TextView textViewPlaceTitle;

  @NonNull
  public final TextView textViewTill;

  @NonNull
  public final TextView textViewTime;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Parameter order matches the field order; bind supplies them in the same sequence as its
   * lookups.
   */
  private ItemBonusMyBinding(@NonNull FrameLayout rootView, @NonNull TextView buttonMark,
      @NonNull ImageView imageViewBonus, @NonNull FrameLayout layImage,
      @NonNull ConstraintLayout layRoot, @NonNull ConstraintLayout layoutAuthorized,
      @NonNull LinearLayout layoutMark, @NonNull TextView textViewCode,
      @NonNull TextView textViewPlaceTitle, @NonNull TextView textViewTill,
      @NonNull TextView textViewTime, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonMark = buttonMark;
    this.imageViewBonus = imageViewBonus;
    this.layImage = layImage;
    this.layRoot = layRoot;
    this.layoutAuthorized = layoutAuthorized;
    this.layoutMark = layoutMark;
    this.textViewCode = textViewCode;
    this.textViewPlaceTitle = textViewPlaceTitle;
    this.textViewTill = textViewTill;
    this.textViewTime = textViewTime;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBonusMyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the caller must add getRoot() to a hierarchy before it shows.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBonusMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own; the parent, if given, only shapes the layout params.
    View root = inflater.inflate(R.layout.item_bonus_my, parent, false);
    if (attachToParent) {
      // Attaches before bind runs, so the tree is already added if a missing view then throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBonusMyBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to the error below.
    int id;
    // There are eleven lookups, and each one either continues or breaks here; the first null stops
    // the search, so later views are not checked.
    missingId: {
      id = R.id.buttonMark;
      TextView buttonMark = ViewBindings.findChildViewById(rootView, id);
      if (buttonMark == null) {
        break missingId;
      }

      id = R.id.imageViewBonus;
      ImageView imageViewBonus = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBonus == null) {
        break missingId;
      }

      id = R.id.layImage;
      FrameLayout layImage = ViewBindings.findChildViewById(rootView, id);
      if (layImage == null) {
        break missingId;
      }

      // Even with layRoot in its name, this must be a descendant with that ID, because a lookup on
      // the root does not return the root itself for this ID.
      id = R.id.layRoot;
      ConstraintLayout layRoot = ViewBindings.findChildViewById(rootView, id);
      if (layRoot == null) {
        break missingId;
      }

      id = R.id.layoutAuthorized;
      ConstraintLayout layoutAuthorized = ViewBindings.findChildViewById(rootView, id);
      if (layoutAuthorized == null) {
        break missingId;
      }

      id = R.id.layoutMark;
      LinearLayout layoutMark = ViewBindings.findChildViewById(rootView, id);
      if (layoutMark == null) {
        break missingId;
      }

      id = R.id.textViewCode;
      TextView textViewCode = ViewBindings.findChildViewById(rootView, id);
      if (textViewCode == null) {
        break missingId;
      }

      id = R.id.textViewPlaceTitle;
      TextView textViewPlaceTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewPlaceTitle == null) {
        break missingId;
      }

      id = R.id.textViewTill;
      TextView textViewTill = ViewBindings.findChildViewById(rootView, id);
      if (textViewTill == null) {
        break missingId;
      }

      id = R.id.textViewTime;
      TextView textViewTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewTime == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Runs only after all eleven lookups succeed; the cast requires the root to be a
      // FrameLayout.
      return new ItemBonusMyBinding((FrameLayout) rootView, buttonMark, imageViewBonus, layImage,
          layRoot, layoutAuthorized, layoutMark, textViewCode, textViewPlaceTitle, textViewTill,
          textViewTime, textViewTitle);
    }
    // For example, if layoutAuthorized is absent, id is R.id.layoutAuthorized here, and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException carrying the name of the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
