/*
 * Holds typed references to the four required children of the layout_prizes resource, plus its
 * ConstraintLayout root. inflate builds the tree and delegates to bind. bind finds lay, luckyBtn,
 * recyclerViewPrizes and textViewPrizesAll by id in that order and throws on the first one that is
 * absent, so a returned binding never has an unset field.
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

public final class LayoutPrizesBinding implements ViewBinding {
  /**
   * The root is exposed only through getRoot. It is cast to ConstraintLayout in bind after all
   * children are found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout lay;

  @NonNull
  public final TextView luckyBtn;

  @NonNull
  public final RecyclerView recyclerViewPrizes;

  @NonNull
  public final ImageView textViewPrizesAll;

  private LayoutPrizesBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout lay,
      @NonNull TextView luckyBtn, @NonNull RecyclerView recyclerViewPrizes,
      @NonNull ImageView textViewPrizesAll) {
    this.rootView = rootView;
    this.lay = lay;
    this.luckyBtn = luckyBtn;
    this.recyclerViewPrizes = recyclerViewPrizes;
    this.textViewPrizesAll = textViewPrizesAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPrizesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent for the root's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPrizesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView below rather than by the inflater. A true attachToParent with
    // a null parent fails at that call.
    View root = inflater.inflate(R.layout.layout_prizes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPrizesBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.lay;
      LinearLayout lay = ViewBindings.findChildViewById(rootView, id);
      if (lay == null) {
        break missingId;
      }

      id = R.id.luckyBtn;
      TextView luckyBtn = ViewBindings.findChildViewById(rootView, id);
      if (luckyBtn == null) {
        break missingId;
      }

      id = R.id.recyclerViewPrizes;
      RecyclerView recyclerViewPrizes = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPrizes == null) {
        break missingId;
      }

      id = R.id.textViewPrizesAll;
      // The view registered under this id is read as an ImageView, matching the field's declared
      // type.
      ImageView textViewPrizesAll = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrizesAll == null) {
        break missingId;
      }

      // The root cast runs only after all four lookups succeed. A non-ConstraintLayout root raises
      // ClassCastException here.
      return new LayoutPrizesBinding((ConstraintLayout) rootView, lay, luckyBtn,
          recyclerViewPrizes, textViewPrizesAll);
    }
    // For example, if recyclerViewPrizes is missing, id holds R.id.recyclerViewPrizes, and
    // textViewPrizesAll is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
