/*
 * Shows one shop order's detail page from an OrderBean passed in the intent extra "order_bean".
 * onCreate registers a finishing broadcast receiver, then builds the views and chooses the action
 * buttons from the bean's status fields. Last, it posts the order id and the stored user id to the
 * order-detail endpoint. When the reply arrives, setData fills the receiver, item list and amount
 * rows from the parsed Order_Detial. The action buttons call shared helpers to pay, cancel or
 * confirm receipt, or they open the logistics, review, phone-dialer, login or customer-chat
 * screens. orderBean and orderDetial are the shared state: the first is set once in onCreate, and
 * the second is set only by a successful reply.
 */
package com.dorrobex.A6970406947389.activity;
import com.solderio.shop.activity.account.LoginActivity;

import android.Manifest;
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
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.dorrobex.A6970406947389.R;
import com.dorrobex.A6970406947389.adapter.OrderDetialAdapter;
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
import com.mechat.mechatlibrary.MCClient;
import com.mechat.mechatlibrary.MCOnlineConfig;
import com.mechat.mechatlibrary.MCOptions;
import com.mechat.mechatlibrary.MCUserConfig;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 订单详情
 */
public class OnlineStoreActivity2 extends PubActivity implements View.OnClickListener, AdapterView.OnItemClickListener{
	private TextView text;
	private RelativeLayout backRela;
	private ImageView share;
	private TextView cancelOrder;
	private RelativeLayout adminRela;
	private TextView adminName;
	private TextView adminPhone;
	private TextView adminProvence;
	private TextView adminCity;
	private TextView adminAddress;
	private TextView orderId;
	private TextView orderSend;
	private TextView orderHome;
	private TextView orderTime;
	private TextView orderStatus;
	private Button serviceTel;
	private Button serviceOnline;
	private LinearLayout shopLinear;
	private TextView productSumMoney;//商品总价
	private TextView productFreight;//实际运费
	private TextView discountOne;//促销折扣
	private TextView discountTwo;//积分抵扣
	private TextView discountThree;//优惠券抵扣
	private TextView payableMoney;//应付金额
	private Button paymentMoney;
	private ListView shopList;
	private OrderDetialAdapter adapter;
	private OrderBean orderBean;
	private Order_Detial orderDetial;
	private View divider;
	private RelativeLayout rlfukuan;
	private RelativeLayout rlWuLiu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.g3_3_dai_fukuan);
		showProgress();
        // The receiver listens for action "7" from the moment the screen is created. The receiver
        // field is already built, because field initializers run before onCreate.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("7");
        registerReceiver(receiver, intentFilter);
		// orderBean must be assigned before initView, because initView reads its status, logo,
		// service and rating flags.
		orderBean = (OrderBean) getIntent().getExtras().getSerializable("order_bean");
		initView(orderBean.getOrder_status());
		// The request goes out only after initView, because the reply handler writes into the
		// TextViews and ListView that initView looks up.
		getData(orderBean.getOrder_id());
		TCAgent.onEvent(this, "实物类(网店)商品详情");
	}
	
	/**
	 * Sends an asynchronous POST through the inherited httpUtil. The progress indicator shown in
	 * onCreate is hidden on failure and on every reply, whether or not the reply was accepted.
	 */
	private void getData(String orderId) {
		String url = GeneralString.WEB_PATH + "/home/order/orderdetail" + new URL().ANQUAN2;
		RequestParams params = new RequestParams();
		params.addBodyParameter("order_id", orderId);
		params.addBodyParameter("uid", PrefsConfig.u_id);
		httpUtil.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException e, String s) {
				hideProgress();
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// Only a reply whose "code" is 1 is used. The order is read from data.arr, and any
				// other code leaves orderDetial null and the views unchanged.
				JSONObject jsonResult = JSONObject.parseObject(responseInfo.result);
				if (jsonResult.getInteger("code") == 1) {
					JSONObject dataJson = jsonResult.getJSONObject("data");
					orderDetial = dataJson.getObject("arr", Order_Detial.class);
					setData();
				}
				hideProgress();
			}
		});
	}

	/**
	 * Runs only after an accepted reply. The null check keeps the views untouched if "arr" was
	 * missing and the parse gave null.
	 */
	private void setData() {
		if (orderDetial != null) {
			adminName.setText(orderDetial.getReceiver_name());
			adminPhone.setText(orderDetial.getReceiver_mobile());
			adminProvence.setText("");
			adminAddress.setText(orderDetial.getReceiver_address());
			orderId.setText(orderDetial.getOrder_id());
			orderSend.setText(orderDetial.getShop_name());
			orderHome.setText(orderDetial.getReceiver_address());
			orderTime.setText(orderDetial.getCreate_time());
			// The adapter receives the whole detail object, its item list and the order id, so
			// each row can refer back to its order.
			adapter = new OrderDetialAdapter(orderDetial, orderDetial.getItem(), this, orderDetial.getOrder_id());
			shopList.setAdapter(adapter);
			// Sizes the list by hand when there is more than one item, giving each row
			// screenHeight/7.6 pixels, cut to an int before multiplying. For example, a
			// screenHeight of 1920 gives 252 px per row, so 3 items make a list 756 px tall. With
			// 0 or 1 items, or a null list, the layout height stays as it is.
			if(orderDetial.getItem() !=null && orderDetial.getItem().size()>1){
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(int)(screenHeight/7.6)*orderDetial.getItem().size());
				shopList.setLayoutParams(params);
			}
			// This listener replaces the one set to this activity in initView, so a tap on any
			// item only shows a toast.
			shopList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Toast.makeText(OnlineStoreActivity2.this, "欢迎使用", Toast.LENGTH_LONG).show();
					
				}
			});
			String totalFee;
			// Each amount row shows the server string followed by " 元", and a null or empty value
			// shows as "0". For example, a total_fee of "" shows "0 元", and "128.00" shows "128.00
			// 元".
			if (TextUtils.isEmpty(orderDetial.getTotal_fee())) {
				totalFee = "0";
			} else {
				totalFee = orderDetial.getTotal_fee();
			}
			productSumMoney.setText(totalFee+" 元");
			String postFee;
			if (TextUtils.isEmpty(orderDetial.getPost_fee())) {
				postFee = "0";
			} else {
				postFee = orderDetial.getPost_fee();
			}
			productFreight.setText(postFee+" 元");
			String promotionPrice;
			if (TextUtils.isEmpty(orderDetial.getPromotion_price())) {
				promotionPrice = "0";
			} else {
				promotionPrice = orderDetial.getPromotion_price();
			}
			discountOne.setText(promotionPrice +" 元");
			// The points-deduction row, the rlfukuan block and the divider are hidden on every
			// successful load, whatever the amounts are.
			discountTwo.setVisibility(View.GONE);
			rlfukuan.setVisibility(View.GONE);
			divider.setVisibility(View.GONE);
			String counponPrice;
			if (TextUtils.isEmpty(orderDetial.getCounpon_price())) {
				counponPrice = "0";
			} else {
				counponPrice = orderDetial.getCounpon_price();
			}
			discountThree.setText(counponPrice +" 元");
			String payFee;
			if (TextUtils.isEmpty(orderDetial.getPay_fee())) {
				payFee = "0";
			} else {
				payFee = orderDetial.getPay_fee();
			}
			payableMoney.setText(payFee+" 元");
		}
	}

	/**
	 * Looks up every view and wires the fixed listeners. It then sets the status text and title
	 * and chooses which of cancel, the action button and the logistics row are shown. orderStatu
	 * is the same value as orderBean.getOrder_status(), as passed by onCreate.
	 */
	private void initView(String orderStatu) {
		divider = findViewById(R.id.act_g3_0_fukuan_rrll01);
		rlfukuan = (RelativeLayout) findViewById(R.id.act_g3_0_fukuan_rl04);
		backRela = (RelativeLayout) findViewById(R.id.act_g3_0_fukuan_fan);
		backRela.setOnClickListener(this);
		share = (ImageView) findViewById(R.id.share);
		share.setOnClickListener(this);
		cancelOrder =(TextView) findViewById(R.id.act_g3_0_fukuan_quxiao);
		cancelOrder.setOnClickListener(this);
		rlWuLiu=(RelativeLayout)findViewById(R.id.act_g3_0_fukuan_rl_wu_liu);
		adminRela = (RelativeLayout) findViewById(R.id.admin_linear);
		// The receiver fields are searched inside adminRela only, so the ids are resolved within
		// that included block.
		adminName = (TextView) adminRela.findViewById(R.id.item_act_location_adnimistrtion_name);;
		adminPhone = (TextView) adminRela.findViewById(R.id.item_act_location_adnimistrtion_shouji);;
		adminProvence = (TextView) adminRela.findViewById(R.id.item_act_location_adnimistrtion_sheng);;
		adminCity = (TextView) adminRela.findViewById(R.id.item_act_location_adnimistrtion_shi);;
		adminAddress = (TextView) adminRela.findViewById(R.id.item_act_location_adnimistrtion_quxian);
		orderId = (TextView) findViewById(R.id.act_g3_0_fukuan_dingdan);
		TextView copy = (TextView) findViewById(R.id.copy);
		// Copies the order-number text, trimmed, to the system clipboard and confirms with a
		// toast. Before the detail reply arrives, the copied text is whatever the layout put in
		// that TextView.
		copy.setOnClickListener(new View.OnClickListener() {
			@TargetApi(Build.VERSION_CODES.HONEYCOMB)
			@Override
			public void onClick(View v) {
				ClipboardManager cmb = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE); 
				if (orderId.getText() != null) {
					cmb.setText(orderId.getText().toString().trim());
					Toast.makeText(UIUtils.getContext(), "订单号已复制成功", Toast.LENGTH_SHORT).show();	
				}
			}
		});
		orderSend =(TextView) findViewById(R.id.act_g3_0_fukuan_fuwu01);
		orderHome =(TextView) findViewById(R.id.act_g3_0_fukuan_fuwu02);
		orderTime =(TextView) findViewById(R.id.act_g3_0_fukuan_tilme);
		orderStatus =(TextView) findViewById(R.id.act_g3_0_fukuan_zhuangtai);
		serviceTel =(Button) findViewById(R.id.act_g3_0_fukuan_dianhua);
		serviceOnline =(Button) findViewById(R.id.act_g3_0_fukuan_kefu);
		serviceTel.setOnClickListener(this);
		serviceOnline.setOnClickListener(this);
		productSumMoney =(TextView) findViewById(R.id.act_g3_0_fukuan_rl01_tv01);
		productFreight =(TextView) findViewById(R.id.act_g3_0_fukuan_rl01_tv02);
		discountOne =(TextView) findViewById(R.id.act_g3_0_fukuan_rl01_tv03);
		discountTwo =(TextView) findViewById(R.id.act_g3_0_fukuan_rl01_tv04);
		discountThree =(TextView) findViewById(R.id.act_g3_0_fukuan_rl01_tv05);
		payableMoney =(TextView) findViewById(R.id.act_g3_0_fukuan_yingfu_tv02);
		paymentMoney =(Button) findViewById(R.id.act_g3_0_fukuan_yingfu_but03);
		shopList = (ListView) findViewById(R.id.shop_list);
		shopList.setOnItemClickListener(this);
		//状态信息
		orderStatus.setText(orderBean.getMsign());
		setCenterTitle("订单详情");
		// This block runs before the status chain below, and any later branch that matches
		// overrides it. For example, with logo "2" and status "1", this block first hides cancel
		// and pay, then the "1" branch shows them again and hides the logistics row.
		if(orderBean.getOrder_logo().equals("2") || "7".equals(orderBean.getOrder_status())){
			cancelOrder.setVisibility(View.GONE);
			paymentMoney.setVisibility(View.GONE);
			rlWuLiu.setVisibility(View.VISIBLE);
			rlWuLiu.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(OnlineStoreActivity2.this, WuliuxqActivity.class);
					// This uses the bean's order id, so it works before the detail reply arrives.
					intent.putExtra("order_id", orderBean.getOrder_id());
					startActivity(intent);
				}
			});
			
		}
		//如果是待付款
		if(orderStatu.equals("1")){
			// Unpaid order: cancel and the pay button are shown, the logistics row is hidden, and
			// tapping pay hands the order id to HttpTloos.parMent.
			cancelOrder.setVisibility(View.VISIBLE);
			paymentMoney.setVisibility(View.VISIBLE);
			rlWuLiu.setVisibility(View.GONE);
			paymentMoney.setText("立即付款");
			paymentMoney.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					HttpTloos.parMent(OnlineStoreActivity2.this, orderBean.getOrder_id());
				}
			});
		}else if((orderStatu.equals("2") && "N".equals(orderBean.getService_order()))||("3".equals(orderBean.getOrder_status())&& "Y".equals(orderBean.getService_order()))){
			// Either status "2" on a non-service order or status "3" on a service order: there is
			// no action button, and only the logistics row opens WuliuxqActivity for this order
			// id.
			cancelOrder.setVisibility(View.GONE);
			paymentMoney.setVisibility(View.GONE);
			rlWuLiu.setVisibility(View.VISIBLE);
			rlWuLiu.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(OnlineStoreActivity2.this, WuliuxqActivity.class);
					intent.putExtra("order_id", orderBean.getOrder_id());
					startActivity(intent);
				}
			});
		}else if(orderStatu.equals("3") && orderBean.getService_order().equals("N")){
			// Status "3" on a non-service order: the button becomes confirm-receipt and passes the
			// whole bean to HttpTloos.okProducts. The logistics row stays available next to it.
			cancelOrder.setVisibility(View.GONE);
			paymentMoney.setVisibility(View.VISIBLE);
			paymentMoney.setText("确认收货");
			paymentMoney.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					HttpTloos.okProducts(OnlineStoreActivity2.this, orderBean);
				}
			});
			rlWuLiu.setVisibility(View.VISIBLE);
			rlWuLiu.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(OnlineStoreActivity2.this,WuliuxqActivity.class);
					intent.putExtra("order_id", orderBean.getOrder_id());
					startActivity(intent);
				}
			});
		}else if(orderStatu.equals("4") && orderBean.getBuyer_rate().equals("N")){
			// Status "4" with no buyer rating: the logistics row stays available, and the button
			// is relabelled to open PingjiaActivity with the bean and a "close" marker naming this
			// screen. This branch does not set the button's visibility, so it keeps whatever state
			// the layout or the logo block left.
			cancelOrder.setVisibility(View.GONE);
			rlWuLiu.setVisibility(View.VISIBLE);
			rlWuLiu.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(OnlineStoreActivity2.this, WuliuxqActivity.class);
					intent.putExtra("order_id", orderBean.getOrder_id());
					startActivity(intent);
				}
			});
			paymentMoney.setText("评价有奖");
			paymentMoney.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(OnlineStoreActivity2.this, PingjiaActivity.class);
					intent.putExtra("order_bean", orderBean);
					intent.putExtra("close", "onlinestaoreactivity");
					startActivity(intent);
				}
			});
		}else if("4".equals(orderBean.getOrder_status()) && "N".equals(orderBean.getBuyer_rate())){
			cancelOrder.setVisibility(View.GONE);
			paymentMoney.setVisibility(View.GONE);
			rlWuLiu.setVisibility(View.VISIBLE);
			rlWuLiu.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(OnlineStoreActivity2.this, WuliuxqActivity.class);
					intent.putExtra("order_id", orderBean.getOrder_id());
					startActivity(intent);
				}
			});
		}else{
			// Any other combination hides cancel, the action button and the logistics row, even if
			// the logo block above had shown them.
			cancelOrder.setVisibility(View.GONE);
			paymentMoney.setVisibility(View.GONE);
			rlWuLiu.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		Intent it;
		switch (v.getId()) {
		// The toolbar share icon, the back area, cancel, phone and online service all come through
		// this one handler, keyed by view id.
		case R.id.share:
			//调用分享方法
			ShareOne.initShare2(this, 6, "", "示例母婴", "", 
					"http://p0.shop.example/Resource/Images/lbs3/common/shareorder.jpg");
			break;
		case R.id.act_g3_0_fukuan_fan:
			finish();
			break;
		case R.id.act_g3_0_fukuan_quxiao:
			// Cancelling needs a confirmation. Only the positive button sends the order id to
			// HttpTloos.cancelOrder; the negative button does nothing beyond closing the dialog.
			Dialog alertDialog = new AlertDialog.Builder(this).   
			        setTitle("确定取消该订单吗？").   
			        setMessage("您确定删除该订单吗？").
			        setIcon(R.mipmap.icon).
			        setPositiveButton("确定",   
			                new DialogInterface.OnClickListener() {   
			                    @Override
								public void onClick(DialogInterface dialog, int which) {
								  HttpTloos.cancelOrder(OnlineStoreActivity2.this, orderBean.getOrder_id());
			                    }   
			                }).
			        setNegativeButton("取消",   
			                new DialogInterface.OnClickListener() {   
			                    @Override
								public void onClick(DialogInterface dialog, int which) {   
			                    }   
			                }).   
			        create();   
			alertDialog.show();
			break;
		case R.id.act_g3_0_fukuan_dianhua:
			String number = "4000000000";
			// ACTION_CALL dials at once and requires the CALL_PHONE permission; without it,
			// ACTION_DIAL opens the dialer.
			it = new Intent(ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
					== PackageManager.PERMISSION_GRANTED ? Intent.ACTION_CALL : Intent.ACTION_DIAL,Uri.parse("tel:"+number));
			startActivity(it);
			break;
		case R.id.act_g3_0_fukuan_kefu:
				// Customer chat needs a logged-in user. Otherwise the login screen is opened with
				// a toast, and the chat does not start.
				if (PrefsConfig.login_status) {
					kefuliaotian();
				}else {
					startActivity(new Intent(OnlineStoreActivity2.this, LoginActivity.class));
					Toast.makeText(OnlineStoreActivity2.this, "您还没有登录", Toast.LENGTH_SHORT).show();
				}
			break;
		default:
			break;
		}
	}

    /**
     * Passes the stored user name and mobile, plus a map of fixed extra key-value pairs, into the
     * chat SDK's user config. It then opens the SDK's conversation screen with a default online
     * config.
     */
    public void kefuliaotian() {
        MCOnlineConfig onlineConfig = new MCOnlineConfig();//初始化MCOnlineConfig,可用于设置访客信息，入口，聊天窗口界面设置
        //配置用户信息
        MCUserConfig mcUserConfig = new MCUserConfig();
        //用户信息，[key：value]
        Map<String, String> userInfo = new HashMap<String,String>();
        userInfo.put("realName", PrefsConfig.u_name);
        userInfo.put("tel", PrefsConfig.u_mobile);

        //自定义的内容信息，[key：value]
        Map<String, String> userInfoExtra = new HashMap<String, String>();
        userInfoExtra.put("extra_key", "extra_value");
        userInfoExtra.put("gold", "10000");

        mcUserConfig.setUserInfo(this, userInfo, userInfoExtra, null); //设置用户信息和用户自定义内容信息

        MCClient.getInstance().startMCConversationActivity(onlineConfig);//跳转到聊天界面；

        // An MCOptions built with this activity turns on the agent-join notices and voice
        // messages.
        MCOptions options = new MCOptions(this); // 获取详细设置
        options.setShowAgentJoinEvent(true); // 显示客服接入信息
        options.setShowVoiceMessage(true); //显示发送语音信息
    }
    
	/*
	 * 
	 * 按下返回键会关闭页面
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// finish() is called first for the back key, and the key still goes on to the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * An empty handler; setData replaces this listener on the list once details load.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
	}
	/**
	 * Each resume and pause is also reported to the push and analytics SDKs, so they can track
	 * time spent on the page.
	 */
	@Override
    protected void onResume() {
        JPushInterface.onResume(this);
        TCAgent.onResume(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
        TCAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // The receiver may already have removed itself in onReceive. In that case this second
        // unregister throws IllegalArgumentException, which is caught so that super.onDestroy
        // still runs.
        try {
            unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            // 已在收到广播时注销
        }
        super.onDestroy();
    }
    
    /**
     * Closes this screen on any broadcast with action "7". When the broadcast carries a non-empty
     * extra "9", it first sends a new broadcast with action "8" and the same "9" value.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String type = intent.getStringExtra("9");
            if (!TextUtils.isEmpty(type)) {
                Intent intent2 = new Intent();
                intent2.setAction("8");
                intent2.putExtra("9", type);
                sendBroadcast(intent2);
                // The receiver unregisters itself in both branches before finishing the activity,
                // and onDestroy tolerates that.
                unregisterReceiver(this);
                ((Activity) context).finish();
            } else {
                unregisterReceiver(this);
                ((Activity) context).finish();
            }
        }
    };
}
