/*
 * Builds one Retrofit Api client whose OkHttp interceptor rewrites every request URL. It always
 * adds device_type, then adds a signed set of user parameters unless a path segment is getToken or
 * getVersion. generateUrl builds the same kind of URL for a single path outside Retrofit, and it
 * always adds the user parameters. The enum holder creates the client once, and Config.getBaseHost
 * is read at that moment, so changing Config.debug later does not move the client's base URL.
 */
package com.solderio.shop.dataService;

import android.util.Log;

import com.solderio.shop.App;
import com.solderio.shop.config.Config;
import com.solderio.shop.model.RegionCombination;
import com.solderio.shop.model.Token;
import com.solderio.shop.api2.GsonConverterFactory;
import com.solderio.shop.utils.Md5Util;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;

/**
 * ApiService
 */
public final class ApiService {

    /**
     * Copied from Config.HOST when the class loads, so it is the test host whatever debug is.
     */
    static final String BASE_HOST = Config.HOST;

    public static Api getInstance() {
        return Instance.INSTANCE.getInstance();
    }

    /**
     * addPathSegment encodes any "/" in path instead of splitting it, so path must be one segment.
     * The user parameters are added even for getToken or getVersion.
     */
    public static String generateUrl(String path) {
        HttpUrl.Builder builder = HttpUrl.parse(Config.getBaseHost()).newBuilder();
        builder.addPathSegment(path);
        return buildUserCommonParameter(buildCommonParameter(builder)).toString();
    }

    /**
     * Used by the interceptor: device_type is always added, and the user parameters only when
     * checkNeedLogin passes.
     */
    private static HttpUrl.Builder buildCommonParameter(HttpUrl url) {
        HttpUrl.Builder builder = buildCommonParameter(url.newBuilder());
        if (!checkNeedLogin(url)) {
            return builder;
        }
        return buildUserCommonParameter(builder);
    }

    /**
     * Segments are matched by whole-string equality, so a segment such as "getTokenList" still
     * requires login. A null URL is treated as not needing login.
     */
    private static boolean checkNeedLogin(HttpUrl httpUrl) {
        return httpUrl != null
                && !httpUrl.pathSegments().contains("getToken")
                && !httpUrl.pathSegments().contains("getVersion");
    }

    private static HttpUrl.Builder buildCommonParameter(HttpUrl.Builder builder) {
        builder.addQueryParameter("device_type", "android");
        return builder;
    }

    private static HttpUrl.Builder buildUserCommonParameter(HttpUrl.Builder builder) {
        // Unix time in seconds; it goes into both mtime and the signature so the two match.
        String mTime = String.valueOf(System.currentTimeMillis() / 1000);
        Token token = App.getInstance().getUserInfo().getToken();
        RegionCombination regionCombination = App.getInstance().getUserInfo().getLocation();

        String interfaceid = token.getInterfaceid();
        // The signature is the MD5 of interfaceid, mtime and key concatenated in that order. For
        // example, interfaceid "7", mtime "100" and key "k" sign "7100k".
        String sign = interfaceid + mTime + token.getKey();
        String md5 = Md5Util.md5(sign);

        builder.addQueryParameter("interfaceid", interfaceid);
        builder.addQueryParameter("mtime", mTime);
        builder.addQueryParameter("sign", md5);
        builder.addQueryParameter("token", token.getToken());
        builder.addQueryParameter("longitude", String.valueOf(regionCombination.getLongitude()));
        builder.addQueryParameter("latitude", String.valueOf(regionCombination.getLatitude()));
        builder.addQueryParameter("uid", App.getInstance().getUserInfo().getUid());
        builder.addQueryParameter("systest", "1");
        builder.addQueryParameter("partner_uid", token.getPartneruid());
        return builder;
    }

    private enum Instance {
        /**
         * The JVM creates INSTANCE, and with it the client, once and thread-safely on the first
         * getInstance call.
         */
        INSTANCE;

        private Api instance = createService();

        private Api createService() {
            // Lenient parsing accepts slightly malformed JSON from the server instead of failing
            // the call.
            Gson gson = new GsonBuilder()
                    .setLenient()
                    .create();

            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new ApiCommonParameterInterceptor())
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build();

            // The base URL is fixed here for the life of this client.
            Retrofit retrofit = new Retrofit
                    .Builder()
                    .baseUrl(Config.getBaseHost())
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();
            return retrofit.create(Api.class);
        }

        public Api getInstance() {
            return instance;
        }
    }

    static class ApiCommonParameterInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request oldRequest = chain.request();
            HttpUrl.Builder urlBuilder = buildCommonParameter(oldRequest.url());
            // Only the URL changes; the method and body are carried over from the original
            // request.
            Request newRequest = oldRequest.newBuilder()
                    .url(urlBuilder.build())
                    .method(oldRequest.method(), oldRequest.body()).build();
            // only the path is logged; the query carries the token and signature
            Log.i("url", newRequest.url().encodedPath());
            return chain.proceed(newRequest);
        }
    }


}
