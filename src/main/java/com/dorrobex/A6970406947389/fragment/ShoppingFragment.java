package com.dorrobex.A6970406947389.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.dorrobex.A6970406947389.R;
import com.dorrobex.A6970406947389.activity.SettlementActivity2;
import com.dorrobex.A6970406947389.fragment.Found.shop.MyShopFragment;
import com.dorrobex.A6970406947389.fragment.Found.shop.MyShopFragment2;
import com.solderio.shop.fragment.ShopXQ.Shop1Fragment;
import com.solderio.shop.utils.SharedPreferencesUtil;
import com.dorrobex.A6970406947389.utils.CouponTabUtils2;
import com.solderio.shop.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

//购物车
public class ShoppingFragment extends Fragment{
	private MyOnClickListener myOnClickListener;
	public CouponTabUtils2 fragmentTabUtils;//操作fragment的工具类
	private List<Fragment> fragments=new ArrayList<Fragment>();//fagment的集合
	private FrameLayout vp;//包含fragment的控件
	private RadioGroup shopGoup;//单选按钮的父控件
	public RadioButton rb1;//第1个单选按钮
	public RadioButton rb2;//第2个单选按钮
	int b=1;
	LinearLayout img_layout,img_layout2;
	RelativeLayout cart_back;
	FrameLayout fragment;
	public static int showSecondTab = 0; // 1 = show the second tab on next resume
	/**
	 * Static flags are shared by every instance and persist across recreation.
	 */
	public static int skipNextPauseReset = 0; // 0 = switch to the second tab on pause

	public static ShoppingFragment newInsance()
	{
		return new ShoppingFragment();
	}
	//设置点击监听
	public void setMyOnClickListener(MyOnClickListener myOnClickListener){
		this.myOnClickListener=myOnClickListener;
	}
	public interface MyOnClickListener{
		public void OnClick();
	}
	/**
	 * The listeners registered here are static setters, so the most recently created view wins.
	 * showSecondTab is set to 1 when the second tab is requested and cleared after a payment.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.w(getClass().getName(), "ShoppingFragment::onCreateView");
		View layout=inflater.inflate(R.layout.shopping_fragment, null);
		Shop1Fragment.setOnTWOClickListener(new Shop1Fragment.OnTWOClick() {
            @Override
            public void onCLick() {
                showSecondTab = 1;
            }
        });
		SettlementActivity2.setOnPayClick(new SettlementActivity2.OnPayClick() {
			@Override
			public void onclick() {
				showSecondTab = 0;
			}
		});
		MyShopFragment shopFragment=new MyShopFragment();
		shopFragment.setMyOnClickListener(new MyShopFragment.MyOnClickListener() {
			@Override
			public void OnClick() {
				if (myOnClickListener!=null) {
					myOnClickListener.OnClick();//回调
				}
			}
		});//回调用的事件
		fragments.add(shopFragment);//添加
		MyShopFragment2 shopFragment2=new MyShopFragment2() ;
		fragments.add(shopFragment2);//添加

		shopGoup=(RadioGroup) layout.findViewById(R.id.shop_group);

		rb1=(RadioButton) layout.findViewById(R.id.shop_btn1);

		rb2=(RadioButton) layout.findViewById(R.id.shop_btn2);

		vp=(FrameLayout) layout.findViewById(R.id.shop_frame);

		img_layout2 = (LinearLayout)layout.findViewById(R.id.img_view2);
		img_layout = (LinearLayout) layout.findViewById(R.id.img_view);
		cart_back  = (RelativeLayout) layout.findViewById(R.id.cart_back);
		cart_back.setVisibility(View.INVISIBLE);
		fragment = (FrameLayout) layout.findViewById(R.id.shop_frame);
		// The tab helper receives the same fragment list, and init(index) selects from it: 0 is
		// MyShopFragment and 1 is MyShopFragment2.
		fragmentTabUtils= new CouponTabUtils2(getFragmentManager(), fragments, R.id.shop_frame, shopGoup, getActivity(),rb1,rb2,img_layout,img_layout2);
		return layout;
	}
	//一般用在隐藏状态切换的监听,当你切换到该页面会调用这个方法
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}
	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
		// "3" is the default stored value. Any other stored type forces the second tab. A
		// non-numeric stored value throws NumberFormatException.
		int lastAddProductType = Integer.parseInt(SharedPreferencesUtil.getStringData(getActivity(), "lastAddProductType", "3"));
		if (lastAddProductType != 3) {
			showSecondTab = 1;
		}
		if (showSecondTab == 1) {
			// showSecondTab is consumed once, so a later resume falls back to the first tab unless
			// it is set again.
			showSecondTab = 0;
			rb2.setChecked(true);
			fragmentTabUtils.init(1);
			img_layout2.setVisibility(View.GONE);
			img_layout.setVisibility(View.VISIBLE);
			rb2.setTextColor(super.getResources().getColor(R.color.blue));
			rb1.setTextColor(super.getResources().getColor(R.color.grayblack));
			img_layout.removeAllViews();
			int width= UIUtils.getScreenWidth();
			ImageView img_view=new ImageView(getActivity());
			// The indicator is half the screen width and is offset by another half. On a 1080 px
			// screen that gives a 540 px bar starting at x = 540, under the second tab.
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width / 2, LinearLayout.LayoutParams.MATCH_PARENT);
			lp.setMargins(width / 2, 0, 0, 0);
			img_view.setBackgroundResource(R.drawable.base_tabpager_indicator_selected);
			img_layout.addView(img_view, lp);
		} else {
			rb1.setChecked(true);
			fragmentTabUtils.init(0);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// The cart sets the flag to 1 before opening the settlement; the settlement and the
		// real-name screen set it back to 0. The else branch only sets 1 when it is already nonzero.
		if (skipNextPauseReset == 0) {
			rb2.setChecked(true);
			fragmentTabUtils.init(1);
		} else {
			skipNextPauseReset = 1;
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
}
