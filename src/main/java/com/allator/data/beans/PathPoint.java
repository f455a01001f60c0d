/*
 * One x, y point of a route leg; Serializable so a RoutePoint's path list serializes with it.
 */
package com.allator.data.beans;

import java.io.Serializable;

public class PathPoint implements Serializable {
    private float x;
    private float y;

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
