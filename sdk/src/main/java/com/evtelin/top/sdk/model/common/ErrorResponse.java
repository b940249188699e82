/*
 * JAXB binding for an errorResponse root element that holds one required TopError. Field access
 * means the error field, not its accessors, is read and written.
 */
package com.evtelin.top.sdk.model.common;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "error"
})
@XmlRootElement(name = "errorResponse")
public class ErrorResponse {

    @XmlElement(required = true)
    protected TopError error;

    public TopError getError() {
        return error;
    }

    public void setError(TopError value) {
        this.error = value;
    }

}
