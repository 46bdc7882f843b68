/*
 * Shows the detail screen for one order. onCreate reads a serialized OrderBean from the launching
 * intent, shows a progress indicator and asks ApiService for the full OrderDetails by that bean's
 * order id. When the call succeeds, processShow adds one row per order item to productLinear,
 * fills the address, time, money and shop views, and picks which action buttons (pay, cancel,
 * confirm receipt, evaluate, logistics) to show from the status fields. Most text comes from the
 * server's OrderDetails, while the status label, buy count, trade number, pay fee and one status
 * check come from the passed-in OrderBean. A receiver registered for action "7" closes the screen,
 * and onDestroy unregisters it if it is still registered.
 */
package com.solderio.shop.activity.order;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solderio.shop.App;
import com.solderio.shop.R;
import com.solderio.shop.activity.LogisticsListActivity;
import com.solderio.shop.activity.evaluation.EvaluationSubmitActivity;
import com.solderio.shop.activity.refund.RefundDetailActivity;
import com.solderio.shop.activity.shop.ShopBranchListActivity;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.bean.OrderBean;
import com.solderio.shop.bean.Order_item;
import com.solderio.shop.dataService.ApiService;
import com.solderio.shop.dataService.ApiServiceCallback;
import com.solderio.shop.dataService.ApiUtils;
import com.solderio.shop.model.OrderDetails;
import com.solderio.shop.model.OrderItem;
import com.solderio.shop.utils.ActivityDistributor;
import com.solderio.shop.utils.ConstantStatic;
import com.solderio.shop.utils.ShareOne;
import com.solderio.shop.utils.UIUtils;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;

import java.util.HashMap;
import java.util.List;

/**
 * 订单详情
 */
public class OrderDetailNearbyShopActivity extends PubActivity implements View.OnClickListener {

    final int RESULT_CODE = 101;
    final int REQUEST_CODE = 1;

    private TextView shopTel;

    // 附近门店
    private LinearLayout otherShop;

    // 取消订单
    private TextView canlanOder;

    // 店铺地址
    private TextView shopAddress;

    // 店铺名称
    private TextView shopName;

    // 收货地址
    private TextView orderAddress;

    // 送达时间
    private TextView arriveTime;

    // 买家留言
    private TextView arriveTitle;

    // 订单状态
    private TextView orderStatus;

    // 下单时间
    private TextView orderTime;

    private TextView orderPhone;

    private TextView totolMoney;

    // 商品放入
    private LinearLayout productLinear;

    // 优惠券放入
    private LinearLayout couponLinear;

    // 评价
    private TextView pj;

    // 订单号
    private TextView orderId;

    private TextView productNum;

    private TextView distance;

    /**
     * Order handed over by the caller under the "order_bean" extra. It is read once in onCreate
     * and stays the source of the request id, trade number, pay fee, buy count and status label.
     */
    private OrderBean orderBean;

    // 领取商品放入
    private LinearLayout goodsLinear;

    /**
     * Header view whose click reaches the service_fh case of onClick and finishes the activity;
     * initoper wires it.
     */
    private RelativeLayout rl;

    /**
     * Logistics row. processShow shows it and links it to LogisticsListActivity in most status
     * branches, and hides it for pending payment and the fallback branch.
     */
    private RelativeLayout expressRela;

    private static final String TAG = "OrderDetailOfNearbyShopActivity";
    /**
     * Request code passed to requestPermissions when storage access is asked for before opening
     * the customer-service chat.
     */
    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The progress indicator shown here is hidden in both the success and failure callbacks of
        // serviceOrderInfo.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail_nearby_shop);
        showProgress();
        // getExtras() returns null when the intent has no extras, so the caller must supply a
        // Serializable OrderBean under "order_bean" or this line throws.
        orderBean = (OrderBean) getIntent().getExtras().getSerializable("order_bean");
        orderBean.getOrder_status();
        // The receiver is registered before any view exists. It is unregistered either by itself
        // in onReceive or in onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction("7");
        registerReceiver(broadcastReceiver, filter);

