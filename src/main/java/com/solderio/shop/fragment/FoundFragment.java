/*
 * Presents a searchable category browser. One GET to the product_type search endpoint returns
 * top-level categories, subcategories and brands, which are kept in type1List, type2List and
 * type3List. After a code-200 reply, initView shows the top-level list and selects its first
 * entry. Selecting an entry copies the subcategories and brands whose pid equals that entry's id
 * into listSelected and listSelected2, which back two grids, and hides the brand section when no
 * brand matches. Tapping a subcategory or a brand opens SearchResourceActivity with "wt" set to
 * "0" or "1" and the matching ids, the search box opens FirstHisSearchActivity, and first_layout
 * finishes the host activity.
 */
package com.solderio.shop.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.solderio.shop.R;
import com.solderio.shop.activity.HomeActivity;
import com.solderio.shop.activity.search.FirstHisSearchActivity;
import com.solderio.shop.activity.search.SearchResourceActivity;
import com.solderio.shop.adapter.SearchListAdapter;
import com.solderio.shop.adapter.SearchListAdapter2;
import com.solderio.shop.adapter.SearchSortAdapter;
import com.solderio.shop.base.BaseFragment;
import com.solderio.shop.bean.Search;
import com.solderio.shop.entity.Brand;
import com.solderio.shop.entity.Type1Entity;
import com.solderio.shop.entity.Type2Entity;
import com.solderio.shop.utils.JsonParser;
import com.solderio.shop.utils.URL;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

public class FoundFragment extends BaseFragment implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2 {
    /**
     * Built with each fragment, from URL's base and security parts joined around the path.
     */
    protected final String SEARCH_URL = URL.getZONG() + "Search/product_type" + URL.getANQUAN2();

    protected static final String TAG = "SearchActivity";
private  GridView search_grid;
private  GridView search_grid2;
	private EditText search_shop;
	private ListView search_sort;
	private RelativeLayout first_layout;

	private SearchSortAdapter searchSortAdapter;
	private SearchListAdapter searchListAdapter;
	private SearchListAdapter2 searchListAdapter2;
	/**
	 * getData replaces these fields with the reply's lists rather than filling them, so any
	 * adapter built on them must be created after that assignment, as initView is.
	 */
	private List<Type1Entity> type1List = new ArrayList<>();
	private List<Type2Entity> type2List = new ArrayList<>();
	private List<Brand> type3List = new ArrayList<>();

	/**
	 * Filtered subcategories for the selected top-level entry; the grid adapter is built on this
	 * list object, so secondMenu refills it in place with clear and add instead of reassigning it.
	 */
	private List<Type2Entity> listSelected = new ArrayList<>();
	/**
	 * Filtered brands for the selected top-level entry, refilled in place the same way; its size
	 * decides whether brand_ll is shown.
	 */
	private List<Brand> listSelected2 = new ArrayList<>();

