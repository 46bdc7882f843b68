/*
 * Shows a shop's details screen: onCreate looks up the views, attaches click handlers and then
 * posts the shop_zid from the launching intent, with the user's uid, to the shop-info URL. The
 * reply's data object drives the collect star and the logo. A bean parsed from the same JSON fills
 * the text rows through jsonList. jsonList also stores shopId and shop_zid in fields, which the
 * share and collect taps read later, so those taps only carry server values once the reply has
 * arrived. The back button and the back key share one rule keyed on the fanhui extra.
 */
package com.solderio.shop.activity;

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

import com.alibaba.fastjson.JSON;
import com.solderio.shop.App;
import com.solderio.shop.R;
import com.solderio.shop.activity.address.AddressListActivity;
import com.solderio.shop.bean.MuYingB5Bean;
import com.solderio.shop.utils.FileUtils;
import com.solderio.shop.utils.ShareOne;
import com.solderio.shop.utils.ShouCangUtils;
import com.solderio.shop.utils.URL;
import com.solderio.shop.view.CircleImageView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class MuYingB5 extends Activity implements View.OnClickListener {
	private RelativeLayout ivfan;// 返回
	private ImageView ivShouChang;// 分享
	private ImageView ivXuanZe;// 收藏
	private CircleImageView circleImageView;
	/**
	 * Read from the "fanhui" int extra, and -1 when the extra is absent; only the value 2 changes
	 * what back does.
	 */
	int fanhui;
	private HttpUtils httpUtils;
	/**
	 * Twelve text rows filled out of id order: 7 and 8 are tv04 and tv05, and 9 to 11 are tv03_1
	 * to tv03_3. jsonList writes to them by the same indices, so the two methods must change
	 * together.
	 */
	private TextView[] tvName = new TextView[12];
	private LinearLayout llZaiXian;
	private LinearLayout llZhiFu;
	private LinearLayout llLocation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.b5_muying_list);
		// initview must run first, because initOper and the reply handler in initData use the
		// views it looks up.
		initview();
		initOper();
		initData();
	}

	/**
	 * Set only by jsonList from the server reply; null until then, and read by the share and
	 * collect taps.
	 */
	String shopId = null;
	String shop_zid = null;

	private void initData() {
		Intent intent = getIntent();
		// This local holds the shop_zid extra; the field of the same name is set later from the
		// reply.
		String shopId = intent.getStringExtra("shop_zid");
		fanhui = intent.getIntExtra("fanhui", -1);
		Log.e("shopIdB5", shopId);
		// Created here and reused later by the collect tap in onClick.
		httpUtils = new HttpUtils();
		com.lidroid.xutils.http.RequestParams params = new RequestParams();
		params.addBodyParameter("shop_zid", shopId);
		params.addBodyParameter("uid", App.getInstance().getUserInfo().getUid());

		httpUtils.send(HttpRequest.HttpMethod.POST, URL.getUrlMbShopInfo(),
				params, new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String result = responseInfo.result;
						Log.e("B5", result);
						try {
							JSONObject jsonObject = new JSONObject(result);
							JSONObject jsonObject2 = jsonObject.optJSONObject("data");
							// A reply without a data object (an error reply) is ignored.
							if (jsonObject2 == null) {
								return;
							}
							// A collect value of "200" marks the shop as already collected and
							// shows the filled star; any other value shows the empty star.
							String collect = jsonObject2.getString("collect");
							if("200".equals(collect)){
								ivXuanZe.setImageResource(R.mipmap.startfill);
							}else{
								ivXuanZe.setImageResource(R.mipmap.starbigw);
							}
							// 解析图片
							MuYingB5Bean list = JSON.parseObject(
									jsonObject2.toString(),
									MuYingB5Bean.class);
							// The size argument is 50 * 1024 * 1024 = 52,428,800 bytes.
							BitmapUtils bitmapUtils = new BitmapUtils(MuYingB5.this, FileUtils.GetBitmapCachePath(),
									50 * 1024 * 1024);
							bitmapUtils.display(circleImageView,
									jsonObject2.getString("shop_logo"));

							
							// dis_totime is read from the raw JSON and handed to jsonList
							// separately, where it becomes the free-delivery-time line.
							String dis_totime = jsonObject2.getString("dis_totime");
							jsonList(list,dis_totime);

						} catch (JSONException e1) {
							e1.printStackTrace();
						}
					}

					// A failed request changes nothing, so the screen keeps its layout defaults.
					@Override
					public void onFailure(HttpException e, String s) {
					}
				});

	}

	

	/**
	 * Copies the parsed shop fields into the text rows and stores shopId and shop_zid for the
	 * click handlers; json carries the dis_totime string.
	 */
	public void jsonList(MuYingB5Bean bean,String json){
		shopId = bean.getShop_id();
		shop_zid = bean.getShop_zid();
		tvName[0].setText(bean.getShop_name());
		// The delivery time is shown in hours, e.g. "2" becomes "2小时".
		tvName[1].setText(bean.getDis_time()+"小时");
		//起送价
		if(bean.getDis_statr().equals("0")){
			tvName[2].setText("免费");
		}else{
			// Any value other than exactly "0" is shown with the yuan suffix, e.g. "20" gives
			// "20元"; the delivery fee below follows the same rule.
			tvName[2].setText(bean.getDis_statr()+"元");
		}
		//配送费
		if(bean.getDis_fee().equals("0")){
			tvName[3].setText("免费");
		}else{
			tvName[3].setText(bean.getDis_fee()+"元");
		}
		tvName[4].setText("营业时间："+bean.getSale_time());
		tvName[5].setText(bean.getArea());
		tvName[6].setText("1.营业时间："+bean.getSale_time());
		tvName[9].setText("   免费配送时间："+json);
		// Any value other than "1", "2" or "3" leaves tvName[10] unchanged.
		if(bean.getService_range().equals("1")){
			tvName[10].setText("2.配送范围：全国");
		}else if(bean.getService_range().equals("2")){
			tvName[10].setText("2.配送范围：本市");
		}else if(bean.getService_range().equals("3")){
			tvName[10].setText("2.配送范围：周边");
		}
		tvName[11].setText("3.客服电话："+bean.getTel());
		// Only "0" and "1" set the invoice row, and other values leave it as laid out; the
		// online-payment row below follows the same rule.
		if(bean.getIs_invoice().equals("0")){
			tvName[7].setText("不支持开发票");
		}else if(bean.getIs_invoice().equals("1")){
			tvName[7].setText("支持开发票");
		}
		if(bean.getIs_payol().equals("0")){
			tvName[8].setText("不支持在线支付");
		}else if(bean.getIs_payol().equals("1")){
			tvName[8].setText("支持在线支付");
		}
	}
	
	
	// 绑定监听事件
	private void initOper() {
		// The collect star's listener is set in initview instead, so each of the four ids handled
		// in onClick gets one.
		ivfan.setOnClickListener(this);
		llLocation.setOnClickListener(this);
		ivShouChang.setOnClickListener(this);

	}

	// 初始化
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
		// 在线支付
		llZaiXian = (LinearLayout) findViewById(R.id.b5_muying_seting_ll04);
		// 支付方式
		llZhiFu = (LinearLayout) findViewById(R.id.b5_muying_seting_ll05);
		// 配送范围
		llLocation = (LinearLayout) findViewById(R.id.b5_muying_seting_ll02);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回
		case R.id.act_b5_muying_list_fan:
			// A fanhui of 2 opens HomeActivity without finishing this screen; any other value,
			// including the -1 default, just closes it.
			if(fanhui==2){
				startActivity(new Intent(this,HomeActivity.class));
			}else{
				finish();
			}
			
			break;
		// 收藏
		case R.id.act_b5_muying_list_shoucang:
			ShouCangUtils shouCangUtils = new ShouCangUtils();
			// shop_zid comes from the last reply and httpUtils from initData, so before the reply
			// arrives shop_zid is still null.
			shouCangUtils.shouCangShopId(shop_zid,App.getInstance().getUserInfo().getUid(), URL.ZONG+"user/Collectshop"+URL.getANQUAN2() ,this, httpUtils);
			break;
		// 分享
		case R.id.act_b5_muying_list_fenxiang:
			Toast.makeText(this, "分享", Toast.LENGTH_LONG).show();
			// The share call gets the server's shop id, not shop_zid.
			ShareOne.initShare(getApplicationContext(),4, shopId);
			break;
		// 配送范围
		case R.id.b5_muying_seting_ll02:
			Intent intent =new Intent(this,AddressListActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
	/**
	 * This handles the back key, and then still passes the event on to the default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Applies the same fanhui rule as the back button in onClick.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(fanhui==2){
				startActivity(new Intent(this,HomeActivity.class));
			}else{
				finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