        // initView must run first: initoper uses rl, and the next line uses goodsLinear, both
        // bound there. initView hides goodsLinear, and the following line shows it again.
        initView();
        initoper();
        goodsLinear.setVisibility(View.VISIBLE);
        setCenterTitle("订单详情");
        // The request is asynchronous, so the views keep their layout defaults until processShow
        // runs on success.
        serviceOrderInfo(orderBean.getOrder_id());
    }

    private void initoper() {
        rl.setOnClickListener(this);
    }

    /**
     * Binds every field to its view. It hides the refund button and the goods section, and
     * registers this activity as click handler for share and cancel.
     */
    public void initView() {

        ImageView share = (ImageView) findViewById(R.id.share);
        share.setOnClickListener(this);
        expressRela = (RelativeLayout) findViewById(R.id.express_rela);
        rl = (RelativeLayout) findViewById(R.id.service_fh);
        totolMoney = (TextView) findViewById(R.id.order_money_value);
        canlanOder = (TextView) findViewById(R.id.act_shop_order_canlan_order);
        canlanOder.setOnClickListener(this);
        productLinear = (LinearLayout) findViewById(R.id.product_linear);
        shopTel = (TextView) findViewById(R.id.service_tel);
        TextView refundStatus = (TextView) findViewById(R.id.refund_status);
        orderAddress = (TextView) findViewById(R.id.goods_value);
        arriveTime = (TextView) findViewById(R.id.goods_time_value);
        arriveTitle = (TextView) findViewById(R.id.goods_detials_value);
        orderStatus = (TextView) findViewById(R.id.goods_status);
        shopName = (TextView) findViewById(R.id.service_shop_name);
        shopAddress = (TextView) findViewById(R.id.service_context);
        pj = (TextView) findViewById(R.id.service_pj_btn2);
        couponLinear = (LinearLayout) findViewById(R.id.service_coupon_linear);
        goodsLinear = (LinearLayout) findViewById(R.id.goods_receipt_linear);
        orderId = (TextView) findViewById(R.id.order_id_value);
        TextView copy = (TextView) findViewById(R.id.copy);
        copy.setOnClickListener(new View.OnClickListener() {
            // android.content.ClipboardManager exists only from API 11, hence the target
            // annotation.
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            @Override
            public void onClick(View v) {
                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // orderId is filled only by processShow, so a tap before the response copies the
                // layout's default text.
                if (orderId.getText() != null) {
                    cmb.setText(orderId.getText().toString().trim());
                    Toast.makeText(UIUtils.getContext(), "订单号已复制成功", Toast.LENGTH_SHORT).show();
                }
            }
        });
        orderTime = (TextView) findViewById(R.id.order_time_value);
        orderPhone = (TextView) findViewById(R.id.order_phone_value);
        productNum = (TextView) findViewById(R.id.order_count_value);
        distance = (TextView) findViewById(R.id.service_dw);
        otherShop = (LinearLayout) findViewById(R.id.service_fw_fd);
        TextView serviceDate = (TextView) findViewById(R.id.service_fe_date);
        final TextView showCancelRefund = (TextView) findViewById(R.id.service_fe_tk);
        showCancelRefund.setVisibility(View.GONE);
        goodsLinear.setVisibility(View.GONE);

    }

    /**
     * 根据订单详情填充界面
     *
     * @param orderDetial
     */
    private void processShow(final OrderDetails orderDetial) {

        // With a null or empty item list the method returns at once, leaving every header field
        // and button in its layout state.
        final List<OrderItem> mList = orderDetial.getItem();
        if (mList == null || mList.size() == 0) {
            return;
        }
        for (int i = 0; i < mList.size(); i++) {

            final OrderItem productBean = mList.get(i);

            // Each item gets a freshly inflated row that is appended to productLinear, so
            // rendering the same details twice would add the rows twice.
            View couponView = LayoutInflater.from(this).inflate(R.layout.item_product, null);
            LinearLayout orderll = (LinearLayout) couponView.findViewById(R.id.act_shop_order_llayout);
            // 商品图片
            ImageView productImg = (ImageView) couponView.findViewById(R.id.act_g3_0_fukuan_iv01);
            // 商品名称
            TextView productName = (TextView) couponView.findViewById(R.id.act_g3_0_fukuan_tv01);
            TextView act_g3_0_fukuan_guie = (TextView) couponView.findViewById(R.id.act_g3_0_fukuan_guie);
            act_g3_0_fukuan_guie.setVisibility(View.GONE);
            TextView productMoney = (TextView) couponView.findViewById(R.id.act_g3_0_fukuan_tv04);
            TextView productDetial = (TextView) couponView.findViewById(R.id.product_detial);
            // 市场价
            TextView productMoney2 = (TextView) couponView.findViewById(R.id.act_g3_0_fukuan_tv05);
            final TextView product_detial2 = (TextView) couponView.findViewById(R.id.product_detial2);

            bitmapUtils.display(productImg, productBean.getProduct_map());
            productName.setText(productBean.getProductname());
            // Prices are shown as the raw strings plus a unit, e.g. one_price "12.5" becomes
            // "12.5元".
            productMoney.setText(productBean.getOne_price() + "元");
            productMoney2.setText(productBean.getMarket_price() + " 元");
            // The market price is struck through so it reads as the former price next to the paid
            // one.
            productMoney2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            productMoney2.getPaint().setAntiAlias(true);

            orderll.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // Tapping the row opens the product page through ActivityDistributor, chosen
                    // by the item's flag, oversea value and product id.
                    ActivityDistributor.product(productBean.getIs_flag(), productBean.getOversea(),
                            productBean.getProduct_id(), OrderDetailNearbyShopActivity.this);
                }
            });

            // Final copy of the loop index, which the anonymous listeners below need because i
            // itself changes.
            final int positions = i;

            // equals is called on the refund status itself, so a null status throws here. Values
            // "0", "10" and "9" take this branch. Any other value falls to the else below, which
            // shows productDetial linked to RefundDetailActivity.
            if (orderDetial.getItem().get(positions).getRefound_status().equals("0")
                    || orderDetial.getItem().get(positions).getRefound_status().equals("10")
                    || orderDetial.getItem().get(positions).getRefound_status().equals("9")) {

                // Status "9" swaps in the second label with the refund-completed text, and tapping
                // it opens RefundDetailActivity with this item's sub-order id under "Ziorder_id".
                if ("9".equals(orderDetial.getItem().get(positions).getRefound_status())) {
                    productDetial.setVisibility(View.GONE);
                    product_detial2.setVisibility(View.VISIBLE);
                    product_detial2.setText("退款已完成");
                    product_detial2.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            Intent intent = new Intent(OrderDetailNearbyShopActivity.this,
                                    RefundDetailActivity.class);
                            intent.putExtra("Ziorder_id", orderDetial.getItem().get(positions).getZorder_id());
                            startActivity(intent);
                        }
                    });
                } else if ("10".equals(orderDetial.getItem().get(positions).getRefound_status())) {
                    // Status "10" shows productDetial greyed out and sets no click listener on it
                    // in this branch.
                    productDetial.setVisibility(View.VISIBLE);
                    productDetial.setBackgroundColor(Color.parseColor("#c0c0c0"));
                    product_detial2.setVisibility(View.GONE);
                } else {
                    // The remaining case here is status "0". It shows an after-sale button that
                    // opens the chat for a logged-in user and otherwise only shows a toast.
                    productDetial.setVisibility(View.GONE);
                    product_detial2.setVisibility(View.VISIBLE);
                    product_detial2.setText("申请售后");
                    product_detial2.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            if (App.getInstance().isLogined()) {
                                conversationWrapper();
                            } else {
                                Toast.makeText(OrderDetailNearbyShopActivity.this, "您还没有登录", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            } else {
                // Any status outside "0", "9" and "10" shows productDetial, and tapping it opens
                // the refund detail for this item.
                productDetial.setVisibility(View.VISIBLE);
                product_detial2.setVisibility(View.GONE);
                productDetial.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        Intent intent = new Intent(OrderDetailNearbyShopActivity.this,
                                RefundDetailActivity.class);
                        intent.putExtra("Ziorder_id", orderDetial.getItem().get(positions).getZorder_id());
                        startActivity(intent);
                    }
                });
            }

            productLinear.addView(couponView);

        }

        // Only the first item's coupon decides whether the coupon section is hidden.
        if (mList.get(0).getCoupon() == null) {
            couponLinear.setVisibility(View.GONE);
        }

        orderAddress.setText(orderDetial.getReceiver_address());
        orderTime.setText(orderDetial.getCreate_time());
        totolMoney.setText(orderDetial.getTotal_fee());
        arriveTime.setText(ConstantStatic.getStrTime(orderDetial.getDelivery_time()));
        // An empty or null buyer note is replaced by a fixed placeholder.
        arriveTitle.setText(TextUtils.isEmpty(orderDetial.getBuyer_mark()) ? "暂无说明" : orderDetial.getBuyer_mark());
        orderId.setText(orderDetial.getOrder_id());
        orderTime.setText(orderDetial.getCreate_time());
        orderPhone.setText(orderDetial.getReceiver_mobile());
        // The count comes from the passed-in OrderBean, not from the fetched details.
        productNum.setText(orderBean.getBuy_num());
        // Shop address and distance come from the first item only, e.g. distance "1.2" is shown as
        // "1.2 km".
        shopAddress.setText(orderDetial.getItem().get(0).getShopson_info().getArea());
        shopName.setText(orderDetial.getShop_name());
        distance.setText(orderDetial.getItem().get(0).getDistance() + " km");

        // Shop status "Y" hides the nearby-shops entry, and any other value shows it. A null
        // status throws.
        if (orderDetial.getShop_status().equals("Y")) {
            otherShop.setVisibility(View.GONE);
        } else {
            otherShop.setVisibility(View.VISIBLE);// 显示查询附近门店

        }

        // The listener is attached whether or not the entry is visible, and it passes the details'
        // shop id to ShopBranchListActivity.
        otherShop.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(OrderDetailNearbyShopActivity.this, ShopBranchListActivity.class);
                intent.putExtra("shopId", orderDetial.getShop_id());
                startActivity(intent);
            }
        });

        shopTel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
            }
        });

        // The status label is the OrderBean's text, not a value derived from the fetched status.
        orderStatus.setText(orderBean.getMsign());
        //显示隐藏判定
        if ("2".equals("" + orderDetial.getOrder_logo()) || "7".equals("" + orderDetial.getOrder_status())) {
            pj.setVisibility(View.GONE);
            expressRela.setVisibility(View.VISIBLE);
            expressRela.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intents = new Intent(OrderDetailNearbyShopActivity.this,
                            LogisticsListActivity.class);
                    intents.putExtra("order_id", orderBean.getOrder_id());
                    startActivity(intents);

                }
            });
            canlanOder.setVisibility(View.GONE);
        } else if ("1".equals("" + orderDetial.getOrder_status())) {
            pj.setVisibility(View.VISIBLE);
            pj.setText("立即付款");
            expressRela.setVisibility(View.GONE);
            canlanOder.setVisibility(View.VISIBLE);
            pj.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ActivityDistributor.showPayOrderOptionActivity(OrderDetailNearbyShopActivity.this,
                            orderBean.getTrade_no(), orderBean.getPay_fee());

                }
            });
        } else if (("2".equals("" + orderDetial.getOrder_status()) && "N".equals(orderDetial.getService_order()))
                || ("3".equals("" + orderDetial.getOrder_status()) && "Y".equals(orderDetial.getService_order()))) {
            pj.setVisibility(View.GONE);
            expressRela.setVisibility(View.VISIBLE);
            expressRela.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intents = new Intent(OrderDetailNearbyShopActivity.this,
                            LogisticsListActivity.class);
                    intents.putExtra("order_id", orderBean.getOrder_id());
                    startActivity(intents);

                }
            });
            canlanOder.setVisibility(View.GONE);
        } else if ("3".equals(orderBean.getOrder_status()) && "N".equals(orderBean.getService_order())) {
            pj.setVisibility(View.VISIBLE);
            canlanOder.setVisibility(View.GONE);
            pj.setText("确定收货");
            pj.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Confirmation is handed to ApiUtils with the whole OrderBean.
                    ApiUtils.confirmReceipt(OrderDetailNearbyShopActivity.this, orderBean);
                }
            });
            expressRela.setVisibility(View.VISIBLE);
            expressRela.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intents = new Intent(OrderDetailNearbyShopActivity.this,
                            LogisticsListActivity.class);
                    intents.putExtra("order_id", orderBean.getOrder_id());
                    startActivity(intents);

                }
            });
        } else if ("4".equals("" + orderDetial.getOrder_status()) && "N".equals(orderDetial.getBuyer_rate())) {
            pj.setVisibility(View.VISIBLE);
            canlanOder.setVisibility(View.GONE);
            pj.setText("评价有奖");
            expressRela.setVisibility(View.VISIBLE);
            expressRela.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intents = new Intent(OrderDetailNearbyShopActivity.this,
                            LogisticsListActivity.class);
                    intents.putExtra("order_id", orderBean.getOrder_id());
                    startActivity(intents);

                }
            });
            pj.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(OrderDetailNearbyShopActivity.this,
                            EvaluationSubmitActivity.class);
                    // The product id comes from the OrderBean's first item, so the bean must carry
                    // at least one item when this button is tapped.
                    intent.putExtra("product_id", orderBean.getItem().get(0).getProduct_id());
                    intent.putExtra("close", "onlinestaoreactivity");
                    Bundle bundle = new Bundle();
                    // The whole OrderBean is also passed on to the evaluation screen under the
                    // same key this activity reads.
                    bundle.putSerializable("order_bean", orderBean);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
        } else if ("4".equals("" + orderDetial.getOrder_status()) && "N".equals(orderDetial.getBuyer_rate())) {
            pj.setVisibility(View.GONE);
            expressRela.setVisibility(View.VISIBLE);
            expressRela.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intents = new Intent(OrderDetailNearbyShopActivity.this,
                            LogisticsListActivity.class);
                    intents.putExtra("order_id", orderBean.getOrder_id());
                    startActivity(intents);

                }
            });
            canlanOder.setVisibility(View.GONE);
        } else {
            // Any other status hides the action button, the logistics row and the cancel button.
            pj.setVisibility(View.GONE);
            expressRela.setVisibility(View.GONE);
            canlanOder.setVisibility(View.GONE);
        }
    }

    /**
     * Any broadcast with action "7" ends this screen. If it carries a non-empty "9" extra, that
     * value is first re-sent under action "8".
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String id = intent.getStringExtra("9");
            if (!TextUtils.isEmpty(id)) {
                Intent intent1 = new Intent();
                intent1.setAction("8");
                intent1.putExtra("9", id);
                sendBroadcast(intent1);
                // Unregistering here makes the later call in onDestroy throw
                // IllegalArgumentException, which onDestroy catches.
                unregisterReceiver(this);
                ((Activity) context).finish();
            } else {
                unregisterReceiver(this);
                ((Activity) context).finish();
            }

        }
    };

    private void conversationWrapper() {
        // When storage access is missing, this call only requests it and returns without opening
        // the chat.
        if (ContextCompat.checkSelfPermission(OrderDetailNearbyShopActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(OrderDetailNearbyShopActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
        } else {
            // 有WRITE_EXTERNAL_STORAGE权限
            conversation();
        }
    }

    /**
     * Opens the customer-service chat with the logged-in user's name and mobile as client info.
     * The caller has already checked that a user is logged in.
     */
    private void conversation() {
        HashMap<String, String> userInfo = new HashMap<>();
        userInfo.put("name", App.getInstance().getUserInfo().getUsername());
        userInfo.put("tel", App.getInstance().getUserInfo().getMobile());
        Intent intent = new MQIntentBuilder(this).setClientInfo(userInfo).build();
        startActivity(intent);
    }


    /**
     * Handles clicks on the views registered with this activity: share, back header, cancel order
     * and the refund button.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.share:
                // Share is called with fixed arguments only, so it does not depend on the loaded
                // order.
                ShareOne.initShare2(this, 6, "", "示例云店",
                        "",
                        "http://p0.shop-cdn.example/Resource/Images/lbs3/common/shareorder.jpg");
                break;
            case R.id.service_fh:
                // The back header simply closes the screen.
                finish();
                break;
            case R.id.act_shop_order_canlan_order:
                // Cancelling uses the OrderBean's trade number and order id, so it works even
                // before the details arrive.
                ApiUtils.cancelOrder(this, orderBean.getTrade_no(), orderBean.getOrder_id(), true);
                break;
            case R.id.service_fe_tk:
                Intent tuikuanIntent = new Intent(OrderDetailNearbyShopActivity.this,
                        RefundDetailActivity.class);
                // Opens the refund detail for the bean's first item. The key here is "order_bean",
                // while the item rows use "Ziorder_id".
                tuikuanIntent.putExtra("order_bean", orderBean.getItem().get(0).getZorder_id());
                Toast.makeText(getApplication(),
                        "店铺传递shitiid" + orderBean.getItem().get(0).getZorder_id(), Toast.LENGTH_LONG)
                        .show();
                startActivity(tuikuanIntent);
                break;

        }
    }

    /**
     * Loads the details asynchronously, using the logged-in user's uid from App, so getUserInfo
     * must not be null here.
     */
    private void serviceOrderInfo(String orderId) {
        ApiService.getInstance().getOrderetails(orderId, App.getInstance().getUserInfo().getUid())
                .enqueue(new ApiServiceCallback<OrderDetails>() {
                    @Override
                    public void onSuccessful(OrderDetails orderDetails) {
                        hideProgress();
                        System.out.println();
                        // Rendering happens only on success. On failure the base callback handles
                        // the message and the screen keeps its layout defaults.
                        processShow(orderDetails);
                    }

                    @Override
                    protected void onFailed(String msg) {
                        super.onFailed(msg);
                        hideProgress();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver may already have unregistered itself in onReceive, and unregistering twice
        // throws, hence the catch.
        try {
            unregisterReceiver(broadcastReceiver);
        } catch (IllegalArgumentException e) {
            // 接收器已在 onReceive 中注销
        }
    }
}
