/*
 * Shows one shop's product list, fetched page by page from a POST endpoint and appended to
 * list_grid, which backs the SerachGridView adapter of a pull-to-refresh list whose pull-up
 * gesture asks for the next page. The search field and the four sort tabs clear list_grid, reset
 * page to 1 and call initView again with the sort fields SPrice, Num and Goods. Two popups build a
 * category filter: picking a row in the first loads that category's sub-options into the second,
 * where tap counts in list_int mark choices, and confirming writes the chosen ids into list_data
 * and then into a saved At record. initPager fills a header with a banner image, a name and a
 * countdown clock.
 */
package com.solderio.shop.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.solderio.shop.R;
import com.solderio.shop.adapter.ListAdapter2;
import com.solderio.shop.adapter.ListThreadAdapter;
import com.solderio.shop.adapter.ListTwoAdapter;
import com.solderio.shop.adapter.SerachGridView;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.bean.At;
import com.solderio.shop.bean.CustomDigitalClock;
import com.solderio.shop.bean.Data1;
import com.solderio.shop.bean.Data2;
import com.solderio.shop.bean.Price;
import com.solderio.shop.bean.SNum;
import com.solderio.shop.bean.SerachProEntity;
import com.solderio.shop.bean.Total;
import com.solderio.shop.bean.banner;
import com.solderio.shop.dataService.ApiService;
import com.solderio.shop.dataService.ApiServiceCallback;
import com.solderio.shop.model.BrandShopDetail;
import com.solderio.shop.utils.FileUtils;
import com.solderio.shop.utils.LocDbUtils;
import com.solderio.shop.utils.URL;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.BitmapUtils;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is registered in onCreate as the refresh listener and the row-click listener of the
 * pull-to-refresh list; every other view gets an anonymous listener.
 */
