/*
 * Shows a paged product list with a banner header, filtered through two single-row database tables
 * (Price and SNum) that act as stored flags. onCreate resets both tables to one empty row and
 * wires four tab labels. Tabs t2 and t3 write "1" or "" into their table, clear the list, reset
 * page to 1 and call initView. initView reads the first row of each table back as request
 * parameters and appends the parsed rows to list_grid. Tab t4 opens a popup of first-level
 * categories; picking one opens a second popup with the second-level entries whose pid matches the
 * pick.
 */
package com.dorrobex.A6970406947389.activity;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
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

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.dorrobex.A6970406947389.R;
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
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 类说明：    商品分类界面
 */
public class Msd3Activity extends ActionBarActivity implements PullToRefreshBase.OnRefreshListener2, AdapterView.OnItemClickListener{

    GridView list;
    RadioGroup rg;
    /**
     * Tab labels. Each click colours the clicked label msd_blue and the others msd_black, or only
     * turns the clicked one black, so at most one label is blue at a time.
     */
    TextView t1,t2,t3,t4;
    /**
     * Anchor for the second popup. It is set to the t4 view when the first popup opens, and the
     * second popup can only be reached from inside the first.
     */
    View view1;
    /**
     * wm and width are assigned later in onCreate, after the listeners are created but before any
     * click can run; width sizes both popups.
     */
    WindowManager wm;
    int width;

    ListView listview,listview2;
    View inflate2;
    /**
     * Backing list for ListAdapter in the first popup. It is replaced wholesale on each category
     * fetch.
     */
    ArrayList<Data1> list_data1 = new ArrayList<Data1>();
    /**
     * Backing list for ListTwoAdapter. It is cleared on every first-level pick and refilled by
     * initPopupWindow2 with only the matching entries.
     */
    ArrayList<Data2> list_data2 = new ArrayList<Data2>();
    ListAdapter listAdapter;
    ListTwoAdapter listAdapter2;
    TextView tv2;
    /**
     * Holds one 0 per entry in list_data2. It is rebuilt after each second-level fetch so both
     * lists have the same length.
     */
    List<Integer> list_int = new ArrayList<Integer>();
    /**
     * Id of the last first-level entry picked. initPopupWindow2's callback compares each data2
     * entry's pid against it when the response arrives.
     */
    String id1;
    PopupWindow popupWindow,popupWindow2;
    ImageView zf,shouc;
    /**
     * Shared database handle. initView and the tab listeners read and rewrite the Price and SNum
     * tables through it.
     */
    DbUtils dbUtils;

    /*pullrefush*/
    PullToRefreshListView gv;

