/**
 * Assigns the XML namespace used by this package's root elements and named types.
 */
@XmlSchema(namespace = "http://qos.model.sdk.top.evtelin.com/")
package com.evtelin.top.sdk.model.qos;

import javax.xml.bind.annotation.XmlSchema;
