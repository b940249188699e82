package com.evtelin.top.sdk;

import com.evtelin.top.sdk.callback.EmptyResultCallback;
import com.evtelin.top.sdk.callback.ResultCallback;
import com.evtelin.top.sdk.model.content.AssetProperties;
import com.evtelin.top.sdk.model.content.AssetPropertiesData;
import com.evtelin.top.sdk.model.content.AssetsList;
import com.evtelin.top.sdk.model.content.MediaProperties;
import com.evtelin.top.sdk.model.content.ShowcaseInfo;

import java.util.concurrent.Future;

/**
 * Defines interface that manipulates with showcase's assets
 * 
 */
public interface ContentServiceClient {

    /**
     * Creates showcase
     * @param email of the creator
     * @return information about created showcase 
     * @throws TopApiException if any error occurs
     */
    ShowcaseInfo createShowcase(String email)
            throws TopApiException;

    /**
     * Asynchronously creates showcase
     * @param email of the creator
     * @param callback callback
     * @return the future object that contains reference to the same callback
     */
    Future<ShowcaseInfo> createShowcase(String email,
            ResultCallback<ShowcaseInfo> callback);

    /**
     * Returns information about showcase properties
     * @param showcaseId unique ID of showcase
     * @return information about showcase
     * @throws TopApiException if any error occurs
     */
    ShowcaseInfo getShowcaseInfo(String showcaseId)
            throws TopApiException;

    /**
     * Asynchronously returns information about showcase properties
     * @param showcaseId unique ID of showcase
     * @param callback callback
     * @return the future object that contains reference to the same callback
     */
    Future<ShowcaseInfo> getShowcaseInfo(String showcaseId,
            ResultCallback<ShowcaseInfo> callback);

    /**
     * Adds asset to the showcase
     * @param showcaseId unique ID of showcase
     * @param assetProperties asset properties
     * @return information about created asset
     * @throws TopApiException if any error occurs
     */
    AssetProperties addAsset(String showcaseId,
            AssetPropertiesData assetProperties)
            throws TopApiException;

    /**
     * Asynchronously adds asset to the showcase
     * @param showcaseId unique ID of showcase
     * @param assetProperties asset properties
     * @param callback callback
     * @return the future object that contains reference to the same callback
     */
    Future<AssetProperties> addAsset(String showcaseId,
            AssetPropertiesData assetProperties,
            ResultCallback<AssetProperties> callback);

    /**
     * Modifies asset's properties without changing its content  
     * @param showcaseId unique ID of showcase
     * @param assetId unique ID of asset
     * @param assetProperties updated asset properties except of the content: 
     * path, password, effective source, effective type and coverpage.
     * @return information of modified asset
     * @throws TopApiException if any error occurs
     */
    AssetProperties modifyAssetProperties(String showcaseId,
            String assetId,
            AssetPropertiesData assetProperties)
            throws TopApiException;

    /**
     * Asynchronously modifies asset's properties without changing its content
     * @param showcaseId unique ID of showcase
     * @param assetId unique ID of asset
     * @param assetProperties updated asset properties except of the content:
     * path, password, effective source, effective type and coverpage
     * @param callback callback
     * @return the future object that contains reference to the same callback 
     */
    Future<AssetProperties> modifyAssetProperties(String showcaseId,
            String assetId,
            AssetPropertiesData assetProperties,
            ResultCallback<AssetProperties> callback);

    /**
     * Modifies asset's content properties, namely: path, password, effective source, effective type
     * @param showcaseId unique ID of showcase
     * @param assetId unique ID of asset
     * @param assetProperties new content properties
     * @return updated content properties
     * @throws TopApiException if any error occurs
     */
    MediaProperties modifyAssetContentProperties(String showcaseId,
            String assetId,
            MediaProperties assetProperties)
            throws TopApiException;

    /**
     * Asynchronously modifies asset's content properties, namely: path, password, effective source, effective type
     * @param showcaseId unique ID of showcase
     * @param assetId unique ID of asset
     * @param assetProperties new content properties
     * @param callback callback
     * @return the future object that contains reference to the same callback
     */
    Future<MediaProperties> modifyAssetContentProperties(String showcaseId,
            String assetId,
            MediaProperties assetProperties,
            ResultCallback<MediaProperties> callback);

    /**
     *  Modifies asset's coverpage properties, namely: path, password.
     * @param showcaseId unique ID of showcase
     * @param assetId unique ID of asset
     * @param coverpageProperties new coverpage properties
     * @return updated coverpage properties
     * @throws TopApiException if any error occurs
     */
    MediaProperties modifyAssetCoverpageProperties(String showcaseId,
            String assetId,
            MediaProperties coverpageProperties)
            throws TopApiException;

    /**
     * Asynchronously modifies asset's coverpage properties, namely: path, password.
     * @param showcaseId unique ID of showcase
     * @param assetId unique ID of asset
     * @param coverpageProperties new coverpage properties
     * @param callback callback
     * @return the future object that contains reference to the same callback
     */
    Future<MediaProperties> modifyAssetCoverpageProperties(String showcaseId,
            String assetId,
            MediaProperties coverpageProperties,
            ResultCallback<MediaProperties> callback);

