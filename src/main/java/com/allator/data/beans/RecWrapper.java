package com.allator.data.beans;

/** The receipt check result: needConfirm 0 = accepted, 2 = nothing recognised. */
public class RecWrapper extends ParcelableBean {
    private int needConfirm;

    public int getNeedConfirm() {
        return needConfirm;
    }
}
