/*
 * JAXB-bound payment result holding a single transactionId element, which is mapped through the
 * field because of FIELD access.
 */
package com.evtelin.top.sdk.model.payment;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TransactionInfo", propOrder = { "transactionId" })
public class TransactionInfo {

    // required marks the element as mandatory in the schema mapping; setTransactionId stores
    // whatever it is given, null included.
    @XmlElement(required = true)
    protected String transactionId;

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String value) {
        this.transactionId = value;
    }

}
