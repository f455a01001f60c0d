/*
 * Stores one place of a mall in its ORMLite table keyed by id: title, logo, floor, main category,
 * map code, mall id and tags, plus a favorite value kept as an int. favorite is the only field
 * with a setter, and as a ParcelableBean the place goes into a Bundle serialized whole.
 */
package com.allator.data.beans;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import java.util.ArrayList;

/** A shop, restaurant or service of a mall; cats lists all its category ids. */
@DatabaseTable
public class Place extends ParcelableBean {
    @DatabaseField(id = true)
    private int id;
    @DatabaseField
    private String title;
    @DatabaseField
    private String logo;
    @DatabaseField
    private int floor;
    @DatabaseField
    private int favorite;
    @DatabaseField
    private int catId;
    /**
     * All category ids are saved as one serialized column, so filtering by category means loading
     * this list instead of querying a column.
     */
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private ArrayList<Integer> cats;
    @DatabaseField
    private String mapcode;
    @DatabaseField
    private int mallId;
    @DatabaseField
    private String tags;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getLogo() {
        return logo;
    }

    public int getFloor() {
        return floor;
    }

    public int getFavorite() {
        return favorite;
    }

    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }

    public int getCatId() {
        return catId;
    }

    public ArrayList<Integer> getCats() {
        return cats;
    }

    public String getMapcode() {
        return mapcode;
    }

    public int getMallId() {
        return mallId;
    }

    public String getTags() {
        return tags;
    }
}
