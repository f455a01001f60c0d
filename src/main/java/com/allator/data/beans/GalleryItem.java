/*
 * Wraps one picture URL of the gallery in NewsDetails, read-only.
 */
package com.allator.data.beans;

public class GalleryItem {
    private String url;

    public String getUrl() {
        return url;
    }
}
