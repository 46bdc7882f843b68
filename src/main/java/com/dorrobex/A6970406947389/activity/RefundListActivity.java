/*
 * Lets the user fill in a return-shipment form for a refund. The zorder_id and refound_code extras
 * come in through the intent. onCreate starts two independent POST requests: one fills the courier
 * Spinner from expressCropsList, and the other loads exAddrEntity and shows the return address.
 * Submitting requires a tracking number and a loaded exAddrEntity. It then posts the number, the
 * remarks and the chosen courier id, and the activity finishes when the server replies with code
 * 1. A touch-down outside the focused input hides the soft keyboard.
 */
package com.dorrobex.A6970406947389.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dorrobex.A6970406947389.R;
import com.dorrobex.A6970406947389.base.PubActivity;
import com.dorrobex.A6970406947389.bean.ExpressAddress;
import com.dorrobex.A6970406947389.bean.ExpressCrops;
import com.dorrobex.A6970406947389.entity.ExpressAddressEntity;
import com.dorrobex.A6970406947389.utils.JsonParser;
import com.dorrobex.A6970406947389.utils.PrefsConfig;
import com.dorrobex.A6970406947389.utils.URL;
import com.dorrobex.A6970406947389.utils.Utils;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

public class RefundListActivity extends PubActivity implements View.OnClickListener {
    private static final String TAG = "RefundListActivity";
    private Spinner mSpExpress;
    private EditText mEtExpressNum;
    private EditText mEtExpressRemarks;
    private TextView mTvReceiver;
    private TextView mTvProCityArea;
    private TextView mTvCountryAddr;
    private TextView mTvPostNum;
    private TextView mTvPhoneNum;
    private TextView mTvTelephoneNum;
    private TextView mBtnSubmit;


