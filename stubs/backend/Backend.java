// Replacement for the app's backend (post.php and dashboard.php): a small HTTP server on
// 127.0.0.1 that keeps its users, sessions and purchases in memory.
package backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Backend {
    public final HttpServer server;
    public final Map<String, User> users = new HashMap<>();
    public final List<Map<String, String>> purchases = new ArrayList<>();
    private final Map<String, User> sessions = new HashMap<>();
    private final Gson gson = new Gson();

    public static class User {
        public int id;
        public int credit;
        public boolean vip;
    }

    private Backend() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/", this::handle);
        server.start();
    }

    /** Starts a backend on a free port of 127.0.0.1. */
    public static Backend start() throws IOException {
        return new Backend();
    }

    /** The address that replaces https://backend.example. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> params = new HashMap<>();
        for (String pair : ((query == null ? "" : query) + "&" + body).split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts.length == 2) {
                params.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8), URLDecoder.decode(parts[1], StandardCharsets.UTF_8));
            }
        }
        String cookie = exchange.getRequestHeaders().getFirst("Cookie");
        User sessionUser = cookie == null ? null : sessions.get(cookie.replace("session=", ""));
        String path = exchange.getRequestURI().getPath();
        String type = params.getOrDefault("type", "");
        Object answer = null;
        if (path.endsWith("/post.php") && type.equals("new_token") && !params.getOrDefault("push_token", "").isEmpty()) {
            answer = users.computeIfAbsent(params.get("push_token"), token -> {
                User user = new User();
                user.id = users.size() + 1;
                return user;
            });
            String session = UUID.randomUUID().toString();
            sessions.put(session, (User) answer);
            exchange.getResponseHeaders().add("Set-Cookie", "session=" + session);
        } else if (path.endsWith("/post.php") && type.equals("new_purchase") && sessionUser != null) {
            purchases.add(params);
            sessionUser.credit += Integer.parseInt(params.getOrDefault("credit", "0"));
            sessionUser.vip |= "1".equals(params.get("sku_type")) || "1".equals(params.get("auto_renewing"));
            answer = sessionUser;
        } else if (path.endsWith("/dashboard.php") && type.equals("menu")) {
            answer = List.of(Map.of("id", 1, "title", "Today's matches"), Map.of("id", 2, "title", "Tips"));
        } else if (path.endsWith("/dashboard.php") && type.equals("ads")) {
            answer = List.of(Map.of("title", "Live scores", "url", url() + "/ads/1"),
                    Map.of("title", "Match tips", "url", url() + "/ads/2"));
        } else if (path.endsWith("/dashboard.php") && type.equals("credits")) {
            answer = List.of(Map.of("name", "credit_10", "credit", 10), Map.of("name", "credit_50", "credit", 50),
                    Map.of("name", "vip_monthly", "credit", 0));
        }
        byte[] reply = (answer == null ? "{\"error\":\"bad request\"}" : gson.toJson(answer)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(answer == null ? 400 : 200, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }
}
