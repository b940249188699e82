/*
 * Exercises ContentServiceClientImpl against the server that StubTestBase starts. The tests cover
 * creating a showcase and reading it back; adding, modifying and deleting an asset; paged listing
 * and search; and the asynchronous addAsset. The media and asset helpers build the request data.
 * Every asset gets the same release, the countries FR and DE, and content and cover hrefs built
 * from its display name. Each test creates its own showcase, so asset counts and listings never
 * mix between tests.
 */
package com.evtelin.top.sdk.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;

import com.evtelin.top.sdk.TopApiException;
import com.evtelin.top.sdk.model.content.AssetProperties;
import com.evtelin.top.sdk.model.content.AssetPropertiesData;
import com.evtelin.top.sdk.model.content.AssetsList;
import com.evtelin.top.sdk.model.content.MediaProperties;
import com.evtelin.top.sdk.model.content.ShowcaseInfo;

import java.time.Instant;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class ContentServiceClientImplTest extends StubTestBase {

    /**
     * Fixed, so the release that is sent and the one read back can be compared with equals.
     */
    private static final Date RELEASE = Date.from(Instant.parse("2026-06-01T00:00:00Z"));

    private final ContentServiceClientImpl client = new ContentServiceClientImpl(url, API_KEY, API_KEY_SECRET);

    private static MediaProperties media(String mediaType, String href) {
        MediaProperties media = new MediaProperties();
        media.setMediaType(mediaType);
        media.setHref(href);
        return media;
    }

    private static AssetPropertiesData asset(String displayName, String description, String... keywords) {
        AssetPropertiesData data = new AssetPropertiesData();
        data.setDisplayName(displayName);
        data.setDescription(description);
        data.setRelease(RELEASE);
        // The display name goes into the file name, so "Metropolis" gets content ending in
        // Metropolis.mp4, which the modify test later expects to survive.
        data.setContent(media("video/mp4", "http://media.example/" + displayName + ".mp4"));
        data.setCoverpage(media("image/png", "http://media.example/" + displayName + ".png"));
        // Fills the lists the getters return, so the countries and keywords travel with the
        // request.
        data.getCountries().addAll(Arrays.asList("FR", "DE"));
        data.getKeywords().addAll(Arrays.asList(keywords));
        return data;
    }

    @Test
    public void showcaseIsCreatedAndReadBack() throws Exception {
        ShowcaseInfo created = client.createShowcase("owner@example.com");
        assertEquals("owner@example.com", created.getShowcaseName());
        client.addAsset(created.getShowcaseId(), asset("Nosferatu", "A silent film", "horror"));

        ShowcaseInfo read = client.getShowcaseInfo(created.getShowcaseId());
        assertEquals(created.getShowcaseId(), read.getShowcaseId());
        assertEquals("owner@example.com", read.getShowcaseName());
        // The count reflects the one asset added after the showcase was created, not the zero it
        // had when created.
        assertEquals(1, read.getAssetsCount());
    }

    @Test
    public void assetIsAddedModifiedAndDeleted() throws Exception {
        String showcaseId = client.createShowcase("editor@example.com").getShowcaseId();
        AssetProperties added = client.addAsset(showcaseId, asset("Metropolis", "A city of the future", "classic"));
        String assetId = added.getAssetId();
        // The publication date is set by the server, not sent, so it can only be checked for
        // presence.
        assertNotNull(added.getPublicationDate());
        assertEquals(RELEASE, added.getRelease());
        assertEquals(Arrays.asList("FR", "DE"), added.getCountries());

        AssetPropertiesData changed = asset("Metropolis (restored)", "Restored", "classic", "restored");
        // Content sent with a properties update should be ignored: the later read still shows the
        // original Metropolis.mp4 href.
        changed.setContent(media("video/mp4", "http://ignored.example/"));
        client.modifyAssetProperties(showcaseId, assetId, changed);
        AssetProperties read = client.getAssetProperties(showcaseId, assetId);
        assertEquals("Metropolis (restored)", read.getDisplayName());
        // Keywords are replaced as a whole, not merged, and the publication date from the first
        // add is kept.
        assertEquals(Arrays.asList("classic", "restored"), read.getKeywords());
        assertEquals("http://media.example/Metropolis.mp4", read.getContent().getHref());
        assertEquals(added.getPublicationDate(), read.getPublicationDate());

        // Content and cover page change only through their own calls, as the read below confirms.
        client.modifyAssetContentProperties(showcaseId, assetId, media("video/webm", "http://media.example/m.webm"));
        client.modifyAssetCoverpageProperties(showcaseId, assetId, media("image/jpeg", "http://media.example/m.jpg"));
        read = client.getAssetProperties(showcaseId, assetId);
        assertEquals("video/webm", read.getContent().getMediaType());
        assertEquals("http://media.example/m.jpg", read.getCoverpage().getHref());

        client.deleteAsset(showcaseId, assetId);
        // Once deleted, the asset reads as 404.
        TopApiException e = assertThrows(TopApiException.class, () -> client.getAssetProperties(showcaseId, assetId));
        assertEquals(404, e.getHttpStatus().getStatusCode());
    }

    @Test
    public void listingPagesAndSearchFindsByNameDescriptionOrKeyword() throws Exception {
        String showcaseId = client.createShowcase("lister@example.com").getShowcaseId();
        client.addAsset(showcaseId, asset("Sunrise", "A song of two humans", "drama"));
        client.addAsset(showcaseId, asset("Faust", "A wager with the devil", "legend"));
        client.addAsset(showcaseId, asset("Tabu", "A tale of the south seas", "Romance"));

        // Skipping one asset and taking one yields the second added, Faust, while assetsCount
        // still counts all three matches.
        AssetsList page = client.getAssetsList(showcaseId, 1, 1);
        assertEquals(3, page.getAssetsCount());
        assertEquals(1, page.getAssets().size());
        assertEquals("Faust", page.getAssets().get(0).getDisplayName());
        // The form without offset and limit returns every asset.
        assertEquals(3, client.getAssetsList(showcaseId).getAssets().size());

        // Search ignores case and looks at the name ("sunrise"), the description ("DEVIL") and the
        // keywords ("romance" finds the keyword Romance).
        assertEquals("Sunrise", client.search(showcaseId, "sunrise").getAssets().get(0).getDisplayName());
        assertEquals("Faust", client.search(showcaseId, "DEVIL").getAssets().get(0).getDisplayName());
        AssetsList byKeyword = client.search(showcaseId, "romance", 0, 10);
        assertEquals(1, byKeyword.getAssetsCount());
        assertEquals("Tabu", byKeyword.getAssets().get(0).getDisplayName());
    }

    @Test
    public void asyncAddAssetGivesWhatItsSyncTwinGives() throws Exception {
        String showcaseId = client.createShowcase("async@example.com").getShowcaseId();
        CompletableFuture<AssetProperties> called = new CompletableFuture<>();
        // The callback completes called with the result, while get waits on the returned Future
        // for the same asset.
        AssetProperties added = client.addAsset(showcaseId, asset("Pandora", "A box", "drama"),
                result -> called.complete(result.getResult())).get(10, TimeUnit.SECONDS);

        AssetProperties read = client.getAssetProperties(showcaseId, added.getAssetId());
        assertEquals("Pandora", added.getDisplayName());
        // The callback, the Future and a later synchronous read must all describe the same asset.
        assertEquals(read.getAssetId(), called.get(10, TimeUnit.SECONDS).getAssetId());
        assertEquals(read.getRelease(), added.getRelease());
        assertEquals(read.getKeywords(), added.getKeywords());
    }
}
