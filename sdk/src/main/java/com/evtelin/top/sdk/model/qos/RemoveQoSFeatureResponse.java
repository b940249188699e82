/*
 * Wraps the reply to removeQoSFeature as a root element holding a single QosFeatureStatistics
 * child, which JAXB binds through the field.
 */
package com.evtelin.top.sdk.model.qos;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "qosFeatureStatistics"
})
@XmlRootElement(name = "removeQoSFeatureResponse")
public class RemoveQoSFeatureResponse {

    // The required flag is schema metadata only; if the field is left null, JAXB omits the element
    // when marshalling, and the getter returns null.
    @XmlElement(required = true)
    protected QosFeatureStatistics qosFeatureStatistics;

    /**
     * Gets the value of the qosFeatureStatistics property.
     */
    public QosFeatureStatistics getQosFeatureStatistics() {
        return qosFeatureStatistics;
    }

    /**
     * Sets the value of the qosFeatureStatistics property.
     */
    public void setQosFeatureStatistics(QosFeatureStatistics value) {
        this.qosFeatureStatistics = value;
    }

}
