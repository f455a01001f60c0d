/*
 * Holds the full data of one offer or film: texts, period strings, trailer and purchase links, the
 * show schedule and the week plan that Utils.getDay indexes. Being Serializable, it and its lists
 * of CinemaScheduleItem and strings can go whole into a Bundle or an Intent extra.
 */
package com.allator.data.beans;

import java.io.Serializable;
import java.util.ArrayList;

/** weekPlan holds the show times of each weekday, Monday first, comma-separated. */
public class OfferDetails implements Serializable {
    private int id;
    private int placeId;
    private String placeTitle;
    private String image;
    private String title;
    private String text;
    private String periodFromStr;
    private String periodToStr;
    private String trailerUrl;
    private String trailer;
    private String buylink;
    private String buyurl;
    /**
     * Each item keeps its show time both as text and as millis.
     */
    private ArrayList<CinemaScheduleItem> schedule;
    /**
     * Utils.getDay reads this with index (day + 6) % 7, so a list shorter than seven entries or a
     * null entry gives an empty string for those days.
     */
    private ArrayList<String> weekPlan;

    public int getId() {
        return id;
    }

    public int getPlaceId() {
        return placeId;
    }

    public String getPlaceTitle() {
        return placeTitle;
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

    public String getPeriodFromStr() {
        return periodFromStr;
    }

    public String getPeriodToStr() {
        return periodToStr;
    }

    public String getTrailerUrl() {
        return trailerUrl;
    }

    public String getTrailer() {
        return trailer;
    }

    public String getBuylink() {
        return buylink;
    }

    public String getBuyurl() {
        return buyurl;
    }

    public ArrayList<CinemaScheduleItem> getSchedule() {
        return schedule;
    }

    public ArrayList<String> getWeekPlan() {
        return weekPlan;
    }
}
