/*
 * A place type row keyed by id, with a title, read-only.
 */
package com.allator.data.beans;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class PlaceType {
    @DatabaseField(id = true)
    private int id;
    @DatabaseField
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
