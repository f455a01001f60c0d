/*
 * Connects ServicesFragment's five view fields to its layout. No click listeners are set, so
 * unbind has only the fields to clear.
 */
package com.allator.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allator.R;

public class ServicesFragment_ViewBinding implements Unbinder {
  private ServicesFragment target;

  @UiThread
  public ServicesFragment_ViewBinding(ServicesFragment target, View source) {
    // Each lookup throws when its id is missing from source, and a typed lookup also throws when
    // the view has another type.
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewPlaces, "field 'recyclerView'", RecyclerView.class);
    target.layoutSearch = Utils.findRequiredView(source, R.id.layoutSearchRoot, "field 'layoutSearch'");
    target.tevTitle = Utils.findRequiredViewAsType(source, R.id.tevTitle, "field 'tevTitle'", TextView.class);
    target.imageViewStar = Utils.findRequiredViewAsType(source, R.id.imageViewStar, "field 'imageViewStar'", ImageView.class);
    target.textViewTitleAuth = Utils.findRequiredViewAsType(source, R.id.textViewTitleAuth, "field 'textViewTitleAuth'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServicesFragment target = this.target;
    // A second unbind throws, since target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's hold on the destroyed view tree.
    target.recyclerView = null;
    target.layoutSearch = null;
    target.tevTitle = null;
    target.imageViewStar = null;
    target.textViewTitleAuth = null;
  }
}
