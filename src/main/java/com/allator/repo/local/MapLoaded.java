package com.allator.repo.local;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/** Whether the plan of one floor of one mall is stored: id = mallId * 10 + floor, loaded 0 or 1. */
@DatabaseTable
public class MapLoaded {
    @DatabaseField(id = true)
    private int id;
    @DatabaseField
    private int loaded;

    public MapLoaded() {
    }

    public MapLoaded(int id, int loaded) {
        this.id = id;
        this.loaded = loaded;
    }

    public int getLoaded() {
        return loaded;
    }
}
