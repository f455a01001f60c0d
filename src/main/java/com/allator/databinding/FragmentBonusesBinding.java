/*
 * Inflates the fragment_bonuses layout and holds final references to eleven descendant views under
 * a ConstraintLayout root. These include a barrier, a tab strip, a list, a scroll container and a
 * toolbar. inflate creates the view tree and hands it to bind, which resolves every child by id in
 * declaration order. Only when all eleven are present does bind call the private constructor;
 * otherwise it throws, naming the first absent id.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.allator.R;

public final class FragmentBonusesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier is a ConstraintLayout helper that positions other views. It is bound like any other
   * child, so the layout must give it this id.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView imageButtonSearch;

  @NonNull
  public final ImageView imageViewStar;

  @NonNull
  public final ConstraintLayout layoutSubtitle;

  @NonNull
  public final RecyclerView recyclerViewBonus;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * TabLayout from the Material Components library; the view with this id must be that class or a
   * subclass for the typed lookup to succeed.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView textViewMore;

  @NonNull
  public final TextView textViewSubtitle;

  @NonNull
  public final TextView textViewTitleAuth;

  @NonNull
  public final Toolbar toolBar;

  private FragmentBonusesBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull ImageView imageButtonSearch, @NonNull ImageView imageViewStar,
      @NonNull ConstraintLayout layoutSubtitle, @NonNull RecyclerView recyclerViewBonus,
      @NonNull NestedScrollView scrollView, @NonNull TabLayout tabLayout,
      @NonNull TextView textViewMore, @NonNull TextView textViewSubtitle,
      @NonNull TextView textViewTitleAuth, @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.imageButtonSearch = imageButtonSearch;
    this.imageViewStar = imageViewStar;
    this.layoutSubtitle = layoutSubtitle;
    this.recyclerViewBonus = recyclerViewBonus;
    this.scrollView = scrollView;
    this.tabLayout = tabLayout;
    this.textViewMore = textViewMore;
    this.textViewSubtitle = textViewSubtitle;
    this.textViewTitleAuth = textViewTitleAuth;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBonusesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no container layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBonusesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done separately below, which requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_bonuses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBonusesBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up, so the message after the block names the exact view
    // that was not found.
    int id;
    missingId: {
      id = R.id.barrier;
      // findChildViewById searches rootView's descendants and casts the match to the declared
      // type. A view of a different class under this id fails with ClassCastException rather than
      // the missing-id path.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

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

      id = R.id.layoutSubtitle;
      ConstraintLayout layoutSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubtitle == null) {
        break missingId;
      }

      id = R.id.recyclerViewBonus;
      // bind attaches no adapter here; the list stays empty until the caller supplies one.
      RecyclerView recyclerViewBonus = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewBonus == null) {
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

      id = R.id.textViewMore;
      TextView textViewMore = ViewBindings.findChildViewById(rootView, id);
      if (textViewMore == null) {
        break missingId;
      }

      id = R.id.textViewSubtitle;
      TextView textViewSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubtitle == null) {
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

      // Reached only when every lookup succeeded; rootView must itself be a ConstraintLayout or
      // the cast throws ClassCastException.
      return new FragmentBonusesBinding((ConstraintLayout) rootView, barrier, imageButtonSearch,
          imageViewStar, layoutSubtitle, recyclerViewBonus, scrollView, tabLayout, textViewMore,
          textViewSubtitle, textViewTitleAuth, toolBar);
    }
    // Example: if tabLayout is absent, the six lookups before it succeed, id becomes
    // R.id.tabLayout, and getResourceName turns it into the full resource name placed in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
