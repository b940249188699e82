/*
 * Checks that a token from getAccessToken validates back to its username, and that an unknown
 * token fails with 401. In that case the API's own error description is reachable through
 * getError().getError().getDescription().
 */
package com.evtelin.top.sdk.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.evtelin.top.sdk.TopApiException;

import org.junit.Test;

public class IdentityServiceClientImplTest extends StubTestBase {

    private final IdentityServiceClientImpl client = new IdentityServiceClientImpl(url, API_KEY, API_KEY_SECRET);

    @Test
    public void tokenIsValidatedBackToItsUser() throws Exception {
        String token = client.getAccessToken("alice", "wonderland");
        assertEquals("alice", client.validateAccessToken(token));
    }

    @Test
    public void unknownTokenIsRefusedWithTheApisDescription() {
        TopApiException e = assertThrows(TopApiException.class, () -> client.validateAccessToken("no-such-token"));
        assertEquals(401, e.getHttpStatus().getStatusCode());
        assertEquals("Unknown access token", e.getError().getError().getDescription());
    }
}
