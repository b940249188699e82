/*
 * JAXB adapter that converts between strings and Date by delegating both directions to
 * DateTimeConverter. AssetProperties uses it for publicationDate.
 */
package com.evtelin.top.sdk.model.content;

import com.evtelin.top.sdk.impl.util.DateTimeConverter;

import java.util.Date;

import javax.xml.bind.annotation.adapters.XmlAdapter;

public class Adapter1 extends XmlAdapter<String, Date> {

    public Date unmarshal(String value) {
        return DateTimeConverter.toDate(value);
    }

    public String marshal(Date value) {
        return DateTimeConverter.toString(value);
    }

}
