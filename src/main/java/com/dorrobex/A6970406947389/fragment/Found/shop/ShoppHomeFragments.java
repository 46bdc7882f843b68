/*
 * Shows a shop's home page: a pull-to-refresh list of product entries (ProsEntity) under a header
 * holding an auto-scrolling banner and a category grid. onCreateView resets the MsPage and
 * MsTypeId tables to one row each (page 1, empty type id), wires the list and grid, and starts two
 * POSTs to the same "Find/getOne" endpoint: initView reads the "vip" array for the banner, and
 * initPage appends the "pros" array to list_surround. Pulling down clears the rows and fetches
 * again. Pulling up raises the static page counter, writes it to MsPage, and appends more rows.
 * Tapping a category rewrites both tables and, when rows are shown, refetches from page 1.
 */
package com.dorrobex.A6970406947389.fragment.Found.shop;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.dorrobex.A6970406947389.R;
import com.solderio.shop.activity.MsdActivity;
import com.solderio.shop.adapter.AutoViewPagerAdapter;
import com.solderio.shop.adapter.PtrfGridViews;
import com.solderio.shop.adapter.TagGrid;
import com.solderio.shop.auto.AutoScrollViewPager;
import com.dorrobex.A6970406947389.bean.MsPage;
import com.dorrobex.A6970406947389.bean.MsTypeId;
import com.solderio.shop.bean.Msd;
import com.solderio.shop.bean.ProsEntity;
import com.solderio.shop.model.Autoviewpager;
import com.solderio.shop.view.AutoMeasureHeightGridView;
import com.dorrobex.A6970406947389.utils.PrefsConfig;
import com.solderio.shop.utils.URL;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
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

public class ShoppHomeFragments extends Fragment implements PullToRefreshBase.OnRefreshListener2,AdapterView.OnItemClickListener{

