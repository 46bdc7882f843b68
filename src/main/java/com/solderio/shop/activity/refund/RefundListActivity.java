/*
 * Return-shipment form for a refund: the user picks a courier, enters a tracking number and an
 * optional remark, then submits. onCreate reads zorder_id and refound_code from the intent and
 * binds the views. It then starts two independent requests: the courier list fills the spinner,
 * and the return address fills the text views and stores exAddrEntity. The responses may arrive in
 * either order. Submitting needs a non-empty tracking number and a loaded address. It posts the
 * order ids from the address response, along with the remark, the number and the courier id held
 * in mExpress. Failing to load the address disables the submit button.
 */
package com.solderio.shop.activity.refund;

import android.content.Context;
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
import com.solderio.shop.App;
import com.solderio.shop.R;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.bean.ExpressAddress;
import com.solderio.shop.bean.ExpressCrops;
import com.solderio.shop.entity.ExpressAddressEntity;
import com.solderio.shop.utils.JsonParser;
import com.solderio.shop.utils.URL;
import com.solderio.shop.utils.Utils;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

public class RefundListActivity extends PubActivity implements View.OnClickListener{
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
     * Positions match the spinner adapter's positions, because initSpinner builds the name list
     * from this list in the same order.
     */
    private List<ExpressCrops.DataBean> expressCropsList;
    /**
     * Courier id sent as "company"; it is set only in onItemSelected and stays null until a
     * selection event.
     */
    private String mExpress;
    /**
     * zorder_id and refound_code come from the intent and are used only for the address request.
     */
    private String zorder_id;
    private String refound_code;
    /**
     * Null until the address response passes both code checks; doSubmitRefundList refuses to send
     * while it is null.
     */
    private ExpressAddressEntity exAddrEntity;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.refund_list);
        // Runs before the requests so that zorder_id and refound_code are set when showAddressInfo
        // builds its parameters.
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
        // The two requests are not ordered; each callback touches only its own views and fields.
        showExpressCorpInfo();
        showAddressInfo();
    }

    /**
     * Sets the back button and the title, then copies the two extras; a missing extra leaves its
     * field null, and null is then posted.
     */
    private void initDate() {
        setLeftBlack();
        setCenterTitle("退货单");
        if(getIntent()!=null){
            zorder_id = getIntent().getStringExtra("zorder_id");
            refound_code = getIntent().getStringExtra("refound_code");
        }

    }

    /**
     * 显示物流公司信息
     */
    private void showExpressCorpInfo() {
        HttpUtils http = new HttpUtils();
        // Sets this instance's cache expiry to 10 * 1000 = 10,000 ms.
        http.configCurrentHttpCacheExpiry(10 * 1000);
        http.send(HttpRequest.HttpMethod.POST, URL.getUrlGetExpressCorpList(), params,
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String result = responseInfo.result;
                        Log.w(TAG,"获取 物流公司列表"+ result);
                        Gson gson = new Gson();
                        ExpressCrops expressCrops = gson.fromJson(result, ExpressCrops.class);
                        if(expressCrops!=null){
                            // On code 200 the list is stored and the spinner rebuilt; any other
                            // code toasts the server's "msg". An empty response body makes Gson
                            // return null, which is silently ignored.
                            if(expressCrops.getCode()==200){
                                expressCropsList = expressCrops.getData();
                                initSpinner();
                            }else {
                                toast(expressCrops.getMsg());
                            }
                        }

                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {

                    }
                });
    }

    /**
     * 初始化物流公司的spinner
     */
    private void initSpinner() {

        // Rebuilds the adapter from expressCropsList each time; a Spinner normally reports its
        // initial selection, so mExpress usually gets the first courier's id without a tap.
        mSpExpress.setPrompt("快递公司");
        //初始化spinner
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < expressCropsList.size(); i++) {
            list.add(expressCropsList.get(i).getName());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpExpress.setAdapter(adapter);
        // 监听到选择的值
        mSpExpress.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Indexes expressCropsList directly by spinner position, which is valid because
                // the adapter list was built from it in the same order.
                mExpress = expressCropsList.get(position).getExpressid();
                Log.w(TAG,"expressid="+ mExpress+"  ,物流公司名称："+(String) parent.getItemAtPosition(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Posts zorder_id, refound_code and the user's uid to fetch the return address.
     */
    private void showAddressInfo() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("zorder_id",zorder_id);
        params.addBodyParameter("refound_code",refound_code);
        params.addBodyParameter("uid", App.getInstance().getUserInfo().getUid());
        HttpUtils http = new HttpUtils();
        http.configCurrentHttpCacheExpiry(10 * 1000);
        http.send(HttpRequest.HttpMethod.POST, URL.getUrlShowExpressInfo(), params,
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String result = responseInfo.result;
                        Log.w(TAG,"获取退货地址信息：" + result);
                        // This endpoint signals success with code 200, read at the outer level and
                        // again inside the parsed ExpressAddress; both checks must pass before
                        // refreshUI runs.
                        JSONObject jsonResult = JSONObject.parseObject(responseInfo.result);
                        if (jsonResult.getIntValue("code")==200){
                            ExpressAddress mExressAdd = JsonParser.getExpressAddress(result);
                            // If the outer code is 200 but the inner parse fails, nothing is shown
                            // and the button stays enabled; submit then stops at the exAddrEntity
                            // check.
                            if(mExressAdd != null && mExressAdd.getCode()==200){

                                exAddrEntity = mExressAdd.getData();
                                refreshUI();
                            }
                        }else{
                            // When the outer code is not 200, the button is disabled and greyed,
                            // so the form cannot be sent.
                            toast(jsonResult.getString("msg"));
                            // 地址获取失败、按钮不可操作
                            mBtnSubmit.setEnabled(false);
                            mBtnSubmit.setBackgroundColor(Color.GRAY);
                        }

                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        // A network failure disables the button in the same way as a non-200 code.
                        toast("获取退货地址信息失败");
                        mBtnSubmit.setEnabled(false);
                        mBtnSubmit.setBackgroundColor(Color.GRAY);
                    }
                });
    }

    /**
     * Joins the area names with no separator, e.g. names "A", "B", "C" give "ABC". The telephone
     * field is always cleared to an empty string.
     */
    private void refreshUI() {
        String countryAddr="";
        for(int i=0;i<exAddrEntity.getAddress_name().getArea().size();i++){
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
        // Only the submit button is handled; an empty tracking number, after trimming, toasts and
        // sends nothing.
        switch (v.getId()) {
            case R.id.btn_submit:
                String expressNum = mEtExpressNum.getText().toString().trim();
                String expressRemarks = mEtExpressRemarks.getText().toString().trim();
                if(TextUtils.isEmpty(expressNum)){
                    toast("快递单号不能为空");
                }else{
                    // 提交退货单
                    doSubmitRefundList();
                }
                break;
        }
    }

    /**
     * Reads the fields again instead of taking onClick's values. The order ids come from
     * exAddrEntity, so before the address response arrives this only says so.
     */
    private void doSubmitRefundList() {
        HttpUtils http = new HttpUtils();
        http.configCurrentHttpCacheExpiry(10 * 1000);
        String expressNum = mEtExpressNum.getText().toString().trim();
        String expressRemarks = mEtExpressRemarks.getText().toString().trim();
        if (exAddrEntity == null) {
            toast("退货地址信息尚未加载");
            return;
        }
        RequestParams params = new RequestParams();
        // The order ids come from the address response's refund_info, not from the intent extras.
        params.addBodyParameter("zorder_id",exAddrEntity.getRefund_info().getZorder_id());
        params.addBodyParameter("refound_code",exAddrEntity.getRefund_info().getRefound_code());
        params.addBodyParameter("remark",expressRemarks);
        params.addBodyParameter("delivery",expressNum);
        // Sent as null if the spinner never reported a selection.
        params.addBodyParameter("company",mExpress);
        http.send(HttpRequest.HttpMethod.POST, URL.getUrlSubmitRefundList(), params,
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String result = responseInfo.result;
                        Log.d(TAG, result);
                        JSONObject jsonObject = JSON
                                .parseObject(result);
                        if(jsonObject!=null){
                            // On code 200 the screen closes; any other code toasts "msg" and keeps
                            // the form open for another try.
                            if (jsonObject.getInteger("code") == 200) {
                                toast("提交成功");
                                finish();
                            } else {
                                toast(jsonObject.getString("msg"));
                            }
                        }

                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {

                    }
                });
    }

    /**
     * 点击输入框以外的区域时收起软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each finger-down, asks Utils.isShouldHideInput whether the focused view's keyboard
        // should close. The event is still dispatched normally afterwards, so the touched view
        // receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();

            if (Utils.isShouldHideInput(v, ev)) {

                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 其余事件交给窗口分发，未被消费时交给onTouchEvent
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }
}
