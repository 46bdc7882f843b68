/*
 * Collects a refund or return request for one order and submits it. On start it reads the order
 * ids from the Intent and asks the server for the refundable amount and the refund types. The
 * types fill the type spinner, and each type selection fetches that type's reasons into the reason
 * spinner. Up to three evidence photos come from the camera or a gallery through a bottom popup,
 * go through a 500x500 crop, are saved to local files and uploaded, and the returned URLs are kept
 * in picUrl1..picUrl3. Submit checks the required fields and, for order status "3", the photo
 * count, then sends everything and finishes on success. tempName is the shared state that links a
 * photo launch to its result, and it is kept across recreation through the saved instance state.
 */
package com.solderio.shop.activity.refund;

import android.content.Context;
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
import com.solderio.shop.App;
import com.solderio.shop.R;
import com.solderio.shop.activity.order.OrderDetailNetShopActivity;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.bean.RefundNetShop;
import com.solderio.shop.bean.RefundReason;
import com.solderio.shop.dataService.ApiService;
import com.solderio.shop.dataService.ApiServiceCallback;
import com.solderio.shop.utils.FileUtils;
import com.solderio.shop.utils.PhotoUtils;
import com.solderio.shop.utils.URL;
import com.solderio.shop.utils.Utils;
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

public class RefundActivity extends PubActivity implements View.OnClickListener {
    /**
     * Codes 0 to 2 are used for launching the gallery and the camera, while the crop step is
     * started with the literal request codes 3, 4 and 5 (one per photo slot), which
     * onActivityResult handles as separate cases.
     */
    private static final int IMAGE_REQUEST_CODE = 0;
    private static final int CAMERA_REQUEST_CODE = 1;
    private static final int RESULT_REQUEST_CODE = 2;
    private static final String TAG = "RefundActivity";

    private Spinner mSpRefundType;
    private Spinner spinner_apply_fangshis;
    private Spinner mSpApplyReson;
    private TextView mTvRefundAmount;

    private EditText mEtRefundDetail;
    private EditText mEtPhoneNum;
    private ImageView mIvRefundPic1;
    private ImageView mIvRefundPic2;
    private ImageView mIvRefundPic3;

    private View mBg;
    private ViewGroup mVgPicLayer;
    private TextView mTvTakePic;
    private TextView mTvChosePic;
    private TextView mTvCancle;
    /**
     * Slide distance for the in-layout picker layer's show and hide animations, read once in
     * onCreate from the layout params of pop_root.
     */
    private int popLayerHeight;
    /**
     * Source image URI for each photo slot, recorded when its crop is started and decoded again
     * when the crop result (codes 3 to 5) arrives.
     */
    private Uri uri_bmp1, uri_bmp2, uri_bmp3;

    /**
     * Holds the most recently decoded cropped bitmap; one field is reused for all three slots, and
     * it is only read right after it is assigned.
     */
    private Bitmap mBmpUpload;
    /**
     * Carries the slot marker from initPop's popup into onActivityResult. A camera launch sets it
     * to the tag plus a timestamp, which is also the file name given as EXTRA_OUTPUT. A gallery
     * launch sets it to the tag alone.
     */
    private String tempName = null;// 临时存储图片名字
    /**
     * Each URL stays null until the server accepts that slot's upload; upLoadPicNum counts the
     * non-null ones, and all three are sent on submit.
     */
    private String picUrl1;
    private String picUrl2;
    private String picUrl3;
    private String order_id;
    private String zorder_id;
    /**
     * Shown in the amount view and sent on submit; obtainMoney replaces this default with the
     * server's paid amount, or with "0" when the sign is not "T".
     */
    private String money = "10";
    private String order_status;// 订单状态

    private int mCurrIndex;
    /**
     * Id of the chosen refund type as a string. A null or empty value blocks submit, and "2" lifts
     * the three-photo requirement.
     */
    private String mRefundType; // 退款类型
    private String mRefundReason; // 退款原因
    /**
     * One-based position in the refund-method spinner; with its single option this is "1" once the
     * spinner reports a selection.
     */
    private String tKuanfangType;
    /**
     * Numeric id of the chosen reason. It is 0 while the placeholder is selected, and 8 lifts the
     * three-photo requirement.
     */
    private int yuanyin_id;

