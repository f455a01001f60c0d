/*
 * Stores an offer or film row in its ORMLite table keyed by id, with its place, group, image,
 * title and the day's cinema plan text. The category list is saved as a single serialized column,
 * and the object moves between screens as a Parcelable through ParcelableBean.
 */
package com.allator.data.beans;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import java.util.ArrayList;

/** An offer (offerTypeId 1) or a film (offerTypeId 2). */
@DatabaseTable
public class Offer extends ParcelableBean {
    @DatabaseField(id = true)
    private int id;
    @DatabaseField
    private int placeId;
    @DatabaseField
    private String placeTitle;
    /**
     * Saved whole as one serialized column, so OfferCategory must stay Serializable and the
     * categories can't be filtered with a column query.
     */
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private ArrayList<OfferCategory> categories;
    @DatabaseField
    private int groupId;
    @DatabaseField
    private String image;
    @DatabaseField
    private String title;
    @DatabaseField
    private int offerTypeId;
    @DatabaseField
    private String cinemaPlanThisDay;

    public int getId() {
        return id;
    }

    public int getPlaceId() {
        return placeId;
    }

    public String getPlaceTitle() {
        return placeTitle;
    }

    /**
     * The only setter, so the place title can be replaced after the row is loaded.
     */
    public void setPlaceTitle(String placeTitle) {
        this.placeTitle = placeTitle;
    }

    public ArrayList<OfferCategory> getCategories() {
        return categories;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public int getOfferTypeId() {
        return offerTypeId;
    }

    public String getCinemaPlanThisDay() {
        return cinemaPlanThisDay;
    }
}
