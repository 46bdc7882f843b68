/*
 * Shows a grid of products from a search endpoint, for either a keyword or a category, brand and
 * type browse passed in by the launching Intent. The user can re-sort by the default order, by
 * price or by sales, or narrow the results in a filter popup. initView posts page 1 and replaces
 * the grid, while onPullUpToRefresh increments page and calls dataChange, which appends results.
 * The flag field records which tab or filter produced the current list, so later pages repeat the
 * same query. The popup is built from the fSearch of the latest response and shares the static
 * lists list2 and list3 with its adapter, and the keyword in the search box is saved to a local
 * history table unless an equal entry already exists.
 */
package com.solderio.shop.activity.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solderio.shop.App;
import com.solderio.shop.R;
import com.solderio.shop.activity.product.NewShopxqActivity;
import com.solderio.shop.adapter.ListTwoAdapter;
import com.solderio.shop.adapter.ListViewPopAdapter;
import com.solderio.shop.adapter.SeaGridView;
import com.solderio.shop.adapter.SeaSelectAdapter;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.bean.CustomDigitalClock;
import com.solderio.shop.bean.FSearch;
import com.solderio.shop.bean.HisSearch;
import com.solderio.shop.entity.SeaBrandEntity;
import com.solderio.shop.entity.SeaResEntity;
import com.solderio.shop.entity.SeaTypeEntity;
import com.solderio.shop.entity.SeaTypesEntity;
import com.solderio.shop.entity.TargetAndOtherEntity;
import com.solderio.shop.utils.JsonParser;
import com.solderio.shop.utils.URL;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索资源列表
 */
@SuppressWarnings("deprecation")
public class SearchResourceActivity extends PubActivity implements PullToRefreshBase.OnRefreshListener2, AdapterView.OnItemClickListener, View.OnClickListener {
    /**
     * Static reference assigned at the end of onCreate; each new instance of this screen
     * overwrites it.
     */
    public static Activity Instance;
    private static final String TAG = "SearchResourceActivity";//调试标志

    View inflate1, inflate2;
    View view1;
    PopupWindow popupWindow, popupWindow2;
    TextView tv, tv2;
    /**
     * Recreated by initPopData each time the filter popup opens while a parsed response is
     * available.
     */
    public static ListViewPopAdapter listViewPopAdapter;

    RelativeLayout tv3, tv4;

	/**
	 * t1:综合 t2:价格 t3:销量 t4:筛选
	 * */
    TextView t1, t2, t3, t4, title;
    private EditText search_shop;
    CustomDigitalClock dig;
    PullToRefreshGridView gv;
    GridView list;
    ListView listview, listview2;
    SeaSelectAdapter listAdapter;
    ListTwoAdapter listAdapter2;
    SeaGridView ptrfGridView;//自定义gridView
    ImageView img;
    private ImageView img_price;
    WindowManager wm;
    private RelativeLayout sea_res_layout;
    private ListView lv_pop;
    /**
     * One-based result page. The tab handlers and the filter popup reset it to 1, pull-up
     * increments it, and dataChange decrements it again when a page fails.
     */
    public int page = 1;

    public static int location = 0;
    String wt;
    List<Integer> list_int = new ArrayList<Integer>();
    List<SeaTypeEntity> typeData;
    List<SeaBrandEntity> brandsData;
    /**
     * One flag per tab, t1 to t4 in order. The active tab's flag is false and the others are true,
     * so at most one is false after any click; all start true.
     */
    Boolean isFost = true;
    Boolean isFost2 = true;
    Boolean isFost3 = true;
    Boolean isFost4 = true;
    /**
     * list3 keeps the popup's category list at index 0 and its brand list at index 1. list2 is the
     * list the popup adapter receives and the confirm handler reads, and any entry after index 1
     * is read there as a TargetAndOtherEntity. Both are recreated in onCreate.
     */
    public static List list2, list3;
    int width;
   
