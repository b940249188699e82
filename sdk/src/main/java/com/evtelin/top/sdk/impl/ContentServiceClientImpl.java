/*
 * Maps each Content API operation onto an HTTP call made by the inherited post, get, put and
 * delete helpers. Each operation comes in a blocking form, which returns the result or throws
 * TopApiException, and an asynchronous form, which returns a Future and reports to a callback.
 * Resource paths are MessageFormat templates filled with showcase and asset ids, and the query
 * strings for listing and search come from getSearchParameters. Blocking forms name the response
 * wrapper class and take out its nested part themselves, while asynchronous forms pass a
 * TypeConverter that does the same extraction. The class declares no instance fields, only the
 * static constants below.
 */
package com.evtelin.top.sdk.impl;

import com.evtelin.top.sdk.ContentServiceClient;
import com.evtelin.top.sdk.TopApiException;
import com.evtelin.top.sdk.callback.EmptyResultCallback;
import com.evtelin.top.sdk.callback.ResultCallback;
import com.evtelin.top.sdk.impl.async.TypeConverter;
import com.evtelin.top.sdk.model.content.AddOrModifyAssetResponse;
import com.evtelin.top.sdk.model.content.AssetProperties;
import com.evtelin.top.sdk.model.content.AssetPropertiesData;
import com.evtelin.top.sdk.model.content.AssetsList;
import com.evtelin.top.sdk.model.content.CreateShowcaseRequest;
import com.evtelin.top.sdk.model.content.CreateShowcaseResponse;
import com.evtelin.top.sdk.model.content.GetAssetPropertiesResponse;
import com.evtelin.top.sdk.model.content.GetShowcaseInfoResponse;
import com.evtelin.top.sdk.model.content.MediaProperties;
import com.evtelin.top.sdk.model.content.ModifyAssetContentPropertiesResponse;
import com.evtelin.top.sdk.model.content.ModifyAssetCoverpagePropertiesResponse;
import com.evtelin.top.sdk.model.content.ShowcaseInfo;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Future;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Default implementation of Content API.
 */
public class ContentServiceClientImpl extends AbstractServiceClient implements ContentServiceClient {

    /**
     * Every operation logs at trace level when it starts and again once its result arrives or its
     * request is submitted.
     */
    private static final Logger LOG = LoggerFactory.getLogger(ContentServiceClientImpl.class);

    /**
     * In these templates {0} is the showcase id and {1} the asset id; for example, ASSET_PATH with
     * "s1" and "a9" gives /content/showcases/s1/assets/a9.
     */
    private static final String SHOWCASES_PATH = "/content/showcases";
    private static final String SHOWCASE_PATH = "/content/showcases/{0}";
    private static final String ASSETS_PATH = "/content/showcases/{0}/assets";
    private static final String ASSET_PATH = "/content/showcases/{0}/assets/{1}";
    private static final String ASSET_CONTENT_PATH = "/content/showcases/{0}/assets/{1}/content";
    private static final String ASSET_COVERPAGE_PATH = "/content/showcases/{0}/assets/{1}/coverpage";
    private static final String SEARCH_PATH = "/content/showcases/{0}/search";
    /**
     * Names of the query parameters that getSearchParameters fills in for listing and search.
     */
    private static final String QUERY_PARAMETER = "query";
    private static final String OFFSET_PARAMETER = "offset";
    private static final String LIMIT_PARAMETER = "limit";

    /**
     * Each converter names the response wrapper class and the result class, and its convert method
     * returns the nested object the blocking form would return; the converters have no fields, so
     * one instance serves every call.
     */
    private static final TypeConverter<CreateShowcaseResponse, ShowcaseInfo> CREATE_SHOWCASE_CONVERTER =
            new TypeConverter<CreateShowcaseResponse, ShowcaseInfo>(CreateShowcaseResponse.class, ShowcaseInfo.class) {
                @Override
                public ShowcaseInfo convert(CreateShowcaseResponse data) {
                    return data.getShowcaseInfo();
                }
    };

