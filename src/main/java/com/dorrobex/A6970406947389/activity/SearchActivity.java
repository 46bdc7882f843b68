/*
 * Shows a category browser for search. It fetches menu data with GET from SEARCH_URL, and on
 * response code 1 keeps three lists: type1 menu entries, type2 subcategories and brands. Picking a
 * type1 entry in the left list filters the type2 and brand lists by pid into listSelected and
 * listSelected2, which the two grids display. A grid tap opens SearchResActivity, with wt "0" plus
 * a subcategory id or wt "1" plus a brand_id. Tapping the search box opens FirstHisSearchActivity,
 * and first_layout closes the screen.
 */
package com.dorrobex.A6970406947389.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.activity.search.FirstHisSearchActivity;
import com.solderio.shop.adapter.SearchListAdapter;
import com.solderio.shop.adapter.SearchListAdapter2;
import com.solderio.shop.adapter.SearchSortAdapter;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.bean.Search;
import com.solderio.shop.entity.Brand;
import com.solderio.shop.entity.Type1Entity;
import com.solderio.shop.entity.Type2Entity;
import com.solderio.shop.utils.JsonParser;
import com.solderio.shop.utils.URL;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页搜索界面
 * 
 *
 */
public class SearchActivity extends PubActivity implements View.OnClickListener {
	/**
	 * Assigned in onCreate, so it holds the most recently created instance of this screen.
	 */
	public static Activity	Instance;
	protected static final String TAG = "SearchActivity";
	/**
	 * Built with each screen from URL.ZONG plus path plus URL.ANQUAN2.
	 */
	protected final String SEARCH_URL = new URL().ZONG+"Search/product_type" + new URL().ANQUAN2;
	private LinearLayout brand_ll;
	private EditText search_shop;
	private ListView search_sort;
	private GridView search_grid, search_grid2;

	private Intent intent;
	private RelativeLayout first_layout;
	private Search search;
	private SearchSortAdapter searchSortAdapter;//菜单适配器
	private SearchListAdapter searchListAdapter;//右边第一个grid的适配器
	private SearchListAdapter2 searchListAdapter2;	//右边第二个grid的适配器
	private List<Type1Entity> type1List = new ArrayList<Type1Entity>();
	
