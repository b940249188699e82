/*
 * Sends JSON HTTP requests to a REST endpoint and adds Basic authorization and API-key headers to
 * every one. Synchronous get, post, put and delete go through a Jersey WebResource.Builder and
 * turn UniformInterfaceException into TopApiException with toTopApiException. The asynchronous
 * variants build a ClientRequest by hand, submit it on an AsyncWebResource and return a
 * FutureClientResponseListener. When the response arrives, a TypeListener wraps the value or the
 * failure cause in an AsyncResult and passes it to the caller's callback. One Jersey Client, built
 * in the constructor, serves every call from every subclass instance method.
 */
package com.evtelin.top.sdk.impl;

import com.sun.jersey.api.client.AsyncWebResource;
import com.sun.jersey.api.client.Client;
import com.sun.jersey.api.client.ClientRequest;
import com.sun.jersey.api.client.ClientResponse;
import com.sun.jersey.api.client.GenericType;
import com.sun.jersey.api.client.UniformInterfaceException;
import com.sun.jersey.api.client.WebResource;
import com.sun.jersey.api.client.async.ITypeListener;
import com.sun.jersey.api.client.async.TypeListener;
import com.sun.jersey.api.client.config.ClientConfig;
import com.sun.jersey.api.client.config.DefaultClientConfig;
import com.sun.jersey.client.impl.ClientRequestImpl;
import com.sun.jersey.core.header.OutBoundHeaders;
import com.sun.jersey.core.util.Base64;
import com.sun.jersey.core.util.MultivaluedMapImpl;
import com.evtelin.top.sdk.TopApiException;
import com.evtelin.top.sdk.callback.AsyncResult;
import com.evtelin.top.sdk.callback.EmptyAsyncResult;
import com.evtelin.top.sdk.callback.EmptyResultCallback;
import com.evtelin.top.sdk.callback.ResultCallback;
import com.evtelin.top.sdk.impl.async.FutureClientResponseListener;
import com.evtelin.top.sdk.impl.async.TypeConverter;
import com.evtelin.top.sdk.impl.async.TypeConvertingFutureClientResponseListener;
import com.evtelin.top.sdk.impl.util.ObjectMapperContextResolver;
import com.evtelin.top.sdk.model.common.ErrorResponse;
import com.evtelin.top.sdk.model.common.HttpStatus;

import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;

import org.codehaus.jackson.jaxrs.JacksonJsonProvider;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 *
 * Abstract template class that provides GET, POST, PUT and DELETE HTTP methods
 *
 */
public abstract class AbstractServiceClient {

    private final static Logger LOG = LoggerFactory.getLogger(AbstractServiceClient.class);
    public static final int API_VERSION = 1;
    public static final String REST_PROTOCOL = "rest";
    private static final String HTTP_DELETE_METHOD = "DELETE";
    private static final String HTTP_GET_METHOD = "GET";
    private static final String HTTP_POST_METHOD = "POST";
    private static final String HTTP_PUT_METHOD = "PUT";
    private static final String AUTHORIZATION_HEADER = "Authorization";
    private static final String BASIC_AUTH_PREFIX = "Basic ";
    private static final String CONTENT_TYPE_HEADER = "Content-Type";
    private static final String API_KEY_HEADER = "X-TOP-APIKEY";
    /**
     * Holds url + "/rest/1"; each request path is appended to it as is, so paths are expected to
     * begin with '/'.
     */
    private final String baseUrl;
    private final String apiKey;
    /**
     * Built once in the constructor and sent unchanged as the Authorization header on every
     * synchronous and asynchronous request.
     */
    private final String basicAuthString;
    private final Client client;

    protected AbstractServiceClient(String url, String apiKey, String apiKeySecret) {
        // For url "host:8080" this yields "host:8080/rest/1", from REST_PROTOCOL and API_VERSION.
        this.baseUrl = new StringBuilder(url).append('/').append(REST_PROTOCOL).append('/').append(API_VERSION).toString();
        this.apiKey = apiKey;
        // Base64 of the key and secret joined by a colon; key "k" and secret "s" encode the text
        // "k:s".
        basicAuthString = new StringBuilder(BASIC_AUTH_PREFIX).append(new String(Base64.encode(apiKey + ':' + apiKeySecret))).toString();

        ClientConfig cc = new DefaultClientConfig(ObjectMapperContextResolver.class, JacksonJsonProvider.class);
        // Jersey's POJO mapping feature, with the Jackson provider registered above, makes request
        // and response entities serialize as JSON objects.
        cc.getFeatures().put("com.sun.jersey.api.json.POJOMappingFeature", Boolean.TRUE);
        client = Client.create(cc);
    }

    protected String getApiKey() {
        return apiKey;
    }

    /**
     * Used by the synchronous methods: combines baseUrl and path, adds the query parameters, sets
     * the JSON content type and both credential headers, then leaves the HTTP verb to the caller.
     */
    protected WebResource.Builder getWebResourceBuilder(String path, Map<String, String> queryParameters) {
        MultivaluedMap<String, String> queryParams = createQueryParamsMap(queryParameters);
        WebResource wr = client.resource(baseUrl + path).queryParams(queryParams);
        return wr.type(MediaType.APPLICATION_JSON_TYPE).header(AUTHORIZATION_HEADER, basicAuthString).header(API_KEY_HEADER, apiKey);
    }

