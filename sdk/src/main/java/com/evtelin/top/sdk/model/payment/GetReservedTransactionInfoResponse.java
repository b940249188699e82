/*
 * Wraps the single TransactionRecord read from a getReservedTransactionInfoResponse root element.
 */
package com.evtelin.top.sdk.model.payment;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "reservedTransaction" })
@XmlRootElement(name = "getReservedTransactionInfoResponse")
public class GetReservedTransactionInfoResponse {

    // The element is named reservedTransaction, not transaction as in the charged-transaction
    // response, so the two responses are not interchangeable on the wire.
    @XmlElement(required = true)
    protected TransactionRecord reservedTransaction;

    public TransactionRecord getReservedTransaction() {
        return reservedTransaction;
    }

    public void setReservedTransaction(TransactionRecord value) {
        this.reservedTransaction = value;
    }

}
