/*
 * Wraps the single TransactionRecord read from a getChargedTransactionInfoResponse root element.
 */
package com.evtelin.top.sdk.model.payment;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "transaction" })
@XmlRootElement(name = "getChargedTransactionInfoResponse")
public class GetChargedTransactionInfoResponse {

    // Uses the same TransactionRecord type as the reservation queries; if the element is missing,
    // this field stays null.
    @XmlElement(required = true)
    protected TransactionRecord transaction;

    public TransactionRecord getTransaction() {
        return transaction;
    }

    public void setTransaction(TransactionRecord value) {
        this.transaction = value;
    }

}
