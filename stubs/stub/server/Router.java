// Stand-in for the shop's REST backend: request routing and the JSON envelope of its answers.
package stub.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Maps a method and a path pattern under /api/ (the app's Retrofit paths, e.g. "v1/auth/user" or
 * "v1/orders/{orderId}") to a handler.
 *
 * Answers are shaped the way the app's MoshiResponseBodyConverter reads them: a JSON object whose
 * "result" member holds the model, or, for an API error, HTTP 200 with
 * {"error":true,"error_detail":{"code":...,"message":...}}. Every body is a JSON object, since
 * AuthTokenManager parses each 200 body as one. Unknown paths get HTTP 404 with a JSON error body.
 */
final class Router implements HttpHandler {

    /** Computes the result model of one endpoint; Gson writes it under "result". */
    interface Handler {
        Object handle(Call call);
    }

    private record Route(String method, Pattern pattern, List<String> names, Handler handler) {
    }

    private static final String PREFIX = "/api/";
    private static final Pattern PARAM = Pattern.compile("\\{(\\w+)}");
    private static final Logger LOG = Logger.getLogger("stub.server");

    private final List<Route> routes = new ArrayList<>();
    private final Store store;

    Router(Store store) {
        this.store = store;
    }

    void get(String path, Handler handler) {
        add("GET", path, handler);
    }

    void post(String path, Handler handler) {
        add("POST", path, handler);
    }

    void put(String path, Handler handler) {
        add("PUT", path, handler);
    }

    void patch(String path, Handler handler) {
        add("PATCH", path, handler);
    }

    void delete(String path, Handler handler) {
        add("DELETE", path, handler);
    }

    /** Each {name} in the path matches one path segment, read back with Call.pathParam(name). */
    void add(String method, String path, Handler handler) {
        List<String> names = new ArrayList<>();
        StringBuilder regex = new StringBuilder();
        Matcher matcher = PARAM.matcher(path);
        int last = 0;
        while (matcher.find()) {
            regex.append(Pattern.quote(path.substring(last, matcher.start()))).append("([^/]+)");
            names.add(matcher.group(1));
            last = matcher.end();
        }
        regex.append(Pattern.quote(path.substring(last)));
        routes.add(new Route(method, Pattern.compile(regex.toString()), names, handler));
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        JsonObject body;
        int status = 200;
        try {
            body = dispatch(exchange);
        } catch (NotFound e) {
            status = 404;
            body = error("404", e.getMessage());
        } catch (ApiError e) {
            body = error(e.code, e.getMessage());
        } catch (RuntimeException e) {
            LOG.log(Level.WARNING, "stub server failed on " + exchange.getRequestURI(), e);
            status = 500;
            body = error("500", "Stub server error: " + e);
        }
        if (LOG.isLoggable(Level.FINE)) {
            LOG.fine(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + status);
        }
        byte[] bytes = StubServer.GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject dispatch(HttpExchange exchange) {
        String method = exchange.getRequestMethod();
        String rawPath = exchange.getRequestURI().getRawPath();
        if (rawPath.startsWith(PREFIX)) {
            String path = rawPath.substring(PREFIX.length());
            for (Route route : routes) {
                Matcher matcher = route.pattern().matcher(path);
                if (route.method().equals(method) && matcher.matches()) {
                    Map<String, String> params = new HashMap<>();
                    for (int i = 0; i < route.names().size(); i++) {
                        // '+' is literal in a path, unlike in a query.
                        String value = matcher.group(i + 1).replace("+", "%2B");
                        params.put(route.names().get(i), URLDecoder.decode(value, StandardCharsets.UTF_8));
                    }
                    Object result = route.handler().handle(new Call(exchange, params, store));
                    JsonObject body = new JsonObject();
                    body.add("result", StubServer.GSON.toJsonTree(result));
                    return body;
                }
            }
        }
        throw new NotFound("No stub endpoint for " + method + " " + rawPath);
    }

    private static JsonObject error(String code, String message) {
        JsonObject detail = new JsonObject();
        detail.addProperty("code", code);
        detail.addProperty("message", message);
        JsonObject body = new JsonObject();
        body.addProperty("error", true);
        body.add("error_detail", detail);
        return body;
    }

    private static final class NotFound extends RuntimeException {
        NotFound(String message) {
            super(message, null, false, false);
        }
    }
}
