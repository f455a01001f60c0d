/*
 * Gives typed access to the views of the layout_menu_auth resource, whose root is a
 * ConstraintLayout. The inflate overloads create the tree from that layout and pass it to bind,
 * and bind can also wrap a tree inflated elsewhere. bind looks up nine children by id in a fixed
 * order and stops at the first one that is absent, throwing with its resource name. A binding
 * object therefore exists only when every field is filled. All fields are final and set once in
 * the private constructor, so a binding always refers to the tree it was made from.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allator.R;

public final class LayoutMenuAuthBinding implements ViewBinding {
  /**
   * Unlike the public fields, the root is reached only through getRoot, which narrows the
   * ViewBinding return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewAva;

  @NonNull
  public final LinearLayout layUser;

  @NonNull
  public final RecyclerView recyclerViewAuthMenu;

  @NonNull
  public final TextView textViewAuthTitle;

  @NonNull
  public final TextView textViewBonus;

  @NonNull
  public final TextView textViewEdit;

  @NonNull
  public final TextView textViewHist;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewScan;

  private LayoutMenuAuthBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewAva, @NonNull LinearLayout layUser,
      @NonNull RecyclerView recyclerViewAuthMenu, @NonNull TextView textViewAuthTitle,
      @NonNull TextView textViewBonus, @NonNull TextView textViewEdit,
      @NonNull TextView textViewHist, @NonNull TextView textViewName,
      @NonNull TextView textViewScan) {
    this.rootView = rootView;
    this.imageViewAva = imageViewAva;
    this.layUser = layUser;
    this.recyclerViewAuthMenu = recyclerViewAuthMenu;
    this.textViewAuthTitle = textViewAuthTitle;
    this.textViewBonus = textViewBonus;
    this.textViewEdit = textViewEdit;
    this.textViewHist = textViewHist;
    this.textViewName = textViewName;
    this.textViewScan = textViewScan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMenuAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to resolve the root's layout params. The caller must add
    // the root to a container itself if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMenuAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. addView below does it, so parent here only supplies
    // layout params, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_menu_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMenuAuthBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported when several views are missing:
      // imageViewAva is checked first and textViewScan last.
      id = R.id.imageViewAva;
      ImageView imageViewAva = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAva == null) {
        break missingId;
      }

      id = R.id.layUser;
      LinearLayout layUser = ViewBindings.findChildViewById(rootView, id);
      if (layUser == null) {
        break missingId;
      }

      id = R.id.recyclerViewAuthMenu;
      // The RecyclerView is only looked up here. Any adapter or layout manager must be set by the
      // code using the binding.
      RecyclerView recyclerViewAuthMenu = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewAuthMenu == null) {
        break missingId;
      }

      id = R.id.textViewAuthTitle;
      TextView textViewAuthTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewAuthTitle == null) {
        break missingId;
      }

      id = R.id.textViewBonus;
      TextView textViewBonus = ViewBindings.findChildViewById(rootView, id);
      if (textViewBonus == null) {
        break missingId;
      }

      id = R.id.textViewEdit;
      TextView textViewEdit = ViewBindings.findChildViewById(rootView, id);
      if (textViewEdit == null) {
        break missingId;
      }

      id = R.id.textViewHist;
      TextView textViewHist = ViewBindings.findChildViewById(rootView, id);
      if (textViewHist == null) {
        break missingId;
      }

      id = R.id.textViewName;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.textViewScan;
      TextView textViewScan = ViewBindings.findChildViewById(rootView, id);
      if (textViewScan == null) {
        break missingId;
      }

      // The root cast happens only here, after every child is found. A root that is not a
      // ConstraintLayout throws ClassCastException rather than the missing-view error.
      return new LayoutMenuAuthBinding((ConstraintLayout) rootView, imageViewAva, layUser,
          recyclerViewAuthMenu, textViewAuthTitle, textViewBonus, textViewEdit, textViewHist,
          textViewName, textViewScan);
    }
    // For example, a tree lacking only textViewHist leaves id at R.id.textViewHist, and
    // getResourceName supplies its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
