/*
 * Shows one shop's detail screen from the "shop_zid" and "trip" intent extras and sends two POST
 * requests through xUtils HttpUtils: one for the shop's data and one for its reviews. A ListView
 * holds both results. Its header, inflated once, shows the shop info, banner, pay-in-store offer
 * and hot services. Its rows show the reviews. The two responses share the progress dialog and the
 * header views, and shopBean is set only after the shop response has parsed. Every later use of
 * shopBean either checks it or is wired up after it is set.
 */
package com.solderio.shop.activity.shop;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solderio.shop.App;
import com.solderio.shop.R;
import com.solderio.shop.activity.account.LoginActivity;
import com.solderio.shop.activity.pay.PayOfShopServiceActivity;
import com.solderio.shop.adapter.AutoViewPagerAdapter2;
import com.solderio.shop.adapter.MyBaseAdapter;
import com.solderio.shop.auto.AutoScrollViewPager;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.bean.DaoDianFuBean;
import com.solderio.shop.bean.ShopBean;
import com.solderio.shop.bean.ShopEvaluationBean;
import com.solderio.shop.bean.ShopHotServiceBean;
import com.solderio.shop.holder.BaseHolder;
import com.solderio.shop.holder.ShopEvaluationHolder;
import com.solderio.shop.utils.ImageLoad;
import com.solderio.shop.utils.ShareOne;
import com.solderio.shop.utils.ShouCangUtils;
import com.solderio.shop.utils.UIUtils;
import com.solderio.shop.utils.URL;
import com.dorrobex.A6970406947389.activity.JingDianYouJieShaoActivity;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopDetailsActivity extends PubActivity implements OnClickListener {

	// 商品描述/ 店铺名称 /营业时间 /电话 商品服务 /评论


	private Button qianggou;
	/**
	 * Built when the activity is created from the URL helper's base and suffix. Every request to
	 * it posts "shop_zid" in the body.
	 */
	private String URL_BASE = URL.getZONG() + "Find/getOne" + URL.getANQUAN2();
	private String shop_zid;
	private ProgressDialog alertDialog;
	private String TAG = "ShopDetailsActivity";

	private TextView shop_name;
	private TextView area;

	private TextView tel;
	private HttpUtils httpUtils;
	private LinearLayout product_list;
	private ListView mListView;

	private String URL_PINGJIA = URL.getZONG() + "Product/comment" + URL.getANQUAN2();
	private LinearLayout listview_head;
	private RatingBar ratingbar;

	private ImageLoader imageLoader;
	private DisplayImageOptions instance;
	private RelativeLayout leftImage;
	private ImageView ivCollction;
	private ImageView ivShare;

	private ShopBean shopBean;// 商家信息bean
	/**
	 * Copy of the shop id as returned by the server. Only shouchang reads it.
	 */
	String zid;
	/**
	 * Holds the most recently parsed review response. It is replaced on every successful review
	 * request.
	 */
	ShopEvaluationBean bean;
	private LinearLayout llJingDian;
	ShouCangUtils shouCangUtils;
	/**
	 * Intent extra. The value "1" wires up the scenic-tour entry in the header, and the value is
	 * forwarded to product details either way.
	 */
	private String trip;
	private String ID;
	private View chakan;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.shop_details);
		Log.e(getClass().getName(), "onCreate!!!!!!!!!!");

		// The order matters. init must create httpUtils and the dialog before initData sends
		// requests, and findView must attach the header before the callbacks write into it.
		init();
		findView();
		initData();
		initView();


	}

	private void findView() {
		// Inflated with no parent because addHeaderView attaches it. The header is added before
		// setAdapter, which older Android versions require.
		listview_head = (LinearLayout) View.inflate(ShopDetailsActivity.this, R.layout.shop_details_list_head, null);
		mListView = (ListView) findViewById(R.id.listview);
		mListView.addHeaderView(listview_head);
		// An empty adapter lets the header appear before the reviews arrive. showListView later
		// swaps in a filled one.
		mListView.setAdapter(new MyEvaluationAdapter(new ArrayList<ShopEvaluationBean.Evaluation>()));
		ratingbar= (RatingBar) listview_head.findViewById(R.id.ratingbar);
	}

	private void init() {


		Intent intent = getIntent();
		shop_zid = intent.getStringExtra("shop_zid");
		trip = intent.getStringExtra("trip");
		// ProgressDialog.show both creates and displays the dialog. It is dismissed at once so the
		// same instance exists for the later show() calls in initListData and onStart.
		alertDialog = ProgressDialog.show(this, "", "加载中，请稍后……");
		alertDialog.dismiss();

		imageLoader = ImageLoader.getInstance();

		instance = ImageLoad.getInstance();

		Log.d(TAG, shop_zid);

		httpUtils = new HttpUtils();
		shouCangUtils = new ShouCangUtils();

	}
	public void initView() {
		// 找控件
		leftImage= (RelativeLayout) findViewById(R.id.act_c3_shenbian_list_fan);
		ivCollction = (ImageView) findViewById(R.id.act_c3_shenbian_list_shoucang);
		ivShare= (ImageView) findViewById(R.id.act_c3_shenbian_list_fenxiang);

		// 设置点击事件
		leftImage.setOnClickListener(this);
		ivShare.setOnClickListener(this);
		ivCollction.setOnClickListener(this);
		findViewById(R.id.act_c3_shenbian_list_tv_chankanfendian).setOnClickListener(this);
	}

	/**
	 * The two requests are sent back to back and may complete in either order. Each one touches
	 * only its own part of the header.
	 */
	private void initData() {
		initHeadData();
		initListData();
	}

	private void initListData() {

		// Both requests share this dialog, so whichever response arrives first hides it.
		alertDialog.show();
		RequestParams params = new RequestParams();

		params.addBodyParameter("shop_zid", shop_zid);

		httpUtils.send(HttpRequest.HttpMethod.POST, URL_PINGJIA,
				params, new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String result = responseInfo.result;
						disDialog();
						Log.d(TAG, "listdata: " + result);


						try {
							JSONObject jsonObject = new JSONObject(result);

							String code = jsonObject.getString("code");

							// The code is compared as text, so a numeric 200 in the JSON also
							// matches. Any other code leaves the review list empty.
							if ("200".equals(code)) {
								JSONObject jsonObject1 = jsonObject.getJSONObject("data");

								bean = new ShopEvaluationBean();

								bean.setCount(jsonObject1.getString("count"));

								bean.setPingfen(jsonObject1.getString("pingfen"));

								List<ShopEvaluationBean.Evaluation > arr = new ArrayList<>();

								// getString turns a JSON array into its text, so a real array
								// passes this check. An empty string skips the loop and leaves the
								// list empty. Any other non-array value makes getJSONArray throw,
								// and the catch below then drops the whole response.
								String arrStr = jsonObject1.getString("arr");
								if (arrStr != null && !"".equals(arrStr)) {
									JSONArray jsonArray = jsonObject1.getJSONArray("arr");

									for (int i = 0; i < jsonArray.length(); i++) {

										// Evaluation is an inner class of ShopEvaluationBean, so
										// each review is created through the bean instance it
										// belongs to.
										ShopEvaluationBean.Evaluation evaluation = bean.new Evaluation();

										JSONObject jsonObject2 = jsonArray.getJSONObject(i);

										// Every key is read with getString, so a single review
										// missing any of these fields throws. The catch then
										// discards all reviews, not just that one.
										evaluation.setPingfen(jsonObject2.getString("pingfen"));
										evaluation.setContent(jsonObject2.getString("content"));
										evaluation.setProduct_id(jsonObject2.getString("product_id"));
										evaluation.setImg1(jsonObject2.getString("img1"));
										evaluation.setImg2(jsonObject2.getString("img2"));
										evaluation.setImg3(jsonObject2.getString("img3"));
										evaluation.setImg4(jsonObject2.getString("img4"));
										evaluation.setU_id(jsonObject2.getString("u_id"));
										evaluation.setTime(jsonObject2.getString("time"));
										evaluation.setUser_name(jsonObject2.getString("user_name"));

										arr.add(evaluation);
									}
							}

								// When "arr" was empty the list is set empty rather than left
								// unset, so the adapter always gets a list.
								bean.setArr(arr);

								showListView(bean);

							}


						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(HttpException e, String s) {
						disDialog();

						Toast.makeText(UIUtils.getContext(), "数据加载失败,请检查网络", Toast.LENGTH_SHORT).show();

					}


				});
	}

	/**
	 * Checks isShowing so that a second response finding the dialog already hidden does nothing.
	 */
	private void disDialog() {
		if (alertDialog != null && alertDialog.isShowing()) {
			alertDialog.dismiss();

		}

	}

	/**
	 * Fills the header's rating bar and then replaces the list adapter with the parsed reviews.
	 */
	private void showListView(ShopEvaluationBean bean) {
		//显示评分

		if (bean.getPingfen() != null && !"".equals(bean.getPingfen()) ) {
			// The score arrives as text. For example, "4.5" sets the rating to 4.5, and an empty
			// or missing score sets it to 0.
			ratingbar.setRating(Float.parseFloat(bean.getPingfen()));
		}else {
			ratingbar.setRating(0);
		}

		// The header is attached in findView, so it stays above the reviews when the adapter is
		// replaced. This method runs once for each review response.
		MyEvaluationAdapter myEvaluationAdapter = new MyEvaluationAdapter(bean.getArr());
		mListView.setAdapter(myEvaluationAdapter);
	}

	/**
	 * Binds each Evaluation row through a new ShopEvaluationHolder, supplied whenever the base
	 * adapter asks for one.
	 */
	class MyEvaluationAdapter extends MyBaseAdapter<ShopEvaluationBean.Evaluation> {

		public MyEvaluationAdapter(List<ShopEvaluationBean.Evaluation> list) {
			super(list);
		}

		@Override
		protected BaseHolder<ShopEvaluationBean.Evaluation> getHolder() {

			return new ShopEvaluationHolder();
		}
	}
	/**
	 * Fetches the shop record. onStart shows the shared dialog, and success or failure hides it.
	 */
	private void initHeadData() {


		RequestParams requestParams = new RequestParams();
		requestParams.addBodyParameter("shop_zid", shop_zid);
		httpUtils.send(HttpRequest.HttpMethod.POST, URL_BASE, requestParams,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						// Dismissed directly, without the isShowing check that disDialog makes.
						alertDialog.dismiss();

						String result = responseInfo.result;
						Log.d(TAG, "HeadData = " + result);

						try {
							JSONObject jsonObject = new JSONObject(result);

							shopBean = new ShopBean();

							JSONObject jsonObject1 = jsonObject.getJSONObject("data");

							shopBean.setArea( jsonObject1.getString("area"));

							// getInt also accepts numeric text such as "1". Only 1 shows the
							// filled star, and any other number shows the outline star.
							int collect = jsonObject1.getInt("collect");

							if (collect == 1) {
								ivCollction.setImageResource(R.mipmap.startfill);
							} else {
								ivCollction.setImageResource(R.mipmap.starbigw);
							}

							zid = jsonObject1.getString("shop_zid");

							shopBean.setShop_zid(jsonObject1.getString("shop_zid"));

							shopBean.setShop_name( jsonObject1.getString("shop_name"));

							shopBean.setTel( jsonObject1.getString("tel"));

							shopBean.setCollect( jsonObject1.getInt("collect"));

							// "bannerlist" and "activity" are required arrays. If either is
							// missing, the exception stops parsing and showView is never reached.
							JSONArray jsonArray =  jsonObject1.getJSONArray("bannerlist");

							List<String> bannerlist = new ArrayList<>();

							for (int i = 0; i < jsonArray.length(); i++) {

								String imgUrl = jsonArray.getString(i);

                                    bannerlist.add(imgUrl);
							}

							shopBean.setBannerlist(bannerlist);

							shopBean.setShop_logo(jsonObject1.getString("shop_logo"));

							JSONArray jsonArray2 = jsonObject1.getJSONArray("activity");

							List<DaoDianFuBean> list = new ArrayList<>();

							for (int i = 0; i < jsonArray2.length(); i++) {
								DaoDianFuBean daoDianFuBean = new DaoDianFuBean();
								JSONObject jsonObject2 = jsonArray2.getJSONObject(i);
								daoDianFuBean.setAddtime(jsonObject2.getString("addtime"));
								daoDianFuBean.setId(jsonObject2.getString("id"));
								daoDianFuBean.setIs_onpay(jsonObject2.getString("is_onpay"));
								daoDianFuBean.setOnpay_end(jsonObject2.getString("onpay_end"));
								daoDianFuBean.setOnpay_gifts(jsonObject2.getString("onpay_gifts"));
								daoDianFuBean.setOnpay_jian(jsonObject2.getString("onpay_jian"));
								daoDianFuBean.setOnpay_man(jsonObject2.getString("onpay_man"));
								daoDianFuBean.setOnpay_policy(jsonObject2.getString("onpay_policy"));
								daoDianFuBean.setOnpay_start(jsonObject2.getString("onpay_start"));
								daoDianFuBean.setOnpay_type(jsonObject2.getString("onpay_type"));
								daoDianFuBean.setShop_zid(jsonObject2.getString("shop_zid"));
								daoDianFuBean.setShop_id(jsonObject2.getString("shop_id"));

								list.add(daoDianFuBean);

							}
							shopBean.setActivity(list);

							// The server sends the literal false when there are no services, and
							// getString turns a boolean into "false". In that case setPros is
							// never called.
							String prosStr = jsonObject1.getString("pros");
							if ("false".equals(prosStr)) {
								// 没有推荐服务数据
							} else {
								// 有推荐服务数据

								List<ShopHotServiceBean> pros = new ArrayList<>();

								JSONArray jsonArray1 = jsonObject1.getJSONArray("pros");
								for (int i = 0; i < jsonArray1.length(); i++) {
									JSONObject jsonObject2 = jsonArray1.getJSONObject(i);
									ShopHotServiceBean serviceBean = new ShopHotServiceBean();

									serviceBean.setShop_id(jsonObject2.getString("shop_id"));
									serviceBean.setApp_price(jsonObject2.getString("app_price"));
									serviceBean.setIs_app_price(jsonObject2.getString("is_app_price"));
									serviceBean.setMastermap(jsonObject2.getString("mastermap"));
									serviceBean.setProduct_id(jsonObject2.getString("product_id"));
									serviceBean.setProduct_name(jsonObject2.getString("product_name"));
									serviceBean.setSale_num(jsonObject2.getString("sale_num"));
									serviceBean.setVip_price(jsonObject2.getString("vip_price"));
									serviceBean.setMarket_price(jsonObject2.getString("market_price"));
									serviceBean.setProduct_ad(jsonObject2.getString("product_ad"));


									pros.add(serviceBean);

								}
								shopBean.setPros(pros);

							}               //显示这里数据
							// Runs only when every field above parsed, so a partly filled bean is
							// never shown.
							showView(shopBean);

						} catch (JSONException e) {
							e.printStackTrace();
						}


					}

					// On failure only the dialog is hidden. The header stays empty and no message
					// is shown.
					@Override
					public void onFailure(HttpException e, String s) {
						alertDialog.dismiss();


				}

					@Override
					public void onStart() {
						alertDialog.show();
					}
				});

	}

	/**
	 * Looks up the header's views again on each call and writes the shop fields into them. It
	 * finishes by building the hot-service rows.
	 */
	private void showView(ShopBean shopBean) {

		area = (TextView) listview_head.findViewById(R.id.area);

		area.setText(shopBean.getArea());

		shop_name = (TextView) listview_head.findViewById(R.id.shop_name);

		shop_name.setText(shopBean.getShop_name());

		tel = (TextView) listview_head.findViewById(R.id.tel);
		tel.setText(shopBean.getTel());

		final String phone = shopBean.getTel();

		// ACTION_CALL dials at once instead of opening the dialer, which on Android needs the
		// CALL_PHONE permission.
		tel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// 拨打电话
				Intent phoneIntent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + phone));

				startActivity(phoneIntent);
			}
		});


		LinearLayout ll_daodianfu = (LinearLayout) listview_head.findViewById(R.id.ll_daodianfu);

		TextView daodianfu_text = (TextView) listview_head.findViewById(R.id.daodianfu_text);

		TextView time = (TextView) listview_head.findViewById(R.id.time);


		List<DaoDianFuBean> daoDianFuBeans = shopBean.getActivity();
		// Only the first activity in the list is shown. The row is clickable only when at least
		// one activity exists, and at that point shopBean is already set for the pay click in
		// onClick.
		if (daoDianFuBeans != null && daoDianFuBeans.size() > 0) {

			ll_daodianfu.setVisibility(View.VISIBLE);

			ll_daodianfu.setOnClickListener(this);

			DaoDianFuBean bean = daoDianFuBeans.get(0);
			String policy = bean.getOnpay_policy();
			String jian = bean.getOnpay_jian();
			String man = bean.getOnpay_man();


			// For policy "1" with man "100" and jian "20" the text reads "满100减20". The onpay_type
			// value picks the daily, weekday or weekend wording around the start and end hours. A
			// type other than 1, 2 or 3 leaves the time text unchanged.
			if ("1".equals(policy)) {
				daodianfu_text.setText("满" + man + "减" + jian);

				if ("1".equals(bean.getOnpay_type())) {
					time.setText("每天" + bean.getOnpay_start() + "点到" + bean.getOnpay_end() + "点");
				} else if ("2".equals(bean.getOnpay_type())) {
					time.setText("周一到周五" + bean.getOnpay_start() + "点到" + bean.getOnpay_end() + "点");

				} else if ("3".equals(bean.getOnpay_type())) {
					time.setText("周末" + bean.getOnpay_start() + "点到" + bean.getOnpay_end() + "点");
				}
			} else {
				daodianfu_text.setText("本店支持到店付");
			}

		} else {
			ll_daodianfu.setVisibility(View.GONE);
		}

		// Only registers the click on the scenic-tour view. This method does not change whether
		// that view is visible.
		if ("1".equals(trip)) {
			//trip == 1 显示景点游

			llJingDian = (LinearLayout) listview_head.findViewById(R.id.shop_details_jing_dian_you);

			llJingDian.setOnClickListener(this);
		}

		AutoScrollViewPager logo = (AutoScrollViewPager) listview_head.findViewById(R.id.logo);
		// The adapter is given the banner URL list together with a new, detached LinearLayout.
		AutoViewPagerAdapter2 adapter = new AutoViewPagerAdapter2(shopBean.getBannerlist(), this, new LinearLayout(this));

		logo.setAdapter(adapter);
		adapter.notifyDataSetChanged();

		logo.startAutoScroll();
		logo.setInterval(2000);



		showHotServiceView(shopBean.getPros());
	}

	/**
	 * Appends one inflated row per service to product_list. Calling this twice would add the rows
	 * twice, but showView runs it once per successful shop response. A null list counts as empty.
	 */
	private void showHotServiceView(final List<ShopHotServiceBean> pros) {

		int length = 0;

		if (pros != null) {
			length = pros.size();
		}

		Log.d(TAG, "pros的长度=====" + length);

		TextView chakan = (TextView) listview_head.findViewById(R.id.chakan);
		//设置查看更多的点击事件

		chakan.setOnClickListener(this);


		TextView hot_service_tv = (TextView) listview_head.findViewById(R.id.hot_service_tv);
		product_list = (LinearLayout) listview_head.findViewById(R.id.product_list);

		if (length != 0) {
			hot_service_tv.setVisibility(View.VISIBLE);

			for (int i = 0; i < length; i++) {
				View view = View.inflate(this, R.layout.shop_details_2, null);


				ImageView mastermap = (ImageView) view.findViewById(R.id.mastermap);

				TextView product_name = (TextView) view.findViewById(R.id.product_name);
				TextView product_ad = (TextView) view.findViewById(R.id.product_ad);
				TextView vip_price= (TextView) view.findViewById(R.id.vip_price);
				TextView market_price = (TextView) view.findViewById(R.id.market_price);

				// A final copy of the index, so each row's click listener opens the product at
				// that row's position.
				final int finalI = i;
				view.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						Intent intent = new Intent(ShopDetailsActivity.this, ShopxqActivity.class);
						//传入景点游数据
						intent.putExtra("trip", trip);

						intent.putExtra("product_id", pros.get(finalI).getProduct_id());

						// Starts the detail screen from whatever activity the UI helper reports as
						// in front, passing trip and the product id.
						UIUtils.getForegroundActivity().startActivity(intent);
					}
				});
				imageLoader.displayImage(pros.get(i).getMastermap(), mastermap, instance);

				product_name.setText(pros.get(i).getProduct_name());
				product_ad.setText(pros.get(i).getProduct_ad());
				vip_price.setText(pros.get(i).getVip_price());

				market_price.setText(pros.get(i).getMarket_price());
				// Strikes through the market price so that it reads as the old price next to the
				// VIP price.
				market_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//加删除线效果

				product_list.addView(view);
			}
			if (length > 4 ) {
				chakan.setVisibility(View.GONE);
				chakan.setOnClickListener(this);
			} else {
				chakan.setVisibility(View.GONE);
			}
		} else {
			hot_service_tv.setVisibility(View.GONE);
			chakan.setVisibility(View.GONE);


		}
	}


	/**
	 * Routes the clicks of every registered view by its id.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.act_c3_shenbian_list_fan:
			finish();
			break;

		case R.id.act_c3_shenbian_list_shoucang://收藏

			if (App.getInstance().isLogined()) {
				// Collecting needs a logged-in user. The request and the star update are left to
				// ShouCangUtils, which is given the shop_zid from the intent, not the server's
				// copy.
				shouCangUtils.shouCangShopId(shop_zid, App.getInstance().getUserInfo().getUid(), URL.ZONG + "user/Collectshop" + URL.getANQUAN2(), this, httpUtils);
			} else {
				startActivity(new Intent(this, LoginActivity.class));
			}


			break;

		case R.id.act_c3_shenbian_list_fenxiang:
			//分享
			if (shopBean == null) {
				break;
			}
			String title = shopBean.getShop_name();//shopBean.getShop_name()-->标题
			String image= shopBean.getShop_logo();
			String vipid=shopBean.getShop_zid();
			Log.d(TAG,"vpid:"+vipid);

			String context="这是我在优选坊发现的一个不错的店铺，好东西要一起分享哦-快来看看吧";

			ShareOne.initShare2(this,4, vipid, title, context,"");

			break;
			case R.id.act_c3_shenbian_list_tv_chankanfendian:
				startFenDianActivity();
				break;
		case R.id.shop_details_jing_dian_you:
			shartJingDian();
			break;
			// This row's listener is set only in showView, after shopBean exists, so the shop
			// fields read below are available.
			case R.id.ll_daodianfu:
				//用户的uid，商家的shop_zid
				if (App.getInstance().isLogined()) {
					Intent intent = new Intent(ShopDetailsActivity.this, PayOfShopServiceActivity.class);
					intent.putExtra("uid", App.getInstance().getUserInfo().getUid());
					intent.putExtra("shop_zid", shop_zid);
					intent.putExtra("shop_name", shopBean.getShop_name());
					intent.putExtra("shop_address", shopBean.getArea());
					intent.putExtra("shop_img", shopBean.getShop_logo());
					startActivity(intent);
				} else {
					Intent intent = new Intent(ShopDetailsActivity.this, LoginActivity.class);
					startActivity(intent);
				}
			break;
		}

	}

	/**
	 * Posts a collect toggle for zid and the logged-in user's uid. Because zid comes from the shop
	 * response, it must not be called before that response arrives.
	 */
	private void shouchang() {

		RequestParams requestParams = new RequestParams();
		requestParams.addBodyParameter("shop_zid", zid);
		requestParams.addBodyParameter("uid", App.getInstance().getUserInfo().getUid());

		httpUtils.send(HttpRequest.HttpMethod.POST, URL.ZONG + "user/Collectshop" + URL.getANQUAN2(),
				requestParams, new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String result = responseInfo.result;
						try {
							JSONObject jsonObject = new JSONObject(result);
							
							String msg = jsonObject.optString("msg");
							// optInt returns 0 when "code" is missing, so the star changes only on
							// a 200 reply. The message text "收藏成功" chooses the filled star, and
							// any other message chooses the outline star.
							if (jsonObject.optInt("code") == 200) {
								if (msg.equals("收藏成功")) {
									ivCollction.setImageResource(R.mipmap.startfill);
									
								} else {
									ivCollction.setImageResource(R.mipmap.starbigw);
								}
							}
							
						} catch (JSONException e) {
							e.printStackTrace();
						}
						
					}

					@Override
					public void onLoading(long total, long current, boolean isUploading) {
					}

					@Override
					public void onFailure(HttpException e, String s) {
					}
				});
	}

	/**
	 * 跳转
	 */
	private void shartJingDian() {

		// Hands the intent's shop id to the scenic-tour screen under the key "shop_zid".
		Intent intent = new Intent(this, JingDianYouJieShaoActivity.class);
		intent.putExtra("shop_zid", shop_zid);
		startActivity(intent);
		
	}

	private void startFenDianActivity() {
		Intent intent = new Intent(this, ShopBranchListActivity.class);
		// The branch list screen takes the same id under the key "shopId", not "shop_zid".
		intent.putExtra("shopId", shop_zid);
		startActivity(intent);
	}



}
