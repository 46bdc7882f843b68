/*
 * Shows the points rules: after setting the back button and title, it fetches POINTRULE with a GET
 * and renders the "data" string of the JSON reply as HTML in a WebView.
 */
package com.solderio.shop.activity.level;

import android.os.Bundle;
import android.webkit.WebView;

import com.solderio.shop.R;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.utils.URL;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 积分规则
 */
public class PointRuleActivity extends PubActivity {

    private WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the layout of VipLevelPrivilegeDetailActivity; its rule_web WebView holds the
        // page.
        setContentView(R.layout.activity_vip_privilege_detail);
        webview = (WebView) findViewById(R.id.rule_web);
        webview.getSettings().setDefaultTextEncodingName("UTF -8");
        initData();
        getData();
    }

    /**
     * The progress indicator is hidden on failure and after every response, since hideProgress
     * sits after the try block; a reply without a "data" string throws JSONException and nothing
     * is loaded.
     */
    private void getData() {
        showProgress();
        httpUtil.send(HttpRequest.HttpMethod.GET, new URL().POINTRULE, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> response) {
                String result = response.result;
                try {
                    JSONObject obj = new JSONObject(result);
                    String str = obj.getString("data");

                    // The charset is given in the MIME type. Loaded with a base URL, the HTML is
                    // taken as plain text, not base64 or URL-encoded.
                    webview.loadDataWithBaseURL(null, str, "text/html;charset=UTF-8", "UTF-8", null);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                hideProgress();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                hideProgress();
            }
        });
    }

    private void initData() {
        setLeftBlack();
        setCenterTitle("积分规则");
    }

}
