/*
 * Shows a page of HTML in a WebView. It fetches, via OkHttpUtils, the address from the "URL"
 * intent extra with URL.getANQUAN2() appended, and renders the "data" string of the JSON reply.
 * The "name" extra becomes the title, and any key other than the volume keys closes the screen.
 */
package com.solderio.shop.activity.level;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.solderio.shop.R;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.utils.URL;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会员特权
 */
public class VipLevelPrivilegeDetailActivity extends PubActivity {

    private WebView webview;
    String url ;
    String name ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_privilege_detail);
        webview = (WebView) findViewById(R.id.rule_web);
        webview.getSettings().setDefaultTextEncodingName("UTF -8");
        // Base address taken from the intent extra "URL". URL.getANQUAN2() is appended to it when
        // fetching, so a missing extra gives a request to "null…".
        url = getIntent().getStringExtra("URL");
        // A missing "name" extra shows the title "null", because initData concatenates it with an
        // empty string.
        name = getIntent().getStringExtra("name");
        initData();
        getData();
    }

    /**
     * Progress is hidden on error and after every response, including one that is not JSON or has
     * no "data" string.
     */
    private void getData() {
        showProgress();
        OkHttpUtils.get().url(url + URL.getANQUAN2()).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e) {
                hideProgress();
            }

            @Override
            public void onResponse(String response) {
                String result = response.toString();
                try {
                    JSONObject obj = new JSONObject(result);
                    String str = obj.getString("data");

                    webview.loadDataWithBaseURL(null, str, "text/html", "UTF-8", null);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                hideProgress();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
                || keyCode == KeyEvent.KEYCODE_VOLUME_UP
                || keyCode == KeyEvent.KEYCODE_VOLUME_MUTE) {

        } else {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
    private void initData() {
        setLeftBlack();
        setCenterTitle(""+name);
    }

}
