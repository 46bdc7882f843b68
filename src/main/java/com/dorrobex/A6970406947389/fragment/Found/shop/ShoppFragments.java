/*
 * Shows one shop's products in a pull-to-refresh list whose header holds an auto-scrolling pager
 * and a tag grid. onCreateView takes "shop_id" from the fragment arguments and resets the stored
 * MsPage and MsTypeId rows in the xUtils database. It then calls initView, which POSTs the shop id
 * and appends the parsed ProEntity items to list_grid, the list behind the SxStoreAdapter. Pulling
 * down or up changes the static page counter and calls initView again, and pulling up also
 * rewrites the stored MsPage row. Tapping tags 0 to 3 replaces both stored rows with page 1 and
 * that tag's type id. The response callback uses mPullRefreshListView and ptrfGridView, which are
 * assigned after the first initView call, so it relies on the asynchronous send delivering its
 * result after onCreateView returns.
 */
package com.dorrobex.A6970406947389.fragment.Found.shop;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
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
import com.solderio.shop.adapter.SaleTodayAdapters;
import com.solderio.shop.adapter.SxStoreAdapter;
import com.solderio.shop.adapter.TagGrid;
import com.solderio.shop.auto.AutoScrollViewPager;
import com.dorrobex.A6970406947389.bean.MsPage;
import com.dorrobex.A6970406947389.bean.MsTypeId;
import com.solderio.shop.bean.Msd;
import com.solderio.shop.bean.ProEntity;
import com.solderio.shop.model.Autoviewpager;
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

public class ShoppFragments extends Fragment implements PullToRefreshBase.OnRefreshListener2, android.widget.AdapterView.OnItemClickListener {
    AutoViewPagerAdapter autoViewPagerAdapter;
    /**
     * Each successful response is appended here. The SxStoreAdapter reads this same list, so
     * calling notifyDataSetChanged after addAll is enough to show new items.
     */
    private List<ProEntity> list_grid = new ArrayList<ProEntity>();
    List<Autoviewpager> list_autoviewpager = new ArrayList<Autoviewpager>();
    private List<ProEntity> list_surround = new ArrayList<ProEntity>();
    /**
     * Backs the TagGrid. The tag click handler reads entries 1 to 3 by index, so tapping one of
     * those positions needs at least position + 1 entries, or get throws
     * IndexOutOfBoundsException.
     */
    private List<Msd> list_tag = new ArrayList<Msd>();
    AutoScrollViewPager viewpager;
    AutoMeasureHeightGridView grid;
    TagGrid tagGrid;
    LinearLayout layout;
    LinearLayout gridlayout;
    PullToRefreshListView gv;
    private PullToRefreshListView mPullRefreshListView;
    SaleTodayAdapters saleTodayAdapter;
    public ShoppFragments found;
    DbUtils dbUtils;
    View inflate;
    View inflate2;
    SxStoreAdapter ptrfGridView;
    public ListView list;
    /**
     * Static, so all instances of this fragment share one counter. Pull-down sets it to 1, each
     * pull-up adds one, and any of the first four tags resets it to 1.
     */
    public static int page = 1;
    /**
     * Read from the "shop_id" argument and sent as "shop_zid" on every product request.
     */
    String shop_id;

