/*
 * Shows a shop's list of entries fetched from a server, with a header holding an auto-scrolling
 * pager and a grid of tags. onCreateView inflates two layouts, adds the second as the list header,
 * and resets the MsPage and MsTypeId tables to one row each before calling initPage. initPage
 * posts the shop id and user id and appends the parsed "huodong" array to list_surround, which
 * backs the list adapter. Pulling up past the end raises the shared static page, rewrites the
 * MsPage row and calls initPage again. Choosing tag 0 to 3 resets the page and stored type id, and
 * it clears and reloads the list only if the list already has items.
 */
package com.dorrobex.A6970406947389.fragment.Found.shop;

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
import com.solderio.shop.adapter.AutoViewPagerAdapter;
import com.solderio.shop.adapter.SaleTodayAdaptert;
import com.solderio.shop.adapter.TagGrid;
import com.solderio.shop.auto.AutoScrollViewPager;
import com.solderio.shop.model.Autoviewpager;
import com.solderio.shop.bean.HuodongEntity;
import com.dorrobex.A6970406947389.bean.MsPage;
import com.dorrobex.A6970406947389.bean.MsTypeId;
import com.solderio.shop.bean.Msd;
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
import org.json.JSONObject;

public class PraiseFragments extends Fragment implements PullToRefreshBase.OnRefreshListener2, AdapterView.OnItemClickListener {
    /**
     * Static, so the value is shared by every instance of this fragment. It is reset to 1 when the
     * view is created or a tag is chosen and raised by one on each pull-up, and every change is
     * mirrored into the single MsPage row.
     */
    public static int page=1;

    /**
     * Header views and the database helper, all assigned in onCreateView; dbUtils must be set
     * before a pull-up or tag click touches the tables.
     */
    LinearLayout gridlayout;
    AutoMeasureHeightGridView grid;
    DbUtils dbUtils;

    private PullToRefreshListView mPullRefreshListView;
    public ListView list;
    SaleTodayAdaptert saleTodayAdapter;
    AutoViewPagerAdapter autoViewPagerAdapter;
    TagGrid tagGrid;
    LinearLayout layout;
    /**
     * Backs the tag grid adapter; tag clicks at positions 1 to 3 read the id at that index, so it
     * must hold more entries than the clicked position.
     */
    List<Autoviewpager> list_autoviewpager = new ArrayList<Autoviewpager>();
    private List<Msd> list_tag = new ArrayList<Msd>();
    AutoScrollViewPager viewpager;
    String shop_id;
    /**
     * Backing list of SaleTodayAdaptert; initPage appends to it and tag clicks clear it, so the
     * same instance must be kept for the adapter to see changes.
     */
    private List<HuodongEntity> list_surround = new ArrayList<HuodongEntity>();