    private Intent intent;
    HomeActivity act;
    /**
     * Set in onCreateView to the host activity; being static, it is shared by all instances and
     * replaced by each later onCreateView.
     */
    public static Activity Instance;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException unless this fragment is attached to HomeActivity.
        act = (HomeActivity) activity;
    }

    View inflate;

    /**
     * Returns a new instance with no arguments; this fragment reads none.
     */
    public static FoundFragment newInsance() {
        return new FoundFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflated view is kept in a field and reused if onCreateView runs again on this
        // instance, but findView and getData still run each time, so listeners are set again and
        // the data is fetched again.
        if (inflate == null) {
            inflate = inflater.inflate(R.layout.activity_firstpage_search, null);
        }
        findView();
        getData();
        Instance = getActivity();
        return inflate;
    }

    private LinearLayout brand_ll;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * 找到所对应的xml文件中的控件id
     */
    private void findView() {
        brand_ll = (LinearLayout) inflate.findViewById(R.id.brand_ll);
        search_shop = (EditText) inflate.findViewById(R.id.search_shop);
        search_sort = (ListView) inflate.findViewById(R.id.search_sort);
        search_grid = (GridView) inflate.findViewById(R.id.search_grid);
        search_grid2 = (GridView) inflate.findViewById(R.id.search_grid2);
        first_layout = (RelativeLayout) inflate.findViewById(R.id.first_layout);

        search_sort.setOnItemClickListener(sortListener);
        search_grid.setOnItemClickListener(listGrid);
        search_grid2.setOnItemClickListener(listGrid2);
        first_layout.setOnClickListener(this);
        search_shop.setOnClickListener(this);
    }

    /**
     * 一级菜单选项
     */
    private AdapterView.OnItemClickListener sortListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long Id) {
            Type1Entity type1Entity = type1List.get(position);
            type1Entity.getTypename();
            // Tapping the entry that is already selected is ignored, so the lists are not rebuilt.
            if (searchSortAdapter.getSelectedPosition() != position) {
                searchSortAdapter.setSelectedPosition(position);
                searchSortAdapter.notifyDataSetChanged();
                // The grids are notified after firstMenu refills their lists.
                firstMenu(position);
                brand_ll.setVisibility(listSelected2.size() == 0 ? View.GONE : View.VISIBLE);
                searchListAdapter.notifyDataSetChanged();
                searchListAdapter2.notifyDataSetChanged();
            }
        }
    };

    private void initView() {
        // The sort adapter has to exist before firstMenu(0), which reads the entry through
        // searchSortAdapter.getItem; firstMenu also fills the selection lists before the grid
        // adapters are given them.
        searchSortAdapter = new SearchSortAdapter(type1List, getActivity());
        search_sort.setAdapter(searchSortAdapter);
        // The first top-level entry is preselected, so its subcategories and brands appear without
        // a tap.
        searchSortAdapter.setSelectedPosition(0);
        firstMenu(0);
        searchListAdapter = new SearchListAdapter(listSelected, getActivity());
        search_grid.setAdapter(searchListAdapter);
        // The brand section hides when the selected category has no brands and shows otherwise.
        if (listSelected2.size() == 0) {
            brand_ll.setVisibility(View.GONE);
        } else {
            brand_ll.setVisibility(View.VISIBLE);
        }
        searchListAdapter2 = new SearchListAdapter2(listSelected2, getActivity());
        search_grid2.setAdapter(searchListAdapter2);
    }

    private AdapterView.OnItemClickListener listGrid = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            intent = new Intent(getActivity(), SearchResourceActivity.class);
            // This grid sends wt "0" with the subcategory's id under "id"; the brand grid sends
            // "1" with different keys.
            intent.putExtra("wt", "0");
            intent.putExtra("id", listSelected.get(position).getId());
            startActivity(intent);
        }
    };

    private AdapterView.OnItemClickListener listGrid2 = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            intent = new Intent(getActivity(), SearchResourceActivity.class);
            intent.putExtra("wt", "1");
            intent.putExtra("brand_id", listSelected2.get(position).getId());
            // secondMenu kept only brands whose pid equals the selected top-level id, so type_id
            // here is that selected id.
            intent.putExtra("type_id", listSelected2.get(position).getPid());
            startActivity(intent);
        }
    };

    /**
     * 接口
     */
    private void getData() {
        showProgress();
        httpUtil.send(HttpRequest.HttpMethod.GET, SEARCH_URL, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The reply can arrive after the fragment has left its activity; returning then
                // skips the parse, the view setup and the Toast that need a context.
                if (getActivity() == null) {
                    return;
                }
                String result = responseInfo.result;
                search = JsonParser.getSearch(result);
                if (search.getCode() == 200) {
                    // A null list in the reply keeps the field's earlier value, such as the empty
                    // list it starts with.
                    if (search.getData().getType1() != null) {
                        type1List = search.getData().getType1();
                    }

                    if (search.getData().getType2() != null) {
                        type2List = search.getData().getType2();
                    }
                    if (search.getData().getBrand() != null) {
                        type3List = search.getData().getBrand();
                    }

                    hideProgress();
                    // initView runs only here, so the adapters and the first selection exist only
                    // after a code-200 reply; after other replies or a failure the list and grids
                    // stay without adapters.
                    initView();
                } else {
                    hideProgress();
                    Toast.makeText(getContext(), search.getMsg(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // A network failure only hides the progress; no message is shown and no retry is
                // made.
                hideProgress();
            }
        });
    }

    private Search search;

    /**
     * 一级
     */
    private void firstMenu(int position) {
        Type1Entity type1Entity = searchSortAdapter.getItem(position);
        // A null entry or an empty id leaves the selection lists as they were.
        if (type1Entity != null && !TextUtils.isEmpty(type1Entity.getId())) {
            secondMenu(type1Entity.getId());
        }
    }

    /**
     * 一级条件
     *
     * @param pid
     */
    private void secondMenu(String pid) {
        // Both lists are cleared first, so a new selection never mixes in entries from the
        // previous one.
        listSelected.clear();
        listSelected2.clear();
        for (int i = 0; i < type2List.size(); i++) {
            // Example: with pid "3", each type2 entry whose pid is "3" is added in its original
            // order; an entry with a null pid never matches, since equals is called on the
            // argument pid.
            if (pid.equals(type2List.get(i).getPid())) {
                listSelected.add(type2List.get(i));
            }
        }
        for (int i = 0; i < type3List.size(); i++) {
            if (pid.equals(type3List.get(i).getPid())) {
                listSelected2.add(type3List.get(i));
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_shop:
                intent = new Intent(getActivity(), FirstHisSearchActivity.class);
                // Passes "SearchActivity", the same string as TAG, under the "activity" key.
                intent.putExtra("activity", "SearchActivity");
                startActivity(intent);
                break;

            case R.id.first_layout:
                // Finishes the host activity itself, not only this fragment.
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
    }

}
