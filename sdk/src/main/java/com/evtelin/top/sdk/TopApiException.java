/*
 * Carries a failed API call's HTTP status and parsed error body; each is null when the constructor
 * used does not supply it, and the message comes from the error description, the status reason
 * phrase or the given text.
 */
package com.evtelin.top.sdk;

import com.evtelin.top.sdk.model.common.ErrorResponse;
import com.evtelin.top.sdk.model.common.HttpStatus;

/**
 * Occurred on TopApi client side when error returned is received 
 * 
 */
public class TopApiException extends Exception {

    private static final long serialVersionUID = 1L;
    private final HttpStatus httpStatus;
    private final ErrorResponse error;

    /**
     * Both er and er.getError() must be non-null, because the message is read from them before any
     * field is set.
     */
    public TopApiException(HttpStatus httpStatus, ErrorResponse er) {
        super(er.getError().getDescription());
        this.httpStatus = httpStatus;
        this.error = er;
    }

    public TopApiException(HttpStatus httpStatus) {
        super(httpStatus.getReasonPhrase());
        this.httpStatus = httpStatus;
        this.error = null;
    }

    public TopApiException(String message) {
        super(message);
        this.httpStatus = null;
        this.error = null;
    }

    public ErrorResponse getError() {
        return error;
    }

    public HttpStatus getHttpStatus() {
        return httpStatus;
    }
}
