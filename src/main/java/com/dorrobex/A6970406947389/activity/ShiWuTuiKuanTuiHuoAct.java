/*
 * Offers three controls that each pick a target screen, start it and then close this one, so this
 * screen never stays on the back stack. The choice is stored in the intent field by the switch and
 * used right after it. The lifecycle overrides forward resume and pause to the push and analytics
 * SDKs.
 */
package com.dorrobex.A6970406947389.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;

import com.dorrobex.A6970406947389.R;
import com.tendcloud.tenddata.TCAgent;

public class ShiWuTuiKuanTuiHuoAct extends Activity implements OnClickListener{
	private ImageView ivfan;
	private Button butUpdate;
	private Button butQuXiao;
	/**
	 * Set by onClick just before it starts the activity; between clicks it keeps the last choice.
	 */
	private Intent intent;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_tuikuan_tuihuo);
		initview();
		initopre();
	}
	private void initopre() {
		ivfan.setOnClickListener(this);
		butQuXiao.setOnClickListener(this);
		butUpdate.setOnClickListener(this);
	}
	private void initview() {
		ivfan = (ImageView) findViewById(R.id.act_tuikuan_tuihuo_fan);
		butUpdate = (Button) findViewById(R.id.act_tuikuan_tuihuo_update);
		butQuXiao = (Button) findViewById(R.id.act_tuikuan_tuihuo_quxiao);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.act_tuikuan_tuihuo_fan:
			// The detail screen opened here carries no "order_id" extra, so it reads null for the
			// order id.
			intent = new Intent(ShiWuTuiKuanTuiHuoAct.this, ShiWuDingDanXiangQing.class);
			break;
		case R.id.act_tuikuan_tuihuo_update:
			intent = new Intent(ShiWuTuiKuanTuiHuoAct.this, ShiWuTuiKuanActi.class);
			break;
		case R.id.act_tuikuan_tuihuo_quxiao:
			intent = new Intent(ShiWuTuiKuanTuiHuoAct.this, AllOrderActivity.class);
			break;
		default:
			break;
		}
		// Each of the three registered views sets intent in the switch before this line runs.
		// finish afterwards removes this screen, so back from the new screen skips it.
		startActivity(intent);
		finish();
		
	}
	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);
		TCAgent.onResume(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
		TCAgent.onPause(this);
	}
}
