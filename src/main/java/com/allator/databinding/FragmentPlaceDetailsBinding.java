/*
 * Binds the place details layout to typed fields under a ConstraintLayout root: three ImageViews,
 * six LinearLayouts, a nested ConstraintLayout, a FrameLayout, a Space, ten TextViews and a
 * Toolbar. Both inflate overloads funnel into bind. bind looks up all 23 children by id and builds
 * the instance through the private constructor only when every one is present, so no field of an
 * instance is null. The first absent child ends binding with a NullPointerException carrying its
 * resource name.
 */
package com.allator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allator.R;

public final class FragmentPlaceDetailsBinding implements ViewBinding {
  /**
   * Kept private and handed out by getRoot. It is the inflated root itself, cast in bind, while
   * layoutUnauthorized is a separate ConstraintLayout found inside it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageButtonMap;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final ImageView imageViewTitle;

  @NonNull
  public final LinearLayout layDisc;

  @NonNull
  public final LinearLayout layoutContact;

  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final LinearLayout layoutOffBon;

  @NonNull
  public final LinearLayout layoutPhone;

  @NonNull
  public final LinearLayout layoutSite;

  /**
   * A ConstraintLayout nested under the root and resolved by id, distinct from rootView even
   * though both have the same type.
   */
  @NonNull
  public final ConstraintLayout layoutUnauthorized;

  /**
   * A FrameLayout resolved like the other children; this binding only holds the reference and adds
   * nothing to it.
   */
  @NonNull
  public final FrameLayout mapContainer;

  /**
   * A Space view that bind requires like every other child, so removing it from the layout makes
   * bind throw.
   */
  @NonNull
  public final Space mark1;

  @NonNull
  public final TextView textViewBonuses;

  @NonNull
  public final TextView textViewDisc;

  @NonNull
  public final TextView textViewEvents;

  @NonNull
  public final TextView textViewMall;

  @NonNull
  public final TextView textViewOffers;

  @NonNull
  public final TextView textViewPhone;

  @NonNull
  public final TextView textViewPlaceTitle;

  @NonNull
  public final TextView textViewSite;

  @NonNull
  public final TextView textViewText;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final Toolbar toolBar;

  /**
   * Parameters follow the field order, and many share a type. Swapping two TextView or
   * LinearLayout arguments would still compile but wire fields to the wrong views, so keep this
   * list and the call in bind in step.
   */
  private FragmentPlaceDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageButtonMap, @NonNull ImageView imageViewBack,
      @NonNull ImageView imageViewTitle, @NonNull LinearLayout layDisc,
      @NonNull LinearLayout layoutContact, @NonNull LinearLayout layoutInfo,
      @NonNull LinearLayout layoutOffBon, @NonNull LinearLayout layoutPhone,
      @NonNull LinearLayout layoutSite, @NonNull ConstraintLayout layoutUnauthorized,
      @NonNull FrameLayout mapContainer, @NonNull Space mark1, @NonNull TextView textViewBonuses,
      @NonNull TextView textViewDisc, @NonNull TextView textViewEvents,
      @NonNull TextView textViewMall, @NonNull TextView textViewOffers,
      @NonNull TextView textViewPhone, @NonNull TextView textViewPlaceTitle,
      @NonNull TextView textViewSite, @NonNull TextView textViewText, @NonNull TextView textViewTitle,
      @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.imageButtonMap = imageButtonMap;
    this.imageViewBack = imageViewBack;
    this.imageViewTitle = imageViewTitle;
    this.layDisc = layDisc;
    this.layoutContact = layoutContact;
    this.layoutInfo = layoutInfo;
    this.layoutOffBon = layoutOffBon;
    this.layoutPhone = layoutPhone;
    this.layoutSite = layoutSite;
    this.layoutUnauthorized = layoutUnauthorized;
    this.mapContainer = mapContainer;
    this.mark1 = mark1;
    this.textViewBonuses = textViewBonuses;
    this.textViewDisc = textViewDisc;
    this.textViewEvents = textViewEvents;
    this.textViewMall = textViewMall;
    this.textViewOffers = textViewOffers;
    this.textViewPhone = textViewPhone;
    this.textViewPlaceTitle = textViewPlaceTitle;
    this.textViewSite = textViewSite;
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
  public static FragmentPlaceDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlaceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is left to the branch below, so the value
    // passed to bind is the layout's root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_place_details, parent, false);
    // parent is nullable in the signature but must be non-null here, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlaceDetailsBinding bind(@NonNull View rootView) {
    // Holds the id being looked up. It is still set when a break leaves the block, which lets the
    // code after the block report which view failed.
    int id;
    // Checks run in field order, imageButtonMap first and toolBar last, and stop at the first
    // null. With both mark1 and textViewText absent, only mark1 is reported.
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

