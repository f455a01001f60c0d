/*
 * Read-only holder of the user's three subscription flags; VmCommon.loadUserSubscriptions copies
 * each one into the SUBSCR event bundle.
 */
package com.allator.data.beans;

public class Subscriptions {
    private boolean email;
    private boolean sms;
    private boolean push;

    public boolean isEmail() {
        return email;
    }

    public boolean isSms() {
        return sms;
    }

    public boolean isPush() {
        return push;
    }
}
