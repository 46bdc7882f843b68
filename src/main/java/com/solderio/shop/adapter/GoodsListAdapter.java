/*
 * Binds a list of products to rows that show an image, a title, ad text, a struck-through market
 * price and either app_price or vip_price, and opens a detail screen when a row is tapped. It also
 * drives a coupon popup and a model-and-quantity popup. Each popup is filled from one POST to the
 * product detail endpoint, and the parsed result goes into shared fields: the static spxq, the SKU
 * lists, limit, total and the quantity. The coupon path runs requestDataLeftBtn and then popMenu
 * if any coupons remain. The cart path runs initPop, which starts requestDataRightBtn and wires
 * the tag, plus, minus and confirm controls; confirm dismisses the popup and calls sendCart. Both
 * popups dim the host window, so the context must be an Activity.
 */
package com.solderio.shop.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.solderio.shop.App;
import com.solderio.shop.R;
import com.solderio.shop.activity.account.LoginActivity;
import com.solderio.shop.activity.product.NewShopxqActivity;
import com.solderio.shop.activity.shop.ShopxqActivity;
import com.solderio.shop.base.BaseGenericAdapter;
import com.solderio.shop.bean.LikeGues;
import com.solderio.shop.bean.ProductAndShopSpecial;
import com.solderio.shop.model.Coupon;
import com.solderio.shop.model.Sku;
import com.solderio.shop.model.Spxq;
import com.solderio.shop.utils.ImageLoad;
import com.solderio.shop.utils.TagCloudView;
import com.solderio.shop.utils.URL;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ListView的通用Adapter
 *
 */
public class GoodsListAdapter extends BaseGenericAdapter<ProductAndShopSpecial> {
	private static final String TAG="GoodsListAdapter";

	/**
	 * Static, so every adapter instance shares it and it is never reset. It keeps the index of the
	 * last out-of-stock SKU seen by requestDataRightBtn, which falls back to it when no SKU has
	 * stock.
	 */
	public static int num1 = 0;
	/**
	 * While scanning, this is set to the first in-stock SKU index plus one, so any non-zero value
	 * means a SKU with stock was found.
	 */
	public int num2 = 0;
	/**
	 * Index of the last tapped tag, kept across popups. A value of 0 counts as no choice, so the
	 * next response preselects the first in-stock SKU instead.
	 */
	int xuanzhong = 0;

	PopupWindow popupWindow2, popupWindow3;
	private int content_onenum;
	/**
	 * Static product detail written by both detail requests and read by popMenu and sendCart; the
	 * latest response wins for every instance.
	 */
	public static Spxq spxq;
	List<LikeGues> like;
	List<Coupon> coupon;
	List<Sku> list_sku = new ArrayList<Sku>();
	public String SkuId;
	TextView add, reduce, buy_num;
	Button sub_add;
	/**
	 * SKU names in the same order as list_sku, rebuilt on each detail response and handed to the
	 * tag cloud.
	 */
	ArrayList<String> strings1 = new ArrayList<String>();

	BitmapUtils bitmapUtils, bitmapUtils1;
	TagCloudView tag_style;
	ImageLoader imageLoader;
	DisplayImageOptions options;

	/**
	 * Per-order cap parsed from limit_buy, where 0 means the plus button checks only stock. It
	 * stays null until a detail response is parsed.
	 */
	Integer limit;
	/**
	 * Whole-product stock parsed from total; null until the first detail response.
	 */
	private Integer integer;
	/**
	 * Index into list_sku whose inventory caps the plus button.
	 */
	private int skuPosition = 0;
	HttpUtils httpUtils;
	/**
	 * Chosen quantity, reset to must_buy on each detail response and sent as buy_num by sendCart.
	 */
	private int figure_num = 1;

	public GoodsListAdapter(List<ProductAndShopSpecial> dataSource,
                            Context context, int content_onenum) {
		super(context, dataSource);
		this.content_onenum = content_onenum;
		httpUtils = new HttpUtils();

		// dataSource must be non-null, since its size is read here for the log.
		Log.w(TAG, "构造函数!!!!dataSource.size="+dataSource.size()+" ,content_onenum="+content_onenum);

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Log.w(TAG, "createView:position="+position);
		// A fresh holder is built on every call, but a recycled row replaces it with the one
		// stored in its tag.
		ViewHolder vh = new ViewHolder();
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.activity_special_subject_list_item, null);

