package com.evtelin.top.sdk.model.qos;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * This request carries only sfId, the same element name that QosFeatureData returns inside
 * ApplyQoSFeatureResponse.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "sfId"
})
@XmlRootElement(name = "removeQoSFeature")
public class RemoveQoSFeature {

    @XmlElement(required = true)
    protected String sfId;

    /**
     * Gets the value of the sfId property.
     */
    public String getSfId() {
        return sfId;
    }

    /**
     * Sets the value of the sfId property.
     */
    public void setSfId(String value) {
        this.sfId = value;
    }

}
