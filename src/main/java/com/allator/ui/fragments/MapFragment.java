/*
 * Runs a floor-by-floor map screen with pan and zoom, place selection and A-to-B routes that are
 * split into per-floor segments. Maps arrive through vmCommon LiveData and are handed to MapView.
 * MapStateHandler owns the selection and route state and calls back into stateChanged and
 * currentPlaceChanged, which show and hide the overlay panels. EventBus brings in the places
 * picked on the places screen and the computed route. Each route segment is shown by
 * loadMapAndBuildRoute, which loads that segment's floor before drawing. Map touches go through a
 * scale detector and a gesture detector, while the overlay panels use their own tap and swipe
 * listener.
 */
package com.allator.ui.fragments;

import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.transition.ChangeTransform;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.allator.R;
import com.allator.Utils;
import com.allator.data.MallsKt;
import com.allator.data.beans.AMap;
import com.allator.data.beans.ColorizedPrefixEnum;
import com.allator.data.beans.FBAEnum;
import com.allator.data.beans.Place;
import com.allator.data.beans.PlaceMap;
import com.allator.data.beans.RoutePoint;
import com.allator.data.events.BaseEvent;
import com.allator.data.events.EventEnum;
import com.allator.logic.VmOffers;
import com.allator.logic.VmPlaces;
import com.allator.ui.components.GlideApp;
import com.allator.ui.components.MapStateHandler;
import com.allator.ui.components.MapView;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the state listener of its own MapStateHandler, so every change the handler reports comes
 * back through stateChanged or currentPlaceChanged.
 */
public class MapFragment extends BaseFragment implements MapStateHandler.onStateChanged {
  private final static String TAG = MapFragment.class.getCanonicalName();

  @BindView(R.id.layoutRoot)
  View layoutRoot;
  @BindView(R.id.layoutMap)
  View layoutMap;
  @BindView(R.id.layoutABRoot)
  View layoutABRoot;
  @BindView(R.id.layoutPlaceRoot)
  View layoutPlaceRoot;
  @BindView(R.id.mapView)
  MapView mapView;
  @BindView(R.id.textViewA)
  TextView textViewA;
  @BindView(R.id.textViewB)
  TextView textViewB;
  @BindView(R.id.tvFloorRoute)
  TextView tvFloorRoute;
  @BindView(R.id.imageButtonA)
  ImageView imageButtonA;
  @BindView(R.id.imageButtonB)
  ImageView imageButtonB;
  @BindView(R.id.textViewPlace)
  TextView textViewPlace;
  @BindView(R.id.textViewPlaceCat)
  TextView textViewPlaceCat;
  @BindView(R.id.textViewFloor)
  TextView textViewFloor;
  @BindView(R.id.imageViewPlace)
  ImageView imageViewPlace;
  @BindView(R.id.imageViewStar)
  ImageView imageViewStar;
  @BindView(R.id.textViewRoute)
  TextView textViewRoute;
  @BindView(R.id.textViewRouteTitle)
  TextView textViewRouteTitle;
  @BindView(R.id.imageViewBack)
  ImageView imageViewBack;

  @BindView(R.id.routeNavRoot)
  View layoutNavRoute;
  @BindView(R.id.routeNextButton)
  ImageView routeNextButton;
  @BindView(R.id.routePrevButton)
  ImageView routePrevButton;

  /**
   * Holds the last map delivered by either LiveData. It is null until the first map arrives, and
   * until then zoom, search and route toggling do nothing.
   */
  private AMap data;
  private String selectedMapCode;

  /**
   * Segments of the current route as received in the ROUTE event. currentRouteIndex is -1 when no
   * route is shown, and onBack relies on that value to choose between closing the route and
   * leaving the screen.
   */
  private List<RoutePoint> route;
  private int currentRouteIndex = -1;

  private ListPopupWindow listPopupWindow;
  private GestureDetector gestureDetector;
  private ScaleGestureDetector scaleDetector;
  private Unbinder unbinder;
  private MapStateHandler stateHandler;

