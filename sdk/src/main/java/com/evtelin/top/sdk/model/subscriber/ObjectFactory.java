/*
 * JAXB registry through which the binding context creates the subscriber model classes; each
 * method returns a new empty instance.
 */
package com.evtelin.top.sdk.model.subscriber;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

  public ObjectFactory() {
  }

  public GetSubscriberServicesResponse createGetSubscriberServicesResponse() {
    return new GetSubscriberServicesResponse();
  }

  public SubscriberProfile createSubscriberProfile() {
    return new SubscriberProfile();
  }

  public SubscriberService createSubscriberService() {
    return new SubscriberService();
  }

}
