package com.allator.data.beans;

/** Kinds of map codes (the text before "_", as in "lift_3") that a route highlights. */
public enum ColorizedPrefixEnum {
    lift, escalator, stairs;

    public static boolean contains(String code) {
        if (code == null) return false;
        int index = code.indexOf("_");
        String prefix = index > 0 ? code.substring(0, index) : code;
        for (ColorizedPrefixEnum e : values()) {
            if (e.name().equals(prefix)) return true;
        }
        return false;
    }
}
