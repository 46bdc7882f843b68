/*
 * Builds the checkout screen for one service item. On create it fetches the cart line, the user's
 * balance and the store coupons. initPanduan then recomputes every shown amount whenever the
 * quantity, the store coupon, the platform coupon or the balance toggle changes. Quantity changes
 * go to the server first, and only a successful reply updates the count. initxuanze picks the
 * store coupon automatically until the user picks one from the bottom sheet, while the platform
 * coupon comes back from DiscountActivity through onActivityResult. Submitting posts the order and
 * opens the result screen when nothing is left to pay, or the payment option screen otherwise.
 */
package com.solderio.shop.activity.pay;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.solderio.shop.App;
import com.solderio.shop.R;
import com.solderio.shop.activity.DiscountActivity;
import com.solderio.shop.activity.HomeActivity;
import com.solderio.shop.activity.account.ModifyPhoneActivity;
import com.solderio.shop.activity.account.ModifyPhoneNewPhoneActivity;
import com.solderio.shop.adapter.MyListAdapter2;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.bean.FuwuDingDan;
import com.solderio.shop.bean.MyCoupon;
import com.solderio.shop.general.GeneralString;
import com.solderio.shop.utils.PhoneInfo;
import com.solderio.shop.utils.UIUtils;
import com.solderio.shop.utils.URL;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务项目下订单
 */
