/*
 * Gives typed access to the item_cinema_grid layout: a ConstraintLayout root with an image, two
 * text views and two nested ConstraintLayouts. bind resolves all five children by ID, stopping at
 * the first one that is absent. Both inflate overloads end in bind, so every holder, however it
 * was made, has passed the same checks.
 */
package com.allator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allator.R;

/**
 * Built only through bind, so all five child references are non-null and final.
 */
public final class ItemCinemaGridBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewOffer;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final TextView textViewMall;

  @NonNull
  public final TextView textViewOfferTitle;

  /**
   * Called only from bind, once all five children are found.
   */
  private ItemCinemaGridBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewOffer, @NonNull ConstraintLayout layout,
      @NonNull ConstraintLayout layoutTop, @NonNull TextView textViewMall,
      @NonNull TextView textViewOfferTitle) {
    this.rootView = rootView;
    this.imageViewOffer = imageViewOffer;
    this.layout = layout;
    this.layoutTop = layoutTop;
    this.textViewMall = textViewMall;
    this.textViewOfferTitle = textViewOfferTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCinemaGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCinemaGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflation from attaching; the branch below decides that on its own.
    View root = inflater.inflate(R.layout.item_cinema_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCinemaGridBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to the error below.
    int id;
    // id tracks the lookup in progress so the error path can name it.
    missingId: {
      id = R.id.imageViewOffer;
      ImageView imageViewOffer = ViewBindings.findChildViewById(rootView, id);
      if (imageViewOffer == null) {
        break missingId;
      }

      // layout and layoutTop are looked up by ID as children; neither is the root that getRoot
      // returns.
      id = R.id.layout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.layoutTop;
      ConstraintLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.textViewMall;
      TextView textViewMall = ViewBindings.findChildViewById(rootView, id);
      if (textViewMall == null) {
        break missingId;
      }

      id = R.id.textViewOfferTitle;
      TextView textViewOfferTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewOfferTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemCinemaGridBinding((ConstraintLayout) rootView, imageViewOffer, layout,
          layoutTop, textViewMall, textViewOfferTitle);
    }
    // If, say, textViewMall is absent, id still equals R.id.textViewMall, and that view's name is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
