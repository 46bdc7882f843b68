/*
 * Lists the current user's withdrawal history. onCreate shows a progress dialog and builds the URL
 * by appending the user's uid to the history endpoint. getData sends a GET, parses the body with
 * JsonUtil into MyWalletHistoryCheck, and binds its data to the ListView through a new adapter
 * only when code is "200". Both callbacks hide the progress dialog.
 */
package com.solderio.shop.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.solderio.shop.App;
import com.solderio.shop.R;
import com.solderio.shop.adapter.MyWalletHistoryCheckAdapter;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.entity.MyWalletHistoryCheck;
import com.solderio.shop.utils.JsonUtil;
import com.solderio.shop.utils.URL;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * 
 * 提現歷史記錄
 */

public class WithdrawDepositHistoryActivity extends PubActivity implements View.OnClickListener {

	private ListView lv_check_history;
	private MyWalletHistoryCheckAdapter adapter;
	private RelativeLayout btn_bas;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_withdraw_deposit_histroy);
		setLeftBlack();
		// A private no-argument overload, separate from Activity.findViewById(int).
		findViewById();
		initProgressDialog();
		showProgress();
		// The uid is concatenated directly onto the endpoint string, so the endpoint must already
		// end where the id belongs.
		String url = URL.getUrlMyWalletHistoryCheck() + App.getInstance().getUserInfo().getUid();
		getData(url);
	}

	private void findViewById() {
		lv_check_history = (ListView) findViewById(R.id.lv_check_history);
		btn_bas =(RelativeLayout) findViewById(R.id.btn_back);
		btn_bas.setOnClickListener(this);
		clickListrener();
	}

	private void clickListrener() {
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btn_back:
		finish();
		break;
		case R.id.btn_ba:
		finish();
		break;
		default:
		break;
		}

	}

	private void getData(String url) {

		HttpUtils http = new HttpUtils();
		// Cached responses expire after 10 seconds.
		http.configCurrentHttpCacheExpiry(1000 * 10);
		http.send(HttpRequest.HttpMethod.GET, url,
		new RequestCallBack<String>() {

		@Override
		public void onSuccess(ResponseInfo<String> responseInfo) {
			
			String result = responseInfo.result;
			// An empty body, an unparsable object, an empty code or any code other than "200"
			// leaves the list without an adapter, and the progress dialog is still hidden below.
			if (!TextUtils.isEmpty(result)) {
				MyWalletHistoryCheck historyCheck = JsonUtil.getObject(result, MyWalletHistoryCheck.class);
				if (historyCheck != null) {
					String code = historyCheck.code;
					if (!TextUtils.isEmpty(code)) {
						if (code.equals("200")) {
							// A new adapter is built from historyCheck.data on each successful
							// load.
							adapter = new MyWalletHistoryCheckAdapter(historyCheck.data, WithdrawDepositHistoryActivity.this);
							lv_check_history.setAdapter(adapter);
						}
					}

				}
		     }
			hideProgress();
	      }

		@Override
		public void onFailure(HttpException error, String msg) {
			// Shows the failure message supplied by the HTTP library.
			showToast(msg);
			hideProgress();
		  }
	    });
	}

}
