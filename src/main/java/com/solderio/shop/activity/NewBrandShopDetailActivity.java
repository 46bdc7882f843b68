/*
 * Shows a brand shop's page: the logo, name, collect state and a two-column product grid. initData
 * reads the shop_id extra and fetches the shop detail, whose product list fills the grid without
 * paging. Tapping text4 switches to a paged list of the shop's other products, which setChoose
 * fetches and pull-up extends page by page; tapping text1 refetches the detail. goodsList, pageNum
 * and the grid mode are shared by both views, so each switch clears the list and resets the page
 * before fetching. Collect taps flip beenCollected and the icon at once and then send one request.
 */
package com.solderio.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solderio.shop.App;
import com.solderio.shop.R;
import com.solderio.shop.activity.product.NewShopxqActivity;
import com.solderio.shop.adapter.ProductDetailsItemAdapter;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.dataService.ApiService;
import com.solderio.shop.dataService.ApiServiceCallback;
import com.solderio.shop.model.BranderShopDetail;
import com.solderio.shop.model.Product;
import com.solderio.shop.utils.ShareOne;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.List;

public class NewBrandShopDetailActivity extends PubActivity implements
		PullToRefreshBase.OnRefreshListener2 {

	@BindView(R.id.iv_shopicture)
	ImageView mIvShopLogo;//店铺logo
	@BindView(R.id.tv_shopname)
	TextView mTvShopName;//店铺名称
	@BindView(R.id.frag_a4_1_pullgrid)
	PullToRefreshGridView gridview;//商品列表
	@BindView(R.id.text1)
	TextView system;//商品
	@BindView(R.id.text4)
	TextView choose;
	@BindView(R.id.text2)
	TextView price;
	@BindView(R.id.text3)
	TextView sales;
	@BindView(R.id.iv_collect_details)
	ImageView ivCollectDetails;
	@BindView(R.id.goto_next)
	ImageView gotoNext;//去掉不要
	@BindView(R.id.share)
	ImageView share;
	@BindView(R.id.ll_price)
	LinearLayout llPrice;
	 /**
	  * shopDetail stays null until the detail call succeeds; until then a collect tap does nothing.
	  */
	 private BranderShopDetail shopDetail;
	 private String shop_id;
	 /**
	  * Whether the user has collected the shop: the server's favourite state, toggled by each tap.
	  */
	 private boolean beenCollected = false;
	 private List<Product> goodsList = new ArrayList<>();
	 /**
	  * Page of the other-products list: reset to 1 on every switch or pull-down, and raised by one
	  * on each pull-up.
	  */
	 private int pageNum=1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_brand_shop_detail);
		// Binding must come before initBaseSetting, which uses the bound views.
		ButterKnife.bind(this);
		initTitle();
		initBaseSetting();
		initData();
	}

	/**
	 * Hides share, next, price and sales, and colours text1 as the selected tab, matching the
	 * detail list that initData loads first.
	 */
	private void initBaseSetting() {
		system.setText("商品");
		gotoNext.setVisibility(View.GONE);
		share.setVisibility(View.GONE);
		ivCollectDetails.setVisibility(View.VISIBLE);
		llPrice.setVisibility(View.GONE);
		sales.setVisibility(View.GONE);
		system.setTextColor(getResources().getColor(R.color.msd_blue));
		choose.setTextColor(getResources().getColor(R.color.msd_black));
	}

	private void initTitle() {
		View v = findViewById(R.id.btn_back);
		v.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		TextView titles = (TextView) findViewById(R.id.tv_title);
		titles.setText("店铺详情");
		titles.setVisibility(View.VISIBLE);
	}

	private void initData(){
		showProgress();
		// Each call rereads shop_id; a failed fetch only hides the progress and keeps the current
		// list.
		shop_id=getIntent().getStringExtra("shop_id");
		ApiService.getInstance().getBrandShopDetail(shop_id).enqueue(new ApiServiceCallback<BranderShopDetail>() {
			@Override
			public void onSuccessful(BranderShopDetail branderShopDetail) {
				hideProgress();
				if (branderShopDetail!=null){
					shopDetail=branderShopDetail;
					bindBranderShopDetail(branderShopDetail);
				}
			}

			@Override
			protected void onFailed(String msg) {
				super.onFailed(msg);
				hideProgress();
			}
		});
	}

	private void bindBranderShopDetail(BranderShopDetail branderShopDetail){
		if (!TextUtils.isEmpty(branderShopDetail.getShopImg())){
			bitmapUtils.display(mIvShopLogo,branderShopDetail.getShopImg());
		}
		mTvShopName.setText(branderShopDetail.getShopName());
		// Only the string "1" counts as collected; any other value, including null, shows the
		// normal icon.
		beenCollected = "1".equals(branderShopDetail.getCollect());
		ivCollectDetails.setImageResource(beenCollected ? R.mipmap.icon_collect_highlight : R.mipmap.icon_collect_normal);
		// goodsList is replaced, not appended to, so the detail view shows just the detail's
		// products.
		goodsList=branderShopDetail.getPros();
		bindProductData();
		// The detail holds all the shop's products: no pull-up here (text4 turns it on again).
		gridview.setMode(PullToRefreshBase.Mode.DISABLED);
	}

	/**
	 * Rebuilt on every call with a new adapter over goodsList. The item click reads goodsList at
	 * tap time, so position indexes whatever list the field holds then.
	 */
	private void bindProductData() {
		GridView mgridview=gridview.getRefreshableView();
		mgridview.setGravity(Gravity.CENTER);
		// Two columns, with 10-pixel gaps between cells set below.
		mgridview.setNumColumns(2);
		mgridview.setColumnWidth(5);
		mgridview.setHorizontalSpacing(10);
		mgridview.setVerticalSpacing(10);
		gridview.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		gridview.setOnRefreshListener(this);
		ProductDetailsItemAdapter productDetailsAdapter=new ProductDetailsItemAdapter(goodsList);
		mgridview.setAdapter(productDetailsAdapter);
		mgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Product product=goodsList.get(position);
				Intent intent = new Intent(NewBrandShopDetailActivity.this,
						NewShopxqActivity.class);
				intent.putExtra("productId", product.getProduct_id());
				startActivity(intent);
			}
		});
	}

	@OnClick({R.id.text1, R.id.share, R.id.iv_collect_details,R.id.text4})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.text1:
				system.setTextColor(getResources().getColor(R.color.msd_blue));
				choose.setTextColor(getResources().getColor(R.color.msd_black));
				// Clearing and resetting the page first keeps pages from the other-products list
				// out of the refetched detail.
				goodsList.clear();
				pageNum = 1;
				setSystem();
				break;
			case R.id.share://分享
				toShare();
				break;
			case R.id.iv_collect_details://收藏
				toCollect();
				break;
			case R.id.text4:
				choose.setTextColor(getResources().getColor(R.color.msd_blue));
				system.setTextColor(getResources().getColor(R.color.msd_black));
				goodsList.clear();
				pageNum = 1;
				// Starts the paged list from page 1, so the grid shows only what this fetch
				// returns.
				setChoose();
				break;
		}
	}

	private void setSystem() {
		initData();
	}

	private void setChoose() {
		showProgress();
		// The page is sent as a string, e.g. page 3 as "3". Results are appended, then the grid is
		// rebound and the refresh indicator stopped.
		ApiService.getInstance().getShopOtherProduct(shop_id,pageNum+"")
				.enqueue(new ApiServiceCallback<List<Product>>() {
					@Override
					public void onSuccessful(List<Product> productList) {
						hideProgress();
						if (productList!=null){
							goodsList.addAll(productList);
							bindProductData();
							gridview.onRefreshComplete();
						}
					}

					@Override
					protected void onFailed(String msg) {
						super.onFailed(msg);
						hideProgress();
						gridview.onRefreshComplete();
					}
				});
	}

	private void toCollect() {
		if (shopDetail == null) {
			return;
		}
		// Logged-out users only get the prompt, and beenCollected and the icon stay as they were.
		if (App.getInstance().isLogined()) {
			// The toast and the icon report success before the server replies.
			if (beenCollected) {
				beenCollected = false;
				ivCollectDetails.setImageResource(R.mipmap.icon_collect_normal);
				Toast.makeText(this, "店铺取消收藏成功", Toast.LENGTH_SHORT).show();
				postCollectDataToServer();

			} else {
				beenCollected = true;
				ivCollectDetails
						.setImageResource(R.mipmap.icon_collect_highlight);
				Toast.makeText(this, "店铺收藏成功", Toast.LENGTH_SHORT).show();
				postCollectDataToServer();

			}
		} else {
			Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();

		}
	}

	/**
	 * The same request is sent whether collecting or uncollecting. The reply is not read, so the
	 * icon keeps the state set in toCollect whatever the server answers.
	 */
	private void postCollectDataToServer() {
		String shopId=shopDetail.getShopId();
		ApiService.getInstance().getCollectshop(shopId).enqueue(new ApiServiceCallback<Object>() {
			@Override
			public void onSuccessful(Object result) {
			}
		});
	}

	private void toShare(){
		// Does nothing until the detail has loaded; the shop logo URL is passed both as the head
		// image and as the last argument.
		if (shopDetail!=null){
			String shop_name1=shopDetail.getShopName();
			String shop_logo=shopDetail.getShopImg();
			String title = shop_name1;
			String context = "这是我在手商云发现的一个不错的店铺，好东西要一起分享哦-快来看看吧";
			String headimg = shop_logo;
			String url_ = shop_logo;
			ShareOne.initShare2(getApplicationContext(), title, context, headimg, url_+ "");

		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// Pull-down starts over: the list is emptied and page 1 is fetched again.
		if (goodsList.size()>0){
			goodsList.clear();
		}
		pageNum=1;
		setChoose();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// Pull-up asks for the next page, e.g. from page 1 to 2, and setChoose appends it to the
		// current list.
		pageNum++;
		setChoose();
	}
}
