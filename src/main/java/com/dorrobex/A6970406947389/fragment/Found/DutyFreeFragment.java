/*
 * Loads three data sets over xUtils HTTP: banner items, category tags and shops in pages of 20,
 * filtered by the stored province and the selected category. onCreateView resets page, firstLoad
 * and both lists, then binds the adapters. The first of onResume or setUserVisibleHint to see the
 * fragment visible while firstLoad is true sends all three requests and clears firstLoad. After
 * that, choosing a category resets page to 1, empties the shop list and reloads it, and pulling up
 * appends the next page. Scrolling reports its direction to a static listener and toggles a
 * back-to-top button.
 */
package com.dorrobex.A6970406947389.fragment.Found;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.dorrobex.A6970406947389.BD.DWActivity;
import com.dorrobex.A6970406947389.R;
import com.solderio.shop.activity.MsdActivity;
import com.solderio.shop.adapter.AutoViewPagerAdapter;
import com.solderio.shop.adapter.SaleTodayAdapter;
import com.solderio.shop.adapter.TagGrid;
import com.solderio.shop.auto.AutoScrollViewPager;
import com.solderio.shop.base.BaseFragment;
import com.solderio.shop.model.Autoviewpager;
import com.dorrobex.A6970406947389.bean.MainBuderProduct;
import com.dorrobex.A6970406947389.bean.MsPage;
import com.solderio.shop.bean.Msd;
import com.solderio.shop.bean.Newsale;
import com.solderio.shop.utils.ConstantStatic;
import com.solderio.shop.utils.LocDbUtils;
import com.solderio.shop.view.AutoMeasureHeightGridView;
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

/**
 * Shop list with a banner and category grid in a list header. Data loads once per view, the first
 * time the fragment becomes visible.
 */
