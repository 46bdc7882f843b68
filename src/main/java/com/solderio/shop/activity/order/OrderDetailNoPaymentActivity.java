/*
 * Shows the details of one unpaid order, identified by the "trade_no" intent extra. onCreate binds
 * the views and, when a user id is present, fetches the order. It then fills in the totals, a
 * three-day payment countdown, the delivery address and an expandable list of product groups. Each
 * group starts trimmed to at most two products, and the two handlers given to ExpandDFKAdapter
 * later switch a group between its full list and its first two items. The cancel and pay buttons
 * act on the fetched order and do nothing until it arrives, and the service buttons open a
 * customer-service chat after a storage permission check.
 */
package com.solderio.shop.activity.order;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solderio.shop.App;
import com.solderio.shop.R;
import com.solderio.shop.activity.product.NewShopxqActivity;
import com.solderio.shop.adapter.DingDaoAdapter;
import com.solderio.shop.adapter.ExpandDFKAdapter;
import com.solderio.shop.bean.CancelOrderBean;
import com.solderio.shop.bean.CustomDigitalClock_ShiWu;
import com.solderio.shop.bean.OrderinfoBean;
import com.solderio.shop.bean.Prodcut2Bean;
import com.solderio.shop.bean.Productlist;
import com.solderio.shop.dataService.ApiService;
import com.solderio.shop.dataService.ApiServiceCallback;
import com.solderio.shop.dataService.ApiUtils;
import com.solderio.shop.utils.ActivityDistributor;
import com.solderio.shop.utils.UIUtils;
import com.solderio.shop.utils.Utils;
import com.solderio.shop.view.AutoMeasureHeightExpandableListView;
import com.solderio.shop.view.AutoMeasureHeightListView;
import com.lidroid.xutils.HttpUtils;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 订单详情-未付款
 */
public class OrderDetailNoPaymentActivity extends Activity implements View.OnClickListener {

    TextView tv_title, txt_dingdan, item_act_location_adnimistrtion_name,
            item_act_location_adnimistrtion_shouji, item_act_location_adnimistrtion_sheng,
            kefu, shop_name, txt_num, txt_youhui, act_g3_0_fukuan_rl01_tv01,
            money, act_g3_0_fukuan_rl01_tv02, xiadan_time;
    /**
     * Countdown view; its end time is set only after the order has loaded.
     */
    CustomDigitalClock_ShiWu remainTime;
    AutoMeasureHeightListView myList;
    Button quxiao, zhifu;
    RelativeLayout layout_num, btn_back;
    ImageView img_kefu;
    DingDaoAdapter dingDaoAdapter;
    HttpUtils httpUtils;
    AutoMeasureHeightExpandableListView expand;
    /**
     * Full product list for each group, indexed like the server's product groups; child clicks
     * look up the product here.
     */
    ArrayList<List<Productlist>> lists;
    /**
     * What the adapter shows for each group, at the same indices as lists; each entry is either
     * the whole group or its first two products.
     */
    List<List<Productlist>> list_num;
    /**
     * Scratch list that each handler run and each loop pass replaces with a fresh ArrayList, so
     * entries already stored in list_num are not changed afterwards.
     */
    List<Productlist> list_int;
    ExpandDFKAdapter expandDFKAdapter;
    int size;
    /**
     * Null until the detail request succeeds; the copy, cancel and pay handlers check it before
     * use.
     */
    private CancelOrderBean cancelOrderBean;
    //传递
    String trade_no;
    private static final String TAG = "NoPaymentOrderDetailAct";
    /**
     * Expands group msg.what to all its products. It copies the full group from lists into
     * list_num at that index, hands list_num to the adapter, refreshes the list, then re-expands
     * every group so children stay visible after the refresh.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            list_int = new ArrayList<>();
            for (int p = 0; p < lists.get(msg.what).size(); p++) {
                list_int.add(lists.get(msg.what).get(p));
            }
            list_num.set(msg.what, list_int);
            expandDFKAdapter.getNum(list_num);
            expandDFKAdapter.notifyDataSetChanged();
            for (int i = 0; i < expandDFKAdapter.getGroupCount(); i++) {
                expand.expandGroup(i);

            }

        }
    };
    /**
     * Trims group msg.what back to its first two products, the same trim used when the order first
     * loads. It reads indices 0 and 1, so the group is expected to hold at least two products.
     */
    Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            list_int = new ArrayList<>();

