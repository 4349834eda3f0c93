package com.zenroza.standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Stand-in for the app's own API server, which can't be had. A small HTTP server (JDK
 * com.sun.net.httpserver) on 127.0.0.1 that answers the form POSTs of com.zenroza.zenroza.api.Api
 * under /v1/ with the envelope the app parses, {code, msg, data}: 200 is success, 300 a refused
 * request (shown as a toast), 400 a missing or stale login token (the app's token-overdue path).
 * Every answer is computed from its in-memory state: tables of JSON rows seeded from
 * stubs/standin/seed.json (users, categories, courses, banners, orders, texts, versions) and
 * changed by the requests. SMS codes it issues are printed to its log and checked on login.
 * Images are served from the images folder beside the seed under /images/ (one placeholder a kind:
 * avatar, banner, cover, post); a seed value "/images/&lt;name&gt;" becomes that image's URL.
 * <p>
 * Routes are a map from path (relative to /v1/) to handler; each area registers its own in a
 * routes class (see StartRoutes). Point the app at it with -Dzenroza.api.url=&lt;url()&gt;.
 * Start: main([port [seed.json]]); port 0 or none picks a free port.
 */
public class ApiServer {
    public static final int OK = 200, FAIL = 300, NO_LOGIN = 400;

    /** Answers one request; the returned object becomes data. */
    public interface Handler {
        Object handle(Call call);
    }

    /** Thrown by a handler to answer with another code. */
    public static class Refusal extends RuntimeException {
        final int code;

        public Refusal(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /**
     * Thrown by a handler for a request another area answers (by type or way): the request goes
     * to the handler registered for the same path before it.
     */
    public static class Pass extends RuntimeException {
    }

    /** Seed file: -Dzenroza.standin.seed, else stubs/standin/seed.json (relative to the project). */
    static final String SEED = System.getProperty("zenroza.standin.seed", "stubs/standin/seed.json");
    private static ApiServer shared;

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, JsonArray> tables = new HashMap<>();
    private final Map<String, HttpHandler> files = new HashMap<>();
    /** The last id each table gave, so that an id is not given again after its row is removed. */
    private final Map<String, Integer> lastIds = new HashMap<>();
    private final HttpServer http;

    public ApiServer(int port, String seedPath) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        String text = new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8);
        JsonObject seed = JsonParser.parseString(text.replace("\"/images/", "\"" + image(""))).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            tables.put(e.getKey(), e.getValue().getAsJsonArray());
            for (JsonElement row : e.getValue().getAsJsonArray()) {
                if (row.getAsJsonObject().has("id")) lastIds.merge(e.getKey(), row.getAsJsonObject().get("id").getAsInt(), Math::max);
            }
        }
        File images = new File(new File(seedPath).getAbsoluteFile().getParentFile(), "images");
        // one routes class per area
        new StartRoutes(this);
        new LoginRoutes(this);
        new MainRoutes(this);
        new CourseRoutes(this);
        new StudyRoutes(this);
        new PlayRoutes(this);
        new SquareRoutes(this);
        new MineRoutes(this);
        // last, so it sees the shared system/ paths first and passes the other areas' ones on
        new QbankRoutes(this);
        http.createContext("/v1/", this::serve);
        files.forEach(http::createContext);
        http.createContext("/uploads/", ex -> serveFile(ex, new File(System.getProperty("zenroza.upload.dir",
                new File(System.getProperty("java.io.tmpdir"), "zenroza-uploads").getPath()))));
        http.createContext("/images/", ex -> serveFile(ex, images));
        http.start();
        log("listening at " + url());
    }

    /** One server per JVM (class loader) for tests; points the app at it. */
    public static synchronized ApiServer shared() throws IOException {
        if (shared == null) {
            shared = new ApiServer(0, SEED);
        }
        System.setProperty("zenroza.api.url", shared.url());
        // the players' hosts: VOD files and the player SDK's video json (see PlayRoutes)
        System.setProperty("zenroza.vod.url", shared.url().replace("/v1/", "/vod/"));
        System.setProperty("torlevo.api.baseUrl", shared.url().replace("/v1/", "/"));
        System.setProperty("zenroza.upload.url", shared.uploadUrl());
        return shared;
    }

    public static void main(String[] args) throws IOException {
        ApiServer s = new ApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 0,
                args.length > 1 ? args[1] : SEED);
        log("run the app with -Dzenroza.api.url=" + s.url() + " -Dzenroza.vod.url=" + s.url().replace("/v1/", "/vod/")
                + " -Dtorlevo.api.baseUrl=" + s.url().replace("/v1/", "/"));
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/v1/";
    }

    /** The URL of a placeholder image of the server's (avatar.png, banner.png, cover.png, post.png). */
    public String image(String name) {
        return url().replace("/v1/", "/images/") + name;
    }

    /** Where the files of the COS stand-in (zenroza.upload.dir) are served. */
    public String uploadUrl() {
        return url().replace("/v1/", "/uploads/");
    }

    public void route(String path, Handler handler) {
        Handler before = routes.get(path);
        routes.put(path, before == null ? handler : c -> {
            try {
                return handler.handle(c);
            } catch (Pass pass) {
                return before.handle(c);
            }
        });
    }

    /** The handler registered for path, or null. */
    public Handler handler(String path) {
        return routes.get(path);
    }

    /** Serves the paths under prefix (outside /v1/, e.g. media files) with a plain HTTP handler. */
    public void files(String prefix, HttpHandler handler) {
        files.put(prefix, handler);
    }

    static void log(String line) {
        System.out.println("[standin] " + line);
    }

    // ---- state ----

    /** Rows of a table (created empty when absent). */
    public synchronized JsonArray table(String name) {
        return tables.computeIfAbsent(name, k -> new JsonArray());
    }

    /** First row whose field equals value, or null. */
    public synchronized JsonObject find(String table, String field, Object value) {
        for (JsonElement e : table(table)) {
            JsonObject row = e.getAsJsonObject();
            if (row.has(field) && !row.get(field).isJsonNull() && row.get(field).getAsString().equals(String.valueOf(value))) {
                return row;
            }
        }
        return null;
    }

    /** The user's ban in force, or null: a row of "bans" (user_id, until: seconds, 0 for ever). */
    public synchronized JsonObject ban(JsonObject user) {
        for (JsonElement e : table("bans")) {
            JsonObject b = e.getAsJsonObject();
            long until = b.get("until").getAsLong();
            if (b.get("user_id").getAsInt() == user.get("id").getAsInt() && (until == 0 || until > System.currentTimeMillis() / 1000)) return b;
        }
        return null;
    }

    /** Adds a row with an id above every id the table has had and returns it. */
    public synchronized JsonObject insert(String table, JsonObject row) {
        int max = lastIds.getOrDefault(table, 0);
        for (JsonElement e : table(table)) {
            max = Math.max(max, e.getAsJsonObject().get("id").getAsInt());
        }
        row.addProperty("id", max + 1);
        lastIds.put(table, max + 1);
        table(table).add(row);
        return row;
    }

    /** A copy of row with only the given fields. */
    public static JsonObject pick(JsonObject row, String... fields) {
        JsonObject out = new JsonObject();
        for (String f : fields) {
            out.add(f, row.has(f) ? row.get(f).deepCopy() : null);
        }
        return out;
    }

    /** {count, page, pageSize, list}: the page the call asks for (10 rows if it names no size), each row written by out. */
    public static JsonObject page(Call c, List<JsonObject> rows, Function<JsonObject, JsonObject> out) {
        int page = Math.max(1, c.i("page", 1)), size = Math.max(1, c.i("pageSize", 10));
        JsonArray list = new JsonArray();
        for (int k = (page - 1) * size; k < Math.min(rows.size(), page * size); k++) list.add(out.apply(rows.get(k)));
        JsonObject o = new JsonObject();
        o.addProperty("count", rows.size());
        o.addProperty("page", page);
        o.addProperty("pageSize", size);
        o.add("list", list);
        return o;
    }

    // ---- requests ----

    /** One request: form fields and the caller's login. */
    public class Call {
        final Map<String, String> params;
        final String token;

        Call(Map<String, String> params, String token) {
            this.params = params;
            this.token = token;
        }

        /** Form field, or null when the app left it out. */
        public String p(String name) {
            return params.get(name);
        }

        public int i(String name, int otherwise) {
            String v = params.get(name);
            return v == null || v.isEmpty() ? otherwise : Integer.parseInt(v);
        }

        /** The logged-in user, or null. */
        public JsonObject userOrNull() {
            return token == null ? null : find("users", "token", token);
        }

        /** The logged-in user; answers 400 without one. */
        public JsonObject user() {
            JsonObject u = userOrNull();
            if (u == null) {
                throw new Refusal(NO_LOGIN, "登录已失效，请重新登录");
            }
            return u;
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/v1/".length());
        Map<String, String> params = new HashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), params);
        parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
        JsonObject out = new JsonObject();
        Handler h = routes.get(path);
        // An unknown path is an HTTP 404 (code 404 in the envelope would mean a stale login).
        int status = h == null ? 404 : 200;
        if (h == null) {
            out.addProperty("code", 404);
            out.addProperty("msg", "no such path: " + path);
            out.add("data", null);
        } else {
            int code = OK;
            String msg = "success";
            Object data = null;
            try {
                synchronized (this) {
                    data = h.handle(new Call(params, ex.getRequestHeaders().getFirst("token")));
                }
            } catch (Refusal r) {
                code = r.code;
                msg = r.getMessage();
            } catch (RuntimeException e) {
                code = FAIL;
                msg = "参数错误: " + e;
            }
            if (data instanceof Message) {
                msg = ((Message) data).msg;
                data = ((Message) data).data;
            }
            out.addProperty("code", code);
            out.addProperty("msg", msg);
            out.add("data", gson.toJsonTree(data));
        }
        log("POST " + path + " " + params + " -> " + out.get("code") + " " + out.get("msg").getAsString());
        byte[] body = gson.toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** A file of dir by the request's last path segment, 404 when there is none. */
    private void serveFile(HttpExchange ex, File dir) throws IOException {
        File file = new File(dir, new File(ex.getRequestURI().getPath()).getName());
        byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
        ex.sendResponseHeaders(file.isFile() ? 200 : 404, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** A successful answer with its own msg. */
    public static class Message {
        final String msg;
        final Object data;

        public Message(String msg, Object data) {
            this.msg = msg;
            this.data = data;
        }
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }
}
