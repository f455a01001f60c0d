/*
 * Gives typed access to the views of the fragment_tutorial layout, so callers don't repeat ID
 * lookups. Both inflate overloads build the view tree and pass it to bind. bind can also wrap a
 * tree that was inflated elsewhere. bind finds each required child by ID and builds an immutable
 * holder. The layout root must be a ConstraintLayout and all seven children must exist, or bind
 * throws instead of returning.
 */
package com.allator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allator.R;

/**
 * The private constructor means instances come only from bind, and every view field is final and
 * set exactly once.
 */
public final class FragmentTutorialBinding implements ViewBinding {
  /**
   * The layout root, exposed only through getRoot so callers use the ViewBinding contract to reach
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewTut;

  @NonNull
  public final ImageView ivLoop;

  @NonNull
  public final ImageView ivRing1;

  @NonNull
  public final ImageView ivRing2;

  @NonNull
  public final ImageView ivRing3;

  @NonNull
  public final ImageView ivRing4;

  @NonNull
  public final View v1;

  /**
   * Receives views that bind has already checked, so none of these arguments is null when this
   * runs.
   */
  private FragmentTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewTut, @NonNull ImageView ivLoop, @NonNull ImageView ivRing1,
      @NonNull ImageView ivRing2, @NonNull ImageView ivRing3, @NonNull ImageView ivRing4,
      @NonNull View v1) {
    this.rootView = rootView;
    this.imageViewTut = imageViewTut;
    this.ivLoop = ivLoop;
    this.ivRing1 = ivRing1;
    this.ivRing2 = ivRing2;
    this.ivRing3 = ivRing3;
    this.ivRing4 = ivRing4;
    this.v1 = v1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot give the root layout params from a container, and the
    // root stays detached until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that attaching is decided on the next line, while a non-null parent
    // still lets the inflater build matching layout params.
    View root = inflater.inflate(R.layout.fragment_tutorial, parent, false);
    if (attachToParent) {
      // Runs before bind, so the root is already in the parent even if bind then throws; parent
      // must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutorialBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to the error below.
    int id;
    // id always holds the ID of the lookup in progress, so after a break it names the missing
    // view; if ivRing2 is absent, id equals R.id.ivRing2 at the error.
    missingId: {
      id = R.id.imageViewTut;
      ImageView imageViewTut = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTut == null) {
        break missingId;
      }

      id = R.id.ivLoop;
      ImageView ivLoop = ViewBindings.findChildViewById(rootView, id);
      if (ivLoop == null) {
        break missingId;
      }

      id = R.id.ivRing1;
      ImageView ivRing1 = ViewBindings.findChildViewById(rootView, id);
      if (ivRing1 == null) {
        break missingId;
      }

      id = R.id.ivRing2;
      ImageView ivRing2 = ViewBindings.findChildViewById(rootView, id);
      if (ivRing2 == null) {
        break missingId;
      }

      id = R.id.ivRing3;
      ImageView ivRing3 = ViewBindings.findChildViewById(rootView, id);
      if (ivRing3 == null) {
        break missingId;
      }

      id = R.id.ivRing4;
      ImageView ivRing4 = ViewBindings.findChildViewById(rootView, id);
      if (ivRing4 == null) {
        break missingId;
      }

      id = R.id.v1;
      View v1 = ViewBindings.findChildViewById(rootView, id);
      if (v1 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type fails here
      // with ClassCastException.
      return new FragmentTutorialBinding((ConstraintLayout) rootView, imageViewTut, ivLoop,
          ivRing1, ivRing2, ivRing3, ivRing4, v1);
    }
    // Converts the numeric ID into its full resource name, which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
