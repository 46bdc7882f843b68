/*
 * Shows the other branches of a shop. onCreate sets up the header and reads the "shop_id" extra,
 * finds the list, then posts shop_id to the branch URL. When the parsed response has code 1 and a
 * non-empty list, the branches are shown through FshopAdapter. Any other response or a failure
 * leaves the list without an adapter.
 */
package com.dorrobex.A6970406947389.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.adapter.FshopAdapter;
import com.solderio.shop.base.PubActivity;
import com.dorrobex.A6970406947389.bean.Fshop;
import com.solderio.shop.entity.FshopEntity;
import com.solderio.shop.utils.JsonParser;
import com.solderio.shop.utils.URL;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * @see 功能:点击查看更多的分店
 */
public class MoreShopActivity extends PubActivity {
	private Fshop fShop;
	private List<FshopEntity> fshopList = new ArrayList<FshopEntity>();
	private FshopAdapter fshopAdapter;
	private ListView lv_more_shop;
	private String shop_id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more_shop);
		// initData must come before getData, which posts the shop_id that initData reads.
		initData();
		findViewById();
		//获取网络数据
		getData();
	}

	private void findViewById() {
		lv_more_shop = (ListView) findViewById(R.id.lv_more_shop);
		// Rows accept clicks, but the listener does nothing.
		lv_more_shop.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			}
		});
	}

	/**
	 * @function：初始化数据
	 */
	private void initData() {
		setLeftBlack();
		setCenterTitle("其他分店");
		setBackground(R.color.more_shop_top);
		shop_id = getIntent().getStringExtra("shop_id");
	}

	/**
	 * @function:获取其他分店信息
	 */
	private void getData() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("shop_id", shop_id);
		httpUtil.send(HttpRequest.HttpMethod.POST, URL.getUrlMbFshop(), params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String result = responseInfo.result;
						fShop = JsonParser.getFshop(result);

						// Only code 1 fills the list; other codes are ignored without a message.
						if (fShop.getCode() == 1) {
							fshopList = fShop.getData();
							// An empty list leaves the ListView without an adapter, so it shows
							// nothing.
							if (fshopList.size() > 0) {
								fshopAdapter = new FshopAdapter(fshopList,
										MoreShopActivity.this);
								lv_more_shop.setAdapter(fshopAdapter);
							}
						}
					}

					@Override
					public void onFailure(HttpException e, String s) {

					}
				});
	}
}
