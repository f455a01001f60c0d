/*
 * Binds the layout_ab view tree: a ConstraintLayout root holding an A row and a B row, each with
 * an icon and a text, plus a title text and a close-route image. inflate creates the tree and
 * passes it to bind, which checks seven children by ID in a fixed order and builds the binding
 * only when all are present. Callers then read the views straight from the final fields; the
 * binding holds no other state.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allator.R;

/**
 * Inflate an layout_ab layout.
 */
public final class LayoutAbBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind fills it by casting the root rather than by an ID lookup.
   */
  @NonNull
  public final ConstraintLayout layoutABRoot;

  /**
   * Кнопка закрыть маршрут.
   */
  @NonNull
  public final ImageView btnCloseRoute;

  /**
   * icon A.
   */
  @NonNull
  public final ImageView imageButtonA;

  /**
   * icon B.
   */
  @NonNull
  public final ImageView imageButtonB;

  /**
   * Layout A.
   */
  @NonNull
  public final LinearLayout layoutA;

  /**
   * Layout B.
   */
  @NonNull
  public final LinearLayout layoutB;

  @NonNull
  public final TextView textViewA;

  @NonNull
  public final TextView textViewB;

  @NonNull
  public final TextView textViewRTitle;

  private LayoutAbBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutABRoot, @NonNull ImageView btnCloseRoute,
      @NonNull ImageView imageButtonA, @NonNull ImageView imageButtonB,
      @NonNull LinearLayout layoutA, @NonNull LinearLayout layoutB, @NonNull TextView textViewA,
      @NonNull TextView textViewB, @NonNull TextView textViewRTitle) {
    this.rootView = rootView;
    this.layoutABRoot = layoutABRoot;
    this.btnCloseRoute = btnCloseRoute;
    this.imageButtonA = imageButtonA;
    this.imageButtonB = imageButtonB;
    this.layoutA = layoutA;
    this.layoutB = layoutB;
    this.textViewA = textViewA;
    this.textViewB = textViewB;
    this.textViewRTitle = textViewRTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true the root is added with addView, which
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_ab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAbBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, with id still
    // holding the ID that failed.
    missingId: {
      id = R.id.btnCloseRoute;
      ImageView btnCloseRoute = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseRoute == null) {
        break missingId;
      }

      id = R.id.imageButtonA;
      ImageView imageButtonA = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonA == null) {
        break missingId;
      }

      id = R.id.imageButtonB;
      ImageView imageButtonB = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonB == null) {
        break missingId;
      }

      id = R.id.layoutA;
      LinearLayout layoutA = ViewBindings.findChildViewById(rootView, id);
      if (layoutA == null) {
        break missingId;
      }

      // Placed between the layoutA and layoutB lookups, this cast does not change which IDs are
      // checked; a root that is not a ConstraintLayout throws ClassCastException here, after the
      // first four lookups have passed.
      ConstraintLayout layoutABRoot = (ConstraintLayout) rootView;

      id = R.id.layoutB;
      LinearLayout layoutB = ViewBindings.findChildViewById(rootView, id);
      if (layoutB == null) {
        break missingId;
      }

      id = R.id.textViewA;
      TextView textViewA = ViewBindings.findChildViewById(rootView, id);
      if (textViewA == null) {
        break missingId;
      }

      id = R.id.textViewB;
      TextView textViewB = ViewBindings.findChildViewById(rootView, id);
      if (textViewB == null) {
        break missingId;
      }

      id = R.id.textViewRTitle;
      TextView textViewRTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewRTitle == null) {
        break missingId;
      }

      return new LayoutAbBinding((ConstraintLayout) rootView, layoutABRoot, btnCloseRoute,
          imageButtonA, imageButtonB, layoutA, layoutB, textViewA, textViewB, textViewRTitle);
    }
    // Example: if btnCloseRoute and imageButtonA exist but imageButtonB does not, id equals
    // R.id.imageButtonB and the message ends with its full resource name, package:id/imageButtonB.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
