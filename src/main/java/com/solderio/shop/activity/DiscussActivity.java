/*
 * Confirms a received order and offers a button leading to the review screen. The order bean, the
 * "close" flag and the product id are read from the launching intent and forwarded unchanged to
 * PingjiaActivity.
 */
package com.solderio.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.dorrobex.A6970406947389.R;
import com.dorrobex.A6970406947389.activity.PingjiaActivity;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.bean.OrderBean;

public class DiscussActivity extends PubActivity implements View.OnClickListener {
	Intent intent;
	private Button bt_discuuss;
	private OrderBean orderDetial;
	private String flag = "";
	private String product_id = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.content_discuus);
		// initData sets up the title bar and reads the extras before init wires the button, so the
		// extras are in place before any click.
		initData();
		init();
	}

	private void init() {
		bt_discuuss = (Button) findViewById(R.id.bt_discuus);
		bt_discuuss.setOnClickListener(this);
	}

	private void initData() {
		setLeftBlack();
		setCenterTitle("收货成功");
		intent = getIntent();
		// Each extra may be null if the caller omitted it; nulls are forwarded as they are.
		orderDetial = (OrderBean) intent.getSerializableExtra("order_bean");
		flag = intent.getStringExtra("close");
		product_id = intent.getStringExtra("product_id");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_discuus:
			Intent i = new Intent();
			i.setClass(DiscussActivity.this, PingjiaActivity.class);
			i.putExtra("order_bean", orderDetial);
			i.putExtra("product_id", product_id);
			i.putExtra("close", flag);
			startActivity(i);
			// Finishing after the launch means that leaving the review screen does not return
			// here.
			finish();
			break;
		default:
			break;
		}
	}

}
