package com.evtelin.top.sdk.callback;

/**
 *
 * Contains callback parameter for async request that specifies request result
 * 
 * @param <T> type of result
 */
public class AsyncResult<T> extends EmptyAsyncResult {

    private final T result;

    public AsyncResult(T result) {
        this.result = result;
    }

    /**
     * Failed outcome: getResult returns null here, so check getException first.
     */
    public AsyncResult(Throwable e) {
        super(e);
        result = null;
    }

    public T getResult() {
        return result;
    }
}