            for (int p = 0; p < 2; p++) {
                list_int.add(lists.get(msg.what).get(p));
            }
            list_num.set(msg.what, list_int);
            expandDFKAdapter.getNum(list_num);
            expandDFKAdapter.notifyDataSetChanged();
            for (int i = 0; i < expandDFKAdapter.getGroupCount(); i++) {
                expand.expandGroup(i);
            }


        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail_nonpay);
        //接受传递过来的值
        Intent intent = getIntent();
        // Sent unchanged as the order number in the detail request.
        trade_no = intent.getStringExtra("trade_no");
        initfnd();
        // Without a user id no request is made, so the views stay empty and the cancel and pay
        // buttons stay inert.
        if (!Utils.isBlank(App.getInstance().getUserInfo().getUid())) {
            initHttp(App.getInstance().getUserInfo().getUid());
        }

    }

    private void initHttp(String uid) {
        // All screen filling happens in the success callback, so lists, list_num and the adapter
        // exist only after a successful response.
        ApiService.getInstance()
                .getDingDanDaiZhiFuDetails(uid, trade_no).enqueue(new ApiServiceCallback<CancelOrderBean>() {
            @Override
            public void onSuccessful(CancelOrderBean cancelOrderBeanResult) {
                cancelOrderBean = cancelOrderBeanResult;
                txt_dingdan.setText(cancelOrderBean.getTrade_no());
                act_g3_0_fukuan_rl01_tv01.setText("￥"+cancelOrderBean.getAll_total_fee()+"元");
                String total_youhui_price = cancelOrderBean.getTotal_youhui_price();
                // A missing discount is shown as ￥0元 rather than the text "null".
                if (cancelOrderBean.getTotal_youhui_price() != null) {
                    txt_youhui.setText("￥"+total_youhui_price+"元");
                }else {
                    txt_youhui.setText("￥"+0+"元");
                }
                act_g3_0_fukuan_rl01_tv02.setText(cancelOrderBean.getTotal_post_fee()+"元");
                money.setText(cancelOrderBean.getPay_fee() +"元");
                xiadan_time.setText("下单时间:" + cancelOrderBean.getTime());
                //剩余时间的显示，下单后三天截止
                long currentTime = System.currentTimeMillis();
                int totletime = cancelOrderBean.getStrtime();
                // The server time is treated as seconds: 3 * 60 * 60 * 24 = 259200 seconds, or
                // three days. An order stamped 1000000 therefore ends at 1259200.
                int endtime = totletime + 3 * 60 * 60 * 24;
                remainTime.setEndTime(endtime);
                // Both callbacks are empty, so reaching five minutes left or zero changes nothing
                // on this screen.
                remainTime.setClockListener(new CustomDigitalClock_ShiWu.ClockListener() {
                    @Override
                    public void remainFiveMinutes() {

                    }

                    @Override
                    public void timeEnd() {
                    }
                });
                //用户收货地址
                List<OrderinfoBean> orderinfo = cancelOrderBean.getOrderinfo();
                // Only the first order info entry supplies the receiver, so the list must hold at
                // least one entry.
                item_act_location_adnimistrtion_name.setText(orderinfo.get(0).getReceiver_name());
                item_act_location_adnimistrtion_shouji.setText(orderinfo.get(0).getReceiver_mobile());
                item_act_location_adnimistrtion_sheng.setText(orderinfo.get(0).getReceiver_address());
                //集合2个参数 cancelOrderBean.getProdcuts()和lists
                //外层
                List<Prodcut2Bean> prodcuts = cancelOrderBean.getProdcuts();
                lists = new ArrayList<>();

                for (int i = 0; i < prodcuts.size(); i++) {
                    List<Productlist> product = prodcuts.get(i).getProduct();
                    lists.add(product);
                }
                list_num = new ArrayList<>();
                // Trims each group to at most two products. A group of five shows its first two,
                // and a group of one shows that one.
                for (int i = 0; i < prodcuts.size(); i++) {
                    list_int = new ArrayList<>();
                    if (lists.get(i).size() > 2) {
                        for (int z = 0; z < 2; z++) {
                            list_int.add(lists.get(i).get(z));
                        }
                    } else {
                        for (int z = 0; z < lists.get(i).size(); z++) {
                            list_int.add(lists.get(i).get(z));
                        }
                    }

                    list_num.add(list_int);
                }
                // Hands the trimmed lists to the adapter class before the instance is built, so
                // the first layout already uses the trimmed groups.
                ExpandDFKAdapter.getNum(list_num);
                // The adapter receives the full lists and both handlers; the handlers read
                // msg.what as a group index into lists and list_num.
                expandDFKAdapter = new ExpandDFKAdapter(prodcuts, lists, OrderDetailNoPaymentActivity.this, handler, handler2);
                expand.setAdapter(expandDFKAdapter);
                expand.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                    @Override
                    public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long l) {
                        // Looks the product up in the full lists rather than list_num. A child
                        // position means the same in both because each list_num entry is a prefix
                        // of its group.
                        Productlist productlist = lists.get(groupPosition).get(childPosition);
                        String product_id = productlist.getProduct_id();
                        Intent interf = new Intent(OrderDetailNoPaymentActivity.this, NewShopxqActivity.class);
                        interf.putExtra("productId", product_id);
                        startActivity(interf);
                        // Returning true marks the click as handled.
                        return true;
                    }
                });
                // Every group starts expanded so its products show without a tap.
                for (int i = 0; i < expandDFKAdapter.getGroupCount(); i++) {
                    expand.expandGroup(i);

                }
            }
        });
    }

    private void initfnd() {
        // The copy button puts the trimmed order number on the clipboard; nothing is copied before
        // the order has loaded.
        TextView copy = (TextView) findViewById(R.id.copy);
        img_kefu = (ImageView) findViewById(R.id.img_kefu);
        img_kefu.setOnClickListener(this);
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            public void onClick(View v) {
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                if (cancelOrderBean != null && cancelOrderBean.getTrade_no() != null) {
                    cmb.setText(cancelOrderBean.getTrade_no().toString().trim());
                    Toast.makeText(UIUtils.getContext(), "订单号已复制成功", Toast.LENGTH_SHORT).show();
                }
            }
        });
        expand = (AutoMeasureHeightExpandableListView) findViewById(R.id.expand);
        httpUtils = new HttpUtils();
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("订单详情");

        btn_back = (RelativeLayout) findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);
        txt_dingdan = (TextView) findViewById(R.id.txt_dingdan);
        item_act_location_adnimistrtion_name = (TextView) findViewById(R.id.item_act_location_adnimistrtion_name);
        item_act_location_adnimistrtion_shouji = (TextView) findViewById(R.id.item_act_location_adnimistrtion_shouji);
        item_act_location_adnimistrtion_sheng = (TextView) findViewById(R.id.item_act_location_adnimistrtion_sheng);
        admin_linear = findViewById(R.id.admin_linear);
        admin_linear.setOnClickListener(this);
        shop_name = (TextView) findViewById(R.id.shop_name);
        myList = (AutoMeasureHeightListView) findViewById(R.id.myList);
        kefu = (TextView) findViewById(R.id.kefu);
        kefu.setOnClickListener(this);
        txt_youhui = (TextView) findViewById(R.id.txt_youhui);
        act_g3_0_fukuan_rl01_tv01 = (TextView) findViewById(R.id.act_g3_0_fukuan_rl01_tv01);
        act_g3_0_fukuan_rl01_tv02 = (TextView) findViewById(R.id.act_g3_0_fukuan_rl01_tv02);
        money = (TextView) findViewById(R.id.money);
        xiadan_time = (TextView) findViewById(R.id.xiadan_time);
        remainTime = (CustomDigitalClock_ShiWu) findViewById(R.id.remainTime);
        quxiao = (Button) findViewById(R.id.quxiao);
        quxiao.setOnClickListener(this);
        zhifu = (Button) findViewById(R.id.zhifu);
        zhifu.setOnClickListener(this);


    }

    View admin_linear;

    @Override
    public void onClick(View v) {
        // Back closes the screen, both service entries share the login check and chat path, and
        // cancel and pay need the loaded order.
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;

            case R.id.img_kefu:

                if (App.getInstance().isLogined()) {
                    conversationWrapper();
                } else {
                    Toast.makeText(OrderDetailNoPaymentActivity.this, "您还没有登录", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.kefu:

                if (App.getInstance().isLogined()) {
                    conversationWrapper();
                } else {
                    Toast.makeText(OrderDetailNoPaymentActivity.this, "您还没有登录", Toast.LENGTH_SHORT).show();
                }

                break;


            case R.id.quxiao:
                if (cancelOrderBean == null) {
                    break;
                }
                // Cancellation is handed to ApiUtils with both the order number and the order id
                // from the fetched order.
                ApiUtils.cancelOrder(this, cancelOrderBean.getTrade_no(), cancelOrderBean.getOrder_id(), true);
                break;
            case R.id.zhifu:
                if (cancelOrderBean == null) {
                    break;
                }
                ActivityDistributor.showPayOrderOptionActivity(OrderDetailNoPaymentActivity.this, cancelOrderBean.getTrade_no(),
                        cancelOrderBean.getPay_fee());
                // Finishes after opening the payment options screen, so going back from there
                // skips this unpaid view.
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * Request code for the storage permission prompt.
     */
    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 1;

    /**
     * When the permission is missing, only the system prompt is shown; the chat opens from here
     * only if the permission was already granted.
     */
    private void conversationWrapper() {
        // 申请WRITE_EXTERNAL_STORAGE权限后再进入客服会话
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
        } else {
            conversation();
        }
    }

    private void conversation() {
        // Sends the logged-in user's name and mobile number as client info, so the chat opened by
        // MQIntentBuilder identifies the customer.
        HashMap<String, String> userInfo = new HashMap<>();
        userInfo.put("name", App.getInstance().getUserInfo().getUsername());
        userInfo.put("tel", App.getInstance().getUserInfo().getMobile());
        Intent intent = new MQIntentBuilder(this).setClientInfo(userInfo)
                .build();
        startActivity(intent);
    }
}
