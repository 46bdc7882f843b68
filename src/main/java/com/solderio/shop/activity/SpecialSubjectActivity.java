/*
 * Shows a themed special-subject page whose content comes from one network request keyed by an
 * activity id from the intent. onCreate first builds an empty SpecialData so the adapters and the
 * scroll listener have lists to read. requestData later replaces it, refills the category and
 * navigation bars, and measures each row's height into recordSp. On each scroll, the listener adds
 * up those recorded heights and tops to estimate the scroll offset. It shows the floating category
 * bar layoutCateBar only when floors are enabled and the estimate passes the in-list bar's row.
 * Tapping a category calls onClickSendFloorData, which maps the floor id to a list position
 * through floorMap.
 */
package com.solderio.shop.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solderio.shop.App;
import com.solderio.shop.R;
import com.solderio.shop.adapter.CategoryBarAdapter;
import com.solderio.shop.adapter.NaviBottomBarAdapter;
import com.solderio.shop.adapter.SpecialSubjectAdapter;
import com.solderio.shop.auto.MyRecyclerView;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.bean.OclockBuy;
import com.solderio.shop.bean.SimpleBean;
import com.solderio.shop.bean.SpecialData;
import com.solderio.shop.bean.SpecialMList;
import com.solderio.shop.bean.SpecialModel;
import com.solderio.shop.bean.SpecialMtimes;
import com.solderio.shop.dataService.ApiService;
import com.solderio.shop.dataService.ApiServiceCallback;
import com.solderio.shop.utils.UIUtils;
import com.solderio.shop.view.AutoListView;

import java.util.ArrayList;
import java.util.List;

public class SpecialSubjectActivity extends PubActivity implements View.OnClickListener {

