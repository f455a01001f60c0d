/*
 * Shows one place on a floor map. setCurrentPlace stores the place and asks the shared view model
 * to load that place's floor. When the map LiveData emits, the observer installed in onCreateView
 * loads the map into MapView, fits it, and after 300 ms resets the scale and pins, colors and
 * centres the place. If no place is set by the time that delayed step runs, the map is shown
 * without a highlight.
 */
package com.allator.ui.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.allator.R;
import com.allator.data.beans.AMap;
import com.allator.data.beans.Place;
import com.allator.data.events.BaseEvent;
import com.allator.data.events.EventEnum;
import com.allator.ui.activities.BaseActivity;
import com.allator.ui.components.MapView;

import org.greenrobot.eventbus.EventBus;

public class MapSimpleFragment extends BaseFragment {
    private final static String TAG = MapSimpleFragment.class.getName();

    private Unbinder unbinder;

    @BindView(R.id.mapView) MapView mapView;
    @BindView(R.id.layoutMap) View layoutMap;

    /**
     * scale() replaces a minScale of 0.0 with the map's current matrix scale, capped at 0.2.
     */
    private float minScale = 0.5f, maxScale = 8.0f;
    private boolean scaling;
    /**
     * The last non-null map that was received; highlightAndShiftToPlace needs it before it does
     * anything.
     */
    private AMap data;
    private Place currentPlace;

    public MapSimpleFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_map_simple, container, false);
        unbinder = ButterKnife.bind(this, view);

        EventBus.getDefault().post(new BaseEvent(EventEnum.HIDE_NAVBAR));
        parentActivity = (BaseActivity) getActivity();

        // The observer is tied to the view's lifecycle, so emissions stop reaching it once the
        // view is destroyed.
        vmCommon.getMapLife().observe(getViewLifecycleOwner(), new Observer<AMap>() {
            @Override
            public void onChanged(AMap aMap) {
                // A null emission is ignored, and data keeps the previous map.
                if (aMap != null) {
                    data = aMap;
                    mapView.setMap(aMap);
                    mapView.setFit(true);
                    mapView.invalidate();
                    // The delayed step runs 300 ms later, and that is when
                    // highlightAndShiftToPlace reads the view's width and height.
                    mapView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Any Throwable from the map calls is logged rather than left to crash
                            // the app.
                            try {
                                mapView.setScale(1.0f);
                                highlightAndShiftToPlace();
                            } catch (Throwable t) {
                                Log.e(TAG, t.getMessage(), t);
                            }
                        }
                    }, 300);
                }
            }
        });

        return view;
    }

    /**
     * place must be non-null, because its floor is read at once. The loaded map arrives later
     * through the observer set up in onCreateView.
     */
    public void setCurrentPlace(Place place, int mallId) {
        currentPlace = place;
        vmCommon.loadMap(currentPlace.getFloor(), mallId);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        unbinder.unbind();
    }

    /**
     * scaleAdd is a multiplier and is applied only if the resulting scale stays within the bounds.
     * With a matrix scale of 2.0, scaleAdd 1.5 gives 3.0 and is applied; scaleAdd 5 gives 10,
     * which is above 8, so nothing changes.
     */
    private void scale(float scaleAdd) {
        if (minScale == 0.0f) {
            minScale = Math.min(mapView.getMatrixScale(), 0.2f);
        }
        float scale = scaleAdd * mapView.getMatrixScale();
        if (scale >= minScale && scale <= maxScale) {
            mapView.setScale(scaleAdd);
        }
    }

    private void highlightAndShiftToPlace() {
        if (data != null && currentPlace != null) {
            mapView.setPinXY(currentPlace.getId());
            mapView.setColorizedByMapCode(currentPlace.getMapcode());

            float [] point = mapView.getPointByPlace(currentPlace.getId());
            if (point != null) {
                // Shifts so that the place's point lands in the view's centre. A point at (900,
                // 700) in a 600×400 view gives tx=600 and ty=500.
                float tx = point[0] - mapView.getWidth() * 0.5f;
                float ty = point[1] - mapView.getHeight() * 0.5f;
                mapView.setMoveWithoutCheck(tx, ty);
                mapView.setScale(2.0f);
            }
        }

        // Redraws even when data or currentPlace is missing.
        mapView.invalidate();
    }

    /**
     * Returns [tx, ty, scale] from the "prefs" preferences, with -1.0 for any key that is absent.
     * parentActivity must already be set, which happens in onCreateView.
     */
    protected float[] loadMapMatrixDefault() {
        SharedPreferences shPrfs = parentActivity.getSharedPreferences("prefs", Context.MODE_PRIVATE);
        float [] ret = new float[3];
        ret[0] = shPrfs.getFloat("defMapTx", -1.0f);
        ret[1] = shPrfs.getFloat("defMapTy", -1.0f);
        ret[2] = shPrfs.getFloat("defMapScale", -1.0f);
        return ret;
    }
}
