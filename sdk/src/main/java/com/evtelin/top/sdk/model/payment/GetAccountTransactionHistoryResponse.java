/*
 * Lists the transaction records read from a getAccountTransactionHistoryResponse root element.
 */
package com.evtelin.top.sdk.model.payment;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "transactions" })
@XmlRootElement(name = "getAccountTransactionHistoryResponse")
public class GetAccountTransactionHistoryResponse {

    // Each repeated transactions element becomes one list entry.
    protected List<TransactionRecord> transactions;

    // Creates an empty list on first call and returns the live list, so edits to it change this
    // response.
    public List<TransactionRecord> getTransactions() {
        if (transactions == null) {
            transactions = new ArrayList<TransactionRecord>();
        }
        return this.transactions;
    }

}
