/**
 * Gives the elements of this package's types the namespace below.
 */
@XmlSchema(namespace = "http://common.model.sdk.top.evtelin.com/")
package com.evtelin.top.sdk.model.common;

import javax.xml.bind.annotation.XmlSchema;
