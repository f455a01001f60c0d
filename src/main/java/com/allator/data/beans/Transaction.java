/*
 * Read-only record of one points operation, with its id, title, amount and creation time exposed
 * through getters only.
 */
package com.allator.data.beans;

import java.util.Date;

public class Transaction {
    private int id;
    private String title;
    private int amount;
    private Date created;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getAmount() {
        return amount;
    }

    public Date getCreated() {
        return created;
    }
}
