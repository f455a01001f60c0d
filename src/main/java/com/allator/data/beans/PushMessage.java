package com.allator.data.beans;

import android.os.Bundle;

/** The data of a push message: an action name, or the id of an offer or bonus to open. */
public class PushMessage {
    private final String action;
    private final String offer;
    private final String bonus;
    private final String myCompliment;

    public PushMessage(Bundle data) {
        action = data.getString("action");
        offer = data.getString("offer");
        bonus = data.getString("bonus");
        myCompliment = data.getString("myCompliment");
    }

    /** A message is usable when it names at least one thing to open. */
    public boolean validate() {
        return action != null || offer != null || bonus != null || myCompliment != null;
    }

    public String getAction() {
        return action;
    }

    public String getOffer() {
        return offer;
    }

    public String getBonus() {
        return bonus;
    }

    public String getMyCompliment() {
        return myCompliment;
    }
}
