/*
 * Gives typed access to the item_menu_auth layout: a LinearLayout root with three required
 * TextViews. bind finds each one by ID in a fixed order and throws with the first missing view's
 * name. The inflate overloads just build the tree, optionally attach it, and defer to bind.
 */
package com.allator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allator.R;

/**
 * Each instance holds all three TextViews, because bind returns only after every lookup succeeds.
 */
public final class ItemMenuAuthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewBonus;

  @NonNull
  public final TextView textViewInvite;

  @NonNull
  public final TextView textViewText;

  /**
   * Only bind calls this, after confirming that each TextView exists.
   */
  private ItemMenuAuthBinding(@NonNull LinearLayout rootView, @NonNull TextView textViewBonus,
      @NonNull TextView textViewInvite, @NonNull TextView textViewText) {
    this.rootView = rootView;
    this.textViewBonus = textViewBonus;
    this.textViewInvite = textViewInvite;
    this.textViewText = textViewText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the branch below, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.item_menu_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuAuthBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to the error below.
    int id;
    // When all three TextViews are missing, only textViewBonus is reported, since it is looked up
    // first.
    missingId: {
      id = R.id.textViewBonus;
      TextView textViewBonus = ViewBindings.findChildViewById(rootView, id);
      if (textViewBonus == null) {
        break missingId;
      }

      id = R.id.textViewInvite;
      TextView textViewInvite = ViewBindings.findChildViewById(rootView, id);
      if (textViewInvite == null) {
        break missingId;
      }

      id = R.id.textViewText;
      TextView textViewText = ViewBindings.findChildViewById(rootView, id);
      if (textViewText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ItemMenuAuthBinding((LinearLayout) rootView, textViewBonus, textViewInvite,
          textViewText);
    }
    // Turns the failing id into its resource name, so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
