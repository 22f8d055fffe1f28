/*
 * Stand-in for the app's servers (ApiGee, LabsMobileAPI, OauthAPI and OASAPI), which can't be had here.
 * A small HTTP server (JDK com.sun.net.httpserver + Gson) answering the endpoints the app's code calls, over an
 * in-memory state seeded from seed.json. Each server has its own path prefix on this one port:
 *   apigee/  labs/  oauth/  oas/RealMedia/  (and remoteconfig/: the values Firebase Remote Config would fetch)
 * The app reads the base URLs from the system properties named in PROPERTIES (see ApiGeeModule,
 * LabsMobileAPIModule, OauthAPIModule, OASAPI); without them it keeps its own hosts.
 * Start it alone (after mvn install): java -jar stubs/backend/target/backend.jar [PORT]
 * With -Dbackend.log=true it prints one line per request (and the body of each refusal) on stderr.
 */
package com.brasanor.mlapp.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class Backend {

    /** System property → path prefix of that server on this port. */
    public static final String[][] PROPERTIES = {
            {"mlapp.apigee.url", "apigee/"},
            {"mlapp.labsmobile.url", "labs/"},
            {"mlapp.oauth.url", "oauth/"},
            {"mlapp.oas.url", "oas/RealMedia/"},
            {"mlapp.remoteconfig.url", "remoteconfig/"},
            // The ad SDK's hosts (mz.network.ApiFactory reads mlapp.host.<host>)
            {"mlapp.host.ad-tracker-api.example", "ads/"},
            {"mlapp.host.ads-proxy-sdk.example", "adsproxy/"},
            // The wallet's (digital account's) server, see Wallet
            {"mlapp.wallet.url", "wallet-server/"},
            // The push-messaging service's message center (stubs/android/com/urbanairship)
            {"mlapp.urbanairship.url", "urbanairship/"},
    };

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer server;
    private final List<Route> routes = new ArrayList<>();
    private final AtomicInteger inFlight = new AtomicInteger();
    private volatile State state;

    private Backend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", this::handle);
        reset();
        Oauth.routes(this);
        Catalog.routes(this);
        Shopping.routes(this);
        Account.routes(this);
        AfterSales.routes(this);
        Labs.routes(this);
        MiniApps.routes(this);
        Wallet.routes(this);
        WalletHome.routes(this);
        WalletOps.routes(this);
        WalletQr.routes(this);
        AccountOtp.routes(this);
        Sellers.routes(this);
        FaceVerification.routes(this);
        P2P.routes(this);
        Landing.routes(this);
        RecentProducts.routes(this);
        TeleSalesAndInbox.routes(this);
        // Firebase Remote Config's server values (the app's stand-in fetches them; see State.remoteConfig)
        route("GET", "remoteconfig/", "values", (r, s) -> {
            JsonObject o = new JsonObject();
            o.add("entries", GSON.toJsonTree(s.remoteConfig));
            return o;
        });
    }

    /** Starts on the given port (0: any free port). */
    public static Backend start(int port) throws IOException {
        Backend backend = new Backend(port);
        backend.server.start();
        return backend;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url(String prefix) {
        return "http://127.0.0.1:" + port() + "/" + prefix;
    }

    /** Points the app at this server: sets every base-URL property. */
    public void setSystemProperties() {
        for (String[] p : PROPERTIES) System.setProperty(p[0], url(p[1]));
    }

    /** Drops all changes: back to the seed data. */
    public synchronized void reset() {
        state = State.seed();
    }

    public State state() {
        return state;
    }

    /** Requests being answered right now. */
    public int requestsInFlight() {
        return inFlight.get();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        Backend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in on port " + backend.port() + ". Point the app at it with:");
        for (String[] p : PROPERTIES) System.out.println("  -D" + p[0] + "=" + backend.url(p[1]));
    }

    // ---- routing ----

    interface Handler {
        Object handle(Request request, State state);
    }

    /** Registers METHOD prefix+pattern; {name} matches one path segment. A trailing slash is optional. */
    void route(String method, String prefix, String pattern, Handler handler) {
        routes.add(new Route(method, (prefix + pattern).split("/"), handler));
    }

    /** An ApiGee resource: answered only with an access token from oauth/token (else 401, which makes the app renew it). */
    void apigee(String method, String pattern, Handler handler) {
        route(method, "apigee/", pattern, (r, s) -> {
            r.customerId(s);
            return handler.handle(r, s);
        });
    }

    private void handle(HttpExchange exchange) throws IOException {
        inFlight.incrementAndGet();
        try {
            Response response;
            try {
                response = dispatch(exchange);
            } catch (HttpError e) {
                response = new Response(e.status, e.body);
            } catch (RuntimeException e) {
                e.printStackTrace();
                response = new Response(500, error(e.toString()));
            }
            byte[] bytes = response.body == null ? new byte[0]
                    : response.body instanceof byte[] ? (byte[]) response.body
                    : (response.body instanceof String ? (String) response.body : GSON.toJson(response.body))
                    .getBytes(StandardCharsets.UTF_8);
            if (Boolean.getBoolean("backend.log")) {
                System.err.println("backend: " + exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + response.status
                        + (response.status >= 300 ? " " + new String(bytes, StandardCharsets.UTF_8) : ""));
            }
            exchange.getResponseHeaders().set("Content-Type", response.contentType);
            exchange.sendResponseHeaders(response.status, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } finally {
            exchange.close();
            inFlight.decrementAndGet();
        }
    }

    private Response dispatch(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        String[] segments = trimSlashes(path).split("/");
        boolean pathMatched = false;
        for (Route route : routes) {
            Map<String, String> params = route.match(segments);
            if (params == null) continue;
            pathMatched = true;
            if (!route.method.equals(exchange.getRequestMethod())) continue;
            Request request = new Request(exchange, params, readBody(exchange));
            Object result;
            synchronized (this) {
                result = route.handler.handle(request, state);
            }
            if (result instanceof Response) return (Response) result;
            return new Response(200, result);
        }
        // A path that matches a route but not its method gets 405 here with only the JSON error
        // body and no Allow header, whereas HTTP requires a 405 to list the allowed methods in
        // Allow; a HEAD request for a GET-only route also falls here, although HTTP expects a
        // general-purpose server to answer HEAD wherever it answers GET.
        throw new HttpError(pathMatched ? 405 : 404, error("no such endpoint: " + exchange.getRequestMethod() + " " + path));
    }

    private static String readBody(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static String trimSlashes(String path) {
        int start = 0, end = path.length();
        while (start < end && path.charAt(start) == '/') start++;
        while (end > start && path.charAt(end - 1) == '/') end--;
        return path.substring(start, end);
    }

    static JsonObject error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("message", message);
        o.addProperty("error_message", message);
        return o;
    }

    private static final class Route {
        final String method;
        final String[] pattern;
        final Handler handler;

        Route(String method, String[] pattern, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.handler = handler;
        }

        Map<String, String> match(String[] segments) {
            if (segments.length != pattern.length) return null;
            Map<String, String> params = new LinkedHashMap<>();
            for (int i = 0; i < pattern.length; i++) {
                String p = pattern[i];
                String s = decode(segments[i]);
                if (p.startsWith("{")) params.put(p.substring(1, p.length() - 1), s);
                else if (!p.equals(s)) return null;
            }
            return params;
        }
    }

    static String decode(String s) {
        return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    /** One request: path parameters, query, form fields, headers and the JSON body. */
    static final class Request {
        final Map<String, String> path;
        final Map<String, String> query = new LinkedHashMap<>();
        final Map<String, String> form = new LinkedHashMap<>();
        final HttpExchange exchange;
        final String body;

        Request(HttpExchange exchange, Map<String, String> path, String body) {
            this.exchange = exchange;
            this.path = path;
            this.body = body;
            parse(exchange.getRequestURI().getRawQuery(), query);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) parse(body, form);
        }

        private static void parse(String raw, Map<String, String> into) {
            if (raw == null || raw.isEmpty()) return;
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        String path(String name) {
            return path.get(name);
        }

        String query(String name) {
            return query.get(name);
        }

        int queryInt(String name, int fallback) {
            String v = query.get(name);
            try {
                return v == null || v.isEmpty() ? fallback : Integer.parseInt(v);
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        JsonObject json() {
            if (body == null || body.isBlank()) throw new HttpError(400, error("body expected"));
            JsonElement e = JsonParser.parseString(body);
            if (!e.isJsonObject()) throw new HttpError(400, error("JSON object expected"));
            return e.getAsJsonObject();
        }

        /** The customer the bearer token was given to, or null for a guest token. 401 without a valid token. */
        String customerId(State state) {
            String auth = header("Authorization");
            String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : null;
            State.Token t = token == null ? null : state.tokens.get(token);
            // This 401 carries only the JSON error body and no WWW-Authenticate header, although
            // HTTP requires every 401 to send one, and a bearer-token server would name the Bearer
            // scheme and the error there.
            if (t == null || t.expired()) throw new HttpError(401, error("invalid or expired token"));
            return t.customerId;
        }

        /** 401 without a valid token; 403 when the token belongs to no one or to another customer. */
        String requireCustomer(State state, String customerId) {
            String owner = customerId(state);
            if (owner == null || !owner.equals(customerId)) throw new HttpError(403, error("not this customer's token"));
            return owner;
        }
    }

    static final class Response {
        final int status;
        final Object body;
        final String contentType;

        Response(int status, Object body) {
            this(status, body, "application/json; charset=utf-8");
        }

        Response(int status, Object body, String contentType) {
            this.status = status;
            this.body = body;
            this.contentType = contentType;
        }

        static Response noContent() {
            return new Response(204, null);
        }
    }

    static final class HttpError extends RuntimeException {
        final int status;
        final Object body;

        HttpError(int status, Object body) {
            super("HTTP " + status);
            this.status = status;
            this.body = body;
        }
    }
}
