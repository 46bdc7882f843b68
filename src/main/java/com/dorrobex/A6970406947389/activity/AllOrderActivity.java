/*
 * Shows the signed-in user's orders for one status taken from the launching Intent, loading them
 * page by page from the server and adding later pages on pull-up. Each onResume rebinds the views,
 * empties the list, maps the order_status and service_order extras to ORDER_STATUS and a title,
 * and requests page ORDER_PAGE. getAllOrder sends a GET whose success handler either replaces or
 * keeps the rows, then hands the JSON array to json, which fills orderList and either refreshes
 * the existing adapter or builds one in showOrder. The field bc records whether the request came
 * from a pull-up, and rl01/rl02 switch between the list and the empty view. A broadcast receiver
 * either reloads or drops one order by id.
 */
package com.dorrobex.A6970406947389.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dorrobex.A6970406947389.R;
import com.dorrobex.A6970406947389.adapter.AllOrderAdapter;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.bean.OrderBean;
import com.solderio.shop.general.GeneralString;
import com.solderio.shop.utils.ActivityDistributor;
import com.dorrobex.A6970406947389.utils.PrefsConfig;
import com.solderio.shop.utils.URL;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;

public class AllOrderActivity extends PubActivity implements View.OnClickListener,
        PullToRefreshBase.OnRefreshListener2 {
    private static final String TAG = "AllOrderActivity";

    /**
     * Static, so one value is shared by every instance of this screen; onResume sets it on every
     * branch before loading.
     */
    private static int ORDER_STATUS = 5;

    private AllOrderAdapter adapter;
    private PullToRefreshListView listView;

    Integer orderStatus;
    private RelativeLayout rl01, rl02;

    private ArrayList<OrderBean> orderList = new ArrayList<OrderBean>();
    /**
     * Next page to request; pull-up raises it, onRestart and a failed later page lower it.
     */
    private int ORDER_PAGE = 1;// 默认从1开始，上拉刷新的时候每次递加1
    private String serviceOrder = "N";

    BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // An empty or missing extra means reload; otherwise the extra is an order id to drop
            // from the shown list.
            String order_id = intent.getStringExtra("9");
            if (TextUtils.isEmpty(order_id)) {
                // Reloads the current page; unless bc is 5, success replaces the list with only
                // that page's rows.
                getAllOrder(ORDER_STATUS, serviceOrder, ORDER_PAGE);
            } else {
                if (orderList.size() > 0) {
                    for (int i = 0; i < orderList.size(); i++) {
                        if (order_id.equals(orderList.get(i).getOrder_id())) {
                            orderList.remove(i);
                            // Adapter is notified after each removal, and the empty view replaces
                            // the list once the last row goes.
                            adapter.notifyDataSetChanged();

                            if (orderList.size() <= 0) {
                                rl01.setVisibility(View.GONE);
                                rl02.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                } else {
                    // Nothing is shown, so there is nothing to remove and the empty view is shown.
                    rl01.setVisibility(View.GONE);
                    rl02.setVisibility(View.VISIBLE);

                }
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.w("AllOrderActivity", "onCreate!!!!!");
        setContentView(R.layout.activity_all_order);

        IntentFilter filter = new IntentFilter();
        filter.addAction("8");
        // Listens for the action above so other screens can ask this list to reload or drop an
        // order.
        registerReceiver(receiver, filter);

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Resetting the page and bc before the following onResume makes that reload start again at
        // page 1 and replace the list.
        ORDER_PAGE = 1;// 页码归1
        bc = 1;
    }

    /**
     * 5 marks a pending pull-up request whose rows are appended; any other value makes the next
     * result replace the list.
     */
    int bc = 1;
    /**
     * 0 until a page has been shown through showOrder, then 2; the empty view on a non-success
     * code is only shown while it is 0.
     */
    int oneIndex = 0;

    @Override
    protected void onResume() {
        super.onResume();
        oneIndex = 0;
        setLeftBlack();

        findViewById();
        orderList.clear();
        if (orderList.size() > 0) {
            orderList.clear();
        }
        // Tells any adapter from an earlier visit that its rows are gone before the reload starts.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // A missing extra gives 0, which falls to the last branch: all orders with service_order
        // forced to "N".
        orderStatus = getIntent().getIntExtra("order_status", 0);
        serviceOrder = getIntent().getStringExtra("service_order");
        if (orderStatus == 1) {
            ORDER_STATUS = 1;
            this.setCenterTitle("待付款订单");
        } else if (orderStatus == 2) {
            ORDER_STATUS = 2;
            this.setCenterTitle("待发货订单");
        } else if (orderStatus == 3 && serviceOrder.equals("Y")) {
            ORDER_STATUS = 3;
            this.setCenterTitle("待使用订单");
        } else if (orderStatus == 3) {
            ORDER_STATUS = 3;
            this.setCenterTitle("待收货订单");
        } else if (orderStatus == 4) {
            ORDER_STATUS = 4;
            this.setCenterTitle("待评价订单");
        } else if (orderStatus == 5) {
            ORDER_STATUS = 5;
            this.setCenterTitle("全部订单");
        } else if (orderStatus == 7) {
            ORDER_STATUS = 7;
            this.setCenterTitle("退款订单");
        } else {
            ORDER_STATUS = 5;
            serviceOrder = "N";
            this.setCenterTitle("全部订单");
        }

        getAllOrder(ORDER_STATUS, serviceOrder, ORDER_PAGE);

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void findViewById() {
        ((ImageView) findViewById(R.id.share)).setVisibility(View.GONE);
        rl01 = (RelativeLayout) findViewById(R.id.act_all_order_rl01);
        rl02 = (RelativeLayout) findViewById(R.id.act_all_order_rl02);
        listView = (PullToRefreshListView) findViewById(R.id.all_order_list);
        // Only pulling from the end triggers a refresh, so onPullDownToRefresh is never needed.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.setOnRefreshListener(AllOrderActivity.this);

    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Example: from page 1, a pull-up asks for page 2 with bc 5, so its rows are appended to
        // page 1's.
        ORDER_PAGE++;
        bc = 5;
        getAllOrder(ORDER_STATUS, serviceOrder, ORDER_PAGE);
    }

    public void getAllOrder(final int orderStatus, String serviceOrder,
                            final int pageIndex) {
        String url;
        // The query carries uid, page, status and service_order after URL().ANQUAN2; the branch
        // reads the ORDER_STATUS field while the URL uses the orderStatus parameter, which callers
        // pass as ORDER_STATUS.
        if (ORDER_STATUS == 1 | ORDER_STATUS == 4 | ORDER_STATUS == 5 | ORDER_STATUS == 7) {
            // 待付款/待评价/全部/退款订单
            url = GeneralString.WEB_PATH + "/home/order/ordershow" + new URL().ANQUAN2
                    + "uid=" + PrefsConfig.u_id + "&page="
                    + String.valueOf(pageIndex) + "&status="
                    + String.valueOf(orderStatus) + "&service_order="
                    + serviceOrder;

        } else {
            url = GeneralString.WEB_PATH + "/home/order/ordershow" + new URL().ANQUAN2
                    + "uid=" + PrefsConfig.u_id + "&page="
                    + String.valueOf(pageIndex) + "&status="
                    + String.valueOf(orderStatus) + "&service_order="
                    + serviceOrder;

        }
        // A cache expiry of 1000 ms keeps a quick repeat of the same URL from returning an old
        // response.
        httpUtil.configCurrentHttpCacheExpiry(1000);
        httpUtil.send(HttpRequest.HttpMethod.GET, url,
                new RequestCallBack<String>() {

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        // A failed later page is asked for again on the next pull-up.
                        if (pageIndex > 1 && ORDER_PAGE == pageIndex) {
                            ORDER_PAGE--;
                        }
                        // The pull indicator is stopped whether or not the page was rolled back.
                        listView.onRefreshComplete();
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        JSONObject result = JSONObject
                                .parseObject(responseInfo.result);
                        // Code 1 means rows were returned, so the list frame is shown instead of
                        // the empty view.
                        if (result.getInteger("code") == 1) {
                            rl01.setVisibility(View.VISIBLE);
                            rl02.setVisibility(View.GONE);
                            JSONArray resultArray = result.getJSONArray("data");
                            // A pull-up result keeps the rows already shown; a first load or
                            // reload clears them so the page replaces them.
                            if (bc == 5) {
                            } else {
                                if (orderList.size() > 0) {
                                    orderList.clear();
                                }
                            }

                            json(resultArray);

                        } else {
                            listView.onRefreshComplete();
                            // A non-empty list means a later page came back empty, so only a "no
                            // more data" toast is shown and the rows stay.
                            if (orderList.size() > 0 && orderList != null) {
                                Toast.makeText(AllOrderActivity.this,
                                        "没有数据了", Toast.LENGTH_LONG)
                                        .show();
                            } else {
                                // The empty view is shown only if no page has been displayed since
                                // the last onResume.
                                if (oneIndex == 0) {
                                    rl01.setVisibility(View.GONE);
                                    rl02.setVisibility(View.VISIBLE);
                                }
                            }

                        }
                    }
                });
    }


    /**
     * Appends each array element as an OrderBean; a null array changes nothing. A pull-up result
     * refreshes the existing adapter and resets bc to 1 so later loads replace again; other
     * results build a new adapter.
     */
    public void json(JSONArray resultArray) {
        if (resultArray != null) {
            for (int i = 0; i < resultArray.size(); i++) {
                orderList
                        .add(resultArray.getObject(i, OrderBean.class));
            }

            if (bc == 5) {
                adapter.updateList(orderList);
                adapter.notifyDataSetChanged();
                bc = 1;
                listView.onRefreshComplete();
            } else {
                oneIndex = 2;
                showOrder();
            }

        }
    }

    /**
     * The adapter wraps orderList itself, so later removals in the receiver plus
     * notifyDataSetChanged show up in the list.
     */
    private void showOrder() {
        adapter = new AllOrderAdapter(orderList, AllOrderActivity.this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // getItemAtPosition lets the list view map the tapped row to its OrderBean before
                // the detail screen is opened.
                OrderBean order = (OrderBean) parent
                        .getItemAtPosition(position);
                new ActivityDistributor().orderDetil(AllOrderActivity.this, order);

            }
        });
    }

    /**
     * Waits one second on a background thread, then ends the refresh animation on the UI thread.
     */
    private class FinishRefresh extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            listView.onRefreshComplete();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back plays the fade transition and closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            overridePendingTransition(R.anim.fade, R.anim.hold);
            finish();
        }
        // The key event still reaches the base class after the screen is finished.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


}
