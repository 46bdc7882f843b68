/*
 * Shows a screen whose body is a MaternalBigFragment. The back bar finishes the activity and the
 * title is fixed. The int extra "num" (default -1) is handed to the fragment as the string
 * argument "id".
 */
package com.dorrobex.A6970406947389.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.dorrobex.A6970406947389.fragment.Found.MaternalBigFragment;

public class MianShuiActivity extends FragmentActivity{
	int numTo;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop_fragment2);
		//  返回按钮
		RelativeLayout fan = (RelativeLayout) findViewById(R.id.act_c3_shenbian_list_fan);
		fan.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MianShuiActivity.this.finish();
			}
		});
		TextView tittle = (TextView) findViewById(R.id.top_tittle);
		tittle.setText("嗨购全球");
		getIntent().getIntExtra("colors", 1);
		numTo = getIntent().getIntExtra("num", -1);
		
		MaternalBigFragment qijiandianFragment = new MaternalBigFragment();
		Bundle bundle = new Bundle();
		// The number travels as text, so a missing "num" reaches the fragment as "-1".
		bundle.putString("id", numTo + "");
		qijiandianFragment.setArguments(bundle);
		// replace() clears whatever was in R.id.fragment, so each onCreate leaves exactly one
		// fragment in that container.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.fragment, qijiandianFragment).commit();
	}
}
