/*
 * Shows coupon categories as swipeable tabs. getData() fetches the category list from COUPON_URL,
 * and the pager adapter creates one CouponKingFragment per category, passing the category id and
 * using its type name as the tab title. The layout is inflated through a ContextThemeWrapper with
 * StyledIndicators2 so that the tab indicator takes that style. initView() must run before
 * getData() because it creates the progress dialog and the HttpUtils that getData() uses. Until a
 * response with code 1 arrives, type1List stays empty and the pager has no pages.
 */
package com.dorrobex.A6970406947389.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.internal.view.ContextThemeWrapper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrobex.A6970406947389.R;
import com.dorrobex.A6970406947389.entity.NavbarEntity;
import com.dorrobex.A6970406947389.entity.NavbarEntity2;
import com.dorrobex.A6970406947389.entity.ZhuantiQuan;
import com.dorrobex.A6970406947389.entity.ZhuantiQuan2;
import com.dorrobex.A6970406947389.fragment.CouponKingFragment;
import com.dorrobex.A6970406947389.utils.JsonParser;
import com.dorrobex.A6970406947389.utils.URL;
import com.dorrobex.A6970406947389.view.MProgressDialog;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.viewpagerindicator.TabPageIndicator2;

import java.util.ArrayList;
import java.util.List;

public class CouponKingActivity extends FragmentActivity {

    private static final String TAG = "CouponKingActivity";

    /**
     * Built with each screen, from fresh URL instances.
     */
    public final String COUPON_URL = new URL().ZONG + "wapapi/getcoupons"+ new URL().ANQUAN2;

    private TabPageIndicator2 indicator;
    /**
     * Backing list for the adapter. A successful response replaces it as a whole; nothing is
     * appended.
     */
    private List<NavbarEntity> type1List = new ArrayList<NavbarEntity>();
    private ZhuantiQuan2  coupon;
    public static List<ZhuantiQuan> couponList = new ArrayList<ZhuantiQuan>();
    public MProgressDialog progress;
    protected HttpUtils httpUtil;
    public FragmentPagerAdapter adapter;
    private ViewPager viewPager;
    public List<Fragment> list = new ArrayList<Fragment>();
    /**
     * Holds the most recently parsed category response.
     */
    private NavbarEntity2 search;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = new ContextThemeWrapper(this, R.style.StyledIndicators2);
        // cloneInContext gives an inflater bound to the themed context, so the views in
        // activity_conpon_king take their attributes from StyledIndicators2.
        View view = LayoutInflater.from(this).cloneInContext(context)
                .inflate(R.layout.activity_conpon_king, null);
        setContentView(view);
        Log.w(TAG, "CouponKingActivity!!!!!!!!!!");
        initTopBar();
        initView();
        getData();
    }

    /**
     * 切换Fragment
     *
     * @param index
     */
    public void switchFragments(int index) {
        // Selection goes through the indicator, which initView() binds to viewPager, so call this
        // only after initView().
        indicator.setCurrentItem(index);
    }

    private void initView() {
        progress = new MProgressDialog(this, true);
        progress.setMessage("");
        httpUtil = new HttpUtils();
        // A cache expiry of 1000 ms, so a repeated GET within one second may be answered from the
        // HttpUtils cache.
        httpUtil.configCurrentHttpCacheExpiry(1000);
        adapter = new TabPageIndicatorAdapter(getSupportFragmentManager());
        viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(adapter);
        // Keeps up to seven pages alive on each side of the current one, so with eight or fewer
        // categories every fragment stays alive; from page 3 of 8, pages 0–2 and 4–7 are all
        // within reach.
        viewPager.setOffscreenPageLimit(7);
        indicator = (TabPageIndicator2) findViewById(R.id.indicator);
        indicator.setViewPager(viewPager);
        indicator.setCurrentItem(0);

        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }


    private void initTopBar() {
        setLeftBlack();
        setCenterTitle("拿去花");
    }

    /**
     * 设置顶部的标题
     *
     * @param title
     */
    public void setCenterTitle(String title) {
        TextView titles = (TextView) findViewById(R.id.tv_title);
        titles.setText(title);
        titles.setVisibility(View.VISIBLE);
    }

    /**
     * 设置返回的按钮监听
     */
    public void setLeftBlack() {
        View view = findViewById(R.id.btn_back);
        view.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void getData() {
        // The dialog is shown before the request and hidden on every outcome: failure, code 1, and
        // any other code.
        showProgress();
        httpUtil.send(HttpRequest.HttpMethod.GET, COUPON_URL, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException arg0, String arg1) {
                hideProgress();
            }

            @Override
            public void onSuccess(ResponseInfo<String> result) {
                String str = result.result;
                search = JsonParser.getNavbar(str);
                // Code 1 swaps in the new list and refreshes both the adapter, which sets the page
                // count, and the indicator, which sets the tab row. Any other code shows a no-data
                // toast and leaves the tabs as they were.
                if (search.getCode() == 1) {
                    type1List = search.getData();
                    hideProgress();
                    adapter.notifyDataSetChanged();
                    indicator.notifyDataSetChanged();
                } else {
                    hideProgress();
                    Toast.makeText(CouponKingActivity.this, "暂时没有数据哦~~", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 显示进度条
     */
    protected void showProgress() {
        // The null and isShowing checks keep a second call from showing the dialog twice.
        if (progress != null && !progress.isShowing()) {
            progress.show();
        }
    }

    /**
     * 隐藏进度条
     */
    protected void hideProgress() {
        // Has no null check, so it relies on initView() having created progress already.
        if (progress.isShowing()) {
            progress.dismiss();
        }
    }

    /**
     * 类TabPageIndicator2的适配器
     */
    class TabPageIndicatorAdapter extends FragmentPagerAdapter {
        public TabPageIndicatorAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int arg0) {
            // Builds a fragment for this position with the category id stored as a string under
            // "arg", e.g. id 12 becomes "12". FragmentPagerAdapter reuses fragments it has already
            // added, so this runs once per position while the manager holds them.
            Fragment fragment = new CouponKingFragment();
            Bundle args = new Bundle();
            args.putString("arg", type1List.get(arg0).getId() + "");
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The tab title is the category's type name at the same position as its page.
            return (type1List.get(position)).getTypename();
        }

        @Override
        public int getCount() {
            // The page count follows type1List, so it is 0 until getData() succeeds.
            return type1List.size();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    /**
     * 自定义的点击监听器
     */
    public interface OnClickListener {
        public void onclick(String data);
    }

    /**
     * Static, so one listener is shared by all instances and outlives any single activity;
     * setOnClickListener replaces the previous listener.
     */
    static OnClickListener OnTwoClickListener;

    public static void setOnClickListener(OnClickListener onClickListener) {
        OnTwoClickListener = onClickListener;
    }

}
