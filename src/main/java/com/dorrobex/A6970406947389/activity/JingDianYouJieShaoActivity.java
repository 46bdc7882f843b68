/*
 * Shows the full introduction of one scenic spot, found by the shop_zid from the launching intent.
 * initdata sends a GET to url with shop_zid appended to its end. On success, json() writes the
 * title into the header TextView and loads the Base64-decoded HTML content into the WebView; if
 * there is no "data" object, it shows a fallback message. The back button closes the screen.
 */
package com.dorrobex.A6970406947389.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.utils.Base64Code;
import com.solderio.shop.utils.URL;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class JingDianYouJieShaoActivity extends PubActivity implements View.OnClickListener {
    private WebView webView;
    private RelativeLayout llfan;
    /**
     * The id is not in this string; initdata appends shop_zid after the ANQUAN2 part when it sends
     * the request.
     */
    private String url = new URL().ZONG+"index/tripIntro/shop_zid/"+new URL().ANQUAN2;
    private HttpUtils httpUtils;
    private String shop_zid;
    private Intent intent;
    private TextView textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //		request no title
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.act_jing_dian_you_jie_shao);
        llfan = (RelativeLayout) findViewById(R.id.act_c3_jing_dian_jie_shao_fan);
        llfan.setOnClickListener(this);
        intent = getIntent();
        if (intent != null) {
            shop_zid = intent.getStringExtra("shop_zid");
        }

        webView = (WebView) findViewById(R.id.act_c3_jing_dian_jie_shao_webview);
        textView = (TextView) findViewById(R.id.act_c3_jing_dian_jie_shao_title);
        // Sets the WebView's default text encoding to UTF-8.
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        initdata();
    }
    private void initdata() {
        httpUtils = new HttpUtils();
        // String concatenation turns a missing shop_zid into the text "null" at the end of the
        // URL.
        httpUtils.send(HttpRequest.HttpMethod.GET, url+shop_zid,new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                String result = arg0.result;
                Log.i("zzz", url+shop_zid);
                try {
                    JSONObject json = new JSONObject(result);
                    json(json);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {

            }

        });
    }

    public void json(JSONObject object) throws JSONException
    {
        // optJSONObject returns null when "data" is absent or is not an object, and that case
        // leads to the fallback message instead of an exception.
        JSONObject json = object.optJSONObject("data");
        if (json != null) {
            String title = json.getString("title");
            String content2 = json.getString("content");
            textView.setText(title);
            // A null base URL is passed, and the content is decoded from Base64 before being
            // loaded as UTF-8 HTML.
            webView.loadDataWithBaseURL(null, Base64Code.decodeString(content2), "text/html" , "UTF-8", null);
        }else {
            textView.setText("抱歉！该景点没有上传信息");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back control is the only view registered with this listener.
            case R.id.act_c3_jing_dian_jie_shao_fan:		//返回
                finish();
                break;
            default:
                break;
        }

    }
}
