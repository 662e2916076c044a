/*
 * Stand-in for the sign-in back-end that the embedded sign-in library (com.yandex.passport) talks to, which can't be
 * had: the requests of the library's sign-in by phone number, answered in the form its parsers read ("status": "ok"
 * with the fields, or "status": "error" with the list of error codes), each computed from the request's form:
 * - the language the sign-in screens should use (/1/bundle/suggest/mobile_language/): the asked one where the stand-in
 *   knows it, else English;
 * - the sign-in start (/2/bundle/mobile/start/): a new track for the phone number (registration allowed: no account
 *   is kept here), login.empty or phone_number.invalid for an empty or malformed number;
 * - the number's check on its track (/1/bundle/mobile/validate/phone_number/): its international form;
 * - the confirmation code sent to the track's number (/1/bundle/phone/confirm/submit/ and the tracked secure one): a
 *   new code, kept with the track and "sent" to the number (printed, and readable through codeSentTo);
 * - the code's check (/1/bundle/phone/confirm/commit/ and the tracked secure one): code.empty, code.invalid for a code
 *   other than the one sent, ok for the right one (the number is confirmed on its track).
 * An unknown track gets track.not_found; any other path 404.
 * It serves on the GraphQL stand-in's server, under /1/bundle/ and /2/bundle/ (the library's base URL,
 * ConfigTemplate.SIGN_IN_BACKEND_BASE_URL, is http://localhost:8080, as Endpoint.E2E_TEST's URLs are).
 */
