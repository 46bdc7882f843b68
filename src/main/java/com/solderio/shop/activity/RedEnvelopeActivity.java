/*
 * Posts the user's uid to a server endpoint, shows the message from the reply as a long toast,
 * then closes the screen three seconds later through a countdown timer. A device description
 * (model, SDK, release and app version) is also built and written to the log only. If the request
 * fails, or its reply has no readable msg, the screen stays open, because the timer starts only
 * after msg is read.
 */
package com.solderio.shop.activity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.widget.Toast;

import com.solderio.shop.App;
import com.solderio.shop.R;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.utils.URL;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class RedEnvelopeActivity extends PubActivity {

    MyCount myCount;
    String hongbao;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //打开红包成功
        setContentView(R.layout.activity_red_envelope);
        Log.e("tag","hongbao"+hongbao);
        initoper();
        getHandSetInfo();
    }

    private String getHandSetInfo() {
        String handSetInfo = "手机型号:" + android.os.Build.MODEL +
                ",SDK版本:" + android.os.Build.VERSION.SDK +
                ",系统版本:" + android.os.Build.VERSION.RELEASE +
                ",软件版本:" + getAppVersionName(this);

        Log.e("tag","hongbao"+handSetInfo);
        return handSetInfo;
    }

    /**
     * Returns "" when the package lookup throws or the version name is null or empty; the
     * exception is only printed.
     */
    private String getAppVersionName(Context context) {
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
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
        // A fresh HttpUtils is created for this one request.
        HttpUtils httpUtils=new HttpUtils();
        RequestParams params=new RequestParams();
        params.addBodyParameter("uid", App.getInstance().getUserInfo().getUid());
        httpUtils.send(HttpRequest.HttpMethod.POST, URL.getUrlHyrecordsh(), params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result=responseInfo.result;
                Log.e("tag","hongbao"+result);

                try {
                    JSONObject jsonObject=new JSONObject(result);
                    String msg=jsonObject.getString("msg");

                    Toast.makeText(RedEnvelopeActivity.this,msg,Toast.LENGTH_LONG).show();
                    // Set to three seconds with one-second ticks; only the end of the countdown
                    // matters here.
                    myCount = new MyCount(3000, 1000);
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
      * Inner timer whose only job is to finish the activity when its time runs out; onTick does
      * nothing.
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
            finish();
        }
    }
}
