/*
 * Binds one shop row of a nearby-shops list from a ShopBean. initView must run first: it inflates
 * the row layout once and caches every child view in fields. refreshView then runs on each bind
 * with the bean from getData, resetting and refilling promotions, the pay-at-shop offer, delivery
 * fees, rating, trimmed area, distance and up to two product previews. Click listeners read the
 * fields trip and shopBean when clicked, so they act on the most recent bind. Each click starts an
 * activity from UIUtils.getForegroundActivity(), passing ids through intent extras.
 */
package com.solderio.shop.holder;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solderio.shop.App;
import com.solderio.shop.R;
import com.solderio.shop.activity.ScenicSpotListActivity;
import com.solderio.shop.activity.account.LoginActivity;
import com.solderio.shop.activity.pay.PayOfShopServiceActivity;
import com.solderio.shop.activity.shop.ShopstoreActivity3;
import com.solderio.shop.activity.shop.ShopxqActivity;
import com.solderio.shop.activity.shop.nearshop.NearShopDetailsActivity;
import com.solderio.shop.adapter.SalePromotionAdapter;
import com.solderio.shop.bean.DaoDianFuBean;
import com.solderio.shop.bean.ProductBean;
import com.solderio.shop.bean.SalesPromotion;
import com.solderio.shop.bean.ShopBean;
import com.solderio.shop.utils.FileUtils;
import com.solderio.shop.utils.ImageLoad;
import com.solderio.shop.utils.UIUtils;
import com.lidroid.xutils.BitmapUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ShopOfNearbyServiceHolder extends BaseHolder implements
		OnClickListener {
	private String TAG = "ShopOfNearbyServiceHolder";
	private TextView shop_nama;
	private TextView type_name;
	private TextView shop_desc;
	private RatingBar star;
	private TextView area;
	private TextView distance;
	private LinearLayout goods;
	private LinearLayout goods_1;
	private RelativeLayout look_more;
	private ShopBean shopBean;
	private LinearLayout shop;
	private BitmapUtils bitmapUtils;
	private DisplayImageOptions instance;
	private ImageLoader imageLoader;
	private ImageView shop_logo;

	// -----------优惠活动-----------
	private LinearLayout mLL_sale_promotion;
	private ListView mListv_sale_promotion;
	private ImageView mImg_btn;
	private View activity_line;
	private TextView num_sale_prom;

	// ---活动内容----
	List<SalesPromotion> listSalePromotion;

	SalePromotionAdapter mSalePromotionAdapter;
	/**
	 * Backing list for the promotion adapter, holding either the first two promotions or all of
	 * them. It is created once per holder and only ever cleared and refilled.
	 */
	List<SalesPromotion> listSalePromotionXX = new ArrayList<SalesPromotion>();

	private List<ProductBean> productBeanList;
	/**
	 * Trip flag of the bound shop. Clicks compare it with "1" and also forward it to detail pages.
	 */
	private String trip;
	private TextView tv_dis_start;
	private TextView tv_dis_fee;
	private ImageView img_peisong;
	private ImageView img_daofu;
	private LinearLayout ll_daodianfu;
	private TextView daodian_text;
	private TextView time;

	@Override
	public View initView() {
		// Disk cache limit is 50 * 1024 * 1024 = 52,428,800 bytes.
		bitmapUtils = new BitmapUtils(UIUtils.getContext(), FileUtils.GetBitmapCachePath(), 50 * 1024 * 1024);
		imageLoader = ImageLoader.getInstance();
		// Display options that refreshView passes to the image loader for the shop logo.
		instance = ImageLoad.getInstance();

		View view = View.inflate(UIUtils.getContext(),
				R.layout.shenbian_list_item, null);
		look_more = (RelativeLayout) view.findViewById(R.id.look_more);
		shop = (LinearLayout) view.findViewById(R.id.shop);

		goods = (LinearLayout) view.findViewById(R.id.goods);
		goods_1 = (LinearLayout) view.findViewById(R.id.goods_1);

		mLL_sale_promotion = (LinearLayout) view.findViewById(R.id.ll_sale_promotion);
		mListv_sale_promotion = (ListView) view.findViewById(R.id.listv_sale_promotion);

		mImg_btn = (ImageView) view.findViewById(R.id.img_btn);
		activity_line = view.findViewById(R.id.activity_line); // 一条线
		num_sale_prom = (TextView) view.findViewById(R.id.num_sale_prom);

		shop_logo = (ImageView) view.findViewById(R.id.shop_logo);
		shop_nama = (TextView) view.findViewById(R.id.shop_name);
		shop_desc = (TextView) view.findViewById(R.id.shop_desc);
		star = (RatingBar) view.findViewById(R.id.star);
		area = (TextView) view.findViewById(R.id.area);
		distance = (TextView) view.findViewById(R.id.distance);

		tv_dis_start = (TextView) view.findViewById(R.id.tv_dis_start);
		tv_dis_fee = (TextView) view.findViewById(R.id.tv_dis_fee);
		img_peisong = (ImageView) view.findViewById(R.id.img_peisong);
		img_daofu = (ImageView) view.findViewById(R.id.img_daofu);
		type_name = (TextView) view.findViewById(R.id.type_name);

		ll_daodianfu = (LinearLayout) view.findViewById(R.id.ll_daodianfu);
		daodian_text = (TextView) view.findViewById(R.id.daodianfu_text);
		time = (TextView) view.findViewById(R.id.time);
		return view;

	}

	@Override
	public void refreshView() {
		// The holder's data must be a ShopBean; any other type makes this cast throw.
		shopBean = (ShopBean) getData();
		Log.e(TAG, "店铺名称:" + shopBean.getShop_name());

		// --------------优惠活动---------------------
		listSalePromotion = shopBean.getHuodong();
		// Both promotion views are hidden before checking the list, so a reused row never keeps
		// the previous shop's promotion block when this shop has none.
		mLL_sale_promotion.setVisibility(View.GONE);
		activity_line.setVisibility(View.GONE);

		if (listSalePromotion != null) {
			int len = listSalePromotion.size();
			if (len > 0) {
				mLL_sale_promotion.setVisibility(View.VISIBLE);
				activity_line.setVisibility(View.VISIBLE);
			}
			// Cleared before refilling because the same list survives across rebinds of a reused
			// holder; otherwise the last shop's promotions would pile up. The button's tag goes back
			// to collapsed with it.
			listSalePromotionXX.clear();
			mImg_btn.setTag(null);
			// At most two promotions start in the list, e.g. 5 gives subList(0, 2), 1 gives
			// subList(0, 1), and 0 leaves the list empty. addAll copies the elements out of the
			// sublist view.
			listSalePromotionXX.addAll(listSalePromotion.subList(0, len > 2 ? 2 : len));

			for (int i =0 ; i<listSalePromotion.size(); i++) {
				Log.e(TAG, "i= "+i + " ,促销信息: " +listSalePromotion.get(i).getPromotion_name());
			}

			// A new adapter is bound on every refresh, wrapping the same backing list.
			mSalePromotionAdapter = new SalePromotionAdapter(UIUtils.getContext(),
					listSalePromotionXX);
			mListv_sale_promotion.setAdapter(mSalePromotionAdapter);

			// The count uses the full list, so 5 promotions shows "5个活动" even while only two are
			// listed.
			num_sale_prom.setText(listSalePromotion.size() + "个活动");

			// The tag on the button holds the expand state: null or true means collapsed, false
			// means expanded. Each click empties the displayed list and refills it with either
			// every promotion or the first two, then tells the adapter; the adapter stays bound to
			// the same list object, so it must be cleared and refilled, never replaced.
			mImg_btn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Log.e(TAG, "展开: " + v.getTag());
					listSalePromotionXX.clear(); // 清除数据
					int lenX = listSalePromotion.size();
					// The first click after a bind finds a null tag and expands. With 5
					// promotions, clicks go 2 → 5 → 2 → 5 shown.
					if (v.getTag() != null) {
						if ((Boolean) v.getTag()) {
							v.setTag(false);
							listSalePromotionXX.addAll(listSalePromotion);
							mSalePromotionAdapter.notifyDataSetChanged();
						} else {
							v.setTag(true);
							listSalePromotionXX.addAll(listSalePromotion.subList(0, lenX > 2 ? 2 : lenX));
							mSalePromotionAdapter.notifyDataSetChanged();
						}
					} else {
						v.setTag(false);
						listSalePromotionXX.addAll(listSalePromotion);
						mSalePromotionAdapter.notifyDataSetChanged();
					}
				}
			});
		}

		// Captured as a final local so the anonymous shop listener below can use it.
		final String shop_zid = shopBean.getShop_zid();
		trip = shopBean.getTrip();
		Log.d(TAG, "trip == " +trip);

		/**
		 * 到店付
		 */
		List<DaoDianFuBean> daoDianFuBeans = shopBean.getActivity();
		// Listener and texts are cleared first so a reused row drops the previous shop's
		// pay-at-shop click and wording.
		ll_daodianfu.setOnClickListener(null);
		daodian_text.setText("");
		time.setText("");
		if (daoDianFuBeans != null && daoDianFuBeans.size() > 0) {
			// The pay-at-shop row, emptied above for a reused holder, only gets a listener when the
			// shop has at least one activity, and only the first activity is shown.
			ll_daodianfu.setOnClickListener(this);
			DaoDianFuBean bean = daoDianFuBeans.get(0);
			String policy = bean.getOnpay_policy();
			String man = bean.getOnpay_man();
			String jian = bean.getOnpay_jian();

			// Policy "1" means a spend-and-reduce offer, shown as the threshold and the discount,
			// e.g. man "100" and jian "20" give "满100减20". Any other policy shows the generic
			// pay-at-shop text and leaves the time text empty.
			if ("1".equals(policy)) {
				daodian_text.setText("满" + man + "减" + jian);

				// Onpay type "1", "2" and "3" choose the day range: every day, weekdays, or
				// weekends. Any other type leaves the time text empty.
				if ("1".equals(bean.getOnpay_type())) {
					time.setText("每天" + bean.getOnpay_start() + "点到"
							+ bean.getOnpay_end() + "点");
				} else if ("2".equals(bean.getOnpay_type())) {
					time.setText("周一到周五" + bean.getOnpay_start() + "点到"
							+ bean.getOnpay_end() + "点");
				} else if ("3".equals(bean.getOnpay_type())) {
					time.setText("周末" + bean.getOnpay_start() + "点到"
							+ bean.getOnpay_end() + "点");
				}
			} else {
				daodian_text.setText("本店支持到店付");
			}

		}

		// 设置数据
		imageLoader.displayImage(shopBean.getShop_logo(), shop_logo, instance);

		shop_nama.setText(shopBean.getShop_name());
		shop_desc.setText(shopBean.getShop_desc());

		// A missing fee and the literal string "null" are both shown as 0 yuan. The start price
		// below follows the same rule.
		if (shopBean.getDis_fee() != null &&
				!shopBean.getDis_fee().equals("null")) {
			tv_dis_fee.setText("配送费：" + shopBean.getDis_fee() + "元");
		} else {
			tv_dis_fee.setText("配送费：0元");
		}

		if (shopBean.getDis_statr() != null &&
				!shopBean.getDis_statr().equals("null")) {
			tv_dis_start.setText("起送价：" + shopBean.getDis_statr() + "元");
		} else {
			tv_dis_start.setText("起送价：0元");
		}

		// Only Is_dis "0" turns delivery off. The price texts become INVISIBLE rather than GONE,
		// so they still reserve their space in the row.
		if ("0".equals(shopBean.getIs_dis())) {
			img_peisong.setVisibility(View.GONE);
			tv_dis_start.setVisibility(View.INVISIBLE);
			tv_dis_fee.setVisibility(View.INVISIBLE);
		} else {
			img_peisong.setVisibility(View.VISIBLE);
			tv_dis_start.setVisibility(View.VISIBLE);
			tv_dis_fee.setVisibility(View.VISIBLE);
		}

		// The pay-at-shop icon follows the same activity list as the text block above: hidden when
		// it is null or empty, shown otherwise.
		if (shopBean.getActivity() == null
				|| shopBean.getActivity().size() == 0) {
			img_daofu.setVisibility(View.GONE);
		} else if (shopBean.getActivity().size() > 0) {
			img_daofu.setVisibility(View.VISIBLE);

		}

		// Service must be a numeric string, because Float.parseFloat throws on null or non-numeric
		// text.
		star.setRating(Float.parseFloat(shopBean.getService()));
		String areaStr = shopBean.getArea();
		// Everything up to and including the first "区" is dropped. "AB区CD" splits into "AB", and
		// substring(3) gives "CD". "AB区" gives an empty string, and any later "区" stays in the
		// result.
		if (areaStr.contains("区")){
			String [] areaArr = areaStr.split("区");
			Log.d(TAG,"areaStr:"+areaStr + "areaArr:"+areaArr);
			String areaStr_1 = areaStr.substring(areaArr[0].length()+1);
			area.setText(areaStr_1);
		}else {
			area.setText(areaStr);
		}

		distance.setText(shopBean.getDistance() + "km");
		productBeanList = shopBean.getProductList();

		type_name.setText(shopBean.getType_name());
		// Product previews depend on the count. 0 hides both slots and the more link, 1 shows only
		// the first, 2 shows both, and more than 2 shows both plus the more link.
		if (productBeanList == null || productBeanList.size() == 0) {
			goods.setVisibility(View.GONE);
			goods_1.setVisibility(View.GONE);
			look_more.setVisibility(View.GONE);
			// 隐藏
		} else {
			if (productBeanList.size() == 1) {
				// 隐藏查看全部
				goods_1.setVisibility(View.GONE);
				look_more.setVisibility(View.GONE);
				showGoods();
			} else if (productBeanList.size() == 2) {
				// 只显示两个sp
				look_more.setVisibility(View.GONE);
				showGoods();
				showGoods_1();
			} else if (productBeanList.size() > 2) {
				// 显示查看全部
				showGoods();
				showGoods_1();
				look_more.setVisibility(View.VISIBLE);
			}

		}

		// Trip "1" opens the scenic spot list with the captured zid and trip. Any other value
		// opens the store page with zid and id read from shopBean when clicked.
		shop.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if ("1".equals(trip)){
					Intent shopIntent = new Intent(UIUtils.getContext(),ScenicSpotListActivity.class);
					shopIntent.putExtra("shop_zid",shop_zid);
					Log.d(TAG,"shop_zid=="+shop_zid);
					shopIntent.putExtra("trip",trip);
					UIUtils.getForegroundActivity().startActivity(shopIntent);

				}else {
					Intent shopIntent = new Intent(UIUtils.getContext(), ShopstoreActivity3.class);
					shopIntent.putExtra("shop_zid", shopBean.getShop_zid());
					shopIntent.putExtra("shop_id", shopBean.getShop_id());
					UIUtils.getForegroundActivity().startActivity(shopIntent);
				}
			}
		});

	}

	/**
	 * 显示第二个sp
	 */
	private void showGoods_1() {
		// Reached only when the list has at least two products, because it reads index 1.
		goods_1.setVisibility(View.VISIBLE);
		TextView vip_privce_1 = (TextView) goods_1.findViewById(R.id.vip_price_1);
		TextView market_privce_1 = (TextView) goods_1.findViewById(R.id.market_price_1);
		TextView product_name_1 = (TextView) goods_1.findViewById(R.id.product_name_1);
		final String pid_1 = productBeanList.get(1).getProduct_id();
		// Unlike the first slot, this slot always shows the vip price and never checks the app
		// price.
		vip_privce_1.setText(productBeanList.get(1).getVip_price());
		market_privce_1.setText(productBeanList.get(1).getMarket_price());
		product_name_1.setText(productBeanList.get(1).getProduct_name());

		goods_1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent1 = new Intent(UIUtils.getContext(),
						ShopxqActivity.class);
				intent1.putExtra("product_id", pid_1);
				intent1.putExtra("trip", trip);
				UIUtils.getForegroundActivity().startActivity(intent1);
			}
		});

	}

	/**
	 * 显示第一个sp
	 */
	private void showGoods() {
		// Reached only with a non-empty list, since it reads index 0.
		goods.setVisibility(View.VISIBLE);
		TextView vip_privce = (TextView) goods.findViewById(R.id.vip_price);
		TextView market_privce = (TextView) goods.findViewById(R.id.market_price);
		TextView product_name = (TextView) goods.findViewById(R.id.product_name);
		final String pid = productBeanList.get(0).getProduct_id();
		// Is_app_price "Y" shows the app price in the vip slot. Any other value, including null,
		// falls back to the vip price.
		if ("Y".equals(productBeanList.get(0).getIs_app_price())) {
			vip_privce.setText(productBeanList.get(0).getApp_price());
		} else {
			vip_privce.setText(productBeanList.get(0).getVip_price());
		}

		market_privce.setText(productBeanList.get(0).getMarket_price());
		product_name.setText(productBeanList.get(0).getProduct_name());

		// Both product listeners capture the product id at bind time but read trip when clicked.
		goods.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(UIUtils.getContext(),
						ShopxqActivity.class);
				intent.putExtra("product_id", pid);
				intent.putExtra("trip", trip);
				UIUtils.getForegroundActivity().startActivity(intent);
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Shared handler for the views that register the holder itself; refreshView registers it
		// on the pay-at-shop row.
		switch (v.getId()) {
			case R.id.shop:
				startShopDetailsActivity();
				break;

			case R.id.ll_daodianfu:
				// Paying at the shop needs a logged-in user, whose uid goes into the intent.
				// Logged-out users are sent to the login page instead.
				if (App.getInstance().isLogined()) {
					Intent daoDianfuIntent = new Intent(
							UIUtils.getForegroundActivity(),
							PayOfShopServiceActivity.class);
					daoDianfuIntent.putExtra("uid", App.getInstance().getUserInfo().getUid());
					daoDianfuIntent.putExtra("shop_zid", shopBean.getShop_zid());
					daoDianfuIntent.putExtra("shop_name", shopBean.getShop_name());
					// The untrimmed area string is sent as the shop address, not the trimmed text
					// shown in the row.
					daoDianfuIntent.putExtra("shop_address", shopBean.getArea());
					daoDianfuIntent.putExtra("shop_img", shopBean.getShop_logo());
					UIUtils.getForegroundActivity().startActivity(daoDianfuIntent);
				} else {
					Intent intent = new Intent(
							UIUtils.getForegroundActivity(), LoginActivity.class);
					UIUtils.getForegroundActivity().startActivity(intent);
				}

				break;
			case R.id.look_more:
				Intent intent2 = new Intent(UIUtils.getContext(),
						ShopxqActivity.class);
				// The product id passed here is a fixed literal, not taken from the bound shop's
				// products.
				intent2.putExtra("product_id", "15071");
				startGoodsDetailsActivity(intent2);
				break;
			default:
				break;
		}
	}

	// 启动商铺详情页
	private void startShopDetailsActivity() {
		Intent intent = new Intent(UIUtils.getContext(),
				NearShopDetailsActivity.class);
		// Opens the nearby-shop detail page using the shop id and the current trip flag.
		intent.putExtra("shopId", shopBean.getShop_id());
		intent.putExtra("trip",trip);
		UIUtils.getForegroundActivity().startActivity(intent);
	}

	// 启动商品详情页
	private void startGoodsDetailsActivity(Intent intent) {
		// Starts the prepared intent from the current foreground activity, not from the row's
		// context.
		UIUtils.getForegroundActivity().startActivity(intent);
	}
}