public class DutyFreeFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2,AdapterView.OnItemClickListener,AbsListView.OnScrollListener{
    /**
     * Draws list_surround; each shop page is added to that list and then this adapter is notified.
     */
    SaleTodayAdapter saleTodayAdapter;
    /**
     * Page counter of this instance.
     */
    public int page=1;
    public DutyFreeFragment found;
    ImageButton btn;
    AutoScrollViewPager viewpager;
    AutoMeasureHeightGridView grid;
    TagGrid tagGrid;
    View inflate;
    View inflate2;
    /**
     * Replaced wholesale by each successful banner response, together with a new adapter.
     */
    List<Autoviewpager> list_autoviewpager = new ArrayList<>();
    AutoViewPagerAdapter autoViewPagerAdapter;
    public  ListView list;
    private PullToRefreshListView mPullRefreshListView;
    private RecyclerView mRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    private RecyclerView.Adapter mAdapter;
    LinearLayout layout,gridlayout;
    /**
     * Also gates category reloads in the grid listener; onCreateView sets it back to true for
     * every new view.
     */
    public Boolean firstLoad = true;
    DbUtils dbUtils;
    float density;
    int densityDpi;
    /**
     * firstVisibleItem from the previous onScroll call, used to tell scroll direction.
     */
    int lastFirstVisibleItem=0;
    /**
     * Screen width in pixels; with densityDpi it picks the per-row height of the category grid in
     * initTage.
     */
    int width;
    SharedPreferences spInstance;
    /**
     * Category filter sent as typeid with every shop request; position 0 of the grid resets it to
     * empty.
     */
    public String typeid="";
    /**
     * Taken from the fragment arguments; initTage looks it up in list_tag to pick the highlighted
     * category.
     */
    MainBuderProduct vip;
    private Gallery gallery;
    Dialog alertDialog;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This has the same guard as setUserVisibleHint minus isVisible(). Whichever of the two
        // runs first with the fragment visible does the load and clears firstLoad, so the other
        // then does nothing.
        if (getUserVisibleHint() && firstLoad) {
            initPage();
            initView();
            initTage();
            firstLoad = false;
            showProgress();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Needs arguments to have been set on the fragment; a missing "vip" key just leaves vip
        // null.
        vip = (MainBuderProduct) getArguments().getSerializable("vip");
        inflate = inflater.inflate(R.layout.sale_today_fragment1, null);
        btn = (ImageButton) inflate.findViewById(R.id.btn);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls the list straight back to its first row.
                mPullRefreshListView.getRefreshableView().setSelection(0);
            }
        });
        // Supplies the stored userid0 that the banner and shop URLs append as a query value.
        spInstance=DWActivity.getSPInstance(getActivity());
       inflate2 = inflater.inflate(R.layout.taxexample_fragment, null);
        // Empties any tags and shops left over from an earlier view creation before the adapters
        // are bound, and lets the new view load its data again.
        list_tag.removeAll(list_tag);
        list_surround.clear();
        page=1;
        firstLoad = true;
        DisplayMetrics metric = new DisplayMetrics();
        // width and densityDpi from these metrics later choose the category grid height in
        // initTage.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
        width=metric.widthPixels;
        density=metric.density;
        densityDpi=metric.densityDpi;
        dbUtils = DbUtils.create(getActivity());
        viewpager = (AutoScrollViewPager) inflate2.findViewById(R.id.taxe_fragment_asvp);
        mPullRefreshListView = (PullToRefreshListView) inflate.findViewById(R.id.pull_refresh_list);
        // PULL_FROM_END enables only the pull-up gesture, so paging forward is the only
        // gesture-driven request.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mPullRefreshListView.setOnRefreshListener(this);
        mPullRefreshListView.setOnItemClickListener(this);
        list= mPullRefreshListView.getRefreshableView();
        // The header holding banner and grid is added before the adapter is set, as older ListView
        // versions require.
        list.addHeaderView(inflate2);
        list.setOnScrollListener(this);
        saleTodayAdapter = new SaleTodayAdapter(list_surround,getActivity());
        mPullRefreshListView.setAdapter(saleTodayAdapter);
        // Replaces the listener set just above, so taps on this list reach this anonymous listener
        // and not the fragment's onItemClick.
        mPullRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Two header rows come before the shops, so position p maps to list_surround index
                // p - 2: position 2 opens the first shop, and taps on the headers are ignored.
                if (position < 2) return;
                String vipid = list_surround.get(position - 2).getVipid();
                String vip_name = list_surround.get(position - 2).getVip_name();
                Intent intent = new Intent(getActivity(), MsdActivity.class);
                intent.putExtra("vipid", vipid);
                intent.putExtra("vip_name", vip_name);
                startActivity(intent);
            }
        });
        layout = (LinearLayout) inflate2.findViewById(R.id.sur_dot_layout);
        gridlayout =(LinearLayout) inflate2.findViewById(R.id.taxe_fragment_linear);
        grid = (AutoMeasureHeightGridView) inflate2.findViewById(R.id.taxe_fragment_gridview);
        tagGrid = new TagGrid(list_tag, getActivity());
        grid.setAdapter(tagGrid);
        grid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tagGrid.setSeclection(position);
                tagGrid.notifyDataSetChanged();
                // Position 0 is the entry initTage puts in front of the server tags; it has no id,
                // so choosing it clears the filter.
                if (position==0){
                    typeid="";
                    page=1;
                    // The reload runs only once the first load has started, so picking a category
                    // before that does not trigger a request.
                    if (!firstLoad){
                        list_surround.clear();
                        saleTodayAdapter.notifyDataSetChanged();
                        initPage();
                    }

                }else{
                    // Other positions index list_tag directly, and that tag's id becomes the
                    // filter for the reload.
                    Msd msd = list_tag.get(position);
                    String type_id = list_tag.get(position).getId();
                    typeid=type_id;
                    page=1;
                    if (!firstLoad){
                        list_surround.clear();
                        saleTodayAdapter.notifyDataSetChanged();
                        initPage();
                    }
                }
            }
        });
        return inflate;
    }

    private void initView() {
            HttpUtils http = new HttpUtils();
            String userid1 = spInstance.getString("userid0", "");
            // The URL is assembled from ZONG, the banner path, ANQUAN2 and the stored userid0.
            http.send(HttpRequest.HttpMethod.GET, new URL().ZONG+"aroundshop/banner1"+new URL()
                            .ANQUAN2+"id="+userid1,
                    new RequestCallBack<String>() {
                        @Override
                        public void onLoading(long total, long current, boolean isUploading) {

                        }

                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            String result = responseInfo.result;
                            try {
                                JSONObject jsonObject1 = new JSONObject(result);
                                JSONArray data = jsonObject1.optJSONArray("data");
                                list_autoviewpager = JSON.parseArray(data.toString(), Autoviewpager.class);
                                // A new adapter is built on every success; layout from the header
                                // is passed to it as well.
                                autoViewPagerAdapter = new AutoViewPagerAdapter(list_autoviewpager, getActivity(), layout);
                                viewpager.setAdapter(autoViewPagerAdapter);
                                autoViewPagerAdapter.notifyDataSetChanged();
                                viewpager.startAutoScroll();
                                viewpager.setInterval(2000);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        // A failed banner request is dropped with no retry, and the banner keeps
                        // whatever it showed before.
                        @Override
                        public void onFailure(HttpException e, String s) {

                        }
                    });

    }
    /**
     * Category tags shown in the grid; index 0 is always the entry without an id that initTage
     * adds.
     */
    private  List<Msd> list_tag =new ArrayList<>();
    /**
     * Shop rows shown in the list; each successful page is added to it, and category changes and
     * onCreateView empty it.
     */
    private  List<Newsale> list_surround =new ArrayList<>();

    private void initPage() {
        try {
            HttpUtils http = new HttpUtils();
            RequestParams requestParams = new RequestParams();
            // Asks for 20 shops per page, keyed by page, which starts at 1.
            requestParams.addBodyParameter("pagenum","20");
            dbUtils.findAll(MsPage.class);
           requestParams.addBodyParameter("page",page+"");
            LocDbUtils locDbUtils = new LocDbUtils(getActivity());
            // The province from the local database is sent as cityname, so results follow the
            // stored location.
            String province = locDbUtils.province();
            requestParams.addBodyParameter("cityname",province+"");
            requestParams.addBodyParameter("sellershow","1");
            requestParams.addBodyParameter("typeid",typeid+"");
            String userid1 = spInstance.getString("userid0", "");
            http.send(HttpRequest.HttpMethod.POST, new URL().ZONG+"aroundshop/secondtype"
                            +new URL().ANQUAN2+"pid="+userid1,requestParams,
                    new RequestCallBack<String>() {
                        @Override
                        public void onLoading(long total, long current, boolean isUploading) {

                        }

                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            String result = responseInfo.result;
                            try {
                                JSONObject jsonObject1 = new JSONObject(result);
                                JSONArray data = jsonObject1.optJSONArray("data");
                                List<Newsale> Newsales = JSON.parseArray(data.toString(), Newsale.class);
                                // hideProgress runs only when at least one shop came back.
                                if (Newsales.size()>0){
                                    hideProgress();
                                }
                                list_surround.addAll(Newsales);
                                saleTodayAdapter.notifyDataSetChanged();
                                mPullRefreshListView.onRefreshComplete();
                            }catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(getActivity(), "已经没有更多数据", Toast.LENGTH_SHORT).show();
                                mPullRefreshListView.onRefreshComplete();
                            }
                        }
                        @Override
                        public void onFailure(HttpException e, String s) {
                            // Undoes the pull-up increment: a failed request for page 3 leaves
                            // page at 2, so the next pull-up asks for 3 again.
                            if (page>1){
                                page--;
                            }
                            mPullRefreshListView.onRefreshComplete();
                        }
                    });

        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {}


    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        page = 1;
        initPage();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Advances this instance's own page counter.
        page++;
        initPage();
    }
    /**
     * Fetches the category list, puts an "all" entry in front of it and sizes the grid's container
     * by row count before filling list_tag.
     */
    private void initTage() {
        HttpUtils http = new HttpUtils();
        http.send(HttpRequest.HttpMethod.GET, new URL().URL_SECONDARY_CLASSIFY,
                new RequestCallBack<String>() {
                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String result = responseInfo.result;

                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            JSONArray data = jsonObject.optJSONArray("data");
                            List<Msd> newsales = JSON.parseArray(data.toString(), Msd.class);
                            ArrayList<Msd> babyTags = new ArrayList<>();
                            // The leading entry carries only a typename and no id, which is why
                            // grid position 0 clears typeid.
                            Msd babyTag1 = new Msd();
                            babyTag1.setTypename("全部");
                            babyTags.add(babyTag1);
                            for (int i = 0; i < newsales.size(); i++) {
                                // Copies only typename, id and pid from each parsed tag into a
                                // fresh Msd.
                                Msd babyTag = new Msd();
                                String typename = newsales.get(i).getTypename();
                                String type_id = newsales.get(i).getId();
                                String type_pid = newsales.get(i).getPid();
                                babyTag.setTypename(typename);
                                babyTag.setId(type_id);
                                babyTag.setPid(type_pid);

                                babyTags.add(babyTag);
                            }
                            int size = babyTags.size();
                            // Rows are ceil(size / 5): 12 server tags plus the leading entry give
                            // 13, so 13 / 5 = 2 with remainder 3, giving 3 rows and a height of
                            // 210 px on a 720-wide screen.
                            int i = size / 5;
                            int i1=size%5;
                            if (i1>0){
                                i=i+1;
                            }
                            LinearLayout.LayoutParams layoutParams
                                    = (LinearLayout.LayoutParams) gridlayout.getLayoutParams();
                            // Only these three screen shapes get an explicit height; on any other
                            // screen the layout keeps its own height.
                            if (width==1080&&densityDpi==440){
                                layoutParams.height=i*95;
                            }else if(width==720){
                               layoutParams.height=i*70;
                            }else if (width==1080&&densityDpi==480){
                                layoutParams.height=i*105;
                            }
                            gridlayout.setLayoutParams(layoutParams);
                            // The progress indicator is hidden only if the server returned at
                            // least one tag.
                            if (newsales.size()>0){
                                hideProgress();
                            }
                            list_tag.addAll(babyTags);
                            // The index that ConstantStatic.search returns for vip becomes the
                            // highlighted grid cell.
                            vip2=ConstantStatic.search(list_tag,vip);
                            tagGrid.setSeclection(vip2);
                            tagGrid.notifyDataSetChanged();
                            mPullRefreshListView.onRefreshComplete();

                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(getActivity(), "已经没有更多数据", Toast.LENGTH_SHORT).show();
                            mPullRefreshListView.onRefreshComplete();
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {

                    }
                });

    }

        @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // firstLoad makes this run once per view; isVisible() skips calls made before the view
        // exists, and onResume picks those up.
        if (isVisibleToUser && isVisible() && firstLoad) {
            //加载数据
            initPage();
            initView();
            initTage();
            firstLoad = false;
            showProgress();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }
    /**
     * This is static, so one listener is shared by every instance and stays set until the next
     * setter call replaces it.
     */
    public static OnMyScroll2 onMyScrolls;
    public static void setOnMyScrollListener2(OnMyScroll2 onMyScroll) {
        onMyScrolls= onMyScroll;
    }
    public  interface OnMyScroll2{
        public void scroll(int scrollpos);
    }
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Moving the first visible row from 3 to 5 reports 1, moving back toward the top reports
        // 2, and an unchanged row reports nothing.
        if (firstVisibleItem>lastFirstVisibleItem){
            if (onMyScrolls!=null){
                onMyScrolls.scroll(1);
            }
        }else if(firstVisibleItem<lastFirstVisibleItem){
            if (onMyScrolls!=null){
                onMyScrolls.scroll(2);
            }
        }
        lastFirstVisibleItem=firstVisibleItem;

        // The back-to-top button appears once the first visible position is 9 or more.
        if (firstVisibleItem>8){
            btn.setVisibility(View.VISIBLE);
        }else{
            btn.setVisibility(View.GONE);
        }

    }
    /**
     * Grid index of the category matching vip, computed in initTage and used as the initial
     * selection.
     */
    int vip2=0;
}
