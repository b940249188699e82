/*
 * JAXB type with one required showcaseName string, bound through the field under the schema type
 * name CreateShowcaseRequest.
 */
package com.evtelin.top.sdk.model.content;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CreateShowcaseRequest", propOrder = {
    "showcaseName"
})
public class CreateShowcaseRequest {

    // Required only at schema level. The setter accepts null without checking.
    @XmlElement(required = true)
    protected String showcaseName;

    public String getShowcaseName() {
        return showcaseName;
    }

    public void setShowcaseName(String value) {
        this.showcaseName = value;
    }

}
