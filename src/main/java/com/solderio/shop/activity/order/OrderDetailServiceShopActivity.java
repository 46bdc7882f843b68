/*
 * Shows one order's details and the actions it allows. onCreate registers a broadcast receiver,
 * reads the OrderBean passed under "order_bean" and requests the order's details for the logged-in
 * user. The success callback fills the views through processShow, which also decides whether the
 * action button (pay, confirm receipt or evaluate) and the cancel button appear, based on the
 * fetched status, logo and flags. The button handlers use the bean from the intent, not the
 * fetched details. When the registered broadcast arrives, the receiver unregisters itself and
 * finishes the activity, and onDestroy tolerates the receiver already being gone.
 */
package com.solderio.shop.activity.order;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solderio.shop.App;
import com.solderio.shop.R;
import com.solderio.shop.activity.evaluation.EvaluationSubmitActivity;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.bean.OrderBean;
import com.solderio.shop.dataService.ApiService;
import com.solderio.shop.dataService.ApiServiceCallback;
import com.solderio.shop.dataService.ApiUtils;
import com.solderio.shop.model.OrderDetails;
import com.solderio.shop.utils.ActivityDistributor;
import com.solderio.shop.utils.ShareOne;
import com.solderio.shop.utils.UIUtils;

/**
 *
 * 我的订单-->订单详情
 */
