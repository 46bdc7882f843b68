/*
 * Shows one category's products in a pull-to-refresh grid and pages through the server's results.
 * Loading starts when the page becomes visible in setUserVisibleHint, which reads the "sid" set by
 * the parent pager adapter, resets page to 1, clears the list and sends the request. Pulling from
 * the end increases page and appends the next batch. list_str is shared with QijianGidAdapter, so
 * changing it and calling notifyDataSetChanged redraws the grid.
 */
package com.dorrobex.A6970406947389.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.dorrobex.A6970406947389.R;
import com.solderio.shop.adapter.QijianGidAdapter;
import com.solderio.shop.bean.Qianjianitem;
import com.solderio.shop.utils.URL;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QijiandianItemFragment extends Fragment implements PullToRefreshBase.OnRefreshListener2{


	PullToRefreshGridView grid;

	QijianGidAdapter qijianGidAdapter;

	public List<Qianjianitem> list_str= new ArrayList<Qianjianitem>();

	/**
	 * One-based page number sent with each request; the failure callback steps it back.
	 */
	int page=1;
	Boolean viewCreated=false;
	String sid;
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		//       找到GridView
		View inflate = inflater.inflate(R.layout.shop_grid2, null);
		initfind(inflate);
		viewCreated = true;
		return inflate;
	}
	//按分类id和页码请求商品列表
	private void initHttp() {
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(20000);
			// For example, sid "7" and page 2 give the base URL followed by "pid=7&page=2".
			httpUtils.send(HttpRequest.HttpMethod.GET, URL.getQIJIANDIAN()+"pid="+sid+"&page="+page,
				new RequestCallBack<String>(){//收到回调
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String json = responseInfo.result;
						try {
							JSONObject jsonObject = new JSONObject(json);
							int code=jsonObject.getInt("code");
							// A missing or null "data" array is treated as the end of the list: a
							// toast is shown and the refresh indicator stops.
							if (code==200 && jsonObject.optJSONArray("data")!=null) {
								JSONArray jsonArray=jsonObject.optJSONArray("data");
								List<Qianjianitem> Qijiantitles1 = JSON.parseArray(jsonArray.toString(), Qianjianitem.class);
								Log.e("info","List"+list_str);
								// Results are appended, so later pages extend the earlier ones.
								list_str.addAll(Qijiantitles1);
								qijianGidAdapter.notifyDataSetChanged();
								grid.onRefreshComplete();
							}else {
								Toast.makeText(getActivity(), "已经没有更多数据", Toast.LENGTH_SHORT).show();
								grid.onRefreshComplete();
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					@Override
					public void onFailure(HttpException e, String s) {
						// Undoes the increment from a pull-up so the next pull asks for the same
						// page again; page never drops below 1 here.
						if (page>1){
							page--;
						}
						grid.onRefreshComplete();
					}
				}
		);
	}
	//找到控件：
	private void initfind(View inflate) {
		grid = (PullToRefreshGridView) inflate.findViewById(R.id.MyGrid);
		// PULL_FROM_END enables only the pull-up gesture, which calls onPullUpToRefresh.
		grid.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		grid.setOnRefreshListener(this);
		qijianGidAdapter = new QijianGidAdapter(list_str, getActivity());
		grid.setAdapter(qijianGidAdapter);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		//下拉刷新 刷新模式
		page=1;
		// Restarting at page 1 drops the old items so they are not listed twice.
		if (list_str.size()>0){
			list_str.clear();
		}
		//联网请求
		initHttp();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		//上拉刷新 刷新模式
		page++;
		initHttp();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// This can run before onCreateView, which is why the adapter is null-checked.
		if (isVisibleToUser){
			sid = getArguments().getString("sid");
			Log.e("info","pid"+sid);
			page=1;
			// Clearing on each visibility change means switching tabs reloads from the first page.
			list_str.clear();
			if (qijianGidAdapter != null) {
				qijianGidAdapter.notifyDataSetChanged();
			}
			initHttp();
		}
	}
}
