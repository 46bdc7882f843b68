/*
 * Shows a screen whose title bar carries a fixed title text and a back area that finishes the
 * activity. onResume and onPause also pass the lifecycle to the JPushInterface and TCAgent hooks,
 * each after the superclass call.
 */
package com.dorrobex.A6970406947389.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.dorrobex.A6970406947389.R;
import com.tendcloud.tenddata.TCAgent;

public class TuanGouActivity extends Activity implements View.OnClickListener {
	private RelativeLayout rlFan;
	private TextView textView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, since a window feature cannot be requested once the
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.act_quan_huo_dong);
		textView = (TextView) findViewById(R.id.act_includ_titleo);
		rlFan = (RelativeLayout) findViewById(R.id.act_includ_fano);

		textView.setText("团购");

		rlFan.setOnClickListener(this);

	}

	public void onClick(View v) {
		switch (v.getId()) {
		// Only the back area is registered with this listener; any other id falls through to the
		// default branch and does nothing.
		case R.id.act_includ_fano:
			finish();
			break;
		default:
			break;
		}
	}

	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);
		TCAgent.onResume(this);
	}

	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
		TCAgent.onPause(this);
	}
}
