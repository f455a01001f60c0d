package com.allator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListPopupWindow;

import androidx.lifecycle.ViewModelProvider;

import com.allator.logic.VmCommon;
import com.allator.logic.VmCommonMarm;
import com.allator.ui.components.MapView;

import org.junit.Test;

/** Issue 15: the indoor map against the server stand-in's floor plans (mall 1, three floors). */
public class MapTest extends PlaceScreens {

    @Test
    public void floorsZoomPlacePanelAndOfferBubble() throws Exception {
        startOn(1);
        openMap();
        MapView map = v(R.id.mapView);
        waitFor(() -> text(R.id.textViewFloor).equals("1 этаж") && map.getPointByPlace(101) != null);

        float scale = map.getMatrixScale();
        click(R.id.fabZoomIn);
        assertEquals(scale * 1.5f, map.getMatrixScale(), 0.01f);
        click(R.id.fabZoomOut);
        assertEquals(scale * 1.125f, map.getMatrixScale(), 0.01f);

        floor(1);
        waitFor(() -> text(R.id.textViewFloor).equals("2 этаж") && map.getPointByPlace(105) != null);

        // a place: its panel, then its details
        float[] pizza = map.getPointByPlace(105);
        touch(v(R.id.layoutMap), pizza[0], pizza[1]);
        waitFor(() -> v(R.id.layoutPlaceRoot).getVisibility() == View.VISIBLE);
        assertEquals("Пицца Тут", text(R.id.textViewPlace));
        assertEquals("Рестораны и кафе", text(R.id.textViewPlaceCat));
        View panel = v(R.id.layoutPlaceRoot);
        touch(panel, panel.getWidth() / 2f, panel.getHeight() / 2f);
        waitFor(() -> destination() == R.id.placeDetailsFragment && text(R.id.textViewTitle).equals("Пицца Тут"));
        back(R.id.mapFragment);
        // the floor plan comes once (SingleLiveEvent) and the closing details' small map may take it
        floor(1);

        // the pizzeria's offer bubble over its top right corner opens the offer
        waitFor(() -> ((MapView) v(R.id.mapView)).getPointByPlace(105) != null);
        MapView again = v(R.id.mapView);
        float[] corner = again.applyMatrix(50 + 180, 50);
        assertEquals(105, again.getBubbleByPoint(corner[0], corner[1]));
        touch(v(R.id.layoutMap), corner[0], corner[1]);
        waitFor(() -> destination() == R.id.offerDetailsFragment);

        // back on the map, Стиль's bubble opens Стиль's offer, not the pizzeria's from before
        back(R.id.mapFragment);
        floor(0);
        waitFor(() -> ((MapView) v(R.id.mapView)).getPointByPlace(101) != null);
        float[] style = ((MapView) v(R.id.mapView)).applyMatrix(50 + 180, 50);
        touch(v(R.id.layoutMap), style[0], style[1]);
        waitFor(() -> destination() == R.id.offerDetailsFragment);
        assertEquals(1001, current().getArguments().getInt("offerId"));
    }

    @Test
    public void mapFromPlaceAndOfferShowsThePlaceOnItsFloor() {
        startOn(1);
        mapsStored();
        tap(v(R.id.placesFragment), R.id.placesFragment);
        rows(9);
        tap(row(3), R.id.placeDetailsFragment);
        waitFor(() -> text(R.id.textViewTitle).equals("Пицца Тут"));
        tap(v(R.id.imageButtonMap), R.id.mapFragment);
        shownOnMap("2 этаж", "Пицца Тут", 105);

        Bundle offer = new Bundle();
        offer.putInt("offerId", 1001);
        activity.runOnUiThread(() -> nav().navigate(R.id.offerDetailsFragment, offer));
        waitFor(() -> destination() == R.id.offerDetailsFragment);
        waitFor(() -> { v(R.id.imageButtonMap).performClick(); return destination() == R.id.mapFragment; });
        shownOnMap("1 этаж", "Стиль", 101);
    }

