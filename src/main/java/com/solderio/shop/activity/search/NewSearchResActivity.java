/*
 * Shows product results for either a keyword search or a category in a two-column pull-to-refresh
 * grid, and opens a product page when an item is tapped. onCreate reads the intent extras and
 * records a non-empty keyword in the search history store. It then loads the first page. initData
 * sends the category request when the "id" extra is non-empty and the keyword request otherwise.
 * The sort tabs and the pull gestures change the shared order, pricead and pageNum fields and call
 * initData again. Each response callback fills or extends the list for its own path and rebinds
 * the grid.
 */
package com.solderio.shop.activity.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solderio.shop.App;
import com.solderio.shop.R;
import com.solderio.shop.activity.product.NewShopxqActivity;
import com.solderio.shop.adapter.NewGridViewAdapter;
import com.solderio.shop.adapter.ProductDetailsItemAdapter;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.dataService.ApiService;
import com.solderio.shop.dataService.ApiServiceCallback;
import com.solderio.shop.model.Product;
import com.solderio.shop.model.SearchHistoryModel;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * OnRefreshListener2 from the PullToRefresh library gives separate callbacks for pulling from the
 * start and from the end of the grid.
 */
public class NewSearchResActivity extends PubActivity implements PullToRefreshBase.OnRefreshListener2 {


    /**
     * Assigned only at the end of onCreate, so getInstance returns null before any instance has
     * been created and afterwards returns the most recently created one.
     */
    private static NewSearchResActivity Instance=null;
    @BindView(R.id.search_shop)
    EditText searchShop;
    @BindView(R.id.text1)
    TextView system;
    @BindView(R.id.text2)
    TextView price;
    @BindView(R.id.img_price)
    ImageView imgPrice;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    @BindView(R.id.text3)
    TextView sales;
    @BindView(R.id.frag_a4_1_pullgrid)
    PullToRefreshGridView gv;

    @BindView(R.id.text4)
    TextView choose;
    @BindView(R.id.seach_title)
    LinearLayout seachTitle;
    @BindView(R.id.show_data_layout)
    LinearLayout showDataLayout;

    /**
     * Sort key sent with every request. The default "profit" matches the text1 tab that initGet
     * highlights.
     */
    private String order = "profit";
    /**
     * Page index sent with each request. The sort tabs reset it to 0, a pull-down sets it to 1,
     * and a pull-up adds one.
     */
    private int pageNum = 0;
    @BindView(R.id.sea_res_layout)
    RelativeLayout seaResLayout;
    private NewGridViewAdapter newptrfGridView;
    private String searchContent;
    /**
     * Results for the category path, built up across pages and emptied by the sort tabs and by a
     * pull-down.
     */
    private ArrayList<Product> list_grid_jingpin = new ArrayList<Product>();
    /**
     * Results for the keyword path. getSearchData's callback empties it whenever pageNum is 0 or
     * 1.
     */
    private ArrayList<Product> searchProductReusltModelList = new ArrayList<>();
    /**
     * Empty except after a price tab tap, which sets it to "desc" or "asc".
     */
    private String pricead = "";
    @BindView(R.id.search_empty_layout)
    LinearLayout searchEmptyLayout;

    /**
     * Direction the next price tap will use. It starts true, so the first tap sends "desc".
     */
    boolean desc = true;
    private String wt = "";
    /**
     * A non-empty value selects the category request in initData. Each of these fields stays null
     * if the intent lacks that extra.
     */
    private String id = "";
    private String brandId = "";
    private String content = "";
    private String typeId = "";
    private String brandName = "";
    private String oversea = "";

