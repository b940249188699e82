/*
 * Checks the asynchronous getBalance of the payment client, which takes a callback and returns a
 * Future. It runs against the server that StubTestBase starts, and against a local HttpServer that
 * gives every request one fixed answer. A result or a TopApiException must reach both the Future
 * and the callback. The asynchronous request must carry the same X-TOP-APIKEY header as the
 * synchronous one. An error status outside the standard ones, such as 429, must become a
 * TopApiException on both paths.
 */
package com.evtelin.top.sdk.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.evtelin.top.sdk.TopApiException;
import com.evtelin.top.sdk.callback.AsyncResult;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;

public class AsyncCallTest extends StubTestBase {

    private final PaymentServiceClientImpl client = new PaymentServiceClientImpl(url, API_KEY, API_KEY_SECRET);
    /**
     * Filled on the server's handler thread and read on the test thread, hence a concurrent list;
     * a request without the header adds null.
     */
    private final List<String> apiKeysSent = new CopyOnWriteArrayList<>();
    private HttpServer server;

    @After
    public void stopServer() {
        // Only tests that called clientOfServerAnswering have a server to stop; stop(0) does not
        // wait for open exchanges.
        if (server != null) {
            server.stop(0);
        }
    }

    /** A client of a server that gives every request the same answer, keeping the X-TOP-APIKEY sent. */
    private PaymentServiceClientImpl clientOfServerAnswering(int status, String json) throws IOException {
        // Port 0 lets the system choose a free port, which is read back below to build the
        // client's URL; backlog 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            apiKeysSent.add(exchange.getRequestHeaders().getFirst("X-TOP-APIKEY"));
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            // Headers with the exact body length must be sent before the body is written; close
            // then ends the exchange.
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return new PaymentServiceClientImpl("http://127.0.0.1:" + server.getAddress().getPort(), API_KEY, API_KEY_SECRET);
    }

    @Test
    public void callbackAndFutureBothGetTheResult() throws Exception {
        String token = token("async");
        client.chargeAmount(token, "3.10", "film", "ref");
        // The callback completes this future with its AsyncResult, so the test can wait for the
        // callback with a timeout.
        CompletableFuture<AsyncResult<BigDecimal>> called = new CompletableFuture<>();
        Future<BigDecimal> future = client.getBalance(token, called::complete);

        // The new user starts at zero, so the 3.10 charge leaves -3.10; the 10-second timeouts
        // turn a hang into a failure instead of a stuck build.
        assertEquals(new BigDecimal("-3.10"), future.get(10, TimeUnit.SECONDS));
        AsyncResult<BigDecimal> result = called.get(10, TimeUnit.SECONDS);
        assertEquals(new BigDecimal("-3.10"), result.getResult());
        assertNull(result.getException());
    }

    @Test
    public void errorStatusReachesCallbackAndFutureAsTopApiException() throws Exception {
        CompletableFuture<AsyncResult<BigDecimal>> called = new CompletableFuture<>();
        Future<BigDecimal> future = client.getBalance("no-such-token", called::complete);

        // Future.get wraps the failure in an ExecutionException; its cause is the TopApiException
        // carrying the 401 sent for an unknown token.
        ExecutionException e = assertThrows(ExecutionException.class, () -> future.get(10, TimeUnit.SECONDS));
        assertEquals(401, ((TopApiException) e.getCause()).getHttpStatus().getStatusCode());
        Throwable reported = called.get(10, TimeUnit.SECONDS).getException();
        assertTrue(reported instanceof TopApiException);
        // The callback's exception carries the description from the API's error body as its
        // message.
        assertEquals("Unknown access token", reported.getMessage());
    }

    @Test
    public void asynchronousCallSendsTheApiKeyAsTheSynchronousOneDoes() throws Exception {
        PaymentServiceClientImpl answered = clientOfServerAnswering(200, "{\"balance\":\"1.00\"}");
        answered.getBalance("token");
        // A null callback is accepted and the Future alone gives the result; the synchronous call
        // ends first, so its key is recorded first.
        answered.getBalance("token", null).get(10, TimeUnit.SECONDS);
        assertEquals(List.of(API_KEY, API_KEY), apiKeysSent);
    }

    @Test
    public void errorStatusOutsideTheStandardOnesIsATopApiException() throws Exception {
        // The status code 429 and the error's description must both come through, on the
        // synchronous path here and the asynchronous one below.
        PaymentServiceClientImpl busyClient = clientOfServerAnswering(429, "{\"error\":{\"description\":\"Slow down\"}}");
        TopApiException e = assertThrows(TopApiException.class, () -> busyClient.getBalance("token"));
        assertEquals(429, e.getHttpStatus().getStatusCode());
        assertEquals("Slow down", e.getMessage());

        ExecutionException async = assertThrows(ExecutionException.class,
                () -> busyClient.getBalance("token", null).get(10, TimeUnit.SECONDS));
        assertEquals(429, ((TopApiException) async.getCause()).getHttpStatus().getStatusCode());
    }
}
