/*
 * Lists the products of one topic in a pull-to-refresh list, taking them from the shared JSON
 * array TopicPanicActivity.content at the index passed in the "ID" argument. onCreateView wires
 * the list, and then init turns that entry's "ids" array into TopicEntity rows for
 * TopicMyPagerAdapter. A row tap reads the same JSON entry again, so list positions must stay in
 * step with the "ids" order. Pulling down re-runs init, and both pull directions decide whether
 * more data can exist from whether the row count is a multiple of the page size.
 */
package com.dorrobex.A6970406947389.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.dorrobex.A6970406947389.R;
import com.dorrobex.A6970406947389.activity.MBgoodsIntrActivity;
import com.dorrobex.A6970406947389.activity.ShopxqActivity;
import com.dorrobex.A6970406947389.activity.TopicPanicActivity;
import com.dorrobex.A6970406947389.adapter.TopicMyPagerAdapter;
import com.dorrobex.A6970406947389.bean.TopicEntity;
import com.dorrobex.A6970406947389.utils.UIUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 专题活动专题fragment
 */
public class ItemFragment extends Fragment implements PullToRefreshBase.OnRefreshListener2, AdapterView.OnItemClickListener {
	private PullToRefreshListView lv_good;
	private View view;
	String is_flag;
	String product_id;
	TopicEntity topicEntity;
	/**
	 * Index into TopicPanicActivity.content, read from the "ID" argument; it must fall within that
	 * array or the lookups in init and the click listener fail.
	 */
	int id;
	Boolean firstLoad = true;
	int title;
	public List<TopicEntity> myList = new ArrayList<>();
	public TopicMyPagerAdapter adapter;
	/**
	 * When false, init clears myList before parsing, so a reload replaces the rows instead of
	 * appending to them.
	 */
	private boolean isPullUp = false;
	private int ORDER_PAGE = 1;
	private int oneIndex = 0;
	public String flag;
	/**
	 * Page size: a row count that is an exact multiple of this is treated as a possibly full page,
	 * and any other count as the last page.
	 */
	private final int pageNum = 15;
	int pageCounter = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.item_acto_topic, container, false);
		// The arguments must carry "ID", and it is read before init because init indexes the
		// shared JSON with it.
		id = getArguments().getInt("ID");
		findViewByID(view);
		init(ORDER_PAGE);
		return view;
	}


	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	public void findViewByID(View view) {
		lv_good = (PullToRefreshListView) view.findViewById(R.id.all_order_list);
		lv_good.setOnRefreshListener(this);
		lv_good.setMode(PullToRefreshBase.Mode.BOTH);
		lv_good.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Header rows shift positions, so they are subtracted to get the index into "ids";
				// with one header, position 1 maps to index 0.
				int index = position - ((ListView) parent).getHeaderViewsCount();
				JSONObject item = ((JSONObject) TopicPanicActivity.content.opt(ItemFragment.this.id))
						.optJSONArray("ids").optJSONObject(index);
				// optJSONObject returns null for an index outside "ids", such as a negative one
				// from a header row, so such taps are ignored.
				if (item == null) {
					return;
				}
				String itemFlag = item.optString("is_flag");
				String itemProductId = item.optString("product_id");
				// "Y" opens MBgoodsIntrActivity under the extra key "productId"; any other value,
				// including an absent flag read as an empty string, opens ShopxqActivity under
				// "product_id".
				if (itemFlag.equals("Y")) {
					Intent intent = new Intent(getActivity(), MBgoodsIntrActivity.class);
					intent.putExtra("productId", itemProductId);
					startActivity(intent);
				} else {
					Intent intent = new Intent(getActivity(), ShopxqActivity.class);
					intent.putExtra("product_id", itemProductId);
					startActivity(intent);
				}
			}
		});
	}


	private void init(int ORDER_PAGE) {
		try {

			/**
			 * 根据fragment的下标来获取相对应的
			 */
				JSONArray json_onenum = TopicPanicActivity.content;

				JSONObject jsonarray = (JSONObject) json_onenum.opt(id);
				JSONArray json_ids = jsonarray.optJSONArray("ids");


				if (!isPullUp) {
					myList.clear();
				}

				// getString throws JSONException when a key is absent, which jumps to the catch:
				// rows parsed so far stay in myList, no new adapter is set and isPullUp keeps its
				// value.
				for (int j = 0; j < json_ids.length();j++) {
					JSONObject jsonObject2 = json_ids.getJSONObject(j);
					is_flag=jsonObject2.getString("is_flag");
					product_id = jsonObject2.getString("product_id");
					topicEntity = new TopicEntity();
					topicEntity.setMarket_price(jsonObject2.getString("market_price"));
					topicEntity.setVip_price(jsonObject2.getString("vip_price"));
					topicEntity.setTotal(jsonObject2.getString("total"));
					topicEntity.setMastermap(jsonObject2.getString("mastermap"));
					topicEntity.setProduct_name(jsonObject2.getString("product_name"));
					topicEntity.setIs_flag(jsonObject2.getString("is_flag"));
					myList.add(topicEntity);
				}
				// A fresh adapter is built on each pass instead of notifying the previous one.
				adapter = new TopicMyPagerAdapter(myList, getActivity());
				lv_good.setAdapter(adapter);
				lv_good.onRefreshComplete();
			isPullUp = false;
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// Zero rows also passes, since 0 % 15 is 0; with 15 or 30 rows the list reloads, and with
		// 7 rows the toast shows.
		if (myList.size() % pageNum == 0) {
			ORDER_PAGE = 1;
			isPullUp = false;
			UIUtils.post(new Runnable() {
				@Override
				public void run() {
					init(ORDER_PAGE);
				}
			});
		} else {
			Toast.makeText(getActivity(), "没有更多数据了", Toast.LENGTH_SHORT).show();
			// Even with nothing to load, onRefreshComplete is still called so the refresh
			// indicator is dismissed.
			UIUtils.post(new Runnable() {
				@Override
				public void run() {
					lv_good.onRefreshComplete();
				}
			});

		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		if (myList.size() % pageNum == 0) {
			// Only advances the page counter and sets the append flag; the next init call then
			// keeps the existing rows.
			ORDER_PAGE = ORDER_PAGE + 1;
			isPullUp = true;//手指操作
		} else {
			Toast.makeText(getActivity(), "没有更多数据了", Toast.LENGTH_SHORT).show();
			UIUtils.post(new Runnable() {
				@Override
				public void run() {
					lv_good.onRefreshComplete();
				}
			});

		}
	}
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// firstLoad flips to false the first time the fragment becomes visible and stays false
		// after that.
		if (isVisibleToUser && firstLoad) {
			firstLoad = false;
		}
	}
}
