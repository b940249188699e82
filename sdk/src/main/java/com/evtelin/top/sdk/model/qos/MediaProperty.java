/*
 * Describes one media stream as inbound and outbound address and port strings plus a protocol
 * type. It is marshalled as a nested XML type and collected in the mediaProps list of
 * QosFeatureProperties.
 */
package com.evtelin.top.sdk.model.qos;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MediaProperty", propOrder = {

})
public class MediaProperty {

    @XmlElement(required = true)
    protected String inIp;
    // Ports are kept as strings, so nothing here checks that they are numeric or in range; any
    // text is marshalled as it stands.
    @XmlElement(required = true)
    protected String inPort;
    @XmlElement(required = true)
    protected String outIp;
    @XmlElement(required = true)
    protected String outPort;
    // This value is unmarshalled from the enum constant names, so only the text NA or RTCP maps to
    // a value.
    @XmlElement(required = true)
    protected ProtocolType protocolType;

    public String getInIp() {
        return inIp;
    }

    public void setInIp(String value) {
        this.inIp = value;
    }

    public String getInPort() {
        return inPort;
    }

    public void setInPort(String value) {
        this.inPort = value;
    }

    public String getOutIp() {
        return outIp;
    }

    public void setOutIp(String value) {
        this.outIp = value;
    }

    public String getOutPort() {
        return outPort;
    }

    public void setOutPort(String value) {
        this.outPort = value;
    }

    public ProtocolType getProtocolType() {
        return protocolType;
    }

    public void setProtocolType(ProtocolType value) {
        this.protocolType = value;
    }

}
