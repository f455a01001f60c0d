/*
 * Binds the layout_main_cinema view tree, a ConstraintLayout root with two images, an inner
 * ConstraintLayout, a title FrameLayout, a RecyclerView and an image serving as the all-cinema
 * button. The inflate overloads create the tree and hand it to bind, which looks up the six
 * children by ID in a fixed order. Only when all six are found does bind build the binding;
 * otherwise it throws, naming the first missing ID.
 */
package com.allator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allator.R;

/**
 * Inflate an layout_main_cinema layout.
 */
public final class LayoutMainCinemaBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; distinct from layCinemaInside, which is a separate
   * ConstraintLayout found by ID beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLoop;

  @NonNull
  public final ImageView ivRing;

  /**
   * Внутри.
   */
  @NonNull
  public final ConstraintLayout layCinemaInside;

  /**
   * Заголовок кино.
   */
  @NonNull
  public final FrameLayout layCinemaTitle;

  /**
   * Рек кино.
   */
  @NonNull
  public final RecyclerView recyclerViewCinema;

  /**
   * Кнопка Все Кино.
   */
  @NonNull
  public final ImageView textViewCinemaAll;

  private LayoutMainCinemaBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLoop,
      @NonNull ImageView ivRing, @NonNull ConstraintLayout layCinemaInside,
      @NonNull FrameLayout layCinemaTitle, @NonNull RecyclerView recyclerViewCinema,
      @NonNull ImageView textViewCinemaAll) {
    this.rootView = rootView;
    this.ivLoop = ivLoop;
    this.ivRing = ivRing;
    this.layCinemaInside = layCinemaInside;
    this.layCinemaTitle = layCinemaTitle;
    this.recyclerViewCinema = recyclerViewCinema;
    this.textViewCinemaAll = textViewCinemaAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainCinemaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainCinemaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root; when attachToParent is true it is added with addView, so
    // parent must not be null then.
    View root = inflater.inflate(R.layout.layout_main_cinema, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainCinemaBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the latest lookup; a break from this block sends that ID to the
    // error path.
    missingId: {
      id = R.id.ivLoop;
      ImageView ivLoop = ViewBindings.findChildViewById(rootView, id);
      if (ivLoop == null) {
        break missingId;
      }

      id = R.id.ivRing;
      ImageView ivRing = ViewBindings.findChildViewById(rootView, id);
      if (ivRing == null) {
        break missingId;
      }

      id = R.id.layCinemaInside;
      // The generic lookup returns whatever type is declared here; if the view with this ID is not
      // a ConstraintLayout the assignment throws ClassCastException rather than reporting a
      // missing view.
      ConstraintLayout layCinemaInside = ViewBindings.findChildViewById(rootView, id);
      if (layCinemaInside == null) {
        break missingId;
      }

      id = R.id.layCinemaTitle;
      FrameLayout layCinemaTitle = ViewBindings.findChildViewById(rootView, id);
      if (layCinemaTitle == null) {
        break missingId;
      }

      id = R.id.recyclerViewCinema;
      RecyclerView recyclerViewCinema = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCinema == null) {
        break missingId;
      }

      id = R.id.textViewCinemaAll;
      ImageView textViewCinemaAll = ViewBindings.findChildViewById(rootView, id);
      if (textViewCinemaAll == null) {
        break missingId;
      }

      return new LayoutMainCinemaBinding((ConstraintLayout) rootView, ivLoop, ivRing,
          layCinemaInside, layCinemaTitle, recyclerViewCinema, textViewCinemaAll);
    }
    // Example: with ivLoop and ivRing present but layCinemaInside missing, the message ends with
    // package:id/layCinemaInside.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
