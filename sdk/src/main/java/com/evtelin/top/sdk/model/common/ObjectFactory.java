/*
 * JAXB registry that lets the context create TopError, HttpStatus and ErrorResponse instances for
 * this package.
 */
package com.evtelin.top.sdk.model.common;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    public TopError createTopError() {
        return new TopError();
    }

    public HttpStatus createHttpStatus() {
        return new HttpStatus();
    }

    public ErrorResponse createErrorResponse() {
        return new ErrorResponse();
    }

}
