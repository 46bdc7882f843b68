/*
 * Shows a fixed-title screen whose back button finishes the activity. The title is set up in
 * onCreate after the layout is set, because findViewById needs that layout.
 */
package com.solderio.shop.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.solderio.shop.R;

public class StarLiveActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_star_live);
		initTitle();
	}

	private void initTitle() {
		View view = findViewById(R.id.btn_back);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				StarLiveActivity.this.finish();
			}
		});

		TextView titles = (TextView) findViewById(R.id.tv_title);
		// The title is made visible explicitly, so it shows whatever visibility the layout
		// declares for it.
		titles.setText("明星直播");
		titles.setVisibility(View.VISIBLE);
	}

}
