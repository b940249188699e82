package com.evtelin.top.sdk.callback;

/**
 *
 * Defines interface to be implemented for receiving async request result
 * 
 * Results contained in {@link AsyncResult}
 */
public interface ResultCallback<T> {

    /**
     * On failure the result is null, so check getException before getResult.
     */
    void requestCompleted(AsyncResult<T> result);
}