package stubs.passport;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class PassportStandIn {

    /** The languages the sign-in screens are offered in. */
    private static final Set<String> LANGUAGES = Set.of("en", "ru", "uk", "kk", "uz", "tr", "be", "hy", "ka", "az", "he");

    /** Seconds before a new code may be asked for the same track. */
    private static final int RESEND_AFTER = 30;

    private static final int CODE_LENGTH = 6;

    private final SecureRandom random = new SecureRandom();

    /** The open tracks: id -> phone (international form), code, confirmed. */
    private final Map<String, Map<String, String>> tracks = new ConcurrentHashMap<>();

    /** The last code sent to each number (international form): the stand-in's outbox of SMS. */
    private final Map<String, String> sent = new ConcurrentHashMap<>();

    /** Serves the sign-in paths on the server (the GraphQL stand-in's, at the library's base URL). */
    public void serveOn(HttpServer server) {
        server.createContext("/1/bundle/", this::handle);
        server.createContext("/2/bundle/", this::handle);
    }

    /** The last confirmation code sent to the number (any form of it), or null: what the phone would show. */
    public String codeSentTo(String phone) {
        String international = international(phone);
        return international == null ? null : sent.get(international);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> form = form(exchange.getRequestURI().getRawQuery());
        form.putAll(form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        int status = 200;
        JsonObject answer;
        if (!"POST".equals(exchange.getRequestMethod())) {
            status = 405;
            answer = error("method.not_allowed");
        } else if (path.equals("/1/bundle/suggest/mobile_language/")) {
            answer = ok();
            String asked = form.getOrDefault("language", "").toLowerCase();
            String language = asked.split("[-_]")[0];
            answer.addProperty("language", LANGUAGES.contains(language) ? language : "en");
        } else if (path.equals("/2/bundle/mobile/start/")) {
            answer = start(form.getOrDefault("login", "").trim());
        } else if (path.equals("/1/bundle/mobile/validate/phone_number/")) {
            answer = validate(form.get("track_id"), form.getOrDefault("phone_number", ""));
        } else if (path.matches("/1/bundle/phone/(confirm|confirm_tracked_secure)/submit/")) {
            answer = sendCode(form.get("track_id"), form.get("number"));
        } else if (path.matches("/1/bundle/phone/(confirm|confirm_tracked_secure)/commit/")) {
            answer = checkCode(form.get("track_id"), form.getOrDefault("code", "").trim());
        } else {
            status = 404;
            answer = error("method.not_found");
        }
        System.out.println("passport stand-in: POST " + path + " -> " + status + " " + answer.get("status")
                + (answer.has("errors") ? " " + answer.get("errors") : ""));
        byte[] body = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A new track for the phone number: it may register (no account is kept here), not sign in. */
    private JsonObject start(String login) {
        if (login.isEmpty()) return error("login.empty");
        String international = international(login);
        if (international == null) return error("phone_number.invalid");
        String id = hex(16);
        Map<String, String> track = new HashMap<>();
        track.put("phone", international);
        tracks.put(id, track);
        JsonObject answer = ok();
        answer.addProperty("track_id", id);
        answer.addProperty("can_authorize", false);
        answer.addProperty("can_register", true);
        answer.add("auth_methods", new JsonArray());
        answer.add("phone_number", phoneNumber(international));
        return answer;
    }

    private JsonObject validate(String trackId, String phone) {
        if (trackId == null || !tracks.containsKey(trackId)) return error("track.not_found");
        if (phone.trim().isEmpty()) return error("phone_number.empty");
        String international = international(phone);
        if (international == null) return error("phone_number.invalid");
        tracks.get(trackId).put("phone", international);
        JsonObject answer = ok();
        answer.add("phone_number", phoneNumber(international));
        answer.addProperty("valid_for_call", true);
        answer.addProperty("valid_for_flash_call", false);
        return answer;
    }

    /** A new code for the track's number, kept with the track and "sent" to the number. */
    private JsonObject sendCode(String trackId, String number) {
        if (trackId == null || !tracks.containsKey(trackId)) return error("track.not_found");
        Map<String, String> track = tracks.get(trackId);
        String international = number == null || number.isEmpty() ? track.get("phone") : international(number);
        if (international == null) return error("phone_number.invalid");
        if ("true".equals(track.get("confirmed")) && international.equals(track.get("phone"))) return error("phone.confirmed");
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < CODE_LENGTH; i++) code.append(random.nextInt(10));
        track.put("phone", international);
        track.put("code", code.toString());
        sent.put(international, code.toString());
        System.out.println("passport stand-in: SMS to " + international + ": code " + code);
        JsonObject answer = ok();
        answer.addProperty("deny_resend_until", System.currentTimeMillis() / 1000 + RESEND_AFTER);
        answer.addProperty("code_length", CODE_LENGTH);
        return answer;
    }

    private JsonObject checkCode(String trackId, String code) {
        if (trackId == null || !tracks.containsKey(trackId)) return error("track.not_found");
        Map<String, String> track = tracks.get(trackId);
        if (code.isEmpty()) return error("code.empty");
        if (!code.equals(track.get("code"))) return error("code.invalid");
        track.put("confirmed", "true");
        return ok();
    }

    /**
     * The number in its international form (+, the country code and the digits, grouped as +7 000 000-00-77 for a
     * Russian one), or null where it is no phone number: 10 to 15 digits, an 8 in front of ten standing for +7.
     */
    private static String international(String phone) {
        String trimmed = phone.trim();
        if (!trimmed.matches("\\+?[0-9 ()\\-]+")) return null;
        String digits = trimmed.replaceAll("\\D", "");
        if (!trimmed.startsWith("+") && digits.length() == 11 && digits.startsWith("8")) digits = "7" + digits.substring(1);
        if (digits.length() < 10 || digits.length() > 15) return null;
        if (digits.length() == 11 && digits.startsWith("7")) {
            return "+7 " + digits.substring(1, 4) + " " + digits.substring(4, 7) + "-" + digits.substring(7, 9) + "-" + digits.substring(9);
        }
        return "+" + digits;
    }

    private static JsonObject phoneNumber(String international) {
        JsonObject number = new JsonObject();
        number.addProperty("international", international);
        number.addProperty("e164", "+" + international.replaceAll("\\D", ""));
        return number;
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> form = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) return form;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            form.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return form;
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder hex = new StringBuilder();
        for (byte x : b) hex.append(String.format("%02x", x));
        return hex.toString();
    }

    private static JsonObject ok() {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "ok");
        return answer;
    }

    private static JsonObject error(String code) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "error");
        JsonArray errors = new JsonArray();
        errors.add(code);
        answer.add("errors", errors);
        return answer;
    }
}