    /**
     * resList holds only the latest appended page, while list_grid is the list the grid adapter
     * shows.
     */
    private List<SeaResEntity> resList;//商品展示gird数据
    private List<SeaResEntity> list_grid = new ArrayList<>();
    /**
     * Category id from the "id" extra. It is sent in the type_name field, is the fallback category
     * on filter confirm, and is the key that initPopData preselects on.
     */
    private String pid;//类型id
    String brand_id;//品牌id
    private String type_id;
    /**
     * Overwritten by the "index" extra, which may be null; initView turns null into "" before
     * appending it to the target parameter.
     */
    private String index = "";
    private String oversea;
    DbUtils db;
    HisSearch hisSearch;
    String vipid, vip_name;
    /**
     * Query mode read by onPullUpToRefresh. In this class it is assigned only 1 (default tab), 2
     * (price), 3 (sales) and 6 (filter confirm).
     */
    int flag = 1;
    private String content;
    DbUtils dbUtils;
    /**
     * Price direction toggle. At 0 the next price tap sends "2" with the down arrow; at 1 it sends
     * "1" with the up arrow. The default and sales tabs reset it to 0.
     */
    int checkNum = 0;
    String id1;//标志是某一项列表中的id（品牌和品类标签）
    private String brand_name;
    FSearch fSearch;
    private String selecttype;
    private String brands;
    private String price;
    private String sale;
    /**
     * Saved on filter confirm so that pull-up case 6 can request later pages of the same filtered
     * query.
     */
    private String filterType, filterBrand, filterTarget;
    private LinearLayout ll_price;
    /**无数据*/
    private LinearLayout show_data_layout;
    private LinearLayout search_empty_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // findview must run before initData, which writes to search_shop and the tab views.
        // saveHis must come after initData, because it reads the keyword initData put in the box
        // and uses the db initData creates.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_search_res);
        findview();
        list2 = new ArrayList();
        list3 = new ArrayList();
        initData();//加载数据
        saveHis();//保存搜索记录
        Instance = this;
    }


    /**
     * Looks up the views and registers this activity as the listener for the grid and the tabs.
     */
    private void findview() {
        t1 = (TextView) findViewById(R.id.text1);
        t2 = (TextView) findViewById(R.id.text2);
        t3 = (TextView) findViewById(R.id.text3);
        img_price = (ImageView) findViewById(R.id.img_price);
        t4 = (TextView) findViewById(R.id.text4);
		ll_price = (LinearLayout)findViewById(R.id.ll_price);
		search_shop = (EditText) findViewById(R.id.search_shop);
        sea_res_layout = (RelativeLayout) findViewById(R.id.sea_res_layout);
        show_data_layout = (LinearLayout) findViewById(R.id.show_data_layout);
        search_empty_layout = (LinearLayout) findViewById(R.id.search_empty_layout);
        gv = (PullToRefreshGridView) findViewById(R.id.frag_a4_1_pullgrid);
        // Only the pull-up gesture is enabled, so onPullUpToRefresh is the only refresh callback
        // that fires.
        gv.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        gv.setOnRefreshListener(this);
        gv.setOnItemClickListener(this);
        sea_res_layout.setOnClickListener(this);
        t1.setOnClickListener(this);
        t2.setOnClickListener(this);
        t3.setOnClickListener(this);
        // initData later replaces this listener on t4 with its own popup handler, so onClick never
        // sees the filter tab.
        t4.setOnClickListener(this);

    }

    /**
     * Reads the launch extras, fires the first search, and builds the filter popup with its
     * confirm, cancel, open and dismiss handlers.
     */
    private void initData() {
        db = DbUtils.create(this);
        hisSearch = new HisSearch();
        typeData = new ArrayList<SeaTypeEntity>();
        brandsData = new ArrayList<SeaBrandEntity>();
        Intent intent = getIntent();
        wt = intent.getStringExtra("wt");//是否是搜索标志
        pid = intent.getStringExtra("id");
        brand_id = intent.getStringExtra("brand_id");
        content = intent.getStringExtra("content");
        type_id = intent.getStringExtra("type_id");
        brand_name = intent.getStringExtra("brand_name");
        oversea = intent.getStringExtra("oversea");
        index = intent.getStringExtra("index");
		Log.w(TAG, "type_id="+type_id+" ,type_name="+pid+" ,oversea="+oversea);
		// A keyword search sends only the keyword; the category, brand, type and oversea extras
		// are not sent with it.
		if (content != null && !content.equals("")) {  //根据是关键字的搜索
            initView(content, "", "", "", "", "", "", "");//关键字搜索（content:关键字搜索）
        } else {
            if (index == null && "".equals(index)) {
                if ("1".equals(wt)) {
                    //id:品类id, type_id:商品id, oversea:''
                    initView("", "", "", pid, brand_id, "", type_id, "");//"1" 点击菜单，显示该菜单内容
                } else {
                    //id:品类id, type_id:商品id, oversea:'Y'
                    initView("", "", "", pid, brand_id, "", type_id, oversea);
                }
            } else {
                // Sends the keyword, which may be null here, together with category, brand, type
                // id and oversea.
                initView(content, "", "", pid, brand_id, "", type_id, oversea);//外部搜索或优惠选购
            }
        }
        // TextView turns null into empty text, so saveHis then finds nothing to store when no
        // keyword was passed.
        search_shop.setText(content);
        search_shop.setTextColor(getResources().getColor(R.color.light_text_color));
		search_shop.setOnClickListener(this);//进入搜索
        dbUtils = DbUtils.create(this);
        title = (TextView) findViewById(R.id.title_text);

        t1.setTextColor(getResources().getColor(R.color.blue));//默认选中综合
		//弹出筛选
		inflate1 = LayoutInflater.from(this).inflate(R.layout.search_pop, null);//pop布局
        // The confirm and cancel handlers check isShowing because popupWindow is assigned further
        // down in this method.
        tv3 = (RelativeLayout) inflate1.findViewById(R.id.sx_qd);//确定
        tv4 = (RelativeLayout) inflate1.findViewById(R.id.sx_qx);//取消
        //确定
        tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For the category and brand lists, the position stored on the list's first
                // element is the selected index, or -1 for none.
                if (popupWindow.isShowing()) {//记录选择的状态
                    String target1 = "";
                    String brand1 = "";
                    String type1 = "";
                    for (int i = 0; i < list2.size(); i++) {
                        if (i == 0) {//分类
                            // For example, if the first category entity holds position 2, type1
                            // becomes the type_id of the third category.
                            int position = ((SeaTypeEntity) ((List) list2.get(i)).get(0)).getPosition();
                            if (position >= 0) {
                                type1 = "" + ((SeaTypeEntity) ((List) list2.get(i)).get(position)).getType_id();
                            }
                        } else if (i == 1) {//品牌
                            int position = ((SeaBrandEntity) ((List) list2.get(i)).get(0)).getPosition();
                            if (position >= 0) {
                                brand1 = "" + ((SeaBrandEntity) ((List) list2.get(i)).get(position)).getBrands_id();
                            }
                        } else {//目标
                            TargetAndOtherEntity tar = (TargetAndOtherEntity) list2.get(i);
                            int position = tar.getPosition();
                            if (position >= 0) {
                                List<TargetAndOtherEntity> tarList = tar.getTargetList();
                                // A target is sent to the server as "pid_id@". For example, pid 3
                                // and id 12 give "3_12@". Each selected target entry is appended.
                                target1 += tarList.get(position).getPid() + "_" + tarList.get(position).getId() + "@";
                            }
                        }
                    }
                    //搜索字段选择判断
                    if ("".equals(type1)) {
                        type1 = pid;
                    }
                    if (type_id == null) {
                        type_id = "";
                    }
                    if (brand1 == null || "".equals(brand1)) {
                        brand1 = brand_id;
                    }
                    filterType = type1;
                    filterBrand = brand1;
                    filterTarget = target1;
                    // flag 6 makes later pull-ups go through case 6, which reuses the three filter
                    // fields saved above.
                    flag = 6;
                    // page was already reset to 1 when the popup opened. initView dismisses the
                    // popup first, and onDismiss then clears the selections, while the filter
                    // fields above keep them.
                    initView(content, "", "", type1, brand1, target1, type_id, "");
                }

            }
        });
        //取消界面
        tv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });

        //筛选跳转
        wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Screen width in pixels, so the popup spans the full display.
        width = wm.getDefaultDisplay().getWidth();

        popupWindow = new PopupWindow(inflate1, width, ViewGroup.LayoutParams.MATCH_PARENT, true);

        // Opening the popup toggles the filter tab's highlight and rebuilds the popup list from
        // the latest response.
        t4.setOnClickListener(new View.OnClickListener() {
            @SuppressWarnings("deprecation")
			@Override
            public void onClick(final View v) {
				// Resets paging so that the request sent on confirm asks for the first page.
				page=1;
				lv_pop = (ListView) inflate1.findViewById(R.id.lv_pop);
				Log.w(TAG, "t4.setOnClickListener");
				view1 = v;
				popupWindow.setFocusable(true);
				popupWindow.setOutsideTouchable(true);
				// A non-null background lets an outside touch dismiss a PopupWindow on older
				// platform versions.
				popupWindow.setBackgroundDrawable(new BitmapDrawable());
				// Because the popup is as wide as the screen, the offset is 0: for a 1080-pixel
				// display it is 540 - 540.
				int cx = wm.getDefaultDisplay().getWidth() / 2
						- popupWindow.getWidth() / 2;
				// 在筛选按钮下方弹出
                popupWindow.showAsDropDown(v, cx, 0);

                // 弹出时调暗背景
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                // Dims the activity behind the popup; onDismiss restores alpha to 1.
                lp.alpha = 0.4f;
                getWindow().setAttributes(lp);
                // When no other tab is active, the filter tab is marked inactive so the branch
                // below highlights it.
                if (isFost2 && isFost && isFost3) {

                    isFost4 = true;
                }


                // The first open highlights the filter tab and clears the other tabs. Opening
                // again while it is active turns it back to black and resets every flag, but the
                // popup is shown in both cases.
                if (isFost4) {
                    t4.setTextColor(getResources().getColor(R.color.msd_blue));
                    t2.setTextColor(getResources().getColor(
                            R.color.msd_black));
                    t3.setTextColor(getResources().getColor(
                            R.color.msd_black));
                    t1.setTextColor(getResources().getColor(
                            R.color.msd_black));
                    isFost = true;
                    isFost2 = true;
                    isFost3 = true;
                    isFost4 = false;
                } else {
                    t4.setTextColor(getResources().getColor(
                            R.color.msd_black));
                    isFost = true;
                    isFost2 = true;
                    isFost3 = true;
                    isFost4 = true;
                }
                // Needs lv_pop, which is looked up at the start of this handler.
                initPopData();
            }
        });
