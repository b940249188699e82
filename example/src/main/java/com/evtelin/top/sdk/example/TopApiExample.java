/*
 * Runs one pass over the SDK's identity, content, payment, QoS and subscriber-info clients against
 * the endpoint and credentials given on the command line, printing each result as JSON. Every SDK
 * call goes through call(), which prints the result or the failure and returns null on a
 * TopApiException, so the run always goes on to the next step. Later steps take values from
 * earlier results: the access token, the validated uid, the showcase id, the reservation's
 * transaction id and the QoS feature's sfId. When an earlier step failed, null is passed on in
 * place of that value.
 */
package com.evtelin.top.sdk.example;

import com.evtelin.top.sdk.ContentServiceClient;
import com.evtelin.top.sdk.IdentityServiceClient;
import com.evtelin.top.sdk.PaymentServiceClient;
import com.evtelin.top.sdk.QoSServiceClient;
import com.evtelin.top.sdk.SubscriberInfoServiceClient;
import com.evtelin.top.sdk.TopApiException;
import com.evtelin.top.sdk.impl.ContentServiceClientImpl;
import com.evtelin.top.sdk.impl.IdentityServiceClientImpl;
import com.evtelin.top.sdk.impl.PaymentServiceClientImpl;
import com.evtelin.top.sdk.impl.QoSServiceClientImpl;
import com.evtelin.top.sdk.impl.SubscriberInfoServiceClientImpl;
import com.evtelin.top.sdk.impl.util.ObjectMapperContextResolver;
import com.evtelin.top.sdk.model.content.AssetPropertiesData;
import com.evtelin.top.sdk.model.content.MediaProperties;
import com.evtelin.top.sdk.model.content.ShowcaseInfo;
import com.evtelin.top.sdk.model.payment.TransactionInfo;
import com.evtelin.top.sdk.model.qos.MediaProperty;
import com.evtelin.top.sdk.model.qos.ProtocolType;
import com.evtelin.top.sdk.model.qos.QosFeatureData;
import com.evtelin.top.sdk.model.qos.QosFeatureProperties;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Date;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * Goes once through the jobs of the SDK's clients against a TOP API and prints what each call
 * returns, or the status and description of the TopApiException where a call fails.
 *
 * Usage: TopApiExample &lt;url&gt; &lt;apiKey&gt; &lt;apiKeySecret&gt; &lt;username&gt;
 */
public final class TopApiExample {

    /**
     * Used only to turn each call's result into the JSON text that is printed.
     */
    private static final ObjectMapper JSON = new ObjectMapperContextResolver().getContext(Object.class);

    /** One call of the SDK. */
    private interface Call<T> {
        /**
         * Declared to throw TopApiException so the lambdas in main can call SDK methods directly
         * and leave the handling to call().
         */
        T run() throws TopApiException;
    }

    private TopApiExample() {
    }

