/*
 * JAXB root element for the subscriber services reply, holding a list of services that JAXB reads
 * and writes through the field rather than the getter.
 */
package com.evtelin.top.sdk.model.subscriber;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "services"
})
@XmlRootElement(name = "getSubscriberServicesResponse")
public class GetSubscriberServicesResponse {

  // Stays null until the getter runs or unmarshalling fills it.
  protected List<SubscriberService> services;

  public List<SubscriberService> getServices() {
    // Creating the list on demand means callers never get null and can add to the returned list
    // directly.
    if (services == null) {
      services = new ArrayList<>();
    }
    return this.services;
  }

}
