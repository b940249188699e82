/*
 * JAXB binding for an httpStatus root element that carries a numeric status code followed by a
 * required reason phrase, bound through the fields.
 */
package com.evtelin.top.sdk.model.common;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "statusCode",
    "reasonPhrase"
})
@XmlRootElement(name = "httpStatus")
public class HttpStatus {

    // This is a primitive int, so a missing element leaves it at 0 rather than null.
    protected int statusCode;
    @XmlElement(required = true)
    protected String reasonPhrase;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int value) {
        this.statusCode = value;
    }

    public String getReasonPhrase() {
        return reasonPhrase;
    }

    public void setReasonPhrase(String value) {
        this.reasonPhrase = value;
    }
}
