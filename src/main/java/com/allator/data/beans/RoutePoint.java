package com.allator.data.beans;

import java.util.ArrayList;

/** One floor's leg of a route, from one map code to another. */
public class RoutePoint extends ParcelableBean {
    private int floor;
    private String from;
    private String to;
    private ArrayList<PathPoint> pathList;

    public int getFloor() {
        return floor;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public ArrayList<PathPoint> getPathList() {
        return pathList;
    }
}
