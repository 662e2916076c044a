/*
 * Stand-in for the assistant's web chat server, which can't be had: a plain JDK HTTP server that answers the chat page
 * the assistant's tab loads into its web view (GET /), computed from the request's query: the page's chat log, with
 * the writing input and its send button when show_input is 1, and without the page's own header when is_embedded is 1
 * (the app's tab gives its own). Any other path or method gets 404.
 * Start it with `java -cp <stubs jar> stubs.assistant.AssistantStandIn [port]` (8083 by default); the app reaches it
 * when the test endpoint is set (its web chat URL is http://localhost:8083).
 */
package stubs.assistant;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class AssistantStandIn {
    public HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8083;
        new AssistantStandIn().start(port);
        System.out.println("assistant stand-in on http://localhost:" + port);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int status;
        String body;
        if ("GET".equals(exchange.getRequestMethod()) && ("/".equals(path) || path.isEmpty())) {
            status = 200;
            body = page(query(exchange.getRequestURI().getRawQuery()));
        } else {
            status = 404;
            body = "";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
        System.out.println("assistant stand-in: " + exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + status);
    }

    private static String page(Map<String, String> query) {
        StringBuilder html = new StringBuilder("<!DOCTYPE html>\n<html lang=\"ru\"><head><meta charset=\"utf-8\">")
            .append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>Помощник</title></head>\n<body>\n");
        if (!"1".equals(query.get("is_embedded"))) {
            html.append("<header><h1>Помощник</h1></header>\n");
        }
        html.append("<main id=\"chat\">\n<div class=\"message assistant\">Здравствуйте! Чем помочь?</div>\n");
        html.append("</main>\n");
        if ("1".equals(query.get("show_input"))) {
            html.append("<form id=\"input\"><input name=\"text\" placeholder=\"Сообщение\"><button type=\"submit\">Отправить</button></form>\n");
        }
        return html.append("</body></html>\n").toString();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> values = new LinkedHashMap<>();
        if (raw == null) return values;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            values.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return values;
    }
}
