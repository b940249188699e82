package com.evtelin.top.sdk;

import com.evtelin.top.sdk.callback.ResultCallback;
import com.evtelin.top.sdk.model.subscriber.SubscriberProfile;
import com.evtelin.top.sdk.model.subscriber.SubscriberService;

import java.util.List;
import java.util.concurrent.Future;

/**
 * Defines interface for obtaining subscriber information and information
 * about provided services.
 * 
 */
public interface SubscriberInfoServiceClient {

    /**
     * Returns subscriber profile
     * @param accessToken access token of the subscriber
     * @return Subscriber Profile
     * @throws TopApiException if any error is occurred
     * @see SubscriberProfile
     */
    SubscriberProfile getSubscriberInfo(String accessToken)
            throws TopApiException;

    /**
     * Returns all services available for a particular subscriber
     * @param accessToken access token of the subscriber
     * @return List of Subscriber Services
     * @throws TopApiException if any error is occurred
     * @see SubscriberService
     */
    List<SubscriberService> getSubscriberServices(String accessToken)
            throws TopApiException;

    /**
     * Returns subscriber profile asynchronously
     * @param accessToken access token of the subscriber
     * @param callback callback
     * @return the future object that contains reference to the same callback
     * @see SubscriberProfile
     */
    Future<SubscriberProfile> getSubscriberInfo(String accessToken,
            ResultCallback<SubscriberProfile> callback);

    /**
     * Returns all services available for a particular subscriber asynchronously
     * @param accessToken access token of the subscriber
     * @param callback callback
     * @return the future object that contains reference to the same callback
     * @see SubscriberService
     */
    Future<List<SubscriberService>> getSubscriberServices(
            String accessToken,
            ResultCallback<List<SubscriberService>> callback);
}
