package com.evtelin.top.sdk;

import com.evtelin.top.sdk.callback.ResultCallback;

import java.util.concurrent.Future;

/**
 * Defines identity service interface. 
 * 
 */
public interface IdentityServiceClient {

    /**
     * Requests user token for login and optional password. 
     * @param username required field
     * @param password optional field
     * @return user's token
     * @throws TopApiException if any error occurs
     */
    String getAccessToken(String username, String password)
            throws TopApiException;

    /**
     * Asynchronously gets user's token
     * @param username user's login
     * @param password user's password
     * @param callback callback
     * @return the future object that contains reference to the same callback
     */
    Future<String> getAccessToken(String username, String password,
            ResultCallback<String> callback);

    /**
     * Validates user's token
     * @param token token to validate
     * @return identifier of the owner that this token refers to
     * @throws TopApiException if any error occurs
     */
    String validateAccessToken(String token)
            throws TopApiException;

    /**
     * Asynchronously validates user's token
     * @param token token to validate
     * @param callback callback
     * @return the future object that contains reference to the same callback
     */
    Future<String> validateAccessToken(String token,
            ResultCallback<String> callback);
}
