package garberia.server;

import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for GarbeRia's REST backend, which can't be had: one request as a route sees it — query parameters, a JSON
 * body read into the app's request classes, form-url-encoded fields, multipart parts, and the caller's account.
 */
public final class Req {
    private final BackendServer server;
    private final String path, authorization, contentType;
    private final byte[] body;
    private final Map<String, String> query;
    private final Map<String, byte[]> parts = new HashMap<>();
    private final Set<String> jsonParts = new HashSet<>();

    Req(BackendServer server, String path, String rawQuery, String authorization, String contentType,
        byte[] body) {
        this.server = server;
        this.path = path;
        this.authorization = authorization;
        this.contentType = contentType == null ? "" : contentType;
        this.body = body;
        this.query = decode(rawQuery);
        if (this.contentType.startsWith("application/x-www-form-urlencoded")) {
            decode(new String(body, StandardCharsets.UTF_8)).forEach((k, v) -> parts.put(k, v.getBytes(StandardCharsets.UTF_8)));
        } else if (this.contentType.startsWith("multipart/")) {
            readMultipart(this.contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
        }
    }

    public String path() {
        return path;
    }

    public String query(String name) {
        return query.get(name);
    }

    /** The "page" query parameter (or "offset"), 0 when absent. */
    public int page() {
        String page = query.containsKey("page") ? query.get("page") : query.get("offset");
        return page == null || page.isEmpty() ? 0 : Integer.parseInt(page);
    }

    /** The page of list (size items a page) that {@link #page()} asks for; empty past the end. */
    public <T> ArrayList<T> page(List<T> list, int size) {
        int from = Math.min(page() * size, list.size());
        return new ArrayList<>(list.subList(from, Math.min(from + size, list.size())));
    }

    /** The JSON body read into cls; for a form or multipart request, its text fields mapped onto cls by name. */
    public <T> T body(Class<T> cls) {
        if (contentType.startsWith("application/x-www-form-urlencoded") || contentType.startsWith("multipart/")) {
            JsonObject fields = new JsonObject();
            parts.forEach((k, v) -> fields.addProperty(k, part(k)));
            return BackendServer.GSON.fromJson(fields, cls);
        }
        String json = new String(body, StandardCharsets.UTF_8);
        return BackendServer.GSON.fromJson(json.trim().isEmpty() ? "{}" : json, cls);
    }

    /** A form field or multipart part as text (a part Retrofit's Gson converter wrote, e.g. a Double, read back from JSON). */
    public String part(String name) {
        byte[] value = parts.get(name);
        if (value == null) {
            return null;
        }
        String text = new String(value, StandardCharsets.UTF_8);
        return jsonParts.contains(name) ? BackendServer.GSON.fromJson(text, String.class) : text;
    }

    /** The bytes of a multipart part (a file), or null. */
    public byte[] file(String name) {
        return parts.get(name);
    }

    /** The account whose token the request carries ("Authorization: Bearer <token>"); 401 if none or unknown. */
    public Accounts.Account user() throws ApiError {
        String token = authorization == null ? null : authorization.replaceFirst("^Bearer ", "");
        Accounts.Account account = token == null ? null : server.accounts.byToken(token);
        if (account == null) {
            throw new ApiError(401, "Your session has expired, please log in again");
        }
        return account;
    }

    private static Map<String, String> decode(String encoded) {
        Map<String, String> map = new HashMap<>();
        if (encoded == null) {
            return map;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            if (!name.isEmpty()) {
                map.putIfAbsent(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    /** Splits a multipart/form-data body on its boundary; each part's name comes from its Content-Disposition. */
    private void readMultipart(String boundary) {
        byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] data = new byte[body.length + 2];
        data[0] = '\r';
        data[1] = '\n';
        System.arraycopy(body, 0, data, 2, body.length);
        int start = indexOf(data, delimiter, 0);
        while (start >= 0) {
            int headers = start + delimiter.length + 2; // past "\r\n" (or "--" on the closing delimiter)
            int end = indexOf(data, delimiter, headers);
            int blank = indexOf(data, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headers);
            if (end < 0 || blank < 0 || blank > end) {
                break;
            }
            String head = new String(data, headers, blank - headers, StandardCharsets.UTF_8);
            String name = head.replaceAll("(?si).*content-disposition:[^\r\n]*?[; ]name=\"([^\"]*)\".*", "$1");
            if (!name.equals(head)) {
                parts.put(name, Arrays.copyOfRange(data, blank + 4, end));
                if (head.toLowerCase().matches("(?s).*content-type: *application/json.*")) {
                    jsonParts.add(name);
                }
            }
            start = end;
        }
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = from; i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
