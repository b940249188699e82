/*
 * Carries the account balance from a getBalanceResponse root element.
 */
package com.evtelin.top.sdk.model.payment;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "balance" })
@XmlRootElement(name = "getBalanceResponse")
public class GetBalanceResponse {

    // The balance is kept as a string, not a number, so parsing and precision are left to the
    // caller.
    @XmlElement(required = true)
    protected String balance;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String value) {
        this.balance = value;
    }

}