    /**
     * Does nothing beyond super; all setup, including the table reset and first request, happens
     * in onCreateView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // pra_view is the view returned to the host, while har_view is only used as the list
        // header. Both are inflated with no parent.
        View pra_view = inflater.inflate(R.layout.sale_today_fragment1, null);
        View har_view = inflater.inflate(R.layout.taxexample_fragmentx, null);
       // The fragment must be created with an arguments bundle. Its "shop_id" string is sent as
       // shop_zid by every initPage call.
       shop_id=getArguments().getString("shop_id");
        dbUtils=DbUtils.create(getActivity());
        try {
            MsPage msPage=new MsPage();
            page=1;
            msPage.setPage(1);
            MsTypeId msTypeId1=new MsTypeId();
            msTypeId1.setTypeid("");
            // The rows saved here are found again by the findAll calls below, so both size checks
            // pass in normal runs. Any older rows are then deleted along with them, leaving
            // exactly one MsPage row with page 1 and one MsTypeId row with an empty type id.
            dbUtils.save(msTypeId1);
            dbUtils.save(msPage);
            List<MsPage> list_page=dbUtils.findAll(MsPage.class);
            List<MsTypeId> list_typeid=dbUtils.findAll(MsTypeId.class);
            if (list_page.size()>0){
                dbUtils.deleteAll(list_page);
                MsPage msPage2=new MsPage();
                msPage2.setPage(1);
                dbUtils.save(msPage2);
            }
            if(list_typeid.size()>0){
                dbUtils.deleteAll(list_typeid);
                MsTypeId msTypeId2=new MsTypeId();
                msTypeId2.setTypeid("");
                dbUtils.save(msTypeId2);
            }
            // The first load starts here, before the list view and adapter fields are assigned
            // below. Its callback uses mPullRefreshListView and saleTodayAdapter when the response
            // arrives.
            initPage();
        } catch (DbException e) {
            e.printStackTrace();
        }

        viewpager = (AutoScrollViewPager) har_view.findViewById(R.id.taxe_fragment_asvp);
        mPullRefreshListView = (PullToRefreshListView) pra_view.findViewById(R.id.pull_refresh_list);
        // PULL_FROM_END means only onPullUpToRefresh is triggered; pulling down at the top does
        // nothing here.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mPullRefreshListView.setOnRefreshListener(this);
        mPullRefreshListView.setOnItemClickListener(this);
        list = mPullRefreshListView.getRefreshableView();
        // The header is added before setAdapter is called below. Through the list view, the header
        // takes position 0, so row positions are offset by one from list_surround indexes.
        list.addHeaderView(har_view);
        saleTodayAdapter = new SaleTodayAdaptert(list_surround, getActivity());
        mPullRefreshListView.setAdapter(saleTodayAdapter);
        // This listener replaces the one set a few lines above, so the fragment's own onItemClick
        // is not the one that runs on row clicks.
        mPullRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });


        layout = (LinearLayout) har_view.findViewById(R.id.sur_dot_layout);

        gridlayout = (LinearLayout) har_view.findViewById(R.id.taxe_fragment_linear);
        grid = (AutoMeasureHeightGridView) har_view.findViewById(R.id.taxe_fragment_gridview);

        tagGrid = new TagGrid(list_tag, getActivity());
        grid.setAdapter(tagGrid);

        grid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // Marks the first tag as selected at start, matching the empty type id stored in
        // onCreateView.
        tagGrid.setSeclection(0);
        tagGrid.notifyDataSetChanged();
        // Position 0 stores an empty type id, and positions 1 to 3 store the id of the tag at that
        // index. Any other position only moves the highlight. In each handled case, old rows are
        // deleted before new ones are saved, so each table ends with a single row and page returns
        // to 1.
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tagGrid.setSeclection(position);
                tagGrid.notifyDataSetChanged();

                if (position==0){
                    try {
                        List<MsPage> list_page=dbUtils.findAll(MsPage.class);
                        List<MsTypeId> list_typeid=dbUtils.findAll(MsTypeId.class);
                        if (list_page.size()>0){
                            dbUtils.deleteAll(list_page);
                        }
                        if (list_typeid.size()>0){
                            dbUtils.deleteAll(list_typeid);
                        }

                        MsPage msPage=new MsPage();
                        page=1;
                        msPage.setPage(page);

                        MsTypeId msTypeId=new MsTypeId();
                        msTypeId.setTypeid("");
                        dbUtils.save(msTypeId);
                        dbUtils.save(msPage);
                        // The list is reloaded only when it already holds items. With an empty
                        // list, choosing a tag updates the stored page and type id but sends no
                        // request.
                        if (list_surround.size()>0){
                            list_surround.clear();
                            saleTodayAdapter.notifyDataSetChanged();
                            initPage();
                        }

                    } catch (DbException e) {
                        e.printStackTrace();
                    }

                }

                 if (position == 1) {
                    try {
                        // list_get throws IndexOutOfBoundsException if list_tag has too few
                        // entries, and the catch below only handles DbException.
                        Msd msd=list_tag.get(position);
                        String type_id=list_tag.get(position).getId();
                        List<MsPage> list_page=dbUtils.findAll(MsPage.class);
                        List<MsTypeId> list_typeid=dbUtils.findAll(MsTypeId.class);
                        if (list_page.size()>0){
                            dbUtils.deleteAll(list_page);
                        }
                        if (list_typeid.size()>0){
                            dbUtils.deleteAll(list_typeid);
                        }
                        MsPage msPage=new MsPage();
                        page=1;
                        msPage.setPage(page);
                        MsTypeId msTypeId=new MsTypeId();
                        msTypeId.setTypeid(type_id);
                        dbUtils.save(msTypeId);
                        dbUtils.save(msPage);
                        if (list_surround.size()>0){
                            list_surround.clear();
                            saleTodayAdapter.notifyDataSetChanged();
                            initPage();
                        }
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                } else if (position == 2) {
                    try {
                        Msd msd=list_tag.get(position);
                        String type_id=list_tag.get(position).getId();
                        List<MsPage> list_page=dbUtils.findAll(MsPage.class);
                        List<MsTypeId> list_typeid=dbUtils.findAll(MsTypeId.class);
                        if (list_page.size()>0){
                            dbUtils.deleteAll(list_page);
                        }
                        if (list_typeid.size()>0){
                            dbUtils.deleteAll(list_typeid);
                        }
                        MsPage msPage=new MsPage();
                        page=1;
                        msPage.setPage(page);
                        MsTypeId msTypeId=new MsTypeId();
                        msTypeId.setTypeid(type_id);
                        dbUtils.save(msTypeId);
                        dbUtils.save(msPage);
                        if (list_surround.size()>0){
                            list_surround.clear();
                            saleTodayAdapter.notifyDataSetChanged();
                            initPage();
                        }
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                } else if (position == 3) {
                    try {
                        Msd msd=list_tag.get(position);
                        String type_id=list_tag.get(position).getId();
                        List<MsPage> list_page=dbUtils.findAll(MsPage.class);
                        List<MsTypeId> list_typeid=dbUtils.findAll(MsTypeId.class);
                        if (list_page.size()>0){
                            dbUtils.deleteAll(list_page);
                        }
                        if (list_typeid.size()>0){
                            dbUtils.deleteAll(list_typeid);
                        }
                        MsPage msPage=new MsPage();
                        page=1;
                        msPage.setPage(page);
                        MsTypeId msTypeId=new MsTypeId();
                        msTypeId.setTypeid(type_id);
                        dbUtils.save(msTypeId);
                        dbUtils.save(msPage);
                        if (list_surround.size()>0){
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


        return pra_view;
    }



    /**
     * Sends one POST to the base URL plus "Find/getOne" plus a suffix. The request carries
     * shop_zid, uid and a fixed sign of "1". The result is appended to list_surround, so repeated
     * calls build up the list; callers clear it first when starting over.
     */
    private void initPage() {
        try{
            HttpUtils httpUtils_2=new HttpUtils();
            RequestParams params=new RequestParams();
            params.addBodyParameter("shop_zid",shop_id);
            // Concatenating with "" turns the stored user id into the string form the body
            // parameter needs.
            params.addBodyParameter("uid",PrefsConfig.u_id+"");
            params.addBodyParameter("sign","1");
            httpUtils_2.send(HttpRequest.HttpMethod.POST, new URL().ZONG + "Find/getOne"+ new URL().ANQUAN2, params, new RequestCallBack<String>() {
                @Override
                public void onLoading(long total, long current, boolean isUploading) {
                }

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    String result = responseInfo.result;
                    try {
                        JSONObject jsonObject = new JSONObject(result);

                        JSONObject data = jsonObject.optJSONObject("data");
                        // optJSONObject and optJSONArray return null for a missing key, so a
                        // response without "data" or "huodong" throws a NullPointerException on
                        // the next line. That exception lands in the catch below, which shows the
                        // toast.
                        JSONArray jsonArray=data.optJSONArray("huodong");
                        List<HuodongEntity> list = JSON.parseArray(jsonArray.toString(), HuodongEntity.class);

                        if(list.size()>0){

                        }
                        // Appends rather than replaces. For example, after a first page of 10
                        // entries and a pull-up that returns 10 more, the list shows 20.
                        list_surround.addAll(list);
                        saleTodayAdapter.notifyDataSetChanged();
                        // This runs on a parsed response. The exception path and onFailure
                        // stop the refresh indicator themselves.
                        mPullRefreshListView.onRefreshComplete();
                    } catch (Exception e) {
                        e.printStackTrace();
                        mPullRefreshListView.onRefreshComplete();
                        // The response can arrive after the fragment has left its activity. Then
                        // getActivity() returns null, so the toast is skipped while the refresh
                        // indicator is still stopped.
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "已经没有更多数据", Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    // Ends the pull-up spinner on network failure too; otherwise the list would
                    // stay in its refreshing state.
                    mPullRefreshListView.onRefreshComplete();
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
                    }
                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Left empty; row clicks are routed to the anonymous listener set in onCreateView instead.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {

    }

    /**
     * Raises the shared page by one, replaces the MsPage row with the new value, and then fetches.
     * For example, page 1 becomes 2, and the table holds one row with page 2.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        try{
            page+=1;
            List<MsPage> list_page=dbUtils.findAll(MsPage.class);
            if (list_page.size()>0){
                dbUtils.deleteAll(list_page);
            }
            MsPage msPage=new MsPage();
            msPage.setPage(page);
            dbUtils.save(msPage);
            initPage();
        }catch (DbException e){
            e.printStackTrace();
        }
    }


    /**
     * These lifecycle overrides only delegate to super and add no behaviour; state held in dbUtils
     * and the static page outlives them.
     */
    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onDetach() {
        super.onDetach();

    }



}
