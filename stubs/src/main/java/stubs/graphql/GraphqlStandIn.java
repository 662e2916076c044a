/*
 * Stand-in for the app's GraphQL back-end, which can't be had: a plain JDK HTTP server that answers the
 * showcase operations (RootShowcases, Showcase) and the CRM banners (CrmCommunication) from the data file
 * graphql/showcases.json, computing each
 * answer from the request's operation name and variables, and the signed-in user's profile counts
 * (ProfileSubsCountAgeRestriction) from the REST stand-in's users, by the request's Auth-Token. Any other
 * operation gets a GraphQL error.
 * The app reaches it when its GraphQL base URL points here (Endpoint.E2E_TEST is http://localhost:8080).
 */
package stubs.graphql;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import stubs.rest.RestStandIn;

public final class GraphqlStandIn {

    /** Sections of a showcase per page; the cursor is the index of the next section. */
    static final int PAGE_SIZE = 10;

    private static final Pattern OPERATION = Pattern.compile("(?:query|mutation)\\s+(\\w+)");

    private final JsonObject data;
    private final Map<String, JsonObject> showcases = new LinkedHashMap<>();
    private RestStandIn users;

    public GraphqlStandIn(JsonObject data) {
        this.data = data;
        for (JsonElement e : data.getAsJsonArray("showcases")) {
            JsonObject showcase = e.getAsJsonObject();
            showcases.put(showcase.get("uuid").getAsString(), showcase);
        }
    }

