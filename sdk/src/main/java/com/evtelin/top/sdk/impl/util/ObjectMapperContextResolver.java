/*
 * Gives Jersey's JSON provider a Jackson ObjectMapper for each requested type. Dates are
 * serialized through TopDateFormat, and only GetAccessTokenResponse also has JAXB annotations
 * honored on deserialization.
 */
package com.evtelin.top.sdk.impl.util;

import com.evtelin.top.sdk.model.identity.GetAccessTokenResponse;

import javax.ws.rs.Produces;
import javax.ws.rs.ext.ContextResolver;
import javax.ws.rs.ext.Provider;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.xc.JaxbAnnotationIntrospector;

@Provider
@Produces("application/json")
public class ObjectMapperContextResolver implements ContextResolver<ObjectMapper> {
	@Override
	public ObjectMapper getContext(Class<?> type) {
		// A new mapper on each call keeps the token-specific introspector from reaching other
		// types.
		ObjectMapper objectMapper = new ObjectMapper();
		objectMapper.getSerializationConfig().setDateFormat(new TopDateFormat());
		if(GetAccessTokenResponse.class.equals(type)) {
			// Appending keeps Jackson's own annotations as primary and adds JAXB ones after them.
			objectMapper.getDeserializationConfig().appendAnnotationIntrospector(new JaxbAnnotationIntrospector());
		}
		return objectMapper;
	}
}
