/*
 * Holds one row of the ORMLite Bonus table keyed by id, and goes between screens as a Parcelable
 * through ParcelableBean, which writes the whole object as serialized data. prize is the only
 * field with a setter.
 */
package com.allator.data.beans;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import java.util.Date;

/** A bonus or, with prize set, a prize; both share one table. */
@DatabaseTable
public class Bonus extends ParcelableBean {
    /**
     * The primary key is given, not generated, so the same id always addresses the same row.
     */
    @DatabaseField(id = true)
    private int id;
    @DatabaseField
    private int bonusTypeId;
    @DatabaseField
    private int catId;
    @DatabaseField
    private boolean prize;
    @DatabaseField
    private int price;
    @DatabaseField
    private String image;
    @DatabaseField
    private String title;
    @DatabaseField
    private String placeTitle;
    @DatabaseField
    private Date periodTo;

    public int getId() {
        return id;
    }

    public int getBonusTypeId() {
        return bonusTypeId;
    }

    public int getCatId() {
        return catId;
    }

    public boolean isPrize() {
        return prize;
    }

    public void setPrize(boolean prize) {
        this.prize = prize;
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

    public String getPlaceTitle() {
        return placeTitle;
    }

    public Date getPeriodTo() {
        return periodTo;
    }
}
