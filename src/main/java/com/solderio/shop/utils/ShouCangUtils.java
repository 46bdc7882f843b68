/*
 * Posts a favourite request for one shop on behalf of one user, through the caller's HttpUtils and
 * endpoint, and reports the result only as a toast. On success the reply's msg field is shown, or
 * an empty toast if it has none, since optString defaults to empty. A reply that is not JSON is
 * only logged.
 */
package com.solderio.shop.utils;

import android.content.Context;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收藏: saves a shop to the user's favourites at the given address and shows the server's answer.
 */
public class ShouCangUtils {

    public void shouCangShopId(String shopZid, String uid, String url, final Context context, HttpUtils httpUtils) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("shop_zid", shopZid);
        params.addBodyParameter("uid", uid);
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    Toast.makeText(context, new JSONObject(responseInfo.result).optString("msg"), Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // A transport failure always shows the same fixed message, whatever the error.
                Toast.makeText(context, "收藏失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
