/*
 * Shows one unpaid order, picked by the "trade_no" intent extra, and lets the user copy its
 * number, contact support, cancel it or pay. onCreate binds the views through initfnd and then, if
 * a user id is stored in PrefsConfig, calls initHttp. initHttp fetches the order by GET and fills
 * the text fields, a countdown and an expandable list of product groups. The two handlers share
 * lists and list_num with ExpandDFKAdapter to widen or narrow the products shown in a group.
 * cancelOrderBean stays null until that request succeeds, and the copy, cancel and pay actions
 * check it before use.
 */
package com.dorrobex.A6970406947389.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.dorrobex.A6970406947389.R;
import com.solderio.shop.adapter.DingDaoAdapter;
import com.solderio.shop.adapter.ExpandDFKAdapter;
import com.solderio.shop.bean.CancelOrderBean;
import com.solderio.shop.bean.CustomDigitalClock_ShiWu;
import com.solderio.shop.bean.OrderinfoBean;
import com.solderio.shop.bean.Prodcut2Bean;
import com.solderio.shop.bean.Productlist;
import com.dorrobex.A6970406947389.utils.HttpTloos;
import com.dorrobex.A6970406947389.utils.Kefuliaotian;
import com.solderio.shop.activity.shop.ShopxqActivity;
import com.solderio.shop.view.AutoMeasureHeightListView;
import com.dorrobex.A6970406947389.utils.PrefsConfig;
import com.solderio.shop.utils.UIUtils;
import com.solderio.shop.utils.URL;
import com.solderio.shop.utils.Utils;
import com.dorrobex.A6970406947389.view.CustomExpandableListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 未付款订单详情页面
 */

