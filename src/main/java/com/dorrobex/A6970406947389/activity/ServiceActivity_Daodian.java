/*
 * Shows the detail of one pay-at-store service order. onCreate registers a broadcast receiver,
 * reads the OrderBean passed in the intent, and posts its order id with the user id to the
 * order-detail endpoint. When the reply's code is 1, the parsed Order_Detial goes to processShow.
 * processShow fills the text views and uses the order status, logo, service and rating flags to
 * choose what the action button does (pay, confirm receipt, rate or nothing) and whether cancel
 * shows. Back, cancel and share clicks go through the shared onClick, and payment, confirmation
 * and cancellation are handed to HttpTloos.
 */
package com.dorrobex.A6970406947389.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.dorrobex.A6970406947389.R;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.bean.OrderBean;
import com.dorrobex.A6970406947389.bean.Order_Detial;
import com.solderio.shop.general.GeneralString;
import com.dorrobex.A6970406947389.utils.HttpTloos;
import com.dorrobex.A6970406947389.utils.PrefsConfig;
import com.solderio.shop.utils.ShareOne;
import com.solderio.shop.utils.UIUtils;
import com.solderio.shop.utils.URL;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.tendcloud.tenddata.TCAgent;

public class ServiceActivity_Daodian extends PubActivity implements View.OnClickListener {
	/**
	 * Comes from the intent extras. Its order id drives the detail request and the pay and cancel
	 * calls, and its pay fee fills the count field.
	 */
	private OrderBean orderBean;
	/**
	 * Set only after a successful detail response, so it stays null until then.
	 */
	private Order_Detial order_detial;
	private TextView orderId;
	private TextView orderTime;
	private TextView orderPhone;
	private TextView order_cont_value;
	private TextView totolMoney;
	private LinearLayout productLinear;
	private LinearLayout invisibleRefund;
	private TextView shopName;
	private TextView pj;
	private ImageView share;
	private TextView canlanOder;
	/**
	 * Registered for action "7" in onCreate. If the intent carries a non-empty "9" extra, it
	 * rebroadcasts that value under action "8" before unregistering and finishing; otherwise it
	 * only unregisters and finishes. Because it unregisters itself, onDestroy has to tolerate a
	 * second unregister.
	 */
	private BroadcastReceiver receiver=new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String str  = intent.getStringExtra("9");
			if (!TextUtils.isEmpty(str)) {
				Intent intent2 = new Intent();
				intent2.setAction("8");
				intent2.putExtra("9", str);
				sendBroadcast(intent2);
				unregisterReceiver(this);
				((Activity)context).finish();
			}else {
				unregisterReceiver(this);
				((Activity)context).finish();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.service_order_daodian);
		// The progress shown here is hidden only in the request callbacks, on both success and
		// failure.
		showProgress();
		IntentFilter filter=new IntentFilter();
		filter.addAction("7");
		registerReceiver(receiver, filter);
		initView();

		// The caller must put a Serializable OrderBean under "order_bean"; if the intent has no
		// extras bundle, getExtras returns null and this line throws.
		orderBean = (OrderBean) getIntent().getExtras().getSerializable("order_bean");

		setCenterTitle("订单详情");

		// initView must run before this, because processShow writes into the views that initView
		// looks up.
		serviceOrderInfo(orderBean.getOrder_id());

