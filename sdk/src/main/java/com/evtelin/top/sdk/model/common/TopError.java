/*
 * JAXB-bound error body with a single description element, which is read and written directly
 * through the field because of FIELD access.
 */
package com.evtelin.top.sdk.model.common;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TopError", propOrder = {
    "description"
})
public class TopError {

    // required marks the element as mandatory in the schema mapping; the setter still accepts
    // null.
    @XmlElement(required = true)
    protected String description;

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

}
