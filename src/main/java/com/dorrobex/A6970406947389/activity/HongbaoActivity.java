/*
 * Screen that, on opening, posts the current user id to URL.getUrlHyrecordsh(), shows the server's
 * "msg" as a long toast and then closes itself after a three-second countdown. If the reply is not
 * JSON with a "msg" key, or the request fails, no timer starts and the screen stays open. It also
 * builds and logs a device summary line of model, SDK, release and app version.
 */
package com.dorrobex.A6970406947389.activity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.widget.Toast;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.base.PubActivity;
import com.dorrobex.A6970406947389.utils.PrefsConfig;
import com.solderio.shop.utils.URL;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class HongbaoActivity extends PubActivity {
    String hongbao;
    MyCount myCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.hongbao_activity);
        Log.e("tag", "hongbao" + hongbao);
        initoper();
        // The returned summary is not kept; the call only logs it.
        getHandSetInfo();
    }

    private String getHandSetInfo() {
        String phoneInfo = "手机型号:" + android.os.Build.MODEL + ",SDK版本:" + android.os.Build.VERSION.SDK
                + ",系统版本:" + android.os.Build.VERSION.RELEASE+",软件版本:"+getAppVersionName(HongbaoActivity.this);
        Log.e("tag", "hongbao" + phoneInfo);
        return phoneInfo;
    }
    // 获取软件版本
    private String getAppVersionName(Context context) {
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            // The version comes from the package named here; a missing package throws
            // NameNotFoundException, which is caught, so the method returns the initial empty
            // string.
            PackageInfo pi = pm.getPackageInfo("cn.testgethandsetinfo", 0);
            versionName = pi.versionName;
            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    private void initoper() {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("uid", PrefsConfig.u_id);
        httpUtils.send(HttpRequest.HttpMethod.POST, URL.getUrlHyrecordsh(), params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String returnin = responseInfo.result;
                Log.e("tag", "hongbao" + returnin);
                try {
                    JSONObject jo = new JSONObject(returnin);
                    String msg = jo.getString("msg");
                    Toast.makeText(HongbaoActivity.this, msg, Toast.LENGTH_LONG).show();
                    // 3000 ms total with 1000 ms ticks: onTick does nothing, so the effect is a
                    // single finish about three seconds after the toast appears.
                    myCount = new MyCount(3000,1000);
                    myCount.start();

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }

    /**
     * Countdown used only as a delay; as an inner class, onFinish can reach the outer activity to
     * close it.
     */
    class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            HongbaoActivity.this.finish();
        }


    }
}
