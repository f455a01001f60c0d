/*
 * One show time kept both as the text dateTime and as millis; only millis has a setter.
 * Serializable so it serializes inside OfferDetails' schedule list.
 */
package com.allator.data.beans;

import java.io.Serializable;

public class CinemaScheduleItem implements Serializable {
    private int id;
    private String dateTime;
    private long millis;

    public int getId() {
        return id;
    }

    public String getDateTime() {
        return dateTime;
    }

    public long getMillis() {
        return millis;
    }

    public void setMillis(long millis) {
        this.millis = millis;
    }
}