public class NoPaymentOrderDetailActivity extends Activity implements View.OnClickListener {
	private static final String TAG = "NoPaymentOrderDetailAct";
	TextView tv_title, txt_dingdan, item_act_location_adnimistrtion_name, shop_name, item_act_location_adnimistrtion_sheng,
	item_act_location_adnimistrtion_shouji, money, kefu, xiadan_time, txt_num, txt_youhui, act_g3_0_fukuan_rl01_tv01,
	act_g3_0_fukuan_rl01_tv03, act_g3_0_fukuan_rl01_tv02;
	CustomExpandableListView expand;
	ExpandDFKAdapter expandDFKAdapter;
	Button quxiao, zhifu;
	RelativeLayout btn_back, layout_num;
	HttpUtils httpUtils;
	ImageView img_kefu;
	String trade_no;
	/**
	 * Scratch list rebuilt wherever a group's visible slice is recomputed, then stored into
	 * list_num.
	 */
	List<Productlist> list_int;
	/**
	 * Per group, the products currently shown, index-aligned with lists; it is handed to
	 * ExpandDFKAdapter.getNum after every change.
	 */
	List<List<Productlist>> list_num;
	AutoMeasureHeightListView myList;
	DingDaoAdapter dingDaoAdapter;
	View admin_linear;
	CustomDigitalClock_ShiWu remainTime;
	CancelOrderBean cancelOrderBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.w(TAG, "onCreate!!!");
		setContentView(R.layout.cacelorder);
		trade_no = getIntent().getStringExtra("trade_no");
		// initfnd must run first: it creates httpUtils and binds every view that initHttp writes
		// to.
		initfnd();
		// With no stored user id no request is made, so the screen keeps its layout defaults and
		// cancelOrderBean stays null.
		if (!Utils.isBlank(PrefsConfig.u_id)) {
			initHttp(PrefsConfig.u_id);
		}
	}

	/**
	 * 获取订单详情数据
	 */
	private void initHttp(String uid) {
		// Sets xUtils' default cache expiry to 1000 ms for GET responses, so a repeat of the same
		// URL within that window may be answered from cache.
		httpUtils.configDefaultHttpCacheExpiry(1000);
		httpUtils.send(HttpRequest.HttpMethod.GET, URL.getDINGDAIZHIFU() + "uid=" + uid + "&trade_no=" + trade_no,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String s = responseInfo.result;
						try {
							JSONObject jsonObject = new JSONObject(s);
							// Only code 1 fills the screen; any other code, like the empty
							// onFailure, leaves it as laid out, and a non-JSON body ends in the
							// caught JSONException.
							if (jsonObject.optInt("code") == 1) {
								JSONObject data = jsonObject.optJSONObject("data");
								cancelOrderBean = JSON.parseObject(data.toString(), CancelOrderBean.class);
								txt_dingdan.setText("交易编号:" + cancelOrderBean.getTrade_no());
								act_g3_0_fukuan_rl01_tv01.setText("￥" + cancelOrderBean.getAll_total_fee() + "元");
								txt_youhui.setText("￥" + cancelOrderBean.getTotal_youhui_price() + "元");
								act_g3_0_fukuan_rl01_tv02.setText(cancelOrderBean.getTotal_post_fee() + "元");
								money.setText(cancelOrderBean.getPrice() + "元");
								xiadan_time.setText("下单时间:" + cancelOrderBean.getTime());
								System.currentTimeMillis();
								int strtime = cancelOrderBean.getStrtime();
								// 下单后三天内有效
								int t3 = strtime + 3 * 86400;
								remainTime.setEndTime(t3);
								// Both callbacks are empty, so reaching five minutes left or the
								// end changes nothing on this screen.
								remainTime.setClockListener(new CustomDigitalClock_ShiWu.ClockListener() {
									@Override
									public void remainFiveMinutes() {
									}

									@Override
									public void timeEnd() {

									}
								});
								act_g3_0_fukuan_rl01_tv03.setText("¥" + cancelOrderBean.getTotal_money_fee() + "元");
								List<OrderinfoBean> orderinfo = cancelOrderBean.getOrderinfo();
								// Receiver details come from the first orderinfo entry only; an
								// empty list throws IndexOutOfBoundsException, which the
								// JSONException catch does not cover.
								item_act_location_adnimistrtion_name.setText(orderinfo.get(0).getReceiver_name());
								item_act_location_adnimistrtion_shouji.setText(orderinfo.get(0).getReceiver_mobile());
								item_act_location_adnimistrtion_sheng.setText(orderinfo.get(0).getReceiver_address());
								List<Prodcut2Bean> prodcuts = cancelOrderBean.getProdcuts();
								// lists keeps each group's full product list, in the same order as
								// prodcuts, and is what clicks and the expand handler read.
								lists = new ArrayList<List<Productlist>>();
								for (int i = 0; i < prodcuts.size(); i++) {
									List<Productlist> product = prodcuts.get(i).getProduct();
									lists.add(product);
								}
								//每组先只显示前两个商品
								list_num = new ArrayList<List<Productlist>>();
								// Each group starts trimmed to at most two products: group sizes 5
								// and 1 give visible slices of 2 and 1.
								for (int i = 0; i < prodcuts.size(); i++) {
									list_int = new ArrayList<Productlist>();
									if (lists.get(i).size() > 2) {
										for (int z = 0; z < 2; z++) {
											list_int.add(lists.get(i).get(z));
										}
									} else {
										for (int z = 0; z < lists.get(i).size(); z++) {
											list_int.add(lists.get(i).get(z));
										}
									}
									list_num.add(list_int);
								}
								// The visible slices go to ExpandDFKAdapter through this static
								// call before the adapter is built; both handlers repeat the call
								// after changing list_num.
								ExpandDFKAdapter.getNum(list_num);
								expandDFKAdapter = new ExpandDFKAdapter(prodcuts, lists,
										NoPaymentOrderDetailActivity.this,
										handler, handler2);
								expand.setAdapter(expandDFKAdapter);
								expand.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
									@Override
									public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
										// The child position is looked up in the full list of its
										// group, and the product id goes to ShopxqActivity.
										Productlist productlist = lists.get(groupPosition).get(childPosition);
										String product_id = productlist.getProduct_id();
										Intent intent = new Intent(NoPaymentOrderDetailActivity.this, ShopxqActivity.class);
										intent.putExtra("product_id", product_id);
										startActivity(intent);
										return true;
									}

								});
								// Every group is opened so that all products show without tapping
								// group headers; the handlers repeat this after each refresh.
								for (int i = 0; i < expandDFKAdapter.getGroupCount(); i++) {
									expand.expandGroup(i);
								}

							}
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
	 * 展开效果
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// msg.what is taken as the group index; that group's visible slice is replaced by a
			// copy of all its products, so a group of 5 goes from 2 shown to 5.
			list_int = new ArrayList<Productlist>();
			for (int p = 0; p < lists.get(msg.what).size(); p++) {
				list_int.add(lists.get(msg.what).get(p));
			}
			list_num.set(msg.what, list_int);
			ExpandDFKAdapter.getNum(list_num);
			// notifyDataSetChanged alone is not followed by a group re-open here, so the loop
			// below expands every group again.
			expandDFKAdapter.notifyDataSetChanged();
			for (int i = 0; i < expandDFKAdapter.getGroupCount(); i++) {
				expand.expandGroup(i);
			}
		}
	};
	/**
	 * 收起效果
	 */
	Handler handler2 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			list_int = new ArrayList<Productlist>();
			// Copies items 0 and 1 of the group named by msg.what, so this needs at least two
			// products there; a group of 5 drops back from 5 shown to 2.
			for (int p = 0; p < 2; p++) {
				list_int.add(lists.get(msg.what).get(p));
			}
			list_num.set(msg.what, list_int);
			ExpandDFKAdapter.getNum(list_num);
			expandDFKAdapter.notifyDataSetChanged();
			for (int i = 0; i < expandDFKAdapter.getGroupCount(); i++) {
				expand.expandGroup(i);
			}
		}
	};
	/**
	 * Full product lists per group, null until the detail request succeeds; the handlers index
	 * into it directly.
	 */
	ArrayList<List<Productlist>> lists;
	int size;

	/**
	 * 初始化控件
	 */
	private void initfnd() {

		//复制订单号到剪贴板
		TextView copy = (TextView) findViewById(R.id.copy);
		img_kefu = (ImageView) findViewById(R.id.img_kefu);
		img_kefu.setOnClickListener(this);
		copy.setOnClickListener(new View.OnClickListener() {
			@Override
			@TargetApi(Build.VERSION_CODES.HONEYCOMB)
			public void onClick(View v) {
				ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
				// cancelOrderBean is null until the detail request succeeds, so a tap before then
				// does nothing.
				if (cancelOrderBean != null && cancelOrderBean.getTrade_no() != null) {
					// The trade number is trimmed before it goes to the clipboard.
					cmb.setText(cancelOrderBean.getTrade_no().toString().trim());
					Toast.makeText(UIUtils.getContext(), "订单号已复制成功", Toast.LENGTH_SHORT).show();
				}
			}
		});
		expand = (CustomExpandableListView) findViewById(R.id.expand);
		// Created here rather than in initHttp, so this must run before any request is sent.
		httpUtils = new HttpUtils();
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("订单详情");
		btn_back = (RelativeLayout) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(this);
		txt_dingdan = (TextView) findViewById(R.id.txt_dingdan);
		item_act_location_adnimistrtion_name = (TextView) findViewById(R.id.item_act_location_adnimistrtion_name);
		item_act_location_adnimistrtion_shouji = (TextView) findViewById(R.id.item_act_location_adnimistrtion_shouji);
		item_act_location_adnimistrtion_sheng = (TextView) findViewById(R.id.item_act_location_adnimistrtion_sheng);
		admin_linear = findViewById(R.id.admin_linear);
		admin_linear.setOnClickListener(this);
		shop_name = (TextView) findViewById(R.id.shop_name);
		myList = (AutoMeasureHeightListView) findViewById(R.id.myList);
		kefu = (TextView) findViewById(R.id.kefu);
		kefu.setOnClickListener(this);
		txt_youhui = (TextView) findViewById(R.id.txt_youhui);
		act_g3_0_fukuan_rl01_tv01 = (TextView) findViewById(R.id.act_g3_0_fukuan_rl01_tv01);
		act_g3_0_fukuan_rl01_tv03 = (TextView) findViewById(R.id.act_g3_0_fukuan_rl01_tv03);
		act_g3_0_fukuan_rl01_tv02 = (TextView) findViewById(R.id.act_g3_0_fukuan_rl01_tv02);
		money = (TextView) findViewById(R.id.money);
		xiadan_time = (TextView) findViewById(R.id.xiadan_time);
		remainTime = (CustomDigitalClock_ShiWu) findViewById(R.id.remainTime);
		quxiao = (Button) findViewById(R.id.quxiao);
		quxiao.setOnClickListener(this);
		zhifu = (Button) findViewById(R.id.zhifu);
		zhifu.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// img_kefu and kefu behave the same: they log a TalkingData event, open the support chat
		// when logged in, and otherwise show a not-logged-in toast.
		switch (v.getId()) {
			case R.id.btn_back://返回
				NoPaymentOrderDetailActivity.this.finish();
				break;
			case R.id.img_kefu://客服
				TCAgent.onEvent(this, "在线客服");
				if (PrefsConfig.login_status) {
					Kefuliaotian.kefuliaotians(NoPaymentOrderDetailActivity.this);
				} else {
					Toast.makeText(this, "您还没有登录", Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.kefu:
				TCAgent.onEvent(this, "在线客服");
				if (PrefsConfig.login_status) {
					Kefuliaotian.kefuliaotians(NoPaymentOrderDetailActivity.this);
				} else {
					Toast.makeText(this, "您还没有登录", Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.quxiao://取消
				// The network call is made only after the positive button is pressed; the negative
				// button just closes the dialog.
				AlertDialog alertDialog = new AlertDialog.Builder(this)
						.setTitle("确定取消该订单吗？")
						.setMessage("您确定取消该订单吗？")
						.setIcon(R.mipmap.icon)
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// The dialog can be confirmed before the detail arrives; then
								// there is no trade number or order id, so nothing is sent.
								if (cancelOrderBean == null) {
									return;
								}
								// The cancel request takes both the trade number and the order id;
								// this activity is neither closed nor reloaded afterwards.
								HttpTloos.cancelOrder2(NoPaymentOrderDetailActivity.this, cancelOrderBean.getTrade_no(), cancelOrderBean.getOrder_id());
							}
						})
						.setNegativeButton("取消", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
							}
						})
						.create();
				alertDialog.show();
				break;
			case R.id.zhifu://支付
				// Paying before the detail loads does nothing, since the price and trade number
				// are not yet known.
				if (cancelOrderBean == null) {
					break;
				}
				// Payment starts with the trade number and the price string from the loaded order,
				// and this screen is closed right away rather than waiting for a result.
				HttpTloos.parMent2(NoPaymentOrderDetailActivity.this, cancelOrderBean.getTrade_no(), cancelOrderBean.getPrice());
				NoPaymentOrderDetailActivity.this.finish();
				break;
			default:
				break;
		}
	}

}
