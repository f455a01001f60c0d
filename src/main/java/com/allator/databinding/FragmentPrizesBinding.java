/*
 * Binds the fragment_prizes layout to typed fields: a ConstraintLayout root with a toolbar, a
 * subtitle area, a NestedScrollView and a RecyclerView among its children. The inflate overloads
 * create the view tree and forward its root to bind. bind looks up all twelve children and passes
 * them, with the root, to the private constructor. A binding exists only when every lookup
 * succeeded, so its public fields are never null; if a child is missing, bind throws a
 * NullPointerException naming it.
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

import com.allator.R;

public final class FragmentPrizesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier is a ConstraintLayout helper rather than visible content, yet bind still requires it
   * like any other child.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView imageButtonSearch;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final ImageView imageViewStar;

  @NonNull
  public final ConstraintLayout layoutSubtitle;

  @NonNull
  public final TextView luckyBtn;

  /**
   * Holds the RecyclerView only; nothing in this class sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerViewBonus;

  /**
   * A child of the root, not the root itself; getRoot returns the outer ConstraintLayout.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView textViewMore;

  @NonNull
  public final TextView textViewSubtitle;

  @NonNull
  public final TextView textViewTitleAuth;

  @NonNull
  public final Toolbar toolBar;

  private FragmentPrizesBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull ImageView imageButtonSearch, @NonNull ImageView imageViewBack,
      @NonNull ImageView imageViewStar, @NonNull ConstraintLayout layoutSubtitle,
      @NonNull TextView luckyBtn, @NonNull RecyclerView recyclerViewBonus,
      @NonNull NestedScrollView scrollView, @NonNull TextView textViewMore,
      @NonNull TextView textViewSubtitle, @NonNull TextView textViewTitleAuth,
      @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.imageButtonSearch = imageButtonSearch;
    this.imageViewBack = imageViewBack;
    this.imageViewStar = imageViewStar;
    this.layoutSubtitle = layoutSubtitle;
    this.luckyBtn = luckyBtn;
    this.recyclerViewBonus = recyclerViewBonus;
    this.scrollView = scrollView;
    this.textViewMore = textViewMore;
    this.textViewSubtitle = textViewSubtitle;
    this.textViewTitleAuth = textViewTitleAuth;
    this.toolBar = toolBar;
  }

  /**
   * Narrows the View return type of ViewBinding to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrizesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, leaving the caller to place getRoot() in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrizesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate hands back the layout root, which bind needs; with
    // attachToRoot true it would return parent instead.
    View root = inflater.inflate(R.layout.fragment_prizes, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrizesBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Every failed check breaks out of this labelled block, skipping the return so control reaches
    // the throw with id set to the failing ID.
    missingId: {
      id = R.id.barrier;
      // Checks run in alphabetical order of ID name, so with scrollView and toolBar both absent
      // the error names scrollView.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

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

      id = R.id.luckyBtn;
      TextView luckyBtn = ViewBindings.findChildViewById(rootView, id);
      if (luckyBtn == null) {
        break missingId;
      }

      id = R.id.recyclerViewBonus;
      // Null here means no descendant of the root has this ID; a view with the ID but of another
      // type would instead fail on the assignment's cast.
      RecyclerView recyclerViewBonus = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewBonus == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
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

      // Casting rootView requires a ConstraintLayout root; bind on another root type throws
      // ClassCastException after all lookups pass.
      return new FragmentPrizesBinding((ConstraintLayout) rootView, barrier, imageButtonSearch,
          imageViewBack, imageViewStar, layoutSubtitle, luckyBtn, recyclerViewBonus, scrollView,
          textViewMore, textViewSubtitle, textViewTitleAuth, toolBar);
    }
    // Turns the numeric ID into its full resource name so the message shows a readable name; id is
    // current because each break follows an assignment to it.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, not a null return, matching the non-null
    // contract of bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
