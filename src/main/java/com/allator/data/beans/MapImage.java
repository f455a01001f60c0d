package com.allator.data.beans;

/** Position and logo of a place on a floor plan, as the server sends it. */
public class MapImage {
    private String url;
    private float x;
    private float y;
    private float width;
    private float height;

    public String getUrl() {
        return url;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
