/*
 * Connects a MapFragment to its inflated layout by storing the views it needs in its fields and
 * routing clicks to its handler methods. The constructor looks up each view by id in source,
 * casting it where a typed field needs that, and fails on the first id that is absent or has the
 * wrong type. The views that get click listeners are also kept in this object's own fields, so
 * unbind can detach those listeners after the fragment's references are gone. Call unbind exactly
 * once, after the constructor has finished; a second call throws.
 */
package com.allator.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allator.R;
import com.allator.ui.components.MapView;

public class MapFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and unbind checks it to detect a second call.
   */
  private MapFragment target;

  /**
   * Each View field below holds a view that has a listener so unbind can remove it. Some, such as
   * imageButtonSearchMapView, have no matching field on the fragment, so this is their only
   * reference.
   */
  private View textViewFloorView;

  private View textViewRouteView;

  private View imageViewBackView;

  private View routePrevButtonView;

  private View routeNextButtonView;

  private View imageButtonSearchMapView;

  private View btnCloseRouteView;

  private View fabZoomInView;

  private View fabZoomOutView;

  private View buttonToView;

  private View buttonFromView;

  private View layoutAView;

  private View layoutBView;

  /**
   * source is the root of the fragment's inflated layout. Every lookup is required, so a missing
   * id stops binding at that view with an exception whose text comes from the description
   * argument.
   */
  public MapFragment_ViewBinding(MapFragment target, View source) {
    this.target = target;

    // The description string names the field only so that an error message can point at it.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.layoutMap = Utils.findRequiredView(source, R.id.layoutMap, "field 'layoutMap'");
    View view;
    // One lookup serves both the field and the click method, which is why the description names
    // both of them.
    view = Utils.findRequiredView(source, R.id.textViewFloor, "field 'textViewFloor' and method 'changeFloor'");
    // castView checks the type of the view already found, so it is not searched for a second time.
    target.textViewFloor = Utils.castView(view, R.id.textViewFloor, "field 'textViewFloor'", TextView.class);
    textViewFloorView = view;
    // ButterKnife's DebouncingOnClickListener drops further clicks until the main thread
    // re-enables it. A quick double tap therefore calls changeFloor once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The click calls the constructor's target argument, not this.target, so clearing the
        // field does not stop it; only removing the listener in unbind does.
        target.changeFloor();
      }
    });
    target.layoutPlaceRoot = Utils.findRequiredView(source, R.id.layoutPlaceRoot, "field 'layoutPlaceRoot'");
    target.layoutRoot = Utils.findRequiredView(source, R.id.layoutRoot, "field 'layoutRoot'");
    target.layoutABRoot = Utils.findRequiredView(source, R.id.layoutABRoot, "field 'layoutABRoot'");
    target.textViewA = Utils.findRequiredViewAsType(source, R.id.textViewA, "field 'textViewA'", TextView.class);
    target.textViewB = Utils.findRequiredViewAsType(source, R.id.textViewB, "field 'textViewB'", TextView.class);
    target.textViewPlace = Utils.findRequiredViewAsType(source, R.id.textViewPlace, "field 'textViewPlace'", TextView.class);
    target.textViewPlaceCat = Utils.findRequiredViewAsType(source, R.id.textViewPlaceCat, "field 'textViewPlaceCat'", TextView.class);
    target.imageViewStar = Utils.findRequiredViewAsType(source, R.id.imageViewStar, "field 'imageViewStar'", ImageView.class);
    target.imageViewPlace = Utils.findRequiredViewAsType(source, R.id.imageViewPlace, "field 'imageViewPlace'", ImageView.class);
    target.imageButtonA = Utils.findRequiredViewAsType(source, R.id.imageButtonA, "field 'imageButtonA'", ImageView.class);
    target.imageButtonB = Utils.findRequiredViewAsType(source, R.id.imageButtonB, "field 'imageButtonB'", ImageView.class);
    target.textViewRouteTitle = Utils.findRequiredViewAsType(source, R.id.textViewRouteTitle, "field 'textViewRouteTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.textViewRoute, "field 'textViewRoute' and method 'onRoute'");
    target.textViewRoute = Utils.castView(view, R.id.textViewRoute, "field 'textViewRoute'", TextView.class);
    textViewRouteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRoute();
      }
    });
    // The field name and the layout id differ here: field layoutNavRoute is bound to id
    // routeNavRoot.
    target.layoutNavRoute = Utils.findRequiredView(source, R.id.routeNavRoot, "field 'layoutNavRoute'");
    view = Utils.findRequiredView(source, R.id.imageViewBack, "field 'imageViewBack' and method 'onBack'");
    target.imageViewBack = Utils.castView(view, R.id.imageViewBack, "field 'imageViewBack'", ImageView.class);
    imageViewBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.routePrevButton, "field 'routePrevButton' and method 'onRoutePrev'");
    target.routePrevButton = Utils.castView(view, R.id.routePrevButton, "field 'routePrevButton'", ImageView.class);
    routePrevButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRoutePrev();
      }
    });
    view = Utils.findRequiredView(source, R.id.routeNextButton, "field 'routeNextButton' and method 'onRouteNext'");
    target.routeNextButton = Utils.castView(view, R.id.routeNextButton, "field 'routeNextButton'", ImageView.class);
    routeNextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRouteNext();
      }
    });
    target.tvFloorRoute = Utils.findRequiredViewAsType(source, R.id.tvFloorRoute, "field 'tvFloorRoute'", TextView.class);
    // This view is bound only for its click method, so it has no field on the fragment.
    view = Utils.findRequiredView(source, R.id.imageButtonSearchMap, "method 'onSearch'");
    imageButtonSearchMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCloseRoute, "method 'onCloseAB'");
    btnCloseRouteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseAB();
      }
    });
    view = Utils.findRequiredView(source, R.id.fabZoomIn, "method 'zoomIn'");
    fabZoomInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zoomIn();
      }
    });
    view = Utils.findRequiredView(source, R.id.fabZoomOut, "method 'zoomOut'");
    fabZoomOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zoomOut();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonTo, "method 'onTo'");
    buttonToView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTo();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonFrom, "method 'onFrom'");
    buttonFromView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFrom();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutA, "method 'onLayoutA'");
    layoutAView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutA();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutB, "method 'onLayoutB'");
    layoutBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutB();
      }
    });
  }

  @Override
  public void unbind() {
    MapFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before the other work makes any later call fail the check above.
    this.target = null;

    // Dropping these references lets the destroyed view tree be garbage collected while the
    // fragment object itself lives on.
    target.mapView = null;
    target.layoutMap = null;
    target.textViewFloor = null;
    target.layoutPlaceRoot = null;
    target.layoutRoot = null;
    target.layoutABRoot = null;
    target.textViewA = null;
    target.textViewB = null;
    target.textViewPlace = null;
    target.textViewPlaceCat = null;
    target.imageViewStar = null;
    target.imageViewPlace = null;
    target.imageButtonA = null;
    target.imageButtonB = null;
    target.textViewRouteTitle = null;
    target.textViewRoute = null;
    target.layoutNavRoute = null;
    target.imageViewBack = null;
    target.routePrevButton = null;
    target.routeNextButton = null;
    target.tvFloorRoute = null;

    // Removing each listener also drops the anonymous listener's reference to the fragment.
    textViewFloorView.setOnClickListener(null);
    textViewFloorView = null;
    textViewRouteView.setOnClickListener(null);
    textViewRouteView = null;
    imageViewBackView.setOnClickListener(null);
    imageViewBackView = null;
    routePrevButtonView.setOnClickListener(null);
    routePrevButtonView = null;
    routeNextButtonView.setOnClickListener(null);
    routeNextButtonView = null;
    imageButtonSearchMapView.setOnClickListener(null);
    imageButtonSearchMapView = null;
    btnCloseRouteView.setOnClickListener(null);
    btnCloseRouteView = null;
    fabZoomInView.setOnClickListener(null);
    fabZoomInView = null;
    fabZoomOutView.setOnClickListener(null);
    fabZoomOutView = null;
    buttonToView.setOnClickListener(null);
    buttonToView = null;
    buttonFromView.setOnClickListener(null);
    buttonFromView = null;
    layoutAView.setOnClickListener(null);
    layoutAView = null;
    layoutBView.setOnClickListener(null);
    layoutBView = null;
  }
}
