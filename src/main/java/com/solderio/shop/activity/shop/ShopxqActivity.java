/*
 * onCreate copies productId into product_id when product_id is missing and inflates the layout. It
 * then runs initfind, which binds views and listeners, before initView builds the pages; initView
 * needs that order because it uses vp and t1 to t3. Tab taps and page swipes both drive the
 * ViewPager and switch which of the indicator layouts t1, t2 and t3 is visible. A topl extra equal
 * to "Y" opens the screen directly on the evaluation page.
 */
package com.solderio.shop.activity.shop;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.fragment.ShopXQ.ProductDetailsContentFragment;
import com.solderio.shop.fragment.ShopXQ.ProductDetailsEvaluationFragment;
import com.solderio.shop.fragment.ShopXQ.Shop1Fragment;
import com.solderio.shop.model.Product;
import com.solderio.shop.utils.ShareOne;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Product detail screen holding three pages: the product, its detail content and its evaluations.
 * Sharing reads the product page's product and Shop1Fragment's static carousel and id.
 */
public class ShopxqActivity extends FragmentActivity{
	public List<Fragment> list_fragment = new ArrayList<Fragment>();
	private static final String TAG = "ShopxqActivity";
	/**
	 * Static, so other classes can reach the pager; it is replaced each time an instance runs
	 * initfind.
	 */
	public static ViewPager vp;
	ViewPagerAdapter viewPagerAdapter;
	RadioGroup rg;
	LinearLayout fanhui,fenxiang,t1,t2,t3;
	TextView rb1,rb2,rb3;
	String topl;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.w(TAG, "onCreate!!!");
		// Callers send the product as product_id or as productId; the pages read product_id.
		if (getIntent().getStringExtra("product_id") == null) getIntent().putExtra("product_id", getIntent().getStringExtra("productId"));
		setContentView(R.layout.activity_shop_detail_mother_baby);
		initfind();
		initView();
	}

	private void initView() {
		// The order matters: the share handler casts index 0 to Shop1Fragment, and the tab
		// handlers select pages 0, 1 and 2 by these positions.
		list_fragment.add(new Shop1Fragment());
		list_fragment.add(ProductDetailsContentFragment.newInstance(getIntent().getStringExtra("product_id"), null));
		list_fragment.add(ProductDetailsEvaluationFragment.newInstance(getIntent().getStringExtra("product_id")));

		viewPagerAdapter=new ViewPagerAdapter(getSupportFragmentManager());
		vp.setAdapter(viewPagerAdapter);
		// A limit of 3 covers both other pages, so once all three fragments are created they stay
		// alive, and the product page's data stays readable for sharing.
		vp.setOffscreenPageLimit(3);
		topl=getIntent().getStringExtra("topl");
		// With topl "Y", only t3 is visible and the pager starts on the evaluation page. Any other
		// value, or none, starts on page 0 with the layout's default indicators.
		if (topl!=null&&"Y".equals(topl)) {
			t1.setVisibility(View.GONE);
			t2.setVisibility(View.GONE);
			t3.setVisibility(View.VISIBLE);
			vp.setCurrentItem(2);
		}else {
			vp.setCurrentItem(0);
		}
		vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				if (position== 0) {
					t1.setVisibility(View.VISIBLE);
					t2.setVisibility(View.GONE);
				} else if (position== 1) {
					t1.setVisibility(View.GONE);
					t2.setVisibility(View.VISIBLE);
				} else if (position== 2) {
					t1.setVisibility(View.GONE);
					t2.setVisibility(View.GONE);
				}
			}

			@Override
			public void onPageSelected(int position) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}
	private void initfind(){

		fenxiang=(LinearLayout)findViewById(R.id.fenxiang);
		fenxiang.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			String showPrice;
			Product spxq = ((Shop1Fragment) list_fragment.get(0)).spxq;
			// Depends on the product page's spxq having already been loaded; tapping before that
			// does nothing. The app price is used only when is_app_price is exactly "Y", otherwise the
			// vip price.
			if(spxq == null){
				return;
			}
			if("Y".equals(spxq.getIs_app_price())){
				showPrice = spxq.getApp_price();
			}else{
				showPrice = spxq.getVip_price();
			}
			String brands_name=spxq.getBrands_name();
			String pic = null;
				try {
					// If reading the first carousel entry throws JSONException, pic stays null and
					// is still passed to the share call.
					pic = (String) Shop1Fragment.lunbo.get(0);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			// With a price of "59" and a brand of "B", the title is "仅售59,B".
			String title="仅售"+showPrice+","+brands_name;
			String content="这是我在好物集发现的特卖商品，超划算，而且性价比不错还包邮!";
			ShareOne.initShare2(getApplicationContext(),3,Shop1Fragment.vipid,title,content, pic);
			}
		});
		fanhui=(LinearLayout)findViewById(R.id.fanhui);
		fanhui.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		vp=(ViewPager)findViewById(R.id.vp);
		rg=(RadioGroup)findViewById(R.id.rg);
		rb1=(TextView)findViewById(R.id.rb1);
		rb2=(TextView)findViewById(R.id.rb2);
		rb3=(TextView)findViewById(R.id.rb3);
		rb1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				t1.setVisibility(View.VISIBLE);
				t2.setVisibility(View.GONE);
				t3.setVisibility(View.GONE);
				vp.setCurrentItem(0);
			}
		});
		rb2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				t1.setVisibility(View.GONE);
				t2.setVisibility(View.VISIBLE);
				t3.setVisibility(View.GONE);
				vp.setCurrentItem(1);
			}
		});
		rb3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				t1.setVisibility(View.GONE);
				t2.setVisibility(View.GONE);
				t3.setVisibility(View.VISIBLE);
				vp.setCurrentItem(2);
			}
		});
		// These are assigned after the tab listeners above, which only read them when tapped;
		// initView reads them after initfind returns.
		t1=(LinearLayout)findViewById(R.id.layout1);
		t2=(LinearLayout)findViewById(R.id.layout2);
		t3=(LinearLayout)findViewById(R.id.layout3);
	}
	class ViewPagerAdapter extends FragmentPagerAdapter {
		public ViewPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return list_fragment.get(position);
		}

		@Override
		public int getCount() {
			return list_fragment.size();
		}
	}
}