    /**
     * Adapts a Jersey TypeListener to ResultCallback; onComplete reads the finished future and
     * hands exactly one AsyncResult to the callback.
     */
    private <T> ITypeListener<T> createTypeListener(final GenericType<T> responseClass, final ResultCallback<T> callback) {
        return new TypeListener<T>(responseClass) {

            @Override
            public void onComplete(Future<T> f) throws InterruptedException {
                AsyncResult<T> result;
                try {
                    T response = f.get();
                    result = new AsyncResult<T>(response);
                    LOG.trace("Asynchronous request completed, result: {}", response);

                } catch (ExecutionException ex) {
                    LOG.error("Cannot obtain result of asynchronous request", ex);
                    result = new AsyncResult<T>(ex.getCause());
                }
                // A null callback is allowed; the request still runs and its result is then only
                // available from the returned Future.
                if (callback != null) {
                    callback.requestCompleted(result);
                }
            }
        };
    }

    /**
     * Ignores the response body and always yields true, so a DELETE that completes without error
     * gives Boolean.TRUE.
     */
    private TypeConverter<String, Boolean> createDeleteResponseTypeConverter() {
        return new TypeConverter<String, Boolean>(String.class, Boolean.class) {

            @Override
            public Boolean convert(String object) {
                return true;
            }
        };
    }

    /**
     * The three headers are set by hand because the request is built directly as a
     * ClientRequestImpl rather than through getWebResourceBuilder. The same listener object
     * receives the response and is the Future handed back to the caller.
     */
    private <T> Future<T> sendAsyncRequest(String path, Map<String, String> queryParameters, String httpMethod,
            Object requestEntity, GenericType<T> responseClass, ResultCallback<T> callback) {
        MultivaluedMap<String, String> queryParams = createQueryParamsMap(queryParameters);
        final AsyncWebResource awr = client.asyncResource(baseUrl + path).queryParams(queryParams);
        OutBoundHeaders ceHeaders = new OutBoundHeaders();
        ceHeaders.putSingle(CONTENT_TYPE_HEADER, MediaType.APPLICATION_JSON_TYPE);
        ceHeaders.putSingle(AUTHORIZATION_HEADER, basicAuthString);
        ceHeaders.putSingle(API_KEY_HEADER, apiKey);

        ClientRequest cr = new ClientRequestImpl(awr.getURI(), httpMethod, requestEntity, ceHeaders);
        FutureClientResponseListener<T> futureListener = new FutureClientResponseListener<T>(cr,
                createTypeListener(responseClass, callback));
        // The future from awr.handle exists only once the request has been submitted, so it is
        // stored in the listener afterwards.
        futureListener.setCancelableFuture(awr.handle(cr, futureListener));
        return futureListener;
    }

    /**
     * Same as the overload above, but the TypeListener is built for the converter's external type,
     * and the converter goes to a TypeConvertingFutureClientResponseListener, so callbacks receive
     * converted values.
     */
    private <T, T_INT> Future<T> sendAsyncRequest(String path, Map<String, String> queryParameters, String httpMethod,
            Object requestEntity, TypeConverter<T_INT, T> typeConverter, ResultCallback<T> callback) {
        MultivaluedMap<String, String> queryParams = createQueryParamsMap(queryParameters);
        final AsyncWebResource awr = client.asyncResource(baseUrl + path).queryParams(queryParams);
        OutBoundHeaders ceHeaders = new OutBoundHeaders();
        ceHeaders.putSingle(CONTENT_TYPE_HEADER, MediaType.APPLICATION_JSON_TYPE);
        ceHeaders.putSingle(AUTHORIZATION_HEADER, basicAuthString);
        ceHeaders.putSingle(API_KEY_HEADER, apiKey);

        ClientRequest cr = new ClientRequestImpl(awr.getURI(), httpMethod, requestEntity, ceHeaders);
        FutureClientResponseListener<T> futureListener = new TypeConvertingFutureClientResponseListener<>(cr,
                createTypeListener(typeConverter.getExtType(), callback), typeConverter);
        futureListener.setCancelableFuture(awr.handle(cr, futureListener));
        return futureListener;
    }

    /**
     * A null map yields an empty parameter map; otherwise each entry becomes one query parameter,
     * values passed through unchanged.
     */
    private MultivaluedMap<String, String> createQueryParamsMap(Map<String, String> queryParameters) {
        MultivaluedMap<String, String> queryParams = new MultivaluedMapImpl();
        if (queryParameters != null) {
            for (Map.Entry<String, String> qe : queryParameters.entrySet()) {
                queryParams.add(qe.getKey(), qe.getValue());
            }
        }
        return queryParams;
    }

