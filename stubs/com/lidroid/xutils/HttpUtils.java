// Stand-in for xUtils' HttpUtils: sends real HTTP through Apache's DefaultHttpClient (following the JVM's proxy settings) and calls back on the main thread.
package com.lidroid.xutils;

import android.app.ActivityThread;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.PoolingClientConnectionManager;
import org.apache.http.impl.conn.SystemDefaultRoutePlanner;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class HttpUtils {

    private static final int DEFAULT_TIMEOUT = 15 * 1000;

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "HttpUtils");
            thread.setDaemon(true);
            return thread;
        }
    });

    /** Successful GET answers by url: the text and the time it expires. */
    private static final Map<String, String> CACHE_RESULTS = new HashMap<String, String>();
    private static final Map<String, Long> CACHE_EXPIRES = new HashMap<String, Long>();
    private static long defaultHttpCacheExpiry = 60 * 1000;
    /** The application whose run the cache belongs to: a new one (a new run of the app) starts it empty. */
    private static Object cacheApplication;

    private final DefaultHttpClient httpClient;
    private long currentHttpCacheExpiry = defaultHttpCacheExpiry;

    public HttpUtils() {
        BasicHttpParams params = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(params, DEFAULT_TIMEOUT);
        HttpConnectionParams.setSoTimeout(params, DEFAULT_TIMEOUT);
        httpClient = new DefaultHttpClient(new PoolingClientConnectionManager(), params);
        // A plain DefaultHttpClient ignores http.proxyHost/http.proxyPort; the system proxy selector follows them.
        httpClient.setRoutePlanner(new SystemDefaultRoutePlanner(null));
    }

    public HttpClient getHttpClient() {
        return httpClient;
    }

    public HttpUtils configCookieStore(CookieStore cookieStore) {
        httpClient.setCookieStore(cookieStore);
        return this;
    }

    public HttpUtils configCurrentHttpCacheExpiry(long currRequestExpiry) {
        currentHttpCacheExpiry = currRequestExpiry;
        return this;
    }

    public HttpUtils configDefaultHttpCacheExpiry(long defaultExpiry) {
        defaultHttpCacheExpiry = defaultExpiry;
        currentHttpCacheExpiry = defaultExpiry;
        return this;
    }

    public HttpUtils configTimeout(int timeout) {
        HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), timeout);
        return this;
    }

    public HttpUtils configSoTimeout(int timeout) {
        HttpConnectionParams.setSoTimeout(httpClient.getParams(), timeout);
        return this;
    }

    public <T> void send(HttpMethod method, String url, RequestCallBack<T> callBack) {
        send(method, url, null, callBack);
    }

    /**
     * This returns nothing, so a request cannot be cancelled once sent. xUtils' send returns an
     * HttpHandler for that.
     */
    public <T> void send(final HttpMethod method, final String url, final RequestParams params,
                         final RequestCallBack<T> callBack) {
        final Object application = currentApplication();
        final Handler mainHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void dispatchMessage(Message msg) {
                // An answer to an earlier run of the app (a process that is gone) reaches no one.
                if (application == currentApplication()) {
                    super.dispatchMessage(msg);
                }
            }
        };
        final long expiry = currentHttpCacheExpiry;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onStart();
            }
        });
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                deliver(mainHandler, callBack, method, url, params, expiry);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private <T> void deliver(Handler mainHandler, final RequestCallBack<T> callBack, HttpMethod method, String url,
                             RequestParams params, long expiry) {
        try {
            final String requestUrl = params == null ? url : params.appendQuery(url);
            String cached = method == HttpMethod.GET ? cachedResult(requestUrl) : null;
            if (cached != null) {
                final ResponseInfo<T> info = new ResponseInfo<T>((T) cached);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onSuccess(info);
                    }
                });
                return;
            }
            HttpRequestBase request = createRequest(method, requestUrl);
            if (params != null && request instanceof HttpEntityEnclosingRequestBase) {
                ((HttpEntityEnclosingRequestBase) request).setEntity(params.getEntity());
            }
            HttpResponse response = httpClient.execute(request);
            final int statusCode = response.getStatusLine().getStatusCode();
            HttpEntity entity = response.getEntity();
            final String text = entity == null ? null : EntityUtils.toString(entity, "UTF-8");
            if (statusCode >= 300) {
                // The failure carries only the reason phrase. xUtils' HttpException also carries
                // the status code.
                final HttpException error = new HttpException(response.getStatusLine().getReasonPhrase());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onFailure(error, error.getMessage());
                    }
                });
                return;
            }
            if (method == HttpMethod.GET && text != null && expiry > 0) {
                synchronized (CACHE_RESULTS) {
                    clearCacheOfEarlierRun();
                    CACHE_RESULTS.put(requestUrl, text);
                    CACHE_EXPIRES.put(requestUrl, System.currentTimeMillis() + expiry);
                }
            }
            final long length = text == null ? 0 : text.length();
            final ResponseInfo<T> info = new ResponseInfo<T>((T) text);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Progress is reported only once, after the whole body is read, with total and
                    // current both equal to the text's character count. xUtils calls onLoading
                    // repeatedly while the body downloads.
                    callBack.onLoading(length, length, false);
                    callBack.onSuccess(info);
                }
            });
        } catch (final Exception e) {
            final HttpException error = new HttpException(e);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callBack.onFailure(error, e.getMessage());
                }
            });
        }
    }

    private static String cachedResult(String url) {
        synchronized (CACHE_RESULTS) {
            clearCacheOfEarlierRun();
            Long expires = CACHE_EXPIRES.get(url);
            if (expires == null || expires < System.currentTimeMillis()) {
                CACHE_RESULTS.remove(url);
                CACHE_EXPIRES.remove(url);
                return null;
            }
            return CACHE_RESULTS.get(url);
        }
    }

    private static void clearCacheOfEarlierRun() {
        Object application = currentApplication();
        if (application != cacheApplication) {
            CACHE_RESULTS.clear();
            CACHE_EXPIRES.clear();
            cacheApplication = application;
        }
    }

    /** The running app, or null between two runs (Robolectric has no ActivityThread then). */
    private static Object currentApplication() {
        try {
            return ActivityThread.currentApplication();
        } catch (RuntimeException noApp) {
            return null;
        }
    }

    private static HttpRequestBase createRequest(HttpMethod method, String url) {
        switch (method) {
            case POST:
                return new HttpPost(url);
            // Every method other than POST is sent as a GET. xUtils sends PUT, DELETE, HEAD and
            // the other methods with their own request types.
            default:
                return new HttpGet(url);
        }
    }
}