//筛选跳转界面的关闭事件
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Restores full brightness and rebuilds list2 from only the category and brand
                // lists of list3, with both selections set back to -1. Any target entries are
                // dropped, and because these are the same list objects, list3 is reset too.
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
                list2.clear();
                for (int i = 0; i < list3.size(); i++) {
                    if (i == 0) {
                        List<SeaTypeEntity> list = (List<SeaTypeEntity>) list3.get(i);
                        list.get(0).setPosition(-1);
                        list2.add(list);
                    } else if (i == 1) {
                        List<SeaBrandEntity> list1 = (List<SeaBrandEntity>) list3.get(i);
                        list1.get(0).setPosition(-1);
                        list2.add(list1);
                    }
                }
            }
        });
    }

    /**
     * Builds the popup rows from fSearch, the latest parsed response. It expects the response's
     * category and brand lists to each hold at least one entry. When fSearch is null nothing
     * changes and lv_pop keeps its previous adapter.
     */
    private void initPopData() {
        if (fSearch != null) {
            SeaTypesEntity seaTypesEntity = fSearch.getTypes();
            List<SeaTypeEntity> typeList = seaTypesEntity.getType();//分类
            typeList.get(0).setPosition(-1);//默认不选择
            typeData.addAll(typeList);//分类
            List<SeaBrandEntity> brandList = seaTypesEntity.getBrand();//品牌
            brandList.get(0).setPosition(-1);//默认不选择
            brandsData.addAll(brandList);//品牌
			// Both shared lists are cleared first, so each open starts with exactly the category
			// list at index 0 and the brand list at index 1.
			list3.clear();//menu数据
            list2.clear();//数据权重
			list3.add(typeList);//品类
			list3.add(brandList);//品牌
			list2.add(typeList);
			list2.add(brandList);
			Log.w(TAG, "pid="+pid+" ,content="+content+" ,typeList.size="+typeList.size());
			// A browse with no keyword whose response has exactly one category preselects that
			// category. Here pid must parse as an integer or parseInt throws.
			if ((content==null||content.equals(""))&&typeList.size()==1&&pid!=null) {
				ListViewPopAdapter.gettarget(Integer.parseInt(pid));
				typeList.get(0).setPosition(0);
			}
            // The adapter receives list2 itself, so selections made in the popup are visible to
            // the confirm handler.
            listViewPopAdapter = new ListViewPopAdapter(list2, this);
			lv_pop.setAdapter(listViewPopAdapter);
			lv_pop.setSelector(new ColorDrawable(Color.TRANSPARENT));
        }

    }


    //实现搜索功能
    private void initView(String content, String rbnMember, String price, String type_name, String brands_name, String target, String type_id, String oversea) {
        // The parameters are positional, and every call here passes a category id as type_name and
        // a brand id as brands_name. Dismissing the popup first fires onDismiss, which clears its
        // selections.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        try {
            HttpUtils httpUtils = new HttpUtils();
            RequestParams params = new RequestParams();
            params.addBodyParameter("content", content);//内容
            params.addBodyParameter("page", "" + page);
            params.addBodyParameter("rbnMember", rbnMember);//营销方式
            params.addBodyParameter("price", price);//价格
            params.addBodyParameter("type_name", type_name);//品类名
            params.addBodyParameter("brands_name", brands_name);//品牌名字
            // Without this, string concatenation would send the text "null"; for example, target
            // "3_12@" with an empty index sends "3_12@".
            if (index == null) {
                index = "";
            }
            params.addBodyParameter("at", target+index);//目标
            params.addBodyParameter("type_id", type_id);//商品类型
            params.addBodyParameter("oversea", oversea);//国内还是国外
            params.addBodyParameter("uid",App.getInstance().getUserInfo().getUid());
            // Timeout of 5000 ms.
            httpUtils.configTimeout(1000*5);//超时时间
            showProgress();
            httpUtils.send(HttpRequest.HttpMethod.POST, URL.getUrlFirstSearch(), params, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    hideProgress();
                    // Stores the response so the next popup open can use it. Any result other than
                    // a parsed code 200, including a failed parse, hides the grid and shows the
                    // empty layout.
                    fSearch = JsonParser.getFSearch(responseInfo.result);
                    if (fSearch != null && fSearch.getCode() == 200) {
                        // The first page replaces the grid; dataChange appends the later pages.
                        show_data_layout.setVisibility(View.VISIBLE);
                        search_empty_layout.setVisibility(View.GONE);
                        list_grid.clear();
                        list_grid.addAll(fSearch.getProducts().getRes());
                        // Each first-page load creates a new adapter over list_grid, which
                        // dataChange later appends to.
                        ptrfGridView = new SeaGridView(list_grid, SearchResourceActivity.this);
                        gv.setAdapter(ptrfGridView);
                    } else {
                        show_data_layout.setVisibility(View.GONE);
                        search_empty_layout.setVisibility(View.VISIBLE);
                    }
                    // Ends the pull indicator whether or not the request succeeded.
                    gv.onRefreshComplete();
                }
                @Override
                public void onFailure(HttpException e, String s) {
                    // On a network failure the grid and page keep their current state.
                    hideProgress();
                    showToast("亲，没有网络哦~");
                    gv.onRefreshComplete();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This loads further pages for pull-up. It reuses the current page and sends the confirmed
     * filter target only for the filter flag, otherwise an empty target.
     * Results are appended to list_grid.
     */
    private void dataChange(String content, String rbnMember, String price, String type_name, String brands_name, String type_id, String oversea) {
        // Sends no uid, and unlike initView it appends no index to the target parameter.
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("content", content);
        params.addBodyParameter("page", "" + page);
        params.addBodyParameter("rbnMember", rbnMember);//营销方式
        params.addBodyParameter("price", price);//价格
        params.addBodyParameter("type_name", type_name);//品类
        params.addBodyParameter("brands_name", brands_name);//品牌
        params.addBodyParameter("type_id", type_id);//商品类型
        params.addBodyParameter("oversea", oversea);//国内还是国外
        params.addBodyParameter("at", flag == 6 ? filterTarget : "");//目标
        httpUtils.configTimeout(1000*5);//超时时间
        showProgress();
        httpUtils.send(HttpRequest.HttpMethod.POST, URL.getUrlFirstSearch(), params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                hideProgress();
                String result = responseInfo.result;
                Log.e("fresult", result);
                fSearch = JsonParser.getFSearch(result);
                // Each failure path steps page back so the next pull asks for the same page again;
                // for example, a failed page 3 returns page to 2, and the next pull requests 3
                // again.
                if (fSearch != null) {
                    if (fSearch.getCode() == 200) {
                        resList = fSearch.getProducts().getRes();
                        // An empty page leaves the grid as it is.
                        if (resList.size() > 0) {
                            list_grid.addAll(resList);
							if (ptrfGridView != null) {
								ptrfGridView.notifyDataSetChanged();
							}
                        }
                        gv.onRefreshComplete();
                    } else {
                        // A non-200 result on a later page hides the whole grid, including earlier
                        // pages, and shows the empty layout.
                        page--;
                        show_data_layout.setVisibility(View.GONE);
                        search_empty_layout.setVisibility(View.VISIBLE);
                        gv.onRefreshComplete();
                    }
                } else {
                    page--;
                    showToast("没有数据了");
                    gv.onRefreshComplete();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                page--;
                hideProgress();
                showToast("亲，没有网络哦~");
                gv.onRefreshComplete();
            }
        });
    }

    private void saveHis() {
        // The keyword is trimmed, and only a non-empty keyword is stored.
        String content = search_shop.getText().toString().trim();
        if (content != null && !content.equals("")) {
            try {
                judgeNoRepalt(content);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Scans every stored row and returns on the first exact, case-sensitive match; only when none
     * matches does it save. It relies on db and hisSearch, both created in initData.
     */
    public void judgeNoRepalt(String content) throws DbException {
        hisSearch.setContent(content);
        List<HisSearch> all = db.findAll(HisSearch.class);
        if (all != null) {
            for (int i = 0; i < all.size(); i++) {
                Log.e("dbgetContent", all.get(i).getContent());
                if (all.get(i).getContent().equals(content)) {
                    return;
                }
            }
        }
        db.save(hisSearch);//实现存储
    }

    @Override
    /**点击进入资源详情*/
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes list_grid directly, so it follows the grid's current contents,
        // including appended pages.
        String is_flag = list_grid.get(position).getIs_flag();
        String oversea = list_grid.get(position).getOversea();
        String productId = list_grid.get(position).getProduct_id();
        if (list_grid.get(position).getIs_flag().equals("Y")) {
        }
        // Products whose is_app value is "N" open NewShopxqActivity with the product id; all
        // others go through productDetail with the flag, oversea and product id.
        if (list_grid.get(position).getIs_app().equals("N")) {
            Intent intent = new Intent(this, NewShopxqActivity.class);
            intent.putExtra("productId", list_grid.get(position).getProduct_id());
            startActivity(intent);
        } else {
            productDetail(is_flag, oversea, "", productId, this);
        }
        Log.e("SproductId", productId);
    }


    /**
     * Left empty; the grid mode set in findview enables only the pull-up gesture.
     */
    @Override
    /**下拉刷新*/
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {

    }

    /**上拉加载更多*/
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // page is incremented before the request is sent, and dataChange rolls it back if the page
        // fails.
        page++;
        // flag records the active sort tab: 1 is the default, 2 is price, and 3 is sales. Cases 4
        // and 5 reuse selecttype or brand_id with the matching parameters; 6 repeats the confirmed filter.
        switch (flag) {
            case 1:
                if (content != null && !content.equals("")) {//搜索
                    dataChange(content, "", "", "", "", "", "");
                } else {//选项
                    dataChange("", "", "", pid, brand_id, type_id, oversea);
                }
                break;
            case 2:
                if (content != null && !content.equals("")) {//搜索
                    dataChange(content, "", price, "", "", "", "");
                } else {//选项
                    dataChange("", "", price, pid, brand_id, type_id, oversea);
                }
                break;
            case 3:
                if (content != null && !content.equals("")) {//搜索
                    // For keyword searches, the sales tab sends sale in the rbnMember field, as
                    // the browse branch does.
                    dataChange(content, sale, "", "", "", "", "");
                } else {//选项
                    dataChange("", sale, "", pid, brand_id, type_id, oversea);//pid:类型id
                }
                break;
            case 4:
                if (content != null && !content.equals("")) {//搜索
                    dataChange(content, "", "", selecttype, "", "", "");
                } else {//选项
                    dataChange("", "", "", selecttype, brand_id, type_id, oversea);
                }
                break;
            case 5:
                if (content != null && !content.equals("")) {//搜索
                    dataChange(content, "", "", "", brand_id, "", "");
                } else {//选项
                    dataChange("", "", "", pid, brand_id, type_id, oversea);//pid:类型id
                }
                break;
            case 6:
                // Because flag is 6, dataChange also sends the saved filterTarget as the target
                // parameter.
                dataChange(content, "", "", filterType, filterBrand, type_id, "");
                break;
        }
    }

	@Override
	//排序栏、返回和搜索框的点击
	public void onClick(View v) {

		// Each tab handler first checks whether another tab is active. It then either activates
		// its own tab, reloads page 1 and records flag, or, if the tab was already active, turns
		// it back to black without reloading.
		switch (v.getId()) {
		case R.id.text1://综合
			checkNum = 0;
			if (isFost2 && isFost3
					&& isFost4) {
				isFost = true;
			}
			if (isFost) {
				t1.setTextColor(getResources().getColor(R.color.msd_blue));
				t2.setTextColor(getResources().getColor(R.color.msd_black));
				t3.setTextColor(getResources()
						.getColor(R.color.msd_black));
				t4.setTextColor(getResources().getColor(R.color.msd_black));
				isFost = false;
				isFost2 = true;
				isFost3 = true;
				isFost4 = true;
				list_grid.clear();
				if ("1".equals(wt)) {
					if (content != null && content.equals("")) {
					}
				} else {
					if (content != null && content.equals("")) {
					}
				}
				// Sets both flag and page to 1 in one chained assignment.
				flag = page = 1;
				initView(content, "", "", pid, brand_id, "", type_id, oversea);
			} else {
				t1.setTextColor(getResources().getColor(R.color.msd_black));
				isFost = true;
				isFost2 = true;
				isFost3 = true;
				isFost4 = true;
			}

			break;

		case R.id.text2://价格
			// When no other tab is active, checkNum alternates the direction. For example, the
			// first tap after the default tab finds checkNum 0 and sends "2", and the next tap
			// sends "1"; if another tab is active, price starts at "1".
			if (isFost && isFost3 && isFost4) {
				if (checkNum == 0) {
					checkNum=1;
					isFost2 = true;
					price = "2";
					img_price.setImageResource(R.mipmap.polygondown);
				}else {
					checkNum=0;
					isFost2 = true;
					price = "1";
					img_price.setImageResource(R.mipmap.polygonup);
				}
			}else {
				img_price.setImageResource(R.mipmap.polygonup);
				price = "1";
			}

			if (isFost2) {
				list_grid.clear();
				flag = 2;
				t2.setTextColor(getResources().getColor(R.color.msd_blue));
				t1.setTextColor(getResources().getColor(R.color.msd_black));
				t3.setTextColor(getResources().getColor(R.color.msd_black));
				t4.setTextColor(getResources().getColor(R.color.msd_black));
				isFost = true;
				isFost2 = false;
				isFost3 = true;
				isFost4 = true;
				page = 1;
				if ("1".equals(wt)) {
					if (content != null && content.equals("")) {
					}
				} else {
					if (content != null && content.equals("")) {
					}
				}
				// Passes the chosen direction in the price field while keeping the category,
				// brand, type and oversea of the current browse.
				initView(content, "", price, pid, brand_id, "", type_id, oversea);
			} else {
				t2.setTextColor(getResources().getColor(R.color.msd_black));
				isFost = true;
				isFost2 = true;
				isFost3 = true;
				isFost4 = true;
				price = "";
			}
			break;

		case R.id.sea_res_layout://返回
			finish();
			break;
        case R.id.search_shop://进入搜索历史
        	// Opens the search history screen and tells it which screen launched it.
        	Intent intent=new Intent(this, FirstHisSearchActivity.class);
        	intent.putExtra("activity", "SearchResourceActivity");
        	startActivity(intent);
            break;
		case R.id.text3://销量
			checkNum = 0;
			if (isFost2 && isFost
					&& isFost4) {
				isFost3 = true;
			}
			if (isFost3) {
				list_grid.clear();
				flag = 3;
				t3.setTextColor(getResources().getColor(R.color.msd_blue));
				t2.setTextColor(getResources().getColor(R.color.msd_black));
				t1.setTextColor(getResources().getColor(R.color.msd_black));
				t4.setTextColor(getResources().getColor(R.color.msd_black));
				isFost = true;
				isFost2 = true;
				isFost3 = false;
				isFost4 = true;
				// Sales sorting is sent as "1" in the rbnMember field, and pull-up case 3 reuses
				// the same value.
				sale = "1";
				page = 1;
				if ("1".equals(wt)) {
					if (content != null && content.equals("")) {
					}
				} else {
					if (content != null && content.equals("")) {
					}
				}
				initView(content, sale, "", pid, brand_id, "", type_id, oversea);
			} else {
				t3.setTextColor(getResources().getColor(R.color.msd_black));
				isFost = true;
				isFost2 = true;
				isFost3 = true;
				isFost4 = true;
				sale = "";
			}

			break;

		default:
			break;
		}

	}



    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    // 除音量键外，按键即关闭页面
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The event still reaches the superclass, whose result is returned, after finish has been
		// requested.
		if (!(keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) &&
			keyCode != KeyEvent.KEYCODE_VOLUME_MUTE) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