  private VmPlaces vmPlaces;
  /**
   * Floor titles in floor order, so a 1-based floor number n maps to floors.get(n - 1).
   */
  private List<String> floors;

  /**
   * Set by ScaleListener during a pinch and reset on each ACTION_DOWN, so a pinch is not also
   * treated as a pan.
   */
  private boolean scaling = false;
  /**
   * Zero means not yet computed; scale() fills it in on its first call.
   */
  private float minScale = 0;
  private float maxScale = 8;
  /**
   * Current 1-based floor number, passed to vmCommon.loadMap.
   */
  private int floor ;

  /**
   * Records which slot a place picked on the places screen should fill: 1 for A, 2 for B, and 0
   * for neither.
   */
  private int evSrc = 0;
  /**
   * Message dialog shown when the map is not loaded yet; it is dismissed once a map is delivered.
   */
  DialogFragment dialog = null;
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Created in onCreate rather than with the view, so the selection and route state survive the
    // view being destroyed and recreated.
    stateHandler = new MapStateHandler();
    stateHandler.setStateListener(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    View rootView = inflater.inflate(R.layout.fragment_map, container, false);
    unbinder = ButterKnife.bind(this, rootView);
    EventBus.getDefault().post(new BaseEvent(EventEnum.HIDE_NAVBAR));
    vmPlaces = new ViewModelProvider(this).get(VmPlaces.class);
    // Bundle.getInt returns 0 when the key is absent, so arguments without "floor" also take the
    // place branch below. That branch starts from floor 1 and lets selectPlace replace it with the
    // passed place's floor.
    if(getArguments() == null){
      floor = 1;
    }else{
      floor = getArguments().getInt("floor");
    }

    
    if(floor == 0) {
      floor = 1;
      selectPlace(getArguments());
    }
    scaleDetector = new ScaleGestureDetector(parentActivity, new ScaleListener());
    gestureDetector = new GestureDetector(parentActivity, new ScrollTapListener());
    // Both overlay panels consume every touch, so gestures on them never reach the map underneath.
    layoutABRoot.setOnTouchListener(new FragScrollTapListener());
    layoutPlaceRoot.setOnTouchListener(new FragScrollTapListener());

    return rootView;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Old observers are removed first, so repeated onResume calls do not stack several observers
    // on the same map LiveData.
    vmCommon.getMapLife().removeObservers(getViewLifecycleOwner());
    vmCommon.getMapLife().observe(getViewLifecycleOwner(), map ->
            mapView.post(new Runnable() {
              public void run() {
                if (map != null) {
                  data = map;
                  // Floor titles are loaded only once, on the first map delivery.
                  if (floors == null) {
                    floors = vmCommon.loadFloorTitles();
                  }
                  try {
                    mapView.setMap(map);
                    mapView.setFit(true);
                    mapView.setMatrixScale(0.9f);
                    layoutMap.setOnTouchListener(mapOnTouchListener);
                    if(stateHandler.getCurrentPlace() != null){
                      mapView.setSearchResults(Collections.singletonList(stateHandler.getCurrentPlace()));
                    }
                    mapView.invalidate();
                    // The floor field's last decimal digit is used as the 1-based title index. For
                    // example, floor 12 gives 2 and shows floors.get(1). An index out of range
                    // throws and ends in the catch below.
                    int f = map.getFloor() % 10;
                    textViewFloor.setText(floors.get(f - 1));
                    if(stateHandler.getState() != MapStateHandler.State.FILLED)
                      stateHandler.resumeState();
                    if(null != dialog){
                      dialog.dismiss();
                    }
                  } catch (Exception ex) {
                    Log.e(TAG, ex.getMessage(), ex);
                    FirebaseCrashlytics.getInstance().recordException(ex);
                  }
                }
              }
            }));
    // Only a selected mall with a positive id loads anything. If the map is not loaded, a dialog
    // is kept for dismissal; otherwise the current floor is requested and arrives through the
    // observer above.
    if(MallsKt.getSelectedMall().getMallId() > 0) {
      if(!vmCommon.checkMapLoaded()){
        dialog = parentActivity.showMessage(getString(R.string.attention), getString(R.string.map_not_loaded));
      } else {
        vmCommon.loadMap(floor, false);
      }
    }
  }

