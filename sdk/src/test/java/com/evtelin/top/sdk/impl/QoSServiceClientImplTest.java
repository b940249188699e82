package com.evtelin.top.sdk.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.evtelin.top.sdk.TopApiException;
import com.evtelin.top.sdk.model.qos.MediaProperty;
import com.evtelin.top.sdk.model.qos.ProtocolType;
import com.evtelin.top.sdk.model.qos.QosFeatureData;
import com.evtelin.top.sdk.model.qos.QosFeatureProperties;
import com.evtelin.top.sdk.model.subscriber.SubscriberService;

import java.util.List;

import org.junit.Test;

/**
 * Checks applying a QoS feature to one media flow and removing it by its sfId. Using a second
 * client on the same server, it also checks that the subscriber info calls report a token's uid
 * and the services applied for that user.
 */
public class QoSServiceClientImplTest extends StubTestBase {

    private final QoSServiceClientImpl client = new QoSServiceClientImpl(url, API_KEY, API_KEY_SECRET);
    private final SubscriberInfoServiceClientImpl subscriberClient =
            new SubscriberInfoServiceClientImpl(url, API_KEY, API_KEY_SECRET);

    static QosFeatureProperties flowProperties() {
        MediaProperty flow = new MediaProperty();
        flow.setInIp("10.0.0.2");
        flow.setInPort("50000");
        flow.setOutIp("10.0.0.9");
        flow.setOutPort("9091");
        flow.setProtocolType(ProtocolType.NA);
        QosFeatureProperties properties = new QosFeatureProperties();
        properties.setDuration(60);
        properties.setMaxDBw(2048);
        properties.getMediaProps().add(flow);
        return properties;
    }

    @Test
    public void featureIsAppliedToAFlowAndRemovedBySfId() throws Exception {
        QosFeatureData data = client.applyQoSFeature("viewer", "video-hd", flowProperties(), null);
        // The feature id given is echoed back, along with the flow properties that were sent.
        assertEquals("video-hd", data.getQosFeatureId());
        assertEquals(2048, data.getQosFeatureProps().getMaxDBw());
        assertEquals("50000", data.getQosFeatureProps().getMediaProps().get(0).getInPort());

        client.removeQoSFeature(data.getSfId());
        // Removing the same sfId a second time fails with 404.
        TopApiException e = assertThrows(TopApiException.class, () -> client.removeQoSFeature(data.getSfId()));
        assertEquals(404, e.getHttpStatus().getStatusCode());
    }

    @Test
    public void subscriberProfileAndServicesFollowTheToken() throws Exception {
        String token = token("subscriber");
        // The uid is the username the token was taken for, and that user has no services before a
        // feature is applied.
        assertEquals("subscriber", subscriberClient.getSubscriberInfo(token).getUid());
        assertTrue(subscriberClient.getSubscriberServices(token).isEmpty());

        String sfId = client.applyQoSFeature("subscriber", "video-sd", flowProperties(), null).getSfId();
        List<SubscriberService> services = subscriberClient.getSubscriberServices(token);
        assertEquals(1, services.size());
        // The applied feature appears as the user's service, its id being the sfId and its name
        // the feature id.
        assertEquals(sfId, services.get(0).getServiceId());
        assertEquals("video-sd", services.get(0).getServiceName());
    }
}
