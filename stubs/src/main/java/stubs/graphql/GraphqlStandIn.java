/*
 * Stand-in for the app's GraphQL back-end, which can't be had: a plain JDK HTTP server that answers the operations
 * the built program sends, from the data file graphql/showcases.json, computing each answer from the request's
 * operation name, variables and Auth-Token (the signed-in user and every user's library are the REST stand-in's,
 * through withUsers, so a library change made through either stand-in shows in both):
 * - the start: AppConfig (experiment boxes and settings, read by the flags and experiments steps);
 * - the showcase tab: RootShowcases, Showcase (sections with their items of the asked content types, both paged by
 *   their cursors), Section (the section screen), CrmCommunication (the first banner the request's filters ask for);
 * - the book screens: TextBook, AudioBook, ComicBook (the item, the user's progress and last reported position, the
 *   same work in other kinds), BookRelations (the book's series page, same-topic books, the same work in other kinds);
 * - the bookshelf screen: GetBookshelf (a shelf is age-restricted as its most restricted book);
 * - the author screen: Person, PersonV2 (the person's works by role and kind; NOT_FOUND for an unknown uuid);
 * - search: Search (items and persons whose name holds the query, of the asked types, with ranked filters);
 * - the user's lists and goal: UserLibrary, Goal, FinishedBooksForYear, EditGoal (the goal is kept for the run);
 * - the loyalty screen's tabs: Statistics, CalendarDays (from the data's reading log, whose days count back from the
 *   request's day), AchievementSections (yearly challenges from the goals, achievements from the finished books), and
 *   My Books' widget of them, LoyaltyWidget (shown when the statistics widget flag is on);
 * - the session's start: ProfileUserSubscriptions (the paid subscriptions the user's record lists: none, nothing is sold);
 * - the profile: ProfileSubsCountAgeRestriction, ProfileSubscriptions (the followed authors) and SubscribeOnSource,
 *   UnsubscribeFromSource, ChangeNotificationSubscriptionOnSource (kept in the user's person_subscriptions);
 * - the progress sync: GetContentsFromTimestamp (the items whose reported position is newer than the asked time);
 * - the reader and players: ProgressUpdated (the reported position, and the item in the user's library, numbered as a
 *   library change),
 *   the recaps GetTextBookShortRecap, GetTextBookLongRecap, GetAudioBookShortRecap, GetAudioBookLongRecap (the
 *   chapters up to the asked position) and their feedback (TextbookRecapFeedbackSend, AudioBookRecapFeedbackSend).
 * Any other operation gets a GraphQL error.
 * The app reaches it when its GraphQL base URL points here (Endpoint.E2E_TEST is http://localhost:8080).
 */
package stubs.graphql;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import stubs.rest.RestStandIn;

public final class GraphqlStandIn {

    /** Entries per page (a showcase's sections, a section's items, ...); a cursor is the index of the next entry. */
    static final int PAGE_SIZE = 10;

    private static final Pattern OPERATION = Pattern.compile("(?:query|mutation)\\s+(\\w+)");

    /** The operation that loads one item of a kind (named as the kind) and the field it answers in. */
    private static final Map<String, String> FULL = new LinkedHashMap<>();
    /** The BookRelations variable that asks for the field of each kind. */
    private static final Map<String, String> INCLUDE = new LinkedHashMap<>();
    static {
        FULL.put("TextBook", "textBook");
        FULL.put("TextSerial", "textSerial");
        FULL.put("AudioBook", "audioBook");
        FULL.put("ComicBook", "comicBook");
        INCLUDE.put("TextBook", "includeTextBook");
        INCLUDE.put("TextSerial", "includeTextSerial");
        INCLUDE.put("AudioBook", "includeAudiobook");
        INCLUDE.put("ComicBook", "includeComicbook");
    }

    private final JsonObject data;
    private final Map<String, JsonObject> showcases = new LinkedHashMap<>();
    private final Map<String, JsonObject> books = new LinkedHashMap<>();
    private final Map<String, JsonObject> persons = new LinkedHashMap<>();
    /** "login/item uuid" to the document position the user's progress last reported. */
    private final Map<String, JsonObject> positions = new LinkedHashMap<>();
    /** The recap feedback sent so far (the mutations' variables). */
    final JsonArray feedback = new JsonArray();
    /** "login/person uuid" of the subscriptions whose notifications the user muted. */
    private final Set<String> muted = new HashSet<>();
    private RestStandIn users;

    public GraphqlStandIn(JsonObject data) {
        this.data = data;
        for (JsonElement e : data.getAsJsonArray("showcases")) {
            JsonObject showcase = e.getAsJsonObject();
            showcases.put(showcase.get("uuid").getAsString(), showcase);
        }
        for (JsonElement e : data.getAsJsonArray("books")) books.put(string(e.getAsJsonObject(), "uuid"), e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("persons")) persons.put(string(e.getAsJsonObject(), "uuid"), e.getAsJsonObject());
    }

