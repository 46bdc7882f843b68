/*
 * Retrofit callback base that unwraps JsonResult. Codes 200, 4010 and 0 pass the data to
 * onSuccessful. Any other code, a missing body or a transport failure goes to onFailed, which
 * shows a short toast unless a subclass overrides it.
 */
package com.solderio.shop.dataService;

import android.util.Log;
import android.widget.Toast;

import com.solderio.shop.config.Config;
import com.solderio.shop.model.JsonResult;
import com.solderio.shop.utils.UIUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * ApiServiceCallback
 */
public abstract class ApiServiceCallback<T> implements Callback<JsonResult<T>> {

    private static final int OK = 200;

    private static final int BAD_REQUEST = -1;

    private static final int ERROR = 4000;

    private static final int MISS_PARAM = 4001;

    private static final int BAD_PARAM = 4002;

    private static final int EXIST_USER = 4003;

    private static final int NONE_USER = 4004;

    private static final int LOW_VERSION = 4005;

    private static final int OVERFLOW_MAX = 4006;

    private static final int OVERTIME = 4007;

    private static final int INVALID_CODE = 4008;

    private static final int INVALID_PARAM = 4009;

    private static final int NULL_DATA = 4010;

    /**
     * May receive null, because NULL_DATA and code 0 are routed here whatever the data holds.
     */
    public abstract void onSuccessful(T result);

    protected void onFailed(String errorMessage) {
        Toast toast = Toast.makeText(UIUtils.getContext(), errorMessage, Toast.LENGTH_SHORT);
        toast.show();
    }

    @Override
    public void onResponse(Call<JsonResult<T>> call, Response<JsonResult<T>> response) {
        // Retrofit returns a null body for non-2xx responses, so HTTP errors also end up here.
        if (response == null || response.body() == null) {
            String msg = "接口返回数据异常";
            if (Config.debug) {
                msg += response.raw().request().url();
            }
            onFailed(msg);
            return;
        }
        JsonResult<T> result = response.body();
        switch (result.getCode()) {
            case OK:
            // An empty result counts as success, not an error.
            case NULL_DATA:
            case 0:
                onSuccessful(result.getData());
                break;
            default:
                onFailed(result.getMsg());
                break;
        }
    }

    @Override
    public void onFailure(Call<JsonResult<T>> call, Throwable t) {
        // Only the request path goes into the log and the message; the query with token and
        // signature is left out.
        Log.e("error", "请求数据失败" + call.request().url().url().getPath());
        onFailed("请求数据失败" + call.request().url().url().getPath());
    }
}
