/*
 * Holds a result code, an activated code and a transaction number, read-only; as a ParcelableBean
 * it can be put into a Bundle.
 */
package com.allator.data.beans;

public class BonusResult extends ParcelableBean {
    private int result;
    private int activated;
    private String transactionNum;

    public int getResult() {
        return result;
    }

    public int getActivated() {
        return activated;
    }

    public String getTransactionNum() {
        return transactionNum;
    }
}
