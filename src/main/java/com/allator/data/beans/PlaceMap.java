/*
 * Stores one place on a floor plan in its ORMLite table: title, rectangle, logo URL, the logo's
 * bytes and the count of offers, linked to its AMap through a foreign field that fills the map's
 * eager places collection. The image field has no DatabaseField, so it isn't saved and is null on
 * a row read back. logoUrl, the rectangle and imageBytes are the columns that keep a place's
 * position and logo, and each of them has a setter.
 */
package com.allator.data.beans;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/** A place on a floor plan; id is the place id. */
@DatabaseTable
public class PlaceMap {
    /**
     * Primary key given, not generated, so one place has at most one row across all floors and
     * malls.
     */
    @DatabaseField(id = true)
    private int id;
    @DatabaseField
    private String title;
    /**
     * Foreign key to AMap: without setMap before saving, the place isn't found in any map's
     * collection.
     */
    @DatabaseField(foreign = true)
    private AMap map;
    /**
     * Not a column; it holds the server's position and logo only while the object lives.
     */
    private MapImage image;
    @DatabaseField
    private String logoUrl;
    @DatabaseField
    private float x;
    @DatabaseField
    private float y;
    @DatabaseField
    private float width;
    @DatabaseField
    private float height;
    /**
     * Saved as a byte-array column; the getter and setter pass the array itself without copying,
     * so changing it changes the bean.
     */
    @DatabaseField(dataType = DataType.BYTE_ARRAY)
    private byte[] imageBytes;
    /** How many offers the place has now; the map shows a bubble over a place with offers. */
    @DatabaseField
    private int offers;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public AMap getMap() {
        return map;
    }

    public void setMap(AMap map) {
        this.map = map;
    }

    public MapImage getImage() {
        return image;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public int getOffers() {
        return offers;
    }

    public byte[] getImageBytes() {
        return imageBytes;
    }

    public void setImageBytes(byte[] imageBytes) {
        this.imageBytes = imageBytes;
    }
}
