/*
 * Binds the places map layout to typed fields: a ConstraintLayout root with two ImageViews, a
 * LinearLayout, a nested ConstraintLayout, a RecyclerView and a Toolbar. Each inflate overload
 * ends in bind, which resolves all six children by id before the private constructor runs. A built
 * instance never holds a null view, and the first child not found aborts binding with a
 * NullPointerException naming it.
 */
package com.allator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allator.R;

public final class FragmentPlacesMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageButtonSearch;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final LinearLayout layoutChips;

  /**
   * A ConstraintLayout found by id inside the root, separate from rootView, which bind obtains by
   * casting the view it is given.
   */
  @NonNull
  public final ConstraintLayout layoutFilter;

  @NonNull
  public final RecyclerView recyclerViewPlace;

  @NonNull
  public final Toolbar toolBar;

  private FragmentPlacesMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageButtonSearch, @NonNull ImageView imageViewBack,
      @NonNull LinearLayout layoutChips, @NonNull ConstraintLayout layoutFilter,
      @NonNull RecyclerView recyclerViewPlace, @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.imageButtonSearch = imageButtonSearch;
    this.imageViewBack = imageViewBack;
    this.layoutChips = layoutChips;
    this.layoutFilter = layoutFilter;
    this.recyclerViewPlace = recyclerViewPlace;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlacesMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlacesMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using parent only for layout params and attaching by hand keeps root equal to the layout's
    // root view. If attachToParent is true and parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_places_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlacesMapBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from imageButtonSearch to toolBar, each writing id first, so a break leaves id
    // at the earliest missing child.
    missingId: {
      id = R.id.imageButtonSearch;
      ImageView imageButtonSearch = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonSearch == null) {
        break missingId;
      }

      id = R.id.imageViewBack;
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.layoutChips;
      LinearLayout layoutChips = ViewBindings.findChildViewById(rootView, id);
      if (layoutChips == null) {
        break missingId;
      }

      id = R.id.layoutFilter;
      ConstraintLayout layoutFilter = ViewBindings.findChildViewById(rootView, id);
      if (layoutFilter == null) {
        break missingId;
      }

      id = R.id.recyclerViewPlace;
      RecyclerView recyclerViewPlace = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPlace == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // Only reached once all six lookups return views. The cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new FragmentPlacesMapBinding((ConstraintLayout) rootView, imageButtonSearch,
          imageViewBack, layoutChips, layoutFilter, recyclerViewPlace, toolBar);
    }
    // Expands id to package:type/name so the exception names the view instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
