/*
 * JAXB adapter mapping XML text to Date and back, like the other adapter except that DateConverter
 * does both conversions.
 */
package com.evtelin.top.sdk.model.subscriber;

import com.evtelin.top.sdk.impl.util.DateConverter;

import java.util.Date;

import javax.xml.bind.annotation.adapters.XmlAdapter;

public class Adapter2 extends XmlAdapter<String, Date> {

  @Override
  public Date unmarshal(String value) {
    return DateConverter.toDate(value);
  }

  @Override
  public String marshal(Date value) {
    return DateConverter.toString(value);
  }

}
