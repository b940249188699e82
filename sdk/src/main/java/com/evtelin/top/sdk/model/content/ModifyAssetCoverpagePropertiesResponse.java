/*
 * JAXB type with one required coverpage element of MediaProperties, the counterpart of the
 * content-only response type. Binding goes through the field, and the empty propOrder allows any
 * order.
 */
package com.evtelin.top.sdk.model.content;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ModifyAssetCoverpagePropertiesResponse", propOrder = {

})
public class ModifyAssetCoverpagePropertiesResponse {

    @XmlElement(required = true)
    protected MediaProperties coverpage;

    public MediaProperties getCoverpage() {
        return coverpage;
    }

    public void setCoverpage(MediaProperties value) {
        this.coverpage = value;
    }

}
