// Stand-in for the app's backend (https://www.app.example/app/v1/... and /img/app/ icons): a loopback
// HTTP server that stores what the app sends in memory and answers from that and from small data files.
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

/**
 * Serves JSON POST endpoints under /app/v1/ and PNG resources under /img/app/ on a loopback port,
 * keeping each valid API request body and the users, logs, positions, transactions, feedback and
 * ratings built from them in memory under one lock. handle routes every request: images are read
 * without the lock, while API bodies are recorded and then answered by a per-endpoint method with
 * the lock held, and a null answer becomes a 400. Each ping recomputes the entitlement from the
 * stored transactions, and the public accessors hand out copies rather than the stored nodes.
 */
public final class BackendServer {

    private static final ObjectMapper MAPPER = new ObjectMapper();
    private static final String API_PREFIX = "app/v1/";
    private static final String IMG_PREFIX = "/img/app/";
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

    /** Amount field of the entitlement counted for each one-time product. */
    private static final Map<String, String> PRODUCT_AMOUNTS = Map.of(
            "qibla_fuer_kim_1", "spendengeld1Amount",
            "qibla_fuer_kim_2", "spendengeld2Amount",
            "qibla_fuer_kim_5", "spendengeld5Amount");
    private static final String[] AMOUNT_FIELDS = {
            "spendengeld1Amount", "spendengeld2Amount", "spendengeld5Amount",
            "bundleCampingAmount", "bundleWayAmount", "bundleJourneyAmount",
            "bundleTrafficAmount", "bundleRecyclingAmount"};
    private static final String[] UNTIL_FIELDS = {
            "bundleCampingUntil", "bundleWayUntil", "bundleJourneyUntil",
            "bundleTrafficUntil", "bundleRecyclingUntil"};

    private final HttpServer server;
    private final ExecutorService executor;

    private final ArrayNode news;
    private final ArrayNode places;
    private final ArrayNode apps;

    // All state below is guarded by lock.
    private final Object lock = new Object();
    private final Map<String, List<ObjectNode>> received = new HashMap<>();
    private final Map<String, ObjectNode> users = new LinkedHashMap<>();
    private final List<ObjectNode> logs = new ArrayList<>();
    private final List<String> searchQueries = new ArrayList<>();
    private final Map<String, List<ObjectNode>> positions = new LinkedHashMap<>();
    private final List<ObjectNode> adEvents = new ArrayList<>();
    private final Map<String, ObjectNode> transactions = new LinkedHashMap<>();
    private final List<ObjectNode> feedback = new ArrayList<>();
    private final List<ObjectNode> feedbackAnswers = new ArrayList<>();
    /** "objectType/osmId" -> appInstanceId -> value. */
    private final Map<String, Map<String, Integer>> ratings = new LinkedHashMap<>();
    private long nextFeedbackId = 1;

