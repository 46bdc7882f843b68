/*
 * Loads and shows the details of one order, looked up by the "order_id" extra of the launching
 * intent. onCreate finds the views and wires click handlers before it posts the user id and order
 * id, because the response callback writes straight into those views. On a reply whose "code" is
 * 1, the "arr" object inside "data" is parsed into an Order_Detial and handed to processShow. The
 * product, shop and image shown all come from the first entry of the order's item list. Tapping
 * the shop contact row starts a phone call to that first item's shop.
 */
package com.dorrobex.A6970406947389.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.dorrobex.A6970406947389.R;
import com.solderio.shop.base.PubActivity;
import com.dorrobex.A6970406947389.bean.Order_Detial;
import com.solderio.shop.bean.Order_item;
import com.solderio.shop.general.GeneralString;
import com.dorrobex.A6970406947389.utils.PrefsConfig;
import com.solderio.shop.utils.URL;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

public class ShiWuDingDanXiangQing extends PubActivity implements
		OnClickListener {
	private RelativeLayout ivfan;
	private TextView tvTitle, tvXiang;
	private LinearLayout ll;
	private LinearLayout linearLayout,orderLinear,shopTel;
	private ImageView productImg;
	private TextView productName,orderMoney,orderId,orderTime,orderPhone,shopAddress,
			productNum,productDetial,productMoney,shopName,orderStatus,onePrice;
	private View productView;
    private List<Order_Detial> mList = new ArrayList<Order_Detial>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.g5_2);
		initview();
		initeoper();
		// A missing extra gives null here, and it is passed on to the request unchanged.
		String orderID = getIntent().getStringExtra("order_id");
		getOrderDetial(orderID);
		Toast.makeText(ShiWuDingDanXiangQing.this, "实物类订单详情", Toast.LENGTH_SHORT).show();
	}

	private void getOrderDetial(String orderID) {
		// The endpoint is the shared WEB_PATH, then the order-detail path, then the ANQUAN2 suffix
		// read from a fresh URL instance.
		String orderUrl = GeneralString.WEB_PATH+"/home/order/orderdetail"+new URL().ANQUAN2;
		RequestParams params = new RequestParams();
		params.addBodyParameter("uid", PrefsConfig.u_id);
		params.addBodyParameter("order_id", orderID);
		httpUtil.send(HttpRequest.HttpMethod.POST, orderUrl, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				JSONObject jsonResult = JSONObject.parseObject(responseInfo.result);
				JSONObject jsonData = jsonResult.getJSONObject("data");
				// Only code 1 fills the screen; any other code leaves the layout's default text
				// and shows no message.
				if (jsonResult.getInteger("code") == 1){
					// The order sits as the "arr" string inside "data" and is parsed a second time
					// into the bean.
					Order_Detial order_detial = JSONObject.parseObject(jsonData.getString("arr"),Order_Detial.class);
					processShow(order_detial);
				}
			}

			@Override
			public void onFailure(HttpException e, String s) {

			}
		});
	}

	/**
	 * Runs on the callback after a successful reply and needs the item list to hold at least one
	 * entry, since several lines read index 0.
	 */
	private void processShow(final Order_Detial orderDetial) {
		productName.setText(orderDetial.getItem().get(0).getProductname());
		orderMoney.setText(orderDetial.getTotal_fee());
		orderId.setText(orderDetial.getOrder_id());
		orderTime.setText(orderDetial.getCreate_time());
		orderPhone.setText(orderDetial.getReceiver_mobile());
		// Both money views show total_fee; this one adds the 元 suffix and orderMoney shows the
		// bare value.
		productMoney.setText(orderDetial.getTotal_fee()+"元");
		// This counts item entries, not unit quantities: an order with three item entries shows
		// "3" whatever each entry's quantity.
		productNum.setText(String.valueOf(orderDetial.getItem().size()));
		shopAddress.setText(orderDetial.getItem().get(0).getShopson_info().getArea());
		shopName.setText(orderDetial.getItem().get(0).getShopson_info().getShop_name());
		bitmapUtils.display(productImg,orderDetial.getItem().get(0).getProduct_map());
		// Each call replaces the row's listener; the number is read when the row is tapped, from
		// the order captured here.
		shopTel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				String number=orderDetial.getItem().get(0).getShopson_info().getTel();
				// ACTION_CALL dials at once rather than opening the dialer, so the app needs the
				// CALL_PHONE permission.
				Intent intentPhone = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+number));
				startActivity(intentPhone);
			}
		});
	}

	/**
	 * Product and order views are searched only inside their container layouts, so the same ids
	 * may appear elsewhere in the screen; shop name and address are searched in the whole content
	 * view.
	 */
	private void initview() {
		ivfan = (RelativeLayout) findViewById(R.id.includ_act_returns);
		tvTitle = (TextView) findViewById(R.id.includ_act_titles);
		tvXiang = (TextView) findViewById(R.id.includ_chakanxiangqing_a);
		ll = (LinearLayout) findViewById(R.id.a5_2_tuikuanxiangqing_chakan);
		linearLayout = (LinearLayout) findViewById(R.id.puduct_layout);
		orderLinear = (LinearLayout) findViewById(R.id.order_layout);
		shopTel = (LinearLayout) findViewById(R.id.distance);
		productName = (TextView) linearLayout.findViewById(R.id.product_name);
		productImg = (ImageView) linearLayout.findViewById(R.id.product_img);
		orderMoney = (TextView)linearLayout.findViewById(R.id.product_money);
		orderId = (TextView)orderLinear.findViewById(R.id.order_id);
		orderTime = (TextView)orderLinear.findViewById(R.id.order_time);
		orderPhone = (TextView)orderLinear.findViewById(R.id.order_phone);
		productNum = (TextView)orderLinear.findViewById(R.id.order_sum);
		productMoney = (TextView)orderLinear.findViewById(R.id.order_money);
		orderStatus = (TextView)orderLinear.findViewById(R.id.order_status);
		shopName = (TextView)findViewById(R.id.shop_name);
		shopAddress = (TextView)findViewById(R.id.shop_address);
	}

	/**
	 * Three views share the activity as listener, but onClick acts only on the back control;
	 * clicks on tvXiang and ll reach the default branch and do nothing.
	 */
	private void initeoper() {
		ivfan.setOnClickListener(this);
		tvXiang.setOnClickListener(this);
		ll.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.includ_act_returns:
			finish();
			break;
		default:
			break;
		}

	}

}
