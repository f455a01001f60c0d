/*
 * A place category, stored in its own table and also listed inside PlaceDetails; Parcelable
 * through ParcelableBean.
 */
package com.allator.data.beans;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class PlaceCategory extends ParcelableBean {
    @DatabaseField(id = true)
    private int id;
    @DatabaseField
    private String title;

    /**
     * ORMLite needs the no-argument constructor to build rows.
     */
    public PlaceCategory() {
    }

    /**
     * Makes a category with only a title and id 0.
     */
    public PlaceCategory(String title) {
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