    /**
     * inflate is the root view returned from onCreateView; inflate2 is the list header that holds
     * the banner pager, its dot layout and the category grid.
     */
    View inflate,inflate2;
    AutoMeasureHeightGridView grid;
    LinearLayout gridlayout;
    public ListView list;
    public ShoppHomeFragments found;
    /**
     * Static, so every instance of this fragment shares one counter. Pull-down and category taps
     * set it to 1, and each pull-up adds 1.
     */
    public static int page=1;
    LinearLayout layout;
    AutoViewPagerAdapter autoViewPagerAdapter;
    AutoScrollViewPager viewpager;
    DbUtils dbUtils;
    List<Autoviewpager> list_autoviewpager = new ArrayList<>();
    private PullToRefreshListView mPullRefreshListView;
    /**
     * Read by grid position when a category is tapped: tapping cell i looks up list_tag.get(i) for
     * its id.
     */
    private List<Msd> list_tag=new ArrayList<>();
    /**
     * Backing rows for saleTodayAdapter. initPage only appends to it, so each caller that wants a
     * fresh first page clears it beforehand and calls notifyDataSetChanged.
     */
    private List<ProsEntity> list_surround=new ArrayList<>();
    PtrfGridViews saleTodayAdapter;
    TagGrid tagGrid;
    /**
     * Read from the fragment arguments and sent as "shop_zid" in both requests.
     */
    String shop_id;
    /**
     * Returns a fragment with no arguments. onCreateView reads
     * getArguments().getString("shop_id"), so the caller must call setArguments with a "shop_id"
     * entry before the view is created.
     */
    public static ShoppHomeFragments newInsance() {
        return new ShoppHomeFragments();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflate = inflater.inflate(R.layout.sale_today_fragment1, null);
        inflate2 = inflater.inflate(R.layout.taxexample_fragments, null);
        shop_id=  getArguments().getString("shop_id");
        dbUtils = DbUtils.create(getActivity());
        //先进来把MsPage 表清空
        try {
            // Both rows are saved before the findAll calls, so each table holds at least the row
            // just written and both size checks pass. The tables then end with exactly one fresh
            // row each: MsPage with page 1 and MsTypeId with an empty type id.
            MsPage p1 = new MsPage();
            p1.setPage(1);
            MsTypeId today1 = new MsTypeId();
            today1.setTypeid("");
            dbUtils.save(today1);
            dbUtils.save(p1);
            List<MsPage> all = dbUtils.findAll(MsPage.class);
            List<MsTypeId> type = dbUtils.findAll(MsTypeId.class);
            if(all.size()>0){
                dbUtils.deleteAll(all);
                MsPage p = new MsPage();
                p.setPage(1);
                dbUtils.save(p);
            }
            if(type.size()>0){
                dbUtils.deleteAll(type);
                MsTypeId today = new MsTypeId();
                today.setTypeid("");
                dbUtils.save(today);
            }
            // Sits inside the try block, so if any database call above throws, no product request
            // is made and the list stays empty until the user pulls to refresh.
            initPage();
        } catch (DbException e) {
            e.printStackTrace();
        }

        //自动轮播
        viewpager = (AutoScrollViewPager) inflate2.findViewById(R.id.taxe_fragment_asvp);

        //下拉刷新控件
        mPullRefreshListView = (PullToRefreshListView) inflate.findViewById(R.id.pull_refresh_list);
        // BOTH turns on both gestures: pulling down calls onPullDownToRefresh and pulling up calls
        // onPullUpToRefresh on this fragment.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullRefreshListView.setOnRefreshListener(this);
        mPullRefreshListView.setOnItemClickListener(this);
        list = mPullRefreshListView.getRefreshableView();
        // The header is added before setAdapter below. It takes list position 0 ahead of the
        // product rows.
        list.addHeaderView(inflate2);

        //今日特惠列表
        saleTodayAdapter = new PtrfGridViews(list_surround, getActivity());
        mPullRefreshListView.setAdapter(saleTodayAdapter);
        // Replaces the listener set above, so a tap on any row opens MsdActivity with no extras,
        // and the fragment's own onItemClick is not the one called.
        mPullRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), MsdActivity.class);
                startActivity(intent);
            }
        });

        //轮播图的Linearlayout 容器
        layout = (LinearLayout) inflate2.findViewById(R.id.sur_dot_layout);
        gridlayout=(LinearLayout)inflate2.findViewById(R.id.taxe_fragment_linear);

        //个小分类
        grid=(AutoMeasureHeightGridView)inflate2.findViewById(R.id.taxe_fragment_gridview);
        tagGrid=new TagGrid(list_tag,getActivity());
        grid.setAdapter(tagGrid);
        grid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // Marks the first category cell as selected before any data arrives.
        tagGrid.setSeclection(0);
        tagGrid.notifyDataSetChanged();
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tagGrid.setSeclection(position);
                tagGrid.notifyDataSetChanged();

                // This is a separate if, not part of the else-if chain below. Position 0 runs this
                // block, then tests 1 to 3 without a match. It stores an empty type id and page 1
                // in place of any earlier rows.
                if(position==0){
                    try {
                        List<MsPage> all = dbUtils.findAll(MsPage.class);
                        List<MsTypeId> type = dbUtils.findAll(MsTypeId.class);
                        if(all.size()>0){
                            dbUtils.deleteAll(all);
                        }
                        if(type.size()>0){
                            dbUtils.deleteAll(type);
                        }
                        MsPage p = new MsPage();
                        page=1;
                        p.setPage(1);
                        MsTypeId today = new MsTypeId();
                        today.setTypeid("");
                        dbUtils.save(today);
                        dbUtils.save(p);
                        // A refetch happens only when rows were showing. If list_surround is
                        // already empty, for example because the first request returned nothing,
                        // the tables are reset but no request is sent.
                        if(list_surround.size()>0){
                            list_surround.clear();
                            saleTodayAdapter.notifyDataSetChanged();
                            initPage();
                        }
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }

                // Positions 1, 2 and 3 run the same steps with a different index: the tapped tag's
                // id becomes the single stored MsTypeId and the page goes back to 1. A tap at
                // position 4 or above only moves the highlight.
                if(position==1){
                    try {
                        Msd msd = list_tag.get(position);
                        String type_id = list_tag.get(position).getId();
                        List<MsPage> all = dbUtils.findAll(MsPage.class);
                        List<MsTypeId> type = dbUtils.findAll(MsTypeId.class);
                        if(all.size()>0){
                            dbUtils.deleteAll(all);
                        }
                        if(type.size()>0){
                            dbUtils.deleteAll(type);
                        }
                        MsPage p = new MsPage();
                        page=1;
                        p.setPage(1);
                        MsTypeId today = new MsTypeId();
                        today.setTypeid(type_id);
                        dbUtils.save(today);
                        dbUtils.save(p);
                        if(list_surround.size()>0){
                            list_surround.clear();
                            saleTodayAdapter.notifyDataSetChanged();
                            initPage();
                        }
                    } catch (DbException e) {
                        e.printStackTrace();
                    }

                }else if(position==2){
                    try {
                        Msd msd = list_tag.get(position);
                        String type_id = list_tag.get(position).getId();
                        List<MsPage> all = dbUtils.findAll(MsPage.class);
                        List<MsTypeId> type = dbUtils.findAll(MsTypeId.class);
                        if(all.size()>0){
                            dbUtils.deleteAll(all);
                        }
                        if(type.size()>0){
                            dbUtils.deleteAll(type);
                        }
                        MsPage p = new MsPage();
                        page=1;
                        p.setPage(1);
                        MsTypeId today = new MsTypeId();
                        today.setTypeid(type_id);
                        dbUtils.save(today);
                        dbUtils.save(p);
                        if(list_surround.size()>0){
                            list_surround.clear();
                            saleTodayAdapter.notifyDataSetChanged();
                            initPage();
                        }
                    } catch (DbException e) {
                        e.printStackTrace();
                    }

                }else if(position==3){
                    try {
                        Msd msd = list_tag.get(position);
                        String type_id = list_tag.get(position).getId();
                        List<MsPage> all = dbUtils.findAll(MsPage.class);
                        List<MsTypeId> type = dbUtils.findAll(MsTypeId.class);
                        if(all.size()>0){
                            dbUtils.deleteAll(all);
                        }
                        if(type.size()>0){
                            dbUtils.deleteAll(type);
                        }
                        MsPage p = new MsPage();
                        page=1;
                        p.setPage(1);
                        MsTypeId today = new MsTypeId();
                        today.setTypeid(type_id);
                        dbUtils.save(today);
                        dbUtils.save(p);
                        if(list_surround.size()>0){
                            list_surround.clear();
                            saleTodayAdapter.notifyDataSetChanged();
                            initPage();
                        }
                    } catch (DbException e) {
                        e.printStackTrace();
                    }

                }
            }
        });
        initView();
        return inflate;
    }

    /**
     * Fetches the banner entries. The request is the same one initPage sends; this callback reads
     * only the "vip" array.
     */
    private void initView() {
        //顶部轮播图
        HttpUtils http=new HttpUtils();
        RequestParams requestParams=new RequestParams();
        requestParams.addBodyParameter("shop_zid",shop_id);
        requestParams.addBodyParameter("uid",""+ PrefsConfig.u_id);
        requestParams.addBodyParameter("sign","1");

        // The address is built from the URL class's ZONG and ANQUAN2 fields around the
        // "Find/getOne" path.
        http.send(HttpRequest.HttpMethod.POST, new URL().ZONG + "Find/getOne"+ new URL().ANQUAN2,requestParams, new RequestCallBack<String>() {
            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                try {
                    // A JSONException from malformed response text is printed, and the pager keeps
                    // no adapter.
                    JSONArray vipArray = new JSONObject(result).optJSONObject("data").optJSONArray("vip");
                    list_autoviewpager=JSON.parseArray(vipArray.toString(),Autoviewpager.class);
                    // The dot container inflated from the header is handed to the adapter together
                    // with the banner list.
                    autoViewPagerAdapter = new AutoViewPagerAdapter(list_autoviewpager, getActivity(), layout);
                    viewpager.setAdapter(autoViewPagerAdapter);
                    autoViewPagerAdapter.notifyDataSetChanged();
                    viewpager.startAutoScroll();
                    viewpager.setInterval(2000);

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
     * Sends shop_zid, uid and sign="1". The page counter and the stored type id are not among the
     * request parameters shown here. Parsed rows are appended to list_surround and the refresh
     * indicator is closed.
     */
    private void initPage() {
        try {
            HttpUtils http=new HttpUtils();
            RequestParams requestParams=new RequestParams();
            requestParams.addBodyParameter("shop_zid",shop_id);
            requestParams.addBodyParameter("uid",""+ PrefsConfig.u_id);
            requestParams.addBodyParameter("sign","1");
            http.send(HttpRequest.HttpMethod.POST, new URL().ZONG + "Find/getOne"+ new URL().ANQUAN2,requestParams, new RequestCallBack<String>() {
                @Override
                public void onLoading(long total, long current, boolean isUploading) {
                }
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    String result = responseInfo.result;
                    try {
                        JSONArray vipArray = new JSONObject(result).optJSONObject("data").optJSONArray("pros");
                        // An empty "pros" array adds nothing and only ends the pull indicator, so
                        // the rows already shown stay as they were.
                        if(vipArray.length()>0){
                            List<ProsEntity> newsales = JSON.parseArray(vipArray.toString(), ProsEntity.class);
                            if (newsales.size() > 0) {
                                list_surround.addAll(newsales);
                                saleTodayAdapter.notifyDataSetChanged();
                                mPullRefreshListView.onRefreshComplete();
                            }
                        }else{
                            mPullRefreshListView.onRefreshComplete();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getActivity(),"已经没有更多数据",Toast.LENGTH_SHORT).show();
                        mPullRefreshListView.onRefreshComplete();
                    }

                }

                @Override
                public void onFailure(HttpException e, String s) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Required by the implemented interface. Row taps are handled by the anonymous listener set in
     * onCreateView.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Resets page to 1 and clears list_surround, so the response rows replace the rows already
     * shown.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        //下拉
        page=1;
        // Clearing before notifying makes the adapter show an empty list right away. The rows from
        // initPage then refill it.
        list_surround.clear();
        saleTodayAdapter.notifyDataSetChanged();
        // Unlike pull-up and the category taps, this does not rewrite the MsPage table. After two
        // pull-ups and then a pull-down, the field holds 1 while the stored row still holds 3.
        initPage();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        try {
            // Incremented before it is stored. Starting from 1, the first pull-up writes 2 and the
            // second writes 3.
            page++;
            List<MsPage> all = dbUtils.findAll(MsPage.class);
            if(all.size()>0){
                dbUtils.deleteAll(all);
            }
            // The toast text is "DutyFree" followed by the new page number, for example
            // "DutyFree2".
            Toast.makeText(getActivity(),"DutyFree"+page,Toast.LENGTH_LONG).show();
            MsPage p = new MsPage();
            p.setPage(page);
            // MsPage ends with a single row holding the new page. initPage then appends the
            // response rows below the existing ones without clearing list_surround.
            dbUtils.save(p);
            initPage();
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
