/*
 * Shows a refund's detail screen: the amount, a refund text and a six-step progress timeline for
 * the refund order id passed in the "Ziorder_id" intent extra. onCreate binds the views into
 * parallel slot arrays, then inints POSTs the user id and that order id. A code 200 reply hands
 * its "data" object to json, which fills the amount fields and sends each timeline step through
 * jsonPas to judgeShow. judgeShow colours one slot grey or blue according to the step's flag.
 * Pressing back, either the key or the on-screen back view, finishes the activity.
 */
package com.dorrobex.A6970406947389.activity;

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

import cn.jpush.android.api.JPushInterface;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.adapter.WuliuxqAdapter;
import com.solderio.shop.bean.DataEntitys;
import com.solderio.shop.utils.ConstantStatic;
import com.dorrobex.A6970406947389.utils.PrefsConfig;
import com.solderio.shop.utils.URL;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 退款管理详情
 */

public class TuiKuanXiangQingAct_g5_8 extends Activity implements View.OnClickListener {
    /**
     * Slot arrays indexed by step: slot c of tv0 holds the step's description, of tv1 its time and
     * of itv0 its marker.
     */
    public TextView[] tv0 = new TextView[6];
    public TextView[] tv1 = new TextView[6];
    /**
     * Connector views for slots 0 to 4 only; with five entries there is no connector for slot 5.
     */
    public View[] v0 = new View[5];
    public TextView[] itv0 = new TextView[6];
    private TextView qian, qian2;
    private String order_id;//接受id
    private TextView tuikuan;//退款
    private WuliuxqAdapter adapter;
    List<DataEntitys> list = new ArrayList<>();
    private String Ziorder_id;//退款订单编号
    private static final String TAG = "TuiKuanXiangQingAc";
    private LinearLayout ll24, ll23;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉顶部信息条
        setContentView(R.layout.activity_tuikuan_g5_8);
        Log.w(TAG, "TuiKuanXiangQingAct_g5_8:onCreate!!!");
        // Views are bound before the request starts because json writes straight into qian, qian2,
        // tuikuan and the slot arrays.
        initview();
        // Must be read before inints, which sends it as the zorder_id body field; a missing extra
        // leaves it null.
        Ziorder_id = getIntent().getStringExtra("Ziorder_id");
        //网络数据
        inints();
    }

    /**
     * Slot c is wired to the views whose ids end in 0(c+1): slot 0 is the _01 row and slot 5 the
     * _06 row. The Chinese row comments count the rows from slot 5 downward.
     */
    private void initview() {
        qian = (TextView) findViewById(R.id.act_tuikuan_g5_8_qian);//钱
        qian2 = (TextView) findViewById(R.id.act_tuikuan_g5_8_zhuangtai_qian01);//顶部钱
        tuikuan = (TextView) findViewById(R.id.act_tuikuan_g5_8_tuikuan);//退款
        findViewById(R.id.act_tuikuan_g5_8_fan).setOnClickListener(this);

        ll24 = (LinearLayout) findViewById(R.id.act_tuikuan_g5_8ll0024);
        // json hides these two layouts when the step object has five keys or fewer.
        ll23 = (LinearLayout) findViewById(R.id.act_tuikuan_g5_8ll0023);
        //第1条状态说明
        tv0[5] = (TextView) findViewById(R.id.act_tuikuan_g5_8_iv_hou_06);//状态说明
        tv1[5] = (TextView) findViewById(R.id.act_tuikuan_g5_8_tv_hou_06);//状态时间
        itv0[5] = (TextView) findViewById(R.id.act_tuikuan_g5_8_iv06);

        //第2条状态说明
        tv0[4] = (TextView) findViewById(R.id.act_tuikuan_g5_8_iv_hou_05);//状态说明
        tv1[4] = (TextView) findViewById(R.id.act_tuikuan_g5_8_tv_hou_05);//状态时间
        v0[4] = findViewById(R.id.act_tuikuan_g5_8_tv05);
        itv0[4] = (TextView) findViewById(R.id.act_tuikuan_g5_8_iv05);

        //第3条状态说明
        tv0[3] = (TextView) findViewById(R.id.act_tuikuan_g5_8_iv_hou_04);//状态说明
        tv1[3] = (TextView) findViewById(R.id.act_tuikuan_g5_8_tv_hou_04);//状态时间
        v0[3] = findViewById(R.id.act_tuikuan_g5_8_tv04);
        itv0[3] = (TextView) findViewById(R.id.act_tuikuan_g5_8_iv04);
        //第4条状态说明
        tv0[2] = (TextView) findViewById(R.id.act_tuikuan_g5_8_iv_hou_03);//状态说明
        tv1[2] = (TextView) findViewById(R.id.act_tuikuan_g5_8_tv_hou_03);//状态时间
        v0[2] = findViewById(R.id.act_tuikuan_g5_8_tv03);
        itv0[2] = (TextView) findViewById(R.id.act_tuikuan_g5_8_iv03);
        //第5条状态说明
        tv0[1] = (TextView) findViewById(R.id.act_tuikuan_g5_8_iv_hou_02);//状态说明
        tv1[1] = (TextView) findViewById(R.id.act_tuikuan_g5_8_tv_hou_02);//状态时间
        v0[1] = findViewById(R.id.act_tuikuan_g5_8_tv02);
        itv0[1] = (TextView) findViewById(R.id.act_tuikuan_g5_8_iv02);
        //第6条状态说明
        tv0[0] = (TextView) findViewById(R.id.act_tuikuan_g5_8_iv_hou_01);//状态说明
        tv1[0] = (TextView) findViewById(R.id.act_tuikuan_g5_8_tv_hou_01);//状态时间
        v0[0] = findViewById(R.id.act_tuikuan_g5_8_tv01);
        itv0[0] = (TextView) findViewById(R.id.act_tuikuan_g5_8_iv01);
    }

    private void inints() {
        Log.w(TAG, "zorder_ids=" + Ziorder_id);
        String urlPath = new URL().ZONG + "order/recound/" + new URL().ANQUAN2;
        HttpUtils utils = new HttpUtils();
        RequestParams params = new RequestParams();
        // Both values go as form body parameters of the POST: the user id from the static
        // PrefsConfig.u_id and the refund order id from the intent.
        params.addBodyParameter("uid", PrefsConfig.u_id);
        params.addBodyParameter("zorder_id", Ziorder_id);
        utils.send(HttpRequest.HttpMethod.POST, urlPath, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                try {
                    JSONObject jsonObject = new JSONObject(result);

                    JSONObject opt = jsonObject.optJSONObject("data");
                    // The server must return "code". "data" is read with opt, so a missing data
                    // object is ignored when code == 200. Any other code shows the server's "msg" as
                    // a toast.
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        if (opt != null) {
                            json(opt);
                        }

                    } else {
                        String msg = jsonObject.getString("msg");
                        Toast.makeText(TuiKuanXiangQingAct_g5_8.this, msg, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }
        });
    }

    /**
     * data["0"] is an array whose entry 0 is the amount, shown in both qian and qian2, and whose
     * entry 1 is the refund text. data["3"] maps step names to [description, time, flag] arrays.
     * Each step is written to a fixed slot. The local list is filled nowhere here.
     */
    public void json(JSONObject opt) throws JSONException {
        JSONArray array = opt.optJSONArray("0");
        List<DataEntitys> list = new ArrayList<>();

        if (array.length() > 0) {
            qian.setText(array.getString(0));
            qian2.setText(array.getString(0));
            tuikuan.setText(array.getString(1));
        }
        // create_time always goes to slot 0. pla_agree_time and send_time, for slots 1 and 2, are
        // read only when this object has more than five keys; otherwise those slots stay untouched
        // and ll24 and ll23 are hidden. For example, an object holding only create_time,
        // seller_time, pla_time and succ_time has four keys, so the else branch runs.
        JSONObject optjsonObjc = opt.optJSONObject("3");
        // 退款进度说明
        Log.w(TAG, "退款进度说明jsonObject3.length()= " + optjsonObjc.length());
        JSONArray array2 = optjsonObjc.optJSONArray("create_time");
        jsonPas(array2, 0);
        if (optjsonObjc.length() > 5) {
            //  第2个
            JSONArray array3 = optjsonObjc.optJSONArray("pla_agree_time");
            jsonPas(array3, 1);

            JSONArray arrayfasong = optjsonObjc.optJSONArray("send_time");
            jsonPas(arrayfasong, 2);
        } else {
            ll24.setVisibility(View.GONE);
            ll23.setVisibility(View.GONE);
        }
        //商家收到货物时间
        JSONArray arrayshou = optjsonObjc.optJSONArray("seller_time");
        if (arrayshou != null) {
            jsonPas(arrayshou, 3);
        }
        //  平台资金处理中
        JSONArray array4 = optjsonObjc.optJSONArray("pla_time");
        if (array4 != null) {
            jsonPas(array4, 4);
        }

        JSONArray array6 = optjsonObjc.optJSONArray("succ_time");
        if (array6 != null) {
            jsonPas(array6, 5);
        }


    }

    /**
     * Reorders a step array [description, time, flag] into judgeShow's (flag, description, time,
     * slot) arguments. An empty array leaves the slot as it was. An array with one or two entries
     * makes getString(2) throw JSONException, which ends json and is caught in onSuccess.
     */
    public void jsonPas(JSONArray array3, int c) throws JSONException {
        if (array3.length() > 0) {
            judgeShow(array3.getString(2), array3.getString(0), array3.getString(1), c);
        }
    }

    //1  0灰色 未完成   1 （蓝色，完成）
    public void judgeShow(String key, String rou, String rount, int c) {
        // Each loop acts only when i == c, so a slot number outside 0 to 5 changes nothing. A flag
        // other than "0" or "1" also leaves the slot unchanged. The grey branch uses the
        // ciropacity marker and a #f1f1f1 connector.
        if (key.equals("0")) {
            for (int i = 0; i < tv0.length; i++) {
                if (i == c) {
                    tv0[i].setText(rou);
                    tv0[i].setTextColor(Color.parseColor("#666666"));
                }
            }
            for (int i = 0; i < tv1.length; i++) {
                if (i == c) {
                    tv1[i].setText(rount);
                    tv1[i].setTextColor(Color.parseColor("#666666"));
                }
            }
            for (int i = 0; i < itv0.length; i++) {
                if (i == c) {
                    itv0[i].setBackgroundResource(R.mipmap.ciropacity);
                }
            }
            // v0 stops at index 4, so for slot 5 this loop never matches and no connector is
            // coloured.
            for (int i = 0; i < v0.length; i++) {
                if (i == c) {
                    v0[i].setBackgroundColor(Color.parseColor("#f1f1f1"));
                }
            }
        } else if (key.equals("1")) {
            for (int i = 0; i < tv0.length; i++) {
                if (i == c) {
                    tv0[i].setText(rou);
                    tv0[i].setTextColor(Color.parseColor("#51BEE5"));
                }
            }
            for (int i = 0; i < tv1.length; i++) {
                if (i == c) {
                    tv1[i].setText(rount);
                    tv1[i].setTextColor(Color.parseColor("#51BEE5"));
                }
            }
            // Finished steps use the circntno marker, and the connector takes the same #51BEE5
            // blue as the text.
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
        // Only the on-screen back view is handled. When order_id is non-empty,
        // ConstantStatic.broadCastResever is called with "7" and that id before the activity
        // finishes.
        switch (v.getId()) {
            case R.id.act_tuikuan_g5_8_fan:
                if (!TextUtils.isEmpty(order_id)) {
                    ConstantStatic.broadCastResever(TuiKuanXiangQingAct_g5_8.this, "7", order_id);
                }
                finish();
                break;
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Acts only on the first back key event, with repeat count 0. It does the same "7"
        // broadcast and finish as the back view, and the event is still passed on to
        // super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (!TextUtils.isEmpty(order_id)) {
                ConstantStatic.broadCastResever(TuiKuanXiangQingAct_g5_8.this, "7", order_id);
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // JPush and TalkingData lifecycle calls. onPause makes the matching pair of calls.
        JPushInterface.onResume(this);
        TCAgent.onResume(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
        TCAgent.onPause(this);
    }
}
