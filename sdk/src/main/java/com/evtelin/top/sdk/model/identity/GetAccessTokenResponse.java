/*
 * Carries the single access token string that JAXB reads from a getAccessTokenResponse root
 * element.
 */
package com.evtelin.top.sdk.model.identity;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "accessToken" })
@XmlRootElement(name = "getAccessTokenResponse")
public class GetAccessTokenResponse {

    // The XML name is access_token, so renaming the field does not change the wire format;
    // required only affects the generated schema and is not checked on unmarshal.
    @XmlElement(name = "access_token", required = true)
    protected String accessToken;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String value) {
        this.accessToken = value;
    }

}
