/*
 * Lets the user pick a place name from saved history or from live search, and returns it to the
 * caller as the "itemname" result extra. findView wires both lists and creates the POI and
 * suggestion search clients with this activity as their listener. initView opens the local
 * database and fills the history list. Typing hides the history panel and sends a suggestion
 * request; the suggestion callback or a POI search then fills the adapter on lv_poi. Picking a
 * suggestion saves it as a history row before finishing, while picking a history row finishes
 * without saving, and onDestroy releases both search clients.
 */
package com.dorrobex.A6970406947389.activity;
import com.solderio.shop.activity.SelectMapActivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.App;
import com.solderio.shop.adapter.HistroyAdapter;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.bean.HisAddress;
import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;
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

public class MapHisActivity extends PubActivity implements OnGetPoiSearchResultListener, OnGetSuggestionResultListener {
    private static final String TAG = "MapHisActivity";
    /**
     * Set only from a successful POI detail result's location.
     */
    double latitude, longitude;
    private EditText address;
    private ListView his_add;
    /**
     * One HisAddress instance is reused for every save; its content is replaced just before each
     * save.
     */
    private HisAddress hisAddress;
    private DbUtils db;
    private List<HisAddress> hisAddressList;
    private ListView lv_poi;
    private PoiSearch mPoiSearch = null;
    /**
     * POI result page, counted from 0; goToNextPage raises it and nothing in this class lowers it.
     */
    private int load_Index = 0;
    private ArrayAdapter<String> sugAdapter = null;
    private SuggestionSearch mSuggestionSearch = null;
    private HistroyAdapter histroyAdapter;
    /**
     * Copy of the saved rows backing histroyAdapter; the clear-history footer empties it in place.
     */
    private List<HisAddress> list2;
    private LinearLayout layout_poi;
    private TextView his_add_show;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_map_his);
        findView();
        initView();
    }

    private void findView() {
        lv_poi = (ListView) this.findViewById(R.id.lv_poi);
        his_add = (ListView) this.findViewById(R.id.his_add);
        address = (EditText) this.findViewById(R.id.his_search_address);
        layout_poi = (LinearLayout) this.findViewById(R.id.layout_poi);
        // Both listener fields are initialised when the instance is built, so they are already
        // non-null when onCreate reaches here.
        lv_poi.setOnItemClickListener(lvpoiItemListener);
        his_add.setOnItemClickListener(hisAddItemListener);
        his_add_show = (TextView)this.findViewById(R.id.his_add_show);
        // 初始化搜索模块，注册事件监听
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(this);

        // 初始化建议搜索模块，注册建议搜索事件监听
        mSuggestionSearch = SuggestionSearch.newInstance();
        mSuggestionSearch.setOnGetSuggestionResultListener(this);
        //清空历史按钮的布局
        View inflate1 = LayoutInflater.from(this).inflate(R.layout.his_add_item, null);
        TextView tv_his_add = (TextView) inflate1.findViewById(R.id.tv_his_add);
        // The footer is added before setHisData sets the adapter, an order that older platform
        // versions require for footers.
        his_add.addFooterView(inflate1);//添加到列表底部
        tv_his_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//清空历史记录
                try {

                    // db is assigned in initView, which runs after findView, so it is set by the
                    // time a click arrives. Clearing empties the shown list, drops the whole
                    // table, then redraws; with nothing loaded only a toast appears.
                    if (list2 != null && list2.size() > 0){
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
        String s = getIntent().getStringExtra("address");
        // A missing "address" extra gives null, which leaves the label empty.
        his_add_show.setText(s);
        setLeftBlack();
        setCenterTitle("选择地点");
        setBackground(R.color.white);
        db = DbUtils.create(this);
        hisAddress = new HisAddress();
        //把对应的数据查出来
        hisAddressList = new ArrayList<>();
        // Loads the history rows and sets the history adapter, so db must be created first.
        setHisData();
        address.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Emptying the box does nothing here, so once hidden the history panel stays
                // hidden and the last results remain.
                if (editable.length() > 0) {
                    layout_poi.setVisibility(View.GONE);
                    lv_poi.setVisibility(View.VISIBLE);
                    String trim = address.getText().toString();
                    // 采用联想建议，获取数据
                    mSuggestionSearch
                            .requestSuggestion((new SuggestionSearchOption())
                                    .keyword(editable.toString()).city("北京"));
                    // A fresh, empty adapter replaces the old one on every change;
                    // onGetSuggestionResult fills whichever adapter is current when it arrives.
                    sugAdapter = new ArrayAdapter<String>(
                            MapHisActivity.this,
                            android.R.layout.simple_dropdown_item_1line);
                    lv_poi.setAdapter(sugAdapter);
                }
            }
        });

    }

    private void setHisData() {
        try {
            // Rows come back in descending id order, so the newest saved place is listed first
            // when ids grow with each insert.
            hisAddressList = db.findAll(Selector.from(HisAddress.class).orderBy("id", true));
            if (hisAddressList != null) {
                // With no saved row no adapter is set; with more rows the same list is rebuilt on
                // each pass.
                for (int i = 0; i < hisAddressList.size(); i++) {
                    list2 = new ArrayList<>();
                    list2.addAll(hisAddressList);
                    if (list2 != null) {
                        histroyAdapter = new HistroyAdapter(list2, this);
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
     * 发起检索
     *
     * @param v
     */
    public void searchButtonProcess(View v) {
        // The city is the user's located one, and the page comes from load_Index, counted from 0.
        mPoiSearch.searchInCity((new PoiCitySearchOption()).city(App.getInstance().getUserInfo().getLocation().getCityName())
                .keyword(address.getText().toString()).pageNum(load_Index));
    }

    /**
     * 获取POI详情搜索结果，记录其经纬度
     */
    @Override
    public void onGetPoiDetailResult(PoiDetailResult result) {
        // On any error the coordinates keep their previous values.
        if (result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
        } else {
            latitude = result.getLocation().latitude;
            longitude = result.getLocation().longitude;
        }

    }

    @Override
    public void onGetSuggestionResult(SuggestionResult res) {
        if (res == null || res.getAllSuggestions() == null) {
            return;
        }
        // Each response replaces the previous entries instead of appending to them.
        sugAdapter.clear();
        for (SuggestionResult.SuggestionInfo info : res.getAllSuggestions()) {
            if (info.key != null) {
                sugAdapter.add(info.key);
            }
            // A toast is raised for every suggestion, including those whose key is null and were
            // not added.
            showToast(info.key);
        }
        sugAdapter.notifyDataSetChanged();
    }

    // 联想建议条目的监听
    private AdapterView.OnItemClickListener lvpoiItemListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            try {
                // 这里是listview的值
                String itemname = sugAdapter.getItem(i);
                address.setText(itemname);
                //这里是给实体类保存历史记录的
                hisAddress.setContent(itemname);
                db.save(hisAddress);
                // The target class plays no part in setResult; only the extra reaches the caller.
                Intent intent = new Intent(MapHisActivity.this, SelectMapActivity.class);
                //传值到要保存的地方
                intent.putExtra("itemname", itemname);
                setResult(RESULT_OK, intent);
                finish();
            } catch (DbException e) {
                // If saving fails, no result is set and the screen stays open.
                e.printStackTrace();
            }

        }
    };
    /**
     * 历史记录条目监听事件
     */
    private AdapterView.OnItemClickListener hisAddItemListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // Reads the text from the row's tv_mb_type view, so HistroyAdapter's row layout must
            // contain that id.
            TextView tv = (TextView) view.findViewById(R.id.tv_mb_type);
            String hisAdd = tv.getText().toString().trim();
            address.setText(hisAdd);

            // A history pick is returned without being saved again, so it is not duplicated.
            Intent intent = new Intent();
            intent.putExtra("itemname", hisAdd);
            setResult(RESULT_OK, intent);
            finish();
        }
    };

    /**
     * 加载下一页
     *
     * @param view
     */
    public void goToNextPage(View view) {
        load_Index++;
        // Reruns the search with the current text and the raised page; the argument is not used,
        // so null is passed.
        searchButtonProcess(null);
    }

    @Override
    public void onGetPoiResult(PoiResult result) {
        // A null result or no match ends here; error codes other than the three checked below fall
        // through and change nothing.
        if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            Toast.makeText(this, "未找到结果", Toast.LENGTH_LONG)
                    .show();
            return;
        }
        if (result.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {
            // 当输入关键字在本市没有找到，但在其他城市找到时，返回包含该关键字信息的城市列表
            String strInfo = "在";
            for (CityInfo cityInfo : result.getSuggestCityList()) {
                strInfo += cityInfo.city;
                strInfo += ",";
            }
            strInfo += "找到结果";
            Toast.makeText(this, strInfo, Toast.LENGTH_LONG).show();
            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR && result.getAllPoi() != null) {
            layout_poi.setVisibility(View.GONE);
            lv_poi.setVisibility(View.VISIBLE);
            // POI names replace the suggestion adapter, so a later tap on lv_poi saves and returns
            // a POI name.
            sugAdapter = new ArrayAdapter<String>(
                    MapHisActivity.this,
                    android.R.layout.simple_dropdown_item_1line);
            for (PoiInfo poi : result.getAllPoi()) {
                if (poi.name != null) {
                    sugAdapter.add(poi.name);
                }
            }
            lv_poi.setAdapter(sugAdapter);
        }
    }

    @Override
    public void onBackPressed() {
        Log.i(TAG, "onBackPressed");
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Releases the two search clients created in findView before the activity goes away.
        if (mPoiSearch != null) {
            mPoiSearch.destroy();
        }
        if (mSuggestionSearch != null) {
            mSuggestionSearch.destroy();
        }
        super.onDestroy();
    }
}
