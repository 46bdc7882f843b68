/*
 * Points home page: it lists entries fetched from URL_HYRECORDS and shows the user's point total
 * taken from the record endpoint. onCreate starts both requests one after the other; they finish
 * independently and each callback calls hideProgress. Tapping ll_integral opens IntegralActivity
 * for the detailed, paged records.
 */
package com.dorrobex.A6970406947389.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrobex.A6970406947389.R;
import com.dorrobex.A6970406947389.adapter.MyWalletIntegralHPAdapter;
import com.dorrobex.A6970406947389.base.PubActivity;
import com.dorrobex.A6970406947389.bean.MyWalletIntegralHpdataEntiy;
import com.dorrobex.A6970406947389.bean.MyWalletIntegralHpdataEntiys;
import com.dorrobex.A6970406947389.entity.MyWalletIntegralHPEntity;
import com.dorrobex.A6970406947389.utils.JsonUtil;
import com.dorrobex.A6970406947389.utils.PrefsConfig;
import com.dorrobex.A6970406947389.utils.URL;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.List;

public class IntegralHomePageActivity extends PubActivity implements View.OnClickListener {
	private ListView lv_integrals;
	private TextView tv_total;
	private final int TYPE_ALL = 1;// 总类型
	private MyWalletIntegralHPAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_integral_home_page);
		findViewById(R.id.ll_integral).setOnClickListener(this);
		setLeftBlack();
		initProgressDialog();
		findView();
		getData();
		// The no-argument getData fills the list, while this overload only fills the total label;
		// the overloads differ by their parameters.
		getData(getUrl(TYPE_ALL));
	}

	public void findView() {
		lv_integrals = (ListView) findViewById(R.id.lv_integral);
		tv_total = (TextView) findViewById(R.id.tv_total);

	}

	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.ll_integral:
			//查看就走这儿
			goToOthers(IntegralActivity.class);
			break;

		default:
			break;
		}

	}

	public void getData() {
		showProgress();
		// URL_HYRECORDS is requested with no extra parameters, so the list does not depend on the
		// user id.
		httpGetData(new URL().URL_HYRECORDS, new HttpGetResponse() {

			@Override
			public void succeedGet(ResponseInfo<String> t) {
				String json = t.result;
				Log.e("tag", "jsongheh" + json);
				if (!TextUtils.isEmpty(json)) {
					MyWalletIntegralHpdataEntiys myCouphp = JsonUtil.getObject(json, MyWalletIntegralHpdataEntiys.class);
					// A reply that does not parse leaves the list without an adapter; otherwise
					// the parsed data list is handed straight to a new adapter.
					if (myCouphp != null) {
						List<MyWalletIntegralHpdataEntiy> date = myCouphp.getData();
						adapter = new MyWalletIntegralHPAdapter(date, IntegralHomePageActivity.this);
						lv_integrals.setAdapter(adapter);
					}
				}
				hideProgress();
			}

			@Override
			public void errorGet(String error) {
				hideProgress();
				showToast(error);
			}
		});
	}

	/** 请求全部 */
	public void getData(String murl) {
		showProgress();
		// This is the same endpoint IntegralActivity pages through, but here the query has only
		// the uid and no page.
		httpGetData(new URL().URL_HYRECORD + murl, new HttpGetResponse() {

			@Override
			public void succeedGet(ResponseInfo<String> t) {
				String json = t.result;
				Log.e("数据", "json" + json);
				if (!TextUtils.isEmpty(json)) {
					MyWalletIntegralHPEntity myCouphp = JsonUtil.getObject(json, MyWalletIntegralHPEntity.class);
					Log.e("tags", "json" + myCouphp);
					if (PrefsConfig.login_status) {
						// The total is only filled when code is "1"; otherwise the server msg is
						// shown and the label keeps its layout text, as it does when the reply
						// does not parse.
						if (myCouphp != null && myCouphp.code.equals("1") && !myCouphp.data.record.equals("")) {

							if (myCouphp.data.points != null) {
								// The total appears as the points value followed by "分".
								tv_total.setText(myCouphp.data.points.points + "分");
							}

						} else if (myCouphp != null) {
							showToast(myCouphp.msg);
						}
					} else {
						Toast.makeText(IntegralHomePageActivity.this, "请先登录", Toast.LENGTH_LONG).show();
					}
					hideProgress();
				}
			}

			@Override
			public void errorGet(String error) {
				hideProgress();
				showToast(error);
			}
		});
	}

	public String getUrl(int type) {
		// Only TYPE_ALL is handled; any other type returns null.
		String url = null;
		switch (type) {
		case TYPE_ALL:
			url = "&uid=" + PrefsConfig.u_id;
			break;

		}
		return url;
	}

}
