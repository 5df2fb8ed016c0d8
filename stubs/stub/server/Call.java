// Stand-in for the shop's REST backend: what a handler reads from one request.
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One request as a handler sees it: path parameters, query parameters (the app's keys are
 * literal, e.g. "data[query]"), the JSON body and the user its X-Auth-Token belongs to. Missing or
 * malformed input throws an {@link ApiError} with the REQUEST_ERROR code.
 */
final class Call {

    private final HttpExchange exchange;
    private final Map<String, String> pathParams;
    private final Map<String, List<String>> query = new HashMap<>();
    private final Store store;
    private JsonObject body;

    Call(HttpExchange exchange, Map<String, String> pathParams, Store store) {
        this.exchange = exchange;
        this.pathParams = pathParams;
        this.store = store;
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                query.computeIfAbsent(name, key -> new ArrayList<>()).add(value);
            }
        }
    }

    String pathParam(String name) {
        return pathParams.get(name);
    }

    /** Every value sent for a query parameter (a repeated key, e.g. "filters[genre]"), in order. */
    List<String> queryAll(String name) {
        List<String> values = query.get(name);
        return values == null ? List.of() : values;
    }

    /** The first value of a query parameter, or null when it was not sent. */
    String query(String name) {
        List<String> values = query.get(name);
        return values == null ? null : values.get(0);
    }

    /** An integer query parameter, or null when it was not sent. */
    Integer queryInt(String name) {
        String value = query(name);
        if (value == null || value.isEmpty()) {
            return null;
        }
        try {
            return Integer.valueOf(value);
        } catch (NumberFormatException e) {
            throw ApiError.badRequest("Параметр " + name + " должен быть числом");
        }
    }

    /** The JSON object sent as the body. */
    JsonObject body() {
        if (body == null) {
            try {
                String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                JsonElement json = JsonParser.parseString(text);
                if (!json.isJsonObject()) {
                    throw ApiError.badRequest("Тело запроса должно быть объектом JSON");
                }
                body = json.getAsJsonObject();
            } catch (JsonParseException e) {
                throw ApiError.badRequest("Тело запроса не является JSON");
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return body;
    }

    /** The "data" object of a body the app wraps in ApiParamsRequest. */
    JsonObject data() {
        JsonElement data = body().get("data");
        if (data == null || !data.isJsonObject()) {
            throw ApiError.badRequest("В теле запроса нет объекта data");
        }
        return data.getAsJsonObject();
    }

    /** A non-empty string member of a body object. */
    static String string(JsonObject object, String name) {
        JsonElement value = object.get(name);
        if (value == null || !value.isJsonPrimitive() || value.getAsString().isEmpty()) {
            throw ApiError.badRequest("Не указано поле " + name);
        }
        return value.getAsString();
    }

    /**
     * The user whose access token came in X-Auth-Token; throws the auth error codes otherwise.
     * Endpoints that only need a valid token call it and drop the result.
     */
    /** The API's base URL as the caller reached it, e.g. {@code http://127.0.0.1:8080/api/}. */
    String baseUrl() {
        return "http://" + exchange.getRequestHeaders().getFirst("Host") + "/api/";
    }

    Store.User user() {
        return store.userForToken(exchange.getRequestHeaders().getFirst("X-Auth-Token"));
    }
}
