/*
 * Shows the signed-in user's unpaid orders from a separate endpoint, fetched in one request
 * without paging. onCreate binds the views with pulling disabled, sets the title for order_status
 * 1 and registers a callback that reloads the list; onResume reloads it on every visit. On success
 * the JSON data array becomes DaifukuanBean objects, a new adapter is set, and tapping a row opens
 * NoPaymentOrderDetailActivity with that order's trade_no. Any failure or non-success code shows
 * the empty view.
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

public class AllOrderNoPayActivity extends PubActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2 {
	private static final String TAG = "AllOrderNoPayActivity";

	/**
	 * Static, so its value is shared by every instance; here it is only set when order_status is
	 * 1.
	 */
	private static int ORDER_STATUS = 5;

	private AllOrderAdapter2 adapter;
	private PullToRefreshListView listView;
	/**
	 * Replaced by each successful load; the row click handler reads from it.
	 */
	List<DaifukuanBean> daifukuanBeans;
	Integer orderStatus;
	private RelativeLayout rl01, rl02;

	private ArrayList<OrderBean> orderList = new ArrayList<OrderBean>();
	private int ORDER_PAGE = 1;//默认从1开始
	private String serviceOrder = "N";

	/**
	 * An empty or missing extra reloads the unpaid list; otherwise rows of orderList whose order
	 * id matches are removed.
	 */
	BroadcastReceiver receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String order_id = intent.getStringExtra("9");
			if (TextUtils.isEmpty(order_id)) {
				getAllOrder2(ORDER_PAGE);
			} else {
				if (orderList.size() > 0) {
					for (int i = 0; i < orderList.size(); i++) {
						if (order_id
								.equals(orderList.get(i).getOrder_id())) {
							orderList.remove(i);
							adapter.notifyDataSetChanged();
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

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.w("AllOrderNoPayActivity", "onCreate!!!!!");
		setContentView(R.layout.activity_all_order);

		IntentFilter filter = new IntentFilter();
		filter.addAction("8");

		// Views and state are set up once here, as onResume only starts the request.
		oneIndex = 0;
		setLeftBlack();
		findViewById();
		if (orderList.size() > 0) {
			orderList.clear();
		}
		((ImageView) findViewById(R.id.share)).setVisibility(View.GONE);
		// Only status 1 sets a title; any other value leaves the title as set by the layout or
		// base class.
		orderStatus = getIntent().getExtras().getInt("order_status");
		if (orderStatus == 1) {
			ORDER_STATUS = 1;
			this.setCenterTitle("待付款订单");
		}
		// 收到通知时重新加载待付款订单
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
		ORDER_PAGE = 1;// 页码归1
		bc = 1;
	}

	int bc = 1;
	int oneIndex = 0;

	@Override
	protected void onResume() {
		// Every visit fetches the whole list again, replacing the adapter set by the previous
		// load.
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
		// Pull gestures are off, so onPullUpToRefresh only needs to stop a refresh.
		listView.setMode(PullToRefreshBase.Mode.DISABLED);
		listView.setOnRefreshListener(AllOrderNoPayActivity.this);
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {

	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		listView.onRefreshComplete();

	}

	public void getAllOrder2(final int pageIndex) {
		// The query carries only uid, so pageIndex plays no part and all unpaid orders arrive at
		// once.
		String url = URL.getDAIFUKUAN() + "uid=" + PrefsConfig.u_id;
		httpUtil.configCurrentHttpCacheExpiry(1000);

		httpUtil.send(HttpRequest.HttpMethod.GET, url,
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException error, String msg) {
						// A failed request hides the list and shows the empty view.
						listView.onRefreshComplete();
						rl01.setVisibility(View.GONE);
						rl02.setVisibility(View.VISIBLE);
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String result = responseInfo.result;
						// Any exception while parsing or binding is caught and ignored, leaving
						// the views as they were.
						try {
							JSONObject jsonObject = new JSONObject(result);
							int code = jsonObject.optInt("code");
							if (code == 1) {
								JSONArray jsonArray = jsonObject.optJSONArray("data");
								// The data array is converted back to text so fastjson can map it
								// onto DaifukuanBean objects.
								daifukuanBeans = JSON.parseArray(jsonArray.toString(), DaifukuanBean.class);

								adapter = new AllOrderAdapter2(daifukuanBeans, AllOrderNoPayActivity.this);
								listView.setAdapter(adapter);

								listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
									@Override
									public void onItemClick(AdapterView<?> parent, View view, int position,
											long id) {

										// Rows are looked up one position lower, so tapping
										// position 1 opens the first bean.
										DaifukuanBean orderBean = daifukuanBeans.get(position - 1);
										String trade_no = orderBean.getTrade_no();
										Intent intent = new Intent(AllOrderNoPayActivity.this, NoPaymentOrderDetailActivity.class);
										intent.putExtra("trade_no", trade_no);
										startActivity(intent);


									}
								});
								rl01.setVisibility(View.VISIBLE);
								rl02.setVisibility(View.GONE);
							} else {
								// Earlier beans are cleared and any adapter is notified, so old
								// rows vanish before the empty view and the "no unpaid orders"
								// toast appear.
								if (daifukuanBeans != null) {
									daifukuanBeans.clear();
								}
								if (adapter != null) {
									adapter.notifyDataSetChanged();
								}
								rl01.setVisibility(View.GONE);
								rl02.setVisibility(View.VISIBLE);
								Toast.makeText(getApplicationContext(), "暂无待付款订单", Toast.LENGTH_SHORT).show();

							}
						} catch (Exception e) {
						}
					}
				});


	}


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
			// Runs on the UI thread after the one-second background wait to end the refresh
			// animation.
			listView.onRefreshComplete();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back plays the fade transition and closes the screen, then the key still goes to the
			// base class.
			overridePendingTransition(R.anim.fade, R.anim.hold);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}


}
