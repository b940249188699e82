/**
 * Sets the default XML namespace for the JAXB types in this package.
 */
@XmlSchema(namespace = "http://subscriber.exposure.top.evtelin.com/")
package com.evtelin.top.sdk.model.subscriber;

import javax.xml.bind.annotation.XmlSchema;