	private List<Type2Entity> type2List = new ArrayList<Type2Entity>();
	private List<Brand> type3List = new ArrayList<Brand>();
	/**
	 * These two lists are the same objects given to the grid adapters. secondMenu clears and
	 * refills them in place rather than replacing them, so notifyDataSetChanged makes the grids
	 * show the new contents.
	 */
	private List<Type2Entity> listSelected = new ArrayList<Type2Entity>();
	private List<Brand> listSelected2 = new ArrayList<Brand>();	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_firstpage_search);
		findView();
		// The request is asynchronous. The three adapters are created only in the success callback
		// through initView, not here.
		getData();
		Instance=this;
	}

	private void findView() {
		brand_ll = (LinearLayout) findViewById(R.id.brand_ll);
		search_shop = (EditText) findViewById(R.id.search_shop);
		search_sort = (ListView) findViewById(R.id.search_sort);
		search_grid = (GridView) findViewById(R.id.search_grid);
		search_grid2 = (GridView) findViewById(R.id.search_grid2);
		first_layout = (RelativeLayout) findViewById(R.id.first_layout);
		search_sort.setOnItemClickListener(sortListener);
		search_grid.setOnItemClickListener(listGrid);
		search_grid2.setOnItemClickListener(listGrid2);
		first_layout.setOnClickListener(this);
		search_shop.setOnClickListener(this);
	}

	//菜单item点击监听器
	private AdapterView.OnItemClickListener sortListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long Id) {
			// Tapping the entry that is already selected does nothing, so the grids are not
			// refilled.
			if (searchSortAdapter.getSelectedPosition() != position) {
				searchSortAdapter.setSelectedPosition(position);
				searchSortAdapter.notifyDataSetChanged();
				// The grid adapters are notified after firstMenu refills listSelected and
				// listSelected2, so they see the refilled lists.
				firstMenu(position);
				searchListAdapter.notifyDataSetChanged();
				searchListAdapter2.notifyDataSetChanged();
			}
		}
	};
	//右边第一个grid的Item的点击监听器
	private AdapterView.OnItemClickListener listGrid = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			intent = new Intent(SearchActivity.this, SearchResActivity.class);
			intent.putExtra("wt", "0");
			// position indexes listSelected, the same list the first grid's adapter shows, so the
			// id matches the tapped cell.
			intent.putExtra("id", listSelected.get(position).getId());
			Log.e("seaGv_id", listSelected.get(position).getId());
			startActivity(intent);
		}
	};
	//右边第二个grid的Item的点击监听器
	private AdapterView.OnItemClickListener listGrid2 = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			intent = new Intent(SearchActivity.this, SearchResActivity.class);
			intent.putExtra("wt", "1");
			intent.putExtra("brand_id", listSelected2.get(position).getId());
			Log.e("brand_id", listSelected2.get(position).getId());
			startActivity(intent);
		}
	};
	//初始化菜单和两个grid的适配器
	public void initView(){
		searchSortAdapter = new SearchSortAdapter(type1List,SearchActivity.this);
		search_sort.setAdapter(searchSortAdapter);
		// The first entry is selected and the grids are filled before the grid adapters are built,
		// so both grids open with that entry's items. For example, if the first entry's id is "5",
		// the first grid shows the type2 items whose pid is "5".
		searchSortAdapter.setSelectedPosition(0);
		firstMenu(0);
		searchListAdapter = new SearchListAdapter(listSelected,SearchActivity.this);
		search_grid.setAdapter(searchListAdapter);
		// The brand section is hidden when the first category has no brands; secondMenu updates
		// it on each later selection.
		if(listSelected2.size()==0){
			brand_ll.setVisibility(View.GONE);
		}
		searchListAdapter2=new SearchListAdapter2(listSelected2, SearchActivity.this);
		search_grid2.setAdapter(searchListAdapter2);

	}

	//请求并解析搜索界面菜单json
	private void getData() {
		showProgress();
		httpUtil.send(HttpRequest.HttpMethod.GET, SEARCH_URL, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> response) {
				String result = response.result;
				search = JsonParser.getSearch(result);
				// Only code 1 hides the progress indicator and builds the views. The assignments
				// below replace the empty initial lists and must happen before initView reads
				// them.
				if (search.getCode()==1) {
					type1List = search.getData().getType1();
					type2List = search.getData().getType2();
					type3List = search.getData().getBrand();
					hideProgress();
					initView();
				}
			}
			@Override
			public void onFailure(HttpException e, String s) {
				// A failed request hides the progress indicator but builds no adapters, so the
				// menu and grids stay empty.
				hideProgress();
			}
		});
	}
	//菜单左边点击item触发方法
	private void firstMenu(int position) {
		Type1Entity type1Entity = searchSortAdapter.getItem(position);
		// An entry that is null or has an empty id leaves both grids with their previous contents.
		if (type1Entity != null && !TextUtils.isEmpty(type1Entity.getId())) {
			secondMenu(type1Entity.getId());
		}
	}
	//按pid筛选右边两个grid的数据
	private void secondMenu(String pid) {
		// Worked case: for pid "3", every type2 item with pid "3" goes into listSelected, and
		// every brand with pid "3" goes into listSelected2. If no brand matches, the brand section
		// is hidden.
		listSelected.clear();
		listSelected2.clear();
		for (int i = 0; i < type2List.size(); i++) {
			// pid is known to be non-empty from firstMenu, so pid.equals is called on it. An item
			// whose own pid is null simply does not match.
			if(pid.equals(type2List.get(i).getPid())){
				listSelected.add(type2List.get(i));
			}
		}
		for (int i = 0; i < type3List.size(); i++) {
			if(pid.equals(type3List.get(i).getPid())){
				listSelected2.add(type3List.get(i));
			}
		}
		// This keeps the brand section's visibility in step with each new selection after the
		// initial check in initView.
		brand_ll.setVisibility(listSelected2.size() == 0 ? View.GONE : View.VISIBLE);

	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search_shop:
			intent = new Intent(SearchActivity.this, FirstHisSearchActivity.class);
			// Tags the intent with this screen's name under the key "activity".
			intent.putExtra("activity", "SearchActivity");
			startActivity(intent);
			break;
			
		case R.id.first_layout:
			finish();
			break;

		default:
			break;
		}
	}
}
