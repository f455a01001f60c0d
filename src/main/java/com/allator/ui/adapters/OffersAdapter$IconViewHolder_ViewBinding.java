/*
 * Binds the four views of an OffersAdapter row holder by ID from the row's view, and clears them
 * on unbind. unbind() may run only once: the first call nulls target, so a second call throws.
 * After unbind the holder's view fields are null, so code that still touches them fails.
 */
package com.allator.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allator.R;

/**
 * All four views are required, so creating a holder from a layout without them throws.
 */
public class OffersAdapter$IconViewHolder_ViewBinding implements Unbinder {
  private OffersAdapter.IconViewHolder target;

  public OffersAdapter$IconViewHolder_ViewBinding(OffersAdapter.IconViewHolder target, View source) {
    this.target = target;

    target.layout = Utils.findRequiredView(source, R.id.layout, "field 'layout'");
    target.imageViewOffer = Utils.findRequiredViewAsType(source, R.id.imageViewOffer, "field 'imageViewOffer'", ImageView.class);
    target.textViewOfferTitle = Utils.findRequiredViewAsType(source, R.id.textViewOfferTitle, "field 'textViewOfferTitle'", TextView.class);
    target.textViewPlaceTitle = Utils.findRequiredViewAsType(source, R.id.textViewPlaceTitle, "field 'textViewPlaceTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    OffersAdapter.IconViewHolder target = this.target;
    // A null target means unbind() already ran for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.imageViewOffer = null;
    target.textViewOfferTitle = null;
    target.textViewPlaceTitle = null;
  }
}
