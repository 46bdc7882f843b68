/*
 * Shows a paged, pull-to-refresh list of coupons that it loads as JSON over HTTP GET. Pulling down
 * resets to page 1 and replaces the list, while pulling up asks for the next page and appends it.
 * getHistoryCheckUrl() both moves the shared page counter and builds the request, so it must run
 * right before getData(). The isPullDown flag, set by the refresh callbacks, decides both the page
 * change and whether the results replace or extend couponList; a failed or dropped load-more steps
 * page back.
 */
package com.solderio.shop.fragment.coupon;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solderio.shop.App;
import com.solderio.shop.R;
import com.solderio.shop.adapter.MyWalletDisableCheckAdapter;
import com.solderio.shop.entity.MyWalletAvailCheckEntity1;
import com.solderio.shop.entity.MyWalletAvailCheckListEntity1;
import com.solderio.shop.utils.JsonUtil;
import com.solderio.shop.utils.URL;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

public class ExpirationFragment extends Fragment implements  PullToRefreshBase.OnRefreshListener2{

	private static final String TAG = "ExpirationFragment";

	View mView;

	private PullToRefreshListView lv_history;

	private MyWalletDisableCheckAdapter adapter;
	private int pos = 0;

	private int page = 1;
	private boolean isPullDown = true;
	List<MyWalletAvailCheckListEntity1> couponList = new ArrayList<>();

	@Override
	public void onResume() {
		super.onResume();


	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated view is kept in mView, so a recreated view hierarchy reuses it and only the
		// first call starts a load.
		if (mView == null) {

			mView = inflater.inflate(R.layout.coupons_histroy_item, container, false);

			lv_history = (PullToRefreshListView) mView.findViewById(R.id.lv_history);
			lv_history.setOnRefreshListener(this);
			lv_history.setMode(PullToRefreshBase.Mode.BOTH);

			//获取数据
			getData( getHistoryCheckUrl() );
		} else {
			// A reused view may still be attached to its earlier container, and Android refuses to
			// add a view that already has a parent, so it is detached first.
			ViewGroup parent = (ViewGroup) mView.getParent();
			if (parent != null) {
				parent.removeView(mView);
			}
		}
		return mView;
	}

	private void getData(final String url) {
		final HttpUtils http = new HttpUtils();
		http.configCurrentHttpCacheExpiry(10000);
		http.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// The fragment is no longer attached, so the response is dropped; a pending
				// load-more increment is undone so the next pull-up asks for the same page again.
				if (getActivity() == null) {
					if (lv_history.isRefreshing()) {
						lv_history.onRefreshComplete();
					}
					if (!isPullDown) {
						page--;
					}
					return;
				}
				String result = responseInfo.result.trim();
				Log.w(TAG, result);
				JSONObject resJson = JSON.parseObject(result);
				if (resJson.getIntValue("code") == 1) {
					MyWalletAvailCheckEntity1 myWalletInfo = JsonUtil.getObject(result, MyWalletAvailCheckEntity1.class);
					if (myWalletInfo != null) {
						String code = myWalletInfo.code;
						if (!TextUtils.isEmpty(code) && code.equals("1")) {
							if (isPullDown) {
								couponList = myWalletInfo.data;
							} else {
								couponList.addAll(myWalletInfo.data);
							}
							Log.w(TAG, "总共请求到 " + couponList.size() + " 张优惠券");
							adapter = new MyWalletDisableCheckAdapter(couponList, getActivity());
							lv_history.setAdapter(adapter);
							ListView listView = lv_history.getRefreshableView();
							// Scrolls to the last row shown before the append: with 20 coupons
							// already listed and 10 new ones, couponList holds 30 and the
							// selection is 30 - 10 - 1 = 19.
							listView.setSelection(couponList.size() - myWalletInfo.data.size() - 1);
						}
						lv_history.onRefreshComplete(); //加载完成
					}
				} else {
					Toast.makeText(getActivity(), resJson.getString("msg"), Toast.LENGTH_SHORT).show();
					if (lv_history.isRefreshing()) {
						lv_history.onRefreshComplete(); //加载完成
					}
				}
			}

			@Override
			public void onFailure(HttpException exception, String msg) {
				if (lv_history.isRefreshing()) {
					lv_history.onRefreshComplete(); //加载完成
				}
				if (!isPullDown) {
					// Undoes the increment from getHistoryCheckUrl() so that a retry requests the
					// same page; a pull-down always uses page 1 and needs no rollback.
					page--;
				}
			}
		});
	}

	public String getHistoryCheckUrl() {
		// A pull-down always restarts at page 1; a pull-up advances page before the request, and
		// the callbacks in getData() may roll that back.
		if (isPullDown) {
			page = 1;
		} else {
			page++;
		}
		return URL.getUrlMyWalletAvailCheck() + "&uid=" + App.getInstance().getUserInfo().getUid() + "&flag=2" + "&platform=&page=" + page;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		isPullDown = true;
		getData(getHistoryCheckUrl());
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		isPullDown = false;
		getData(getHistoryCheckUrl());
	}
}
