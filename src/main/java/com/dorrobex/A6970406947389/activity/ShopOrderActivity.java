/*
 * Shows the details of one physical-goods order and offers the actions its status allows. onCreate
 * reads an OrderBean from the intent, registers a broadcast receiver and binds the views. It then
 * calls serviceOrderInfo, which posts the order id and user id to the order-detail endpoint. On a
 * response with code 1, the data.arr object is parsed into an Order_Detial and passed to
 * processShow, which builds one row per item, fills in the order fields and chooses which buttons
 * to show. The screen mixes two sources: most fields come from the server's Order_Detial, but the
 * buy count, status text and several click targets come from the intent's orderBean.
 */
package com.dorrobex.A6970406947389.activity;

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
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.dorrobex.A6970406947389.R;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.bean.OrderBean;
import com.dorrobex.A6970406947389.bean.Order_Detial;
import com.solderio.shop.bean.Order_item;
import com.solderio.shop.general.GeneralString;
import com.solderio.shop.utils.ConstantStatic;
import com.dorrobex.A6970406947389.utils.HttpTloos;
import com.dorrobex.A6970406947389.utils.Kefuliaotian;
import com.solderio.shop.utils.ActivityDistributor;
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

import java.util.List;

/**
 * Acts as the click listener for the share icon, the back area and the cancel-order text. The
 * switch in onClick picks the action by view id, while per-item and status buttons get their own
 * anonymous listeners in processShow.
 */
public class ShopOrderActivity extends PubActivity implements View.OnClickListener {
    private final static String TAG = "ShopOrderActivity";    //实物订单
    final int RESULT_CODE = 101;
    final int REQUEST_CODE = 1;
    private RelativeLayout rl;
    private ImageView share;
    private TextView totolMoney;

    private TextView refundStatus;
    private LinearLayout productLinear;
    private LinearLayout couponLinear;
    private LinearLayout otherShop;
    private LinearLayout goodsLinear;

    private TextView shopName;
    private TextView shopAddress;
    private TextView shopTel;

    private TextView couponTime;//优惠券时间
    private TextView distance;

    private TextView orderId;
    private TextView orderTime;
    private TextView orderPhone;
    private TextView orderAddress;
    private TextView productNum;
    private TextView arriveTitle;

