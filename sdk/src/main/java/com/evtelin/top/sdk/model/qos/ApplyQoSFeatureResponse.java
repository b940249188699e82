/*
 * Wraps the reply to applyQoSFeature as a root element holding a single QosFeatureData child,
 * bound through the field.
 */
package com.evtelin.top.sdk.model.qos;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "qosFeatureData"
})
@XmlRootElement(name = "applyQoSFeatureResponse")
public class ApplyQoSFeatureResponse {

    // The required flag is schema metadata only; the setter still accepts null.
    @XmlElement(required = true)
    protected QosFeatureData qosFeatureData;

    public QosFeatureData getQosFeatureData() {
        return qosFeatureData;
    }

    public void setQosFeatureData(QosFeatureData value) {
        this.qosFeatureData = value;
    }

}
