/*
 * Binds six view fields of PlacesFragment to its layout. The constructor finds each view by its
 * id, casting it to the field's type where one is given, and stores it in the fragment. unbind
 * nulls the same fields so the fragment keeps no views once its view is destroyed. The binding
 * holds its target only until unbind, which clears it first. A second unbind therefore throws
 * instead of clearing twice.
 */
package com.allator.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.allator.R;

public class PlacesFragment_ViewBinding implements Unbinder {
  private PlacesFragment target;

  public PlacesFragment_ViewBinding(PlacesFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewPlaces, "field 'recyclerView'", RecyclerView.class);
    target.layoutSearch = Utils.findRequiredView(source, R.id.layoutSearchRoot, "field 'layoutSearch'");
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.imageViewStar = Utils.findRequiredViewAsType(source, R.id.imageViewStar, "field 'imageViewStar'", ImageView.class);
    target.textViewTitleAuth = Utils.findRequiredViewAsType(source, R.id.textViewTitleAuth, "field 'textViewTitleAuth'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    PlacesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.layoutSearch = null;
    target.tabLayout = null;
    target.imageViewStar = null;
    target.textViewTitleAuth = null;
    target.tvTitle = null;
  }
}
