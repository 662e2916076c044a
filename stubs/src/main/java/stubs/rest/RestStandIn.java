/*
 * Stand-in for the app's REST back-end, which can't be had: the calls that the start's screens make (the feature
 * toggles, the welcome screen, the onboarding's topics and books, a series with its parts, a bookshelf with its posts;
 * for a signed-in user the profile, its counters, the notifications status and the popular searches) and those of the
 * title screens (a book, audiobook or comic book with its related works, impressions, quotes, readers or listeners and
 * the shelves that hold it; an author with the works grouped by role and kind, and the author's books, audiobooks,
 * comic books and series in one role; another user's profile, counters, recent works, library by kind and state,
 * shelves, the shelves and series it follows, followers, followings, impressions and quotes grouped by book), answered
 * from the data file rest/users.json; the library, audio and comic cards the user creates, changes or deletes are kept in the user's
 * library, the one store of the users' libraries, which the GraphQL stand-in reads and writes too; the library sync:
 * the user's sync state, the cards of each kind changed after a changes count (the full and incremental sync,
 * each library change numbered by the user's changes count), the user's quotes, impressions and bookmarks changed
 * after a changes count (numbered the same way; the user's quote or bookmark of a book and impression of any work
 * created, the user's quote or impression changed or deleted, the user's bookmark deleted), a book's episodes, the
 * user's context, access levels (none), merge state (no older account merged), push restrictions, privacy settings
 * and own shelves; the emotions an impression
 * may carry and a work's emotion ratings (counted from its impressions); the user's notifications (the newest first;
 * all marked read on request); the user's comments on a quote, impression or shelf post, written, changed or deleted;
 * the reader's book: the session's metadata secret, a book's metadata (an EPUB made from the book's chapters, sealed with that
 * secret) and its document's pages; a comic book's metadata (its pages_count pages, each with its image, preview and
 * placeholder) and its page images (plain pictures made per page); an audiobook's playlist (a track for each of its
 * record's tracks, streamed or downloaded from this server) and each track's sound (a short tone made as long as the
 * track). The user is the one whose session the request's Auth-Token names; counts are
 * computed from the records (a user's library, the works' quotes and impressions, the shelves' posts), toggles are the
 * ones the request names, lists are paged by the page and per_page parameters. Any other path gets 404.
 * It serves on the GraphQL stand-in's server, under /api/v5/ and /a/4/ (both stand at Endpoint.E2E_TEST,
 * http://localhost:8080).
 */
