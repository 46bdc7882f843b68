/*
 * Shows a paged list of sale items for one vendor, identified by the "vipid" intent extra, under a
 * header with a banner image, a name and a countdown clock. Four tabs along the top change the
 * query parameters sent with each list request. The current choice is kept in two local database
 * tables, SNum and Price, each held at one row. The tab handlers rewrite those rows and then call
 * initView, which reads them back as request parameters along with the static page counter.
 * Pulling up the list increments page and calls initView again, which appends the next page of
 * results to list_grid, while initPager fills the header from the same endpoint once at start. The
 * fourth tab opens a two-level filter popup that dims the window: its first level comes from
 * initPopupWindow, and its second level is fetched by initPopupWindow2 for the chosen first-level
 * entry.
 */
package com.solderio.shop.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.solderio.shop.R;
import com.solderio.shop.adapter.ListAdapter;
import com.solderio.shop.adapter.ListTwoAdapter;
import com.solderio.shop.adapter.PtrfGridView;
import com.solderio.shop.bean.CustomDigitalClock;
import com.solderio.shop.bean.Data1;
import com.solderio.shop.bean.Data2;
import com.solderio.shop.bean.Msdgrid;
import com.solderio.shop.bean.Price;
import com.solderio.shop.bean.SNum;
import com.solderio.shop.bean.banner;
import com.solderio.shop.utils.FileUtils;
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
 * The activity is its own pull-to-refresh and item-click listener for the main list; only pull-up
 * loading does anything, since the list runs in PULL_FROM_END mode and the item-click handler is
 * empty.
 */
public class MydActivitys extends ActionBarActivity implements PullToRefreshBase.OnRefreshListener2, AdapterView.OnItemClickListener {


    /**
     * Main list; its header row holds img, txt and dig, and its adapter is ptrfGridView over
     * list_grid.
     */
    PullToRefreshListView gv;
    /**
     * Accumulates result rows across pages; tab clicks clear it before a fresh request, and each
     * successful initView response appends to it.
     */
    private List<Msdgrid> list_grid = new ArrayList<Msdgrid>();
    WindowManager wm;
    int width;
    /**
     * Page number sent with every list request. Static, so one value is shared by all instances of
     * this activity; pull-up increments it, a failed request steps it back, and the tab handlers
     * reset it to 1.
     */
    public static int page = 1;
    PtrfGridView ptrfGridView;
    ImageView img;
    TextView txt, tv2, t1, t2, t3, t4;
    ListView listview, listview2;
    CustomDigitalClock dig;
    /**
     * First-level filter entries shown in the popup list; replaced wholesale on each
     * initPopupWindow response.
     */
    ArrayList<Data1> list_data1 = new ArrayList<Data1>();
    /**
     * Second-level filter entries whose pid matches id1; cleared when a first-level entry is
     * tapped and filled by initPopupWindow2.
     */
    ArrayList<Data2> list_data2 = new ArrayList<Data2>();
    /**
     * Holds one 0 per entry in list_data2, rebuilt after each second-level load; the confirm
     * button only logs its values.
     */
    List<Integer> list_int = new ArrayList<Integer>();
    ListAdapter listAdapter;
    ListTwoAdapter listAdapter2;
    /**
     * inflate2 is the second-level popup's content; view1 is the fourth tab as last clicked and
     * anchors that popup, and it is set before use because the first-level list can only be
     * reached through that tab.
     */
    View inflate2, view1;
    GridView list;
    PopupWindow popupWindow, popupWindow2;
    /**
     * Vendor id from the launching intent, sent as "vid" in list requests and "id" in filter
     * requests.
     */
    String vipid;
    /**
     * One flag per tab: true means the tab is not selected, so the next click selects it;
     * selecting a tab sets its flag false and the others true, and clicking the selected tab again
     * sets all four back to true.
     */
    Boolean isFost = true;
    Boolean isFost2 = true;
    Boolean isFost3 = true;
    Boolean isFost4 = true;
    RadioGroup rg;
    /**
     * Local database handle holding the single SNum and Price rows that carry the tab choice into
     * initView.
     */
    DbUtils dbUtils;
    /**
     * Id of the first-level filter entry last tapped; initPopupWindow2 keeps only data2 entries
     * whose pid equals it as a string.
     */
    String id1;

