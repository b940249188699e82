/*
 * Stand-in for the content part of the operator's TOP API (showcases and their assets, listing
 * and search), as shared/top-api.md lays it out; TopApiStub hands it the /content calls. Showcases
 * and assets live in memory. It is not the operator's server.
 */
package com.evtelin.top.stubs;

import static com.evtelin.top.stubs.TopApiStub.found;
import static com.evtelin.top.stubs.TopApiStub.match;

import com.evtelin.top.stubs.TopApiStub.Failure;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;

class ContentStub {

    private static final String SHOWCASE = "/content/showcases/([^/]+)";
    private static final String ASSET = SHOWCASE + "/assets/([^/]+)";

    /** A showcase's info and its assets by id. */
    private static class Showcase {
        final Map<String, Object> info = new LinkedHashMap<>();
        final Map<String, Map<String, Object>> assets = new LinkedHashMap<>();
    }

    private final AtomicLong ids;
    private final Map<String, Showcase> showcases = new LinkedHashMap<>();

    ContentStub(AtomicLong ids) {
        this.ids = ids;
    }

    Object answer(String call, Map<String, String> query, Map<String, Object> request) throws Failure {
        Matcher m;
        if (call.equals("POST /content/showcases")) {
            Showcase showcase = new Showcase();
            showcase.info.put("showcaseName", required(request, "showcaseName"));
            showcase.info.put("showcaseId", String.valueOf(ids.incrementAndGet()));
            showcases.put((String) showcase.info.get("showcaseId"), showcase);
            return showcaseInfo(showcase);
        }
        if ((m = match("GET " + SHOWCASE, call)) != null) {
            return showcaseInfo(showcase(m, call));
        }
        if ((m = match("POST " + SHOWCASE + "/assets", call)) != null) {
            Showcase showcase = showcase(m, call);
            required(request, "displayName");
            Map<String, Object> asset = new LinkedHashMap<>(request);
            asset.put("assetId", String.valueOf(ids.incrementAndGet()));
            asset.put("publicationDate", System.currentTimeMillis());
            showcase.assets.put((String) asset.get("assetId"), asset);
            return Map.of("assetProps", asset);
        }
        if ((m = match("GET " + SHOWCASE + "/(assets|search)", call)) != null) {
            String words = m.group(2).equals("search") ? query.getOrDefault("query", "").toLowerCase(Locale.ROOT) : "";
            List<Map<String, Object>> hits = new ArrayList<>();
            for (Map<String, Object> asset : showcase(m, call).assets.values()) {
                String text = asset.get("displayName") + "\n" + asset.get("description") + "\n" + asset.get("keywords");
                if (text.toLowerCase(Locale.ROOT).contains(words)) {
                    hits.add(asset);
                }
            }
            int offset = Math.min(number(query, "offset", 0), hits.size());
            int end = (int) Math.min((long) offset + number(query, "limit", Integer.MAX_VALUE), hits.size());
            Map<String, Object> list = new LinkedHashMap<>();
            list.put("assets", hits.subList(offset, end));
            list.put("assetsCount", hits.size());
            return list;
        }
        if ((m = match("(?:GET|PUT|DELETE) " + ASSET, call)) != null) {
            Showcase showcase = showcase(m, call);
            Map<String, Object> asset = found(showcase.assets.get(m.group(2)), call);
            if (call.startsWith("DELETE")) {
                showcase.assets.remove(m.group(2));
                return null;
            }
            if (call.startsWith("PUT")) {
                required(request, "displayName");
                Map<String, Object> kept = Map.of("assetId", asset.get("assetId"),
                        "publicationDate", asset.get("publicationDate"));
                Object content = asset.get("content");
                Object coverpage = asset.get("coverpage");
                asset.clear();
                asset.putAll(request);
                asset.putAll(kept);
                asset.put("content", content);
                asset.put("coverpage", coverpage);
            }
            return Map.of("assetProps", asset);
        }
        if ((m = match("PUT " + ASSET + "/(content|coverpage)", call)) != null) {
            Map<String, Object> asset = found(showcase(m, call).assets.get(m.group(2)), call);
            asset.put(m.group(3), request);
            return Map.of(m.group(3), request);
        }
        throw TopApiStub.notFound(call);
    }

    private Showcase showcase(Matcher m, String call) throws Failure {
        return found(showcases.get(m.group(1)), call);
    }

    private static Map<String, Object> showcaseInfo(Showcase showcase) {
        showcase.info.put("assetsCount", showcase.assets.size());
        return Map.of("showcaseInfo", showcase.info);
    }

    private static Object required(Map<String, Object> request, String name) throws Failure {
        Object value = request.get(name);
        if (value == null || "".equals(value)) {
            throw new Failure(400, "No " + name);
        }
        return value;
    }

    private static int number(Map<String, String> query, String name, int otherwise) throws Failure {
        try {
            int value = query.containsKey(name) ? Integer.parseInt(query.get(name)) : otherwise;
            if (value >= 0) {
                return value;
            }
        } catch (NumberFormatException e) {
            // answered below
        }
        throw new Failure(400, "Not a count: " + name + "=" + query.get(name));
    }
}
