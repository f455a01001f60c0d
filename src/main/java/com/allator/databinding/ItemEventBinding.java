/*
 * Gives typed access to the item_event layout, which has a ConstraintLayout root, an image and two
 * text views. bind looks up the three children by ID. It reuses the root itself as rootLayout, so
 * getRoot() and rootLayout return the same object.
 */
package com.allator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allator.R;

public final class ItemEventBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * Not found by ID: bind fills it with the root view, so it is the same object as getRoot().
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView textViewInfo;

  @NonNull
  public final TextView textViewTitle;

  private ItemEventBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView textViewInfo,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.rootLayout = rootLayout;
    this.textViewInfo = textViewInfo;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Needs no null check because rootView is non-null; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.textViewInfo;
      TextView textViewInfo = ViewBindings.findChildViewById(rootView, id);
      if (textViewInfo == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // rootLayout fills both the private root and the public rootLayout field.
      return new ItemEventBinding(rootLayout, imageView, rootLayout, textViewInfo, textViewTitle);
    }
    // Only the three looked-up children can reach this path, because rootLayout is never searched
    // for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
