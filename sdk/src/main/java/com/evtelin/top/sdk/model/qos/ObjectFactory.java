/*
 * Builds an empty instance of each of the nine classes in this package, which JAXB uses when
 * unmarshalling. Callers then fill the instances through their setters.
 */
package com.evtelin.top.sdk.model.qos;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * A JAXBContext created for this package name finds the bound classes through this registry class.
 */
@XmlRegistry
public class ObjectFactory {


    /**
     * The no-argument constructor lets JAXB instantiate the factory reflectively.
     */
    public ObjectFactory() {
    }

    public QosFeatureStatistics createQosFeatureStatistics() {
        return new QosFeatureStatistics();
    }


    public RemoveQoSFeatureResponse createRemoveQoSFeatureResponse() {
        return new RemoveQoSFeatureResponse();
    }


    public ApplyQoSFeature createApplyQoSFeature() {
        return new ApplyQoSFeature();
    }


    public QosFeatureProperties createQosFeatureProperties() {
        return new QosFeatureProperties();
    }


    public ApplyQoSFeatureResponse createApplyQoSFeatureResponse() {
        return new ApplyQoSFeatureResponse();
    }


    public MediaProperty createMediaProperty() {
        return new MediaProperty();
    }


    public RemoveQoSFeature createRemoveQoSFeature() {
        return new RemoveQoSFeature();
    }


    public QosFeatureData createQosFeatureData() {
        return new QosFeatureData();
    }


    public CallbackReference createCallbackReference() {
        return new CallbackReference();
    }

}
