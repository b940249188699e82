/**
 * Sets the XML namespace for this package's root elements and type names.
 */
@XmlSchema(namespace = "http://content.model.sdk.top.evtelin.com/")
package com.evtelin.top.sdk.model.content;

import javax.xml.bind.annotation.XmlSchema;
