/*
 * Wraps the TransactionInfo read from a chargeAmountResponse root element.
 */
package com.evtelin.top.sdk.model.payment;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "transactionInfo" })
@XmlRootElement(name = "chargeAmountResponse")
public class ChargeAmountResponse {

    // Bound through the TransactionInfo class; if the element is missing, this field stays null,
    // so check it before reading its contents.
    @XmlElement(required = true)
    protected TransactionInfo transactionInfo;

    public TransactionInfo getTransactionInfo() {
        return transactionInfo;
    }

    public void setTransactionInfo(TransactionInfo value) {
        this.transactionInfo = value;
    }

}