  /**
   * Being sticky, the chosen-place event is still delivered if it was posted while this subscriber
   * was not registered, as happens while the places screen is on top.
   */
  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void onStickyEvent(BaseEvent ev) {
    switch (ev.getType()) {
      case GET_ROUTE_PLACE: {
        Utils.sendFAMessage(parentActivity.mFirebaseAnalytics, FBAEnum.MAP_SEARCH);
        Place place = ev.getBundle().getParcelable("place");
        // With searchOnMap set, the place becomes the current place and its floor is loaded.
        // Otherwise it fills slot A or B according to evSrc, and when evSrc is 0 the place is
        // dropped.
        if(ev.getBundle().getBoolean("searchOnMap")){
          stateHandler.setCurrentPlace(place);
          floor = place.getFloor();
          vmCommon.loadMap(floor, false);
          break;
        }
        if(evSrc == 1)
          stateHandler.setPlaceA(place);
        if(evSrc == 2)
          stateHandler.setPlaceB(place);
        break;
      }

    }
    // The sticky event is removed whatever its type, so it is not delivered again on the next
    // registration.
    EventBus.getDefault().removeStickyEvent(ev);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(BaseEvent ev) {
    switch (ev.getType()) {
      case ROUTE: {
        Utils.sendFAMessage(parentActivity.mFirebaseAnalytics, FBAEnum.ROUTE);
        // The field must be set before createRoute, because the ROUTE_PROCESS branch of
        // stateChanged reads this.route rather than the parameter.
        route = ev.getBundle().getParcelableArrayList("route");
        createRoute(route);
        break;
      }
    }
    // Runs for every event, pairing the showProgress call in tryToLoadRoute.
    parentActivity.hideProgress();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();

  }

  @OnClick(R.id.textViewFloor)
  public void changeFloor() {
    // Works only once the map is loaded. Choosing list position p loads floor p + 1; for example,
    // the second item loads floor 2.
    if(vmCommon.checkMapLoaded()) {
      // Any route drawing is cleared because another floor is about to be shown.
      cancelRouteAnimation();
      listPopupWindow = new ListPopupWindow(getContext());
      listPopupWindow.setAnchorView(textViewFloor);
      // A negative offset of the anchor's height lifts the popup so it opens over the floor label
      // itself.
      listPopupWindow.setVerticalOffset(-textViewFloor.getHeight());
      listPopupWindow.setAdapter(new ArrayAdapter<>(getContext(), R.layout.item_contact, floors));
      listPopupWindow.setContentWidth((int) (textViewFloor.getWidth() * 1.1));
      listPopupWindow.setBackgroundDrawable(getResources()
              .getDrawable(R.drawable.rounded_rect_rsmall_bwhite_swhite));
      listPopupWindow.setOnItemClickListener((parent, view, position, id) -> {
        floor = position + 1;
        vmCommon.loadMap(floor, false);
        textViewFloor.setText(floors.get(position));
        listPopupWindow.dismiss();
      });
      listPopupWindow.show();
    }
  }

  @OnClick(R.id.imageViewRoute)
  public void onSearch() {
    if(stateHandler.getState() == MapStateHandler.State.ROUTE_PROCESS){
      stateHandler.clearRoute();
    }
    if (data != null) {
      if (listPopupWindow != null) listPopupWindow.dismiss();
      stateHandler.clearRoute();
      Bundle b = new Bundle();
      // searchOnMap makes the returned place come back through the search branch of onStickyEvent.
      b.putBoolean("searchOnMap",true);
      navController.navigate(R.id.placesMapFragment, b);
    }
  }

  @OnClick(R.id.textViewRoute)
  public void onRoute() {
    if (data != null) {
      // Outside a route this toggles the A/B panel with a 500 ms animation; during a route the
      // same button ends it.
      if(stateHandler.getState() != MapStateHandler.State.ROUTE_PROCESS) {
        Transition mChangeBound = new ChangeTransform();
        mChangeBound.setDuration(500);
        TransitionManager.beginDelayedTransition((ViewGroup) layoutMap, mChangeBound);
        boolean isVisible = layoutABRoot.getVisibility() == View.VISIBLE;
        layoutABRoot.setVisibility(isVisible ? View.GONE : View.VISIBLE);
        textViewRoute.setVisibility(View.GONE);
      }else{
        stateHandler.clearRoute();
      }
    }
  }

  @OnClick({R.id.routeNextButton})
  public void onRouteNext(){
    // The floor label index is capped at the last title. For example, a segment on floor 5 with
    // three titles shows floors.get(2). The next button turns grey on the last segment, and prev
    // is re-enabled.
    if (currentRouteIndex < route.size() - 1) {
      mapView.clearRoute();
      int fi = ++currentRouteIndex;
      int f = Math.min(route.get(fi).getFloor() - 1, floors.size() - 1);
      tvFloorRoute.setText(floors.get(f));
      loadMapAndBuildRoute(currentRouteIndex);
      int colorNext =currentRouteIndex == route.size() - 1 ? R.color.textSecondary: R.color.textBase;
      routeNextButton.setImageTintList(ColorStateList.valueOf(getResources().getColor(colorNext)));
      routePrevButton.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.textBase)));
    }
  }

  @OnClick({R.id.routePrevButton})
  public void onRoutePrev(){
    // The floor label index is floored at 0. The prev button turns grey on the first segment, and
    // next is re-enabled.
    if (currentRouteIndex > 0) {
      mapView.clearRoute();
      int fi = --currentRouteIndex;
      int f = Math.max(0, route.get(fi).getFloor() - 1);
      tvFloorRoute.setText(floors.get(f));
      loadMapAndBuildRoute(currentRouteIndex);
      int colorPrev =currentRouteIndex == 0 ? R.color.textSecondary: R.color.textBase;
      routePrevButton.setImageTintList(ColorStateList.valueOf(getResources().getColor(colorPrev)));
      routeNextButton.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.textBase)));
    }
  }

  @OnClick(R.id.imageViewBack)
  public void onBack() {
    // While a route is shown, back closes the route; otherwise it closes the floor popup and
    // leaves the screen.
    if ( currentRouteIndex >= 0) {
      stateHandler.clearRoute();
    } else {
      if (listPopupWindow != null) listPopupWindow.dismiss();
      navController.popBackStack();
    }
  }

  @OnClick(R.id.imageCloseAB)
  public void onCloseAB() {
    Transition mChangeBound = new ChangeTransform();
    mChangeBound.setDuration(500);
    TransitionManager.beginDelayedTransition((ViewGroup) layoutMap, mChangeBound);
    layoutABRoot.setVisibility(View.GONE);
    textViewRoute.setVisibility(View.VISIBLE);
  }

  @OnClick(R.id.imvButtonPlus)
  public void zoomIn() {
    if (data != null) {
      // The zoom steps are not inverses: one plus and one minus leave the scale at 1.5 × 0.75 =
      // 1.125 times its start.
      scale(1.5f);
    }
  }

  @OnClick(R.id.imvButtonMinus)
  public void zoomOut() {
    if (data != null) {
      scale(0.75f);
    }
  }

  @OnClick(R.id.imageButtonB)
  public void onTo() {
    // Makes the handler's current place the destination; onFrom does the same for the start.
    stateHandler.setFromCurrent(MapStateHandler.PlaceMark.B);
  }

  @OnClick(R.id.imageButtonA)
  public void onFrom() {
    stateHandler.setFromCurrent(MapStateHandler.PlaceMark.A);
  }

  @OnClick(R.id.layoutA)
  public void onLayoutA() {
    // The slot's button toggles: a filled slot is cleared and shows the search icon again, and an
    // empty slot opens the places screen with evSrc 1.
    if (stateHandler.isANotNull()) {
      imageButtonA.setImageResource(R.drawable.magnify);
      textViewA.setText("");
      stateHandler.setPlaceA(null);
    }else {
      evSrc = 1;
      navController.navigate(R.id.placesMapFragment);
    }
  }

  @OnClick(R.id.layoutB)
  public void onLayoutB() {
    if (stateHandler.isBNotNull()) {
      imageButtonB.setImageResource(R.drawable.magnify);
      textViewB.setText("");
      stateHandler.setPlaceB(null);
    }else {
      evSrc = 2;
      navController.navigate(R.id.placesMapFragment);
    }
  }

  @Override
  public void stateChanged(MapStateHandler.State newState) {
    // Every state change animates the root layout. EMPTY restores the plain map, with the back
    // icon, floor label and route button visible, and drops the route drawing.
    TransitionManager.beginDelayedTransition((ViewGroup) layoutRoot);
    switch (newState) {
      case EMPTY:
        layoutABRoot.setVisibility(View.GONE);
        layoutNavRoute.setVisibility(View.GONE);
        tvFloorRoute.setVisibility(View.INVISIBLE);
        imageViewBack.setImageResource(R.drawable.back);
        textViewFloor.setVisibility(View.VISIBLE);
        textViewRoute.setVisibility(View.VISIBLE);
        cancelRouteAnimation();
        break;
      case FILL_STARTED:
        layoutABRoot.setVisibility(View.VISIBLE);
        fillABLayout();
        break;
      case FILLED:
        fillABLayout();
        tryToLoadRoute();
        break;
      // During a route the normal controls are hidden and back becomes a close icon. Segment
      // navigation is shown only for routes with more than one segment, starting with prev greyed
      // at segment 0.
      case ROUTE_PROCESS:
        textViewFloor.setVisibility(View.GONE);
        textViewRoute.setVisibility(View.GONE);
        layoutPlaceRoot.setVisibility(View.GONE);
        layoutABRoot.setVisibility(View.GONE);
        imageViewBack.setImageResource(R.drawable.ic_close);
        if(null != route && route.size() > 1){
          layoutNavRoute.setVisibility(View.VISIBLE);
          tvFloorRoute.setVisibility(View.VISIBLE);
          int f = route.get(0).getFloor() - 1;
          tvFloorRoute.setText(floors.get(f));
          int colorPrev = R.color.textSecondary;
          routePrevButton.setImageTintList(ColorStateList.valueOf(getResources().getColor(colorPrev)));
        }
        break;
    }
  }

  @Override
  public void currentPlaceChanged(Place place) {
    if(null != place) fillAndShowPlaceLayout(place);
    else {
      hidePlaceLayout();
    }
  }

  /**
   * Used by the overlay tap listener; it opens the places screen so the picked place fills slot A.
   */
  private void onClickFrom() {
    evSrc = 1;
    navController.navigate(R.id.placesMapFragment);
  }

  private void onClickTo() {
    evSrc = 2;
    navController.navigate(R.id.placesMapFragment);
  }


  /**
   * Resetting the index to -1 makes the next onBack leave the screen instead of closing a route.
   */
  private void cancelRouteAnimation() {
    mapView.clearRoute();
    mapView.clearColorized();
    currentRouteIndex = -1;
  }

  /**
   * minScale is set on the first call to the smaller of the current scale and 0.2. A step whose
   * result falls outside [minScale, 8] is refused entirely, not clamped; for example, a scale of 6
   * times 1.5 is 9, so nothing happens. MapView receives the relative factor.
   */
  private void scale(float factor) {
    if (minScale == 0) {
      minScale = Math.min(mapView.getMatrixScale(), 0.2f);
    }
    float newScale = mapView.getMatrixScale();
    newScale *= factor;
    if (!(newScale < minScale || newScale > maxScale)) {
      mapView.setScale(factor);
    }
  }

  /**
   * Used only when the arguments carry floor 0. A bundle without a "place" leaves the state and
   * floor unchanged.
   */
  private void selectPlace(Bundle bundle) {
    Place place = bundle.getParcelable("place");
    if (place != null) {
      stateHandler.setCurrentPlace(place);
      floor = place.getFloor();
    }
  }

  /**
   * The panel becomes visible only inside the category observer, once loadPlaceCat delivers. It
   * shows even when the category is null, with the old category text left in place.
   */
  private void fillAndShowPlaceLayout(Place place) {
    textViewPlace.setText(place.getTitle());
    GlideApp.with(this)
            .load(place.getLogo())
            .into(imageViewPlace);

    imageViewStar.setImageResource(place.getFavorite() == 0 ? R.drawable.ic_fav : R.drawable.ic_fav_active);
    int catId = place.getCatId();
    vmPlaces.getCatLife().observe(getViewLifecycleOwner(), placeCat -> {
      if(null != placeCat) textViewPlaceCat.setText(placeCat.getTitle());
      TransitionManager.beginDelayedTransition((ViewGroup) layoutPlaceRoot);
      layoutPlaceRoot.setVisibility(View.VISIBLE);
    });
    vmPlaces.loadPlaceCat(catId);
  }

  private void hidePlaceLayout() {
    TransitionManager.beginDelayedTransition((ViewGroup) layoutPlaceRoot);
    layoutPlaceRoot.setVisibility(View.GONE);
    mapView.clearColorized();
  }

  /**
   * A filled slot shows a close icon and an empty one a magnifier, which matches what onLayoutA
   * and onLayoutB do on a tap.
   */
  private void fillABLayout() {
    Place placeA = stateHandler.getPlaceA();
    Place placeB = stateHandler.getPlaceB();
    imageButtonA.setImageResource(placeA != null ? R.drawable.close_white : R.drawable.magnify);
    imageButtonB.setImageResource(placeB != null ? R.drawable.close_white : R.drawable.magnify);
    textViewA.setText(placeA != null ? placeA.getTitle() : "");
    textViewB.setText(placeB != null ? placeB.getTitle() : "");
  }

  /**
   * A route is requested only when both ends are set, using their map codes. The progress shown
   * here is hidden in onEvent and createRoute.
   */
  private void tryToLoadRoute() {
    Place A = stateHandler.getPlaceA();
    Place B = stateHandler.getPlaceB();
    if (A != null && B != null) {
      parentActivity.showProgress();
      vmCommon.loadRouteOnMap(A.getMapcode(), B.getMapcode());
    }
  }

  /**
   * The route enters ROUTE_PROCESS before the index is set to 0 and the first segment's floor is
   * loaded.
   */
  private void createRoute(List<RoutePoint> route) {
    try {
      parentActivity.hideProgress();
      stateHandler.setRouteStarted();
      currentRouteIndex = 0;
      loadMapAndBuildRoute(currentRouteIndex);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * The index is stored in vmCommon, and the observer reads the segment back with getIdx, so a map
   * arriving late still draws the latest selected segment. The loadMap call comes after the
   * observer is attached and passes true for route loading.
   */
  private void loadMapAndBuildRoute(int index) {
    vmCommon.setIdx(index);
    vmCommon.getMap4RouteLife().removeObservers(getViewLifecycleOwner());
    vmCommon.getMap4RouteLife().observe(getViewLifecycleOwner(), map -> {
      data = map;
      try {
        mapView.setMap(data);
        RoutePoint mr = route.get(vmCommon.getIdx());
        float[] pnt = new float[]{mr.getPathList().get(0).getX(), mr.getPathList().get(0).getY()};
        float[] xy = mapView.applyMatrix(pnt[0], pnt[1]);
        // Centres the segment's first path point. For example, if it maps to (700, 900) in a
        // 1000×1200 view, the move is (200, 300).
        float tx = xy[0] - mapView.getWidth() * 0.5f;
        float ty = xy[1] - mapView.getHeight() * 0.5f;
        mapView.setMove(tx, ty);
        mapView.setColorizedByMapCode(selectedMapCode);
        // An end point is also highlighted when its code has a prefix known to
        // ColorizedPrefixEnum.
        if(ColorizedPrefixEnum.contains(mr.getFrom())) mapView.setColorizedByMapCode(mr.getFrom());
        if(ColorizedPrefixEnum.contains(mr.getTo())) mapView.setColorizedByMapCode(mr.getTo());
        mapView.createRoute(mr);
        if(route.size() > 1) setRouteTitle(mr);
      }catch (Exception ex){
        FirebaseCrashlytics.getInstance().recordException(ex);
      }
    });
    int segmentFloor = route.get(index).getFloor();
    vmCommon.loadMap(segmentFloor, true);
  }

  private void setRouteTitle(RoutePoint mr) {
    String fromCode = mr.getFrom();
    String toCode = mr.getTo();
    String rptitle = getString(R.string.rt_title);
    // The part of a code before its first underscore selects the string resources "<prefix>_from"
    // and "<prefix>_to". For example, "abc_12" gives "abc". A code without an underscore, or one
    // starting with it, is used whole. getIdentifier returns 0 for a missing resource, which falls
    // back to the default strings.
    int index = toCode.indexOf("_");
    String toPrefix = index > 0 ?  toCode.substring(0, index): toCode;
    int toTitleId = getResources().getIdentifier(toPrefix + "_to", "string", getContext().getPackageName());
    index = fromCode.indexOf("_");
    String fromPrefix =  index > 0 ?  fromCode.substring(0, index): fromCode;
    int fromTitleId = getResources().getIdentifier(fromPrefix + "_from", "string", getContext().getPackageName());
    rptitle = String.format(rptitle, getString(fromTitleId == 0 ? R.string.def_from: fromTitleId),
                                     getString(toTitleId == 0 ? R.string.def_to: toTitleId));
    // When more segments follow, the title also names the next segment's floor.
    if(currentRouteIndex < route.size() - 1){
      String floor = floors.get(route.get(currentRouteIndex + 1).getFloor() - 1);
      rptitle += String.format(getString(R.string.further2), floor);
    }
    textViewRouteTitle.setText(rptitle);
  }

  private View.OnTouchListener mapOnTouchListener = new View.OnTouchListener() {

    @Override
    public boolean onTouch(View v, MotionEvent event) {
      // Touches whose raw Y is above the dp100 strip are not consumed, so they stay with whatever
      // is drawn there.
      float topY = getResources().getDimensionPixelSize(R.dimen.dp100);
      if (event.getRawY() < topY)
        return false;
      if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
        scaling = false;
      }
      scaleDetector.onTouchEvent(event);
      gestureDetector.onTouchEvent(event);
      return true;
    }
  };

  /**
   * Tells taps from swipes on the overlay panels by vertical travel, and all hit tests use the
   * ACTION_DOWN point.
   */
  private class FragScrollTapListener implements View.OnTouchListener {
    private float y = 0;
    private float x;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
      int action = event.getActionMasked();
      switch (action) {
        case MotionEvent.ACTION_DOWN:
          y = event.getRawY();
          x = event.getRawX();

          break;
        case MotionEvent.ACTION_UP: {
          float dist = event.getRawY() - y;

          // Travel under 5 px counts as a tap, and so does any upward movement, since dist is then
          // negative. A tap hits B, then A, and otherwise opens the current place's details.
          if (dist < 5) {
            Rect rctb = new Rect();
            Rect rcta = new Rect();
            textViewB.getGlobalVisibleRect(rctb);
            textViewA.getGlobalVisibleRect(rcta);
            if (rctb.contains((int) x, (int) y)) {
              onClickTo();
            } else if (rcta.contains((int) x, (int) y)) {
              onClickFrom();
            } else if (stateHandler.getCurrentPlace() != null) {
              Bundle b = new Bundle();
              b.putParcelable("place", stateHandler.getCurrentPlace());
              b.putBoolean("fromMap", true);
              navController.navigate(R.id.placeDetailsFragment, b);
            }
          } else {
            // A downward swipe of 5 px or more that starts in the A/B panel re-announces the
            // state. One that starts in the place panel clears the current place, which hides that
            // panel.
            Rect rct = new Rect();
            layoutABRoot.getGlobalVisibleRect(rct);
            if (rct.contains((int) x, (int) y)) {
              stateHandler.resumeState();
            } else {
              layoutPlaceRoot.getGlobalVisibleRect(rct);
              if (rct.contains((int) x, (int) y)) {
                stateHandler.setCurrentPlace(null);
              }
            }
          }
        }
      }
      return true;
    }
  }

  private class ScrollTapListener extends GestureDetector.SimpleOnGestureListener {
    @Override
    public boolean onDoubleTap(MotionEvent e) {
      scale(1.5f);
      return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
      // Map taps are ignored while a route is shown.
      if(stateHandler.getState() == MapStateHandler.State.ROUTE_PROCESS) return true;
      int bubblePlaceId = mapView.getBubbleByPoint(e.getX(), e.getY());
      // A positive id from a tapped bubble opens that place's offers. Otherwise a tapped place
      // with a non-empty title and a non-zero id becomes the current place once loaded, and a tap
      // on nothing hides the place panel.
      if (bubblePlaceId > 0) {
        VmOffers vmOffers = new ViewModelProvider(MapFragment.this).get(VmOffers.class);
        vmOffers.getOffersLife().removeObservers(MapFragment.this.getViewLifecycleOwner());
        vmOffers.getOffersLife().observe(MapFragment.this.getViewLifecycleOwner(), offers -> {
          // The offers of an earlier tap are delivered at once; only the tapped place's are opened.
          if (offers.size() > 0 && offers.get(0).getPlaceId() == bubblePlaceId) {
            Bundle b = new Bundle();
            b.putInt("offerId", offers.get(0).getId());
            navController.navigate(R.id.offerDetailsFragment, b);
          }
        });
        vmOffers.loadPlaceOffers(bubblePlaceId);
      } else {
        PlaceMap pl = mapView.getPlaceByPoint(e.getX(), e.getY());
        if (pl != null && pl.getTitle() != null && pl.getTitle().length() > 0) {
          int id = pl.getId();
          if (id == 0) return false;
          vmPlaces.getPlaceLife().observe(getViewLifecycleOwner(), p -> {
            if (p != null) {
              stateHandler.setCurrentPlace(p);
            }
          });
          vmPlaces.loadPlace(id);
        } else {
          TransitionManager.beginDelayedTransition((ViewGroup) layoutPlaceRoot);
          layoutPlaceRoot.setVisibility(View.GONE);
        }
      }
      return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float xd, float yd) {
      Log.d(this.getClass().getName(),"scaling= " + scaling);
      // Panning is skipped while a pinch is in progress; otherwise the scroll distances go
      // straight to setMove.
      if (scaling)
        return true;
      if ((e1 != null) && ((e2 != null))) {
        Log.d(this.getClass().getName(),"onScroll");
        mapView.setMove(xd, yd);
      }
      return true;
    }

  }

  private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
      // The detector's factor is relative to the previous event, which matches the relative factor
      // that scale() expects.
      float f = detector.getScaleFactor();
      scaling = true;
      scale(f);
      return true;
    }
  }
}
