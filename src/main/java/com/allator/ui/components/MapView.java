package com.allator.ui.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.allator.data.beans.AMap;
import com.allator.data.beans.MapOverlay;
import com.allator.data.beans.PathPoint;
import com.allator.data.beans.Place;
import com.allator.data.beans.PlaceMap;
import com.allator.data.beans.RoutePoint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Draws one floor: the plan area, the overlays (highlighted by map code), the place logos, the
 * highlighted places, offer bubbles, a pin and one route segment. A matrix maps plan coordinates to the view;
 * zoom and pan change it. The view takes no touches: the fragments pass gestures to it.
 */
public class MapView extends View {
    private final Matrix matrix = new Matrix();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Map<Integer, Bitmap> logos = new HashMap<>();
    private final Set<String> colorized = new HashSet<>();
    private final Set<Integer> searchResults = new HashSet<>();
    private AMap map;
    private RoutePoint route;
    private int pinPlaceId;
    private boolean fitPending, matrixSet;
    /** The absolute scale of the last fit; zoom levels are relative to it. */
    private float fitScale = 1;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMap(AMap map) {
        this.map = map;
        logos.clear();
        if (map.getPlaces() != null) {
            for (PlaceMap p : map.getPlaces()) {
                byte[] b = p.getImageBytes();
                Bitmap bmp = b == null ? null : BitmapFactory.decodeByteArray(b, 0, b.length);
                if (bmp != null) logos.put(p.getId(), bmp);
            }
        }
        // The first map is fitted; later maps keep the current zoom and position.
        if (!matrixSet) setFit(true);
        invalidate();
    }

    /** Fits the whole plan into the view, now or as soon as the view has a size. */
    public void setFit(boolean fit) {
        fitPending = fit;
        if (!fit || map == null || getWidth() == 0 || getHeight() == 0) return;
        fitPending = false;
        matrixSet = true;
        float mw = Math.max(1, map.getWidth()), mh = Math.max(1, map.getHeight());
        float s = Math.min(getWidth() / mw, getHeight() / mh);
        fitScale = s;
        matrix.setScale(s, s);
        matrix.postTranslate((getWidth() - mw * s) / 2, (getHeight() - mh * s) / 2);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (fitPending) setFit(true);
    }

    /** The zoom relative to the fitted plan: 1 shows the whole plan. */
    public float getMatrixScale() {
        float[] v = new float[9];
        matrix.getValues(v);
        return v[Matrix.MSCALE_X] / fitScale;
    }

    /** Sets the zoom relative to the fitted plan, about the view centre. */
    public void setMatrixScale(float scale) {
        setScale(scale / getMatrixScale());
    }

    /** Multiplies the zoom by factor, about the view centre. */
    public void setScale(float factor) {
        matrix.postScale(factor, factor, getWidth() / 2f, getHeight() / 2f);
        invalidate();
    }

    /**
     * Moves the plan by (-dx, -dy), as scroll distances do. The move is cut short so the view
     * centre stays over the plan.
     */
    public void setMove(float dx, float dy) {
        if (map == null) return;
        RectF r = new RectF(0, 0, map.getWidth(), map.getHeight());
        matrix.mapRect(r);
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // After the move the plan spans [r.left - dx, r.right - dx], which must hold cx.
        dx = Math.max(r.left - cx, Math.min(r.right - cx, dx));
        dy = Math.max(r.top - cy, Math.min(r.bottom - cy, dy));
        setMoveWithoutCheck(dx, dy);
    }

    public void setMoveWithoutCheck(float dx, float dy) {
        matrix.postTranslate(-dx, -dy);
        invalidate();
    }

    /** Plan coordinates to view coordinates. */
    public float[] applyMatrix(float x, float y) {
        float[] p = {x, y};
        matrix.mapPoints(p);
        return p;
    }

    /** The place's centre in view coordinates, or null when the place is not on this floor. */
    public float[] getPointByPlace(int placeId) {
        PlaceMap p = findPlace(placeId);
        return p == null ? null : applyMatrix(p.getX() + p.getWidth() / 2, p.getY() + p.getHeight() / 2);
    }

