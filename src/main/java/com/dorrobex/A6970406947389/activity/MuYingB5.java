/*
 * Shows one shop's detail page: it reads the shop id from the launching intent, posts it with the
 * stored user id to the shop-info endpoint, and fills the logo, star icon and text rows from the
 * reply. The shopId and shop_zid fields are only filled once jsonList has handled that reply, and
 * the favourite, share and change-listener paths read them afterwards. The favourite state reaches
 * the star image two ways: from the reply's collect flag and from ShouCangUtils change
 * notifications. The fanhui extra decides whether leaving starts MainActivity or simply finishes.
 */
package com.dorrobex.A6970406947389.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.dorrobex.A6970406947389.R;
import com.dorrobex.A6970406947389.bean.MuYingB5Bean;
import com.dorrobex.A6970406947389.utils.FileUtils;
import com.dorrobex.A6970406947389.utils.PrefsConfig;
import com.solderio.shop.utils.ShareOne;
import com.dorrobex.A6970406947389.utils.ShouCangUtils;
import com.dorrobex.A6970406947389.utils.URL;
import com.dorrobex.A6970406947389.view.CircleImageView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.tendcloud.tenddata.TCAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class MuYingB5 extends Activity implements View.OnClickListener {
	private RelativeLayout ivfan;
	private ImageView ivShouChang;
	private CircleImageView circleImageView;
	/**
	 * Slots are filled in initview: 0 to 6 hold the header and settings lines, 7 and 8 the invoice
	 * and online-payment text, and 9 to 11 the free-delivery time, delivery range and phone lines.
	 */
	private TextView[] tvName = new TextView[12];
	private ImageView ivXuanZe;
	private LinearLayout llLocation;
	private LinearLayout llZaiXian;
	private LinearLayout llZhiFu;
	private HttpUtils httpUtils;
	/**
	 * Both are set from the parsed reply in jsonList and stay null until then; shopId is used for
	 * sharing, and shop_zid for favouriting and for matching change notifications.
	 */
	String shopId = null;
	String shop_zid = null;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.b5_muying_list);
		// Until the reply is handled, shop_zid is null, so every notification is ignored;
		// afterwards any message other than the success text is shown as a removal.
		ShouCangUtils
				.registerDataChangeListener(new ShouCangUtils.DataChangeListener() {
					@Override
					public void dataChange(String id, String msg) {
						if (id.equals(shop_zid)) {
							if ("收藏成功".equals(msg)) {
								ivXuanZe.setImageResource((R.mipmap.startfill));
								Toast.makeText(MuYingB5.this, "收藏成功",
										Toast.LENGTH_SHORT).show();
							} else {
								ivXuanZe.setImageResource((R.mipmap.starbigw));
								Toast.makeText(MuYingB5.this, "删除收藏成功",
										Toast.LENGTH_SHORT).show();
							}
						}

					}
				});
		// Views must be looked up before listeners are attached and before the request callback
		// writes into them.
		initview();
		initOper();
		initData();
	}

	/**
	 * Launch mode from the fanhui extra, -1 when absent; the value 2 makes back navigation start
	 * MainActivity instead of finishing.
	 */
	int fanhui;

	private void initData() {
		Intent intent = getIntent();
		// This local shadows the shopId field; the field is later set from the reply's shop_id
		// instead.
		String shopId = intent.getStringExtra("shop_zid");
		fanhui = intent.getIntExtra("fanhui", -1);
		Log.e("shopIdB5", shopId);
		httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("shop_zid", shopId);
		params.addBodyParameter("uid", PrefsConfig.u_id);
		// A failed request is ignored, so the page keeps its layout defaults.
		httpUtils.send(HttpRequest.HttpMethod.POST, new URL().URL_MB_SHOP_INFO, params,
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException error, String msg) {

					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String result = responseInfo.result;
						Log.e("B5", result);
						try {
							// optJSONObject returns null when "data" is absent or not an object;
							// such a reply is ignored.
							JSONObject jsonObject = new JSONObject(result)
									.optJSONObject("data");
							if (jsonObject == null) {
								return;
							}
							// The value "1" shows the filled star; any other value shows the
							// outline one.
							String collect = jsonObject.getString("collect");
							if ("1".equals(collect)) {
								ivXuanZe.setImageResource(R.mipmap.startfill);
							} else {
								ivXuanZe.setImageResource((R.mipmap.starbigw));
							}
							// The same data object is bound to MuYingB5Bean for the text rows,
							// while the logo URL and free-delivery time are read straight from the
							// JSON.
							MuYingB5Bean list = JSON.parseObject(
									jsonObject.toString(), MuYingB5Bean.class);
							// Disk cache limit: 1024 * 1024 * 50 = 52,428,800 bytes.
							BitmapUtils bitmapUtils = new BitmapUtils(MuYingB5.this, FileUtils. GetBitmapCachePath(),
									1024 * 1024 * 50);
							bitmapUtils.display(circleImageView,
									jsonObject.getString("shop_logo"));
							String dis_totime = jsonObject
									.getString("dis_totime");
							jsonList(list, dis_totime);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * Copies the bean into the text rows; json carries the dis_totime value, not JSON. A minimum
	 * or fee of "0" shows the free label, and "5" shows "5元". Values of service_range, is_invoice
	 * or is_payol outside the listed codes leave that row's text unchanged.
	 */
	public void jsonList(MuYingB5Bean bean, String json) {
		shopId = bean.getShop_id();
		shop_zid = bean.getShop_zid();
		tvName[0].setText(bean.getShop_name());
		tvName[1].setText(bean.getDis_time() + "小时");
		if (bean.getDis_statr().equals("0")) {
			tvName[2].setText("免费");
		} else {
			tvName[2].setText(bean.getDis_statr() + "元");
		}
		if (bean.getDis_fee().equals("0")) {
			tvName[3].setText("免费");
		} else {
			tvName[3].setText(bean.getDis_fee() + "元");
		}
		tvName[4].setText("营业时间：" + bean.getSale_time());
		tvName[5].setText(bean.getArea());
		tvName[6].setText("1.营业时间：" + bean.getSale_time());
		tvName[9].setText("   免费配送时间：" + json);
		if (bean.getService_range().equals("1")) {
			tvName[10].setText("2.配送范围：全国");
		} else if (bean.getService_range().equals("2")) {
			tvName[10].setText("2.配送范围：本市");
		} else if (bean.getService_range().equals("3")) {
			tvName[10].setText("2.配送范围：周边");
		}
		tvName[11].setText("3.客服电话：" + bean.getTel());
		if (bean.getIs_invoice().equals("0")) {
			tvName[7].setText("不支持开发票");
		} else if (bean.getIs_invoice().equals("1")) {
			tvName[7].setText("支持开发票");
		}
		if (bean.getIs_payol().equals("0")) {
			tvName[8].setText("不支持在线支付");
		} else if (bean.getIs_payol().equals("1")) {
			tvName[8].setText("支持在线支付");
		}
	}

	private void initOper() {
		ivfan.setOnClickListener(this);
		llLocation.setOnClickListener(this);
		ivShouChang.setOnClickListener(this);
	}

	private void initview() {
		ivfan = (RelativeLayout) findViewById(R.id.act_b5_muying_list_fan);
		ivShouChang = (ImageView) findViewById(R.id.act_b5_muying_list_fenxiang);
		ivXuanZe = (ImageView) findViewById(R.id.act_b5_muying_list_shoucang);
		ivXuanZe.setOnClickListener(this);
		circleImageView = (CircleImageView) findViewById(R.id.b5_muying_touxiang);
		tvName[0] = (TextView) findViewById(R.id.b5_muying_name);
		tvName[1] = (TextView) findViewById(R.id.b5_muying_pingjun_songda);
		tvName[2] = (TextView) findViewById(R.id.b5_muying_qisong_jia);
		tvName[3] = (TextView) findViewById(R.id.b5_muying_peisongfei);
		tvName[4] = (TextView) findViewById(R.id.b5_muying_seting_tv01);
		tvName[5] = (TextView) findViewById(R.id.b5_muying_seting_tv02);
		tvName[6] = (TextView) findViewById(R.id.b5_muying_seting_tv03);
		tvName[9] = (TextView) findViewById(R.id.b5_muying_seting_tv03_1);
		tvName[10] = (TextView) findViewById(R.id.b5_muying_seting_tv03_2);
		tvName[11] = (TextView) findViewById(R.id.b5_muying_seting_tv03_3);
		tvName[7] = (TextView) findViewById(R.id.b5_muying_seting_tv04);
		tvName[8] = (TextView) findViewById(R.id.b5_muying_seting_tv05);
		llZaiXian = (LinearLayout) findViewById(R.id.b5_muying_seting_ll04);
		llZhiFu = (LinearLayout) findViewById(R.id.b5_muying_seting_ll05);
		llLocation = (LinearLayout) findViewById(R.id.b5_muying_seting_ll02);
	}

	/**
	 * The on-screen back control and the hardware back key follow the same fanhui rule; when
	 * fanhui is 2, MainActivity is started and this screen is not finished here.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.act_b5_muying_list_fan:// 返回键
			if(fanhui==2){
				startActivity(new Intent(this,MainActivity.class));
			}else{
				finish();
			}
			break;
		// Uses the HttpUtils created in initData and passes shop_zid, which is set only after the
		// reply arrives; the outcome comes back through the listener registered in onCreate.
		case R.id.act_b5_muying_list_shoucang:
			// 收藏
			new ShouCangUtils().shouCangShopId(shop_zid, PrefsConfig.u_id,
					new URL().ZONG + "user/Collectshop" + new URL().ANQUAN2,
					this, httpUtils);
			break;
		case R.id.act_b5_muying_list_fenxiang:// 分享
			Toast.makeText(this, "分享", 1).show();
			// Shares by the shop_id field with share type 4.
			ShareOne.initShare(getApplicationContext(), 4, shopId);
			break;

		case R.id.b5_muying_seting_ll02:
			Intent intent = new Intent(this, AnimastartLocationActivity.class);
			startActivity(intent);
	}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with the onPause calls so the push and analytics SDKs see each period the screen
		// is visible.
		JPushInterface.onResume(this);
		TCAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
		TCAgent.onPause(this);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A back key press applies the fanhui rule, and the event still goes on to the superclass
		// handler.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(fanhui==2){
				startActivity(new Intent(this,MainActivity.class));
			}else{
				finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
