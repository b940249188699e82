package com.evtelin.top.sdk;

import com.evtelin.top.sdk.callback.EmptyResultCallback;
import com.evtelin.top.sdk.callback.ResultCallback;
import com.evtelin.top.sdk.model.qos.CallbackReference;
import com.evtelin.top.sdk.model.qos.QosFeatureData;
import com.evtelin.top.sdk.model.qos.QosFeatureProperties;

import java.util.concurrent.Future;

/**
 * Defines interface that applies QoS features
 * 
 */
public interface QoSServiceClient {

    /**
     * Sets QoS feature for a particular subscriber
     * @param subscriberId the identification of the subscriber
     * @param featureId full qualified string to indicate QoS feature
     * @param qosFeature properties of the QoS feature
     * @param callback callback reference
     * @return confirmation data
     * @throws TopApiException if any error occurs
     */
    QosFeatureData applyQoSFeature(String subscriberId, String featureId,
            QosFeatureProperties qosFeature, CallbackReference callback)
            throws TopApiException;

    /**
     * Asynchronously sets QoS feature for a particular subscriber
     * @param subscriberId the identification of the subscriber
     * @param featureId full qualified string to indicate QoS feature
     * @param qosFeature properties of the QoS feature
     * @param callback callback reference
     * @param resultCallback callback
     * @return the future object that contains reference to the same callback
     */
    Future<QosFeatureData> applyQoSFeature(String subscriberId,
            String featureId, QosFeatureProperties qosFeature,
            CallbackReference callback,
            ResultCallback<QosFeatureData> resultCallback);

    /**
     * Removes QoS feature for a particular subscriber
     * @param sfId the identification of the subscriber feature
     * @throws TopApiException if any error occurs
     */
    void removeQoSFeature(String sfId)
            throws TopApiException;

    /**
     * Removes Asynchronously QoS feature for a particular subscriber
     * @param sfId the identification of the subscriber feature
     * @param callback callback
     * @return the future object that contains reference to the same callback
     */
    Future<Boolean> removeQoSFeature(String sfId,
            EmptyResultCallback callback);
}