    private final String TAG = SpecialSubjectActivity.class.getSimpleName();
    public MyRecyclerView category_bar;
    public MyRecyclerView special_nav;
    public MyRecyclerView categBar;
    private NaviBottomBarAdapter mAdapterNav;
    private CategoryBarAdapter mAdapterCategory;
    private LinearLayout layoutCateBar;
    private static WindowManager.LayoutParams suspendLayoutParams;
    private static View suspendView;
    private WindowManager mWindowManager;
    /**
     * List position of the row holding the in-list category bar, set through
     * onCreatViewSendLayObj; it stays 0 until that call.
     */
    private int cateBarIndex;
    private boolean isHavePost = false;
    private String activityID;
    private List<SimpleBean> flooNames;
    private List<SimpleBean> navNames;
    private List<OclockBuy> oclockBuys;
    private List<SpecialMtimes> specialMtimes;
    private List<SpecialModel> specialModels;
    private List<SpecialMList> specialMLists;
    private SpecialSubjectAdapter mprlAdapter;
    private AutoListView mPullRefreshListView;
    private SpecialData specialData;
    private SimpleBean simpleBean;
    private SpecialMtimes specialMtime;
    /**
     * Entry i is the floor number of model i, so indexOf on a floor id gives that model's
     * position.
     */
    private List<Integer> floorMap;
    int fanhui;
    /**
     * Maps a list position to an ItemRecod holding that row's last known height and top. It is
     * pre-filled by measuring rows after the response and updated while scrolling.
     */
    private SparseArray recordSp = new SparseArray(0);
    private int mListViewTop;
    private int buyLayoutHeight;
    private LinearLayout mBuyLayout;
    private LinearLayout topBar;

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_subject);
        ButterKnife.bind(this);
        App.getInstance().addActivity(this);
        activityID = getIntent().getStringExtra("activityID");
        // Falls back to the "act" extra when "activityID" is missing or empty; if both are absent,
        // activityID stays null.
        if (activityID == null || "".equals(activityID)) {
            activityID = getIntent().getStringExtra("act");
        }
        // -1 means no "fanhui" extra was given; onKeyDown and setLeftBlack2 both use this value.
        fanhui = getIntent().getIntExtra("fanhui", -1);
        specialModels = new ArrayList<>();
        specialMtimes = new ArrayList<>();
        specialMLists = new ArrayList<>();
        oclockBuys = new ArrayList<>();
        flooNames = new ArrayList<>();
        navNames = new ArrayList<>();
        // The placeholder data gives every list getter a non-null value before the response
        // arrives. floor_num is left unset, so the scroll listener keeps the floating bar hidden
        // until real data comes in.
        specialMtime = new SpecialMtimes();
        specialData = new SpecialData();
        specialData.setFloor_name(flooNames);
        specialData.setTo_endtime("0");
        specialData.setNav_id(navNames);
        specialData.setModel(specialModels);
        specialData.setMlists(specialMLists);
        specialMtime.setLists(oclockBuys);
        specialMtimes.add(specialMtime);
        specialData.setMtimes(specialMtimes);

        floorMap = new ArrayList<>();

        mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        screenWidth = mWindowManager.getDefaultDisplay().getWidth();
        //------<<按钮条配置
        layoutCateBar = (LinearLayout) findViewById(R.id.layout_cate_bar);
        //视图的上下 分类按钮条
        mAdapterCategory = new CategoryBarAdapter(this, flooNames);
        // The progress indicator shown here is hidden in both the success and failure callbacks of
        // requestData.
        showProgress();

        LinearLayoutManager linLayManager = new LinearLayoutManager(this);
        linLayManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        category_bar = (MyRecyclerView) findViewById(R.id.navi_top);
        category_bar.setLayoutManager(linLayManager);
        category_bar.setAdapter(mAdapterCategory);


        mAdapterNav = new NaviBottomBarAdapter(this, navNames);
        LinearLayoutManager linLayManager2 = new LinearLayoutManager(this);
        linLayManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        special_nav = (MyRecyclerView) findViewById(R.id.special_nav);
        special_nav.setLayoutManager(linLayManager2);
        special_nav.setAdapter(mAdapterNav);

        mAdapterNav.setOnItemClickLitener(new NaviBottomBarAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Reads the specialData field, which holds the response once it arrives, so names
                // and ids come from whatever lists that field holds.
                Toast.makeText(SpecialSubjectActivity.this, specialData.getNav_id().get(position).getName(), Toast.LENGTH_SHORT).show();
                // Opening a fresh instance and finishing this one replaces the page instead of
                // stacking it. The new intent carries no "fanhui" extra, so the new page gets the
                // -1 back-key behaviour.
                Intent intent = new Intent(SpecialSubjectActivity.this, SpecialSubjectActivity.class);
                intent.putExtra("activityID", String.valueOf(specialData.getNav_id().get(position).getId()));
                startActivity(intent);
                finish();
            }
        });

        requestData();

        mPullRefreshListView = (AutoListView) findViewById(R.id.pull_refresh_list);
        // Turns off the list's load-more at the end; the whole page comes from one request.
        mPullRefreshListView.setLoadEnable(false);
        mPullRefreshListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            private int mCurrentfirstVisibleItem = 0;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Stored so getScrollY, called later in this same onScroll, knows which row is at
                // the top.
                mCurrentfirstVisibleItem = firstVisibleItem;
                View firstView = view.getChildAt(0);
                if (firstView != null) {
                    // Records the top row's current height and top, so later estimates use
                    // measured values rather than the pre-measured ones.
                    ItemRecod itemRecord = (ItemRecod) recordSp.get(firstVisibleItem);
                    if (itemRecord == null) {
                        itemRecord = new ItemRecod();
                    }

                    itemRecord.height = firstView.getHeight();
                    itemRecord.top = firstView.getTop();
                    recordSp.append(firstVisibleItem, itemRecord);
                }

                // Example: row heights 300, 200, 100, cateBarIndex 1, and row 1 last seen with top
                // -190. With row 2 first visible at top -20, getScrollY gives 300+200+20 = 520 and
                // getCateBarTop(1) gives 300+190 = 490. Since 520 > 490 and floor is "Y", the bar
                // shows. When the first visible row is cateBarIndex itself, both values are equal
                // and the bar stays hidden.
                if (specialData.getFloor_num() != null && Integer.parseInt(specialData.getFloor_num()) > 0) {
                    if (firstVisibleItem >= cateBarIndex) {
                        if (getScrollY() > getCateBarTop(cateBarIndex) && "Y".equals(specialData.getFloor())) {
                            showSuspend();
                        } else {
                            removeSuspend(2);
                        }
                    } else {
                        removeSuspend(3);
                    }
                } else {//无需悬浮
                    removeSuspend(1);
                }
            }

            // Adds the recorded heights of the rows before index, then subtracts that row's last
            // recorded top, giving the estimated scroll offset at which that row was last seen.
            private int getCateBarTop(int index) {
                int height = 0;
                for (int i = 0; i < index; i++) {
                    ItemRecod itemRecod = (ItemRecod) recordSp.get(i);
                    height += itemRecod.height;
                }
                ItemRecod itemRecod = (ItemRecod) recordSp.get(index);
                if (itemRecod == null) {
                    itemRecod = new ItemRecod();
                }
                buyLayoutHeight = UIUtils.dip2px(33);
                return height - itemRecod.top;
            }

            // Adds the heights of the rows above the first visible one, skipping unrecorded rows.
            // Subtracting the first row's top, which is zero or negative, adds the part of that
            // row already scrolled off.
            private int getScrollY() {
                int height = 0;
                for (int i = 0; i < mCurrentfirstVisibleItem; i++) {
                    ItemRecod itemRecod = (ItemRecod) recordSp.get(i);
                    if (itemRecod != null) {
                        height += itemRecod.height;
                    }
                }
                ItemRecod itemRecod = (ItemRecod) recordSp.get(mCurrentfirstVisibleItem);
                if (itemRecod == null) {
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
            // Read once the window has focus, because a view's top is only set after layout.
            mListViewTop = mPullRefreshListView.getTop();
        }

    }

    /**
     * view被创建 并发来数据
     */
    public void onCreatViewSendLayObj(int pos, MyRecyclerView catgory_bar) {
        // The in-list category bar reports its row position here; cateBarIndex then drives the
        // floating-bar check in onScroll.
        cateBarIndex = pos;
        categBar = catgory_bar;
    }

    /**
     * view被点击
     */
    public void onClickSendFloorData(SimpleBean simpleBean, int num) {
        // Colours each attached child of category_bar: the one at num gets pink with white text,
        // the rest plain with black. i counts attached children, not adapter positions.
        for (int i = 0; i < category_bar.getChildCount(); i++) {
            TextView tv = (TextView) category_bar.getChildAt(i).findViewById(R.id.cate_name);
            tv.setBackgroundColor(i == num ? getResources().getColor(R.color.pink) : getResources().getColor(R.color.zhuanti));
            tv.setTextColor(i == num ? getResources().getColor(R.color.white) : getResources().getColor(R.color.black));
        }
        this.simpleBean = simpleBean;
        for (int i = 0; i < floorMap.size(); i++) {
            Log.w(TAG, "flootMap(" + i + ")=" + floorMap.get(i));
        }
        // The category id must parse as an int. Example: floorMap [3, 5, 7] and id "5" give index
        // 1 and selection 2. An unknown floor gives -1 and selection 0.
        int index = floorMap.indexOf(Integer.parseInt(simpleBean.getId()));
        Log.w(TAG, "分类名:" + simpleBean.getName() + " ,楼层数=" + simpleBean.getId() + " ,index=" + index);
        mPullRefreshListView.setSelection(index + 1);

    }

    private void showSuspend() {
        layoutCateBar.setVisibility(View.VISIBLE);
    }

    private void removeSuspend(int type) {
        layoutCateBar.setVisibility(View.GONE);
    }

    private void initTopBar(String title) {
        setLeftBlack2(fanhui);
        setCenterTitle(title);
        ImageView share = (ImageView) findViewById(R.id.share);
        share.setOnClickListener(this);
    }

    private void requestData() {
        String id;
        // A user with no uid is sent as "0".
        if (TextUtils.isEmpty(App.getInstance().getUserInfo().getUid())) {
            id = "0";
        } else {
            id = App.getInstance().getUserInfo().getUid();
        }
        ApiService.getInstance().getSignTileNative(activityID, id).enqueue(new ApiServiceCallback<SpecialData>() {
            @Override
            public void onSuccessful(SpecialData specialData) {
                hideProgress();
                if (specialData != null) {
                    // Swapping in the response makes the nav click handler and the scroll listener
                    // read the server's lists instead of the placeholders.
                    SpecialSubjectActivity.this.specialData = specialData;
                    mprlAdapter = new SpecialSubjectAdapter(SpecialSubjectActivity.this, specialData);
                    mPullRefreshListView.setAdapter(mprlAdapter);
                    // getColor must return hex digits without '#'; Color.parseColor throws
                    // IllegalArgumentException on anything else, including a null turned into
                    // "#null".
                    mPullRefreshListView.setBackgroundColor(Color.parseColor("#" + specialData.getColor()));
                    special_nav.setBackgroundColor(Color.parseColor("#" + specialData.getColor()));
                    initTopBar(specialData.getActivity_name());
                    // Both bars are emptied before being refilled, so their contents match this
                    // response only.
                    mAdapterCategory.clear();
                    if (specialData.getFloor_name() != null) {
                        for (int i = 0; i < specialData.getFloor_name().size(); i++) {
                            mAdapterCategory.add(specialData.getFloor_name().get(i), i);
                        }
                    }
                    mAdapterNav.clear();
                    if (specialData.getNav_id() != null) {
                        for (int i = 0; i < specialData.getNav_id().size(); i++) {
                            mAdapterNav.add(specialData.getNav_id().get(i), i);
                        }
                    }
                    // Only an exact "N" hides the navigation bar; any other value, including null,
                    // shows it.
                    if ("N".equals(specialData.getNav())) {
                        special_nav.setVisibility(View.GONE);
                    } else {
                        special_nav.setVisibility(View.VISIBLE);
                    }
                    if (specialData.getModel() != null) {
                        for (int i = 0; i < specialData.getModel().size(); i++) {
                            // Insertion at i keeps floorMap in model order, because it starts
                            // empty and i counts up. Each floor_num must parse as an int.
                            floorMap.add(i, Integer.parseInt(specialData.getModel().get(i).getFloor_num()));
                            // Every row is built and measured once with unspecified size, so
                            // recordSp has heights before rows scroll into view. Only the height
                            // is set here; top stays 0 until the row is seen.
                            View item = mprlAdapter.getView(i, null, mPullRefreshListView);
                            item.measure(0, 0);
                            Log.w(TAG, "item.measure(0, 0)!!!!!!!");
                            int height = item.getMeasuredHeight();
                            ItemRecod itemRecord = (ItemRecod) recordSp.get(i);
                            if (itemRecord == null) {
                                itemRecord = new ItemRecod();
                            }
                            itemRecord.height = height;
                            recordSp.append(i, itemRecord);
                        }
                    }
                    hideProgress();
                } else {
                    toast("暂无数据");
                }
            }

            @Override
            protected void onFailed(String msg) {
                super.onFailed("暂无数据");
                hideProgress();
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the activity when no "fanhui" extra was given.
        if (fanhui == -1) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
            }
        } else {
            // When "fanhui" was given, volume keys keep their default handling. Any other key,
            // back included, starts HomeActivity and then still falls through to the default
            // handling.
            if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP
                    || keyCode == KeyEvent.KEYCODE_VOLUME_MUTE) {
                return super.onKeyDown(keyCode, event);
            }
            Intent intent = new Intent(this, HomeActivity.class);
            startActivity(intent);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.share:
                Toast.makeText(this, "分享暂不可用", Toast.LENGTH_LONG).show();
                break;
            default:
                break;
        }
    }

    /**
     * Cached height and top of one list row in pixels; both start at 0 for rows not yet measured
     * or seen.
     */
    class ItemRecod {
        int height = 0;
        int top = 0;
    }
}
