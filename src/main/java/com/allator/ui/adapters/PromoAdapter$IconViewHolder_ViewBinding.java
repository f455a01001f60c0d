/*
 * Links PromoAdapter.IconViewHolder's imageView field to the item view with that id, failing if
 * the view is missing or of another type. unbind clears the field, and a second call throws
 * IllegalStateException.
 */
package com.allator.ui.adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allator.R;

public class PromoAdapter$IconViewHolder_ViewBinding implements Unbinder {
  private PromoAdapter.IconViewHolder target;

  public PromoAdapter$IconViewHolder_ViewBinding(PromoAdapter.IconViewHolder target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    PromoAdapter.IconViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