    private PopupWindow popupWindow;
    /**
     * Reasons for the current refund type, replaced as a whole on each successful fetch. Inside
     * initSpinner the name refers to that method's parameter instead.
     */
    private List<RefundReason> list = new ArrayList<>();

    /**
     * Each flag is set to 1 by upLoadPicNum once its URL is non-null. No shown code resets them to
     * 0, so a slot counts as uploaded from then on.
     */
    private int alreadyUpLoadPic1 = 0;
    private int alreadyUpLoadPic2 = 0;
    private int alreadyUpLoadPic3 = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tuikuan_shiwu);
        Log.w(TAG, "RefundActivity:onCreate!!!");
        // Restored before anything else, so that a camera or crop result delivered to a recreated
        // instance can still be routed to its slot.
        if (savedInstanceState != null) {
            tempName = savedInstanceState.getString("tempName");
        }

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

        // mBg and mVgPicLayer form a picker layer that lives inside this layout. It is separate
        // from the PopupWindow built in initPop, and its item clicks are handled in onClick.
        mBg = findViewById(R.id.pop_background);
        mBg.setOnClickListener(this);
        // 初始化popUp菜单
        mVgPicLayer = (ViewGroup) findViewById(R.id.pop_user_pic_chose);
        popLayerHeight = mVgPicLayer.findViewById(R.id.pop_root).getLayoutParams().height;
        mTvTakePic = (TextView) mVgPicLayer.findViewById(R.id.tv_take_pic);
        mTvChosePic = (TextView) mVgPicLayer.findViewById(R.id.tv_chose_pic);
        mTvCancle = (TextView) mVgPicLayer.findViewById(R.id.tv_cancle);
        mTvTakePic.setOnClickListener(this);
        mTvChosePic.setOnClickListener(this);
        mTvCancle.setOnClickListener(this);
        //初始化数据
        initDate();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the pending photo's marker and file name, so the result routing and the camera URI
        // fallback still work after recreation.
        outState.putString("tempName", tempName);
    }

    private void initDate() {
        setLeftBlack();
        setCenterTitle("申请退款退货");

        if (getIntent() != null) {
            Intent intent = getIntent();
            // Either extra may be absent, in which case null is passed on to the amount request
            // and to submit.
            zorder_id = intent.getStringExtra("Ziorder_id");
            order_id = getIntent().getStringExtra("order_id");
        }
        obtainMoney();// 初始化请求的数据
    }

    private void obtainMoney() {
        // The third argument is passed as the literal "0". The success path builds the type
        // spinner and sets order_status, which the photo rule in onClick reads later.
        ApiService.getInstance().obtainMoney(order_id,zorder_id,"0").enqueue(new ApiServiceCallback<RefundNetShop>() {
            @Override
            public void onSuccessful(RefundNetShop refundNetShop) {
                hideProgress();
                // The type spinner is filled before the amount is known, and the Spinner reports
                // its initial selection, which starts the first reason fetch.
                initSpinner(refundNetShop.getRefundtype());
                order_status = refundNetShop.getOrder_status();
                // Example: sign "T" and paid "25.00" show "25.00元". Any other sign shows the
                // server msg and "0元", and "0" is what submit then sends as money.
                if ("T".equals(refundNetShop.getSign())) {
                    money = refundNetShop.getPaid();
                } else {
                    toast(refundNetShop.getMsg());
                    money = "0";
                }

                mTvRefundAmount.setText(money + "元");
            }

            @Override
            protected void onFailed(String msg) {
                super.onFailed(msg);
                hideProgress();
            }
        });
    }

    private void initSpinner(List<RefundNetShop.RefundtypeBean> list) {
        // The parameter name shadows the reasons field, so inside this method and its listener,
        // list is the refund-type list. With two or more types a "请选择" placeholder is put at
        // position 0, which shifts every real entry down by one.
        final List<String> listTemp = new ArrayList<>();
        for (int i =0; i< list.size(); i++) {
            listTemp.add(list.get(i).getName());
        }
        if (listTemp.size() > 1) {
            listTemp.add(0, "请选择"); //添加一个第一项
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, listTemp);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpRefundType.setAdapter(adapter);

        mSpRefundType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Example: types A (id 1) and B (id 2) give [请选择, A, B], and position 2 maps to
                // list.get(1), so mRefundType becomes "2". Selecting the placeholder at position 0
                // takes the else branch, which uses list.get(0), so the first type's id is set and
                // its reasons are fetched. With a single type there is no placeholder, and
                // position maps directly.
                if (list.size() > 1) {
                    if (!listTemp.get(position).equals("请选择")) {
                        mRefundType = list.get(position - 1).getId() + "";
                        getTuiKuanYuanYinData();
                    } else {
                        mRefundType = list.get(position).getId() + "";
                        getTuiKuanYuanYinData();
                    }
                } else {
                    mRefundType = list.get(position).getId() + "";
                    getTuiKuanYuanYinData();
                }
                Log.w(TAG, " mRefundType ="+mRefundType);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        final List<String> fangshiList = new ArrayList<>();
        // Only one refund method is offered, so tKuanfangType can only become "1".
        fangshiList.add("原路返回");
        ArrayAdapter<String> adapter_reso = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, fangshiList);
        adapter_reso.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_apply_fangshis.setAdapter(adapter_reso);

        spinner_apply_fangshis.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // 退款方式编号从1开始
                tKuanfangType =(position+1)+"";
                Log.w(TAG, "tKuanfangType ="+tKuanfangType);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void getTuiKuanYuanYinData() {
        // Each call replaces the reasons spinner only on success with a non-null list. On failure,
        // or with a null list, the previous reasons and the previous selection stay in place.
        showProgress();
        RequestParams params = new RequestParams();
        params.addBodyParameter("type",mRefundType);

        ApiService.getInstance().getRefundReasons(mRefundType).enqueue(new ApiServiceCallback<List<RefundReason>>() {
            @Override
            public void onSuccessful(List<RefundReason> tuiKuanYuanYinBeanList) {
                hideProgress();
                if (tuiKuanYuanYinBeanList!=null){
                    list = tuiKuanYuanYinBeanList;
                    showTuiKuanYuanYinViwe();
                }

            }

            @Override
            protected void onFailed(String msg) {
                hideProgress();
            }
        });
    }

    /* *
     * 解析退款原因
     * */
    private void parseYuanYinData(String result) {
        // Expects {"data":[{"msg","type","type_msg","yuanyin_id"},...]}. The field list is cleared
        // first, so a missing key that throws part way through leaves only the entries added
        // before the failure.
        try {
            JSONObject object = new JSONObject(result);
            JSONArray jsonArray = object.getJSONArray("data");
            list.clear();
            for (int i = 0; i < jsonArray.length(); i++) {
                RefundReason tuiKuanYuanYinBean = new RefundReason();
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                tuiKuanYuanYinBean.setMsg(jsonObject.getString("msg"));
                tuiKuanYuanYinBean.setType(jsonObject.getString("type"));
                tuiKuanYuanYinBean.setType_msg(jsonObject.getString("type_msg"));
                tuiKuanYuanYinBean.setYuanyin_id(jsonObject.getString("yuanyin_id"));
                tuiKuanYuanYinBean.setCheckStatus(false); // 设置未选中
                list.add(tuiKuanYuanYinBean);
            }
            showTuiKuanYuanYinViwe();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 显示退款原因选项
     */
    private void showTuiKuanYuanYinViwe() {
        // Uses the same placeholder scheme as the type spinner: with two or more reasons, position
        // 0 is "请选择" and the real entries start at position 1.
        final List<String> reasonList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            reasonList.add(list.get(i).getMsg());
        }

        if (reasonList.size() > 1) {
            reasonList.add(0, "请选择"); //添加一个第一项
        }
        final ArrayAdapter<String> reasonAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, reasonList);
        reasonAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpApplyReson.setAdapter(reasonAdapter);

        mSpApplyReson.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Example: reasons r1 (id "5") and r2 (id "8") give [请选择, r1, r2], and position 2
                // sets mRefundReason to r2's text and yuanyin_id to 8. The placeholder sets "" and
                // 0, and the empty reason then blocks submit. A yuanyin_id that is not numeric
                // makes parseInt throw NumberFormatException.
                if (reasonList.size() > 1) {
                    if (!reasonList.get(position).equals("请选择")) {
                        mRefundReason = reasonAdapter.getItem(position);
                        yuanyin_id = Integer.parseInt(list.get(position - 1).getYuanyin_id());
                    } else {
                        mRefundReason = "";
                        yuanyin_id = 0;
                    }
                } else {
                    mRefundReason = reasonAdapter.getItem(position);
                    yuanyin_id = Integer.parseInt(list.get(position).getYuanyin_id());
                }
                Log.w(TAG, "退货原因 reason值=" + mRefundReason + " ,yuanyin_id =" + yuanyin_id);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }


    /**
     * 检测提交数据返回的码
     * @param result
     */
    private boolean judgeIsLegal(String result){
        try {
            // Returns true only when "code" is the string "200". Another code shows the server msg
            // and returns false, and a JSON error or a missing key also returns false, without any
            // toast.
            JSONObject object = new JSONObject(result);
            String code = object.getString("code");
            if ("200".equals(code)){
                return true;
            } else {
                toast(object.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pop_background:
                hidePopupMenu();
                break;
            case R.id.iv_refund_img1:
                // The tag string is read by initPop's handlers to build tempName, and
                // onActivityResult then searches tempName for "img1", "img2" or "img3".
                v.setTag("img1");
                initPop(v);  // 通过tag记录点击的是哪张图片
                break;
            case R.id.iv_refund_img2:
                v.setTag("img2");
                initPop(v);
                break;
            case R.id.iv_refund_img3:
                v.setTag("img3");
                initPop(v);
                break;
            case R.id.btn_refund_submit: // 申请退款提交
                Log.w(TAG, "order_status=" + order_status);
                Log.w(TAG, "汇款原因id=" + yuanyin_id);
                Log.w(TAG, "退款类型id=" + mRefundType);
                // upLoadPicNum is called here for logging, and the call also sets the sticky
                // upload flags.
                Log.w(TAG, "upLoadPicNum=" + upLoadPicNum());
                String refundDetail = mEtRefundDetail.getText().toString().trim();
                String phoneNum = mEtPhoneNum.getText().toString().trim();
                // The detail text and the phone number are trimmed, so input made only of spaces
                // counts as empty. The type and the reason must also be set, while photos are
                // checked only by the rule below.
                if (!TextUtils.isEmpty(refundDetail) && !TextUtils.isEmpty(mRefundType)&&!TextUtils.isEmpty(mRefundReason)&& !TextUtils.isEmpty(phoneNum) ) {
                    // Photos are demanded only when all four parts hold. For example, status "3"
                    // with 2 uploads, reason 5 and type "1" stops here with a toast. Reason 8,
                    // type "2", another status or 3 uploads each lets the submit go through.
                    // mRefundType is known to be non-empty at this point, so the equals call is
                    // reached only on a real value.
                    if ("3".equals(order_status)&&upLoadPicNum() < 3&&yuanyin_id != 8&&!mRefundType.equals("2")) {
                        toast("请上传3张商品照片");
                        return;
                    }

                    doSubmitRefundInfo(); //这是提交数据的方法
                }else {
                    toast("退款信息填写不完整");
                }
                break;


            case R.id.tv_take_pic:
                Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                tempName = String.valueOf(System.currentTimeMillis());//拿到时间戳为临时文件名字
                openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtils.getOutputPicUri(tempName));
                openCameraIntent.putExtra("orientation", 0);
                // resolveActivity returns null when no app can take the picture, which avoids
                // ActivityNotFoundException. The return keeps the layer open in that case.
                ResolveInfo reInfo = this.getPackageManager().resolveActivity(openCameraIntent, PackageManager.MATCH_DEFAULT_ONLY);
                if (reInfo == null) {
                    Toast.makeText(RefundActivity.this, "请先安装相机", Toast.LENGTH_SHORT).show();
                    return;
                }
                startActivityForResult(openCameraIntent, CAMERA_REQUEST_CODE);
                hidePopupMenu();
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

    private int upLoadPicNum(){
        // Example: with picUrl1 and picUrl3 set, the count is 2. The count ranges from 0 to 3 and
        // never goes down.
        if (picUrl1 != null){
            alreadyUpLoadPic1 = 1;
        }
        if (picUrl2 != null){
            alreadyUpLoadPic2 = 1;
        }
        if (picUrl3 != null){
            alreadyUpLoadPic3 = 1;
        }
        int picNum = alreadyUpLoadPic1+alreadyUpLoadPic2+alreadyUpLoadPic3;
        Log.w(TAG, "共上传了 "+picNum+" 张照片");
        return picNum;
    }

    private void doSubmitRefundInfo() {
        // Re-reads the same trimmed text that onClick has just validated. The third argument to
        // submitRefund is passed as an empty string.
        String refundDetail = mEtRefundDetail.getText().toString().trim();
        String phoneNum = mEtPhoneNum.getText().toString().trim();
        HttpUtils httpUtils_2 = new HttpUtils();
        httpUtils_2.configCurrentHttpCacheExpiry(1000 * 10);
        RequestParams params = new RequestParams();
        params.addBodyParameter("order_id", order_id);
        params.addBodyParameter("zorder_id", zorder_id);
        params.addBodyParameter("refound_type", mRefundType);
        params.addBodyParameter("reason", mRefundReason);
        params.addBodyParameter("reason1", refundDetail);
        params.addBodyParameter("mobile", phoneNum);
        params.addBodyParameter("img1", picUrl1);
        params.addBodyParameter("img2", picUrl2);
        params.addBodyParameter("img3", picUrl3);
        params.addBodyParameter("money", money);
        params.addBodyParameter("tuitype", tKuanfangType);


        ApiService.getInstance().submitRefund(
                order_id, zorder_id, "", tKuanfangType, mRefundType
                , phoneNum, mRefundReason, refundDetail
                , picUrl1, picUrl2, picUrl3
                , money).enqueue(new ApiServiceCallback<Object>() {
                    @Override
                    public void onSuccessful(Object result) {
                        // This reaches the order detail screen through its static instance (none when
                        // the service order detail opened this screen) and closes it before this screen finishes.
                        if (OrderDetailNetShopActivity.instance != null) OrderDetailNetShopActivity.instance.finish();   //关闭该订单对应页面
                        // result.toString() is shown as the success message before this screen
                        // closes. On failure the progress is hidden and the screen stays open, so
                        // the user can submit again.
                        toast(result.toString());
                        finish();
                    }

                    @Override
                    protected void onFailed(String msg) {
                        super.onFailed(msg);
                        hideProgress();
                    }
                });
    }

    private void initPop(View view) {

        // Dims and fades this window to 0.4 while the popup is up; the dismiss listener below sets
        // alpha and dimAmount back.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.dimAmount = 0.4f;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams lp_alpha = getWindow().getAttributes();
        lp_alpha.alpha = 0.4f;
        getWindow().setAttributes(lp_alpha);
        View popView = LayoutInflater.from(this).inflate(R.layout.user_pic_chose_layer, null);
        // A new PopupWindow is built on every image click. The view passed in is the clicked
        // ImageView, whose tag both photo handlers read when the user picks an option.
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setFocusable(true);// 取得焦点
        //全局点击外部，pop消失
        popupWindow.setOutsideTouchable(true);  //用来设置PopupWindow外部区域是否可触摸
        //设置背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //设置弹出窗体的动画效果
        popupWindow.setAnimationStyle(R.style.main_menu_animstyle);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

        RelativeLayout pop_rl = (RelativeLayout) popView.findViewById(R.id.pop_root);      //父布局View
        TextView take_pic = (TextView) popView.findViewById(R.id.tv_take_pic);
        TextView choose_pic = (TextView) popView.findViewById(R.id.tv_chose_pic);
        TextView cancle = (TextView) popView.findViewById(R.id.tv_cancle);

        pop_rl.setVisibility(View.VISIBLE);

        take_pic.setOnClickListener(new View.OnClickListener() {//拍照
            @Override
            public void onClick(View v) {   //点击照相，相册动画消失
                // Calls FileUtils.isExist on a BabyImage folder, under external storage when
                // hasSDCard reports a card and under the app's files dir otherwise, before the
                // camera is launched.
                if (FileUtils.hasSDCard()) { // 检测是否有SD卡
                    FileUtils.isExist(Environment.getExternalStorageDirectory() + "/BabyImage");   //图片缓存的文件夹
                } else {
                    FileUtils.isExist(getFilesDir() + "/BabyImage");
                }
                Log.i(TAG, "是否有SD卡 =" + FileUtils.hasSDCard() + ",是否有目录=" + FileUtils.isExistPath(Environment.getExternalStorageDirectory() + "/BabyImage"));
                Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Example: tag "img2" and time digits "123456" give "img2123456", which
                // onActivityResult matches with indexOf("img2"). The same name is used for the
                // EXTRA_OUTPUT URI and for the fallback URI.
                tempName = view.getTag()+String.valueOf(System.currentTimeMillis());//图片标记加时间戳为临时文件名字
                openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtils.getOutputPicUri(tempName));  //设置图片的保存位置
                openCameraIntent.putExtra("orientation", 0);
                ResolveInfo reInfo = RefundActivity.this.getPackageManager().resolveActivity(openCameraIntent, PackageManager.MATCH_DEFAULT_ONLY);
                if (reInfo == null) {
                    Toast.makeText(RefundActivity.this, "请先安装相机", Toast.LENGTH_SHORT).show();
                } else {
                    // The popup is dismissed only after a successful launch; with no camera app it
                    // stays open after the toast.
                    startActivityForResult(openCameraIntent, CAMERA_REQUEST_CODE);  //用于拍完照片后返回原界面
                    if (popupWindow != null)
                        popupWindow.dismiss();
                }
            }
        });

        choose_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {   //点击相册，相册动画消失
                Intent intentFromGallery = new Intent();
                // The gallery returns its URI in the result Intent, so tempName only needs the
                // slot marker here, for example "img3".
                tempName = String.valueOf(view.getTag());//记录图片标记
                // 设置文件类型
                intentFromGallery.setType("image/*");
                intentFromGallery.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(intentFromGallery, IMAGE_REQUEST_CODE);
                if (popupWindow != null)
                    popupWindow.dismiss();
            }
        });

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                //popupWindow消失后恢复成原来的不透明状态
                WindowManager.LayoutParams lp_dis = getWindow().getAttributes();//调整背景透明度
                // Reset through two separate attribute writes, first the alpha and then the dim
                // amount.
                lp_dis.alpha = 1.0f;
                getWindow().setAttributes(lp_dis);

                WindowManager.LayoutParams lp_dis_alpha = getWindow().getAttributes();
                lp_dis_alpha.dimAmount = 1.0f;
                getWindow().setAttributes(lp_dis_alpha);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        });

        cancle.setOnClickListener(new View.OnClickListener() {  //取消后也是动画消失
            @Override
            public void onClick(View v) {
                if (popupWindow != null)
                    popupWindow.dismiss();
            }
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled camera, gallery or crop leaves the slot's image, source URI and URL as they
        // were.
        if (resultCode == RESULT_CANCELED) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }

        switch (requestCode) { //相机
            case CAMERA_REQUEST_CODE: {
                    Uri uri;
                    if (data != null && data.getData() != null) {
                        uri = data.getData();
                    } else {
                        // When the camera returns no Intent or no data, the URI is rebuilt from the same
                        // tempName that was passed as EXTRA_OUTPUT, so tempName must not change
                        // between launch and result.
                        uri = FileUtils.getOutputPicUri(tempName);
                    }
                    if (uri == null){
                        toast("出现异常了..uri == null");
                        return;
                    }

                    Log.d(TAG, "图片保存路径：" + uri.getPath());

                    // Only the first marker found counts. A tempName that holds no marker matches
                    // no branch, so no crop is started. Each branch starts a 500x500 crop whose
                    // request code (3, 4 or 5) names the slot, and it records the source URI for
                    // that slot.
                    if (tempName.indexOf("img1") != -1) {
                        PhotoUtils.startPhotoZoom2(this, uri, 500, 500, 3);
                        uri_bmp1 = uri;
                    } else if (tempName.indexOf("img2") != -1) {
                        PhotoUtils.startPhotoZoom2(this, uri, 500, 500, 4);
                        uri_bmp2 = uri;
                    } else if (tempName.indexOf("img3") != -1) {
                        PhotoUtils.startPhotoZoom2(this, uri, 500, 500, 5);
                        uri_bmp3 = uri;
                    }
                break;

            }
            case IMAGE_REQUEST_CODE: { //相册图片选择
                // PhotoUtils.getPath turns the returned URI into a file path, and the crop is then
                // started on a file URI. This path needs a non-null data Intent.
                String path = PhotoUtils.getPath(this, data.getData());
                File tempFile = new File(path);
                if (tempName.indexOf("img1") != -1) {
                    PhotoUtils.startPhotoZoom2(this, Uri.fromFile(tempFile), 500, 500, 3);
                    uri_bmp1 = Uri.fromFile(tempFile);
                } else if (tempName.indexOf("img2") != -1) {
                    PhotoUtils.startPhotoZoom2(this, Uri.fromFile(tempFile), 500, 500, 4);
                    uri_bmp2 = Uri.fromFile(tempFile);
                } else if (tempName.indexOf("img3") != -1) {
                    PhotoUtils.startPhotoZoom2(this, Uri.fromFile(tempFile), 500, 500, 5);
                    uri_bmp3 = Uri.fromFile(tempFile);
                }
                break;
            }
            case 3: { // 裁剪结果
                // Decodes the image at uri_bmp1, the URI handed to the crop. It is then shown,
                // written to the refund_pic_01 path and uploaded with mark "0". The marks "1" and
                // "2" in the next cases map to picUrl2 and picUrl3 in the same way.
                if (data != null) {
                    mBmpUpload = decodeUriAsBitmap(uri_bmp1); //获取bitmap图片
                    mIvRefundPic1.setImageBitmap(mBmpUpload);
                    String savePath = FileUtils.getPicPath("refund_pic_01");
                    if (!TextUtils.isEmpty(savePath)){
                        saveBitmapToFile(savePath, mBmpUpload);
                        uploadFile(savePath, "0");
                    }else {
                        toast("发生了异常，图片路径为空了...");
                    }
                }
                break;
            }
            case 4: { // 裁剪结果
                if (data != null) {
                    mBmpUpload = decodeUriAsBitmap(uri_bmp2); //获取bitmap图片
                    mIvRefundPic2.setImageBitmap(mBmpUpload);
                    String savePath = FileUtils.getPicPath("refund_pic_02");
                    if (!TextUtils.isEmpty(savePath)){
                        saveBitmapToFile(savePath, mBmpUpload);
                        uploadFile(savePath, "1");
                    }else {
                        toast("发生了异常，图片路径为空了...");
                    }
                }
                break;
            }
            case 5: { // 裁剪结果
                if (data != null) {
                    mBmpUpload = decodeUriAsBitmap(uri_bmp3); //获取bitmap图片
                    mIvRefundPic3.setImageBitmap(mBmpUpload);
                    String savePath = FileUtils.getPicPath("refund_pic_03");
                    if (!TextUtils.isEmpty(savePath)){
                        saveBitmapToFile(savePath, mBmpUpload);
                        uploadFile(savePath, "2");
                    }else {
                        toast("发生了异常，图片路径为空了...");
                    }
                }
                break;
            }

        }
        // Reached for every result that is not cancelled, after the slot handling above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    // 将Uri图片转换为Bitmap
    private Bitmap decodeUriAsBitmap(Uri uri) {
        // Returns null when the URI cannot be opened, and decodeStream also gives null for data
        // that is not an image.
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(uri));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        return bitmap;
    }

    // 保存bitmap到file文件
    private void saveBitmapToFile(String path, Bitmap bmp) {
        // Deletes the old slot file, and the file named by tempName, before writing the new
        // bitmap. This runs after the crop result has been decoded, so the decode does not depend
        // on those files.
        FileUtils.deleteFile(path); // 先删除老文件
        FileUtils.deleteFile(FileUtils.getPicPath(tempName));
        FileUtils.saveBitmapToFile(path, bmp);
    }

    // 上传文件方法
    private void uploadFile(String savePath, String mark) {
        // Sends a multipart POST with the user's uid, the slot mark and the saved file. The mark
        // is passed on so the callback can store the URL for the right slot.
        RequestParams params = new RequestParams();
        params.addBodyParameter("uid", App.getInstance().getUserInfo().getUid());
        params.addBodyParameter("mark", mark);
        params.addBodyParameter("file", new File(savePath));
        uploadMethod(params, mark);
    }

    public void uploadMethod(RequestParams params, final String mark) {
        // Each upload is its own request, and the mark is captured per request, so responses
        // arriving in any order still land in their own slot.
        HttpUtils http = new HttpUtils();
        http.configCurrentHttpCacheExpiry(1000 * 10);
        http.send(HttpRequest.HttpMethod.POST, URL.getUrlUploadRefundPic(),
                params, new RequestCallBack<String>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onLoading(long total, long current,
                                          boolean isUploading) {
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String result = responseInfo.result;
                        Log.w(TAG, "图片上传成功json：" + result);
                        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(result);
                        if (jsonObject != null) {
                            // Example: code 200 and mark "1" store data as picUrl2, and uploading
                            // the same slot again overwrites it. Any other code only shows msg, so
                            // that slot's previous URL, or null, stays in place.
                            if (jsonObject.getInteger("code") == 200) { //按mark存入对应的图片url
                                String msg = jsonObject.getString("msg");
                                String picUrl = jsonObject.getString("data"); //图片的url
                                toast(msg);
                                int markIndex = Integer.parseInt(mark);
                                switch (markIndex) {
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
                    public void onFailure(HttpException error, String msg) {
                        // A network failure is only logged; no URL is stored, so the upload count
                        // and the photo rule at submit still reflect that slot as not uploaded.
                        Log.d(TAG, msg);
                    }
                });
    }

    /**
     * 显示PopupMenu菜单
     */
    private void showPopupMenu() {
        // Slides the layer up from popLayerHeight to its place and fades the background in, each
        // over 200 ms.
        mVgPicLayer.setVisibility(View.VISIBLE);
        TranslateAnimation animation = new TranslateAnimation(0, 0, popLayerHeight, 0);
        animation.setDuration(200);
        mVgPicLayer.startAnimation(animation);

        mBg.setVisibility(View.VISIBLE);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(200);
        mBg.startAnimation(alphaAnimation);
    }

    /**
     * 隐藏PopupMenu菜单
     */
    private void hidePopupMenu() {
        // The layer stays visible while it slides down for 200 ms. Both views are set to GONE only
        // when the animation ends, and mBg is hidden then without a fade.
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, popLayerHeight);
        animation.setDuration(200);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mVgPicLayer.setVisibility(View.GONE);
                mBg.setVisibility(View.GONE);
            }
        });
        mVgPicLayer.startAnimation(animation);
    }

    /**
     * 点击界面时收起键盘
     * @param ev
     * @return
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled;
        // On ACTION_DOWN the keyboard is hidden when Utils.isShouldHideInput returns true for the
        // focused view, and then the event is dispatched normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (Utils.isShouldHideInput(v, ev)) {  //需要时隐藏软键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }

            }
            handled = super.dispatchTouchEvent(ev);
        } else {
            // For other actions this gives the window the first chance and then falls back to
            // onTouchEvent. It matches the base Activity path, which adds onUserInteraction only
            // on ACTION_DOWN.
            handled =  getWindow().superDispatchTouchEvent(ev) || onTouchEvent(ev);
        }
        return handled;
    }

}
