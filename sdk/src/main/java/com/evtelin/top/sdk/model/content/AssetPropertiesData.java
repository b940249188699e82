/*
 * JAXB complex type for the editable asset fields, registered under the schema name
 * AddOrModifyAssetRequest. It mirrors AssetProperties without assetId and publicationDate, so it
 * cannot carry those values. The empty propOrder lets children appear in any order, release goes
 * through the date-only Adapter2, and the three string lists start empty and are changed through
 * their getters.
 */
package com.evtelin.top.sdk.model.content;

import java.util.ArrayList;
import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AddOrModifyAssetRequest", propOrder = {

})
public class AssetPropertiesData {

    // displayName, coverpage, description and content are marked required. originalName and
    // synopsis may be left null.
    @XmlElement(required = true)
    protected String displayName;
    protected String originalName;
    @XmlElement(required = true)
    protected MediaProperties coverpage;
    // Adapter2 throws IllegalArgumentException for a release string that does not match
    // yyyy-mm-dd.
    @XmlElement(required = true, type = String.class)
    @XmlJavaTypeAdapter(Adapter2 .class)
    @XmlSchemaType(name = "date")
    protected Date release;
    @XmlElement(required = true)
    protected String description;
    protected String synopsis;
    @XmlElement(required = true)
    protected MediaProperties content;
    // Serialized as a countries element with one list child per value. The same layout applies to
    // collections and keywords.
    @XmlElementWrapper(name = "countries")
    @XmlElement(name = "list")
    protected java.util.List<String> countries = new ArrayList<String>();
    @XmlElementWrapper(name = "collections")
    @XmlElement(name = "list")
    protected java.util.List<String> collections = new ArrayList<String>();
    @XmlElementWrapper(name = "keywords")
    @XmlElement(name = "list")
    protected java.util.List<String> keywords = new ArrayList<String>();

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String value) {
        this.displayName = value;
    }

    public String getOriginalName() {
        return originalName;
    }

    public void setOriginalName(String value) {
        this.originalName = value;
    }

    public MediaProperties getCoverpage() {
        return coverpage;
    }

    public void setCoverpage(MediaProperties value) {
        this.coverpage = value;
    }

    public Date getRelease() {
        return release;
    }

    public void setRelease(Date value) {
        this.release = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public void setSynopsis(String value) {
        this.synopsis = value;
    }

    public MediaProperties getContent() {
        return content;
    }

    public void setContent(MediaProperties value) {
        this.content = value;
    }

    // Returns the live list. With no setter, values are added to it in place.
    public java.util.List<String> getCountries() {
        return this.countries;
    }
    
    public java.util.List<String> getCollections() {
        return this.collections;
    }
    
    public java.util.List<String> getKeywords() {
        return this.keywords;
    }
}