public class PayServiceOrderActivity   extends PubActivity implements OnClickListener{
	RelativeLayout fanhui, check;
	TextView titile, text_context, text_name, buy_num2, zonge, bangding, yue,shijijie,
			add2, reduce2, text_dianpuyouhui, text_jine, shop_name, text_money,phone_context;
	ImageView img;
	/**
	 * app_price is the unit price in use: the app price when is_app_price is "Y", otherwise the
	 * VIP price. total is the server's stock limit used by the quantity buttons, and coupon_id is
	 * the platform coupon id returned by DiscountActivity.
	 */
	String is_app_price, man = "", price = "", app_price, buynums, total, coupon_id;
	// 是否使用余额（默认不使用）
	Boolean balanceUnused = true;
	Button zhifu;
	BitmapUtils bitmapUtils;
	HttpUtils httpUtils;
	/**
	 * Parsed cart line loaded in initView; every price, id and click path below reads it, so they
	 * all depend on that load having succeeded.
	 */
	FuwuDingDan fuwuDingDan ;
	private String deviceid;
	EditText liuyan_context;
	/**
	 * Store coupons from the load; myCoupon is the store coupon currently applied, or null when
	 * none is.
	 */
	List<MyCoupon> myCoupons;
	MyCoupon myCoupon;
	CheckBox shopping_yu_e;
	/**
	 * price_ and man_ are the platform coupon's amount and threshold from DiscountActivity. Empty
	 * strings mean no platform coupon, and initPanduan clears them when the total falls below the
	 * threshold.
	 */
	String cart,product_id,sku_id,shop_id,price_ = "",man_ = "";
	/**
	 * Subtotal after the store coupon, before the platform coupon.
	 */
	Float jia;
	/**
	 * shiji is the amount after both coupons, before the balance is taken off.
	 */
	float shiji,jiato;
	/**
	 * Account balance as a whole number, read from the load and sent as user_money when the
	 * balance is used.
	 */
	int valid;
	/**
	 * Index of the store coupon chosen by initxuanze.
	 */
	int NUM2 =0;
	/**
	 * Index of the last eligible coupon seen by initxuanze; it stays -1 until one qualifies.
	 */
	int num = -1;
	/**
	 * Threshold and discount of the applied store coupon; both are empty when none applies.
	 */
	String man1 = "",price1 = "";
	PopupWindow popupWindow2;
	/**
	 * Stays 0 while the store coupon is chosen automatically. It becomes 1 once the user picks
	 * from the sheet, so initPanduan stops overriding that choice.
	 */
	int xuanze =0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_service_order);
		// The device id is sent with the order in initzhifu.
		deviceid = PhoneInfo.getPhoneInfo().get("DeviceId(IMEI)");
		product_id = getIntent().getStringExtra("product_id");
		sku_id = getIntent().getStringExtra("sku_id");
		shop_id = getIntent().getStringExtra("shop_id");
		httpUtils = new HttpUtils();
		// Responses cached by this HttpUtils expire after 1000 milliseconds.
		httpUtils.configCurrentHttpCacheExpiry(1000);
		bitmapUtils = new BitmapUtils(this);
		// Views must be bound before initView runs, because its callback writes to them.
		initfind();
		showProgress();
		initView();

		// Registers a static callback so the phone-change screens reached through the bangding
		// button can push the new number back into this screen.
		ModifyPhoneNewPhoneActivity.setGetPhone(new ModifyPhoneNewPhoneActivity.GetPhone() {
			@Override
			public void getNum(String bianhao) {
				phone_context.setText(bianhao);
			}
		});
	}


	/**
	 * 更新购买数量（减少）
	 */
	private void getAddData(final int nums, String nums1) {
		// Asks the server to set the cart line to nums. The reply's num is the most that can be
		// bought, and only when nums is within it does the count change and the totals get
		// recomputed.
		RequestParams params = new RequestParams();
		params.addBodyParameter("buy_num", nums + "");
		params.addBodyParameter("sku_id", nums1);
		params.addBodyParameter("uid", App.getInstance().getUserInfo().getUid());
		params.addBodyParameter("cart_id", fuwuDingDan.getCart_id());

		httpUtil.send(HttpMethod.POST, URL.getUrlShopxqAdd(), params, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String result = responseInfo.result;
				try {
					JSONObject jsonObject = new JSONObject(result);
					// Any code other than 200 is shown as a stock shortage, and the count stays as
					// it was.
					if (jsonObject.optInt("code") == 200) {
						int num = jsonObject.optInt("num");
						// Example: with num 5, asking for 6 shows the limit toast and leaves the
						// shown count unchanged.
						if (nums > num) {
							showToast("达到最大限购量");
						} else {
							// Reduce is greyed at 1 and active above it; add stays active until
							// nums reaches num.
							if (nums == 1) {
								reduce2.setBackgroundResource(R.mipmap.less);
							} else if (nums > 1) {
								reduce2.setBackgroundResource(R.mipmap.numbreduseblue);
							} else {
								reduce2.setBackgroundResource(R.mipmap.less);
							}
							if (nums < num) {
								add2.setBackgroundResource(R.mipmap.add);
							} else {
								add2.setBackgroundResource(R.mipmap.numbaddgrey);
							}
							buy_num2.setText(nums + "");
							// The totals depend on the new count, so they are recomputed only
							// after the text is set.
							initPanduan();
						}
					} else {
						showToast("库存不足");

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
	 * Sends the same request as getAddData and is used by the add button. Only the order of the
	 * button checks differs: add is greyed once nums equals num.
	 */
	private void getAddData2(final int nums, String nums1) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("buy_num", nums + "");
		params.addBodyParameter("sku_id", nums1);
		params.addBodyParameter("uid", App.getInstance().getUserInfo().getUid());
		params.addBodyParameter("cart_id", fuwuDingDan.getCart_id());

		httpUtil.send(HttpMethod.POST, URL.getUrlShopxqAdd(), params, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String result = responseInfo.result;
				try {
					JSONObject jsonObject = new JSONObject(result);
					if (jsonObject.optInt("code") == 200) {
						int num = jsonObject.optInt("num");
						if (nums > num) {
							showToast("达到最大限购量");
						} else {
							if (nums == num) {
								add2.setBackgroundResource(R.mipmap.numbaddgrey);
							} else if (nums <= num) {
								add2.setBackgroundResource(R.mipmap.add);
							}
							if (nums == 1) {
								reduce2.setBackgroundResource(R.mipmap.less);
							} else if (nums > 1) {
								reduce2.setBackgroundResource(R.mipmap.numbreduseblue);
							} else {
								reduce2.setBackgroundResource(R.mipmap.less);
							}

							buy_num2.setText(nums + "");
							initPanduan();
						}
					} else {
						showToast("库存不足");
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
	 * Recomputes every amount from the shown count. The store coupon applies only when the
	 * subtotal reaches man1, and it lowers jia. The platform coupon applies when jia is at least
	 * man_, otherwise it is dropped; the result is shiji. The balance comes off last, floored at
	 * zero. Example: unit price 50 and count 3 give 150; a store coupon of 20 off 100 gives jia
	 * 130; a platform coupon of 10 off 100 gives shiji 120; using a balance of 50 shows 70.
	 */
	public void initPanduan() {
		String buy_num2s = (String) buy_num2.getText();
		Integer buy_num2s2 = Integer.valueOf(buy_num2s);
		// Until the user picks a store coupon, the best eligible one is chosen again for the new
		// count, so a quantity change can switch or drop it.
		if (xuanze ==0){
			initxuanze();
		}
		// The two branches differ only in which unit price they use.
		is_app_price = fuwuDingDan.getIs_app_price();//是否按APP价计算
		if (is_app_price.equals("Y")) {
			String app_prices = fuwuDingDan.getApp_price();
			Float app_prices1 = Float.valueOf(app_prices);
			zonge.setText("¥" + app_prices1 * buy_num2s2);// 总计
			jia = app_prices1*buy_num2s2;//总共钱
			if (man1.equals("")){
				text_dianpuyouhui.setText("目前没有参与活动");
				if (man_.equals("")){
					shiji = jia;
					text_jine.setText("请使用亲宝券");
				}else{
					// The platform coupon's threshold and amount are parsed as whole numbers here.
					Integer man2 = Integer.valueOf(man_);
					Integer price2 = Integer.valueOf(price_);
					// The platform coupon is kept only while jia reaches its threshold. Otherwise
					// it is cleared, so initzhifu sends no coupon_id.
					if (jia - man2 >= 0){
						shiji = jia - price2;
						text_jine.setText("-"+price2 + " 元");
					}else{
						shiji = jia;
						man_ = "";
						price_ = "";
						text_jine.setText("请使用亲宝券");
					}
				}
			}else{
				Float man3 = Float.valueOf(man1);
				Float price3 = Float.valueOf(price1);
				jia = app_prices1*buy_num2s2;//总共钱
				// The store threshold is checked against the undiscounted subtotal, and zonge then
				// shows the discounted figure.
				if (app_prices1*buy_num2s2 >= man3){
					jia = jia - price3;
					zonge.setText("¥" + jia);// 总计
					text_dianpuyouhui.setText("满"+man1+"元减"+price1+"元");
				}else{
					text_dianpuyouhui.setText("目前没有参与活动");
				}
				if (man_.equals("")){
					shiji = jia;
					text_jine.setText("请使用亲宝券");
				}else{
					Integer man2 = Integer.valueOf(man_);
					Integer price2 = Integer.valueOf(price_);
					if (jia - man2 >= 0){
						shiji = jia - price2;
						text_jine.setText("-"+price2 + " 元");
					}else{
						shiji = jia;
						man_ = "";
						price_ = "";
						text_jine.setText("请使用亲宝券");
					}
				}
			}


			// With the balance in use, the shown payable is shiji minus the whole balance, never
			// below zero. Example: shiji 120 and a balance of 150 show 0.
			if (!balanceUnused){
				Float valid2 = (float)valid;
				if (valid2 >= shiji ){
					shijijie.setText("¥" + 0);
				}else{
					float jiato = shiji - valid2;
					shijijie.setText("¥" + jiato);
				}
			}else{
				// Without the balance, a jia of zero or less shows zero.
				if (jia <= 0){
					shijijie.setText("¥"+0);
				}else{
					shijijie.setText("¥"+shiji);
				}
			}


		} else {
			// Runs the same steps with the VIP price as the unit price.
			String app_prices = fuwuDingDan.getVip_price();
			Float app_prices1 = Float.valueOf(app_prices);
			zonge.setText("¥" + app_prices1 * buy_num2s2);// 总计
			jia = app_prices1*buy_num2s2;//总共钱
			if (man1.equals("")){
				text_dianpuyouhui.setText("目前没有参与活动");
				if (man_.equals("")){
					shiji = jia;
					text_jine.setText("请使用亲宝券");
				}else{
					Integer man2 = Integer.valueOf(man_);
					Integer price2 = Integer.valueOf(price_);
					if (jia - man2 >= 0){
						shiji = jia - price2;
						text_jine.setText("-"+price2 + " 元");
					}else{
						shiji = jia;
						man_ = "";
						price_ = "";
						text_jine.setText("请使用亲宝券");
					}
				}
			}else{
				Float man3 = Float.valueOf(man1);
				Float price3 = Float.valueOf(price1);
				jia = app_prices1*buy_num2s2;//总共钱
				if (app_prices1*buy_num2s2 >= man3){
					jia = jia - price3;
					zonge.setText("¥" + jia);// 总计
					text_dianpuyouhui.setText("满"+man1+"元减"+price1+"元");
				}else{
					text_dianpuyouhui.setText("目前没有参与活动");
				}
				if (man_.equals("")){
					shiji = jia;
					text_jine.setText("请使用亲宝券");
				}else{
					Integer man2 = Integer.valueOf(man_);
					Integer price2 = Integer.valueOf(price_);
					if (jia - man2 >= 0){
						shiji = jia - price2;
						text_jine.setText("-"+price2 + " 元");
					}else{
						shiji = jia;
						man_ = "";
						price_ = "";
						text_jine.setText("请使用亲宝券");
					}
				}
			}
			if (!balanceUnused){
				Float valid2 = (float)valid;
				if (valid2 >= shiji ){
					shijijie.setText("¥" + 0);
				}else{
					float jiato = shiji - valid2;
					shijijie.setText("¥" + jiato);
				}
			}else{
				if (jia <= 0){
					shijijie.setText("¥"+0);
				}else{
					shijijie.setText("¥"+shiji);
				}
			}

		}
	}


	/**
	 * 所有信息
	 */
	public void initView() {
		// Loads the cart line, balance, phone and coupons in one GET. Every later step reads
		// fields filled here.
		httpUtils.send(HttpMethod.GET, GeneralString.CART_SERVERCART + URL.getANQUAN2() + "uid=" + App.getInstance().getUserInfo().getUid() + "&product_id=" + product_id + "&sku_id=" + sku_id, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String result = responseInfo.result;
				hideProgress();
				try {
					JSONObject jsonObject = new JSONObject(result);
					int code = jsonObject.getInt("code");
					// This endpoint reports success as code 1, unlike the 200 used by the quantity
					// and order calls.
					if (code == 1) {
						JSONObject data = jsonObject.optJSONObject("data");
						JSONObject fee = data.optJSONObject("fee");
						JSONObject pro = data.optJSONObject("pro");
						valid = data.getInt("valid");
						String phone = data.optString("mobile");
						JSONArray mycoupons = data.optJSONArray("mycoupons");
						// The coupon list feeds both the bottom sheet and the automatic choice in
						// initxuanze.
						myCoupons = JSON.parseArray(mycoupons.toString(), MyCoupon.class);
						fuwuDingDan = JSON.parseObject(pro.toString(), FuwuDingDan.class);
						bitmapUtils.display(img, fuwuDingDan.getMastermap());
						shop_name.setText(fuwuDingDan.getShop_name());
						text_name.setText(fuwuDingDan.getProduct_name());
						text_context.setText(fuwuDingDan.getSku_name());
						cart = fuwuDingDan.getCart_id();


						is_app_price = fuwuDingDan.getIs_app_price();
						// app_price is fixed here; initxuanze later uses it to check coupon
						// thresholds.
						if (is_app_price.equals("Y")) {
							app_price = fuwuDingDan.getApp_price();
						} else {
							app_price = fuwuDingDan.getVip_price();
						}
						text_money.setText("¥" + app_price);
						buynums = fuwuDingDan.getBuynums();
						Integer buynums2 = Integer.valueOf(buynums);
						total = fuwuDingDan.getTotal();
						Integer total2 = Integer.valueOf(total);
						// Inside each branch the ternaries are already decided. Below the stock
						// total, reduce is greyed only at 1 and add is active; at or above it,
						// reduce is active and add is greyed.
						if (buynums2 < total2) {
							reduce2.setBackgroundResource(buynums2 == 1 ? R.mipmap.less : R.mipmap.numbreduseblue);
							add2.setBackgroundResource(buynums2 < total2 ? R.mipmap.add : R.mipmap.numbaddgrey);
						} else if (buynums2 == total2) {
							reduce2.setBackgroundResource(buynums2 == total2 ? R.mipmap.numbreduseblue : R.mipmap.less);
							add2.setBackgroundResource(buynums2 == total2 ? R.mipmap.numbaddgrey : R.mipmap.add);
						} else {
							reduce2.setBackgroundResource(buynums2 > total2 ? R.mipmap.numbreduseblue : R.mipmap.less);
							add2.setBackgroundResource(buynums2 > total2 ? R.mipmap.numbaddgrey : R.mipmap.add);
						}
						buy_num2.setText(buynums);
						// These server figures are shown first, then overwritten by the local
						// recompute below.
						zonge.setText("¥"+fee.getString("pay_fee"));//总金额
						yue.setText("¥"+valid);//余额
						phone_context.setText(phone);//手机号
						shijijie.setText("¥"+fee.getString("pay_fee"));//实际金额
						Float jiato = Float.valueOf(fee.getString("pay_fee"));
						jia = jiato;
						if (mycoupons.length() <= 0){
							text_dianpuyouhui.setText("");
						}else{
							text_dianpuyouhui.setText("请选择店铺券");
						}
						// These two calls run only after fuwuDingDan, myCoupons and app_price are
						// set, because both read them.
						initxuanze();
						initPanduan();
					} else {
						Toast.makeText(PayServiceOrderActivity.this, ""+jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(HttpException e, String s) {
				// A failed load closes the screen, since no other method works without
				// fuwuDingDan.
				hideProgress();
				showToast("加载失败");
				finish();
			}
		});
	}

	/**
	 * Picks the store coupon with the highest threshold the current subtotal reaches, breaking
	 * ties by the larger discount. Example: coupons of 10 off 100, 15 off 100 and 30 off 200 with
	 * a subtotal of 150 give 15 off 100, because the 200 coupon does not qualify.
	 */
	private void initxuanze() {
		// Cleared first, so a coupon the new count no longer reaches is dropped.
		man1 = "";
		price1 = "";
		myCoupon = null;
		for (int i = 0;i<myCoupons.size();i++){
			MyCoupon coupon = myCoupons.get(i);
			String man = coupon.getMan();
			Double man2 = Double.valueOf(man);
			String price = coupon.getPrice();
			Double price2 = Double.valueOf(price);
			// The subtotal uses app_price from initView, the same unit price the totals use.
			Double app_price1 = Double.valueOf(app_price);
			Double buy_num22 = Double.valueOf(buy_num2.getText().toString());
			if (man2 <= app_price1 * buy_num22){
				num = i;
				if (man1.equals("")){
					man1 = man;
					price1 = price;
					NUM2 = i;
					myCoupon = myCoupons.get(NUM2);
				}else{
					Double man11 = Double.valueOf(man1);
					// A lower threshold than the current pick is ignored.
					if (man11 > man2){
					}else if (man11.doubleValue() == man2.doubleValue()){
						Double price11 = Double.valueOf(price1);
						if (price2 > price11){
							NUM2 = i;
							man1 = man;
							price1 = price;
							myCoupon = myCoupons.get(NUM2);
						}
					}else{
						NUM2 = i;
						man1 = man;
						price1 = price;
						myCoupon = myCoupons.get(NUM2);
					}
				}
			}
			// The label is rewritten on each pass, so the last pass decides it. With no coupons
			// the loop does not run and the label is left as it was.
			if (num != -1){
				text_dianpuyouhui.setText("满"+man1+"元减"+price1+"元");
			}else{
				text_dianpuyouhui.setText("目前没有参与活动");
			}
		}
	}

	/**
	 * 查找
	 */
	private void initfind() {
		fanhui = (RelativeLayout) findViewById(R.id.act_c3_shenbian_list_fan);
		fanhui.setOnClickListener(this);
		titile = (TextView) findViewById(R.id.top_tittle);
		titile.setText("订单详情");

		shop_name = (TextView) findViewById(R.id.shop_name);
		text_name = (TextView) findViewById(R.id.text_name);
		text_context = (TextView) findViewById(R.id.text_context);
		text_money = (TextView) findViewById(R.id.text_money);
		img = (ImageView) findViewById(R.id.img);
		reduce2 = (TextView) findViewById(R.id.reduce2);
		reduce2.setOnClickListener(this);
		buy_num2 = (TextView) findViewById(R.id.buy_num2);
		add2 = (TextView) findViewById(R.id.add2);
		add2.setOnClickListener(this);
		// Tapping this row opens the store coupon sheet; tapping text_jine opens DiscountActivity
		// for a platform coupon.
		text_dianpuyouhui = (TextView) findViewById(R.id.text_dianpuyouhui);//店铺优惠
		text_dianpuyouhui.setOnClickListener(this);
		zonge = (TextView) findViewById(R.id.zonge);
		text_jine = (TextView) findViewById(R.id.text_jine);//亲宝券
		text_jine.setOnClickListener(this);
		yue = (TextView) findViewById(R.id.yue);
		phone_context = (TextView) findViewById(R.id.phone_context);

		shijijie = (TextView) findViewById(R.id.shijijine);
		liuyan_context = (EditText) findViewById(R.id.liuyan_context);
		shopping_yu_e = (CheckBox) findViewById(R.id.shopping_yu_e);//使用余额
		shopping_yu_e.setOnClickListener(this);
		zhifu = (Button) findViewById(R.id.zhifu);
		zhifu.setOnClickListener(this);
		bangding = (TextView) findViewById(R.id.bangding);
		bangding.setOnClickListener(this);
		// The row and the checkbox both toggle the balance flag.
		check = (RelativeLayout) findViewById(R.id.check);//使用余额点击框
		check.setOnClickListener(this);
	}


	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.zhifu:
				HomeActivity.IS_GOODS_ORDER = false;
				showProgress();
				// The progress shown here is hidden in the order callback.
				initzhifu();
				break;
			case R.id.check:
				// The flag decides, not the checkbox's own state. The checkbox is set to match the
				// flag, which keeps both click paths in step.
				if (balanceUnused) {
					shopping_yu_e.setChecked(true);
					balanceUnused = false;
				} else {
					shopping_yu_e.setChecked(false);
					balanceUnused = true;
				}
				initPanduan();
				break;
			case R.id.shopping_yu_e:
				if (balanceUnused) {
					shopping_yu_e.setChecked(true);
					balanceUnused = false;
				} else {
					shopping_yu_e.setChecked(false);
					balanceUnused = true;
				}
				initPanduan();
				break;
			case R.id.reduce2:

				// At 1 the count is sent unchanged, so the server reply only refreshes the
				// buttons.
				String buy_num2s = (String) buy_num2.getText();
				Integer buy_num2s2 = Integer.valueOf(buy_num2s);
				Integer total2 = Integer.valueOf(total);
				if (buy_num2s2 > 1) {
					buy_num2s2 = buy_num2s2 - 1;
				} else if (buy_num2s2 == 1) {

				}
				getAddData(buy_num2s2, fuwuDingDan.getSku_id());
				break;
			case R.id.text_dianpuyouhui://店铺优惠
				// With no store coupons, the row does nothing.
				if (myCoupons.size()>0) {
					// Dims and fades the window behind the sheet; the dismiss listener restores
					// it.
					WindowManager.LayoutParams params2 = getWindow().getAttributes();
					params2.dimAmount = 0.4f;
					getWindow().setAttributes(params2);
					getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
					WindowManager.LayoutParams r2 = getWindow().getAttributes();
					r2.alpha = 0.4f;
					getWindow().setAttributes(r2);
					View inflate = LayoutInflater.from(this).inflate(R.layout.youhui_pop3, null);
					TextView shopname = (TextView) inflate.findViewById(R.id.shopname);
					shopname.setText(fuwuDingDan.getShop_name());
					popupWindow2 = new PopupWindow(inflate, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
					popupWindow2.setFocusable(true);
					popupWindow2.setBackgroundDrawable(new BitmapDrawable());
					popupWindow2.setAnimationStyle(R.style.main_menu_animstyle);
					popupWindow2.showAtLocation(text_dianpuyouhui, Gravity.BOTTOM, 0, 0);
					ListView myList = (ListView) inflate.findViewById(R.id.myList);
					MyListAdapter2 myListAdapter = new MyListAdapter2(myCoupons, PayServiceOrderActivity.this, fuwuDingDan.getShop_id());
					myList.setAdapter(myListAdapter);
					myList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							// Any pick, including no coupon, ends the automatic choice.
							xuanze = 1;
							// The first row stands for no coupon, so row n maps to myCoupons[n -
							// 1].
							if (position == 0) {
								text_dianpuyouhui.setText("目前没有参与活动");
								man1 = "";
								price1 = "";
								myCoupon = null;
								popupWindow2.dismiss();
							} else {
								myCoupon = myCoupons.get(position - 1);
								man = myCoupon.getMan();
								price = myCoupon.getPrice();
								man1 = man;
								price1 = price;
								is_app_price = fuwuDingDan.getIs_app_price();
								String buy_num2s = (String) buy_num2.getText();
								Integer buy_num2s2 = Integer.valueOf(buy_num2s);
								if (is_app_price.equals("Y")) {
									String app_prices = fuwuDingDan.getApp_price();
									Float app_prices1 = Float.valueOf(app_prices);
									Float man2 = Float.valueOf(man);
									// A coupon whose threshold exceeds the subtotal is rejected
									// and the sheet stays open, with no store coupon selected.
									if (app_prices1 * buy_num2s2 >= man2) {
										if (man.equals("0")) {
											text_dianpuyouhui.setText("满" + man + "省" + price + "元");
										} else {
											text_dianpuyouhui.setText("满" + man + "省" + price + "元");
										}
										popupWindow2.dismiss();
									} else {
										text_dianpuyouhui.setText("目前没有参与活动");
										Toast.makeText(PayServiceOrderActivity.this, "您的商品未满" + man + "元", Toast.LENGTH_SHORT).show();
										man1 = "";
										price1 = "";
										myCoupon = null;
									}
								} else {
									String app_prices = fuwuDingDan.getVip_price();
									Float app_prices1 = Float.valueOf(app_prices);
									Float man2 = Float.valueOf(man);
									if (app_prices1 * buy_num2s2 >= man2) {
										if (man.equals("0")) {
											text_dianpuyouhui.setText("满" + man + "省" + price + "元");
										} else {
											text_dianpuyouhui.setText("满" + man + "省" + price + "元");
										}
										popupWindow2.dismiss();
									} else {
										text_dianpuyouhui.setText("目前没有参与活动");
										Toast.makeText(PayServiceOrderActivity.this, "您的商品未满" + man + "元", Toast.LENGTH_SHORT).show();
										man1 = "";
										price1 = "";
										myCoupon = null;
									}
								}
							}

							// Any change of store coupon drops the platform coupon, because its
							// threshold was checked against the old total.
							man_ = "";
							price_ = "";
							text_jine.setText("请使用亲宝券");
							initPanduan();
						}
					});
					// Restores full alpha and dim amount whenever the sheet closes, by any path.
					popupWindow2.setOnDismissListener(new PopupWindow.OnDismissListener() {
						@Override
						public void onDismiss() {
							WindowManager.LayoutParams params = getWindow().getAttributes();
							params.alpha = 1f;
							getWindow().setAttributes(params);
							WindowManager.LayoutParams params2 = getWindow().getAttributes();
							params2.dimAmount = 1f;
							getWindow().setAttributes(params2);
							getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
						}
					});
					Button quxiao = (Button) inflate.findViewById(R.id.quxiao);
					quxiao.setBackgroundColor(getResources().getColor(R.color.lan));
					quxiao.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							popupWindow2.dismiss();
						}
					});
				}
				break;
			case R.id.add2:
				String buy_num2s1 = (String) buy_num2.getText();
				Integer buy_num2s3 = Integer.valueOf(buy_num2s1);
				Integer total21 = Integer.valueOf(total);
				// At the stock total the count is sent unchanged, so the server reply shows the
				// limit.
				if (buy_num2s3 < total21) {

					buy_num2s3 = buy_num2s3 + 1;
				}
				getAddData2(buy_num2s3, fuwuDingDan.getSku_id());
				break;

			case R.id.text_jine:
				// Passes the applied store coupon so the discount screen can account for it. The
				// chosen platform coupon comes back through onActivityResult with request code 1.
				Intent intent = new Intent(this,DiscountActivity.class);
				intent.putExtra("cart_ids",cart + ":");
				intent.putExtra("num", 1);
				if (myCoupon == null){
					intent.putExtra("codelist", "");
					intent.putExtra("cash_ids", "");
				}else{
					intent.putExtra("codelist", fuwuDingDan.getProduct_id()+":" + myCoupon.getCoupon_id());
					intent.putExtra("cash_ids",  myCoupon.getCoupon_id()+":");
				}

				startActivityForResult(intent,1);
				break;
			case R.id.bangding:
				// A new number comes back through the static GetPhone callback registered in
				// onCreate.
				Intent intent2 = new Intent(this, ModifyPhoneActivity.class);
				intent2.putExtra("num",1);
				startActivity(intent2);
				break;
			case R.id.act_c3_shenbian_list_fan:

				finish();
				break;
		}
	}


	/**
	 * 生成订单
	 */
	private void initzhifu() {
		// Posts the order for this single cart line with the note, the balance and both coupons.
		RequestParams params = new RequestParams();
		params.addBodyParameter("uid", App.getInstance().getUserInfo().getUid());
		params.addBodyParameter("cart_ids", fuwuDingDan.getCart_id() + ":");
		params.addBodyParameter("post", "");
		params.addBodyParameter("order_from", "5");// 订单来源
		params.addBodyParameter("device", deviceid);
		params.addBodyParameter("appv", UIUtils.getVersionCode(this));
		params.addBodyParameter("is_flag", "Y");
		params.addBodyParameter("shop_status", "");
		// Java guarantees UTF-8 support, so the note is sent URL-encoded and the catch does not
		// run in practice.
		String liu = null;
		try {
			liu = URLEncoder.encode(liuyan_context.getText().toString(), "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// buyer_mark joins the shop id and the encoded note as shopId:note.
		params.addBodyParameter("buyer_mark", fuwuDingDan.getShop_id() + ":" + liu);
		// Sends the whole balance as user_money, not only the part needed to cover the order.
		if (!balanceUnused){
			params.addBodyParameter("user_money", valid + "");
		}
		// Uses the same codelist and cash_ids format as the DiscountActivity launch.
		if (myCoupon == null){
			params.addBodyParameter("codelist", "");
			params.addBodyParameter("cash_ids", "");
		}else{
			params.addBodyParameter("codelist", fuwuDingDan.getProduct_id()+":" + myCoupon.getCoupon_id());
			params.addBodyParameter("cash_ids",  myCoupon.getCoupon_id()+":");
		}
		// coupon_id is sent only while a platform coupon is kept; initPanduan clears it when the
		// total falls below its threshold.
		if (man_.equals("")){
			params.addBodyParameter("coupon_id","");
		}else{
			params.addBodyParameter("coupon_id", coupon_id);
		}

		httpUtils.send(HttpMethod.POST, URL.getDINGDAN(), params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String result = responseInfo.result;
				hideProgress();
				try {
					JSONObject jsonObject = new JSONObject(result);
					if (jsonObject.getInt("code") == 200) {
						JSONObject data = jsonObject.optJSONObject("data");
						int trade_no = data.getInt("trade_no");
						double totaal = data.getDouble("total_fee");
						// A total_fee of zero or less means coupons and balance covered the order,
						// so the payment option screen is skipped.
						if (Double.compare(totaal, 0) <= 0) {
							Intent intent = new Intent(PayServiceOrderActivity.this, PayResultActivity.class);
							intent.putExtra("result", "success");
							startActivity(intent);
							finish();
						} else {
							Intent intent = new Intent(PayServiceOrderActivity.this, PayServiceOrderOptionActivity.class);
							intent.putExtra("trade_no", trade_no);
							intent.putExtra("product_name", data.optString("product_name"));
							intent.putExtra("total_fee", totaal + "");
							startActivity(intent);
							finish();
						}
					} else {
						Toast.makeText(PayServiceOrderActivity.this, ""+jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(HttpException e, String s) {
				hideProgress();
				showToast("提交订单失败");
			}
		});

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 is the DiscountActivity launch. A null intent leaves the current platform
		// coupon in place.
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode){
			case 1:
				if (data != null){
					coupon_id = data.getStringExtra("coupon_id");
					price_= data.getStringExtra("price");
					man_= data.getStringExtra("man");
					// Recomputing may clear the new coupon at once if jia is below its threshold.
					initPanduan();
				}
				break;
		}
	}


}
