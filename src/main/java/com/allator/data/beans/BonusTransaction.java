/*
 * Holds one bonus transaction read-only: the bonus it refers to by bonusId, the activated code and
 * time, the transaction number, and the title, image and place title to show. Through
 * ParcelableBean it goes into a Bundle serialized whole.
 */
package com.allator.data.beans;

import java.util.Date;

public class BonusTransaction extends ParcelableBean {
    private int id;
    private int bonusId;
    private int activated;
    private String trNum;
    private Date activatedTime;
    private String image;
    private String title;
    private String placeTitle;

    public int getId() {
        return id;
    }

    public int getBonusId() {
        return bonusId;
    }

    public int getActivated() {
        return activated;
    }

    public String getTrNum() {
        return trNum;
    }

    public Date getActivatedTime() {
        return activatedTime;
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
}
