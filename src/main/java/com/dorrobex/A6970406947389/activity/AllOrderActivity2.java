/*
 * Shows the signed-in user's unpaid orders in a pull-to-refresh list and opens a detail screen for
 * a tapped order. Each onResume, and each callback registered with HttpTloos, calls getAllOrder2.
 * That method fetches the list by user id, rebuilds the adapter over daifukuanBeans and switches
 * between the list layout rl01 and the empty layout rl02. The broadcast receiver either reloads
 * the list or drops one order by id, sharing orderList, adapter and both layouts with the loader.
 */
package com.dorrobex.A6970406947389.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.dorrobex.A6970406947389.R;
import com.dorrobex.A6970406947389.adapter.AllOrderAdapter2;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.bean.DaifukuanBean;
import com.solderio.shop.bean.OrderBean;
import com.dorrobex.A6970406947389.utils.HttpTloos;
import com.dorrobex.A6970406947389.utils.PrefsConfig;
import com.solderio.shop.utils.URL;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AllOrderActivity2 extends PubActivity implements
        View.OnClickListener, PullToRefreshBase.OnRefreshListener2 {
    /**
     * Static, so once an instance sets it to 1 the value stays for later instances of this class
     * in the same process.
     */
    private static int ORDER_STATUS = 5;
    private RelativeLayout rl01, rl02;
    private PullToRefreshListView listView;
    private AllOrderAdapter2 adapter;
    /**
     * Searched by the receiver when an order id arrives; onCreate clears it if it already holds
     * entries.
     */
    private List<OrderBean> orderList = new ArrayList<OrderBean>();
    /**
     * Starts at 1 and is set back to 1 in onRestart, before onResume reloads.
     */
    private int ORDER_PAGE = 1;
    private String serviceOrder = "N";

    /**
     * Replaced with a freshly parsed list on each successful load; item clicks index into it, so
     * it must match the rows the adapter shows.
     */
    List<DaifukuanBean> daifukuanBeans;
    BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // An empty or absent extra means reload everything; otherwise the value is matched
            // against the ids in orderList.
            String order_id = intent.getStringExtra("9");
            if (TextUtils.isEmpty(order_id)) {
                getAllOrder2(ORDER_PAGE);
            } else {
                // When nothing is cached there is nothing to remove, so the empty layout is shown
                // directly.
                if (orderList.size() > 0) {
                    for (int i = 0; i < orderList.size(); i++) {
                        if (order_id.equals(orderList.get(i).getOrder_id())) {
                            orderList.remove(i);
                            adapter.notifyDataSetChanged();
                            // Removing the last order switches from the list layout to the empty
                            // layout.
                            if (orderList.size() <= 0) {
                                rl01.setVisibility(View.GONE);
                                rl02.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } else {
                    rl01.setVisibility(View.GONE);
                    rl02.setVisibility(View.VISIBLE);
                }
            }

        }
    };
    Integer orderStatus;// 1 待付款
    int bc = 1;
    int oneIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_order);
        IntentFilter filter = new IntentFilter();
        filter.addAction("8");

        oneIndex=0;
        setLeftBlack();
        findViewById();
        if (orderList.size() > 0) {

            orderList.clear();
        }
        ImageView img = (ImageView) findViewById(R.id.share);
        img.setVisibility(View.GONE);
        // getExtras() must be non-null, so the launching intent has to carry extras; a missing
        // "order_status" key reads as 0, which keeps the default title and status.
        orderStatus=getIntent().getExtras().getInt("order_status");
        if(orderStatus==1){
            ORDER_STATUS=1;
            this.setCenterTitle("待付款订单");
        }

        // Registers a callback with HttpTloos that reloads this list whenever HttpTloos invokes
        // it.
        HttpTloos.setOnmiclick(new HttpTloos.OnmiClick() {

            @Override
            public void onScoll() {
                getAllOrder2(ORDER_PAGE);

            }
        });
    }
@Override
    protected void onRestart() {
    super.onRestart();
     // Resetting the paging state here means that returning from another screen reloads from the
     // first page in the onResume that follows.
     ORDER_PAGE=1;
     bc=1;
   }


    @Override
    protected void onResume() {
        // Runs on every resume, so coming back from the order detail screen shows the server's
        // current list.
        getAllOrder2(ORDER_PAGE);
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void findViewById() {
        rl01 = (RelativeLayout) findViewById(R.id.act_all_order_rl01);
        rl02 = (RelativeLayout) findViewById(R.id.act_all_order_rl02);
        listView = (PullToRefreshListView) findViewById(R.id.all_order_list);
        // With pulling disabled, the refresh callbacks below only matter if the mode is changed.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        listView.setOnRefreshListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The fade/hold transition is set before finish so that the exit uses it; the event is
            // still passed to super afterwards.
            overridePendingTransition(R.anim.fade, R.anim.hold);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Sleeps one second off the UI thread, then ends the list's refresh animation back on the UI
     * thread.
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
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Nothing is loaded on pull-up; the gesture is just closed.
        listView.onRefreshComplete();
    }

    public void getAllOrder2( final int pageIndex) {
        URL url=new URL();
        // The query carries only the uid from PrefsConfig.
        String urlnew=URL.getDAIFUKUAN()+"uid="+PrefsConfig.u_id;
        // Limits to 1000 ms how long this GET response may be served from the xUtils cache, on the
        // httpUtil inherited from PubActivity.
        httpUtil.configCurrentHttpCacheExpiry(1000);
        httpUtil.send(HttpRequest.HttpMethod.GET, urlnew, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                // A network failure stops any refresh animation and shows the empty layout, even
                // if orders were shown before.
                listView.onRefreshComplete();
                rl01.setVisibility(View.GONE);
                rl02.setVisibility(View.VISIBLE);
            }
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result= responseInfo.result;
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    // Only code 1 counts as success; any other code is treated as having no unpaid
                    // orders.
                    if(jsonObject.optInt("code")==1){
                        JSONArray data=jsonObject.optJSONArray("data");
                    // fastjson maps each element of the "data" array to a DaifukuanBean; if the
                    // array is missing, data is null and the resulting exception is caught below.
                    daifukuanBeans= JSON.parseArray(data.toString(),DaifukuanBean.class);
                        // A new adapter and a new click listener are built on every load rather
                        // than updating the old adapter.
                        adapter= new AllOrderAdapter2(daifukuanBeans,AllOrderActivity2.this);

                        listView.setAdapter(adapter);
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // position counts the pull-to-refresh header
                                DaifukuanBean daifukuanBean=daifukuanBeans.get(position-1);
                                String trade_no=daifukuanBean.getTrade_no();
                                Intent intent=new Intent(AllOrderActivity2.this,CancelOrder.class);
                                intent.putExtra("trade_no",trade_no);
                                startActivity(intent);
                            }
                        });
                        rl01.setVisibility(View.VISIBLE);
                        rl02.setVisibility(View.GONE);
                    }else {
                        // Clears the previous result and notifies the old adapter, if one exists,
                        // before switching to the empty layout.
                        if(daifukuanBeans!=null)
                         daifukuanBeans.clear();
                        if(adapter!=null){
                            adapter.notifyDataSetChanged();
                        }
                        rl01.setVisibility(View.GONE);
                        rl02.setVisibility(View.VISIBLE);
                        Toast.makeText(getApplicationContext(), "暂无待付款订单", Toast.LENGTH_SHORT).show();
                    }

                }catch (Exception e){

                    // Any parsing or UI exception is dropped, which leaves the screen as it was.
                    return;
                }
            }
        });
    }
}
