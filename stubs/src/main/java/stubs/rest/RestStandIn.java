/*
 * Stand-in for the app's REST back-end, which can't be had: the calls that the start's screens make (the feature
 * toggles, the welcome screen, the onboarding's topics and books, a series with its parts, a bookshelf with its posts;
 * for a signed-in user the profile, its counters, the notifications status and the popular searches), answered from
 * the data file rest/users.json. The user is the one whose session the request's Auth-Token names; counts are computed
 * from the user's record, toggles are the ones the request names, popular searches, a series' parts and a shelf's posts
 * are paged by the page parameter. Any other path gets 404.
 * It serves on the GraphQL stand-in's server (both stand at Endpoint.E2E_TEST, http://localhost:8080).
 */
package stubs.rest;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

public final class RestStandIn {

    /** Popular searches per page. */
    static final int PAGE_SIZE = 10;

    private static final String API = "/api/v5/";

    private final JsonObject data;

    public RestStandIn(JsonObject data) {
        this.data = data;
    }

    /** The stand-in over the data file on the class path. */
    public static RestStandIn fromResources() {
        InputStream in = RestStandIn.class.getResourceAsStream("/rest/users.json");
        if (in == null) throw new IllegalStateException("rest/users.json is not on the class path");
        return new RestStandIn(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
    }

    /** Serves the REST paths on the server (the GraphQL stand-in's). */
    public void serveOn(HttpServer server) {
        server.createContext(API, this::handle);
    }

    /** The user whose session the token names, or null. */
    public JsonObject userFor(String token) {
        JsonObject sessions = data.getAsJsonObject("sessions");
        if (token == null || !sessions.has(token)) return null;
        String login = sessions.get(token).getAsString();
        for (JsonElement e : data.getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("login").getAsString().equals(login)) return e.getAsJsonObject();
        }
        return null;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(API.length());
        String query = exchange.getRequestURI().getRawQuery();
        JsonObject user = userFor(exchange.getRequestHeaders().getFirst("Auth-Token"));
        int status = 200;
        JsonObject answer;
        if ("POST".equals(exchange.getRequestMethod()) && path.equals("onboarding/books")) {
            JsonObject body = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
            String unknown = unknownBook(body.getAsJsonArray("books"));
            status = unknown == null ? 200 : 400;
            answer = unknown == null ? new JsonObject() : error("no onboarding book " + unknown);
        } else if (!"GET".equals(exchange.getRequestMethod())) {
            status = 405;
            answer = error("only GET is served");
        } else if (path.equals("onboarding/topics")) {
            answer = new JsonObject();
            answer.add("topics", data.getAsJsonObject("onboarding").get("topics"));
        } else if (path.equals("onboarding/books")) {
            answer = onboardingBooks(query);
        } else if (path.matches("series/[^/]+(/parts)?") && series(path.split("/")[1]) != null) {
            JsonObject record = series(path.split("/")[1]);
            answer = new JsonObject();
            if (path.endsWith("/parts")) {
                answer.add("parts", pageOf(record.getAsJsonArray("parts"), query));
            } else {
                JsonObject model = record.deepCopy();
                model.remove("parts");
                answer.add("series", model);
            }
        } else if (path.matches("bookshelves/[^/]+(/posts)?") && bookshelf(path.split("/")[1]) != null) {
            JsonObject record = bookshelf(path.split("/")[1]);
            answer = new JsonObject();
            if (path.endsWith("/posts")) {
                answer.add("posts", pageOf(record.getAsJsonArray("posts"), query));
            } else {
                JsonObject model = record.deepCopy();
                model.remove("posts");
                answer.add("bookshelf", model);
            }
        } else if (path.equals("features")) {
            answer = features(query);
        } else if (path.startsWith("welcome_screens/") && welcome(path.substring("welcome_screens/".length())) != null) {
            answer = new JsonObject();
            answer.add("welcome_screen", welcome(path.substring("welcome_screens/".length())));
        } else if (path.startsWith("popular_searches/")) {
            answer = popularSearches(path.substring("popular_searches/".length()), page(query));
        } else if (path.equals("profile") || path.startsWith("profile/")) {
            if (user == null) {
                status = 401;
                answer = error("no session for the token");
            } else if (path.equals("profile")) {
                answer = new JsonObject();
                answer.add("user", profile(user));
            } else if (path.equals("profile/counters")) {
                answer = new JsonObject();
                answer.add("counters", counters(user));
            } else if (path.equals("profile/notifications/status")) {
                answer = new JsonObject();
                answer.addProperty("has_unread_notifications", hasUnread(user));
            } else {
                status = 404;
                answer = error(path + " is not served by the stand-in");
            }
        } else {
            status = 404;
            answer = error(path + " is not served by the stand-in");
        }
        System.out.println("rest stand-in: " + exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + status);
        byte[] body = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The series record with the uuid, or null. */
    private JsonObject series(String uuid) {
        for (JsonElement e : data.getAsJsonArray("series")) {
            if (e.getAsJsonObject().get("uuid").getAsString().equals(uuid)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The bookshelf record with the uuid, or null. */
    private JsonObject bookshelf(String uuid) {
        for (JsonElement e : data.getAsJsonArray("bookshelves")) {
            if (e.getAsJsonObject().get("uuid").getAsString().equals(uuid)) return e.getAsJsonObject();
        }
        return null;
    }

    /** One page (page, per_page) of the items (a series' parts, a shelf's posts), in their order. */
    private static JsonArray pageOf(JsonArray items, String query) {
        int perPage = PAGE_SIZE;
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith("per_page=")) perPage = Integer.parseInt(pair.substring(9));
            }
        }
        JsonArray answer = new JsonArray();
        for (int i = (page(query) - 1) * perPage; i < Math.min(items.size(), page(query) * perPage); i++) {
            answer.add(items.get(i));
        }
        return answer;
    }

    private static int page(String query) {
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith("page=")) return Integer.parseInt(pair.substring(5));
            }
        }
        return 1;
    }

    /** The welcome screen's pages for the locale, or null where the data has none. */
    private JsonElement welcome(String locale) {
        return data.getAsJsonObject("welcome_screens").get(locale);
    }

    /** Each toggle the query names (names[]=...), on where the data turns it on. */
    private JsonObject features(String query) {
        JsonObject on = data.getAsJsonObject("features");
        JsonArray features = new JsonArray();
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length < 2 || !URLDecoder.decode(kv[0], StandardCharsets.UTF_8).equals("names[]")) continue;
                String name = URLDecoder.decode(kv[1], StandardCharsets.UTF_8);
                JsonObject feature = new JsonObject();
                feature.addProperty("name", name);
                feature.addProperty("enabled", on.has(name) && on.get(name).getAsBoolean());
                features.add(feature);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("features", features);
        return answer;
    }

    /** The profile in the app's snake_case fields; the counts come from the user's record. */
    private static JsonObject profile(JsonObject user) {
        JsonObject c = user.getAsJsonObject("counters");
        JsonObject profile = new JsonObject();
        for (String key : new String[] {"uuid", "id", "login", "name", "gender", "about"}) {
            if (user.has(key)) profile.add(key, user.get(key));
        }
        profile.addProperty("anonym", false);
        profile.addProperty("library_cards_count", total(c));
        profile.addProperty("bookshelves_count", c.get("bookshelves").getAsInt());
        profile.addProperty("followings_count", user.getAsJsonArray("followings").size());
        profile.addProperty("followers_count", user.getAsJsonArray("followers").size());
        profile.addProperty("following_series_count", c.get("following_series").getAsInt());
        return profile;
    }

    private static JsonObject counters(JsonObject user) {
        JsonObject counters = user.getAsJsonObject("counters").deepCopy();
        counters.addProperty("total", total(counters));
        counters.addProperty("following_persons", user.getAsJsonArray("followings").size());
        return counters;
    }

    private static int total(JsonObject c) {
        return c.get("finished").getAsInt() + c.get("reading").getAsInt() + c.get("read_later").getAsInt();
    }

    private static boolean hasUnread(JsonObject user) {
        for (JsonElement n : user.getAsJsonArray("notifications")) {
            if (!n.getAsJsonObject().get("read").getAsBoolean()) return true;
        }
        return false;
    }

    /** One page (from 1) of the locale's popular searches; a locale the data lacks has none. */
    private JsonObject popularSearches(String locale, int page) {
        JsonObject all = data.getAsJsonObject("popular_searches");
        JsonArray entries = all.has(locale) ? all.getAsJsonArray(locale) : new JsonArray();
        JsonArray resources = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < Math.min(entries.size(), page * PAGE_SIZE); i++) {
            resources.add(entries.get(i));
        }
        JsonObject searches = new JsonObject();
        searches.addProperty("locale", locale);
        searches.add("resources", resources);
        JsonObject answer = new JsonObject();
        answer.add("popular_searches", searches);
        return answer;
    }

    /**
     * One page (page, per_page) of the onboarding books that belong to any topic the query names (topics[]=...); each
     * book goes out without its topic list.
     */
    private JsonObject onboardingBooks(String query) {
        java.util.Set<String> topics = new java.util.HashSet<>();
        int page = page(query);
        int perPage = PAGE_SIZE;
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length < 2) continue;
            String key = URLDecoder.decode(kv[0], StandardCharsets.UTF_8);
            if (key.equals("topics[]")) topics.add(URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            if (key.equals("per_page")) perPage = Integer.parseInt(kv[1]);
        }
        JsonArray matching = new JsonArray();
        for (JsonElement e : data.getAsJsonObject("onboarding").getAsJsonArray("books")) {
            for (JsonElement t : e.getAsJsonObject().getAsJsonArray("topics")) {
                if (topics.contains(t.getAsString())) {
                    JsonObject book = e.getAsJsonObject().deepCopy();
                    book.remove("topics");
                    matching.add(book);
                    break;
                }
            }
        }
        JsonArray books = new JsonArray();
        for (int i = (page - 1) * perPage; i >= 0 && i < Math.min(matching.size(), page * perPage); i++) {
            books.add(matching.get(i));
        }
        JsonObject answer = new JsonObject();
        answer.add("books", books);
        return answer;
    }

    /** The first uuid that no onboarding book has, or null. */
    private String unknownBook(JsonArray uuids) {
        java.util.Set<String> known = new java.util.HashSet<>();
        for (JsonElement e : data.getAsJsonObject("onboarding").getAsJsonArray("books")) {
            known.add(e.getAsJsonObject().get("uuid").getAsString());
        }
        for (JsonElement u : uuids) {
            if (!known.contains(u.getAsString())) return u.getAsString();
        }
        return null;
    }

    private static JsonObject error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("message", message);
        JsonObject answer = new JsonObject();
        answer.add("error", error);
        return answer;
    }
}