    @Test
    public void searchOnMapShowsThePickedPlace() {
        startOn(1);
        openMap();
        waitFor(() -> text(R.id.textViewFloor).equals("1 этаж"));
        tap(v(R.id.imageButtonSearchMap), R.id.placesMapFragment);
        rows(9);
        search("ремонт");
        rows(1);
        refreshedOnce(() -> search("ремонт"), vm(VmCommon.class).getStLife());
        tap(row(0), R.id.mapFragment);
        shownOnMap("3 этаж", "Ремонт телефонов", 109);
    }

    @Test
    public void routeFromAToBIsDrawnFloorByFloor() {
        startOn(1);
        openMap();
        waitFor(() -> text(R.id.textViewFloor).equals("1 этаж"));
        // the place found on the map is the start: its panel's "from here"
        pick(R.id.imageButtonSearchMap, "стиль");
        waitFor(() -> v(R.id.layoutPlaceRoot).getVisibility() == View.VISIBLE);
        click(R.id.buttonFrom);
        waitFor(() -> text(R.id.textViewA).equals("Стиль"));
        pick(R.id.layoutB, "ремонт");
        // both ends set: the stand-in's route, one leg a floor, through the lifts
        waitFor(() -> v(R.id.routeNavRoot).getVisibility() == View.VISIBLE);
        assertEquals("1 этаж", text(R.id.tvFloorRoute));
        assertEquals("Маршрут от точки А до лифта, далее на 3 этаж", text(R.id.textViewRouteTitle));
        click(R.id.routeNextButton);
        waitFor(() -> text(R.id.textViewRouteTitle).equals("Маршрут от лифта до точки Б"));
        assertEquals("3 этаж", text(R.id.tvFloorRoute));
        // back in the app, the screen's floor plan (Стиль's) arrives again: the place's panel stays hidden
        controller.pause().resume();
        waitFor(() -> ((MapView) v(R.id.mapView)).getPointByPlace(101) != null);
        assertEquals(View.GONE, v(R.id.layoutPlaceRoot).getVisibility());
        click(R.id.imageViewBack);
        waitFor(() -> v(R.id.routeNavRoot).getVisibility() == View.GONE);
        assertEquals(R.id.mapFragment, destination());
    }

    /** Opens the map from the menu once startup has stored the floor plans (else it says they are not loaded). */
    private void openMap() {
        mapsStored();
        go(R.id.mapFragment);
    }

    private void mapsStored() {
        VmCommonMarm vmCommon = new ViewModelProvider(activity).get(VmCommonMarm.class);
        waitFor(vmCommon::checkMapLoaded);
    }

    /** Picks the floor at [index] in the floor list. */
    private void floor(int index) throws Exception {
        click(R.id.textViewFloor);
        java.lang.reflect.Field f = current().getClass().getDeclaredField("listPopupWindow");
        f.setAccessible(true);
        ((ListPopupWindow) f.get(current())).performItemClick(index);
    }

    /** A tap on a button; the debouncing click listeners take one tap a looper turn. */
    private void click(int id) {
        shadowOf(Looper.getMainLooper()).idle();
        v(id).performClick();
    }

    private void pick(int slot, String term) {
        tap(v(slot), R.id.placesMapFragment);
        rows(9);
        search(term);
        rows(1);
        tap(row(0), R.id.mapFragment);
    }

    private void shownOnMap(String floor, String title, int placeId) {
        waitFor(() -> v(R.id.mapView) != null && text(R.id.textViewFloor).equals(floor)
                && ((MapView) v(R.id.mapView)).getPointByPlace(placeId) != null
                && v(R.id.layoutPlaceRoot).getVisibility() == View.VISIBLE);
        assertEquals(title, text(R.id.textViewPlace));
    }

    /** A tap at (x, y) of the view, as the finger gives it (raw = view coordinates plus its place). */
    private void touch(View view, float x, float y) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(t, t + 50, action, at[0] + x, at[1] + y, 0);
            e.offsetLocation(-at[0], -at[1]);
            assertTrue(view.dispatchTouchEvent(e));
            e.recycle();
        }
    }
}
