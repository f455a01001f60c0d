/*
 * Inflates the fragment_bonus_details layout and holds final, typed references to 28 of its
 * descendant views plus the ConstraintLayout root. The inflate overloads funnel into bind, which
 * resolves the views one at a time in field order and passes them all to the private constructor.
 * A holder therefore exists only when every required view was found. The first missing id ends the
 * lookup at once and surfaces as a NullPointerException carrying that id's resource name.
 */
package com.allator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allator.R;

public final class FragmentBonusDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot and private, so the root is reached only through the ViewBinding
   * interface.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageButtonMap;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final ImageView imageViewBar;

  /**
   * Held as a FrameLayout, so the view carrying this id must be a FrameLayout or a subclass, or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final FrameLayout imageViewOverlay;

  @NonNull
  public final ImageView imageViewQr;

  @NonNull
  public final ImageView imageViewTitle;

  @NonNull
  public final ConstraintLayout layBase;

  @NonNull
  public final ConstraintLayout layoutDetails;

  @NonNull
  public final ConstraintLayout layoutPlaceInfo;

  @NonNull
  public final ConstraintLayout layoutQr;

  @NonNull
  public final ConstraintLayout layoutTitle;

  @NonNull
  public final FrameLayout layoutVercode;

  /**
   * Typed as plain View, so a descendant of any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View mark;

  @NonNull
  public final TextView textViewAct;

  @NonNull
  public final TextView textViewActivatedDate;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewPay;

  @NonNull
  public final TextView textViewPaySum;

  @NonNull
  public final TextView textViewPlaceTitle;

  @NonNull
  public final TextView textViewPrice;

  @NonNull
  public final TextView textViewText;

  @NonNull
  public final TextView textViewTime;

  @NonNull
  public final TextView textViewTimeTitle;

  @NonNull
  public final TextView textViewTip;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewVercode;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final LinearLayout viewPay;

  /**
   * Private and called only from bind, which has already checked every argument for null. The
   * argument order in that call must match this parameter list exactly: many neighbouring
   * parameters share a type, so a swap would still compile and bind the wrong views.
   */
  private FragmentBonusDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageButtonMap, @NonNull ImageView imageViewBack,
      @NonNull ImageView imageViewBar, @NonNull FrameLayout imageViewOverlay,
      @NonNull ImageView imageViewQr, @NonNull ImageView imageViewTitle,
      @NonNull ConstraintLayout layBase, @NonNull ConstraintLayout layoutDetails,
      @NonNull ConstraintLayout layoutPlaceInfo, @NonNull ConstraintLayout layoutQr,
      @NonNull ConstraintLayout layoutTitle, @NonNull FrameLayout layoutVercode, @NonNull View mark,
      @NonNull TextView textViewAct, @NonNull TextView textViewActivatedDate,
      @NonNull TextView textViewDate, @NonNull TextView textViewPay,
      @NonNull TextView textViewPaySum, @NonNull TextView textViewPlaceTitle,
      @NonNull TextView textViewPrice, @NonNull TextView textViewText, @NonNull TextView textViewTime,
      @NonNull TextView textViewTimeTitle, @NonNull TextView textViewTip,
      @NonNull TextView textViewTitle, @NonNull TextView textViewVercode, @NonNull Toolbar toolBar,
      @NonNull LinearLayout viewPay) {
    this.rootView = rootView;
    this.imageButtonMap = imageButtonMap;
    this.imageViewBack = imageViewBack;
    this.imageViewBar = imageViewBar;
    this.imageViewOverlay = imageViewOverlay;
    this.imageViewQr = imageViewQr;
    this.imageViewTitle = imageViewTitle;
    this.layBase = layBase;
    this.layoutDetails = layoutDetails;
    this.layoutPlaceInfo = layoutPlaceInfo;
    this.layoutQr = layoutQr;
    this.layoutTitle = layoutTitle;
    this.layoutVercode = layoutVercode;
    this.mark = mark;
    this.textViewAct = textViewAct;
    this.textViewActivatedDate = textViewActivatedDate;
    this.textViewDate = textViewDate;
    this.textViewPay = textViewPay;
    this.textViewPaySum = textViewPaySum;
    this.textViewPlaceTitle = textViewPlaceTitle;
    this.textViewPrice = textViewPrice;
    this.textViewText = textViewText;
    this.textViewTime = textViewTime;
    this.textViewTimeTitle = textViewTimeTitle;
    this.textViewTip = textViewTip;
    this.textViewTitle = textViewTitle;
    this.textViewVercode = textViewVercode;
    this.toolBar = toolBar;
    this.viewPay = viewPay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact root that bind received, so the public fields all point into the tree
    // under this view.
    return rootView;
  }

  @NonNull
  public static FragmentBonusDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: no container layout params are applied to the root, and it is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBonusDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params for the root; passing false here keeps attachment
    // under this method's control.
    View root = inflater.inflate(R.layout.fragment_bonus_details, parent, false);
    // Attaching after inflation means attachToParent true requires a non-null parent; with false
    // the caller must add getRoot to a container itself.
    if (attachToParent) {
      parent.addView(root);
    }
    // Nothing is cached between calls, so each inflate produces a fresh tree and a distinct
    // holder.
    return bind(root);
  }

  @NonNull
  public static FragmentBonusDetailsBinding bind(@NonNull View rootView) {
    // id is written before every lookup, so the throw after the block always reports the view that
    // stopped the search.
    int id;
    missingId: {
      id = R.id.imageButtonMap;
      // findChildViewById searches beneath rootView rather than rootView itself. Its generic
      // result is cast to the declared type, so a view of another class under this id throws
      // ClassCastException instead of the missing-id error.
      ImageView imageButtonMap = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonMap == null) {
        break missingId;
      }

      id = R.id.imageViewBack;
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.imageViewBar;
      ImageView imageViewBar = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBar == null) {
        break missingId;
      }

      id = R.id.imageViewOverlay;
      FrameLayout imageViewOverlay = ViewBindings.findChildViewById(rootView, id);
      if (imageViewOverlay == null) {
        break missingId;
      }

      id = R.id.imageViewQr;
      ImageView imageViewQr = ViewBindings.findChildViewById(rootView, id);
      if (imageViewQr == null) {
        break missingId;
      }

      id = R.id.imageViewTitle;
      ImageView imageViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTitle == null) {
        break missingId;
      }

      id = R.id.layBase;
      ConstraintLayout layBase = ViewBindings.findChildViewById(rootView, id);
      if (layBase == null) {
        break missingId;
      }

      id = R.id.layoutDetails;
      ConstraintLayout layoutDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetails == null) {
        break missingId;
      }

      id = R.id.layoutPlaceInfo;
      ConstraintLayout layoutPlaceInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlaceInfo == null) {
        break missingId;
      }

      id = R.id.layoutQr;
      ConstraintLayout layoutQr = ViewBindings.findChildViewById(rootView, id);
      if (layoutQr == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      ConstraintLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.layoutVercode;
      FrameLayout layoutVercode = ViewBindings.findChildViewById(rootView, id);
      if (layoutVercode == null) {
        break missingId;
      }

      id = R.id.mark;
      // Because mark is a plain View, this check can fail only when the id is absent, never
      // because of the view's class.
      View mark = ViewBindings.findChildViewById(rootView, id);
      if (mark == null) {
        break missingId;
      }

      id = R.id.textViewAct;
      TextView textViewAct = ViewBindings.findChildViewById(rootView, id);
      if (textViewAct == null) {
        break missingId;
      }

      id = R.id.textViewActivatedDate;
      TextView textViewActivatedDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewActivatedDate == null) {
        break missingId;
      }

      id = R.id.textViewDate;
      TextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.textViewPay;
      TextView textViewPay = ViewBindings.findChildViewById(rootView, id);
      if (textViewPay == null) {
        break missingId;
      }

      id = R.id.textViewPaySum;
      TextView textViewPaySum = ViewBindings.findChildViewById(rootView, id);
      if (textViewPaySum == null) {
        break missingId;
      }

      id = R.id.textViewPlaceTitle;
      TextView textViewPlaceTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewPlaceTitle == null) {
        break missingId;
      }

      id = R.id.textViewPrice;
      TextView textViewPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrice == null) {
        break missingId;
      }

      id = R.id.textViewText;
      TextView textViewText = ViewBindings.findChildViewById(rootView, id);
      if (textViewText == null) {
        break missingId;
      }

      id = R.id.textViewTime;
      TextView textViewTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewTime == null) {
        break missingId;
      }

      id = R.id.textViewTimeTitle;
      TextView textViewTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTimeTitle == null) {
        break missingId;
      }

      id = R.id.textViewTip;
      TextView textViewTip = ViewBindings.findChildViewById(rootView, id);
      if (textViewTip == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.textViewVercode;
      TextView textViewVercode = ViewBindings.findChildViewById(rootView, id);
      if (textViewVercode == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.viewPay;
      LinearLayout viewPay = ViewBindings.findChildViewById(rootView, id);
      if (viewPay == null) {
        break missingId;
      }

      // Reached only after all 28 lookups succeed; rootView must itself be a ConstraintLayout or
      // this cast throws ClassCastException.
      return new FragmentBonusDetailsBinding((ConstraintLayout) rootView, imageButtonMap,
          imageViewBack, imageViewBar, imageViewOverlay, imageViewQr, imageViewTitle, layBase,
          layoutDetails, layoutPlaceInfo, layoutQr, layoutTitle, layoutVercode, mark, textViewAct,
          textViewActivatedDate, textViewDate, textViewPay, textViewPaySum, textViewPlaceTitle,
          textViewPrice, textViewText, textViewTime, textViewTimeTitle, textViewTip, textViewTitle,
          textViewVercode, toolBar, viewPay);
    }
    // Example: if textViewTip is absent, the first 23 lookups succeed, id is set to
    // R.id.textViewTip, the break skips the rest, and getResourceName turns that id into its full
    // package:id/textViewTip name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is an unchecked NullPointerException, so it propagates out of inflate unless the
    // caller catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
