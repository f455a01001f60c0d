/*
 * Wraps the fragment_prize_details layout in typed fields: a ConstraintLayout root holding a
 * toolbar, a title area, image views and text views. Callers either use one of the inflate
 * overloads, which inflate the layout and pass its root to bind, or call bind on a root they
 * already have. bind finds every child by ID and only then calls the private constructor. A
 * returned binding therefore has all twelve public fields set to non-null views; a missing child
 * makes bind throw instead.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allator.R;

public final class FragmentPrizeDetailsBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it as the narrower ConstraintLayout
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageButtonMap;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final ImageView imageViewOverlay;

  @NonNull
  public final ImageView imageViewTitle;

  @NonNull
  public final ConstraintLayout layoutTitle;

  @NonNull
  public final TextView luckyBtn;

  /**
   * Typed as plain View, so callers get only View methods through this field unless they cast.
   */
  @NonNull
  public final View mark;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewPlaceTitle;

  @NonNull
  public final TextView textViewText;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final Toolbar toolBar;

  /**
   * Only stores references; every lookup and null check has already happened in bind before this
   * runs.
   */
  private FragmentPrizeDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageButtonMap, @NonNull ImageView imageViewBack,
      @NonNull ImageView imageViewOverlay, @NonNull ImageView imageViewTitle,
      @NonNull ConstraintLayout layoutTitle, @NonNull TextView luckyBtn, @NonNull View mark,
      @NonNull TextView textViewDate, @NonNull TextView textViewPlaceTitle,
      @NonNull TextView textViewText, @NonNull TextView textViewTitle, @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.imageButtonMap = imageButtonMap;
    this.imageViewBack = imageViewBack;
    this.imageViewOverlay = imageViewOverlay;
    this.imageViewTitle = imageViewTitle;
    this.layoutTitle = layoutTitle;
    this.luckyBtn = luckyBtn;
    this.mark = mark;
    this.textViewDate = textViewDate;
    this.textViewPlaceTitle = textViewPlaceTitle;
    this.textViewText = textViewText;
    this.textViewTitle = textViewTitle;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrizeDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrizeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than the
    // parent; the parent, if given, only supplies the root's layout params, and attaching is done
    // below.
    View root = inflater.inflate(R.layout.fragment_prize_details, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been added, so a missing child throws while the root is already
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentPrizeDetailsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break skips the return and lands on the throw below with id still holding the failed ID,
    // which is why id is assigned before each lookup.
    missingId: {
      id = R.id.imageButtonMap;
      // findChildViewById searches below the root and gives null when no descendant carries the
      // ID.
      ImageView imageButtonMap = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonMap == null) {
        break missingId;
      }

      id = R.id.imageViewBack;
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.imageViewOverlay;
      ImageView imageViewOverlay = ViewBindings.findChildViewById(rootView, id);
      if (imageViewOverlay == null) {
        break missingId;
      }

      id = R.id.imageViewTitle;
      ImageView imageViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTitle == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      ConstraintLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.luckyBtn;
      TextView luckyBtn = ViewBindings.findChildViewById(rootView, id);
      if (luckyBtn == null) {
        break missingId;
      }

      id = R.id.mark;
      View mark = ViewBindings.findChildViewById(rootView, id);
      if (mark == null) {
        break missingId;
      }

      id = R.id.textViewDate;
      TextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.textViewPlaceTitle;
      TextView textViewPlaceTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewPlaceTitle == null) {
        break missingId;
      }

      id = R.id.textViewText;
      TextView textViewText = ViewBindings.findChildViewById(rootView, id);
      if (textViewText == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root passes every lookup
      // and then fails here with ClassCastException.
      return new FragmentPrizeDetailsBinding((ConstraintLayout) rootView, imageButtonMap,
          imageViewBack, imageViewOverlay, imageViewTitle, layoutTitle, luckyBtn, mark,
          textViewDate, textViewPlaceTitle, textViewText, textViewTitle, toolBar);
    }
    // Reached only after a break, so id is a real layout ID that getResourceName can resolve, in
    // the form "com.allator:id/toolBar".
    String missingId = rootView.getResources().getResourceName(id);
    // With mark and toolBar both absent, checks stop at mark, so the message names mark and
    // toolBar goes unreported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
