// Stand-in for the app's backend (api.developer.example), which can't be had here: a small HTTP server
// on 127.0.0.1 that answers the app's four GETs from one JSON data file, read again on each request.
// The file holds, per package name, "preferences", "version" and "tickets", each ticket with its "tips".
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Backend {
    private final HttpServer server;

    /** Starts serving dataFile on a free port of 127.0.0.1. */
    public Backend(final Path dataFile) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body;
            try {
                JSONObject data = new JSONObject(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8));
                body = answer(data, exchange.getRequestURI().getPath(), exchange.getRequestURI().getQuery());
            } catch (JSONException e) {
                body = null;
            }
            reply(exchange, body);
        });
        server.start();
    }

    /** The address that the app's URLs start with, ending in "/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * The body for preferences/index.php?q=PKG, version/PKG, tickets/PKG (the tickets without their
     * tips) and tips/TICKET_ID; null, that is 404, for anything else.
     */
    static String answer(JSONObject data, String path, String query) throws JSONException {
        if (path.equals("/preferences/index.php") && query != null && query.startsWith("q=")) {
            JSONObject app = data.optJSONObject(query.substring(2));
            return app == null ? null : app.getJSONObject("preferences").toString();
        }
        String[] parts = path.split("/");
        if (parts.length != 3) {
            return null;
        }
        if (parts[1].equals("version") || parts[1].equals("tickets")) {
            JSONObject app = data.optJSONObject(parts[2]);
            if (app == null) {
                return null;
            }
            if (parts[1].equals("version")) {
                return app.getJSONObject("version").toString();
            }
            JSONArray tickets = app.getJSONArray("tickets");
            for (int i = 0; i < tickets.length(); i++) {
                tickets.getJSONObject(i).remove("tips");
            }
            return tickets.toString();
        }
        if (parts[1].equals("tips")) {
            JSONArray packages = data.names();
            for (int p = 0; packages != null && p < packages.length(); p++) {
                JSONArray tickets = data.getJSONObject(packages.getString(p)).getJSONArray("tickets");
                for (int i = 0; i < tickets.length(); i++) {
                    if (tickets.getJSONObject(i).getString("id").equals(parts[2])) {
                        return tickets.getJSONObject(i).getJSONArray("tips").toString();
                    }
                }
            }
        }
        return null;
    }

    private static void reply(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = (body == null ? "Not found" : body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
