/*
 * Stand-in for the operator's TOP API, which can't be had here: sign-in (identity), billing
 * (payment), QoS, subscriber info and, through ContentStub, content, on the paths and with the
 * JSON that shared/top-api.md lays out. It keeps its state in memory and computes every answer
 * from the requests it got. It is not the operator's server.
 */
package com.evtelin.top.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.OffsetDateTime;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.codehaus.jackson.map.ObjectMapper;

public class TopApiStub implements HttpHandler {

    public static final String BASE_PATH = "/rest/1";
    private static final String OPERATOR_ID = "top-stub";
    private static final ObjectMapper JSON = new ObjectMapper();

    /** An answer other than 200: its status and the error's description. */
    static class Failure extends Exception {
        private static final long serialVersionUID = 1L;
        final int status;

        Failure(int status, String description) {
            super(description);
            this.status = status;
        }
    }

    /** A subscriber's balance, charges and open reservations. */
    private static class Account {
        BigDecimal balance = BigDecimal.ZERO;
        final Map<String, Map<String, Object>> charges = new LinkedHashMap<>();
        final Map<String, Map<String, Object>> reservations = new LinkedHashMap<>();
    }

    private final String authorization;
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, Map<String, Object>> features = new LinkedHashMap<>();
    private final AtomicLong ids = new AtomicLong();
    private final ContentStub content = new ContentStub(ids);

    public TopApiStub(String apiKey, String apiKeySecret) {
        authorization = "Basic " + Base64.getEncoder()
                .encodeToString((apiKey + ':' + apiKeySecret).getBytes(StandardCharsets.UTF_8));
    }

