/*
 * Shows two pages, the no-account fragment first and the account fragment second, in a swipeable
 * pager under a row of tab views, with a line image that slides under the selected tab. Tab clicks
 * and page swipes share the same index bookkeeping: mOldIndex takes the previous mCurrentIndex,
 * mCurrentIndex takes the new position, and the line is translated between the two slots. An
 * optional "flag" intent extra is handed on to both fragments.
 */
package com.solderio.shop.activity;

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

import com.solderio.shop.R;
import com.solderio.shop.adapter.MBPagerAdapter;
import com.solderio.shop.fragment.registered.AccountFragment;
import com.solderio.shop.fragment.registered.NoAccountFragment;
import com.solderio.shop.view.MBViewpager;

import java.util.ArrayList;
import java.util.List;

public class ThirdPartyLoginActivity extends FragmentActivity {

	public static final String TAG = "ThirdPartyLoginActivity";

	private MBViewpager mPager;
	private FragmentManager fm = null;
	private List<Fragment> fragments;
	private Animation mAnim = null;
	private ImageView image_line;
	private LinearLayout mLinearLayout;
	private int mImageWidth = 0;// 动画图片的宽度
	private int mCurrentIndex = 0;// 当前页卡编号
	private int mOldIndex = 0;// 上一个页卡编号
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_third_party_login);

		init();
	}

	private void init() {
		image_line = (ImageView) findViewById(R.id.image_line);
		mPager = (MBViewpager) findViewById(R.id.vPager);

		// initFragment has to run first, because it sets fm and fragments, which the adapter on
		// the next line is built from.
		initFragment();
		mPager.setAdapter(new MBPagerAdapter(fm, fragments));
		mPager.setOffscreenPageLimit(0);
		mPager.setOnPageChangeListener(new MyChangeListener());

		mLinearLayout = (LinearLayout) findViewById(R.id.linearLayout1);
		int childCount = mLinearLayout.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View childView = mLinearLayout.getChildAt(i);
			childView.setOnClickListener(new MyOnClickListener());
			// The child's position becomes its tag, and MyOnClickListener reads it back as the
			// page index, so the row's children must follow the fragment order.
			childView.setTag(i);
		}
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Two pages share the screen width, so each slot is half of it: on a 1080-pixel-wide
		// screen mImageWidth is 540, and moving from page 0 to page 1 translates the line from x 0
		// to x 540.
		mImageWidth = dm.widthPixels / 2;// 获取分辨率宽度
		image_line.setMinimumWidth(mImageWidth);
		image_line.setMaxWidth(mImageWidth);
		
	}
	private void initFragment(){

		fm = getSupportFragmentManager();
		fragments = new ArrayList<Fragment>();

		NoAccountFragment noAccountfg = new NoAccountFragment();
		AccountFragment accountfg = new AccountFragment();
		// Both fragments get the same Bundle; when the extra is missing or empty, neither gets any
		// arguments.
		if (getIntent() != null) {
			String flag = getIntent().getStringExtra("flag");
			if (!TextUtils.isEmpty(flag)) {
				Bundle bundle = new Bundle();
				bundle.putString("flag", flag);
				noAccountfg.setArguments(bundle);
				accountfg.setArguments(bundle);
			}
		}
	
		fragments.add(noAccountfg);
		fragments.add(accountfg);

	}
	class MyOnClickListener implements View.OnClickListener {

		public void onClick(View v) {
			int tagIndex = (Integer) v.getTag();
			mOldIndex = mCurrentIndex;
			mCurrentIndex = tagIndex;
			mPager.setCurrentItem(tagIndex);
			mAnim = new TranslateAnimation(mImageWidth * mOldIndex, mImageWidth
					* mCurrentIndex, 0, 0);
			image_line.startAnimation(mAnim);
			mAnim.setFillAfter(true);// True:图片停在动画结束位置
			mAnim.setDuration(100);
		}
	}

	class MyChangeListener implements ViewPager.OnPageChangeListener {

		public void onPageScrollStateChanged(int position) {
		}

		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
		}

		/**
		 * Runs for swipes as well as for setCurrentItem; the translation starts from the last
		 * recorded slot, so the line slides on from where it was left.
		 */
		public void onPageSelected(int position) {
			mOldIndex = mCurrentIndex;
			mCurrentIndex = position;
			mAnim = new TranslateAnimation(mImageWidth * mOldIndex, mImageWidth
					* mCurrentIndex, 0, 0);
			image_line.startAnimation(mAnim);
			mAnim.setFillAfter(true);// True:图片停在动画结束位置
			mAnim.setDuration(100);
		}

	}
}