    private BackendServer(int port) throws IOException {
        news = readArray("news.json");
        places = readArray("places.json");
        apps = readArray("apps.json");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "backend-stand-in");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
    }

    public static BackendServer start(int port) throws IOException {
        BackendServer backend = new BackendServer(port);
        backend.server.start();
        return backend;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        BackendServer backend = start(port);
        System.out.println(backend.baseUrl());
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    // ---- accessors for what was stored ----

    /** Every request body received on path ("app/v1/ping" or "/app/v1/ping"), in order. */
    public List<ObjectNode> received(String path) {
        String key = path.startsWith("/") ? path.substring(1) : path;
        synchronized (lock) {
            return copies(received.getOrDefault(key, List.of()));
        }
    }

    /** Known users: {appInstanceId, email}. */
    public List<ObjectNode> users() {
        synchronized (lock) {
            return copies(users.values());
        }
    }

    public String email(String appInstanceId) {
        synchronized (lock) {
            ObjectNode user = users.get(appInstanceId);
            return user == null || user.get("email").isNull() ? null : user.get("email").asText();
        }
    }

    /** Stored log entries: {tag, message, priority, appInstanceId, createDateTime}. */
    public List<ObjectNode> logs() {
        synchronized (lock) {
            return copies(logs);
        }
    }

    public List<String> searchQueries() {
        synchronized (lock) {
            return new ArrayList<>(searchQueries);
        }
    }

    /** Stored positions {time, lon, lat} of one appInstanceId, in order. */
    public List<ObjectNode> positions(String appInstanceId) {
        synchronized (lock) {
            return copies(positions.getOrDefault(appInstanceId, List.of()));
        }
    }

    public List<ObjectNode> adEvents() {
        synchronized (lock) {
            return copies(adEvents);
        }
    }

    /** Stored user transactions, one per orderId. */
    public List<ObjectNode> transactions() {
        synchronized (lock) {
            return copies(transactions.values());
        }
    }

    /** Stored feedback: {feedbackId, appInstanceId, email, userOpinion, rate, language}. */
    public List<ObjectNode> feedback() {
        synchronized (lock) {
            return copies(feedback);
        }
    }

    /** Stored ratings: {osmId, objectType, appInstanceId, value}. */
    public List<ObjectNode> ratings() {
        synchronized (lock) {
            List<ObjectNode> list = new ArrayList<>();
            for (Map.Entry<String, Map<String, Integer>> feature : ratings.entrySet()) {
                String[] key = feature.getKey().split("/", 2);
                for (Map.Entry<String, Integer> vote : feature.getValue().entrySet()) {
                    ObjectNode node = MAPPER.createObjectNode();
                    node.put("osmId", key[1]);
                    node.put("objectType", key[0]);
                    node.put("appInstanceId", vote.getKey());
                    node.put("value", vote.getValue());
                    list.add(node);
                }
            }
            return list;
        }
    }

    /** An answer to a feedback, as a person on the backend writes it: the only way answers are added. */
    public void addFeedbackAnswer(long feedbackId, String user, String answer, String solutionVersion) {
        ObjectNode node = MAPPER.createObjectNode();
        node.put("feedbackId", feedbackId);
        node.put("user", user);
        node.put("answer", answer);
        node.put("solutionVersion", solutionVersion);
        synchronized (lock) {
            feedbackAnswers.add(node);
        }
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith(IMG_PREFIX)) {
                if (!"GET".equals(exchange.getRequestMethod())) {
                    send(exchange, 405, "text/plain", new byte[0]);
                    return;
                }
                serveImage(exchange, path.substring(IMG_PREFIX.length()));
                return;
            }
            String endpoint = path.startsWith("/" + API_PREFIX) ? path.substring(1 + API_PREFIX.length()) : null;
            if (endpoint == null || !isEndpoint(endpoint)) {
                sendJson(exchange, 404, error("unknown path: " + path));
                return;
            }
            if (!"POST".equals(exchange.getRequestMethod())) {
                sendJson(exchange, 405, error("POST expected"));
                return;
            }
            ObjectNode body;
            try {
                JsonNode tree = MAPPER.readTree(exchange.getRequestBody());
                if (tree == null || !tree.isObject()) {
                    sendJson(exchange, 400, error("JSON object expected"));
                    return;
                }
                body = (ObjectNode) tree;
            } catch (IOException e) {
                sendJson(exchange, 400, error("invalid JSON: " + e.getMessage()));
                return;
            }
            JsonNode reply;
            synchronized (lock) {
                received.computeIfAbsent(API_PREFIX + endpoint, k -> new ArrayList<>()).add(body.deepCopy());
                reply = answer(endpoint, body);
            }
            if (reply == null) {
                sendJson(exchange, 400, error("invalid request"));
            } else {
                sendJson(exchange, 200, reply);
            }
        }
    }

    private static boolean isEndpoint(String endpoint) {
        switch (endpoint) {
            case "ping": case "log": case "search": case "position": case "notify-ad":
            case "user-transaction": case "register": case "give-feedback": case "get-feedback-answers":
            case "find-rating": case "add-rating": case "find-recommendation-app":
                return true;
            default:
                return false;
        }
    }

    /** Called with lock held. Returns null for a request that cannot be answered (400). */
    private JsonNode answer(String endpoint, ObjectNode body) {
        switch (endpoint) {
            case "ping": return ping(body);
            case "log": return log(body);
            case "search": return search(body);
            case "position": return position(body);
            case "notify-ad": return notifyAd(body);
            case "user-transaction": return userTransaction(body);
            case "register": return register(body);
            case "give-feedback": return giveFeedback(body);
            case "get-feedback-answers": return getFeedbackAnswers(body);
            case "find-rating": return findRating(body);
            case "add-rating": return addRating(body);
            default: return apps.deepCopy();
        }
    }

    private ObjectNode ping(ObjectNode body) {
        String appInstanceId = text(body, "appInstanceId");
        if (appInstanceId == null) {
            appInstanceId = UUID.randomUUID().toString();
        }
        ObjectNode user = userFor(appInstanceId);
        ObjectNode reply = MAPPER.createObjectNode();
        reply.put("appInstanceId", appInstanceId);
        reply.set("email", user.get("email"));
        long newsId = body.hasNonNull("newsId") ? body.get("newsId").asLong() : Long.MIN_VALUE;
        ArrayNode newsList = reply.putArray("newsList");
        for (JsonNode item : news) {
            if (item.get("id").asLong() > newsId) {
                newsList.add(item.deepCopy());
            }
        }
        reply.set("entitlement", entitlement(appInstanceId));
        return reply;
    }

    private ObjectNode entitlement(String appInstanceId) {
        ZonedDateTime now = ZonedDateTime.now();
        boolean gold = false;
        Map<String, Integer> amounts = new HashMap<>();
        for (ObjectNode transaction : transactions.values()) {
            if (!appInstanceId.equals(text(transaction, "appInstanceId"))) {
                continue;
            }
            if ("subs".equals(text(transaction, "skuType"))) {
                gold = true;
            }
            String field = PRODUCT_AMOUNTS.get(text(transaction, "productId"));
            if (field != null) {
                amounts.merge(field, 1, Integer::sum);
            }
        }
        ObjectNode entitlement = MAPPER.createObjectNode();
        entitlement.put("goldYearly", gold);
        for (String field : AMOUNT_FIELDS) {
            entitlement.put(field, amounts.getOrDefault(field, 0));
        }
        entitlement.put("serverDateTime", date(now));
        for (String field : UNTIL_FIELDS) {
            entitlement.put(field, date(now));
        }
        entitlement.put("noAdsUntil", date(gold ? now.plusYears(1) : now));
        return entitlement;
    }

    private ObjectNode log(ObjectNode body) {
        String appInstanceId = text(body, "appInstanceId");
        if (appInstanceId == null || !users.containsKey(appInstanceId)) {
            return error("unknown appInstanceId: " + appInstanceId);
        }
        String now = date(ZonedDateTime.now());
        ObjectNode entry = MAPPER.createObjectNode();
        entry.put("tag", text(body, "tag"));
        entry.put("message", text(body, "message"));
        entry.put("priority", text(body, "priority"));
        entry.put("appInstanceId", appInstanceId);
        entry.put("createDateTime", now);
        logs.add(entry);
        ObjectNode reply = MAPPER.createObjectNode();
        reply.put("createDateTime", now);
        return reply;
    }

    private ObjectNode search(ObjectNode body) {
        String q = text(body, "q");
        ObjectNode reply = MAPPER.createObjectNode();
        if (q == null) {
            return reply;
        }
        searchQueries.add(q);
        String wanted = q.trim().toLowerCase(Locale.ROOT);
        if (wanted.isEmpty()) {
            return reply;
        }
        JsonNode found = null;
        for (JsonNode place : places) {
            String name = place.get("name").asText().toLowerCase(Locale.ROOT);
            if (name.equals(wanted)) {
                found = place;
                break;
            }
            if (found == null && name.contains(wanted)) {
                found = place;
            }
        }
        if (found != null) {
            reply.put("lat", found.get("lat").asDouble());
            reply.put("lng", found.get("lng").asDouble());
            reply.put("name", found.get("name").asText());
        }
        return reply;
    }

    private ObjectNode position(ObjectNode body) {
        String appInstanceId = text(body, "appInstanceId");
        JsonNode list = body.get("positionList");
        if (appInstanceId == null || list == null || !list.isArray()) {
            return null;
        }
        List<ObjectNode> stored = positions.computeIfAbsent(appInstanceId, k -> new ArrayList<>());
        for (JsonNode position : list) {
            stored.add((ObjectNode) position.deepCopy());
        }
        ObjectNode reply = MAPPER.createObjectNode();
        reply.put("count", list.size());
        return reply;
    }

    private ObjectNode notifyAd(ObjectNode body) {
        adEvents.add(body.deepCopy());
        ObjectNode reply = MAPPER.createObjectNode();
        reply.put("success", true);
        return reply;
    }

    private ObjectNode userTransaction(ObjectNode body) {
        String orderId = text(body, "orderId");
        if (orderId == null) {
            return error("orderId missing");
        }
        ObjectNode transaction = body.deepCopy();
        transactions.put(orderId, transaction);
        return transaction.deepCopy();
    }

    private ObjectNode register(ObjectNode body) {
        String appInstanceId = text(body, "appInstanceId");
        String email = text(body, "email");
        boolean valid = appInstanceId != null && email != null && EMAIL.matcher(email).matches();
        if (valid) {
            userFor(appInstanceId).put("email", email);
        }
        ObjectNode reply = MAPPER.createObjectNode();
        reply.put("mailSent", valid);
        return reply;
    }

    private ObjectNode giveFeedback(ObjectNode body) {
        long feedbackId = nextFeedbackId++;
        ObjectNode entry = MAPPER.createObjectNode();
        entry.put("feedbackId", feedbackId);
        entry.put("appInstanceId", text(body, "appInstanceId"));
        entry.put("email", text(body, "email"));
        entry.put("userOpinion", text(body, "userOpinion"));
        entry.put("rate", body.path("rate").asInt());
        entry.put("language", text(body, "language"));
        feedback.add(entry);
        ObjectNode reply = MAPPER.createObjectNode();
        reply.put("success", true);
        reply.put("feedbackId", feedbackId);
        return reply;
    }

    /** The feedback with the asked feedbackId; without one, all feedback of the appInstanceId. */
    private ArrayNode getFeedbackAnswers(ObjectNode body) {
        boolean byId = body.hasNonNull("feedbackId");
        long feedbackId = body.path("feedbackId").asLong();
        String appInstanceId = text(body, "appInstanceId");
        ArrayNode reply = MAPPER.createArrayNode();
        for (ObjectNode entry : feedback) {
            long id = entry.get("feedbackId").asLong();
            boolean match = byId ? id == feedbackId
                    : appInstanceId != null && appInstanceId.equals(text(entry, "appInstanceId"));
            if (!match) {
                continue;
            }
            ObjectNode item = reply.addObject();
            item.put("feedbackId", id);
            item.set("email", entry.get("email"));
            item.set("userOpinion", entry.get("userOpinion"));
            item.set("rate", entry.get("rate"));
            ArrayNode answers = item.putArray("feedbackAnswer");
            for (ObjectNode answer : feedbackAnswers) {
                if (answer.get("feedbackId").asLong() == id) {
                    ObjectNode a = answers.addObject();
                    a.set("user", answer.get("user"));
                    a.set("answer", answer.get("answer"));
                    a.set("solutionVersion", answer.get("solutionVersion"));
                }
            }
        }
        return reply;
    }

    private ArrayNode findRating(ObjectNode body) {
        JsonNode list = body.get("featureIdentifierList");
        if (list == null || !list.isArray()) {
            return null;
        }
        String appInstanceId = text(body, "appInstanceId");
        ArrayNode reply = MAPPER.createArrayNode();
        for (JsonNode feature : list) {
            reply.add(ratingOf(feature.path("osmId").asText(), feature.path("objectType").asText(), appInstanceId));
        }
        return reply;
    }

    private ObjectNode addRating(ObjectNode body) {
        String appInstanceId = text(body, "appInstanceId");
        String osmId = text(body, "osmId");
        String objectType = text(body, "objectType");
        JsonNode value = body.get("value");
        if (appInstanceId == null || osmId == null || objectType == null || value == null || !value.canConvertToInt()
                || value.asInt() < 1 || value.asInt() > 5) {
            return null;
        }
        ratings.computeIfAbsent(objectType + "/" + osmId, k -> new LinkedHashMap<>()).put(appInstanceId, value.asInt());
        return ratingOf(osmId, objectType, appInstanceId);
    }

    private ObjectNode ratingOf(String osmId, String objectType, String appInstanceId) {
        Map<String, Integer> votes = ratings.getOrDefault(objectType + "/" + osmId, Map.of());
        ObjectNode node = MAPPER.createObjectNode();
        node.put("numberOfReviewers", votes.size());
        node.put("osmId", osmId);
        node.put("objectType", objectType);
        if (votes.isEmpty()) {
            node.putNull("ratingTotal");
        } else {
            node.put("ratingTotal", votes.values().stream().mapToInt(Integer::intValue).average().getAsDouble());
        }
        Integer own = appInstanceId == null ? null : votes.get(appInstanceId);
        if (own == null) {
            node.putNull("value");
        } else {
            node.put("value", own.intValue());
        }
        return node;
    }

    private void serveImage(HttpExchange exchange, String name) throws IOException {
        InputStream in = name.contains("/") ? null : BackendServer.class.getResourceAsStream("/backend/img/" + name);
        if (in == null) {
            send(exchange, 404, "text/plain", ("no image: " + name).getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] bytes;
        try (in) {
            bytes = in.readAllBytes();
        }
        send(exchange, 200, "image/png", bytes);
    }

    // ---- helpers ----

    private ObjectNode userFor(String appInstanceId) {
        return users.computeIfAbsent(appInstanceId, id -> {
            ObjectNode user = MAPPER.createObjectNode();
            user.put("appInstanceId", id);
            user.putNull("email");
            return user;
        });
    }

    private static String text(JsonNode node, String field) {
        JsonNode value = node.get(field);
        return value == null || value.isNull() ? null : value.asText();
    }

    private static String date(ZonedDateTime dateTime) {
        return dateTime.format(DateTimeFormatter.ISO_ZONED_DATE_TIME);
    }

    private static ObjectNode error(String message) {
        ObjectNode node = MAPPER.createObjectNode();
        node.put("error", message);
        return node;
    }

    private static List<ObjectNode> copies(Iterable<ObjectNode> nodes) {
        List<ObjectNode> list = new ArrayList<>();
        for (ObjectNode node : nodes) {
            list.add(node.deepCopy());
        }
        return list;
    }

    private static ArrayNode readArray(String file) throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend/data/" + file)) {
            if (in == null) {
                throw new IOException("missing resource /backend/data/" + file);
            }
            return (ArrayNode) MAPPER.readTree(in);
        }
    }

    private static void sendJson(HttpExchange exchange, int status, JsonNode body) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", MAPPER.writeValueAsBytes(body));
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
