/*
 * Holds the full data of one bonus: besides the fields of a Bonus row it has the place id, a text
 * and mesToAct. It is neither a table nor Serializable, so it can't go into a Bundle as it is, and
 * its fields have no setters.
 */
package com.allator.data.beans;

import java.util.Date;

public class BonusDetails {
    private int id;
    private int placeId;
    private int bonusTypeId;
    private int price;
    private String image;
    private String title;
    private String text;
    private String placeTitle;
    private Date periodTo;
    private String mesToAct;

    public int getId() {
        return id;
    }

    public int getPlaceId() {
        return placeId;
    }

    public int getBonusTypeId() {
        return bonusTypeId;
    }

    public int getPrice() {
        return price;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getPlaceTitle() {
        return placeTitle;
    }

    public Date getPeriodTo() {
        return periodTo;
    }

    public String getMesToAct() {
        return mesToAct;
    }
}