      id = R.id.layDisc;
      LinearLayout layDisc = ViewBindings.findChildViewById(rootView, id);
      if (layDisc == null) {
        break missingId;
      }

      id = R.id.layoutContact;
      LinearLayout layoutContact = ViewBindings.findChildViewById(rootView, id);
      if (layoutContact == null) {
        break missingId;
      }

      id = R.id.layoutInfo;
      LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.layoutOffBon;
      LinearLayout layoutOffBon = ViewBindings.findChildViewById(rootView, id);
      if (layoutOffBon == null) {
        break missingId;
      }

      id = R.id.layoutPhone;
      LinearLayout layoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhone == null) {
        break missingId;
      }

      id = R.id.layoutSite;
      LinearLayout layoutSite = ViewBindings.findChildViewById(rootView, id);
      if (layoutSite == null) {
        break missingId;
      }

      // Looked up by id below the root and typed as ConstraintLayout, separate from the cast
      // applied to rootView at the end.
      id = R.id.layoutUnauthorized;
      ConstraintLayout layoutUnauthorized = ViewBindings.findChildViewById(rootView, id);
      if (layoutUnauthorized == null) {
        break missingId;
      }

      id = R.id.mapContainer;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.mark1;
      Space mark1 = ViewBindings.findChildViewById(rootView, id);
      if (mark1 == null) {
        break missingId;
      }

      id = R.id.textViewBonuses;
      TextView textViewBonuses = ViewBindings.findChildViewById(rootView, id);
      if (textViewBonuses == null) {
        break missingId;
      }

      id = R.id.textViewDisc;
      TextView textViewDisc = ViewBindings.findChildViewById(rootView, id);
      if (textViewDisc == null) {
        break missingId;
      }

      id = R.id.textViewEvents;
      TextView textViewEvents = ViewBindings.findChildViewById(rootView, id);
      if (textViewEvents == null) {
        break missingId;
      }

      id = R.id.textViewMall;
      TextView textViewMall = ViewBindings.findChildViewById(rootView, id);
      if (textViewMall == null) {
        break missingId;
      }

      id = R.id.textViewOffers;
      TextView textViewOffers = ViewBindings.findChildViewById(rootView, id);
      if (textViewOffers == null) {
        break missingId;
      }

      id = R.id.textViewPhone;
      TextView textViewPhone = ViewBindings.findChildViewById(rootView, id);
      if (textViewPhone == null) {
        break missingId;
      }

      id = R.id.textViewPlaceTitle;
      TextView textViewPlaceTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewPlaceTitle == null) {
        break missingId;
      }

      id = R.id.textViewSite;
      TextView textViewSite = ViewBindings.findChildViewById(rootView, id);
      if (textViewSite == null) {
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

      // Reached only after all 23 lookups succeed. The cast assumes the inflated root is a
      // ConstraintLayout, and the arguments must match the constructor's order exactly.
      return new FragmentPlaceDetailsBinding((ConstraintLayout) rootView, imageButtonMap,
          imageViewBack, imageViewTitle, layDisc, layoutContact, layoutInfo, layoutOffBon,
          layoutPhone, layoutSite, layoutUnauthorized, mapContainer, mark1, textViewBonuses,
          textViewDisc, textViewEvents, textViewMall, textViewOffers, textViewPhone,
          textViewPlaceTitle, textViewSite, textViewText, textViewTitle, toolBar);
    }
    // id still holds the failed lookup, and getResourceName expands it to package:type/name, so
    // the exception text points at the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
