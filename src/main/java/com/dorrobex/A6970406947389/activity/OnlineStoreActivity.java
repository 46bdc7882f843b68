/*
 * Shows the details of one online-store order and offers the actions that fit its status:
 * confirming receipt, asking for or cancelling a refund or after-sale request, reviewing, tracking
 * delivery, copying the order number and contacting customer service. onCreate reads an OrderBean
 * from the launching intent. Each onResume posts its order id and the user id to the order-detail
 * endpoint. A successful reply is parsed into an Order_Detial, from which orderLogo, confrimbutton
 * and orderRefundState are derived; then initView binds views and picks buttons by order status,
 * and setData fills in the texts, so view fields stay null until the first successful reply. A
 * receiver for action "7" closes the screen, first rebroadcasting any order id it carries under
 * action "8".
 */
package com.dorrobex.A6970406947389.activity;
import com.solderio.shop.activity.account.LoginActivity;
import com.solderio.shop.activity.refund.RefundActivity;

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
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dorrobex.A6970406947389.R;
import com.dorrobex.A6970406947389.adapter.OrderDetialAdapter;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.bean.OrderBean;
import com.dorrobex.A6970406947389.bean.Order_Detial;
import com.solderio.shop.bean.Order_item;
import com.solderio.shop.general.GeneralString;
import com.dorrobex.A6970406947389.utils.HttpTloos;
import com.dorrobex.A6970406947389.utils.PrefsConfig;
import com.solderio.shop.utils.ShareOne;
import com.solderio.shop.utils.UIUtils;
import com.solderio.shop.utils.URL;
import com.solderio.shop.view.AutoMeasureHeightListView;
import com.lidroid.xutils.HttpUtils;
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
 * 功 能：实体类（网店）＝＝＝订单详情
 */
public class OnlineStoreActivity extends PubActivity implements OnClickListener, OnItemClickListener {
    private static final String TAG = "OnlineStoreActivity";
    /**
     * Registered in onCreate for action "7". It unregisters itself on the first broadcast, so the
     * later unregister in onDestroy throws IllegalArgumentException, which is caught there.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A non-empty order id in extra "9" is passed on under action "8" with the same extra
            // key. Either way the screen then unregisters and finishes.
            String order_id = intent.getStringExtra("9");
            if (!TextUtils.isEmpty(order_id)) {
                Intent intent2 = new Intent();
                intent2.setAction("8");
                intent2.putExtra("9", order_id);
                sendBroadcast(intent2);
                OnlineStoreActivity.this.unregisterReceiver(this);
                Activity activity = (Activity) context;
                activity.finish();
            } else {
                OnlineStoreActivity.this.unregisterReceiver(this);
                Activity activity = (Activity) context;
                activity.finish();
            }
        }
    };
    private LinearLayout shopLinear;
    private TextView adminName;// 收件人姓名
    private TextView adminPhone;// 收货人电话
    private TextView adminProvence;// 收货人省份
    private TextView adminCity;// 收货人城市
    private TextView adminAddress;// 收货人地址
    private TextView productSumMoney;// 商品总金额
    private TextView productFreight;// 运费
    private TextView discountOne;// 优惠1
    private TextView discountTwo;// 优惠2
    private TextView discountThree;// 优惠3
    private TextView payableMoney;// 应付款
    private TextView orderId, orderSend, orderHome, orderTime, orderStatus;// 订单编号
    private Button serviceTel, serviceOnline;// 客服
    private Button paymentMoney;// 处理
    private AutoMeasureHeightListView shopList;
    private ImageView share;
    private TextView text;
    private View v1;
    private RelativeLayout rlfukuan, backRela, adminRela, review_refund, rlWuLiu;
    /**
     * Parsed from order_logo in getData. Only the value 2 changes which buttons initView shows.
     */
    private int orderLogo;
    /**
     * Copied from the detail reply. In status 2 any nonzero value shows the confirm-receipt button
     * (with orderLogo 2), while status 3 shows it only for exactly 1.
     */
    private int confrimbutton;
    /**
     * Derived in getData from the items' refund statuses. It is not reset before the loop, so an
     * empty item list keeps the value left by an earlier reply.
     */
    private int orderRefundState = 0;//0不可操作 1可以申请退款 2可以取消申请
    /**
     * Comes from the launching intent. It supplies the order id for every reload, the status label
     * shown in initView, and the argument to okProducts in status 2.
     */
    private OrderBean orderBean;
    /**
     * Stays null until the first successful reply and is replaced on each later one. Click
     * handlers read it when they fire, so they always see the latest reply.
     */
    private Order_Detial orderDetial;
    private OrderDetialAdapter adapter;
    private Button btnRefundOrAfterSale;//申请退款或取消申请

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initView, whose findViewById calls look up ids in this layout.
        setContentView(R.layout.g3_3_dai_fukuan);// 布局
        Log.w(TAG, "onCreate!!!!!");

