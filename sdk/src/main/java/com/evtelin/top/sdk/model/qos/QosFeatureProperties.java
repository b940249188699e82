package com.evtelin.top.sdk.model.qos;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Unlike most types here, propOrder fixes a sequence: duration, maxUBw, maxDBw, then each
 * mediaProps item.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "QosFeatureProperties", propOrder = {
        "duration",
        "maxUBw",
        "maxDBw",
        "mediaProps"
})
public class QosFeatureProperties {

    // These are primitive ints that default to 0 and are always written. After unmarshalling, an
    // absent element reads as 0 and cannot be told apart from an explicit 0.
    protected int duration;
    protected int maxUBw;
    protected int maxDBw;
    // Each list item becomes one repeated mediaProps element with no wrapper. An empty list writes
    // no element, even though the element is marked required.
    @XmlElement(required = true)
    protected List<MediaProperty> mediaProps;

    /**
     * Gets the value of the duration property.
     */
    public int getDuration() {
        return duration;
    }

    /**
     * Sets the value of the duration property.
     */
    public void setDuration(int value) {
        this.duration = value;
    }

    /**
     * Gets the value of the maxUBw property.
     */
    public int getMaxUBw() {
        return maxUBw;
    }

    /**
     * Sets the value of the maxUBw property.
     */
    public void setMaxUBw(int value) {
        this.maxUBw = value;
    }

    /**
     * Gets the value of the maxDBw property.
     */
    public int getMaxDBw() {
        return maxDBw;
    }

    /**
     * Sets the value of the maxDBw property.
     */
    public void setMaxDBw(int value) {
        this.maxDBw = value;
    }

    /**
     * A list of descriptors a mediastream to apply QoS for.
     * <p/>
     * <p/>
     * The getMediaProps method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the mediaProps property.
     * <p/>
     * <p/>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getMediaProps().add(newItem);
     * </pre>
     * <p/>
     * <p/>
     * <p/>
     * Objects of the following type(s) are allowed in the list
     * {@link MediaProperty }
     */
    public List<MediaProperty> getMediaProps() {
        // The list is created lazily so callers can add items without a null check. When
        // unmarshalling, JAXB fills the field directly.
        if (mediaProps == null) {
            mediaProps = new ArrayList<MediaProperty>();
        }
        return this.mediaProps;
    }

}
