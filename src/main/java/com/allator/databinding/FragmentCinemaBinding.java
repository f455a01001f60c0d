/*
 * Inflates the fragment_cinema layout and binds its back image, offers list, scroll container and
 * toolbar under a ConstraintLayout root. Each inflate path ends in bind. bind resolves the four
 * children by id in order and builds the holder through the private constructor only if all are
 * found; otherwise it throws, naming the first id it could not find.
 */
package com.allator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allator.R;

public final class FragmentCinemaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final RecyclerView recyclerViewOffers;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolBar;

  private FragmentCinemaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewBack, @NonNull RecyclerView recyclerViewOffers,
      @NonNull NestedScrollView scrollView, @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.imageViewBack = imageViewBack;
    this.recyclerViewOffers = recyclerViewOffers;
    this.scrollView = scrollView;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCinemaBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCinemaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here; attaching happens below, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_cinema, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCinemaBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so after a break it identifies the view that was missing.
    int id;
    missingId: {
      id = R.id.imageViewBack;
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.recyclerViewOffers;
      // Cast to RecyclerView by the typed lookup, so a different view class under this id throws
      // ClassCastException; no adapter is set here.
      RecyclerView recyclerViewOffers = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewOffers == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // All four children were found; the root itself must be a ConstraintLayout or this cast
      // throws ClassCastException.
      return new FragmentCinemaBinding((ConstraintLayout) rootView, imageViewBack,
          recyclerViewOffers, scrollView, toolBar);
    }
    // Example: if scrollView is absent, the first two lookups succeed, id is R.id.scrollView, and
    // getResourceName turns it into the full name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