        // Registration happens once per creation and is undone inside the receiver or at destroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction("7");

        registerReceiver(receiver, filter);
        // The intent must carry extras with an "order_bean" entry. Its order id is reused on every
        // onResume.
        orderBean = (OrderBean) getIntent().getExtras().getSerializable("order_bean");
        Log.e(TAG, "onCreate:  订单id=" + orderBean.getOrder_id());
        TCAgent.onEvent(this, "实物类(网店)商品详情");
    }

    @Override
    protected void onResume() {
        Log.e(TAG, "onResume!!!:  订单id=" + orderBean.getOrder_id());
        // These JPush and TalkingData session calls pair with the ones in onPause.
        JPushInterface.onResume(this);
        TCAgent.onResume(this);
        super.onResume();
        // Reloading on every resume means that returning from the refund, review or cancel flows
        // redraws the buttons from fresh server state.
        getData(orderBean.getOrder_id());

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

    /**
     * Shows progress and posts order_id and uid to the order-detail path. When code is 1 it
     * derives the state fields and redraws the screen; for any other code, or on failure, it only
     * hides progress and leaves the screen as it was.
     */
    private void getData(String order_id) {
        showProgress();
        String url = GeneralString.WEB_PATH + "/home/order/orderdetail" + new URL().ANQUAN2;
        RequestParams params = new RequestParams();
        params.addBodyParameter("order_id", order_id);
        params.addBodyParameter("uid", PrefsConfig.u_id);
        httpUtil.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                JSONObject returnValue = JSONObject.parseObject(responseInfo.result);
                // A reply without an integer "code" makes this unboxing throw inside the callback,
                // so hideProgress below is not reached.
                if (returnValue.getInteger("code") == 1) {
                    JSONObject object = returnValue.getJSONObject("data");
                    orderDetial = object.getObject("arr", Order_Detial.class);
                    // Integer.parseInt throws NumberFormatException if order_logo, order_status or
                    // an item's refound_status is not an integer string.
                    orderLogo = Integer.parseInt(orderDetial.getOrder_logo());
                    confrimbutton = orderDetial.getConfrimbutton();
                    // The first item whose status is 0 (state 1) or is 1 or 4 (state 2) decides,
                    // and the loop stops there. Items with other statuses set state 0 and the loop
                    // goes on. Example: statuses [2, 1, 0] give 0 at item 0, then 2 at item 1 and
                    // stop, so the result is 2.
                    for (int i = 0; i < orderDetial.getItem().size(); i++) {
                        if (Integer.parseInt(orderDetial.getItem().get(i).getRefound_status()) == 0) {//只要有一件商品能够申请退款则可以申请退款
                            orderRefundState = 1;
                            break;
                        } else if (Integer.parseInt(orderDetial.getItem().get(i).getRefound_status()) == 1 || Integer.parseInt(orderDetial.getItem().get(i).getRefound_status()) == 4) {//只要有一件商品在申请中则可以取消申请
                            orderRefundState = 2;
                            break;
                        } else {
                            orderRefundState = 0;
                        }
                    }
                    Log.e(TAG, "订单状态getOrder_status=" + orderDetial.getOrder_status());
                    // initView has to come first because setData writes into the views it binds.
                    initView(Integer.parseInt(orderDetial.getOrder_status()));
                    setData();
                }
                hideProgress();
            }
            @Override
            public void onFailure(HttpException error, String msg) {
                hideProgress();
            }
        });
    }

    /**
     * 显示订单详情
     */
    private void setData() {
        // Every money field below falls back to "0" when its value is null or empty; for example a
        // post_fee of "" shows "0 元" and "12.50" shows "12.50 元".
        if (orderDetial != null) {
            adminName.setText(orderDetial.getReceiver_name());
            adminPhone.setText(orderDetial.getReceiver_mobile());
            adminProvence.setText("");
            adminAddress.setText(orderDetial.getReceiver_address());
            orderId.setText(orderDetial.getOrder_id()); // 订单编号
            orderSend.setText(orderDetial.getShop_name()); // 发货商家
            orderHome.setText(orderDetial.getReceiver_address());
            orderTime.setText(orderDetial.getCreate_time()); // 订单生成时间
            // A new adapter is built from the latest reply on each load.
            adapter = new OrderDetialAdapter(orderDetial, orderDetial.getItem(), this, orderDetial.getOrder_id());
            shopList.setAdapter(adapter);
            // With more than one item, the list gets a fixed height of (int)(screenHeight / 7.6)
            // per item. For example, a screenHeight of 1920 gives 252 px per row, so three items
            // get 756 px. A single item keeps the height from the layout.
            if (orderDetial.getItem() != null && orderDetial.getItem().size() > 1) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (screenHeight / 7.6) * orderDetial.getItem().size());
                shopList.setLayoutParams(params);
            }
            // Replaces the activity listener set in initView; neither one does anything on a row
            // click.
            shopList.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                }
            });

            String productSumMoneyStr = "";
            String productFreightStr = "";
            String discountOneStr = "";
            String discountThreeStr = "";
            String payableMoneyStr = "";
            if (TextUtils.isEmpty(orderDetial.getTotal_fee())) {
                productSumMoneyStr = "0";
            } else {
                productSumMoneyStr = orderDetial.getTotal_fee();
            }
            productSumMoney.setText(productSumMoneyStr + " 元");  // 商品总金额

            if (TextUtils.isEmpty(orderDetial.getPost_fee())) {
                productFreightStr = "0";
            } else {
                productFreightStr = orderDetial.getPost_fee();
            }
            productFreight.setText(productFreightStr + " 元");

            if (TextUtils.isEmpty(orderDetial.getPromotion_price())) {
                discountOneStr = "0";
            } else {
                discountOneStr = orderDetial.getPromotion_price();
            }
            discountOne.setText(discountOneStr + " 元");
            // These three views are hidden on every load, whatever the order holds.
            discountTwo.setVisibility(View.GONE);
            rlfukuan.setVisibility(View.GONE);
            v1.setVisibility(View.GONE);
            if (TextUtils.isEmpty(orderDetial.getCounpon_price())) {
                discountThreeStr = "0";
            } else {
                discountThreeStr = orderDetial.getCounpon_price();
            }
            discountThree.setText(discountThreeStr + " 元");
            if (TextUtils.isEmpty(orderDetial.getPay_fee())) {
                payableMoneyStr = "0";
            } else {
                payableMoneyStr = orderDetial.getPay_fee();
            }
            payableMoney.setText(payableMoneyStr + " 元");
        }
    }


    /**
     * Runs on every successful load, so views are looked up again and listeners reattached each
     * time. orderStatu is the parsed order_status; only 2, 3 and 4 get their own handling.
     */
    private void initView(int orderStatu) {
        v1 = this.findViewById(R.id.act_g3_0_fukuan_rrll01);
        rlfukuan = (RelativeLayout) this.findViewById(R.id.act_g3_0_fukuan_rl04);

        backRela = (RelativeLayout) this.findViewById(R.id.act_g3_0_fukuan_fan);
        backRela.setOnClickListener(this);
        share = (ImageView) this.findViewById(R.id.share);
        // The share icon is hidden on every load.
        share.setVisibility(View.GONE);
        share.setOnClickListener(this);// 分享按钮隐藏
        if (orderDetial.getOrder_logo().equals("2")) {
            share.setVisibility(View.GONE);
        }
        btnRefundOrAfterSale = (Button) this.findViewById(R.id.btn_refund_or_afterSale);//申请退款按钮
        // The activity's onClick has no case for this id, so a click does nothing unless a status
        // branch below installs its own listener. Visibility set to GONE is only made visible
        // again by status 2, which sets it explicitly.
        btnRefundOrAfterSale.setOnClickListener(this);

        rlWuLiu = (RelativeLayout) this.findViewById(R.id.act_g3_0_fukuan_rl_wu_liu);
        adminRela = (RelativeLayout) this.findViewById(R.id.admin_linear);
        adminName = (TextView) adminRela.findViewById(R.id.item_act_location_adnimistrtion_name);
        adminPhone = (TextView) adminRela.findViewById(R.id.item_act_location_adnimistrtion_shouji);
        adminProvence = (TextView) adminRela.findViewById(R.id.item_act_location_adnimistrtion_sheng);
        adminCity = (TextView) adminRela.findViewById(R.id.item_act_location_adnimistrtion_shi);
        adminAddress = (TextView) adminRela.findViewById(R.id.item_act_location_adnimistrtion_quxian);
        orderId = (TextView) this.findViewById(R.id.act_g3_0_fukuan_dingdan);
        review_refund = (RelativeLayout) this.findViewById(R.id.review_refund_main);

        // Opens the refund-detail screen for the first item's Zorder_id. It needs a non-empty item
        // list when clicked.
        review_refund.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OnlineStoreActivity.this, TuiKuanXiangQingAct_g5_8.class);
                intent.putExtra("Ziorder_id", orderDetial.getItem().get(0).getZorder_id());
                startActivity(intent);
            }
        });
        TextView copy = (TextView) this.findViewById(R.id.copy);
        copy.setOnClickListener(new OnClickListener() {
            @Override
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            public void onClick(View v) {
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                if (orderId.getText() != null) {
                    // Copies the trimmed order number shown on screen, so it works only after
                    // setData has filled it in.
                    cmb.setText(orderId.getText().toString().trim());
                    Toast.makeText(UIUtils.getContext(), "订单号已复制成功", Toast.LENGTH_SHORT).show();
                }
            }
        });
        orderSend = (TextView) this.findViewById(R.id.act_g3_0_fukuan_fuwu01);
        orderHome = (TextView) this.findViewById(R.id.act_g3_0_fukuan_fuwu02);
        orderTime = (TextView) this.findViewById(R.id.act_g3_0_fukuan_tilme);
        orderStatus = (TextView) this.findViewById(R.id.act_g3_0_fukuan_zhuangtai);
        serviceTel = (Button) this.findViewById(R.id.act_g3_0_fukuan_dianhua);
        serviceOnline = (Button) this.findViewById(R.id.act_g3_0_fukuan_kefu);
        serviceTel.setOnClickListener(this);
        serviceOnline.setOnClickListener(this);
        productSumMoney = (TextView) this.findViewById(R.id.act_g3_0_fukuan_rl01_tv01);
        productFreight = (TextView) this.findViewById(R.id.act_g3_0_fukuan_rl01_tv02);
        discountOne = (TextView) this.findViewById(R.id.act_g3_0_fukuan_rl01_tv03);
        discountTwo = (TextView) this.findViewById(R.id.act_g3_0_fukuan_rl01_tv04);
        discountThree = (TextView) this.findViewById(R.id.act_g3_0_fukuan_rl01_tv05);
        payableMoney = (TextView) this.findViewById(R.id.act_g3_0_fukuan_yingfu_tv02);
        paymentMoney = (Button) this.findViewById(R.id.act_g3_0_fukuan_yingfu_but03);
        shopList = (AutoMeasureHeightListView) this.findViewById(R.id.shop_list);
        shopList.setOnItemClickListener(this);

        // The status label comes from the OrderBean passed in, not from the fetched detail.
        orderStatus.setText(orderBean.getMsign());
        setCenterTitle("订单详情");
        // Status 2 always shows the refund button, whose label and target follow orderRefundState.
        // The confirm-receipt button can appear only when orderLogo is 2 and confrimbutton is
        // nonzero. Example: logo 2, confrimbutton 1, state 1 shows both buttons, and the refund
        // button opens RefundActivity.
        if (orderStatu == 2) {
            btnRefundOrAfterSale.setVisibility(View.VISIBLE);//显示申请退款按钮
            paymentMoney.setText("确认收货");
            if (orderLogo == 2) {
                if (confrimbutton == 0)
                    paymentMoney.setVisibility(View.GONE);
                else
                    paymentMoney.setVisibility(View.VISIBLE);
                switch (orderRefundState) {
                    case 0:
                        btnRefundOrAfterSale.setVisibility(View.GONE);
                        break;
                    case 1://申请退款
                        btnRefundOrAfterSale.setText("申请退款");
                        btnRefundOrAfterSale.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(OnlineStoreActivity.this, RefundActivity.class);
                                intent.putExtra("order_id", orderDetial.getOrder_id());
                                // An empty Ziorder_id is sent alongside the order id, so the
                                // request covers no single sub-order.
                                intent.putExtra("Ziorder_id", "");
                                startActivity(intent);
                            }
                        });
                        break;
                    case 2:
                        btnRefundOrAfterSale.setText("取消退款");
                        btnRefundOrAfterSale.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancelling goes through a confirmation dialog before any request
                                // is sent.
                                doCancelApplyDialog(orderDetial.getOrder_id());
                            }
                        });
                        break;
                    default:
                        break;
                }
            } else {
                switch (orderRefundState) {
                    case 0:
                        btnRefundOrAfterSale.setVisibility(View.GONE);
                        break;
                    case 1://申请退款
                        btnRefundOrAfterSale.setText("申请退款");
                        btnRefundOrAfterSale.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(OnlineStoreActivity.this, RefundActivity.class);
                                intent.putExtra("order_id", orderDetial.getOrder_id());
                                intent.putExtra("Ziorder_id", "");
                                startActivity(intent);
                            }

                        });
                        break;
                    case 2:
                        btnRefundOrAfterSale.setText("取消退款");
                        btnRefundOrAfterSale.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                doCancelApplyDialog(orderDetial.getOrder_id());
                            }
                        });
                        break;
                    default:
                        break;
                }
                // When orderLogo is not 2, status 2 never offers confirm receipt.
                paymentMoney.setVisibility(View.GONE);
            }
            paymentMoney.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Status 2 passes the OrderBean from the intent, while status 3 passes the
                    // fetched Order_Detial.
                    HttpTloos.okProducts(OnlineStoreActivity.this, orderBean);
                }
            });
            // The logistics row opens the tracking screen with the order id in statuses 2, 3 and
            // 4.
            rlWuLiu.setVisibility(View.VISIBLE);
            rlWuLiu.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(OnlineStoreActivity.this, WuliuxqActivity.class);
                    intent.putExtra("order_id", orderDetial.getOrder_id());
                    startActivity(intent);
                }
            });
        } else if (orderStatu == 3) {
            // Only exactly 1 shows the button here. A confrimbutton of 2, for example, shows it in
            // status 2 (with orderLogo 2) but hides it in status 3.
            if (confrimbutton == 1) {
                paymentMoney.setVisibility(View.VISIBLE);
            } else {
                paymentMoney.setVisibility(View.GONE);
            }
            // Both logo branches in status 3 set the same labels and listeners. Unlike status 2,
            // state 2 is labelled "取消申请" here.
            if (orderLogo == 2) {
                switch (orderRefundState) {
                    case 0:
                        btnRefundOrAfterSale.setVisibility(View.GONE);
                        break;
                    case 1://申请退款
                        btnRefundOrAfterSale.setText("申请退款");
                        btnRefundOrAfterSale.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(OnlineStoreActivity.this, RefundActivity.class);
                                intent.putExtra("order_id", orderDetial.getOrder_id());
                                intent.putExtra("Ziorder_id", "");
                                startActivity(intent);
                            }
                        });
                        break;
                    case 2:
                        btnRefundOrAfterSale.setText("取消申请");
                        btnRefundOrAfterSale.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                doCancelApplyDialog(orderDetial.getOrder_id());
                            }
                        });
                        break;
                    default:
                        break;
                }
            } else {
                switch (orderRefundState) {
                    case 0:
                        btnRefundOrAfterSale.setVisibility(View.GONE);
                        break;
                    case 1://申请退款
                        btnRefundOrAfterSale.setText("申请退款");
                        btnRefundOrAfterSale.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(OnlineStoreActivity.this, RefundActivity.class);
                                intent.putExtra("order_id", orderDetial.getOrder_id());
                                intent.putExtra("Ziorder_id", "");
                                startActivity(intent);
                            }
                        });
                        break;
                    case 2:
                        btnRefundOrAfterSale.setText("取消申请");
                        btnRefundOrAfterSale.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                doCancelApplyDialog(orderDetial.getOrder_id());
                            }
                        });
                        break;
                    default:
                        break;
                }
            }
            paymentMoney.setText("确认收货");
            paymentMoney.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 确认收货
                    HttpTloos.okProducts(OnlineStoreActivity.this,  orderDetial);
                }
            });
            rlWuLiu.setVisibility(View.VISIBLE);
            rlWuLiu.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(OnlineStoreActivity.this, WuliuxqActivity.class);
                    intent.putExtra("order_id", orderDetial.getOrder_id());
                    startActivity(intent);
                }
            });
        } else if (orderStatu == 4) {
            // The review button is shown only when buyer_rate is exactly "N".
            if (orderDetial.getBuyer_rate().equals("N")) {
                paymentMoney.setVisibility(View.VISIBLE);
            } else {
                paymentMoney.setVisibility(View.GONE);
            }
            // After-sale actions are offered only when order_logo is 2. The label follows the
            // refund state; the listener set below cancels the pending request in state 2 and
            // otherwise opens a new whole-order request.
            if (orderLogo == 2) {
                switch (orderRefundState) {
                    case 0:
                        btnRefundOrAfterSale.setVisibility(View.GONE);
                        break;
                    case 1://申请售后
                        btnRefundOrAfterSale.setText("申请售后");
                        break;
                    case 2:
                        btnRefundOrAfterSale.setText("取消申请");
                        break;
                    default:
                        break;
                }
            } else {
                btnRefundOrAfterSale.setVisibility(View.GONE);
            }
            // Installed whatever orderLogo is. When the button is hidden a click cannot reach it,
            // and in state 2 the click cancels instead of opening a new request.
            btnRefundOrAfterSale.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (orderRefundState == 2) {
                        doCancelApplyDialog(orderDetial.getOrder_id());
                        return;
                    }
                    Intent intent = new Intent(OnlineStoreActivity.this, RefundActivity.class);
                    intent.putExtra("order_id", orderDetial.getOrder_id());
                    intent.putExtra("Ziorder_id", "");
                    startActivity(intent);
                }
            });
            paymentMoney.setText("去评价");
            paymentMoney.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 评价
                    Intent intent = new Intent(OnlineStoreActivity.this, PingjiaActivity.class);
                    // Uses only the first item's product id. The fetched Order_Detial is put under
                    // the same "order_bean" key that onCreate reads an OrderBean from.
                    intent.putExtra("product_id", orderDetial.getItem().get(0).getProduct_id());
                    intent.putExtra("close", "onlinestaoreactivity");
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("order_bean", orderDetial);
                    intent.putExtras(bundle);

                    startActivity(intent);
                }
            });
            rlWuLiu.setVisibility(View.VISIBLE);
            rlWuLiu.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(OnlineStoreActivity.this, WuliuxqActivity.class);
                    intent.putExtra("order_id", orderDetial.getOrder_id());
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * 取消申请
     *
     * @param order_id 订单编号
     */
    private void doCancelApplyDialog(final String order_id) {
        // Only the positive button sends the cancel request; the negative button just closes the
        // dialog.
        Dialog alertDialog = new AlertDialog.Builder(this)
                .setTitle("温馨提示")
                .setMessage("您确定要取消申请吗？")
                .setIcon(R.mipmap.icon)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        doCancelAppl(order_id);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .create();
        alertDialog.show();
    }

    /**
     * Posts order_id and uid to the cancel-refund URL through its own HttpUtils instance, whose
     * cache entries expire after 10 seconds. Failures are silent. On success the server's msg is
     * toasted, and code 1 closes the screen.
     */
    private void doCancelAppl(String order_id) {
        com.lidroid.xutils.HttpUtils http = new com.lidroid.xutils.HttpUtils();
        http.configCurrentHttpCacheExpiry(10 * 1000);//缓存10秒过期
        RequestParams params = new RequestParams();
        params.addBodyParameter("order_id", order_id);
        params.addBodyParameter("uid", PrefsConfig.u_id);
        http.send(HttpRequest.HttpMethod.POST, URL.getUrlCancelRefundinfo(),params , new com.lidroid.xutils.http.callback.RequestCallBack<String>() {
            @Override
            public void onFailure(com.lidroid.xutils.exception.HttpException error, String errorMsg) {
            }
            @Override
            public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                Log.d(TAG, result);
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(result);
                // fastjson returns null for an empty body, which is skipped without a toast.
                if (jsonObject != null) {
                    String msg = jsonObject.getString("msg");
                    toast(msg);
                    if (jsonObject.getInteger("code") == 1) {
                        finish();
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Handles the share icon, back row, phone button and chat button registered in initView.
        // Other ids that reach here, such as the refund button's default listener, fall through
        // with no effect.
        switch (v.getId()) {
            case R.id.share:
                ShareOne.initShare2(this, 6, "", "优选商城",
                        "", "http://p0.shop.example/Resource/Images/lbs3/common/shareorder.jpg");
                break;
            case R.id.act_g3_0_fukuan_fan:
                finish();
                break;
            case R.id.act_g3_0_fukuan_dianhua:
                // ACTION_CALL dials straight away without a dialer confirmation, which needs the
                // call-phone permission at runtime; without it, ACTION_DIAL opens the dialer.
                String number = "4000000000";
                // The tel: URI is passed to the chosen action unchanged.
                Intent it = new Intent(ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                        == PackageManager.PERMISSION_GRANTED ? Intent.ACTION_CALL : Intent.ACTION_DIAL, Uri.parse("tel:" + number));
                startActivity(it);
                break;
            case R.id.act_g3_0_fukuan_kefu:
                // Chat needs a logged-in user, because kefuliaotian sends the stored name and
                // mobile. Otherwise the login screen opens with a hint toast.
                if (PrefsConfig.login_status) {
                    kefuliaotian();
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                    Toast.makeText(this, "您还没有登录", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
    /**
     * Puts the stored user name and mobile, plus a fixed extra map, into MeChat's user config for
     * this activity, then starts the MeChat conversation screen with a default online config.
     */
    public void kefuliaotian() {
        MCOnlineConfig onlineConfig = new MCOnlineConfig();
        //新建用户配置设置
        MCUserConfig mcUserConfig = new MCUserConfig();
        //封装用户信息
        Map userInfo = new HashMap<String, String>();
        userInfo.put("realName", PrefsConfig.u_name); //顾客姓名
        userInfo.put("tel", PrefsConfig.u_mobile);  //顾客电话
        Map userInfoExtra = new HashMap<String, String>();
        userInfoExtra.put("extra_key", "extra_value");
        userInfoExtra.put("gold", "10000");
        mcUserConfig.setUserInfo(OnlineStoreActivity.this, userInfo, userInfoExtra, null);
        //启动咨询页面
        MCClient.getInstance().startMCConversationActivity(onlineConfig);
        MCOptions options = new MCOptions(OnlineStoreActivity.this);
        //启用客服加入提示
        options.setShowAgentJoinEvent(true);
        //开启语音消息
        options.setShowVoiceMessage(true);
    }
    /**
     * A back key press closes this screen before the default key handling runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key finishes early; every key, back included, still goes to the default
        // handling, and its result is returned.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Registered on the product list in initView but replaced in setData, so it only receives row
     * clicks until the first setData call.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
