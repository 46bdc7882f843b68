/*
 * Collects and submits a refund or return request for one sub-order. onCreate wires the views, and
 * initDate reads the two order ids from the Intent and calls obtainMoney, which fetches the
 * refundable amount and the refund types; picking a type fetches that type's reasons into the
 * reason spinner. Each of the three image slots opens a picker popup: a camera or gallery result
 * is cropped, decoded, shown, saved and uploaded, and the URL the server returns is kept in
 * picUrl1-3. The submit button checks the text fields, the selections and the photo count, then
 * doSubmitRefundInfo posts everything and closes the screen when the server answers code 1.
 */
package com.dorrobex.A6970406947389.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.dorrobex.A6970406947389.R;
import com.dorrobex.A6970406947389.base.PubActivity;
import com.dorrobex.A6970406947389.bean.RefundNetShop;
import com.dorrobex.A6970406947389.bean.TuiKuanYuanYinBean;
import com.dorrobex.A6970406947389.utils.FileUtils;
import com.dorrobex.A6970406947389.utils.PhotoUtils;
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

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for the three image slots, the submit button, the overlay
 * background and the overlay's three options; onClick picks the action by view id.
 */
public class RefundActivity extends PubActivity implements View.OnClickListener {

    private static final String TAG = "RefundActivity";
    /**
     * Gallery results come back with 0 and camera results with 1; onActivityResult also handles 3,
     * 4 and 5, the crop request codes it passes to startPhotoZoom2 for slots 1, 2 and 3.
     */
    private static final int CAMERA_REQUEST_CODE = 1;
    private static final int IMAGE_REQUEST_CODE = 0;
    private static final int RESULT_REQUEST_CODE = 2;

    private ImageView mIvRefundPic1;
    /**
     * Carries the slot tag ("img1" to "img3") from the popup to onActivityResult, which finds the
     * slot with indexOf; on the camera path the current millis are appended so the same value also
     * names the output picture.
     */
    private String tempName = null;//当前操作原图的文件名
    /**
     * Shown on screen and sent as "money" on submit; obtainMoney replaces it with "paid" when sign
     * is "T" and with "0" otherwise, and if that request fails the initial value stays.
     */
    private String money = "10";//退款金额
    private Spinner mSpRefundType, spinner_apply_fangshis;
    private TextView mTvRefundAmount;
    private Spinner mSpApplyReson;
    private EditText mEtRefundDetail;
    private EditText mEtPhoneNum;
    private ImageView mIvRefundPic2;
    private ImageView mIvRefundPic3;
    private int mCurrIndex;


    /**
     * Holds the selected type's id as a string, or "" while the placeholder is selected; it stays
     * null until the type spinner reports a selection, and submit refuses either empty case.
     */
    private String mRefundType;//退款类型
    private String mRefundReason;//退款原因
    /**
     * Set by obtainMoney; the value "3" turns on the three-photo rule in onClick.
     */
    private String order_status;
    /**
     * Server id of the chosen reason, 0 for the placeholder; it is not submitted and only feeds
     * the three-photo rule, where id 8 lifts the photo requirement.
     */
    private int yuanyin_id;
    /**
     * Read from the Intent extras "order_id" and "Ziorder_id"; both are posted with the amount
     * request and with the final submit.
     */
    private String order_id,zorder_id;
    /**
     * Holds the most recently decoded crop result; each slot overwrites it before showing and
     * saving it.
     */
    private Bitmap mBmpUpload;
    /**
     * Endpoint for the refund reasons of one type, posted with the body field "type".
     */
    private final String URL_TUIKUAN = new URL().ZONG+ "Order/refound_reason"+new URL().ANQUAN2;
    /**
     * Reasons for the current type in server order; when the spinner has a placeholder, list index
     * i is spinner position i + 1.
     */
    private List<TuiKuanYuanYinBean> list = new ArrayList<TuiKuanYuanYinBean>();
    /**
     * Each flag is set to 1 by upLoadPicNum once the matching picUrl is non-null and is never
     * reset, so their sum runs from 0 to 3.
     */
    private int alreadyUpLoadPic1 = 0;
    private int alreadyUpLoadPic2 =  0;
    private int alreadyUpLoadPic3 = 0;
    /**
     * One-based index of the refund method spinner, sent as "tuitype".
     */
    private  String tKuanfangType;
    /**
     * Source URI of each slot, recorded when its crop is started and read back by crop result
     * cases 3 to 5 to decode the picture.
     */
    private Uri uri_bmp1;
    private Uri uri_bmp2;
    private Uri uri_bmp3;
    /**
     * A new PopupWindow is created by every initPop call; the field keeps the latest one so the
     * take and choose handlers can dismiss it.
     */
    private PopupWindow popupWindow;
    /*弹出选择图片布局*/
    private View mBg;
    /**
     * In-layout overlay slid in and out by showPopupMenu and hidePopupMenu, with mBg as its
     * backdrop.
     */
    private ViewGroup mVgPicLayer;
    /**
     * Slide distance for the overlay, so the animation moves it by its own height.
     */
    private int popLayerHeight;
    private TextView mTvTakePic;
    private TextView mTvChosePic;
    private TextView mTvCancle;

