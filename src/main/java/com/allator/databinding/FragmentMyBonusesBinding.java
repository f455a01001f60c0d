/*
 * Binds the four required children of fragment_my_bonuses, whose root is a ConstraintLayout, into
 * final fields. Either inflate overload inflates the layout and passes its root to bind. bind
 * looks up each child by ID and builds the object only if all four are present; otherwise it
 * throws a NullPointerException naming the first missing ID.
 */
package com.allator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allator.R;

public final class FragmentMyBonusesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final RecyclerView recyclerViewBonus;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Shares R.id.toolBar with the other bindings; the lookup covers only views under this root, so
   * the shared ID does not clash.
   */
  @NonNull
  public final Toolbar toolBar;

  private FragmentMyBonusesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewBack, @NonNull RecyclerView recyclerViewBonus,
      @NonNull TextView textViewTitle, @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.imageViewBack = imageViewBack;
    this.recyclerViewBonus = recyclerViewBonus;
    this.textViewTitle = textViewTitle;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyBonusesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyBonusesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply LayoutParams while the method still returns the
    // inflated root; when attachToParent is true, the parent must then be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_my_bonuses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyBonusesBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // If only textViewTitle is absent, the two earlier lookups succeed and id is left at
    // R.id.textViewTitle when the break runs.
    missingId: {
      id = R.id.imageViewBack;
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.recyclerViewBonus;
      RecyclerView recyclerViewBonus = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewBonus == null) {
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

      // The root must itself be a ConstraintLayout; any other root type passes the lookups and
      // then fails with a ClassCastException here.
      return new FragmentMyBonusesBinding((ConstraintLayout) rootView, imageViewBack,
          recyclerViewBonus, textViewTitle, toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
