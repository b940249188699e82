/*
 * Wraps the identity endpoints: getting an access token for a username with an optional password,
 * and validating a token to learn the uid it belongs to. Each operation has a blocking form that
 * unwraps the response itself and an asynchronous form that hands a TypeConverter and a callback
 * to the inherited get and returns a Future. Both operations are GET requests whose inputs travel
 * only as query parameters, and both return a plain String.
 */
package com.evtelin.top.sdk.impl;

import com.evtelin.top.sdk.IdentityServiceClient;
import com.evtelin.top.sdk.TopApiException;
import com.evtelin.top.sdk.callback.ResultCallback;
import com.evtelin.top.sdk.impl.async.TypeConverter;
import com.evtelin.top.sdk.model.identity.GetAccessTokenResponse;
import com.evtelin.top.sdk.model.identity.ValidateAccessTokenResponse;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Future;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Default implementation of Identity API.
 */
public class IdentityServiceClientImpl extends AbstractServiceClient implements IdentityServiceClient {

    private static final Logger LOG = LoggerFactory.getLogger(IdentityServiceClientImpl.class);

    /**
     * The validate path sits under the token path, and both are requested with GET.
     */
    private static final String TOKEN_PATH = "/identity/token";
    private static final String VALIDATE_TOKEN_PATH = "/identity/token/validate";
    private static final String USERNAME_PARAMETER = "username";
    private static final String PASSWORD_PARAMETER = "password";
    private static final String ACCESS_TOKEN_PARAMETER = "access_token";

    /**
     * Makes the asynchronous token call yield the bare token string, matching what the blocking
     * form returns.
     */
    private static final TypeConverter<GetAccessTokenResponse, String> GET_ACCESS_TOKEN_CONVERTER =
            new TypeConverter<GetAccessTokenResponse, String>(GetAccessTokenResponse.class, String.class) {
                @Override
                public String convert(GetAccessTokenResponse data) {
                    return data.getAccessToken();
                }
    };

    /**
     * Makes the asynchronous validation yield the uid rather than the whole response, matching the
     * blocking form.
     */
    private static final TypeConverter<ValidateAccessTokenResponse, String> VALIDATE_ACCESS_TOKEN_CONVERTER =
            new TypeConverter<ValidateAccessTokenResponse, String>(ValidateAccessTokenResponse.class, String.class) {
                @Override
                public String convert(ValidateAccessTokenResponse data) {
                    return data.getUid();
                }
    };

    public IdentityServiceClientImpl(final String url, final String apiKey, final String apiKeySecret) {
        super(url, apiKey, apiKeySecret);
    }

    /**
     * For example, ("user1", "pw") gives {username=user1, password=pw}, and ("user1", null) gives
     * {username=user1}.
     */
    private Map<String, String> getAccessTokenParameters(final String username, final String password) {
        final Map<String, String> parameters = new HashMap<>();
        // The username is always put, even when it is null, because HashMap accepts null values.
        parameters.put(USERNAME_PARAMETER, username);
        // A null password leaves the parameter out entirely rather than sending it empty.
        if (password != null) {
            parameters.put(PASSWORD_PARAMETER, password);
        }
        return parameters;
    }

    @Override
    public String getAccessToken(final String username, final String password) throws TopApiException {
        LOG.trace("Calling get access token method synchronously...");
        final GetAccessTokenResponse response = get(TOKEN_PATH,
                getAccessTokenParameters(username, password), GetAccessTokenResponse.class);
        LOG.trace("Get access token completed");
        return response.getAccessToken();
    }

    @Override
    public Future<String> getAccessToken(final String username, final String password,
            final ResultCallback<String> callback) {
        LOG.trace("Calling get access token method asynchronously...");
        final Future<String> futureTask = get(TOKEN_PATH, getAccessTokenParameters(username, password),
                GET_ACCESS_TOKEN_CONVERTER, callback);
        LOG.trace("Asynchronous get access token request submitted");
        return futureTask;
    }

    @Override
    public String validateAccessToken(final String token) throws TopApiException {
        LOG.trace("Calling validate access token method synchronously...");
        final ValidateAccessTokenResponse response = get(VALIDATE_TOKEN_PATH,
                Collections.singletonMap(ACCESS_TOKEN_PARAMETER, token), ValidateAccessTokenResponse.class);
        // The uid is what callers get back as the result of validation.
        LOG.trace("Validate access token result (uid): {}", response.getUid());
        return response.getUid();
    }

    @Override
    public Future<String> validateAccessToken(final String token, final ResultCallback<String> callback) {
        LOG.trace("Calling validate access token method asynchronously...");
        final Future<String> futureTask = get(VALIDATE_TOKEN_PATH,
                Collections.singletonMap(ACCESS_TOKEN_PARAMETER, token), VALIDATE_ACCESS_TOKEN_CONVERTER, callback);
        LOG.trace("Asynchronous validate access token request submitted");
        return futureTask;
    }
}
