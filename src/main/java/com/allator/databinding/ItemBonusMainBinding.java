/*
 * Gives typed access to the item_bonus_main layout, whose FrameLayout root is also exposed as
 * layMain. bind looks up eight of the nine public views by ID. It takes layMain by casting the
 * root itself, then builds the holder. rootView and layMain therefore always refer to one object,
 * so changes through either field act on the same view. Any of the eight looked-up children being
 * absent makes bind throw with that child's resource name. The inflate methods only build the
 * tree, optionally attach it, and delegate to bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allator.R;

/**
 * Only bind creates instances, so each holder has all nine views present.
 */
public final class ItemBonusMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView buttonMark;

  @NonNull
  public final ImageView imageViewBonus;

  /**
   * Not a separate child: bind assigns the root view itself here, so this equals getRoot().
   */
  @NonNull
  public final FrameLayout layMain;

  /**
   * A descendant found by ID, unlike layMain; despite its name it is not the layout root.
   */
  @NonNull
  public final LinearLayout layRoot;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final LinearLayout layoutMark;

  @NonNull
  public final TextView textViewPlaceTitle;

  @NonNull
  public final TextView textViewTill;

  @NonNull
  public final TextView textViewTitle;

  /**
   * bind passes the same FrameLayout for both rootView and layMain.
   */
  private ItemBonusMainBinding(@NonNull FrameLayout rootView, @NonNull TextView buttonMark,
      @NonNull ImageView imageViewBonus, @NonNull FrameLayout layMain,
      @NonNull LinearLayout layRoot, @NonNull LinearLayout layout, @NonNull LinearLayout layoutMark,
      @NonNull TextView textViewPlaceTitle, @NonNull TextView textViewTill,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonMark = buttonMark;
    this.imageViewBonus = imageViewBonus;
    this.layMain = layMain;
    this.layRoot = layRoot;
    this.layout = layout;
    this.layoutMark = layoutMark;
    this.textViewPlaceTitle = textViewPlaceTitle;
    this.textViewTill = textViewTill;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBonusMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, leaving the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBonusMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that attachment is handled only by the branch below.
    View root = inflater.inflate(R.layout.item_bonus_main, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBonusMainBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to the error below.
    int id;
    // Any failed lookup leaves through this label with id set to the ID that returned null.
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

      // No lookup or null check is needed, because rootView is non-null; the cast fails with
      // ClassCastException if the root is not a FrameLayout, after the first two lookups have
      // already succeeded.
      FrameLayout layMain = (FrameLayout) rootView;

      // id is reassigned only for real lookups, so a later failure never reports layMain.
      id = R.id.layRoot;
      LinearLayout layRoot = ViewBindings.findChildViewById(rootView, id);
      if (layRoot == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.layoutMark;
      LinearLayout layoutMark = ViewBindings.findChildViewById(rootView, id);
      if (layoutMark == null) {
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

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // layMain is passed twice: first as the root returned by getRoot, then as the public layMain
      // field.
      return new ItemBonusMainBinding(layMain, buttonMark, imageViewBonus, layMain, layRoot, layout,
          layoutMark, textViewPlaceTitle, textViewTill, textViewTitle);
    }
    // Resolves id, the first missing view in lookup order, into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child ends binding with this exception; no partially filled holder is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
