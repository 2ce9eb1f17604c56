package garberia.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Type;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import garberia.xpress.model.response.BaseResponse;

/**
 * Stand-in for GarbeRia's REST backend, which can't be had: a small HTTP server on 127.0.0.1:8089 (the app's
 * R.string.base_url) that answers the app's ApiRequest calls from memory. The routes of each area live in
 * garberia.server.&lt;Area&gt;Routes, created here; accounts, OTPs and tokens in {@link Accounts}; seed data in
 * the JSON files beside this class. Routes run one at a time (the server holds one lock around them), so their
 * state needs no locking of its own; a route must not call this server over HTTP.
 * Run on its own: {@code java -cp "target/classes:$(cat target/classpath.txt)" garberia.server.BackendServer}.
 */
public final class BackendServer {
    public static final int PORT = 8089;
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public interface Route {
        Object handle(Req req) throws ApiError;
    }

    public final Accounts accounts = new Accounts();
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<Class<?>, Object> parts = new HashMap<>();
    private final HttpServer http;
    private final ExecutorService threads = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "backend");
        t.setDaemon(true);
        return t;
    });

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // in this order: an area may use the accounts and parts made before it
        add(new AuthRoutes(this));
        add(new BusinessRoutes(this));
        add(new BookingRoutes(this));
        add(new CarsRoutes(this));
        add(new CustomerRoutes(this));
        add(new OrdersRoutes(this));
        http.createContext("/", this::answer);
        http.setExecutor(threads);
    }

    /** Starts a server on 127.0.0.1:port; fails with UncheckedIOException if the port is taken. */
    public static BackendServer start(int port) {
        try {
            BackendServer server = new BackendServer(port);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        start(PORT);
        System.out.println("GarbeRia backend stand-in listening on http://127.0.0.1:" + PORT + "/");
    }

    public void stop() {
        http.stop(0);
        threads.shutdownNow();
    }

    /**
     * Registers a route; path as written in ApiRequest ("v3.4/user/account"), a trailing "?" ignored. The route
     * "media/" serves every path below it; a route answering a byte[] sends it as an image.
     */
    public void route(String verb, String path, Route r) {
        routes.put(verb + " " + path.replaceFirst("^/", "").replaceFirst("\\?.*", ""), r);
    }

    /** The routes object of an area, for state shared across areas. */
    public <T> T part(Class<T> area) {
        return area.cast(parts.get(area));
    }

    private void add(Object area) {
        parts.put(area.getClass(), area);
    }

    public String lastOtp(String phone) {
        return accounts.lastOtp(phone);
    }

    public static <T extends BaseResponse> T ok(T response, String message) {
        response.setResponseCode(200);
        response.setResponseMessage(message);
        return response;
    }

    /** A copy of an object as another class with the same JSON fields (e.g. a seed record as the app's bean). */
    static <T> T copy(Object from, Class<T> to) {
        return GSON.fromJson(GSON.toJson(from), to);
    }

    /** A date as lists show it ("02 Dec 2026"). */
    static String day(Date when) {
        return new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(when);
    }

    /** Now, as logs and notifications show it ("02 Dec 2026, 10:30 AM"). */
    static String now() {
        return new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.ENGLISH).format(new Date());
    }

    /** Reads seed data: resource /garberia/server/&lt;file&gt;, else the file stubs/garberia/server/&lt;file&gt;. */
    public static <T> T seed(String file, Type type) {
        try (InputStream resource = BackendServer.class.getResourceAsStream("/garberia/server/" + file);
             InputStream in = resource != null ? resource : new FileInputStream("stubs/garberia/server/" + file)) {
            return GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), type);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private void answer(HttpExchange exchange) throws IOException {
        String verb = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath().replaceFirst("^/", "");
        int code = 200;
        Object answer;
        try {
            Req req = new Req(this, path, exchange.getRequestURI().getRawQuery(),
                    exchange.getRequestHeaders().getFirst("Authorization"),
                    exchange.getRequestHeaders().getFirst("Content-Type"), exchange.getRequestBody().readAllBytes());
            Route route = routes.get(verb + " " + (path.startsWith("media/") ? "media/" : path));
            if (route == null) {
                throw new ApiError(404, "No such endpoint: " + verb + " /" + path);
            }
            synchronized (this) {
                answer = route.handle(req);
            }
        } catch (ApiError e) {
            code = e.code;
            answer = error(code, e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = 500;
            answer = error(code, String.valueOf(e));
        }
        System.out.println(verb + " /" + path + " -> " + code);
        boolean image = answer instanceof byte[];
        byte[] body = image ? (byte[]) answer : GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", image ? "image/jpeg" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static BaseResponse error(int code, String message) {
        BaseResponse response = new BaseResponse();
        response.setResponseCode(code);
        response.setResponseMessage(message);
        return response;
    }
}
