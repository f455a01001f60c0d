/*
 * Stores one news item in its ORMLite table keyed by id, with its place id and title, image, title
 * and creation date. placeTitle is the only field with a setter.
 */
package com.allator.data.beans;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import java.util.Date;

/** A news item: groupId tells events from promo. */
@DatabaseTable
public class News {
    @DatabaseField(id = true)
    private int id;
    @DatabaseField
    private int groupId;
    @DatabaseField
    private int placeId;
    @DatabaseField
    private String placeTitle;
    @DatabaseField
    private String image;
    @DatabaseField
    private String title;
    /**
     * Stored with ORMLite's default date handling.
     */
    @DatabaseField
    private Date created;

    public int getId() {
        return id;
    }

    public int getGroupId() {
        return groupId;
    }

    public int getPlaceId() {
        return placeId;
    }

    public String getPlaceTitle() {
        return placeTitle;
    }

    /**
     * Lets a caller replace the place title of a loaded item, e.g. with the title of the place
     * found by placeId.
     */
    public void setPlaceTitle(String placeTitle) {
        this.placeTitle = placeTitle;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public Date getCreated() {
        return created;
    }
}
