/*
 * Binds the layout_main_events view tree, a ConstraintLayout root with a title FrameLayout, a
 * RecyclerView and an image acting as the all-events button. inflate creates the tree and
 * delegates to bind, which resolves the three children by ID and builds the binding only when all
 * exist. Callers read the views from final fields; the class sets no data on them.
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
 * Inflate an layout_main_events layout.
 * Layout События
 */
public final class LayoutMainEventsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Заголовок событий.
   */
  @NonNull
  public final FrameLayout layEventsTitle;

  /**
   * Рек событий.
   */
  @NonNull
  public final RecyclerView recyclerViewEvents;

  /**
   * Кнопка Все События.
   */
  @NonNull
  public final ImageView textViewEventsAll;

  private LayoutMainEventsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout layEventsTitle, @NonNull RecyclerView recyclerViewEvents,
      @NonNull ImageView textViewEventsAll) {
    this.rootView = rootView;
    this.layEventsTitle = layEventsTitle;
    this.recyclerViewEvents = recyclerViewEvents;
    this.textViewEventsAll = textViewEventsAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainEventsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that attachment is controlled by the flag; with attachToParent
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.layout_main_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainEventsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so when one returns null the break leaves id naming that child.
    missingId: {
      id = R.id.layEventsTitle;
      FrameLayout layEventsTitle = ViewBindings.findChildViewById(rootView, id);
      if (layEventsTitle == null) {
        break missingId;
      }

      id = R.id.recyclerViewEvents;
      RecyclerView recyclerViewEvents = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewEvents == null) {
        break missingId;
      }

      id = R.id.textViewEventsAll;
      ImageView textViewEventsAll = ViewBindings.findChildViewById(rootView, id);
      if (textViewEventsAll == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; otherwise this cast throws ClassCastException after
      // all three lookups pass.
      return new LayoutMainEventsBinding((ConstraintLayout) rootView, layEventsTitle,
          recyclerViewEvents, textViewEventsAll);
    }
    // Example: a tree missing textViewEventsAll yields a message ending with
    // package:id/textViewEventsAll.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
