/*
 * JAXB type for a set of assets plus an assetsCount value, bound through the fields. assetsCount
 * is set separately and need not equal the list's size.
 */
package com.evtelin.top.sdk.model.content;

import java.util.ArrayList;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetAssetsListOrSearchResponse", propOrder = {
    "assets",
    "assetsCount"
})
public class AssetsList {

    protected java.util.List<AssetProperties> assets;
    protected int assetsCount;

    // Creates the list lazily, so callers can add to the returned reference even when no assets
    // element was read.
    public java.util.List<AssetProperties> getAssets() {
        if (assets == null) {
            assets = new ArrayList<AssetProperties>();
        }
        return this.assets;
    }

    public int getAssetsCount() {
        return assetsCount;
    }

    public void setAssetsCount(int value) {
        this.assetsCount = value;
    }

}
