// Stand-in for the app's shop server: a small JDK HttpServer on 127.0.0.1 (ephemeral port) that
// answers the app's paths from data.json and from what earlier requests stored.
/*
 * The app keeps its host names (userapi..., lbsapi.../Wxshop/, p0...); the JVM's http.proxyHost and
 * http.proxyPort point them here, so requests arrive with absolute URIs and are told apart by path
 * (and by host where a path says so).
 *
 * Adding paths: put a public class named <Area>Paths (public no-arg constructor) in package
 * shopserver. The server finds it by itself (it lists its own package on the class path). Each of
 * its public methods annotated @Path("Api/getToken") answers that path: case-insensitive, without
 * the leading and trailing "/"; a value ending in "/*" also answers the longer paths (Call.rest holds
 * the remainder); host = "p0." answers only hosts containing that text. A method takes a Call and
 * returns a String (an HTML page), a byte[] (an image) or any other object (sent as JSON; ok(data)
 * and fail(code, msg) build the app's {code, msg, data} reply). A path that no class answers gets 404.
 *
 * Data: data.json beside this class (shops, products, categories, users...) is loaded once into
 * named lists; requests add to them and to further lists (tokens, logins, addresses, cart, orders,
 * favourites, coupons...) through list(name) and find(name, field, value), kept while the JVM runs.
 */
package shopserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ShopServer {

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    public @interface Path {
        String[] value();

        String host() default "";
    }

    /** One request: where it went and the parameters it carried (query and form body; a multipart body's files by name). */
    public static final class Call {
        public final String method;
        public final String host;
        public final String path;
        public String rest = "";
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();

        Call(String method, String host, String path) {
            this.method = method;
            this.host = host;
            this.path = path;
        }

        public String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        /** The user that the login behind this request's wxtoken (or its uid) belongs to, or null. */
        public JsonObject user() {
            JsonObject login = find("logins", "wxtoken", param("wxtoken"));
            if (login != null) {
                return find("users", "username", login.get("username").getAsString());
            }
            return param("uid").isEmpty() ? null : find("users", "uid", param("uid"));
        }
    }

    private static final class Route {
        final String path;
        final String host;
        final boolean prefix;
        final Object area;
        final Method method;

        Route(String path, String host, Object area, Method method) {
            this.prefix = path.endsWith("/*");
            this.path = normal(prefix ? path.substring(0, path.length() - 2) : path);
            this.host = host;
            this.area = area;
            this.method = method;
        }
    }

    private static final Gson GSON = new Gson();
    private static final List<Route> ROUTES = new ArrayList<>();
    private static JsonObject db;
    private static HttpServer server;

    private ShopServer() {
    }

    /** Starts the server once per class loader and returns its port; later calls return the same port. */
    public static synchronized int start() throws Exception {
        if (server == null) {
            try (InputStream in = ShopServer.class.getResourceAsStream("data.json")) {
                db = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            }
            for (String name : areaClassNames()) {
                Object area = Class.forName("shopserver." + name).getConstructor().newInstance();
                for (Method method : area.getClass().getMethods()) {
                    Path path = method.getAnnotation(Path.class);
                    for (String value : path == null ? new String[0] : path.value()) {
                        ROUTES.add(new Route(value, path.host(), area, method));
                    }
                }
            }
            final HttpServer created = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            created.createContext("/", ShopServer::serve);
            created.setExecutor(Executors.newCachedThreadPool(runnable -> {
                Thread thread = new Thread(runnable, "shop-server");
                thread.setDaemon(true);
                return thread;
            }));
            // The dispatcher thread takes its daemon flag from the thread that starts it: a daemon
            // starter lets the JVM end when the tests or the run are done.
            Thread starter = new Thread(created::start);
            starter.setDaemon(true);
            starter.start();
            starter.join();
            server = created;
        }
        return server.getAddress().getPort();
    }

    /** The simple names of the <Area>Paths classes in this package's directory or jar. */
    private static List<String> areaClassNames() throws IOException {
        List<String> names = new ArrayList<>();
        URL here = ShopServer.class.getResource("ShopServer.class");
        if ("jar".equals(here.getProtocol())) {
            String jar = here.getPath().substring("file:".length(), here.getPath().indexOf('!'));
            try (JarFile file = new JarFile(URLDecoder.decode(jar, "UTF-8"))) {
                for (Enumeration<? extends java.util.zip.ZipEntry> entries = file.entries(); entries.hasMoreElements(); ) {
                    String entry = entries.nextElement().getName();
                    if (entry.startsWith("shopserver/") && entry.indexOf('/', "shopserver/".length()) < 0) {
                        names.add(entry.substring("shopserver/".length()));
                    }
                }
            }
        } else {
            String[] files = new File(URLDecoder.decode(here.getPath(), "UTF-8")).getParentFile().list();
            for (String file : files) {
                names.add(file);
            }
        }
        List<String> areas = new ArrayList<>();
        for (String name : names) {
            if (name.endsWith("Paths.class") && !name.contains("$")) {
                areas.add(name.substring(0, name.length() - ".class".length()));
            }
        }
        return areas;
    }

    private static String normal(String path) {
        String trimmed = path.replaceAll("^/+|/+$", "").replaceAll("/{2,}", "/");
        return trimmed.toLowerCase();
    }

    private static void serve(HttpExchange exchange) throws IOException {
        try {
            URI uri = exchange.getRequestURI();
            String host = uri.getHost() != null ? uri.getHost() : exchange.getRequestHeaders().getFirst("Host");
            Call call = new Call(exchange.getRequestMethod(), host == null ? "" : host.toLowerCase(), normal(uri.getRawPath()));
            readParams(uri.getRawQuery(), call.params);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            byte[] body = readAll(exchange.getRequestBody());
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                // The signature goes in the query; some pages also post a form field "sign" of their own.
                String querySign = call.params.get("sign");
                readParams(new String(body, StandardCharsets.UTF_8), call.params);
                if (querySign != null) {
                    call.params.put("sign", querySign);
                }
            } else if (type != null && type.startsWith("multipart/form-data")) {
                // Each part between the boundaries: its headers, a blank line, its content and "\r\n".
                for (String part : new String(body, StandardCharsets.ISO_8859_1).split("--" + type.substring(type.indexOf("boundary=") + 9))) {
                    Matcher name = Pattern.compile("name=\"([^\"]*)\"(; filename)?").matcher(part);
                    if (part.contains("\r\n\r\n") && name.find()) {
                        byte[] content = part.substring(part.indexOf("\r\n\r\n") + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
                        if (name.group(2) != null) {
                            call.files.put(name.group(1), content);
                        } else {
                            call.params.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                        }
                    }
                }
            }
            Object reply = answer(call);
            byte[] bytes;
            if (reply instanceof byte[]) {
                bytes = (byte[]) reply;
                exchange.getResponseHeaders().set("Content-Type", "image/png");
            } else if (reply == null || reply instanceof String) {
                bytes = (reply == null ? "no such path" : (String) reply).getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            } else {
                bytes = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            }
            exchange.sendResponseHeaders(reply == null ? 404 : 200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } catch (Exception e) {
            e.printStackTrace();
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }

    private static Object answer(Call call) throws Exception {
        Route found = null;
        for (Route route : ROUTES) {
            boolean pathFits = route.path.equals(call.path) || route.prefix && call.path.startsWith(route.path + "/");
            boolean hostFits = route.host.isEmpty() || call.host.contains(route.host.toLowerCase());
            if (pathFits && hostFits && (found == null || route.path.length() > found.path.length()
                    || route.path.length() == found.path.length() && !route.host.isEmpty())) {
                found = route;
            }
        }
        if (found == null) {
            System.err.println("shop server: no path " + call.host + "/" + call.path);
            return null;
        }
        if (!signed(call)) {
            return fail(4009, "非法操作");
        }
        call.rest = call.path.length() > found.path.length() ? call.path.substring(found.path.length() + 1) : "";
        try {
            synchronized (ShopServer.class) {
                return found.method.invoke(found.area, call);
            }
        } catch (InvocationTargetException e) {
            throw (Exception) e.getCause();
        }
    }

    /**
     * A signed request (the app's api2 client signs all but getToken and getVersion) must carry
     * sign = md5(interfaceid + mtime + key) of a token that this server gave out.
     */
    private static boolean signed(Call call) throws Exception {
        if (!call.params.containsKey("sign")) {
            return true;
        }
        JsonObject token = find("tokens", "interfaceid", call.param("interfaceid"));
        // The app's clients send only the token; a request that sends a key too must send the token's.
        if (token == null || call.params.containsKey("key") && !token.get("key").getAsString().equals(call.param("key"))) {
            return false;
        }
        byte[] digest = MessageDigest.getInstance("MD5").digest(
                (call.param("interfaceid") + call.param("mtime") + token.get("key").getAsString()).getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString().equalsIgnoreCase(call.param("sign"));
    }

    private static void readParams(String query, Map<String, String> params) throws IOException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int equals = pair.indexOf('=');
            String name = URLDecoder.decode(equals < 0 ? pair : pair.substring(0, equals), "UTF-8");
            if ("sign".equals(name) && params.containsKey(name)) {
                continue; // the signature comes first; a page's own "sign" after it does not replace it
            }
            params.put(name, equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int read; (read = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }

    /** The named list of records (from data.json or stored by requests); created empty when new. */
    public static synchronized JsonArray list(String name) {
        if (!db.has(name)) {
            db.add(name, new JsonArray());
        }
        return db.getAsJsonArray(name);
    }

    /** The first record of the list whose field has the value, or null. */
    public static synchronized JsonObject find(String name, String field, String value) {
        for (JsonElement element : list(name)) {
            JsonElement got = element.getAsJsonObject().get(field);
            if (got != null && !got.isJsonNull() && got.getAsString().equals(value)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The app's reply for a done request: {code: 200, msg, data}. */
    public static Map<String, Object> ok(Object data) {
        Map<String, Object> reply = new HashMap<>();
        reply.put("code", 200);
        reply.put("msg", "成功");
        reply.put("data", data);
        return reply;
    }

    /** The app's reply for a refused request, with one of its codes (4001 missing parameter...). */
    public static Map<String, Object> fail(int code, String msg) {
        Map<String, Object> reply = new HashMap<>();
        reply.put("code", code);
        reply.put("msg", msg);
        return reply;
    }
}