    private static final TypeConverter<GetShowcaseInfoResponse, ShowcaseInfo> GET_SHOWCASE_INFO_CONVERTER =
            new TypeConverter<GetShowcaseInfoResponse, ShowcaseInfo>(GetShowcaseInfoResponse.class, ShowcaseInfo.class) {
                @Override
                public ShowcaseInfo convert(GetShowcaseInfoResponse data) {
                    return data.getShowcaseInfo();
                }
    };

    /**
     * Shared by addAsset and modifyAssetProperties, because the server answers both with
     * AddOrModifyAssetResponse.
     */
    private static final TypeConverter<AddOrModifyAssetResponse, AssetProperties> ADD_OR_MODIFY_ASSET_CONVERTER =
            new TypeConverter<AddOrModifyAssetResponse, AssetProperties>(AddOrModifyAssetResponse.class,
                    AssetProperties.class) {
                @Override
                public AssetProperties convert(AddOrModifyAssetResponse data) {
                    return data.getAssetProps();
                }
    };

    private static final TypeConverter<GetAssetPropertiesResponse, AssetProperties> GET_ASSET_PROPERTIES_CONVERTER =
            new TypeConverter<GetAssetPropertiesResponse, AssetProperties>(GetAssetPropertiesResponse.class,
                    AssetProperties.class) {
                @Override
                public AssetProperties convert(GetAssetPropertiesResponse data) {
                    return data.getAssetProps();
                }
    };

    /**
     * The content and coverpage converters both yield MediaProperties, taken from different
     * getters of their own response types.
     */
    private static final TypeConverter<ModifyAssetContentPropertiesResponse, MediaProperties>
            MODIFY_ASSET_CONTENT_CONVERTER = new TypeConverter<ModifyAssetContentPropertiesResponse, MediaProperties>(
                    ModifyAssetContentPropertiesResponse.class, MediaProperties.class) {
                @Override
                public MediaProperties convert(ModifyAssetContentPropertiesResponse data) {
                    return data.getContent();
                }
    };

    private static final TypeConverter<ModifyAssetCoverpagePropertiesResponse, MediaProperties>
            MODIFY_ASSET_COVERPAGE_CONVERTER = new TypeConverter<ModifyAssetCoverpagePropertiesResponse, MediaProperties>(
                    ModifyAssetCoverpagePropertiesResponse.class, MediaProperties.class) {
                @Override
                public MediaProperties convert(ModifyAssetCoverpagePropertiesResponse data) {
                    return data.getCoverpage();
                }
    };

    /**
     * All three values go straight to the superclass, which the HTTP helpers used below belong to.
     */
    public ContentServiceClientImpl(final String url, final String apiKey, final String apiKeySecret) {
        super(url, apiKey, apiKeySecret);
    }

    /**
     * The email becomes the showcase name, and no other field of the request is set.
     */
    private CreateShowcaseRequest getCreateShowcaseRequest(final String email) {
        final CreateShowcaseRequest request = new CreateShowcaseRequest();
        request.setShowcaseName(email);
        return request;
    }

    /**
     * Builds only the entries whose inputs are present: ("cat", null, null) gives {query=cat},
     * (null, 40, 20) gives {offset=40, limit=20}, and (null, null, null) gives an empty map.
     */
    private Map<String, String> getSearchParameters(final String query, final Integer offset, final Integer limit) {
        final Map<String, String> parameters = new HashMap<>();
        if (query != null) {
            parameters.put(QUERY_PARAMETER, query);
        }
        // offset alone decides whether paging is sent, and limit is added with it; every caller
        // passes both as ints, or both as null.
        if (offset != null) {
            parameters.put(OFFSET_PARAMETER, String.valueOf(offset));
            parameters.put(LIMIT_PARAMETER, String.valueOf(limit));
        }
        return parameters;
    }