    /**
     * Returns a fragment with no arguments. onCreateView reads
     * getArguments().getString("shop_id"), so the caller must set a Bundle with that key first,
     * because getArguments() is null until one is set.
     */
    public static ShoppFragments newInsance() {
        return new ShoppFragments();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        Log.e(getClass().getName(), "onCreateView!!!!!!!!!!");
        // Both layouts are inflated without a parent. inflate is the view this method returns, and
        // inflate2 becomes the list's header view.
        inflate = inflater.inflate(R.layout.sale_today_fragment1, null);
        inflate2 = inflater.inflate(R.layout.taxexample_fragmentx, null);

        // 获取商家详情里的id
        shop_id = this.getArguments().getString("shop_id");
        // 创建数据库
        dbUtils = DbUtils.create(getActivity());
        // Saving one MsPage and one MsTypeId before findAll makes both lists non-empty whenever
        // the saves succeed, so both branches below run. Every row is deleted and one page-1 row
        // and one empty-type row are saved again. For example, a page value of 3 left from a
        // previous visit ends up as a single row holding 1.
        try {
            MsPage duty1 = new MsPage();
            duty1.setPage(1);
            MsTypeId msTypeId_quanbu = new MsTypeId();
            msTypeId_quanbu.setTypeid("");
            dbUtils.save(msTypeId_quanbu);
            dbUtils.save(duty1);
            List<MsPage> duty11 = dbUtils.findAll(MsPage.class);
            List<MsTypeId> msTypeIds = dbUtils.findAll(MsTypeId.class);

            if (duty11.size() > 0) {
                // 先删除数据库里面的存储数据
                dbUtils.deleteAll(duty11);
                MsPage duty2 = new MsPage();
                duty2.setPage(1);
                dbUtils.save(duty2);
            }
            if (msTypeIds.size() > 0) {
                // 先删除数据库里面的存储数据
                dbUtils.deleteAll(msTypeIds);
                msTypeId_quanbu = new MsTypeId();
                msTypeId_quanbu.setTypeid("");
                dbUtils.save(msTypeId_quanbu);
            }

            // Sits inside the try, so a DbException in any database step above skips the first
            // product request.
            initView();

        } catch (DbException e2) {
            e2.printStackTrace();
        }

        viewpager = (AutoScrollViewPager) inflate2.findViewById(R.id.taxe_fragment_asvp);

        mPullRefreshListView = (PullToRefreshListView) inflate.findViewById(R.id.pull_refresh_list);
        // BOTH turns on pull-down and pull-up, which arrive at onPullDownToRefresh and
        // onPullUpToRefresh through the listener set next.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        // Set a listener to be invoked when the list should be refreshed.
        mPullRefreshListView.setOnRefreshListener(this);
        mPullRefreshListView.setOnItemClickListener(this);
        list = mPullRefreshListView.getRefreshableView();
        // The header is added before setAdapter below, which older ListView versions require for
        // header views.
        list.addHeaderView(inflate2);

        ptrfGridView  = new SxStoreAdapter(list_grid, getActivity());

        mPullRefreshListView.setAdapter(ptrfGridView);

        mPullRefreshListView.getRefreshableView();
        // Every row tap starts MsdActivity without extras, whatever the position or item.
        mPullRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(getActivity(), MsdActivity.class);
                ShoppFragments.this.startActivity(intent);

            }

        });

        layout = (LinearLayout) inflate2.findViewById(R.id.sur_dot_layout);
        gridlayout = (LinearLayout) inflate2.findViewById(R.id.taxe_fragment_linear);
        grid = (AutoMeasureHeightGridView) inflate2.findViewById(R.id.taxe_fragment_gridview);
        tagGrid = new TagGrid(list_tag, getActivity());
        grid.setAdapter(tagGrid);
        grid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // Highlights the first tag until the user taps another.
        tagGrid.setSeclection(0);
        tagGrid.notifyDataSetChanged();
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every tap moves the highlight. Only positions 0 to 3 also reset the stored
                // state, and any higher position changes only the highlight.
                tagGrid.setSeclection(position);
                tagGrid.notifyDataSetChanged();
                // Position 0 stores an empty type id. Positions 1 to 3 store the id of the tapped
                // tag from list_tag.
                if (position == 0) {
                    try {
                        // 点击全部的时候像数据库里面存储了第一页和全部的分页

                        List<MsPage> duty11 = dbUtils.findAll(MsPage.class);

                        List<MsTypeId> msTypeIds = dbUtils.findAll(MsTypeId.class);
                        // Rows are deleted before the new ones are saved, so each table ends with
                        // a single row.
                        if (duty11.size() > 0) {
                            // 先删除数据库里面的存储数据
                            dbUtils.deleteAll(duty11);
                        }
                        if (msTypeIds.size() > 0) {
                            // 先删除数据库里面的存储数据
                            dbUtils.deleteAll(msTypeIds);
                        }
                        MsPage duty2 = new MsPage();
                        // Resets the shared counter together with the stored row so both hold 1.
                        page = 1;
                        duty2.setPage(1);
                        MsTypeId msTypeId_quanbu = new MsTypeId();
                        msTypeId_quanbu.setTypeid("");
                        dbUtils.save(msTypeId_quanbu);
                        dbUtils.save(duty2);

                        // initView runs again only while list_surround holds items.
                        if (list_surround.size() > 0) {
                            list_surround.clear();
                            saleTodayAdapter.notifyDataSetChanged();
                            initView();

                        }
                    } catch (DbException e) {
                        e.printStackTrace();
                    }

                }
                if (position == 1) {
                    try {
                        // The type id comes from list_tag at the tapped index, so its order must
                        // match the grid's positions.
                        Msd tag = list_tag.get(position);
                        String type_id = list_tag.get(position).getId();

                        List<MsPage> duty11 = dbUtils.findAll(MsPage.class);

                        List<MsTypeId> msTypeIds = dbUtils.findAll(MsTypeId.class);
                        if (duty11.size() > 0) {
                            // 先删除数据库里面的存储数据
                            dbUtils.deleteAll(duty11);
                        }
                        if (msTypeIds.size() > 0) {
                            // 先删除数据库里面的存储数据
                            dbUtils.deleteAll(msTypeIds);
                        }
                        MsPage duty2 = new MsPage();
                        page = 1;
                        duty2.setPage(1);
                        MsTypeId msTypeId_quanbu = new MsTypeId();
                        // Unlike the position 0 branch, this stores the tapped tag's id instead of
                        // an empty string.
                        msTypeId_quanbu.setTypeid(type_id);
                        dbUtils.save(msTypeId_quanbu);
                        dbUtils.save(duty2);

                        if (list_surround.size() > 0) {
                            list_surround.clear();
                            saleTodayAdapter.notifyDataSetChanged();

                            initView();

                        }
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                } else if (position == 2) {
                    try {
                        Msd tag = list_tag.get(position);
                        String type_id = list_tag.get(position).getId();

                        List<MsPage> duty11 = dbUtils.findAll(MsPage.class);
                        List<MsTypeId> msTypeIds = dbUtils.findAll(MsTypeId.class);

                        if (duty11.size() > 0) {
                            // 先删除数据库里面的存储数据
                            dbUtils.deleteAll(duty11);
                        }

                        if (msTypeIds.size() > 0) {
                            // 先删除数据库里面的存储数据
                            dbUtils.deleteAll(msTypeIds);
                        }
                        MsPage duty2 = new MsPage();
                        page = 1;
                        duty2.setPage(1);
                        MsTypeId msTypeId_quanbu = new MsTypeId();

                        msTypeId_quanbu.setTypeid(type_id);
                        dbUtils.save(msTypeId_quanbu);
                        dbUtils.save(duty2);

                        if (list_surround.size() > 0) {
                            list_surround.clear();
                            saleTodayAdapter.notifyDataSetChanged();

                            initView();

                        }

                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                } else if (position == 3) {
                    try {
                        Msd tag = list_tag.get(position);
                        String type_id = list_tag.get(position).getId();

                        List<MsPage> duty11 = dbUtils.findAll(MsPage.class);
                        List<MsTypeId> msTypeIds = dbUtils.findAll(MsTypeId.class);

                        if (duty11.size() > 0) {
                            // 先删除数据库里面的存储数据
                            dbUtils.deleteAll(duty11);
                        }

                        if (msTypeIds.size() > 0) {
                            // 先删除数据库里面的存储数据
                            dbUtils.deleteAll(msTypeIds);
                        }
                        MsPage duty2 = new MsPage();
                        page = 1;
                        duty2.setPage(1);
                        MsTypeId msTypeId_quanbu = new MsTypeId();

                        msTypeId_quanbu.setTypeid(type_id);
                        dbUtils.save(msTypeId_quanbu);
                        dbUtils.save(duty2);

                        if (list_surround.size() > 0) {
                            list_surround.clear();
                            saleTodayAdapter.notifyDataSetChanged();

                            initView();

                        }

                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }

            }
        });

        return inflate;
    }

    /**
     * Builds a POST with shop_zid set to shop_id and addtime set to "1". All other fields,
     * including both "page" entries, are empty strings, so neither the static page nor the stored
     * rows reach the server. The response is appended to list_grid rather than replacing it.
     */
    public void initView() {
        try {
            HttpUtils utils2 = new HttpUtils();
            RequestParams params = new RequestParams();
            params.addBodyParameter("shop_zid",shop_id);
            params.addBodyParameter("pagenum", "");
            params.addBodyParameter("type1_id", "");
            params.addBodyParameter("keyword", "");
            params.addBodyParameter("page","");
            params.addBodyParameter("snum", "");
            params.addBodyParameter("page", "");
            params.addBodyParameter("price","");
            params.addBodyParameter("at","");

            params.addBodyParameter("addtime","1");

            // The address is the ZONG value, then the "index/getShopPro" path, then the ANQUAN2
            // value, read from two new URL instances.
            utils2.send(HttpRequest.HttpMethod.POST, new URL().ZONG+"index/getShopPro"+new URL().ANQUAN2, params, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    String result = responseInfo.result;
                    try {
                        JSONObject object = new JSONObject(result);
                        // Products are expected as a "pro" array inside the "data" object.
                        // optJSONArray returns null when "pro" is absent.
                        JSONArray list = object.optJSONObject("data").optJSONArray("pro");

                        Log.e("全部商品","prose"+list);

                        try {
                            // A null array makes length() throw, and the catch below turns that
                            // into a toast and ends the refresh. For example, {"data":{}} shows
                            // the toast. An empty array adds nothing, shows no toast and does not
                            // call onRefreshComplete.
                            if (list.length() > 0) {
                                // fastjson maps each array element onto a ProEntity by field name.
                                List<ProEntity> msdgrids = JSON.parseArray(
                                        list.toString(), ProEntity.class);

                                Log.e("上新商品","msdgrids"+msdgrids);

                                // Adds to what is already shown, and nothing in this class clears
                                // list_grid, so every call grows the list.
                                list_grid.addAll(msdgrids);

                                ptrfGridView.notifyDataSetChanged();

                                // Hides the pull indicator once the new rows are in.
                                mPullRefreshListView.onRefreshComplete();

                            }
                        } catch (Exception e) {
                            // 出现异常，没有更多数据
                            Toast.makeText(getActivity(), "已经没有更多数据", Toast.LENGTH_SHORT).show();
                            mPullRefreshListView.onRefreshComplete();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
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

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {

        // Changes only the static counter. The stored MsPage row keeps whatever value was saved
        // last.
        page = 1;
        initView();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

        try {
            // Incremented before saving, so the stored row holds the new page. Starting from 1,
            // the first pull-up saves 2 and the toast shows "DutyFree2".
            page++;

            // Deleting every MsPage row before saving keeps the table at one row that holds the
            // latest page.
            List<MsPage> duty11 = dbUtils.findAll(MsPage.class);
            if (duty11.size() > 0) {
                // 先删除数据库里面的存储数据
                dbUtils.deleteAll(duty11);
            }

            Toast.makeText(getActivity(), "DutyFree" + page, Toast.LENGTH_LONG).show();

            // store the new page number
            MsPage duty2 = new MsPage();
            duty2.setPage(page);
            dbUtils.save(duty2);

            // Requests again with the same parameters as every other call and appends the result
            // to list_grid.
            initView();

        } catch (DbException e2) {
            e2.printStackTrace();
        }
    }

}
