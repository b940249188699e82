/*
 * JAXB type SubscriberService, bound by field, holding a required service id and name, written in
 * that order. The QoS test expects the id to be an applied feature's sfId and the name its feature
 * id.
 */
package com.evtelin.top.sdk.model.subscriber;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SubscriberService", propOrder = {
    "serviceId",
    "serviceName"
})
public class SubscriberService {

  @XmlElement(required = true)
  protected String serviceId;
  @XmlElement(required = true)
  protected String serviceName;

  public String getServiceId() {
    return serviceId;
  }

  public void setServiceId(String value) {
    this.serviceId = value;
  }

  public String getServiceName() {
    return serviceName;
  }

  public void setServiceName(String value) {
    this.serviceName = value;
  }

}