public class OrderDetailServiceShopActivity extends PubActivity implements
		View.OnClickListener {

	private TextView canlanOder;

	private LinearLayout productLinear;
	private LinearLayout invisibleRefund;

	private TextView totolMoney;
	private TextView orderId;
	private TextView orderTime;
	private TextView orderPhone;
	private TextView shopName;
	private TextView pj;
	private ImageView share;

	private TextView order_cont_value;

	/**
	 * Set once in onCreate. The click handlers and the count field read trade number, order id and
	 * pay fee from this bean, not from the fetched OrderDetails.
	 */
	private OrderBean orderBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_detail_service_shop);
		// Hidden again in both the success and failure callbacks of serviceOrderInfo.
		showProgress();

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("7");
		// Registered before the request, so a broadcast can close the screen even while loading;
		// it is undone in onReceive or in onDestroy.
		registerReceiver(receiver, intentFilter);

		// Must run before serviceOrderInfo, because processShow writes to the view fields set
		// here.
		initView();
		// The starting intent must carry extras with an OrderBean under "order_bean"; if there are
		// no extras, getExtras() returns null and this line throws.
		orderBean = (OrderBean) this.getIntent().getExtras()
				.getSerializable("order_bean");
		setCenterTitle("订单详情");
		serviceOrderInfo(orderBean.getOrder_id());

	}

	public void initView() {
		canlanOder = (TextView) this.findViewById(R.id.act_service_canlan_order);
		canlanOder.setOnClickListener(this);
		share = (ImageView) this.findViewById(R.id.share);
		share.setOnClickListener(this);
		pj = (TextView) this.findViewById(R.id.service_pj_btn2);
		order_cont_value = (TextView) this.findViewById(R.id.order_count_value);
		productLinear = (LinearLayout) this.findViewById(R.id.product_linear);


		totolMoney = (TextView) this.findViewById(R.id.order_money_value);
		orderId = (TextView) this.findViewById(R.id.order_id_value);
		TextView copy = (TextView) this.findViewById(R.id.copy);
		copy.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

				if (orderId.getText() != null) {
					cmb.setText(orderId.getText().toString().trim());
					Toast.makeText(UIUtils.getContext(), "订单号已复制成功", Toast.LENGTH_SHORT).show();
				}

			}
		});
		orderTime = (TextView) this.findViewById(R.id.order_time_value);
		orderPhone = (TextView) this.findViewById(R.id.order_phone_value);
		shopName = (TextView) this.findViewById(R.id.service_shop_name);

		findViewById(R.id.service_fh).setOnClickListener(this);
	}

	/**
	 * Called only from the success callback. Each status check compares against "" + value, so it
	 * works whether the getter returns a number or a string, and a null becomes "null" and matches
	 * no case. For example, logo 1 with status 1 shows "立即付款" plus cancel, and status 3 with
	 * service_order "N" shows only "确认收货".
	 */
	private void processShow(OrderDetails orderDetial) {
		totolMoney.setText(orderDetial.getTotal_fee() + " 元");
		orderId.setText(orderDetial.getOrder_id());
		orderTime.setText(orderDetial.getCreate_time());
		orderPhone.setText(orderDetial.getYouhui_price());

		// Shows the pay fee of the intent's bean rather than a value from the fetched details.
		order_cont_value.setText(String.valueOf(orderBean.getPay_fee()));
		// When the name is null, the text from the layout stays.
		if (orderDetial.getShop_name() != null) {
			shopName.setText(orderDetial.getShop_name());
		}

		// Logo 2 or status 7 hides both buttons through the final else, whatever the other fields
		// say.
		if (!"2".equals("" + orderDetial.getOrder_logo())
				&& !"7".equals("" + orderDetial.getOrder_status())) {

			// Tested before the action branches, so status 3 with service_order "Y" counts as
			// complete and never reaches the confirm-receipt case.
			if (("2".equals("" + orderDetial.getOrder_status()) && "N"
					.equals(orderDetial.getService_order()))
					|| ("3".equals("" + orderDetial.getOrder_status()) && "Y"
							.equals(orderDetial.getService_order()))) {// 进度显示完成

				pj.setVisibility(View.GONE);
				canlanOder.setVisibility(View.GONE);

			} else {

				// Pending payment is the only case that also shows the cancel button.
				if ("1".equals("" + orderDetial.getOrder_status())) {// 待付款

					pj.setVisibility(View.VISIBLE);
					canlanOder.setVisibility(View.VISIBLE);
					pj.setText("立即付款");
					pj.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// Passes the bean's trade number and pay fee, not the fetched order's
							// values.
							ActivityDistributor.showPayOrderOptionActivity(OrderDetailServiceShopActivity.this, orderBean.getTrade_no(), orderBean.getPay_fee());
						}
					});
				} else if ("3".equals("" + orderDetial.getOrder_status())
						&& "N".equals(orderDetial.getService_order())) {// 确认收货
					canlanOder.setVisibility(View.GONE);
					pj.setVisibility(View.VISIBLE);
					pj.setText("确认收货");
					pj.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							ApiUtils.confirmReceipt(OrderDetailServiceShopActivity.this, orderBean);
						}
					});
				} else if ("4".equals("" + orderDetial.getOrder_status())
						&& "N".equals(orderDetial.getBuyer_rate())) {

					// Status 4 with buyer_rate "N" offers evaluation.
					pj.setVisibility(View.VISIBLE);
					canlanOder.setVisibility(View.GONE);
					pj.setText("立即评价");
					pj.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// Forwards the same bean under the same "order_bean" key this activity
							// was started with.
							Intent intent = new Intent(OrderDetailServiceShopActivity.this, EvaluationSubmitActivity.class);
							Bundle bundle = new Bundle();
							bundle.putSerializable("order_bean", orderBean);
							intent.putExtras(bundle);
							startActivity(intent);
						}
					});
				} else if ("4".equals("" + orderDetial.getOrder_status())
						&& "N".equals(orderDetial.getBuyer_rate())) {

					pj.setVisibility(View.GONE);
					canlanOder.setVisibility(View.GONE);

				} else {

					// Any other status hides both buttons.
					pj.setVisibility(View.GONE);
					canlanOder.setVisibility(View.GONE);

				}

			}

		} else {

			pj.setVisibility(View.GONE);
			canlanOder.setVisibility(View.GONE);

		}

	}

	/**
	 * 服务网点订单详情信息
	 *
	 * @param order_id
	 */
	private void serviceOrderInfo(String order_id) {

		// The callback runs processShow before hiding the progress indicator.
		ApiService.getInstance()
				.getOrderetails(order_id, App.getInstance().getUserInfo().getUid())
				.enqueue(new ApiServiceCallback<OrderDetails>() {
					@Override
					public void onSuccessful(OrderDetails orderDetails) {
						processShow(orderDetails);
						hideProgress();
					}

					@Override
					protected void onFailed(String msg) {
						// On failure the views keep their layout defaults, and the buttons keep
						// their layout visibility.
						super.onFailed(msg);
						hideProgress();
					}
				});
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.share:
				ShareOne.initShare2(this, 6, "", "手商云", "", "http://img.example/Resource/Images/lbs3/common/shareorder.jpg");
				break;
			case R.id.service_fh:
				finish();
				break;
			case R.id.act_service_canlan_order:
				ApiUtils.cancelOrder(this, orderBean.getTrade_no(), orderBean.getOrder_id(), true);
				break;
		}

	}

	@Override
	protected void onDestroy() {
		try {
			unregisterReceiver(receiver);
		} catch (IllegalArgumentException e) {
			// Already unregistered in onReceive.
		}
		super.onDestroy();
	}

	private BroadcastReceiver receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {

			// Both branches unregister and finish; only a non-empty "9" extra is first re-sent
			// under action "8" with the same key.
			String state = intent.getStringExtra("9");

			if (!TextUtils.isEmpty(state)) {
				Intent mIntent = new Intent();
				mIntent.setAction("8");
				mIntent.putExtra("9", state);
				sendBroadcast(mIntent);
				// The receiver is unregistered before finishing, since it was registered in
				// onCreate; onDestroy skips it once it is already unregistered.
				unregisterReceiver(this);
				((Activity) context).finish();
			} else {
				unregisterReceiver(this);
				((Activity) context).finish();
			}

		}
	};
}
