/*
 * Builds one shared Retrofit service whose OkHttp client passes each request through an
 * interceptor that rewrites only the URL. The interceptor always appends device_type=android. For
 * paths not containing "getToken" or "getVersion" it also appends a signature, a timestamp and
 * user-context parameters read from the app's current user info. The enum holder creates the
 * service once, in its constructor, when getApi first touches it.
 */
package com.solderio.shop.api2;

import android.text.TextUtils;
import android.util.Log;

import com.solderio.shop.App;
import com.solderio.shop.api.ApiUrl;
import com.solderio.shop.model.RegionCombination;
import com.solderio.shop.model.Token;
import com.solderio.shop.utils.AppContextProvider;
import com.solderio.shop.utils.EntityCacheUtils;
import com.solderio.shop.utils.Md5Util;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;

public final class ApiClient {



    public static ApiService getApi() {
        return ApiHolder.INSTANCE.getService();
    }


    /**
     * An enum constant is built once under JVM class initialization, so concurrent getApi calls
     * all get the same service without explicit locking.
     */
    private enum ApiHolder {

        INSTANCE;//单例实例

        private ApiService apiService;

        ApiHolder() {
            apiService = createService();
        }

        private ApiService createService() {
            // Lenient parsing lets the converter accept JSON that strict Gson rejects, such as
            // unquoted names or single-quoted strings.
            Gson gson = new GsonBuilder()
                    .setLenient()
                    .create();
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new ParamsInterceptor())
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build();

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(ApiUrl.getUserApiBaseUrl())
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();
            return retrofit.create(ApiService.class);
        }

        public ApiService getService() {
            return apiService;
        }
    }


    /**
     * 签名参数拦截器
     */
    static class ParamsInterceptor implements Interceptor {
        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request request = chain.request();
            HttpUrl.Builder builder = buildRequest(request.url());
            // Method and body are copied unchanged, so POST bodies are not signed; only query
            // parameters carry the signature.
            Request newRequest = request.newBuilder()
                    .url(builder.build())
                    .method(request.method(), request.body())
                    .build();
            // This logs the original URL, not the one with the added parameters.
            Log.i("url", request.url().toString());
            return chain.proceed(newRequest);
        }
    }
    private static HttpUrl.Builder buildRequest(HttpUrl url) {
        HttpUrl.Builder builder = url.newBuilder();
        builder = addDeviceType(builder);
        if (needsSign(url)) {
            builder = addSignParams(builder);
        }
        return builder;
    }

    private static boolean needsSign(HttpUrl url) {

        // This is a substring match on the encoded path, so a path like /user/getTokenInfo also
        // skips signing. A null URL returns false.
        return url != null && !url.encodedPath().contains("getToken")&&!url.encodedPath().contains("getVersion");
    }

    private static HttpUrl.Builder addDeviceType(HttpUrl.Builder builder) {
        return builder
                .addQueryParameter("device_type", "android");
    }

    /**
     * 添加参数
     */
    private static HttpUrl.Builder addSignParams(HttpUrl.Builder builder) {
        // Timestamp in whole seconds. The sign is the MD5 of interfaceid, mtime and key joined
        // with no separator, so the server must rebuild it in that same order.
        String mtime = String.valueOf(System.currentTimeMillis() / 1000);
        // Token and location are dereferenced without checks; if either is null, intercept throws
        // a NullPointerException.
        Token token = App.getInstance().getUserInfo().getToken();
        RegionCombination location = App.getInstance().getUserInfo().getLocation();
        String interfaceid = token.getInterfaceid();
        String sign = Md5Util.md5(interfaceid + mtime + token.getKey());
        String token_str = App.getInstance().getUserInfo().getWxToken();
      // When user info holds no wxtoken, the cached "wxtoken" entry is used, defaulting to an
      // empty string.
      if(TextUtils.isEmpty(token_str)){
          token_str= EntityCacheUtils.getString(AppContextProvider.getContext(),"wxtoken","");
      }
        // addQueryParameter appends rather than replaces, so a name already in the URL ends up
        // sent twice.
        return builder
                .addQueryParameter("interfaceid", interfaceid)
                .addQueryParameter("mtime", mtime)
                .addQueryParameter("sign", sign)
                .addQueryParameter("token", token.getToken())
                .addQueryParameter("longitude", String.valueOf(location.getLongitude()))
                .addQueryParameter("latitude", String.valueOf(location.getLatitude()))
                .addQueryParameter("uid", App.getInstance().getUserInfo().getUid())
                .addQueryParameter("wxtoken",token_str)
                .addQueryParameter("deviceId", AppContextProvider.getDeviceId(AppContextProvider.getContext()))
                .addQueryParameter("systest","1")
                .addQueryParameter("partner_uid",token.getPartneruid());

    }
}
