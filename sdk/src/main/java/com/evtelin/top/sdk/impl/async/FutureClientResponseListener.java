/*
 * Extends Jersey's asynchronous future so that an SDK request finishes as the SDK expects. A
 * status below 300 yields the entity, decoded as the listener's generic type; any other status
 * becomes a UniformInterfaceException, which setException turns into TopApiException before it is
 * stored. As with FutureTask, done runs after the result or the exception has been stored, and it
 * then passes this future to the listener.
 */
package com.evtelin.top.sdk.impl.async;

import com.sun.jersey.api.client.ClientRequest;
import com.sun.jersey.api.client.ClientResponse;
import com.sun.jersey.api.client.UniformInterfaceException;
import com.sun.jersey.api.client.async.ITypeListener;
import com.sun.jersey.api.client.config.ClientConfig;
import com.evtelin.top.sdk.impl.AbstractServiceClient;

import java.util.concurrent.CancellationException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The future of an asynchronous request: gives the response entity, or the
 * {@link com.evtelin.top.sdk.TopApiException} of an error status, and then
 * notifies the type listener.
 *
 * @param <T> type of result
 */
public class FutureClientResponseListener<T> extends com.sun.jersey.client.impl.async.FutureClientResponseListener<T> {
	private static final Logger LOG = LoggerFactory.getLogger(FutureClientResponseListener.class);
	private final ClientRequest clientRequest;
	private final ITypeListener<T> listener;

	public FutureClientResponseListener(ClientRequest clientRequest, ITypeListener<T> listener) {
		this.clientRequest = clientRequest;
		this.listener = listener;
	}

	@Override
	protected T get(ClientResponse clientResponse) {
		// For example, 200 and 204 decode the entity, while 404 and 500 throw.
		if (clientResponse.getStatus() < 300) {
			return getEntity(clientResponse);
		}
		throw new UniformInterfaceException(clientResponse,
				clientRequest.getPropertyAsFeature(ClientConfig.PROPERTY_BUFFER_RESPONSE_ENTITY_ON_EXCEPTION, true));
	}

	protected T getEntity(ClientResponse clientResponse) {
		return clientResponse.getEntity(listener.getGenericType());
	}

	@Override
	protected void setException(Throwable t) {
		// Only UniformInterfaceException is converted; any other Throwable is stored unchanged.
		super.setException(t instanceof UniformInterfaceException
				? AbstractServiceClient.toTopApiException((UniformInterfaceException) t) : t);
	}

	@Override
	protected void done() {
		try {
			listener.onComplete(this);
		} catch (InterruptedException e) {
			// Restores the interrupt flag that catching InterruptedException cleared.
			Thread.currentThread().interrupt();
		} catch (CancellationException e) {
			LOG.trace("Asynchronous request cancelled");
		}
	}
}
