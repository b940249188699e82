/*
 * Holds the result of validating an access token: a single uid string read from a
 * validateAccessTokenResponse root element.
 */
package com.evtelin.top.sdk.model.identity;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "uid" })
@XmlRootElement(name = "validateAccessTokenResponse")
public class ValidateAccessTokenResponse {

    // The element name defaults to the field name; if a response lacks it, the field stays null.
    @XmlElement(required = true)
    protected String uid;

    public String getUid() {
        return uid;
    }

    public void setUid(String value) {
        this.uid = value;
    }

}
