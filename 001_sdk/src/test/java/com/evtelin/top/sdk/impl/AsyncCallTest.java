package com.evtelin.top.sdk.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.evtelin.top.sdk.TopApiException;
import com.evtelin.top.sdk.callback.AsyncResult;

import java.math.BigDecimal;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class AsyncCallTest extends StubTestBase {

    private final PaymentServiceClientImpl client = new PaymentServiceClientImpl(url, API_KEY, API_KEY_SECRET);

    @Test
    public void callbackAndFutureBothGetTheResult() throws Exception {
        String token = token("async");
        client.chargeAmount(token, "3.10", "film", "ref");
        CompletableFuture<AsyncResult<BigDecimal>> called = new CompletableFuture<>();
        Future<BigDecimal> future = client.getBalance(token, called::complete);

        assertEquals(new BigDecimal("-3.10"), future.get(10, TimeUnit.SECONDS));
        AsyncResult<BigDecimal> result = called.get(10, TimeUnit.SECONDS);
        assertEquals(new BigDecimal("-3.10"), result.getResult());
        assertNull(result.getException());
    }

    @Test
    public void errorStatusReachesCallbackAndFutureAsTopApiException() throws Exception {
        CompletableFuture<AsyncResult<BigDecimal>> called = new CompletableFuture<>();
        Future<BigDecimal> future = client.getBalance("no-such-token", called::complete);

        ExecutionException e = assertThrows(ExecutionException.class, () -> future.get(10, TimeUnit.SECONDS));
        assertEquals(401, ((TopApiException) e.getCause()).getHttpStatus().getStatusCode());
        Throwable reported = called.get(10, TimeUnit.SECONDS).getException();
        assertTrue(reported instanceof TopApiException);
        assertEquals("Unknown access token", reported.getMessage());
    }
}
