/*
 * Shows recommendations as swipeable tabs, one RecommendFragment per category returned by the
 * server. getData posts the uid and the saved "location" choice, then replaces recommendTopList
 * and refreshes the pager and the tab indicator from it. A popup grid of the eight terms lets the
 * user pick a new choice. The choice is stored in preferences as its 1-based position, and getData
 * runs again. A progress dialog covers each request, and touching either back control closes the
 * screen with a slide animation.
 */
package com.solderio.shop.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.solderio.shop.App;
import com.solderio.shop.R;
import com.solderio.shop.adapter.RecommendTermAdapter;
import com.solderio.shop.entity.RecommendTop;
import com.solderio.shop.fragment.RecommendFragment;
import com.solderio.shop.utils.URL;
import com.solderio.shop.view.MProgressDialog;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.viewpagerindicator.TabPageIndicator2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RecommendActivity extends FragmentActivity {
    TextView left;
    private TabPageIndicator2 indicator;
    public TabPageIndicatorAdapter adapter;
    private ViewPager viewPager;
    ImageView img_left;
    private RelativeLayout login_top_layout;
    List<RecommendTop> recommendTopList = new ArrayList<RecommendTop>();
    float down_x;
    float down_y;
    float move_x;
    float move_y;
    /**
     * Set to 1 on a down event and raised on each move event.
     */
    int dis = 1;
    private RelativeLayout layout_amend;
    private List<String> recommendList = new ArrayList<String>();
    View view;
    public MProgressDialog progress;
    /**
     * Popup labels, copied into recommendList in onCreate; a label's position plus one is what
     * gets saved as the location.
     */
    private String[] term = {"靓妹", "帅哥", "备孕", "待产", "0—6月", "6—12月", "1—2岁", "三岁以上"};

    protected HttpUtils httpUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is inflated through a themed context, so its views, the tab indicator among
        // them, take the StyledIndicators2 style.
        Context ctw = new android.support.v7.view.ContextThemeWrapper(
                this, R.style.StyledIndicators2);

        // The root view is kept so that show can post work to it.
        view = LayoutInflater.from(this).cloneInContext(ctw).inflate(R.layout.activity_recommend, null);
        setContentView(view);
        overridePendingTransition(R.anim.slide_out_left_s, R.anim.slide_in_right_s);
        initView();
        // The first request uses whatever location was saved earlier, or "" if none was.
        getData();
        for (int i = 0; i < term.length; i++) {
            recommendList.add(term[i]);
        }
    }

    public static String getReCommendNum(Context context){
        // Returns "" when no choice has been saved yet.
        return context.getSharedPreferences("reCommendNum",
                context.MODE_PRIVATE).getString("recommendnum", "");
    }

    private void initView() {
        progress = new MProgressDialog(this, true);
        progress.setMessage("");
        httpUtil = new HttpUtils();
        // Responses are cached for at most 1000 ms, so a repeat request made after a new choice
        // reaches the server instead of the cache.
        httpUtil.configCurrentHttpCacheExpiry(1000);

        left = (TextView) findViewById(R.id.left);
        login_top_layout = (RelativeLayout) findViewById(R.id.login_top_layout);
        img_left = (ImageView) findViewById(R.id.img_left);
        layout_amend = (RelativeLayout) findViewById(R.id.layout_amend);
        findViewById(R.id.btn_back).setVisibility(View.GONE);
        adapter = new TabPageIndicatorAdapter(getSupportFragmentManager());
        viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(adapter);
        // Keeps up to 20 pages on each side of the current one alive, so swiping between
        // categories does not rebuild their fragments.
        viewPager.setOffscreenPageLimit(20);
        indicator = (TabPageIndicator2) findViewById(R.id.indicator);
        indicator.setViewPager(viewPager);
        indicator.setCurrentItem(0);
        layout_amend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initPopWindow();
            }
        });
        left.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // finish runs first, on any touch event at all, so the screen closes on the first
                // event this view receives; the switch below only updates fields.
                finish();

                overridePendingTransition(R.anim.slide_in_rights, R.anim.slide_out_lefts);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        down_x = left.getX();
                        down_y = left.getY();
                        dis = 1;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (dis == 1) {
                        }
                        dis++;
                        break;
                }
                // Returning false lets the view go on with its own handling of the event.
                return false;
            }
        });
        img_left.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // As with left, the first touch of any kind closes the screen; the coordinates
                // recorded below are still read from left.
                finish();
                overridePendingTransition(R.anim.slide_in_rights, R.anim.slide_out_lefts);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        down_x = left.getX();
                        down_y = left.getY();
                        dis = 1;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (dis == 1) {
                        }
                        dis++;
                        break;
                }
                return false;
            }
        });
    }
    public static void saveReCommendNum(Context context, String reCommendNum) {
        SharedPreferences sp = context.getSharedPreferences("reCommendNum",
                context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("recommendnum", reCommendNum);
        // commit writes synchronously, so the getData call that follows a pick already reads the
        // new value.
        editor.commit();
    }
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void initPopWindow() {
        View inflate1b = LayoutInflater.from(RecommendActivity.this).inflate(R.layout.type_recommend_pop, null);
        final PopupWindow popupWindow = new PopupWindow(inflate1b,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        GridView recommend_grid = (GridView) inflate1b.findViewById(R.id.recomment_grid);
        // The adapter is given the popup, so it can dismiss it as well.
        recommend_grid.setAdapter(new RecommendTermAdapter(recommendList, RecommendActivity.this,popupWindow));

        popupWindow.setFocusable(true); // 加上这个popupWindow中的GridView才可以接收点击事件
        popupWindow.setBackgroundDrawable(new BitmapDrawable());// 要为popWindow设置一个背景才有效
        popupWindow.setAnimationStyle(R.style.main_menu_animstyle2);
        show(popupWindow);
        recommend_grid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        recommend_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popupWindow.dismiss();
                // Stored as the 1-based position: tapping the third term saves "3".
                saveReCommendNum(RecommendActivity.this, ""+(position+1));
                getData();
            }
        });

    }

    private void show(final PopupWindow popupWindow) {
        // Posted to the root view so the popup opens after the current layout pass, anchored below
        // login_top_layout.
        view.post(new Runnable() {
            @Override
            public void run() {
                if (popupWindow != null) {
                    popupWindow.showAsDropDown(login_top_layout);
                }
            }
        });
    }

    private void getData() {
        showProgress();
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("uid", App.getInstance().getUserInfo().getUid());
        requestParams.addBodyParameter("location", getReCommendNum(RecommendActivity.this));
        httpUtil.send(HttpRequest.HttpMethod.POST, URL.getGUESSULIKE(), requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                JSONObject object;
                try {
                    indicator.setVisibility(View.VISIBLE);
                    object = new JSONObject(result);
                    // The list is replaced with a new one rather than refilled; the adapter reads
                    // this field, so it sees the new categories at the next notify.
                    recommendTopList = JSON.parseArray(object.getString("data"), RecommendTop.class);
                    // Combined with POSITION_NONE in the adapter, this makes the pager drop its
                    // old fragments and build one per new category.
                    adapter.notifyDataSetChanged();
                    indicator.notifyDataSetChanged();
                    // With exactly one category, the tab strip is hidden because there is nothing
                    // to switch between.
                    if(recommendTopList.size() == 1){
                        indicator.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Placed after the catch, so the dialog also closes when the response cannot be
                // parsed.
                hideProgress();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                hideProgress();
            }
        });
    }

    protected void showProgress() {
        // Does nothing if the dialog has not been created or is already up, so repeated requests
        // do not stack dialogs.
        if ((null != progress) && (!progress.isShowing())) {

            progress.show();
        }
    }

    protected void hideProgress() {
        if (progress.isShowing()) {
            progress.dismiss();
        }
    }


    /**
     * Builds one page per entry of recommendTopList; the list starts out empty, so the pager has
     * no pages until getData succeeds.
     */
    class TabPageIndicatorAdapter extends FragmentStatePagerAdapter {
        public TabPageIndicatorAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting every page as gone forces the pager to recreate all fragments whenever the
            // data changes, instead of keeping ones from the old category list.
            return POSITION_NONE;
        }

        @Override
        public Fragment getItem(int i) {
            Fragment frament = null;
            Bundle bundle = null;
            frament = new RecommendFragment();
            bundle = new Bundle();
            // The fragment receives its category id as a string under the key product_type.
            bundle.putString("product_type", recommendTopList.get(i).getId() + "");
            frament.setArguments(bundle);
            return frament;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return recommendTopList.get(position).getTypename();
        }

        @Override
        public int getCount() {
            return recommendTopList.size();
        }
    }

}
