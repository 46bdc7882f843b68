/*
 * Shows a paged list of points records that can be switched between all, income and spending views
 * from a small three-option dropdown. Each view has its own fetch method (getData, getData1,
 * getData2) and its own page counter, but all three fill one shared list behind one adapter. A
 * refresh-mode argument tells each callback whether to replace the list, append to it, or build a
 * new adapter. The pull-to-refresh callbacks read the dropdown label text to decide which view to
 * fetch, so that text also holds the current filter. Dropdown taps and the first load send a
 * request only when PrefsConfig.login_status is set.
 */
package com.dorrobex.A6970406947389.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrobex.A6970406947389.R;
import com.dorrobex.A6970406947389.adapter.MyWalletIntegralDetailAdapter;
import com.dorrobex.A6970406947389.base.PubActivity;
import com.dorrobex.A6970406947389.entity.MyWalletIntegralHPEntity;
import com.dorrobex.A6970406947389.entity.MyWalletIntegralHPListEntity;
import com.dorrobex.A6970406947389.utils.JsonUtil;
import com.dorrobex.A6970406947389.utils.PrefsConfig;
import com.dorrobex.A6970406947389.utils.URL;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 米币记录
 */
@SuppressWarnings("unchecked")
public class IntegralActivity extends PubActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2 {
	private PullToRefreshListView lv_integral;
	private TextView tv_all, tv_out, tv_in, tv_choose;
	private LinearLayout ll_container_check;
	private RadioGroup rg;// 看分别是支出/火币其中之一
	private RadioButton coupons_btn1, coupons_btn2;
	private RelativeLayout rlFan;
	/**
	 * Holds the list field itself, so after the list changes a notifyDataSetChanged is enough to
	 * redraw it.
	 */
	MyWalletIntegralDetailAdapter adater;// 总的
	/**
	 * Type codes for getUrl: TYPE_ALL sends no flag, TYPE_IN sends flag=1 and TYPE_OUT sends
	 * flag=2.
	 */
	private final int TYPE_ALL = 1;// 总类型
	private final int TYPE_IN = 2;// 充值
	private final int TYPE_OUT = 3;// 消费
	/**
	 * These three values are passed as RefreshNum and compared in each callback; refresh_none
	 * falls through to the branch that builds a new adapter.
	 */
	private int refresh_down = 1;//下拉刷新
	private int refresh_up = 2;//上拉刷新
	private int refresh_none = 0;//无刷新
	/**
	 * Next page to request for each view. A filter tap resets all three to 1, a pull-down load
	 * sets the active one to 2, and any other successful load adds 1. For example, the first load
	 * asks for page 1 and leaves page_all at 2, so the next pull-up asks for page 2 and leaves it
	 * at 3.
	 */
	private int page_all = 1;// 全部
	private int page_in = 1;// 充值/收入
	private int page_out = 1;// 消费/支出
	/**
	 * One list shared by all three views; switching views clears it, so only one view's records
	 * are ever held at a time.
	 */
	List<MyWalletIntegralHPListEntity> list = new ArrayList<MyWalletIntegralHPListEntity>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.integral);
		findView();
		initProgressDialog();
		setLeftBlack();
		if (PrefsConfig.login_status) {
			// The first load passes refresh_none, so the callback builds the adapter; later
			// pull-ups call notifyDataSetChanged on it once it exists.
			getData(getUrl(TYPE_ALL, page_all),refresh_none);
		}

	}

	@SuppressWarnings("deprecation")
	public void findView() {
		rg = (RadioGroup) findViewById(R.id.integral_group);
		rlFan = (RelativeLayout) findViewById(R.id.coupons_img);
		ll_container_check = (LinearLayout) findViewById(R.id.ll_container_check);
		lv_integral = (PullToRefreshListView) findViewById(R.id.lv_integral);
		lv_integral.setOnRefreshListener(this);
		// BOTH turns on pull-down and pull-up, so both onPullDownToRefresh and onPullUpToRefresh
		// can fire.
		lv_integral.setMode(PullToRefreshBase.Mode.BOTH);
		tv_all = (TextView) findViewById(R.id.tv_all);
		tv_out = (TextView) findViewById(R.id.tv_out);
		tv_in = (TextView) findViewById(R.id.tv_in);
		coupons_btn1 = (RadioButton) findViewById(R.id.coupons_btn1);
		coupons_btn2 = (RadioButton) findViewById(R.id.coupons_btn2);
		tv_choose = (TextView) findViewById(R.id.tv_choose);
		tv_all.setOnClickListener(this);
		tv_out.setOnClickListener(this);
		tv_in.setOnClickListener(this);
		tv_choose.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.coupons_img:
			finish();
			break;
		case R.id.tv_choose:
			// tv_choose only opens or closes the dropdown; picking an option below closes it
			// again.
			if (ll_container_check.getVisibility() == View.GONE) {
				ll_container_check.setVisibility(View.VISIBLE);
			} else {
				ll_container_check.setVisibility(View.GONE);
			}
			break;
		case R.id.tv_all:
			// The list is cleared and the counters are reset before the refresh_none fetch, so
			// that fetch's append starts from empty and it sets a fresh adapter.
			list.clear();
			page_all = 1;// 全部
			page_out = 1;// 消费/支出
			page_in = 1;// 充值/收入

			// The pull callbacks compare against this label, so the text must match the literals
			// used there.
			tv_choose.setText("全部");
			ll_container_check.setVisibility(View.GONE);
			if (PrefsConfig.login_status) {
				getData(getUrl(TYPE_ALL, page_all),refresh_none);
			} else {
				Toast.makeText(IntegralActivity.this, "请先登录", Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.tv_out://支出
			list.clear();
			page_all = 1;// 全部
			page_out = 1;// 消费/支出
			page_in = 1;// 充值/收入
			tv_choose.setText("支出");
			ll_container_check.setVisibility(View.GONE);
			if (PrefsConfig.login_status) {
				// The spending view uses getData1 and its own counter, page_out.
				getData1(getUrl(TYPE_OUT, page_out),refresh_none);
			} else {
				Toast.makeText(IntegralActivity.this, "请先登录", Toast.LENGTH_LONG).show();
			}

			break;
		case R.id.tv_in:// 收入
			list.clear();
			page_all = 1;// 全部
			page_out = 1;// 消费/支出
			page_in = 1;// 充值/收入

			tv_choose.setText("收入");
			ll_container_check.setVisibility(View.GONE);
			if (PrefsConfig.login_status) {
				getData2(getUrl(TYPE_IN, page_in),refresh_none);
			} else {
				Toast.makeText(IntegralActivity.this, "请先登录", Toast.LENGTH_LONG).show();
			}
			break;
		}
	}

	/** 请求全部 */
	public void getData(String murl,final int RefreshNum) {
		showProgress();
		// getUrl returns a fragment that starts with "&", and it is appended directly to
		// URL_HYRECORD.
		httpGetData(new URL().URL_HYRECORD + murl, new HttpGetResponse() {

			@Override
			public void succeedGet(ResponseInfo<String> t) {
				String json = t.result;
				if (!TextUtils.isEmpty(json)) {
					MyWalletIntegralHPEntity myCouphp = JsonUtil.getObject(json, MyWalletIntegralHPEntity.class);
					if (PrefsConfig.login_status) {
						// The all view treats only code "1" as success and otherwise toasts the
						// server msg; getData1 and getData2 use a looser test.
						if (myCouphp.code.equals("1")&&!myCouphp.data.record.equals("")) {
							if (refresh_down == RefreshNum) {//下拉刷新走这儿
								list.clear();
								list.addAll(myCouphp.data.record);
								showList();
								// The pull-down asked for page 1, so the next pull-up must ask for
								// page 2.
								page_all = 2;
							} else if (refresh_up == RefreshNum) {//上拉刷新
								list.addAll(myCouphp.data.record);
								showList();
								page_all++;
							} else {//正常加载
								list.addAll(myCouphp.data.record);
								// Loads without a refresh mode always replace the adapter, which
								// also resets the list view to the new data.
								adater = new MyWalletIntegralDetailAdapter(list, IntegralActivity.this);
								lv_integral.setAdapter(adater);
								page_all++;
							}
							// Only the all view updates the points text on coupons_btn1.
							if(myCouphp.data.points!=null){
								coupons_btn1.setText("可兑换积分："+myCouphp.data.points.points+"分");
							}
							
						}else{
							showToast(myCouphp.msg);
						}
					} else {
						Toast.makeText(IntegralActivity.this, "请先登录", Toast.LENGTH_LONG).show();
					}
					// Ends the pull animation and closes the dialog opened by showProgress at the
					// start of the request.
					lv_integral.onRefreshComplete();
					hideProgress();
				}

			}

			@Override
			public void errorGet(String error) {
				// The refresh must be completed on errors too, or the list stays in its refreshing
				// state.
				lv_integral.onRefreshComplete();
				hideProgress();
				showToast(error);
			}
		});
	}

	/** 请求消费 */
	public void getData1(String murl,final int RefreshNum) {
		showProgress();
		httpGetData(new URL().URL_HYRECORD + murl, new HttpGetResponse() {

			@Override
			public void succeedGet(ResponseInfo<String> t) {
				String json = t.result;
				if (!TextUtils.isEmpty(json)) {
					MyWalletIntegralHPEntity myCouphp = JsonUtil.getObject(json, MyWalletIntegralHPEntity.class);
					if (PrefsConfig.login_status) {
						// Only an empty code or "0" counts as failure here, so any other code, not
						// just "1", is taken as success.
						if (myCouphp.code.equals("") || myCouphp.code.equals("0")) {
							showToast(myCouphp.msg);
						} else {
							if (refresh_down == RefreshNum) {//下拉刷新走这儿
								list.clear();
								list.addAll(myCouphp.data.record);
								showList();
								page_out = 2;
							} else if (refresh_up == RefreshNum) {//上拉刷新
								list.addAll(myCouphp.data.record);
								showList();
								page_out++;
							} else {//正常加载
								list.addAll(myCouphp.data.record);
								adater = new MyWalletIntegralDetailAdapter(list, IntegralActivity.this);
								lv_integral.setAdapter(adater);
								page_out++;
							}
						}
					} else {
						Toast.makeText(IntegralActivity.this, "请先登录", Toast.LENGTH_LONG).show();
					}
					lv_integral.onRefreshComplete();
					hideProgress();
				}
			}

			@Override
			public void errorGet(String error) {
				lv_integral.onRefreshComplete();
				hideProgress();
				showToast(error);
			}
		});
	}

	/** 请求充值 */
	public void getData2(String murl,final int RefreshNum) {
		showProgress();
		httpGetData(new URL().URL_HYRECORD + murl, new HttpGetResponse() {

			@Override
			public void succeedGet(ResponseInfo<String> t) {
				String json = t.result;
				if (!TextUtils.isEmpty(json)) {
					MyWalletIntegralHPEntity myCouphp = JsonUtil.getObject(json, MyWalletIntegralHPEntity.class);
					if (PrefsConfig.login_status) {
						if (myCouphp.code.equals("") || myCouphp.code.equals("0")) {
							showToast(myCouphp.msg);
						} else {
							if (refresh_down == RefreshNum) {//下拉刷新走这儿
								list.clear();
								list.addAll(myCouphp.data.record);
								showList();
								page_in = 2;
							} else if (refresh_up == RefreshNum) {//上拉刷新
								list.addAll(myCouphp.data.record);
								showList();
								page_in++;
							} else {//正常加载
								list.addAll(myCouphp.data.record);
								adater = new MyWalletIntegralDetailAdapter(list, IntegralActivity.this);
								lv_integral.setAdapter(adater);
								page_in++;
							}
						}
					} else {
						Toast.makeText(IntegralActivity.this, "请先登录", Toast.LENGTH_LONG).show();
					}
					lv_integral.onRefreshComplete();
					hideProgress();
				}
			}

			@Override
			public void errorGet(String error) {
				lv_integral.onRefreshComplete();
				hideProgress();
				showToast(error);
			}
		});
	}

	/**
	 * Reuses the existing adapter when there is one. It builds one when a pull lands before any
	 * refresh_none load has set it, for example when the first load was skipped because the user
	 * was logged out.
	 */
	private void showList() {
		if (adater == null) {
			adater = new MyWalletIntegralDetailAdapter(list, IntegralActivity.this);
			lv_integral.setAdapter(adater);
		} else {
			adater.notifyDataSetChanged();
		}
	}

	/** 全部：type=1&page=1 充值/收入type=2&page=1 消费/支出type=3&page=1 */
	public String getUrl(int type, int page) {
		String url = null;
		// For example, getUrl(TYPE_OUT, 3) gives "&uid=" + u_id + "&flag=2&page=3"; a type
		// matching no case returns null.
		switch (type) {
		case TYPE_ALL:
			url = "&uid=" + PrefsConfig.u_id + "&page=" + page;
			break;
		case TYPE_IN:
			url = "&uid=" + PrefsConfig.u_id + "&flag=1" + "&page=" + page;
			break;
		case TYPE_OUT:
			url = "&uid=" + PrefsConfig.u_id + "&flag=2" + "&page=" + page;
			break;
		}
		return url;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// The label picks the view; any text other than "全部" or "支出" falls through to the income
		// view.
		String chooseType=tv_choose.getText().toString();
		if("全部".equals(chooseType)){
			// A pull-down always asks for page 1, whatever the counter holds, and refresh_down
			// makes the reply replace the list.
			getData(getUrl(TYPE_ALL, 1),refresh_down);
		}else if("支出".equals(chooseType)){
			getData1(getUrl(TYPE_OUT, 1),refresh_down);
		}else{
			getData2(getUrl(TYPE_IN, 1),refresh_down);
		}
		
	}
	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		String chooseType=tv_choose.getText().toString();
		if("全部".equals(chooseType)){
			// A pull-up asks for the stored next page, and refresh_up appends the reply and adds 1
			// to that counter.
			getData(getUrl(TYPE_ALL, page_all),refresh_up);
		}else if("支出".equals(chooseType)){
			getData1(getUrl(TYPE_OUT, page_out),refresh_up);
		}else{
			getData2(getUrl(TYPE_IN, page_in),refresh_up);
		}
	}
}
