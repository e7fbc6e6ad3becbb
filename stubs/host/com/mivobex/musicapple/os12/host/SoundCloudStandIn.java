// Stands in for SoundCloud's API (charts, tracks by genre, search, artwork): a local HTTP server over stubs/soundcloud.
package com.mivobex.musicapple.os12.host;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves the catalogue in {@code <folder>/catalogue.json} on 127.0.0.1 at a free port:
 * <ul>
 * <li>{@code GET /charts?kind=K&genre=soundcloud:genres:G&client_id=..&limit=N&offset=M} gives
 * {@code {"kind":K,"genre":..,"collection":[{"track":{..}},..]}}: the tracks of chart K in chart order,
 * only genre G unless G is "all-music";</li>
 * <li>{@code GET /tracks?genres=G1,G2&q=Q&client_id=..&limit=N&offset=M} gives {@code [{..},..]}: the
 * tracks of any of the genres whose title or uploader's name holds Q, ignoring case;</li>
 * <li>{@code GET /tracks/ID/stream} gives the audio, {@code <folder>/stream.mp3} for every track;</li>
 * <li>{@code GET /artworks/NAME-SIZE.png} gives {@code <folder>/artworks/NAME.png} at every size.</li>
 * </ul>
 * A version prefix such as {@code /v2} is ignored. Without a client_id charts and tracks answer 401. URLs in
 * the catalogue that start with "/" are given out on this server.
 */
public class SoundCloudStandIn {

    private static final String GENRE_PREFIX = "soundcloud:genres:";
    private static final Pattern ARTWORK = Pattern.compile("/artworks/([A-Za-z0-9]+)-[A-Za-z0-9]+\\.png");
    private static final Pattern STREAM = Pattern.compile("/tracks/(\\d+)/stream");

    private final File folder;
    private final JsonArray tracks;
    private final JsonObject charts;
    private final HttpServer server;

