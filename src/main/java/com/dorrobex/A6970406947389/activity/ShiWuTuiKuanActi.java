/*
 * Shows a screen with a back image and a submit button. Back closes it; submit opens
 * ShiWuTuiKuanTuiHuoAct while this screen stays on the back stack. The lifecycle overrides forward
 * resume and pause to the push and analytics SDKs.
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

public class ShiWuTuiKuanActi extends Activity implements OnClickListener{
	private ImageView ivfan;
	private Button but;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_tuikuan);
		initeview();
		initoper();
	}
	private void initoper() {
		ivfan.setOnClickListener(this);
		but.setOnClickListener(this);
	}
	private void initeview() {
		ivfan = (ImageView) findViewById(R.id.act_tuikuan_fan);
		but = (Button) findViewById(R.id.act_tuikuan_tijiao);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.act_tuikuan_fan:
			finish();
			break;
		case R.id.act_tuikuan_tijiao:
			// This screen is not finished here, so pressing back on the next screen returns to it.
			startActivity(new Intent(ShiWuTuiKuanActi.this, ShiWuTuiKuanTuiHuoAct.class));
			break;

		default:
			break;
		}
		
	}
	/**
	 * Each SDK's onResume here is paired with its onPause below, so both must stay in step with
	 * the activity's lifecycle.
	 */
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);
		TCAgent.onResume(this);
	};
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
		TCAgent.onPause(this);
	};
}
