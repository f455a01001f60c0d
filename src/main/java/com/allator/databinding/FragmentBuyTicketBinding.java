/*
 * Inflates the fragment_buy_ticket layout and binds its back image, title row, title text, list
 * and toolbar under a ConstraintLayout root. inflate builds the view tree and bind resolves each
 * child by id. bind then either returns an immutable holder through the private constructor or
 * throws with the name of the first id it could not find.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allator.R;

public final class FragmentBuyTicketBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final Toolbar toolBar;

  private FragmentBuyTicketBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewBack, @NonNull LinearLayout layoutTitle,
      @NonNull RecyclerView recyclerView, @NonNull TextView textViewTitle,
      @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.imageViewBack = imageViewBack;
    this.layoutTitle = layoutTitle;
    this.recyclerView = recyclerView;
    this.textViewTitle = textViewTitle;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuyTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, so the root receives no container layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuyTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root proper layout params;
    // attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_buy_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuyTicketBinding bind(@NonNull View rootView) {
    // Written before each lookup, so on a break it still holds the id whose view was missing.
    int id;
    missingId: {
      id = R.id.imageViewBack;
      // The lookup searches beneath rootView and casts to the declared type, so a view of another
      // class under this id throws ClassCastException.
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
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

      // Reached only when all five lookups returned non-null; rootView must be a ConstraintLayout
      // or this cast fails.
      return new FragmentBuyTicketBinding((ConstraintLayout) rootView, imageViewBack, layoutTitle,
          recyclerView, textViewTitle, toolBar);
    }
    // Example: if recyclerView is absent, imageViewBack and layoutTitle resolve, id becomes
    // R.id.recyclerView, and the message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
