/*
 * Shows the shopping cart as two tabs, MyShopFragment and MyShopFragment2, switched by
 * CouponTabUtils2 inside the shop_frame container. onCreate runs findView() before initFrag(),
 * because initFrag() reads store, the radio buttons and the indicator layouts that findView()
 * sets. The intent extra store picks the opening tab: any value other than 3 opens the second tab
 * with its own colours and indicator bar.
 */
package com.dorrobex.A6970406947389.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.dorrobex.A6970406947389.R;
import com.dorrobex.A6970406947389.fragment.Found.shop.MyShopFragment;
import com.dorrobex.A6970406947389.fragment.Found.shop.MyShopFragment2;
import com.dorrobex.A6970406947389.utils.PrefsConfig;
import com.dorrobex.A6970406947389.utils.CouponTabUtils2;
import com.dorrobex.A6970406947389.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @category 购物车界面
 *
 */
public class CartActivity extends ActionBarActivity implements View.OnClickListener {

	public static final String  TAG="CartActivity";
	FragmentManager fragmentManager;
	RelativeLayout cart_back;
	private RadioGroup shopGoup;
	private RadioButton rb1,rb2;
	private FrameLayout vp;
	private List<Fragment> fragments = new ArrayList<Fragment>();
	private CouponTabUtils2 fragmentTabUtils;
	LinearLayout img_layout,img_layout2;

	/**
	 * Read from the intent extra "store", with 3 when the extra is missing.
	 */
	public int store;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cart_back:
			finish();
		break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shopping_fragment);
		findView();
		initFrag();

	}

	private void initFrag() {
		fragments.add(new MyShopFragment());
		fragments.add(new MyShopFragment2());

		// The tab helper receives both tab buttons and both indicator layouts; the fragment order
		// here (MyShopFragment first, then MyShopFragment2) matches tab indexes 0 and 1.
		fragmentTabUtils = new  CouponTabUtils2(getSupportFragmentManager(), fragments,
				R.id.shop_frame, shopGoup, CartActivity.this, rb1, rb2, img_layout,img_layout2);

		Log.i(TAG,"购物车 store="+ store);
		// For example, store=1 takes this branch, while store=3 or a missing extra skips it and
		// leaves tab selection to the helper's own setup.
		if(3!=store){
			rb2.setChecked(true);
			// Index 1 is MyShopFragment2, matching the rb2 check just above.
			fragmentTabUtils.init(1);

            img_layout2.setVisibility(View.GONE);
            img_layout.setVisibility(View.VISIBLE);

			rb2.setTextColor(super.getResources().getColor(
					R.color.blue));
			rb1.setTextColor(super.getResources().getColor(R.color.grayblack));
			// Cleared first so that only one indicator image sits in the layout.
			img_layout.removeAllViews();

			// The bar is half the screen wide and offset by half the screen, so it covers the
			// right half; on a 1080 px wide screen it is 540 px wide with a 540 px left margin.
			int count = UIUtils.getScreenWidth();

			ImageView imageView = new ImageView(CartActivity.this);
			LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
					count / 2, LinearLayout.LayoutParams.MATCH_PARENT);// 这个 LayoutParams 是 LinearLayout 内部类
			params2.setMargins(count / 2, 0, 0, 0);
			imageView.setBackgroundResource(R.drawable.base_tabpager_indicator_selected);
			img_layout.addView(imageView, params2);

        }
	}

	private void findView() {
		store = getIntent().getIntExtra("store", 3);
		this.cart_back = (RelativeLayout) findViewById(R.id.cart_back);
		shopGoup = (RadioGroup)findViewById(R.id.shop_group);
		rb1 = (RadioButton) findViewById(R.id.shop_btn1);
		rb2 = (RadioButton) findViewById(R.id.shop_btn2);
		vp = (FrameLayout) findViewById(R.id.shop_frame);
		img_layout = (LinearLayout) findViewById(R.id.img_view);
		img_layout2 = (LinearLayout) findViewById(R.id.img_view2);

		this.cart_back.setOnClickListener(this);

		MyShopFragment myShopFragment = new MyShopFragment();
		// Forwards the fragment's click to this activity's myOnClickListener, but only when one
		// has been set.
		myShopFragment.setMyOnClickListener(new MyShopFragment.MyOnClickListener() {
			@Override
			public void OnClick() {
				if (myOnClickListener != null) {
					myOnClickListener.OnClick();
				}
			}
		});

		// Global flag in PrefsConfig, set to true each time this screen is created.
		PrefsConfig.isAcitivity = true;
	}


	/**
	 * Null unless it is assigned; the forwarding callback in findView() checks for null before
	 * calling it.
	 */
	private MyOnClickListener myOnClickListener;

	public interface MyOnClickListener
	{
		public void OnClick();
	}

}
