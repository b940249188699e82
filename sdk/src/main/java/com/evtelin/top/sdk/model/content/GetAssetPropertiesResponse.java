/*
 * JAXB type holding one required assetProps element of AssetProperties. Its empty propOrder maps
 * to xs:all, unlike AddOrModifyAssetResponse, which has the same field in an ordered form.
 */
package com.evtelin.top.sdk.model.content;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetAssetPropertiesResponse", propOrder = {

})
public class GetAssetPropertiesResponse {

    @XmlElement(required = true)
    protected AssetProperties assetProps;

    public AssetProperties getAssetProps() {
        return assetProps;
    }

    public void setAssetProps(AssetProperties value) {
        this.assetProps = value;
    }

}
