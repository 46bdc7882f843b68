/*
 * Shows the progress of one refund as a timeline of up to six steps. onCreate binds the views
 * first, then reads a sub-order id from the launching intent and posts it with the user's uid to
 * the refund-detail endpoint. On success the response flows json → jsonPas → judgeShow, which
 * write into the view arrays tv0, tv1, itv0 and v0; each array is indexed by step number. Each
 * step is drawn in one of two styles, picked by a flag inside that step's array. The back button
 * and the back key both close the screen; each first broadcasts "7" with order_id when order_id is
 * non-empty.
 */
package com.solderio.shop.activity.refund;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solderio.shop.App;
import com.solderio.shop.R;
import com.solderio.shop.adapter.WuliuxqAdapter;
import com.solderio.shop.bean.DataEntitys;
import com.solderio.shop.utils.ConstantStatic;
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

/**
 *退款详情
 */
public class RefundDetailActivity extends Activity implements View.OnClickListener{
    /**
     * Log tag used by every Log.w call in this class.
     */
    private  static final String TAG = "TuiKuanXiangQingAc";

    private WuliuxqAdapter adapter;
    List<DataEntitys> dataList = new ArrayList<DataEntitys>();
	/**
	 * zorder_ids is the id sent to the server; order_id is read only by the two close paths, which
	 * skip the broadcast while it is empty.
	 */
	private String order_id,zorder_ids;
    /**
     * qian and qian2 both show element 0 of the response's "0" array; refundCountText shows
     * element 1.
     */
    private TextView qian, qian2, refundCountText;
    /**
     * Both layouts are hidden when the step object has five or fewer keys.
     */
    private LinearLayout layoutStep1,layoutStep2;
    /**
     * Parallel arrays indexed by step 0 to 5: tv0 holds a step's first text, tv1 its time and itv0
     * its marker. v0 has only five entries, one per step 0 to 4, so step 5 has no v0 view and
     * judgeShow's v0 loop never matches c = 5.
     */
    public TextView[] tv0 = new TextView[6];
    public TextView[] tv1 = new TextView[6];
    public View[] v0 = new View[5];
    public TextView[] itv0 = new TextView[6];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_refund_detail);
		Log.w(TAG, "RefundDetailActivity:onCreate!!!");

        // initview must run before the request is sent, because the response callback writes
        // straight into the arrays it fills.
        initview();
        // The extra is read under the key "Ziorder_id" and sent as zorder_id; getStringExtra
        // yields null when the extra is absent.
        zorder_ids = getIntent().getStringExtra("Ziorder_id");
        inints();
	}

    /**
     * Binds each step's views into the arrays at the step's index; index 5 gets no v0 entry.
     */
    private void initview() {
        qian = (TextView) findViewById(R.id.act_tuikuan_g5_8_qian);
        qian2 = (TextView) findViewById(R.id.act_tuikuan_g5_8_zhuangtai_qian01);
        refundCountText = (TextView) findViewById(R.id.act_tuikuan_g5_8_tuikuan);
        findViewById(R.id.act_tuikuan_g5_8_fan).setOnClickListener(this);

        layoutStep1 = (LinearLayout) findViewById(R.id.act_tuikuan_g5_8ll0024);
        layoutStep2 = (LinearLayout) findViewById(R.id.act_tuikuan_g5_8ll0023);

        tv0[5] = (TextView) findViewById(R.id.act_tuikuan_g5_8_iv_hou_06);
        tv1[5] = (TextView) findViewById(R.id.act_tuikuan_g5_8_tv_hou_06);
        itv0[5] = (TextView) findViewById(R.id.act_tuikuan_g5_8_iv06);

        tv0[4] = (TextView) findViewById(R.id.act_tuikuan_g5_8_iv_hou_05);
        tv1[4] = (TextView) findViewById(R.id.act_tuikuan_g5_8_tv_hou_05);
        v0[4] = findViewById(R.id.act_tuikuan_g5_8_tv05);
        itv0[4] = (TextView) findViewById(R.id.act_tuikuan_g5_8_iv05);
        tv0[3] = (TextView) findViewById(R.id.act_tuikuan_g5_8_iv_hou_04);
        tv1[3] = (TextView) findViewById(R.id.act_tuikuan_g5_8_tv_hou_04);
        v0[3] = findViewById(R.id.act_tuikuan_g5_8_tv04);
        itv0[3] = (TextView) findViewById(R.id.act_tuikuan_g5_8_iv04);

        tv0[2] = (TextView) findViewById(R.id.act_tuikuan_g5_8_iv_hou_03);
        tv1[2] = (TextView) findViewById(R.id.act_tuikuan_g5_8_tv_hou_03);
        v0[2] = findViewById(R.id.act_tuikuan_g5_8_tv03);
        itv0[2] = (TextView) findViewById(R.id.act_tuikuan_g5_8_iv03);
        tv0[1] = (TextView) findViewById(R.id.act_tuikuan_g5_8_iv_hou_02);
        tv1[1] = (TextView) findViewById(R.id.act_tuikuan_g5_8_tv_hou_02);
        v0[1] = findViewById(R.id.act_tuikuan_g5_8_tv02);
        itv0[1] = (TextView) findViewById(R.id.act_tuikuan_g5_8_iv02);

        tv0[0] = (TextView) findViewById(R.id.act_tuikuan_g5_8_iv_hou_01);
        tv1[0] = (TextView) findViewById(R.id.act_tuikuan_g5_8_tv_hou_01);
        v0[0] = findViewById(R.id.act_tuikuan_g5_8_tv01);
        itv0[0] = (TextView) findViewById(R.id.act_tuikuan_g5_8_iv01);
    }

    private void inints() {
        Log.w(TAG, "zorder_ids="+zorder_ids);
        // The endpoint is URL.getZONG() + "order/recound/" + URL.getANQUAN2(), built fresh on each
        // call.
        String ULR_REFUND_DETAIL = URL.getZONG() + "order/recound/" + URL.getANQUAN2();
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("uid", App.getInstance().getUserInfo().getUid());
        params.addBodyParameter("zorder_id", zorder_ids);
        httpUtils.send(HttpRequest.HttpMethod.POST, ULR_REFUND_DETAIL, params, new RequestCallBack<String>() {

            @Override
            public void onLoading(long total, long current, boolean isUploading) {

            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Only code 200 with a non-null "data" object reaches json; any other code toasts
                // the server's "msg". A JSONException from parsing or drawing is only printed.
                // Because onLoading and onFailure are empty, a network failure leaves the timeline
                // unfilled.
                String str = responseInfo.result;
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    JSONObject dataArray = jsonObject.optJSONObject("data");
                    // getInt throws JSONException when "code" is missing, and the catch below
                    // absorbs it.
                    if (jsonObject.getInt("code") == 200) {
                            if (dataArray != null)
                                json(dataArray);
                    } else {
                        Toast.makeText(RefundDetailActivity.this, jsonObject.getString("msg"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {

            }
        });
    }

    /**
     * Fills the header from the array under "0", then draws steps from the object under "3". In
     * that object, create_time is step 0 and is always drawn. pla_agree_time and send_time are
     * steps 1 and 2, read only when the object has more than five keys. seller_time, pla_time and
     * succ_time are steps 3 to 5, each drawn only if present. Example: with six keys all six steps
     * are drawn; with five keys, steps 1 and 2 are hidden even if their keys are there.
     */
    public void json(JSONObject dataArray) throws JSONException {
        JSONArray jsonArray = dataArray.optJSONArray("0");
        List<String> listqian = new ArrayList<String>();
        if (jsonArray.length() > 0) {
            qian.setText(jsonArray.getString(0));
            qian2.setText(jsonArray.getString(0));
            refundCountText.setText(jsonArray.getString(1));
        }

        JSONObject jsonObject3 = dataArray.optJSONObject("3");

        // Logs the key count that decides whether steps 1 and 2 appear.
        Log.w(TAG, "退款进度说明jsonObject3.length()= " + jsonObject3.length());

        JSONArray jsonArray1 = jsonObject3.optJSONArray("create_time");
        jsonPas(jsonArray1,0);

        // 超过5项时才显示退货相关的两个步骤
        if (jsonObject3.length() > 5) {
            JSONArray jsonArray2 = jsonObject3.optJSONArray("pla_agree_time");
            jsonPas(jsonArray2,1);
            JSONArray jsonArray3 = jsonObject3.optJSONArray("send_time");
            jsonPas(jsonArray3,2);
        } else {
            // This is the only place the two layouts change visibility, so when they are shown
            // they rely on the layout file's default.
            layoutStep1.setVisibility(View.GONE);
            layoutStep2.setVisibility(View.GONE);
        }

        JSONArray jsonArray4 = jsonObject3.optJSONArray("seller_time");
        if (jsonArray4 != null) {
            jsonPas(jsonArray4,3);
        }
        JSONArray jsonArray5 = jsonObject3.optJSONArray("pla_time");
        if (jsonArray5 != null) {
            jsonPas(jsonArray5,4);
        }

        JSONArray jsonArray6 = jsonObject3.optJSONArray("succ_time");
        if (jsonArray6 != null) {
            jsonPas(jsonArray6, 5);
        }
    }

    /**
     * Expects a step array of the form [text, time, flag]. An empty array leaves step c as the
     * layout drew it. An array with fewer than three elements throws JSONException, which stops
     * the remaining steps.
     */
    public void jsonPas(JSONArray jsonArray,int c) throws JSONException {
        if (jsonArray.length() > 0) {
            judgeShow(jsonArray.getString(2),jsonArray.getString(0),jsonArray.getString(1), c);
        }
    }

    /**
     * Styles only index c in each array. Flag "0" gives the texts color #666666, the marker
     * ciropacity and the connector #f1f1f1. Flag "1" gives the texts and the connector #51BEE5 and
     * the marker circntno. Any other flag leaves the step unchanged.
     */
    public void judgeShow(String flag,String rou,String time,int c) {
        if (flag.equals("0")) {
            for (int i = 0; i < tv0.length; i++) {
                if (i == c) {
                    tv0[i].setText(rou);
                    tv0[i].setTextColor(Color.parseColor("#666666"));
                }
            }
            for (int i = 0; i < tv1.length; i++) {
                if (i == c) {
                    tv1[i].setText(time);
                    tv1[i].setTextColor(Color.parseColor("#666666"));
                }
            }
            for (int i = 0; i < itv0.length; i++) {
                if (i == c) {
                    itv0[i].setBackgroundResource(R.mipmap.ciropacity);
                }
            }
            for (int i = 0; i < v0.length; i++) {
                if (i == c) {
                    v0[i].setBackgroundColor(Color.parseColor("#f1f1f1"));
                }
            }
        } else if (flag.equals("1")) {
            for (int i = 0; i < tv0.length; i++) {
                if (i == c) {
                    tv0[i].setText(rou);
                    tv0[i].setTextColor(Color.parseColor("#51BEE5"));
                }
            }
            for (int i = 0; i < tv1.length; i++) {
                if (i == c) {
                    tv1[i].setText(time);
                    tv1[i].setTextColor(Color.parseColor("#51BEE5"));
                }
            }
            for (int i = 0; i < itv0.length; i++) {
                if (i == c) {
                    itv0[i].setBackgroundResource(R.mipmap.circntno);
                }
            }
            for (int i = 0; i < v0.length; i++) {
                if (i == c) {
                    v0[i].setBackgroundColor(Color.parseColor("#51BEE5"));
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled; it broadcasts when order_id is set and then finishes.
        switch (v.getId()){
            case R.id.act_tuikuan_g5_8_fan:
                if(!TextUtils.isEmpty(order_id)){
                    ConstantStatic.broadCastResever(this, "7", order_id);
                }
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event notifies listeners and closes the screen; other keys leave it
        // open.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if(!TextUtils.isEmpty(order_id)){
                ConstantStatic.broadCastResever(this, "7", order_id);
            }
            finish();
        }
        // Still hands the key to the superclass, even after finish has been called.
        return super.onKeyDown(keyCode, event);
    }
}
