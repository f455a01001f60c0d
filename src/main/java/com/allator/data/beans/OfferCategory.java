/*
 * A category of offers, stored in its own table and also serialized inside Offer's categories
 * column.
 */
package com.allator.data.beans;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import java.io.Serializable;

@DatabaseTable
public class OfferCategory implements Serializable {
    @DatabaseField(id = true)
    private int id;
    @DatabaseField
    private String title;

    /**
     * ORMLite needs the no-argument constructor to build rows.
     */
    public OfferCategory() {
    }

    /**
     * Makes a category with only a title and id 0.
     */
    public OfferCategory(String title) {
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
