/*
 * Binds the views of the layout_malls resource to typed final fields, so callers reach them
 * without repeated id lookups. Either inflate overload builds the view tree and passes it to bind,
 * and bind can also wrap a tree inflated elsewhere. bind finds each required child by id in a
 * fixed order and builds the binding only when all of them exist. The NestedScrollView at the root
 * doubles as clMalls, so getRoot and that field return the same object.
 */
package com.allator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allator.R;

public final class LayoutMallsBinding implements ViewBinding {
  /**
   * The top of the inflated tree, returned by getRoot. bind casts it from a plain View, so the
   * layout's root must be a NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * This is the same object as rootView. bind takes it from the root instead of searching the
   * children, so it can never cause the missing-view exception.
   */
  @NonNull
  public final NestedScrollView clMalls;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final TextView tvOrenburg;

  @NonNull
  public final TextView tvTagan;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVolg;

  private LayoutMallsBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView clMalls, @NonNull ImageView iv1, @NonNull ImageView iv2,
      @NonNull ImageView iv3, @NonNull TextView tvOrenburg, @NonNull TextView tvTagan,
      @NonNull TextView tvTitle, @NonNull TextView tvVolg) {
    this.rootView = rootView;
    this.clMalls = clMalls;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.tvOrenburg = tvOrenburg;
    this.tvTagan = tvTagan;
    this.tvTitle = tvTitle;
    this.tvVolg = tvVolg;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMallsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root's XML layout params are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMallsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Attaching happens through addView below, so
    // parent here only supplies layout params. When attachToParent is true, parent must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.layout_malls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMallsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // This cast runs before any lookup. A root that is not a NestedScrollView throws
      // ClassCastException here instead of the missing-view error.
      NestedScrollView clMalls = (NestedScrollView) rootView;

      id = R.id.iv1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv3;
      ImageView iv3 = ViewBindings.findChildViewById(rootView, id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.tvOrenburg;
      TextView tvOrenburg = ViewBindings.findChildViewById(rootView, id);
      if (tvOrenburg == null) {
        break missingId;
      }

      id = R.id.tvTagan;
      TextView tvTagan = ViewBindings.findChildViewById(rootView, id);
      if (tvTagan == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvVolg;
      TextView tvVolg = ViewBindings.findChildViewById(rootView, id);
      if (tvVolg == null) {
        break missingId;
      }

      return new LayoutMallsBinding((NestedScrollView) rootView, clMalls, iv1, iv2, iv3, tvOrenburg,
          tvTagan, tvTitle, tvVolg);
    }
    // getResourceName turns the numeric id into its package:type/entry name. For example, if iv1
    // is found and iv2 is not, id still holds R.id.iv2, and that entry name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
