/*
 * Wallet menu screen with three rows for balance, discounts and points. Each row opens its own
 * activity when tapped.
 */
package com.solderio.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.solderio.shop.R;
import com.solderio.shop.base.PubActivity;

/**
 * 描述:我的钱包
 */
public class MyWalletActivity extends PubActivity implements View.OnClickListener {

	private LinearLayout balance;
	private LinearLayout youhui;
	private LinearLayout jifen;
	private Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mywallet);
		setLeftBlack();
		setCenterTitle("我的钱包");
		findViewById();
		setLeftBlack();
	}

	/**
	 * This no-argument overload looks up the three rows and then attaches their listeners, so it
	 * must run after setContentView.
	 */
	private void findViewById() {
		balance = (LinearLayout) findViewById(R.id.linear_balance);
		youhui = (LinearLayout) findViewById(R.id.linear_youhui);
		jifen = (LinearLayout) findViewById(R.id.linear_jifen);
		clickListener();
	}

	private void clickListener() {
		balance.setOnClickListener(this);
		youhui.setOnClickListener(this);
		jifen.setOnClickListener(this);
	}

	public void initView() {

	}

	public void initData() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.linear_balance:
			myBalance();
			break;
		case R.id.linear_youhui:
			Intent intent_discount = new Intent(getApplicationContext(),
					DiscountActivity.class);
			startActivity(intent_discount);
			break;
		case R.id.linear_jifen:
			Intent intent_jifenHomePage = new Intent(getApplicationContext(),
					IntegralHomePageActivity.class);
			startActivity(intent_jifenHomePage);
			break;
		default:
			break;
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The fade/hold animation pair is set for every key, not only back, before the event goes
		// on to the default handling.
		overridePendingTransition(R.anim.fade,R.anim.hold);
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * 余额
	 */
	private void myBalance() {
		// Reuses the intent field, but each tap builds a fresh intent.
		intent = new Intent(this, BalanceActivity.class);
		startActivity(intent);
	}
}
