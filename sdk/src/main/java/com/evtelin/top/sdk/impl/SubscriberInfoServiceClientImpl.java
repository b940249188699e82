/*
 * Client that reads the current subscriber's profile and list of services with an access token, in
 * blocking and asynchronous forms. The profile response deserializes directly into
 * SubscriberProfile, so both profile methods name that class and the async one needs no converter.
 * The services response is a wrapper, so the blocking call unwraps getServices itself, while the
 * async call relies on SERVICES_RESPONSE_CONVERTER.
 */
package com.evtelin.top.sdk.impl;

import com.sun.jersey.api.client.GenericType;
import com.evtelin.top.sdk.SubscriberInfoServiceClient;
import com.evtelin.top.sdk.TopApiException;
import com.evtelin.top.sdk.callback.ResultCallback;
import com.evtelin.top.sdk.impl.async.TypeConverter;
import com.evtelin.top.sdk.model.subscriber.GetSubscriberServicesResponse;
import com.evtelin.top.sdk.model.subscriber.SubscriberProfile;
import com.evtelin.top.sdk.model.subscriber.SubscriberService;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Future;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SubscriberInfoServiceClientImpl extends AbstractServiceClient implements SubscriberInfoServiceClient{

    private static final Logger LOG = LoggerFactory.getLogger(SubscriberInfoServiceClientImpl.class);
    
    private static final String PROFILE_PATH = "/subscriber/me";
    private static final String SERVICES_PATH = "/subscriber/me/services";
    private static final String ACCESS_TOKEN_PARAMETER = "access_token";
    
    /**
     * The result type is given as an anonymous GenericType subclass because a Class literal cannot
     * express List<SubscriberService>; convert returns the wrapped list unchanged.
     */
    private static final TypeConverter<GetSubscriberServicesResponse, List<SubscriberService>> 
            SERVICES_RESPONSE_CONVERTER = 
            new TypeConverter<GetSubscriberServicesResponse, List<SubscriberService>>(GetSubscriberServicesResponse.class,
                    new GenericType<List<SubscriberService>>(){}) {
                @Override
                public List<SubscriberService> convert(GetSubscriberServicesResponse object) {
                    return object.getServices();
                }
            };
    
    /**
     * All three arguments go unchanged to AbstractServiceClient.
     */
    public SubscriberInfoServiceClientImpl(String url, String apiKey, String apiKeySecret) {
        super(url, apiKey, apiKeySecret);
    }

    @Override
    public SubscriberProfile getSubscriberInfo(String accessToken) throws TopApiException {
        LOG.trace("Calling apply Subscriber Info Profile feature method synchronously...");
        // A GET on PROFILE_PATH with only the token; the response body is the profile itself, so
        // nothing needs unwrapping.
        final SubscriberProfile result  = get(PROFILE_PATH, 
                Collections.singletonMap(ACCESS_TOKEN_PARAMETER, accessToken),
                SubscriberProfile.class);
        LOG.trace("Subscriber Info Profile result (uid): {}", result.getUid());
        return result;
    }

    @Override
    public Future<SubscriberProfile> getSubscriberInfo(String accessToken, ResultCallback<SubscriberProfile> callback) {
        LOG.trace("Calling apply Subscriber Info Profile feature method asynchronously...");
        // Uses the get overload that takes a result class and a callback, because the profile
        // needs no conversion.
        return get(PROFILE_PATH,
                Collections.singletonMap(ACCESS_TOKEN_PARAMETER, accessToken),
                SubscriberProfile.class, callback);
    }

    @Override
    public List<SubscriberService> getSubscriberServices(String accessToken)
            throws TopApiException {
        LOG.trace("Calling apply Subscriber Info Services feature method synchronously...");
        // The wrapper response is fetched first, then the list is taken from getServices.
        final GetSubscriberServicesResponse services = get(SERVICES_PATH,
                Collections.singletonMap(ACCESS_TOKEN_PARAMETER, accessToken),
                GetSubscriberServicesResponse.class);
        final List<SubscriberService> result = services.getServices();
        LOG.trace("Subscriber Info Services result (count): {}", result.size());
        return result;
    }

    @Override
    public Future<List<SubscriberService>> getSubscriberServices(String accessToken, ResultCallback<List<SubscriberService>> callback) {
        LOG.trace("Calling apply Subscriber Info Services feature method asynchronously...");
        // Same path and query as the blocking form; SERVICES_RESPONSE_CONVERTER does the
        // unwrapping.
        return get(SERVICES_PATH,
                Collections.singletonMap(ACCESS_TOKEN_PARAMETER, accessToken),
                SERVICES_RESPONSE_CONVERTER, callback);
    }
}
