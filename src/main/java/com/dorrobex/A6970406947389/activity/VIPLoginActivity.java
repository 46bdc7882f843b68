/*
 * Hosts two pages in an MBViewpager, NoAccountFragment at index 0 and AccountFragment at index 1,
 * with a row of header views and an indicator image under them. Swiping a page and tapping a
 * header child both update mOldIndex and mCurrentIndex and slide the indicator by multiples of
 * half the screen width. A non-empty "flag" string extra is passed to both fragments as an
 * argument. JPushInterface and TCAgent are told of every resume and pause.
 */
package com.dorrobex.A6970406947389.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.jpush.android.api.JPushInterface;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.adapter.MBPagerAdapter;
import com.solderio.shop.fragment.registered.AccountFragment;
import com.solderio.shop.fragment.registered.NoAccountFragment;
import com.solderio.shop.view.MBViewpager;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 注册和登陆的页面
 */
public class VIPLoginActivity extends FragmentActivity {

	public static final String TAG = "VIPLoginActivity";
    private MBViewpager mPager;
    private List<Fragment> fragments;
    /**
     * Set in initFragment, which must run before the adapter is built in init.
     */
    private FragmentManager fm = null;
    private LinearLayout mLinearLayout;
    private ImageView image_line;
    private Animation mAnim = null;
    /**
     * Half the screen width in pixels; it is both the indicator's width and the x step from one
     * tab to the next.
     */
    private int mImageWidth = 0;
    private int mCurrentIndex = 0;
    private int mOldIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_login);
        init();
    }

    /**
     * 初始化组件
     */
    private void init() {
        image_line = (ImageView) findViewById(R.id.image_line);
        mPager = (MBViewpager) findViewById(R.id.vPager);
        initFragment();
        mPager.setAdapter(new MBPagerAdapter(fm, fragments));
        // ViewPager raises limits below 1 to 1, so the neighbouring page is still kept; with two
        // pages, both stay loaded.
        mPager.setOffscreenPageLimit(0);
        mPager.setOnPageChangeListener(new MyChangeListener());

        //初始化滑动线布局
        mLinearLayout = (LinearLayout) findViewById(R.id.linearLayout1);
        int childCount = mLinearLayout.getChildCount();
        // Each header child gets its index as its tag, and MyOnClickListener uses that tag as the
        // page number, so the child order must match the fragment order.
        for (int i = 0; i < childCount; i++) {
            View childView = mLinearLayout.getChildAt(i);
            childView.setOnClickListener(new MyOnClickListener());
            childView.setTag(i);
        }
        //初始化滑动线宽度
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Divided by 2 for two tabs; on a 1080 px wide screen the line is 540 px wide, and tab 1
        // sits at x = 540.
        mImageWidth = dm.widthPixels / 2;
        image_line.setMinimumWidth(mImageWidth);
        image_line.setMaxWidth(mImageWidth);
    }


    //初始化Fragment集合
    private void initFragment() {
        fm = getSupportFragmentManager();
        fragments = new ArrayList<Fragment>();
        NoAccountFragment noAccountfg = new NoAccountFragment();
        AccountFragment accountfg = new AccountFragment();

        if (getIntent() != null) {
            String flag = getIntent().getStringExtra("flag");
            if (!TextUtils.isEmpty(flag)) {
                Bundle bundle = new Bundle();
                bundle.putString("flag", flag);
                // Both fragments get the same Bundle instance.
                noAccountfg.setArguments(bundle);
                accountfg.setArguments(bundle);
            }
        }
        fragments.add(noAccountfg);
        fragments.add(accountfg);
    }

    /**
     * 监听ViewPager页面变化，动态改变滑动线的位置
     */
    class MyChangeListener implements ViewPager.OnPageChangeListener {

        public void onPageScrollStateChanged(int arg0) {

        }

        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        public void onPageSelected(int arg0) {
            mOldIndex = mCurrentIndex;
            mCurrentIndex = arg0;
            // For example, on a 1080 px screen a move from page 0 to page 1 translates the line
            // from x = 0 to x = 540.
            mAnim = new TranslateAnimation(
                    mImageWidth * mOldIndex,
                    mImageWidth * mCurrentIndex,
                    0,
                    0);
            image_line.startAnimation(mAnim);
            // Fill-after keeps the line drawn at its end position, because the animation does not
            // move the view's layout position.
            mAnim.setFillAfter(true);
            mAnim.setDuration(100);
        }
    }

    class MyOnClickListener implements View.OnClickListener {
        public void onClick(View v) {
            int tag = (Integer) v.getTag();
            mOldIndex = mCurrentIndex;
            mCurrentIndex = tag;
            // When the page actually changes, setCurrentItem calls onPageSelected before
            // returning; that call also rewrites both indexes and starts its own animation, and
            // the lines below then use the indexes as it left them.
            mPager.setCurrentItem(tag);

            mAnim = new TranslateAnimation(
                    mImageWidth * mOldIndex,
                    mImageWidth * mCurrentIndex,
                    0,
                    0);
            image_line.startAnimation(mAnim);
            mAnim.setFillAfter(true);
            mAnim.setDuration(100);
        }
    }

	@Override
	protected void onResume() {
		super.onResume();
		// JPush and TCAgent are told of resume here and of pause in onPause.
		JPushInterface.onResume(this);
		TCAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
		TCAgent.onPause(this);
	}
}