    /**
     * Sent as vid only by initPager. initView sends its own fixed vid.
     */
    String vipid;
    /**
     * Rows accumulated across pages, since each successful initView appends to this list. Every
     * tab-driven filter change clears it.
     */
    private ArrayList<Msdgrid> list_grid= new ArrayList<Msdgrid>();
    PtrfGridView ptrfGridView;
    /**
     * One-based page counter. It is static, so every instance shares it and it outlives an
     * activity. Pull-up increments it, a failed load decrements it, and tabs and onCreate reset it
     * to 1.
     */
    public static int page = 1;
    /**
     * Header widgets, inflated from includ_image_time and added above the list. initPager fills
     * them.
     */
    CustomDigitalClock dig;
    ImageView img;
    TextView txt;
    /**
     * True means the next click on that tab selects it; false means the tab is selected and the
     * next click deselects it. Selecting one tab sets the other three flags back to true.
     */
    Boolean isFost = true;
    Boolean isFost2 = true;
    Boolean isFost3 = true;
    Boolean isFost4 = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frag_a4_1);

        zf= (ImageView)findViewById(R.id.frag_a4_1_xuan);
        zf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getApplication(),"我的分享",Toast.LENGTH_SHORT).show();
            }
        });

        shouc = (ImageView)findViewById(R.id.frag_a4_1_shou);
        shouc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getApplication(),"我的收藏",Toast.LENGTH_SHORT).show();
            }
        });

        vipid = "539";

        // 清空数据库
        try {
            // Saving first makes findAll non-empty, so deleteAll always runs, and a fresh row is
            // saved afterwards. For example, 3 old rows become 4, then 0, then 1 row with snum "".
            // If a DbException occurs partway, the table may hold zero rows.
            dbUtils = DbUtils.create(this);
            SNum s = new SNum();
            s.setSnum("");
            dbUtils.save(s);
            List<SNum> all = dbUtils.findAll(SNum.class);

            if (all.size() > 0) {
                dbUtils.deleteAll(all);
            }
            SNum sNum = new SNum();
            sNum.setSnum("");
            dbUtils.save(sNum);
        } catch (DbException e) {
            e.printStackTrace();
        }

        /*价格*/
        try {
            // Same save, delete-all, save sequence for the Price table, leaving one row whose
            // price is "".
            dbUtils = DbUtils.create(this);
            Price p = new Price();
            p.setPrice("");
            dbUtils.save(p);
            List<Price> all1 = dbUtils.findAll(Price.class);

            if (all1.size() > 0) {
                dbUtils.deleteAll(all1);
            }
            Price price = new Price();
            price.setPrice("");
            dbUtils.save(price);
        } catch (DbException e) {
            e.printStackTrace();
        }
        /*帅选*/


        RelativeLayout text = (RelativeLayout) findViewById(R.id.coupons_img);

        // Tab labels from the layout. Click handlers follow for t1 to t4.
        t1 = (TextView) findViewById(R.id.text1);
        t2 = (TextView) findViewById(R.id.text2);
        t3 = (TextView) findViewById(R.id.text3);
        t4 = (TextView) findViewById(R.id.text4);

        // t1 clears both filters to "" whether it is being selected or deselected, and reloads
        // from page 1. Only the label colours and flags differ between the two branches.
        t1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
                        // The old rows are deleted and the list emptied before the new row is
                        // saved, so initView's response appends to an empty list starting at page
                        // 1.
                        List<SNum> all = dbUtils.findAll(SNum.class);
                        if (all.size() > 0) {
                            dbUtils.deleteAll(all);
                        }
                        if (list_grid.size() > 0) {
                            list_grid.clear();

                        }
                        page = 1;

                        SNum s = new SNum();
                        s.setSnum("");
                        dbUtils.save(s);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                    try {
                        List<Price> all1 = dbUtils.findAll(Price.class);
                        if (all1.size() > 0) {
                            dbUtils.deleteAll(all1);
                        }
                        if (list_grid.size() > 0) {
                            list_grid.clear();
                        }
                        page = 1;
                        Price p = new Price();
                        p.setPrice("");
                        dbUtils.save(p);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                    // Reached once both tables hold a fresh row. The request is asynchronous, so
                    // the list stays empty until the response arrives.
                    initView();
                } else {
                    t1.setTextColor(getResources().getColor(R.color.msd_black));
                    isFost = true;
                    isFost2 = true;
                    isFost3 = true;
                    isFost4 = true;
                    try {
                        List<SNum> all = dbUtils.findAll(SNum.class);
                        if (all.size() > 0) {
                            dbUtils.deleteAll(all);
                        }
                        if (list_grid.size() > 0) {
                            list_grid.clear();
                        }
                        page = 1;
                        SNum s = new SNum();
                        s.setSnum("");
                        dbUtils.save(s);

                    } catch (DbException e) {
                        e.printStackTrace();
                    }

                    try {
                        List<Price> all1 = dbUtils.findAll(Price.class);
                        if (all1.size() > 0) {
                            dbUtils.deleteAll(all1);
                        }
                        if (list_grid.size() > 0) {
                            list_grid.clear();
                        }
                        page = 1;
                        Price p = new Price();
                        p.setPrice("");
                        dbUtils.save(p);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }

                   initView();
                }
            }
        });
        // t2 only rewrites the Price row: "1" when selected, "" when deselected. The SNum row
        // keeps whatever value was last written.
        t2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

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
                        List<Price> all = dbUtils.findAll(Price.class);
                        if (all.size() > 0) {
                            dbUtils.deleteAll(all);
                        }
                        if (list_grid.size() > 0) {
                            list_grid.clear();
                        }
                        page = 1;
                        Price p = new Price();
                        p.setPrice("1");
                        dbUtils.save(p);
                        // initView sits inside the try, so a DbException from the table rewrite
                        // skips the reload as well.
                        initView();
                    } catch (DbException e) {
                        e.printStackTrace();
                    }


                } else {
                    t2.setTextColor(getResources().getColor(R.color.msd_black));
                    isFost = true;
                    isFost2 = true;
                    isFost3 = true;
                    isFost4 = true;

                    try {
                        List<Price> all = dbUtils.findAll(Price.class);
                        if (all.size() > 0) {
                            dbUtils.deleteAll(all);
                        }
                        if (list_grid.size() > 0) {
                            list_grid.clear();
                        }
                        page = 1;
                        Price p = new Price();
                        p.setPrice("");
                        dbUtils.save(p);
                        initView();
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // t3 mirrors t2 for the SNum table, writing "1" on select and "" on deselect, and leaves
        // Price as it is.
        t3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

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
                        List<SNum> all = dbUtils.findAll(SNum.class);
                        if (all.size() > 0) {
                            dbUtils.deleteAll(all);
                        }
                        if (list_grid.size() > 0) {
                            list_grid.clear();
                        }

                        page = 1;
                        SNum s = new SNum();
                        s.setSnum("1");
                        dbUtils.save(s);
                        initView();
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Here the reload is started before the label is recoloured. Because initView
                    // only queues a request, the order does not change what is shown.
                    try {
                        List<SNum> all = dbUtils.findAll(SNum.class);
                        if (all.size() > 0) {
                            dbUtils.deleteAll(all);
                        }
                        if (list_grid.size() > 0) {
                            list_grid.clear();
                        }
                        page = 1;
                        SNum s = new SNum();
                        s.setSnum("");
                        dbUtils.save(s);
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


        // inflate1 holds the first-level category list. inflate2 holds the second-level list and
        // its confirm text.
        View inflate1 = LayoutInflater.from(this).inflate(R.layout.sxpopupwindow, null);
        inflate2 = LayoutInflater.from(this).inflate(R.layout.scpopupwindow, null);
        listview = (ListView) inflate1.findViewById(R.id.sx_list);
        listAdapter = new ListAdapter(list_data1, this);
        listview.setAdapter(listAdapter);


        tv2 = (TextView)inflate2.findViewById(R.id.sc_qd);
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (int i = 0; i < list_int.size(); i++) {

                }
            }
        });
        // list_data2 is cleared and id1 is set before initPopupWindow2, because the callback
        // filters against id1 when the response arrives. A new PopupWindow is built for each pick
        // and anchored under view1.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Data1 data1 = list_data1.get(i);
                if (list_data2.size() > 0) {
                    list_data2.clear();
                }

                id1 = data1.getId();
                initPopupWindow2();
                popupWindow2 = new PopupWindow(inflate2, width, WindowManager.LayoutParams.MATCH_PARENT, true);
                popupWindow2.setFocusable(true);
                popupWindow2.setBackgroundDrawable(new BitmapDrawable());
                // The popup is as wide as the display, so the offset is 0. For example, 1080/2 -
                // 1080/2 = 0.
                int xPos = wm.getDefaultDisplay().getWidth() / 2 - popupWindow2.getWidth() / 2;
                popupWindow2.showAsDropDown(view1, xPos, 0);
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                // Dims the activity window to 40% opacity behind the popup.
                lp.alpha = 0.4f;
                getWindow().setAttributes(lp);
            }
        });
        listview2 = (ListView) inflate2.findViewById(R.id.sc_list);
        listAdapter2 = new ListTwoAdapter(list_data2, this);
        listview2.setAdapter(listAdapter2);
        listview2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Data2 data2 = list_data2.get(i);

            }
        });

        // Prefetches the first-level categories so the list can already be filled when t4 is first
        // clicked.
        initPopupWindow();
        wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Both popups use the full display width read here.
        width = wm.getDefaultDisplay().getWidth();
        int width2 = width - 40;
        int height = wm.getDefaultDisplay().getHeight();
        // Created once with focus enabled. t4 only refreshes its data and shows it again.
        popupWindow = new PopupWindow(inflate1, width, WindowManager.LayoutParams.MATCH_PARENT, true);

        // t4 refetches the categories, records its view as the anchor for the second popup, shows
        // the first popup and dims the window. Unlike t1 to t3, it toggles only colours and flags;
        // it does not touch the tables or reload the list.
        t4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initPopupWindow();
                view1 = view;
                popupWindow.setFocusable(true);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                // Centres the popup horizontally; with a full-width popup the offset is 0.
                int xPos = wm.getDefaultDisplay().getWidth() / 2 - popupWindow.getWidth() / 2;
                popupWindow.showAsDropDown(view, xPos, 0);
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

        // Undoes the 0.4 dimming when the first popup closes, whether by an outside touch or by
        // back.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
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
            public void onClick(View view) {
                    finish();
            }
        });
        View inflate = LayoutInflater.from(this).inflate(R.layout.includ_image_time, null);
        img = (ImageView) inflate.findViewById(R.id.imgTime);
        txt = (TextView) inflate.findViewById(R.id.imageTime_price);
        dig = (CustomDigitalClock) inflate.findViewById(R.id.imageTime_remainTime1);
        // Pull-to-refresh list whose header shows the banner; its rows come from list_grid through
        // PtrfGridView.
        gv = (PullToRefreshListView) findViewById(R.id.frag_a4_1_pullgrid);
        // Only pulling from the bottom triggers a refresh, so onPullUpToRefresh does the paging.
        gv.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        gv.setOnRefreshListener(this);
        gv.setOnItemClickListener(this);
        ListView refreshableView = gv.getRefreshableView();
        // The header is added before setAdapter, because older ListView versions reject headers
        // added after an adapter is set.
        refreshableView.addHeaderView(inflate);
        ptrfGridView = new PtrfGridView(list_grid, this);
        gv.setAdapter(ptrfGridView);

        ListView refreshableView1 = gv.getRefreshableView();

        // The static counter may still hold a page from a previous instance, so it is reset before
        // the first load.
        page = 1;
        // Both calls post to the same endpoint: initView uses the table filters and appends rows,
        // while initPager uses fixed parameters and fills only the header.
        initView();
        initPager();
    }

    //查询分类二
    private void initPopupWindow2() {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("id","539");
        requestParams.addBodyParameter("sign","1");
        httpUtils.send(HttpRequest.HttpMethod.POST, URL.getUrlFaSx(), requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                try {
                    JSONObject obj = new JSONObject(result);
                    JSONObject arri = obj.optJSONObject("data");
                    // optJSONObject returns null when "data" is absent. The next call then throws,
                    // the catch handles it, and the list stays unchanged.
                    JSONArray arr = arri.optJSONArray("data2");
                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject object = (JSONObject) arr.opt(i);
                        // optString yields "" for a missing pid, so such entries never match.
                        // getString throws on a missing key and jumps to the catch; entries added
                        // before that remain in list_data2, but the adapter is not notified.
                        if (object.optString("pid").equals("" + id1)) {
                            Data2 da2 = new Data2();
                            da2.setId(object.getString("id"));
                            da2.setTarget(object.getString("target"));
                            da2.setTypeid(object.getString("typeid"));
                            da2.setPid(object.getString("pid"));
                            list_data2.add(da2);
                        }
                    }
                    // list_int is rebuilt to match the new matches, for example 3 matches give [0,
                    // 0, 0].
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

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
        TCAgent.onResume(Msd3Activity.this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
        TCAgent.onPause(Msd3Activity.this);
    }

    //查询分类一
    private void initPopupWindow() {

        HttpUtils httpUtils = new HttpUtils();
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("id", "539");
        requestParams.addBodyParameter("sign","1");
        httpUtils.send(HttpRequest.HttpMethod.POST, URL.getUrlFaSx(),
                requestParams, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {

                        String result = responseInfo.result;
                        try {
                            JSONObject object = new JSONObject(result);
                            JSONObject object1 = object.optJSONObject("data");
                            JSONArray data1 = object1.optJSONArray("data1");
                            List<Data1> datas_data1 = JSON.parseArray(data1.toString(), Data1.class);
                            // 每次请求都会重新加载全部分类，避免重复
                            list_data1.clear();
                            list_data1.addAll(datas_data1);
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
     * Builds the list request from the first row of each filter table plus the current page. For
     * example, after t2 is selected the request sends price "1", snum "" and page "1". The
     * DbException catch covers only the table reads, not the network call.
     */
    private void initView() {

        try {
            HttpUtils httpUtils2 = new HttpUtils();
            RequestParams params = new RequestParams();
            params.addBodyParameter("vid", "7797");
            params.addBodyParameter("xpoint", "116.2");
            params.addBodyParameter("ypoint", "40.1");
            params.addBodyParameter("sign", "1");
            // get(0) depends on onCreate or a tab having left a row in each table. `+ ""` turns a
            // null field into the string "null".
            List<Price> all1 = dbUtils.findAll(Price.class);
            params.addBodyParameter("price", all1.get(0).getPrice() + "");
            List<SNum> all = dbUtils.findAll(SNum.class);
            params.addBodyParameter("snum", all.get(0).getSnum() + "");
            params.addBodyParameter("page", page + "");
            httpUtils2.send(HttpRequest.HttpMethod.POST, new URL().ZONG + "index/specialSalesInfo" + new URL().ANQUAN2,
                    params, new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            String re = responseInfo.result;
                            try {
                                JSONObject object1 = new JSONObject(re);
                                JSONObject object = object1.optJSONObject("data");
                                JSONObject arr1 = object.optJSONObject("arr");
                                JSONObject banner =  arr1.optJSONObject("banner");
                                banner banner1 = JSON.parseObject(banner.toString(), banner.class);
                                JSONArray array =  arr1.optJSONArray("result");
                                // If "result" is missing, optJSONArray returns null and length()
                                // throws. The inner catch then shows the no-more-data toast. A
                                // parse failure of the array takes the same path.
                                try {
                                    // An empty result adds nothing.
                                    if (array.length()>0) {
                                        List<Msdgrid> arr = JSON.parseArray(array.toString(), Msdgrid.class);
                                        list_grid.addAll(arr);
                                        ptrfGridView.notifyDataSetChanged();
                                    }
                                    // onRefreshComplete runs on every branch, including both
                                    // catches, so the pull-up indicator always stops.
                                    gv.onRefreshComplete();
                                } catch (Exception e) {
                                    Toast.makeText(Msd3Activity.this, "已经没有更多数据", Toast.LENGTH_SHORT).show();
                                    gv.onRefreshComplete();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                gv.onRefreshComplete();
                            }
                        }
                        @Override
                        public void onFailure(HttpException e, String s) {
                            // Rolling back the page makes the next pull-up request the same page
                            // again. For example, a failure on page 3 sets page to 2, and the next
                            // pull asks for 3. Page 1 is never decremented.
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

    //轮播图
    private void initPager() {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("vid", vipid);
        params.addBodyParameter("xpoint","116.2");
        params.addBodyParameter("ypoint","40.1");
        params.addBodyParameter("sign","1");
        params.addBodyParameter("price","");
        params.addBodyParameter("snum","1");
        params.addBodyParameter("page",page+"");

        httpUtils.send(HttpRequest.HttpMethod.POST, new URL().ZONG + "index/specialSalesInfo" + new URL().ANQUAN2,
                params, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String re = responseInfo.result;
                        try {
                            JSONObject object = new JSONObject(re);
                            JSONObject data = object.optJSONObject("data");
                            JSONObject arr = data.optJSONObject("arr");
                            JSONObject banner =  arr.optJSONObject("banner");
                            banner banner1 = JSON.parseObject(banner.toString(), banner.class);
                                txt.setText(banner1.getVip_name()); /* 标题栏 */
                                // The clock's start time is the banner's endtime plus the current
                                // epoch milliseconds.
                                long time = System.currentTimeMillis();                   /* 剩余时间 */
                                dig.setStartTime(banner1.getEndtime() + time);
                                /* 图片 */
                                BitmapUtils bitmapUtils = new BitmapUtils(Msd3Activity.this, FileUtils.GetBitmapCachePath(), 50 * 1024 * 1024);
                                bitmapUtils.display(img, banner1.getApp_vip_banner());

                         } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                    }
                });
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        page++;
        initView();
    }
}
