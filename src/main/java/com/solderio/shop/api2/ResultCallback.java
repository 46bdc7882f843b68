/*
 * Base Retrofit callback that unwraps the JsonResult envelope and ends every request in one of two
 * calls: onSuccessful with the payload or onFailed with a message. Subclasses must implement
 * onSuccessful and may override onFailed, whose default shows a short toast.
 */
package com.solderio.shop.api2;

import android.util.Log;
import android.widget.Toast;

import com.solderio.shop.api.ApiUrl;
import com.solderio.shop.model.JsonResult;
import com.solderio.shop.utils.AppContextProvider;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class ResultCallback<T> implements Callback<JsonResult<T>> {

    private static final int BAD_REQUEST = -1;//请求失败，可能是无网络或者url无法被识别
    private static final int OK = 200;//请求成功

    //错误提示
    private static final int ERROR = 4000;//异常错误
    private static final int MISS_PARAM = 4001;//缺少必要参数
    private static final int BAD_PARAM = 4002;//参数有误
    private static final int EXIST_USER = 4003;//用户或邮箱已存在
    private static final int NONE_USER = 4004;//无相关用户信息
    private static final int LOW_VERSION = 4005;//版本太低
    private static final int OVERFLOW_MAX = 4006;//超出最大长度
    private static final int OVERTIME = 4007;//时间超时
    private static final int INVALID_CODE = 4008;//无效的验证码
    private static final int INVALID_PARAM = 4009;//非法操作
    private static final int NULL_DATA = 4010;//数据为空

    @Override
    public void onResponse(Call<JsonResult<T>> call, Response<JsonResult<T>> response) {
        // A null body also covers the converters returning null for JSON they could not parse.
        if (response != null && response.body() != null) {
            JsonResult<T> result = response.body();
            switch (result.getCode()) {
                // Codes 0, 200 and 4010 all count as success. With 4010 the data may be empty, so
                // onSuccessful can receive null.
                case 0:
                case OK:
                case NULL_DATA:
                    onSuccessful(result.getData());
                    break;
                // Any other code, including 4001 to 4009, passes the server's msg to onFailed
                // unchanged.
                default:
                    // TODO: 根据服务端给予的参数给出相应的处理
                    onFailed(result.getMsg());
                    break;
            }

        } else {
            // When the test-server flag is set, the request URL is appended to show which endpoint
            // returned nothing usable.
            onFailed(ApiUrl.useTestServer ? "接口返回数据异常"+response.raw().request().url() : "接口返回数据异常");
        }
    }

    /**
     * Reached on network errors and on exceptions while building or converting the call. The
     * message carries only the URL path.
     */
    @Override
    public void onFailure(Call<JsonResult<T>> call, Throwable t) {

        Log.e("error","请求数据失败"+call.request().url().url().getPath());
        onFailed("请求数据失败"+call.request().url().url().getPath());
    }

    // 根据服务端给予的参数给出相应的处理
    public abstract void onSuccessful(T data);

    /**
     * Uses the application context from AppContextProvider, so it does not need an Activity.
     */
    protected void onFailed(String message) {
        Toast.makeText(AppContextProvider.getContext(), message, Toast.LENGTH_SHORT).show();
        // TODO: 根据情况提示错误信息

    }
}
