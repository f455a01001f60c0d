/*
 * Wraps an inflated item_menu view tree, a LinearLayout holding two images and one text view, so
 * callers reach those children through final fields instead of repeated lookups. Either inflate
 * overload creates the tree and hands it to bind, which looks up each child by ID; bind can also
 * be called directly on a tree inflated elsewhere. The binding keeps the same views for its
 * lifetime.
 */
package com.allator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allator.R;

/**
 * Inflate an item_menu layout.
 */
public final class ItemMenuBinding implements ViewBinding {
  /**
   * Root returned by getRoot; it is the view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewMark;

  /**
   * Стрелка.
   */
  @NonNull
  public final ImageView ivArrow;

  /**
   * Текст.
   */
  @NonNull
  public final TextView textViewText;

  private ItemMenuBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewMark, @NonNull ImageView ivArrow,
      @NonNull TextView textViewText) {
    this.rootView = rootView;
    this.imageViewMark = imageViewMark;
    this.ivArrow = ivArrow;
    this.textViewText = textViewText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for it; attachment is
    // done by hand below, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageViewMark;
      ImageView imageViewMark = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMark == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.textViewText;
      TextView textViewText = ViewBindings.findChildViewById(rootView, id);
      if (textViewText == null) {
        break missingId;
      }

      return new ItemMenuBinding((LinearLayout) rootView, imageViewMark, ivArrow, textViewText);
    }
    // id still holds the last ID tried, so the message names the first missing child; with ivArrow
    // absent it ends with package:id/ivArrow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