    /** The place under a point in view coordinates, or null. */
    public PlaceMap getPlaceByPoint(float x, float y) {
        if (map == null || map.getPlaces() == null) return null;
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) return null;
        float[] p = {x, y};
        inverse.mapPoints(p);
        PlaceMap found = null;
        // The last place drawn lies on top.
        for (PlaceMap pm : map.getPlaces()) {
            if (p[0] >= pm.getX() && p[0] <= pm.getX() + pm.getWidth()
                    && p[1] >= pm.getY() && p[1] <= pm.getY() + pm.getHeight()) found = pm;
        }
        return found;
    }

    /** The id of the place whose offer bubble is under a point in view coordinates, or 0. */
    public int getBubbleByPoint(float x, float y) {
        if (map == null || map.getPlaces() == null) return 0;
        for (PlaceMap p : map.getPlaces()) {
            if (p.getOffers() <= 0) continue;
            float[] c = applyMatrix(p.getX() + p.getWidth(), p.getY());
            if (Math.hypot(c[0] - x, c[1] - y) <= bubbleRadius()) return p.getId();
        }
        return 0;
    }

    /** Bubbles keep their size on screen whatever the zoom. */
    private float bubbleRadius() {
        return 14 * getResources().getDisplayMetrics().density;
    }

    public void setPinXY(int placeId) {
        pinPlaceId = placeId;
        invalidate();
    }

    /**
     * Highlights the overlays with this code. Codes match on the part after "mallId|", so "lift_3"
     * finds "2|lift_3". A null code is ignored.
     */
    public void setColorizedByMapCode(String code) {
        if (code == null) return;
        colorized.add(bareCode(code));
        invalidate();
    }

    public void clearColorized() {
        colorized.clear();
        invalidate();
    }

    public void setSearchResults(List<Place> places) {
        searchResults.clear();
        for (Place p : places) {
            if (p != null) searchResults.add(p.getId());
        }
        invalidate();
    }

    /** Shows one route segment: a line through its path points in plan coordinates. */
    public void createRoute(RoutePoint segment) {
        route = segment;
        invalidate();
    }

    public void clearRoute() {
        route = null;
        invalidate();
    }

    private static String bareCode(String code) {
        return code.substring(code.indexOf('|') + 1);
    }

    private PlaceMap findPlace(int placeId) {
        if (map == null || map.getPlaces() == null) return null;
        for (PlaceMap p : map.getPlaces()) {
            if (p.getId() == placeId) return p;
        }
        return null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (map == null) return;
        canvas.save();
        canvas.concat(matrix);
        float line = 3 / (getMatrixScale() * fitScale);
        paint.setStrokeWidth(line);

        fill(canvas, new RectF(0, 0, map.getWidth(), map.getHeight()), Color.rgb(240, 240, 236), Color.GRAY);
        if (map.getOverlay() != null) {
            for (MapOverlay o : map.getOverlay()) {
                boolean on = o.getMapcode() != null && colorized.contains(bareCode(o.getMapcode()));
                fill(canvas, rect(o.getX(), o.getY(), o.getWidth(), o.getHeight()),
                        on ? Color.rgb(255, 193, 7) : Color.rgb(214, 222, 230), Color.DKGRAY);
            }
        }
        if (map.getPlaces() != null) {
            for (PlaceMap p : map.getPlaces()) {
                RectF r = rect(p.getX(), p.getY(), p.getWidth(), p.getHeight());
                Bitmap logo = logos.get(p.getId());
                if (logo != null) canvas.drawBitmap(logo, null, r, paint);
                if (p.getOffers() > 0) {
                    // An offer bubble over the place's top right corner.
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(Color.rgb(251, 140, 0));
                    canvas.drawCircle(p.getX() + p.getWidth(), p.getY(), bubbleRadius() / getMatrixScale(), paint);
                }
                if (searchResults.contains(p.getId())) {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setColor(Color.rgb(229, 57, 53));
                    canvas.drawRect(r, paint);
                }
            }
        }
        if (route != null && route.getPathList() != null && !route.getPathList().isEmpty()) {
            List<PathPoint> pts = new ArrayList<>(route.getPathList());
            Path path = new Path();
            path.moveTo(pts.get(0).getX(), pts.get(0).getY());
            for (PathPoint pt : pts) path.lineTo(pt.getX(), pt.getY());
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.rgb(30, 136, 229));
            paint.setStrokeWidth(line * 2);
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(pts.get(0).getX(), pts.get(0).getY(), line * 4, paint);
            paint.setColor(Color.rgb(67, 160, 71));
            PathPoint end = pts.get(pts.size() - 1);
            canvas.drawCircle(end.getX(), end.getY(), line * 4, paint);
        }
        PlaceMap pin = findPlace(pinPlaceId);
        if (pin != null) {
            float x = pin.getX() + pin.getWidth() / 2, y = pin.getY() + pin.getHeight() / 2;
            float r = line * 6;
            Path p = new Path();
            p.moveTo(x, y);
            p.lineTo(x - r, y - 2 * r);
            p.lineTo(x + r, y - 2 * r);
            p.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(229, 57, 53));
            canvas.drawPath(p, paint);
            canvas.drawCircle(x, y - 2 * r, r, paint);
        }
        canvas.restore();
    }

    private static RectF rect(float x, float y, float w, float h) {
        return new RectF(x, y, x + w, y + h);
    }

    private void fill(Canvas canvas, RectF r, int fillColor, int strokeColor) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(fillColor);
        canvas.drawRect(r, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(strokeColor);
        canvas.drawRect(r, paint);
    }
}