		TCAgent.onEvent(this,"服务类(到店付)商品详情");
	}

	public void initView() {
		//订单取消功能
		canlanOder = (TextView) findViewById(R.id.act_service_canlan_order);
		canlanOder.setOnClickListener(this);

		share = (ImageView) findViewById(R.id.share);
		share.setOnClickListener(this);

		pj = (TextView) findViewById(R.id.service_pj_btn2);
		order_cont_value = (TextView) findViewById(R.id.order_count_value);
		productLinear = (LinearLayout) findViewById(R.id.product_linear);
		totolMoney = (TextView) findViewById(R.id.order_money_value);
		orderId = (TextView) findViewById(R.id.order_id_value);
		TextView copy = (TextView) findViewById(R.id.copy);
		copy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ClipboardManager cmb = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
				// Copies the trimmed text the order id view holds at click time, which is the
				// layout's text until the detail has loaded.
				if (orderId.getText() != null) {
					cmb.setText(orderId.getText().toString().trim());
					Toast.makeText(UIUtils.getContext(), "订单号已复制成功", Toast.LENGTH_SHORT).show();
				}
			}
		});
		orderTime = (TextView) findViewById(R.id.order_time_value);
		orderPhone = (TextView) findViewById(R.id.order_phone_value);
		shopName = (TextView) findViewById(R.id.service_shop_name);

		findViewById(R.id.service_fh).setOnClickListener(this);
	}

	/**
	 * The branches are tested in order and the first match wins. Logo "2" or status "7" hides both
	 * buttons whatever the other fields say. Example: status "3" with service_order "N" fails the
	 * second branch, which needs "Y" for status 3, and lands on confirm receipt with cancel
	 * hidden. Status "1" shows pay and cancel, status "4" with no buyer rating shows rate, and
	 * anything else hides both.
	 */
	private void processShow(Order_Detial order_detial) {
		totolMoney.setText(order_detial.getTotal_fee()+" 元");
		orderId.setText(order_detial.getOrder_id());
		orderTime.setText(order_detial.getCreate_time());
		orderPhone.setText(order_detial.getYouhui_price());
		// The count field is filled from the OrderBean passed in, not from the fetched detail.
		order_cont_value.setText(orderBean.getPay_fee());

		if(order_detial.getShop_name() != null){
			shopName.setText(order_detial.getShop_name());
		}

		if("2".equals(order_detial.getOrder_logo()) || "7".equals(order_detial.getOrder_status())){
			pj.setVisibility(View.GONE);
			canlanOder.setVisibility(View.GONE);
		}else if("2".equals(order_detial.getOrder_status()) && "N".equals(order_detial.getService_order()) || "3".equals(order_detial.getOrder_status()) && "Y".equals(order_detial.getService_order())){
			pj.setVisibility(View.GONE);
			canlanOder.setVisibility(View.GONE);
		}else if("1".equals(order_detial.getOrder_status())){//立即付款
			pj.setVisibility(View.VISIBLE);
			canlanOder.setVisibility(View.VISIBLE);
			pj.setText("立即付款");
			pj.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Pays against the order id of the intent's bean, not the fetched detail.
					HttpTloos.parMent(ServiceActivity_Daodian.this, orderBean.getOrder_id());
				}
			});
		}else if("3".equals(order_detial.getOrder_status()) &&  "N".equals(order_detial.getService_order())) {//确认收货
			canlanOder.setVisibility(View.GONE);
			pj.setVisibility(View.VISIBLE);
			pj.setText("确认收货");
			pj.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					HttpTloos.okProducts(ServiceActivity_Daodian.this, orderBean);
				}
			});
		}else if("4".equals(order_detial.getOrder_status()) &&  "N".equals(order_detial.getBuyer_rate())){//立即评价
			pj.setVisibility(View.VISIBLE);
			canlanOder.setVisibility(View.GONE);
			pj.setText("立即评价");
			pj.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(ServiceActivity_Daodian.this, PingjiaActivity.class);
					Bundle bundle = new Bundle();
					// The rating screen gets the same OrderBean under the same "order_bean" key
					// that this screen reads.
					bundle.putSerializable("order_bean", orderBean);
					intent.putExtras(bundle);
					startActivity(intent);
				}
			});
		}else if("4".equals(order_detial.getOrder_status()) &&  "N".equals(order_detial.getBuyer_rate())) {
			pj.setVisibility(View.GONE);
			canlanOder.setVisibility(View.GONE);
		}else {
			pj.setVisibility(View.GONE);
			canlanOder.setVisibility(View.GONE);
		}
	}

	private void serviceOrderInfo(String orderId) {
		// The URL is the base web path, then the order-detail route, then the ANQUAN2 suffix from
		// a new URL instance; order_id and uid go as POST body parameters.
		String path = GeneralString.WEB_PATH + "/home/order/orderdetail"+new URL().ANQUAN2;
		RequestParams params = new RequestParams();
		params.addBodyParameter("order_id", orderId);
		params.addBodyParameter("uid", PrefsConfig.u_id);
		httpUtil.send(HttpRequest.HttpMethod.POST, path, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				JSONObject jsonObject = JSONObject.parseObject(responseInfo.result);
				// Only code 1 updates the views. Any other code leaves the layout as it is but
				// still hides the progress.
				if(jsonObject.getInteger("code") == 1){
					JSONObject jsonObject2 = jsonObject.getJSONObject("data");
					// The detail object is nested at data.arr in the reply.
					order_detial = jsonObject2.getObject("arr", Order_Detial.class);
					processShow(order_detial);
				}
				hideProgress();
			}
			@Override
			public void onFailure(HttpException error, String msg) {
				hideProgress();
				Toast.makeText(UIUtils.getContext(), "网络请求失败", Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	public void onClick(final View v){
		switch(v.getId()){
			case R.id.service_fh://回退
				finish();
				break;
			case R.id.act_service_canlan_order:
				// The cancel request is sent only from the positive button; the negative button
				// just closes the dialog.
				Dialog alertDialog = new AlertDialog.Builder(this)
						.setTitle("确定取消该订单吗？")
						.setMessage("您确定删除该订单吗？")
						.setIcon(R.mipmap.icon)
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								HttpTloos.cancelOrder(ServiceActivity_Daodian.this, orderBean.getOrder_id());
							}
						})
						.setNegativeButton("取消", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
							}
						})
						.create();
				alertDialog.show();
				break;
			case R.id.share:
				ShareOne.initShare2(this, 6, "", "示例商城","", "http://p0.shop.example/Resource/Images/lbs3/common/shareorder.jpg");
				break;

		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The JPush and TCAgent session calls here are paired with the ones in onPause, so visible
		// time is measured between the two.
		JPushInterface.onResume(this);  //统计时长
		TCAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
		TCAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		try {
			unregisterReceiver(receiver);
		} catch (IllegalArgumentException e) {
			// 已在收到广播时注销
		}
		super.onDestroy();
	}

}
