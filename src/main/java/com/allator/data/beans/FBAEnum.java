package com.allator.data.beans;

/** The analytics events the screens log. */
public enum FBAEnum {
    ACTIVATE, CHANGE_BALL, CLICK_BONUS, CLICK_CINEMA, CLICK_OFFER, MAP_SEARCH, PROFILE, RECEIPT, REG,
    ROUTE, SCAN, SEARCH, TICKET
}
