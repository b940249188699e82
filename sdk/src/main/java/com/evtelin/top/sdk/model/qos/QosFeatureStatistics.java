/*
 * Carries the figures returned in RemoveQoSFeatureResponse: two identifiers and three ints that
 * mirror the duration and bandwidth fields of QosFeatureProperties, without media descriptions.
 */
package com.evtelin.top.sdk.model.qos;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "QosFeatureStatistics", propOrder = {

})
public class QosFeatureStatistics {

    @XmlElement(required = true)
    protected String operatorId;
    @XmlElement(required = true)
    protected String qosFeatureId;
    // These are primitives, so each defaults to 0 when it is never set or is absent from the XML.
    // A 0 therefore cannot be told apart from a missing element.
    protected int maxUBw;
    protected int maxDBw;
    protected int duration;

    public String getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(String value) {
        this.operatorId = value;
    }

    public String getQosFeatureId() {
        return qosFeatureId;
    }

    public void setQosFeatureId(String value) {
        this.qosFeatureId = value;
    }

    public int getMaxUBw() {
        return maxUBw;
    }

    public void setMaxUBw(int value) {
        this.maxUBw = value;
    }

    public int getMaxDBw() {
        return maxDBw;
    }

    public void setMaxDBw(int value) {
        this.maxDBw = value;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int value) {
        this.duration = value;
    }

}
