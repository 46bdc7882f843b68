/*
 * Shows logistics tracking for one order, whose id arrives as the "order_id" extra. inints posts
 * uid and order id to URL.getWuliuShop(). On code 1, the "data" array inside the "arr" object
 * fills the ListView through WuliuxqAdapter, and the same object supplies the order number,
 * waybill number and courier name for the three TextViews. A copy button puts the waybill text on
 * the clipboard, and the back button finishes the activity. setCenterTitle writes into this
 * layout's own title view, and inint posts the same request but fills only those three fields.
 */
package com.dorrobex.A6970406947389.activity;

import android.annotation.TargetApi;
import android.content.ClipboardManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.dorrobex.A6970406947389.R;
import com.solderio.shop.adapter.WuliuxqAdapter;
import com.solderio.shop.bean.ArrEntitys;
import com.solderio.shop.model.LogisticsDetails.DataBean;
import com.dorrobex.A6970406947389.utils.PrefsConfig;
import com.solderio.shop.utils.UIUtils;
import com.solderio.shop.utils.URL;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WuliuxqActivity extends ActionBarActivity implements View.OnClickListener{

    String uid;
    TextView dingdbh;
    TextView wuliubh;
    TextView kuaidgs;
    ListView wuliuxinxi;
    String order_id;
    WuliuxqAdapter adapter;
    /**
     * Entries are appended by addAll on every successful response, so loading again would add to
     * the list instead of replacing it.
     */
    List<DataBean> lsrOl = new ArrayList<DataBean>();
    String order_ids;
    String uids;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wuliuxq);
        // The extra must be present, because inints calls toString on order_id.
        order_id =  getIntent().getStringExtra("order_id");
        inintsd();
        inints();
    }

    private void inintsd(){
        dingdbh = (TextView)findViewById(R.id.dingdanbianhao);
        wuliubh = (TextView)findViewById(R.id.wuliubianhao);
        kuaidgs = (TextView)findViewById(R.id.kuaidigs);
        wuliuxinxi = (ListView)findViewById(R.id.wuliuxinxi);
        TextView copy = (TextView) findViewById(R.id.copy);
        copy.setOnClickListener(new View.OnClickListener() {
            @SuppressWarnings("deprecation")
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            @Override
            public void onClick(View v) {
                // The string "clipboard" is the value of Context.CLIPBOARD_SERVICE.
                // android.content.ClipboardManager needs API 11, hence the TargetApi annotation,
                // and its setText is deprecated, hence the suppression.
                ClipboardManager cmb = (ClipboardManager) getSystemService("clipboard");
                // Copies whatever the waybill field shows; before the response arrives, that is
                // the layout's initial text.
                if(wuliubh.getText() != null){
                    cmb.setText(wuliubh.getText().toString().trim());
                    Toast.makeText(UIUtils.getContext(), "订单号已复制成功", Toast.LENGTH_SHORT).show();
                }
            }
        });
        this.findViewById(R.id.btn_back).setOnClickListener(this);
        // Calls this class's own setCenterTitle, which looks up tv_title, so it only works after
        // setContentView.
        this.setCenterTitle("物流跟踪");
    }

    private void inints(){
        order_ids = order_id.toString().trim();
        HttpUtils httpUtils = new HttpUtils();
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("uid", PrefsConfig.u_id);
        requestParams.addBodyParameter("order_id", order_ids);
        // Unlike the phone-number screens, no cache expiry is set here, so HttpUtils keeps its
        // default.
        httpUtils.send(HttpRequest.HttpMethod.POST, URL.getWuliuShop(), requestParams, new RequestCallBack<String>() {
            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // getInt throws JSONException when "code" is missing or not a number; the
                    // catch below only prints it, so the screen stays empty.
                    int code = jsonObject.getInt("code");
                    if (code == 1) {
                        // optJSONObject returns null instead of throwing when "arr" is missing or
                        // is not an object.
                        JSONObject data = jsonObject.optJSONObject("arr");
                        JSONArray dataArray = data != null ? data.optJSONArray("data") : null;
                        if (dataArray != null) {
                            // The org.json array is turned back into text so that fastjson can map
                            // it to DataBean objects.
                            List<DataBean> dingdan = JSON.parseArray(dataArray.toString(), DataBean.class);
                            if (dingdan != null) {
                                lsrOl.addAll(dingdan);
                                // A new adapter is built on each success, always bound to the same
                                // lsrOl list.
                                adapter = new WuliuxqAdapter(lsrOl,WuliuxqActivity.this);
                                wuliuxinxi.setAdapter(adapter);
                            }
                            // Parses the whole "arr" object again, this time as ArrEntitys, for
                            // the three header fields; this runs only when the data array was
                            // found, so data is not null here.
                            ArrEntitys dingdan2 = JSON.parseObject(data.toString(), ArrEntitys.class);
                            if (dingdan != null) {
                                dingdbh.setText(dingdan2.getOrded_id());
                                wuliubh.setText(dingdan2.getWaybill_id());
                                kuaidgs.setText(dingdan2.getName());
                            }
                        }
                    }else{
                        // optString returns an empty string when "msg" is absent, so the toast may
                        // be blank.
                        Toast.makeText(WuliuxqActivity.this, "" + jsonObject.optString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Network failures are ignored, and the list and fields stay empty.
            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }
    /**
     * 设置中间的标题
     */
    public void setCenterTitle(String title) {
        // The layout must contain tv_title, or this throws a NullPointerException.
        TextView titles = (TextView) findViewById(R.id.tv_title);
        titles.setText(title);
        titles.setVisibility(View.VISIBLE);
    }
    private void inint(){
        order_ids = order_id.toString().trim();
        HttpUtils httpUtils = new HttpUtils();
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("uid", PrefsConfig.u_id);
        requestParams.addBodyParameter("order_id", order_ids);
        httpUtils.send(HttpRequest.HttpMethod.POST, URL.getWuliuShop(), requestParams, new RequestCallBack<String>() {
            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                try {
                    // Unlike inints, no response code is checked here: any "arr" object present
                    // fills the three header fields, and the list is left untouched.
                    JSONObject jsonObject = new JSONObject(result);

                        JSONObject data = jsonObject.optJSONObject("arr");
                            if (data != null) {
                                ArrEntitys dingdan = JSON.parseObject(data.toString(),ArrEntitys.class);
                                if (dingdan != null) {
                                    dingdbh.setText(dingdan.getOrded_id());
                                    wuliubh.setText(dingdan.getWaybill_id());
                                    kuaidgs.setText(dingdan.getName());
                                }
                            }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Only the back button is handled here; the copy view has its own listener.
            case R.id.btn_back:
                finish();
                break;
        }
    }
}
