/*
 * Client that applies a QoS feature to an end user and removes it again, each in a blocking and an
 * asynchronous form. Apply builds an ApplyQoSFeature body from the user id, feature id, feature
 * properties and notification callback reference, posts it to APPLY_PATH and unwraps
 * QosFeatureData from the response. Remove issues a DELETE on a path formed by appending the sfId.
 * Unlike the payment and subscriber clients, these calls pass null where the others pass an
 * access-token query map.
 */
package com.evtelin.top.sdk.impl;

import com.evtelin.top.sdk.QoSServiceClient;
import com.evtelin.top.sdk.TopApiException;
import com.evtelin.top.sdk.callback.EmptyResultCallback;
import com.evtelin.top.sdk.callback.ResultCallback;
import com.evtelin.top.sdk.impl.async.TypeConverter;
import com.evtelin.top.sdk.model.qos.ApplyQoSFeature;
import com.evtelin.top.sdk.model.qos.ApplyQoSFeatureResponse;
import com.evtelin.top.sdk.model.qos.CallbackReference;
import com.evtelin.top.sdk.model.qos.QosFeatureData;
import com.evtelin.top.sdk.model.qos.QosFeatureProperties;

import java.util.concurrent.Future;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class QoSServiceClientImpl extends AbstractServiceClient implements QoSServiceClient {
    
    private static final Logger LOG = LoggerFactory.getLogger(QoSServiceClientImpl.class);
    
    private static final String APPLY_PATH = "/qos/user/apply";
    /**
     * The trailing slash supplies the separator for plain concatenation: "/qos/user/" + "42" gives
     * /qos/user/42.
     */
    private static final String REMOVE_PATH = "/qos/user/";    
    
    public QoSServiceClientImpl(final String url, final String apiKey, 
            final String apiKeySecret) {
        super(url, apiKey, apiKeySecret);
    }

    @Override
    public QosFeatureData applyQoSFeature(final String endUserId, final String qosFeatureId, 
            final QosFeatureProperties qosFeatureProperties, 
            final CallbackReference notificationCallback) throws TopApiException {
        LOG.trace("Calling apply QoS feature method synchronously...");
        
        final ApplyQoSFeature request = getApplyQoSFeatureRequest(endUserId, qosFeatureId,
                qosFeatureProperties, notificationCallback);
        
        // Posts with a null query map, then unwraps QosFeatureData from the response in the same
        // expression.
        final QosFeatureData result = post(APPLY_PATH, null, request, ApplyQoSFeatureResponse.class).getQosFeatureData();
        LOG.trace("QoS feature applied: sfId={}", result.getSfId());
        return result;
    }
    
    /**
     * Shared by both apply methods so they send the same body; each argument is copied into the
     * request as given.
     */
    private ApplyQoSFeature getApplyQoSFeatureRequest(final String endUserId, final String qosFeatureId,
                final QosFeatureProperties qosFeatureProperties, 
                final CallbackReference notificationCallback) {
        final ApplyQoSFeature request = new ApplyQoSFeature();
        request.setEndUserId(endUserId);
        request.setQosFeatureId(qosFeatureId);
        request.setQosFeatureProps(qosFeatureProperties);
        request.setCallbackRef(notificationCallback);
        return request;
    } 
    
    /**
     * Builds a fresh converter on every async apply instead of keeping a static constant; it holds
     * no state, so each instance behaves the same.
     */
    private TypeConverter<ApplyQoSFeatureResponse, QosFeatureData> getApplyQoSTypeConverter(){
        return new TypeConverter<ApplyQoSFeatureResponse, QosFeatureData>(
                ApplyQoSFeatureResponse.class, QosFeatureData.class) {
            @Override
            public QosFeatureData convert(ApplyQoSFeatureResponse data) {
                return data.getQosFeatureData();
            }
        };
    }

    @Override
    public Future<QosFeatureData> applyQoSFeature(final String endUserId,
            final String qosFeatureId, final QosFeatureProperties qosFeatureProperties, 
            final CallbackReference notificationCallback, final ResultCallback<QosFeatureData> callback) {
        LOG.trace("Calling apply QoS feature method asynchronously...");
        final ApplyQoSFeature request = getApplyQoSFeatureRequest(endUserId, qosFeatureId,
                qosFeatureProperties, notificationCallback);
        final Future<QosFeatureData> futureTask = post(APPLY_PATH, null, request, getApplyQoSTypeConverter(), callback);
        LOG.trace("Asynchronous apply QoS feature request submitted");
        return futureTask;
    }

    @Override
    public void removeQoSFeature(final String sfId) throws TopApiException {
        LOG.trace("Calling remove QoS feature method synchronously...");
        // A null sfId is concatenated as "null", which gives /qos/user/null.
        delete(REMOVE_PATH + sfId, null);
        LOG.trace("QoS feature removed");
    }

    @Override
    public Future<Boolean> removeQoSFeature(final String sfId, final EmptyResultCallback callback) {
        LOG.trace("Calling remove QoS feature method asynchronously...");
        // Returns the inherited delete's Future<Boolean>; there is no payload to convert.
        final Future<Boolean> futureTask = delete(REMOVE_PATH + sfId, null, callback);
        LOG.trace("Asynchronous remove QoS feature request submitted");
        return futureTask;
    }
    
}
