/*
 * Binds the item_promo view tree, a FrameLayout root with one image child, exposing both through
 * final fields. The inflate overloads build the tree and pass it to bind, which finds the image by
 * ID and throws, naming that ID, if it is absent.
 */
package com.allator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allator.R;

/**
 * Inflate an item_promo layout.
 */
public final class ItemPromoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * layout id.
   */
  @NonNull
  public final FrameLayout layout;

  /**
   * img.
   */
  @NonNull
  public final ImageView imageView;

  private ItemPromoBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout layout,
      @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.layout = layout;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPromoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.item_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPromoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The layout field is the root itself, not a looked-up child, so layout and getRoot() return
      // the same FrameLayout.
      FrameLayout layout = (FrameLayout) rootView;

      return new ItemPromoBinding((FrameLayout) rootView, layout, imageView);
    }
    // Reached only when imageView is missing; a root that is not a FrameLayout instead fails with
    // ClassCastException at the casts above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
