package com.evtelin.top.sdk.impl;

import com.evtelin.top.stubs.TopApiStub;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;

/** Starts the TOP API stand-in for the tests of a class and gives them its url and credentials. */
public abstract class StubTestBase {

    protected static final String API_KEY = "key";
    protected static final String API_KEY_SECRET = "secret";
    protected static String url;
    private static HttpServer server;

    @BeforeClass
    public static void startStub() throws Exception {
        // Port 0 lets the system choose a free port.
        server = TopApiStub.start(0, API_KEY, API_KEY_SECRET);
        url = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @AfterClass
    public static void stopStub() {
        server.stop(0);
    }

    protected static String token(String username) throws Exception {
        return new IdentityServiceClientImpl(url, API_KEY, API_KEY_SECRET).getAccessToken(username, null);
    }
}
