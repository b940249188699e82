/*
 * JAXB type returning one required content element of MediaProperties. The empty propOrder maps to
 * xs:all, and JAXB reads the field directly rather than the accessors.
 */
package com.evtelin.top.sdk.model.content;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ModifyAssetContentPropertiesResponse", propOrder = {

})
public class ModifyAssetContentPropertiesResponse {

    @XmlElement(required = true)
    protected MediaProperties content;

    public MediaProperties getContent() {
        return content;
    }

    public void setContent(MediaProperties value) {
        this.content = value;
    }

}
