/*
 * JAXB binding for one payment transaction as the payment tests read it back: an id, an amount
 * kept as text, an optional description and reference code, and a timestamp. Fields are bound
 * directly and written in propOrder. transactionId, amount and timestamp are required elements;
 * description and referenceCode may be absent, in which case they stay null.
 */
package com.evtelin.top.sdk.model.payment;

import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TransactionRecord", propOrder = { "transactionId", "amount", "description", "referenceCode", "timestamp" })
public class TransactionRecord {

    @XmlElement(required = true)
    protected String transactionId;
    
    // The amount stays a string, so decimal text such as "12.50" comes back exactly as written,
    // scale included, and is never parsed here.
    @XmlElement(required = true)
    protected String amount;
    
    protected String description;
    
    protected String referenceCode;
    
    // In XML the timestamp is an xs:dateTime string, which the Adapter1 adapter converts to and
    // from the Date that Java sees.
    @XmlElement(required = true, type = String.class)
    @XmlJavaTypeAdapter(Adapter1 .class)
    @XmlSchemaType(name = "dateTime")
    protected Date timestamp;

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String value) {
        this.transactionId = value;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String value) {
        this.amount = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    public String getReferenceCode() {
        return referenceCode;
    }

    public void setReferenceCode(String value) {
        this.referenceCode = value;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Date value) {
        this.timestamp = value;
    }

}
