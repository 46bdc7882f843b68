/*
 * Loads and shows the refund progress of a service order. onCreate runs init, initView and
 * initData in that order. init reads the user id and order id and prepares the progress dialog and
 * HttpUtils that initData needs, then initData posts both ids to URL_BASE. A reply with code "200"
 * is parsed into refundMoney and refundSteps, and showView turns them into an amount line, one row
 * per step, a tip and an arrival time. Failed or rejected replies only close the dialog.
 */
package com.solderio.shop.activity.refund;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Iterator;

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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：本类实现服务类商品订单退款状态展示
 */
public class RefundStatusOfServiceOrderActivity extends PubActivity implements View.OnClickListener {
    private final String URL_BASE = URL.getZONG() + "order/recound" + URL.getANQUAN2();
    private HttpUtils httpUtils;
    private ProgressDialog alertDialog;
    private String TAG = "RefundStatusOfServiceOrderActivity";
    private String zorder_id;
    private String uid;
    private TextView fanhuidingdan;
    /**
     * Refund amount text, taken from the first element of data["0"]; it stays null if parsing
     * fails before it is read.
     */
    private String refundMoney;
    /**
     * Step map from data["3"], keyed by step name; it is null until parsed, and showView is only
     * reached when it is non-null.
     */
    private JSONObject refundSteps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_service_order_status);
        init();
        initView();
        initData();
    }

    /**
     * Must run before initData: it fills uid and zorder_id for getParams_2 and creates
     * alertDialog, which initData shows.
     */
    private void init() {
        Intent intent = getIntent();
        uid = App.getInstance().getUserInfo().getUid();
        zorder_id = intent.getStringExtra("zorder_id");
        httpUtils = new HttpUtils();
        // show() builds the dialog and the next line hides it at once, so the instance exists for
        // initData to show again.
        alertDialog = ProgressDialog.show(this, "", "加载中，请稍后……");
        alertDialog.dismiss();
    }

    public void initView() {
        RelativeLayout fanhui = (RelativeLayout) findViewById(R.id.fanhui);
        fanhuidingdan = (TextView)findViewById(R.id.fanhuidingdan);
        fanhui.setOnClickListener(this);
        fanhuidingdan.setOnClickListener(this);
    }

    /**
     * Posts uid and zorder_id; the reply is handled in the callback, which closes the dialog in
     * both outcomes.
     */
    private void initData() {
        alertDialog.show();
        RequestParams params = getParams_2();
        httpUtils.send(HttpRequest.HttpMethod.POST, URL_BASE, params, new
                RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        dimissDialog();
                        String result = responseInfo.result;
                        Log.d(TAG, "result = " + result);
                        // Only a code of "200" leads to parsing; if parsing throws before
                        // data["3"] is read, refundSteps stays null and nothing is drawn.
                        if (judgeIsLegal(result)) {
                            parseData(result);
                            if (refundSteps != null) {
                                showView();
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        dimissDialog();
                    }
                });
    }

    /**
     * 方法描述：获取服务类商品订单退款状态展示页的控件
     */
    private void showView() {
        //温馨提示
        TextView wenxintishi = (TextView) findViewById(R.id.wenxintishi);
        //到账时间
        TextView daozhangshijian = (TextView) findViewById(R.id.daozhangshijian);
        //退款详情
        LinearLayout contents = (LinearLayout) findViewById(R.id.contents);
        // The amount line is added first, so it sits above all step rows in contents.
        TextView money = new TextView(this);
        money.setText("退款金额：" + refundMoney + "元");
        contents.addView(money);
        // each step [text, time, 1 done / 0 to come]; the last one done is where the refund stands
        for (Iterator<String> keys = refundSteps.keys(); keys.hasNext(); ) {
            JSONArray step = refundSteps.optJSONArray(keys.next());
            // A step whose third element is missing reads as an empty string and so never sets the
            // tip.
            if ("1".equals(step.optString(2))) {
                wenxintishi.setText(step.optString(0));
            }
            TextView row = new TextView(this);
            row.setText(step.optString(0) + "  " + step.optString(1));
            contents.addView(row);
        }
        // The "succ_time" step is also shown as a row by the loop above; here only its time
        // element, index 1, goes into the arrival field.
        daozhangshijian.setText(refundSteps.optJSONArray("succ_time").optString(1));
    }

    /**
     * 方法描述：服务类订单退款状态信息解析
     *
     * @param result
     */
    private void parseData(String result) {
        try {
            JSONObject obj = new JSONObject(result);
            JSONObject data = obj.getJSONObject("data");
            refundMoney = data.getJSONArray("0").getString(0);
            refundSteps = data.getJSONObject("3");
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns true only when the reply parses as JSON and its "code" reads as "200"; invalid JSON
     * or a missing code yields false.
     */
    private boolean judgeIsLegal(String result) {
        boolean isLegal = false;
        try {
            JSONObject jsonObj = new JSONObject(result);
            String code = jsonObj.getString("code");
            if ("200".equals(code))
                isLegal = true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return isLegal;
    }

    /**
     * 方法描述：关闭对话框
     */
    private void dimissDialog() {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    /**
     * Body of the status request: the logged-in user's uid and the order id passed in by the
     * Intent.
     */
    private RequestParams getParams_2() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("uid", uid);
        params.addBodyParameter("zorder_id", zorder_id);
        return params;
    }

    @Override
    public void onClick(View view) {
        // Only the back control (fanhui) is handled here: it closes this screen.
        switch (view.getId()) {
            case R.id.fanhui:
                finish();
                break;
        }
    }
}
