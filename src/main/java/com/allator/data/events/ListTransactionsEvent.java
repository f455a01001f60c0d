/*
 * EventBus message carrying the transaction list that VmTransactions.loadTransactions posts after
 * a successful request.
 */
package com.allator.data.events;

import com.allator.data.beans.Transaction;

import java.util.Collection;

public class ListTransactionsEvent {
    public Collection<Transaction> transactions;

    public ListTransactionsEvent(Collection<Transaction> transactions) {
        this.transactions = transactions;
    }
}
