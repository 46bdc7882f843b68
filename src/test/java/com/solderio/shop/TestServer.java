package com.solderio.shop;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Starts the shop server stand-in (stubs/shopserver) for a test and points the app's host names at
 * it through the JVM's proxy settings. Call TestServer.start() before the code under test talks to
 * the server (e.g. in a @Before). Robolectric loads classes again in each sandbox, so the server is
 * loaded by the system class loader: one server, with one store, for the whole test JVM.
 */
public final class TestServer {

    private TestServer() {
    }

    /** Starts the server if it is not running yet, sets http.proxyHost/http.proxyPort and returns the port. */
    public static int start() {
        try {
            Class<?> server = Class.forName("shopserver.ShopServer", true, ClassLoader.getSystemClassLoader());
            int port = (Integer) server.getMethod("start").invoke(null);
            System.setProperty("http.proxyHost", InetAddress.getLoopbackAddress().getHostAddress());
            System.setProperty("http.proxyPort", String.valueOf(port));
            System.setProperty("http.nonProxyHosts", "");
            return port;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("shop server did not start", e);
        }
    }

    /**
     * Posts a form (e.g. "username=alice&password=alice123") to a URL of the app's hosts through
     * the server and returns the reply's text: what a web page of the server would send, for
     * tests of screens whose WebView can't run the page's script (e.g. the login page's check).
     */
    public static String post(String url, String form) throws IOException {
        start();
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[8192];
            for (int read; (read = in.read(buffer)) > 0; ) {
                reply.write(buffer, 0, read);
            }
        }
        return reply.toString("UTF-8");
    }
}
