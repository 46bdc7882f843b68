/*
 * Shows the details of one platform-store order and the actions allowed on it. onCreate reads the
 * OrderBean from the launching intent, registers a broadcast receiver and calls getData. getData
 * fetches the order's details, works out orderRefundState from the items' refund statuses, then
 * calls initView and setData. initView binds the views and picks button labels and click handlers
 * from the order status, orderLogo and the refund state. setData fills in the address, items and
 * amounts. Customer service is reached by a phone call, or by an in-app chat that needs a
 * logged-in user and storage permission.
 */
package com.solderio.shop.activity.order;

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
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solderio.shop.App;
import com.solderio.shop.R;
import com.solderio.shop.activity.LogisticsListActivity;
import com.solderio.shop.activity.account.LoginActivity;
import com.solderio.shop.activity.evaluation.EvaluationSubmitActivity;
import com.solderio.shop.activity.refund.RefundActivity;
import com.solderio.shop.activity.refund.RefundDetailActivity;
import com.solderio.shop.adapter.order.OrderProductListAdapter;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.bean.OrderBean;
import com.solderio.shop.dataService.ApiService;
import com.solderio.shop.dataService.ApiServiceCallback;
import com.solderio.shop.dataService.ApiUtils;
import com.solderio.shop.model.OrderDetails;
import com.solderio.shop.model.OrderItem;
import com.solderio.shop.utils.ShareOne;
import com.solderio.shop.utils.UIUtils;
import com.solderio.shop.view.AutoMeasureHeightListView;
import com.mechat.mechatlibrary.MCClient;
import com.mechat.mechatlibrary.MCOnlineConfig;
import com.mechat.mechatlibrary.MCOptions;
import com.mechat.mechatlibrary.MCUserConfig;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * 订单详情二级界面 平台商品订单详情
 */
