/*
 * Binds the ten required children of fragment_offer_details, whose root is a ConstraintLayout,
 * into final fields of matching widget types. Either inflate overload builds the tree and passes
 * its root to bind, and bind can also take a root inflated elsewhere. bind looks up each child by
 * ID in field-name order and calls the private constructor only after every lookup has returned a
 * view. On the first missing ID it stops and throws a NullPointerException carrying that ID's
 * resource name, so no partly filled binding is ever returned.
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

public final class FragmentOfferDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageButtonMap;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final ImageView imageViewTitle;

  /**
   * Declared as a plain View, so any widget class with this ID satisfies the lookup; the other
   * fields require an ImageView, TextView or Toolbar.
   */
  @NonNull
  public final View mark1;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewMall;

  @NonNull
  public final TextView textViewPlaceTitle;

  @NonNull
  public final TextView textViewText;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Uses the same R.id.toolBar as the other bindings; because the search is limited to this root,
   * each binding finds its own toolbar.
   */
  @NonNull
  public final Toolbar toolBar;

  /**
   * Private, so the non-null guarantee on every field rests on the checks bind performs before
   * calling it.
   */
  private FragmentOfferDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageButtonMap, @NonNull ImageView imageViewBack,
      @NonNull ImageView imageViewTitle, @NonNull View mark1, @NonNull TextView textViewDate,
      @NonNull TextView textViewMall, @NonNull TextView textViewPlaceTitle,
      @NonNull TextView textViewText, @NonNull TextView textViewTitle, @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.imageButtonMap = imageButtonMap;
    this.imageViewBack = imageViewBack;
    this.imageViewTitle = imageViewTitle;
    this.mark1 = mark1;
    this.textViewDate = textViewDate;
    this.textViewMall = textViewMall;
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
  public static FragmentOfferDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the caller must add getRoot to a container; until then
    // the root has no LayoutParams from its layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOfferDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the inflated root rather than the parent,
    // which is the view bind needs.
    View root = inflater.inflate(R.layout.fragment_offer_details, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException; addView runs before bind, so a later binding failure leaves the root
    // attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOfferDetailsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // id is assigned before each lookup so that, after a break, it holds exactly the ID that was
    // not found.
    missingId: {
      id = R.id.imageButtonMap;
      ImageView imageButtonMap = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonMap == null) {
        break missingId;
      }

      id = R.id.imageViewBack;
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.imageViewTitle;
      ImageView imageViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTitle == null) {
        break missingId;
      }

      id = R.id.mark1;
      // Because the variable is a plain View, no ClassCastException can arise at this step; only a
      // missing view ends binding here.
      View mark1 = ViewBindings.findChildViewById(rootView, id);
      if (mark1 == null) {
        break missingId;
      }

      id = R.id.textViewDate;
      TextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.textViewMall;
      TextView textViewMall = ViewBindings.findChildViewById(rootView, id);
      if (textViewMall == null) {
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

      // The root is cast without a check, so a root that is not a ConstraintLayout gets through
      // every child lookup and fails here with a ClassCastException.
      return new FragmentOfferDetailsBinding((ConstraintLayout) rootView, imageButtonMap,
          imageViewBack, imageViewTitle, mark1, textViewDate, textViewMall, textViewPlaceTitle,
          textViewText, textViewTitle, toolBar);
    }
    // Runs only after a break; getResources comes from the root view, so the name is resolved
    // against that view's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
