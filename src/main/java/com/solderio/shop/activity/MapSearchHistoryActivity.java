/*
 * Lets the user pick a place from saved history or from live keyword suggestions, and hands the
 * chosen text back to the calling activity. onCreate wires the views through findView, then
 * initView opens the local database, fills the history list and sets up the address box. Typing
 * sends a suggestion request, and its asynchronous callback refills the suggestion adapter.
 * Tapping a suggestion saves it as a history row and returns it through setResult, and tapping a
 * history row returns its text the same way. The IME search action instead starts
 * SelectMapActivity with the typed text, and the static OnGetMap callback runs when the show text
 * is tapped.
 */
package com.solderio.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.solderio.shop.App;
import com.solderio.shop.R;
import com.solderio.shop.adapter.HistroyAdapter;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.bean.HisAddress;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

public class MapSearchHistoryActivity extends PubActivity implements OnGetPoiSearchResultListener, OnGetSuggestionResultListener {
	private TextView his_add_show;
	private List<HisAddress> hisAddressList;
	private ListView his_add;
	private ListView lv_poi;
	/**
	 * Copy of the loaded history that backs histroyAdapter and that the clear footer empties; it
	 * stays null when no history row was loaded, which the clear handler checks.
	 */
	private List<HisAddress> list2;
	private HistroyAdapter histroyAdapter;
	private DbUtils db;
	 private static final String TAG = "MapSearchHistoryActivity";
	/**
	 * A single reusable entity: each suggestion tap overwrites its content and saves it.
	 */
	private HisAddress hisAddress;
	private EditText address;
	// 搜索相关
	private int load_Index = 0;
	private LinearLayout layout_poi;

	/**
	 * Filled only by a successful POI detail result.
	 */
	double latitude, longitude;

	private PoiSearch mPoiSearch = null;
	private ArrayAdapter<String> sugAdapter = null;
	private SuggestionSearch mSuggestionSearch = null;