    @Override
    public ShowcaseInfo createShowcase(final String email) throws TopApiException {
        LOG.trace("Calling create showcase method synchronously...");
        // POST to the showcases collection with no query parameters; the new showcase's data
        // travels in the request body.
        final CreateShowcaseResponse response = post(SHOWCASES_PATH, null,
                getCreateShowcaseRequest(email), CreateShowcaseResponse.class);
        // Reads the new id from the nested ShowcaseInfo for the log; the same nested object is
        // what gets returned.
        LOG.trace("Create showcase completed: showcaseId={}", response.getShowcaseInfo().getShowcaseId());
        return response.getShowcaseInfo();
    }

    @Override
    public Future<ShowcaseInfo> createShowcase(final String email, final ResultCallback<ShowcaseInfo> callback) {
        LOG.trace("Calling create showcase method asynchronously...");
        // The converter returns the same nested ShowcaseInfo that the blocking form takes out by
        // hand.
        final Future<ShowcaseInfo> futureTask = post(SHOWCASES_PATH, null,
                getCreateShowcaseRequest(email), CREATE_SHOWCASE_CONVERTER, callback);
        LOG.trace("Asynchronous create showcase request submitted");
        return futureTask;
    }

    @Override
    public ShowcaseInfo getShowcaseInfo(final String showcaseId) throws TopApiException {
        LOG.trace("Calling get showcase info method synchronously...");
        // The id fills {0}, for example "s1" gives /content/showcases/s1.
        final GetShowcaseInfoResponse response = get(MessageFormat.format(SHOWCASE_PATH, showcaseId), null,
                GetShowcaseInfoResponse.class);
        LOG.trace("Get showcase info completed.");
        return response.getShowcaseInfo();
    }

    @Override
    public Future<ShowcaseInfo> getShowcaseInfo(final String showcaseId,
            final ResultCallback<ShowcaseInfo> callback) {
        LOG.trace("Calling get showcase info method asynchronously...");
        final Future<ShowcaseInfo> futureTask = get(MessageFormat.format(SHOWCASE_PATH, showcaseId), null,
                GET_SHOWCASE_INFO_CONVERTER, callback);
        LOG.trace("Asynchronous get showcase info request submitted");
        return futureTask;
    }

    @Override
    public AssetProperties addAsset(final String showcaseId, final AssetPropertiesData assetProperties)
            throws TopApiException {
        LOG.trace("Calling add asset method synchronously...");
        // Adding POSTs to the assets collection of the showcase, whereas modifying PUTs to a
        // single asset's own path.
        final AddOrModifyAssetResponse response = post(MessageFormat.format(ASSETS_PATH, showcaseId), null,
                assetProperties, AddOrModifyAssetResponse.class);
        LOG.trace("Add asset completed: assetId={}", response.getAssetProps().getAssetId());
        return response.getAssetProps();
    }

    @Override
    public Future<AssetProperties> addAsset(final String showcaseId, final AssetPropertiesData assetProperties,
            final ResultCallback<AssetProperties> callback) {
        LOG.trace("Calling add asset method asynchronously...");
        final Future<AssetProperties> futureTask = post(MessageFormat.format(ASSETS_PATH, showcaseId), null,
                assetProperties, ADD_OR_MODIFY_ASSET_CONVERTER, callback);
        LOG.trace("Asynchronous add asset request submitted");
        return futureTask;
    }

    @Override
    public AssetProperties modifyAssetProperties(final String showcaseId, final String assetId,
            final AssetPropertiesData assetProperties) throws TopApiException {
        LOG.trace("Calling modify asset properties method synchronously...");
        // ASSET_PATH is also used by getAssetProperties and deleteAsset; only the HTTP method
        // tells these operations apart.
        final AddOrModifyAssetResponse response = put(MessageFormat.format(ASSET_PATH, showcaseId, assetId), null,
                assetProperties, AddOrModifyAssetResponse.class);
        LOG.trace("Modify asset properties completed.");
        return response.getAssetProps();
    }

