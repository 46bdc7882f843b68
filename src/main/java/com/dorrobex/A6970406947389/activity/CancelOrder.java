/*
 * Shows the details of one unpaid order, identified by the "trade_no" intent extra, and lets the
 * user copy its number, cancel it, pay it or contact support. onCreate binds views in initfnd,
 * which must run first because it creates httpUtils. It then calls initHttp, which fetches the
 * order by uid and trade_no only when a user id is stored. The response fills cancelOrderBean, the
 * text fields, a 72-hour countdown and an expandable list of product groups. The two handlers
 * rebuild one group's visible rows in list_num from the full lists, and the button handlers act on
 * cancelOrderBean once it is loaded.
 */
package com.dorrobex.A6970406947389.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.dorrobex.A6970406947389.R;
import com.solderio.shop.adapter.DingDaoAdapter;
import com.solderio.shop.adapter.ExpandDFKAdapter;
import com.solderio.shop.bean.CancelOrderBean;
import com.solderio.shop.bean.CustomDigitalClock_ShiWu;
import com.solderio.shop.bean.OrderinfoBean;
import com.solderio.shop.bean.Prodcut2Bean;
import com.solderio.shop.bean.Productlist;
import com.dorrobex.A6970406947389.utils.HttpTloos;
import com.dorrobex.A6970406947389.utils.Kefuliaotian;
import com.solderio.shop.activity.shop.ShopxqActivity;
import com.solderio.shop.view.AutoMeasureHeightListView;
import com.dorrobex.A6970406947389.utils.PrefsConfig;
import com.solderio.shop.utils.UIUtils;
import com.solderio.shop.utils.URL;
import com.solderio.shop.utils.Utils;
import com.dorrobex.A6970406947389.view.CustomExpandableListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CancelOrder extends Activity implements View.OnClickListener {

    RelativeLayout btn_back;
    TextView tv_title;
    ImageView img_kefu;

    TextView txt_dingdan;
    CustomExpandableListView expand;
    TextView item_act_location_adnimistrtion_name;
    TextView item_act_location_adnimistrtion_shouji;
    TextView item_act_location_adnimistrtion_sheng;


    TextView txt_youhui;
    TextView money;
    TextView xiadan_time;
    CustomDigitalClock_ShiWu remainTime;
    Button quxiao;
    Button zhifu;

    TextView act_g3_0_fukuan_rl01_tv01;
    TextView act_g3_0_fukuan_rl01_tv02;
    TextView act_g3_0_fukuan_rl01_tv03;

    HttpUtils httpUtils;
    /**
     * Taken from the "trade_no" extra in onCreate and put into the request URL.
     */
    String trade_no;

    CancelOrderBean cancelOrderBean;

    TextView shop_name;
    /**
     * Scratch list, reused by the response handler and both Handlers, for the rows of the group
     * being built.
     */
    List<Productlist> list_int;
    /**
     * Visible rows per group, in the same group order as lists; passed to ExpandDFKAdapter through
     * its static getNum after each change.
     */
    List<List<Productlist>> list_num;
    /**
     * Full product list of each group, indexed by group position; child clicks and both Handlers
     * read from it.
     */
    ArrayList<List<Productlist>> lists;
    ExpandDFKAdapter expandDFKAdapter;
    TextView kefu;
    View admin_linear;
    RelativeLayout layout_num;
    TextView txt_num;
    int size;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cacelorder);

        trade_no = this.getIntent().getStringExtra("trade_no");

        initfnd();
        // Without a stored user id no request is sent, so the fields stay empty and the copy,
        // cancel and pay actions do nothing.
        if (!Utils.isBlank(PrefsConfig.u_id)) {
            initHttp(PrefsConfig.u_id);
        }

    }


    private void initHttp(final String uid) {

        // Limits to 1000 ms how long the GET response may be served from the xUtils cache, on this
        // activity's own HttpUtils instance.
        httpUtils.configDefaultHttpCacheExpiry(1000);
        URL url=new URL();
        String urlNew=URL.getDINGDAIZHIFU()+"uid="+uid+"&trade_no="+trade_no;
        httpUtils.send(HttpRequest.HttpMethod.GET
                ,urlNew,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String s = responseInfo.result;
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // Only code 1 fills the screen; other codes and network failures leave
                            // the fields as laid out.
                            if (jsonObject.optInt("code") == 1) {
                                JSONObject data = jsonObject.optJSONObject("data");
                               // All later field reads rely on cancelOrderBean being set here; the
                               // cancel and pay buttons do nothing until this response arrives.
                               cancelOrderBean = JSON.parseObject(data.toString(),CancelOrderBean.class);
                                txt_dingdan.setText("交易编号:"+cancelOrderBean.getTrade_no());
                                act_g3_0_fukuan_rl01_tv01.setText("￥"+cancelOrderBean.getAll_total_fee()+"元");
                                txt_youhui.setText("￥"+cancelOrderBean.getTotal_youhui_price()+"元");
                                act_g3_0_fukuan_rl01_tv02.setText(cancelOrderBean.getTotal_post_fee()+"元");

                                money.setText(cancelOrderBean.getPrice()+"元");
                                xiadan_time.setText("下单时间:"+cancelOrderBean.getTime());
                                long   systemTime = System.currentTimeMillis();
                                // Adding 60*60*72 = 259200 gives the end in the same units as
                                // strtime; for example, strtime 1000 gives 260200. The sum is
                                // computed in int and then widened to long.
                                int   strDate=  cancelOrderBean.getStrtime();
                                int intdate=strDate+60*60*72;
                                // countdown ends 72 hours after the order time
                                long endDate=strDate+60*60*72;
                                // The clock view does the counting down toward endDate.
                                remainTime.setEndTime(endDate);
                                remainTime.setClockListener(new CustomDigitalClock_ShiWu.ClockListener() {
                                    @Override
                                    public void timeEnd() {
                                    }

                                    @Override
                                    public void remainFiveMinutes() {

                                    }
                                });

                                act_g3_0_fukuan_rl01_tv03.setText("¥"+cancelOrderBean.getTotal_money_fee()+"元");

                                // Receiver name, phone and address come only from the first
                                // orderinfo entry, so the list needs at least one element; an
                                // empty list throws IndexOutOfBoundsException, which the
                                // JSONException catch does not cover.
                                List<OrderinfoBean> orderinfo = cancelOrderBean.getOrderinfo();
                                item_act_location_adnimistrtion_name.setText(orderinfo.get(0).getReceiver_name());
                                item_act_location_adnimistrtion_shouji.setText(orderinfo.get(0).getReceiver_mobile());
                                item_act_location_adnimistrtion_sheng.setText(orderinfo.get(0).getReceiver_address());


                                List<Prodcut2Bean> prodcuts = cancelOrderBean.getProdcuts();

                                // One entry per element of prodcuts, holding that group's complete
                                // product list.
                                lists = new ArrayList<>();

                                for (int i = 0; i < prodcuts.size(); i++) {
                                    List<Productlist> product = prodcuts.get(i).getProduct();
                                    lists.add(product);

                                }

                                // each group shows at most two products at first
                                list_num = new ArrayList<>();
                                for (int i = 0; i < prodcuts.size(); i++) {
                                    list_int = new ArrayList<Productlist>();
                                    // For example, a group of 5 products keeps items 0 and 1, and
                                    // a group of 1 keeps its single item.
                                    if (lists.get(i).size() > 2) {
                                        for (int z = 0; z < 2; z++) {
                                            list_int.add(lists.get(i).get(z));
                                        }
                                    } else {
                                        for (int z = 0; z <lists.get(i).size(); z++) {
                                            list_int.add(lists.get(i).get(z));
                                        }
                                    }
                                    list_num.add(list_int);
                                }
                                // Passes the truncated lists to ExpandDFKAdapter through a static
                                // method, separately from the full lists given to the constructor.
                                ExpandDFKAdapter.getNum(list_num);
                                // The adapter is given both Handlers; their handleMessage code
                                // treats msg.what as a group index into lists and list_num.
                                expandDFKAdapter = new ExpandDFKAdapter(prodcuts, lists, CancelOrder.this, handler, handler2);
                                expand.setAdapter(expandDFKAdapter);
                                expand.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                                    @Override
                                    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                                       // Reads from the full list, not the truncated one, at the
                                       // tapped group and child position; returning true marks the
                                       // click as handled.
                                       Productlist productlist=lists.get(groupPosition).get(childPosition);
                                        String product_id=productlist.getProduct_id();
                                        Intent intent=new Intent(CancelOrder.this,ShopxqActivity.class);
                                        intent.putExtra("product_id",product_id);
                                        startActivity(intent);
                                        return  true;
                                    }
                                });
                                // Every group is expanded after the adapter is set, so all
                                // children show without a tap; both Handlers repeat this after
                                // each data change.
                                for (int i = 0; i < expandDFKAdapter.getGroupCount(); i++) {
                                    expand.expandGroup(i);
                                }
                            }
                        } catch (JSONException e) {
                            // Only JSON errors are caught here; they are printed and the screen
                            // stays unfilled.
                            e.printStackTrace();
                        }


                    }


                    @Override
                    public void onFailure(HttpException e, String s) {

                    }
                });

    }

    private void initfnd() {
        TextView copy = (TextView) findViewById(R.id.copy);
        img_kefu = (ImageView) findViewById(R.id.img_kefu);
        img_kefu.setOnClickListener(this);
        // Copying does nothing until the order has loaded with a trade number; the copied text is
        // trimmed.
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            public void onClick(View v) {
                // android.content.ClipboardManager needs API 11, which the TargetApi annotation
                // above declares.
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                if (cancelOrderBean != null && cancelOrderBean.getTrade_no() != null) {
                    cmb.setText(cancelOrderBean.getTrade_no().toString().trim());
                    Toast.makeText(UIUtils.getContext(), "订单号已复制成功", Toast.LENGTH_SHORT).show();

                }

            }
        });
        expand = (CustomExpandableListView) this.findViewById(R.id.expand);
        // Created here because initHttp, which runs after initfnd, uses it without a null check.
        httpUtils = new HttpUtils();


        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("订单详情");

        btn_back = (RelativeLayout) findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);


        txt_dingdan = (TextView) findViewById(R.id.txt_dingdan);
        item_act_location_adnimistrtion_name = (TextView) findViewById(R.id.item_act_location_adnimistrtion_name);
        item_act_location_adnimistrtion_shouji = (TextView) findViewById(R.id.item_act_location_adnimistrtion_shouji);
        item_act_location_adnimistrtion_sheng = (TextView) findViewById(R.id.item_act_location_adnimistrtion_sheng);
        admin_linear=findViewById(R.id.admin_linear);
        admin_linear.setOnClickListener(this);

        shop_name = (TextView) findViewById(R.id.shop_name);
        myList = (AutoMeasureHeightListView) findViewById(R.id.myList);
        kefu = (TextView) findViewById(R.id.kefu);
        kefu.setOnClickListener(this);
        txt_youhui = (TextView) findViewById(R.id.txt_youhui);
        act_g3_0_fukuan_rl01_tv01 = (TextView) findViewById(R.id.act_g3_0_fukuan_rl01_tv01);
        act_g3_0_fukuan_rl01_tv03 = (TextView) findViewById(R.id.act_g3_0_fukuan_rl01_tv03);
        act_g3_0_fukuan_rl01_tv02 = (TextView) findViewById(R.id.act_g3_0_fukuan_rl01_tv02);
        money = (TextView) findViewById(R.id.money);
        xiadan_time = (TextView) findViewById(R.id.xiadan_time);
        remainTime = (CustomDigitalClock_ShiWu) findViewById(R.id.remainTime);
        quxiao = (Button) findViewById(R.id.quxiao);
        quxiao.setOnClickListener(this);
        zhifu = (Button) findViewById(R.id.zhifu);
        zhifu.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:

             finish();
                break;

            case R.id.img_kefu:
                // img_kefu and kefu behave the same: log an analytics event through TCAgent, then
                // open support chat only if PrefsConfig.login_status is true, otherwise show a
                // not-logged-in toast.
                TCAgent.onEvent(CancelOrder.this,"在线客服");

                if(PrefsConfig.login_status){
                    Kefuliaotian.kefuliaotians(CancelOrder.this);
                }else{
                    Toast.makeText(CancelOrder.this, "您还没有登录", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.kefu:
                TCAgent.onEvent(CancelOrder.this,"在线客服");

                if(PrefsConfig.login_status){
                    Kefuliaotian.kefuliaotians(CancelOrder.this);
                }else{
                    Toast.makeText(CancelOrder.this, "您还没有登录",Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.quxiao:
               // Asks for confirmation first; the negative button only closes the dialog.
               Dialog alertDialog =  new AlertDialog.Builder(this).
                                        setTitle("确定取消该订单吗？").
                                           setMessage("您确定取消该订单吗？").
                                                   setIcon(R.mipmap.icon).
                                                     setPositiveButton("确定", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                             // The cancel request is sent only after cancelOrderBean has loaded,
                             // with both the trade number and the order id taken from it.
                             if (cancelOrderBean != null) {
                                 HttpTloos.cancelOrder2(CancelOrder.this,cancelOrderBean.getTrade_no(),cancelOrderBean.getOrder_id());
                             }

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
            case R.id.zhifu:

                // Nothing happens until the order details have loaded.
                if (cancelOrderBean == null) {
                    break;
                }
                // Starts payment with the trade number and price from the loaded bean, then
                // finishes this screen at once instead of waiting for a result.
                HttpTloos.parMent2(CancelOrder.this,cancelOrderBean.getTrade_no(),cancelOrderBean.getPrice());

                finish();
                break;
        }
    }


    DingDaoAdapter dingDaoAdapter;

    AutoMeasureHeightListView myList;
    // expands a group to show all of its products
    Handler handler = new Handler() {

                // Created with the no-argument constructor while the activity is being
                // constructed, so messages are handled on the main thread's looper.
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // Copies every product of group msg.what into a new list and stores it as that
                    // group's visible rows; list_num must already exist, so this only works after
                    // a successful load.
                    list_int = new ArrayList<Productlist>();
                    for (int i = 0; i < lists.get(msg.what).size(); i++) {
                        list_int.add(lists.get(msg.what).get(i));
                    }
                    list_num.set(msg.what, list_int);
                    ExpandDFKAdapter.getNum(list_num);
                    expandDFKAdapter.notifyDataSetChanged();
                    // notifyDataSetChanged is followed by expanding every group again, so all
                    // groups stay open after the refresh.
                    for (int i = 0; i < expandDFKAdapter.getGroupCount(); i++) {
                        expand.expandGroup(i);
                    }
                }
            };

    // folds a group back to its first two products
    Handler handler2 = new Handler() {

                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // Copies exactly items 0 and 1 of group msg.what, so the group must hold at
                    // least two products or the loop throws IndexOutOfBoundsException; for
                    // example, a group of 4 goes back to showing 2.
                    list_int = new ArrayList<Productlist>();
                    for (int i = 0; i < 2; i++) {
                        list_int.add(lists.get(msg.what).get(i));
                    }
                    // Replaces only that group's entry, so the other groups keep their current
                    // expanded or folded rows.
                    list_num.set(msg.what, list_int);
                    ExpandDFKAdapter.getNum(list_num);
                    expandDFKAdapter.notifyDataSetChanged();
                    for (int i = 0; i < expandDFKAdapter.getGroupCount(); i++) {
                        expand.expandGroup(i);
                    }
                }
            };

}