	/**
	 * Static, so one callback is shared by every instance; it is set through SetOnGetMap and may
	 * be null, which the show-text handler checks.
	 */
	public static OnGetMap onGetMaps;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_history);
		findView();
		initView();
	}



	private void findView() {
		lv_poi = findViewById(R.id.lv_poi);
		his_add = findViewById(R.id.his_add);
		address = findViewById(R.id.his_search_address);
		layout_poi = findViewById(R.id.layout_poi);
		
		// Both list listeners are fields initialised at declaration, so they already exist when
		// onCreate reaches findView.
		lv_poi.setOnItemClickListener(lvpoiItemListener);
		his_add.setOnItemClickListener(hisAddItemListener);
		
		
		his_add_show = findViewById(R.id.his_add_show);
		his_add_show.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (onGetMaps != null) {
					onGetMaps.getMap();
				}
				finish();
			}
		});
	
		// 初始化搜索模块，注册搜索事件监听
		mPoiSearch = PoiSearch.newInstance();
		// Results arrive in this activity's onGetPoiResult and onGetPoiDetailResult.
		mPoiSearch.setOnGetPoiSearchResultListener(this);

		// 初始化建议搜索模块，注册建议搜索事件监听
		mSuggestionSearch = SuggestionSearch.newInstance();
		mSuggestionSearch.setOnGetSuggestionResultListener(this);

		// The clear-history footer is added here, before setHisData in initView sets the list's
		// adapter.
		View inflate1 = LayoutInflater.from(this).inflate(R.layout.activity_map_search_history_clear, null);
		TextView tv_his_add = inflate1.findViewById(R.id.tv_his_add);
		his_add.addFooterView(inflate1);
		tv_his_add.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					// db is created in initView, which runs after findView, so it is set by the
					// time the footer can be tapped; the whole HisAddress table is dropped rather
					// than single rows deleted.
					if (list2 != null && list2.size() > 0) {
						list2.clear();
						db.dropTable(HisAddress.class);
						histroyAdapter.notifyDataSetChanged();
					} else {
						showToast("没有历史记录了");
					}
				} catch (DbException e) {
					e.printStackTrace();
				}

			}
		});

	}

	

	public void initView() {
		getIntent().getStringExtra("address");
		setLeftBlack();
		setCenterTitle("选择地点");
		setBackground(R.color.white);

		db = DbUtils.create(this);
		hisAddress = new HisAddress();
		hisAddressList = new ArrayList<HisAddress>();
		
		setHisData();
		
		address.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Emptying the field does nothing, so the suggestion list keeps showing its last
				// contents.
				if (s.length() > 0) {
					layout_poi.setVisibility(View.GONE);
					lv_poi.setVisibility(View.VISIBLE);
					address.getText().toString();
					// Each non-empty edit sends a request and then swaps in a new empty adapter;
					// the callback fills whichever adapter is current when the reply arrives.
					mSuggestionSearch.requestSuggestion((new SuggestionSearchOption()).keyword(s.toString()).city("北京"));
					sugAdapter = new ArrayAdapter<String>(MapSearchHistoryActivity.this, android.R.layout.simple_dropdown_item_1line);
					lv_poi.setAdapter(sugAdapter);
				}
			}
		});

		address.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean flag = false;
				// Only the search action is consumed; other actions return false so default
				// handling runs.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					InputMethodManager imm = (InputMethodManager) address.getContext().getSystemService(INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
					Intent intent = new Intent(MapSearchHistoryActivity.this, SelectMapActivity.class);
					intent.putExtra("address", address.getText().toString().trim());
					startActivity(intent);
					finish();
					flag = true;
				}

				return flag;
			}
		});
		
	}
	
	/**
	 * Loads all HisAddress rows ordered by id descending and binds them through a fresh list2
	 * copy. With zero rows the loop body never runs, so list2 and the adapter stay unset and no
	 * toast appears; a null result shows the no-history toast instead.
	 */
	private void setHisData() {
		try {
			hisAddressList = db.findAll(Selector.from(HisAddress.class).orderBy("id", true));
			if (hisAddressList != null) {
				for (int i = 0; i < hisAddressList.size(); i++) {
					list2 = new ArrayList<HisAddress>();
					list2.addAll(hisAddressList);
					if (list2 != null) {
			    		histroyAdapter = new HistroyAdapter(list2,this);
						his_add.setAdapter(histroyAdapter);	
					} else {
						showToast("暂无历史记录");
					}
				}
			} else {
				showToast("暂无历史记录");
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Searches in the city from the logged-in user's stored location, using the current text and
	 * load_Index as the page; v is ignored, so goToNextPage can pass null.
	 */
	public void searchButtonProcess(View v) {
		mPoiSearch.searchInCity((new PoiCitySearchOption()).city(App.getInstance().getUserInfo().getLocation().getCityName())
				.keyword(this.address.getText().toString()).pageNum(load_Index));
	}

	/**
	 * 跳转下一个页面
	 * 
	 * @param v
	 */
	public void goToNextPage(View v) {
		load_Index++;
		searchButtonProcess(null);
	}

	@Override
	public void onGetPoiResult(PoiResult result) {
		// A null or not-found result ends here with a toast; other errors apart from
		// AMBIGUOUS_KEYWORD, and successful results, change nothing on screen.
		if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
			Toast.makeText(MapSearchHistoryActivity.this, "未找到结果", Toast.LENGTH_LONG).show();
			return;
		}
		if (result.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {

			// 当输入关键字在本市没有找到，但在其他城市找到时，返回包含该关键字信息的城市列表
			String strInfo = "在";
			// Appends each suggested city followed by a comma, so cities A and B give the prefix,
			// then "A,B,", then the suffix.
			for (CityInfo cityInfo : result.getSuggestCityList()) {
				strInfo += cityInfo.city;
				strInfo += ",";
			}
			strInfo += "找到结果";
			Toast.makeText(MapSearchHistoryActivity.this, strInfo, Toast.LENGTH_LONG).show();
		}
	}


	@Override
	public void onGetPoiDetailResult(PoiDetailResult result) {
		if (result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
		} else {

			LatLng location = result.getLocation();
			latitude = location.latitude;
			longitude = location.longitude;
		}
	}

	@Override
	public void onGetSuggestionResult(SuggestionResult res) {
		// Null responses leave the current suggestion list untouched.
		if (res == null || res.getAllSuggestions() == null) {
			return;
		}
		sugAdapter.clear();
		for (SuggestionResult.SuggestionInfo info : res.getAllSuggestions()) {
			// Null keys are left out of the list, but a toast is shown for every suggestion.
			if (info.key != null) {
				sugAdapter.add(info.key);
			}
			showToast(info.key);
		}
		sugAdapter.notifyDataSetChanged();
	}

	private AdapterView.OnItemClickListener lvpoiItemListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			try {
				// position indexes sugAdapter directly because lv_poi has no header rows.
				String itemname = sugAdapter.getItem(position);
				address.setText(itemname);
				hisAddress.setContent(itemname);
				// The saved row shows up in setHisData next time; if the save throws, no result is
				// set and the activity stays open.
				db.save(hisAddress);
				Intent intent = new Intent(MapSearchHistoryActivity.this, SelectMapActivity.class);
				intent.putExtra("itemname", itemname);
				setResult(RESULT_OK, intent);
				finish();
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
	};

	private AdapterView.OnItemClickListener hisAddItemListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Reads the text from the row view instead of list2; a row without this view, such as
			// the footer, returns with nothing selected.
			TextView tv = view.findViewById(R.id.tv_mb_type);
			if (tv == null) {
				return;
			}
			String hisAdd = tv.getText().toString().trim();
			address.setText(hisAdd);
			// Uses the same "itemname" key as the suggestion path, so the caller reads one key for
			// both sources.
			Intent i = new Intent();
			i.putExtra("itemname", hisAdd);
			setResult(RESULT_OK, i);
			finish();
		}
	};




    @Override
    public void onBackPressed() {
        Log.i(TAG, "onBackPressed");
        super.onBackPressed();
    }



	public interface OnGetMap {
		void getMap();
	}

	public static void SetOnGetMap(OnGetMap onGetMap) {
		onGetMaps = onGetMap;
	}


}