public class OrderDetailNetShopActivity extends PubActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private static final String TAG = "OrderDetailOfNetShopActivity";
    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 1;//存储权限请求码
    /**
     * Points to the most recently created screen of this type; each onCreate overwrites it with
     * itself.
     */
    public static OrderDetailNetShopActivity instance = null;
    private RelativeLayout backRela; //返回按钮
    private RelativeLayout adminRela; //选中的地址信息
    private Button paymentMoney;//下方控件
    private Button btnRefundOrAfterSale;
    private TextView orderTime;//下单时间
    private TextView orderStatus;//订单状态
    private TextView orderHome;//收货地址
    private TextView orderSend;//店铺名称
    private TextView orderId;//订单编号
    private Button serviceTel;//打电话的控件
    private Button serviceOnline;//在线客服控件
    private TextView adminName;//取得地址人的姓名
    private TextView adminPhone;//手机
    private TextView adminProvence;//省
    private TextView adminCity;//市
    private TextView adminAddress;//区
    private TextView productSumMoney;//商品总额
    private TextView productFreight;//运费
    private TextView discountOne;//信誉优惠
    private TextView discountTwo;//满减优惠
    private TextView discountThree;//优惠券
    private TextView payableMoney;//应付款
    private TextView text;//暂时没用
    private RelativeLayout rlfukuan;
    private RelativeLayout rlWuLiu;
    private RelativeLayout review_refund;
    private OrderBean orderBean;
    private OrderProductListAdapter adapter;
    private ImageView share;
    private LinearLayout shopLinear;
    private AutoMeasureHeightListView shopList;
    /**
     * Divider row that setData hides together with rlfukuan.
     */
    private View fukuanRowView;

    /**
     * orderLogo and confrimbutton are copied from each fetched response before initView runs.
     * orderLogo 2 selects the alternate button rules in initView, and confrimbutton controls the
     * confirm-receipt button at statuses 2 and 3.
     */
    private int orderLogo;
    //确认收货按钮：0隐藏，1显示
    private int confrimbutton;
    //广播
    BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Any broadcast with action "7" ends this screen. When it carries a non-empty "9"
            // extra, that value is first sent on under action "8". In both branches the receiver
            // unregisters itself, which is why onDestroy must tolerate it being gone already.
            String position = intent.getStringExtra("9");
            if (!TextUtils.isEmpty(position)) {
                Intent intent1 = new Intent();// 创建Intent对象
                intent1.setAction("8");// 设置字符串常量
                intent1.putExtra("9", position);// 向Intent中添值
                OrderDetailNetShopActivity.this.sendBroadcast(intent1);
                unregisterReceiver(this);// 注销这个广播
                ((Activity) context).finish();
            } else {
                unregisterReceiver(this);// 注销这个广播
                ((Activity) context).finish();
            }
        }
    };
    // 退款按钮状态：0隐藏，1可申请退款，2退款申请中
    private int orderRefundState = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail_net_shop);
        // Each new screen replaces the static reference with itself.
        instance = this;
        IntentFilter filter = new IntentFilter();
        filter.addAction("7");
        // This registers for action "7". The receiver unregisters itself when a broadcast
        // arrives; otherwise onDestroy unregisters it.
        registerReceiver(receiver, filter);
        // Precondition: the launching intent must have extras holding a serializable OrderBean
        // under "order_bean", or this line throws. The bean's id drives the fetch. The same bean
        // also supplies the status text and is handed on to confirm receipt and review.
        orderBean = (OrderBean) getIntent().getExtras().getSerializable("order_bean");
        getData(orderBean.getOrder_id());
    }

    /**
     * Fetches the details for this order and the current user's uid. Only the success callback is
     * overridden, so failures get ApiServiceCallback's default handling and the views stay
     * unbound.
     */
    private void getData(String orderId) {
        ApiService.getInstance().getOrderetails(orderId, App.getInstance().getUserInfo().getUid())//请求数据
                .enqueue(new ApiServiceCallback<OrderDetails>() {
                    @Override
                    public void onSuccessful(OrderDetails orderDetails) {
                        // With a null response or no items, the method stops here before any view
                        // is bound. This check is what lets later handlers read item 0 without
                        // checking the list.
                        if (orderDetails == null || orderDetails.getItem() == null || orderDetails.getItem().size() == 0) {
                            return;

                        }
                        orderLogo = orderDetails.getOrder_logo();
                        confrimbutton = orderDetails.getConfrimbutton();
                        //商品退款状态：0可退款，1退款中
                        for (int size = 0; size < orderDetails.getItem().size(); size++) {
                            OrderItem orderBean = orderDetails.getItem().get(size);
                            // Comparing against int literals unboxes the value, so the checks
                            // below compare numbers, not Integer references.
                            Integer puderState = Integer.valueOf(orderBean.getRefound_status());
                            if (puderState == 0) {
                                orderRefundState = 1;
                                break;
                            } else if (puderState == 1 || puderState == 4) {
                                orderRefundState = 2;
                                break;
                            } else {
                                orderRefundState = 0;
                            }
                        }
                        // initView must run first: it looks up every view that setData writes to.
                        // It also reads orderLogo, confrimbutton and orderRefundState, which were
                        // set just above.
                        initView(orderDetails, orderDetails.getOrder_status());
                        setData(orderDetails);
                        hideProgress();
                    }
                });
    }

    /**
     * Fills the address, order id, shop, time, product list and money rows from the fetched
     * details. It relies on initView having bound every view it touches, and on the non-null check
     * for the details.
     */
    private void setData(final OrderDetails orderDetails) {
        if (orderDetails != null) {
            adminName.setText(orderDetails.getReceiver_name());
            adminPhone.setText(orderDetails.getReceiver_mobile());
            // The province text is blanked, and the full address goes into the district field.
            adminProvence.setText("");
            adminAddress.setText(orderDetails.getReceiver_address());
            orderId.setText(orderDetails.getOrder_id());
            orderSend.setText(orderDetails.getShop_name());
            orderHome.setText(orderDetails.getReceiver_address());
            orderTime.setText(orderDetails.getCreate_time());
            adapter = new OrderProductListAdapter(orderDetails, orderDetails.getItem(), this, orderDetails.getOrder_id());
            shopList.setAdapter(adapter);
            // With more than one item, the list gets a fixed height of screenHeight / 7.6,
            // truncated to int, per item. For example, a screenHeight of 1920 gives 252 per row,
            // so three items make 756. With a single item the layout's own height is kept.
            if (orderDetails.getItem() != null && orderDetails.getItem().size() > 1) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
                        (ViewGroup.LayoutParams.MATCH_PARENT, (int) (screenHeight / 7.6) * orderDetails.getItem().size());
                shopList.setLayoutParams(layoutParams);
            }

            // Replaces the item listener set in initView with an empty one, so tapping a product
            // row does nothing.
            shopList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                                @Override
                                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {//项目详情
                                                }
                                            }
            );
            String s1;
            // Each money row falls back to "0" when the server value is null or empty, then gets
            // the " 元" suffix; for example, an empty post fee shows "0 元".
            if (TextUtils.isEmpty(orderDetails.getTotal_fee())) {
                s1 = "0";
            } else {
                s1 = orderDetails.getTotal_fee();
            }
            productSumMoney.setText(s1 + " 元");

            String s3;
            if (TextUtils.isEmpty(orderDetails.getPost_fee())) {
                s3 = "0";
            } else {
                s3 = orderDetails.getPost_fee();
            }
            productFreight.setText(s3 + " 元");

            String s4;
            if (TextUtils.isEmpty(orderDetails.getPromotion_price())) {
                s4 = "0";
            } else {
                s4 = orderDetails.getPromotion_price();
            }
            discountOne.setText(s4 + " 元");
            // These rows are hidden whatever the order holds.
            discountTwo.setVisibility(View.GONE);
            rlfukuan.setVisibility(View.GONE);
            fukuanRowView.setVisibility(View.GONE);
            String s2;
            if (TextUtils.isEmpty(orderDetails.getCoupon_price())) {
                s2 = "0";
            } else {
                s2 = orderDetails.getCoupon_price();
            }
            discountThree.setText(s2 + " 元");
        }
    }

    /**
     * Looks up the views and chooses the bottom buttons by order status. Statuses 2, 3 and 4 each
     * have a branch, and inside it orderLogo == 2 and orderRefundState pick the refund button's
     * label and action. For any other status only the lookups and shared listeners are set, and
     * both buttons keep their layout defaults.
     */
    private void initView(final OrderDetails orderDetails, int orderStatu) {

        fukuanRowView = findViewById(R.id.act_g3_0_fukuan_rrll01);
        rlfukuan = (RelativeLayout) findViewById(R.id.act_g3_0_fukuan_rl04);

        backRela = (RelativeLayout) findViewById(R.id.act_g3_0_fukuan_fan);
        backRela.setOnClickListener(this);
        share = (ImageView) findViewById(R.id.share);
        share.setVisibility(View.GONE);//可见性
        share.setOnClickListener(this);
        if (orderDetails.getOrder_logo() == 2) {
            share.setVisibility(View.GONE);//可见性
        }
        // The shared onClick is attached first. The branches below replace it wherever they show
        // the button with a state-specific action.
        btnRefundOrAfterSale = (Button) findViewById(R.id.btn_refund_or_afterSale);
        btnRefundOrAfterSale.setOnClickListener(this);
        rlWuLiu = (RelativeLayout) findViewById(R.id.act_g3_0_fukuan_rl_wu_liu);
        adminRela = (RelativeLayout) findViewById(R.id.admin_linear);
        adminName = (TextView) adminRela.findViewById(R.id.item_act_location_adnimistrtion_name);
        adminPhone = (TextView) adminRela.findViewById(R.id.item_act_location_adnimistrtion_shouji);
        adminProvence = (TextView) adminRela.findViewById(R.id.item_act_location_adnimistrtion_sheng);
        adminCity = (TextView) adminRela.findViewById(R.id.item_act_location_adnimistrtion_shi);
        adminAddress = (TextView) adminRela.findViewById(R.id.item_act_location_adnimistrtion_quxian);
        orderId = (TextView) findViewById(R.id.act_g3_0_fukuan_dingdan);
        review_refund = (RelativeLayout) findViewById(R.id.review_refund_main);
        review_refund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OrderDetailNetShopActivity.this, RefundDetailActivity.class);//转到退款详情界面
                // Uses the sub-order id of the first item only; getData has already guaranteed the
                // item list is not empty.
                intent.putExtra("Ziorder_id", orderDetails.getItem().get(0).getZorder_id());
                startActivity(intent);
            }
        });
        TextView copy = (TextView) findViewById(R.id.copy);
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            public void onClick(View v) {
                //获取剪贴板管理器：
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                if (orderId.getText() != null) {
                    // Copies the order number exactly as displayed, with surrounding spaces
                    // trimmed.
                    cmb.setText(orderId.getText().toString().trim());
                    Toast.makeText(UIUtils.getContext(), "订单号已复制成功", Toast.LENGTH_SHORT).show();
                }

            }
        });
        orderSend = (TextView) findViewById(R.id.act_g3_0_fukuan_fuwu01);
        orderHome = (TextView) findViewById(R.id.act_g3_0_fukuan_fuwu02);
        orderTime = (TextView) findViewById(R.id.act_g3_0_fukuan_tilme);
        orderStatus = (TextView) findViewById(R.id.act_g3_0_fukuan_zhuangtai);
        serviceTel = (Button) findViewById(R.id.act_g3_0_fukuan_dianhua);
        serviceOnline = (Button) findViewById(R.id.act_g3_0_fukuan_kefu);
        serviceTel.setOnClickListener(this);
        serviceOnline.setOnClickListener(this);
        productSumMoney = (TextView) findViewById(R.id.act_g3_0_fukuan_rl01_tv01);
        productFreight = (TextView) findViewById(R.id.act_g3_0_fukuan_rl01_tv02);
        discountOne = (TextView) findViewById(R.id.act_g3_0_fukuan_rl01_tv03);
        discountTwo = (TextView) findViewById(R.id.act_g3_0_fukuan_rl01_tv04);
        discountThree = (TextView) findViewById(R.id.act_g3_0_fukuan_rl01_tv05);
        payableMoney = (TextView) findViewById(R.id.act_g3_0_fukuan_yingfu_tv02);
        paymentMoney = (Button) findViewById(R.id.act_g3_0_fukuan_yingfu_but03);
        shopList = (AutoMeasureHeightListView) findViewById(R.id.shop_list);
        shopList.setOnItemClickListener(this);
        // The status text comes from the OrderBean passed in, not from the fetched details.
        orderStatus.setText(orderBean.getMsign());
        setCenterTitle("订单详情");
        // Status 2: the payment button reads "确认收货" and the logistics row is hidden. With
        // orderLogo 2, confrimbutton decides whether that button shows (0 hides it), and refund
        // state 1 opens a refund application. With any other logo, refund state 1 instead offers
        // cancelling the order through a confirmation dialog.
        if (orderStatu == 2) {
            btnRefundOrAfterSale.setVisibility(View.VISIBLE);
            paymentMoney.setText("确认收货");
            if (orderLogo == 2) {
                if (confrimbutton == 0) {
                    paymentMoney.setVisibility(View.GONE);
                } else {
                    paymentMoney.setVisibility(View.VISIBLE);
                }
                switch (orderRefundState) {
                    case 0:
                        //不可以申请退货(隐藏控件)
                        btnRefundOrAfterSale.setVisibility(View.GONE);
                        break;
                    case 1:
                        //可以申请退货（申请退货）
                        btnRefundOrAfterSale.setText("申请退款");
                        btnRefundOrAfterSale.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(OrderDetailNetShopActivity.this, RefundActivity.class);
                                intent.putExtra("order_id", orderDetails.getOrder_id());
                                intent.putExtra("Ziorder_id", "");
                                startActivity(intent);
                            }
                        });
                        break;
                    case 2:
                        //退款申请中，查看申请的状态（取消申请）
                        btnRefundOrAfterSale.setText("取消退款");
                        btnRefundOrAfterSale.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                doCancelApplyDialog(orderDetails.getOrder_id());
                            }
                        });
                        break;
                }
            } else {
                switch (orderRefundState) {
                    case 0:
                        //不可以申请退货(隐藏控件)
                        btnRefundOrAfterSale.setVisibility(View.GONE);
                        break;
                    case 1:
                        //可以申请退货（取消订单）
                        btnRefundOrAfterSale.setText("取消订单");
                        btnRefundOrAfterSale.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Nothing is sent until the user confirms; the negative button
                                // only closes the dialog.
                                Dialog alertDialog = new AlertDialog.Builder(OrderDetailNetShopActivity.this).
                                        setTitle("温馨提示").
                                        setMessage("您确定要取消订单吗？").
                                        setIcon(R.mipmap.ic_launcher).
                                        setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // A progress indicator covers the request. Success
                                                // shows a toast and finishes this screen. Failure
                                                // runs the callback's default handling, then hides
                                                // the indicator and leaves the screen open.
                                                showProgress();
                                                ApiService.getInstance().orderefundMoney(orderDetails.getOrder_id()).enqueue(new ApiServiceCallback<Object>() {
                                                    @Override
                                                    public void onSuccessful(Object object) {
                                                        toast("退款成功！");
                                                        hideProgress();
                                                        finish();
                                                    }

                                                    @Override
                                                    protected void onFailed(String msg) {
                                                        super.onFailed(msg);
                                                        hideProgress();
                                                    }
                                                });
                                            }
                                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                            }
                                        }).create();
                                alertDialog.show();
                            }
                        });
                        break;
                    case 2:
                        //退款申请中，查看申请的状态（取消申请）
                        btnRefundOrAfterSale.setText("取消退款");
                        btnRefundOrAfterSale.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                doCancelApplyDialog(orderDetails.getOrder_id());
                            }
                        });
                        break;
                }
                // With any other orderLogo, confirm receipt is hidden at this status whatever
                // confrimbutton holds.
                paymentMoney.setVisibility(View.GONE);
            }
            paymentMoney.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirm receipt receives the intent's OrderBean, not the fetched details.
                    ApiUtils.confirmReceipt(OrderDetailNetShopActivity.this, orderBean);
                }
            });
            rlWuLiu.setVisibility(View.GONE);
            rlWuLiu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(OrderDetailNetShopActivity.this, LogisticsListActivity.class);
                    intent.putExtra("order_id", orderDetails.getOrder_id());
                    startActivity(intent);
                }
            });
        } else if (orderStatu == 3) {
            // Status 3: confrimbutton alone decides the confirm-receipt button (1 shows it), for
            // every logo. With orderLogo 2, refund state 1 is labelled "取消订单"; it still opens
            // RefundActivity for the order, just as "申请退款" does for other logos.
            if (confrimbutton == 1) {
                paymentMoney.setVisibility(View.VISIBLE);
            } else {
                paymentMoney.setVisibility(View.GONE);
            }
            if (orderLogo == 2) {
                switch (orderRefundState) {
                    case 0:
                        //不可以申请退货(隐藏控件)
                        btnRefundOrAfterSale.setVisibility(View.GONE);
                        break;
                    case 1:
                        //可以申请退货（取消订单）
                        btnRefundOrAfterSale.setText("取消订单");
                        btnRefundOrAfterSale.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(OrderDetailNetShopActivity.this, RefundActivity.class);
                                intent.putExtra("order_id", orderDetails.getOrder_id());
                                intent.putExtra("Ziorder_id", "");
                                startActivity(intent);
                            }
                        });

                        break;
                    case 2:
                        //退款申请中，查看申请的状态（取消申请）
                        btnRefundOrAfterSale.setText("取消申请");
                        btnRefundOrAfterSale.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                doCancelApplyDialog(orderDetails.getOrder_id());
                            }
                        });
                        break;
                }
            } else {
                switch (orderRefundState) {
                    case 0:
                        //不可以申请退货(隐藏控件)
                        btnRefundOrAfterSale.setVisibility(View.GONE);
                        break;
                    case 1:
                        //可以申请退货（申请退款）
                        btnRefundOrAfterSale.setText("申请退款");
                        btnRefundOrAfterSale.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(OrderDetailNetShopActivity.this, RefundActivity.class);
                                intent.putExtra("order_id", orderDetails.getOrder_id());
                                intent.putExtra("Ziorder_id", "");
                                startActivity(intent);
                            }
                        });
                        break;
                    case 2:
                        //退款申请中，查看申请的状态（取消申请）
                        btnRefundOrAfterSale.setText("取消申请");
                        btnRefundOrAfterSale.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                doCancelApplyDialog(orderDetails.getOrder_id());
                            }
                        });
                        break;
                }
            }
            paymentMoney.setText("确认收货");
            paymentMoney.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ApiUtils.confirmReceipt(OrderDetailNetShopActivity.this, orderBean);
                }
            });
            // From status 3 onward the logistics row is visible, and tapping it lists the
            // logistics for this order id.
            rlWuLiu.setVisibility(View.VISIBLE);

            rlWuLiu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(OrderDetailNetShopActivity.this, LogisticsListActivity.class);
                    intent.putExtra("order_id", orderDetails.getOrder_id());
                    startActivity(intent);
                }
            });
        } else if (orderStatu == 4) {
            // Status 4: the review button shows only when buyer_rate equals "N" exactly.
            // getBuyer_rate must not return null here, or equals throws.
            if (orderDetails.getBuyer_rate().equals("N"))
                paymentMoney.setVisibility(View.VISIBLE);
            else
                paymentMoney.setVisibility(View.GONE);

            // The refund button is visible only for orderLogo 2 with refund state 1 or 2; every
            // other logo hides it at this status.
            if (orderLogo == 2)
                switch (orderRefundState) {
                    case 0:
                        //不可以申请退货(隐藏控件)
                        btnRefundOrAfterSale.setVisibility(View.GONE);
                        break;
                    case 1:
                        //可以申请售后
                        btnRefundOrAfterSale.setText("申请售后");
                        break;
                    case 2:
                        //退款申请中，查看申请的状态（取消申请）
                        btnRefundOrAfterSale.setText("取消申请");
                        break;
                }
            else {
                btnRefundOrAfterSale.setVisibility(View.GONE);
            }
            // This one listener serves every refund state at stage 4. For "取消申请" it opens the
            // cancel dialog; otherwise it opens a new refund application.
            btnRefundOrAfterSale.setOnClickListener(new View.OnClickListener() {//按钮的点击事件
                @Override
                public void onClick(View v) {
                    // orderRefundState is read at tap time from the field, so it reflects the most
                    // recent getData result.
                    if (orderRefundState == 2) {
                        doCancelApplyDialog(orderDetails.getOrder_id());
                        return;
                    }
                    Intent intent = new Intent(OrderDetailNetShopActivity.this, RefundActivity.class);
                    intent.putExtra("order_id", orderDetails.getOrder_id());
                    intent.putExtra("Ziorder_id", "");
                    startActivity(intent);
                }
            });
            //去评价
            paymentMoney.setText("去评价");
            paymentMoney.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(OrderDetailNetShopActivity.this, EvaluationSubmitActivity.class);
                    // Review opens for the first item's product only. The "close" extra and the
                    // OrderBean are passed along with it.
                    intent.putExtra("product_id", orderDetails.getItem().get(0).getProduct_id());
                    intent.putExtra("close", "onlinestaoreactivity");
                    Bundle b = new Bundle();
                    b.putSerializable("order_bean", orderBean);
                    intent.putExtras(b);
                    startActivity(intent);
                }
            });
            rlWuLiu.setVisibility(View.VISIBLE);
            rlWuLiu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(OrderDetailNetShopActivity.this, LogisticsListActivity.class);
                    intent.putExtra("order_id", orderDetails.getOrder_id());
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Asks for confirmation before withdrawing a pending refund request; every refund-pending
     * branch in initView routes through here. The negative button does nothing beyond the dialog's
     * default dismissal.
     */
    private void doCancelApplyDialog(final String order_id) {
        Dialog alertDialog = new AlertDialog.Builder(OrderDetailNetShopActivity.this).
                setTitle("温馨提示").
                setMessage("您确定要取消申请吗？").
                setIcon(R.mipmap.ic_launcher).
                setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        doCancelAppl(order_id);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).create();
        alertDialog.show();
    }

    /**
     * Sends the withdrawal for this order with the current user's uid. Success finishes this
     * screen; failures get only the callback's default handling.
     */
    private void doCancelAppl(final String order_id) {
        //取消申请
        ApiService.getInstance().getUrlCancelRefundinfo(order_id, App.getInstance().getUserInfo().getUid()).enqueue(new ApiServiceCallback<Object>() {
            @Override
            public void onSuccessful(Object object) {
                finish();
            }
        });
    }

    /**
     * Handles the back, share, phone and online-service views. It also receives refund-button taps
     * until a branch of initView replaces that listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share:
                ShareOne.initShare2(this, 6, "", "示例商城", "", "http://p0.shop.example/Resource/Images/lbs3/common/shareorder.jpg");
                break;
            case R.id.act_g3_0_fukuan_fan:
                finish();
                break;
            case R.id.act_g3_0_fukuan_dianhua:
                String number = "4000000000";
                Intent mIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
                // 检查是否获得了权限（Android6.0运行时权限），未获得则不拨打
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                } else {
                    startActivity(mIntent);
                }
                break;
            case R.id.act_g3_0_fukuan_kefu:
                // Chat needs a logged-in user, because conversation reads the user's name and
                // mobile. Otherwise the login screen opens with a toast.
                if (App.getInstance().isLogined()) {
                    conversationWrapper();//跳到美洽页面
                } else {
                    Intent intent2 = new Intent(this, LoginActivity.class);
                    startActivity(intent2);
                    Toast.makeText(this, "您还没有登录", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.btn_refund_or_afterSale:
                System.out.println();
                break;
        }

    }

    /**
     * Opens the chat only when write permission for external storage is already held. Otherwise it
     * requests that permission with WRITE_EXTERNAL_STORAGE_REQUEST_CODE and returns, so this tap
     * does not open the chat.
     */
    private void conversationWrapper() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
        } else {
            conversation();//调美洽页面
        }
    }

    private void conversation() {
        // Builds the Meiqia chat intent with the current user's name and mobile as client info,
        // under the keys "name" and "tel".
        HashMap<String, String> map = new HashMap<>();
        map.put("name", App.getInstance().getUserInfo().getUsername());
        map.put("tel", App.getInstance().getUserInfo().getMobile());
        Intent intent = new MQIntentBuilder(this).setClientInfo(map).build();
        startActivity(intent);
    }

    /**
     * Attaches the user's real name and phone, plus two fixed extra entries, to an MCUserConfig,
     * then starts an MCClient conversation. The MCOptions built afterwards turn on agent-join and
     * voice-message display.
     */
    public void kefuliaotian() {
        MCOnlineConfig mcOnlineConfig = new MCOnlineConfig();
        MCUserConfig mcUserConfig = new MCUserConfig();
        Map<String, String> userInfoMap = new HashMap<String, String>();
        userInfoMap.put("realName", App.getInstance().getUserInfo().getUsername());
        userInfoMap.put("tel", App.getInstance().getUserInfo().getMobile());
        Map<String, String> gameInfoMap = new HashMap<String, String>();
        gameInfoMap.put("extra_key", "extra_value");
        gameInfoMap.put("gold", "10000");
        mcUserConfig.setUserInfo(this, userInfoMap, gameInfoMap, null);
        //打开咨询界面
        MCClient.getInstance().startMCConversationActivity(mcOnlineConfig);
        MCOptions option = new MCOptions(this);
        option.setShowAgentJoinEvent(true);
        option.setShowVoiceMessage(true);
    }


    /**
     * Required by AdapterView.OnItemClickListener; item taps do nothing here, and setData later
     * installs its own empty listener.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes this screen. The default handling still runs afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        try {
            unregisterReceiver(receiver);
        } catch (IllegalArgumentException ignored) {
            // already unregistered when the broadcast arrived
        }
        super.onDestroy();
    }


}
