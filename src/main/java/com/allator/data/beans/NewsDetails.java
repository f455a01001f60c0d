/*
 * Holds the full text of one news item: title, start date, content and a list of gallery pictures.
 * It is neither a table nor Serializable.
 */
package com.allator.data.beans;

import java.util.Date;
import java.util.List;

public class NewsDetails {
    private int id;
    private String title;
    private Date periodFrom;
    private String content;
    private List<GalleryItem> gallery;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public Date getPeriodFrom() {
        return periodFrom;
    }

    public String getContent() {
        return content;
    }

    /**
     * The list is returned as held, without copying.
     */
    public List<GalleryItem> getGallery() {
        return gallery;
    }
}