    /**
     * The response body is discarded; only a failed request reaches the caller, as a
     * TopApiException.
     */
    public void delete(String path, Map<String, String> queryParameters) throws TopApiException {
        try {
            getWebResourceBuilder(path, queryParameters).delete();
        } catch (UniformInterfaceException ex) {
            LOG.error("HTTP DELETE request failed", ex);
            throw toTopApiException(ex);
        }
    }

    /**
     * Reuses the converter path with a Boolean result, then reduces each outcome to an
     * EmptyAsyncResult. Its exception is null on success, so the Boolean value reaches only the
     * returned Future.
     */
    public Future<Boolean> delete(String path, Map<String, String> queryParameters, final EmptyResultCallback callback) {
        return sendAsyncRequest(path, queryParameters, HTTP_DELETE_METHOD, null, createDeleteResponseTypeConverter(), new ResultCallback<Boolean>() {

            @Override
            public void requestCompleted(AsyncResult<Boolean> result) {
                if (callback != null) {
                    callback.requestCompleted(new EmptyAsyncResult(result.getException()));
                }
            }
        });
    }

    /**
     * The body is deserialized into responseClass. Jersey raises UniformInterfaceException when a
     * typed entity is requested and the status is 300 or higher, and that is converted here.
     */
    public <T> T get(String path, Map<String, String> queryParameters, Class<T> responseClass) throws TopApiException {
        try {
            return getWebResourceBuilder(path, queryParameters).get(responseClass);
        } catch (UniformInterfaceException ex) {
            LOG.error("HTTP GET request failed", ex);
            throw toTopApiException(ex);
        }
    }

    /**
     * Wrapping the Class in a GenericType lets this overload share the generic sendAsyncRequest
     * path.
     */
    public <T> Future<T> get(String path, Map<String, String> queryParameters, Class<T> responseClass, ResultCallback<T> callback) {
        return sendAsyncRequest(path, queryParameters, HTTP_GET_METHOD, null, new GenericType<T>(responseClass), callback);
    }

    public <T_INT, T> Future<T> get(String path, Map<String, String> queryParameters,
            TypeConverter<T_INT, T> typeConverter, ResultCallback<T> callback) {
        return sendAsyncRequest(path, queryParameters, HTTP_GET_METHOD, null, typeConverter, callback);
    }

    public <T> T post(String path, Map<String, String> queryParameters, Object requestEntity, Class<T> responseClass)
            throws TopApiException {
        try {
            return getWebResourceBuilder(path, queryParameters).post(responseClass, requestEntity);
        } catch (UniformInterfaceException ex) {
            LOG.error("HTTP POST request failed", ex);
            throw toTopApiException(ex);
        }
    }

    public <T> Future<T> post(String path, Map<String, String> queryParameters,
            Object requestEntity, Class<T> responseClass, ResultCallback<T> callback) {
        return sendAsyncRequest(path, queryParameters, HTTP_POST_METHOD, requestEntity,
                new GenericType<T>(responseClass), callback);
    }

    public <T_INT, T> Future<T> post(String path, Map<String, String> queryParameters,
            Object requestEntity, TypeConverter<T_INT, T> typeConverter, ResultCallback<T> callback) {
        return sendAsyncRequest(path, queryParameters, HTTP_POST_METHOD, requestEntity, typeConverter, callback);
    }

    public <T> T put(String path, Map<String, String> queryParameters, Object requestEntity, Class<T> responseClass)
            throws TopApiException {
        try {
            return getWebResourceBuilder(path, queryParameters).put(responseClass, requestEntity);
        } catch (UniformInterfaceException ex) {
            LOG.error("HTTP PUT request failed", ex);
            throw toTopApiException(ex);
        }
    }

    public <T_INT, T> Future<T> put(String path, Map<String, String> queryParameters,
            Object requestEntity, TypeConverter<T_INT, T> typeConverter, ResultCallback<T> callback) {
        return sendAsyncRequest(path, queryParameters, HTTP_PUT_METHOD, requestEntity, typeConverter, callback);
    }

    /**
     * Has three outcomes. With no response, only the exception message is kept. With no body or a
     * non-JSON type, only the status is kept, so a 404 with an HTML page gives status 404 and a
     * null error. A JSON body is parsed as an ErrorResponse.
     */
    public static TopApiException toTopApiException(UniformInterfaceException ex) {
        ClientResponse resp = ex.getResponse();
        if (resp == null) {
            return new TopApiException(ex.getMessage());
        }
        int statusCode = resp.getStatusInfo().getStatusCode();
        String reasonPhrase = resp.getStatusInfo().getReasonPhrase();

        HttpStatus httpStatus = new HttpStatus();
        httpStatus.setStatusCode(statusCode);
        httpStatus.setReasonPhrase(reasonPhrase);

        if (!resp.hasEntity() || !MediaType.APPLICATION_JSON_TYPE.equals(resp.getType())) {
            return new TopApiException(httpStatus);
        }
        // Parsing consumes the response body; the TopApiException constructor then reads the error
        // description from the parsed object.
        ErrorResponse er = resp.getEntity(ErrorResponse.class);
        return new TopApiException(httpStatus, er);
    }
}
