/*
 * Holds four string elements for a callback target as a named XML type. It has no root element
 * annotation, so it is marshalled as a nested child, such as ApplyQoSFeature's callbackRef.
 */
package com.evtelin.top.sdk.model.qos;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * An empty propOrder lets the four elements appear in any order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CallbackReference", propOrder = {

})
public class CallbackReference {

    // All four fields are flagged required, but only in the schema; the setters accept null.
    @XmlElement(required = true)
    protected String notifyURL;
    @XmlElement(required = true)
    protected String apiKey;
    @XmlElement(required = true)
    protected String origNotifyURL;
    @XmlElement(required = true)
    protected String callbackData;

    public String getNotifyURL() {
        return notifyURL;
    }

    public void setNotifyURL(String value) {
        this.notifyURL = value;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String value) {
        this.apiKey = value;
    }

    public String getOrigNotifyURL() {
        return origNotifyURL;
    }

    public void setOrigNotifyURL(String value) {
        this.origNotifyURL = value;
    }

    public String getCallbackData() {
        return callbackData;
    }

    public void setCallbackData(String value) {
        this.callbackData = value;
    }

}
