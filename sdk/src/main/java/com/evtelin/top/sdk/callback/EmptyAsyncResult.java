package com.evtelin.top.sdk.callback;

/**
 *
 * Contains callback parameter for async request that specifies request result
 * 
 * {@link AsyncResult} inherits from this class
 */
public class EmptyAsyncResult {

    private final Throwable exception;

    public EmptyAsyncResult(Throwable e) {
        this.exception = e;
    }

    public EmptyAsyncResult() {
        this.exception = null;
    }

    /**
     * Null after the no-argument constructor, which marks success; otherwise the failure passed
     * in.
     */
    public Throwable getException() {
        return exception;
    }
}