    /** Serves a new stand-in at {@link #BASE_PATH} on the loopback address; port 0 takes a free one. */
    public static HttpServer start(int port, String apiKey, String apiKeySecret) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(BASE_PATH, new TopApiStub(apiKey, apiKeySecret));
        server.start();
        return server;
    }

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        Object answer;
        try {
            if (!authorization.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
                throw new Failure(401, "Unknown API key or secret");
            }
            String call = exchange.getRequestMethod() + ' '
                    + exchange.getRequestURI().getPath().substring(BASE_PATH.length());
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            byte[] body = exchange.getRequestBody().readAllBytes();
            @SuppressWarnings("unchecked")
            Map<String, Object> request = body.length == 0 ? new HashMap<>() : JSON.readValue(body, 0, body.length, Map.class);
            answer = call.startsWith("GET /identity/") ? identity(call, query)
                    : call.contains(" /payment/") ? payment(call, query, request)
                    : call.contains(" /qos/") ? qos(call, request)
                    : call.contains(" /subscriber/") ? subscriber(call, query)
                    : content.answer(call, query, request);
        } catch (Failure f) {
            status = f.status;
            answer = Map.of("error", Map.of("description", f.getMessage()));
        } catch (IOException e) {
            status = 400;
            answer = Map.of("error", Map.of("description", "Unreadable request: " + e.getMessage()));
        }
        byte[] bytes = answer == null ? new byte[0] : JSON.writeValueAsBytes(answer);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                query.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    /** The groups of the pattern when the whole call matches it, else null. */
    static Matcher match(String pattern, String call) {
        Matcher m = Pattern.compile(pattern).matcher(call);
        return m.matches() ? m : null;
    }

    static Failure notFound(String call) {
        return new Failure(404, "Not found: " + call);
    }

    private String uid(Map<String, String> query) throws Failure {
        String uid = tokens.get(query.get("access_token"));
        if (uid == null) {
            throw new Failure(401, "Unknown access token");
        }
        return uid;
    }

    private Object identity(String call, Map<String, String> query) throws Failure {
        if (call.equals("GET /identity/token")) {
            String username = query.get("username");
            if (username == null || username.isEmpty()) {
                throw new Failure(400, "No username");
            }
            String token = UUID.randomUUID().toString();
            tokens.put(token, username);
            return Map.of("access_token", token);
        }
        if (call.equals("GET /identity/token/validate")) {
            return Map.of("uid", uid(query));
        }
        throw notFound(call);
    }

    private static BigDecimal amount(Object value) throws Failure {
        try {
            BigDecimal amount = new BigDecimal(String.valueOf(value));
            if (amount.signum() > 0) {
                return amount;
            }
        } catch (NumberFormatException e) {
            // answered below
        }
        throw new Failure(400, "Not a positive decimal amount: " + value);
    }

    private Map<String, Object> record(Object amount, Object description, Object referenceCode) {
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("transactionId", String.valueOf(ids.incrementAndGet()));
        record.put("amount", amount);
        record.put("description", description);
        record.put("referenceCode", referenceCode);
        record.put("timestamp", System.currentTimeMillis());
        return record;
    }

    private static Map<String, Object> transactionInfo(Map<String, Object> record) {
        return Map.of("transactionInfo", Map.of("transactionId", record.get("transactionId")));
    }

    private static long time(Map<String, String> query, String name, long otherwise) throws Failure {
        String value = query.get(name);
        try {
            return value == null ? otherwise : OffsetDateTime.parse(value).toInstant().toEpochMilli();
        } catch (DateTimeParseException e) {
            throw new Failure(400, "Not an xs:dateTime: " + value);
        }
    }

    private Object payment(String call, Map<String, String> query, Map<String, Object> request) throws Failure {
        Account account = accounts.computeIfAbsent(uid(query), uid -> new Account());
        Matcher m;
        if (call.equals("GET /payment/balance")) {
            return Map.of("balance", account.balance.toPlainString());
        }
        if (call.equals("POST /payment/transactions") || call.equals("POST /payment/transactions/reserved")) {
            BigDecimal amount = amount(request.get("amount"));
            Map<String, Object> record = record(request.get("amount"), request.get("description"),
                    request.get("referenceCode"));
            account.balance = account.balance.subtract(amount);
            (call.endsWith("reserved") ? account.reservations : account.charges)
                    .put((String) record.get("transactionId"), record);
            return transactionInfo(record);
        }
        if (call.equals("GET /payment/transactions")) {
            long from = time(query, "startTime", Long.MIN_VALUE);
            long to = time(query, "endTime", Long.MAX_VALUE);
            List<Map<String, Object>> transactions = new ArrayList<>();
            for (Map<String, Object> record : account.charges.values()) {
                long timestamp = (Long) record.get("timestamp");
                if (timestamp >= from && timestamp <= to) {
                    transactions.add(record);
                }
            }
            return Map.of("transactions", transactions);
        }
        if (call.equals("GET /payment/transactions/reserved")) {
            return Map.of("reservedTransactions", new ArrayList<>(account.reservations.values()));
        }
        if ((m = match("GET /payment/transactions/reserved/([^/]+)", call)) != null) {
            return Map.of("reservedTransaction", found(account.reservations.get(m.group(1)), call));
        }
        if ((m = match("GET /payment/transactions/([^/]+)", call)) != null) {
            return Map.of("transaction", found(account.charges.get(m.group(1)), call));
        }
        if ((m = match("(POST|DELETE) /payment/transactions/reserved/([^/]+)", call)) != null) {
            Map<String, Object> reservation = found(account.reservations.get(m.group(2)), call);
            BigDecimal charged = m.group(1).equals("POST") ? amount(request.get("amount")) : null;
            account.reservations.remove(m.group(2));
            account.balance = account.balance.add(new BigDecimal((String) reservation.get("amount")));
            if (charged == null) {
                return null;
            }
            account.balance = account.balance.subtract(charged);
            Map<String, Object> record = record(request.get("amount"), reservation.get("description"),
                    request.get("referenceCode"));
            account.charges.put((String) record.get("transactionId"), record);
            return transactionInfo(record);
        }
        throw notFound(call);
    }

    static <T> T found(T value, String call) throws Failure {
        if (value == null) {
            throw notFound(call);
        }
        return value;
    }

    private Object qos(String call, Map<String, Object> request) throws Failure {
        Matcher m;
        if (call.equals("POST /qos/user/apply")) {
            Object endUserId = request.get("endUserId");
            Object qosFeatureId = request.get("qosFeatureId");
            if (endUserId == null || "".equals(endUserId) || qosFeatureId == null || "".equals(qosFeatureId)) {
                throw new Failure(400, "endUserId and qosFeatureId are required");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("sfId", "sf" + ids.incrementAndGet());
            data.put("operatorId", OPERATOR_ID);
            data.put("qosFeatureId", qosFeatureId);
            data.put("qosFeatureProps", request.get("qosFeatureProps"));
            Map<String, Object> applied = new HashMap<>(data);
            applied.put("endUserId", endUserId);
            applied.put("appliedAt", System.currentTimeMillis());
            features.put((String) data.get("sfId"), applied);
            return Map.of("qosFeatureData", data);
        }
        if ((m = match("DELETE /qos/user/([^/]+)", call)) != null) {
            Map<String, Object> data = found(features.remove(m.group(1)), call);
            @SuppressWarnings("unchecked")
            Map<String, Object> props = data.get("qosFeatureProps") == null ? Map.of()
                    : (Map<String, Object>) data.get("qosFeatureProps");
            Map<String, Object> statistics = new LinkedHashMap<>();
            statistics.put("operatorId", OPERATOR_ID);
            statistics.put("qosFeatureId", data.get("qosFeatureId"));
            statistics.put("maxUBw", props.getOrDefault("maxUBw", 0));
            statistics.put("maxDBw", props.getOrDefault("maxDBw", 0));
            statistics.put("duration", (System.currentTimeMillis() - (Long) data.get("appliedAt")) / 1000);
            return Map.of("qosFeatureStatistics", statistics);
        }
        throw notFound(call);
    }

    private Object subscriber(String call, Map<String, String> query) throws Failure {
        String uid = uid(query);
        if (call.equals("GET /subscriber/me")) {
            return Map.of("uid", uid);
        }
        if (call.equals("GET /subscriber/me/services")) {
            List<Map<String, Object>> services = new ArrayList<>();
            for (Map<String, Object> data : features.values()) {
                if (uid.equals(data.get("endUserId"))) {
                    services.add(Map.of("serviceId", data.get("sfId"), "serviceName", data.get("qosFeatureId")));
                }
            }
            return Map.of("services", services);
        }
        throw notFound(call);
    }
}
