/*
 * Shows the user's favourite shops (collection type 1) in a pull-to-refresh list loaded page by
 * page from ApiService. Page 1, from the first load or a pull-down, replaces myList; later pages
 * are appended after any shop_zid already in the list is dropped. Each successful load builds a
 * new adapter and item-click handler, and a tap opens the shop detail page. deleteShops removes
 * the chosen shops locally and then sends one removal request, with the progress dialog shown
 * until it ends. onHiddenChanged syncs the delete checkboxes with
 * MemberFavoriteActivity.isShowDelete.
 */
package com.solderio.shop.fragment.collect;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.solderio.shop.App;
import com.solderio.shop.R;
import com.solderio.shop.activity.NewBrandShopDetailActivity;
import com.solderio.shop.activity.shop.MemberFavoriteActivity;
import com.solderio.shop.adapter.MyFavoriteShopAdapter;
import com.solderio.shop.base.BaseFragment;
import com.solderio.shop.dataService.ApiService;
import com.solderio.shop.dataService.ApiServiceCallback;
import com.solderio.shop.entity.Favorite;
import com.solderio.shop.utils.UIUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

// 收藏 店铺 界面
public class CollectShopFragment extends BaseFragment

implements PullToRefreshBase.OnRefreshListener2 {

	private PullToRefreshListView listView;

	/**
	 * Page index for the next request: pull-down resets it to 1 and pull-up increments it.
	 */
	private int ORDER_PAGE = 1;// 从第一页开始
	private final int pageNum = 15;
	private LinearLayout rl01, rl02;
	private List<Favorite> myList = new ArrayList<Favorite>();
	public String flag;
	/**
	 * The list found in the layout; listView is only assigned from it when a load succeeds.
	 */
	PullToRefreshListView lv_shop;
	public MyFavoriteShopAdapter adapter;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.collection_shop, null);
		findViewByID(view);
		// The dialog is set up here because deleteShops shows it and the load and delete callbacks
		// hide it.
		initProgressDialog();
		getData(1);


		return view;
	}
	public void findViewByID(View view) {
		lv_shop = (PullToRefreshListView) view.findViewById(R.id.lv_shop);
		rl01 = (LinearLayout) view.findViewById(R.id.frag_shop2_ff01);
		rl02 = (LinearLayout) view.findViewById(R.id.frag_shop2_ff002);
		lv_shop.setOnRefreshListener(this);
		lv_shop.setMode(PullToRefreshBase.Mode.BOTH);

	}
	public void getData(final Integer pageIndex) {

		ApiService.getInstance().getCollectionDate(App.getInstance().getUserInfo().getUid(),1,String.valueOf(pageIndex)).enqueue(new ApiServiceCallback<List<Favorite>>() {
			@Override
			public void onSuccessful(List<Favorite> myCollection) {
				if (myCollection != null) {
					rl01.setVisibility(View.VISIBLE);
					rl02.setVisibility(View.GONE);
					// Whether to replace is decided by pageIndex, not by a flag. The first load
					// and every pull-down use page 1 and start over, and any later page is
					// appended.
					if (pageIndex == 1) {
						myList.clear();
					}
					// 去掉列表中已有的店铺
					for (int i = 0; i < myList.size(); i++) {
						for (int j = 0; j < myCollection.size(); j++) {
							if(myList.get(i).shop_zid.equals(myCollection.get(j).getShop_zid())){
								// Removal edits myCollection in place, so the inner loop's size
								// check shrinks along with it.
								myCollection.remove(myCollection.get(j));
							}
						}
					}
					myList.addAll(myCollection);
					// A fresh adapter is built on every successful load and the click listener is
					// attached again. That is why the delete-checkbox state is reapplied just
					// below.
					adapter = new MyFavoriteShopAdapter(myList, getActivity());


					lv_shop.setAdapter(adapter);
					lv_shop.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position,
												long id) {
							// Position 0 is ignored and position 1 maps to myList index 0; the
							// shop's shop_zid goes out as the "shop_id" extra.
							if(position>0){
								String  shop_zid = myList.get(position - 1).shop_zid;
								Intent intent = new Intent(getActivity(),NewBrandShopDetailActivity.class);
								intent.putExtra("shop_id",shop_zid);
								startActivity(intent);
							}



						}
					});
					if (MemberFavoriteActivity.isShowDelete) {
						adapter.setIsShow(true);
					}
				} else {
					rl02.setVisibility(View.VISIBLE);
					rl01.setVisibility(View.GONE);
				}
				listView = lv_shop;
				listView.onRefreshComplete();// 实现点击加载时在刷新
				hideProgress();

			}

			@Override
			protected void onFailed(String msg) {
				lv_shop.onRefreshComplete();
				hideProgress();
			}
		});
	}

	public void deleteShops(List<String> shiopId) {
		// The dialog is hidden on each outcome: request success, request failure, or an empty
		// selection.
		showProgress();
		for (int i = 0; i < shiopId.size(); i++) {
			flag = shiopId.get(i);
			int myListSize = myList.size();
			for (int j = 0; j < myListSize; j++) {
				if (flag.equals(myList.get(j).shop_zid)) {
					myList.remove(j);
					break;
				}
			}

		}

		// adapter exists only after a load returned a non-null page, so it may still be null here.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		String uid = App.getInstance().getUserInfo().getUid();

		if (shiopId != null&&shiopId.size()!=0) {

			String collectAllId = getCollectAllId(shiopId);
			ApiService.getInstance().delateMyFavorite(uid,collectAllId,"0").enqueue(new ApiServiceCallback<Object>() {
				@Override
				public void onSuccessful(Object object) {
					hideProgress();
					if (adapter != null) {
						adapter.notifyDataSetChanged();
					}
				}

				@Override
				protected void onFailed(String msg) {
					super.onFailed(msg);
					hideProgress();
				}
			});

		}else{
			hideProgress();
			Toast.makeText(getContext(),"尚未选择要删除的商品,请在商品列表的左侧选中",Toast.LENGTH_SHORT).show();
		}
	}



	/**
	 * Same joining rule as for products. Example: ["a","b"] builds "=a|=b|", and trimming the
	 * first character and the last "|" leaves "a|=b". It is reached only with a non-empty list.
	 */
	private String getCollectAllId(List<String> goodsId) {
		StringBuilder sb = new StringBuilder();
		String s;
		for (int i = 0; i <goodsId.size() ; i++) {
			s= "="+goodsId.get(i);
			sb.append(s);
			sb.append("|");
		}
		sb.delete(0,1);
		sb.deleteCharAt(sb.length()-1);
		return sb.toString();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		// Each show or hide re-reads MemberFavoriteActivity.isShowDelete. adapter is null until
		// the first successful load.
		if(adapter!=null&&MemberFavoriteActivity.isShowDelete){

			adapter.setIsShow(true);
		}else if (adapter !=null){
			adapter.setIsShow(false);
		}
		super.onHiddenChanged(hidden);
	}

	/**
	 * 下拉刷新，重新从第一页开始加载
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		ORDER_PAGE = 1;

		getData(ORDER_PAGE);
	}

	/**
	 * 向上拉加载，在第一页的基础上加载下一页
	 */
	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// Same full-page test as for products: 45 shops with ORDER_PAGE 3 requests page 4, while
		// 40 shops ends with the toast and a stopped spinner.
		if (myList.size() % 15 == 0) {
			ORDER_PAGE++;
			getData(ORDER_PAGE);

		} else {
			Toast.makeText(getActivity(), "没有更多数据了", Toast.LENGTH_SHORT).show();
			UIUtils.post(new Runnable() {

				@Override
				public void run() {
					lv_shop.onRefreshComplete();// 实现点击加载时在刷新
				}

			});
		}
	}
}
