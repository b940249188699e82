/*
 * Reads the response entity as the converter's internal class, then converts it to the type the
 * listener expects, by overriding getEntity of the future response listener.
 */
package com.evtelin.top.sdk.impl.async;

import com.sun.jersey.api.client.ClientRequest;
import com.sun.jersey.api.client.ClientResponse;
import com.sun.jersey.api.client.async.ITypeListener;

public class TypeConvertingFutureClientResponseListener<T_INT, T> extends FutureClientResponseListener<T> {
	private final TypeConverter<T_INT, T> typeConverter;

	public TypeConvertingFutureClientResponseListener(
			ClientRequest clientRequest, ITypeListener<T> listener, TypeConverter<T_INT, T> typeConverter) {
		super(clientRequest, listener);
		this.typeConverter = typeConverter;
	}

	@Override
	protected T getEntity(ClientResponse clientResponse) {
		// Reading the body first as getIntClass() lets its wire form differ from T. Converting
		// that object then produces the T that is returned.
		return typeConverter.convert(clientResponse.getEntity(typeConverter.getIntClass()));
	}
}
