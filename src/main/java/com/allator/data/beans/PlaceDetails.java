/*
 * Holds the full data of one place: preview, phones as one string, site, description, promo title
 * and its categories as PlaceCategory objects. It is a plain read-only holder that is neither a
 * table nor Serializable.
 */
package com.allator.data.beans;

import java.util.List;

public class PlaceDetails {
    private int id;
    private String title;
    private String preview;
    private String phones;
    private String site;
    private List<PlaceCategory> categories;
    private String description;
    private String promoTitle;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPreview() {
        return preview;
    }

    public String getPhones() {
        return phones;
    }

    public String getSite() {
        return site;
    }

    public List<PlaceCategory> getCategories() {
        return categories;
    }

    public String getDescription() {
        return description;
    }

    public String getPromoTitle() {
        return promoTitle;
    }
}
