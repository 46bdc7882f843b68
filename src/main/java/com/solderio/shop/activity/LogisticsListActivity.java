/*
 * Shows shipping tracking for one order: order number, waybill number, carrier name and a list of
 * tracking entries. The order id comes from the launching intent as "order_id". onCreate binds the
 * views and starts an ApiService request with the current uid and that id. On success the header
 * fields and list adapter are filled. A copy button puts the waybill text on the clipboard.
 */
package com.solderio.shop.activity;

import android.annotation.TargetApi;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.solderio.shop.App;
import com.solderio.shop.R;
import com.solderio.shop.adapter.WuliuxqAdapter;
import com.solderio.shop.bean.ArrEntitys;
import com.solderio.shop.dataService.ApiService;
import com.solderio.shop.dataService.ApiServiceCallback;
import com.solderio.shop.model.LogisticsDetails;
import com.solderio.shop.utils.UIUtils;
import com.solderio.shop.utils.URL;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class LogisticsListActivity extends ActionBarActivity implements View.OnClickListener {
    TextView dingdbh;
    TextView wuliubh;
    TextView kuaidgs;
    ListView wuliuxinxi;
    WuliuxqAdapter adapter;
    LogisticsDetails.DataBean lsrOl;
    String order_id;
    String order_ids;
    String uid;
    String uids;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics_list);
        // The extra may be absent, in which case order_id is null and that null is passed to the
        // request.
        order_id = getIntent().getStringExtra("order_id");
        inintsd();
        inints();
    }

    private void inintsd() {
        //订单
        dingdbh = (TextView) findViewById(R.id.dingdanbianhao);
        //物流订单
        wuliubh = (TextView) findViewById(R.id.wuliubianhao);
        //快递公司
        kuaidgs = (TextView) findViewById(R.id.kuaidigs);

        wuliuxinxi = (ListView) findViewById(R.id.wuliuxinxi);

        //复制按键
        TextView copy = (TextView) findViewById(R.id.copy);
        // Copies the waybill number shown in wuliubh, trimmed, to the system clipboard and
        // confirms with a short toast.
        copy.setOnClickListener(new View.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            @Override
            public void onClick(View v) {
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The clipboard is only written when the text view returns non-null text.
                if (wuliubh.getText() != null) {
                    cmb.setText(wuliubh.getText().toString().trim());
                    Toast.makeText(UIUtils.getContext(), "订单号已复制成功", Toast.LENGTH_SHORT).show();
                }
            }
        });
        //返回
        findViewById(R.id.btn_back).setOnClickListener(this);
        setCenterTitle("物流跟踪");
    }

    private void inints() {
        // The callback overrides only onSuccessful, so nothing in this class reacts to a failed
        // request.
        ApiService.getInstance().getWuliuShop(App.getInstance().getUserInfo().getUid(),
                order_id)
                .enqueue(new ApiServiceCallback<LogisticsDetails>() {
                    @Override
                    public void onSuccessful(LogisticsDetails logisticsDetails) {
                        // A null result leaves the list and header fields as they are.
                        if (logisticsDetails != null) {
                            bindWayData(logisticsDetails);
                        }
                        if (logisticsDetails != null) {
                            dingdbh.setText(logisticsDetails.getOrded_id());
                            wuliubh.setText(logisticsDetails.getWaybill_id());
                            kuaidgs.setText(logisticsDetails.getName());
                        }
                    }
                });
    }

    /**
     * Replaces the adapter on each call, built from the response's data list of tracking entries.
     */
    private void bindWayData(LogisticsDetails logisticsDetails) {
        adapter = new WuliuxqAdapter(logisticsDetails.getData(), this);
        wuliuxinxi.setAdapter(adapter);
    }

    /**
     * Sets the shared title view's text and makes it visible.
     */
    public void setCenterTitle(String title) {
        TextView titles = (TextView) findViewById(R.id.tv_title);
        titles.setText(title);
        titles.setVisibility(View.VISIBLE);
    }

    /**
     * Fetches the same header fields with an xUtils POST carrying uid and order_id. order_id must
     * be non-null, because toString is called on it.
     */
    private void inint() {
        order_ids = order_id.toString().trim();
        HttpUtils httpUtils = new HttpUtils();
        //网络请求参数
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("uid", App.getInstance().getUserInfo().getUid());
        requestParams.addBodyParameter("order_id", order_ids);
        httpUtils.send(HttpRequest.HttpMethod.POST, URL.getWuliuShop(),
                requestParams, new RequestCallBack<String>() {
                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {

                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String result = responseInfo.result;
                        try {
                            JSONObject json = new JSONObject(result);
                            // Only the "arr" object in the response is read. When it is missing,
                            // nothing is updated.
                            JSONObject data = json.optJSONObject("arr");
                            if (data != null) {
                                ArrEntitys dingdan = JSON.parseObject(data.toString(), ArrEntitys.class);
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
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            default:
                break;
        }
    }
}
