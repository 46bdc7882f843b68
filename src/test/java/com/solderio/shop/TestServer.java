package com.solderio.shop;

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
            System.setProperty("http.proxyHost", "localhost");
            System.setProperty("http.proxyPort", String.valueOf(port));
            System.setProperty("http.nonProxyHosts", "");
            return port;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("shop server did not start", e);
        }
    }
}