    @Override
    public Future<AssetProperties> modifyAssetProperties(final String showcaseId, final String assetId,
            final AssetPropertiesData assetProperties, final ResultCallback<AssetProperties> callback) {
        LOG.trace("Calling modify asset properties method asynchronously...");
        final Future<AssetProperties> futureTask = put(MessageFormat.format(ASSET_PATH, showcaseId, assetId), null,
                assetProperties, ADD_OR_MODIFY_ASSET_CONVERTER, callback);
        LOG.trace("Asynchronous modify asset properties request submitted");
        return futureTask;
    }

    @Override
    public MediaProperties modifyAssetContentProperties(final String showcaseId, final String assetId,
            final MediaProperties assetProperties) throws TopApiException {
        LOG.trace("Calling modify asset content properties method synchronously...");
        // The content and coverpage updates PUT to sub-paths of the asset, and each returns only
        // that part's MediaProperties.
        final ModifyAssetContentPropertiesResponse response = put(
                MessageFormat.format(ASSET_CONTENT_PATH, showcaseId, assetId), null,
                assetProperties, ModifyAssetContentPropertiesResponse.class);
        LOG.trace("Modify asset content properties completed.");
        return response.getContent();
    }

    @Override
    public Future<MediaProperties> modifyAssetContentProperties(final String showcaseId, final String assetId,
            final MediaProperties assetProperties, final ResultCallback<MediaProperties> callback) {
        LOG.trace("Calling modify asset content properties method asynchronously...");
        final Future<MediaProperties> futureTask = put(MessageFormat.format(ASSET_CONTENT_PATH, showcaseId, assetId),
                null, assetProperties, MODIFY_ASSET_CONTENT_CONVERTER, callback);
        LOG.trace("Asynchronous modify asset content properties request submitted");
        return futureTask;
    }

    @Override
    public MediaProperties modifyAssetCoverpageProperties(final String showcaseId, final String assetId,
            final MediaProperties coverpageProperties) throws TopApiException {
        LOG.trace("Calling modify asset coverpage properties method synchronously...");
        // The request body is the coverpage properties alone; the response's getCoverpage supplies
        // the result.
        final ModifyAssetCoverpagePropertiesResponse response = put(
                MessageFormat.format(ASSET_COVERPAGE_PATH, showcaseId, assetId), null,
                coverpageProperties, ModifyAssetCoverpagePropertiesResponse.class);
        LOG.trace("Modify asset coverpage properties completed.");
        return response.getCoverpage();
    }

    @Override
    public Future<MediaProperties> modifyAssetCoverpageProperties(final String showcaseId, final String assetId,
            final MediaProperties coverpageProperties, final ResultCallback<MediaProperties> callback) {
        LOG.trace("Calling modify asset coverpage properties method asynchronously...");
        final Future<MediaProperties> futureTask = put(
                MessageFormat.format(ASSET_COVERPAGE_PATH, showcaseId, assetId), null,
                coverpageProperties, MODIFY_ASSET_COVERPAGE_CONVERTER, callback);
        LOG.trace("Asynchronous modify asset coverpage properties request submitted");
        return futureTask;
    }

    @Override
    public AssetProperties getAssetProperties(final String showcaseId, final String assetId)
            throws TopApiException {
        LOG.trace("Calling get asset properties method synchronously...");
        // GET on the same asset path that modify and delete use.
        final GetAssetPropertiesResponse response = get(MessageFormat.format(ASSET_PATH, showcaseId, assetId), null,
                GetAssetPropertiesResponse.class);
        LOG.trace("Get asset properties completed.");
        return response.getAssetProps();
    }

    @Override
    public Future<AssetProperties> getAssetProperties(final String showcaseId, final String assetId,
            final ResultCallback<AssetProperties> callback) {
        LOG.trace("Calling get asset properties method asynchronously...");
        final Future<AssetProperties> futureTask = get(MessageFormat.format(ASSET_PATH, showcaseId, assetId), null,
                GET_ASSET_PROPERTIES_CONVERTER, callback);
        LOG.trace("Asynchronous get asset properties request submitted");
        return futureTask;
    }

