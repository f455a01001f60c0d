/*
 * A bonus category that travels as a Parcelable through ParcelableBean; the title-only constructor
 * leaves id at 0.
 */
package com.allator.data.beans;

public class BonusCat extends ParcelableBean {
    private int id;
    private String title;

    public BonusCat() {
    }

    public BonusCat(String title) {
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
