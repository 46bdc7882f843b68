/*
 * Builds a pay-at-store order screen: it reads shop details and ids from the launching Intent,
 * fetches the shop's discount rules and the user's phone and wallet balance with a POST, then
 * recomputes the amount due as the user types. init must run before findView, because the title
 * and shop views are filled from the Intent extras; initData then starts the first request.
 * parseJson fills shopPayBean, and showView sets isYouHui from the current hour and weekday; both
 * text watchers read that flag and the shared shopinfo to apply the spend-X-save-Y rule. Confirm
 * posts the order and, from the returned total_fee, opens either the payment screen or the success
 * screen.
 */
package com.dorrobex.A6970406947389.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.activity.pay.AlipaySucessActivity;
import com.solderio.shop.activity.pay.PayOrderActivity;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.bean.ShopPayBean;
import com.solderio.shop.utils.ImageLoad;
import com.dorrobex.A6970406947389.utils.PrefsConfig;
import com.solderio.shop.utils.UIUtils;
import com.solderio.shop.utils.URL;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：到店付订单提交
 **/
public class DaoDianFuOrderActivity extends PubActivity implements View.OnClickListener {

    private RelativeLayout buyouhui_ll;//不优惠布局
    private static final String TAG = "DaoDianFuOrderActivity";
    private ImageLoader imageLoader;
    private DisplayImageOptions instance;
    private HttpUtils httpUtils;
    private String uid;
    private String shop_zid;
    /**
     * Both endpoints are fixed when the activity is constructed, by joining two fields of a new
     * URL instance around the path.
     */
    private final    String   URL_SHOPPAY= new URL().ZONG+"order/confirmshoppay"+new URL().ANQUAN2;//到店付
    private final String URL_COMMIT = new URL().ZONG+"order/commitshoporder"+ new URL().ANQUAN2;//到店付提交
    /**
     * Read only once, in findView, to pick the icon; nothing in this class changes it, so the icon
     * starts as order_pay_add.
     */
    private boolean yinCang = false;   //控制显示优惠信息
    /**
     * Starts false and is set only in showView. Both watchers apply the discount only while it is
     * true.
     */
    private boolean isYouHui = false;   //控制是否显示优惠信息
    /**
     * Toggled by tapping yu_e_iamge. When true, commitShopOrder sends the whole balance as
     * user_money.
     */
    private boolean isQianBao = false;   // 是否使用钱包余额
    private InputMethodManager imm;
    private ProgressDialog alertDialog;
    private String weekDay;
    /**
     * Hour of day (0 to 23), captured once in init and compared against the shop's discount
     * window.
     */
    private int time;
    private EditText buyouhui;
    private EditText zong_e;
    private TextView tishi;
    private TextView man;
    private TextView yingfu;
    private ImageView imageView;
    private TextView phone;
    private TextView money;
    private ImageView yu_e_iamge;
    /**
     * Stays null until the first request returns code "1". commitShopOrder reads it for the
     * balance and the shop name.
     */
    private ShopPayBean shopPayBean; //第一次进入页面请求网络获取的数据
    private String shop_address;
    private String shop_name;
    private String shop_img;
    private TextView tv_shop_address;
    private TextView tv_shop_name;
    private ImageView img_shop_logo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.w(TAG,"onCreate!!!");
        setContentView(R.layout.zyz_order_pay_2);
        // The loader and its options are set before findView, which uses them to show the shop
        // logo.
        imageLoader = ImageLoader.getInstance();
        instance = ImageLoad.getInstance();
        // Must precede findView: findView sets the title and shop views from the fields init
        // reads.
        init();
        findView();
        initData();
    }


    /**
     * 初始化数据
     */
    private void init() {
        // Weekday and hour are a snapshot taken at creation. A screen left open keeps the values
        // it started with.
        weekDay = getWeekOfDate();
        time = getTime();
        Intent intent = getIntent();
        if(intent!=null){
            // This uid is sent only with the first request. The order commit sends
            // PrefsConfig.u_id instead.
            uid = intent.getStringExtra("uid");
            shop_zid = intent.getStringExtra("shop_zid");//店铺的id
            shop_address = intent.getStringExtra("shop_address");
            shop_name = intent.getStringExtra("shop_name");
            shop_img = intent.getStringExtra("shop_img");
        }
        httpUtils= new HttpUtils();
        imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
    }


    /**
     * 获取小时
     *
     * @return
     */
    private int  getTime(){
        Date date = new Date();
        // Date.getHours gives the local hour, so 14:35 yields 14.
        return date.getHours();
    }


    /**
     * 获取当前是星期几
     *
     * @return
     */
    private  String getWeekOfDate() {
        Date dt = new Date();
        String[] weekDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        Calendar cal = Calendar.getInstance();
        cal.setTime(dt);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 indexes weekDays directly:
        // Wednesday is 4, giving index 3, "星期三".
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0) {
            w = 0;
        }
        return weekDays[w];
    }

    /**
     * 初始化View
     */
    private void findView() {
        LinearLayout tanchu = (LinearLayout) findViewById(R.id.tanchu);
        tanchu.setOnClickListener(this);

        buyouhui_ll = (RelativeLayout)findViewById(R.id.buyouhui_ll);
        //设置标题栏
        TextView tittle = (TextView) findViewById(R.id.top_tittle);
        tittle.setText(shop_name);
        ImageView fenxiang = (ImageView) findViewById(R.id.act_c3_shenbian_list_fenxiang);
        ImageView shoucang = (ImageView) findViewById(R.id.act_c3_shenbian_list_shoucang);
        RelativeLayout finish = (RelativeLayout) findViewById(R.id.act_c3_shenbian_list_fan);
        TextView confirm = (TextView) findViewById(R.id.confirm);
        confirm.setOnClickListener(this);
        finish.setOnClickListener(this);
        fenxiang.setVisibility(View.GONE);
        shoucang.setVisibility(View.GONE);
        //优惠信息控制
        imageView = (ImageView) findViewById(R.id.image);
        // yinCang is false here, so the add icon is used.
        imageView.setBackgroundResource(yinCang?R.mipmap.order_pay_jian:R.mipmap.order_pay_add);
        tishi = (TextView) findViewById(R.id.tishi);
        //总额
        zong_e = (EditText) findViewById(R.id.zong_e);
        //不优惠部分
        buyouhui = (EditText) findViewById(R.id.buyouhui);
        man = (TextView) findViewById(R.id.man);
        //手机号
        phone = (TextView) findViewById(R.id.phone);
        //应付
        yingfu = (TextView) findViewById(R.id.yingfu);
        tv_shop_address = (TextView) findViewById(R.id.add_shop);
        tv_shop_name = (TextView) findViewById(R.id.name_shop);
        //动态监听总额Editext的变化
        zong_e.addTextChangedListener(new ZongETextWatcher());
        //动态监听不优惠部分Editext的变化
        buyouhui.addTextChangedListener(new BuYouHuiTextWatcher());
        //使用钱包余额
        yu_e_iamge = (ImageView) findViewById(R.id.yu_e_iamge);
        yu_e_iamge.setOnClickListener(this);
        //钱包余额
        money = (TextView) findViewById(R.id.money);

        tv_shop_name.setText(shop_name);
        tv_shop_address.setText(shop_address);
        img_shop_logo = (ImageView) findViewById(R.id.img_shop);
        // Loads shop_img from the Intent into the logo with the shared display options.
        imageLoader.displayImage(shop_img,img_shop_logo,instance);
    }

    private void disMissDialog() {
        // The null check covers calls made before any dialog was shown; isShowing avoids
        // dismissing twice.
        if (alertDialog!=null&&alertDialog.isShowing()){
            alertDialog.dismiss();
        }
    }


    private void initData() {
        // Shown before the request and dismissed in both callbacks.
        alertDialog = ProgressDialog.show(this, "", "加载中，请稍后……");

        final long lastTime = SystemClock.currentThreadTimeMillis();

        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("uid",uid);
        requestParams.addBodyParameter("shop_zid",shop_zid);
		httpUtils.send(HttpRequest.HttpMethod.POST, URL_SHOPPAY, requestParams, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {

                long curTime = SystemClock.currentThreadTimeMillis();
                long difTime = curTime - lastTime;
                // If the two currentThreadTimeMillis readings differ by at most 1000, the callback
                // sleeps for the remainder. A difference of 300 gives a 700 ms sleep before the
                // dialog closes.
                if (difTime <= 1000) {
                    SystemClock.sleep(1000 - difTime);
                }
                disMissDialog();
                // Parsing happens after the dialog closes, so a failed parse leaves no dialog on
                // screen.
                parseJson(responseInfo);
			}

			@Override
			public void onFailure(HttpException e, String s) {
                // On failure only the dialog is closed: shopPayBean stays null and isYouHui stays
                // false, so the watchers just echo the typed total.
                disMissDialog();
			}
		});
    }


    private void parseJson(ResponseInfo<String> responseInfo) {

        String result =  responseInfo.result;
        try {
            JSONObject jsonObject = new JSONObject(result);
            // getString throws JSONException when a key is missing. The catch below only prints
            // it, so the screen keeps its defaults.
            String code = jsonObject.getString("code");
            String msg = jsonObject.getString("msg");
            if ("1".equals(code)){
                shopPayBean = new ShopPayBean();
                JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                shopPayBean.setShop_name(jsonObject1.getString("shop_name"));
                JSONObject jsonObject2 = jsonObject1.getJSONObject("userinfo");
                ShopPayBean.UserinfoBean userinfo = new ShopPayBean.UserinfoBean();
                userinfo.setMobile(jsonObject2.getString("mobile"));
                // The balance is read with getInt, so a non-numeric value throws and skips the
                // rest of the parsing.
                userinfo.setMoney(jsonObject2.getInt("money"));
                shopPayBean.setUserinfo(userinfo);
                JSONArray jsonArray = jsonObject1.getJSONArray("shopinfo");

                List<ShopPayBean.ShopinfoBean> list = new ArrayList<>();
                // Array order is kept, and showView uses only index 0.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject3 = jsonArray.getJSONObject(i);
                    ShopPayBean.ShopinfoBean shopinfo = new ShopPayBean.ShopinfoBean();
                    shopinfo.setIs_onpay(jsonObject3.getString("is_onpay"));
                    shopinfo.setOnpay_end(jsonObject3.getString("onpay_end"));
                    shopinfo.setOnpay_jian(jsonObject3.getString("onpay_jian"));
                    shopinfo.setOnpay_man(jsonObject3.getString("onpay_man"));
                    shopinfo.setOnpay_policy(jsonObject3.getString("onpay_policy"));
                    shopinfo.setOnpay_type(jsonObject3.getString("onpay_type"));
                    shopinfo.setShop_id(jsonObject3.getString("shop_id"));
                    shopinfo.setShop_zid(jsonObject3.getString("shop_zid"));
                    shopinfo.setOnpay_start(jsonObject3.getString("onpay_start"));
                    list.add(shopinfo);
                }
                shopPayBean.setShopinfo(list);
                showView(shopPayBean);
            }else{
                // Any code other than "1" shows the server's msg and leaves shopPayBean unset.
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Assigned only in showView when the shopinfo array is non-empty. The watchers read it only
     * when isYouHui is true, which showView can set only after this assignment.
     */
    private ShopPayBean.ShopinfoBean shopinfo;
    private  void showView(ShopPayBean shopPayBean){

        ShopPayBean.UserinfoBean userinfo = shopPayBean.getUserinfo();
        //最高可抵扣用户余额的值
        money.setText(userinfo.getMoney() + "");
        //手机号；
        phone.setText(userinfo.getMobile());
        // Only the first shop entry is used. An empty "shopinfo" array leaves the discount off.
        if (shopPayBean.getShopinfo().isEmpty()) {
            return;
        }
        shopinfo = shopPayBean.getShopinfo().get(0);
        // Shows the rule as "<man>减<jian>", for example "100减20".
        man.setText(shopinfo.getOnpay_man()+"减"+shopinfo.getOnpay_jian());
        //优惠时间
        int start = Integer.parseInt(shopinfo.getOnpay_start());
        int end = Integer.parseInt(shopinfo.getOnpay_end());
        if (time >= start && time < end ){
            // 正常时间给予优惠
            //判断是否可显示优惠消息;
            if ("1".equals(shopinfo.getOnpay_type())){
                //全天有优惠
                isYouHui = true;
            }else if ("2".equals(shopinfo.getOnpay_type())){
                //工作日有优惠
                if (!"星期六".equals(weekDay) && !"星期日".equals(weekDay)){
                    isYouHui = true;
                }else {
                    // 周末无优惠
                    isYouHui = false;
                }
            }else if ("3".equals(shopinfo.getOnpay_type())){
                // 仅周末有优惠
                if (!"星期六".equals(weekDay) && !"星期日".equals(weekDay)){
                    // 工作日无优惠
                    isYouHui = false;
                }else {
                    isYouHui = true;
                }
            }
        }else {
            // 不在优惠时间内；
            isYouHui = false;

        }
        // Until an amount qualifies, tishi says either that the discount is unavailable or that
        // the current time is outside the discount window.
        tishi.setText(isYouHui?"不可用":"不在优惠时间");
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_c3_shenbian_list_fan:
                finish();
                break;

                //确定 提交下单
            case R.id.confirm:
                try {
                    // Exceptions thrown while building the request, including from getVersionName,
                    // land in the catch below, which closes the dialog opened inside
                    // commitShopOrder.
                    commitShopOrder();
                } catch (Exception e) {
                    e.printStackTrace();
                    disMissDialog();
                }
                break;
                //使用钱包余额
            case R.id.yu_e_iamge:
                // Flips the flag; the icon below shows the new state.
                isQianBao = isQianBao?false:true;
                yu_e_iamge.setBackgroundResource(isQianBao?R.mipmap.circnty:R.mipmap.ciropacity);
                break;

        }
    }

    //获取版本名称
    @Override
    public String getVersionName() throws Exception
    {
        PackageManager packageManager = getPackageManager();
        // Flag 0 requests the basic package info for this app's own package.
        PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
        return packInfo.versionName;
    }

    private   void commitShopOrder() throws  Exception{
        // Shown before building params; an exception below is caught in onClick, which dismisses
        // it.
        alertDialog = ProgressDialog.show(this, "", "加载中，请稍后……");
        RequestParams params = new RequestParams();
        // Uses the uid stored in PrefsConfig rather than the one from the Intent.
        params.addBodyParameter("uid",PrefsConfig.u_id);
        params.addBodyParameter("shop_zid",shop_zid);
        // Order type "5" marks a pay-at-store shopping order, as the inline note says.
        params.addBodyParameter("order_from","5");//4 为餐饮预定订单；5 为购物到店付订单
        params.addBodyParameter("device",PrefsConfig.device+"");//设备信息, 1 为 pc; 2安卓;   3wap; 4ios;
        params.addBodyParameter("appv",getVersionName());
        // When the flag is set, the full balance is sent, not an amount chosen by the user.
        if (isQianBao){
            // 如果使用钱包余额
            params.addBodyParameter("user_money",shopPayBean.getUserinfo().getMoney() + "");
        }
        //总额
        params.addBodyParameter("totalfee",zong_e.getText().toString());
        //不优惠部分
        params.addBodyParameter("nocoupon",buyouhui.getText().toString());
		httpUtils.send(HttpRequest.HttpMethod.POST, URL_COMMIT, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
                // Closed before parsing, so every branch below runs without the dialog.
                disMissDialog();
                String result = responseInfo.result;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");
                    if ("1".equals(code)) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        final String total_fee = data.getString("total_fee");
                        // trade_no is read as an int and forwarded as a string, for example 1024
                        // becomes "1024".
                        final int trade_no = data.getInt("trade_no");
                        // This is an exact string comparison: only "0" opens the success screen,
                        // and any other text, including "0.00", goes to payment.
                        if (!"0".equals(total_fee)) {
                            //需要支付
                            Intent intent = new Intent(DaoDianFuOrderActivity.this, PayOrderActivity.class);
                            // Falls back to the Intent's shop name if the first request never
                            // filled shopPayBean.
                            intent.putExtra("shop_name",shopPayBean != null ? shopPayBean.getShop_name() : shop_name);
                            intent.putExtra("yuanjia",zong_e.getText().toString());
                            intent.putExtra("total_fee",total_fee);
                            intent.putExtra("trade_no",trade_no+"");
                            startActivity(intent);
                            // Finishing here removes the order form from the back stack after
                            // either outcome.
                            finish();
                        } else {
                            //不需要支付
                            Intent intent = new Intent(DaoDianFuOrderActivity.this, AlipaySucessActivity.class);
                            intent.putExtra("result", "success");
                            startActivity(intent);
                            finish();
                        }
                    } else {
                        // A non-"1" code shows the server's msg, and the form stays open for
                        // another try.
                        Toast.makeText(UIUtils.getContext(), msg, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

			@Override
			public void onFailure(HttpException e, String s) {
                disMissDialog();
                // Shows the failure string from the HTTP library, and the form stays open.
                Toast.makeText(DaoDianFuOrderActivity.this, s, Toast.LENGTH_SHORT).show();
            }
		});
    }

    /**
     * Unparseable text returns 0.0 instead of throwing, so partial input like "." counts as zero.
     */
    private double parseAmount(String str) {
        try {
            return Double.parseDouble(str);
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }

    //输入框不可用情况下 ，点击其他区域，使输入框失去焦点
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An Activity receives only touches that no view consumed, so tapping empty space on a
        // press hides the keyboard.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null
                    && getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        // The event is still passed on, so default handling is kept.
        return super.onTouchEvent(event);
    }

    //监听总额Editext变化的Listener
    class ZongETextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            //总额；
            String zong_eStr =  s.toString();
            double zong_eF;//转换成Double类型的总额；
            //不优惠的部分
            String buyouhuiStr = null;
            // Without a discount, the raw text is echoed without the ￥ prefix. An empty total
            // shows an empty amount.
            if (!isYouHui){
                  yingfu.setText(zong_eStr);
            }else {
                //读取不优惠部分的输入
                if (buyouhui!=null){
                    // The other field is read directly, so this watcher gives the same result as
                    // the one on buyouhui for the same two values.
                    buyouhuiStr = buyouhui.getText().toString();
                }
                // toString never returns null here, so only the empty check matters. An empty
                // total shows "*".
                if (zong_eStr!=null && !"".equals(zong_eStr)){
                    // Text that is not a number (for example ".") is read as 0.
                    zong_eF = parseAmount(zong_eStr);
                    double buyouhuiF = 0.0;
                    if (buyouhuiStr!=null && !"".equals(buyouhuiStr)){
                        buyouhuiF = parseAmount(buyouhuiStr);
                    }
                    // The discount threshold applies only to the discountable part. With man 100
                    // and jian 20, a total of 150 minus 30 gives 120, which is at least 100, so
                    // 130.0 is due.
                    double resultF = zong_eF-buyouhuiF;
                    // onpay_man and onpay_jian are parsed again on each keystroke, so they must be
                    // numeric strings.
                    if (resultF>=Double.parseDouble(shopinfo.getOnpay_man())){
                        // The discount is taken off the full total, not off the discountable part.
                        double yingfuF = zong_eF-Double.parseDouble(shopinfo.getOnpay_jian());
                        yingfu.setText("￥"+yingfuF);
                        tishi.setText("-￥"+shopinfo.getOnpay_jian());
                    }else {
                        // Below the threshold the full total is due, for example a total of 150
                        // minus 60 gives 90, so "￥150.0" is shown.
                        yingfu.setText("￥"+zong_eF);
                        tishi.setText("不可用");
                     }

                }else {
                    yingfu.setText("*");
                }
            }
        }
    }

    //不优惠部分edittext
    class BuYouHuiTextWatcher implements  TextWatcher{


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String buyouhuiStr = s.toString();
            String zong_eStr = zong_e.getText().toString();
            // When no discount applies, this watcher leaves yingfu as the total field last set it.
            if (isYouHui){
                // Without a total there is nothing to compute, so the same placeholders as an
                // empty total are shown.
                if ("".equals(zong_eStr)){
                    tishi.setText("不可用");
                    yingfu.setText("*");
                }else {
                    // Input that is not a number, such as a lone ".", is read as 0.
                    double zong_eF = parseAmount(zong_eStr);
                    double buyouhuiF = 0.0;
                    if (!("".equals(buyouhuiStr))){
                        buyouhuiF = parseAmount(buyouhuiStr);
                    }
                    // Same rule as in ZongETextWatcher: with man 100 and jian 20, a total of 200
                    // minus 150 gives 50, below 100, so "￥200.0" and "不可用" are shown.
                    double resultF = zong_eF-buyouhuiF;
                    if (resultF>=Double.parseDouble(shopinfo.getOnpay_man())){
                        double yingfuF = zong_eF-Double.parseDouble(shopinfo.getOnpay_jian());
                        yingfu.setText("￥"+yingfuF);
                        tishi.setText("-￥"+shopinfo.getOnpay_jian());
                    }else {
                        yingfu.setText("￥"+zong_eF);
                        tishi.setText("不可用");
                    }
                }
            }
        }
    }
}