    /** The stand-in over the data file on the class path, with the users (and their libraries) of the REST one's. */
    public static GraphqlStandIn fromResources() {
        InputStream in = GraphqlStandIn.class.getResourceAsStream("/graphql/showcases.json");
        if (in == null) throw new IllegalStateException("graphql/showcases.json is not on the class path");
        return new GraphqlStandIn(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject())
                .withUsers(RestStandIn.fromResources());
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
        byte[] body = new GsonBuilder().serializeNulls().create().toJson(answer).getBytes(StandardCharsets.UTF_8);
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
        // Only the operation's name is read from the query text. Each operation's answer has a
        // fixed shape: it always carries __typename and every field, under the schema's own field
        // names. A GraphQL server instead validates the document against its schema and returns
        // just the selected fields, under their aliases.
        String name = operationName(request);
        // Defaults declared for variables in the query are not applied here. An absent variable is
        // simply missing, so flag() reads it as false, and a getAsInt on it fails into handle's
        // 400 answer. A GraphQL server would fill in the declared default.
        JsonObject variables = request.has("variables") && request.get("variables").isJsonObject()
                ? request.getAsJsonObject("variables") : new JsonObject();
        JsonObject result = new JsonObject();
        if ("RootShowcases".equals(name)) {
            result.add("rootShowcases", rootShowcases(variables.getAsJsonObject("rootShowcaseParamsInput")));
        } else if ("Showcase".equals(name)) {
            JsonObject params = variables.getAsJsonObject("showcaseParamsInput");
            JsonObject showcase = showcase(params, string(variables, "showcaseItemsCursor"), string(variables, "sectionItemsCursor"), login(token));
            if (showcase == null) return error("no showcase for " + params);
            result.add("showcase", showcase);
        } else if ("CrmCommunication".equals(name)) {
            // The operation's input is one filter (consumer, templateIds).
            JsonObject input = variables.getAsJsonObject("notificationFiltersInput");
            JsonArray filters = new JsonArray();
            if (input != null) filters.add(input);
            result.add("notification", notification(filters));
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
        } else if ("AppConfig".equals(name)) {
            JsonObject config = new JsonObject();
            config.add("experimentBoxes", data.getAsJsonObject("appConfig").get("experimentBoxes"));
            JsonArray settings = new JsonArray();
            for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("appConfig").getAsJsonObject("settings").entrySet()) {
                JsonObject setting = new JsonObject();
                setting.addProperty("key", e.getKey());
                setting.add("value", e.getValue());
                settings.add(setting);
            }
            config.add("settings", settings);
            result.add("appConfig", config);
        } else if (FULL.containsKey(name)) {
            JsonObject item = books.get(string(variables, "uuid"));
            if (item == null || !name.equals(string(item, "kind"))) return error("no " + name + " " + string(variables, "uuid"));
            result.add(FULL.get(name), full(item, login(token)));
        } else if ("BookRelations".equals(name)) {
            JsonObject item = books.get(string(variables, "uuid"));
            if (item == null) return error("no book " + string(variables, "uuid"));
            for (Map.Entry<String, String> kind : FULL.entrySet()) {
                if (!flag(variables, INCLUDE.get(kind.getKey()))) continue;
                result.add(kind.getValue(), kind.getKey().equals(string(item, "kind")) ? relations(item, variables, login(token)) : JsonNull.INSTANCE);
            }
        } else if ("Section".equals(name)) {
            JsonObject params = variables.getAsJsonObject("sectionParamsInput");
            JsonObject source = section(string(params, "uuid"));
            if (source == null) return error("no section " + string(params, "uuid"));
            result.add("section", section(source, params.getAsJsonArray("contentFilter"), string(variables, "sectionItemsCursor"), login(token)));
        } else if (("Goal".equals(name) || "FinishedBooksForYear".equals(name)) && users != null) {
            String login = variables.has("login") && !variables.get("login").isJsonNull() ? string(variables, "login") : login(token);
            if (login == null || library(login) == null) return error("no user " + login);
            int year = variables.get("year").getAsInt();
            JsonObject library = new JsonObject();
            library.add("books", libraryBooks(login, "FINISHED", null, year, string(variables, "cursor"), variables.get("step").getAsInt()));
            JsonObject user = new JsonObject();
            if ("Goal".equals(name)) {
                library.add("yearsWithFinishedBooks", finishedYears(login));
                user.add("loyalty", goals(login, year, Integer.parseInt(string(variables, "currentTime").substring(0, 4))));
            }
            user.add("library", library);
            result.add("user", user);
        } else if ("UserLibrary".equals(name)) {
            String login = string(variables, "login");
            if (library(login) == null) return error("no user " + login);
            JsonObject params = variables.getAsJsonObject("params");
            JsonObject library = new JsonObject();
            library.add("books", libraryBooks(login, string(params, "state"), string(params, "contentFilter"),
                    params.has("year") && !params.get("year").isJsonNull() ? params.get("year").getAsInt() : null,
                    string(params, "cursor"), params.has("step") && !params.get("step").isJsonNull() ? params.get("step").getAsInt() : PAGE_SIZE));
            JsonObject user = new JsonObject();
            user.add("library", library);
            result.add("user", user);
        } else if ("ProfileUserSubscriptions".equals(name) && users != null) {
            JsonObject user = users.userFor(token);
            if (user == null) return error("no session for the token");
            // Nothing is sold here: a user has only the paid subscriptions their record lists (none in the data).
            JsonArray subscriptions = new JsonArray();
            for (JsonElement e : user.has("subscriptions") ? user.getAsJsonArray("subscriptions") : new JsonArray()) {
                JsonObject subscription = new JsonObject();
                subscription.add("expiresAt", e.getAsJsonObject().get("expires_at"));
                subscription.add("type", e.getAsJsonObject().get("type"));
                subscriptions.add(subscription);
            }
            JsonObject profile = new JsonObject();
            profile.add("profileSubscriptions", subscriptions);
            result.add("profile", profile);
        } else if ("ProfileSubscriptions".equals(name) && users != null) {
            JsonObject user = users.userFor(token);
            if (user == null) return error("no session for the token");
            JsonObject params = variables.getAsJsonObject("subscriptionParams");
            JsonArray page = new JsonArray();
            for (JsonElement person : persons(known(user.getAsJsonArray("person_subscriptions")))) {
                JsonObject subscription = new JsonObject();
                subscription.addProperty("muted", muted.contains(string(user, "login") + "/" + string(person.getAsJsonObject(), "uuid")));
                person.getAsJsonObject().add("subscription", subscription);
                page.add(person);
            }
            JsonObject subscriptions = page(page, string(params, "cursor"),
                    params.has("perPage") && !params.get("perPage").isJsonNull() ? params.get("perPage").getAsInt() : PAGE_SIZE);
            JsonObject profile = new JsonObject();
            profile.add("subscriptions", subscriptions);
            result.add("profile", profile);
        } else if (name != null && name.matches("SubscribeOnSource|UnsubscribeFromSource|ChangeNotificationSubscriptionOnSource") && users != null) {
            JsonObject user = users.userFor(token);
            if (user == null) return error("no session for the token");
            JsonElement uuid = variables.get("uuid");
            if (!"SOURCE_PERSON".equals(string(variables, "source")) || !persons.containsKey(uuid.getAsString())) {
                return error("no " + string(variables, "source") + " " + uuid);
            }
            JsonArray followed = user.getAsJsonArray("person_subscriptions");
            String key = string(user, "login") + "/" + uuid.getAsString();
            JsonObject answer = new JsonObject();
            if ("UnsubscribeFromSource".equals(name)) {
                answer.addProperty("value", followed.remove(uuid));
                muted.remove(key);
                result.add("unsubscribe", answer);
            } else if ("SubscribeOnSource".equals(name)) {
                if (!followed.contains(uuid)) followed.add(uuid);
                answer.addProperty("muted", muted.contains(key));
                result.add("subscribe", answer);
            } else {
                if (!followed.contains(uuid)) return error("not subscribed to " + uuid);
                if (variables.get("muted").getAsBoolean()) muted.add(key); else muted.remove(key);
                answer.addProperty("muted", muted.contains(key));
                result.add("changeNotificationSubscription", answer);
            }
        } else if ("Person".equals(name) || "PersonV2".equals(name)) {
            JsonObject person = persons.get(string(variables, "uuid"));
            if (person == null) return notFound("no person " + string(variables, "uuid"));
            JsonObject answer = personAnswer(person, users == null ? null : users.userFor(token));
            if ("PersonV2".equals(name)) {
                if (!flag(variables, "includePerson")) {
                    JsonObject bare = new JsonObject();
                    bare.addProperty("__typename", "Person");
                    answer = bare;
                }
                answer.add("relations", personRelations(person, variables, login(token)));
            }
            result.add("person", answer);
        } else if ("AudioBookRecapFeedbackSend".equals(name) || "TextbookRecapFeedbackSend".equals(name)) {
            String recap = string(variables, "uuid");
            JsonObject item = recap.contains("-recap-") ? books.get(recap.substring(0, recap.indexOf("-recap-"))) : null;
            String kind = name.startsWith("Audio") ? "AudioBook" : "TextBook";
            if (item == null || !kind.equals(string(item, "kind"))) return error("no recap " + recap);
            feedback.add(variables);
            JsonObject value = new JsonObject();
            value.addProperty("value", true);
            result.add(name.startsWith("Audio") ? "audiobookRecapFeedback" : "textbookRecapFeedback", value);
        } else if ("ProgressUpdated".equals(name) && users != null) {
            String login = login(token);
            if (login == null || library(login) == null) return error("no session for the token");
            for (String kind : new String[] {"textbook", "audiobook", "comicbook"}) {
                JsonElement list = variables.get(kind + "Progresses");
                if (list == null || list.isJsonNull()) continue;
                for (JsonElement e : list.getAsJsonArray()) {
                    JsonObject record = e.getAsJsonObject();
                    JsonObject item = books.get(string(record, "uuid"));
                    if (item == null || !string(item, "kind").equalsIgnoreCase(kind)) return error("no " + kind + " " + string(record, "uuid"));
                    positions.put(login + "/" + string(item, "uuid"), position(kind, record));
                    JsonObject library = users.libraryOf(login);
                    if (!library.has(string(item, "uuid"))) {
                        JsonObject entry = new JsonObject();
                        entry.addProperty("state", "reading");
                        entry.addProperty("progress", 0);
                        entry.add("finished_at", JsonNull.INSTANCE);
                        entry.addProperty("public", false);
                        library.add(string(item, "uuid"), entry);
                    }
                    // The report changes the user's library: the entry takes the next changes count (an incremental sync gets it).
                    users.libraryChanged(login, string(item, "uuid"));
                }
            }
            JsonObject value = new JsonObject();
            value.addProperty("value", true);
            result.add("progressUpdated", value);
        } else if ("GetContentsFromTimestamp".equals(name) && users != null) {
            // The progress sync: the items whose position the user reported after the query's fromTs, in one page
            // (no next cursor), and the server's time now to ask from next.
            String login = login(token);
            if (login == null || library(login) == null) return error("no session for the token");
            java.time.Instant from = java.time.OffsetDateTime.parse(string(variables.getAsJsonObject("query"), "fromTs")).toInstant();
            JsonArray page = new JsonArray();
            for (Map.Entry<String, JsonObject> e : positions.entrySet()) {
                if (!e.getKey().startsWith(login + "/")) continue;
                JsonObject position = e.getValue();
                String at = string(position, position.has("readAt") ? "readAt" : position.has("listenedAt") ? "listenedAt" : "viewedAt");
                if (java.time.OffsetDateTime.parse(at).toInstant().isAfter(from)) {
                    page.add(full(books.get(e.getKey().substring(login.length() + 1)), login));
                }
            }
            JsonObject contents = new JsonObject();
            contents.addProperty("cursor", "");
            contents.addProperty("lastSyncServerTimestamp", java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                    .format(java.time.ZonedDateTime.now(java.time.ZoneOffset.UTC)));
            contents.add("page", page);
            result.add("contentsFromTimestamp", contents);
        } else if ("GetBookshelf".equals(name)) {
            JsonObject shelf = null;
            for (JsonElement e : data.getAsJsonArray("bookshelves")) {
                if (e.getAsJsonObject().get("uuid").equals(variables.get("uuid"))) shelf = e.getAsJsonObject();
            }
            if (shelf == null) return notFound("no bookshelf " + string(variables, "uuid"));
            // A shelf is restricted as its most restricted book is.
            JsonObject strictest = null;
            for (JsonElement uuid : shelf.getAsJsonArray("items")) {
                JsonObject item = books.get(uuid.getAsString());
                if (item != null && (strictest == null || item.get("age").getAsInt() > strictest.get("age").getAsInt())) strictest = item;
            }
            JsonObject availability = new JsonObject();
            availability.add("ageRestriction", strictest == null ? JsonNull.INSTANCE : availability(strictest).get("ageRestriction"));
            JsonObject state = new JsonObject();
            state.addProperty("__typename", "UgcAvailable");
            availability.add("state", state);
            JsonObject bookshelf = new JsonObject();
            bookshelf.add("availability", availability);
            result.add("bookshelf", bookshelf);
        } else if (("Statistics".equals(name) || "CalendarDays".equals(name)) && users != null) {
            String login = login(token);
            if (login == null) return error("no session for the token");
            LocalDate today = LocalDate.parse(string(variables, "requestTime").substring(0, 10));
            JsonObject statistics = "Statistics".equals(name) ? statistics(login, today) : new JsonObject();
            statistics.add("calendarDays", calendarDays(login, today, LocalDate.parse(string(variables, "from")),
                    LocalDate.parse(string(variables, "to"))));
            result.add("user", loyalty("statistics", statistics));
        } else if ("LoyaltyWidget".equals(name) && users != null) {
            String login = login(token);
            if (login == null || library(login) == null) return error("no session for the token");
            JsonObject user = loyalty("statistics", statistics(login, LocalDate.parse(string(variables, "requestTime").substring(0, 10))));
            JsonObject loyalty = user.getAsJsonObject("loyalty");
            if (flag(variables, "includeGoal")) {
                JsonArray yearGoal = new JsonArray();
                for (JsonElement year : variables.getAsJsonArray("years")) {
                    yearGoal.addAll(goals(login, year.getAsInt(), year.getAsInt()).getAsJsonObject("goals").getAsJsonArray("yearGoal"));
                }
                JsonObject goals = new JsonObject();
                goals.add("yearGoal", yearGoal);
                loyalty.add("goals", goals);
                JsonObject library = new JsonObject();
                library.add("books", libraryBooks(login, "FINISHED", null, variables.get("currentYear").getAsInt(), "", Integer.MAX_VALUE));
                user.add("library", library);
            }
            if (flag(variables, "includeAchievements")) {
                JsonObject asked = new JsonObject();
                asked.addProperty("cursor", "");
                asked.addProperty("includeReceived", true);
                asked.addProperty("includeNotReceived", true);
                asked.add("receivedStep", variables.get("maxReceivedAchievements"));
                asked.add("notReceivedStep", variables.get("maxNotReceivedAchievements"));
                loyalty.add("achievements", achievements(login, asked));
            }
            result.add("user", user);
        } else if ("AchievementSections".equals(name) && users != null) {
            String login = login(token);
            if (login == null || library(login) == null) return error("no session for the token");
            result.add("user", loyalty("achievements", achievements(login, variables)));
        } else if ("Search".equals(name)) {
            result.add("search", search(variables.getAsJsonObject("query"), login(token)));
        } else if ("EditGoal".equals(name) && users != null) {
            String login = login(token);
            if (login == null) return error("no session for the token");
            JsonObject goals = data.getAsJsonObject("goals");
            if (!goals.has(login)) goals.add(login, new JsonObject());
            goals.getAsJsonObject(login).add(variables.get("year").getAsString(), variables.get("goal"));
            JsonObject set = new JsonObject();
            set.addProperty("value", true);
            result.add("setUserGoal", set);
        } else if (name != null && name.matches("Get(TextBook|AudioBook)(Short|Long)Recap")) {
            String kind = name.substring(3, name.indexOf("Book") + 4);
            JsonObject item = books.get(string(variables, "uuid"));
            if (item == null || !kind.equals(string(item, "kind"))) return error("no " + kind + " " + string(variables, "uuid"));
            JsonObject document = new JsonObject();
            document.add("recap", recap(item, variables, name.contains("Short") ? "short" : "long"));
            JsonObject book = new JsonObject();
            book.add("document", document);
            result.add(FULL.get(kind), book);
        } else {
            return error("operation " + name + " is not served by the stand-in");
        }
        JsonObject response = new JsonObject();
        response.add("data", result);
        return response;
    }

    /**
     * The request's operationName is used when present. Otherwise the name comes from the first
     * "query Name" or "mutation Name" in the text, so an anonymous operation or a subscription
     * yields null and then the unserved-operation error. A GraphQL server runs a document's only
     * operation even when that operation has no name.
     */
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
    private JsonObject showcase(JsonObject params, String cursor, String sectionCursor, String login) {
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
            section.add("items", sectionItems(source, wanted, sectionCursor, login));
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

    /** The login of the user whose session the token names (REST stand-in), or null. */
    private String login(String token) {
        JsonObject user = users == null ? null : users.userFor(token);
        return user == null ? null : string(user, "login");
    }

    private static boolean flag(JsonObject o, String key) {
        return o.has(key) && o.get(key).getAsBoolean();
    }

    /** The section of any showcase with this uuid. */
    private JsonObject section(String uuid) {
        for (JsonObject showcase : showcases.values()) {
            for (JsonElement e : showcase.getAsJsonArray("sections")) {
                if (e.getAsJsonObject().get("uuid").getAsString().equals(uuid)) return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject section(JsonObject source, JsonArray wanted, String cursor, String login) {
        JsonObject section = new JsonObject();
        section.addProperty("__typename", "SimpleSection");
        section.add("availableFilters", source.get("availableFilters"));
        section.add("items", sectionItems(source, wanted == null ? new JsonArray() : wanted, cursor, login));
        section.add("name", source.get("name"));
        section.add("uuid", source.get("uuid"));
        return section;
    }

    /** A page of a section's items of the wanted content types (all when none), from the cursor. */
    private JsonObject sectionItems(JsonObject source, JsonArray wanted, String cursor, String login) {
        JsonArray items = new JsonArray();
        for (JsonElement uuid : source.getAsJsonArray("items")) {
            JsonObject item = books.get(uuid.getAsString());
            if (item != null && (wanted.isEmpty() || wanted.contains(new JsonPrimitive(string(item, "kind").toUpperCase())))) {
                items.add(snippet(item, login));
            }
        }
        return page(items, cursor, PAGE_SIZE);
    }

    /** {page, cursor}: the items from the cursor (an index; empty for the start), step at a time. */
    private static JsonObject page(JsonArray all, String cursor, int step) {
        int from = cursor == null || cursor.isEmpty() ? 0 : Integer.parseInt(cursor);
        int to = Math.min(all.size(), from + Math.max(step, 0));
        JsonArray page = new JsonArray();
        for (int i = from; i < to; i++) page.add(all.get(i));
        JsonObject answer = new JsonObject();
        answer.add("page", page);
        answer.addProperty("cursor", to < all.size() ? String.valueOf(to) : "");
        return answer;
    }

    /** An item as the list fragments read it (snippet, availability and progress fields of every kind). */
    private JsonObject snippet(JsonObject item, String login) {
        JsonObject snippet = new JsonObject();
        snippet.add("__typename", item.get("kind"));
        JsonObject book = new JsonObject();
        book.addProperty("__typename", "Book");
        book.add("annotation", item.get("annotation"));
        book.add("name", item.get("name"));
        book.add("cover", cover(item));
        book.add("uuid", item.get("uuid"));
        book.add("initUuid", item.get("uuid"));
        book.add("authors", persons(item.getAsJsonArray("authors")));
        book.add("editorAnnotation", JsonNull.INSTANCE);
        book.add("publisher", JsonNull.INSTANCE);
        book.add("translators", new JsonArray());
        JsonArray topics = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("topics")) {
            JsonObject topic = e.getAsJsonObject();
            if (!item.getAsJsonArray("topics").contains(topic.get("uuid"))) continue;
            JsonObject t = new JsonObject();
            t.add("name", topic.get("name"));
            int total = 0;
            for (JsonObject other : books.values()) if (other.getAsJsonArray("topics").contains(topic.get("uuid"))) total++;
            t.addProperty("totalBook", total);
            t.add("uuid", topic.get("uuid"));
            topics.add(t);
        }
        book.add("topics", topics);
        book.add("subscriptionLevels", new JsonArray());
        snippet.add("book", book);
        snippet.add("availability", availability(item));
        snippet.add("progress", progress(item, login));
        snippet.addProperty("readersCount", readers(item));
        snippet.addProperty("listenersCount", readers(item));
        snippet.add("narrators", persons(item.getAsJsonArray("narrators")));
        JsonObject episodes = new JsonObject();
        episodes.addProperty("total", 0);
        snippet.add("episodes", episodes);
        return snippet;
    }

    /** An item as its own operation (TextBook, AudioBook, ComicBook, TextSerial) reads it. */
    private JsonObject full(JsonObject item, String login) {
        JsonObject full = new JsonObject();
        full.add("__typename", item.get("kind"));
        JsonObject book = new JsonObject();
        book.addProperty("__typename", "Book");
        book.add("uuid", item.get("uuid"));
        book.add("initUuid", item.get("uuid"));
        JsonObject cover = new JsonObject();
        cover.addProperty("fromShedevrum", false);
        book.add("cover", cover);
        book.add("tags", new JsonArray());
        full.add("book", book);
        full.addProperty("isCanSynthesis", false);
        JsonObject document = new JsonObject();
        document.addProperty("uuid", "d-" + string(item, "uuid"));
        JsonObject position = positions.get(login + "/" + string(item, "uuid"));
        document.add("currentPosition", position == null ? JsonNull.INSTANCE : position);
        full.add("document", document);
        full.add("progress", progress(item, login));
        full.addProperty("isCanRecap", !item.getAsJsonArray("recap").isEmpty());
        full.add("availability", availability(item));
        full.add("linkedAudiobooks", linked(item, "AudioBook"));
        full.add("linkedTextbooks", linked(item, "TextBook"));
        full.add("currentEpisode", JsonNull.INSTANCE);
        return full;
    }

    /** The same work in the other kind: items of that kind with the item's name and authors. */
    private JsonArray linked(JsonObject item, String kind) {
        JsonArray linked = new JsonArray();
        for (JsonObject other : variants(item)) {
            if (!kind.equals(string(other, "kind"))) continue;
            JsonObject book = new JsonObject();
            book.add("uuid", other.get("uuid"));
            book.add("initUuid", other.get("uuid"));
            JsonObject link = new JsonObject();
            link.addProperty("__typename", kind);
            link.add("book", book);
            linked.add(link);
        }
        return linked;
    }

    private List<JsonObject> variants(JsonObject item) {
        List<JsonObject> variants = new ArrayList<>();
        for (JsonObject other : books.values()) {
            if (other != item && other.get("name").equals(item.get("name")) && other.get("authors").equals(item.get("authors"))) {
                variants.add(other);
            }
        }
        return variants;
    }

    /** The book's relations: its series page, the author's other works and its variants, as asked. */
    private JsonObject relations(JsonObject item, JsonObject variables, String login) {
        String cursor = string(variables, "cursor");
        int step = variables.get("step").getAsInt();
        JsonObject relations = new JsonObject();
        if (flag(variables, "includeInSeries")) {
            JsonObject inSeries = null;
            for (JsonElement e : data.getAsJsonArray("series")) {
                JsonArray parts = e.getAsJsonObject().getAsJsonArray("items");
                if (!parts.contains(item.get("uuid"))) continue;
                JsonArray all = new JsonArray();
                int first = flag(variables, "seriesFromStart") ? 0 : indexOf(parts, item.get("uuid"));
                for (int i = first; i < parts.size(); i++) {
                    JsonObject position = new JsonObject();
                    position.addProperty("__typename", "SeriesItemWithPosition");
                    position.add("item", snippet(books.get(parts.get(i).getAsString()), login));
                    position.addProperty("position", i + 1);
                    all.add(position);
                }
                inSeries = page(all, cursor, step);
                inSeries.addProperty("__typename", "BookSeriesItems");
            }
            relations.add("inSeries", inSeries == null ? JsonNull.INSTANCE : inSeries);
        }
        if (flag(variables, "includeRecommendations")) {
            JsonArray all = new JsonArray();
            List<JsonObject> variants = variants(item);
            for (JsonObject other : books.values()) {
                if (other != item && !variants.contains(other) && intersects(other.getAsJsonArray("topics"), item.getAsJsonArray("topics"))) {
                    all.add(snippet(other, login));
                }
            }
            JsonObject recommendations = page(all, cursor, step);
            recommendations.addProperty("__typename", "BookItems");
            relations.add("recommendations", recommendations);
        }
        if (flag(variables, "includeVariants")) {
            JsonArray all = new JsonArray();
            for (JsonObject other : variants(item)) all.add(snippet(other, login));
            JsonObject variants = page(all, cursor, step);
            variants.addProperty("__typename", "BookItems");
            relations.add("variants", variants);
        }
        JsonObject book = new JsonObject();
        book.addProperty("__typename", "Book");
        book.add("relations", relations);
        JsonObject answer = new JsonObject();
        answer.add("book", book);
        return answer;
    }

    private static int indexOf(JsonArray array, JsonElement e) {
        for (int i = 0; i < array.size(); i++) if (array.get(i).equals(e)) return i;
        return -1;
    }

    /**
     * The user's library books in the state (ALL for any; FINISHED ones last finished first), of the kind
     * and finishing year when asked, a page from the cursor.
     */
    private JsonObject libraryBooks(String login, String state, String kind, Integer year, String cursor, int step) {
        List<JsonObject> entries = new ArrayList<>();
        for (JsonElement e : library(login)) {
            JsonObject entry = e.getAsJsonObject();
            JsonObject item = books.get(string(entry, "uuid"));
            if (!"ALL".equals(state) && !state.equals(string(entry, "state"))) continue;
            if (kind != null && !kind.equals(string(item, "kind").toUpperCase())) continue;
            if (year != null && (string(entry, "finishedAt") == null || !string(entry, "finishedAt").startsWith(year + "-"))) continue;
            entries.add(entry);
        }
        if ("FINISHED".equals(state)) entries.sort((a, b) -> string(b, "finishedAt").compareTo(string(a, "finishedAt")));
        JsonArray all = new JsonArray();
        for (JsonObject entry : entries) all.add(snippet(books.get(string(entry, "uuid")), login));
        JsonObject books = page(all, cursor, step);
        books.addProperty("__typename", "LibraryBooks");
        books.addProperty("total", all.size());
        return books;
    }

    /** The years the user finished books in, latest first. */
    private JsonArray finishedYears(String login) {
        TreeSet<Integer> years = new TreeSet<>(Collections.reverseOrder());
        for (JsonElement e : library(login)) {
            String at = string(e.getAsJsonObject(), "finishedAt");
            if (at != null) years.add(Integer.parseInt(at.substring(0, 4)));
        }
        JsonArray answer = new JsonArray();
        for (int year : years) answer.add(year);
        return answer;
    }

    /** The user's reading goals: the years a goal is set for and the current one, and the asked year's goal. */
    private JsonObject goals(String login, int year, int currentYear) {
        JsonObject set = data.getAsJsonObject("goals").has(login) ? data.getAsJsonObject("goals").getAsJsonObject(login) : new JsonObject();
        TreeSet<Integer> years = new TreeSet<>(Collections.reverseOrder());
        years.add(currentYear);
        for (String y : set.keySet()) years.add(Integer.parseInt(y));
        JsonArray available = new JsonArray();
        for (int y : years) available.add(y);
        JsonArray yearGoal = new JsonArray();
        if (set.has(String.valueOf(year))) {
            JsonObject goal = new JsonObject();
            goal.addProperty("year", year);
            goal.add("promisedBooksCount", set.get(String.valueOf(year)));
            yearGoal.add(goal);
        }
        JsonObject goals = new JsonObject();
        goals.add("availableGoalYears", available);
        goals.add("yearGoal", yearGoal);
        JsonObject loyalty = new JsonObject();
        loyalty.add("goals", goals);
        return loyalty;
    }

    /**
     * The recap up to the asked position: the chapters that start at or before it (a text book's CFI end,
     * an audiobook's track and seconds); short is the last one's, long all of theirs. Null before the first.
     */
    private JsonElement recap(JsonObject item, JsonObject variables, String length) {
        StringBuilder text = new StringBuilder();
        int read = 0;
        for (JsonElement e : item.getAsJsonArray("recap")) {
            JsonObject chapter = e.getAsJsonObject();
            boolean reached = chapter.has("cfi")
                    ? compareCfi(string(chapter, "cfi"), string(variables.getAsJsonObject("cfi"), "end")) <= 0
                    : chapter.get("track").getAsInt() < variables.get("trackNumber").getAsInt()
                        || chapter.get("track").getAsInt() == variables.get("trackNumber").getAsInt()
                            && chapter.get("seconds").getAsInt() <= variables.get("seconds").getAsInt();
            if (!reached) break;
            read++;
            if ("short".equals(length)) text.setLength(0);
            else if (text.length() > 0) text.append(' ');
            text.append(string(chapter, length));
        }
        if (read == 0) return JsonNull.INSTANCE;
        JsonObject part = new JsonObject();
        part.addProperty("uuid", string(item, "uuid") + "-recap-" + length + "-" + read);
        part.addProperty("text", text.toString());
        JsonObject recap = new JsonObject();
        recap.add(length, part);
        return recap;
    }

    /** Orders two CFIs by their steps, number by number. */
    private static int compareCfi(String a, String b) {
        Matcher ma = Pattern.compile("\\d+").matcher(a);
        Matcher mb = Pattern.compile("\\d+").matcher(String.valueOf(b));
        while (true) {
            boolean ha = ma.find();
            boolean hb = mb.find();
            if (!ha || !hb) return ha ? 1 : hb ? -1 : 0;
            int c = Integer.compare(Integer.parseInt(ma.group()), Integer.parseInt(mb.group()));
            if (c != 0) return c;
        }
    }

    /**
     * The items and persons whose name holds the query (any case), of the asked types (all for none or
     * TOP), a page from the cursor; the ranked filters are the types with matches, most first.
     */
    private JsonObject search(JsonObject params, String login) {
        String query = string(params, "query").trim().toLowerCase(Locale.ROOT);
        JsonArray types = params.has("types") && params.get("types").isJsonArray() ? params.getAsJsonArray("types") : new JsonArray();
        boolean all = types.isEmpty() || types.contains(new JsonPrimitive("TOP"));
        Map<String, Integer> counts = new LinkedHashMap<>();
        JsonArray found = new JsonArray();
        for (JsonObject item : books.values()) {
            if (query.isEmpty() || !string(item, "name").toLowerCase(Locale.ROOT).contains(query)) continue;
            String type = "TextSerial".equals(string(item, "kind")) ? "SERIAL" : string(item, "kind").toUpperCase();
            counts.merge(type, 1, Integer::sum);
            if (all || types.contains(new JsonPrimitive(type))) {
                JsonObject snippet = snippet(item, login);
                snippet.getAsJsonObject("book").add("tags", new JsonArray());
                found.add(snippet);
            }
        }
        for (JsonObject person : persons.values()) {
            if (query.isEmpty() || !string(person, "name").toLowerCase(Locale.ROOT).contains(query)) continue;
            boolean wanted = all;
            for (JsonElement role : person.getAsJsonArray("roles")) {
                counts.merge(role.getAsString(), 1, Integer::sum);
                wanted |= types.contains(role);
            }
            if (wanted) {
                JsonArray uuid = new JsonArray();
                uuid.add(person.get("uuid"));
                found.add(persons(uuid).get(0));
            }
        }
        JsonArray ranked = new JsonArray();
        counts.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).forEach(e -> {
            JsonObject filter = new JsonObject();
            filter.addProperty("filterType", e.getKey());
            ranked.add(filter);
        });
        JsonObject search = page(found, string(params, "cursor"), PAGE_SIZE);
        search.add("rankedFilter", ranked);
        JsonObject misspell = new JsonObject();
        misspell.add("correctedText", JsonNull.INSTANCE);
        misspell.addProperty("correctionType", "NOT_CORRECTED");
        search.add("misspell", misspell);
        return search;
    }

    /** A person with the profile fields of the person fragments, and the token user's subscription to them. */
    private JsonObject personAnswer(JsonObject person, JsonObject user) {
        JsonArray uuid = new JsonArray();
        uuid.add(person.get("uuid"));
        JsonObject answer = persons(uuid).get(0).getAsJsonObject();
        List<String> roles = new ArrayList<>();
        for (JsonElement role : person.getAsJsonArray("roles")) roles.add(role.getAsString());
        for (String role : new String[] {"author", "narrator", "translator"}) {
            JsonObject total = new JsonObject();
            total.addProperty("totalBook", works(person, role).size());
            answer.add(role, roles.contains(role.toUpperCase()) ? total : JsonNull.INSTANCE);
        }
        if (person.has("born")) {
            LocalDate born = LocalDate.parse(string(person, "born"));
            JsonObject date = new JsonObject();
            date.addProperty("__typename", "IncompleteDate");
            date.addProperty("day", born.getDayOfMonth());
            date.addProperty("month", born.getMonthValue());
            date.addProperty("year", born.getYear());
            answer.add("bornAt", date);
        } else {
            answer.add("bornAt", JsonNull.INSTANCE);
        }
        answer.add("diedAt", JsonNull.INSTANCE);
        answer.add("gender", JsonNull.INSTANCE);
        answer.add("about", person.get("about"));
        answer.addProperty("hidden", false);
        answer.add("externalLinks", new JsonArray());
        List<JsonObject> works = works(person, roles.contains("AUTHOR") ? "author" : "narrator");
        answer.add("featuredWork", works.isEmpty() ? JsonNull.INSTANCE : snippet(works.get(0), user == null ? null : string(user, "login")));
        boolean followed = user != null && user.getAsJsonArray("person_subscriptions").contains(person.get("uuid"));
        JsonObject subscription = new JsonObject();
        subscription.addProperty("muted", user != null && muted.contains(string(user, "login") + "/" + string(person, "uuid")));
        answer.add("subscription", followed ? subscription : JsonNull.INSTANCE);
        return answer;
    }

    /** The items where the person stands in the role: author (authors), narrator (narrators); none else. */
    private List<JsonObject> works(JsonObject person, String role) {
        List<JsonObject> works = new ArrayList<>();
        String field = "author".equals(role) ? "authors" : "narrator".equals(role) ? "narrators" : null;
        for (JsonObject item : books.values()) {
            if (field != null && item.getAsJsonArray(field).contains(person.get("uuid"))) works.add(item);
        }
        return works;
    }

    /** The person's works by role and kind, as PersonV2 asks for them, a page from the cursor each. */
    private JsonObject personRelations(JsonObject person, JsonObject variables, String login) {
        JsonObject relations = new JsonObject();
        for (String role : new String[] {"author", "illustrator", "narrator", "translator"}) {
            String include = "include" + Character.toUpperCase(role.charAt(0)) + role.substring(1) + "Relations";
            if (!flag(variables, include)) continue;
            if (!person.getAsJsonArray("roles").contains(new JsonPrimitive(role.toUpperCase()))) {
                relations.add(role, JsonNull.INSTANCE);
                continue;
            }
            List<JsonObject> works = works(person, role);
            if ("narrator".equals(role)) {
                relations.add(role, worksPage(works, "AudiobookItems", variables, login));
                continue;
            }
            JsonObject lists = new JsonObject();
            if (flag(variables, "includeBookRelations")) lists.add("books", worksPage(works, "TextbookItems", variables, login));
            if (flag(variables, "includeAudiobookRelations") && !"illustrator".equals(role)) {
                lists.add("audiobooks", worksPage(works, "AudiobookItems", variables, login));
            }
            if (flag(variables, "includeComicbookRelations")) lists.add("comicbooks", worksPage(works, "ComicbookItems", variables, login));
            relations.add(role, lists);
        }
        return relations;
    }

    private JsonObject worksPage(List<JsonObject> works, String typename, JsonObject variables, String login) {
        JsonArray all = new JsonArray();
        for (JsonObject item : works) {
            String kind = string(item, "kind");
            boolean fits = "TextbookItems".equals(typename) ? kind.startsWith("Text") : typename.startsWith(kind.replace("Book", "book"));
            if (fits) all.add(snippet(item, login));
        }
        JsonObject page = page(all, string(variables, "cursor"), variables.get("step").getAsInt());
        page.addProperty("__typename", typename);
        return page;
    }

    /** The document position a progress record reports, as the full fragments read it. */
    private static JsonObject position(String kind, JsonObject record) {
        JsonObject position = new JsonObject();
        if ("textbook".equals(kind)) {
            position.addProperty("__typename", "TextDocumentPosition");
            JsonObject cfi = record.getAsJsonObject("cfi").deepCopy();
            cfi.addProperty("__typename", "Cfi");
            position.add("cfi", cfi);
            position.add("readAt", record.get("readAt"));
        } else if ("audiobook".equals(kind)) {
            position.addProperty("__typename", "AudioDocumentPosition");
            position.add("listenedAt", record.get("listenedAt"));
            position.add("seconds", record.get("toSeconds"));
            position.add("trackNumber", record.get("trackNumber"));
        } else {
            position.addProperty("__typename", "ComicDocumentPosition");
            position.add("pageNumber", record.get("pageNumber"));
            position.add("viewedAt", record.get("viewedAt"));
        }
        return position;
    }

    private static JsonObject loyalty(String field, JsonObject value) {
        JsonObject loyalty = new JsonObject();
        loyalty.add(field, value);
        JsonObject user = new JsonObject();
        user.add("loyalty", loyalty);
        return user;
    }

    /** The user's reading time (ms) of each kind on the day: the data's reading log, whose days count back from today. */
    private long[] readOn(String login, LocalDate today, LocalDate day) {
        long[] times = new long[3];
        JsonObject log = data.getAsJsonObject("loyalty").getAsJsonObject("reading");
        if (!log.has(login)) return times;
        for (JsonElement e : log.getAsJsonArray(login)) {
            JsonObject entry = e.getAsJsonObject();
            if (!today.minusDays(entry.get("daysAgo").getAsInt()).equals(day)) continue;
            times[0] += entry.get("textMinutes").getAsLong() * 60_000;
            times[1] += entry.get("audioMinutes").getAsLong() * 60_000;
            times[2] += entry.get("comicMinutes").getAsLong() * 60_000;
        }
        return times;
    }

    /** A streak day is one with at least the streak's minutes of reading. */
    private boolean isStreak(long[] times) {
        return times[0] + times[1] + times[2] >= data.getAsJsonObject("loyalty").get("minutesForStreak").getAsLong() * 60_000;
    }

    private JsonArray calendarDays(String login, LocalDate today, LocalDate from, LocalDate to) {
        JsonArray days = new JsonArray();
        for (LocalDate day = from; !day.isAfter(to); day = day.plusDays(1)) {
            long[] times = readOn(login, today, day);
            JsonObject calendarDay = new JsonObject();
            calendarDay.addProperty("__typename", "CalendarDay");
            calendarDay.addProperty("consumedTextTime", times[0]);
            calendarDay.addProperty("consumedAudioTime", times[1]);
            calendarDay.addProperty("consumedComicTime", times[2]);
            calendarDay.addProperty("date", day.toString());
            calendarDay.addProperty("isStreak", isStreak(times));
            days.add(calendarDay);
        }
        return days;
    }

    /** The streak counters: the run of streak days up to today (or yesterday), the longest run, today's time, this month's reading days. */
    private JsonObject statistics(String login, LocalDate today) {
        JsonObject reading = data.getAsJsonObject("loyalty").getAsJsonObject("reading");
        int longestAgo = 0;
        for (JsonElement entry : reading.has(login) ? reading.getAsJsonArray(login) : new JsonArray()) {
            longestAgo = Math.max(longestAgo, entry.getAsJsonObject().get("daysAgo").getAsInt());
        }
        int run = 0;
        int record = 0;
        for (int ago = longestAgo; ago >= 0; ago--) {
            run = isStreak(readOn(login, today, today.minusDays(ago))) ? run + 1 : 0;
            record = Math.max(record, run);
        }
        // Today still counts on: without its minutes yet, the streak runs up to yesterday.
        int from = isStreak(readOn(login, today, today)) ? 0 : 1;
        int streak = 0;
        while (isStreak(readOn(login, today, today.minusDays(from + streak)))) streak++;
        int monthDays = 0;
        for (LocalDate day = today.withDayOfMonth(1); !day.isAfter(today); day = day.plusDays(1)) {
            long[] times = readOn(login, today, day);
            if (times[0] + times[1] + times[2] > 0) monthDays++;
        }
        long[] now = readOn(login, today, today);
        JsonObject statistics = new JsonObject();
        statistics.add("minutesForStreak", data.getAsJsonObject("loyalty").get("minutesForStreak"));
        statistics.addProperty("daysPerMonth", monthDays);
        statistics.addProperty("streak", streak);
        statistics.addProperty("streakRecord", record);
        statistics.addProperty("todayTime", now[0] + now[1] + now[2]);
        return statistics;
    }

    /**
     * The achievement sections: the yearly challenges (the goals set, against the books finished in each year),
     * the achievements the user's finished books earned and those still to earn, each a page from the cursor.
     */
    private JsonObject achievements(String login, JsonObject variables) {
        JsonObject loyalty = data.getAsJsonObject("loyalty");
        JsonObject titles = loyalty.getAsJsonObject("sectionTitles");
        String cursor = string(variables, "cursor");
        JsonArray challenges = new JsonArray();
        JsonObject goals = data.getAsJsonObject("goals").has(login) ? data.getAsJsonObject("goals").getAsJsonObject(login) : new JsonObject();
        for (String year : goals.keySet()) {
            int goal = goals.get(year).getAsInt();
            int finished = libraryBooks(login, "FINISHED", null, Integer.parseInt(year), "", Integer.MAX_VALUE).get("total").getAsInt();
            challenges.add(achievement("challenge-" + year, String.format(string(loyalty, "challengeTitle"), year), "#6B8FA3",
                    Math.min(1.0, goal == 0 ? 1.0 : finished / (double) goal), String.format(string(loyalty, "countText"), finished, goal)));
        }
        JsonArray received = new JsonArray();
        JsonArray notReceived = new JsonArray();
        for (JsonElement e : loyalty.getAsJsonArray("achievements")) {
            JsonObject rule = e.getAsJsonObject();
            String kind = rule.has("kind") ? string(rule, "kind").toUpperCase() : null;
            int finished = libraryBooks(login, "FINISHED", kind, null, "", Integer.MAX_VALUE).get("total").getAsInt();
            int target = rule.get("finished").getAsInt();
            if (finished >= target) {
                received.add(achievement(string(rule, "uuid"), string(rule, "title"), string(rule, "color"), null, string(loyalty, "receivedText")));
            } else {
                notReceived.add(achievement(string(rule, "uuid"), string(rule, "title"), string(rule, "color"),
                        finished / (double) target, String.format(string(loyalty, "countText"), finished, target)));
            }
        }
        JsonObject achievements = new JsonObject();
        String[][] sections = {{"challengeAchievements", "Challenge", "challenge"}, {"receivedAchievements", "Received", "received"},
                {"notReceivedAchievements", "NotReceived", "notReceived"}};
        JsonArray[] lists = {challenges, received, notReceived};
        for (int i = 0; i < sections.length; i++) {
            if (!flag(variables, "include" + sections[i][1])) continue;
            JsonObject section = new JsonObject();
            section.add("title", titles.get(sections[i][2]));
            section.addProperty("total", lists[i].size());
            section.add("items", page(lists[i], cursor, variables.get(sections[i][2] + "Step").getAsInt()));
            achievements.add(sections[i][0], section);
        }
        return achievements;
    }

    private static JsonObject achievement(String uuid, String title, String color, Double progress, String progressText) {
        JsonObject achievement = new JsonObject();
        achievement.addProperty("__typename", "Achievement");
        achievement.addProperty("uuid", uuid);
        achievement.addProperty("title", title);
        JsonObject image = new JsonObject();
        image.addProperty("__typename", "MdsImage");
        image.addProperty("groupId", "achievements");
        image.addProperty("imageName", uuid);
        image.addProperty("namespace", "loyalty");
        achievement.add("image", image);
        achievement.addProperty("progress", progress);
        achievement.addProperty("progressText", progressText);
        achievement.addProperty("backgroundColor", color);
        return achievement;
    }

    /** The uuids of persons the data holds. */
    private JsonArray known(JsonArray uuids) {
        JsonArray known = new JsonArray();
        for (JsonElement uuid : uuids) if (persons.containsKey(uuid.getAsString())) known.add(uuid);
        return known;
    }

    private JsonArray persons(JsonArray uuids) {
        JsonArray answer = new JsonArray();
        for (JsonElement uuid : uuids) {
            JsonObject person = persons.get(uuid.getAsString());
            JsonObject p = new JsonObject();
            p.addProperty("__typename", "Person");
            p.add("avatar", cover(person));
            p.add("name", person.get("name"));
            p.add("uuid", person.get("uuid"));
            int works = 0;
            for (JsonObject book : books.values()) {
                if (book.getAsJsonArray("authors").contains(uuid) || book.getAsJsonArray("narrators").contains(uuid)) works++;
            }
            p.addProperty("worksCount", works);
            p.add("roles", person.get("roles"));
            answer.add(p);
        }
        return answer;
    }

    /** A cover with no image: the record's colour (if any) over the usual book ratio. */
    private static JsonObject cover(JsonObject record) {
        JsonObject cover = new JsonObject();
        cover.addProperty("__typename", "Cover");
        cover.addProperty("url", "");
        cover.addProperty("ratio", record.has("kind") ? 1.5 : 1.0);
        cover.add("backgroundColorHex", record.has("color") ? record.get("color") : JsonNull.INSTANCE);
        return cover;
    }

    /** The users whose library holds the item, in any state (the libraries are the REST stand-in's). */
    private int readers(JsonObject item) {
        return users == null ? 0 : users.readersOf(string(item, "uuid")).size();
    }

    /**
     * The user's library as the operations read it, from the REST stand-in's store (the one both stand-ins keep):
     * {uuid, state (FINISHED, OPENED, ADDED), progress, finishedAt, isPublic} an item, in its order; null for no user.
     */
    private JsonArray library(String login) {
        JsonObject store = users == null || login == null ? null : users.libraryOf(login);
        if (store == null) return null;
        JsonArray library = new JsonArray();
        for (Map.Entry<String, JsonElement> e : store.entrySet()) {
            if (!books.containsKey(e.getKey())) continue;
            JsonObject card = e.getValue().getAsJsonObject();
            String state = card.get("state").getAsString();
            JsonObject entry = new JsonObject();
            entry.addProperty("uuid", e.getKey());
            entry.addProperty("state", state.equals("finished") ? "FINISHED" : state.equals("reading") ? "OPENED" : "ADDED");
            entry.add("progress", card.get("progress"));
            entry.add("finishedAt", card.get("finished_at"));
            entry.add("isPublic", card.get("public"));
            library.add(entry);
        }
        return library;
    }

    /** An item is available in full unless its record names why it is not ("unavailable"); its age restriction is the record's. */
    private static JsonObject availability(JsonObject item) {
        JsonObject availability = new JsonObject();
        availability.addProperty("__typename", "Availability");
        JsonObject subscriptions = new JsonObject();
        subscriptions.add("types", new JsonArray());
        availability.add("subscriptions", subscriptions);
        int age = item.get("age").getAsInt();
        if (age > 0) {
            JsonObject restriction = new JsonObject();
            restriction.addProperty("name", age + "+");
            restriction.addProperty("value", age);
            availability.add("ageRestriction", restriction);
        } else {
            availability.add("ageRestriction", JsonNull.INSTANCE);
        }
        JsonObject state = new JsonObject();
        if (item.has("unavailable")) {
            state.addProperty("__typename", "Unavailable");
            state.add("reason", item.get("unavailable"));
        } else {
            state.addProperty("__typename", "Available");
            state.addProperty("full", true);
        }
        availability.add("state", state);
        return availability;
    }

    /** The user's progress in the item from their library, or null when it is not in it. */
    private JsonElement progress(JsonObject item, String login) {
        JsonArray library = library(login);
        if (library == null) return JsonNull.INSTANCE;
        for (JsonElement e : library) {
            JsonObject entry = e.getAsJsonObject();
            if (!entry.get("uuid").equals(item.get("uuid"))) continue;
            JsonObject progress = new JsonObject();
            progress.addProperty("__typename", "Progress");
            progress.addProperty("finished", "FINISHED".equals(string(entry, "state")));
            progress.addProperty("inLibrary", true);
            progress.add("progress", entry.get("progress"));
            progress.add("isPublic", entry.get("isPublic"));
            progress.add("finishedAt", entry.get("finishedAt"));
            return progress;
        }
        return JsonNull.INSTANCE;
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

    /** An error with the NOT_FOUND code, as the app looks for a missing record. */
    private static JsonObject notFound(String message) {
        JsonObject response = error(message);
        JsonObject extensions = new JsonObject();
        extensions.addProperty("code", "NOT_FOUND");
        response.getAsJsonArray("errors").get(0).getAsJsonObject().add("extensions", extensions);
        return response;
    }

    /**
     * The response holds only errors, with no data entry, even for failures found after the
     * operation was chosen, such as an unknown uuid or no session. Under the GraphQL spec, a
     * response whose execution began always carries data, null or partial, alongside the errors.
     */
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
