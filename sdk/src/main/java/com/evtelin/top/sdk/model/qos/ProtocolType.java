/*
 * Lists the protocol values a media property allows, and each value's XML text is its constant
 * name; fromValue throws IllegalArgumentException for any other string.
 */
package com.evtelin.top.sdk.model.qos;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "ProtocolType")
@XmlEnum
public enum ProtocolType {

    NA,
    RTCP;

    public String value() {
        return name();
    }

    public static ProtocolType fromValue(String v) {
        return valueOf(v);
    }

}
