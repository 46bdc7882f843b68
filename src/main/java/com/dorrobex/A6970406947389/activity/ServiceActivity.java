/*
 * Shows one service order in detail. The order passed in the launching intent supplies the id,
 * serviceOrderInfo posts it with the user id, and a reply with code 1 is parsed into order_detial
 * and handed to processShow. processShow builds one row per ordered item and one row per
 * consumption code, fills the summary text views, and picks the label and action of the main
 * button from the order status. Click handlers read the shared order_detial, which stays null
 * until that reply, so those that need it check it first. A receiver registered in onCreate can
 * close the page when a matching broadcast arrives.
 */
package com.dorrobex.A6970406947389.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.dorrobex.A6970406947389.R;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.activity.refund.RefundActivity;
import com.solderio.shop.bean.Coupon;
import com.solderio.shop.bean.OrderBean;
import com.dorrobex.A6970406947389.bean.Order_Detial;
import com.solderio.shop.bean.Order_item;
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
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.tendcloud.tenddata.TCAgent;

import java.util.List;

/**
 * 服务类商品详情，消费码
 */
public class ServiceActivity extends PubActivity implements OnClickListener{
    private static final String TAG = "ServiceActivity";
    /**
     * pj is the main action button; processShow sets its text and listener from the order status.
     * canlanOder is the cancel-order button.
     */
    private TextView tvDiatos, pj, cancelRefund, canlanOder;
    private TextView shopTel, distance, shopAddress, service_shop_text, order_phone_yue,
            orderId, order_cont_value, shopName, order_lyout_shifukuan, order_id_times, order_time_prices, service_shop_youhuiprice;
    private TextView couponTime;
    /**
     * Null until a reply with code 1 arrives. Only serviceOrderInfo sets it, and processShow and
     * the click handlers read it.
     */
    private Order_Detial order_detial;
    private LinearLayout otherShop, productLinear;
    private LinearLayout couponLinear;
    private LinearLayout goodsLinear;
    /**
     * Detail section of the layout; processShow hides or shows it depending on the coupon list and
     * the order status.
     */
    private LinearLayout invisibleRefund;
    private TextView  totolMoney;
    /**
     * Taken from the launching intent. It supplies the order id for the detail request, payment
     * and cancellation, plus the buy count and discount shown in the summary.
     */
    private OrderBean orderBean;
    private TextView showCancelRefund;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_order);
        Log.w(TAG, "onCreate!!!");
        // Both callbacks of the detail request hide the progress view again.
        showProgress();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("7");
        // Action "7" is the only action this receiver listens for. It is unregistered either by
        // the receiver itself or in onDestroy.
        registerReceiver(receiver, intentFilter);
        initView();
		// 读取传入的订单信息
        orderBean = (OrderBean) getIntent().getExtras().getSerializable("order_bean");

        setCenterTitle("订单详情");
        // initView must run before this call, because the reply callback writes into the views it
        // looks up. The intent must carry an "order_bean" extra, or orderBean is null and this
        // call fails before any request is sent.
        serviceOrderInfo(orderBean.getOrder_id());
		// 服务类商品详情 统计次数
  		TCAgent.onEvent(ServiceActivity.this, "服务类商品详情");
    }

	private ImageView share;
    /**
     * Looks up every view once and attaches listeners, so it must run before any request;
     * processShow and the click handlers rely on these fields. tvDiatos and goodsLinear start
     * hidden, and nothing in this class shows them again.
     */
    public void initView() {
    	canlanOder = (TextView) findViewById(R.id.act_service_canlan_order);
    	canlanOder.setOnClickListener(this);
    	share = (ImageView) findViewById(R.id.share);
    	share.setOnClickListener(this);
    	invisibleRefund = (LinearLayout) findViewById(R.id.act_service_order_ditel);
        pj = (TextView) findViewById(R.id.service_pj_btn2);
        order_cont_value = (TextView) findViewById(R.id.order_count_value);
        couponLinear =  (LinearLayout) findViewById(R.id.coupon_linear);
        productLinear =  (LinearLayout) findViewById(R.id.product_linear);
        totolMoney = (TextView) findViewById(R.id.order_money_value);

        cancelRefund =  (TextView) findViewById(R.id.cancel_refund);
        order_phone_yue = (TextView) findViewById(R.id.order_phone_yue);
        
        cancelRefund.setOnClickListener(this);
        goodsLinear = (LinearLayout) findViewById(R.id.goods_receipt_linear);
        orderId =  (TextView) findViewById(R.id.order_id_value);
        order_id_times = (TextView) findViewById(R.id.order_id_times);
        TextView copy = (TextView) findViewById(R.id.copy);
        // Copies the order number as shown, trimmed. The text setter of
        // android.content.ClipboardManager is deprecated and needs API 11, which the annotations
        // reflect.
        copy.setOnClickListener(new OnClickListener() {
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
			@SuppressWarnings("deprecation")
            @Override
            public void onClick(View view) {
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                if (orderId.getText() != null){
                    cmb.setText(orderId.getText().toString().trim());
                    Toast.makeText(UIUtils.getContext(),"订单号已复制成功",Toast.LENGTH_SHORT).show();
                }
            }
        });
        orderTime = (TextView) findViewById(R.id.order_time_value);
        orderPhone = (TextView) findViewById(R.id.order_phone_value);
        shopAddress = (TextView) findViewById(R.id.service_context);
        service_shop_youhuiprice = (TextView) findViewById(R.id.service_shop_youhuiprice);
        shopName = (TextView) findViewById(R.id.service_shop_name);
        service_shop_text = (TextView) findViewById(R.id.service_shop_text);
        order_lyout_shifukuan = (TextView) findViewById(R.id.order_lyout_shifukuan);
        shopTel = (TextView) findViewById(R.id.service_tel);
        distance = (TextView) findViewById(R.id.service_dw);
        order_time_prices = (TextView) findViewById(R.id.order_time_prices);
        otherShop = (LinearLayout) findViewById(R.id.service_fw_fd);
        couponTime = (TextView) findViewById(R.id.service_fe_date);
        tvDiatos = (TextView) findViewById(R.id.service_fe_tks);
        tvDiatos.setVisibility(View.GONE);
        goodsLinear.setVisibility(View.GONE);
        // service_fh acts as the back control; it routes through onClick, which finishes the
        // activity.
        findViewById(R.id.service_fh).setOnClickListener(this);
    }

    @SuppressWarnings("deprecation")
    private void cancelRefund(String zorderId) {
        String mUrl = GeneralString.WEB_PATH + "/home/order/abolish" + new URL().ANQUAN2;
        RequestParams params = new RequestParams();
        params.addBodyParameter("zorder_id", zorderId);
        httpUtil.send(HttpMethod.POST, mUrl, params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                JSONObject jo = JSONObject.parseObject(responseInfo.result);
                if (jo.getInteger("code") == 1) {
                    toast(jo.getString("msg")) ;
  					finish();
                }
            }

            @Override
            public void onFailure(HttpException e, String msg) {
            }
        });
    }

    @SuppressLint("InflateParams")
	@SuppressWarnings("deprecation")
    private void processShow(final Order_Detial order_detial) {
    	// Consumption codes are read from the first item only, so the item list must hold at least
    	// one entry; get(0) throws on an empty list.
    	List<Coupon> couponList = order_detial.getItem().get(0).getCoupon();
    	final List<Order_item> mList = order_detial.getItem();
        for (int i = 0; i < mList.size(); i++) {
            final Order_item productBean = mList.get(i);
            // Inflated with no parent, so each row takes default layout params from productLinear
            // when it is added.
            View couponView = LayoutInflater.from(this).inflate(R.layout.item_product, null);
            ImageView productImg = (ImageView) couponView.findViewById(R.id.act_g3_0_fukuan_iv01);
            TextView productName = (TextView) couponView.findViewById(R.id.act_g3_0_fukuan_tv01);
            TextView productMoney = (TextView) couponView.findViewById(R.id.act_g3_0_fukuan_tv04);
            final TextView productDetial = (TextView) couponView.findViewById(R.id.product_detial);
            TextView productMoney2 = (TextView) couponView.findViewById(R.id.act_g3_0_fukuan_tv05);
            TextView act_g3_0_fukuan_guie = (TextView) couponView.findViewById(R.id.act_g3_0_fukuan_guie);
            final TextView productDetials2 = (TextView) couponView.findViewById(R.id.product_detial2);
            bitmapUtils.display(productImg, productBean.getProduct_map());
            productName.setText(productBean.getProductname());
            productMoney.setText(productBean.getOne_price() +"元" );
            productMoney2.setText("X" + productBean.getBuy_num());
            act_g3_0_fukuan_guie.setText(productBean.getSku_value());
            // Final copy of the index, so the listeners created in this pass read this row's item
            // when they are clicked.
            final int positon = i;
            // Refund state of each item: "0" hides both row actions; "10" shows the first action,
            // which opens the refund details; any other value shows a second action labelled as
            // refund, which opens the refund page for that item's sub-order.
            if(!order_detial.getItem().get(positon).getRefound_status().equals("0")&&!order_detial.getItem().get(positon).getRefound_status().equals("9")&&order_detial.getItem().get(positon).getRefound_status().equals("10")){
            	productDetial.setVisibility(View.VISIBLE);
            	productDetials2.setVisibility(View.GONE);
            	productDetial.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent2 = new Intent(ServiceActivity.this, TuiKuanXiangQingAct_g5_8.class);
                intent2.putExtra("Ziorder_id", order_detial.getItem().get(positon).getZorder_id());
                startActivity(intent2);
			}
		});
    		}else if(order_detial.getItem().get(positon).getRefound_status().equals("0")){
    		productDetial.setVisibility(View.GONE);
        	productDetials2.setVisibility(View.GONE);
    	}else{
    		if("10".equals(order_detial.getItem().get(positon).getRefound_status())){
    			productDetial.setVisibility(View.VISIBLE);
            	productDetial.setBackgroundColor(Color.parseColor("#c0c0c0"));
    			productDetials2.setVisibility(View.GONE);
    		}else{
    		productDetial.setVisibility(View.GONE);
        	productDetials2.setVisibility(View.VISIBLE);
        	productDetials2.setText("退款");
        	productDetials2.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent1 = new Intent(ServiceActivity.this, RefundActivity.class);
            	intent1.putExtra("order_id", order_detial.getOrder_id());
                intent1.putExtra("Ziorder_id", order_detial.getItem().get(positon).getZorder_id());
                startActivity(intent1);
			}
		});
    	}}
            productLinear.addView(couponView);
        }
        // With more than one item, the list height is fixed to one seventh of screenHeight per
        // item. The integer division happens first: screenHeight 1920 with 3 items gives 1920/7 =
        // 274, then 274 * 3 = 822 pixels. A single item keeps the layout's own height.
        if(order_detial.getItem() != null && order_detial.getItem().size()>1){
        	LayoutParams layoutParams =new LayoutParams(LayoutParams.MATCH_PARENT, screenHeight/7  *mList.size());
        	productLinear.setLayoutParams(layoutParams);
        }
    	// Each code gets a row labelled with its 1-based position, so the third code's label shows
    	// 3. Statuses "0" to "5" each have their own label, and any other value shows the
    	// invalid-code label; the check box is hidden in every case. A null or empty list hides
    	// the detail section instead.
    	if(couponList!= null && couponList.size() > 0){
    		for (int i = 0; i < couponList.size(); i++) {
    			View couponView = LayoutInflater.from(this).inflate(R.layout.item_coupon_layout, null);
        		Coupon coupon = couponList.get(i);
        		TextView couponText = (TextView) couponView.findViewById(R.id.coupon_text);
        		TextView couponCode = (TextView) couponView.findViewById(R.id.coupon_value);
        		TextView couponStatus = (TextView) couponView.findViewById(R.id.couponStatus);
        		TextView couponEndTime = (TextView) couponView.findViewById(R.id.service_fe_date);
        		CheckBox couponCheck = (CheckBox) couponView.findViewById(R.id.check_coupon);
        		couponText.setText("消费码 " + (i+1) + " ："); 
        		couponCode.setText(coupon.getCode());
                if ("0".equals(coupon.getStatus())) {
                	couponStatus.setText("未使用");
            		couponCheck.setVisibility(View.GONE); 
                } else if ("1".equals(coupon.getStatus())) {
                	couponStatus.setText("已使用");
            		couponCheck.setVisibility(View.GONE);	
                } else if("2".equals(coupon.getStatus())) {
                	couponStatus.setText("冻结");
            		couponCheck.setVisibility(View.GONE); 
                } else if("3".equals(coupon.getStatus())) {
                	couponStatus.setText("退款中");
            		couponCheck.setVisibility(View.GONE); 
                } else if("4".equals(coupon.getStatus())) {
                	couponStatus.setText("退款完成");
            		couponCheck.setVisibility(View.GONE); 
                } else if("5".equals(coupon.getStatus())) {
                	couponStatus.setText("取消退款");
            		couponCheck.setVisibility(View.GONE); 
                } else {
                	couponStatus.setText("无效券");
            		couponCheck.setVisibility(View.GONE); 
                }
            	couponLinear.addView(couponView);
			}
    	}else {
    		invisibleRefund.setVisibility(View.GONE);
		}
		// Appends the first item's validity range to whatever text the layout gives the label, as
		// label + start + " - " + end. The request runs only from onCreate, so the range is
		// appended once.
		couponTime.setText(couponTime.getText().toString() + order_detial.getItem().get(0).getTstart_time() + " - " + order_detial.getItem().get(0).getTend_time());
		totolMoney.setText(order_detial.getTotal_fee()+ " 元");
		orderId.setText(order_detial.getOrder_id());
		order_id_times.setText(order_detial.getCreate_time());
		orderTime.setText(order_detial.getPay_time());
		orderPhone.setText(order_detial.getReceiver_mobile());
		shopAddress.setText(order_detial.getReceiver_address());
		service_shop_text.setText(order_detial.getBuyer_mark());
		order_lyout_shifukuan.setText(order_detial.getPay_fee());
		order_phone_yue.setText(order_detial.getMoney_fee());
		service_shop_youhuiprice.setText(order_detial.getYouhui_price());
		// These two values come from the intent's order bean, not from the server reply.
		order_cont_value.setText(orderBean.getBuy_num());
		order_time_prices.setText(orderBean.getYouhui_price());
		shopName.setText(order_detial.getShop_name());
		// The distance is taken from the first item and shown with a " km" suffix.
		distance.setText(order_detial.getItem().get(0).getDistance() + " km");
		otherShop.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ServiceActivity.this, FenDianActivity.class);
				intent.putExtra("shop_id", order_detial.getShop_id());
				startActivity(intent);
			}
		});
		// Shown for every order before the status checks, which overrides the hide done for an
		// empty coupon list. Among the branches below, only the unpaid branch (status "1") hides
		// it again.
		invisibleRefund.setVisibility(View.VISIBLE);
        shopTel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                String number = order_detial.getItem().get(0).getShopson_info().getTel();
                // ACTION_CALL places the call directly instead of opening the dialer, so it needs
                // the CALL_PHONE permission. The number comes from the first item's shop info.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
                startActivity(intent);

            }
        });
		// The branches are tested in order, and the first match wins. Status "7" with order_logo
		// "2" opens RefundActivity for the first item's sub-order. Status "7" with any other logo
		// and buyer_rate "N" falls through to the last named branch, which opens TuiKuanActivity
		// with the whole order detail.
		if("2".equals(order_detial.getOrder_logo()) && "7".equals(order_detial.getOrder_status())){
    			pj.setVisibility(View.VISIBLE);
    			pj.setText("退款");
    			pj.setOnClickListener(new OnClickListener() {
    				@Override
    				public void onClick(View v) {
    					Intent intent1 = new Intent(ServiceActivity.this, RefundActivity.class);
    	            	intent1.putExtra("order_id", order_detial.getOrder_id());
    	                intent1.putExtra("Ziorder_id", order_detial.getItem().get(0).getZorder_id());
    	                startActivity(intent1);
    				}
    			});
    		}else if(("2".equals(order_detial.getOrder_status())&& "N".equals(order_detial.getService_order())) || 
	   		"3".equals(order_detial.getOrder_status()) && "Y".equals(order_detial.getService_order())){
    			pj.setVisibility(View.GONE);
                canlanOder.setVisibility(View.GONE);
			}
			 else if ("1".equals(order_detial.getOrder_status())) {// 立即付款
				// An unpaid order shows the pay and cancel buttons and hides the detail section.
				// Payment uses the order id from the intent bean.
				pj.setVisibility(View.VISIBLE);
				invisibleRefund.setVisibility(View.GONE);
				canlanOder.setVisibility(View.VISIBLE);
				pj.setText("立即付款");
				pj.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						HttpTloos.parMent(ServiceActivity.this, orderBean.getOrder_id());
					}
				});
			}else if("3".equals(order_detial.getOrder_status()) && "N".equals(order_detial.getService_order())){ // 确认收货
				canlanOder.setVisibility(View.GONE);
				pj.setVisibility(View.VISIBLE);
				pj.setText("确认收货");
				pj.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						HttpTloos.okProducts(ServiceActivity.this, orderBean);
					}
				});
			} else if("4".equals(order_detial.getOrder_status()) && "N".equals(order_detial.getBuyer_rate())){ // 立即评价
				pj.setVisibility(View.VISIBLE);
				pj.setText("立即评价");
				pj.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						Intent intent = new Intent(ServiceActivity.this, PingjiaActivity.class);
						Bundle bundle = new Bundle();
						bundle.putSerializable("order_bean", orderBean);
						// The product id comes from the first item of the intent bean, not from
						// the reply.
						intent.putExtra("product_id",orderBean.getItem().get(0).getProduct_id());
						intent.putExtra("close", "allorderadapter_pingjia");
						intent.putExtras(bundle);
						startActivity(intent);
					}
				});
			} else if("7".equals(order_detial.getOrder_status()) && "N".equals(order_detial.getBuyer_rate())){
				pj.setVisibility(View.VISIBLE);
				pj.setText("退款");
				pj.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						Intent intent = new Intent(ServiceActivity.this, TuiKuanActivity.class);
						Bundle bundle = new Bundle();
						bundle.putSerializable("detial_key", ServiceActivity.this.order_detial);
						intent.putExtras(bundle);
						startActivity(intent);
					}
					});
			}else {
					// Any other status hides both buttons, including status "4" or "7" once the
					// buyer has rated.
					pj.setVisibility(View.GONE);
					canlanOder.setVisibility(View.GONE);
				}
	}
		private TextView orderTime, orderPhone;

		/**
		 * Posts the order id and the stored user id to the order-detail endpoint. Only a reply
		 * with code 1 fills order_detial from data.arr and renders it. A network failure hides the
		 * progress view and shows a retry toast.
		 */
		private void serviceOrderInfo(String orderId) {
			String mUrl = GeneralString.WEB_PATH + "/home/order/orderdetail" + new URL().ANQUAN2;
			RequestParams rp = new RequestParams();
			rp.addBodyParameter("order_id", orderId);
			rp.addBodyParameter("uid", PrefsConfig.u_id);
			httpUtil.send(HttpMethod.POST, mUrl, rp, new RequestCallBack<String>() {
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					JSONObject jsonObject = JSONObject.parseObject(responseInfo.result);
					if (jsonObject.getInteger("code") == 1) {
						// 根据订单信息显示消费码
						JSONObject jsonObject2 = jsonObject.getJSONObject("data");
						order_detial = jsonObject2.getObject("arr", Order_Detial.class);
						processShow(order_detial);
					}
					// Hides the progress view once a reply is parsed. A reply whose code is not
					// 1 still hides it, and the page then stays without detail views.
					hideProgress();
				}
				@Override
				public void onFailure(HttpException e, String msg) {
					hideProgress();
					toast("网络请求失败，请稍后重试");
				}
			});
		}

		@Override
		public void onClick(View v) {

			switch (v.getId()) {
				case R.id.share:
					ShareOne.initShare2(this,6, "","示例商城", "", "http://p0.shop.example/Resource/Images/lbs3/common/shareorder.jpg");
					break;
				case R.id.service_tuikuan://退款
					if (order_detial != null) {
						Intent intent = new Intent(this, TuiKuanActivity.class);
						Bundle bundle = new Bundle();
						bundle.putSerializable("detial_key", order_detial);
						intent.putExtras(bundle);
						startActivity(intent);
					}
					break;
				case R.id.service_fh:
					finish();
					break;
				case R.id.act_service_canlan_order:
					// Confirming cancels the order through HttpTloos.cancelOrder, using the intent
					// bean's order id. The negative button only closes the dialog, which
					// AlertDialog buttons do by default.
					Dialog alertDialog = new AlertDialog.Builder(this).
							setTitle("确定取消该订单吗？").
							setMessage("您确定删除该订单吗？").
							setIcon(R.mipmap.icon).
							setPositiveButton("确定", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// 执行删除操作
									HttpTloos.cancelOrder(ServiceActivity.this, orderBean.getOrder_id());
								}
							}).
							setNegativeButton("取消", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
								}
							}).
							create();
					alertDialog.show();
					break;
				case R.id.cancel_refund:
					// Needs the loaded detail, and withdraws the refund for the first item's
					// sub-order only.
					if (order_detial != null) {
						cancelRefund(order_detial.getItem().get(0).getZorder_id());
					}
					break;
				default:;
			}
		}
		/**
		 * Listens for action "7". A non-empty "9" extra is rebroadcast under action "8" with the
		 * same extra. In either case the receiver unregisters itself and finishes the Activity it
		 * receives as context.
		 */
		private  BroadcastReceiver receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				String contactId = intent.getStringExtra("9");
				if (!TextUtils.isEmpty(contactId)) {
					Intent it = new Intent();
					it.setAction("8");
					it.putExtra("9", contactId);
					/* 通过Intent传递参数 */
					sendBroadcast(it);
					// Because the receiver unregisters here, the later unregister in onDestroy
					// throws IllegalArgumentException, which onDestroy absorbs.
					unregisterReceiver(this);
					((Activity) context).finish();
				} else {
					unregisterReceiver(this);
					((Activity) context).finish();
				}
			}
		};
		@Override
		protected void onResume() {
			super.onResume();
			// Push and analytics session hooks, paired with the matching calls in onPause.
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
		protected void onDestroy() {
			try {
				unregisterReceiver(receiver);
			} catch (IllegalArgumentException e) {
				// 已在收到广播时注销
			}
			super.onDestroy();
		}
	}
