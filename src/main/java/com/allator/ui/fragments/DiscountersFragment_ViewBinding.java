/*
 * Connects DiscountersFragment's five view fields to views in an inflated layout and clears them
 * again. The constructor looks up each id in source and assigns it, throwing if a view is absent
 * or of the wrong type; unbind nulls the same fields and may run once per binding.
 */
package com.allator.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allator.R;

public class DiscountersFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are set; null after unbind, which marks the binding as cleared.
   */
  private DiscountersFragment target;

  public DiscountersFragment_ViewBinding(DiscountersFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewPlaces, "field 'recyclerView'", RecyclerView.class);
    target.layoutSearch = Utils.findRequiredView(source, R.id.layoutSearchRoot, "field 'layoutSearch'");
    target.tevTitle = Utils.findRequiredViewAsType(source, R.id.tevTitle, "field 'tevTitle'", TextView.class);
    target.imageViewStar = Utils.findRequiredViewAsType(source, R.id.imageViewStar, "field 'imageViewStar'", ImageView.class);
    target.textViewTitleAuth = Utils.findRequiredViewAsType(source, R.id.textViewTitleAuth, "field 'textViewTitleAuth'", TextView.class);
  }

  @Override
  public void unbind() {
    DiscountersFragment target = this.target;
    // A second call throws, so each binding is released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.layoutSearch = null;
    target.tevTitle = null;
    target.imageViewStar = null;
    target.textViewTitleAuth = null;
  }
}
