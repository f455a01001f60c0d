/*
 * Looks up the offer image, title and tappable layout of a CinemaGridAdapter cell and stores them
 * in the holder. unbind nulls them and throws if the bindings were already cleared.
 */
package com.allator.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allator.R;

public class CinemaGridAdapter$IconViewHolder_ViewBinding implements Unbinder {
  private CinemaGridAdapter.IconViewHolder target;

  public CinemaGridAdapter$IconViewHolder_ViewBinding(CinemaGridAdapter.IconViewHolder target,
      View source) {
    this.target = target;

    target.imageViewOffer = Utils.findRequiredViewAsType(source, R.id.imageViewOffer, "field 'imageViewOffer'", ImageView.class);
    target.textViewOfferTitle = Utils.findRequiredViewAsType(source, R.id.textViewOfferTitle, "field 'textViewOfferTitle'", TextView.class);
    // layout is bound as a plain View because it only receives the click listener.
    target.layout = Utils.findRequiredView(source, R.id.layout, "field 'layout'");
  }

  @Override
  public void unbind() {
    CinemaGridAdapter.IconViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewOffer = null;
    target.textViewOfferTitle = null;
    target.layout = null;
  }
}
