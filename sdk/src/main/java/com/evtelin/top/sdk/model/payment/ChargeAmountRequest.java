/*
 * Request bean for charging an amount, marshalled as a chargeAmountRequest root element carrying
 * amount, description and reference code.
 */
package com.evtelin.top.sdk.model.payment;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "amount", "description", "referenceCode" })
@XmlRootElement(name = "chargeAmountRequest")
public class ChargeAmountRequest {

    // The amount is plain text, and this bean neither parses nor checks it, so whatever string is
    // set is sent as is.
    @XmlElement(required = true)
    protected String amount;
    
    @XmlElement(required = true)
    protected String description;
    
    @XmlElement(required = true)
    protected String referenceCode;
    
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

}
