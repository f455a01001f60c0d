/*
 * Gives typed references to the views of the fragment_menu layout, whose root is a
 * NestedScrollView. Either inflate overload builds the view tree and hands its root to bind, or a
 * caller passes an already inflated root straight to bind. bind looks up each required child by ID
 * in a fixed order and calls the private constructor only once every lookup has succeeded. The
 * object keeps final references and does not query the tree again, so it stays tied to the one
 * hierarchy it was built from. A missing child aborts binding with a NullPointerException that
 * names the view.
 */
package com.allator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allator.R;

/**
 * Every public field is final and assigned once, so a maintainer can read the fields directly
 * without null checks.
 */
public final class FragmentMenuBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Bound like the other views, though a Barrier is a ConstraintLayout helper that positions
   * sibling views and draws no content of its own.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView imageButtonSearch;

  @NonNull
  public final ImageView imageViewDisc;

  @NonNull
  public final ImageView imageViewMap;

  @NonNull
  public final ImageView imageViewOffer;

  @NonNull
  public final ImageView imageViewRest;

  @NonNull
  public final ImageView imageViewServ;

  @NonNull
  public final ImageView imageViewShop;

  @NonNull
  public final ImageView imageViewStar;

  /**
   * Unlike most lay* fields this is a FrameLayout, as is layNAuth, so the matching layout element
   * must be a FrameLayout or a subclass, or the lookup in bind fails with a ClassCastException.
   */
  @NonNull
  public final FrameLayout layAuth;

  @NonNull
  public final ConstraintLayout layDiscount;

  @NonNull
  public final ConstraintLayout layMap;

  @NonNull
  public final ConstraintLayout layMy;

  @NonNull
  public final FrameLayout layNAuth;

  @NonNull
  public final ConstraintLayout layOffers;

  @NonNull
  public final ConstraintLayout layPlaces;

  @NonNull
  public final ConstraintLayout layRest;

  @NonNull
  public final ConstraintLayout layServices;

  /**
   * This class sets no adapter or layout manager on the list, so the caller must attach them.
   */
  @NonNull
  public final RecyclerView recyclerViewMenu;

  @NonNull
  public final TextView textViewInfo;

  @NonNull
  public final TextView textViewTitleAuth;

  @NonNull
  public final TextView textViewTitleOffers;

  @NonNull
  public final TextView textViewTitleRest;

  /**
   * Typed as the AndroidX appcompat Toolbar, not android.widget.Toolbar, so the layout element
   * must be that class or a subclass of it.
   */
  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView tvMap;

  @NonNull
  public final TextView tvMenuTitle;

  @NonNull
  public final TextView tvPlaces;

  /**
   * Private, so bind is the only way to create an instance; the non-null guarantee on the fields
   * comes from the lookups in bind, not from checks here.
   */
  private FragmentMenuBinding(@NonNull NestedScrollView rootView, @NonNull Barrier barrier,
      @NonNull ImageView imageButtonSearch, @NonNull ImageView imageViewDisc,
      @NonNull ImageView imageViewMap, @NonNull ImageView imageViewOffer,
      @NonNull ImageView imageViewRest, @NonNull ImageView imageViewServ,
      @NonNull ImageView imageViewShop, @NonNull ImageView imageViewStar,
      @NonNull FrameLayout layAuth, @NonNull ConstraintLayout layDiscount,
      @NonNull ConstraintLayout layMap, @NonNull ConstraintLayout layMy,
      @NonNull FrameLayout layNAuth, @NonNull ConstraintLayout layOffers,
      @NonNull ConstraintLayout layPlaces, @NonNull ConstraintLayout layRest,
      @NonNull ConstraintLayout layServices, @NonNull RecyclerView recyclerViewMenu,
      @NonNull TextView textViewInfo, @NonNull TextView textViewTitleAuth,
      @NonNull TextView textViewTitleOffers, @NonNull TextView textViewTitleRest,
      @NonNull Toolbar toolBar, @NonNull TextView tvMap, @NonNull TextView tvMenuTitle,
      @NonNull TextView tvPlaces) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.imageButtonSearch = imageButtonSearch;
    this.imageViewDisc = imageViewDisc;
    this.imageViewMap = imageViewMap;
    this.imageViewOffer = imageViewOffer;
    this.imageViewRest = imageViewRest;
    this.imageViewServ = imageViewServ;
    this.imageViewShop = imageViewShop;
    this.imageViewStar = imageViewStar;
    this.layAuth = layAuth;
    this.layDiscount = layDiscount;
    this.layMap = layMap;
    this.layMy = layMy;
    this.layNAuth = layNAuth;
    this.layOffers = layOffers;
    this.layPlaces = layPlaces;
    this.layRest = layRest;
    this.layServices = layServices;
    this.recyclerViewMenu = recyclerViewMenu;
    this.textViewInfo = textViewInfo;
    this.textViewTitleAuth = textViewTitleAuth;
    this.textViewTitleOffers = textViewTitleOffers;
    this.textViewTitleRest = textViewTitleRest;
    this.toolBar = toolBar;
    this.tvMap = tvMap;
    this.tvMenuTitle = tvMenuTitle;
    this.tvPlaces = tvPlaces;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater creates no LayoutParams for the root, so the root's layout_
   * attributes have no effect until a container gives it params.
   */
  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching; the parent is still used to build LayoutParams,
    // and inflate then returns the inflated root rather than the parent, which is the view bind
    // needs.
    View root = inflater.inflate(R.layout.fragment_menu, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a view is missing the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  /**
   * Accepts any view, so it also binds a tree that was inflated elsewhere, provided its root is a
   * NestedScrollView.
   */
  @NonNull
  public static FragmentMenuBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // A break jumps past the block with id still holding the ID that just failed; the return
    // inside the block is the only way to succeed.
    missingId: {
      id = R.id.barrier;
      // The result type is inferred from the variable, so an element with the right ID but the
      // wrong class throws a ClassCastException here instead of taking the missing-view path.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.imageButtonSearch;
      ImageView imageButtonSearch = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonSearch == null) {
        break missingId;
      }

      id = R.id.imageViewDisc;
      ImageView imageViewDisc = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDisc == null) {
        break missingId;
      }

      // Lookups run in field-name order, so if both imageViewMap and tvPlaces are absent the error
      // names imageViewMap, because it is checked first.
      id = R.id.imageViewMap;
      ImageView imageViewMap = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMap == null) {
        break missingId;
      }

      id = R.id.imageViewOffer;
      ImageView imageViewOffer = ViewBindings.findChildViewById(rootView, id);
      if (imageViewOffer == null) {
        break missingId;
      }

      id = R.id.imageViewRest;
      ImageView imageViewRest = ViewBindings.findChildViewById(rootView, id);
      if (imageViewRest == null) {
        break missingId;
      }

      id = R.id.imageViewServ;
      ImageView imageViewServ = ViewBindings.findChildViewById(rootView, id);
      if (imageViewServ == null) {
        break missingId;
      }

      id = R.id.imageViewShop;
      ImageView imageViewShop = ViewBindings.findChildViewById(rootView, id);
      if (imageViewShop == null) {
        break missingId;
      }

      id = R.id.imageViewStar;
      ImageView imageViewStar = ViewBindings.findChildViewById(rootView, id);
      if (imageViewStar == null) {
        break missingId;
      }

      id = R.id.layAuth;
      FrameLayout layAuth = ViewBindings.findChildViewById(rootView, id);
      if (layAuth == null) {
        break missingId;
      }

      id = R.id.layDiscount;
      ConstraintLayout layDiscount = ViewBindings.findChildViewById(rootView, id);
      if (layDiscount == null) {
        break missingId;
      }

      id = R.id.layMap;
      ConstraintLayout layMap = ViewBindings.findChildViewById(rootView, id);
      if (layMap == null) {
        break missingId;
      }

      id = R.id.layMy;
      ConstraintLayout layMy = ViewBindings.findChildViewById(rootView, id);
      if (layMy == null) {
        break missingId;
      }

      id = R.id.layNAuth;
      FrameLayout layNAuth = ViewBindings.findChildViewById(rootView, id);
      if (layNAuth == null) {
        break missingId;
      }

      id = R.id.layOffers;
      ConstraintLayout layOffers = ViewBindings.findChildViewById(rootView, id);
      if (layOffers == null) {
        break missingId;
      }

      id = R.id.layPlaces;
      ConstraintLayout layPlaces = ViewBindings.findChildViewById(rootView, id);
      if (layPlaces == null) {
        break missingId;
      }

      id = R.id.layRest;
      ConstraintLayout layRest = ViewBindings.findChildViewById(rootView, id);
      if (layRest == null) {
        break missingId;
      }

      id = R.id.layServices;
      ConstraintLayout layServices = ViewBindings.findChildViewById(rootView, id);
      if (layServices == null) {
        break missingId;
      }

      id = R.id.recyclerViewMenu;
      RecyclerView recyclerViewMenu = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMenu == null) {
        break missingId;
      }

      id = R.id.textViewInfo;
      TextView textViewInfo = ViewBindings.findChildViewById(rootView, id);
      if (textViewInfo == null) {
        break missingId;
      }

      id = R.id.textViewTitleAuth;
      TextView textViewTitleAuth = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitleAuth == null) {
        break missingId;
      }

      id = R.id.textViewTitleOffers;
      TextView textViewTitleOffers = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitleOffers == null) {
        break missingId;
      }

      id = R.id.textViewTitleRest;
      TextView textViewTitleRest = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitleRest == null) {
        break missingId;
      }

      id = R.id.toolBar;
      // R.id.toolBar is also used by the other bindings, but each search covers only the views
      // under its own root, so the shared ID does not clash.
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tvMap;
      TextView tvMap = ViewBindings.findChildViewById(rootView, id);
      if (tvMap == null) {
        break missingId;
      }

      id = R.id.tvMenuTitle;
      TextView tvMenuTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuTitle == null) {
        break missingId;
      }

      id = R.id.tvPlaces;
      TextView tvPlaces = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaces == null) {
        break missingId;
      }

      // The lookups never check the root's own type, so a root that is not a NestedScrollView
      // passes every lookup and then fails with a ClassCastException at this cast.
      return new FragmentMenuBinding((NestedScrollView) rootView, barrier, imageButtonSearch,
          imageViewDisc, imageViewMap, imageViewOffer, imageViewRest, imageViewServ, imageViewShop,
          imageViewStar, layAuth, layDiscount, layMap, layMy, layNAuth, layOffers, layPlaces,
          layRest, layServices, recyclerViewMenu, textViewInfo, textViewTitleAuth,
          textViewTitleOffers, textViewTitleRest, toolBar, tvMap, tvMenuTitle, tvPlaces);
    }
    // getResourceName gives the full package:type/entry name, e.g. com.allator:id/barrier, so the
    // message names the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    // Because the failure is an unchecked NullPointerException, bind declares no checked exception
    // and the error surfaces at the call that binds the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