    /** The stand-in over the data file on the class path. */
    public static GraphqlStandIn fromResources() {
        InputStream in = GraphqlStandIn.class.getResourceAsStream("/graphql/showcases.json");
        if (in == null) throw new IllegalStateException("graphql/showcases.json is not on the class path");
        return new GraphqlStandIn(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
    }

    /** The users whose profile operations this stand-in answers (the REST stand-in's). */
    public GraphqlStandIn withUsers(RestStandIn users) {
        this.users = users;
        return this;
    }

    /** Starts a server on the port (0: any free port); every path answers GraphQL POSTs. */
    public HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        fromResources().start(port);
        System.out.println("GraphQL stand-in on http://localhost:" + port);
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject answer;
        int status = 200;
        if (!"POST".equals(exchange.getRequestMethod())) {
            status = 405;
            answer = error("only POST is served");
        } else {
            try (InputStream in = exchange.getRequestBody()) {
                JsonObject request = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                answer = answer(request, exchange.getRequestHeaders().getFirst("Auth-Token"));
            } catch (RuntimeException e) {
                status = 400;
                answer = error("bad request: " + e.getMessage());
            }
        }
        System.out.println("graphql stand-in: " + exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + status
                + (answer.has("errors") ? " " + answer.get("errors") : " " + answer.getAsJsonObject("data").keySet()));
        byte[] body = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The response to one GraphQL request: {"operationName", "variables", "query"}. */
    public JsonObject answer(JsonObject request) {
        return answer(request, null);
    }

    /** The response to one GraphQL request, made with the given Auth-Token (or none). */
    public JsonObject answer(JsonObject request, String token) {
        String name = operationName(request);
        JsonObject variables = request.has("variables") && request.get("variables").isJsonObject()
                ? request.getAsJsonObject("variables") : new JsonObject();
        JsonObject result = new JsonObject();
        if ("RootShowcases".equals(name)) {
            result.add("rootShowcases", rootShowcases(variables.getAsJsonObject("rootShowcaseParamsInput")));
        } else if ("Showcase".equals(name)) {
            JsonObject params = variables.getAsJsonObject("showcaseParamsInput");
            JsonObject showcase = showcase(params, string(variables, "showcaseItemsCursor"));
            if (showcase == null) return error("no showcase for " + params);
            result.add("showcase", showcase);
        } else if ("CrmCommunication".equals(name)) {
            JsonObject input = variables.getAsJsonObject("notificationFiltersInput");
            result.add("notification", notification(input == null ? null : input.getAsJsonArray("notificationFilters")));
        } else if ("ProfileSubsCountAgeRestriction".equals(name) && users != null) {
            JsonObject user = users.userFor(token);
            if (user == null) return error("no session for the token");
            JsonObject profile = new JsonObject();
            profile.addProperty("personSubscriptionsCount", user.getAsJsonArray("person_subscriptions").size());
            JsonElement restriction = user.get("age_restriction");
            if (restriction == null || restriction.isJsonNull()) {
                profile.add("userAgeRestriction", JsonNull.INSTANCE);
            } else {
                JsonObject age = new JsonObject();
                age.add("name", restriction.getAsJsonObject().get("name"));
                age.add("maxAge", restriction.getAsJsonObject().get("max_age"));
                profile.add("userAgeRestriction", age);
            }
            result.add("profile", profile);
        } else {
            return error("operation " + name + " is not served by the stand-in");
        }
        JsonObject response = new JsonObject();
        response.add("data", result);
        return response;
    }

    private static String operationName(JsonObject request) {
        String name = string(request, "operationName");
        if (name != null) return name;
        Matcher m = OPERATION.matcher(String.valueOf(string(request, "query")));
        return m.find() ? m.group(1) : null;
    }

    private JsonObject rootShowcases(JsonObject params) {
        JsonArray children = new JsonArray();
        for (JsonElement uuid : data.getAsJsonArray("root")) {
            JsonObject showcase = showcases.get(uuid.getAsString());
            JsonObject child = header(showcase);
            child.add("children", headers(showcase.getAsJsonArray("children")));
            child.add("parents", parents(showcase));
            children.add(child);
        }
        JsonObject root = new JsonObject();
        root.add("children", children);
        root.add("notification", notification(params == null ? null : params.getAsJsonArray("notificationFilters")));
        return root;
    }

    /** The showcase by uuid (or topic uuid), with one page of its sections from the cursor. */
    private JsonObject showcase(JsonObject params, String cursor) {
        String uuid = params == null ? null : string(params, "uuid");
        if (uuid == null && params != null) uuid = string(params, "topicUuid");
        if (uuid == null && params != null && params.has("isSearch") && params.get("isSearch").getAsBoolean()) {
            uuid = string(data, "search");
        }
        JsonObject showcase = uuid == null ? null : showcases.get(uuid);
        if (showcase == null) return null;
        JsonArray wanted = params.has("contentFilter") ? params.getAsJsonArray("contentFilter") : new JsonArray();
        JsonArray sections = new JsonArray();
        for (JsonElement e : showcase.getAsJsonArray("sections")) {
            JsonArray filters = e.getAsJsonObject().getAsJsonArray("availableFilters");
            if (wanted.isEmpty() || filters.isEmpty() || intersects(filters, wanted)) sections.add(e);
        }
        int from = cursor == null || cursor.isEmpty() ? 0 : Integer.parseInt(cursor);
        int to = Math.min(sections.size(), from + PAGE_SIZE);
        JsonArray page = new JsonArray();
        for (int i = from; i < to; i++) {
            JsonObject source = sections.get(i).getAsJsonObject();
            JsonObject section = new JsonObject();
            section.addProperty("__typename", "SimpleSection");
            section.add("availableFilters", source.get("availableFilters"));
            JsonObject items = new JsonObject();
            items.addProperty("cursor", "");
            items.add("page", new JsonArray());
            section.add("items", items);
            section.add("name", source.get("name"));
            section.add("uuid", source.get("uuid"));
            page.add(section);
        }
        JsonObject items = new JsonObject();
        items.add("page", page);
        items.addProperty("cursor", to < sections.size() ? String.valueOf(to) : "");
        JsonObject answer = header(showcase);
        answer.add("children", headers(showcase.getAsJsonArray("children")));
        answer.add("parents", parents(showcase));
        answer.add("items", items);
        return answer;
    }

    /** The first notification of the data whose consumer and template one of the filters asks for. */
    private JsonElement notification(JsonArray filters) {
        if (filters == null || !data.has("notifications")) return JsonNull.INSTANCE;
        for (JsonElement n : data.getAsJsonArray("notifications")) {
            JsonObject notification = n.getAsJsonObject();
            for (JsonElement f : filters) {
                JsonObject filter = f.getAsJsonObject();
                if (notification.get("consumer").equals(filter.get("consumer"))
                        && filter.getAsJsonArray("templateIds").contains(notification.get("templateId"))) {
                    JsonObject answer = new JsonObject();
                    answer.addProperty("__typename", "Notification");
                    for (String key : new String[] {"consumer", "notificationPayloadId", "payload", "templateId", "feedbackToken"}) {
                        answer.add(key, notification.has(key) ? notification.get(key) : JsonNull.INSTANCE);
                    }
                    return answer;
                }
            }
        }
        return JsonNull.INSTANCE;
    }

    private static JsonObject header(JsonObject showcase) {
        JsonObject header = new JsonObject();
        header.addProperty("__typename", "Showcase");
        header.add("name", showcase.get("name"));
        header.add("uuid", showcase.get("uuid"));
        header.add("availableFilters", showcase.get("availableFilters"));
        return header;
    }

    private JsonArray headers(JsonArray uuids) {
        JsonArray headers = new JsonArray();
        for (JsonElement uuid : uuids) {
            JsonObject showcase = showcases.get(uuid.getAsString());
            if (showcase != null) headers.add(header(showcase));
        }
        return headers;
    }

    /** The showcases that list this one among their children. */
    private JsonArray parents(JsonObject showcase) {
        JsonArray parents = new JsonArray();
        for (JsonObject other : showcases.values()) {
            if (other.getAsJsonArray("children").contains(showcase.get("uuid"))) parents.add(header(other));
        }
        return parents;
    }

    private static boolean intersects(JsonArray a, JsonArray b) {
        for (JsonElement e : a) {
            if (b.contains(e)) return true;
        }
        return false;
    }

    private static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static JsonObject error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("message", message);
        JsonArray errors = new JsonArray();
        errors.add(error);
        JsonObject response = new JsonObject();
        response.add("errors", errors);
        return response;
    }
}
