/*
 * Fetches a guarantee page's HTML from the server and shows it in a WebView. onCreate binds the
 * WebView and sends a GET to URL.getSignTile() with "612" appended. The callback parses the JSON
 * reply and, when its code is 200, takes the first element of the data array. It then
 * Base64-decodes that element's content field and loads the result as HTML. The progress indicator
 * is hidden on both success and failure.
 */
package com.solderio.shop.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solderio.shop.R;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.utils.Base64Code;
import com.solderio.shop.utils.URL;
import com.solderio.shop.utils.Utils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * 类名称：AuthenticGuaranteedActivity
 * 类描述：正品保证的跳转
 **/
public class AuthenticGuaranteedActivity extends PubActivity {

    RelativeLayout btn_back;
    public WebView webContents;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentic_guaranteed);
        webContents = (WebView) findViewById(R.id.web);
        initHttp();
        setLeftBlack();
    }

    /**
     * @Title: initHttp
     * @Description: 联网获取网页的信息
     */
    private void initHttp() {
        // The request runs through the shared httpUtil from the base activity, and the reply is
        // handled on its callback.
        httpUtil.send(HttpRequest.HttpMethod.GET, URL.getSignTile() + "612",
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String webstr = responseInfo.result;
                        // A blank body skips parsing entirely but still reaches hideProgress
                        // below.
                        if (!Utils.isBlank(webstr)) {
                            JSONObject jsonData = JSON.parseObject(webstr);
                            int code = jsonData.getInteger("code");
                            // Only code 200 loads the page; any other code leaves the WebView
                            // empty while still hiding the progress.
                            if (200 == code) {
                                // Only index 0 of the data array is used; its content field holds
                                // Base64 text, which initWeb decodes.
                                JSONObject data1s = jsonData
                                        .getJSONArray("data").getJSONObject(0);
                                initWeb(data1s.getString("content"));
                            }
                        }
                        hideProgress();
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        hideProgress();
                    }
                });
    }

    /**
     * @param contents
     * @Title: initWeb
     * @Description: 加载解析出来的 网页字符串到 webView里
     */
    private void initWeb(String contents) {
        // The settings are applied before loading, so the decoded page runs with JavaScript, file
        // access and zoom controls already enabled.
        WebSettings webSettings = webContents.getSettings();
        webSettings.setJavaScriptEnabled(true);// 设置支持JavaScript脚本
        webSettings.setAllowFileAccess(true);// 设置可以访问文件
        webSettings.setBuiltInZoomControls(true);// 设置可以支持缩放
        try {
            // The base URL and history URL are both empty strings. Decoding happens inside the
            // try, so a decode failure is caught and printed, and the page stays blank. In that
            // case setWebViewClient below is never reached.
            webContents.loadDataWithBaseURL("", Base64Code.decodeString(contents),
                    "text/html", "UTF-8", "");
            // Both overrides only call super. Having a client set at all keeps link clicks loading
            // inside this WebView instead of handing them to another app.
            webContents.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    return super.shouldOverrideUrlLoading(view, url);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
