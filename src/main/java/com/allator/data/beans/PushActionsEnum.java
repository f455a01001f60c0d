package com.allator.data.beans;

/** The screens a push message's action opens. */
public enum PushActionsEnum {
    ShowBonus, ShowProfile, ShowMyBonus, OfferList;

    public static PushActionsEnum findByName(String name) {
        for (PushActionsEnum e : values()) {
            if (e.name().equals(name)) return e;
        }
        return null;
    }
}
