// Replacement backend for tests and the example: JDK HTTP server serving the SDK's REST API on localhost.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CyleraServer {
    private static final List<String> FIXED = Arrays.asList("buses", "nearby", "auto_generate", "itinerary");
    private final HttpServer http;
    private final Store store = new Store();

    private CyleraServer(int port) throws IOException {
        store.load();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static CyleraServer start(int port) {
        try {
            return new CyleraServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public synchronized void reset() {
        store.load();
    }

    public static void main(String[] args) {
        CyleraServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Serving on http://localhost:" + s.port() + "/");
    }

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        JsonElement out;
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            Map<String, List<String>> q = query(ex.getRequestURI().getRawQuery());
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            synchronized (this) {
                out = dispatch(ex.getRequestMethod(), path, q, body);
            }
        } catch (Store.Fail f) {
            code = f.code;
            out = error(f.getMessage());
        } catch (JsonParseException | IllegalStateException | UnsupportedOperationException | NumberFormatException e) {
            code = 400;
            out = error("bad body: " + e.getMessage());
        } catch (RuntimeException e) {
            code = 500;
            out = error(String.valueOf(e));
        }
        byte[] b = Store.GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }

    private static JsonObject error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error", message);
        return o;
    }

    private static Map<String, List<String>> query(String raw) {
        Map<String, List<String>> q = new HashMap<>();
        if (raw != null)
            for (String kv : raw.split("&")) {
                if (kv.isEmpty()) continue;
                int i = kv.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
                q.computeIfAbsent(k, x -> new ArrayList<>()).add(i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
            }
        return q;
    }

    private static String one(Map<String, List<String>> q, String key) {
        List<String> v = q.get(key);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    private static double num(Map<String, List<String>> q, String key, Double fallback) {
        String v = one(q, key);
        if (v == null && fallback != null) return fallback;
        try {
            return Double.parseDouble(v);
        } catch (RuntimeException e) {
            throw new Store.Fail(400, key + " must be a number");
        }
    }

    private JsonElement dispatch(String method, String path, Map<String, List<String>> q, String body) {
        String[] p = path.split("/");
        String id = p.length > 1 ? p[1] : null;
        String key = method + " " + (id != null && !FIXED.contains(id) ? p[0] + "/{id}" + path.substring(p[0].length() + 1 + id.length()) : path);
        long now = System.currentTimeMillis();
        switch (key) {
            case "GET places":
                return store.places(one(q, "q"));
            case "GET places/buses":
                return store.busPlaces(now);
            case "GET places/nearby":
                return store.nearby(num(q, "lat", null), num(q, "lon", null), num(q, "radius", 1000.0));
            case "GET routes":
                return store.routes(q.get("point[]"), now);
            case "GET categories":
                return Store.wrap("categories", store.categories);
            case "GET themes":
                return Store.wrap("themes", store.themes);
            case "GET itineraries":
                return store.list(one(q, "user_id"));
            case "POST itineraries":
                return store.create(Store.readPlan(body));
            case "POST itineraries/auto_generate":
                return store.autoGenerate(Store.readPlan(body));
            case "GET itineraries/{id}":
                return Store.wrap("itinerary", store.result(store.itin(id, null)));
            case "PUT itineraries/{id}":
                return store.update(id, one(q, "user_id"), body);
            case "DELETE itineraries/{id}":
                return store.delete(id, one(q, "user_id"));
            case "POST itineraries/{id}/visit_place":
                return store.visit(id, one(q, "user_id"), body);
            case "GET itineraries/{id}/ignore_warning":
                return store.ignoreWarning(id, one(q, "user_id"), one(q, "itinerary_warning_id"));
            case "GET itineraries/{id}/suggestions":
                return store.planSuggestions(id);
            case "GET itinerary_suggestions/{id}":
                return store.suggestion(id);
            case "POST itinerary_suggestions/{id}/mark_read":
                return store.markRead(id);
            case "POST ticketing/itinerary":
                return store.tickets(body);
            default:
                throw new Store.Fail(404, "no endpoint " + method + " /" + path);
        }
    }
}
