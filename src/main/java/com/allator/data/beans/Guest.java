package com.allator.data.beans;

/** The server's answer to a new guest. */
public class Guest {
    private int guestId;
    private int registered;

    public int getGuestId() {
        return guestId;
    }

    public int getRegistered() {
        return registered;
    }
}
