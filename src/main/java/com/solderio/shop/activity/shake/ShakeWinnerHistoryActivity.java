/*
 * Shows the current user's shake prize records as a paged pull-up list and, above it, either the
 * saved shipping address or a row that opens the address editor. onCreate finds the views and
 * reads the user id, then fires the record and address requests. Both requests post that uid
 * through the params object and fill the screen from their callbacks. Records build up in dataList
 * across pages: each pull-up bumps page and requests again, and every response rebuilds the
 * adapter over the whole list.
 */
package com.solderio.shop.activity.shake;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solderio.shop.App;
import com.solderio.shop.R;
import com.solderio.shop.activity.address.AddressEditActivity;
import com.solderio.shop.adapter.ShakeRecordAdapter;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.bean.ShakeAddress;
import com.solderio.shop.bean.ShakeRecord;
import com.solderio.shop.entity.ShaRecordEntity;
import com.solderio.shop.entity.ShakeAddEntity;
import com.solderio.shop.utils.JsonParser;
import com.solderio.shop.utils.URL;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.List;

public class ShakeWinnerHistoryActivity extends PubActivity implements PullToRefreshBase.OnRefreshListener2, AdapterView.OnItemClickListener {

	private PullToRefreshListView mPullToRefreshListView;
	private ShakeRecord shakeRecord;
	private List<ShaRecordEntity> dataList = new ArrayList<>();
	private ShakeRecordAdapter shakeRecordAdapter;
	/**
	 * User id read from App in initData; both requests send it as "uid", so initData must run
	 * before getRecord and getAddress.
	 */
	private String muid;
	/**
	 * 1-based page number sent with each record request; onPullUpToRefresh increments it before
	 * each further request, e.g. the second pull-up asks for page 3.
	 */
	private int page = 1;
	private ShakeAddress shakeAddress;
	private LinearLayout default_address_layout;
	private ShakeAddEntity shakeAddEntity;
	private TextView name_user;
	private TextView phone;
	private TextView address;

	private LinearLayout shake_address;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shake_record);
		findView();
		initData();
		getRecord();
		getAddress();


	}

	private void findView() {

		shake_address = (LinearLayout) findViewById(R.id.shake_address);
		default_address_layout = (LinearLayout) findViewById(R.id.default_address_layout);
		// This row is only made visible by getAddress when no saved address comes back; tapping it
		// opens the address editor.
		shake_address.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(ShakeWinnerHistoryActivity.this, AddressEditActivity.class);
				startActivity(i);
			}
		});

		mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.lv_record);
		// Only pulling up from the list end starts a refresh, so only onPullUpToRefresh is
		// reached, and it loads the next page.
		mPullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		mPullToRefreshListView.setOnRefreshListener(this);
		mPullToRefreshListView.setOnItemClickListener(this);
		name_user = (TextView) findViewById(R.id.name_user);
		phone = (TextView) findViewById(R.id.phone);
		address = (TextView) findViewById(R.id.address);

	}


	private void initData() {


		setLeftBlack();
		setCenterTitle("摇奖记录");
		setBackground(R.color.white);

		muid = App.getInstance().getUserInfo().getUid();
		Log.i("=====", muid + "loadOrderList");
	}

	private void getRecord() {


		params.addBodyParameter("uid", muid);
		Log.d("=====", muid);
		params.addBodyParameter("page", "" + page);

		httpPostData(URL.getUrlShyakeRecord(), params, new HttpPostResponse() {
			@Override
			public void errorPost(String error) {
				showToast("网络出错了。。。。。。。。。。。。。");
				mPullToRefreshListView.onRefreshComplete();
			}

			@Override
			public void succeedPost(ResponseInfo<String> responseInfo) {
				try {
					String result = responseInfo.result;
					// A null from the parser and any exception below both end in the "no more
					// data" toast and stop the refresh indicator.
					shakeRecord = JsonParser.getShakeRecord(result);


					if (shakeRecord != null) {
						if (shakeRecord.getCode() == 3) {
						}
						if (shakeRecord.getCode() == 4) {
						}
						// Code 0 shows a no-more-content toast, yet whatever getData returns is
						// still appended below; a null data list makes addAll throw, which lands
						// in the catch.
						if (shakeRecord.getCode() == 0) {
							showToast("没有更多内容了");
						}
						List<ShaRecordEntity> listData = shakeRecord.getData();
						dataList.addAll(listData);

						// A new adapter over the whole dataList is set for each page, so earlier
						// pages stay listed after more are loaded.
						shakeRecordAdapter = new ShakeRecordAdapter(dataList, ShakeWinnerHistoryActivity.this);
						mPullToRefreshListView.setAdapter(shakeRecordAdapter);

						// onRefreshComplete is called on every path, since the pull-up indicator
						// stays showing until it is.
						mPullToRefreshListView.onRefreshComplete();

					} else {
						showToast("没有更多数据了");
						mPullToRefreshListView.onRefreshComplete();
					}
				} catch (Exception e) {
					showToast("没有更多数据了");
					mPullToRefreshListView.onRefreshComplete();
				}


			}
		});


	}

	private void getAddress() {


		params.addBodyParameter("uid", muid);

		httpPostData(URL.getUrlShyake_address(), params, new HttpPostResponse() {


			@Override
			public void succeedPost(ResponseInfo<String> responseInfo) {


				String result = responseInfo.result;
				shakeAddress = JsonParser.getShakeAddress(result);

				// Code 200 reveals the filled address block; any other code reveals the
				// shake_address row instead. If data is null, the block is shown with its text
				// views left as they were.
				if (shakeAddress.getCode() == 200) {
					default_address_layout.setVisibility(View.VISIBLE);
					shakeAddEntity = shakeAddress.getData();

					if (shakeAddEntity != null) {

						name_user.setText(shakeAddEntity.getAddress_name());
						phone.setText(shakeAddEntity.getAddress_phone());
						address.setText(shakeAddEntity.getAddress());

					}
				} else {

					shake_address.setVisibility(View.VISIBLE);


				}
			}

			@Override
			public void errorPost(String error) {
				showToast("网络出错了。。。。。。。。。。");


			}
		});


	}


	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {

	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// Requests the next page; its rows are appended to those already shown.
		page++;
		getRecord();


	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}
}
