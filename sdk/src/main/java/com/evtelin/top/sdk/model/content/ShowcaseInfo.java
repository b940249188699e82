/*
 * Holds one showcase record as a JAXB-bound bean, with each field mapped to an XML element of the
 * same name.
 */
package com.evtelin.top.sdk.model.content;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * With field access, JAXB reads and writes the protected fields directly and does not call the
 * getters and setters; the empty propOrder leaves the element order unconstrained.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ShowcaseInfo", propOrder = { })
public class ShowcaseInfo {

    @XmlElement(required = true)
    protected String showcaseName;
    
    @XmlElement(required = true)
    protected String showcaseId;
    
    // Because this is a primitive int, an absent element leaves it at zero rather than null.
    protected int assetsCount;

    public String getShowcaseName() {
        return showcaseName;
    }

    public void setShowcaseName(String value) {
        this.showcaseName = value;
    }

    public String getShowcaseId() {
        return showcaseId;
    }

    public void setShowcaseId(String value) {
        this.showcaseId = value;
    }

    public int getAssetsCount() {
        return assetsCount;
    }

    public void setAssetsCount(int value) {
        this.assetsCount = value;
    }

}