    /**
     * Returns null in place of a result when the SDK throws, so callers must null-check anything
     * they read from it. An IOException from writing the JSON is rethrown unchecked and ends the
     * run.
     */
    private static <T> T call(final String name, final Call<T> call) {
        try {
            final T result = call.run();
            System.out.println(name + ": " + JSON.writeValueAsString(result));
            return result;
        } catch (TopApiException e) {
            // The status code is left out when getHttpStatus() is null; with status 401 the line
            // reads "getBalance failed: 401 " followed by the message.
            System.out.println(name + " failed: "
                    + (e.getHttpStatus() == null ? "" : e.getHttpStatus().getStatusCode() + " ") + e.getMessage());
            return null;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static MediaProperties media(final String mediaType, final String href) {
        final MediaProperties media = new MediaProperties();
        media.setMediaType(mediaType);
        media.setHref(href);
        return media;
    }

    /**
     * Needs at least four arguments, or reading args throws ArrayIndexOutOfBoundsException. Every
     * client is built from the same url, key and secret.
     */
    public static void main(final String[] args) {
        final String url = args[0];
        final String apiKey = args[1];
        final String apiKeySecret = args[2];
        final String username = args[3];
        final IdentityServiceClient identity = new IdentityServiceClientImpl(url, apiKey, apiKeySecret);
        final ContentServiceClient content = new ContentServiceClientImpl(url, apiKey, apiKeySecret);
        final PaymentServiceClient payment = new PaymentServiceClientImpl(url, apiKey, apiKeySecret);
        final QoSServiceClient qos = new QoSServiceClientImpl(url, apiKey, apiKeySecret);
        final SubscriberInfoServiceClient subscriber = new SubscriberInfoServiceClientImpl(url, apiKey, apiKeySecret);
        // Taken before any call, then used as the asset's release date and as the start of the
        // transaction history, so that history begins at this run.
        final Date start = new Date();

        final String token = call("getAccessToken", () -> identity.getAccessToken(username, null));
        final String uid = call("validateAccessToken", () -> identity.validateAccessToken(token));

        final ShowcaseInfo showcase = call("createShowcase", () -> content.createShowcase(username + "@example.com"));
        // The showcase is null if createShowcase failed, and the three asset calls below then get
        // a null id.
        final String showcaseId = showcase == null ? null : showcase.getShowcaseId();
        final AssetPropertiesData asset = new AssetPropertiesData();
        asset.setDisplayName("Big Buck Bunny");
        asset.setDescription("A giant rabbit takes revenge on three rodents");
        asset.setRelease(start);
        asset.setContent(media("video/mp4", "http://media.showcase.example:9091/bunny.mp4"));
        asset.setCoverpage(media("image/png", "http://media.showcase.example:9091/bunny.png"));
        asset.getCountries().add("NL");
        asset.getKeywords().add("animation");
        call("addAsset", () -> content.addAsset(showcaseId, asset));
        call("getAssetsList", () -> content.getAssetsList(showcaseId));
        call("search rabbit", () -> content.search(showcaseId, "rabbit"));

        call("chargeAmount", () -> payment.chargeAmount(token, "4.99", "Film rental", "order-1"));
        // Kept so that the commit below can name the reservation by its transaction id. The commit
        // asks for 7.50 under the same order as the 9.99 reserved.
        final TransactionInfo reservation = call("reserveAmount",
                () -> payment.reserveAmount(token, "9.99", "Series pass", "order-2"));
        call("commitReservation", () -> payment.commitReservation(token,
                reservation == null ? null : reservation.getTransactionId(), "7.50", "order-2"));
        call("getBalance", () -> payment.getBalance(token));
        call("getTransactionHistory", () -> payment.getTransactionHistory(token, start, null));

        final MediaProperty flow = new MediaProperty();
        flow.setInIp("127.0.0.1");
        flow.setInPort("50000");
        flow.setOutIp("127.0.0.1");
        flow.setOutPort("9091");
        flow.setProtocolType(ProtocolType.NA);
        final QosFeatureProperties properties = new QosFeatureProperties();
        properties.setDuration(600);
        properties.setMaxDBw(4096);
        properties.setMaxUBw(256);
        properties.getMediaProps().add(flow);
        // Uses the uid from validateAccessToken. The result is kept so that its sfId can remove
        // the feature at the end.
        final QosFeatureData feature = call("applyQoSFeature",
                () -> qos.applyQoSFeature(uid, "video-hd", properties, null));
        // The subscriber calls run while the QoS feature is still applied.
        call("getSubscriberInfo", () -> subscriber.getSubscriberInfo(token));
        call("getSubscriberServices", () -> subscriber.getSubscriberServices(token));
        // The lambda returns "removed" so that call() has a value to print when the removal
        // succeeds.
        call("removeQoSFeature", () -> {
            qos.removeQoSFeature(feature == null ? null : feature.getSfId());
            return "removed";
        });
    }
}
