/*
 * JAXB type pairing a required mediaType string with a required href string. The empty propOrder
 * lets the two children appear in either order, and both are read and written through the fields.
 */
package com.evtelin.top.sdk.model.content;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MediaProperties", propOrder = {

})
public class MediaProperties {

    @XmlElement(required = true)
    protected String mediaType;
    @XmlElement(required = true)
    protected String href;

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String value) {
        this.mediaType = value;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String value) {
        this.href = value;
    }

}
