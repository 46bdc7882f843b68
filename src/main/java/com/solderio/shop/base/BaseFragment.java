/*
 * Base fragment with shared helpers: a centered short toast, a progress dialog created in
 * onCreate, GET requests whose results go to a HttpGetResponse, simple activity navigation and the
 * app version name. Subclasses must supply onCreateView.
 */
package com.solderio.shop.base;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.solderio.shop.view.MProgressDialog;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * 基类Fragment
 */
public abstract class BaseFragment extends android.support.v4.app.Fragment {
    private Intent intent;
    public MProgressDialog progress;
    protected HttpUtils httpUtil;

    /**
     * Callback for httpGetData: succeedGet receives the full response and errorGet receives only
     * the failure message.
     */
    public interface HttpGetResponse {

        void succeedGet(ResponseInfo<String> responseInfo);

        void errorGet(String msg);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        httpUtil = new HttpUtils();
        // The dialog needs getActivity(), which is attached by onCreate; before this runs progress
        // is null and showProgress and hideProgress do nothing.
        initProgressDialog();
    }

    public void showToast(String str) {
        Toast t = Toast.makeText(getActivity(), str, Toast.LENGTH_SHORT);
        // Centers the toast at offset 0,0 instead of the default bottom position.
        t.setGravity(Gravity.CENTER, 0, 0);
        t.setText(str);
        t.show();
    }

    protected void initProgressDialog() {
        progress = new MProgressDialog(getActivity(), true);
        progress.setMessage("");
    }

    public void showProgress() {

        // Checking isShowing keeps repeated calls from showing or dismissing the dialog twice.
        if (progress != null && !progress.isShowing()) {
            progress.show();
        }
    }

    protected void hideProgress() {
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
    }

    public void httpGetData(String url, final HttpGetResponse httpGetRes) {
        // Each call builds its own client instead of using the httpUtil field.
        HttpUtils http = new HttpUtils();
        // 设置缓存过期时间，10秒内读取缓存，不发请求
        http.configCurrentHttpCacheExpiry(10000L);
        // GET
        http.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                httpGetRes.succeedGet(responseInfo);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                httpGetRes.errorGet(s);
            }
        });
    }

    public void goToOthers(Class<?> perform) {
        Intent intent = new Intent(getActivity(), perform);
        startActivity(intent);
    }

    /**
     * 獲取當前軟件版本號
     *
     * @return
     */
    protected String getVersionName() throws Exception {
        // 獲取packagemanager的實例
        PackageManager packageManager = getActivity().getPackageManager();
        // getPackageName()是當前應用的包名
        PackageInfo packInfo = packageManager.getPackageInfo(getContext()
                .getPackageName(), 0);
        // Fails with NameNotFoundException, passed out as the declared Exception, if the package
        // is not found, and with NullPointerException if the fragment is detached.
        return packInfo.versionName;
    }


    public void goOutTimeActivity() {
        // Only shows a fixed toast message; no activity is started.
        showToast("网络状态较差，请设置网络连接状态。");
    }

    @Override
    public abstract View onCreateView(LayoutInflater inflater, ViewGroup container,
                                      Bundle savedInstanceState);
}
