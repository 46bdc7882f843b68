/*
 * Shows a refund or return application that has already been submitted for an order, and lets the
 * user cancel it or go on to enter shipping details. onCreate binds the views and reads the order
 * ids. onResume then fetches the refund record each time the screen comes to the front, so changes
 * made on other screens appear on return. A reply with code 200 is stored in refundEntity and
 * drawn by refreshUI, which fills read-only fields and picks the buttons from the refund status.
 * The button handlers and doCancelApply read refundEntity, so they rely on a load having succeeded
 * first.
 */
package com.solderio.shop.activity.refund;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solderio.shop.App;
import com.solderio.shop.R;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.bean.CustomDigitalClock_ShiWu2;
import com.solderio.shop.bean.RefundInfo;
import com.solderio.shop.entity.RefundEntity;
import com.solderio.shop.utils.FileUtils;
import com.solderio.shop.utils.ImageLoad;
import com.solderio.shop.utils.JsonParser;
import com.solderio.shop.utils.URL;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class RefundSubmitSuccAct extends PubActivity implements View.OnClickListener {

    private static final String TAG = "RefundSubmitSuccAct";
    /**
     * Countdown clock inside the tuikuan layout; its end time and listener are set only in
     * refreshUI, when the status is "5" and nothing has been sent yet.
     */
    CustomDigitalClock_ShiWu2 CustomTime;
    private Spinner mSpRefundType;
    private TextView mTvRefundAmount;
    private Spinner mSpApplyReson;
    private EditText mEtRefundDetail;
    private EditText mEtPhoneNum;
    private ImageView mIvRefundImg1;
    private ImageView mIvRefundImg2;
    private ImageView mIvRefundImg3;
    private TextView mTvCurrStatus;
    private Button mBtnCancelApply;
    private Button mBtnWriteRefundOrder;
    /**
     * Reason and type codes held as 1-based strings, set from the spinner position by the
     * listeners in initSpinner; mRefundReason is also set by refreshUI.
     */
    private String mRefundReason;
    private String mRefundType;

    private String zorder_id;
    /**
     * Last refund record loaded by doGetRefundInfo; it is null until the first successful reply
     * and is replaced on each later one.
     */
    private RefundEntity refundEntity;
    private ImageLoader imageLoader;
    private DisplayImageOptions imageOptions;
    private ScrollView mScrollViewTuikuan;
    LinearLayout tuikuan;
    private String order_id;
    private LinearLayout mLayoutTuihuo;
    private String flag = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tuikuan_shiwu_submit_succ);
        Log.w(TAG, "RefundSubmitSuccAct:onCreate!!!");
        imageLoader = ImageLoader.getInstance();
        imageOptions = ImageLoad.getInstance();
        tuikuan = (LinearLayout)findViewById(R.id.tuikuan);
        mSpRefundType = (Spinner) findViewById(R.id.spinner_refund_type);
        mTvRefundAmount = (TextView) findViewById(R.id.tv_refund_amount);
        mSpApplyReson = (Spinner) findViewById(R.id.spinner_apply_reason);
        mEtRefundDetail = (EditText) findViewById(R.id.et_refund_detail);
        mEtPhoneNum = (EditText) findViewById(R.id.et_phone_num);
        mIvRefundImg1 = (ImageView) findViewById(R.id.iv_refund_img1);
        mIvRefundImg2 = (ImageView) findViewById(R.id.iv_refund_img2);
        mIvRefundImg3 = (ImageView) findViewById(R.id.iv_refund_img3);
        mTvCurrStatus = (TextView) findViewById(R.id.tv_curr_status);
        mBtnCancelApply = (Button) findViewById(R.id.btn_cancel_apply);
        mBtnWriteRefundOrder = (Button) findViewById(R.id.btn_write_refund_order);
        // 设置监听
        mBtnCancelApply.setOnClickListener(this);
        mBtnWriteRefundOrder.setOnClickListener(this);
        CustomTime=(CustomDigitalClock_ShiWu2)this.findViewById(R.id.CustomTime);
        // 初始化
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloading here rather than in onCreate refreshes the page each time the user comes back,
        // for example from RefundListActivity.
        doGetRefundInfo();
    }

    /**
     * Each spinner gets a one-item list holding the value from refundEntity, so it can only show
     * the stored type and reason. refreshUI calls this on each load, which replaces the adapters.
     */
    private void initSpinner() {
        // 退款类型初始化
        mSpRefundType.setPrompt("退款类型");
        List<String> refundTypeList = new ArrayList<>();
        refundTypeList.add(refundEntity.getRefound_type_name());
        ArrayAdapter<String> refoundTypeArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, refundTypeList);
        refoundTypeArrayAdapter.setDropDownViewResource
                (android.R.layout.simple_spinner_dropdown_item);
        mSpRefundType.setAdapter(refoundTypeArrayAdapter);
        mSpRefundType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position + 1 is added as integers before the string concatenation, so the only
                // item, position 0, gives "1".
                mRefundType = position + 1 + "";
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // 申请原因初始化
        mSpApplyReson.setPrompt("退款原因");
        List<String> refundReasonList = new ArrayList<>();
        refundReasonList.add(refundEntity.getRefound_reason());
        ArrayAdapter<String> refundReasonArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, refundReasonList);
        refundReasonArrayAdapter.setDropDownViewResource
                (android.R.layout.simple_spinner_dropdown_item);
        mSpApplyReson.setAdapter(refundReasonArrayAdapter);
        mSpApplyReson.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mRefundReason = position + 1 + "";

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


    /**
     * Fills the title bar and reads the ids from the Intent; zorder_id is the key used by both
     * network calls.
     */
    private void init() {
        // 设置页面标题
        setLeftBlack();
        setCenterTitle("申请退款退货");

        // 获取订单ID
        if (getIntent() != null) {
            order_id = getIntent().getStringExtra("order_id");
            zorder_id = getIntent().getStringExtra("zorder_id");
        }
    }


    /**
     * Posts only zorder_id. A reply that JsonParser cannot turn into a RefundInfo is ignored, a
     * code other than 200 shows the server's msg, and a network failure does nothing, so the views
     * keep what they showed before.
     */
    private void doGetRefundInfo() {
        HttpUtils http = new HttpUtils();
        // A new HttpUtils is built per call, and its cache expiry is set to 10 * 1000 = 10,000 ms.
        http.configCurrentHttpCacheExpiry(10 * 1000);
        RequestParams params = new RequestParams();
        params.addBodyParameter("zorder_id", zorder_id);
        Log.w(TAG, "zorder_id=" + zorder_id);
        http.send(HttpRequest.HttpMethod.POST,
                URL.getUrlGetRefundInfo(),
                params,
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String result = responseInfo.result;
                        Log.w(TAG, "退款申请成功 展示页面：" + result);
                        // The raw text is turned into a RefundInfo whose code, msg and data are
                        // read below.
                        RefundInfo refundInfo = JsonParser.getRefundInfo(result);
                        if (refundInfo != null) {
                            if (refundInfo.getCode() == 200) {
                                // Stored before refreshUI runs, so the drawn page and the button
                                // handlers use the same record.
                                refundEntity = refundInfo.getData();
                                refreshUI();
                            } else {
                                Toast.makeText(RefundSubmitSuccAct.this, refundInfo.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {

                    }
                });
    }

    /**
     * Does nothing when refundEntity is null. Otherwise it rebuilds the spinners, loads the three
     * photos and fills the amount, detail and phone fields, then sets the status text and buttons.
     */
    private void refreshUI() {

        if (refundEntity != null) {
            initSpinner();
            BitmapUtils bitmapUtils = new BitmapUtils(this, FileUtils.GetBitmapCachePath(), 1024 * 1024 * 50);

            Log.w(TAG, "第一张照片的URL:" + refundEntity.getImg());
            // An empty URL hides its slot with INVISIBLE, which keeps its space in the layout; any
            // other value, including null, is passed to the image loader.
            if ("".equals(refundEntity.getImg()))
                mIvRefundImg1.setVisibility(View.INVISIBLE);
            else
                imageLoader.displayImage(refundEntity.getImg(), mIvRefundImg1, imageOptions);
            if ("".equals(refundEntity.getImg2()))
                mIvRefundImg2.setVisibility(View.INVISIBLE);
            else
                imageLoader.displayImage(refundEntity.getImg2(), mIvRefundImg2, imageOptions);
            if ("".equals(refundEntity.getImg3()))
                mIvRefundImg3.setVisibility(View.INVISIBLE);
            else
                imageLoader.displayImage(refundEntity.getImg3(), mIvRefundImg3, imageOptions);

            bitmapUtils.configDefaultLoadingImage(R.drawable.lou);
            bitmapUtils.configDefaultLoadFailedImage(R.drawable.lou2);

            mTvRefundAmount.setText(refundEntity.getRefound_money());
            // Reason codes "1" and "2" both select item 0, the only item, and each also sets
            // mRefundReason. Any other code leaves both the selection and mRefundReason as they
            // were.
            switch (refundEntity.getRefound_reason()) {
                case "1":
                    mSpApplyReson.setSelection(0);
                    mRefundReason = "1";
                    break;

                case "2":
                    mSpApplyReson.setSelection(0);
                    mRefundReason = "2";
                    break;

                default:
                    break;
            }

            mEtRefundDetail.setText(refundEntity.getRefound_msg());
            mEtPhoneNum.setText(refundEntity.getLinkphone());

            // Statuses "1" and "4" show the cancel button, "5" may show the logistics button, and
            // the other listed statuses hide both. A status that is not listed leaves the status
            // text and both buttons as they were.
            switch (refundEntity.getRefound_status()) {

                case "1":
                    mTvCurrStatus.setText(refundEntity.getRefound_status_name());
                    mBtnCancelApply.setVisibility(View.VISIBLE);
                    mBtnWriteRefundOrder.setVisibility(View.GONE);
                    break;

                case "2":
                    mTvCurrStatus.setText(refundEntity.getRefound_status_name());
                    mBtnCancelApply.setVisibility(View.GONE);
                    mBtnWriteRefundOrder.setVisibility(View.GONE);
                    break;

                case "3":
                    mTvCurrStatus.setText(refundEntity.getRefound_status_name());
                    mBtnCancelApply.setVisibility(View.GONE);
                    mBtnWriteRefundOrder.setVisibility(View.GONE);
                    break;

                case "4":
                    mTvCurrStatus.setText(refundEntity.getRefound_status_name());
                    mBtnCancelApply.setVisibility(View.VISIBLE);
                    mBtnWriteRefundOrder.setVisibility(View.GONE);
                    break;

                case "5":
                    mTvCurrStatus.setText(refundEntity.getRefound_status_name());
                    // 未发货时显示倒计时
                    if(refundEntity.getSend_time().equals("")) {
                        mBtnCancelApply.setVisibility(View.GONE);
                        mBtnWriteRefundOrder.setVisibility(View.VISIBLE);
                        tuikuan.setVisibility(View.VISIBLE);
                        // Current time in whole seconds, so 5,500 ms gives 5. It is combined with
                        // the record's time value to give the clock's end time.
                        long human_date= System.currentTimeMillis()/1000;
                        CustomTime.setEndTime(refundEntity.getTime()+human_date);
                        CustomTime.setClockListener(new CustomDigitalClock_ShiWu2.ClockListener() {
                            //剩余5分钟
                            @Override
                            public void remainFiveMinutes() {


                            }

                            @Override
                            public void timeEnd() {

                            }
                        });
                    }else {
                        // Once a send time exists, both buttons are hidden and the countdown
                        // layout is left as it was.
                        mBtnCancelApply.setVisibility(View.GONE);
                        mBtnWriteRefundOrder.setVisibility(View.GONE);

                    }
                    break;

                case "6":
                    mTvCurrStatus.setText(refundEntity.getRefound_status_name());
                    mBtnCancelApply.setVisibility(View.GONE);
                    mBtnWriteRefundOrder.setVisibility(View.GONE);
                    break;

                case "7":
                    mTvCurrStatus.setText(refundEntity.getRefound_status_name());
                    mBtnCancelApply.setVisibility(View.GONE);
                    mBtnWriteRefundOrder.setVisibility(View.GONE);
                    break;

                case "8":
                    mTvCurrStatus.setText(refundEntity.getRefound_status_name());
                    mBtnCancelApply.setVisibility(View.GONE);
                    mBtnWriteRefundOrder.setVisibility(View.GONE);
                    break;

                case "9":
                    mTvCurrStatus.setText(refundEntity.getRefound_status_name());
                    mBtnCancelApply.setVisibility(View.GONE);
                    mBtnWriteRefundOrder.setVisibility(View.GONE);
                    break;

                case "10":
                    mTvCurrStatus.setText(refundEntity.getRefound_status_name());
                    mBtnCancelApply.setVisibility(View.GONE);
                    mBtnWriteRefundOrder.setVisibility(View.GONE);
                    break;

                case "11":
                    mTvCurrStatus.setText(refundEntity.getRefound_status_name());
                    mBtnCancelApply.setVisibility(View.GONE);
                    mBtnWriteRefundOrder.setVisibility(View.GONE);
                    break;

            }
        }
    }



    /**
     * The cancel button asks for confirmation first. Only the positive button calls doCancelApply,
     * and the negative one just closes the dialog.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel_apply:

                AlertDialog alertDialog = new AlertDialog.Builder(this)
                        .setTitle("温馨提示")
                        .setMessage("您确定要取消申请吗？")
                        .setIcon(R.mipmap.ic_launcher)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        doCancelApply();
                                    }
                                }
                        )
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                            }
                        })
                        .create();
                alertDialog.show();

                break;
            // Opens RefundListActivity with the order id and refund code taken from the loaded
            // record rather than from this screen's Intent, so refundEntity must already be set.
            case R.id.btn_write_refund_order:
                //填写物流
                Intent intent = new Intent(this,RefundListActivity.class);
                intent.putExtra("zorder_id",refundEntity.getZorder_id());
                intent.putExtra("refound_code",refundEntity.getRefound_code());
                startActivity(intent);
                break;
        }
    }

    /**
     * 取消申请
     */
    private void doCancelApply() {
        // Posts the order id, the current user's uid and the coupon id from the loaded record.
        HttpUtils http = new HttpUtils();
        http.configCurrentHttpCacheExpiry(10 * 1000);
        RequestParams params = new RequestParams();
        params.addBodyParameter("zorder_id", zorder_id);
        params.addBodyParameter("uid", App.getInstance().getUserInfo().getUid());
        params.addBodyParameter("couponid",refundEntity.getCouponid());

        http.send(HttpRequest.HttpMethod.POST,
                URL.getUrlCancelRefundinfo(),
                params,
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String result = responseInfo.result;

                        Log.d(TAG, result);

                        // The server's msg is shown whether or not the cancel worked. Only code
                        // 200 closes the screen, and a network failure is silent.
                        JSONObject jsonObject = JSON.parseObject(result);
                        if (jsonObject != null) {
                            String msg = jsonObject.getString("msg");
                            toast(msg);
                            if (jsonObject.getInteger("code") == 200) {
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {

                    }
                });
    }
}
