/*
 * Shows a paged, pull-to-refresh list of favorited shops fetched over HTTP and lets the user
 * remove selected ones. onCreateView binds the views and requests page 1. The pull callbacks move
 * ORDER_PAGE and call getData, whose callback replaces myList, or appends to it when isPullUp is
 * set, and then rebuilds the adapter. A failed pull-up rolls the page back so the same page is
 * asked for again. deleteShops removes rows locally and sends one delete request per id, and
 * ScActivity.isShowDelete decides whether the adapter shows its delete mode.
 */
package com.dorrobex.A6970406947389.fragment.SC;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.dorrobex.A6970406947389.R;
import com.dorrobex.A6970406947389.activity.ScActivity;
import com.dorrobex.A6970406947389.activity.ShopstoreActivity2;
import com.solderio.shop.adapter.MyFavoriteShopAdapter;
import com.solderio.shop.base.BaseFragment;
import com.solderio.shop.entity.MyFavoriteShopEntity;
import com.solderio.shop.entity.Favorite;
import com.solderio.shop.utils.JsonUtil;
import com.dorrobex.A6970406947389.utils.PrefsConfig;
import com.solderio.shop.utils.UIUtils;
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

import org.json.JSONException;
import org.json.JSONObject;

public class Shop2Fragment extends BaseFragment implements
		PullToRefreshBase.OnRefreshListener2<ListView> {
	/**
	 * Next page to request, counted from 1; pull-down resets it to 1 and pull-up increments it
	 * before the request.
	 */
	private int ORDER_PAGE = 1;
	/**
	 * Page size; a page that returns fewer than 15 items was the last one, so there is
	 * nothing more to load.
	 */
	private final int pageNum = 15;// 每次拉去数据条数
	/**
	 * Set from the size of the last page received, before duplicates are removed, and read by
	 * onPullUpToRefresh.
	 */
	private boolean hasMore = true;
	/**
	 * Rows backing the adapter; created once in the constructor, so getData and deleteShops always
	 * work on the same list.
	 */
	private List<Favorite> myList;
	/**
	 * True only while a pull-up request is in flight; it tells getData to append rather than
	 * replace and to roll ORDER_PAGE back on failure, and both callbacks reset it.
	 */
	private boolean isPullUp = false;
	public MyFavoriteShopAdapter adapter;
	PullToRefreshListView lv_shop;
	public String flag;
	/**
	 * rl01 holds the list, and rl02 is shown in its place when a non-empty response parses to
	 * null.
	 */
	private LinearLayout rl01;
	private LinearLayout rl02;

	public Shop2Fragment() {
		this.myList = new ArrayList<Favorite>();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.collection_shop, null);
		findViewByID(view);
		initProgressDialog();
		getData(getUrl(1));
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	public void findViewByID(View view) {
		lv_shop = (PullToRefreshListView) view.findViewById(R.id.lv_shop);
		rl01 = (LinearLayout)view.findViewById(R.id.frag_shop2_ff01);
		rl02 = (LinearLayout)view.findViewById(R.id.frag_shop2_ff002);
		lv_shop.setOnRefreshListener(this);

		lv_shop.setMode(PullToRefreshBase.Mode.BOTH);
		
	}

	public void getData(String url) {
		showProgress();
		HttpUtils http = new HttpUtils();
		http.configCurrentHttpCacheExpiry(10);
		http.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String json = responseInfo.result;
				// An empty body changes neither the layouts nor the list, but the progress and
				// refresh indicators are still cleared below.
				if(!TextUtils.isEmpty(json)){
					MyFavoriteShopEntity response = JsonUtil.getObject(json, MyFavoriteShopEntity.class);
					if(response != null){
						rl01.setVisibility(View.VISIBLE);
						rl02.setVisibility(View.GONE);
						// Measured before the duplicate filter, so 15 rows of which 3 are repeats
						// still count as a full page.
						hasMore = response.data.size() >= pageNum;
						// Any load other than a pull-up replaces the list, so pull-down and the
						// first load start from empty.
						if (!isPullUp) {
							myList.clear();
						}
						// Drops incoming shops whose shop_zid is already listed; this only matters
						// on a pull-up, since otherwise myList was just cleared.
						for (int i = 0; i < myList.size(); i++) {
							for (int j = 0; j < response.data.size(); j++) {
								if (myList.get(i).shop_zid.equals(response.data.get(j).shop_zid)) {
									response.data.remove(response.data.get(j));
								}
							}
						}
						
						// A pull-up appends its page; any other load has cleared myList above.
						myList.addAll(response.data);
						
						// A new adapter and click listener are attached after every successful
						// load, so delete mode has to be applied again below.
						adapter = new MyFavoriteShopAdapter(myList, getActivity());
						lv_shop.setAdapter(adapter);
						
						lv_shop.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
								// Position 0 is skipped and the rest are shifted by one, so the
								// row at position 3 opens myList.get(2).
								if (position > 0) {
									String shop_zid = myList
											.get(position - 1).shop_zid;
									Intent intent = new Intent(getActivity(),
											ShopstoreActivity2.class);
									intent.putExtra("shop_zid", shop_zid);
									startActivity(intent);
								}
							}
						});

						// Keeps a freshly built adapter in delete mode when the activity is
						// already showing its delete controls.
						if (ScActivity.isShowDelete) {
							adapter.setIsShow(true);
						}
					} else {
						rl02.setVisibility(View.VISIBLE);
						rl01.setVisibility(View.GONE);
					}
				}
				hideProgress();
				lv_shop.onRefreshComplete();
				isPullUp = false;
			}

			@Override
			public void onFailure(HttpException e, String msg) {
				hideProgress();
				showToast(msg);
				// Undoing the increment from onPullUpToRefresh makes the next pull-up ask for the
				// same page again: page 3 fails, ORDER_PAGE returns to 2, and the next pull-up
				// requests 3.
				if (isPullUp) {
					ORDER_PAGE--;
				}
				isPullUp = false;
				lv_shop.onRefreshComplete();

			}
		});
	}

	/**
	 * Builds the favorites query for the user in PrefsConfig.u_id; it sends flag=1, while
	 * ShopFragment sends 0 to the same endpoint.
	 */
	public String getUrl(int pagNum) {
		StringBuilder sb = new StringBuilder();
		sb.append(new URL().URL_HYSC).append("uid=")
				.append(PrefsConfig.u_id).append("&").append("flag=")
				.append("1").append("&").append("page=")
				.append(pagNum + "");
		return sb.toString();
	}

	/**
	 * 点击删除按钮后删除选择的店铺
	 */
	public void deleteShops(List<String> shiopID) {
		// No progress is shown for an empty selection; otherwise a delete response hides it again.
		if (shiopID.size() != 0) {
			showProgress();
		}
		for (int j = 0; j < shiopID.size(); j++) {
			flag = shiopID.get(j);
			// Removes only the first row with a matching shop_zid, before the server replies, so
			// the list changes at once whatever the request returns.
			for (int i = 0, len = myList.size(); i < len; i++) {
				if (flag.equals(myList.get(i).shop_zid)) {
					myList.remove(i);
					break;
				}
			}
			httpGetData(generateDeleteUrl(shiopID.get(j)), new BaseFragment.HttpGetResponse() {

				@Override
				public void succeedGet(ResponseInfo<String> responseInfo) {
					String json = responseInfo.result;
					try {
						JSONObject js = new JSONObject(json);
						hideProgress();
						js.getString("msg");
						js.getInt("code");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				@Override
				public void errorGet(String error) {
					hideProgress();
					showToast(error);
				}
			});
		}
		// adapter is only created by a successful getData, so this relies on a page having loaded.
		adapter.notifyDataSetChanged();
	}

	public String generateDeleteUrl(String shopID) {
		StringBuilder sb = new StringBuilder();
		sb.append(URL.getUrlDelateMyFavorite());
		sb.append("uid=").append(PrefsConfig.u_id).append("&").append("collectid=")
				.append(shopID + "").append("&").append("flag=").append("1");
		return sb.toString();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		// Each show or hide applies the activity's current delete mode to the adapter; before the
		// first load adapter is null and nothing happens.
		if (adapter != null && ScActivity.isShowDelete) {
			adapter.setIsShow(true);
		} else if (adapter != null) {
			adapter.setIsShow(false);
		}
		super.onHiddenChanged(hidden);
	}



	@Override
	public void onPullDownToRefresh(
			PullToRefreshBase<ListView> refreshView) {
		//下拉刷新
		ORDER_PAGE = 1;
		// isPullUp stays false here, so the result replaces the list.
		getData(getUrl(ORDER_PAGE));
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// A full last page, for example 15 items with a page size of 15, suggests another page.
		// A shorter last page means there is nothing more. Before any page arrives this passes.
		if(hasMore){
			ORDER_PAGE ++;
			isPullUp = true;
			getData(getUrl(ORDER_PAGE));
		}else{
			Toast.makeText(getActivity(), "没有更多数据了", Toast.LENGTH_SHORT).show();
			// The refresh indicator is still cleared on this path, through a Runnable given to
			// UIUtils.post rather than a direct call.
			UIUtils.post(new Runnable() {
				
				@Override
				public void run() {
					lv_shop.onRefreshComplete();
					
				}
			});
		}
		
	}

}