    /**
     * Wires up the views, seeds the database rows, creates the filter popup and fires the first
     * list and header requests.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frag_a4_1);

        Intent intent = getIntent();
        // getStringExtra returns null when the extra is missing.
        vipid = intent.getStringExtra("vipid");

        // Leaves SNum with exactly one row holding "": the first save makes findAll non-empty,
        // every row is then deleted, and one fresh empty row is saved. initView reads row 0, so it
        // depends on this row existing.
        try {
            dbUtils = DbUtils.create(this);
            SNum snum = new SNum();
            snum.setSnum("");
            dbUtils.save(snum);
            List<SNum> findAll = dbUtils.findAll(SNum.class);
            if (findAll.size() > 0) {
                dbUtils.deleteAll(findAll);
            }
            SNum snum1 = new SNum();
            snum1.setSnum("");
            dbUtils.save(snum1);
        } catch (DbException e) {
            e.printStackTrace();
        }

        // Same reset for Price, so both parameters start empty; a DbException in either block is
        // only printed, leaving that table in whatever state it had reached.
        try {
            dbUtils = DbUtils.create(this);
            Price snum = new Price();
            snum.setPrice("");
            dbUtils.save(snum);
            List<Price> findAll = dbUtils.findAll(Price.class);
            if (findAll.size() > 0) {
                dbUtils.deleteAll(findAll);
            }
            Price snum1 = new Price();
            snum1.setPrice("");
            dbUtils.save(snum1);
        } catch (DbException e) {
            e.printStackTrace();
        }

        //返回键
        RelativeLayout text = (RelativeLayout) findViewById(R.id.coupons_img);
        //上面的那四个按钮
        t1 = (TextView) findViewById(R.id.text1);
        t2 = (TextView) findViewById(R.id.text2);
        t3 = (TextView) findViewById(R.id.text3);
        t4 = (TextView) findViewById(R.id.text4);
        // The first tab clears both stored parameters to "", empties the list, returns to page 1
        // and reloads; selecting and deselecting do the same data work and differ only in colors
        // and flags.
        t1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFost) {
                    t1.setTextColor(getResources().getColor(R.color.msd_blue));
                    t2.setTextColor(getResources().getColor(R.color.msd_black));
                    t3.setTextColor(getResources().getColor(R.color.msd_black));
                    t4.setTextColor(getResources().getColor(R.color.msd_black));
                    isFost = false;
                    isFost2 = true;
                    isFost3 = true;
                    isFost4 = true;
                    try {
                        List<SNum> findAll = dbUtils.findAll(SNum.class);
                        if (findAll.size() > 0) {
                            dbUtils.deleteAll(findAll);
                        }
                        // Clearing before the reload makes the next response replace the list
                        // rather than add to it, because initView only ever appends rows.
                        if (list_grid.size() > 0) {
                            list_grid.clear();
                        }
                        // page must be back at 1 before initView runs, since the request sends
                        // whatever page holds.
                        page = 1;
                        SNum snum = new SNum();
                        snum.setSnum("");
                        dbUtils.save(snum);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }

                    try {
                        List<Price> findAll = dbUtils.findAll(Price.class);
                        if (findAll.size() > 0) {
                            dbUtils.deleteAll(findAll);
                        }
                        if (list_grid.size() > 0) {
                            list_grid.clear();
                        }
                        page = 1;
                        Price snum = new Price();
                        snum.setPrice("");
                        dbUtils.save(snum);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                    initView();
                } else {
                    t1.setTextColor(getResources().getColor(R.color.msd_black));
                    isFost = true;
                    isFost2 = true;
                    isFost3 = true;
                    isFost4 = true;
                    try {
                        List<SNum> findAll = dbUtils.findAll(SNum.class);
                        if (findAll.size() > 0) {
                            dbUtils.deleteAll(findAll);
                        }
                        if (list_grid.size() > 0) {
                            list_grid.clear();
                        }
                        page = 1;
                        SNum snum = new SNum();
                        snum.setSnum("");
                        dbUtils.save(snum);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }

                    try {
                        List<Price> findAll = dbUtils.findAll(Price.class);
                        if (findAll.size() > 0) {
                            dbUtils.deleteAll(findAll);
                        }
                        if (list_grid.size() > 0) {
                            list_grid.clear();
                        }
                        page = 1;
                        Price snum = new Price();
                        snum.setPrice("");
                        dbUtils.save(snum);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                    initView();
                }
            }
        });




        t2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tab two stores "1" in the Price row when selected and "" when cleared. Selecting
                // it also empties the SNum row.
                if (isFost2) {
                    t2.setTextColor(getResources().getColor(R.color.msd_blue));
                    t1.setTextColor(getResources().getColor(R.color.msd_black));
                    t3.setTextColor(getResources().getColor(R.color.msd_black));
                    t4.setTextColor(getResources().getColor(R.color.msd_black));
                    isFost = true;
                    isFost2 = false;
                    isFost3 = true;
                    isFost4 = true;
                    try {
                        List<Price> findAll = dbUtils.findAll(Price.class);
                        if (findAll.size() > 0) {
                            dbUtils.deleteAll(findAll);
                        }
                        if (list_grid.size() > 0) {
                            list_grid.clear();
                        }
                        page = 1;
                        Price snum = new Price();
                        // initView sends this stored value as the "price" parameter (price up).
                        snum.setPrice("1");
                        dbUtils.save(snum);
                        List<SNum> findSNum = dbUtils.findAll(SNum.class);
                        if (findSNum.size() > 0) {
                            dbUtils.deleteAll(findSNum);
                        }
                        SNum snumRow = new SNum();
                        snumRow.setSnum("");
                        dbUtils.save(snumRow);
                        initView();
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Reached only when tab two was the last tab selected, so SNum is already ""
                    // and clearing Price returns both parameters to empty.
                    t2.setTextColor(getResources().getColor(R.color.msd_black));
                    isFost = true;
                    isFost2 = true;
                    isFost3 = true;
                    isFost4 = true;
                    try {
                        List<Price> findAll = dbUtils.findAll(Price.class);
                        if (findAll.size() > 0) {
                            dbUtils.deleteAll(findAll);
                        }
                        if (list_grid.size() > 0) {
                            list_grid.clear();
                        }
                        page = 1;
                        Price snum = new Price();
                        snum.setPrice("");
                        dbUtils.save(snum);
                        initView();
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
            }

        });

        // The third tab mirrors the second with the tables swapped: selecting stores "1" in SNum
        // and clears Price, while deselecting clears SNum only.
        t3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFost3) {
                    t3.setTextColor(getResources().getColor(R.color.msd_blue));
                    t2.setTextColor(getResources().getColor(R.color.msd_black));
                    t1.setTextColor(getResources().getColor(R.color.msd_black));
                    t4.setTextColor(getResources().getColor(R.color.msd_black));
                    isFost = true;
                    isFost2 = true;
                    isFost3 = false;
                    isFost4 = true;
                    try {
                        List<SNum> findAll = dbUtils.findAll(SNum.class);
                        if (findAll.size() > 0) {
                            dbUtils.deleteAll(findAll);
                        }
                        if (list_grid.size() > 0) {
                            list_grid.clear();
                        }
                        page = 1;
                        SNum snum = new SNum();
                        // initView sends this stored value as the "snum" parameter.
                        snum.setSnum("1");
                        dbUtils.save(snum);
                        List<Price> findPrice = dbUtils.findAll(Price.class);
                        if (findPrice.size() > 0) {
                            dbUtils.deleteAll(findPrice);
                        }
                        Price priceRow = new Price();
                        priceRow.setPrice("");
                        dbUtils.save(priceRow);
                        initView();
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Here the reload starts before the colors and flags change; initView reads
                    // only the database and page, so this order does not change what is sent.
                    try {
                        List<SNum> findAll = dbUtils.findAll(SNum.class);
                        if (findAll.size() > 0) {
                            dbUtils.deleteAll(findAll);
                        }
                        if (list_grid.size() > 0) {
                            list_grid.clear();
                        }
                        page = 1;
                        SNum snum = new SNum();
                        snum.setSnum("");
                        dbUtils.save(snum);
                        initView();
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                    t3.setTextColor(getResources().getColor(R.color.msd_black));
                    isFost = true;
                    isFost2 = true;
                    isFost3 = true;
                    isFost4 = true;
                }
            }
        });


        //获得PopupWindow布局文件
        View inflate1 = LayoutInflater.from(this).inflate(R.layout.sxpopupwindow, null);
        // inflate1 holds the first-level list and inflate2 the second-level list with its confirm
        // button; each is built once and reused every time its popup is shown.
        inflate2 = LayoutInflater.from(this).inflate(R.layout.scpopupwindow, null);

        listview = (ListView) inflate1.findViewById(R.id.sx_list);
        listAdapter = new ListAdapter(list_data1, this);
        listview.setAdapter(listAdapter);

        tv2 = (TextView) inflate2.findViewById(R.id.sc_qd);
        // The confirm button only writes each list_int value to the log.
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < list_int.size(); i++) {

                    Log.e("info", "==================" + list_int.get(i));
                }

            }
        });


        // Tapping a first-level entry remembers its id, clears the old second-level entries,
        // starts their reload and opens the second popup at once; the list fills in when the
        // response arrives.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Data1 data1 = list_data1.get(position);
                if (list_data2.size() > 0) {
                    list_data2.clear();
                }
                id1 = data1.getId();
                initPopupWindow2();

                // A new popup is built on each tap, as wide as the screen and full height,
                // focusable so it receives touch and back-key input.
                popupWindow2 = new PopupWindow(inflate2, width, ViewGroup.LayoutParams.MATCH_PARENT, true);
                popupWindow2.setFocusable(true);
                popupWindow2.setBackgroundDrawable(new BitmapDrawable());
                // 计算xoff的值
                int xPos = wm.getDefaultDisplay().getWidth() / 2 - popupWindow2.getWidth() / 2;
                popupWindow2.showAsDropDown(view1, xPos, 0);
                //更改透明度
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                // Dims the activity window to 40% opacity behind the popup.
                lp.alpha = 0.4f;
                getWindow().setAttributes(lp);
            }
        });

        listview2 = (ListView) inflate2.findViewById(R.id.sc_list);
        listAdapter2 = new ListTwoAdapter(list_data2, this);
        listview2.setAdapter(listAdapter2);
        // Second-level taps only log the entry's pid.
        listview2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Data2 data2 = list_data2.get(position);

                Log.e("info", "=============11111=====" + data2.getPid());


            }
        });

        // Loads the first-level entries before the popup exists; the callback only touches
        // list_data1 and its adapter, so it does not need wm or width, which are set below.
        initPopupWindow();
        //获取屏幕宽高
        wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        width = wm.getDefaultDisplay().getWidth();
        int popupWidth = width - 40;
        int height = wm.getDefaultDisplay().getHeight();

        //根据布局文件，宽，高等属性创建popupWindow
        popupWindow = new PopupWindow(inflate1, width, ViewGroup.LayoutParams.MATCH_PARENT, true);

        // The fourth tab refetches the first-level entries, records itself as the anchor for the
        // second popup, shows the filter popup below itself with the window dimmed, and toggles
        // its own highlight; it leaves the stored parameters alone and does not reload the list.
        t4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                initPopupWindow();
                view1 = v;
                //设置可以获取焦点
                popupWindow.setFocusable(true);
                popupWindow.setOutsideTouchable(true);
                //让弹窗消失
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                // 计算xoff的值
                int xPos = wm.getDefaultDisplay().getWidth() / 2 - popupWindow.getWidth() / 2;
                popupWindow.showAsDropDown(v, xPos, 0);

                //更改透明度
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 0.4f;
                getWindow().setAttributes(lp);

                if (isFost4) {
                    t4.setTextColor(getResources().getColor(R.color.msd_blue));
                    t2.setTextColor(getResources().getColor(R.color.msd_black));
                    t3.setTextColor(getResources().getColor(R.color.msd_black));
                    t1.setTextColor(getResources().getColor(R.color.msd_black));
                    isFost = true;
                    isFost2 = true;
                    isFost3 = true;
                    isFost4 = false;
                } else {
                    t4.setTextColor(getResources().getColor(R.color.msd_black));
                    isFost = true;
                    isFost2 = true;
                    isFost3 = true;
                    isFost4 = true;

                }
            }
        });

        // Restores full opacity whenever the filter popup closes, including when it closes on an
        // outside touch, which setOutsideTouchable together with the background drawable enables.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // popupWindow隐藏时恢复屏幕正常透明度
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });
        // Starts the window fully opaque.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1.0f;
        getWindow().setAttributes(lp);
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        /**
         * 发起网络请求获得数据
         */
        View inflate = LayoutInflater.from(this).inflate(R.layout.includ_image_time, null);
        // Header row views: the banner image, the text that initPager sets to the banner's
        // vip_name, and the countdown clock.
        img = (ImageView) inflate.findViewById(R.id.imgTime);
        txt = (TextView) inflate.findViewById(R.id.imageTime_price);
        dig = (CustomDigitalClock) inflate.findViewById(R.id.imageTime_remainTime1);
        gv = (PullToRefreshListView) findViewById(R.id.frag_a4_1_pullgrid);
        // Pull-from-end mode enables only pull-up loading, which reaches onPullUpToRefresh.
        gv.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        gv.setOnRefreshListener(this);
        gv.setOnItemClickListener(this);
        // The header is added before setAdapter, which ListView requires on older Android
        // versions.
        gv.getRefreshableView().addHeaderView(inflate);
        ptrfGridView = new PtrfGridView(list_grid, this);
        gv.setAdapter(ptrfGridView);
        gv.getRefreshableView();
        // Two independent requests to the same endpoint: initView fills the list for the current
        // page with the stored parameters, and initPager fills the header.
        initView();
        initPager();
    }

    /**
     * Fetches the same filter data as initPopupWindow but reads data.data2, keeping only entries
     * whose pid equals id1 as a string and appending them to list_data2, which the tap handler
     * cleared beforehand. With id1 "3", an entry with pid "3" is kept and one with pid "4" is
     * dropped.
     */
    private void initPopupWindow2() {
        HttpUtils httpUtils1 = new HttpUtils();
        RequestParams params1 = new RequestParams();
        params1.addBodyParameter("id", vipid);
        params1.addBodyParameter("sign", "1");
        httpUtils1.send(HttpRequest.HttpMethod.POST, URL.getUrlFaSx(), params1, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                try {
                    JSONObject json = new JSONObject(result);
                    JSONObject data = json.optJSONObject("data");
                    JSONArray data2 = data.optJSONArray("data2");
                    for (int i = 0; i < data2.length(); i++) {
                        JSONObject data3 = (JSONObject) data2.opt(i);
                        String pid = data3.optString("pid");

                        // id1 + "" turns a null id1 into the string "null" instead of throwing.
                        if (pid.equals(id1 + "")) {
                            Data2 d1 = new Data2();
                            // getString throws JSONException on a missing key; the catch below
                            // then skips the rest of the loop, the list_int rebuild and the
                            // adapter refresh.
                            String id = data3.getString("id");
                            String target = data3.getString("target");
                            String typeid = data3.getString("typeid");
                            String pid1 = data3.getString("pid");
                            d1.setId(id);
                            d1.setTarget(target);
                            d1.setTypeid(typeid);
                            d1.setPid(pid1);
                            list_data2.add(d1);
                        }
                    }

                    //确定展现的长度
                    if (list_int.size() > 0) {
                        list_int.clear();
                    }
                    for (int i = 0; i < list_data2.size(); i++) {
                        list_int.add(0);
                    }
                    listAdapter2.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Failures are ignored, so the second-level list stays empty after the tap handler
            // cleared it.
            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }

    /**
     * Fetches the filter data and replaces list_data1 with data.data1, which fastjson parses into
     * Data1 objects. Clearing right before addAll keeps repeated openings of the popup from
     * stacking duplicate entries.
     */
    private void initPopupWindow() {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("id", vipid);
        params.addBodyParameter("sign", "1");
        httpUtils.send(HttpRequest.HttpMethod.POST, URL.getUrlFaSx(), params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                try {
                    JSONObject json = new JSONObject(result);
                    JSONObject data = json.optJSONObject("data");
                    // optJSONArray returns null when data1 is absent; the NullPointerException
                    // from toString is caught below and list_data1 stays unchanged.
                    JSONArray data1 = data.optJSONArray("data1");
                    List<Data1> data11 = JSON.parseArray(data1.toString(), Data1.class);
                    list_data1.clear();
                    list_data1.addAll(data11);
                    listAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }

    /**
     * Requests one page of sale items using the stored Price and SNum values and the current page,
     * and appends the returned rows to list_grid. It reads row 0 of each table, so both tables
     * must hold a row, which onCreate and the tab handlers maintain. The same fixed xpoint and
     * ypoint values go out with every request.
     */
    private void initView() {

        try {
            HttpUtils httpUtils = new HttpUtils();
            RequestParams params = new RequestParams();
            params.addBodyParameter("vid", vipid);
            params.addBodyParameter("xpoint", "116.2");
            params.addBodyParameter("ypoint", "40.1");
            params.addBodyParameter("sign", "1");
            // The stored value is "" by default and "1" while the second tab is selected.
            params.addBodyParameter("price", "" + dbUtils.findAll(Price.class).get(0).getPrice());
            List<SNum> findAll = dbUtils.findAll(SNum.class);
            params.addBodyParameter("snum", "" + findAll.get(0).getSnum());
            // After two pull-ups from page 1, page is 3 and "3" is sent.
            params.addBodyParameter("page", page + "");

            httpUtils.send(HttpRequest.HttpMethod.POST, URL.getZONG() + "index/specialSalesInfo" + URL.getANQUAN2(), params, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    String result = responseInfo.result;

                    try {
                        JSONObject json = new JSONObject(result);
                        JSONObject data = json.optJSONObject("data");
                        JSONObject arr = data.optJSONObject("arr");
                        //第一个信息
                        JSONObject banner = arr.optJSONObject("banner");
                        banner bannes = JSON.parseObject(banner.toString(), banner.class);
                        //第二个信息
                        JSONArray result1 = arr.optJSONArray("result");
                        // An exception here, for example when result is absent so result1 is null,
                        // shows a toast saying there is no more data and still ends the refresh.
                        try {
                            // An empty result array adds nothing and leaves page where pull-up put
                            // it, so the next pull-up asks for the page after it.
                            if (result1.length() > 0) {
                                List<Msdgrid> Msdgrids = JSON.parseArray(result1.toString(), Msdgrid.class);
                                list_grid.addAll(Msdgrids);
                                ptrfGridView.notifyDataSetChanged();
                            }
                            // Stops the pull-up indicator so another pull can start.
                            gv.onRefreshComplete();
                        } catch (Exception e) {
                            Toast.makeText(MydActivitys.this, "已经没有更多数据", Toast.LENGTH_SHORT).show();
                            gv.onRefreshComplete();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }


                @Override
                public void onFailure(HttpException e, String s) {
                    // Undoes the pull-up increment so a retry asks for the same page: from page 3,
                    // a failure goes back to 2, and page never drops below 1.
                    if (page > 1) {
                        page--;
                    }
                    gv.onRefreshComplete();
                }
            });

        } catch (DbException e) {
            e.printStackTrace();
        }

    }

    /**
     * Fills the header from the list endpoint using fixed parameters (price "", snum "1") and the
     * current page; only the banner object is read, and the result rows are ignored.
     */
    private void initPager() {


        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("vid", vipid);
        params.addBodyParameter("xpoint", "116.2");
        params.addBodyParameter("ypoint", "40.1");
        params.addBodyParameter("sign", "1");
        params.addBodyParameter("price", "");
        params.addBodyParameter("snum", "1");
        params.addBodyParameter("page", "" + page);

        httpUtils.send(HttpRequest.HttpMethod.POST, URL.getZONG() + "index/specialSalesInfo" + URL.getANQUAN2(), params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                try {
                    JSONObject json = new JSONObject(result);
                    JSONObject data = json.optJSONObject("data");
                    JSONObject arr = data.optJSONObject("arr");
                    //第一个信息
                    JSONObject banner = arr.optJSONObject("banner");
                    com.solderio.shop.bean.banner bannes = JSON.parseObject(banner.toString(), com.solderio.shop.bean.banner.class);
                    txt.setText(bannes.getVip_name());
                    long curTime = System.currentTimeMillis();
                    // The clock's start value is the banner's endtime plus
                    // System.currentTimeMillis().
                    dig.setStartTime(bannes.getEndtime() + curTime);
                    // Images use the cache directory from FileUtils.GetBitmapCachePath() and a
                    // cache size argument of 50 * 1024 * 1024 = 52,428,800 bytes.
                    BitmapUtils bitmapUtils = new BitmapUtils(MydActivitys.this, FileUtils.GetBitmapCachePath(), 50 * 1024 * 1024);
                    // Loads the banner's app_vip_banner image into the header image view.
                    bitmapUtils.display(img, bannes.getApp_vip_banner());

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }

    /**
     * Never triggered in PULL_FROM_END mode, so it is left empty.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
    }

    /**
     * Moves to the next page and requests it, so page 1 becomes 2 and "2" is sent; if the request
     * fails, initView's onFailure steps page back.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        page++;
        initView();
    }

    /**
     * Taps on list rows are accepted but do nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