    /**
     * Views are looked up before initDate because the obtainMoney callback writes into
     * mTvRefundAmount and the spinners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tuikuan_shiwu);
        Log.w(TAG,"RefundActivity:onCreate!!!");

        mSpRefundType = (Spinner) findViewById(R.id.spinner_refund_type);
        spinner_apply_fangshis = (Spinner) findViewById(R.id.spinner_apply_fangshi);
        mTvRefundAmount = (TextView) findViewById(R.id.tv_refund_amount);
        mSpApplyReson = (Spinner) findViewById(R.id.spinner_apply_reason);
        mEtRefundDetail = (EditText) findViewById(R.id.et_refund_detail);
        mEtPhoneNum = (EditText) findViewById(R.id.et_phone_num);
        mIvRefundPic1 = (ImageView) findViewById(R.id.iv_refund_img1);
        mIvRefundPic2 = (ImageView) findViewById(R.id.iv_refund_img2);
        mIvRefundPic3 = (ImageView) findViewById(R.id.iv_refund_img3);

        mIvRefundPic1.setOnClickListener(this);
        mIvRefundPic2.setOnClickListener(this);
        mIvRefundPic3.setOnClickListener(this);
        findViewById(R.id.btn_refund_submit).setOnClickListener(this);

        /*弹出选择图片布局*/
        mBg = findViewById(R.id.pop_background);
        mBg.setOnClickListener(this);
        mVgPicLayer = (ViewGroup) findViewById(R.id.pop_user_pic_chose);
        // Taken from the layout params, the declared height, because the view has not been
        // measured yet during onCreate.
        popLayerHeight = mVgPicLayer.findViewById(R.id.pop_root).getLayoutParams().height;
        mTvTakePic = (TextView) mVgPicLayer.findViewById(R.id.tv_take_pic);
        mTvChosePic = (TextView) mVgPicLayer.findViewById(R.id.tv_chose_pic);
        mTvCancle = (TextView) mVgPicLayer.findViewById(R.id.tv_cancle);
        mTvTakePic.setOnClickListener(this);
        mTvChosePic.setOnClickListener(this);
        mTvCancle.setOnClickListener(this);

