/*
 * JAXB registry for this package, which the context uses to find and create each bound type. Every
 * method returns a new instance with no values beyond its field initializers.
 */
package com.evtelin.top.sdk.model.content;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    /**
     * The new AssetsList has a null assets field until getAssets is first called.
     */
    public AssetsList createAssetsList() {
        return new AssetsList();
    }

    /**
     * AssetPropertiesData is the Java class for the AddOrModifyAssetRequest schema type, so this
     * method builds that request's body.
     */
    public AssetPropertiesData createAssetPropertiesData() {
        return new AssetPropertiesData();
    }

    public CreateShowcaseRequest createCreateShowcaseRequest() {
        return new CreateShowcaseRequest();
    }

    public ModifyAssetCoverpagePropertiesResponse createModifyAssetCoverpagePropertiesResponse() {
        return new ModifyAssetCoverpagePropertiesResponse();
    }

    public ModifyAssetContentPropertiesResponse createModifyAssetContentPropertiesResponse() {
        return new ModifyAssetContentPropertiesResponse();
    }

    public CreateShowcaseResponse createCreateShowcaseResponse() {
        return new CreateShowcaseResponse();
    }

    /**
     * Returns this package's List type, not java.util.List, which is why the other classes spell
     * out java.util.List in full.
     */
    public List createList() {
        return new List();
    }

    public AssetProperties createAssetProperties() {
        return new AssetProperties();
    }

    public ShowcaseInfo createShowcaseInfo() {
        return new ShowcaseInfo();
    }

    public NonEmptyList createNonEmptyList() {
        return new NonEmptyList();
    }

    public GetAssetPropertiesResponse createGetAssetPropertiesResponse() {
        return new GetAssetPropertiesResponse();
    }

    public AddOrModifyAssetResponse createAddOrModifyAssetResponse() {
        return new AddOrModifyAssetResponse();
    }

    public GetShowcaseInfoResponse createGetShowcaseInfoResponse() {
        return new GetShowcaseInfoResponse();
    }

    public MediaProperties createMediaProperties() {
        return new MediaProperties();
    }

}
