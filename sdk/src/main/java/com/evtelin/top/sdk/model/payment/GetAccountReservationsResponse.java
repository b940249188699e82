/*
 * Lists reserved transaction records read from a getAccountReservationsResponse root element.
 */
package com.evtelin.top.sdk.model.payment;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "reservedTransactions" })
@XmlRootElement(name = "getAccountReservationsResponse")
public class GetAccountReservationsResponse {

    protected List<TransactionRecord> reservedTransactions;

    // Creates an empty list on first call, so callers never get null, and returns the live list;
    // there is no setter, so adding to this list is how entries are added.
    public List<TransactionRecord> getReservedTransactions() {
        if (reservedTransactions == null) {
            reservedTransactions = new ArrayList<TransactionRecord>();
        }
        return this.reservedTransactions;
    }

}
