/*
 * Binds the layout_main_bonus view tree, a ConstraintLayout root with a title FrameLayout, a
 * RecyclerView and an image used as the all-bonuses button. inflate builds the tree and passes it
 * to bind, which resolves the three children by ID and throws on the first missing one. The
 * binding only holds view references; this class sets no adapter or data on the RecyclerView.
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
 * Inflate an layout_main_bonus layout.
 * Rec Бонусы
 */
public final class LayoutMainBonusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Заголовок бонусов.
   */
  @NonNull
  public final FrameLayout layBonusTitle;

  /**
   * Рек бонусов.
   */
  @NonNull
  public final RecyclerView recyclerViewBonus;

  /**
   * Кнопка Все Бонусы.
   */
  @NonNull
  public final ImageView textViewBonusAll;

  private LayoutMainBonusBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout layBonusTitle, @NonNull RecyclerView recyclerViewBonus,
      @NonNull ImageView textViewBonusAll) {
    this.rootView = rootView;
    this.layBonusTitle = layBonusTitle;
    this.recyclerViewBonus = recyclerViewBonus;
    this.textViewBonusAll = textViewBonusAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainBonusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainBonusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attachToParent true adds the root with addView
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_main_bonus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainBonusBinding bind(@NonNull View rootView) {
    int id;
    // Checks run title, list, then button; the first null ends the block with id set to that
    // child's ID.
    missingId: {
      id = R.id.layBonusTitle;
      FrameLayout layBonusTitle = ViewBindings.findChildViewById(rootView, id);
      if (layBonusTitle == null) {
        break missingId;
      }

      id = R.id.recyclerViewBonus;
      RecyclerView recyclerViewBonus = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewBonus == null) {
        break missingId;
      }

      id = R.id.textViewBonusAll;
      ImageView textViewBonusAll = ViewBindings.findChildViewById(rootView, id);
      if (textViewBonusAll == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the layout's top view is not a
      // ConstraintLayout, even after all lookups succeed.
      return new LayoutMainBonusBinding((ConstraintLayout) rootView, layBonusTitle,
          recyclerViewBonus, textViewBonusAll);
    }
    // Example: if only recyclerViewBonus is absent, the message ends with
    // package:id/recyclerViewBonus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
