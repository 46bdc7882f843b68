/*
 * Shows the goods tied to one coupon, with one pager tab per banner entry in the server's reply.
 * The coupon id comes from the launching intent and is POSTed once the views are set up. The reply
 * replaces bannerList, which the adapter reads for its page count, titles and item ids. Each page
 * is a CouponGoodsListFrament that gets the coupon id and its banner's id. Until data arrives, or
 * if the list is empty, one placeholder page with an empty banner id is shown.
 */
package com.solderio.shop.activity.coupon;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.view.ContextThemeWrapper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.solderio.shop.R;
import com.solderio.shop.entity.CouponGoodslistBannerEntity;
import com.solderio.shop.fragment.CouponGoodsListFrament;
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

public class CouponToGoodsLsitActivity extends FragmentActivity {
    private ViewPager viewPager;
    private TabPageIndicator2 indicator;
    public FragmentPagerAdapter adapter;
    List<CouponGoodslistBannerEntity> bannerList = new ArrayList<>();
    String Coupon_id;
    protected HttpUtils httpUtil;
    public MProgressDialog progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflating through a clone bound to a themed wrapper applies the StyledIndicators2 style
        // to this layout's views without changing the activity's own theme.
        Context contextThemeWrapper = new ContextThemeWrapper(this, R.style.StyledIndicators2);
        LayoutInflater localInflater = LayoutInflater.from(this).cloneInContext(contextThemeWrapper);
        View content = localInflater
                .inflate(R.layout.activity_recommend, null);
        setContentView(content);
        // initView must run first, because getData uses the progress dialog, httpUtil, Coupon_id
        // and indicator that it sets up.
        initView();
        getData();
    }

    private void initView() {
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // This id is sent to the server as coupon_id and passed to every page fragment as
        // couponid.
        Coupon_id = getIntent().getStringExtra("Coupon_id");
        progress = new MProgressDialog(this, true);
        progress.setMessage("");
        httpUtil = new HttpUtils();
        // Cache expiry is one second, so a repeat of the same request within that window may be
        // answered from the cache.
        httpUtil.configCurrentHttpCacheExpiry(1000);
        adapter = new TabPageIndicatorAdapter(this.getSupportFragmentManager());
        viewPager = (ViewPager) findViewById(R.id.pager);
        findViewById(R.id.left).setVisibility(View.GONE);
        findViewById(R.id.img_left).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.head_image1)).setText("商品列表");
        viewPager.setAdapter(adapter);
        // Keeps up to seven pages on each side of the current one alive, so their fragments are
        // not rebuilt while swiping.
        viewPager.setOffscreenPageLimit(7);
        indicator = (TabPageIndicator2) findViewById(R.id.indicator);
        indicator.setViewPager(viewPager);
        indicator.setCurrentItem(0);
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {


            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /*根据优惠券ID  查找品牌列表*/
    private void getData() {
        showProgress();
        RequestParams params = new RequestParams();
        params.addBodyParameter("coupon_id", Coupon_id);
        httpUtil.send(HttpRequest.HttpMethod.POST, URL.getGETPROBYCOUPONID(), params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String str = responseInfo.result;
                try {
                    indicator.setVisibility(View.VISIBLE);
                    JSONObject jsonObject = new JSONObject(str);
                    // The field is replaced, not filled in place. The adapter reads the field on
                    // every call, so the notify calls below pick up the new list.
                    bannerList = JSON.parseArray(jsonObject.getString("banner"), CouponGoodslistBannerEntity.class);
                    // Because getItemPosition returns POSITION_NONE, this drops every existing
                    // page, including the placeholder, and builds new ones from the new list.
                    adapter.notifyDataSetChanged();
                    indicator.notifyDataSetChanged();
                    // With zero or one banner there is nothing to switch between, so the tab strip
                    // is hidden.
                    if (bannerList.size() <= 1)
                        indicator.setVisibility(View.GONE);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs after a parse error as well, so the dialog is not left open.
                hideProgress();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                hideProgress();
            }
        });

    }

    protected void showProgress() {
        // Skips the show call when the dialog is already up, so overlapping requests do not show
        // it twice.
        if (progress != null && !progress.isShowing()) {
            progress.show();   // 显示进度条
        }
    }

    protected void hideProgress() {
        if (progress.isShowing()) {
            progress.dismiss();   // 隐藏进度条
        }
    }
    class TabPageIndicatorAdapter extends FragmentPagerAdapter {

        public TabPageIndicatorAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            CouponGoodsListFrament fragment = new CouponGoodsListFrament();
            Bundle args = new Bundle();
            args.putString("couponid", Coupon_id);
            Log.e("nnnnnn", Coupon_id);
            // With an empty list, getCount still reports one page, so the placeholder gets an
            // empty banner id instead of indexing the list. Example: with three banners, position
            // 2 gets the id of bannerList.get(2).
            if (bannerList.size() > 0)
                args.putString("bannerid", bannerList.get(position).getId() + "");
            else
                args.putString("bannerid", "");
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (bannerList.size() < 1)
                return "";
            return bannerList.get(position).getBrands_name();
        }


        /**
         * FragmentPagerAdapter tags and reuses fragments by this id. The placeholder uses 0 and
         * real pages use 1 to n, so the first real page never reuses the placeholder's fragment,
         * which has no banner id.
         */
        @Override
        public long getItemId(int position) {
            return bannerList.size() > 0 ? position + 1 : 0;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            // Never returns less than one. An empty list gives 1 placeholder page, and three
            // banners give 3 pages.
            return bannerList.size() >= 1 ? bannerList.size() : 1;
        }
    }
}
