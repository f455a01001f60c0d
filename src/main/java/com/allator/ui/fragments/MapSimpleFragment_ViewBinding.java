/*
 * Sets a MapSimpleFragment's mapView and layoutMap fields from a view tree when constructed, and
 * clears them again on unbind.
 */
package com.allator.ui.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allator.R;
import com.allator.ui.components.MapView;

/**
 * Both views are required, so binding a layout without them throws.
 */
public class MapSimpleFragment_ViewBinding implements Unbinder {
  private MapSimpleFragment target;

  public MapSimpleFragment_ViewBinding(MapSimpleFragment target, View source) {
    this.target = target;

    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.layoutMap = Utils.findRequiredView(source, R.id.layoutMap, "field 'layoutMap'");
  }

  @Override
  public void unbind() {
    MapSimpleFragment target = this.target;
    // unbind works only once: target is cleared, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.layoutMap = null;
  }
}
