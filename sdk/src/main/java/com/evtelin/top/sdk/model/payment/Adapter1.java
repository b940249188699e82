/*
 * Lets JAXB turn an XML string into a Date and back, passing both directions unchanged to
 * DateTimeConverter, which decides the format and how bad input is handled.
 */
package com.evtelin.top.sdk.model.payment;

import com.evtelin.top.sdk.impl.util.DateTimeConverter;

import java.util.Date;

import javax.xml.bind.annotation.adapters.XmlAdapter;

public class Adapter1 extends XmlAdapter<String, Date> {

    public Adapter1() {
    }

    @Override
    public Date unmarshal(String value) {
        return DateTimeConverter.toDate(value);
    }

    @Override
    public String marshal(Date value) {
        return DateTimeConverter.toString(value);
    }

}
