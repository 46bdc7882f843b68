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

import d.ab;
import d.s;
import d.t;
import d.w;
import d.z;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;

public final class ApiClient {



    public static ApiService getApi() {
        return ApiHolder.INSTANCE.getService();
    }


    private enum ApiHolder {

        INSTANCE;//单例实例

        private ApiService apiService;

        ApiHolder() {
            apiService = createService();
        }

        private ApiService createService() {
            Gson gson = new GsonBuilder()
                    .setLenient()
                    .create();
            w client = new w.a_2()
                    .a(new ParamsInterceptor())
                    .a(60, TimeUnit.SECONDS)
                    .b(60, TimeUnit.SECONDS)
                    .c(60, TimeUnit.SECONDS)
                    .b();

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
    static class ParamsInterceptor implements t {
        @Override
        public ab a(t.a_2 chain) throws IOException {
            z request = chain.a();
            s.a_2 builder = buildRequest(request.a());
            z newRequest = request.e()
                    .a(builder.c())
                    .a(request.b(), request.d())
                    .b();
            Log.i("url", request.a().toString());
            return chain.a(newRequest);
        }
    }
    private static s.a_2 buildRequest(s url) {
        s.a_2 builder = url.p();
        builder = addDeviceType(builder);
        if (needsSign(url)) {
            builder = addSignParams(builder);
        }
        return builder;
    }

    private static boolean needsSign(s url) {

        return url != null && !url.k().contains("getToken")&&!url.k().contains("getVersion");
    }

    private static s.a_2 addDeviceType(s.a_2 builder) {
        return builder
                .a("device_type", "android");
    }

    /**
     * 添加参数
     */
    private static s.a_2 addSignParams(s.a_2 builder) {
        String mtime = String.valueOf(System.currentTimeMillis() / 1000);
        Token token = App.getInstance().getAppUser().getToken();
        RegionCombination location = App.getInstance().getAppUser().getLocation();
        String interfaceid = token.getInterfaceid();
        String sign = Md5Util.md5(interfaceid + mtime + token.getKey());
        String token_str = App.getInstance().getAppUser().getWxToken();
      if(TextUtils.isEmpty(token_str)){
          token_str= EntityCacheUtils.getString(AppContextProvider.getContext(),"wxtoken","");
      }
        return builder
                .a("interfaceid", interfaceid)
                .a("mtime", mtime)
                .a("sign", sign)
                .a("token", token.getToken())
                .a("key", token.getKey())
                .a("longitude", String.valueOf(location.getLongitude()))
                .a("latitude", String.valueOf(location.getLatitude()))
                .a("uid", App.getInstance().getAppUser().getUid())
                .a("wxtoken",token_str)
                .a("deviceId", AppContextProvider.getDeviceId(AppContextProvider.getContext()))
                .a("systest","1")
                .a("partner_uid",token.getPartneruid());

    }
}
