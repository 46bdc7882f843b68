/*
 * Shows the user's wallet amounts and opens the withdrawal, withdrawal-history and Alipay-binding
 * screens. onCreate shows a progress dialog and fetches the wallet with a GET. A response with
 * code "1" goes through refreshUi, which fills the three amounts, stores the withdrawable balance
 * and Alipay details, and only then enables the withdraw button. A child screen that returns
 * result code 1 causes a refetch.
 */
package com.dorrobex.A6970406947389.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.dorrobex.A6970406947389.base.PubActivity;
import com.dorrobex.A6970406947389.entity.MyWalletAvailable;
import com.dorrobex.A6970406947389.entity.MyWalletListAvailable;
import com.dorrobex.A6970406947389.utils.JsonUtil;
import com.dorrobex.A6970406947389.utils.PrefsConfig;
import com.dorrobex.A6970406947389.utils.URL;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * 我的余额
 */
public class BalanceActivity extends PubActivity implements View.OnClickListener {

	private RelativeLayout btn_bas, bind;

	private RelativeLayout apply_tixian;

	private RelativeLayout histroy_tixian;

	private TextView tv_mywallet_all, tv_mywallet_check, tv_mywallet_available;

	/**
	 * Built when the activity instance is created, so it carries whatever PrefsConfig.u_id held at
	 * that moment.
	 */
	private String url = new URL().URL_MY_WALLET_AVAIL + PrefsConfig.u_id;

	private Intent intent;

	/**
	 * Withdrawable balance taken from the valid field; it stays null until refreshUi runs.
	 */
	private String yue;

	private String yue_alipay;

	private String yue_name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_banlence);
		setLeftBlack();
		findViewById();
		initProgressDialog();
		showProgress();
		getData(url);
	}


	private void findViewById() {
		btn_bas = (RelativeLayout) findViewById(R.id.btn_back);
		apply_tixian = (RelativeLayout) findViewById(R.id.apply_tixian);
		histroy_tixian = (RelativeLayout) findViewById(R.id.histroy_tixian);
		bind = (RelativeLayout) findViewById(R.id.bind);
		tv_mywallet_all = (TextView) findViewById(R.id.tv_mywallet_all);
		tv_mywallet_check = (TextView) findViewById(R.id.tv_mywallet_check);
		tv_mywallet_available = (TextView) findViewById(R.id.tv_mywallet_available);
		clickListener();
	}

	private void clickListener() {
		apply_tixian.setOnClickListener(this);
		// Withdraw stays disabled until refreshUi has set yue, because applyTiXian calls
		// yue.toString().
		apply_tixian.setEnabled(false);
		histroy_tixian.setOnClickListener(this);
		bind.setOnClickListener(this);
		btn_bas.setOnClickListener(this);
	}

	/**
	 * 获取账户信息
	 */
	private void getData(final String url) {
		HttpUtils http = new HttpUtils();
		http.configCurrentHttpCacheExpiry(10000);
		http.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// The body is trimmed before the emptiness check and before parsing with JsonUtil.
				String result = responseInfo.result.trim();
				if (!TextUtils.isEmpty(result)) {
					MyWalletAvailable myWalletInfo = JsonUtil.getObject(result, MyWalletAvailable.class);
					if (myWalletInfo != null) {
						String code = myWalletInfo.code;
						// code must equal the string "1"; a missing code or any other value leaves
						// the screen unchanged.
						if (!TextUtils.isEmpty(code) && code.equals("1")) {
							refreshUi(myWalletInfo);
						}
					}
				}
				// The progress dialog is hidden on success and on failure alike.
				hideProgress();
			}

			@Override
			public void onFailure(HttpException e, String s) {
				hideProgress();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bind:
			bindAlipay();
		case R.id.btn_back:
			finish();
			break;
		case R.id.apply_tixian:
			applyTiXian();
			break;
		case R.id.histroy_tixian:
			histroyTiXian();
			break;
		}
	}


	/**
	 * 申请提现
	 */
	private void applyTiXian() {
		// Passes the trimmed balance to TiXianActivity under request code 1.
		String yues = yue.toString().trim();
		intent = new Intent(this, TiXianActivity.class);
		intent.putExtra("yue", yues);
		startActivityForResult(intent, 1);
	}


	/**
	 * 提现历史记录
	 */
	private void histroyTiXian() {
		intent = new Intent(this, HistroyTiXianActivity.class);
		startActivity(intent);
	}


	/**
	 * 绑定支付宝
	 */
	private void bindAlipay() {
		// A null account or name becomes an empty string when no wallet data has arrived yet.
		String yue_alipays = yue_alipay == null ? "" : yue_alipay.trim();
		String yue_names = yue_name == null ? "" : yue_name.trim();
		intent = new Intent(this, BindingAlipayActivity.class);
		intent.putExtra("yue_alipay", yue_alipays);
		intent.putExtra("yue_name", yue_names);
		startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Switches on the result code, not the request code, so any child that returns 1 triggers
		// a refetch.
		switch (resultCode) {
		case 1:
			getData(url);
			break;

		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Does nothing when data is missing. Otherwise it fills the total amount and stores the Alipay
	 * account and name for bindAlipay.
	 */
	public void refreshUi(MyWalletAvailable walletInfo) {
		MyWalletListAvailable walletLIstInfo = walletInfo.data;
		if (walletLIstInfo != null) {
			String totla = walletLIstInfo.total;
			String checking = walletLIstInfo.checking;
			yue = walletLIstInfo.valid;
			tv_mywallet_all.setText(totla);
			// valid is shown in tv_mywallet_available and checking in tv_mywallet_check.
			tv_mywallet_available.setText(yue);
			tv_mywallet_check.setText(checking);
			apply_tixian.setEnabled(true);
			yue_alipay = walletLIstInfo.alipay;
			yue_name = walletLIstInfo.aliname;
		}
	}

}
