/*
 * Binds the place image, title, star image, star layout and root layout of a PlacesAdapter row
 * holder by ID, and clears them on unbind. unbind() may run only once: the first call nulls
 * target, so a second call throws. After unbind the holder's five view fields are null, so code
 * that still uses them fails.
 */
package com.allator.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allator.R;

/**
 * All five views are required, so creating a holder from a layout without them throws.
 */
public class PlacesAdapter$IconViewHolder_ViewBinding implements Unbinder {
  private PlacesAdapter.IconViewHolder target;

  public PlacesAdapter$IconViewHolder_ViewBinding(PlacesAdapter.IconViewHolder target, View source) {
    this.target = target;

    target.imageViewPlace = Utils.findRequiredViewAsType(source, R.id.imageViewPlace, "field 'imageViewPlace'", ImageView.class);
    target.textViewPlace = Utils.findRequiredViewAsType(source, R.id.textViewPlace, "field 'textViewPlace'", TextView.class);
    target.imageViewStar = Utils.findRequiredViewAsType(source, R.id.imageViewStar, "field 'imageViewStar'", ImageView.class);
    target.layoutStar = Utils.findRequiredView(source, R.id.layoutStar, "field 'layoutStar'");
    target.rootLayout = Utils.findRequiredView(source, R.id.rootLayout, "field 'rootLayout'");
  }

  @Override
  public void unbind() {
    PlacesAdapter.IconViewHolder target = this.target;
    // A null target means unbind() already ran for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewPlace = null;
    target.textViewPlace = null;
    target.imageViewStar = null;
    target.layoutStar = null;
    target.rootLayout = null;
  }
}
