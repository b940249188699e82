/*
 * Carries an applied feature as returned in ApplyQoSFeatureResponse. It holds two identifiers that
 * the request lacks, plus the feature id and the same QosFeatureProperties type that the request
 * carried.
 */
package com.evtelin.top.sdk.model.qos;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * An empty propOrder leaves the four elements unordered in the XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "QosFeatureData", propOrder = {

})
public class QosFeatureData {

    @XmlElement(required = true)
    protected String sfId;
    @XmlElement(required = true)
    protected String operatorId;
    @XmlElement(required = true)
    protected String qosFeatureId;
    // This field shares the QosFeatureProperties type, so its mediaProps list is the live list
    // created lazily by getMediaProps.
    @XmlElement(required = true)
    protected QosFeatureProperties qosFeatureProps;

    public String getSfId() {
        return sfId;
    }

    public void setSfId(String value) {
        this.sfId = value;
    }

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

    public QosFeatureProperties getQosFeatureProps() {
        return qosFeatureProps;
    }

    public void setQosFeatureProps(QosFeatureProperties value) {
        this.qosFeatureProps = value;
    }

}