package stubs.rest;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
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
        server.createContext("/a/4/", this::handle);
    }

    /**
     * The library of the user with the login, or null: {work uuid: {state (finished, reading, added), progress,
     * finished_at, public}}. It is the one store of the users' libraries: the GraphQL stand-in reads and writes it too.
     */
    public JsonObject libraryOf(String login) {
        JsonObject user = userNamed(login);
        return user == null ? null : user.getAsJsonObject("library");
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
        String path = exchange.getRequestURI().getPath().startsWith(API)
                ? exchange.getRequestURI().getPath().substring(API.length()) : exchange.getRequestURI().getPath().substring(1);
        String query = exchange.getRequestURI().getRawQuery();
        JsonObject user = userFor(exchange.getRequestHeaders().getFirst("Auth-Token"));
        int status = 200;
        JsonObject answer;
        byte[] page = null;
        String type = null;
        if (path.matches("books/[^/]+/metadata/v4") && work("books", path.split("/")[1]) != null
                && work("books", path.split("/")[1]).has("chapters")) {
            if (user == null) { status = 401; answer = error("no session for the token"); }
            else answer = metadata(work("books", path.split("/")[1]), exchange.getRequestHeaders().getFirst("Auth-Token"));
        } else if (path.matches("documents/d-[^/]+/content") && work("books", path.split("/")[1].substring(2)) != null
                && paramString(query, "path") != null && paramString(query, "path").matches("OEBPS/ch\\d+\\.xhtml")) {
            // A chapter page of the book the document is: OEBPS/ch{n}.xhtml.
            JsonObject book = work("books", path.split("/")[1].substring(2));
            int chapter = Integer.parseInt(paramString(query, "path").replaceAll("\\D", "")) - 1;
            answer = new JsonObject();
            if (user == null) {
                status = 401;
                answer = error("no session for the token");
            } else if (book.has("chapters") && chapter >= 0 && chapter < book.getAsJsonArray("chapters").size()) {
                page = chapterPage(book, chapter).getBytes(StandardCharsets.UTF_8);
            } else {
                answer = null;
            }
        } else if (path.matches("comicbooks/[^/]+/metadata\\.json") && work("comicbooks", path.split("/")[1]) != null) {
            // The comic book's pages: each page's image and its small preview on this server, and a tiny placeholder.
            answer = comicMetadata(work("comicbooks", path.split("/")[1]), base(exchange));
        } else if (path.matches("comicbooks/[^/]+/pages/\\d+-(content|preview)\\.png") && work("comicbooks", path.split("/")[1]) != null
                && comicPage(path) < pageCount(work("comicbooks", path.split("/")[1]))) {
            // A page image: a plain picture made for the page, in the size its metadata gives.
            answer = null;
            boolean preview = path.endsWith("-preview.png");
            page = pageImage(comicPage(path), preview ? PREVIEW_WIDTH : PAGE_WIDTH, preview ? PREVIEW_HEIGHT : PAGE_HEIGHT);
            type = "image/png";
        } else if (path.matches("audiobooks/[^/]+/playlists\\.json") && work("audiobooks", path.split("/")[1]) != null
                && work("audiobooks", path.split("/")[1]).has("tracks")) {
            // The audiobook's playlist: its chapters, each a short sound file on this server.
            answer = playlist(work("audiobooks", path.split("/")[1]), base(exchange));
        } else if (path.matches("audiobooks/[^/]+/tracks/\\d+\\.wav") && work("audiobooks", path.split("/")[1]) != null
                && work("audiobooks", path.split("/")[1]).has("tracks")
                && trackNumber(path) < work("audiobooks", path.split("/")[1]).getAsJsonArray("tracks").size()) {
            // A chapter's sound: a quiet tone as long as the chapter.
            answer = null;
            page = tone(work("audiobooks", path.split("/")[1]).getAsJsonArray("tracks").get(trackNumber(path)).getAsInt(), trackNumber(path));
            type = "audio/wav";
        } else if (path.equals("metadata_secret")) {
            String token = exchange.getRequestHeaders().getFirst("Auth-Token");
            status = user == null ? 401 : 200;
            answer = new JsonObject();
            if (user == null) answer = error("no session for the token");
            else answer.add("secret", data.getAsJsonObject("secrets").get(token));
        } else if (path.matches("profile/(library|audio|comic)_cards(/[^/]+)?") && !"GET".equals(exchange.getRequestMethod())) {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            answer = user == null ? error("no session for the token") : card(user, path, exchange.getRequestMethod(), body);
            status = user == null ? 401 : answer != null && answer.has("error") ? 422 : 200;
        } else if (path.equals("context")) {
            // The region's context: its library language, country, locale and content; nothing paid.
            answer = new JsonObject();
            answer.add("context", data.getAsJsonObject("context"));
        } else if (path.equals("a/4/user.json") && "GET".equals(exchange.getRequestMethod())) {
            // The signed-in user's preview limit: the region's.
            status = user == null ? 401 : 200;
            answer = user == null ? error("no session for the token") : new JsonObject();
            if (user != null) answer.add("max_preview", data.getAsJsonObject("context").get("max_preview"));
        } else if (path.matches("a/4/push_notification_settings/restrictions(/[^/]+)?")) {
            // The push groups the user turned off: listed (GET), one turned off (PUT) or on again (DELETE).
            status = user == null ? 401 : 200;
            answer = user == null ? error("no session for the token") : new JsonObject();
            if (user != null) {
                if (!user.has("disabled_push_notifications")) user.add("disabled_push_notifications", new JsonArray());
                JsonArray disabled = user.getAsJsonArray("disabled_push_notifications");
                String group = path.split("/").length > 4 ? path.split("/")[4] : null;
                if (group != null && "PUT".equals(exchange.getRequestMethod()) && !disabled.contains(new JsonPrimitive(group))) disabled.add(group);
                if (group != null && "DELETE".equals(exchange.getRequestMethod())) disabled.remove(new JsonPrimitive(group));
                if (group == null) answer.add("disabled_push_notifications", disabled);
            }
        } else if (path.matches("(library|audio|comic)_cards/(full|incremental)_sync")) {
            // The user's cards of the kind changed after the request's changes_count; the incremental sync adds the removed.
            status = user == null ? 401 : 200;
            answer = user == null ? error("no session for the token")
                    : changedCards(user, path.split("/")[0], path.endsWith("incremental_sync"), param(query, "changes_count", 0));
        } else if (path.matches("(quotes|impressions|bookmarks)/(full|incremental)_sync")) {
            // The user's quotes, impressions or bookmarks changed after the request's changes_count; the incremental
            // sync adds the removed.
            status = user == null ? 401 : 200;
            answer = user == null ? error("no session for the token")
                    : changedNotes(user, path.split("/")[0], path.endsWith("incremental_sync"), param(query, "changes_count", 0));
        } else if (path.matches("books/[^/]+/(quotes|bookmarks)|(books|audiobooks|comicbooks)/[^/]+/impressions")
                && "POST".equals(exchange.getRequestMethod()) && work(path.split("/")[0], path.split("/")[1]) != null) {
            // The user's new quote or bookmark of a book, or impression of any work, from the form.
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String[] parts = path.split("/");
            answer = user == null ? error("no session for the token") : created(user, parts[0], work(parts[0], parts[1]), parts[2], body);
            status = user == null ? 401 : answer.has("error") ? 422 : 200;
        } else if (path.matches("(quotes|impressions)/[^/]+") && ("PUT".equals(exchange.getRequestMethod()) || "DELETE".equals(exchange.getRequestMethod()))
                && socialRecord(path.split("/")[0], path.split("/")[1]) != null) {
            // The user's own quote or impression changed by the form (PUT) or deleted.
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String list = path.split("/")[0];
            answer = user == null ? error("no session for the token")
                    : noteChange(user, list, socialRecord(list, path.split("/")[1]), exchange.getRequestMethod(), body);
            status = user == null ? 401 : answer.has("error") ? 403 : 200;
        } else if (path.matches("bookmarks/[^/]+") && "DELETE".equals(exchange.getRequestMethod())) {
            // The user's bookmark deleted (kept as removed with its changes count); another's or an unknown one is not found.
            answer = user == null ? error("no session for the token") : bookmarkDelete(user, path.split("/")[1]);
            status = user == null ? 401 : 200;
        } else if (path.equals("a/4/d/impressions/emotions")) {
            // The emotions an impression may carry.
            answer = new JsonObject();
            answer.add("objects", data.getAsJsonArray("emotions"));
        } else if ((path.matches("(quotes|impressions|posts)/[^/]+/comments") && "POST".equals(exchange.getRequestMethod())
                && socialRecord(path.split("/")[0], path.split("/")[1]) != null) || (path.matches("comments/[^/]+")
                && ("PUT".equals(exchange.getRequestMethod()) || "DELETE".equals(exchange.getRequestMethod())) && commentRecord(path.split("/")[1]) != null)) {
            // The user's comment on a quote, impression or shelf post (POST, a reply to the one parent_uuid names), or the
            // user's own comment changed (PUT) or deleted.
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            answer = user == null ? error("no session for the token") : comment(user, path, exchange.getRequestMethod(), body);
            status = user == null ? 401 : answer.has("error") ? 403 : 200;
        } else if (path.matches("(quotes|impressions|posts)/[^/]+(/likers|/comments)?") && socialRecord(path.split("/")[0], path.split("/")[1]) != null) {
            String[] parts = path.split("/");
            answer = socialAnswer(parts[0], socialRecord(parts[0], parts[1]), parts.length > 2 ? parts[2] : null,
                    exchange.getRequestMethod(), query, user);
            status = answer != null && answer.has("error") ? 401 : 200;
        } else if (path.matches("(bookshelves|series)/[^/]+/notification_options") && followed(path) != null
                && !"GET".equals(exchange.getRequestMethod())) {
            // The shelf's or series' notifications are turned on (POST) or off (DELETE).
            answer = user == null ? error("no session for the token") : new JsonObject();
            status = user == null ? 401 : 200;
            if (user != null) followed(path).addProperty("notifications_enabled", "POST".equals(exchange.getRequestMethod()));
        } else if (path.matches("(bookshelves|series)/[^/]+/followers") && followed(path) != null) {
            // The shelf's or series' followers; the user follows (POST) or stops following (DELETE) it.
            JsonArray followers = followed(path).getAsJsonArray("followers");
            answer = new JsonObject();
            if (exchange.getRequestMethod().equals("GET")) {
                answer.add("users", pageOf(profiles(followers, user), query));
            } else if (user == null) {
                status = 401;
                answer = error("no session for the token");
            } else if (exchange.getRequestMethod().equals("POST")) {
                if (!followers.contains(user.get("login"))) followers.add(user.get("login"));
            } else {
                followers.remove(user.get("login"));
            }
        } else if ("POST".equals(exchange.getRequestMethod()) && path.equals("onboarding/books")) {
            JsonObject body = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
            String unknown = unknownBook(body.getAsJsonArray("books"));
            status = unknown == null ? 200 : 400;
            answer = unknown == null ? new JsonObject() : error("no onboarding book " + unknown);
        } else if (path.equals("a/4/n") && "GET".equals(exchange.getRequestMethod())) {
            // The user's notifications, the newest first, paged by p and pp: a bare list.
            status = user == null ? 401 : 200;
            answer = user == null ? error("no session for the token") : null;
            if (user != null) page = new Gson().toJson(notifications(user, param(query, "p", 1), param(query, "pp", PAGE_SIZE)))
                    .getBytes(StandardCharsets.UTF_8);
        } else if (!"GET".equals(exchange.getRequestMethod())
                && !(path.matches("profile/(privacy_settings|notifications/status)") && "PUT".equals(exchange.getRequestMethod()))) {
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
                answer.add("series", seriesModel(record, user));
            }
        } else if (path.matches("bookshelves/[^/]+(/posts)?") && bookshelf(path.split("/")[1]) != null) {
            JsonObject record = bookshelf(path.split("/")[1]);
            answer = new JsonObject();
            if (path.endsWith("/posts")) {
                JsonArray posts = new JsonArray();
                for (JsonElement post : record.getAsJsonArray("posts")) posts.add(postModel(post.getAsJsonObject(), user));
                answer.add("posts", pageOf(posts, query));
            } else {
                answer.add("bookshelf", shelfModel(record, user));
            }
        } else if (path.matches("(books|audiobooks|comicbooks)/[^/]+(/[a-z_.]+)?") && work(path.split("/")[0], path.split("/")[1]) != null) {
            String[] parts = path.split("/");
            answer = workAnswer(parts[0], work(parts[0], parts[1]), parts.length > 2 ? parts[2] : null, query, user);
        } else if (path.matches("authors/[^/]+(/[a-z_]+)?") && author(path.split("/")[1]) != null) {
            String[] parts = path.split("/");
            answer = authorAnswer(author(parts[1]), parts.length > 2 ? parts[2] : null, query, user);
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
            } else if (path.equals("profile/access_levels")) {
                // Nothing is sold: no level, so no expiration date.
                JsonObject levels = new JsonObject();
                levels.add("expiration_dates", new JsonArray());
                answer = new JsonObject();
                answer.add("access_levels", levels);
            } else if (path.equals("profile/merge_state")) {
                // No account of the older app was ever merged into this one: no merge state, nothing to carry over.
                answer = new JsonObject();
                answer.addProperty("lanvivan", false);
                answer.addProperty("plus", false);
            } else if (path.equals("profile/bookshelves")) {
                answer = userAnswer(user, "bookshelves", query, user);
            } else if (path.equals("profile/privacy_settings")) {
                // Who sees the user's content and shelves (for_all, for_none): read, or changed by the form (PUT).
                if (!user.has("privacy_settings")) {
                    JsonObject settings = new JsonObject();
                    settings.addProperty("content_visibility", "for_all");
                    settings.addProperty("bookshelves_visibility", "for_all");
                    settings.addProperty("new_bookshelf_visible", true);
                    user.add("privacy_settings", settings);
                }
                JsonObject settings = user.getAsJsonObject("privacy_settings");
                if ("PUT".equals(exchange.getRequestMethod())) {
                    String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                    for (String key : new String[] {"content_visibility", "bookshelves_visibility"}) {
                        if (paramString(body, key) != null) settings.addProperty(key, paramString(body, key));
                    }
                    if (paramString(body, "new_bookshelf_visible") != null) {
                        settings.addProperty("new_bookshelf_visible", "true".equals(paramString(body, "new_bookshelf_visible")));
                    }
                }
                answer = new JsonObject();
                answer.add("privacy_settings", settings);
            } else if (path.equals("profile/sync_state")) {
                answer = new JsonObject();
                answer.add("sync_state", syncState(user));
            } else if (path.equals("profile/notifications/status")) {
                // Read, or all marked read (PUT notifications[status]=true).
                if ("PUT".equals(exchange.getRequestMethod())) {
                    String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                    if ("true".equals(paramString(body, "notifications[status]"))) {
                        for (JsonElement n : user.getAsJsonArray("notifications")) n.getAsJsonObject().addProperty("read", true);
                    }
                }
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
        if (answer == null && page == null) {
            // A work, author or user that stands in the data, asked for a list the stand-in has not.
            status = 404;
            answer = error(path + " is not served by the stand-in");
        }
        System.out.println("rest stand-in: " + exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + status);
        byte[] body = page != null ? page : new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type != null ? type
                : page != null && answer != null ? "application/xhtml+xml" : "application/json");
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
            "authors", "narrators", "translators", "illustrators", "publishers", "related", "quotes", "impressions", "chapters", "tracks");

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
        } else if (list.equals("episodes") && kind.equals("books")) {
            // A serial's episodes: the books whose parent it is (a plain book has none).
            JsonArray episodes = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("books")) {
                if (e.getAsJsonObject().has("parent_uuid") && e.getAsJsonObject().get("parent_uuid").getAsString().equals(uuid)) episodes.add(e);
            }
            answer.add("episodes", pageOf(workModels(kind, episodes), query));
        } else if (list.equals("bookshelves")) {
            JsonArray shelves = new JsonArray();
            for (JsonElement e : shelvesWith(uuid)) shelves.add(shelfModel(e.getAsJsonObject(), user));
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
        } else if (list.equals("emotion_ratings")) {
            // How many of the work's impressions carry each emotion, the most frequent first; none that no impression has.
            java.util.List<JsonObject> ratings = new java.util.ArrayList<>();
            for (JsonElement emotion : data.getAsJsonArray("emotions")) {
                int count = 0;
                for (JsonElement e : record.getAsJsonArray("impressions")) {
                    JsonObject impression = e.getAsJsonObject();
                    if (impression.has("emotions") && impression.getAsJsonArray("emotions").contains(emotion.getAsJsonObject().get("name"))) count++;
                }
                if (count == 0) continue;
                JsonObject rating = new JsonObject();
                rating.addProperty("count", count);
                rating.add("emotion", emotion);
                ratings.add(rating);
            }
            ratings.sort((a, b) -> b.get("count").getAsInt() - a.get("count").getAsInt());
            JsonArray ordered = new JsonArray();
            ratings.forEach(ordered::add);
            answer.add("emotion_ratings", ordered);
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
        if (record.has("emotions")) model.add("emotions", emotionModels(record.getAsJsonArray("emotions")));
        model.addProperty("likes_count", likers.size());
        model.addProperty("liked", asking != null && record.getAsJsonArray("likers").contains(asking.get("login")));
        model.addProperty("comments_count", sizeOf(record, "comments"));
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
    public JsonArray readersOf(String uuid) {
        JsonArray readers = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("users")) {
            if (e.getAsJsonObject().getAsJsonObject("library").has(uuid)) readers.add(e);
        }
        return readers;
    }

    private static int sizeOf(JsonObject record, String list) {
        return record.has(list) ? record.getAsJsonArray(list).size() : 0;
    }

    /** A shelf's model: its record without the posts, its followers counted and whether the asking user is one. */
    private static JsonObject shelfModel(JsonObject record, JsonObject asking) {
        JsonObject model = record.deepCopy();
        model.remove("posts");
        model.remove("followers");
        model.addProperty("followers_count", record.getAsJsonArray("followers").size());
        model.addProperty("following", asking != null && record.getAsJsonArray("followers").contains(asking.get("login")));
        return model;
    }

    /** The profiles of the logins the data has users for, as the asking user sees them. */
    private JsonArray profiles(JsonArray logins, JsonObject asking) {
        JsonArray users = new JsonArray();
        for (JsonElement login : logins) {
            JsonObject other = userNamed(login.getAsString());
            if (other != null) users.add(profileFor(other, asking));
        }
        return users;
    }

    /**
     * The quote (of a book), impression (of any work) or shelf post with the uuid: {the record, the work or shelf it
     * stands in, that one's kind}; null if none.
     */
    private Object[] socialRecord(String list, String uuid) {
        String[] kinds = list.equals("posts") ? new String[] {"bookshelves"} : list.equals("quotes") ? new String[] {"books"} : KINDS;
        for (String kind : kinds) {
            for (JsonElement e : data.getAsJsonArray(kind)) {
                JsonObject owner = e.getAsJsonObject();
                JsonObject record = find(owner.getAsJsonArray(list), "uuid", uuid);
                if (record != null) return new Object[] {record, owner, kind};
            }
        }
        return null;
    }

    /** A shelf post's model: its record, its likes counted and whether the asking user likes it. */
    private static JsonObject postModel(JsonObject record, JsonObject asking) {
        JsonObject model = record.deepCopy();
        model.addProperty("likes", likers(record).size());
        model.addProperty("liked", asking != null && likers(record).contains(asking.get("login")));
        return model;
    }

    /** The logins that like the record: a post keeps its likers' profiles, a quote or impression their logins. */
    private static JsonArray likers(JsonObject record) {
        if (record.has("likers")) return record.getAsJsonArray("likers");
        JsonArray logins = new JsonArray();
        for (JsonElement u : record.getAsJsonArray("liker_users")) logins.add(u.getAsJsonObject().get("login"));
        return logins;
    }

    /**
     * A quote, impression or post: itself as its list shows it, its comments (those its record holds), its likers'
     * profiles; the asking user likes it (POST likers) or takes the like back (DELETE). Null for anything else.
     */
    private JsonObject socialAnswer(String list, Object[] found, String sub, String method, String query, JsonObject user) {
        JsonObject record = (JsonObject) found[0];
        JsonObject answer = new JsonObject();
        if (sub == null && method.equals("GET")) {
            JsonObject model;
            if (list.equals("posts")) {
                model = postModel(record, user);
            } else {
                model = social(record, user);
                if (list.equals("quotes")) {
                    model.add("book", workModel("books", (JsonObject) found[1]));
                } else {
                    model.addProperty("resource_type", single((String) found[2]));
                    model.add("resource", workModel((String) found[2], (JsonObject) found[1]));
                }
            }
            answer.add(single(list), model);
        } else if ("comments".equals(sub) && method.equals("GET")) {
            JsonArray comments = record.has("comments") ? record.getAsJsonArray("comments") : new JsonArray();
            answer.add("comments", comments);
            JsonObject meta = new JsonObject();
            meta.addProperty("total_comments_count", comments.size());
            meta.addProperty("last_comment_id", comments.isEmpty() ? 0 : comments.get(comments.size() - 1).getAsJsonObject().get("id").getAsInt());
            answer.add("meta", meta);
        } else if ("likers".equals(sub) && method.equals("GET")) {
            answer.add("users", pageOf(profiles(likers(record), user), query));
        } else if ("likers".equals(sub) && (method.equals("POST") || method.equals("DELETE"))) {
            if (user == null) return error("no session for the token");
            boolean likes = likers(record).contains(user.get("login"));
            if (record.has("likers")) {
                if (method.equals("POST") && !likes) record.getAsJsonArray("likers").add(user.get("login"));
                if (method.equals("DELETE")) record.getAsJsonArray("likers").remove(user.get("login"));
            } else if (method.equals("POST") && !likes) {
                JsonObject liker = new JsonObject();
                for (String key : new String[] {"id", "login", "name"}) liker.add(key, user.get(key));
                liker.add("avatar", new JsonObject());
                record.getAsJsonArray("liker_users").add(liker);
            } else if (method.equals("DELETE")) {
                JsonArray kept = new JsonArray();
                for (JsonElement u : record.getAsJsonArray("liker_users")) {
                    if (!u.getAsJsonObject().get("login").equals(user.get("login"))) kept.add(u);
                }
                record.add("liker_users", kept);
            }
        } else {
            return null;
        }
        return answer;
    }

    /**
     * The user's comment on a quote, impression or post (path {list}/{uuid}/comments), kept in its record's comments with
     * the next id and the parent it answers; or the user's comment (path comments/{uuid}) changed or deleted. Another's
     * comment, or a parent the record lacks, is refused. The answer is the comment, or nothing for a delete.
     */
    private JsonObject comment(JsonObject user, String path, String method, String body) {
        String[] parts = path.split("/");
        JsonObject record;
        JsonObject comment;
        if (parts[0].equals("comments")) {
            Object[] found = commentRecord(parts[1]);
            record = (JsonObject) found[1];
            comment = (JsonObject) found[0];
            if (!comment.getAsJsonObject("creator").get("login").equals(user.get("login"))) return error("not the user's comment");
            if (method.equals("DELETE")) record.getAsJsonArray("comments").remove(comment);
            else if (paramString(body, "comment[content]") != null) comment.addProperty("content", paramString(body, "comment[content]"));
        } else {
            record = (JsonObject) socialRecord(parts[0], parts[1])[0];
            if (!record.has("comments")) record.add("comments", new JsonArray());
            JsonArray comments = record.getAsJsonArray("comments");
            String parent = paramString(body, "comment[parent_uuid]");
            if (parent != null && find(comments, "uuid", parent) == null) return error("no comment " + parent + " to answer");
            int id = 0;
            for (JsonElement e : comments) id = Math.max(id, e.getAsJsonObject().get("id").getAsInt());
            comment = new JsonObject();
            comment.addProperty("id", id + 1);
            comment.addProperty("uuid", "c-" + java.util.UUID.randomUUID());
            comment.addProperty("content", paramString(body, "comment[content]"));
            comment.addProperty("created_at", System.currentTimeMillis() / 1000);
            comment.addProperty("liked", false);
            comment.addProperty("likes_count", 0);
            comment.add("creator", profile(user));
            if (parent != null) comment.add("parent", find(comments, "uuid", parent).deepCopy());
            comments.add(comment);
        }
        // A post keeps its comments count in its record.
        if (record.has("comments_count")) record.addProperty("comments_count", record.getAsJsonArray("comments").size());
        JsonObject answer = new JsonObject();
        if (!method.equals("DELETE")) answer.add("comment", comment);
        return answer;
    }

    /** The comment with the uuid: {the comment, the quote, impression or post that holds it}; null if none. */
    private Object[] commentRecord(String uuid) {
        java.util.List<JsonObject> records = new java.util.ArrayList<>();
        for (String kind : KINDS) {
            for (JsonElement work : data.getAsJsonArray(kind)) {
                for (String list : new String[] {"quotes", "impressions"}) {
                    if (work.getAsJsonObject().has(list)) work.getAsJsonObject().getAsJsonArray(list).forEach(e -> records.add(e.getAsJsonObject()));
                }
            }
        }
        for (JsonElement shelf : data.getAsJsonArray("bookshelves")) shelf.getAsJsonObject().getAsJsonArray("posts").forEach(e -> records.add(e.getAsJsonObject()));
        for (JsonObject record : records) {
            JsonObject comment = record.has("comments") ? find(record.getAsJsonArray("comments"), "uuid", uuid) : null;
            if (comment != null) return new Object[] {comment, record};
        }
        return null;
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
    private JsonArray seriesOf(String uuid, String[] role, JsonObject asking) {
        JsonArray series = new JsonArray();
        if (!role[0].equals("author")) return series;
        for (JsonElement e : data.getAsJsonArray("series")) {
            if (e.getAsJsonObject().getAsJsonArray("authors").contains(new com.google.gson.JsonPrimitive(uuid))) {
                series.add(seriesModel(e.getAsJsonObject(), asking));
            }
        }
        return series;
    }

    /**
     * A series' model: its record without the parts, with its authors' models, its parts' count, its followers' count
     * and whether the asking user is one.
     */
    private JsonObject seriesModel(JsonObject record, JsonObject asking) {
        JsonObject model = record.deepCopy();
        model.remove("parts");
        model.remove("followers");
        model.addProperty("followers_count", record.getAsJsonArray("followers").size());
        model.addProperty("following", asking != null && record.getAsJsonArray("followers").contains(asking.get("login")));
        model.add("authors", authorModels(record.getAsJsonArray("authors")));
        model.addProperty("parts_count", record.getAsJsonArray("parts").size());
        return model;
    }

    /**
     * An author's answer: the author; the works grouped by role and kind (the first per_page of each group, with the
     * group's count); or one page of the author's books, audiobooks, comic books or series in the query's role.
     * Null where the stand-in has no such list.
     */
    private JsonObject authorAnswer(JsonObject record, String list, String query, JsonObject user) {
        String uuid = record.get("uuid").getAsString();
        JsonObject answer = new JsonObject();
        if (list == null) {
            answer.add("author", authorModel(record));
        } else if (list.equals("grouped_works")) {
            JsonArray groups = new JsonArray();
            for (String[] role : ROLES) {
                for (String kind : new String[] {"books", "audiobooks", "comicbooks", "series"}) {
                    JsonArray works = kind.equals("series") ? seriesOf(uuid, role, user) : workModels(kind, worksOf(uuid, role, kind));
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
            JsonArray works = list.equals("series") ? seriesOf(uuid, role, user) : workModels(list, worksOf(uuid, role, list));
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
                String state = library.getAsJsonObject(uuid).get("state").getAsString();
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
                    shelves.add(shelfModel(e.getAsJsonObject(), asking));
                }
            }
            answer.add("bookshelves", pageOf(shelves, query));
        } else if (list.equals("bookshelves/following") || list.equals("series/following")) {
            // The shelves or series the user follows, in the data's order.
            String kind = list.split("/")[0];
            JsonArray followed = new JsonArray();
            for (JsonElement e : data.getAsJsonArray(kind)) {
                if (!e.getAsJsonObject().getAsJsonArray("followers").contains(record.get("login"))) continue;
                followed.add(kind.equals("series") ? seriesModel(e.getAsJsonObject(), asking) : shelfModel(e.getAsJsonObject(), asking));
            }
            answer.add(kind, pageOf(followed, query));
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

    /** The shelf or series record a path (bookshelves/{uuid}/... or series/{uuid}/...) names, or null. */
    private JsonObject followed(String path) {
        return path.startsWith("series/") ? series(path.split("/")[1]) : bookshelf(path.split("/")[1]);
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
                if (library.getAsJsonObject(uuid).get("state").getAsString().equals(state[1])) count++;
            }
            counters.addProperty(state[0], count);
        }
        counters.addProperty("total", library.size());
        int shelves = 0;
        for (JsonElement e : data.getAsJsonArray("bookshelves")) {
            if (e.getAsJsonObject().getAsJsonObject("creator").get("login").equals(user.get("login"))) shelves++;
        }
        counters.addProperty("bookshelves", shelves);
        int series = 0;
        for (JsonElement e : data.getAsJsonArray("series")) {
            if (e.getAsJsonObject().getAsJsonArray("followers").contains(user.get("login"))) series++;
        }
        counters.addProperty("following_series", series);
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

    /**
     * One page (p, from 1; pp a page) of the user's notifications, the newest first, each with its activist's older
     * public profile; one whose activist the data lacks is left out.
     */
    private JsonArray notifications(JsonObject user, int page, int perPage) {
        java.util.List<JsonObject> all = new java.util.ArrayList<>();
        for (JsonElement e : user.getAsJsonArray("notifications")) {
            JsonObject record = e.getAsJsonObject();
            JsonObject activist = record.has("activist") ? userNamed(record.get("activist").getAsString()) : null;
            if (activist == null) continue;
            JsonObject c = counters(activist);
            JsonObject profile = new JsonObject();
            for (String key : new String[] {"id", "login", "name", "gender", "about"}) {
                if (activist.has(key)) profile.add(key, activist.get(key));
            }
            profile.addProperty("library_cards_count", c.get("total").getAsInt());
            profile.addProperty("finished_library_cards_count", c.get("finished").getAsInt());
            profile.addProperty("now_reading_library_cards_count", c.get("reading").getAsInt());
            profile.addProperty("read_later_library_cards_count", c.get("read_later").getAsInt());
            profile.addProperty("markers_count", c.get("quotes").getAsInt());
            profile.addProperty("impressions_count", c.get("impressions").getAsInt());
            profile.addProperty("followers_count", activist.getAsJsonArray("followers").size());
            profile.addProperty("following_count", activist.getAsJsonArray("followings").size());
            profile.addProperty("following_series_count", c.get("following_series").getAsInt());
            profile.addProperty("following", user.getAsJsonArray("followings").contains(activist.get("login")));
            JsonObject model = new JsonObject();
            for (String key : new String[] {"key", "created_at", "primary_action", "body"}) model.add(key, record.get(key));
            model.add("activist", profile);
            all.add(model);
        }
        all.sort((a, b) -> Long.compare(b.get("created_at").getAsLong(), a.get("created_at").getAsLong()));
        JsonArray answer = new JsonArray();
        for (int i = (page - 1) * perPage; i >= 0 && i < Math.min(all.size(), page * perPage); i++) answer.add(all.get(i));
        return answer;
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

    /**
     * A library, audio or comic card the user creates (POST, for the work the form names), changes (PUT) or deletes
     * (DELETE), by the card's uuid: kept in the user's library, the answer is the card. Null for an unknown card or work.
     */
    private JsonObject card(JsonObject user, String path, String method, String body) {
        String[] parts = path.split("/");
        String[] kind = cardKind(parts[1]);
        JsonObject library = user.getAsJsonObject("library");
        String uuid = null;
        if (method.equals("POST") && parts.length == 2) {
            uuid = paramString(body, kind[2]);
        } else if (parts.length == 3) {
            for (String key : library.keySet()) {
                if (cardUuid(user, key).equals(parts[2])) uuid = key;
            }
        }
        if (uuid == null || work(kind[0], uuid) == null || (parts.length == 3 && !library.has(uuid))) return null;
        if (method.equals("DELETE")) {
            library.remove(uuid);
            removedCards(user).addProperty(uuid, nextChange(user));
            return new JsonObject();
        }
        JsonObject entry = library.has(uuid) ? library.getAsJsonObject(uuid) : new JsonObject();
        // The cards' states: pending is the library's added, listening its reading; removed takes the work out.
        String state = paramString(body, kind[1] + "[state]");
        state = "pending".equals(state) ? "added" : "listening".equals(state) ? "reading" : state;
        if ("removed".equals(state)) {
            library.remove(uuid);
            removedCards(user).addProperty(uuid, nextChange(user));
        } else if ("added".equals(state) || "reading".equals(state) || "finished".equals(state)) {
            boolean finishing = state.equals("finished") && !(entry.has("state") && entry.get("state").getAsString().equals("finished"));
            entry.addProperty("state", state);
            entry.addProperty("progress", param(body, kind[1] + "[progress]", 0));
            entry.addProperty("public", kind[1].equals("lc") ? "true".equals(paramString(body, "lc[public]"))
                    : !"true".equals(paramString(body, kind[1] + "[hidden]")));
            if (finishing) {
                entry.addProperty("finished_at", java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                        .format(java.time.ZonedDateTime.now(java.time.ZoneOffset.UTC)));
            } else if (!state.equals("finished")) {
                entry.add("finished_at", com.google.gson.JsonNull.INSTANCE);
            }
            entry.addProperty("changes_count", nextChange(user));
            library.add(uuid, entry);
            removedCards(user).remove(uuid);
        } else {
            return error("no card state " + state);
        }
        JsonObject answer = new JsonObject();
        answer.add(kind[3], cardModel(user, kind, uuid));
        return answer;
    }

    /** A card kind by its path: the works' kind, the form's card key, the form's work field, the answer's key. */
    private static String[] cardKind(String cards) {
        return cards.equals("library_cards") ? new String[] {"books", "lc", "book_uuid", "library_card"}
                : cards.equals("audio_cards") ? new String[] {"audiobooks", "audio_card", "audio_card[audiobook_uuid]", "audio_card"}
                : new String[] {"comicbooks", "comic_card", "comic_card[comicbook_uuid]", "comic_card"};
    }

    /** The user's card of the work as the app's model: its state, progress and visibility, and the work; removed when out. */
    private JsonObject cardModel(JsonObject user, String[] kind, String uuid) {
        JsonObject library = user.getAsJsonObject("library");
        JsonObject entry = library.getAsJsonObject(uuid);
        JsonObject card = new JsonObject();
        card.addProperty("uuid", cardUuid(user, uuid));
        String out = !library.has(uuid) ? "removed" : entry.get("state").getAsString();
        out = out.equals("added") ? "pending" : out.equals("reading") && kind[0].equals("audiobooks") ? "listening" : out;
        card.addProperty("state", out);
        card.addProperty("progress", library.has(uuid) ? entry.get("progress").getAsInt() : 0);
        boolean visible = library.has(uuid) && entry.get("public").getAsBoolean();
        if (kind[1].equals("lc")) card.addProperty("public", visible); else card.addProperty("hidden", !visible);
        card.addProperty("is_in_child_library", false);
        card.addProperty("changes_count", library.has(uuid) ? entry.get("changes_count").getAsInt()
                : removedCards(user).get(uuid).getAsInt());
        card.addProperty("started_at", 0);
        card.addProperty("accessed_at", 0);
        card.addProperty("finished_at", library.has(uuid) && entry.get("finished_at").isJsonPrimitive()
                ? java.time.Instant.parse(entry.get("finished_at").getAsString()).getEpochSecond() : 0);
        card.addProperty("preview_finished_at", 0);
        card.add(single(kind[0]), workModel(kind[0], work(kind[0], uuid)));
        return card;
    }

    /**
     * The user's sync state: the changes count of the user's last library change (every work in the library, and every
     * quote, impression and bookmark of the user's, stamped with one first), no full sync required, the time now in seconds.
     */
    private JsonObject syncState(JsonObject user) {
        JsonObject library = user.getAsJsonObject("library");
        for (String uuid : library.keySet()) {
            if (!library.getAsJsonObject(uuid).has("changes_count")) library.getAsJsonObject(uuid).addProperty("changes_count", nextChange(user));
        }
        for (JsonObject note : notes(user, "quotes")) stamp(user, note);
        for (JsonObject note : notes(user, "impressions")) stamp(user, note);
        for (JsonObject note : notes(user, "bookmarks")) stamp(user, note);
        JsonObject state = new JsonObject();
        state.addProperty("changes_count", user.has("library_changes") ? user.get("library_changes").getAsInt() : 0);
        state.addProperty("full_sync_before", 0);
        state.addProperty("current_time", System.currentTimeMillis() / 1000);
        return state;
    }

    /** The user's cards of the kind changed after the count, in the order of their changes; the removed ones too if asked. */
    private JsonObject changedCards(JsonObject user, String cards, boolean withRemoved, int since) {
        syncState(user);
        String[] kind = cardKind(cards);
        java.util.List<String> uuids = new java.util.ArrayList<>();
        for (String uuid : user.getAsJsonObject("library").keySet()) {
            if (work(kind[0], uuid) != null) uuids.add(uuid);
        }
        if (withRemoved) {
            for (String uuid : removedCards(user).keySet()) {
                if (work(kind[0], uuid) != null) uuids.add(uuid);
            }
        }
        JsonArray changed = new JsonArray();
        uuids.stream().map(uuid -> cardModel(user, kind, uuid)).filter(card -> card.get("changes_count").getAsInt() > since)
                .sorted(java.util.Comparator.comparingInt(card -> card.get("changes_count").getAsInt())).forEach(changed::add);
        JsonObject answer = new JsonObject();
        answer.add(cards, changed);
        return answer;
    }

    /**
     * The user's quotes, impressions or bookmarks changed after the count, in the order of their changes; the removed
     * ones too if asked. A quote goes with its book, an impression with its work.
     */
    private JsonObject changedNotes(JsonObject user, String list, boolean withRemoved, int since) {
        syncState(user);
        java.util.List<JsonObject> changed = new java.util.ArrayList<>();
        for (JsonObject note : notes(user, list)) {
            if (note.get("changes_count").getAsInt() <= since) continue;
            JsonObject model;
            if (list.equals("bookmarks")) {
                model = note.deepCopy();
            } else {
                Object[] found = socialRecord(list, note.get("uuid").getAsString());
                model = social(note, user);
                if (list.equals("quotes")) {
                    model.add("book", workModel("books", (JsonObject) found[1]));
                } else {
                    model.addProperty("resource_type", single((String) found[2]));
                    model.add("resource", workModel((String) found[2], (JsonObject) found[1]));
                }
            }
            changed.add(model);
        }
        if (withRemoved) {
            for (String uuid : removedNotes(user).keySet()) {
                JsonObject removed = removedNotes(user).getAsJsonObject(uuid);
                if (!removed.get("list").getAsString().equals(list) || removed.get("changes_count").getAsInt() <= since) continue;
                JsonObject model = new JsonObject();
                model.addProperty("uuid", uuid);
                model.addProperty("state", "removed");
                model.add("changes_count", removed.get("changes_count"));
                changed.add(model);
            }
        }
        changed.sort(java.util.Comparator.comparingInt(note -> note.get("changes_count").getAsInt()));
        JsonArray answer = new JsonArray();
        changed.forEach(answer::add);
        JsonObject result = new JsonObject();
        result.add(list, answer);
        return result;
    }

    /** The user's quotes or impressions (as the works' records hold them, by creator) or bookmarks (the user's own). */
    private java.util.List<JsonObject> notes(JsonObject user, String list) {
        java.util.List<JsonObject> notes = new java.util.ArrayList<>();
        if (list.equals("bookmarks")) {
            if (user.has("bookmarks")) user.getAsJsonArray("bookmarks").forEach(e -> notes.add(e.getAsJsonObject()));
            return notes;
        }
        for (String kind : list.equals("quotes") ? new String[] {"books"} : KINDS) {
            for (JsonElement work : data.getAsJsonArray(kind)) {
                if (!work.getAsJsonObject().has(list)) continue;
                for (JsonElement e : work.getAsJsonObject().getAsJsonArray(list)) {
                    if (e.getAsJsonObject().get("creator").getAsString().equals(user.get("login").getAsString())) notes.add(e.getAsJsonObject());
                }
            }
        }
        return notes;
    }

    /** A note of the user's not yet numbered (none, or the data's 0) gets the user's next changes count. */
    private static void stamp(JsonObject user, JsonObject note) {
        if (!note.has("changes_count") || note.get("changes_count").getAsInt() == 0) note.addProperty("changes_count", nextChange(user));
    }

    /**
     * The user's quote changed by the form (content, comment, cfi, color, permanent_hidden) or impression (content,
     * emotions: those the form names, else as they were), numbered anew when a field differs, or deleted (kept as removed
     * with its changes count); the answer is the quote or impression, or nothing for a delete. Another user's is refused.
     */
    private JsonObject noteChange(JsonObject user, String list, Object[] found, String method, String body) {
        JsonObject record = (JsonObject) found[0];
        if (!record.get("creator").getAsString().equals(user.get("login").getAsString())) return error("not the user's " + single(list));
        if (method.equals("DELETE")) {
            ((JsonObject) found[1]).getAsJsonArray(list).remove(record);
            JsonObject removed = new JsonObject();
            removed.addProperty("list", list);
            removed.addProperty("changes_count", nextChange(user));
            removedNotes(user).add(record.get("uuid").getAsString(), removed);
            return new JsonObject();
        }
        boolean changed = false;
        String[] fields = list.equals("quotes") ? new String[] {"content", "comment", "cfi", "color", "permanent_hidden"} : new String[] {"content"};
        for (String field : fields) {
            String value = paramString(body, single(list) + "[" + field + "]");
            String old = record.has(field) && !record.get(field).isJsonNull() ? record.get(field).getAsString() : "";
            if (value == null || value.equals(old)) continue;
            changed = true;
            if (field.equals("color")) record.addProperty(field, Integer.parseInt(value));
            else if (field.equals("permanent_hidden")) record.addProperty(field, Boolean.parseBoolean(value));
            else record.addProperty(field, value);
        }
        JsonArray emotions = list.equals("impressions") ? formEmotions(body) : new JsonArray();
        if (!emotions.isEmpty() && !emotions.equals(record.get("emotions"))) {
            if (emotions.size() != emotionModels(emotions).size()) return error("an unknown emotion in " + emotions);
            record.add("emotions", emotions);
            changed = true;
        }
        if (changed) record.addProperty("changes_count", nextChange(user));
        JsonObject answer = new JsonObject();
        answer.add(single(list), noteModel(list, found, user));
        return answer;
    }

    /**
     * The user's new quote (content, comment, cfi, color, permanent_hidden, progress) or bookmark (cfi, content,
     * progress) of the book, or impression (content, emotions) of the work, numbered by the user's next changes count and
     * kept where the sync reads it (the work's quotes and impressions, the user's bookmarks); the answer is the new one.
     * A quote without content, a bookmark without a cfi or an unknown emotion is refused.
     */
    private JsonObject created(JsonObject user, String kind, JsonObject work, String list, String body) {
        String key = single(list);
        JsonObject record = new JsonObject();
        record.addProperty("uuid", key.charAt(0) + (list.equals("bookmarks") ? "m-" : "-") + java.util.UUID.randomUUID());
        if (list.equals("quotes") && paramString(body, "quote[content]") == null) return error("a quote needs its content");
        if (list.equals("bookmarks") && paramString(body, "bookmark[cfi]") == null) return error("a bookmark needs its cfi");
        for (String field : new String[] {"content", "comment", "cfi"}) {
            if (list.equals("impressions") && !field.equals("content")) continue;
            if (list.equals("bookmarks") && field.equals("comment")) continue;
            record.addProperty(field, paramString(body, key + "[" + field + "]"));
        }
        if (!list.equals("impressions")) {
            String progress = paramString(body, key + "[progress]");
            record.addProperty("progress", progress == null ? null : Integer.valueOf(progress));
        }
        if (list.equals("quotes")) {
            record.addProperty("color", param(body, "quote[color]", 0));
            record.addProperty("permanent_hidden", "true".equals(paramString(body, "quote[permanent_hidden]")));
        }
        if (list.equals("impressions")) {
            record.add("emotions", formEmotions(body));
            if (record.getAsJsonArray("emotions").size() != emotionModels(record.getAsJsonArray("emotions")).size()) {
                return error("an unknown emotion in " + record.get("emotions"));
            }
        }
        record.addProperty("created_at", System.currentTimeMillis() / 1000);
        record.addProperty("changes_count", nextChange(user));
        JsonObject answer = new JsonObject();
        if (list.equals("bookmarks")) {
            record.add("book_uuid", work.get("uuid"));
            if (!user.has("bookmarks")) user.add("bookmarks", new JsonArray());
            user.getAsJsonArray("bookmarks").add(record);
            answer.add(key, record.deepCopy());
            return answer;
        }
        record.add("creator", user.get("login"));
        record.add("likers", new JsonArray());
        work.getAsJsonArray(list).add(record);
        answer.add(key, noteModel(list, new Object[] {record, work, kind}, user));
        return answer;
    }

    /** The user's bookmark deleted, kept as removed with its changes count; null where the user has no such bookmark. */
    private JsonObject bookmarkDelete(JsonObject user, String uuid) {
        JsonObject bookmark = user.has("bookmarks") ? find(user.getAsJsonArray("bookmarks"), "uuid", uuid) : null;
        if (bookmark == null) return null;
        user.getAsJsonArray("bookmarks").remove(bookmark);
        JsonObject removed = new JsonObject();
        removed.addProperty("list", "bookmarks");
        removed.addProperty("changes_count", nextChange(user));
        removedNotes(user).add(uuid, removed);
        return new JsonObject();
    }

    /** A quote's or impression's model ({record, work, kind}): a quote with its book, an impression with its work. */
    private JsonObject noteModel(String list, Object[] found, JsonObject user) {
        JsonObject model = social((JsonObject) found[0], user);
        if (list.equals("quotes")) {
            model.add("book", workModel("books", (JsonObject) found[1]));
        } else {
            model.addProperty("resource_type", single((String) found[2]));
            model.add("resource", workModel((String) found[2], (JsonObject) found[1]));
        }
        return model;
    }

    /** The emotions (names) the impression form names, each once in its order. */
    private static JsonArray formEmotions(String body) {
        JsonArray emotions = new JsonArray();
        for (String pair : body == null ? new String[0] : body.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length < 2 || !URLDecoder.decode(kv[0], StandardCharsets.UTF_8).equals("impression[emotions][]")) continue;
            JsonPrimitive name = new JsonPrimitive(URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            if (!emotions.contains(name)) emotions.add(name);
        }
        return emotions;
    }

    /** The models of the emotions with the names, in their order; a name the data lacks has none. */
    private JsonArray emotionModels(JsonArray names) {
        JsonArray models = new JsonArray();
        for (JsonElement name : names) {
            JsonObject emotion = find(data.getAsJsonArray("emotions"), "name", name.getAsString());
            if (emotion != null) models.add(emotion);
        }
        return models;
    }

    /** The quotes, impressions or bookmarks the user deleted: {uuid: {list, changes_count}}. */
    private static JsonObject removedNotes(JsonObject user) {
        if (!user.has("removed_notes")) user.add("removed_notes", new JsonObject());
        return user.getAsJsonObject("removed_notes");
    }

    /** The work in the user's library changed (its progress reported): it takes the user's next changes count. */
    public void libraryChanged(String login, String uuid) {
        JsonObject user = userNamed(login);
        if (user != null && user.getAsJsonObject("library").has(uuid)) {
            user.getAsJsonObject("library").getAsJsonObject(uuid).addProperty("changes_count", nextChange(user));
        }
    }

    /** The next changes count of the user's library. */
    private static int nextChange(JsonObject user) {
        int next = (user.has("library_changes") ? user.get("library_changes").getAsInt() : 0) + 1;
        user.addProperty("library_changes", next);
        return next;
    }

    /** The works the user took out of the library, with the changes count of their removal. */
    private static JsonObject removedCards(JsonObject user) {
        if (!user.has("removed_cards")) user.add("removed_cards", new JsonObject());
        return user.getAsJsonObject("removed_cards");
    }

    /** The uuid of the user's card of the work: the user's and the work's. */
    private static String cardUuid(JsonObject user, String work) {
        return "card-" + user.get("login").getAsString() + "-" + work;
    }

    /**
     * A book's metadata as the reader asks for it: its document (d-{uuid}) as an EPUB of one page a chapter
     * (OEBPS/ch{n}.xhtml) with its container, package and table of contents, and each page's size and symbols, all
     * made from the book's chapters. Each part goes encrypted with the secret of the request's session (AES/CBC, the
     * IV first, padded with blanks), or plain where the session has none.
     */
    private JsonObject metadata(JsonObject book, String token) {
        JsonArray chapters = book.getAsJsonArray("chapters");
        String title = escape(book.get("title").getAsString());
        StringBuilder manifest = new StringBuilder("<item id=\"ncx\" href=\"toc.ncx\" media-type=\"application/x-dtbncx+xml\"/>");
        StringBuilder spine = new StringBuilder();
        StringBuilder nav = new StringBuilder();
        JsonObject sizes = new JsonObject();
        JsonObject symbols = new JsonObject();
        for (int i = 1; i <= chapters.size(); i++) {
            JsonObject chapter = chapters.get(i - 1).getAsJsonObject();
            manifest.append("<item id=\"ch").append(i).append("\" href=\"ch").append(i).append(".xhtml\" media-type=\"application/xhtml+xml\"/>");
            spine.append("<itemref idref=\"ch").append(i).append("\"/>");
            nav.append("<navPoint id=\"np").append(i).append("\" playOrder=\"").append(i).append("\"><navLabel><text>")
                    .append(escape(chapter.get("title").getAsString())).append("</text></navLabel><content src=\"ch").append(i)
                    .append(".xhtml\"/></navPoint>");
            int count = chapter.get("title").getAsString().length();
            for (JsonElement p : chapter.getAsJsonArray("paragraphs")) count += p.getAsString().length();
            sizes.addProperty("OEBPS/ch" + i + ".xhtml", chapterPage(book, i - 1).getBytes(StandardCharsets.UTF_8).length);
            symbols.addProperty("OEBPS/ch" + i + ".xhtml", count);
        }
        String secret = data.getAsJsonObject("secrets").has(String.valueOf(token))
                ? data.getAsJsonObject("secrets").get(token).getAsString() : null;
        JsonObject answer = new JsonObject();
        answer.addProperty("document_uuid", "d-" + book.get("uuid").getAsString());
        answer.add("container", sealed(secret, "<?xml version=\"1.0\" encoding=\"UTF-8\"?><container version=\"1.0\" "
                + "xmlns=\"urn:oasis:names:tc:opendocument:xmlns:container\"><rootfiles><rootfile full-path=\"OEBPS/content.opf\" "
                + "media-type=\"application/oebps-package+xml\"/></rootfiles></container>"));
        answer.add("opf", sealed(secret, "<?xml version=\"1.0\" encoding=\"UTF-8\"?><package xmlns=\"http://www.idpf.org/2007/opf\" "
                + "version=\"2.0\"><metadata><title>" + title + "</title><language>" + book.get("language").getAsString()
                + "</language></metadata><manifest>" + manifest + "</manifest><spine toc=\"ncx\">" + spine + "</spine></package>"));
        answer.add("ncx", sealed(secret, "<?xml version=\"1.0\" encoding=\"UTF-8\"?><ncx xmlns=\"http://www.daisy.org/z3986/2005/ncx/\" "
                + "version=\"2005-1\"><docTitle><text>" + title + "</text></docTitle><navMap>" + nav + "</navMap></ncx>"));
        answer.add("sizes", sealed(secret, sizes.toString()));
        answer.add("total_symbols", sealed(secret, symbols.toString()));
        return answer;
    }

    /** The book's chapter (from 0) as an XHTML page: its title and paragraphs. */
    private static String chapterPage(JsonObject book, int index) {
        JsonObject chapter = book.getAsJsonArray("chapters").get(index).getAsJsonObject();
        StringBuilder page = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><html xmlns=\"http://www.w3.org/1999/xhtml\"><head><title>")
                .append(escape(chapter.get("title").getAsString())).append("</title></head><body><h1>")
                .append(escape(chapter.get("title").getAsString())).append("</h1>");
        for (JsonElement p : chapter.getAsJsonArray("paragraphs")) page.append("<p>").append(escape(p.getAsString())).append("</p>");
        return page.append("</body></html>").toString();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** The text's bytes as a JSON array, encrypted with the secret (a Base64 AES key) when there is one. */
    private static JsonArray sealed(String secret, String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        if (secret != null) {
            try {
                byte[] padded = java.util.Arrays.copyOf(bytes, (bytes.length + 15) / 16 * 16);
                java.util.Arrays.fill(padded, bytes.length, padded.length, (byte) ' ');
                byte[] iv = new byte[16];
                new java.security.SecureRandom().nextBytes(iv);
                javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/CBC/NoPadding");
                cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, new javax.crypto.spec.SecretKeySpec(
                        java.util.Base64.getDecoder().decode(secret), "AES"), new javax.crypto.spec.IvParameterSpec(iv));
                byte[] sealed = cipher.doFinal(padded);
                bytes = java.util.Arrays.copyOf(iv, 16 + sealed.length);
                System.arraycopy(sealed, 0, bytes, 16, sealed.length);
            } catch (java.security.GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }
        JsonArray array = new JsonArray();
        for (byte b : bytes) array.add(b);
        return array;
    }

    /** The size of a comic page's image and of its preview, in pixels. */
    private static final int PAGE_WIDTH = 600, PAGE_HEIGHT = 900, PREVIEW_WIDTH = 60, PREVIEW_HEIGHT = 90;

    /** This server's address as the request reached it: http://host:port/. */
    private static String base(HttpExchange exchange) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        return "http://" + (host != null ? host : "localhost:" + exchange.getLocalAddress().getPort()) + "/";
    }

    private static int pageCount(JsonObject comic) {
        return comic.get("pages_count").getAsInt();
    }

    /** The page number (from 0) a page image's path names: comicbooks/{uuid}/pages/{n}-content.png. */
    private static int comicPage(String path) {
        return Integer.parseInt(path.split("/")[3].split("-")[0]);
    }

    /** The track number (from 0) a chapter sound's path names: audiobooks/{uuid}/tracks/{n}.wav. */
    private static int trackNumber(String path) {
        return Integer.parseInt(path.split("/")[3].replace(".wav", ""));
    }

    /**
     * A comic book's metadata as the comics reader asks for it: every page (its record's pages_count) with its image
     * and preview at this server and a tiny placeholder (Base64 PNG); all pages are shown.
     */
    private JsonObject comicMetadata(JsonObject comic, String base) {
        String uuid = comic.get("uuid").getAsString();
        JsonArray pages = new JsonArray();
        long size = 0;
        for (int i = 0; i < pageCount(comic); i++) {
            JsonObject page = new JsonObject();
            page.addProperty("position", i);
            page.addProperty("placeholder", java.util.Base64.getEncoder().encodeToString(pageImage(i, 4, 6)));
            page.addProperty("background_color", "#FFFFFF");
            JsonObject content = comicImage(base + "api/v5/comicbooks/" + uuid + "/pages/" + i + "-content.png",
                    "comicbooks/" + uuid + "/pages/" + i + "-content.png", pageImage(i, PAGE_WIDTH, PAGE_HEIGHT).length, PAGE_WIDTH, PAGE_HEIGHT);
            page.add("content", content);
            page.add("preview", comicImage(base + "api/v5/comicbooks/" + uuid + "/pages/" + i + "-preview.png",
                    "comicbooks/" + uuid + "/pages/" + i + "-preview.png", pageImage(i, PREVIEW_WIDTH, PREVIEW_HEIGHT).length, PREVIEW_WIDTH, PREVIEW_HEIGHT));
            size += content.get("size").getAsLong();
            pages.add(page);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("uuid", uuid);
        answer.addProperty("size", size);
        answer.addProperty("sha256", sha256(uuid + ":" + pageCount(comic)));
        answer.addProperty("background_color", "#FFFFFF");
        answer.addProperty("created_at", 0);
        answer.add("uris", new JsonObject());
        answer.addProperty("pages_shown", pageCount(comic));
        answer.addProperty("pages_total", pageCount(comic));
        answer.add("pages", pages);
        answer.add("comicbook_type", comic.get("comicbook_type"));
        return answer;
    }

    private static JsonObject comicImage(String uri, String path, long size, int width, int height) {
        JsonObject uris = new JsonObject();
        uris.addProperty("image", uri);
        uris.addProperty("path", path);
        JsonObject image = new JsonObject();
        image.addProperty("size", size);
        image.addProperty("width", width);
        image.addProperty("height", height);
        image.addProperty("content_type", "image/png");
        image.add("uris", uris);
        return image;
    }

    /** A plain picture for the page (from 0): a frame and a band whose colour and height follow the page number. */
    private static byte[] pageImage(int index, int width, int height) {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB);
        int color = java.awt.Color.HSBtoRGB((index * 0.13f) % 1f, 0.5f, 0.9f);
        int band = height * (1 + index % 8) / 10;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                boolean frame = x < width / 20 || x >= width - width / 20 || y < height / 30 || y >= height - height / 30;
                image.setRGB(x, y, frame ? 0x202020 : y < band ? color : 0xFAFAFA);
            }
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /**
     * An audiobook's playlist as the player asks for it: a track a chapter (the record's tracks, their lengths in
     * seconds), each with its offset in the book and its sound on this server, to stream or to download; no preview.
     */
    private JsonObject playlist(JsonObject audiobook, String base) {
        String uuid = audiobook.get("uuid").getAsString();
        JsonArray tracks = new JsonArray();
        long offset = 0;
        JsonArray lengths = audiobook.getAsJsonArray("tracks");
        for (int i = 0; i < lengths.size(); i++) {
            int seconds = lengths.get(i).getAsInt();
            String url = base + "api/v5/audiobooks/" + uuid + "/tracks/" + i + ".wav";
            JsonObject duration = new JsonObject();
            duration.addProperty("seconds", seconds);
            duration.addProperty("offset", offset);
            duration.addProperty("preview", seconds);
            JsonObject stream = new JsonObject();
            stream.addProperty("m3u8", url);
            JsonObject file = new JsonObject();
            file.addProperty("bytes_size", tone(seconds, i).length);
            file.addProperty("url", url);
            JsonObject offline = new JsonObject();
            offline.add("max_bit_rate", file);
            offline.add("min_bit_rate", file);
            JsonObject track = new JsonObject();
            track.addProperty("number", i + 1);
            track.addProperty("availability", "available");
            track.add("duration", duration);
            track.add("url", stream);
            track.add("offline", offline);
            tracks.add(track);
            offset += seconds;
        }
        JsonObject preview = new JsonObject();
        preview.addProperty("enabled", false);
        preview.addProperty("duration", 0);
        JsonObject length = new JsonObject();
        length.addProperty("seconds", offset);
        JsonObject book = new JsonObject();
        book.addProperty("sha256", sha256(uuid + ":" + lengths));
        book.addProperty("version", 1);
        book.addProperty("source_file_uuid", "f-" + uuid);
        book.add("preview", preview);
        book.add("duration", length);
        JsonObject answer = new JsonObject();
        answer.add("book", book);
        answer.add("tracks", tracks);
        return answer;
    }

    /** A WAV file (8 kHz, 8-bit mono) of a quiet tone the given seconds long, its pitch following the track number. */
    private static byte[] tone(int seconds, int track) {
        int rate = 8000, samples = rate * seconds;
        java.nio.ByteBuffer wav = java.nio.ByteBuffer.allocate(44 + samples).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples).put("WAVE".getBytes(StandardCharsets.US_ASCII))
                .put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples);
        double pitch = 220 * (1 + track * 0.25);
        for (int i = 0; i < samples; i++) wav.put((byte) (128 + 20 * Math.sin(2 * Math.PI * pitch * i / rate)));
        return wav.array();
    }

    private static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("message", message);
        JsonObject answer = new JsonObject();
        answer.add("error", error);
        return answer;
    }
}
