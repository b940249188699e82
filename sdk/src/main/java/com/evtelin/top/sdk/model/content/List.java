/*
 * JAXB type named List that wraps repeated list string elements. The field is created lazily, so
 * getList never returns null, even when no elements were read.
 */
package com.evtelin.top.sdk.model.content;

import java.util.ArrayList;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "List", propOrder = {
    "list"
})
public class List {

    protected java.util.List<String> list;

    public java.util.List<String> getList() {
        if (list == null) {
            list = new ArrayList<String>();
        }
        return this.list;
    }

}
