/*
 * Stands in for the app's own backend platform (the "VIPlatform" REST API the Retrofit services in
 * vi/client/api call), which can't be had here: a small in-memory HTTP server on 127.0.0.1 with
 * the JDK's HttpServer. This file holds start/stop and the HTTP plumbing; StubBackend does the work
 * of each endpoint, with seed data from data/ next to this file (loaded from the class path).
 */
package com.torlelia.android.stubserver;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.torlelia.android.component.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

public final class StubServer {
    /** JVM-wide slot for the running HttpServer (a JDK class, shared by every class loader). */
    private static final String RUNNING_KEY = "com.torlelia.android.stubserver.running";
    static final ObjectMapper JSON = new ObjectMapper();

    private static StubServer running;

    private final HttpServer http;
    private final ExecutorService executor;
    private final String baseUrl;
    private final StubBackend backend;

    private StubServer(String baseUrl) {
        URI uri = URI.create(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/");
        this.baseUrl = uri.toString();
        this.backend = new StubBackend(this.baseUrl);
        try {
            http = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        } catch (BindException e) {
            throw new IllegalStateException("Stub server: " + uri.getHost() + ":" + uri.getPort()
                    + " is already in use (another test JVM running the stub server?)", e);
        } catch (IOException e) {
            throw new IllegalStateException("Stub server: cannot listen on " + this.baseUrl, e);
        }
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext(uri.getPath(), exchange -> handle(exchange, uri.getPath()));
        http.start();
    }

    /** Starts the server on the app's own api_base_url resource (or returns the running one). */
    public static StubServer start(Context context) {
        return start(context.getString(R.string.api_base_url));
    }

    /** Starts the server for the given base URL (http://127.0.0.1:port/path/), or returns the running one. */
    public static synchronized StubServer start(String baseUrl) {
        if (running != null) {
            return running;
        }
        // A server left by another class loader in this JVM (another Robolectric sandbox) is stopped.
        Object other = System.getProperties().get(RUNNING_KEY);
        if (other instanceof HttpServer) {
            ((HttpServer) other).stop(0);
        }
        running = new StubServer(baseUrl);
        System.getProperties().put(RUNNING_KEY, running.http);
        return running;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running.executor.shutdownNow();
            System.getProperties().remove(RUNNING_KEY);
            running = null;
        }
    }

    public String baseUrl() {
        return baseUrl;
    }

    /**
     * For tests only: records that the store has verified this purchase, so a later
     * register-receipt call with the same token opens a subscription. Nothing else creates one.
     */
    public void addStorePurchaseForTest(String purchaseToken, String productId) {
        backend.addStorePurchase(purchaseToken, productId);
    }

    /** An error answered with an HTTP status and the platform's error body. */
    static final class ApiError extends RuntimeException {
        final int status;

        ApiError(int status, String description) {
            super(description);
            this.status = status;
        }
    }

    /** One request, as the backend sees it. */
    static final class Request {
        final String method;
        final String path;
        final Map<String, String> query;
        final String authorization;
        final byte[] body;

        Request(String method, String path, Map<String, String> query, String authorization, byte[] body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.authorization = authorization;
            this.body = body;
        }

        ObjectNode json() {
            try {
                JsonNode node = body.length == 0 ? null : JSON.readTree(body);
                if (node instanceof ObjectNode) {
                    return (ObjectNode) node;
                }
            } catch (IOException e) {
                throw new ApiError(400, "malformed JSON body");
            }
            throw new ApiError(400, "a JSON object body is required");
        }
    }

    /** One answer: a status with JSON, bytes of a content type, or a redirect. */
    static final class Response {
        final int status;
        final String contentType;
        final byte[] body;
        final Map<String, String> headers = new HashMap<>();

        Response(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        static Response json(int status, JsonNode node) {
            try {
                return new Response(status, "application/json; charset=utf-8", JSON.writeValueAsBytes(node));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }

        static Response redirect(String location) {
            Response r = new Response(302, "text/plain", new byte[0]);
            r.headers.put("Location", location);
            return r;
        }
    }

    private void handle(HttpExchange exchange, String basePath) throws IOException {
        Response response;
        try {
            String rawPath = exchange.getRequestURI().getRawPath();
            String path = rawPath.substring(Math.min(basePath.length(), rawPath.length()));
            while (path.endsWith("/")) {
                path = path.substring(0, path.length() - 1);
            }
            byte[] body = readAll(exchange.getRequestBody());
            if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
                body = readAll(new GZIPInputStream(new java.io.ByteArrayInputStream(body)));
            }
            Request request = new Request(exchange.getRequestMethod(), path,
                    parseQuery(exchange.getRequestURI().getRawQuery()),
                    exchange.getRequestHeaders().getFirst("Authorization"), body);
            response = backend.dispatch(request);
        } catch (ApiError e) {
            response = Response.json(e.status, StubBackend.failure(e.getMessage()));
        } catch (RuntimeException | IOException e) {
            response = Response.json(500, StubBackend.failure("server error: " + e));
        }
        exchange.getResponseHeaders().set("Content-Type", response.contentType);
        response.headers.forEach((k, v) -> exchange.getResponseHeaders().set(k, v));
        exchange.sendResponseHeaders(response.status, response.body.length == 0 ? -1 : response.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(response.body);
        }
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    static byte[] readAll(InputStream in) throws IOException {
        try (InputStream is = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = is.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
