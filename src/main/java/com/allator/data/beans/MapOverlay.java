/*
 * Stores one marked area of a floor plan in its ORMLite table: its code and its rectangle as x, y,
 * width and height. The map foreign field links it to an AMap and is what fills that map's eager
 * overlay collection.
 */
package com.allator.data.beans;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/** A marked area on a floor plan (lift, stairs, ...), found by its code. */
@DatabaseTable
public class MapOverlay {
    /**
     * Primary key taken as given, not generated.
     */
    @DatabaseField(id = true)
    private int id;
    /**
     * Foreign key to AMap: without setMap before saving, the overlay isn't found in any map's
     * collection.
     */
    @DatabaseField(foreign = true)
    private AMap map;
    @DatabaseField
    private String mapcode;
    @DatabaseField
    private float x;
    @DatabaseField
    private float y;
    @DatabaseField
    private float width;
    @DatabaseField
    private float height;

    public int getId() {
        return id;
    }

    public AMap getMap() {
        return map;
    }

    public void setMap(AMap map) {
        this.map = map;
    }

    public String getMapcode() {
        return mapcode;
    }

    public void setMapcode(String mapcode) {
        this.mapcode = mapcode;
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
