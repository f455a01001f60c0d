package com.allator.data.beans;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.HashMap;

/**
 * Versions of the server's data by TAG name. The server sends its current versions; the stored
 * row (id 1) holds the versions the app has loaded.
 */
@DatabaseTable
public class Status {
    /**
     * The parts of the data that have versions. The floor plans come first, in floor order, so a
     * floor TAG's ordinal is its 0-based floor index.
     */
    public enum TAG {
        FLOOR_1, FLOOR_2, FLOOR_3, FLOOR_4, FLOOR_5, FLOOR_6, FLOOR_7, FLOOR_8, FLOOR_9,
        PLACE_TYPE, PLACE_CAT, PLACE, OFFER_TYPE, OFFER_CAT, OFFER, NEWS, BONUS;

        public boolean isFloor() {
            return name().startsWith("FLOOR_");
        }
    }

    @DatabaseField(id = true)
    private int id;
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private HashMap<String, Long> versions = new HashMap<>();
    @DatabaseField
    private boolean placesUpdatedDone;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public HashMap<String, Long> getVersions() {
        return versions;
    }

    public boolean isPlacesUpdatedDone() {
        return placesUpdatedDone;
    }

    public void setPlacesUpdatedDone(boolean placesUpdatedDone) {
        this.placesUpdatedDone = placesUpdatedDone;
    }
}
