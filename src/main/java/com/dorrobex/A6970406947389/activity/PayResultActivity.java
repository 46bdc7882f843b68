/*
 * Shows the outcome of a payment, chosen from the "result" string extra, and routes the user
 * onward from it. onCreate binds the views and starts an asynchronous POST for ad entries whose
 * images fill the guanggaowei banner. It then sets the texts and payStatus from the extra, wires
 * the click listeners, and creates the ActivityDistributor used when the banner is tapped.
 * payStatus (1 success, 2 not successful) and the static MainActivity.a field together pick which
 * order list the left button opens. A static OnMyClick callback, registered through setOnMyClick,
 * is run when the result is not success.
 */
package com.dorrobex.A6970406947389.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dorrobex.A6970406947389.R;
import com.dorrobex.A6970406947389.base.PubActivity;
import com.dorrobex.A6970406947389.bean.PayResult;
import com.dorrobex.A6970406947389.utils.FileUtils;
import com.solderio.shop.utils.ActivityDistributor;
import com.dorrobex.A6970406947389.utils.URL;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PayResultActivity extends PubActivity implements View.OnClickListener  {
	private TextView order_name;
	private TextView tv_order_id;
	private TextView tv_order_msg;
	private Context content;
	private RelativeLayout back_btn;
	private Button btn_result_left, btn_result_right;
	private ImageView guanggaowei;
	private boolean isSuccess;
	private String result;
	List<PayResult.DataEntity> payResult;
	/**
	 * Stays 0 until initData runs, then becomes 1 for success or 2 for anything else; the
	 * left-button branch in onClick reads it.
	 */
	int payStatus=0;
	ActivityDistributor sign;
    //1:支付成功        2:支付未成功
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_result);
		back_btn = (RelativeLayout) findViewById(R.id.btn_back);
		tv_order_id = (TextView) findViewById(R.id.tv_order_id);
		tv_order_msg = (TextView) findViewById(R.id.tv_order_msg);
		btn_result_left = (Button) findViewById(R.id.btn_result_left);
		btn_result_right = (Button) findViewById(R.id.btn_result_right);
		guanggaowei= (ImageView) findViewById(R.id.guanggaowei);
		guanggaowei.setOnClickListener(this);
		initView();
		initData();
		setListener();
		// Click events are delivered only after onCreate returns, so sign is set before the banner
		// handler can use it, even though that listener was attached earlier.
		sign=new ActivityDistributor();
	}

	private void initView(){
		HttpUtils http=new HttpUtils();
		http.configCurrentHttpCacheExpiry(10000);
		// The response arrives asynchronously, and payResult stays null until it does, which is
		// why the banner click handler checks it.
		http.send(HttpRequest.HttpMethod.POST, new URL().URL_SUCCESS, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String result = responseInfo.result;
				try {
					if (!TextUtils.isEmpty(result)) {
						JSONObject json = new JSONObject(result);
						JSONArray data = json.optJSONArray("data");
						// The parsed ad entries are kept in payResult so the banner click handler
						// can read the first entry's sign, types and id.
						payResult = JSON.parseArray(data.toString(),
								PayResult.DataEntity.class);
						// Each entry's image is loaded into the same guanggaowei view, with a disk
						// cache limit of 50 * 1024 * 1024 = 52,428,800 bytes.
						for (int i = 0; i < payResult.size(); i++) {
							BitmapUtils bitmapUtils = new BitmapUtils(
									PayResultActivity.this, FileUtils.GetBitmapCachePath(), 50 * 1024 * 1024);
							bitmapUtils.display(guanggaowei, payResult.get(i).getImg());
						}
					}

					hideProgress();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(HttpException e, String s) {
				showToast(s);
				hideProgress();
			}
		});
	}
	
	private void initData() {
		// Only the exact string "success" counts as paid; a missing extra (null) or any other
		// value takes the failure branch.
		result = getIntent().getStringExtra("result");
		if("success".equals(result)){
			isSuccess = true;
			((TextView)findViewById(R.id.tv_title)).setText("支付成功");
			tv_order_id.setText("支付成功");
			tv_order_msg.setText("订单支付成功！收到商品后记得分享心得哦");
			// On success only the right button stays visible, and the ad banner is shown.
			btn_result_left.setVisibility(View.GONE);
			guanggaowei.setVisibility(View.VISIBLE);
			payStatus=1;
		}else{
			isSuccess = false;
			((TextView)findViewById(R.id.tv_title)).setText("支付未成功");
			tv_order_id.setText("支付未成功");
			tv_order_msg.setText("订单生成后请尽快付款，避免错过优惠！");
			btn_result_left.setText("重新支付");
			guanggaowei.setVisibility(View.GONE);
			payStatus=2;
			// onIClick is static, so a callback set through setOnMyClick before this screen opens
			// is run here on failure only, and it stays registered for later instances.
			if(onIClick!=null){
			onIClick.onClick();
			}
			
		}
	}
	
	private void setListener() {
		back_btn.setOnClickListener(this);
		btn_result_left.setOnClickListener(this);
		btn_result_right.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		//返回
		case R.id.btn_back:
			finish();
			break;
		//支付成功点击广告位跳转
		case R.id.guanggaowei:
			// Uses only the first ad entry, and does nothing until the ad request has returned at
			// least one item.
			if (payResult != null && !payResult.isEmpty()) {
				sign.sign(payResult.get(0).getSign(), payResult.get(0).getType1(), payResult.get(0).getType2(), payResult.get(0).getId(),this);
				overridePendingTransition(R.anim.fade, R.anim.hold);
			}
			break;
		//支付完成跳到首页
		case R.id.btn_result_right:
			Intent intent_right=new Intent(this,MainActivity.class);
			intent_right.putExtra("name", 1230);
			startActivity(intent_right);
			finish();
			break;
		//支付未成功，重新支付，需要根据订单状态不同区分，页面跳转到订单支付/全部订单
		case R.id.btn_result_left:
			
			// The target depends on payStatus and MainActivity.a. Status 2 with a=1 opens
			// AllOrderNoPayActivity (order_status 1). Status 2 with a=2 opens service orders with
			// status 1. Status 1 with a=1 opens goods orders with status 2. Status 1 with a=2
			// opens service orders with status 3. Any other a starts nothing.
			if (payStatus==2) {
				//订单类型=商品
				if (MainActivity.a==1) {
					Intent intent=new Intent(this, AllOrderNoPayActivity.class);
					intent.putExtra("order_status", 1);
					startActivity(intent);
					onResume();			
					finish();
					//订单类型=服务
				}else if(MainActivity.a==2){
					Intent intent=new Intent(this, AllOrderActivity.class);
					intent.putExtra("service_order", "Y");
					intent.putExtra("order_status", 1);
					startActivity(intent);
					onResume();			
					finish();	
				}
				//支付成功，查看订单,根据订单类型不同区分
			}else if(payStatus==1){
				//订单类型=商品
				if (MainActivity.a==1) {
					Intent intent=new Intent(this, AllOrderActivity.class);
					intent.putExtra("order_status", 2);
					intent.putExtra("service_order", "N");
					startActivity(intent);
					onResume();			
					finish();
				//订单类型=服务
				}else if(MainActivity.a==2){
					Intent intent=new Intent(this, AllOrderActivity.class);
					intent.putExtra("order_status", 3);
					intent.putExtra("service_order", "Y");
					startActivity(intent);
					onResume();			
					finish();	
				}
			}
			// Reached on every path, so the screen closes even when no branch above starts an
			// activity.
			finish();
			
			break;

		default:
			break;
		}
	}
	
	/**
	 * Shared by all instances of this activity; setOnMyClick writes it and initData reads it.
	 */
	static OnMyClick onIClick;
	/**
	 * 把按钮点击对象传递进来 
	 * @param onMyClick
	 */
	public static void setOnMyClick(OnMyClick onMyClick){
		onIClick=onMyClick;
	}
	//声明一个支付失败的回调方法
	public interface OnMyClick {
		public void onClick();

	}
}
