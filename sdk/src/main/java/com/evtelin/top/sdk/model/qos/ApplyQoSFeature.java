/*
 * Holds the request body for the applyQoSFeature root element: a user id, a feature id, the QoS
 * properties and an optional callback reference. JAXB reads and writes the fields directly rather
 * than going through the accessors.
 */
package com.evtelin.top.sdk.model.qos;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * An empty propOrder leaves the child elements unordered, so they may appear in any order in the
 * XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {

})
@XmlRootElement(name = "applyQoSFeature")
public class ApplyQoSFeature {

    @XmlElement(required = true)
    protected String endUserId;
    @XmlElement(required = true)
    protected String qosFeatureId;
    @XmlElement(required = true)
    protected QosFeatureProperties qosFeatureProps;
    // This field is not marked required, so it may stay null, and JAXB then leaves the element out
    // when marshalling.
    protected CallbackReference callbackRef;

    public String getEndUserId() {
        return endUserId;
    }

    public void setEndUserId(String value) {
        this.endUserId = value;
    }

    public String getQosFeatureId() {
        return qosFeatureId;
    }

    public void setQosFeatureId(String value) {
        this.qosFeatureId = value;
    }

    public QosFeatureProperties getQosFeatureProps() {
        return qosFeatureProps;
    }

    public void setQosFeatureProps(QosFeatureProperties value) {
        this.qosFeatureProps = value;
    }

    public CallbackReference getCallbackRef() {
        return callbackRef;
    }

    public void setCallbackRef(CallbackReference value) {
        this.callbackRef = value;
    }

}
