/*
 * Binds the layout_main_offers view tree, a ConstraintLayout root with an image, an inner
 * ConstraintLayout, a title FrameLayout, a RecyclerView and an image acting as the all-offers
 * button. The inflate overloads build the tree and pass it to bind, which finds the five children
 * by ID in order and throws on the first one that is missing. The binding's fields are final and
 * point into that single tree.
 */
package com.allator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allator.R;

/**
 * Inflate an layout_main_offers layout.
 * Layout рек предложений
 */
public final class LayoutMainOffersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivOffers1;

  /**
   * Layout внутри.
   */
  @NonNull
  public final ConstraintLayout layOfferInside;

  /**
   * Заголовок предложений.
   */
  @NonNull
  public final FrameLayout layOfferTitle;

  /**
   * Рек.
   */
  @NonNull
  public final RecyclerView recyclerViewOffers;

  /**
   * Кнопка Все.
   */
  @NonNull
  public final ImageView textViewOffersAll;

  private LayoutMainOffersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivOffers1, @NonNull ConstraintLayout layOfferInside,
      @NonNull FrameLayout layOfferTitle, @NonNull RecyclerView recyclerViewOffers,
      @NonNull ImageView textViewOffersAll) {
    this.rootView = rootView;
    this.ivOffers1 = ivOffers1;
    this.layOfferInside = layOfferInside;
    this.layOfferTitle = layOfferTitle;
    this.recyclerViewOffers = recyclerViewOffers;
    this.textViewOffersAll = textViewOffersAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainOffersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainOffersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters here; attachment happens through addView when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_main_offers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainOffersBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow constructor argument order; id is set before each one so a null result can
    // report it.
    missingId: {
      id = R.id.ivOffers1;
      ImageView ivOffers1 = ViewBindings.findChildViewById(rootView, id);
      if (ivOffers1 == null) {
        break missingId;
      }

      id = R.id.layOfferInside;
      // If the view with this ID exists but is not a ConstraintLayout, the assignment throws
      // ClassCastException instead of the missing-view error.
      ConstraintLayout layOfferInside = ViewBindings.findChildViewById(rootView, id);
      if (layOfferInside == null) {
        break missingId;
      }

      id = R.id.layOfferTitle;
      FrameLayout layOfferTitle = ViewBindings.findChildViewById(rootView, id);
      if (layOfferTitle == null) {
        break missingId;
      }

      id = R.id.recyclerViewOffers;
      RecyclerView recyclerViewOffers = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewOffers == null) {
        break missingId;
      }

      id = R.id.textViewOffersAll;
      ImageView textViewOffersAll = ViewBindings.findChildViewById(rootView, id);
      if (textViewOffersAll == null) {
        break missingId;
      }

      // The root cast is separate from the child lookups and throws ClassCastException when the
      // top view is not a ConstraintLayout.
      return new LayoutMainOffersBinding((ConstraintLayout) rootView, ivOffers1, layOfferInside,
          layOfferTitle, recyclerViewOffers, textViewOffersAll);
    }
    // Example: with ivOffers1 present but layOfferInside absent, the message ends with
    // package:id/layOfferInside.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