    private SoundCloudStandIn(File folder) throws IOException {
        this.folder = folder;
        try (Reader reader = new InputStreamReader(new FileInputStream(new File(folder, "catalogue.json")), StandardCharsets.UTF_8)) {
            JsonObject catalogue = new JsonParser().parse(reader).getAsJsonObject();
            tracks = catalogue.getAsJsonArray("tracks");
            charts = catalogue.getAsJsonObject("charts");
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
    }

    /** Reads {@code <folder>/catalogue.json} and starts serving it. */
    public static SoundCloudStandIn start(File folder) throws IOException {
        SoundCloudStandIn standIn = new SoundCloudStandIn(folder);
        standIn.server.start();
        return standIn;
    }

    /** The server's root, e.g. "http://127.0.0.1:41234", without a trailing slash. */
    public String url() {
        // Gives a plain-HTTP address, unlike SoundCloud's public API, which is served only over
        // HTTPS.
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Each track's stream_url as given out, with the track's duration in ms. */
    public Map<String, Integer> streamDurations() {
        Map<String, Integer> durations = new HashMap<>();
        for (JsonElement element : tracks) {
            JsonObject track = served(element.getAsJsonObject());
            durations.put(string(track, "stream_url"), track.get("duration").getAsInt());
        }
        return durations;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/v\\d+/", "/");
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            Matcher artwork = ARTWORK.matcher(path);
            Matcher stream = STREAM.matcher(path);
            if (!"GET".equals(exchange.getRequestMethod())) {
                send(exchange, 405, "application/json", "{\"error\":\"method not allowed\"}");
            } else if (artwork.matches()) {
                File image = new File(folder, "artworks/" + artwork.group(1) + ".png");
                if (image.isFile()) {
                    send(exchange, 200, "image/png", Files.readAllBytes(image.toPath()));
                } else {
                    send(exchange, 404, "application/json", "{\"error\":\"not found\"}");
                }
            } else if (stream.matches()) {
                if (track(Long.parseLong(stream.group(1))) != null) {
                    send(exchange, 200, "audio/mpeg", Files.readAllBytes(new File(folder, "stream.mp3").toPath()));
                } else {
                    send(exchange, 404, "application/json", "{\"error\":\"not found\"}");
                }
            } else if (!path.equals("/charts") && !path.equals("/tracks")) {
                send(exchange, 404, "application/json", "{\"error\":\"not found\"}");
            } else if (query.get("client_id") == null || query.get("client_id").isEmpty()) {
                send(exchange, 401, "application/json", "{\"error\":\"client_id missing\"}");
            } else if (path.equals("/charts")) {
                send(exchange, 200, "application/json; charset=utf-8", chart(query).toString());
            } else {
                send(exchange, 200, "application/json; charset=utf-8", search(query).toString());
            }
        } finally {
            exchange.close();
        }
    }

    private JsonObject chart(Map<String, String> query) {
        String kind = query.get("kind") == null ? "top" : query.get("kind");
        String genre = query.get("genre") == null ? GENRE_PREFIX + "all-music" : query.get("genre");
        String genreName = genre.startsWith(GENRE_PREFIX) ? genre.substring(GENRE_PREFIX.length()) : genre;
        JsonArray ids = charts.has(kind) ? charts.getAsJsonArray(kind) : new JsonArray();
        JsonArray entries = new JsonArray();
        int offset = number(query.get("offset"), 0);
        int limit = number(query.get("limit"), 50);
        int matched = 0;
        for (JsonElement id : ids) {
            JsonObject track = track(id.getAsLong());
            if (track == null || !genreName.equals("all-music") && !genreName.equalsIgnoreCase(string(track, "genre"))) {
                continue;
            }
            if (matched++ >= offset && entries.size() < limit) {
                JsonObject entry = new JsonObject();
                entry.add("track", served(track));
                entries.add(entry);
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("kind", kind);
        result.addProperty("genre", genre);
        result.add("collection", entries);
        return result;
    }

    private JsonArray search(Map<String, String> query) {
        String genres = query.get("genres");
        String q = query.get("q") == null ? "" : query.get("q").trim().toLowerCase(Locale.ROOT);
        int offset = number(query.get("offset"), 0);
        int limit = number(query.get("limit"), 50);
        JsonArray result = new JsonArray();
        int matched = 0;
        for (JsonElement element : tracks) {
            JsonObject track = element.getAsJsonObject();
            if (genres != null && !genres.isEmpty() && !inList(string(track, "genre"), genres)) {
                continue;
            }
            String title = string(track, "title").toLowerCase(Locale.ROOT);
            String user = string(track.getAsJsonObject("user"), "username").toLowerCase(Locale.ROOT);
            if (!q.isEmpty() && !title.contains(q) && !user.contains(q)) {
                continue;
            }
            if (matched++ >= offset && result.size() < limit) {
                result.add(served(track));
            }
        }
        return result;
    }

    private JsonObject track(long id) {
        for (JsonElement element : tracks) {
            if (element.getAsJsonObject().get("id").getAsLong() == id) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** A copy of the track whose URLs that start with "/" point at this server. */
    private JsonObject served(JsonObject track) {
        JsonObject copy = track.deepCopy();
        for (String field : new String[]{"artwork_url", "stream_url", "permalink_url"}) {
            rebase(copy, field);
        }
        if (copy.has("user") && copy.get("user").isJsonObject()) {
            rebase(copy.getAsJsonObject("user"), "permalink_url");
        }
        return copy;
    }

    private void rebase(JsonObject object, String field) {
        String value = string(object, field);
        if (value.startsWith("/")) {
            object.addProperty(field, url() + value);
        }
    }

    private static boolean inList(String genre, String list) {
        for (String item : list.split(",")) {
            if (item.trim().equalsIgnoreCase(genre)) {
                return true;
            }
        }
        return false;
    }

    private static String string(JsonObject object, String field) {
        return object != null && object.has(field) && !object.get(field).isJsonNull() ? object.get(field).getAsString() : "";
    }

    private static int number(String text, int fallback) {
        try {
            return text == null ? fallback : Math.max(0, Integer.parseInt(text.trim()));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static Map<String, String> parseQuery(String rawQuery) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                query.put(key, value);
            }
        }
        return query;
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        send(exchange, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
