/*
 * Stand-in for the app's backend, which can't be had here: a small in-memory server on a free
 * loopback port, run in-process by the tests and by the start command. Its data is loaded from
 * data.json beside it; each answer is computed from that store and the request, in the envelope
 * that HttpBaseResult reads ({"code":"00001","msg":...,"data":...}).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {

    public static final String OK = "00001";
    public static final String FAIL = "00002";

    /** One request as the handlers see it. */
    public static class Call {
        public final String method;
        public final String path;
        public final Map<String, String> query = new HashMap<>();
        public final Map<String, String> form = new HashMap<>();
        public final List<String> groups = new ArrayList<>();
        public byte[] body = new byte[0];
        public String contentType = "";
        /** The logged-in teacher, or null on an open route. */
        public JsonObject user;
        public String token;

        Call(String method, String path) {
            this.method = method;
            this.path = path;
        }

        public JsonObject json() {
            JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }

        /** A parameter from the query string or the form body. */
        public String param(String name) {
            return query.containsKey(name) ? query.get(name) : form.get(name);
        }
    }

    /** An answer: HTTP status and JSON body. */
    public static class Reply {
        final int status;
        final byte[] body;
        final String type;

        Reply(int status, String body) {
            this(status, body, "application/json; charset=utf-8");
        }

        Reply(int status, String body, String type) {
            this(status, body.getBytes(StandardCharsets.UTF_8), type);
        }

        /** A file's bytes as they are. */
        Reply(int status, byte[] body, String type) {
            this.status = status;
            this.body = body;
            this.type = type;
        }
    }

    public interface Handler {
        Reply handle(Call call) throws Exception;
    }

    private static class Route {
        final String method;
        final Pattern pattern;
        final boolean open;
        final Handler handler;

        Route(String method, String path, boolean open, Handler handler) {
            this.method = method;
            this.pattern = Pattern.compile(path);
            this.open = open;
            this.handler = handler;
        }
    }

    public final Gson gson = new Gson();
    public final Store store;
    private final List<Route> routes = new ArrayList<>();
    /** token -> teacher id */
    public final Map<String, String> tokens = new LinkedHashMap<>();
    /** How many requests have been answered. */
    public final AtomicInteger served = new AtomicInteger();
    /** The last SMS code sent to each phone, as a gateway for testing keeps it. */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** Phones whose SMS code was checked and that may now set a password or become the account's phone. */
    public final Set<String> verifiedPhones = ConcurrentHashMap.newKeySet();
    /** The files served under /files/ by name: the courseware made at start and the uploaded material files. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private HttpServer http;

    public BackendServer() {
        store = Store.load();
        LoginApi.register(this);
        HomeApi.register(this);
        ScheduleApi.register(this);
        CourseManageApi.register(this);
        StudentApi.register(this);
        HomeworkApi.register(this);
        CommentApi.register(this);
        MaterialApi.register(this);
        ScoreApi.register(this);
        LiveApi.register(this);
        ProfileApi.register(this);
        MineApi.register(this);
        SettingsApi.register(this);
        AppointmentApi.register(this);
        GuideApi.register(this);
        CatalogueApi.register(this);
        PractiseApi.register(this);
    }

    /** A route that needs a valid token; path is a regex whose groups reach the handler. */
    public void route(String method, String path, Handler handler) {
        routes.add(new Route(method, path, false, handler));
    }

    /** A route that anyone may call. */
    public void open(String method, String path, Handler handler) {
        routes.add(new Route(method, path, true, handler));
    }

    public String issueToken(String userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userId);
        return token;
    }

    public Reply ok(Object data) {
        return envelope(200, OK, "成功", data);
    }

    public Reply fail(String msg) {
        return envelope(200, FAIL, msg, null);
    }

    /** A web page, for the screens that show the service's pages. */
    public Reply html(String title, String body) {
        return new Reply(200, "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h1>" + title + "</h1><p>" + body + "</p></body></html>", "text/html; charset=utf-8");
    }

    public Reply envelope(int status, String code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", gson.toJsonTree(data));
        return new Reply(status, gson.toJson(o));
    }

    public BackendServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::serve);
        http.start();
        return this;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            reply = dispatch(ex);
        } catch (Exception e) {
            reply = envelope(500, "00500", "服务器错误: " + e, null);
        }
        byte[] out = reply.body;
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
        served.incrementAndGet();
    }

    private Reply dispatch(HttpExchange ex) throws Exception {
        Call call = new Call(ex.getRequestMethod(), ex.getRequestURI().getPath());
        parseParams(ex.getRequestURI().getRawQuery(), call.query);
        call.body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        call.contentType = type == null ? "" : type;
        if (call.contentType.startsWith("application/x-www-form-urlencoded")) {
            parseParams(new String(call.body, StandardCharsets.UTF_8), call.form);
        }
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth != null && auth.startsWith("Bearer ")) {
            call.token = auth.substring(7);
            String userId = tokens.get(call.token);
            call.user = userId == null ? null : store.teacher(userId);
        }
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(call.path);
            if (!m.matches()) {
                continue;
            }
            pathKnown = true;
            if (!route.method.equals(call.method)) {
                continue;
            }
            if (!route.open && call.user == null) {
                return envelope(401, "00401", "登录已失效，请重新登录", null);
            }
            for (int i = 1; i <= m.groupCount(); i++) {
                call.groups.add(URLDecoder.decode(m.group(i), "UTF-8"));
            }
            return route.handler.handle(call);
        }
        return envelope(pathKnown ? 405 : 404, "00404", "接口不存在: " + call.method + " " + call.path, null);
    }

    private static void parseParams(String raw, Map<String, String> into) throws IOException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static String readText(String resource) throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream(resource)) {
            return new String(readAll(in), StandardCharsets.UTF_8);
        }
    }
}
