/*
 * Shows the user's coupons in two tabs, available and history, switched by CouponTabUtils2.
 * Optional cart data from the launching intent is packed into a Bundle for AvailableFragment. Two
 * GET requests fetch the counts that label each tab, and the platform number from the intent is
 * appended to both URLs. Returning from the activation screen reselects the available tab, reloads
 * its count and triggers the fragment's pull-down refresh.
 */
package com.solderio.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.entity.MyWalletAvailCheckEntity;
import com.solderio.shop.fragment.coupon.AvailableFragment;
import com.solderio.shop.fragment.coupon.ExpirationFragment;
import com.dorrobex.A6970406947389.utils.CouponTabUtils2;
import com.solderio.shop.utils.JsonUtil;
import com.dorrobex.A6970406947389.activity.JiHuoActivity;
import com.solderio.shop.App;
import com.solderio.shop.utils.URL;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

public class DiscountActivity extends ActionBarActivity implements
		View.OnClickListener {
	private CouponTabUtils2 couponTabUtils;
	private RadioGroup rg;
	private RadioButton youhui, youhuiHostrory;
	private Bundle bundle;
	private RelativeLayout rlFan;
	private static final String TAG = "DiscountActivity";
	private AvailableFragment available;
	private List<Fragment> fragments = new ArrayList<>();

	String cart_ids, cash_ids, codelist;
	/**
	 * -1 is the default for the "num" extra. It makes both check URLs end with an empty platform
	 * value.
	 */
	int num = -1;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.collection);
		rg = (RadioGroup) findViewById(R.id.collection_group);
		youhui = (RadioButton) findViewById(R.id.collection_btn1);
		// 可用优惠劵
		youhuiHostrory = (RadioButton) findViewById(R.id.collection_btn2);
		// 历史优惠劵

		rlFan = (RelativeLayout) findViewById(R.id.coupons_img);

		rlFan.setOnClickListener(this);
		// 激活按钮
		TextView activate = (TextView) findViewById(R.id.activate);
		activate.setOnClickListener(this);

		// Must run before the fragment is built, because it creates the Bundle passed to
		// setArguments. Without a "cart_ids" extra that Bundle stays empty.
		initDate();

		available = new AvailableFragment();
		available.setArguments(bundle);
		fragments.add(available);
		fragments.add(new ExpirationFragment());

		LinearLayout img_layout = (LinearLayout) findViewById(R.id.img_view);
		LinearLayout img_layout2 = (LinearLayout) findViewById(R.id.img_view2);
		RadioButton RB1 = (RadioButton) findViewById(R.id.collection_btn1);
		RadioButton RB2 = (RadioButton) findViewById(R.id.collection_btn2);
		couponTabUtils = new CouponTabUtils2(getSupportFragmentManager(),
				fragments, R.id.collection_fragment, rg, this, RB1, RB2,
				img_layout, img_layout2);
		// Both counts are requested on every create. The available count and list are refreshed
		// after activation returns.
		getData(getAvaliCheckUrl());
		getDatas(getHistoryCheckUrl());
	}

	/**
	 * Only fills the bundle when "cart_ids" is present. codelist and cash_ids are taken from the
	 * intent only when num is 1; otherwise both become empty strings. Example: num 2 gives num 2,
	 * codelist "" and cash_ids "" in the bundle.
	 */
	private void initDate() {
		Intent intent = getIntent();
		bundle = new Bundle();
		cart_ids = intent.getStringExtra("cart_ids");
		if (cart_ids != null) {
			bundle.putString("cart_ids", cart_ids);

			num = intent.getIntExtra("num", -1);
			bundle.putInt("num", num);

			if (num == 1) {
				codelist = intent.getStringExtra("codelist");
				cash_ids = intent.getStringExtra("cash_ids");

			} else {
				codelist = "";
				cash_ids = "";
			}
			bundle.putString("codelist", codelist);
			bundle.putString("cash_ids", cash_ids);

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.coupons_img:
			finish();
			break;

		case R.id.activate:
			Intent intent = new Intent(this, JiHuoActivity.class);
			// Uses request code 1111. onActivityResult checks neither the request code nor the
			// result code, so any return from the activation screen triggers the refresh.
			this.startActivityForResult(intent, 1111);
			break;
		default:
			break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Switches back to the available tab before its count and list are reloaded.
		couponTabUtils.onCheckedChanged(rg, R.id.collection_btn1);
		Log.w(TAG, "onActivityResult!!!!");
		getData(getAvaliCheckUrl());
		// Asks the available-coupons fragment to reload its list, passing null for the refresh
		// view.
		available.onPullDownToRefresh(null);
	}

	private void getData(String url) {
		HttpUtils http = new HttpUtils();
		http.configCurrentHttpCacheExpiry(1000 * 10);
		http.send(HttpRequest.HttpMethod.GET, url,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String result = responseInfo.result.trim();
						if (!TextUtils.isEmpty(result)) {
							MyWalletAvailCheckEntity myWalletInfo = JsonUtil
									.getObject(result,
											MyWalletAvailCheckEntity.class);
							if (myWalletInfo != null) {
								String code = myWalletInfo.code;
								if (!TextUtils.isEmpty(code)) {
									// Only code "1" updates the label. For example, a count of 3
									// gives "可用优惠券(3)". Any other reply leaves the previous text.
									if (code.equals("1")) {
										youhui.setText("可用优惠券("
												+ myWalletInfo.count + ")");
									}

								}
							}
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
					}
				});
	}

	/**
	 * flag=1 selects available coupons. Example: uid 42 with num 2 gives
	 * "...&uid=42&flag=1&platform=2"; with num -1 the URL ends in "platform=".
	 */
	public String getAvaliCheckUrl() {

		if (num == -1) {
			return URL.getUrlMyWalletAvailCheck() + "&uid="
					+ App.getInstance().getUserInfo().getUid() + "&flag=1&platform=";
		} else {
			return URL.getUrlMyWalletAvailCheck() + "&uid="
					+ App.getInstance().getUserInfo().getUid() + "&flag=1&platform=" + num;
		}
	}

	/**
	 * Same as the available URL but with flag=2, which selects the history count.
	 */
	public String getHistoryCheckUrl() {

		if (num == -1) {
			return URL.getUrlMyWalletAvailCheck() + "&uid="
					+ App.getInstance().getUserInfo().getUid() + "&flag=2&platform=";
		} else {
			return URL.getUrlMyWalletAvailCheck() + "&uid="
					+ App.getInstance().getUserInfo().getUid() + "&flag=2&platform=" + num;
		}
	}

	/**
	 * Mirrors getData, but writes the count to the history tab label.
	 */
	private void getDatas(String url) {
		HttpUtils http = new HttpUtils();
		http.configCurrentHttpCacheExpiry(1000 * 10);
		http.send(HttpRequest.HttpMethod.GET, url,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String result = responseInfo.result.trim();
						if (!TextUtils.isEmpty(result)) {
							MyWalletAvailCheckEntity myWalletInfo = JsonUtil
									.getObject(result,
											MyWalletAvailCheckEntity.class);
							if (myWalletInfo != null) {
								String code = myWalletInfo.code;
								if (!TextUtils.isEmpty(code)) {
									if (code.equals("1")) {
										youhuiHostrory.setText("历史优惠劵("
												+ myWalletInfo.count + ")");
									}

								}
							}
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
					}
				});
	}

}