    /**
     * Filled only by the courier-list reply. The Spinner's positions index straight into this
     * list, so both must keep the same order.
     */
    private List<ExpressCrops.DataBean> expressCropsList;
    //退款单信息对象
    private ExpressAddressEntity exAddrEntity;
    /**
     * Stays null until the Spinner's selection listener fires; if it is still null at submit time,
     * null is posted as "company".
     */
    private String mExpress;//快递公司id -- expressid
    private String zorder_id;
    private String refound_code;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.refund_list);


        // This must run before showAddressInfo, because that request sends the zorder_id and
        // refound_code read here.
        initDate();

        mSpExpress = (Spinner) findViewById(R.id.spinner_express);
        mEtExpressNum = (EditText) findViewById(R.id.edt_express_num);
        mEtExpressRemarks = (EditText) findViewById(R.id.edt_express_remarks);
        mTvReceiver = (TextView) findViewById(R.id.tv_receiver);
        mTvProCityArea = (TextView) findViewById(R.id.tv_pro_city_area);
        mTvCountryAddr = (TextView) findViewById(R.id.tv_country_address);
        mTvPostNum = (TextView) findViewById(R.id.tv_post_num);
        mTvPhoneNum = (TextView) findViewById(R.id.tv_phone_num);
        mTvTelephoneNum = (TextView) findViewById(R.id.tv_telephone_num);
        mBtnSubmit = (TextView) findViewById(R.id.btn_submit);
        mBtnSubmit.setOnClickListener(this);
        // Both requests run asynchronously and can finish in either order, so nothing here may
        // assume the spinner or the address is ready.
        showExpressCorpInfo();//获取快递公司信息
        showAddressInfo();//显示退货地址信息
    }

    /**
     * @Descrip 初始化标题
     */
    private void initDate() {
        setLeftBlack();
        setCenterTitle("退货单");

        /**
         * 接收来自上个Activity的退款单号
         */
        if (getIntent() != null) {
            // A missing extra leaves the field null, and that null is then sent as a body
            // parameter.
            zorder_id = getIntent().getStringExtra("zorder_id");
            refound_code = getIntent().getStringExtra("refound_code");
        }
    }


    /*
     * @Descrip 获取快递公司列表信息并显示
     */
    private void showExpressCorpInfo() {

        HttpUtils http = new HttpUtils();
        // Replies to this request may be served from the xUtils cache for 10 seconds.
        http.configCurrentHttpCacheExpiry(1000 * 10);
        RequestParams params = new RequestParams();

        http.send(HttpRequest.HttpMethod.POST, new URL().URL_GET_EXPRESS_CORP_LIST, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                Log.w(TAG, "获取 物流公司列表" + result);
                Gson gson = new Gson();
                ExpressCrops expressCrops = gson.fromJson(result, ExpressCrops.class);
                if (expressCrops != null) {
                    // A code of 1 means success; any other code shows the server's msg and leaves
                    // the spinner empty.
                    if (expressCrops.getCode() == 1) {
                        expressCropsList = expressCrops.getData();
                        initSpinner();
                    } else {
                        toast(expressCrops.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }

    private void initSpinner() {
        mSpExpress.setPrompt("快递公司");
        List<String> list = new ArrayList<String>();

        // Names are added in list order, so Spinner position i corresponds to
        // expressCropsList.get(i), which onItemSelected relies on.
        for (int i = 0; i < expressCropsList.size(); i++) {
            list.add(expressCropsList.get(i).getName());

        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // 建立Adapter并且绑定数据源
        mSpExpress.setAdapter(adapter);
        mSpExpress.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The id of the selected courier is kept for doSubmitRefundList rather than its
                // display name.
                mExpress = expressCropsList.get(position).getExpressid();
                Log.w(TAG, "expressid=" + mExpress + "  ,物流公司名称：" + (String) parent.getItemAtPosition(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /*
     * @Descrip 获取退货地址信息并显示
     */
    private void showAddressInfo() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("zorder_id", zorder_id);
        params.addBodyParameter("refound_code", refound_code);
        // uid comes from the static PrefsConfig.u_id, so the user session must already be set when
        // this screen opens.
        params.addBodyParameter("uid", PrefsConfig.u_id);

        HttpUtils http = new HttpUtils();
        http.configCurrentHttpCacheExpiry(1000 * 10);

        http.send(HttpRequest.HttpMethod.POST, new URL().URL_SHOW_EXPRESS_INFO, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                Log.w(TAG, "获取退货地址信息：" + result);
                // The reply is parsed twice: once here for the code and msg, and again through
                // JsonParser for the typed ExpressAddress.
                JSONObject jsonResult = JSONObject.parseObject(responseInfo.result);

                int code = jsonResult.getIntValue("code");
                if (code == 1) {
                    ExpressAddress mExressAdd = JsonParser.getExpressAddress(result);
                    // If the outer code is 1 but the typed parse fails, nothing is shown and
                    // exAddrEntity stays null, so the null check in doSubmitRefundList blocks
                    // submission.
                    if (mExressAdd != null && mExressAdd.getCode() == 1) {
                        exAddrEntity = mExressAdd.getData();
                        refreshUI();
                    }
                } else {
                    toast(jsonResult.getString("msg"));
                    // Failure and error replies both disable and grey the submit button, so the
                    // user cannot send a form that lacks an address.
                    mBtnSubmit.setEnabled(false);
                    mBtnSubmit.setBackgroundColor(Color.GRAY);
                }

            }

            @Override
            public void onFailure(HttpException e, String s) {
                toast("获取退货地址信息失败");
                mBtnSubmit.setEnabled(false);
                mBtnSubmit.setBackgroundColor(Color.GRAY);
            }
        });
    }

    /*
     * 填充显示页面数据
     */
    private void refreshUI() {
        // The area names are joined with no separator, e.g. areas "A", "B" and "C" give "ABC".
        String countryAddr = "";
        for (int i = 0; i < exAddrEntity.getAddress_name().getArea().size(); i++) {
            countryAddr += exAddrEntity.getAddress_name().getArea().get(i).getName();
        }
        mTvReceiver.setText(exAddrEntity.getAddress_name().getShipments_name());
        mTvProCityArea.setText(countryAddr);
        mTvCountryAddr.setText(exAddrEntity.getAddress_name().getShipments_address());
        mTvPostNum.setText(exAddrEntity.getAddress_name().getPostcode());
        mTvPhoneNum.setText(exAddrEntity.getAddress_name().getPhone());
        mTvTelephoneNum.setText("");

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:  // 点击“提交”按钮
                String expressNum = mEtExpressNum.getText().toString().trim(); //快递单号
                String expressRemarks = mEtExpressRemarks.getText().toString().trim();// 详细说明或备注
                // Only the trimmed tracking number is required; the remarks may be empty and the
                // courier id may still be null.
                if (!TextUtils.isEmpty(expressNum)) {
                    doSubmitRefundList();
                } else {
                    toast("快递单号不能为空");
                }

                break;
        }
    }

    /*
     * @Descrip 提交退款货单信息
     */
    private void doSubmitRefundList() {

        HttpUtils http = new HttpUtils();
        http.configCurrentHttpCacheExpiry(1000 * 10);

        // The fields are read again here because onClick does not pass its values on.
        String expressNum = mEtExpressNum.getText().toString().trim();
        String expressRemarks = mEtExpressRemarks.getText().toString().trim();

        // This guard covers a submit that happens before the address reply arrives, or after that
        // reply failed to parse.
        if (exAddrEntity == null) {
            toast("退货地址信息尚未加载");
            return;
        }
        RequestParams params = new RequestParams();
        // Sends ids taken from the server's refund info rather than the intent extras, so
        // exAddrEntity must be loaded first.
        params.addBodyParameter("zorder_id", exAddrEntity.getRefund_info().getZorder_id());
        params.addBodyParameter("refound_code", exAddrEntity.getRefund_info().getRefound_code());
        params.addBodyParameter("remark", expressRemarks);
        params.addBodyParameter("delivery", expressNum);
        params.addBodyParameter("company", mExpress);

        http.send(HttpRequest.HttpMethod.POST, new URL().URL_SUBMIT_REFUND_LIST, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                Log.d(TAG, result);

                JSONObject jsonObject = JSON.parseObject(result);
                if (jsonObject != null) {
                    if (jsonObject.getInteger("code") == 1) {
                        toast("提交成功");
                        // The activity closes only after the server confirms the submission with
                        // code 1.
                        finish();
                    } else {
                        toast(jsonObject.getString("msg"));

                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }


    /**
     * On a touch-down, the keyboard is hidden when Utils.isShouldHideInput approves for the
     * focused view, and the event then goes through normal dispatch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //获得当前得到焦点的View
            View v = getCurrentFocus();
            if (Utils.isShouldHideInput(v, ev)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // Other events go to the window first and fall back to onTouchEvent when nothing consumes
        // them, which is the same route Activity takes by default.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

}
