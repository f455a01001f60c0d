/*
 * Binds the places list layout to typed fields for its ConstraintLayout root and seven children:
 * two ImageViews, a RecyclerView, a TabLayout, a Toolbar and two TextViews. inflate delegates to
 * bind, which finds each child by id and calls the private constructor only when none is missing.
 * Every field of an instance therefore refers to a found view; otherwise a NullPointerException
 * names the absent resource.
 */
package com.allator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.allator.R;

public final class FragmentPlacesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageButtonSearch;

  @NonNull
  public final ImageView imageViewStar;

  @NonNull
  public final RecyclerView recyclerViewPlaces;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * textViewTitleAuth and tvTitle are both TextViews, so only their position in the constructor
   * call keeps them from being swapped.
   */
  @NonNull
  public final TextView textViewTitleAuth;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView tvTitle;

  private FragmentPlacesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageButtonSearch, @NonNull ImageView imageViewStar,
      @NonNull RecyclerView recyclerViewPlaces, @NonNull TabLayout tabLayout,
      @NonNull TextView textViewTitleAuth, @NonNull Toolbar toolBar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imageButtonSearch = imageButtonSearch;
    this.imageViewStar = imageViewStar;
    this.recyclerViewPlaces = recyclerViewPlaces;
    this.tabLayout = tabLayout;
    this.textViewTitleAuth = textViewTitleAuth;
    this.toolBar = toolBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlacesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlacesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params. Attachment happens in the next branch, so bind
    // receives the layout's own root.
    View root = inflater.inflate(R.layout.fragment_places, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlacesBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search, and a break jumps past the return with id naming the
    // first missing child. A layout lacking both imageViewStar and tvTitle reports imageViewStar.
    missingId: {
      id = R.id.imageButtonSearch;
      ImageView imageButtonSearch = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonSearch == null) {
        break missingId;
      }

      id = R.id.imageViewStar;
      ImageView imageViewStar = ViewBindings.findChildViewById(rootView, id);
      if (imageViewStar == null) {
        break missingId;
      }

      id = R.id.recyclerViewPlaces;
      RecyclerView recyclerViewPlaces = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPlaces == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.textViewTitleAuth;
      TextView textViewTitleAuth = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitleAuth == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. The arguments follow the
      // constructor's order, with the two TextViews in positions that must not be exchanged.
      return new FragmentPlacesBinding((ConstraintLayout) rootView, imageButtonSearch, imageViewStar,
          recyclerViewPlaces, tabLayout, textViewTitleAuth, toolBar, tvTitle);
    }
    // getResourceName gives the full package:type/name of id, so the message identifies the view
    // instead of printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
