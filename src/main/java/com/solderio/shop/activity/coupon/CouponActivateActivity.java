/*
 * Lets a signed-in user redeem a coupon code. The text typed into the field is posted with the
 * user's id to the activation endpoint, and the reply is parsed into a message and a status code.
 * The server's message is toasted on every reply, but the screen closes only when the status is
 * "200". The two back views, the confirm button and the hardware back key all close or submit
 * through onClick or onKeyDown. The HttpUtils client made in init() must exist before the confirm
 * button can send.
 */
package com.solderio.shop.activity.coupon;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solderio.shop.App;
import com.solderio.shop.R;
import com.solderio.shop.base.PubActivity;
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

public class CouponActivateActivity extends PubActivity implements View.OnClickListener {

    private final String TAG = "CouponActivateActivity";

    /**
     * Built once per instance: the endpoint path sits between the two URL helper values, so both
     * must be ready when the activity is constructed.
     */
    private final String URL_YOUHUI = URL.getZONG()+ "user/Activatecoupon" + URL.getANQUAN2();
    private EditText editText;
    private HttpUtils httputils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_activate);

        // init() runs before initView() so the HTTP client exists before the confirm button can be
        // tapped.
        init();
        initView();
    }

    /**
     * 初始化
     */
    private void init() {
        //初始化联网工具类
        httputils = new HttpUtils();
    }


    /**
     * 初始化页面
     */
    public void initView() {
        ImageView back  = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);

        LinearLayout ll_back = (LinearLayout) findViewById(R.id.ll_back);
        ll_back.setOnClickListener(this);

        //优惠券编号
        editText = (EditText) findViewById(R.id.edit_text_num);

        //确定
        TextView determine = (TextView) findViewById(R.id.determine);
        determine.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.determine:
                //获取优惠码
                String code = getCode();

                // An empty field stops here with a toast; the text is not trimmed, so
                // whitespace-only input is sent as it is.
                if(code == null || "".equals(code)){
                    Toast.makeText(this,"您还没输入优惠劵号码",Toast.LENGTH_SHORT).show();
                }else {
                    //有优惠码
                    //从网络中获取数据
                    getDataFromNet(code);
                }
                break;
        }
    }

    /**
     * 从网络中获取数据
     * @param code:优惠码code
     */
    private void getDataFromNet(String code) {
        RequestParams params = getParams(code);
        Log.d(TAG, "url:" + URL_YOUHUI);
        // The request is asynchronous and its result arrives in the callback below; each tap on
        // the confirm button sends another request.
        httputils.send(HttpRequest.HttpMethod.POST, URL_YOUHUI, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                Log.d(TAG, "result:" + result);
                // Index 0 holds the server msg and index 1 its code; if the body is not valid JSON
                // both stay null, so the "200" check fails and the screen stays open.
                String[] msgArr = ParseData(result);
                String msg = msgArr[0];
                String code = msgArr[1];
                Toast.makeText(UIUtils.getContext(),msg,Toast.LENGTH_SHORT).show();
                //如果成功了返回重新查看优惠券
                if("200".equals(code))
                    finish();
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // Any transport failure shows the same fixed network text; the msg argument passed
                // in here is not shown.
                Toast.makeText(UIUtils.getContext(), "网络出问题啦,请检查网络",Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     *  捕获手机的返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the activity, and the event is still handed on to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 解析数据
     * @param result:result
     * @return
     */
    private String[] ParseData(String result) {
        // Keys are read in order, so a reply with "msg" but no "code" leaves str[1] null while
        // str[0] already holds the message.
        String[] str = new String[2];
        try {
            JSONObject jsonObject = new JSONObject(result);
            String msg = jsonObject.getString("msg");
            str[0] = msg;
            String code = jsonObject.getString("code");
            str[1] = code;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * 获取联网参数
     * @param code
     * @return
     */
    private RequestParams getParams(String code) {
        RequestParams params = new RequestParams();
        // The uid is read from the app-wide user info object each time, and the same lookup is
        // repeated for the log line below.
        params.addBodyParameter("uid", App.getInstance().getUserInfo().getUid());
        params.addBodyParameter("code", code);
        Log.d(TAG,"uid:"+ App.getInstance().getUserInfo().getUid() +"/code:"+code);
        return params;
    }

    /**
     * 获取优惠码
     */
    private String getCode() {
        return editText.getText().toString();
    }
}
