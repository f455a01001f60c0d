/*
 * Binds the five views RestaurantsFragment reads, looking each one up by id in the source view and
 * assigning it to the fragment's field, and releases them on unbind. No listeners are attached, so
 * unbind only nulls the fields; calling it twice throws.
 */
package com.allator.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allator.R;

public class RestaurantsFragment_ViewBinding implements Unbinder {
  private RestaurantsFragment target;

  public RestaurantsFragment_ViewBinding(RestaurantsFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewPlaces, "field 'recyclerView'", RecyclerView.class);
    target.layoutSearch = Utils.findRequiredView(source, R.id.layoutSearchRoot, "field 'layoutSearch'");
    target.tevTitle = Utils.findRequiredViewAsType(source, R.id.tevTitle, "field 'tevTitle'", TextView.class);
    target.imageViewStar = Utils.findRequiredViewAsType(source, R.id.imageViewStar, "field 'imageViewStar'", ImageView.class);
    target.textViewTitleAuth = Utils.findRequiredViewAsType(source, R.id.textViewTitleAuth, "field 'textViewTitleAuth'", TextView.class);
  }

  @Override
  public void unbind() {
    RestaurantsFragment target = this.target;
    // A null target marks a binder that has already been unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.layoutSearch = null;
    target.tevTitle = null;
    target.imageViewStar = null;
    target.textViewTitleAuth = null;
  }
}
