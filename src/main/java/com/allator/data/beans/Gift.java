/*
 * A gift with its title and the id of its transaction, read-only and Parcelable through
 * ParcelableBean.
 */
package com.allator.data.beans;

public class Gift extends ParcelableBean {
    private int id;
    private String title;
    private int transactionId;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getTransactionId() {
        return transactionId;
    }
}
