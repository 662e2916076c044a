/*
 * Stand-in for the app's REST back-end, which can't be had: the calls that the start's screens make (the feature
 * toggles, the welcome screen, the onboarding's topics and books, a series with its parts, a bookshelf with its posts;
 * for a signed-in user the profile, its counters, the notifications status and the popular searches) and those of the
 * title screens (a book, audiobook or comic book with its related works, impressions, quotes, readers or listeners and
 * the shelves that hold it; an author with the works grouped by role and kind, and the author's books, audiobooks,
 * comic books and series in one role; another user's profile, counters, recent works, library by kind and state,
 * shelves, followers, followings, impressions and quotes grouped by book), answered from the data file
 * rest/users.json. The user is the one whose session the request's Auth-Token names; counts are computed from the
 * records (a user's library, the works' quotes and impressions, the shelves' posts), toggles are the ones the request
 * names, lists are paged by the page and per_page parameters. Any other path gets 404.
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

    /** Popular searches per page, and items per page of a list the request names no per_page for. */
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
                // Each part names its work by uuid: it goes out with the work's model.
                JsonArray parts = new JsonArray();
                for (JsonElement e : record.getAsJsonArray("parts")) {
                    JsonObject part = e.getAsJsonObject().deepCopy();
                    String kind = part.get("resource_type").getAsString() + "s";
                    JsonObject work = work(kind, part.get("resource").getAsString());
                    if (work == null) continue;
                    part.add("resource", workModel(kind, work));
                    parts.add(part);
                }
                answer.add("parts", pageOf(parts, query));
            } else {
                answer.add("series", seriesModel(record));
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
        } else if (path.matches("(books|audiobooks|comicbooks)/[^/]+(/[a-z_.]+)?") && work(path.split("/")[0], path.split("/")[1]) != null) {
            String[] parts = path.split("/");
            answer = workAnswer(parts[0], work(parts[0], parts[1]), parts.length > 2 ? parts[2] : null, query, user);
        } else if (path.matches("authors/[^/]+(/[a-z_]+)?") && author(path.split("/")[1]) != null) {
            String[] parts = path.split("/");
            answer = authorAnswer(author(parts[1]), parts.length > 2 ? parts[2] : null, query);
        } else if (path.matches("users/[^/]+(/[a-z_]+){0,2}") && userNamed(path.split("/")[1]) != null) {
            String[] parts = path.split("/", 3);
            answer = userAnswer(userNamed(parts[1]), parts.length > 2 ? parts[2] : null, query, user);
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
        if (answer == null) {
            // A work, author or user that stands in the data, asked for a list the stand-in has not.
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

    /** The kinds of works the data holds (books, audiobooks, comicbooks), by path segment. */
    private static final String[] KINDS = {"books", "audiobooks", "comicbooks"};

    /** The roles a person has in a work, and the record's key that lists the persons (uuids) in each. */
    private static final String[][] ROLES = {
            {"author", "authors"}, {"narrator", "narrators"}, {"translator", "translators"},
            {"illustrator", "illustrators"}, {"publisher", "publishers"}};

    /** The record's keys that hold the stand-in's own lists, not the model's fields. */
    private static final java.util.Set<String> LISTS = java.util.Set.of(
            "authors", "narrators", "translators", "illustrators", "publishers", "related", "quotes", "impressions");

    /** The work record (book, audiobook, comic book) of the kind with the uuid, or null. */
    private JsonObject work(String kind, String uuid) {
        return find(data.getAsJsonArray(kind), "uuid", uuid);
    }

    /** The author record with the uuid, or null. */
    private JsonObject author(String uuid) {
        return find(data.getAsJsonArray("authors"), "uuid", uuid);
    }

    /** The user record with the login, or null. */
    private JsonObject userNamed(String login) {
        return find(data.getAsJsonArray("users"), "login", login);
    }

    private static JsonObject find(JsonArray records, String key, String value) {
        if (records == null) return null;
        for (JsonElement e : records) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The envelope key of one work of the kind: books -> book. */
    private static String single(String kind) {
        return kind.substring(0, kind.length() - 1);
    }

    /** A work's answer: the work itself, or one of its lists (null where the stand-in has no such list). */
    private JsonObject workAnswer(String kind, JsonObject record, String list, String query, JsonObject user) {
        JsonObject answer = new JsonObject();
        String uuid = record.get("uuid").getAsString();
        if (list == null) {
            answer.add(single(kind), workModel(kind, record));
        } else if (list.equals("related") || list.equals("related.json")) {
            JsonArray related = new JsonArray();
            for (JsonElement u : record.getAsJsonArray("related")) {
                JsonObject other = work(kind, u.getAsString());
                if (other != null) related.add(other);
            }
            answer.add(kind, pageOf(workModels(kind, related), query));
        } else if (list.equals("related_books") && kind.equals("comicbooks")) {
            // The books by any of the comic book's authors.
            JsonArray books = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("books")) {
                for (JsonElement a : record.getAsJsonArray("authors")) {
                    if (e.getAsJsonObject().getAsJsonArray("authors").contains(a)) {
                        books.add(e);
                        break;
                    }
                }
            }
            answer.add("books", pageOf(workModels("books", books), query));
        } else if (list.equals("bookshelves")) {
            JsonArray shelves = new JsonArray();
            for (JsonElement e : shelvesWith(uuid)) shelves.add(shelfModel(e.getAsJsonObject()));
            answer.add("bookshelves", pageOf(shelves, query));
        } else if (list.equals("impressions")) {
            JsonArray impressions = new JsonArray();
            for (JsonElement e : record.getAsJsonArray("impressions")) {
                JsonObject model = social(e.getAsJsonObject(), user);
                model.addProperty("resource_type", single(kind));
                model.add("resource", workModel(kind, record));
                impressions.add(model);
            }
            answer.add("impressions", pageOf(impressions, query));
        } else if (list.equals("quotes") && kind.equals("books")) {
            // One user's quotes (user_login), or all; top=true puts the most liked first.
            String login = paramString(query, "user_login");
            java.util.List<JsonObject> quotes = new java.util.ArrayList<>();
            for (JsonElement e : record.getAsJsonArray("quotes")) {
                if (login != null && !e.getAsJsonObject().get("creator").getAsString().equals(login)) continue;
                JsonObject model = social(e.getAsJsonObject(), user);
                model.add("book", workModel(kind, record));
                quotes.add(model);
            }
            if ("true".equals(paramString(query, "top"))) {
                quotes.sort((a, b) -> b.get("likes_count").getAsInt() - a.get("likes_count").getAsInt());
            }
            JsonArray all = new JsonArray();
            quotes.forEach(all::add);
            answer.add("quotes", pageOf(all, query));
        } else if ((list.equals("readers") && !kind.equals("audiobooks")) || (list.equals("listeners") && kind.equals("audiobooks"))) {
            JsonArray users = new JsonArray();
            for (JsonElement reader : readersOf(uuid)) users.add(profileFor(reader.getAsJsonObject(), user));
            answer.add("users", pageOf(users, query));
        } else {
            return null;
        }
        return answer;
    }

    /**
     * An impression's or quote's model from its record: the creator's profile for its login, the likers' profiles,
     * whether the asking user likes it, and no comments.
     */
    private JsonObject social(JsonObject record, JsonObject asking) {
        JsonObject model = new JsonObject();
        for (java.util.Map.Entry<String, JsonElement> e : record.entrySet()) {
            if (!e.getKey().equals("creator") && !e.getKey().equals("likers")) model.add(e.getKey(), e.getValue());
        }
        JsonObject creator = userNamed(record.get("creator").getAsString());
        if (creator != null) model.add("creator", profileFor(creator, asking));
        JsonArray likers = new JsonArray();
        for (JsonElement login : record.getAsJsonArray("likers")) {
            JsonObject liker = userNamed(login.getAsString());
            if (liker != null) likers.add(profileFor(liker, asking));
        }
        model.add("liker_users", likers);
        model.addProperty("likes_count", likers.size());
        model.addProperty("liked", asking != null && record.getAsJsonArray("likers").contains(asking.get("login")));
        model.addProperty("comments_count", 0);
        model.addProperty("state", "published");
        return model;
    }

    /** A user's profile as the asking user sees it (following: whether the asking user follows it). */
    private JsonObject profileFor(JsonObject record, JsonObject asking) {
        JsonObject profile = profile(record);
        profile.addProperty("following", asking != null && asking.getAsJsonArray("followings").contains(record.get("login")));
        return profile;
    }

    /** The work's model: its record's fields, its authors as author models and its counts from its lists. */
    private JsonObject workModel(String kind, JsonObject record) {
        JsonObject model = new JsonObject();
        for (java.util.Map.Entry<String, JsonElement> e : record.entrySet()) {
            if (!LISTS.contains(e.getKey())) model.add(e.getKey(), e.getValue());
        }
        for (String[] role : ROLES) {
            if (record.has(role[1])) {
                model.add(role[1].equals("authors") && kind.equals("books") ? "authors_objects" : role[1],
                        authorModels(record.getAsJsonArray(role[1])));
            }
        }
        model.addProperty("impressions_count", sizeOf(record, "impressions"));
        model.addProperty("bookshelves_count", shelvesWith(record.get("uuid").getAsString()).size());
        if (kind.equals("books")) model.addProperty("quotes_count", sizeOf(record, "quotes"));
        model.addProperty(kind.equals("audiobooks") ? "listeners_count" : "readers_count", readersOf(record.get("uuid").getAsString()).size());
        return model;
    }

    /** The users whose library holds the work, in the data's order. */
    private JsonArray readersOf(String uuid) {
        JsonArray readers = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("users")) {
            if (e.getAsJsonObject().getAsJsonObject("library").has(uuid)) readers.add(e);
        }
        return readers;
    }

    private static int sizeOf(JsonObject record, String list) {
        return record.has(list) ? record.getAsJsonArray(list).size() : 0;
    }

    /** A shelf's model: its record without the posts. */
    private static JsonObject shelfModel(JsonObject record) {
        JsonObject model = record.deepCopy();
        model.remove("posts");
        return model;
    }

    /** The bookshelves with a post on the work. */
    private JsonArray shelvesWith(String uuid) {
        JsonArray shelves = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("bookshelves")) {
            for (JsonElement post : e.getAsJsonObject().getAsJsonArray("posts")) {
                if (post.getAsJsonObject().getAsJsonObject("resource").get("uuid").getAsString().equals(uuid)) {
                    shelves.add(e);
                    break;
                }
            }
        }
        return shelves;
    }

    /** The author models of the uuids, in their order. */
    private JsonArray authorModels(JsonArray uuids) {
        JsonArray models = new JsonArray();
        if (uuids == null) return models;
        for (JsonElement uuid : uuids) {
            JsonObject record = author(uuid.getAsString());
            if (record != null) models.add(authorModel(record));
        }
        return models;
    }

    /** An author's model: the record's fields, with the count and roles of the works that name the author. */
    private JsonObject authorModel(JsonObject record) {
        JsonObject model = record.deepCopy();
        String uuid = record.get("uuid").getAsString();
        java.util.Set<String> works = new java.util.HashSet<>();
        JsonArray roles = new JsonArray();
        for (String[] role : ROLES) {
            boolean any = false;
            for (String kind : KINDS) {
                for (JsonElement work : worksOf(uuid, role, kind)) {
                    works.add(work.getAsJsonObject().get("uuid").getAsString());
                    any = true;
                }
            }
            if (any) roles.add(role[0]);
        }
        model.addProperty("works_count", works.size());
        model.add("author_roles", roles);
        model.addProperty("removed", false);
        return model;
    }

    /** The work records of the kind in which the person has the role, in the data's order. */
    private JsonArray worksOf(String uuid, String[] role, String kind) {
        JsonArray works = new JsonArray();
        for (JsonElement e : data.getAsJsonArray(kind)) {
            JsonObject work = e.getAsJsonObject();
            if (work.has(role[1]) && work.getAsJsonArray(role[1]).contains(new com.google.gson.JsonPrimitive(uuid))) works.add(work);
        }
        return works;
    }

    /** The models of the work records. */
    private JsonArray workModels(String kind, JsonArray records) {
        JsonArray models = new JsonArray();
        for (JsonElement e : records) models.add(workModel(kind, e.getAsJsonObject()));
        return models;
    }

    /** The series that list the person (uuid) among their authors, for the author role. */
    private JsonArray seriesOf(String uuid, String[] role) {
        JsonArray series = new JsonArray();
        if (!role[0].equals("author")) return series;
        for (JsonElement e : data.getAsJsonArray("series")) {
            if (e.getAsJsonObject().getAsJsonArray("authors").contains(new com.google.gson.JsonPrimitive(uuid))) {
                series.add(seriesModel(e.getAsJsonObject()));
            }
        }
        return series;
    }

    /** A series' model: its record without the parts, with its authors' models and its parts' count. */
    private JsonObject seriesModel(JsonObject record) {
        JsonObject model = record.deepCopy();
        model.remove("parts");
        model.add("authors", authorModels(record.getAsJsonArray("authors")));
        model.addProperty("parts_count", record.getAsJsonArray("parts").size());
        return model;
    }

    /**
     * An author's answer: the author; the works grouped by role and kind (the first per_page of each group, with the
     * group's count); or one page of the author's books, audiobooks, comic books or series in the query's role.
     * Null where the stand-in has no such list.
     */
    private JsonObject authorAnswer(JsonObject record, String list, String query) {
        String uuid = record.get("uuid").getAsString();
        JsonObject answer = new JsonObject();
        if (list == null) {
            answer.add("author", authorModel(record));
        } else if (list.equals("grouped_works")) {
            JsonArray groups = new JsonArray();
            for (String[] role : ROLES) {
                for (String kind : new String[] {"books", "audiobooks", "comicbooks", "series"}) {
                    JsonArray works = kind.equals("series") ? seriesOf(uuid, role) : workModels(kind, worksOf(uuid, role, kind));
                    if (works.isEmpty()) continue;
                    JsonObject group = new JsonObject();
                    group.addProperty("role", role[0]);
                    group.addProperty("works_type", kind);
                    group.add("works", pageOf(works, "page=1&per_page=" + param(query, "per_page", PAGE_SIZE)));
                    group.addProperty("works_count", works.size());
                    groups.add(group);
                }
            }
            answer.add("grouped_works", groups);
        } else if (list.matches("books|audiobooks|comicbooks|series")) {
            String[] role = ROLES[0];
            for (String[] r : ROLES) {
                if (r[0].equals(paramString(query, "role"))) role = r;
            }
            JsonArray works = list.equals("series") ? seriesOf(uuid, role) : workModels(list, worksOf(uuid, role, list));
            answer.add(list, pageOf(works, query));
        } else {
            return null;
        }
        return answer;
    }

    /** The query's value of the key, or null. */
    private static String paramString(String query, String key) {
        if (query == null) return null;
        for (String pair : query.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2 && URLDecoder.decode(kv[0], StandardCharsets.UTF_8).equals(key)) {
                return URLDecoder.decode(kv[1], StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static int param(String query, String key, int otherwise) {
        String value = paramString(query, key);
        return value == null ? otherwise : Integer.parseInt(value);
    }

    /** Another user's answer: the profile (following: whether the asking user follows it), its counters or lists. */
    private JsonObject userAnswer(JsonObject record, String list, String query, JsonObject asking) {
        JsonObject answer = new JsonObject();
        if (list == null) {
            answer.add("user", profileFor(record, asking));
        } else if (list.equals("counters")) {
            answer.add("counters", counters(record));
        } else if (list.equals("recent_contents")) {
            // The works of the user's library, in its order.
            JsonArray contents = new JsonArray();
            for (String uuid : record.getAsJsonObject("library").keySet()) {
                for (String kind : KINDS) {
                    if (work(kind, uuid) == null) continue;
                    JsonObject content = new JsonObject();
                    content.addProperty("type", single(kind));
                    content.add("entity", workModel(kind, work(kind, uuid)));
                    contents.add(content);
                }
            }
            answer.add("recent_contents", contents);
        } else if (list.matches("(books|audiobooks|comicbooks)(/[a-z]+)?")) {
            // The works of the kind in the user's library: all, or those of one state (added: not finished yet).
            String[] parts = list.split("/");
            JsonObject library = record.getAsJsonObject("library");
            JsonArray works = new JsonArray();
            for (String uuid : library.keySet()) {
                String state = library.get(uuid).getAsString();
                String subset = parts.length > 1 ? parts[1] : null;
                boolean in = subset == null || subset.equals(state)
                        || (subset.equals("added") && !state.equals("finished"))
                        || (subset.equals("listening") && state.equals("reading"));
                if (in && work(parts[0], uuid) != null) works.add(work(parts[0], uuid));
            }
            answer.add(parts[0], pageOf(workModels(parts[0], works), query));
        } else if (list.equals("bookshelves")) {
            JsonArray shelves = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("bookshelves")) {
                if (e.getAsJsonObject().getAsJsonObject("creator").get("login").equals(record.get("login"))) {
                    shelves.add(shelfModel(e.getAsJsonObject()));
                }
            }
            answer.add("bookshelves", pageOf(shelves, query));
        } else if (list.equals("followers") || list.equals("followings")) {
            JsonArray users = new JsonArray();
            for (JsonElement login : record.getAsJsonArray(list)) {
                JsonObject other = userNamed(login.getAsString());
                if (other != null) users.add(profileFor(other, asking));
            }
            answer.add("users", pageOf(users, query));
        } else if (list.equals("impressions")) {
            // The impressions the user wrote, on any work.
            JsonArray impressions = new JsonArray();
            for (String kind : KINDS) {
                for (JsonElement e : data.getAsJsonArray(kind)) {
                    for (JsonElement i : e.getAsJsonObject().getAsJsonArray("impressions")) {
                        if (!i.getAsJsonObject().get("creator").equals(record.get("login"))) continue;
                        JsonObject model = social(i.getAsJsonObject(), asking);
                        model.addProperty("resource_type", single(kind));
                        model.add("resource", workModel(kind, e.getAsJsonObject()));
                        impressions.add(model);
                    }
                }
            }
            answer.add("impressions", pageOf(impressions, query));
        } else if (list.equals("quotes/grouped")) {
            // One group a book: the user's first quote of the book and the count of the user's quotes in it.
            JsonArray groups = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("books")) {
                JsonObject first = null;
                int count = 0;
                for (JsonElement q : e.getAsJsonObject().getAsJsonArray("quotes")) {
                    if (!q.getAsJsonObject().get("creator").equals(record.get("login"))) continue;
                    if (first == null) first = q.getAsJsonObject();
                    count++;
                }
                if (first == null) continue;
                JsonObject quote = social(first, asking);
                quote.add("book", workModel("books", e.getAsJsonObject()));
                JsonObject group = new JsonObject();
                group.addProperty("all_quotes_count", count);
                group.add("quote", quote);
                groups.add(group);
            }
            answer.add("quotes", pageOf(groups, query));
        } else {
            return null;
        }
        return answer;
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

    /** One page (page, per_page) of the items (a series' parts, a shelf's posts, any other list), in order. */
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

    /** The profile in the app's snake_case fields; the counts come from the user's counters. */
    private JsonObject profile(JsonObject user) {
        JsonObject c = counters(user);
        JsonObject profile = new JsonObject();
        for (String key : new String[] {"uuid", "id", "login", "name", "gender", "about"}) {
            if (user.has(key)) profile.add(key, user.get(key));
        }
        profile.addProperty("anonym", false);
        profile.addProperty("library_cards_count", c.get("total").getAsInt());
        profile.addProperty("bookshelves_count", c.get("bookshelves").getAsInt());
        profile.addProperty("followings_count", user.getAsJsonArray("followings").size());
        profile.addProperty("followers_count", user.getAsJsonArray("followers").size());
        profile.addProperty("following_series_count", c.get("following_series").getAsInt());
        return profile;
    }

    /**
     * The user's counters: the record's, with the library's works by state (finished, reading, added: read later), the
     * shelves the user made and the quotes and impressions the user wrote in the works' records.
     */
    private JsonObject counters(JsonObject user) {
        JsonObject counters = user.getAsJsonObject("counters").deepCopy();
        JsonObject library = user.getAsJsonObject("library");
        for (String[] state : new String[][] {{"finished", "finished"}, {"reading", "reading"}, {"read_later", "added"}}) {
            int count = 0;
            for (String uuid : library.keySet()) {
                if (library.get(uuid).getAsString().equals(state[1])) count++;
            }
            counters.addProperty(state[0], count);
        }
        counters.addProperty("total", library.size());
        int shelves = 0;
        for (JsonElement e : data.getAsJsonArray("bookshelves")) {
            if (e.getAsJsonObject().getAsJsonObject("creator").get("login").equals(user.get("login"))) shelves++;
        }
        counters.addProperty("bookshelves", shelves);
        counters.addProperty("following_persons", user.getAsJsonArray("followings").size());
        int quotes = 0;
        int impressions = 0;
        for (String kind : KINDS) {
            for (JsonElement e : data.getAsJsonArray(kind)) {
                JsonObject work = e.getAsJsonObject();
                if (work.has("quotes")) quotes += byCreator(work.getAsJsonArray("quotes"), user.get("login"));
                impressions += byCreator(work.getAsJsonArray("impressions"), user.get("login"));
            }
        }
        counters.addProperty("quotes", quotes);
        counters.addProperty("impressions", impressions);
        return counters;
    }

    private static int byCreator(JsonArray records, JsonElement login) {
        int count = 0;
        for (JsonElement e : records) {
            if (e.getAsJsonObject().get("creator").equals(login)) count++;
        }
        return count;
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