    public static NewSearchResActivity getInstance() {
        return Instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_search_res);
        // Binding must come before initGet, which sets the mode, listener and colours on the bound
        // views.
        ButterKnife.bind(this);
        // initGet must run first because saveHis reads searchContent and initData reads id, and
        // both come from the extras.
        initGet();
        saveHis();
        initData();
        Instance = this;
    }

    private void saveHis() {
        // A category visit arrives without a keyword and is not written to history. A keyword is
        // stored together with the current time.
        if(!TextUtils.isEmpty(searchContent)){
            SearchHistoryModel searchHistoryModel = new SearchHistoryModel(searchContent,System.currentTimeMillis());
            App.getInstance().getDaoSession().getSearchHistoryModelDao().insertOrReplace(searchHistoryModel);
        }
    }

    private void initGet() {
        // Only pulling from the end of the grid is enabled here, and it drives onPullUpToRefresh
        // to fetch the next page.
        gv.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        gv.setOnRefreshListener(this);
        Intent intent = getIntent();
        searchContent = intent.getStringExtra("content");
        wt = intent.getStringExtra("wt");
        id = intent.getStringExtra("id");
        brandId = intent.getStringExtra("brand_id");
        // Reads the same "content" extra as searchContent.
        content = intent.getStringExtra("content");
        typeId = intent.getStringExtra("type_id");
        brandName = intent.getStringExtra("brand_name");
        oversea = intent.getStringExtra("oversea");

        // Marks the default "profit" tab as selected to match the initial order.
        system.setTextColor(getResources().getColor(R.color.msd_blue));
        choose.setVisibility(View.GONE);
    }

    private void initData() {
        // The category id wins over any keyword. Without it the keyword request is sent, even when
        // the keyword is empty.
        if(!TextUtils.isEmpty(id)){
            getCategoryData();
        }else{
            getSearchData();
        }
    }

    /**
     * Sends the keyword together with every filter and sort field at the current page. Extras that
     * were absent are passed as null.
     */
    private void getSearchData() {
        ApiService.getInstance()
                .getSearchProduct(searchContent, order, pricead, brandId, brandName, typeId, oversea, pageNum)
                .enqueue(new ApiServiceCallback<List<Product>>() {
                    @Override
                    public void onSuccessful(List<Product> result) {
                        System.out.println("result" + result);
                        // A null result shows the empty layout and leaves earlier rows in place.
                        // Every branch calls onRefreshComplete so the refresh indicator stops.
                        if(result!=null) {
                        // Puts the searched keyword back into the search box.
                        searchShop.setText(searchContent);
                        // The first page (0 or 1) replaces the shown results; later pages are
                        // added to them.
                        if (pageNum <= 1) searchProductReusltModelList.clear();
                        searchProductReusltModelList.addAll(result);
                        setMySearchProductAdapater(searchProductReusltModelList);
                        gv.onRefreshComplete();
                    }else {
                        searchEmptyLayout.setVisibility(View.VISIBLE);
                        gv.onRefreshComplete();
                    }
                    }

                    @Override
                    protected void onFailed(String msg) {
                        // On failure the refresh indicator stops, and the list and pageNum keep
                        // their current values.
                        gv.onRefreshComplete();
                    }
                });
    }

    /**
     * Requests one page of the category given by id, passing the page number as a string along
     * with order and pricead.
     */
    private void getCategoryData() {
        ApiService.getInstance()
                .getJingPinCategoryResult(id, order,pageNum+"",pricead)
                .enqueue(new ApiServiceCallback<List<Product>>() {
                    @Override
                    public void onSuccessful(List<Product> products) {
                        if(products!=null) {
                            ArrayList<Product> jingPinReusltModelArrayList = (ArrayList<Product>) products;
                            // Category pages are appended. The list is emptied by the sort tabs
                            // or a pull-down.
                            list_grid_jingpin.addAll(jingPinReusltModelArrayList);
                            setMyGoodsAdapater(list_grid_jingpin);
                            gv.onRefreshComplete();
                        }else {
                            searchEmptyLayout.setVisibility(View.VISIBLE);
                            gv.onRefreshComplete();
                        }
                    }

                    @Override
                    protected void onFailed(String msg) {
                        gv.onRefreshComplete();
                    }
                });
    }

    /**
     * Every response sets up the inner GridView again and attaches a new adapter. The click
     * listener reads from the same list object the adapter shows, so a tap position maps to the
     * matching product.
     */
    private void setMySearchProductAdapater(final ArrayList<Product> searchProductResultList) {
        GridView refreshableView = gv.getRefreshableView();
        refreshableView.setGravity(Gravity.CENTER);
        // Two columns per row.
        refreshableView.setNumColumns(2);  //设置列数量=2
        refreshableView.setColumnWidth(5);
        refreshableView.setHorizontalSpacing(10);
        refreshableView.setVerticalSpacing(10);
        ProductDetailsItemAdapter productDetailsAdapter = new ProductDetailsItemAdapter(searchProductResultList);
        refreshableView.setAdapter(productDetailsAdapter);
        refreshableView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Product searchProductReusltModel = searchProductResultList.get(position);
                Intent intent = new Intent(NewSearchResActivity.this, NewShopxqActivity.class);
                intent.putExtra("productId", searchProductReusltModel.getProduct_id());
                startActivity(intent);
            }

        });
    }

    /**
     * The category path sets its adapter and click listener on the PullToRefreshGridView wrapper,
     * not on the inner GridView as the keyword path does.
     */
    private void setMyGoodsAdapater(final ArrayList<Product> jingPinReusltModels) {
        newptrfGridView = new NewGridViewAdapter(jingPinReusltModels, this);
        gv.setAdapter(newptrfGridView);
        newptrfGridView.notifyDataSetChanged();
        gv.onRefreshComplete();
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String product_id = jingPinReusltModels.get(position).getProduct_id();
                String sellerId = jingPinReusltModels.get(position).getShop_id();
                gotoProductFragment(product_id);
            }
        });
    }

    /**
     * Uses the same "productId" extra key as the keyword path's click handler.
     */
    private void gotoProductFragment(String product_id) {
        Intent intent = new Intent(this, NewShopxqActivity.class);
        intent.putExtra("productId", product_id);
        startActivity(intent);
    }

    /**
     * The search box and the grid are included in this binding. A tap on the search box opens the
     * history search screen, and a tap on the result layout closes this screen.
     */
    @OnClick({R.id.search_shop,R.id.text1, R.id.text2, R.id.sea_res_layout, R.id.text3, R.id.text4,R.id.frag_a4_1_pullgrid})
    public void onClick(View view) {
        switch (view.getId()) {
            // Resets to the default sort. Only the category list is cleared here; the keyword list
            // is cleared by its callback because pageNum is 0.
            case R.id.text1:
                order = "profit";
                pricead = "";
                pageNum = 0;
                list_grid_jingpin.clear();
                initData();
                system.setTextColor(getResources().getColor(R.color.msd_blue));
                sales.setTextColor(getResources().getColor(R.color.msd_black));
                price.setTextColor(getResources().getColor(R.color.msd_black));
                break;
            case R.id.text2:
                order = "vip_price";
                pageNum = 0;
                // The direction alternates with each tap: the first tap sends "desc" with the down
                // arrow, the second sends "asc" with the up arrow, and so on.
                if(desc){
                    pricead = "desc"; 
                    desc = false;
                    imgPrice.setBackgroundResource(R.mipmap.polygondown);
                }else{
                    pricead = "asc";
                    desc = true;
                    imgPrice.setBackgroundResource(R.mipmap.polygonup);
                }
                list_grid_jingpin.clear();
                initData();
                price.setTextColor(getResources().getColor(R.color.msd_blue));
                system.setTextColor(getResources().getColor(R.color.msd_black));
                sales.setTextColor(getResources().getColor(R.color.msd_black));
                break;
            case R.id.sea_res_layout:
                finish();
                break;
            case R.id.search_shop:
                gotoSearchActivity();
                break;
            case R.id.text3:
                order = "sale_num";
                pageNum = 0;
                pricead = "";
                list_grid_jingpin.clear();
                initData();
                sales.setTextColor(getResources().getColor(R.color.msd_blue));
                system.setTextColor(getResources().getColor(R.color.msd_black));
                price.setTextColor(getResources().getColor(R.color.msd_black));
                break;
            case R.id.text4:
                break;
            default:
                break;
        }
    }

    private void gotoSearchActivity() {
        Intent intent = new Intent(this, FirstHisSearchActivity.class);
        // Tells the search screen which activity opened it.
        intent.putExtra("activity", "NewSearchResActivity");
        startActivity(intent);
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Empties only the list for the active path. Setting pageNum to 1 then reloads from the
        // first page; the keyword callback also treats page 1 as a first page.
        if(!TextUtils.isEmpty(id)){
            if(list_grid_jingpin.size()>0){
                list_grid_jingpin.clear();
            }
        }else{
            if(searchProductReusltModelList.size()>0){
                searchProductReusltModelList.clear();
            }
        }
        pageNum = 1;
        initData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // pageNum is increased before the request so that the request and its callback both use
        // the new page. For example, category page 2 is requested and its products are appended to
        // the list.
        pageNum++;
        initData();
    }
}
