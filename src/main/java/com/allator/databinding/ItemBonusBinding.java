/*
 * Gives typed access to the item_bonus layout: a FrameLayout root holding seven required views
 * (text, an image, and two nested containers). A caller either inflates through one of the two
 * inflate methods or hands an existing tree to bind. bind checks each child in declaration order
 * and either returns a fully populated holder or throws naming the first absent ID. Nothing is
 * looked up again after construction, so the fields stay valid for as long as the view tree lives.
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
 * Final, with only static factories, so every instance has passed the full set of lookups in bind.
 */
public final class ItemBonusBinding implements ViewBinding {
  /**
   * Same object that bind received, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView buttonMark;

  @NonNull
  public final ImageView imageViewBonus;

  @NonNull
  public final FrameLayout layImage;

  @NonNull
  public final LinearLayout layoutMark;

  @NonNull
  public final TextView textViewPlaceTitle;

  @NonNull
  public final TextView textViewTill;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Takes the root plus each child in the order bind resolves them; bind is the only caller.
   */
  private ItemBonusBinding(@NonNull FrameLayout rootView, @NonNull TextView buttonMark,
      @NonNull ImageView imageViewBonus, @NonNull FrameLayout layImage,
      @NonNull LinearLayout layoutMark, @NonNull TextView textViewPlaceTitle,
      @NonNull TextView textViewTill, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonMark = buttonMark;
    this.imageViewBonus = imageViewBonus;
    this.layImage = layImage;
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
  public static ItemBonusBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree whose root has no parent-supplied layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBonusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false even when attaching, because addView below does the attaching
    // and keeps it separate from inflation.
    View root = inflater.inflate(R.layout.item_bonus, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent set to true cannot be attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBonusBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to the error below.
    int id;
    // The label makes every failed lookup jump straight to the shared error path, which skips the
    // constructor call.
    missingId: {
      // Lookups run in a fixed order, so when several views are missing the exception reports the
      // earliest one, here buttonMark.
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

      // Reached only if all seven lookups returned non-null; the root must be a FrameLayout or the
      // cast throws.
      return new ItemBonusBinding((FrameLayout) rootView, buttonMark, imageViewBonus, layImage,
          layoutMark, textViewPlaceTitle, textViewTill, textViewTitle);
    }
    // id still holds the failing lookup's ID; for example, a missing textViewTill yields that
    // view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException carrying the resource name, not as a
    // null result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
