/*
 * Shows the result screen for a refund request: on creation it reads the current user id and the
 * order id passed in the intent, posts both to the refund endpoint, and fills two text views from
 * the reply. The call order in onCreate matters, since initData shows the dialog built in init and
 * the views it fills come from the layout set just before. The response is first checked for code
 * "200" by judgeIsLegal, then parsed into the money and time fields, which showView copies into
 * the layout. Both back controls simply close the activity.
 */
package com.dorrobex.A6970406947389.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public class FuWuTuiKuanActivity extends PubActivity implements View.OnClickListener {
    /**
     * Endpoint is the shared base address followed by the refund path and a suffix taken from URL;
     * it is fixed once per instance.
     */
    private final String URL_BASE = URL.getZONG() + "order/recound"+URL.getANQUAN2();
    private String TAG ="FuWuTuiKuanActivity";
    private HttpUtils httpUtils;
    private ProgressDialog alertDialog;
    private String uid;
    private String zorder_id;
    private TextView fanhuidingdan;
    private String money, time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fuwutuikuan_success);
        init();
        initView();
        initData();
    }

    private void init(){
        Intent intent = getIntent();
        uid = PrefsConfig.u_id;
        zorder_id = intent.getStringExtra("zorder_id");
        httpUtils = new HttpUtils();
        // Building the dialog with show and dismissing it at once leaves a ready instance that
        // initData shows again for the request and dimissDialog hides when it ends.
        alertDialog = ProgressDialog.show(this, "", "加载中，请稍后……");
        alertDialog.dismiss();
    }

    public void initView() {
        RelativeLayout fanhui = (RelativeLayout) findViewById(R.id.fanhui);
        fanhuidingdan = (TextView)findViewById(R.id.fanhuidingdan);
        fanhui.setOnClickListener(this);
        fanhuidingdan.setOnClickListener(this);
    }

    private void initData(){
        alertDialog.show();
        RequestParams params = getParams_2();
        // The request is asynchronous; the dialog stays up until either callback runs, and on
        // failure nothing else happens, so the screen keeps its layout defaults.
        httpUtils.send(HttpRequest.HttpMethod.POST,URL_BASE,params,new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                dimissDialog();
                String result = responseInfo.result;
                Log.d(TAG, "result = " + result);
                //判断是否可用
                boolean judge = judgeIsLegal(result);
                if (judge){
                    parseData(result);
                    showView();
                }

            }

            @Override
            public void onFailure(HttpException e, String s) {
                dimissDialog();
            }
        });
    }

    private void showView() {
        TextView wenxintishi = (TextView) findViewById(R.id.wenxintishi);

        TextView daozhangshijian = (TextView) findViewById(R.id.daozhangshijian);
        wenxintishi.setText(money);
        daozhangshijian.setText(time);
        LinearLayout contents = (LinearLayout) findViewById(R.id.contents);
    }

    /**
     * Reads money as the first string of the array under data."0" and time as the element at index
     * 1 of data."3".create_time. A missing key stops parsing at that point; the exception is only
     * printed, and any field not yet set keeps its previous value.
     */
    private void parseData(String result) {
        try {
            JSONObject jo = new JSONObject(result).getJSONObject("data");
            money = jo.getJSONArray("0").getString(0);
            time = jo.getJSONObject("3").getJSONArray("create_time").getString(1);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * True only when the body parses as JSON and "code" reads as "200". A missing code or a body
     * that does not parse gives false.
     */
    private boolean judgeIsLegal(String result) {
        try {
            JSONObject jo = new JSONObject(result);
            String code = jo.getString("code");
            if ("200".equals(code)){
                return true;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    private void dimissDialog() {
        if (null != alertDialog && alertDialog.isShowing()){
            alertDialog.dismiss();
        }
    }


    /**
     * 获取带的参数
     */
    private RequestParams getParams_2(){
        RequestParams params = new RequestParams();
        params.addBodyParameter("uid",uid);
        params.addBodyParameter("zorder_id",zorder_id);
        return params;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.fanhui:
            case R.id.fanhuidingdan:
                finish();
                break;
        }
    }
}
