/*
 * JAXB type with one required showcaseInfo element. It has the same structure as
 * CreateShowcaseResponse but is registered under its own schema type name and bound through the
 * field.
 */
package com.evtelin.top.sdk.model.content;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetShowcaseInfoResponse", propOrder = {
    "showcaseInfo"
})
public class GetShowcaseInfoResponse {

    @XmlElement(required = true)
    protected ShowcaseInfo showcaseInfo;

    public ShowcaseInfo getShowcaseInfo() {
        return showcaseInfo;
    }

    public void setShowcaseInfo(ShowcaseInfo value) {
        this.showcaseInfo = value;
    }

}
