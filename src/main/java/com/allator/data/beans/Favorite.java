/*
 * Pairs an id with a like flag, both read-only.
 */
package com.allator.data.beans;

public class Favorite {
    private int id;
    private boolean like;

    public int getId() {
        return id;
    }

    public boolean isLike() {
        return like;
    }
}
