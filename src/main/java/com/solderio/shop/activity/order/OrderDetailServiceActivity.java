/*
 * Shows one service order in detail. The order bean from the launching intent supplies the order
 * id; serviceOrderInfo fetches the full details, and processShow fills the item rows, the
 * consumption codes, the totals and the shop info. processShow also picks the label and target of
 * one action button from the order's status fields. orderDetial is shared between processShow and
 * the click handlers and stays null until the fetch succeeds. A broadcast receiver closes the
 * screen, and cancelRefund posts a request and closes it when the server reports success.
 */
package com.solderio.shop.activity.order;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.solderio.shop.App;
import com.solderio.shop.R;
import com.solderio.shop.activity.evaluation.EvaluationSubmitActivity;
import com.solderio.shop.activity.refund.RefundActivity;
import com.solderio.shop.activity.refund.RefundApplyOfServiceOrderActivity;
import com.solderio.shop.activity.refund.RefundDetailActivity;
import com.solderio.shop.activity.shop.ShopBranchListActivity;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.bean.OrderBean;
import com.solderio.shop.bean.Order_item;
import com.solderio.shop.dataService.ApiService;
import com.solderio.shop.dataService.ApiServiceCallback;
import com.solderio.shop.dataService.ApiUtils;
import com.solderio.shop.general.GeneralString;
import com.solderio.shop.model.OrderCoupon;
import com.solderio.shop.model.OrderDetails;
import com.solderio.shop.model.OrderItem;
import com.solderio.shop.utils.ActivityDistributor;
import com.solderio.shop.utils.ShareOne;
import com.solderio.shop.utils.UIUtils;
import com.solderio.shop.utils.URL;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.List;

/**
 * 
 * @function:服务订单详情
 */
public class OrderDetailServiceActivity extends PubActivity implements View.OnClickListener {

    private final static String TAG = "OrderDetailOfServiceActivity";
    private ImageView share;

    private LinearLayout goodsLinear;
    private TextView orderId;
    private TextView orderTime;
    /**
     * pj is the single action button; processShow gives it its label, visibility and click target,
     * or hides it, depending on the order status.
     */
    private TextView orderPhone, pj, tvDiatos;
    private TextView shopAddress;
    private TextView shopName;
    private TextView totolMoney;
    private TextView couponTime;
    private LinearLayout invisibleRefund;
    private LinearLayout couponLinear;
    private LinearLayout productLinear;
    /**
     * Set only in processShow, so it stays null until the details request succeeds; onClick checks
     * it before using it.
     */
    private OrderDetails orderDetial;
    private TextView distance;
    private TextView order_cont_value;
    private TextView order_time_prices;
    private LinearLayout otherShop;
    private TextView shopTel, canlanOder;
    private TextView refundStatus;
    private TextView pj02;
    private TextView order_id_times;
    private TextView order_lyout_shifukuan;
    private TextView order_phone_yue;
    private TextView showCancelRefund;
    private TextView cancelRefund;
    private TextView service_shop_text, service_shop_youhuiprice;

    private OrderBean orderBean;

