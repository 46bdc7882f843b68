/*
 * Lists the shops of one service category chosen by the caller. The "category_tag" intent extra
 * picks both the header title and the category requested from the API, and a non-empty result is
 * shown in a vertical list.
 */
package com.solderio.shop.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.adapter.NearShopsListAdapter;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.dataService.ApiService;
import com.solderio.shop.dataService.ApiServiceCallback;
import com.solderio.shop.model.nearshop.NearShop;

import java.util.List;

public class ToHomeAndShopCategoryShopsActivity extends PubActivity {

	private int tag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tohomeandshop_categoryshops);

		// initSetting must come first, since initTitle and initData both read tag; without the
		// extra, tag is 1.
		initSetting();

		initTitle();

		initData();
	}

	private void initSetting() {
		tag = getIntent().getIntExtra("category_tag", 1);
	}

	private void initTitle() {
		View view = findViewById(R.id.btn_back);
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		TextView titles = (TextView) findViewById(R.id.tv_title);
		String titleName = "";
		// Tags 1 to 10 each map to a fixed title; any other value falls to default, which leaves
		// the title an empty string while the request still uses that tag.
		switch (tag) {
		case 1:
			titleName = "超市便利";
			break;
		case 2:
			titleName = "新鲜果蔬";
			break;
		case 3:
			titleName = "保姆月嫂";
			break;
		case 4:
			titleName = "上门保洁";
			break;
		case 5:
			titleName = "维修服务";
			break;
		case 6:
			titleName = "爱车养护";
			break;
		case 7:
			titleName = "美容美发";
			break;
		case 8:
			titleName = "学习培训";
			break;
		case 9:
			titleName = "运动健身";
			break;
		case 10:
			titleName = "休闲娱乐";
			break;
		default:
			break;
		}
		titles.setText(titleName);
		titles.setVisibility(View.VISIBLE);
	}

	private void initData() {
		ApiService.getInstance().getCategoryList(tag).enqueue(new ApiServiceCallback<List<NearShop>>() {
			
			@Override
			public void onSuccessful(List<NearShop> result) {
				// A null or empty list only shows a toast, and the recycler view gets no adapter.
				if(result == null || result.size()==0){
					showToast("列表暂无数据");
				} else {
					// The shops as the nearby shop list shows them; a row opens the shop.
					NearShopsListAdapter adapter = new NearShopsListAdapter(result);
					adapter.addData(result);
					RecyclerView shops = (RecyclerView) findViewById(R.id.recycler_view);
					shops.setLayoutManager(new LinearLayoutManager(ToHomeAndShopCategoryShopsActivity.this));
					shops.setAdapter(adapter);
				}
			}
			@Override
			protected void onFailed(String msg) {
				super.onFailed(msg);
				
			}
		});
	}
}