public class MsdAllActivity extends PubActivity implements PullToRefreshBase.OnRefreshListener2,
        AdapterView.OnItemClickListener {
    PullToRefreshListView gv;
    RadioGroup rg;
    GridView list;
    /**
     * One-based page number sent with each product request. Every change of search or sort sets it
     * back to 1, onPullUpToRefresh adds one, and a failed request takes one away as long as it is
     * above 1.
     */
    private int page = 1;
    SerachGridView ptrfGridView;
    private String price;
    TextView t1, t2, t3, t4;
    ImageView img_price;
    /**
     * Each of these four flags pairs with tab t1 to t4. True means the next click on that tab
     * applies its sort. A tab that applies its sort sets its own flag to false and the other three
     * to true.
     */
    Boolean isFost = true;
    Boolean isFost2 = true;
    Boolean isFost3 = true;
    Boolean isFost4 = true;
    ImageView img;
    TextView txt;
    CustomDigitalClock dig;
    View inflate1;
    View inflate2;
    ListView listview;
    ListView listview2;
    TextView tv;

    TextView tv2;
    TextView tv3;
    TextView tv4;
    /**
     * Top-level filter categories, one per row of the first popup, at the same index as their
     * entry in list_data.
     */
    ArrayList<Data1> list_data1 = new ArrayList<Data1>();

    /**
     * Sub-options of the category that is open in the second popup. They are cleared when a
     * category row is tapped and refilled by initPopupWindow2.
     */
    ArrayList<Data2> list_data2 = new ArrayList<Data2>();
    /**
     * Tap count for each row of list_data2, at the same index. An even count means not chosen and
     * an odd count means chosen, which is how the confirm handler on tv2 reads it.
     */
    ArrayList<Integer> list_int = new ArrayList<Integer>();
    /**
     * Scratch list that mHandle uses to rebuild list_int with one count raised.
     */
    ArrayList<Integer> list_int2 = new ArrayList<Integer>();
    /**
     * Id of the category last opened. initPopupWindow2 keeps only the sub-options whose pid
     * matches it.
     */
    String id1;
    /**
     * For each category, at the same index as list_data1, the entries shown as chosen. Entries
     * whose target is empty or "全部" are placeholders and are left out of the filter string built
     * by tv3.
     */
    List<List<Data2>> list_data = new ArrayList<List<Data2>>();
    ListAdapter2 listAdapter;
    ListTwoAdapter listAdapter2;
    ListThreadAdapter listAdapter3;
    EditText serach;
    TextView title;

    private List<SerachProEntity> list_grid = new ArrayList<SerachProEntity>();
    PopupWindow popupWindow;
    int width;
    PopupWindow popupWindow2;
    WindowManager wm;
    String vipid;
    String vipzid;
    DbUtils dbUtils;
    View view1;
    String Zong = "";
    /**
     * Sent as the "price" parameter. The t2 tab sets it to "1" or "2", and the other tabs set it
     * to empty.
     */
    String SPrice = "";
    /**
     * Sent as "snum". Only the t3 tab sets it, to "1".
     */
    String Num = "";
    /**
     * Sent as "total". Only the t4 tab sets it, to "1".
     */
    String Goods = "";
    private int checkNum = 0;
    /**
     * Index of the category whose sub-option popup was opened last. It is static, so it keeps its
     * value across instances of this activity.
     */
    public static int location = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        page = 1;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frag_a4_allstore);

        Intent intent = getIntent();
        // vipid is sent as "id" to the filter endpoint and as "vid" to the banner request. vipzid
        // is sent as "shop_zid" with each product request.
        vipid = intent.getStringExtra("Shop_id");
        vipzid = intent.getStringExtra("shop_zid");
        // The database handle is used to replace the saved At filter record and is queried in
        // initView.
        dbUtils = DbUtils.create(this);

        img_price = (ImageView) findViewById(R.id.img_price);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        serach = (EditText) findViewById(R.id.search_shop);
        serach.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        serach.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // The check on ACTION_DOWN lets one press of Enter start one search, instead of a
                // second one on key-up.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // The Enter key starts a new search from the text in the field, from its first
                    // page. Returning false lets the key event continue to the view.
                    list_grid.clear();
                    page = 1;
                    initView();
                }
                return false;
            }
        });
        title = (TextView) findViewById(R.id.title_text);

        t1 = (TextView) findViewById(R.id.text1);
        t2 = (TextView) findViewById(R.id.text2);
        t3 = (TextView) findViewById(R.id.text3);
        t4 = (TextView) findViewById(R.id.text4);
        // t1 clears all four sort fields. Its action runs only while isFost is true, so a second
        // click in a row on t1 just clears list_grid, because the clear happens before the check.
        t1.setOnClickListener(new View.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {
                list_grid.clear();
                if (isFost) {
                    img_price.setBackground(getResources().getDrawable(R.mipmap.image_search_choose));
                    t1.setTextColor(getResources().getColor(R.color.msd_blue));
                    t2.setTextColor(getResources().getColor(R.color.msd_black));
                    t3.setTextColor(getResources().getColor(R.color.msd_black));
                    t4.setTextColor(getResources().getColor(R.color.msd_black));
                    isFost = false;
                    isFost2 = true;
                    isFost3 = true;
                    isFost4 = true;
                    Zong = "";
                    SPrice = "";
                    Num = "";
                    Goods = "";
                    page = 1;
                    initView();

                }

            }
        });

        // Successive clicks on t2 alternate the price sort. The first click sets SPrice to "1"
        // with the polygonup icon and sets isFost2 to false. The next click takes the else branch,
        // which sets SPrice to "2" with the polygondown icon and sets isFost2 back to true, so a
        // third click gives "1" again.
        t2.setOnClickListener(new View.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {
                list_grid.clear();
                if (isFost2) {
                    img_price.setBackground(getResources().getDrawable(R.mipmap.polygonup));
                    t2.setTextColor(getResources().getColor(R.color.msd_blue));
                    t1.setTextColor(getResources().getColor(R.color.msd_black));
                    t3.setTextColor(getResources().getColor(R.color.msd_black));
                    t4.setTextColor(getResources().getColor(R.color.msd_black));
                    isFost = true;
                    isFost2 = false;
                    isFost3 = true;
                    isFost4 = true;
                    Zong = "";
                    SPrice = "1";
                    Num = "";
                    Goods = "";
                    page = 1;
                    initView();
                } else {
                    img_price.setBackground(getResources().getDrawable(R.mipmap.polygondown));
                    t2.setTextColor(getResources().getColor(R.color.msd_black));
                    isFost = true;
                    isFost2 = true;
                    isFost3 = true;
                    isFost4 = true;
                    Zong = "";
                    SPrice = "2";
                    Num = "";
                    Goods = "";
                    page = 1;
                    initView();
                }
            }
        });
        // t3 sorts by snum: it sets Num to "1" and clears the other sort fields.
        t3.setOnClickListener(new View.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {
                list_grid.clear();
                if (isFost3) {
                    img_price.setBackground(getResources().getDrawable(R.mipmap.image_search_choose));
                    t3.setTextColor(getResources().getColor(R.color.msd_blue));
                    t2.setTextColor(getResources().getColor(R.color.msd_black));
                    t1.setTextColor(getResources().getColor(R.color.msd_black));
                    t4.setTextColor(getResources().getColor(R.color.msd_black));
                    isFost = true;
                    isFost2 = true;
                    isFost3 = false;
                    isFost4 = true;
                    Zong = "";
                    SPrice = "";
                    Num = "1";
                    Goods = "";
                    page = 1;
                    initView();

                }
            }
        });

        // inflate1 holds the outer category list (sx_list) with its confirm and cancel buttons.
        // inflate2 holds the inner sub-option list (sc_list) with its own pair.
        inflate1 = LayoutInflater.from(this).inflate(R.layout.sxpopupwindow, null);
        inflate2 = LayoutInflater.from(this).inflate(R.layout.scpopupwindow, null);
        listview = (ListView) inflate1.findViewById(R.id.sx_list);
        tv2 = (TextView) inflate2.findViewById(R.id.sc_qd);   //店铺
        tv = (TextView) inflate2.findViewById(R.id.sc_qx);    //店铺
        // Cancel on the inner popup only dismisses it. list_data is left as it was, and list_int
        // is reset the next time a category row is tapped.
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow2.isShowing()) {
                    popupWindow2.dismiss();
                }
            }
        });
        // Rebuilds the chosen entries of the current category from the tap counts. For example,
        // list_int [0,1,2,3] gives [placeholder, list_data2[1], placeholder, list_data2[3]]. The
        // outer list adapter is then recreated so it shows the new choices.
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 0代表未选中，1代表选中
                List<Data2> data2s1 = list_data.get(location);
                // Removing the list from itself empties it in place, so the list object held in
                // list_data is refilled rather than replaced.
                data2s1.removeAll(data2s1);
                for (int i = 0; i < list_int.size(); i++) {
                    if (list_int.get(i) % 2 == 0) {
                        Data2 dota = new Data2();
                        dota.setId("");
                        dota.setPid("");
                        dota.setTarget("");
                        dota.setTypeid("");
                        // The list was emptied and i rises by one each pass, so index i is always
                        // the end of the list and add(i, …) appends.
                        data2s1.add(i, dota);
                    } else {
                        data2s1.add(i, list_data2.get(i));
                    }
                }
                list_data.set(location, data2s1);

                listAdapter = new ListAdapter2(list_data1, MsdAllActivity.this, list_data, location);
                listview.setAdapter(listAdapter);
                listAdapter.notifyDataSetChanged();
                if (popupWindow2.isShowing()) {
                    popupWindow2.dismiss();
                }


            }
        });

        tv3 = (TextView) inflate1.findViewById(R.id.sx_qd); //外层商品分类筛选  确定
        tv4 = (TextView) inflate1.findViewById(R.id.sx_qx);
        // Confirm on the outer popup deletes every saved At row, then saves one At whose screen
        // holds a "categoryId_subId@" pair for each real choice, and reloads the products. If
        // nothing is chosen, the saved string is empty. A DbException skips the reload and leaves
        // the popup open.
        tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringBuffer stringBuffer = new StringBuffer();

                // 遍历list_data把对应的父类id和子类id放到一个集合里
                try {
                    List<At> all = dbUtils.findAll(At.class);
                    dbUtils.deleteAll(all);
                    for (int i = 0; i < list_data.size(); i++) {
                        List<Data2> data2s = list_data.get(i);
                        // This read assumes list_data1 and list_data have the same length, because
                        // list_data is indexed in step with it.
                        String id = list_data1.get(i).getId();
                        for (int y = 0; y < data2s.size(); y++) {
                            if (data2s.get(y).getTarget().equals("全部") || data2s.get(y).getTarget().equals("")) {

                            } else {
                                // "2_5@3_6@"
                                stringBuffer.append("" + id).append("_" + data2s.get(y).getId()).append("@");

                            }
                        }
                    }
                    At at = new At();
                    String s = String.valueOf(stringBuffer);
                    at.setScreen(s);
                    dbUtils.save(at);
                    list_grid.removeAll(list_grid);

                    initView();
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                }


            }
        });
        tv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) {
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
            }
        });
        // Opening a category sets the inner list to single choice when its target is "价格" and to
        // multiple choice otherwise. It then clears the previous sub-options and counts, records
        // location and id1, starts the fetch, and shows a new inner popup while the window is
        // dimmed.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override // AdapterView<?>代表listview
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Data1 data1 = list_data1.get(position);
                if (data1.getTarget().equals("价格")) {
                    listview2.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                    Toast.makeText(MsdAllActivity.this, data1.getTarget() + "", Toast.LENGTH_SHORT).show();
                } else {
                    listview2.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                }
                if (list_data2.size() > 0) {
                    list_data2.clear();
                }
                location = position;
                id1 = data1.getId();
                list_int.removeAll(list_int);
                initPopupWindow2();
                // A new inner popup is built on each tap. width is assigned later in onCreate, but
                // this runs only on a tap after onCreate has returned, so it already holds the
                // screen width.
                popupWindow2 = new PopupWindow(inflate2, width, ViewGroup.LayoutParams.MATCH_PARENT, true);
                popupWindow2.setFocusable(true);
                // 设置点击弹窗外隐藏自身
                popupWindow2.setBackgroundDrawable(new BitmapDrawable());
                popupWindow2.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams lp = getWindow().getAttributes();
                        lp.alpha = 1f;
                        getWindow().setAttributes(lp);
                    }
                });

                // The popup is as wide as the screen, so the offset works out to zero. For
                // example, on a 1080-pixel display: 1080/2 − 1080/2 = 0.
                int xPos = wm.getDefaultDisplay().getWidth() / 2 - popupWindow2.getWidth() / 2;
                popupWindow2.showAsDropDown(view, xPos, 0);

                WindowManager.LayoutParams lp = getWindow().getAttributes();
                // The window is dimmed to 40% opacity while the popup shows, and the dismiss
                // listener sets it back to 1.
                lp.alpha = 0.4f;
                getWindow().setAttributes(lp);

            }
        });
        listview2 = (ListView) inflate2.findViewById(R.id.sc_list);  // 内层店铺分类  list
        // mHandle is passed to the inner adapter. Messages with what 1314 and an int "position"
        // raise that row's tap count in list_int.
        listAdapter3 = new ListThreadAdapter(list_data2, MsdAllActivity.this, mHandle);
        listview2.setAdapter(listAdapter3);
        listview2.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listview2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

        wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        width = wm.getDefaultDisplay().getWidth();
        int i1 = width - 40;

        int height = wm.getDefaultDisplay().getHeight();
        // The outer popup is built once, at full screen width and MATCH_PARENT height, and is
        // focusable.
        popupWindow = new PopupWindow(inflate1, width, ViewGroup.LayoutParams.MATCH_PARENT, true);

        // t4 sorts by total: it sets Goods to "1" and clears the other sort fields.
        t4.setOnClickListener(new View.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {
                list_grid.clear();
                if (isFost4) {
                    img_price.setBackground(getResources().getDrawable(R.mipmap.image_search_choose));
                    t4.setTextColor(getResources().getColor(R.color.msd_blue));
                    t2.setTextColor(getResources().getColor(R.color.msd_black));
                    t1.setTextColor(getResources().getColor(R.color.msd_black));
                    t3.setTextColor(getResources().getColor(R.color.msd_black));
                    isFost = true;
                    isFost2 = true;
                    isFost4 = false;
                    isFost3 = true;
                    Zong = "";
                    SPrice = "";
                    Num = "";
                    Goods = "1";
                    page = 1;
                    initView();

                }
            }
        });


        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        // The window starts fully opaque. Both popups lower the opacity while they are shown, and
        // their dismiss listeners raise it back to 1.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);

        Button btn_back = (Button) findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        gv = (PullToRefreshListView) findViewById(R.id.frag_a4_1_pullgrid);
        // Only the pull-from-end gesture is enabled, and it drives paging through
        // onPullUpToRefresh.
        gv.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        gv.setBackgroundColor(getResources().getColor(R.color.gblack));
        gv.setOnRefreshListener(this); //刷新监听
        gv.setOnItemClickListener(this);//监听点击事件
        ListView refreshableView = gv.getRefreshableView();
        // The header row is added above the products. It holds the banner image, the name text and
        // the countdown clock that initPager fills.
        View head = LayoutInflater.from(this).inflate(R.layout.includ_image_time, null);
        img = (ImageView) head.findViewById(R.id.imgTime);
        txt = (TextView) head.findViewById(R.id.imageTime_price);
        dig = (CustomDigitalClock) head.findViewById(R.id.imageTime_remainTime1);
        refreshableView.addHeaderView(head);
        // list_grid is the single list behind the adapter. initView appends each page to it, and
        // the search field, the sort tabs and the filter confirm clear it.
        ptrfGridView = new SerachGridView(list_grid, this);
        gv.setAdapter(ptrfGridView);
        gv.getRefreshableView();


        // The first page of products and the header banner are requested at the same time, and
        // each is handled when its own response arrives.
        initView();
        initPager();
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {

    }

    /**
     * 上拉刷新
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Asks for the next page. If the request fails, initView takes page back down, so the next
        // pull asks for the same page again. For example, page 3 becomes 4 and then 3 again on
        // failure.
        page += 1;
        initView();
    }

    /**
     * Posts id=vipid and sign=1 to the filter endpoint and keeps only the entries of data.data2
     * whose pid equals id1. It appends them to list_data2, which the caller has already cleared,
     * then gives list_int one 0 per row so that every row starts unchosen. On failure only the
     * progress indicator is hidden, and the popup stays empty.
     */
    private void initPopupWindow2() {


        showProgress();
        HttpUtils httpUtils = new HttpUtils();
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("id", vipid);
        requestParams.addBodyParameter("sign", "1");

        httpUtils.send(HttpRequest.HttpMethod.POST, URL.getUrlFaSx(), requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                hideProgress();
                String result = responseInfo.result;//成功返回值
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject data = jsonObject.optJSONObject("data");
                    JSONArray data2 = data.optJSONArray("data2");
                    for (int i = 0; i < data2.length(); i++) {
                        JSONObject jsonObject1 = (JSONObject) data2.opt(i);
                        // Concatenation turns a null id1 into the string "null", so the comparison
                        // itself never throws.
                        if (jsonObject1.optString("pid").equals("" + id1)) {
                            Data2 data21 = new Data2();
                            data21.setId(jsonObject1.getString("id"));
                            data21.setTarget(jsonObject1.getString("target"));
                            data21.setTypeid(jsonObject1.getString("typeid"));
                            data21.setPid(jsonObject1.getString("pid"));
                            list_data2.add(data21);
                        }
                    }
                    if (list_int.size() > 0) {
                        list_int.clear();
                    }

                    for (int i = 0; i < list_data2.size(); i++) {
                        list_int.add(0);
                    }

                    // Any exception while parsing, including a missing data object, is caught
                    // below, and list_data2 keeps the rows it had added up to that point.
                    listAdapter3.notifyDataSetChanged();


                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                hideProgress();
            }
        });


    }

    /**
     * Posts to the same filter endpoint and appends the categories in data.data1 to list_data1. It
     * then rebuilds list_data with one list per category, each starting with a single "全部"
     * placeholder, so every category begins with nothing chosen.
     */
    private void initPopupWindow() {

        HttpUtils httpUtils = new HttpUtils();
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("id", vipid);
        requestParams.addBodyParameter("sign", "1");


        httpUtils.send(HttpRequest.HttpMethod.POST, URL.getUrlFaSx(), requestParams, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;//成功返回值
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject data = jsonObject.optJSONObject("data");
                    JSONArray data1 = data.optJSONArray("data1");

                    List<Data1> data11 = JSON.parseArray(data1.toString(), Data1.class);


                    list_data1.addAll(data11);

                    // list_data is rebuilt from this response only, so it matches list_data1 in
                    // length only when list_data1 was empty before addAll.
                    list_data.removeAll(list_data);
                    for (int i = 0; i < data11.size(); i++) {
                        List<Data2> data2s = new ArrayList<Data2>();
                        Data2 dota = new Data2();
                        dota.setId("");
                        dota.setPid("");
                        dota.setTarget("全部");
                        dota.setTypeid("");
                        data2s.add(dota);
                        list_data.add(data2s);
                    }
                    listAdapter = new ListAdapter2(list_data1, MsdAllActivity.this, list_data, location);
                    listview.setAdapter(listAdapter);
                    listAdapter.notifyDataSetChanged();

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {

            }
        });

    }

    /**
     * Tap counter for the inner list. For what 1314 it copies list_int into list_int2 with the
     * entry at "position" raised by one, then copies the result back. For example, [0,0,0] tapped
     * at 1 becomes [0,1,0], and a second tap makes [0,2,0], which reads as unchosen again. Other
     * what values are ignored.
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1314:
                    int position = msg.getData().getInt("position");
                    list_int2.removeAll(list_int2);
                    int i1 = list_int.get(position);
                    i1 = i1 + 1;
                    for (int i = 0; i < list_int.size(); i++) {
                        if (i == position) {
                            list_int2.add(i1);
                        } else {
                            list_int2.add(list_int.get(i));
                        }
                    }
                    list_int.removeAll(list_int);
                    for (int y = 0; y < list_int2.size(); y++) {
                        list_int.add(list_int2.get(y));
                    }

                    break;

            }
        }
    };


    /**
     * Posts the product query built from the search text, fixed coordinates, the sort fields and
     * page. Each non-empty page of "pro" is appended to list_grid. An empty or missing array shows
     * a "nothing found" toast. If any database lookup throws, the outer catch stops the call
     * before a request is sent.
     */
    public void initView() {
        try {
            String s = serach.getText().toString();

            HttpUtils httpUtils = new HttpUtils();
            // The socket timeout is 2000 ms, so a slow response ends in onFailure.
            httpUtils.configSoTimeout(2000);// 设置网络超时
            RequestParams requestParams = new RequestParams();
            // A null vipzid is sent as the string "null" because of the concatenation.
            requestParams.addBodyParameter("shop_zid", "" + vipzid);
            requestParams.addBodyParameter("xpoint", "116.2");
            requestParams.addBodyParameter("ypoint", "40.1");
            requestParams.addBodyParameter("keyword", serach.getText().toString());
            requestParams.addBodyParameter("sign", "1");
            dbUtils.findAll(Price.class);
            requestParams.addBodyParameter("price", "" + SPrice);
            dbUtils.findAll(SNum.class);
            requestParams.addBodyParameter("snum", "" + Num);

            requestParams.addBodyParameter("page", "" + page);
            dbUtils.findAll(Total.class);

            requestParams.addBodyParameter("total", "" + Goods);
            showProgress();
            httpUtils.send(HttpRequest.HttpMethod.POST, URL.getUrlMbShopPro(), requestParams, new RequestCallBack<String>() {


                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    hideProgress();
                    String result = responseInfo.result;
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        JSONObject data = jsonObject.optJSONObject("data");
                        JSONArray pro = data.optJSONArray("pro");
                        try {


                            // Results are appended rather than replaced, because callers clear
                            // list_grid before a new search or sort and leave it intact when
                            // paging.
                            if (pro.length() > 0) {


                                List<SerachProEntity> msdgrids = JSON.parseArray(pro.toString(), SerachProEntity.class);
                                list_grid.addAll(msdgrids);
                                ptrfGridView.notifyDataSetChanged();
                                // onRefreshComplete is called on every parse path so that the pull
                                // indicator stops. The onFailure path calls it as well.
                                gv.onRefreshComplete();
                            } else {
                                Toast.makeText(MsdAllActivity.this, "没有搜索到您找的商品", Toast.LENGTH_SHORT).show();
                                gv.onRefreshComplete();
                            }
                        } catch (Exception e) {
                            Toast.makeText(MsdAllActivity.this, "没有搜索到您找的商品", Toast.LENGTH_SHORT).show();
                            gv.onRefreshComplete();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }

                @Override
                public void onFailure(HttpException arg0, String arg1) {
                    hideProgress();
                    // Rolls page back so a retry asks for the page that failed. Page 1 stays at 1.
                    if (page > 1) {
                        page -= 1;
                    }
                    gv.onRefreshComplete();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the header from index/specialSalesInfo. It posts vid, the device coordinates stored by
     * LocDbUtils, sign, an empty price, snum 1 and the current page, then shows the banner's name,
     * countdown and image. An ApiService call for the same data is also queued, and its success
     * callback does nothing.
     */
    private void initPager() {

        HttpUtils httpUtils = new HttpUtils();
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("vid", vipid);//id
        //获得经纬度
        LocDbUtils locDbUtils = new LocDbUtils(this);
        double longitude = locDbUtils.longitude();
        double latitude = locDbUtils.latitude();
        requestParams.addBodyParameter("xpoint", "" + longitude);
        requestParams.addBodyParameter("ypoint", "" + latitude);
        requestParams.addBodyParameter("sign", "1");
        requestParams.addBodyParameter("price", "");
        requestParams.addBodyParameter("snum", "1");
        requestParams.addBodyParameter("page", "" + page);

        ApiService.getInstance().specialSalesInfo("1",price,1,page).enqueue(new ApiServiceCallback<BrandShopDetail>() {
            @Override
            public void onSuccessful(BrandShopDetail result) {

            }
        });

        httpUtils.send(HttpRequest.HttpMethod.POST, URL.getZONG() + "index/specialSalesInfo" + URL.getANQUAN2(), requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;//成功返回值

                try {

                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject data = jsonObject.optJSONObject("data");
                    JSONObject arr = data.optJSONObject("arr");
                    JSONObject banner = arr.optJSONObject("banner");
                    // fastjson maps the "banner" object onto the banner bean. A missing data, arr
                    // or banner object throws NullPointerException, which the JSONException catch
                    // below does not handle.
                    banner msdHuan = JSON.parseObject(banner.toString(), banner.class);
                    txt.setText(msdHuan.getVip_name());
                    long endtime = msdHuan.getEndtime();
                    long currentTime = System.currentTimeMillis();
                    // endtime is added to the current time in milliseconds, so it is read as the
                    // time remaining. For example, 3600000 puts the end one hour after the
                    // response is handled.
                    dig.setEndTime(currentTime + endtime);
                    dig.setClockListener(new CustomDigitalClock.ClockListener() {
                        @Override
                        public void timeEnd() {
                            // 结束事件
                        }

                        @Override
                        public void remainFiveMinutes() {
                            //剩余五分钟
                        }
                    });
                    // Each call creates a new BitmapUtils with a 1024 × 1024 × 50 =
                    // 52,428,800-byte cache under the app's bitmap cache path.
                    BitmapUtils bitmapUtils = new BitmapUtils(MsdAllActivity.this, FileUtils.GetBitmapCachePath(), 1024 * 1024 * 50);
                    bitmapUtils.display(img, msdHuan.getApp_vip_banner());        //设置头部轮播图


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
            }
        });


    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * The pull-to-refresh list sends row taps here, and the body is empty, so tapping a product
     * row has no effect.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
    }
}
