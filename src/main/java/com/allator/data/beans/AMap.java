/*
 * Maps a floor plan onto its ORMLite table, loading the plan's marked areas and places with it as
 * foreign collections, so one query for a floor brings everything drawn on it.
 */
package com.allator.data.beans;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;
import java.util.Collection;

/** One floor plan of a mall; stored under floor = mallId * 10 + floor. */
@DatabaseTable
public class AMap {
    /**
     * Primary key taken as given, not generated: setFloor must receive the combined value before
     * saving, or the same floor of two malls would share a row.
     */
    @DatabaseField(id = true)
    private int floor;
    @DatabaseField
    private int width;
    @DatabaseField
    private int height;
    /**
     * Fetched together with the map, matched through the map foreign field of MapOverlay.
     */
    @ForeignCollectionField(eager = true)
    private Collection<MapOverlay> overlay;
    /**
     * Fetched together with the map, matched through the map foreign field of PlaceMap.
     */
    @ForeignCollectionField(eager = true)
    private Collection<PlaceMap> places;

    public int getFloor() {
        return floor;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public Collection<MapOverlay> getOverlay() {
        return overlay;
    }

    public Collection<PlaceMap> getPlaces() {
        return places;
    }
}
