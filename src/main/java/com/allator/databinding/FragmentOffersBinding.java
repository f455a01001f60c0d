/*
 * Binds the offers screen layout to typed fields: a ConstraintLayout root with two RecyclerViews,
 * a TabLayout, a NestedScrollView, a Toolbar and two ImageViews. Both inflate overloads end in
 * bind. bind looks up every child by id and calls the private constructor only after all seven are
 * found, so any instance holds non-null views. A missing child stops binding with a
 * NullPointerException that names the resource.
 */
package com.allator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.allator.R;

public final class FragmentOffersBinding implements ViewBinding {
  /**
   * Reached only through getRoot. bind casts the given view to ConstraintLayout, so a layout whose
   * root has another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageButtonSearch;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final RecyclerView recyclerViewOffers;

  @NonNull
  public final RecyclerView recyclerViewPromo;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolBar;

  private FragmentOffersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageButtonSearch, @NonNull ImageView imageViewBack,
      @NonNull RecyclerView recyclerViewOffers, @NonNull RecyclerView recyclerViewPromo,
      @NonNull NestedScrollView scrollView, @NonNull TabLayout tabLayout,
      @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.imageButtonSearch = imageButtonSearch;
    this.imageViewBack = imageViewBack;
    this.recyclerViewOffers = recyclerViewOffers;
    this.recyclerViewPromo = recyclerViewPromo;
    this.scrollView = scrollView;
    this.tabLayout = tabLayout;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOffersBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOffersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets its layout params apply to the root, while inflate
    // still returns the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_offers, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOffersBinding bind(@NonNull View rootView) {
    int id;
    // Every step stores its id in id before searching. Breaking out of this block therefore leaves
    // the id of the first child not found, checked in the order imageButtonSearch through toolBar.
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

      id = R.id.recyclerViewOffers;
      RecyclerView recyclerViewOffers = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewOffers == null) {
        break missingId;
      }

      id = R.id.recyclerViewPromo;
      RecyclerView recyclerViewPromo = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPromo == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      return new FragmentOffersBinding((ConstraintLayout) rootView, imageButtonSearch, imageViewBack,
          recyclerViewOffers, recyclerViewPromo, scrollView, tabLayout, toolBar);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the view the layout lacks rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
