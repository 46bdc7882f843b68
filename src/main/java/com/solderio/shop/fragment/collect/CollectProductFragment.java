/*
 * Shows the user's favourite products (collection type 0) in a pull-to-refresh list filled page by
 * page from ApiService. A pull-down reloads page 1 and replaces myList. A pull-up asks for the
 * next page only while the list looks full and appends the result; ORDER_PAGE and isPullUp carry
 * that choice into the asynchronous callback. Tapping a row opens the product page. deleteGoods
 * drops the chosen items from myList and then sends one removal request. onHiddenChanged syncs the
 * delete checkboxes with MemberFavoriteActivity.isShowDelete.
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
import com.solderio.shop.activity.product.NewShopxqActivity;
import com.solderio.shop.activity.shop.MemberFavoriteActivity;
import com.solderio.shop.adapter.MyFavoriteGoodAdapter;
import com.solderio.shop.base.BaseFragment;
import com.solderio.shop.dataService.ApiService;
import com.solderio.shop.dataService.ApiServiceCallback;
import com.solderio.shop.entity.Favorite;
import com.solderio.shop.utils.UIUtils;
import com.solderio.shop.utils.URL;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

//收藏 商品 界面
public class CollectProductFragment extends BaseFragment
		implements PullToRefreshBase.OnRefreshListener2, AdapterView.OnItemClickListener {

	private PullToRefreshListView lv_good;

	/**
	 * Page index for the next request: the pull callbacks reset it to 1 or increment it before
	 * calling getData.
	 */
	private int ORDER_PAGE = 1;// 从第一页开始
	private int oneIndex = 0;
	private final int pageNum = 15;
	int bc = 1;
	private LinearLayout rrl01, rrl02;
	/**
	 * Read by the asynchronous response to choose between append (true) and replace; it is set
	 * before each request.
	 */
	private boolean isPullUp = false;
	/**
	 * Backing list shared with the adapter, so edits show on screen only after
	 * notifyDataSetChanged.
	 */
	public List<Favorite> myList = new ArrayList<Favorite>();
	public String flag;

	public PullToRefreshListView listView;

	public MyFavoriteGoodAdapter adapter;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.collection_item2, null);
		findViewByID(view);

		// The first request runs with isPullUp false, so its results replace myList.
		getData(1);

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	public void findViewByID(View view) {
		rrl01 = (LinearLayout) view.findViewById(R.id.frag_shop_ff001);
		rrl02 = (LinearLayout) view.findViewById(R.id.frag_shop2_ff02);
		lv_good = (PullToRefreshListView) view.findViewById(R.id.all_order_list);
		lv_good.setOnRefreshListener(this);
		lv_good.setMode(PullToRefreshBase.Mode.BOTH);
		adapter = new MyFavoriteGoodAdapter(myList, getActivity());

		lv_good.setAdapter(adapter);

		lv_good.setOnItemClickListener(this);
	}

	/**
	 * 下拉刷新，重新从第一页开始加载
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		ORDER_PAGE = 1;
		isPullUp = false;

		getData(ORDER_PAGE);
	}

	/**
	 * 向上拉加载，在第一页的基础上加载下一页
	 */
	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// A size that is a multiple of 15 is read as "the last page came back full". Example: 30
		// items loaded with ORDER_PAGE 2 requests page 3, while 22 items shows the no-more toast.
		// An empty list (size 0) also requests the next page.
		if (myList.size() % 15 == 0) {
			ORDER_PAGE++;
			isPullUp = true;
			getData(ORDER_PAGE);

		} else {
			Toast.makeText(getActivity(), "没有更多数据了", Toast.LENGTH_SHORT).show();
			// The spinner must still be stopped on this path, because no request will complete it.
			UIUtils.post(new Runnable() {

				@Override
				public void run() {
					lv_good.onRefreshComplete();// 实现点击加载时在刷新
				}

			});
		}
	}
	public void getData(Integer pageIndex) {

		ApiService.getInstance().getCollectionDate(App.getInstance().getUserInfo().getUid(),0,String.valueOf(pageIndex)).enqueue(new ApiServiceCallback<List<Favorite>>() {
			@Override
			public void onSuccessful(List<Favorite> myCollection) {
				// The response can arrive after the fragment is detached. Without an activity the
				// view lookup below cannot run, so the result is dropped.
				if (getActivity() == null) {
					return;
				}
				listView= (PullToRefreshListView) getActivity().findViewById(R.id.all_order_list);

						if (myCollection != null) {
							rrl01.setVisibility(View.VISIBLE);
							rrl02.setVisibility(View.GONE);
							// Only loads that are not pull-ups replace the list contents; a pull-up adds its page.
							if(!isPullUp){
								myList.clear();
							}
							myList.addAll(myCollection);
							adapter.notifyDataSetChanged();
						} else {
							// A null page shows the empty-state layout and leaves myList
							// unchanged.
							rrl02.setVisibility(View.VISIBLE);
							rrl01.setVisibility(View.GONE);
						}

				// The spinner is stopped on success and on failure. On failure the progress dialog
				// is also hidden.
				listView.onRefreshComplete();

			}

			@Override
			protected void onFailed(String msg) {
				hideProgress();
				lv_good.onRefreshComplete();
			}
		});
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions are offset by one, so position 1 maps to myList index 0. Only is_flag "Y" or
		// "N" opens the product page, with product_id as the "productId" extra; any other value
		// does nothing.
		if (myList.get(position - 1).status.equals("3")) {
		}
		if (myList.get(position - 1).is_flag.equals("Y")) {
			String product_id = myList.get(position - 1).product_id;
			Intent intent = new Intent(getActivity(),NewShopxqActivity.class);
			intent.putExtra("productId", product_id);
			startActivity(intent);

		} else if (myList.get(position - 1).is_flag.equals("N")) {
			String product_id = myList.get(position - 1).product_id;
			Intent intent = new Intent(getActivity(),NewShopxqActivity.class);
			intent.putExtra("productId", product_id);
			startActivity(intent);
		}
	}

	/**
	 * Matching items are removed from the local list first, each id at most once. The adapter is
	 * told to redraw right after the removal.
	 */
	public void deleteGoods(List<String> goodsId) {
		int goodsIdSize = goodsId.size();
		for (int i = 0; i < goodsIdSize; i++) {
			flag = goodsId.get(i);
			int myListSize = myList.size();
			// The bound is read before the loop, but the break right after remove stops it before
			// it reaches the shortened end.
			for (int j = 0; j < myListSize; j++) {
				if (flag.equals(myList.get(j).getProduct_id())) {
					myList.remove(j);
					break;
				}
			}


		}
		adapter.notifyDataSetChanged();
		String uid  = App.getInstance().getUserInfo().getUid();
   if (goodsId!=null&&goodsId.size()!=0){

	   // Every selected id goes into one joined string, so a single request removes them all.
	   String collectAllId = getCollectAllId(goodsId);
	   ApiService.getInstance().delateMyFavorite(uid,collectAllId,"0").enqueue(new ApiServiceCallback<Object>() {
		   @Override
		   public void onSuccessful(Object object) {
			   hideProgress();
			   System.out.println();
			   adapter.notifyDataSetChanged();
		   }

		   @Override
		   protected void onFailed(String msg) {
			   super.onFailed(msg);
			   hideProgress();
		   }
	   });

   }else{
	   Toast.makeText(getContext(),"尚未选择要删除的商品,请在商品列表的左侧选中",Toast.LENGTH_SHORT).show();
   }



	}

	/**
	 * Gives each id a leading "=" and a trailing "|", then cuts the first character and the last
	 * separator. Example: ["5","9"] builds "=5|=9|", which becomes "5|=9". It is called only with
	 * a non-empty list.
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

	/**
	 * goodsId is inserted into the query as given, without URL encoding.
	 */
	public  String generateDeleteUrl(String goodsId) {
		return URL.getUrlDelateMyFavorite() + "uid=" + App.getInstance().getUserInfo().getUid()
				+ "&collectid="+goodsId+"&flag=0";
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		// Each show or hide re-reads the static MemberFavoriteActivity.isShowDelete. The adapter
		// null check covers calls made before onCreateView has built it.
		if(adapter!=null&&MemberFavoriteActivity.isShowDelete){

			adapter.setIsShow(true);
		}else if (adapter !=null){
			adapter.setIsShow(false);
		}
		super.onHiddenChanged(hidden);
	}
}
