/*
 * Shows a special-topic page for one activity id and keeps a category bar pinned once the list
 * scrolls past it. onCreate reads the id from the "activityID" extra (falling back to "act"),
 * fills specialData with empty placeholder lists, and sets up two horizontal bars: floor
 * categories and links to other topics. It then calls requestData, which fetches the page JSON
 * and, on code 1, replaces specialData, builds the list adapter, refills both bars and stores each
 * floor's number and measured row height. The list's scroll listener adds the real height and top
 * of the first visible row to recordSp and sums those records to estimate how far the list has
 * scrolled, which decides whether layoutCateBar is shown. Tapping a category jumps the list to
 * that floor through floorMap; tapping a topic link opens a new instance for that id and finishes
 * this one.
 */
package com.dorrobex.A6970406947389.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.solderio.shop.base.PubActivity;
import com.dorrobex.A6970406947389.R;
import com.dorrobex.A6970406947389.adapter.CategoryBarAdapter;
import com.dorrobex.A6970406947389.adapter.NaviBottomBarAdapter;
import com.dorrobex.A6970406947389.adapter.SpecialSubjectAdapter;
import com.dorrobex.A6970406947389.auto.MyRecyclerView;
import com.dorrobex.A6970406947389.bean.OclockBuy;
import com.dorrobex.A6970406947389.bean.SimpleBean;
import com.dorrobex.A6970406947389.bean.SpecialData;
import com.dorrobex.A6970406947389.bean.SpecialMList;
import com.dorrobex.A6970406947389.bean.SpecialModel;
import com.dorrobex.A6970406947389.bean.SpecialMtimes;
import com.dorrobex.A6970406947389.utils.PrefsConfig;
import com.dorrobex.A6970406947389.utils.UIUtils;
import com.dorrobex.A6970406947389.utils.URL;
import com.dorrobex.A6970406947389.view.AutoListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SpecialSubjectActivity extends PubActivity implements android.view.View.OnClickListener{
    private final String TAG = "SpecialSubjectActivity";
    private int mListViewTop;
    public MyRecyclerView category_bar, special_nav;
    private CategoryBarAdapter mAdapterCategory;
    private NaviBottomBarAdapter mAdapterNav;
    private AutoListView mPullRefreshListView;
    private SpecialSubjectAdapter mprlAdapter;

    private SpecialData specialData;
    private SimpleBean simpleBean;
    private List<SpecialModel> specialModels;
    private List<SpecialMtimes> specialMtimes;
    private List<OclockBuy> oclockBuys;
    private List<SpecialMList> specialMLists;
    private SpecialMtimes specialMtime;
    private String activityID;
    private List<SimpleBean> flooNames, navNames;
    private LinearLayout layoutCateBar;
    private static View suspendView;
    private WindowManager mWindowManager;
    private static WindowManager.LayoutParams suspendLayoutParams;


    private LinearLayout mBuyLayout, topBar;
    private List<Integer> floorMap;
    private int countDownSec = 0; // 倒计时
    private int buyLayoutHeight; // 抢购布局总高度
    private boolean isHavePost = false;
    Handler handlerStart = new Handler();
    int fanhui;

    /**
     * Maps a list position to its ItemRecod. requestData seeds one record per model row with a
     * measured height and a top of 0, and the scroll listener overwrites height and top for
     * whichever row is first visible.
     */
    private SparseArray recordSp = new SparseArray(0);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_subject);
        BaseActivity.getInstance().addActivity(SpecialSubjectActivity.this);

        activityID = getIntent().getStringExtra("activityID");
        // Falls back to the "act" extra when "activityID" is missing or empty; if neither is set,
        // the string "null" ends up in the request URL.
        if(activityID == null || "".equals(activityID))
        	activityID = getIntent().getStringExtra("act");
        Log.e(TAG, "activityID="+activityID);
        // -1 means the caller passed no "fanhui" extra; onKeyDown and setLeftBlack2 both use this
        // value.
        fanhui = getIntent().getIntExtra("fanhui", -1);

        // Placeholder lists give the adapters and the scroll listener non-null data before the
        // response arrives; flooNames and navNames are the lists handed to the two bar adapters
        // below.
        specialModels = new ArrayList<SpecialModel>();
        specialMtimes = new ArrayList<SpecialMtimes>();
        specialMLists = new ArrayList<SpecialMList>();
        oclockBuys = new ArrayList<OclockBuy>();
        flooNames = new ArrayList<SimpleBean>();
        navNames = new ArrayList<SimpleBean>();
        specialMtime = new SpecialMtimes();
        specialData = new SpecialData();
        specialData.setFloor_name(flooNames);// 分类名称
        specialData.setTo_endtime("0");
        specialData.setNav_id(navNames);// navbar数据
        specialData.setModel(specialModels);// 楼层信息
        specialData.setMlists(specialMLists);// MList商品轮播列表
        specialMtime.setLists(oclockBuys);// 限时抢购
        specialMtimes.add(specialMtime);
        specialData.setMtimes(specialMtimes);// Mtimes时间中包含抢购信息
        floorMap = new ArrayList<Integer>();

        // "window" is the value of Context.WINDOW_SERVICE.
        mWindowManager = (WindowManager) getSystemService("window");

        screenWidth = mWindowManager.getDefaultDisplay().getWidth();
        layoutCateBar = (LinearLayout) findViewById(R.id.layout_cate_bar);
        mAdapterCategory = new CategoryBarAdapter(SpecialSubjectActivity.this, flooNames);
        // The progress indicator is hidden again in requestData's callbacks.
        showProgress();
        LinearLayoutManager linLayManager = new LinearLayoutManager(this);
        linLayManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        category_bar = (MyRecyclerView) findViewById(R.id.navi_top);
        category_bar.setLayoutManager(linLayManager);
        category_bar.setAdapter(mAdapterCategory);

        mAdapterNav = new NaviBottomBarAdapter(SpecialSubjectActivity.this, navNames);
        LinearLayoutManager linLayManager2 = new LinearLayoutManager(this);
        linLayManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        special_nav = (MyRecyclerView) findViewById(R.id.special_nav);
        special_nav.setLayoutManager(linLayManager2);
        special_nav.setAdapter(mAdapterNav);
        mAdapterNav.setOnItemClickLitener(new NaviBottomBarAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Turns every visible topic link gray, then colours the tapped one with the page
                // colour; with no colour set it uses "000000", so parseColor receives "#000000".
                for (int i = 0; i < special_nav.getChildCount(); i++) {
                    TextView timeTile = (TextView) special_nav.getChildAt(i).findViewById(R.id.cate_name);
                    timeTile.setTextColor(0xFF555555);
                }
                if (view != null) {
                    TextView timeTile = (TextView) view.findViewById(R.id.cate_name);
                    if(specialData.getColor() == null) {
                        specialData.setColor("000000");
                    }
                    timeTile.setTextColor(Color.parseColor("#"+specialData.getColor()));
                }
                Toast.makeText(SpecialSubjectActivity.this,
                        specialData.getNav_id().get(position).getName(), Toast.LENGTH_SHORT)
                        .show();
                // Reloads the page for the tapped topic as a new instance and finishes this one,
                // so back does not return to the previous topic.
                Intent intent = new Intent(SpecialSubjectActivity.this, SpecialSubjectActivity.class);
                intent.putExtra("activityID", String.valueOf(specialData.getNav_id().get(position).getId()));
                startActivity(intent);
                //重新加载当前页面，finish掉自己
                SpecialSubjectActivity.this.finish();
            }
        });


        // Runs before mPullRefreshListView is assigned, but the response callback arrives later,
        // after onCreate has assigned it.
        requestData();

        mPullRefreshListView = (AutoListView) findViewById(R.id.pull_refresh_list);
        mPullRefreshListView.setLoadEnable(false);
        mPullRefreshListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            int mCurrentfirstVisibleItem = 0;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {


            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // Kept so getScrollY can sum the rows above the current first visible one.
                mCurrentfirstVisibleItem = firstVisibleItem;
                View firstView = view.getChildAt(0);
                if (null != firstView) {
                    // SparseArray.append behaves like put when the key already exists or is
                    // smaller than the largest key, so it simply updates this row's record.
                    ItemRecod itemRecord = (ItemRecod) recordSp.get(firstVisibleItem);
                    if (null == itemRecord) {
                        itemRecord = new ItemRecod();
                    }
                    itemRecord.height = firstView.getHeight();
                    itemRecord.top = firstView.getTop();
                    recordSp.append(firstVisibleItem, itemRecord);

                }

                // The pinned bar can only show when the page reports a floor count above 0; the
                // bar is hidden in every other branch.
                if(specialData.getFloor_num() != null && Integer.parseInt(specialData.getFloor_num()) > 0) {
                    if (firstVisibleItem >= cateBarIndex) {
                        int cateBarHight = getScrollY();
                        // Example: rows 0–2 measured 300, 200 and 100 px, with row 2's stored top
                        // -90. With row 3 first and its top at -10, getScrollY gives 610 and
                        // getCateBarTop(2) gives 590, so the bar shows if floor is "Y". While row
                        // 2 itself is first, both values come from the same records and are equal,
                        // so the bar stays hidden.
                        if (cateBarHight > getCateBarTop(cateBarIndex) && "Y".equals(specialData.getFloor())) {
                            //显示悬浮条
                            showSuspend();
                        } else {// 移除悬浮组导航条
                            removeSuspend(2);
                        }

                    } else {// 移除悬浮组导航条
                        removeSuspend(3);
                    }
                } else {
                    removeSuspend(1);
                }

            }


            // Adds the recorded heights of rows before index, then subtracts the last top stored
            // for row index. It expects a record for every row below index; requestData stores one
            // per model row.
            private int getCateBarTop(int index) {
                int height = 0;
                for (int i = 0; i < index; i++) {
                    ItemRecod itemRecod = (ItemRecod) recordSp.get(i);
                    height += itemRecod.height;
                }
                ItemRecod itemRecod = (ItemRecod) recordSp.get(index);
                if (null == itemRecod) {
                    itemRecod = new ItemRecod();
                }
                buyLayoutHeight = UIUtils.dip2px(33);
                return height - itemRecod.top;
            }
            // Approximate pixels scrolled off the top: rows with no record count as 0, and the
            // first visible row's top is negative once it is partly scrolled away.
            private int getScrollY() {
                int height = 0;
                for (int i = 0; i < mCurrentfirstVisibleItem; i++) {
                    ItemRecod itemRecod = (ItemRecod) recordSp.get(i);
                    if (null != itemRecod) {
                        height += itemRecod.height;
                    }
                }
                ItemRecod itemRecod = (ItemRecod) recordSp.get(mCurrentfirstVisibleItem);
                if (null == itemRecod) {
                    itemRecod = new ItemRecod();
                }
                return height - itemRecod.top;
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            mListViewTop = mPullRefreshListView.getTop();
        }
    }

    /**
     * Set through onCreatViewSendLayObj; it stays 0 until that is called.
     */
    private int cateBarIndex;// 顶部组单位占用的item位置，便于item进行列表的移动

    /**---------------悬浮条START---------------------**/
    public MyRecyclerView categBar;

    public void onCreatViewSendLayObj(int pos, MyRecyclerView catgory_bar) {
        this.cateBarIndex = pos;
        this.categBar = catgory_bar; // 获取悬浮工具条
    }

    // 分类点击，跳转到对应楼层在列表中的位置
    public void onClickSendFloorData(SimpleBean simpleData) {
        // Turns all visible category labels gray before the jump.
        for (int i = 0; i < category_bar.getChildCount(); i++) {
            TextView tv = (TextView) category_bar.getChildAt(i).findViewById(R.id.cate_name);
            tv.setTextColor(getResources().getColor(R.color.grayblack));
        }

        this.simpleBean = simpleData;
        for(int i =0;i < floorMap.size();i++){
            Log.w(TAG, "flootMap(" + i + ")=" + floorMap.get(i));
        }
        // Finds the list index of the floor with this number. For floor numbers [3, 5, 8] and id
        // "5", index is 1 and the list selects position 2; an unknown id gives -1, which selects
        // position 0. A non-numeric id makes parseInt throw.
        int index = floorMap.indexOf(Integer.parseInt(simpleData.getId()));
        Log.w(TAG, "分类名:" + simpleData.getName() + " ,楼层数=" + simpleData.getId() + " ,index=" + index);
        mPullRefreshListView.setSelection(index + 1);
    }

    // 悬浮条显示
    private void showSuspend() {
        layoutCateBar.setVisibility(View.VISIBLE);
    }

    // 悬浮条移除
    private void removeSuspend(int i) {
        layoutCateBar.setVisibility(View.GONE);
    }

    /**-------------悬浮条END--------------------**/

    private void initTopBar(String title) {

        setLeftBlack2(fanhui);
        setCenterTitle(title);

        ImageView share = (ImageView) findViewById(R.id.share);
        share.setOnClickListener(this);

    }

    private void requestData() {

        HttpUtils httpUtils = new HttpUtils();
        String id;
        // Users who are not logged in (empty u_id) are sent as uid "0".
        if (TextUtils.isEmpty(PrefsConfig.u_id)) {
            id = "0";
        } else {
            id = PrefsConfig.u_id;
        }
        httpUtils.send(HttpRequest.HttpMethod.GET, new URL().SIGN_TILE_NATIVE + activityID + "&uid=" + id,
                new RequestCallBack<String>() {

                    @Override
                    public void onFailure(HttpException e, String s) {
                        hideProgress();
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> info) {
                        String result = info.result;
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(result);
                            String msg = jsonObject.getString("msg");
                            int code = jsonObject.getInt("code");
                            // Only code 1 loads the page; any other code shows the server's msg.
                            // The progress indicator is hidden in both cases.
                            if (code == 1) {
                                JSONObject jObjData = jsonObject.getJSONObject("data");
                                // Replaces the placeholder object, so from here on the adapters
                                // are refilled from the parsed lists rather than the ones created
                                // in onCreate.
                                specialData = JSON.parseObject(jObjData.toString(), SpecialData.class);

                                mprlAdapter = new SpecialSubjectAdapter(SpecialSubjectActivity.this, specialData);
                                mPullRefreshListView.setAdapter(mprlAdapter);
                                initTopBar(specialData.getActivity_name());
                                // Clearing first keeps the bar from piling up entries if the
                                // response is handled more than once.
                                mAdapterCategory.clear();

                                for (int i = 0; i < specialData.getFloor_name().size(); i++) {
                                    mAdapterCategory.add(specialData.getFloor_name().get(i), i);
                                }
                                mAdapterCategory.setColorValue(specialData.getColor());
                                mAdapterNav.clear();
                                for (int i = 0; i < specialData.getNav_id().size(); i++) {
                                    mAdapterNav.add(specialData.getNav_id().get(i), i);
                                    if(specialData.getNav_id().get(i).equals(activityID)) {
                                        TextView timeTile = (TextView) special_nav.getChildAt(i).findViewById(R.id.cate_name);
                                        timeTile.setTextColor(Color.parseColor("#"+specialData.getColor()));
                                    }
                                }
                                // Only "N" hides the topic bar; any other value, including null,
                                // shows it.
                                if ("N".equals(specialData.getNav())) {
                                    special_nav.setVisibility(View.GONE);
                                } else {
                                    special_nav.setVisibility(View.VISIBLE);
                                }

                                // For each model row, stores its floor number at the same index in
                                // floorMap and measures the view getView builds for it. measure(0,
                                // 0) passes UNSPECIFIED specs, so the height is the row's natural
                                // height. This seeds recordSp with heights for rows not yet
                                // scrolled into view, which getCateBarTop needs.
                                for (int i = 0; i < specialData.getModel().size(); i++) {
                                    floorMap.add(i, Integer.parseInt(specialData.getModel().get(i).getFloor_num()));
                                    View item = mprlAdapter.getView(i, null, mPullRefreshListView);
                                    item.measure(0, 0);
                                    Log.w(TAG, "item.measure(0, 0)!!!!!!!");
                                    int height = item.getMeasuredHeight();
                                    ItemRecod itemRecord = (ItemRecod) recordSp.get(i);
                                    if (null == itemRecord) {
                                        itemRecord = new ItemRecod();
                                    }
                                    itemRecord.height = height;
                                    recordSp.append(i, itemRecord);
                                }

                            } else {
                                toast(msg);
                            }
                            hideProgress();


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Without a "fanhui" extra, the back key finishes the screen; with one, MainActivity is started
        // and this screen stays in the stack.
        if (keyCode == KeyEvent.KEYCODE_BACK && fanhui == -1) {
            finish();
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent1 = new Intent(this, MainActivity.class);
            startActivity(intent1);
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Height in pixels and top offset of a list row; top is negative when the row is partly
     * scrolled above the list.
     */
    class ItemRecod {
        int height = 0;
        int top = 0;
    }

    @Override
    public void onClick(View v) {
        // Only the share icon is registered here, and it only shows a notice.
        switch (v.getId()) {
            case R.id.share:
                Toast.makeText(SpecialSubjectActivity.this, "分享暂不可用", Toast.LENGTH_LONG).show();
                break;
        }
    }

}