			vh.imgPro = (SimpleDraweeView) convertView.findViewById(R.id.img_pro);
			vh.title = (TextView) convertView.findViewById(R.id.tv_pro_title);
			vh.contents = (TextView) convertView.findViewById(R.id.tv_ads);
			vh.nowPrice = (TextView) convertView.findViewById(R.id.price);
			vh.oldPrice = (TextView) convertView.findViewById(R.id.market_price);
			vh.btn_go = (TextView) convertView.findViewById(R.id.btn_buy);
			vh.ll_pro_item = (LinearLayout) convertView.findViewById(R.id.ll_pro_item);

			// Storing the holder on the view lets a recycled row skip the findViewById lookups.
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}

		vh.imgPro.setImageURI(Uri.parse(dataSource.get(position).getMastermap()));
        // The listener is set again on each bind so that it captures this call's position, not the
        // position the recycled row showed before.
        vh.ll_pro_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
				// 点击条目跳转

				gotoDetailActivity(position);
            }
        });
		vh.title.setText(dataSource.get(position).getProduct_name());
		vh.contents.setText(dataSource.get(position).getProduct_ad());

		// 原价
		vh.oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		vh.oldPrice.getPaint().setAntiAlias(true);
		String old_price = dataSource.get(position).getMarket_price();
		// A market price like "12.5" shows as "￥12.50", and "0.5" shows as "￥0.50" because the
		// pattern has a required integer digit. A non-numeric price throws.
		vh.oldPrice.setText("￥"+new DecimalFormat("0.00").format(Double.parseDouble(old_price)));

		// app价格是否显示
		if ("Y".equals(dataSource.get(position).getIs_app_price())) {
			// Only the exact string "Y" selects app_price; null or any other value falls through
			// to vip_price. Either way the text has two decimals and, unlike the market price, no
			// currency sign: "9.9" becomes "9.90".
			vh.nowPrice.setText(new DecimalFormat("0.00").format(Double.parseDouble(dataSource.get(position).getApp_price())));
		} else {
			vh.nowPrice.setText(new DecimalFormat("0.00").format(Double.parseDouble(dataSource.get(position).getVip_price())));
		}

		return convertView;
	}

	/**
	 * ListView ItemPosition点击跳转判断 getIs_app
	 *
	 */
	private void gotoDetailActivity(int position) {
		// is_app must be non-null. "N" opens NewShopxqActivity. Any other value leads to
		// ShopxqActivity with the same productId extra in every branch below, but is_flag is still
		// dereferenced, and so is oversea when is_flag is not "Y".
		if (dataSource.get(position).getIs_app().equals("N")) {
			Intent intent = new Intent(context, NewShopxqActivity.class);
			intent.putExtra("productId", dataSource.get(position).getProduct_id());
			context.startActivity(intent);
		} else {
			if (dataSource.get(position).getIs_flag().equals("Y")) {
				Intent intent = new Intent(context, ShopxqActivity.class);
				intent.putExtra("productId",dataSource.get(position).getProduct_id());
				context.startActivity(intent);
			}else{
				if (dataSource.get(position).getOversea().equals("Y")) {
					Intent intent = new Intent(context, ShopxqActivity.class);
					intent.putExtra("productId",dataSource.get(position).getProduct_id());
					context.startActivity(intent);
				} else {
					Intent intent = new Intent(context, ShopxqActivity.class);
					intent.putExtra("productId",dataSource.get(position).getProduct_id());
					context.startActivity(intent);
				}
			}
		}
	}

	/**
	 * 左部优惠券
	 *
	 */
	private void popMenu(View v) {
		// 加载弹出菜单
		View inflate = LayoutInflater.from(context).inflate(
				R.layout.youhui_pop2, null);
		TextView shopname = (TextView) inflate.findViewById(R.id.shopname);
		TextView view1 = (TextView) inflate.findViewById(R.id.hintTxt);
		// spxq must already hold the detail parsed by requestDataLeftBtn, because the shop name
		// and the claim request both read it.
		shopname.setText(spxq.getShop_name());
		ListView myList = (ListView) inflate.findViewById(R.id.myList);
		myList.setVisibility(View.GONE);

		if (myList != null) {
			// Rows come from the coupon field filled by the same detail response, so a tapped
			// position indexes straight into coupon.
			MyListAdapter myListAdapter = new MyListAdapter(coupon,
					context, spxq.getShop_id());
			myList.setVisibility(View.VISIBLE);
			myList.setAdapter(myListAdapter);
			myList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						final int position, long id) {
					// Claiming needs a signed-in user; otherwise the login screen opens and no
					// request is sent.
					if (App.getInstance().isLogined()) {
						httpUtils.configDefaultHttpCacheExpiry(1000L);
						httpUtils.send(HttpRequest.HttpMethod.GET, URL.getUseYouhui()+ "&uid="
								+ App.getInstance().getUserInfo().getUid() + "&shop_id="
								+ spxq.getShop_id() + "&shop_zid="
								+ spxq.getShop_zid() + "&pid="
								+ coupon.get(position).getId()+URL.getANQUAN3(), new RequestCallBack<String>() {
							@Override
							public void onSuccess(ResponseInfo<String> responseInfo) {
								String result = responseInfo.result;
								try {
									JSONObject jsonObject = new JSONObject(result);
									// Success here is signalled by a data field equal to 200, not
									// by a code field as in the detail requests. A missing data
									// field reads as 0 and takes the toast branch.
									int data = jsonObject.optInt("data");
									if (data == 200) {
										AlertDialog.Builder builder = new
												AlertDialog.Builder(context);
										builder.setTitle("领取成功");
										builder.setMessage("有效期:"+coupon.get(position).getAdd_time()+
												"到"+coupon.get(position).getEnd_time()+"\n请在我的页面优惠券中查看");
										builder.setPositiveButton("确定", new
												DialogInterface.OnClickListener() {
													@Override
													public void onClick(DialogInterface dialog, int which) {
														dialog.dismiss();
													}
												}).show();
									} else {
										Toast.makeText(context, "" + jsonObject.optString("msg") , Toast.LENGTH_SHORT).show();
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}

							@Override
							public void onLoading(long total, long current, boolean isUploading) {
								super.onLoading(total, current, isUploading);
							}

							// Network failures are silent: no toast and no dialog.
							@Override
							public void onFailure(HttpException e, String s) {
							}
						});
					} else {
						Intent intent = new Intent(context, LoginActivity.class);
						((Activity) context).startActivity(intent);
					}
				}
			});
		}

		/**
		 * 背景变色
		 */
		WindowManager.LayoutParams lp2 = ((Activity) context).getWindow()
				.getAttributes();
		// Two effects dim the host window: dimAmount with FLAG_DIM_BEHIND, and alpha 0.4, which
		// makes the window itself translucent. The dismiss listener sets both values back to 1.
		lp2.dimAmount = 0.4f;
		((Activity) context).getWindow().setAttributes(lp2);
		((Activity) context).getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		WindowManager.LayoutParams lp = ((Activity) context).getWindow()
				.getAttributes();
		lp.alpha = 0.4f;
		((Activity) context).getWindow().setAttributes(lp);
		// Passing true makes the popup focusable, so it takes key events such as back.
		popupWindow2 = new PopupWindow(inflate,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow2.setFocusable(true);
		popupWindow2.setBackgroundDrawable(new BitmapDrawable());
		popupWindow2.showAtLocation(v, Gravity.BOTTOM, 0, 0);
		popupWindow2.setAnimationStyle(R.style.AnimationFade);

		popupWindow2.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				// Restores alpha and dimAmount to 1. FLAG_DIM_BEHIND is added again rather than
				// cleared, so it stays set on the window.
				WindowManager.LayoutParams lp = ((Activity) context)
						.getWindow().getAttributes();
				lp.alpha = 1f;
				((Activity) context).getWindow().setAttributes(lp);

				WindowManager.LayoutParams lp2 = ((Activity) context)
						.getWindow().getAttributes();
				lp2.dimAmount = 1f;
				((Activity) context).getWindow().setAttributes(lp2);
				((Activity) context).getWindow().addFlags(
						WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			}
		});
		Button quxiao = (Button) inflate.findViewById(R.id.quxiao);
		quxiao.setBackgroundColor(context.getResources().getColor(R.color.lan));
		quxiao.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismissing runs the listener above, which restores the window.
				popupWindow2.dismiss();// 销毁
			}
		});
	}

	/**
	 * 左部 请求Http 以获取优惠券信息
	 *
	 */
	private void requestDataLeftBtn(View v, String pid) {
		// v must contain a progress_bar. onLoading shows it without a null check, while onSuccess
		// hides it only when it is present.
		final ProgressBar pbar = (ProgressBar) v.findViewById(R.id.progress_bar);
		RequestParams requestParams = new RequestParams();
		// The coordinate values and the empty active field are fixed and sent the same on every
		// call; pid identifies the product.
		requestParams.addBodyParameter("uxpoint", "116");
		requestParams.addBodyParameter("uypoint", "40");
		requestParams.addBodyParameter("pid", "" + pid);// 唯一标识
		requestParams.addBodyParameter("uid", ""+App.getInstance().getUserInfo().getUid());
		requestParams.addBodyParameter("active","");
		httpUtils.send(HttpRequest.HttpMethod.POST, URL.getUrlShoppingXq(),
				requestParams, new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String result = responseInfo.result;
						try {
							JSONObject jsonObject = new JSONObject(result);
							// getInt throws when code is missing or not numeric, and the catch
							// below swallows that, so nothing is shown. Any code other than 200 is
							// also ignored, and the bar keeps its current state.
							int code = jsonObject.getInt("code");

							if (code == 200) {
								if (pbar != null) {
									pbar.setVisibility(View.GONE);
								}
								JSONObject jsonObject1 = jsonObject.optJSONObject("data");
								spxq = JSON.parseObject(jsonObject1.toString(),Spxq.class);
								list_sku = spxq.getSku();
								strings1.clear();

								for (int z = 0; z < list_sku.size(); z++) {
									strings1.add(list_sku.get(z).getSku_name());
								}

								// These Integer.valueOf calls throw NumberFormatException on a
								// null or non-numeric string, which the JSONException catch does
								// not handle.
								String s1 = spxq.getLimit_buy();
								limit = Integer.valueOf(s1);
								String must_buy = spxq.getMust_buy();
								Integer integer1 = Integer.valueOf(must_buy);
								// The quantity restarts at must_buy each time a detail arrives,
								// which discards the previous choice.
								figure_num = integer1;

								String total = spxq.getTotal();
								integer = Integer.valueOf(total);

								coupon = spxq.getCoupon();

								// coupon must be non-null here. An empty list shows a toast
								// instead of the popup.
								if (coupon.size() == 0) {
									Toast.makeText(context, "亲,你来晚了,已经领光了喔", Toast.LENGTH_LONG).show();
								} else {
									popMenu(v);
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					// Failures are silent and leave the progress bar as onLoading left it.
					@Override
					public void onFailure(HttpException e, String s) {
					}

					@Override
					public void onLoading(long total, long current, boolean isUploading) {
						super.onLoading(total, current, isUploading);
						pbar.setVisibility(View.VISIBLE);
					}
				});
	}

	/**
	 * 请求HTTP, 以使用购物车,立即购买
	 *
	 */
	private void requestDataRightBtn(String pid, final TextView sku_num, final ImageView imgshop_logo, final ProgressBar pbar) {
		// Sends the same detail request as requestDataLeftBtn, but fills the popup views passed in
		// and then preselects a SKU.
		RequestParams requestParams = new RequestParams();
		requestParams.addBodyParameter("uxpoint", "116");
		requestParams.addBodyParameter("uypoint", "40");
		requestParams.addBodyParameter("pid", "" + pid);// 唯一标识
		requestParams.addBodyParameter("uid", ""+ App.getInstance().getUserInfo().getUid());
		requestParams.addBodyParameter("active", "");
		httpUtils.send(HttpRequest.HttpMethod.POST, URL.getUrlShoppingXq(),
				requestParams, new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String result = responseInfo.result;
						try {
							JSONObject jsonObject = new JSONObject(result);
							int code = jsonObject.getInt("code");

							if (code == 200) {
								pbar.setVisibility(View.GONE);
								JSONObject jsonObject1 = jsonObject.optJSONObject("data");
								spxq = JSON.parseObject(jsonObject1.toString(),Spxq.class);
								list_sku = spxq.getSku();

								strings1.clear();
								for (int z = 0; z < list_sku.size(); z++) {
									strings1.add(list_sku.get(z).getSku_name());
								}
								String s1 = spxq.getLimit_buy();
								limit = Integer.valueOf(s1);
								String must_buy = spxq.getMust_buy();
								Integer integer1 = Integer.valueOf(must_buy);
								figure_num = integer1;

								String total = spxq.getTotal();
								integer = Integer.valueOf(total);

								// The image loader and its options are fetched on each successful
								// response, so they stay unset until the first one.
								imageLoader = ImageLoader.getInstance();
								options = ImageLoad.getInstance();


								if (spxq != null) {
									imageLoader.displayImage(spxq.getMastermap(), imgshop_logo, options);
									sku_num.setText(spxq.getTotal());
								}

								Log.e(TAG, "库存型号种类="+list_sku.size());
								// num2 is reset before the scan so that a value from an earlier
								// response cannot end the loop early.
								num2 = 0;
								// The scan stops at the first SKU with stock. With inventories [0,
								// 0, 5, 3], z=0 and z=1 set num1 to 0 and then 1. z=2 sets num2
								// and skuPosition to 2, selects tag 2, bumps num2 to 3 and
								// returns, leaving SkuId as SKU 2's. A stored xuanzhong of 1 would
								// instead select tag 1 and take its sku_id, even though that SKU
								// has no stock.
								for (int z = 0; z < list_sku.size(); z++) {
									String inventory = list_sku.get(z).getInventory();
									// Inventory must be a numeric string; Integer.valueOf throws
									// otherwise, outside the JSONException catch.
									int intege = Integer.valueOf(inventory);
									// SkuId is overwritten on every pass, so when nothing has
									// stock it ends as the last SKU's id.
									SkuId = list_sku.get(z).getSku_id();
									Log.e(TAG, "库存型号:"+list_sku.get(z).getSku_name()
										+" ,SkuId="+SkuId);
									if (intege <= 0) {
										num1 = z;
									} else {
										num2 = z;
										skuPosition = z;
										// xuanzhong is used only when it is non-zero and below the
										// new list's size; otherwise the first in-stock SKU is
										// shown selected.
										if (xuanzhong == 0 || xuanzhong >= list_sku.size()) {
											tag_style.setTags(strings1, num2, list_sku);
										} else {
											tag_style.setTags(strings1, xuanzhong, list_sku);
											SkuId = list_sku.get(xuanzhong).getSku_id();
											skuPosition = xuanzhong;
										}
										// The increment makes num2 non-zero even when the in-stock
										// SKU is at index 0, so the check below still ends the
										// scan.
										num2++;
									}
									if (num2 != 0) {
										// Returning from inside the loop also skips the fallback
										// after it.
										return;
									}
								}
								// 所有型号都无库存时选中最后一个无库存的型号
								if (num2 == 0) {
									// With an empty SKU list the loop never runs, so num1 keeps
									// what an earlier response left (0 at first), since it is
									// static and never reset.
									skuPosition = num1;
									tag_style.setTags(strings1, num1, list_sku);
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(HttpException e, String s) {
					}

					@Override
					public void onLoading(long total, long current, boolean isUploading) {
						super.onLoading(total, current, isUploading);
					}
				});
	}

	/**
	 * 弹出型号与数量选择菜单,并请求数据
	 */
	private void initPop(View addshopcart, int position) {
		/**
		 * 背景变色
		 */
		WindowManager.LayoutParams lp2 = ((Activity) context).getWindow().getAttributes();
		// Unlike popMenu, this path changes dimAmount and alpha without adding FLAG_DIM_BEHIND
		// itself.
		lp2.dimAmount = 0.4f;
		((Activity) context).getWindow().setAttributes(lp2);
		WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
		lp.alpha = 0.4f;
		((Activity) context).getWindow().setAttributes(lp);

		/**
		 *  使用替换的布局（多细节（选择颜色,型号什么之类的）细化）
		 */
		View inflate1b = LayoutInflater.from(context).inflate(R.layout.mb_type_pop2, null);

		popupWindow3 = new PopupWindow(inflate1b, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow3.setFocusable(true);
		popupWindow3.setBackgroundDrawable(new BitmapDrawable());
		popupWindow3.showAtLocation(addshopcart, Gravity.BOTTOM, 0, 0);
		popupWindow3.setAnimationStyle(R.style.AnimationFade);

		final ProgressBar pbar = (ProgressBar) inflate1b.findViewById(R.id.progress_bar);
		// The bar stays visible until a response with code 200 hides it.
		pbar.setVisibility(View.VISIBLE);
		final TextView sku_num = (TextView) inflate1b.findViewById(R.id.sku_num);
		final ImageView imgshop_logo = (ImageView) inflate1b.findViewById(R.id.imgshop_logo);
		// Clearing the current SKU list makes the add button ignore taps until requestDataRightBtn
		// stores the new list.
		list_sku.clear();
		// The request runs asynchronously, so tag_style, which is assigned below, is in place by
		// the time onSuccess uses it.
		requestDataRightBtn(dataSource.get(position).getProduct_id() , sku_num, imgshop_logo, pbar);

		TextView view1 = (TextView) inflate1b.findViewById(R.id.shop_price);

		tag_style = (TagCloudView) inflate1b.findViewById(R.id.tag_cloud_view);

		tag_style.setOnTagClickListener(new TagCloudView.OnTagClickListener() {
			@Override
			public void onTagClick(int position) {

				// A tap changes both the SKU whose stock caps the plus button and the remembered
				// choice. Reopening the popup preselects this tag again if its index is non-zero
				// and in range.
				skuPosition = position;
				xuanzhong = position;
				tag_style.setTags(strings1, position, list_sku);
				SkuId = list_sku.get(position).getSku_id();
			}
		});

		reduce = (TextView) inflate1b.findViewById(R.id.reduce2);
		add = (TextView) inflate1b.findViewById(R.id.add2);
		sub_add = (Button) inflate1b.findViewById(R.id.sub_add);
		ImageView img_close = (ImageView) inflate1b.findViewById(R.id.img_close);

		sub_add.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The popup is dismissed before the cart request, so the window is restored
				// whatever the request's outcome.
				popupWindow3.dismiss();
				sendCart();
			}
		});

		img_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow3.dismiss();
			}
		});

		popupWindow3.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				// Sets alpha and dimAmount back to 1 and adds FLAG_DIM_BEHIND, which this popup
				// never set when it opened.
				WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
				lp.alpha = 1f;
				((Activity) context).getWindow().setAttributes(lp);

				WindowManager.LayoutParams lp2 = ((Activity) context).getWindow().getAttributes();
				lp2.dimAmount = 1f;
				((Activity) context).getWindow().setAttributes(lp2);
				((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			}
		});
		add.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Before any tap, skuPosition holds the preselected SKU, so the stock comes from
				// that SKU.
				if (list_sku.isEmpty()) {
					return;
				}
				int skuInventory = Integer.parseInt(list_sku.get(skuPosition).getInventory());
				// limit is unboxed here and must already be parsed. With limit 0, only stock caps
				// the count: stock 3 and count 2 moves the count to 3. With limit 2, stock 5 and
				// count 2, the limit toast shows and the count stays at 2.
				if (limit == 0) {
					if (figure_num >= (skuInventory)) {
						Toast.makeText(context,"已达到最大库存量", Toast.LENGTH_SHORT).show();
						add.setBackgroundResource(R.mipmap.numbaddgrey);
					} else {
						figure_num += 1;
						add.setBackgroundResource(R.mipmap.add);
					}
				} else {
					if (figure_num >= limit) {
						Toast.makeText(context,"限购数量为"+limit, Toast.LENGTH_SHORT).show();
						add.setBackgroundResource(R.mipmap.numbaddgrey);
					}else if(figure_num >= skuInventory){
						Toast.makeText(context,"已达到最大库存量", Toast.LENGTH_SHORT).show();
						add.setBackgroundResource(R.mipmap.numbaddgrey);
					}else {
						figure_num += 1;
						add.setBackgroundResource(R.mipmap.add);
					}
				}
				if (figure_num > 1) {
					reduce.setBackgroundResource(R.mipmap.numbreduseblue);
				}

				buy_num.setText("" +figure_num);
			}
		});

		reduce.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only a count of exactly 1 is held; any other value drops by one.
				if (figure_num == 1) {
					reduce.setBackgroundResource(R.mipmap.less);
				} else {
					figure_num -= 1;
					reduce.setBackgroundResource(R.mipmap.numbreduseblue);
				}
				// This compares against total, which is the whole product's stock, and not against
				// the selected SKU's inventory that the add button uses. Before the first detail
				// arrives, limit and total are unknown and the icon stays.
				if (limit != null && integer != null && figure_num <= limit && figure_num <= integer) {
					add.setBackgroundResource(R.mipmap.add);
				}
				buy_num.setText(""+figure_num);
			}
		});

		// buy_num is looked up last, but the click handlers that write it only run after initPop
		// returns.
		buy_num = (TextView) inflate1b.findViewById(R.id.buy_num2);
		buy_num.setText(""+figure_num);
	}

	private void sendCart() {
		// 1:加入购物车
		spxq.getShoplist();
		// When not signed in, the login screen opens instead and nothing is sent.
		if (App.getInstance().isLogined()) {
			RequestParams requestParams = new RequestParams();
			requestParams.addBodyParameter("uid", "" + App.getInstance().getUserInfo().getUid());// 用户的id
			// All ids come from the static spxq, so they describe the most recent detail response.
			requestParams.addBodyParameter("shop_id", "" + spxq.getShop_id());// 店铺的id
			requestParams.addBodyParameter("shop_zid", "" + spxq.getShop_zid());// 商家的id
			requestParams.addBodyParameter("product_id", "" + spxq.getProduct_id());// 商品id
			requestParams.addBodyParameter("buy_num", "" + figure_num);// 购买数量
			// SkuId is the tapped SKU. If no tag was tapped, it is the sku_id of the preselected
			// SKU.
			requestParams.addBodyParameter("sku_id", SkuId);
			Log.e(TAG, "uid="+App.getInstance().getUserInfo().getUid()
					+"\n ,shop_id="+spxq.getShop_id()
					+"\n ,shop_zid="+spxq.getShop_zid()
					+"\n ,product_id="+spxq.getProduct_id()
					+"\n ,buy_num="+figure_num
					+"\n ,sku_id="+SkuId);
			httpUtils.send(HttpRequest.HttpMethod.POST, URL.getUrlAddShop(), requestParams, new RequestCallBack<String>() {
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					// 0:加入购物车失败,200:成功
					String result = responseInfo.result;
					try {
						JSONObject jsonObject = new JSONObject(result);
						// code is read as a string, so "0" and "200" toast the server's msg and
						// any other code shows nothing. A missing msg throws into the catch, and
						// nothing is shown.
						String dd = jsonObject.optString("code");
						String msg = jsonObject.getString("msg");
						if (dd.equals("0")) {
							Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
						} else if (dd.equals("200")) {
							Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				// Network failures are silent.
				@Override
				public void onFailure(HttpException e, String s) {
				}
			});
		} else {
			Intent intent3 = new Intent(context, LoginActivity.class);
			((Activity) context).startActivity(intent3);
		}
	}

	/**
	 * Caches one row's views. getView stores it as the row's tag and reads it back when the row is
	 * reused.
	 */
	public static class ViewHolder {
		public SimpleDraweeView imgPro;
        public TextView title, contents, nowPrice, oldPrice, btn_go;
		LinearLayout layout,ll_pro_item;
	}
}