    /**
     * Returns properties of single asset
     * @param showcaseId unique ID of showcase
     * @param assetId unique ID of asset
     * @return properties of the asset
     * @throws TopApiException if any error occurs
     */
    AssetProperties getAssetProperties(String showcaseId, String assetId)
            throws TopApiException;

    /**
     * Asynchronously returns properties of single asset
     * @param showcaseId unique ID of showcase
     * @param assetId unique ID of asset
     * @param callback callback
     * @return the future object that contains reference to the same callback
     */
    Future<AssetProperties> getAssetProperties(String showcaseId,
            String assetId,
            ResultCallback<AssetProperties> callback);

    /**
     * Deletes the asset
     * @param showcaseId unique ID of showcase
     * @param assetId unique ID of asset
     * @throws TopApiException if any error occurs
     */
    void deleteAsset(String showcaseId, String assetId)
            throws TopApiException;

    /**
     *  Asynchronously deletes the asset
     * @param showcaseId unique ID of showcase
     * @param assetId unique ID of asset
     * @param callback callback
     * @return the future object that contains reference to the same callback
     */
    Future<Boolean> deleteAsset(String showcaseId, String assetId,
            EmptyResultCallback callback);

    /**
     * Searches assets (see {@link ContentServiceClient#search(String, String)}) of
     * the showcase matching default search terms.
     * @param showcaseId unique ID of showcase
     * @return the list of assets records
     * @throws TopApiException if any error occurs
     */
    AssetsList getAssetsList(String showcaseId)
            throws TopApiException;

    /**
     * Asynchronously searches assets (see {@link ContentServiceClient#search(String, String)}) of
     * the showcase matching default search terms.
     * @param showcaseId unique ID of showcase
     * @param callback callback
     * @return the future object that contains reference to the same callback
     */
    Future<AssetsList> getAssetsList(String showcaseId,
            ResultCallback<AssetsList> callback);

    /**
     * Searches assets (see {@link ContentServiceClient#search(String, String)}) of
     * the showcase matching default search terms and applying supplied pagination parameters. 
     * 
     * @param showcaseId unique ID of showcase
     * @param offset the offset of the first search hit to retrieve
     * @param limit the maximum number of hits to retrieve
     * @return the list of asset records
     * @throws TopApiException if any error occurs
     */
    AssetsList getAssetsList(String showcaseId, int offset, int limit)
            throws TopApiException;

    /**
     * Asynchronously searches assets (see {@link ContentServiceClient#search(String, String)}) of
     * the showcase matching default search terms and applying supplied pagination parameters. 
     *
     * @param showcaseId unique ID of showcase
     * @param offset the offset of the first search hit to retrieve
     * @param limit the maximum number of hits to retrieve
     * @param callback callback
     * @return the future object that contains reference to the same callback
     */
    Future<AssetsList> getAssetsList(String showcaseId, int offset, int limit,
            ResultCallback<AssetsList> callback);

    /**
     * Searches assets of the
     * showcase matching both the specified query and default search terms.
     * 
     * @param showcaseId unique ID of showcase
     * @param query the query string
     * @return the list of asset records
     * @throws TopApiException if any error occurs
     */
    AssetsList search(String showcaseId, String query)
            throws TopApiException;

    /**
     * Asynchronously searches (see {@link ContentServiceClient#search(String, String)}) assets of the
     * showcase matching both the specified query and default search terms.
     * 
     * @param showcaseId unique ID of showcase
     * @param query the query string
     * @param callback callback
     * @return the future object that contains reference to the same callback
     */
    Future<AssetsList> search(String showcaseId, String query,
            ResultCallback<AssetsList> callback);

    /**
     * Searches (see {@link ContentServiceClient#search(String, String)}) assets
     * of the showcase matching the specified query, default search terms and applying supplied 
     * pagination parameters.
     * 
     * @param showcaseId unique ID of showcase
     * @param query the query string
     * @param offset the offset of the first search hit to retrieve
     * @param limit the maximum number of hits to retrieve
     * @return the list of asset records
     * @throws TopApiException if any error occurs
     */
    AssetsList search(String showcaseId, String query,
            int offset, int limit)
            throws TopApiException;

    /**
     * Asynchronously searches (see {@link ContentServiceClient#search(String, String)}) assets
     * of the showcase matching the specified query, default search terms and applying supplied 
     * pagination parameters.
     * 
     * @param showcaseId unique ID of showcase
     * @param query the query string
     * @param offset the offset of the first search hit to retrieve
     * @param limit the maximum number of hits to retrieve
     * @param callback callback
     * @return the future object that contains reference to the same callback
     */
    Future<AssetsList> search(String showcaseId, String query,
            int offset, int limit,
            ResultCallback<AssetsList> callback);

}
