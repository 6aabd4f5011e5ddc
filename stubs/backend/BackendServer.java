/*
 * Backend stand-in (stands in for the app's server): a small HTTP server on the JDK's
 * com.sun.net.httpserver with all state in memory. Each area's route class (Area) registers its
 * endpoints; a reply is the JSON envelope {"status":1,"message":"","datas":...} that the app's
 * entity classes parse. It also stores the files that the COS stand-in uploads (PUT <base>cos/<path>,
 * answered with the URL at which GET serves them) and serves the two protocol pages.
 *
 * Start: java -cp <classes>:<gson.jar> [-Dbackend.port=8080] backend.BackendServer
 * Tests: BackendServer server = BackendServer.start(0); String base = server.baseUrl(); ... server.stop();
 */
package backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackendServer {
    /** Reply status: OK (BaseEntity.isOK()). */
    public static final int OK = 1;
    /** Reply status: a plain failure, with a message to show. */
    public static final int FAIL = 0;
    /** Reply status: the token is unknown (logged in elsewhere; BaseEntity.isLoginOut()). */
    public static final int LOGINOUT = -1;
    /** Reply status: the account (or phone number) is banned. */
    public static final int BANNED = -2;

    /** An area's endpoints; register() adds them with post(...). */
    public interface Area {
        void register(BackendServer server);
    }

    /** One endpoint: returns the reply (ok(...)/fail(...)), or a Raw; may throw Fail. */
    public interface Endpoint {
        Object handle(Request request) throws Exception;
    }

    /** Thrown by an endpoint (or Request.caller()) to answer {"status":status,"message":message}. */
    public static class Fail extends RuntimeException {
        final int status;

        public Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** A reply that is not JSON: an HTTP code, a content type and the bytes. */
    public static class Raw {
        final int code;
        final String contentType;
        final byte[] bytes;

        public Raw(int code, String contentType, byte[] bytes) {
            this.code = code;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    static class Envelope {
        int status;
        String message;
        Object datas;

        Envelope(int status, String message, Object datas) {
            this.status = status;
            this.message = message;
            this.datas = datas;
        }
    }

    private static class Route {
        final String[] parts;
        final Endpoint endpoint;

        Route(String pattern, Endpoint endpoint) {
            this.parts = pattern.split("/");
            this.endpoint = endpoint;
        }

        /** The {name} values when path matches, else null. */
        Map<String, String> match(String[] segments) {
            if (segments.length != parts.length) {
                return null;
            }
            Map<String, String> values = new HashMap<>();
            for (int i = 0; i < parts.length; i++) {
                String p = parts[i];
                if (p.startsWith("{") && p.endsWith("}")) {
                    values.put(p.substring(1, p.length() - 1), segments[i]);
                } else if (!p.equals(segments[i])) {
                    return null;
                }
            }
            return values;
        }
    }

    public static final Gson GSON = new Gson();

    private final List<Route> routes = new ArrayList<>();
    private final Map<Class<?>, Area> areas = new LinkedHashMap<>();
    private HttpServer http;
    private ExecutorService executor;

    // ---- shared state: members and their tokens ----
    private final Map<Integer, Member> members = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    /** Members' ids start above the app's fixed accounts (1 system notices, 2 notice chat). */
    private int lastMemberId = 10000;
    /** Uploaded files: path under cos/ -> bytes. */
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    /** Each area's route class, one line each. */
    private void addAreas() {
        add(new LoginRoutes());
        add(new MoneyRoutes());
        add(new ImRoutes());
        add(new LiveRoutes());
        add(new HomeRoutes());
        add(new ProfileRoutes());
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = start(Integer.getInteger("backend.port", 8080));
        System.out.println("backend stand-in listening at " + server.baseUrl());
    }

    /** Starts a server with fresh state on port (0: a free one). */
    public static BackendServer start(int port) throws IOException {
        BackendServer server = new BackendServer();
        server.addAreas();
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.http.createContext("/", server::exchange);
        server.executor = Executors.newCachedThreadPool();
        server.http.setExecutor(server.executor);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** http://127.0.0.1:<port>/ (ends with "/", as the app's setting app.baseUrl). */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Adds an area and lets it register its endpoints. */
    public void add(Area area) {
        areas.put(area.getClass(), area);
        area.register(this);
    }

    /** The area of that class, for tests that set up its state. */
    public <A extends Area> A area(Class<A> type) {
        return type.cast(areas.get(type));
    }

    /**
     * Registers an endpoint at pattern (the path after the base URL; {name} matches one segment,
     * whose value Request.param(name) gives), for any method.
     */
    public void post(String pattern, Endpoint endpoint) {
        routes.add(new Route(pattern, endpoint));
    }

    // ---- replies ----

    public static Envelope ok(Object datas) {
        return new Envelope(OK, "", datas);
    }

    public static Envelope ok() {
        return new Envelope(OK, "", null);
    }

    public static Envelope fail(int status, String message) {
        return new Envelope(status, message, null);
    }

    public static Envelope fail(String message) {
        return new Envelope(FAIL, message, null);
    }

    // ---- members and tokens (endpoints run one at a time, under this server's lock) ----

    /** A new member of that type with the next id, stored. */
    public synchronized Member newMember(int type) {
        Member m = new Member();
        m.id = ++lastMemberId;
        m.type = type;
        m.createTime = System.currentTimeMillis();
        members.put(m.id, m);
        return m;
    }

    public synchronized Member member(int id) {
        return members.get(id);
    }

    public synchronized List<Member> members() {
        return new ArrayList<>(members.values());
    }

    public synchronized Member memberByMobile(String mobile) {
        if (mobile == null) {
            return null;
        }
        for (Member m : members.values()) {
            if (mobile.equals(m.mobile)) {
                return m;
            }
        }
        return null;
    }

    /** A new token for m; its earlier tokens stay valid. */
    public synchronized String newToken(Member m) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, m.id);
        return token;
    }

    /** Ends every session of m (its tokens become unknown: the login-out status). */
    public synchronized void dropTokens(Member m) {
        tokens.values().removeIf(id -> id == m.id);
    }

    public synchronized Member memberByToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : members.get(id);
    }

    /** An iLive user sig for m (the IM stand-in does not check it). */
    public String newSig(Member m) {
        return "sig-" + m.id + "-" + UUID.randomUUID().toString().replace("-", "");
    }

    // ---- HTTP ----

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getRawPath();
            path = path.startsWith("/") ? path.substring(1) : path;
            byte[] body = readAll(ex.getRequestBody());
            Object reply;
            if (path.startsWith("cos/")) {
                reply = cos(method, path.substring("cos/".length()), body, ex.getRequestHeaders().getFirst("Host"));
            } else if (path.startsWith("protocol/")) {
                reply = protocol(path.substring("protocol/".length()));
            } else {
                reply = route(method, path, body, ex);
            }
            send(ex, reply);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, new Raw(500, "application/json; charset=utf-8",
                    GSON.toJson(fail(500, e.toString())).getBytes(StandardCharsets.UTF_8)));
        } finally {
            ex.close();
        }
    }

    private Object route(String method, String rawPath, byte[] body, HttpExchange ex) {
        String[] segments = rawPath.split("/", -1);
        for (int i = 0; i < segments.length; i++) {
            segments[i] = decode(segments[i].replace("+", "%2B"));     // "+" is no space in a path
        }
        String path = String.join("/", segments);
        for (Route route : routes) {
            Map<String, String> values = route.match(segments);
            if (values == null) {
                continue;
            }
            Request request = new Request(this, method, path, body, ex.getRequestHeaders().getFirst("Host"));
            parseForm(ex.getRequestURI().getRawQuery(), request.fields);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type == null || type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), request.fields);
            }
            request.fields.putAll(values);
            synchronized (this) {
                try {
                    return route.endpoint.handle(request);
                } catch (Fail f) {
                    return fail(f.status, f.getMessage());
                } catch (RuntimeException e) {
                    throw e;
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }
        return new Raw(404, "application/json; charset=utf-8",
                GSON.toJson(fail(404, "no such endpoint: " + path)).getBytes(StandardCharsets.UTF_8));
    }

    private Object cos(String method, String path, byte[] body, String host) {
        if (method.equals("PUT") || method.equals("POST")) {
            files.put(path, body);
            String base = host == null ? baseUrl() : "http://" + host + "/";
            return new Raw(200, "text/plain; charset=utf-8", (base + "cos/" + path).getBytes(StandardCharsets.UTF_8));
        }
        byte[] bytes = files.get(path);
        if (bytes == null) {
            return new Raw(404, "text/plain; charset=utf-8", ("no such file: " + path).getBytes(StandardCharsets.UTF_8));
        }
        return new Raw(200, contentType(path), bytes);
    }

    /** The bytes stored at path under cos/ (raw, as in the URL), null when none. */
    public byte[] file(String path) {
        return files.get(path);
    }

    private static String contentType(String path) {
        String p = path.toLowerCase();
        if (p.endsWith(".jpg") || p.endsWith(".jpeg")) return "image/jpeg";
        if (p.endsWith(".png")) return "image/png";
        if (p.endsWith(".mp4")) return "video/mp4";
        if (p.endsWith(".amr")) return "audio/amr";
        if (p.endsWith(".m4a") || p.endsWith(".aac")) return "audio/mp4";
        return "application/octet-stream";
    }

    private static Object protocol(String page) {
        String title;
        String text;
        if (page.equals("clause.html")) {
            title = "用户协议";
            text = "这是用户使用本应用须同意的用户协议（服务条款）页面。";
        } else if (page.equals("afterclause.html")) {
            title = "主播协议";
            text = "这是主播认证前须同意的主播协议页面。";
        } else {
            return new Raw(404, "text/plain; charset=utf-8", ("no such page: " + page).getBytes(StandardCharsets.UTF_8));
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
                + "<body><h1>" + title + "</h1><p>" + text + "</p></body></html>";
        return new Raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, Object reply) throws IOException {
        Raw raw = reply instanceof Raw ? (Raw) reply
                : new Raw(200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        ex.getResponseHeaders().set("Content-Type", raw.contentType);
        ex.sendResponseHeaders(raw.code, raw.bytes.length == 0 ? -1 : raw.bytes.length);
        if (raw.bytes.length > 0) {
            OutputStream out = ex.getResponseBody();
            out.write(raw.bytes);
            out.close();
        }
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            into.put(name, value);
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
