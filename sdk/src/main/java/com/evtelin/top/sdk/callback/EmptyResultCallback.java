package com.evtelin.top.sdk.callback;

/**
 *
 * Defines interface to be implemented for receiving async request result
 * 
 * Results contained in {@link EmptyAsyncResult}
 */
public interface EmptyResultCallback {

    /**
     * No payload is delivered, so success is told only by a null getException.
     */
    void requestCompleted(EmptyAsyncResult result);
}