    /**
     * Precondition: the intent must carry extras with a Serializable OrderBean under "order_bean",
     * or the getExtras/getSerializable chain fails. The receiver is registered before the views
     * exist, and the progress indicator stays until a request callback hides it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail_service);
        showProgress();
        IntentFilter filter = new IntentFilter();
        filter.addAction("7");
        registerReceiver(receiver, filter);

        initView();
        orderBean = (OrderBean) getIntent().getExtras().getSerializable("order_bean");
        setCenterTitle("订单详情");

        serviceOrderInfo(orderBean.getOrder_id());
    }

    /**
     * Every broadcast with action "7" ends this screen. If extra "9" is non-empty, its value is
     * first re-sent under action "8" with the same key. The receiver unregisters itself in both
     * branches, so onDestroy has to tolerate a second unregister. The cast assumes the delivered
     * context is this activity, which registered the receiver.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String tai = intent.getStringExtra("9");
            if (!TextUtils.isEmpty(tai)) {
                Intent intent2 = new Intent();
                intent2.setAction("8");
                intent2.putExtra("9", tai);
                sendBroadcast(intent2);
                unregisterReceiver(this);
                ((Activity) context).finish();
            } else {
                unregisterReceiver(this);
                ((Activity) context).finish();
            }
        }
    };

    /**
     * Binds views and wires the click listeners that need no order data. The listeners that depend
     * on the fetched details are attached later in processShow.
     */
    public void initView() {
        canlanOder = (TextView) findViewById(R.id.act_service_canlan_order);
        canlanOder.setOnClickListener(this);
        share = (ImageView) findViewById(R.id.share);
        share.setOnClickListener(this);
        invisibleRefund = (LinearLayout) findViewById(R.id.act_service_order_ditel);
        pj = (TextView) findViewById(R.id.service_pj_btn2);
        order_cont_value = (TextView) findViewById(R.id.order_count_value);
        couponLinear = (LinearLayout) findViewById(R.id.coupon_linear);
        productLinear = (LinearLayout) findViewById(R.id.product_linear);
        totolMoney = (TextView) findViewById(R.id.order_money_value);
        cancelRefund = (TextView) findViewById(R.id.cancel_refund);
        order_phone_yue = (TextView) findViewById(R.id.order_phone_yue);
        cancelRefund.setOnClickListener(this);
        goodsLinear = (LinearLayout) findViewById(R.id.goods_receipt_linear);
        orderId = (TextView) findViewById(R.id.order_id_value);
        order_id_times = (TextView) findViewById(R.id.order_id_times);
        TextView copy = (TextView) findViewById(R.id.copy);
        copy.setOnClickListener(new View.OnClickListener() {
            // android.content.ClipboardManager exists from API 11, hence the annotation. The
            // copied value is whatever processShow last wrote into orderId, trimmed.
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            @Override
            public void onClick(View v) {

                // 得到剪贴板管理器
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                if (orderId.getText() != null) {
                    cmb.setText(orderId.getText().toString().trim());
                    Toast.makeText(UIUtils.getContext(), "订单号已复制成功", Toast.LENGTH_SHORT).show();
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
        // Both start hidden; nothing later in this class shows them again.
        tvDiatos.setVisibility(View.GONE);
        goodsLinear.setVisibility(View.GONE);
        findViewById(R.id.service_fh).setOnClickListener(this);
    }


    /**
     * Posts the sub-order id to the abolish endpoint. Only a JSON reply with code 1 shows the
     * server message and closes the screen; any other code and network failures are silently
     * ignored, and the screen stays open.
     */
    private void cancelRefund(String zorderId) {
        String url = GeneralString.WEB_PATH + "/home/order/abolish" + URL.getANQUAN2();
        RequestParams params = new RequestParams();
        params.addBodyParameter("zorder_id", zorderId);

        httpUtil.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                JSONObject jsonResult = JSONObject.parseObject(responseInfo.result);
                if (jsonResult.getInteger("code") == 1) {
                    toast(jsonResult.getString("msg"));
                    finish();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
            }
        });
    }

    /**
     * Builds the dynamic rows once per load. Calling it again would add duplicate item and code
     * rows, and would append the validity dates to couponTime a second time.
     */
    private void processShow(final OrderDetails orderDetial) {
        this.orderDetial = orderDetial;
        final List<OrderItem> mList = orderDetial.getItem();
        // i is declared outside the loop so the coupon loop below can reuse it after resetting it
        // to 0.
        int i = 0;
        for (; i < mList.size(); i++) {
            final OrderItem productBean = mList.get(i);

            // Each item's row is inflated with a null parent and added to productLinear at the end
            // of the iteration.
            View couponView = LayoutInflater.from(this).inflate(R.layout.item_product, null);
            ImageView productImg = (ImageView) couponView.findViewById(R.id.act_g3_0_fukuan_iv01);
            TextView productName = (TextView) couponView.findViewById(R.id.act_g3_0_fukuan_tv01);
            TextView productMoney = (TextView) couponView.findViewById(R.id.act_g3_0_fukuan_tv04);
            TextView productDetial = (TextView) couponView.findViewById(R.id.product_detial);
            TextView productMoney2 = (TextView) couponView.findViewById(R.id.act_g3_0_fukuan_tv05);
            TextView act_g3_0_fukuan_guie = (TextView) couponView.findViewById(R.id.act_g3_0_fukuan_guie);
            TextView productDetials2 = (TextView) couponView.findViewById(R.id.product_detial2);

            bitmapUtils.display(productImg, productBean.getProduct_map());
            productName.setText(productBean.getProductname());
            productMoney.setText(productBean.getOne_price() + "元");
            productMoney2.setText("X" + productBean.getBuy_num());
            act_g3_0_fukuan_guie.setText(productBean.getSku_value());
            // Together these three tests admit every status except "10"; a status of "10" goes to
            // the outer else, which links to the refund details. Inside, "0" hides both refund
            // labels, and other statuses show the "退款" (refund) label that opens RefundActivity
            // for that sub-order.
            if (productBean.getRefound_status().equals("0") || productBean.getRefound_status().equals("9") || !productBean.getRefound_status().equals("10")) {
                if (productBean.getRefound_status().equals("0")) {
                    productDetial.setVisibility(View.GONE);
                    productDetials2.setVisibility(View.GONE);

                } else if ("10".equals(productBean.getRefound_status())) {
                    productDetial.setVisibility(View.VISIBLE);
                    productDetial.setBackgroundColor(Color.parseColor("#c0c0c0"));
                    productDetials2.setVisibility(View.GONE);
                } else {
                    productDetial.setVisibility(View.GONE);
                    productDetials2.setVisibility(View.VISIBLE);
                    productDetials2.setText("退款");
                    productDetials2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(OrderDetailServiceActivity.this, RefundActivity.class);
                            intent.putExtra("order_id", orderDetial.getOrder_id());
                            intent.putExtra("Ziorder_id", productBean.getZorder_id());
                            startActivity(intent);
                        }
                    });
                }
            } else {
                // Reached only for status "10": it shows the detail label, which opens
                // RefundDetailActivity for this sub-order.
                productDetial.setVisibility(View.VISIBLE);
                productDetials2.setVisibility(View.GONE);
                productDetial.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(OrderDetailServiceActivity.this, RefundDetailActivity.class);
                        intent.putExtra("Ziorder_id", productBean.getZorder_id());
                        startActivity(intent);
                    }
                });
            }

            productLinear.addView(couponView);
        }

        // With two or more items, the list height is set to a seventh of screenHeight per item,
        // using integer division first. For example, screenHeight 1920 gives 274 per item, so 822
        // for three items.
        if (mList != null && mList.size() > 1) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, screenHeight / 7 * mList.size());
            productLinear.setLayoutParams(params);
        }
        if (mList.size() > 0) {
            // Only the first item's consumption codes are listed, numbered from 1 in the label.
            List<OrderCoupon> couponList = mList.get(0).getCoupon();
            if (couponList != null && couponList.size() > 0) {
                for (i = 0; i < couponList.size(); i++) {
                    View couponView = LayoutInflater.from(this).inflate(R.layout.item_coupon_layout, null);
                    OrderCoupon coupon = couponList.get(i);
                    TextView couponText = (TextView) couponView.findViewById(R.id.coupon_text);
                    TextView couponCode = (TextView) couponView.findViewById(R.id.coupon_value);
                    TextView couponStatus = (TextView) couponView.findViewById(R.id.couponStatus);
                    TextView view1 = (TextView) couponView.findViewById(R.id.service_fe_date);
                    CheckBox couponCheck = (CheckBox) couponView.findViewById(R.id.check_coupon);
                    couponText.setText("消费码 " + (i + 1) + " ：");
                    couponCode.setText(coupon.getCode());
                    // Maps status "0" to "5" to unused, used, frozen, refunding, refund done and
                    // refund cancelled; any other value, including null, gets the invalid-voucher
                    // label. The check box is hidden in every case.
                    if ("0".equals(coupon.getStatus())) {
                        couponStatus.setText("未使用");
                        couponCheck.setVisibility(View.GONE);
                    } else if ("1".equals(coupon.getStatus())) {
                        couponStatus.setText("已使用");
                        couponCheck.setVisibility(View.GONE);
                    } else if ("2".equals(coupon.getStatus())) {
                        couponStatus.setText("冻结");
                        couponCheck.setVisibility(View.GONE);
                    } else if ("3".equals(coupon.getStatus())) {
                        couponStatus.setText("退款中");
                        couponCheck.setVisibility(View.GONE);
                    } else if ("4".equals(coupon.getStatus())) {
                        couponStatus.setText("退款完成");
                        couponCheck.setVisibility(View.GONE);
                    } else if ("5".equals(coupon.getStatus())) {
                        couponStatus.setText("取消退款");
                        couponCheck.setVisibility(View.GONE);
                    } else {
                        couponStatus.setText("无效券");
                        couponCheck.setVisibility(View.GONE);
                    }
                    couponLinear.addView(couponView);
                }
            }
        } else {
            invisibleRefund.setVisibility(View.GONE);
        }

        if (mList.size() > 0) {
            // Appends to the layout's existing text, so the static prefix is kept and the first
            // item's start and end times follow it.
            couponTime.setText(couponTime.getText().toString() + orderDetial.getItem().get(0).getTstart_time() + " - " + orderDetial.getItem().get(0).getTend_time());
        }
        totolMoney.setText(orderDetial.getTotal_fee() + " 元");
        orderId.setText(orderDetial.getOrder_id());
        order_id_times.setText(orderDetial.getCreate_time());
        orderTime.setText(orderDetial.getPay_time());
        orderPhone.setText(orderDetial.getReceiver_mobile());
        shopAddress.setText(orderDetial.getReceiver_address());
        service_shop_text.setText(orderDetial.getBuyer_mark());
        // Appending "" gives setText a String whatever type getPay_fee returns, so it cannot take
        // the resource-id overload.
        order_lyout_shifukuan.setText(orderDetial.getPay_fee() + "");
        order_phone_yue.setText(orderDetial.getMoney_fee());
        service_shop_youhuiprice.setText(orderDetial.getYouhui_price());
        // These two values come from the intent's OrderBean, not from the fetched details.
        order_cont_value.setText(orderBean.getBuy_num());
        order_time_prices.setText(orderBean.getYouhui_price());
        shopName.setText(orderDetial.getShop_name());
        if (mList.size() > 0) {
            // Distance is taken from the first item and shown in km.
            distance.setText(orderDetial.getItem().get(0).getDistance() + " km");
        }
        otherShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OrderDetailServiceActivity.this, ShopBranchListActivity.class);
                intent.putExtra("shopId", orderDetial.getShop_id());
                startActivity(intent);
            }
        });
        invisibleRefund.setVisibility(View.VISIBLE);
        shopTel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dials the first item's shop number directly. ACTION_CALL needs the CALL_PHONE
                // permission at runtime.
                String number = orderDetial.getItem().get(0).getShopson_info().getTel();
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
                startActivity(intent);
            }
        });
        // The branches are tested in order and the first match wins. An order with logo "2" and
        // status "7" therefore goes to RefundActivity here, before the generic status "7" branch
        // further down, which opens the refund application instead. Using "" + value compares any
        // field type as text, and a null becomes "null", which matches no branch.
        if ("2".equals("" + orderDetial.getOrder_logo()) && "7".equals("" + orderDetial.getOrder_status())) {
            pj.setVisibility(View.VISIBLE);
            pj.setText("退款");
            pj.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(OrderDetailServiceActivity.this, RefundActivity.class);
                    intent.putExtra("order_id", orderDetial.getOrder_id());
                    intent.putExtra("Ziorder_id", orderDetial.getItem().get(0).getZorder_id());
                    startActivity(intent);
                }
            });
        } else if (("2".equals("" + orderDetial.getOrder_status()) && "N".equals(orderDetial.getService_order()))
                || ("3".equals("" + orderDetial.getOrder_status()) && "Y".equals(orderDetial.getService_order()))) {
            pj.setVisibility(View.GONE);
            canlanOder.setVisibility(View.GONE);
        } else if ("1".equals("" + orderDetial.getOrder_status())) {
            pj.setVisibility(View.VISIBLE);
            invisibleRefund.setVisibility(View.GONE);
            canlanOder.setVisibility(View.VISIBLE);
            pj.setText("立即付款");
            pj.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityDistributor.showPayOrderOptionActivity(OrderDetailServiceActivity.this, orderBean.getTrade_no(), orderBean.getPay_fee());
                }
            });
        } else if ("3".equals("" + orderDetial.getOrder_status()) && "N".equals(orderDetial.getService_order())) {
            canlanOder.setVisibility(View.GONE);
            pj.setVisibility(View.VISIBLE);
            pj.setText("确认收货");
            pj.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ApiUtils.confirmReceipt(OrderDetailServiceActivity.this, orderBean);
                }
            });
        } else if ("4".equals("" + orderDetial.getOrder_status()) && "N".equals(orderDetial.getBuyer_rate())) {
            pj.setVisibility(View.VISIBLE);
            pj.setText("立即评价");
            pj.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(OrderDetailServiceActivity.this, EvaluationSubmitActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("order_bean", orderBean);
                    intent.putExtra("product_id", orderBean.getItem().get(0).getProduct_id());
                    intent.putExtra("close", "allorderadapter_pingjia");
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
        } else if ("7".equals("" + orderDetial.getOrder_status()) && "N".equals(orderDetial.getBuyer_rate())) {
            pj.setVisibility(View.VISIBLE);
            pj.setText("退款");
            pj.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(OrderDetailServiceActivity.this, RefundApplyOfServiceOrderActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("order_ids", orderDetial.getOrder_id());
                    bundle.putString("zorder_ids", orderDetial.getItem().get(0).getZorder_id());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
        } else {
            pj.setVisibility(View.GONE);
            canlanOder.setVisibility(View.GONE);
        }
    }

    /**
     * Asynchronous fetch keyed by the order id and the logged-in user's uid. Both callbacks hide
     * the progress indicator, and success does so only after processShow has built the views.
     */
    private void serviceOrderInfo(String orderId) {
        ApiService.getInstance().getOrderetails(orderId, App.getInstance().getUserInfo().getUid()).enqueue(new ApiServiceCallback<OrderDetails>() {
            @Override
            public void onSuccessful(OrderDetails orderDetails) {
                processShow(orderDetails);
                hideProgress();
            }

            @Override
            protected void onFailed(String msg) {
                super.onFailed(msg);
                hideProgress();
            }
        });
    }

    /**
     * The receiver may already have unregistered itself before finishing the activity, which makes
     * this second unregister throw.
     */
    @Override
    protected void onDestroy() {
        try {
            unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            // Already unregistered by the receiver itself.
        }
        super.onDestroy();
    }

    /**
     * Central handler for the views wired in initView; the per-order buttons built in processShow
     * use their own listeners.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share:
                // The share uses only fixed arguments; no order data is passed to ShareOne.
                ShareOne.initShare2(this, 6, "", "手商云", "", "http://p0.shop-cdn.example/Resource/Images/lbs3/common/shareorder.jpg");
                break;
            case R.id.service_fh:
                finish();
                break;
            case R.id.act_service_canlan_order:
                // Cancellation uses the trade number and order id from the intent bean, not from
                // the fetched details.
                ApiUtils.cancelOrder(this, orderBean.getTrade_no(), orderBean.getOrder_id(), true);
                break;
            case R.id.cancel_refund:
                // Guards against taps before the details arrive. Only the first item's sub-order
                // is cancelled.
                if (orderDetial != null) {
                    cancelRefund(orderDetial.getItem().get(0).getZorder_id());
                }
                break;
            // Builds the same extras as the status "7" refund button in processShow: the order id
            // and the first item's sub-order id.
            case R.id.service_tuikuan:
                if (orderDetial != null) {
                    Intent intent = new Intent(this, RefundApplyOfServiceOrderActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("order_ids", orderDetial.getOrder_id());
                    bundle.putString("zorder_ids", orderDetial.getItem().get(0).getZorder_id());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
        }
    }

}
