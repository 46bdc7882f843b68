/*
 * Fragment that shows a pull-to-refresh product list under two header views: an auto-scrolling
 * image pager with tiles, and a strip of category tabs. A second copy of the tab strip sits in the
 * host activity and floats over the list. On first creation, initview builds the views,
 * initViewPager fetches one JSON response that fills the pager, the five tiles, the four tiles,
 * the single image and the tab names, and initoper wires the clicks. initTitle then builds both
 * tab strips and loads page 1 of the first category through initListView and wocalei. Pulling up
 * calls buttomStart, which appends the page numbered by count for the category held in tyid.
 */
package com.dorrobex.A6970406947389.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.dorrobex.A6970406947389.R;
import com.solderio.shop.activity.HomeActivity;
import com.dorrobex.A6970406947389.adapter.AutoViewPagerAdapter3;
import com.dorrobex.A6970406947389.adapter.FaXianAdpter;
import com.dorrobex.A6970406947389.auto.AutoScrollViewPager;
import com.dorrobex.A6970406947389.base.BaseFragment;
import com.dorrobex.A6970406947389.bean.Autoviewpager;
import com.dorrobex.A6970406947389.bean.FaXianBean;
import com.dorrobex.A6970406947389.utils.FileUtils;
import com.solderio.shop.utils.ImageLoad;
import com.solderio.shop.utils.LocDbUtils;
import com.solderio.shop.utils.MyScrollView;
import com.solderio.shop.utils.ActivityDistributor;
import com.dorrobex.A6970406947389.utils.URL;
import com.dorrobex.A6970406947389.view.FaXianTitle;
import com.dorrobex.A6970406947389.view.FaXianTitle02;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FoundFragment extends BaseFragment implements View.OnClickListener,PullToRefreshBase.OnRefreshListener2{

    private MainActivity act;
    private PullToRefreshListView pullToRefreshListView;
    private MyScrollView msv;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        act = (MainActivity) activity;
    }
    /**
     * Builds the fragment with no arguments; all its data comes from network requests made after
     * the view exists.
     */
    public static FoundFragment newInsance(){
        FoundFragment found = new FoundFragment();
        return found;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated once and kept in the inflate field, so a recreated view reuses
        // the same tree. A View can have only one parent, so it is detached from any earlier
        // container first. Adding a view that still has a parent throws IllegalStateException.
        if(inflate == null)
            inflate = inflater.inflate(R.layout.activity_faxian, null);
        ViewGroup parent = (ViewGroup) inflate.getParent();
        if (parent != null)  parent.removeView(inflate);
        return inflate;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // pullToRefreshListView is assigned only in initview, so a later onActivityCreated on the
        // same instance returns here. This avoids adding the headers twice and repeating the
        // requests, because the kept view already holds them.
        if (pullToRefreshListView != null) return;
        initview();
        initViewPager();
        initoper();
    }


    /**
     * Must run after initview, which fills ivTow, ivThree and ivShenghuo; before that the array
     * slots are null. The refresh listener only ever receives pull-up events because initview sets
     * mode PULL_FROM_END.
     */
    private void initoper() {
        for (int i = 0; i < ivTow.length; i++) {
            ivTow[i].setOnClickListener(this);
        }
        for (int i = 0; i < ivThree.length; i++) {
            ivThree[i].setOnClickListener(this);
        }
        ivShenghuo.setOnClickListener(this);
        pullToRefreshListView.setOnRefreshListener(this);

    }
    private LinearLayout actHuanDongTitle;
    private LinearLayout actHuanDongTitle02;
    private DbUtils dbUtils;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    LayoutInflater mInflater;
    AutoViewPagerAdapter3 autoViewPagerAdapters;
    /**
     * The array sizes match the counts the parsers read: jsonTowImage reads five objects and
     * jsonThree reads four.
     */
    private ImageView[] ivTow = new ImageView[5];
    private ImageView[] ivThree = new ImageView[4];
    private ImageView ivShenghuo;//找你是活动图片
    /**
     * Both lists are filled in the same order as the image arrays, so element i describes the tile
     * in slot i; onClick relies on this index match.
     */
    private List<Autoviewpager> urlTow = new ArrayList<>();
    private List<Autoviewpager> urlThree = new ArrayList<>();
    /**
     * count is the next page number for buttomStart. It starts at 2 because initListView always
     * asks for page 1. wocalei resets it to 2 when a category is reloaded, and each successful
     * page adds 1.
     */
    private int count = 2;
    /**
     * pinID holds category ids in tab order, so tab i maps to pinID.get(i).
     */
    private List<String> pinID = new ArrayList<>();


    private void initview() {

        // The progress indicator is hidden by the first wocalei call or by an initListView
        // failure.
        showProgress();

        mInflater = LayoutInflater.from(getActivity());
        httpUtils = new HttpUtils();
        // Because of this expiry, tapping the same tab again within ten seconds gets the cached
        // response for the identical URL.
        httpUtils.configCurrentHttpCacheExpiry(10000);//10秒内部重复访问 返回缓存
        pullToRefreshListView = (PullToRefreshListView) getView().findViewById(R.id.activity_faxian_pulllistview);
        listViewPagerDatas = new ArrayList<>();

        View v = LayoutInflater.from(getActivity()).inflate(R.layout.activity_faxian_handlview, null);
        viewpagers = (AutoScrollViewPager) v.findViewById(R.id.act_faxian_vp);
        layout = (LinearLayout) v.findViewById(R.id.act_faxian_dian);
        ivTow[0] = (ImageView) v.findViewById(R.id.act_faxian_iv01);
        ivTow[1] = (ImageView) v.findViewById(R.id.act_faxian_iv02);
        ivTow[2] = (ImageView) v.findViewById(R.id.act_faxian_iv03);
        ivTow[3] = (ImageView) v.findViewById(R.id.act_faxian_iv04);
        ivTow[4] = (ImageView) v.findViewById(R.id.act_faxian_iv05);
        ivThree[0] = (ImageView) v.findViewById(R.id.act_faxian_cuxiao_iv01);
        ivThree[1] = (ImageView) v.findViewById(R.id.act_faxian_cuxiao_iv02);
        ivThree[2] = (ImageView) v.findViewById(R.id.act_faxian_cuxiao_iv03);
        ivThree[3] = (ImageView) v.findViewById(R.id.act_faxian_cuxiao_iv04);
        ivShenghuo = (ImageView) v.findViewById(R.id.act_faxian_hui_iv);

        // These two lookups search the activity's view hierarchy, not the fragment's, so they find
        // the floating bar and its tab container. actHuanDongTitle02 uses the same id but is
        // looked up inside the second header v2, so it is a different container.
        activity_faxian_xuanfu = (HorizontalScrollView) getActivity().findViewById(R.id.activity_faxian_xuanfu);
        View v2 = LayoutInflater.from(getActivity()).inflate(R.layout.activity_faxian_xuan_fu, null);
        actHuanDongTitle = (LinearLayout) getActivity().findViewById(R.id.act_faxian_dongtian_ll);
        actHuanDongTitle02 = (LinearLayout) v2.findViewById(R.id.act_faxian_dongtian_ll);

        //初始化bitmapUtils 获得sd路径
        bitmapUtils = new BitmapUtils(getActivity(), FileUtils.GetBitmapCachePath(), 50 * 1024 * 1024);

        //初始化数据库
        locDbUtils = new LocDbUtils(getActivity());
        // Both headers are added before setAdapter, and false makes them unselectable. Header rows
        // count in firstVisibleItem, which the onScroll threshold depends on.
        pullToRefreshListView.getRefreshableView().addHeaderView(v, null, false);
        pullToRefreshListView.getRefreshableView().addHeaderView(v2, null, false);
        // Only pull-up is enabled, which reaches buttomStart; onPullDownToRefresh is empty.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        //适配器
        adapter = new FaXianAdpter(listDatas, getActivity());
        pullToRefreshListView.setAdapter(adapter);

        //数据库实例化
        dbUtils = DbUtils.create(getActivity());
        imageLoader = ImageLoader.getInstance();
        options = ImageLoad.getInstance3();
    }

    private void initViewPager() {
        // The response's data must be an array of arrays read by position: 0 is the pager, 1 the
        // five tiles, 2 the four tiles, 3 the single image and 4 the tab categories. Only index 4
        // is checked for emptiness. When it is empty, no tabs are built and no product list is
        // requested.
        httpUtils.send(HttpRequest.HttpMethod.GET, new URL().URL_FA_XIAN, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                try {
                    JSONArray data = new JSONObject(result).optJSONArray("data");
                    Autoviewpager autoviewpager1 = new Autoviewpager();
                    JSONArray jsonArraya = data.optJSONArray(0);
                    jsonVpImage(jsonArraya);
                    JSONArray jsonArrayb = data.optJSONArray(1);
                    jsonTowImage(jsonArrayb);
                    JSONArray jsonArrayc = data.optJSONArray(2);
                    jsonThree(jsonArrayc);
                    JSONArray jsonArrayd = data.optJSONArray(3);
                    jsonFor(jsonArrayd);
                    JSONArray jsonArraye = data.optJSONArray(4);
                    if(jsonArraye.length() > 0){
                        jsonNotify(jsonArraye);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String msg) {
                // On failure only a toast is shown; no retry is scheduled.
                Toast.makeText(getActivity(), "连接失败", Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Builds two parallel lists, typename and id, in the same order, so tab i and id i stay
     * paired. A missing key makes getString throw; the exception reaches the caller's catch and no
     * tabs are built.
     */
    public void jsonNotify(JSONArray jsonArraye) throws JSONException {
        List<String> listl = new ArrayList<>();
        List<String> listo = new ArrayList<>();
        for (int i = 0; i < jsonArraye.length(); i++) {
            listl.add(jsonArraye.optJSONObject(i).getString("typename"));
            listo.add(jsonArraye.optJSONObject(i).getString("id"));
        }
        initTitle(listl,listo);
    }


    Autoviewpager urlFor = new Autoviewpager();
    /**
     * Only the first object of sub-array 3 is read. urlFor starts as an empty Autoviewpager, so a
     * click on ivShenghuo before the response passes its default values instead of failing.
     */
    public void jsonFor(JSONArray jsonArrayd) throws JSONException {
        JSONObject djson = jsonArrayd.optJSONObject(0);
        urlFor = JSON.parseObject(djson.toString(), Autoviewpager.class);
        imageLoader.displayImage(urlFor.getImg(), ivShenghuo, options);
    }

    /**
     * Reads exactly the first four objects and ignores any others. They are appended to urlThree
     * without clearing it, so the list holds them at indices 0–3 only on the first call. The
     * onActivityCreated guard keeps this to one call per instance.
     */
    public void jsonThree(JSONArray jsonArrayc) throws JSONException {
        JSONObject cjson01 = jsonArrayc.optJSONObject(0);
        JSONObject cjson02 = jsonArrayc.optJSONObject(1);
        JSONObject cjson03 = jsonArrayc.optJSONObject(2);
        JSONObject cjson04 = jsonArrayc.optJSONObject(3);
        Autoviewpager autoviewpager1 = JSON.parseObject(cjson01.toString(), Autoviewpager.class);
        Autoviewpager autoviewpager2 = JSON.parseObject(cjson02.toString(), Autoviewpager.class);
        Autoviewpager autoviewpager3 = JSON.parseObject(cjson03.toString(), Autoviewpager.class);
        Autoviewpager autoviewpager4 = JSON.parseObject(cjson04.toString(), Autoviewpager.class);
        urlThree.add(autoviewpager1);
        urlThree.add(autoviewpager2);
        urlThree.add(autoviewpager3);
        urlThree.add(autoviewpager4);
        imageLoader.displayImage(autoviewpager1.getImg(), ivThree[0], options);
        imageLoader.displayImage(autoviewpager2.getImg(), ivThree[1], options);
        imageLoader.displayImage(autoviewpager3.getImg(), ivThree[2], options);
        imageLoader.displayImage(autoviewpager4.getImg(), ivThree[3], options);
    }

    /**
     * Same pattern as jsonThree, for five tiles: objects 0–4 go into urlTow and their images into
     * ivTow in the same order.
     */
    public void jsonTowImage(JSONArray jsonArrayb) throws JSONException {
        JSONObject bjson01 = jsonArrayb.optJSONObject(0);
        JSONObject bjson02 = jsonArrayb.optJSONObject(1);
        JSONObject bjson03 = jsonArrayb.optJSONObject(2);
        JSONObject bjson04 = jsonArrayb.optJSONObject(3);
        JSONObject bjson05 = jsonArrayb.optJSONObject(4);
        Autoviewpager autoviewpager1 = JSON.parseObject(bjson01.toString(), Autoviewpager.class);
        Autoviewpager autoviewpager2 = JSON.parseObject(bjson02.toString(), Autoviewpager.class);
        Autoviewpager autoviewpager3 = JSON.parseObject(bjson03.toString(), Autoviewpager.class);
        Autoviewpager autoviewpager4 = JSON.parseObject(bjson04.toString(), Autoviewpager.class);
        Autoviewpager autoviewpager5 = JSON.parseObject(bjson05.toString(), Autoviewpager.class);
        urlTow.add(autoviewpager1);
        urlTow.add(autoviewpager2);
        urlTow.add(autoviewpager3);
        urlTow.add(autoviewpager4);
        urlTow.add(autoviewpager5);
        imageLoader.displayImage(autoviewpager1.getImg(), ivTow[0], options);
        imageLoader.displayImage(autoviewpager2.getImg(), ivTow[1], options);
        imageLoader.displayImage(autoviewpager3.getImg(), ivTow[2], options);
        imageLoader.displayImage(autoviewpager4.getImg(), ivTow[3], options);
        imageLoader.displayImage(autoviewpager5.getImg(), ivTow[4], options);
    }

    /**
     * The whole sub-array becomes pager pages. The adapter also receives layout, the
     * act_faxian_dian container from the header. Auto-scroll starts first and the interval is then
     * set to 2000 ms.
     */
    public void jsonVpImage(JSONArray jsonArraya) {
        List<Autoviewpager> autov = JSON.parseArray(jsonArraya.toString(), Autoviewpager.class);
        autoViewPagerAdapters = new AutoViewPagerAdapter3(autov, getActivity(), layout);
        viewpagers.setAdapter(autoViewPagerAdapters);
        autoViewPagerAdapters.notifyDataSetChanged();
        viewpagers.startAutoScroll();
        viewpagers.setInterval(2 * 1000);
    }

    /**
     * Each tile opens its target by passing the item's sign, type1, type2 and id, together with
     * the activity, to ActivityDistributor.sign.
     */
    @Override
    public void onClick(View v) {
        // The tile lists stay empty until initViewPager's response arrives, and get(i) would then
        // throw IndexOutOfBoundsException. For example, with urlTow.size() 0 < 5 and a click on
        // ivTow[2], the method returns here. contains compares Views by identity, since View does
        // not override equals.
        if (urlTow.size() < ivTow.length && Arrays.asList(ivTow).contains(v)) return;
        if (urlThree.size() < ivThree.length && Arrays.asList(ivThree).contains(v)) return;
        // Each case maps a view id to the list index it was given in initview.
        switch (v.getId()) {
            case R.id.act_faxian_iv01:
                sign.sign(urlTow.get(0).getSign(), urlTow.get(0).getType1(), urlTow.get(0).getType2(), urlTow.get(0).getId(), getActivity());
                break;
            case R.id.act_faxian_iv02:
                sign.sign(urlTow.get(1).getSign(), urlTow.get(1).getType1(), urlTow.get(1).getType2(), urlTow.get(1).getId(), getActivity());
                break;
            case R.id.act_faxian_iv03:
                sign.sign(urlTow.get(2).getSign(), urlTow.get(2).getType1(), urlTow.get(2).getType2(), urlTow.get(2).getId(), getActivity());
                break;
            case R.id.act_faxian_iv04:
                sign.sign(urlTow.get(3).getSign(), urlTow.get(3).getType1(), urlTow.get(3).getType2(), urlTow.get(3).getId(), getActivity());
                break;
            case R.id.act_faxian_iv05:
                sign.sign(urlTow.get(4).getSign(), urlTow.get(4).getType1(), urlTow.get(4).getType2(), urlTow.get(4).getId(), getActivity());
                break;
            case R.id.act_faxian_cuxiao_iv01:
                sign.sign(urlThree.get(0).getSign(), urlThree.get(0).getType1(), urlThree.get(0).getType2(), urlThree.get(0).getId(), getActivity());
                break;
            case R.id.act_faxian_cuxiao_iv02:
                sign.sign(urlThree.get(1).getSign(), urlThree.get(1).getType1(), urlThree.get(1).getType2(), urlThree.get(1).getId(), getActivity());
                break;
            case R.id.act_faxian_cuxiao_iv03:
                sign.sign(urlThree.get(2).getSign(), urlThree.get(2).getType1(), urlThree.get(2).getType2(), urlThree.get(2).getId(), getActivity());
                break;
            case R.id.act_faxian_cuxiao_iv04:
                sign.sign(urlThree.get(3).getSign(), urlThree.get(3).getType1(), urlThree.get(3).getType2(), urlThree.get(3).getId(), getActivity());
                break;
            case R.id.act_faxian_hui_iv:
                // No size guard is needed for this case because urlFor is never null.
                sign.sign(urlFor.getSign(), urlFor.getType1(), urlFor.getType2(), urlFor.getId(), getActivity());
                break;
        }
    }




    HttpUtils httpUtils;
    /**
     * tyid is the id of the selected category. initListView sets it and buttomStart reuses it, so
     * paging follows the current tab.
     */
    String tyid;


    ActivityDistributor sign = new ActivityDistributor();
    FaXianAdpter adapter;
    int initialIndex = 0;
    private int position;
    LocDbUtils locDbUtils;
    BitmapUtils bitmapUtils;

    /**
     * loadStage is 1 until the first list result arrives and 2 afterwards; wocalei uses it to
     * choose between creating and updating the adapter.
     */
    int loadStage = 1;


    /**
     * wocalei replaces this list with each page-1 result, and buttomStart appends later pages to
     * it.
     */
    List<FaXianBean> listDatas = new ArrayList<>();

    /**
     * Both strips are built from the same names and kept in step: one goes into the activity's
     * floating bar, the other into the list header. Each listener captures the final copy id
     * because the loop variable cannot be captured. A tap on either strip colours that index
     * #0EC9EF in both, colours the rest #666666, and loads pinID.get(id). For example, with three
     * tabs, tapping the second highlights index 1 twice and calls initListView once. Index loops
     * over textViews02 assume both strips have the same length.
     */
    public void initTitle(List<String> listl, List<String> idlist){
        FaXianTitle faXianTitle = new FaXianTitle(getActivity(),listl);
        FaXianTitle02 faXianTitle02 = new FaXianTitle02(getActivity(), listl);
        textViews = faXianTitle.getTextViews();
        textViews02 = faXianTitle02.getTextViews();
        pinID = idlist;
        for (int i = 0; i < textViews.length; i++) {
            if (i == 0) {
                textViews[i].setTextColor(Color.parseColor("#0EC9EF"));
                textViews02[i].setTextColor(Color.parseColor("#0EC9EF"));
                // The first category's list is requested as soon as the strips exist, before any
                // tap.
                initListView(pinID.get(0));
            }
            final int id = i;
            textViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0; i < textViews.length; i++) {
                        if (id == i) {
                            textViews[i].setTextColor(Color.parseColor("#0EC9EF"));
                            textViews02[i].setTextColor(Color.parseColor("#0EC9EF"));
                            initListView(pinID.get(id));
                        } else {
                            textViews[i].setTextColor(Color.parseColor("#666666"));
                            textViews02[i].setTextColor(Color.parseColor("#666666"));
                        }
                    }
                }
            });
            textViews02[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0; i < textViews02.length; i++) {
                        if (id == i) {
                            textViews[i].setTextColor(Color.parseColor("#0EC9EF"));
                            textViews02[i].setTextColor(Color.parseColor("#0EC9EF"));
                            initListView(pinID.get(id));
                        } else {
                            textViews[i].setTextColor(Color.parseColor("#666666"));
                            textViews02[i].setTextColor(Color.parseColor("#666666"));
                        }
                    }
                }
            });
        }
        // Both containers are emptied first, so a repeated call replaces the strips instead of
        // stacking them.
        actHuanDongTitle.removeAllViews();
        actHuanDongTitle.removeAllViewsInLayout();
        actHuanDongTitle02.removeAllViews();
        actHuanDongTitle02.removeAllViewsInLayout();
        actHuanDongTitle.addView(faXianTitle);
        actHuanDongTitle02.addView(faXianTitle02);
    }

    public void log(String name){
        Log.i("zzz",name);
    }
    public void toast(String name){
        Toast.makeText(getActivity(),name,Toast.LENGTH_SHORT).show();
    }
    /**
     * Loads page 1 of a category and records it in tyid for later paging. The list is cleared only
     * when it holds more than one item; wocalei then replaces the reference with the new result
     * either way.
     */
    public void initListView(final String urlo) {
        tyid = urlo;
        if (listDatas.size() > 1) {
            listDatas.clear();
        }
        // Longitude is sent as xpoint, latitude as ypoint and province as cityname, all read from
        // LocDbUtils; the page is always 1.
        String url = new URL().ZONG + "Find/find_product" + new URL().ANQUAN2 + "xpoint=" + locDbUtils.longitude() + "&ypoint=" + locDbUtils.latitude() + "&cityname=" + locDbUtils.province() + "&type1_id=" + tyid + "&page=" + 1;
        httpUtils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String result = responseInfo.result;
                        try {
                            JSONObject json = new JSONObject(result);
                            JSONArray jsonArray = json.optJSONArray("data");
                            // A response without a data array shows a toast and does not touch the
                            // adapter.
                            if(jsonArray != null){
                                if (pinID.get(0).equals(urlo)) {
                                    List<FaXianBean> faXianBeansv = JSON.parseArray(jsonArray.toString(), FaXianBean.class);
                                    wocalei(faXianBeansv);
                                } else {
                                    List<FaXianBean> faXianBeansv = JSON.parseArray(jsonArray.toString(), FaXianBean.class);
                                    wocalei(faXianBeansv);
                                }
                            }else{
                                Toast.makeText(getActivity(),"抱歉，暂时没有数据",Toast.LENGTH_LONG).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        hideProgress();
                        Toast.makeText(getActivity(), "连接失败", Toast.LENGTH_LONG).show();
                    }
                }

        );
    }

    /**
     * The first result creates and sets a fresh adapter, moves loadStage to 2 and hides the
     * progress shown in initview. Later results belong to a newly chosen tab. They reset count to
     * 2 so paging restarts after page 1, then pass the list to the existing adapter and refresh
     * it.
     */
    public void wocalei(List<FaXianBean> faXianBeansv) {
        listDatas = faXianBeansv;
        if (loadStage == 1) {
            adapter = new FaXianAdpter(listDatas, getActivity());
            pullToRefreshListView.setAdapter(adapter);
            loadStage++;
            hideProgress();
        } else {
            count = 2;
            adapter.connection(listDatas);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds the same URL as initListView but with page=count for the current tyid. count rises
     * only when code is 1 and data is present, so an empty or failed page is asked for again with
     * the same number on the next pull. Example: after a tab load count is 2; a successful pull
     * appends page 2 and sets count to 3. Every path calls onRefreshComplete to release the pull
     * indicator.
     */
    public void buttomStart() {
        String url = new URL().ZONG + "Find/find_product" + new URL().ANQUAN2 + "xpoint=" + locDbUtils.longitude() + "&ypoint=" + locDbUtils.latitude() + "&cityname=" + locDbUtils.province() + "&type1_id=" + tyid + "&page=" + count;
        httpUtils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String result = responseInfo.result;
                        try {
                            JSONObject json = new JSONObject(result);
                            JSONArray jsonArray = json.optJSONArray("data");
                            if(jsonArray != null){
                                if(json.getInt("code")==1){
                                    count++;
                                    List<FaXianBean> faXianBeansv = JSON.parseArray(jsonArray.toString(), FaXianBean.class);
                                    listDatas.addAll(faXianBeansv);
                                    adapter.connection(listDatas);
                                    adapter.notifyDataSetChanged();
                                    pullToRefreshListView.onRefreshComplete();
                                }else{
                                    pullToRefreshListView.onRefreshComplete();
                                }
                            }else{
                                pullToRefreshListView.onRefreshComplete();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            pullToRefreshListView.onRefreshComplete();
                        }
                        // This call runs after the try on every success path, including branches
                        // that already completed the refresh.
                        pullToRefreshListView.onRefreshComplete();
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        pullToRefreshListView.onRefreshComplete();
                    }
                }

        );
    }

    private TextView[] textViews;
    private TextView[] textViews02;
    private List<View> listViewPagerDatas;
    AutoScrollViewPager viewpagers;
    LinearLayout layout;
    private HorizontalScrollView activity_faxian_xuanfu;
    View inflate;

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        buttomStart();
    }

    /**
     * The scroll listener is set on every resume and replaces the previous one. Once
     * firstVisibleItem reaches 2, the header rows have scrolled off, so the in-list tab strip is
     * out of view and the activity's floating copy is shown; otherwise it is hidden.
     */
    @Override
    public void onResume() {
        super.onResume();
        pullToRefreshListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                position = scrollState;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (firstVisibleItem >= 2) {
                    activity_faxian_xuanfu.setVisibility(View.VISIBLE);
                } else {
                    activity_faxian_xuanfu.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * The pager's adapter is detached before super.onDestroy so the pager no longer holds it once
     * the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        viewpagers.setAdapter(null);
        super.onDestroy();
    }
}