    private TextView pj;//订单评价
    private RelativeLayout rlWuLiu;
    private RelativeLayout expressRela;
    /**
     * Null until serviceOrderInfo gets a successful response, then holds the parsed server detail
     * that processShow renders.
     */
    private Order_Detial order_detial;
    private TextView orderStatus;
    private TextView canlanOder;//取消订单
    private TextView showCancelRefund;
    private TextView arriveTime;
    /**
     * Taken from the launching intent in onCreate and never refreshed. processShow reads its order
     * id, buy count, status text and, in one branch, its status fields rather than the server's.
     */
    private OrderBean orderBean;
    /**
     * Reassigned for every row that processShow inflates, so after the loop it points at the last
     * row's view only.
     */
    private  TextView act_g3_0_fukuan_guie;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.w(TAG, "onCreate!!!!!");
        setContentView(R.layout.shop_order);
        // The spinner stays up until serviceOrderInfo's callback runs. Both onSuccess and
        // onFailure hide it, whatever the response code.
        showProgress();
        Bundle extras = getIntent().getExtras();
        // The caller must put a Serializable OrderBean under "order_bean". Without extras,
        // getExtras returns null and this line throws before any view is set up.
        orderBean = (OrderBean) extras.getSerializable("order_bean");
        orderBean.getOrder_status();
        IntentFilter filter = new IntentFilter();
        // Listens for the action string "7". The receiver unregisters itself when it fires, and
        // onDestroy unregisters it again under a try/catch.
        filter.addAction("7");
        registerReceiver(broadcastReceiver, filter);
        // initView must run before initoper, because initoper sets a listener on rl, which
        // initView assigns.
        initView();
        initoper();
        // initView hides goodsLinear, and this line shows it again before the data arrives.
        goodsLinear.setVisibility(View.VISIBLE);
        setCenterTitle("订单详情");
        // Asynchronous: processShow runs later, from the network callback, so the views stay empty
        // until then.
        serviceOrderInfo(orderBean.getOrder_id());
        TCAgent.onEvent(this,"实物类商品详情");
    }


    private void initoper() {
        rl.setOnClickListener(this);
    }

    /**
     * Looks up every view, wires the share, cancel and copy listeners, and hides the refund text
     * and the goods section. It must finish before processShow, which writes into these fields.
     */
    public void initView() {
        share = ((ImageView) findViewById(R.id.share));
        share.setOnClickListener(this);
        expressRela = ((RelativeLayout) findViewById(R.id.express_rela));
        rl = ((RelativeLayout) findViewById(R.id.service_fh));
        totolMoney = ((TextView) findViewById(R.id.order_money_value));
        canlanOder = ((TextView) findViewById(R.id.act_shop_order_canlan_order));
        canlanOder.setOnClickListener(this);
        productLinear = ((LinearLayout) findViewById(R.id.product_linear));
        shopTel = ((TextView) findViewById(R.id.service_tel));
        refundStatus = ((TextView) findViewById(R.id.refund_status));
        orderAddress = ((TextView) findViewById(R.id.goods_value));
        arriveTime = ((TextView) findViewById(R.id.goods_time_value));
        arriveTitle = ((TextView) findViewById(R.id.goods_detials_value));
        orderStatus = ((TextView) findViewById(R.id.goods_status));
        shopName = ((TextView) findViewById(R.id.service_shop_name));
        shopAddress = ((TextView) findViewById(R.id.service_context));
        pj = ((TextView) findViewById(R.id.service_pj_btn2));
        couponLinear = ((LinearLayout) findViewById(R.id.service_coupon_linear));
        goodsLinear = (LinearLayout) findViewById(R.id.goods_receipt_linear);
        orderId = ((TextView) findViewById(R.id.order_id_value));
        TextView copy = (TextView) findViewById(R.id.copy);
        copy.setOnClickListener(new View.OnClickListener() {
            // android.content.ClipboardManager exists only from API 11 on, so the annotation tells
            // lint this call targets that level.
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            @Override
            public void onClick(View v) {
                ClipboardManager cmb = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
                // getText on a TextView does not return null in practice. Before the server
                // response arrives the copied id is simply empty, since orderId is only set in
                // processShow.
                if (orderId.getText()!=null){
                    cmb.setText(orderId.getText().toString().trim());
                    Toast.makeText(UIUtils.getContext(), "订单号已复制成功", Toast.LENGTH_SHORT).show();
                }
            }
        });
        orderTime = ((TextView) findViewById(R.id.order_time_value));
        orderPhone = ((TextView) findViewById(R.id.order_phone_value));
        productNum = ((TextView) findViewById(R.id.order_count_value));
        distance = ((TextView) findViewById(R.id.service_dw));
        otherShop = ((LinearLayout) findViewById(R.id.service_fw_fd));
        couponTime = ((TextView) findViewById(R.id.service_fe_date));
        showCancelRefund = ((TextView) findViewById(R.id.service_fe_tk));
        showCancelRefund.setVisibility(View.GONE);
        goodsLinear.setVisibility(View.GONE);
    }


    //订单详情显示
    private void processShow(final Order_Detial bean) {
        // Builds one inflated row per item, then fills the order-level fields. The item list must
        // hold at least one entry, because index 0 is read after the loop for the coupon check,
        // shop address, distance and phone number.
        List<Order_item> mList = bean.getItem();
        for (int i = 0; i < mList.size(); i++) {
            final Order_item productBean = mList.get(i);
            // A final copy of the loop index, so the click listeners created below capture this
            // row's position and not the last value of i.
            final int positions=i;
                View couponView = View.inflate(ShopOrderActivity.this, R.layout.item_product, null);
                LinearLayout orderll = (LinearLayout) couponView.findViewById(R.id.act_shop_order_llayout);

                ImageView productImg = (ImageView) couponView.findViewById(R.id.act_g3_0_fukuan_iv01);
                TextView productName = (TextView) couponView.findViewById(R.id.act_g3_0_fukuan_tv01);//名字
                act_g3_0_fukuan_guie= (TextView) couponView.findViewById(R.id.act_g3_0_fukuan_guie);
                act_g3_0_fukuan_guie.setVisibility(View.GONE);
                TextView productMoney = (TextView) couponView.findViewById(R.id.act_g3_0_fukuan_tv04);//价格
                TextView productDetial = (TextView) couponView.findViewById(R.id.product_detial);
                TextView productMoney2= (TextView) couponView.findViewById(R.id.act_g3_0_fukuan_tv05);

                TextView product_detial2= (TextView) couponView.findViewById(R.id.product_detial2);
                // Loads the item's product image into the row through the shared bitmap loader.
                // One-price and market-price strings are shown as-is with a yuan suffix.
                bitmapUtils.display(productImg, productBean.getProduct_map());
                productName.setText(productBean.getProductname());
                productMoney.setText(productBean.getOne_price() + "元");
                productMoney2.setText(productBean.getMarket_price()+" 元");
                // Strikes through the market price so it reads as the original price next to the
                // paid one-price.
                productMoney2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                productMoney2.getPaint().setAntiAlias(true);//抗锯齿
            // Tapping the row opens the product through ActivityDistributor, passing is_flag,
            // oversea and the product id. Integer.valueOf throws NumberFormatException if the id
            // is not numeric.
            orderll .setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new ActivityDistributor().product(productBean.getIs_flag(), productBean.getOversea(), Integer.valueOf(productBean.getProduct_id()), ShopOrderActivity.this);
                }
            });
            // Chooses the row's after-sale control from the refund status. Any value other than
            // "0", "10" or "9" shows productDetial, which opens the refund details. "9" shows the
            // label "退款已完成" with the same target. "10" shows a grey productDetial with no
            // listener. Everything else, which here means "0", offers "申请售后". For example, status
            // "5" falls into the first branch.
            if (!bean.getItem().get(positions).getRefound_status().equals("0")&&!bean.getItem().get(positions).getRefound_status().equals("10")&&!bean.getItem().get(positions).getRefound_status().equals("9")){
                productDetial.setVisibility(View.VISIBLE);
                product_detial2.setVisibility(View.GONE);
                productDetial.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent  = new Intent(ShopOrderActivity.this, TuiKuanXiangQingAct_g5_8.class);
                        // The refund-detail screen receives the item's Zorder_id under the key
                        // "Ziorder_id".
                        intent.putExtra("Ziorder_id", bean.getItem().get(positions).getZorder_id());
                        startActivity(intent);
                    }
                });
            } else if ("9".equals(bean.getItem().get(positions).getRefound_status())){
                productDetial.setVisibility(View.GONE);
                product_detial2.setVisibility(View.VISIBLE);
                product_detial2.setText("退款已完成");
                product_detial2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent  = new Intent(ShopOrderActivity.this, TuiKuanXiangQingAct_g5_8.class);
                        intent.putExtra("Ziorder_id", bean.getItem().get(positions).getZorder_id());
                        startActivity(intent);

                    }
                });
            } else if ("10".equals(bean.getItem().get(positions).getRefound_status())){
                productDetial.setVisibility(View.VISIBLE);
                productDetial.setBackgroundColor(Color.parseColor("#c0c0c0"));
                product_detial2.setVisibility(View.GONE);
            } else{
                productDetial.setVisibility(View.GONE);
                product_detial2.setVisibility(View.VISIBLE);
                product_detial2.setText("申请售后");
                product_detial2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The after-sale button opens customer chat only when PrefsConfig reports
                        // a logged-in user; otherwise it just shows a toast.
                        if (PrefsConfig.login_status) {
                            Kefuliaotian.kefuliaotians(ShopOrderActivity.this);
                        } else {
                            Toast.makeText(ShopOrderActivity.this, "您还没有登录", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }

            // Rows are appended to productLinear, which nothing clears. That is fine here because
            // processShow runs once per onCreate.
            productLinear.addView(couponView);
        }


        // Only the first item's coupon decides whether the coupon section is hidden. Coupons on
        // later items are not checked.
        if (bean.getItem().get(0).getCoupon() == null) {
            couponLinear.setVisibility(View.GONE);
        }
        orderAddress.setText(bean.getReceiver_address());//收货地址
        orderTime.setText(bean.getCreate_time());//创建时间
        totolMoney.setText(bean.getTotal_fee());//实付总金额
        // The raw delivery time from the server is formatted by ConstantStatic.getStrTime before
        // display.
        arriveTime.setText(ConstantStatic.getStrTime(bean.getDelivery_time()));//配送时间
        String s;
        // A null or empty buyer note falls back to "暂无说明", so the field is never left blank.
        if (TextUtils.isEmpty(bean.getBuyer_mark())) {
            s = "暂无说明";
        } else {
            s = bean.getBuyer_mark();
        }
        arriveTitle.setText(s);//配送详情
        orderId.setText(bean.getOrder_id());//订单id

        //显示创建时间
        orderTime.setText(bean.getCreate_time());
        //设置接收手机号
        orderPhone.setText(bean.getReceiver_mobile());
        // The item count comes from the intent's orderBean, not from the server detail.
        productNum.setText(orderBean.getBuy_num());
        // The shop address is the area of the first item's shopson_info, and the distance on the
        // next line also comes from the first item.
        shopAddress.setText(bean.getItem().get(0).getShopson_info().getArea());//门店地址
        shopName.setText(bean.getShop_name());
        distance.setText(bean.getItem().get(0).getDistance() + " km");

        // A shop_status of exactly "Y" hides the link to other branches; any other value shows it.
        // A null status would throw here.
        if (bean.getShop_status().equals("Y")) {
            otherShop.setVisibility(View.GONE);
        } else {
            otherShop.setVisibility(View.VISIBLE);
        }

        // Opens the branch list for this order's shop, passing the server's shop_id.
        otherShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShopOrderActivity.this, FenDianActivity.class);
                intent.putExtra("shop_id", bean.getShop_id());
                startActivity(intent);
            }
        });

        shopTel.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View view) {
                String number = bean.getItem().get(0).getShopson_info().getTel();
                // ACTION_CALL dials straight away without a confirmation screen, which needs the
                // CALL_PHONE permission. The number is the first item's shop tel.
                Intent intent_phone = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
                startActivity(intent_phone);
            }
        });

        // The status text comes from the intent's OrderBean, so it reflects the list the user came
        // from.
        orderStatus.setText(orderBean.getMsign());


        // The branches are tested in order and the first match wins. For example, order_logo "2"
        // with status "1" takes this first branch, so the pay button never shows. Each branch sets
        // pj, expressRela and canlanOder so that their visibility matches the status.
        if ("2".equals(bean.getOrder_logo()) || "7".equals(bean.getOrder_status())) {
            pj.setVisibility(View.GONE);
            expressRela.setVisibility(View.VISIBLE);
            expressRela.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intents = new Intent(ShopOrderActivity.this, WuliuxqActivity.class);
                    intents.putExtra("order_id", orderBean.getOrder_id());
                    startActivity(intents);
                }
            });
            canlanOder.setVisibility(View.GONE);
        } else if ("1".equals(bean.getOrder_status())) {
            pj.setVisibility(View.VISIBLE);
            pj.setText("立即付款");
            expressRela.setVisibility(View.GONE);
            canlanOder.setVisibility(View.VISIBLE);
            pj.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Hands payment for this order id to HttpTloos.parMent.
                    HttpTloos.parMent(ShopOrderActivity.this, orderBean.getOrder_id());
                }
            });
        } else if ("2".equals(bean.getOrder_status()) && "N".equals(bean.getService_order()) ||
                "3".equals(bean.getOrder_status()) && "Y".equals(bean.getService_order())) {
            pj.setVisibility(View.GONE);
            expressRela.setVisibility(View.VISIBLE);
            expressRela.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intents = new Intent(ShopOrderActivity.this, WuliuxqActivity.class);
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
                public void onClick(View view) {
                    // The activity finishes right after handing receipt confirmation to
                    // HttpTloos.okProducts and does not wait for its result.
                    HttpTloos.okProducts(ShopOrderActivity.this, orderBean);
                    finish();
                }
            });
            expressRela.setVisibility(View.VISIBLE);
            expressRela.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intents = new Intent(ShopOrderActivity.this, WuliuxqActivity.class);
                    intents.putExtra("order_id", orderBean.getOrder_id());
                    startActivity(intents);
                }
            });
        } else if ("4".equals(bean.getOrder_status()) && "N".equals(bean.getBuyer_rate())) {
            pj.setVisibility(View.VISIBLE);
            canlanOder.setVisibility(View.GONE);
            pj.setText("评价有奖");
            expressRela.setVisibility(View.VISIBLE);
            expressRela.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intents = new Intent(ShopOrderActivity.this, WuliuxqActivity.class);
                    intents.putExtra("order_id", orderBean.getOrder_id());
                    startActivity(intents);
                }
            });
            pj.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The review screen receives the first item's product_id, a "close" marker
                    // string and the whole OrderBean under "order_bean".
                    Intent intent = new Intent(ShopOrderActivity.this, PingjiaActivity.class);
                    intent.putExtra("product_id", orderBean.getItem().get(0).getProduct_id());
                    intent.putExtra("close", "onlinestaoreactivity");
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("order_bean", orderBean);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
        } else if ("4".equals(bean.getOrder_status()) && "N".equals(bean.getBuyer_rate())) {
            pj.setVisibility(View.GONE);
            expressRela.setVisibility(View.VISIBLE);
            expressRela.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intents = new Intent(ShopOrderActivity.this, WuliuxqActivity.class);
                    intents.putExtra("order_id", orderBean.getOrder_id());
                    startActivity(intents);
                }
            });
            canlanOder.setVisibility(View.GONE);
        } else {
            pj.setVisibility(View.GONE);
            expressRela.setVisibility(View.GONE);
            canlanOder.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View v) {
        // Only views that registered this activity as their listener reach this switch: share, rl
        // and canlanOder.
        switch (v.getId()) {
            case R.id.share:
                // Opens the share flow with type 6, a fixed title and a fixed image. The other
                // text arguments are empty.
                ShareOne.initShare2(ShopOrderActivity.this, 6, "", "示例商城", "", "http://p0.sample-shop.example/Resource/Images/lbs3/common/shareorder.jpg");
                break;
            case R.id.service_fh:// 返回
                finish();
                break;

            case R.id.act_shop_order_canlan_order:// 取消订单
                // Cancelling needs confirmation. The negative button has an empty handler, so the
                // dialog just closes.
                Dialog alertDialog = new AlertDialog.Builder(this).
                        setTitle("确定取消该订单吗？").
                        setMessage("您确定删除该订单吗？").
                        setIcon(R.mipmap.icon).
                        setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Passes the order id from the intent's bean to
                                // HttpTloos.cancelOrder. This screen is not refreshed or closed
                                // afterwards.
                                HttpTloos.cancelOrder(ShopOrderActivity.this, orderBean.getOrder_id());
                            }
                        }).
                        setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).
                        create();
                alertDialog.show();
                break;
            case R.id.service_fe_tk:// 退还
                Intent tuikuanIntent = new Intent(ShopOrderActivity.this, TuiKuanXiangQingAct_g5_8.class);
                // Passes the first item's Zorder_id under the key "order_bean", which differs from
                // the "Ziorder_id" key used by the per-item buttons.
                tuikuanIntent.putExtra("order_bean", orderBean.getItem().get(0).getZorder_id());
                Toast.makeText(getApplication(), "店铺传递shitiid" + orderBean.getItem().get(0).getZorder_id(), Toast.LENGTH_LONG).show();
                startActivity(tuikuanIntent);
                break;
        }
    }

    private void serviceOrderInfo(String orderId) {
        // The endpoint is WEB_PATH plus the order-detail path plus the ANQUAN2 suffix from a fresh
        // URL instance.
        String url = GeneralString.WEB_PATH + "/home/order/orderdetail" + new URL().ANQUAN2;
        RequestParams params = new RequestParams();
        params.addBodyParameter("order_id", orderId);
        // The user id is read from the static PrefsConfig.u_id at call time.
        params.addBodyParameter("uid", PrefsConfig.u_id);
        httpUtil.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                JSONObject jsonResult = JSONObject.parseObject(responseInfo.result);
                // Only code 1 fills the screen. Any other code leaves the views empty and only
                // hides the spinner below.
                if (jsonResult.getInteger("code") == 1) {
                    JSONObject dataJson = jsonResult.getJSONObject("data");
                    // fastjson maps the "arr" object inside "data" onto Order_Detial. The result
                    // is stored in the field and rendered at once.
                    order_detial = dataJson.getObject("arr", Order_Detial.class);
                    processShow(order_detial);
                }
                // Runs for every successful HTTP response, so the spinner is removed even when the
                // code is not 1.
                hideProgress();
            }

            // On failure the progress indicator set in onCreate is hidden and a message is shown.
            @Override
            public void onFailure(HttpException e, String s) {
                hideProgress();
                Toast.makeText(ShopOrderActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fires on the action "7" registered in onCreate. If the intent carries a non-empty extra "9",
     * it is re-sent under action "8" before this screen closes. In both paths the receiver
     * unregisters itself and finishes the activity.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String b = intent.getStringExtra("9");
            if (!TextUtils.isEmpty(b)) {
                Intent intent1 = new Intent();
                intent1.setAction("8");
                intent1.putExtra("9", b);
                sendBroadcast(intent1);
                // Unregistering here means the later call in onDestroy throws
                // IllegalArgumentException, which onDestroy catches.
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
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        try {
            // The receiver may already be gone if a broadcast arrived. Unregistering twice throws
            // IllegalArgumentException, so the exception is swallowed and super.onDestroy still
            // runs.
            unregisterReceiver(broadcastReceiver);
        } catch (IllegalArgumentException e) {
            // 已在收到广播时注销
        }
        super.onDestroy();
    }
}
