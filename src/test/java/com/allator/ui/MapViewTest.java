package com.allator.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.allator.data.beans.AMap;
import com.allator.ui.components.MapView;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** MapView's fit, hit tests and pan limit, on a 1000x500 plan in a 500x250 view. */
@RunWith(RobolectricTestRunner.class)
public class MapViewTest {

    @Test
    public void fitHitTestsAndPanLimit() {
        MapView view = new MapView(RuntimeEnvironment.getApplication(), null);
        view.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(250, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 500, 250);
        view.setMap(new Gson().fromJson("{floor:21,width:1000,height:500,places:["
                + "{id:7,title:'Shop',x:100,y:100,width:50,height:50}]}", AMap.class));
        view.setFit(true);

        assertEquals(1f, view.getMatrixScale(), 1e-4);
        assertEquals(50f, view.applyMatrix(100, 100)[0], 1e-3f);
        assertArrayEquals(new float[]{62.5f, 62.5f}, view.getPointByPlace(7), 1e-3f);
        assertNull(view.getPointByPlace(8));
        assertEquals(7, view.getPlaceByPoint(60, 70).getId());
        assertNull(view.getPlaceByPoint(10, 10));

        // Zoomed in 2x about the centre, the place moves away from it and stays hit.
        view.setScale(2);
        float[] p = view.getPointByPlace(7);
        assertEquals(7, view.getPlaceByPoint(p[0], p[1]).getId());

        // A pan far to the right stops with the plan's right edge at the view centre.
        view.setMove(100000, 0);
        assertEquals(250f, view.applyMatrix(1000, 0)[0], 1e-3f);
    }
}