    @Override
    public void deleteAsset(final String showcaseId, final String assetId) throws TopApiException {
        LOG.trace("Calling delete asset method synchronously...");
        // No response body is read; the method returns once the helper call comes back.
        delete(MessageFormat.format(ASSET_PATH, showcaseId, assetId), null);
        LOG.trace("Asset deleted");
    }

    @Override
    public Future<Boolean> deleteAsset(final String showcaseId, final String assetId,
            final EmptyResultCallback callback) {
        LOG.trace("Calling delete asset method asynchronously...");
        // With no entity to convert, the Future carries a Boolean and the callback is an
        // EmptyResultCallback.
        final Future<Boolean> futureTask = delete(MessageFormat.format(ASSET_PATH, showcaseId, assetId), null,
                callback);
        LOG.trace("Asynchronous delete asset request submitted");
        return futureTask;
    }

    @Override
    public AssetsList getAssetsList(final String showcaseId) throws TopApiException {
        LOG.trace("Calling get assets list method synchronously...");
        // The response body is the AssetsList itself, so there is no wrapper to unwrap and no
        // converter is needed.
        return get(MessageFormat.format(ASSETS_PATH, showcaseId), null, AssetsList.class);
    }

    @Override
    public Future<AssetsList> getAssetsList(final String showcaseId, final ResultCallback<AssetsList> callback) {
        LOG.trace("Calling get assets list method asynchronously...");
        // Passes the result class straight to the helper instead of a TypeConverter, for the same
        // reason as the blocking form.
        return get(MessageFormat.format(ASSETS_PATH, showcaseId), null, AssetsList.class, callback);
    }

    @Override
    public AssetsList getAssetsList(final String showcaseId, final int offset, final int limit)
            throws TopApiException {
        LOG.trace("Calling get assets list method synchronously...");
        // The int arguments box to non-null Integers, so both offset and limit are always sent;
        // for example, offset 40 and limit 20 add offset=40 and limit=20.
        return get(MessageFormat.format(ASSETS_PATH, showcaseId), getSearchParameters(null, offset, limit),
                AssetsList.class);
    }

    @Override
    public Future<AssetsList> getAssetsList(final String showcaseId, final int offset, final int limit,
            final ResultCallback<AssetsList> callback) {
        LOG.trace("Calling get assets list method asynchronously...");
        return get(MessageFormat.format(ASSETS_PATH, showcaseId), getSearchParameters(null, offset, limit),
                AssetsList.class, callback);
    }

    @Override
    public AssetsList search(final String showcaseId, final String query) throws TopApiException {
        LOG.trace("Calling search method synchronously...");
        // Only the query is sent; a null query adds no parameter at all, leaving the map empty.
        return get(MessageFormat.format(SEARCH_PATH, showcaseId), getSearchParameters(query, null, null),
                AssetsList.class);
    }

    @Override
    public Future<AssetsList> search(final String showcaseId, final String query,
            final ResultCallback<AssetsList> callback) {
        LOG.trace("Calling search method asynchronously...");
        return get(MessageFormat.format(SEARCH_PATH, showcaseId), getSearchParameters(query, null, null),
                AssetsList.class, callback);
    }

    @Override
    public AssetsList search(final String showcaseId, final String query, final int offset, final int limit)
            throws TopApiException {
        LOG.trace("Calling search method synchronously...");
        // Sends query, offset and limit together to the search path of the showcase.
        return get(MessageFormat.format(SEARCH_PATH, showcaseId), getSearchParameters(query, offset, limit),
                AssetsList.class);
    }

    @Override
    public Future<AssetsList> search(final String showcaseId, final String query, final int offset,
            final int limit, final ResultCallback<AssetsList> callback) {
        LOG.trace("Calling search method asynchronously...");
        return get(MessageFormat.format(SEARCH_PATH, showcaseId), getSearchParameters(query, offset, limit),
                AssetsList.class, callback);
    }
}