        initDate();
    }

    /**
     * Sets the title bar, reads both order ids (they stay null if the extras are absent) and
     * starts the amount request.
     */
    private void initDate() {
        setLeftBlack();
        setCenterTitle("申请退款退货");

		/* 获取参数 */
        if (getIntent() != null) {
            Intent intent = getIntent();
            zorder_id = getIntent().getStringExtra("Ziorder_id");
            order_id = getIntent().getStringExtra("order_id");

        }
        obtainMoney();
    }
    /**
     * Posts both order ids; on success it fills the refund type spinner, stores order_status and
     * sets the amount shown and later submitted.
     */
    private void obtainMoney(){
        String url =  new URL().ZONG+ "Order/refoundmoney"+new URL().ANQUAN2;
        final RequestParams params = new RequestParams();
        params.addBodyParameter( "order_id",order_id);
        params.addBodyParameter( "zorder_id",zorder_id);
        final HttpUtils httpUtils = new HttpUtils();
        // Responses from this HttpUtils instance are cached for 10 * 1000 = 10,000 ms.
        httpUtils.configCurrentHttpCacheExpiry(10 * 1000);
        httpUtils.send(
                HttpRequest.HttpMethod.POST,
                url,
                params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String result = responseInfo.result;
                        try {
                            // The response is read twice: Gson maps it into RefundNetShop for the
                            // types and order status, while org.json reads sign, paid and msg.
                            JSONObject jsonObject = new JSONObject(result);
                            Gson gson = new Gson();
                            RefundNetShop refundNetShop = gson.fromJson(result,RefundNetShop.class);
                            // The spinner and order_status are set before sign is read, so they
                            // remain even if a missing sign key throws JSONException.
                            initSpinner(refundNetShop.getRefundtype());
                            order_status = refundNetShop.getOrder_status();

                            if ("T".equals(jsonObject.getString("sign"))) {
                                money = jsonObject.getString("paid");
                            }else{
                                toast(jsonObject.getString("msg"));
                                money="0";
                            }
                            // For example, paid "25.50" is displayed as "25.50元".
                            mTvRefundAmount.setText(money + "元");

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(HttpException e, String s) {

                    }
                });

    }

    /**
     * 初始化Spinner
     * @param list
     */
    private void initSpinner(final List<RefundNetShop.RefundtypeBean> list) {
        // Builds the display names in server order, one per refund type; an empty list leaves the
        // spinner with no items.
        final ArrayList<String> listTemp = new ArrayList<String>();
        for(int i = 0;i<list.size();i++){
            listTemp.add(list.get(i).getName());
        }
        // A "请选择" placeholder is added only when there is more than one type, so a single type is
        // selected directly.
        if (listTemp.size()>1) {
            listTemp.add(0, "请选择");
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, listTemp);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpRefundType.setAdapter(adapter);
        // The spinner reports its initial selection, so with a single type the reasons are fetched
        // without user action, and with a placeholder the initial event just sets mRefundType to
        // "".
        mSpRefundType.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // With a placeholder the server list is offset by one: for types [A id 5, B id 7]
                // the items are ["请选择", A, B], so position 2 reads list.get(1) and mRefundType
                // becomes "7".
                if (list.size()>1){
                    if (!listTemp.get(position).equals("请选择")) {
                        mRefundType = "" + list.get(position -1).getId();
                        getTuiKuanYuanYinData();//获取退款原因数据并显示
                    } else {
                        mRefundType = "";//退款类型为空
                    }
                }else{
                    mRefundType = "" +  list.get(position).getId();
                    getTuiKuanYuanYinData();//获取退款原因数据并显示
                }
                Log.w(TAG, " mRefundType =" + mRefundType);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The method spinner has a single option, so position 0 always yields tKuanfangType "1".
        List<String> list1= new ArrayList<String>();
        list1.add("原路返回");
        ArrayAdapter<String> adapters = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list1);
        adapters.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_apply_fangshis.setAdapter(adapters);
        spinner_apply_fangshis.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                tKuanfangType=String.valueOf(position+1);
                Log.w(TAG,"tKuanfangType ="+tKuanfangType);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * 获取退款原因数据并显示
     */
    private void getTuiKuanYuanYinData() {
        // The progress indicator is hidden in both callbacks, so it never stays up after a reply
        // or a failure.
        showProgress();
        RequestParams params = new RequestParams();
        params.addBodyParameter("type",mRefundType);
        httpUtil.send(HttpRequest.HttpMethod.POST, URL_TUIKUAN, params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                hideProgress();
                // A reply whose code is not "1" is not parsed; judgeIsLegal shows the server msg
                // instead.
                if (judgeIsLegal(result)) {
                    parseYuanYinData(result);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                hideProgress();
            }
        });
    }

    /**
     * 解析展示数据
     * @param result
     */
    private void parseYuanYinData(String result) {

        // Rebuilds the reason list and spinner from the "data" array of the reply.
        try {
            JSONObject json = new JSONObject(result);
            JSONArray jsonArray = json.getJSONArray("data");
            // Clearing first means a new type's reasons replace the previous ones; a missing key
            // throws mid-loop, leaving the list partly filled and the spinner not rebuilt.
            list.clear();
            TuiKuanYuanYinBean tuiKuanYuanYinBean;
            for (int i = 0; i < jsonArray.length(); i++) {
                tuiKuanYuanYinBean = new TuiKuanYuanYinBean();
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                tuiKuanYuanYinBean.setMsg(jsonObject.getString("msg"));
                tuiKuanYuanYinBean.setType(jsonObject.getString("type"));
                tuiKuanYuanYinBean.setType_msg(jsonObject.getString("type_msg"));
                tuiKuanYuanYinBean.setYuanyin_id(jsonObject.getString("yuanyin_id"));
                tuiKuanYuanYinBean.setCheckStatus(false);
                list.add(tuiKuanYuanYinBean);
            }
            showTuiKuanYuanYinViwe();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 显示退款原因选项列表
     */
    private void showTuiKuanYuanYinViwe(){
        // Shows the reason texts in server order, with the same placeholder rule as the type
        // spinner.
        final List<String> list2 = new ArrayList<String>();
        for (int i = 0; i < list.size(); i++) {
            list2.add(list.get(i).getMsg());
        }
        // With only one reason no placeholder is added, and the spinner's initial event selects
        // that reason at once.
        if (list2.size()>1) {
            list2.add(0, "请选择");
        }
        final ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list2);
        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpApplyReson.setAdapter(adapter2);
        mSpApplyReson.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (list2.size()>1){
                    if (! list2.get(position).equals("请选择")) {
                        // The display text is what gets submitted as "reason"; yuanyin_id is
                        // parsed from the matching entry, one place before the spinner position,
                        // e.g. position 1 reads list.get(0).
                        mRefundReason = adapter2.getItem(position);
                        yuanyin_id = Integer.parseInt(list.get(position - 1).getYuanyin_id());//当前数据列表的元素的索引参数
                    } else {
                        mRefundReason = "";
                        yuanyin_id = 0;
                    }
                }else{
                    mRefundReason = adapter2.getItem(position);
                    yuanyin_id = Integer.parseInt(list.get(position).getYuanyin_id());//当前数据列表的元素的索引参数
                }
                Log.w(TAG, "退货原因 reason值=" + mRefundReason+" ,yuanyin_id ="+yuanyin_id);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * 解析Json是否合法
     *
     * @param result
     * @return
     */
    private boolean judgeIsLegal(String result) {
        // Returns true only for code "1"; any other code shows the server msg and returns false,
        // and a parse error or missing code returns false with no message.
        JSONObject json = null;
        try {
            json = new JSONObject(result);
            String code = json.getString("code");
            if ("1".equals(code)) {
                return true;
            } else {
                toast(json.getString( "msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Image slots tag themselves with "img1" to "img3" before opening the popup; initPop's
     * listeners read that tag back to know which slot to fill.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_refund_img1:
                view.setTag("img1");
                initPop(view);
                break;
            case R.id.iv_refund_img2:
                view.setTag("img2");
                initPop(view);
                break;
            case R.id.iv_refund_img3:
                view.setTag("img3");
                initPop(view);
                break;
            case R.id.btn_refund_submit:
                Log.w(TAG, "order_status="+order_status);
                Log.w(TAG, "汇款原因id="+yuanyin_id);
                Log.w(TAG, "退款类型id="+mRefundType);
                Log.w(TAG, "upLoadPicNum="+upLoadPicNum());
                // Submission needs the detail text, a type, a reason and a phone number; fields
                // are trimmed, so whitespace alone counts as empty.
                String refundDetail = mEtRefundDetail.getText().toString().trim();
                String phoneNum = mEtPhoneNum.getText().toString().trim();
                if (TextUtils.isEmpty(refundDetail)||TextUtils.isEmpty(mRefundType)||
                        TextUtils.isEmpty(mRefundReason)||TextUtils.isEmpty(phoneNum)){
                    toast("退款信息填写不完整");
                    return;
                }
                // Three photos are required only when order_status is "3", fewer than three
                // uploads succeeded, the reason id is not 8 and the type is not "2"; e.g. status
                // "3", two uploads, reason 5, type "1" stops here with a toast.
                if ("3".equals(order_status) && upLoadPicNum() < 3 && yuanyin_id != 8 && !mRefundType.equals("2")) {
                    toast("请上传3张商品照片");
                    return;
                }
                doSubmitRefundInfo();
                break;
            case R.id.pop_background:
                hidePopupMenu();
                break;
            case R.id.tv_take_pic:
                // Checks with resolveActivity that a camera app can handle the intent; the overlay
                // is hidden only when the camera actually starts.
                Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                tempName = String.valueOf(System.currentTimeMillis());

                openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtils.getOutputPicUri(tempName));
                openCameraIntent.putExtra("orientation", 0);

                // 判断系统中是否有处理该 Intent 的 Activity
                ResolveInfo reInfo = getPackageManager().resolveActivity(openCameraIntent,
                        PackageManager.MATCH_DEFAULT_ONLY);
                if (reInfo == null) {
                    Toast.makeText(this, "请先安装相机", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    startActivityForResult(openCameraIntent, CAMERA_REQUEST_CODE);//启动照相
                    hidePopupMenu();
                }
                break;
            case R.id.tv_chose_pic:
                Intent intentFromGallery = new Intent();
                // 设置文件类型
                intentFromGallery.setType("image/*");
                intentFromGallery.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(intentFromGallery, IMAGE_REQUEST_CODE);
                hidePopupMenu();

                break;
            case R.id.tv_cancle:
                hidePopupMenu();
                break;

        }
    }

    /**
     * 判断 3张照片是否上传
     * @return
     */
    private int upLoadPicNum() {
        // Counts the slots whose upload returned a URL; because the flags are sticky, a slot
        // counted once stays counted.
        if (picUrl1!=null){
            alreadyUpLoadPic1 = 1;
        }
        if (picUrl2!=null){
            alreadyUpLoadPic2 = 1;
        }
        if (picUrl3!=null){
            alreadyUpLoadPic3 = 1;
        }
        int picNum = alreadyUpLoadPic1+alreadyUpLoadPic2+alreadyUpLoadPic3;
        Log.w(TAG, "共上传了 "+picNum+" 张照片");
        return picNum;
    }

    /**
     * 提交退款申请
     */
    private void doSubmitRefundInfo() {
        // Re-reads the text fields, which onClick has already checked for emptiness.
        String refundDetail = mEtRefundDetail.getText().toString().trim();
        String phoneNum = mEtPhoneNum.getText().toString().trim();

        final HttpUtils http = new HttpUtils();
        http.configCurrentHttpCacheExpiry(10 * 1000);
        RequestParams params = new RequestParams();

        params.addBodyParameter("order_id",order_id);//订单id
        params.addBodyParameter("zorder_id",zorder_id);//子订单id
        params.addBodyParameter("refound_type", mRefundType);//退款类型
        params.addBodyParameter("reason", mRefundReason);//退款原因
        params.addBodyParameter("reason1", refundDetail);//退款详情
        params.addBodyParameter("mobile", phoneNum);//手机号
        //文件上传返回的url
        params.addBodyParameter("img1", picUrl1);//图片1
        params.addBodyParameter("img2", picUrl2);//图片2
        params.addBodyParameter("img3", picUrl3);//图片3
        // The amount from obtainMoney, or the initial value if that request failed.
        params.addBodyParameter("money", money);
        params.addBodyParameter("tuitype", tKuanfangType);

        http.send(
                HttpRequest.HttpMethod.POST,
                new URL().URL_REFUND_SUBMIT,
                params,
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String result = responseInfo.result;
                        Log.w(TAG,"提交退货申请返回的JSON："+result);
                        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(result);

                        if (jsonObject != null) {
                            // Code 1 shows the message and closes the screen, code 0 only shows
                            // the message, and any other code gives no feedback.
                            if (jsonObject.getInteger("code")==1){
                                String msg = jsonObject.getString("msg");
                                toast(msg);
                                finish();
                            }else if (jsonObject.getInteger("code")==0){
                                String msg = jsonObject.getString("msg");
                                toast(msg);
                            }

                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        // A network failure is only logged; the user stays on the form and can
                        // submit again.
                        Log.d(TAG,s);
                    }
                }
        );
    }

    /**
     * Written only by a successful uploadMethod reply for the matching mark; uploading a slot
     * again overwrites its URL.
     */
    private String picUrl1,picUrl2,picUrl3;
    /**
     * Dims the window, then shows a PopupWindow at the bottom anchored to the tapped slot; the
     * slot view is captured so the listeners can read its tag when a picture source is chosen.
     */
    private void initPop(final View view) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        //0.0-1.0
        lp.dimAmount = 0.4f;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams lp_ = getWindow().getAttributes();
        lp_.alpha = 0.4f;
        getWindow().setAttributes(lp_);
        // 获取PopupWindow实例
        LayoutInflater inflate = LayoutInflater.from(this);
        View inflate2 = inflate.inflate(R.layout.user_pic_chose_layer, null);
        popupWindow = new PopupWindow(inflate2, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //设置可获得焦点  
        popupWindow.setFocusable(true);
        //设置点击popwindow外屏幕其它地方消失  
        popupWindow.setOutsideTouchable(true);
        // A background drawable is needed for an outside touch to dismiss a PopupWindow.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.main_menu_animstyle);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        RelativeLayout pop_rl = (RelativeLayout) inflate2.findViewById(R.id.pop_root);
        TextView take_pic = (TextView) inflate2.findViewById(R.id.tv_take_pic);
        TextView choose_pic = (TextView) inflate2.findViewById(R.id.tv_chose_pic);
        TextView cancle = (TextView) inflate2.findViewById(R.id.tv_cancle);
        pop_rl.setVisibility(View.VISIBLE);
        /**
         * 拍照获取图片
         */
        take_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Makes sure a BabyImage folder exists, on external storage when present and
                // otherwise under the app's files directory.
                if (FileUtils.hasSDCard()) {
                    FileUtils.isExist(Environment.getExternalStorageDirectory() + "/BabyImage");
                }else {
                    FileUtils.isExist(getFilesDir() + "/BabyImage");
                }
                Log.i(TAG,"是否有SD卡 ="+FileUtils.hasSDCard()+",是否有目录="+FileUtils.isExistPath(Environment.getExternalStorageDirectory() + "/BabyImage"));
                Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // For example "img2" followed by the current millis: the tag lets onActivityResult
                // choose slot 2, and the millis give each shot its own output file.
                tempName = view.getTag()+String.valueOf(System.currentTimeMillis());
                openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtils.getOutputPicUri(tempName));
                openCameraIntent.putExtra("orientation", 0);

                // 判断系统中是否有处理该 Intent 的 Activity
                ResolveInfo reInfo = getPackageManager().resolveActivity(openCameraIntent,
                        PackageManager.MATCH_DEFAULT_ONLY);
                // Without a camera app the popup stays open and a toast is shown.
                if (reInfo == null) {
                    Toast.makeText(RefundActivity.this, "请先安装相机", Toast.LENGTH_SHORT).show();
                    return;
                }else {
                    startActivityForResult(openCameraIntent, CAMERA_REQUEST_CODE);//启动照相
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                }


            }
        });
        /**
         * 打开本地文件
         */
        choose_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentFromGallery = new Intent();
                // For a gallery pick tempName is just the tag, e.g. "img3", since no output file
                // is named.
                tempName = String.valueOf(view.getTag());
                // 设置文件类型
                intentFromGallery.setType("image/*");
                intentFromGallery.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(intentFromGallery, IMAGE_REQUEST_CODE);
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        // Runs on every way the popup closes (take, choose, cancel or outside touch) and sets the
        // window alpha back to 1.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // 这里用于PopupWindow在对应View消失时背景色变回明亮
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
                WindowManager.LayoutParams lp2 = getWindow().getAttributes();
                lp2.dimAmount = 1.0f;
                getWindow().setAttributes(lp2);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        });

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
    }

    /**
     * Works in two stages: a gallery or camera result starts a crop whose request code (3, 4 or 5)
     * is chosen by the slot tag in tempName, and a crop result then decodes, shows, saves and
     * uploads that slot's picture with mark "0", "1" or "2".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results skip all handling; the super call runs in every case.
        if (resultCode != RESULT_CANCELED) {
            Uri uri;
            switch (requestCode) {
                case IMAGE_REQUEST_CODE:
                    //从数据拿到原图的URI
                    String path2 = PhotoUtils.getPath(this, data.getData());
                    // The picked image's file path comes from PhotoUtils.getPath; the crop starts
                    // on that file's URI, and the same URI is stored so the crop case can decode
                    // it.
                    File tempFile2 = new File(path2);
                    if (tempName.indexOf("img1")!=-1){
                        PhotoUtils.startPhotoZoom2(this, Uri.fromFile(tempFile2), 500, 500, 3);//剪切原图
                        uri_bmp1 = Uri.fromFile(tempFile2);
                    }else if (tempName.indexOf("img2")!=-1){
                        PhotoUtils.startPhotoZoom2(this, Uri.fromFile(tempFile2), 500, 500, 4);//剪切原图
                        uri_bmp2 = Uri.fromFile(tempFile2);
                    }else if (tempName.indexOf("img3")!=-1){
                        PhotoUtils.startPhotoZoom2(this, Uri.fromFile(tempFile2), 500, 500, 5);//剪切原图
                        uri_bmp3 = Uri.fromFile(tempFile2);
                    }


                    break;
                case CAMERA_REQUEST_CODE:
                    // Some camera apps return a data URI; otherwise the URI is rebuilt from
                    // tempName, so tempName must not change between launching the camera and this
                    // result.
                    if (data != null && data.getData() != null) {
                        uri = data.getData();
                    } else {
                        uri = FileUtils.getOutputPicUri(tempName);
                    }

                    if (uri == null) {
                        toast("出现异常了..uri == null");
                        return;
                    }

                    Log.d(TAG,"图片保存路径：" + uri.getPath());
                    if (tempName.indexOf("img1")!=-1){
                        PhotoUtils.startPhotoZoom2(this, uri, 500, 500, 3);//剪切原图
                        uri_bmp1 = uri;
                    }else if (tempName.indexOf("img2")!=-1){
                        PhotoUtils.startPhotoZoom2(this, uri, 500, 500, 4);//剪切原图
                        uri_bmp2 = uri;
                    }else if (tempName.indexOf("img3")!=-1){
                        PhotoUtils.startPhotoZoom2(this, uri, 500, 500, 5);//剪切原图
                        uri_bmp3 = uri;
                    }
                    break;
                // Decodes from uri_bmp1, the URI stored when the crop was started, not from the
                // data intent; the intent only has to be non-null.
                case 3:
                    if (data != null) {
                        mBmpUpload = decodeUriAsBitmap(uri_bmp1);
                        mIvRefundPic1.setImageBitmap(mBmpUpload);
                        // Saved under the fixed name refund_pic_01, so picking slot 1 again
                        // replaces that file before it is uploaded with mark "0".
                        String savePath = FileUtils.getPicPath("refund_pic_01");
                        if (!TextUtils.isEmpty(savePath)) {
                            saveBitmapToFile(savePath, mBmpUpload);
                            uploadFile(savePath,"0");
                        } else {
                            toast("发生了异常，图片路径为空了...");
                        }
                    }
                    break;
                case 4:
                    if (data != null) {
                        mBmpUpload = decodeUriAsBitmap(uri_bmp2);
                        mIvRefundPic2.setImageBitmap(mBmpUpload);
                        String savePath = FileUtils.getPicPath("refund_pic_02");
                        if (!TextUtils.isEmpty(savePath)) {
                            saveBitmapToFile(savePath, mBmpUpload);
                            uploadFile(savePath,"1");
                        } else {
                            toast("发生了异常，图片路径为空了...");
                        }
                    }
                    break;
                case 5:
                    if (data != null) {
                        mBmpUpload = decodeUriAsBitmap(uri_bmp3);
                        mIvRefundPic3.setImageBitmap(mBmpUpload);
                        String savePath = FileUtils.getPicPath("refund_pic_03");
                        if (!TextUtils.isEmpty(savePath)) {
                            saveBitmapToFile(savePath, mBmpUpload);

                            uploadFile(savePath,"2");
                        } else {
                            toast("发生了异常，图片路径为空了...");
                        }
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 从选择好的Uri读取图片到内存中成Bitmap对象
     *
     * @param uri
     * @return
     */
    private Bitmap decodeUriAsBitmap(Uri uri) {
        // Returns null when the URI cannot be opened; decodeStream may also return null for data
        // it cannot decode.
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(uri));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        return bitmap;
    }

    /**
     * 删掉文件并写新文件
     * 保存图片到本地
     */
    private void saveBitmapToFile(String path, Bitmap bmp) {
        // Deletes the target file and the picture named by tempName through FileUtils, then writes
        // the bitmap to the target path.
        FileUtils.deleteFile(path);
        FileUtils.deleteFile(FileUtils.getPicPath(tempName));
        FileUtils.saveBitmapToFile(path, bmp);
    }

    /**
     * 上传图片文件
     *
     * @param savePath
     * @param mark
     */
    private void uploadFile(String savePath,String mark) {

        // Sends the user id from PrefsConfig, the slot mark and the saved file as the body of the
        // upload request.
        RequestParams params = new RequestParams();
        params.addBodyParameter("uid", PrefsConfig.u_id);
        params.addBodyParameter("mark",mark);
        params.addBodyParameter("file", new File(savePath));
        uploadMethod(params,mark);
    }

    /**
     * 文件上传请求
     *
     * @param params
     * @param mark  标记第次上传的图片 索引从 0 - 2
     */
    public void uploadMethod(RequestParams params, final String mark) {

        // On code 1 the URL in "data" goes into the picUrl chosen by mark, e.g. mark "1" sets
        // picUrl2; on any other code or on failure the slot keeps its old value, so upLoadPicNum
        // does not count it.
        final HttpUtils http = new HttpUtils();
        http.configCurrentHttpCacheExpiry(10 * 1000);
        http.send(
                HttpRequest.HttpMethod.POST,
                new URL().URL_UPLOAD_REFUND_PIC,
                params,
                new RequestCallBack<String>() {

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {

                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String result = responseInfo.result;
                        Log.w(TAG,"图片上传成功json："+result);
                        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(result);

                        if (jsonObject != null) {
                            if (jsonObject.getInteger("code") == 1) {
                                String msg = jsonObject.getString("msg");
                                String picUrl = jsonObject.getString("data");
                                toast(msg);
                                // Marks other than 0, 1 and 2 match no case, so the URL is shown
                                // as success but not stored.
                                int m = Integer.parseInt(mark);
                                switch (m){
                                    case 0:
                                        picUrl1 = picUrl;
                                        break;
                                    case 1:
                                        picUrl2 = picUrl;
                                        break;
                                    case 2:
                                        picUrl3 = picUrl;
                                        break;
                                }
                            } else {
                                String msg = jsonObject.getString("msg");
                                toast(msg);
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        Log.d(TAG, s);
                    }
                }
        );
    }

    /**
     * 显示弹出的菜单
     */
    private void showPopupMenu() {
        // Slides the overlay up from popLayerHeight below its place to its place and fades the
        // backdrop in, both over 200 ms.
        mVgPicLayer.setVisibility(View.VISIBLE);
        // 按钮整体移动
        TranslateAnimation animation = new TranslateAnimation(0, 0, popLayerHeight, 0);
        animation.setDuration(200);
        mVgPicLayer.startAnimation(animation);
        // 背景显示
        mBg.setVisibility(View.VISIBLE);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);//从透明到不透明
        alphaAnimation.setDuration(200);
        mBg.startAnimation(alphaAnimation);
    }

    /**
     * 隐藏弹出的菜单
     */
    private void hidePopupMenu() {
        // Reverses the slide; both views become GONE only when the animation ends, so the overlay
        // stays visible while it moves down.
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, popLayerHeight);
        animation.setDuration(200);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                mVgPicLayer.setVisibility(View.GONE);
                mBg.setVisibility(View.GONE);
            }
        });
        mVgPicLayer.startAnimation(animation);

    }
    /**
     * On a press, hides the soft keyboard when Utils.isShouldHideInput says the touch calls for
     * it, then dispatches normally; any other event goes to the window first and falls back to
     * onTouchEvent when the window does not consume it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean b = false;
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View
            View v = getCurrentFocus();
            if (Utils.isShouldHideInput(v, ev)) {
                // 收起键盘
                InputMethodManager inputMethodManager = (InputMethodManager) this
                        .getSystemService(this.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(
                            v.getWindowToken(), 0);
                }

            }
            b = super.dispatchTouchEvent(ev);
        } else {

            if (getWindow().superDispatchTouchEvent(ev)) {
                b = true;
            } else {
                b = onTouchEvent(ev);
            }

        }
        return b;
    }

}
