/*
 * Shows an order-confirmation screen for a set of cart items and submits the order. onCreate binds
 * views and reads the cart ids and shop status from the launching intent. It then posts to the
 * confirm endpoint, and the response fills in a default address, one block per shop with its goods
 * and a note field, and the fee, balance and payable base values. The address and coupon screens
 * are started for a result and report back through onActivityResult, which updates the address or
 * recomputes the amount due. The pay button posts the collected values to the commit endpoint,
 * then opens either a result screen or a payment-option screen and notifies two static callbacks.
 */
package com.solderio.shop.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.activity.DiscountActivity;
import com.dorrobex.A6970406947389.adapter.SettlementExpandAdapter;
import com.dorrobex.A6970406947389.activity.AnimastartLocationActivity;
import com.solderio.shop.activity.pay.PayOrderOptionActivity;
import com.solderio.shop.activity.pay.PayResultActivity;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.bean.Address;
import com.solderio.shop.bean.Goods;
import com.solderio.shop.bean.MyGoods;
import com.solderio.shop.bean.MyShop;
import com.solderio.shop.bean.Shop;
import com.solderio.shop.general.GeneralString;
import com.solderio.shop.utils.ImageLoad;
import com.dorrobex.A6970406947389.utils.PrefsConfig;
import com.solderio.shop.utils.UIUtils;
import com.solderio.shop.utils.URL;
import com.dorrobex.A6970406947389.view.CustomExpandableListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pingplusplus.android.PingppLog;
import com.tendcloud.tenddata.TCAgent;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SettlementActivity extends PubActivity implements View.OnClickListener {
	/**
	 * Static, so another screen can register it before this activity starts; it is shared by all
	 * instances and kept until replaced, and notifyData calls it after a successful commit.
	 */
	private static DataChangeListener dataChangeListener;
	private RelativeLayout ll_settlement_address;
	private CustomExpandableListView expandlistView;
	private RelativeLayout btn_back;
	private TextView tv_pay_money, shopping_discount,
			gouwu_ches, shopping_money_num, shopping_posts,
			zhanghu_yue, shopping_coupons;
	private TextView iv_pay;
	private SettlementExpandAdapter expandableListViewaAdapter;
	private ImageLoader imageLoader;
	private DisplayImageOptions instance;
	// 账户余额
	private String shoping_yu_e;
	private CheckBox checkBox_yue;
	private RelativeLayout shopping_checka_yue;
	//存放店铺金额
	private List<Shop> list_shop;
	//存放商品
	private List<List<Goods>> list_good;
	// 优惠金额
	private String promofees;
	// 优惠券
	private String coupon_id;
	private String price;
	private TextView tv_user_address;
	private Address address;
	// 总金额
	private Double moeny;
	private Double yun_fei;
	/**
	 * ini_tv_alipay holds endFee from the confirm response and is the base that show_tv_pay_money
	 * subtracts a coupon from; prices holds the last coupon value parsed from the coupon screen.
	 */
	private Double prices, ini_tv_alipay;
	private RelativeLayout rl_coupon_select;
	private TextView tv_address_name, tv_address_phone, tv_address;
	private RelativeLayout rl_no_user_address, rl_user_address;
	/**
	 * Overwritten for each goods item while the confirm response is grouped, so after parsing it
	 * holds the shop id of the last item.
	 */
	private String shop_id;
	/**
	 * Read from the confirm response and sent back unchanged as a commit parameter.
	 */
	private String shop_zid_commit;

	private String deviceid;
	private String strPhoneBrand;
	private String strDevice;
	private String strVersion;
	private String ini_feePost;
	/**
	 * Default address id taken from the confirm response; addrID below holds the id picked on the
	 * address screen, and onClick prefers that one.
	 */
	private String addressID;
	private LinearLayout content;
	/**
	 * Shop ids in the order they first appear in the goods array. Index i here matches index i in
	 * editTextList and the order of the shop blocks in content, and getEditText depends on that
	 * pairing.
	 */
	private List<String> shopidLsit = new ArrayList<String>();
	private Map<String, MyShop> shopMap = new HashMap<String, MyShop>();
	private String addrID;
	/**
	 * One note field per shop block, appended in the same order as shopidLsit.
	 */
	private List<EditText> editTextList = new ArrayList<EditText>();
	private Context context;
	private String shop_status;
	private String cart_ids;
	
	
	/**
	 * The order of calls matters: views must be bound before initData writes the coupon label, and
	 * cart_ids must be read before getOrderConfirm sends it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settle); 
		imageLoader = ImageLoader.getInstance();
		instance = ImageLoad.getInstance();
		initView();
		initData();
		setListener();
		PingppLog.DEBUG = true;
		getOrderConfirm();
	}

	public void initView() {
		ll_settlement_address = (RelativeLayout) findViewById(R.id.ll_settlement_address);
		btn_back = (RelativeLayout) findViewById(R.id.btn_back);
		tv_pay_money = (TextView) findViewById(R.id.tv_pay_money);
		shopping_discount = (TextView) findViewById(R.id.shopping_discount);
		gouwu_ches = (TextView) findViewById(R.id.gouwu_che);
		shopping_money_num = (TextView) findViewById(R.id.shopping_money_num);
		shopping_posts = (TextView) findViewById(R.id.shopping_posts);
		zhanghu_yue = (TextView) findViewById(R.id.shopping_yu_s);
		shopping_coupons = (TextView) findViewById(R.id.shopping_coupons);
		iv_pay = (TextView) findViewById(R.id.iv_pay);
		tv_user_address = (TextView) findViewById(R.id.tv_user_address);
		rl_no_user_address = (RelativeLayout) findViewById(R.id.rl_no_user_address);
		rl_user_address = (RelativeLayout) findViewById(R.id.rl_user_address);
		tv_address_name = (TextView) findViewById(R.id.tv_address_name);
		tv_address_phone = (TextView) findViewById(R.id.tv_address_phone);
		tv_address = (TextView) findViewById(R.id.tv_address);
		checkBox_yue = (CheckBox) findViewById(R.id.shopping_yu_e);
		// The checkbox is not clickable itself; it changes only through the rl_coupon_yu_e row
		// handler in onClick.
		checkBox_yue.setClickable(false);
		shopping_checka_yue = (RelativeLayout) findViewById(R.id.rl_coupon_yu_e);
		rl_coupon_select = (RelativeLayout) findViewById(R.id.rl_coupon_select);
		content = (LinearLayout) findViewById(R.id.content);
	}

	/**
	 * Reads the intent extras and closes the screen when cart_ids is missing or empty. price is
	 * still null here because this runs once in onCreate before any coupon result arrives, so the
	 * coupon label always gets its default text.
	 */
	private void initData() {
		list_shop = new ArrayList<Shop>(); 
		list_good = new ArrayList<List<Goods>>();

		shop_status = getIntent().getStringExtra("shop_status");
		cart_ids = getIntent().getStringExtra("cart_ids");

		if(cart_ids == null || "".equals(cart_ids)){  //没有购物车id时关闭页面
			finish();
		}
		if (price == null) {
			shopping_coupons.setText("使用优惠券");
		}
		// A failure while reading device info is only logged, which leaves these fields null
		// instead of stopping the screen.
		try {
			strDevice = getDeviceId_2();
			strVersion = getVersionName();
			strPhoneBrand = getPhoneBrand();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//监听
	private void setListener() {
		shopping_checka_yue.setOnClickListener(this);
		ll_settlement_address.setOnClickListener(this);
		iv_pay.setOnClickListener(this);
		rl_coupon_select.setOnClickListener(this);
		btn_back.setOnClickListener(this);
		rl_no_user_address.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;

		case R.id.rl_coupon_select:// 优惠券跳转，
			Intent i = new Intent(SettlementActivity.this, DiscountActivity.class);
			i.putExtra("cart_ids", cart_ids);
			// Request code 1 is matched in onActivityResult, which reads coupon_id and price from
			// the returned intent.
			startActivityForResult(i, 1);
			break;

		// Tapping the row flips the checkbox; at submit time its state decides whether the balance
		// is sent.
		case R.id.rl_coupon_yu_e: {// 余额
			if (checkBox_yue.isChecked()) {
				checkBox_yue.setChecked(false);
			} else {
				checkBox_yue.setChecked(true);
			}
		}
			break;

		case R.id.rl_no_user_address:
		case R.id.ll_settlement_address:// 跳转到我的地址管理界面
			Intent intent1 = new Intent(SettlementActivity.this, AnimastartLocationActivity.class);
			intent1.putExtra("b_shopping_cart", true);
			// Request code 1000 is matched in onActivityResult, which reads the chosen Address
			// from the returned intent.
			startActivityForResult(intent1, 1000);
			break;

		case R.id.iv_pay: {

			// r is a random value between -1 and 1, with its sign picked by a second random draw,
			// and it is sent as the event attribute.
			double r = Math.random() * (Math.random() > 0.5 ? 1 : -1);
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("订单成功次数", r);
			TCAgent.onEvent(SettlementActivity.this, "提交订单", "event_LABEL", map); //获取值可以是null,double，string，boolean

			// When the box is checked, the whole balance string from the confirm response is sent;
			// otherwise an empty string is sent.
			String yu_e = shoping_yu_e;
			if (checkBox_yue.isChecked()) {

			} else {
				yu_e = "";
			}
			String addressid = getAddressID();


			// Either address source is enough to submit, and with neither a toast asks for an
			// address.
			if ((addressID!= null)|| (addressid!= null)) {

				// Marks the order being paid as a goods order before submitting; it is set even if the
				// request later fails.
				HomeActivity.IS_GOODS_ORDER = true;
				
				// The address picked on the address screen takes precedence over the default one
				// from the confirm response.
				if (addressid != null) {
					commitOrder(PrefsConfig.u_id, cart_ids, ini_feePost, strPhoneBrand, strDevice,
							strVersion, "n", shop_status, yu_e,
							coupon_id, promofees, addressid,shop_zid_commit);
				}else if (addressID!= null) {
					commitOrder(PrefsConfig.u_id, cart_ids, ini_feePost, strPhoneBrand, strDevice,
							strVersion, "n", shop_status, yu_e,
							coupon_id, promofees, addressID,shop_zid_commit);
					}

			} else {
				Toast.makeText(SettlementActivity.this, "请填写收货地址！", Toast.LENGTH_SHORT).show();
			}
		}
			break;
			default:
				break;
		}

	}

	// 收货地址等信息
	private void getOrderConfirm() {
		if (list_shop.size() > 0) {
			list_shop.clear();
		}
		if (list_good.size() > 0) {
			list_good.clear();
		}
		HttpUtils http = new HttpUtils();
		showProgress();
		RequestParams params = new RequestParams();

		params.addBodyParameter("cart_ids", cart_ids);
		params.addBodyParameter("uid", PrefsConfig.u_id);
		http.send(HttpRequest.HttpMethod.POST, GeneralString.URL_ORDER_CONFIRM + new URL().ANQUAN2, params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						hideProgress();
						final String result = responseInfo.result;
						Log.e("listgoodsnum", "settle" + result );
						try {
							JSONArray array;
							// 取全部数据goods shop shoptotal
							JSONObject jsonObject = new JSONObject(result);
							// Code 0 carries an error message for a toast; any other code is
							// parsed as data.
							if (jsonObject.optInt("code") == 0) {
								Toast.makeText(SettlementActivity.this, jsonObject.optString("msg"), Toast.LENGTH_SHORT).show();
							} else {
								JSONObject jsonObject2 = jsonObject.optJSONObject("data");
								// getJSONArray throws when "addr" is absent, which jumps to the
								// outer catch and skips the rest of the parsing.
								array = jsonObject2.getJSONArray("addr");
								if (array != null) {
									try {
										// Only the first address is used. Its fields are read with
										// getString, so a missing key shows the no-address row
										// instead.
										if (array.length() > 0) {
											rl_no_user_address.setVisibility(View.GONE);
											JSONObject addr = array.optJSONObject(0);
											Address address = new Address();
											address.setAddress_name(addr.getString("address_name"));
											address.setAddress_phone(addr.getString("address_phone"));
											address.setAddress(addr.getString("address"));
											addressID = addr.getString("addressid");
											initUserAddress(address);
										}
									} catch (Exception e) {
										rl_no_user_address.setVisibility(View.VISIBLE);
									}
								}

								JSONObject product = jsonObject2.optJSONObject("product");
								JSONArray goods =  product.optJSONArray("goods");

								//请求数据内的数据进行整合，获取店铺名字和店铺id
								for(int i = 0;i < goods.length();i++){
									JSONObject object = goods.getJSONObject(i);
									shop_id = object.getString("shop_id");
									//不包含则直接加入集合和map
									if(!shopidLsit.contains(shop_id)){
										shopidLsit.add(shop_id);
										//向Map中添加数据，key为shopid，赋值店铺名和商品列表
										MyShop myShop = new MyShop();
										List<MyGoods> myGoodsList = new ArrayList<MyGoods>();
										myShop.setShopname(object.getString("shop_name"));
										myShop.setShop_id(shop_id);
										myShop.setGoodsList(myGoodsList);
										shopMap.put(shop_id, myShop);
									}
								}

								//向shopMap中添加所属的商品
								for(int i = 0;i < goods.length();i++){
									JSONObject goodsObject = goods.getJSONObject(i);
									MyGoods myGoods = new MyGoods();
									String shop_id = goodsObject.getString("shop_id");
									//根据shopid在map中获取到shop
									MyShop myShop = shopMap.get(shop_id);
									List<MyGoods> list = myShop.getGoodsList();
									myGoods.setBuynums(goodsObject.getInt("buynums"));
									myGoods.setMarket_price(goodsObject.getString("market_price"));
									myGoods.setMastermap(goodsObject.getString("mastermap"));
									myGoods.setProduct_name(goodsObject.getString("product_name"));
									myGoods.setSku_name(goodsObject.getString("sku_name"));
									list.add(myGoods);
								}

								//添加运费
								JSONObject shoppostObject = jsonObject2.getJSONObject("shoppost");
								for(int i = 0 ;i < shopidLsit.size();i++){
									String shopid = shopidLsit.get(i);
									double shopPost = shoppostObject.getDouble(shopid);
									MyShop myShop = shopMap.get(shopid);
									myShop.setShoppost(shopPost);
								}

								//添加店铺总金额
								JSONObject shoptotalObject = jsonObject2.getJSONObject("shoptotal");
								for(int i = 0 ;i < shopidLsit.size();i++){
									String shopid = shopidLsit.get(i);
									double price = shoptotalObject.getDouble(shopid);
									MyShop myShop = shopMap.get(shopid);
									myShop.setPrice(price);
								}

								//安卓动态加载布局到list中
								for(int i = 0;i < shopidLsit.size();i++){
									String shopid = shopidLsit.get(i);
									MyShop shop = shopMap.get(shopid);

									View view = View.inflate(UIUtils.getContext(),R.layout.zyz_jiesuan_shop,null);
									TextView shop_name = (TextView) view.findViewById(R.id.shop_name);
									TextView price = (TextView) view.findViewById(R.id.price);
									TextView post = (TextView) view.findViewById(R.id.post);
									EditText editText = (EditText) view.findViewById(R.id.edit);
									LinearLayout goodsLinear = (LinearLayout) view.findViewById(R.id.goods);
									editText.setTag(shopid);
									editTextList.add(editText);
									shop_name.setText(shop.getShopname());
									price.setText(shop.getPrice()+"");
									post.setText(shop.getShoppost()+"");

									List<MyGoods> list = shop.getGoodsList();
									for(int j = 0;j < list.size();j++){
										MyGoods myGoods = list.get(j);
										View goodsView = View.inflate(UIUtils.getContext(),R.layout.zyz_jiesuan_goods,null);
										ImageView imageView = (ImageView) goodsView.findViewById(R.id.image);
										TextView product_name = (TextView) goodsView.findViewById(R.id.product_name);
										TextView sku_name = (TextView) goodsView.findViewById(R.id.sku_name);
										TextView nums = (TextView) goodsView.findViewById(R.id.nums);
										imageLoader.displayImage(myGoods.getMastermap(), imageView, instance);
										product_name.setText(myGoods.getProduct_name());
										sku_name.setText(myGoods.getSku_name());
										// Shows the unit price and quantity as "price*count", for
										// example "12.5*3".
										nums.setText(myGoods.getMarket_price()+"*"+myGoods.getBuynums());

										goodsLinear.addView(goodsView);
									}
									content.addView(view);
								}

								// 商品总价
								moeny = jsonObject2.optDouble("goodsPrice");
								shopping_money_num.setText("￥"+ String.valueOf(moeny) + "元");

								// 邮费
								yun_fei = jsonObject2.optDouble("posts");
								ini_feePost = jsonObject2.optString("feePost");
								shopping_posts.setText("运费：" + jsonObject2.optDouble("posts") + "元");

								// 优惠金额
								promofees = jsonObject2.optString("promoFee");
								shopping_discount.setText("￥"+ jsonObject2.optDouble("promotions") + "元");

								// 账户余额
								shoping_yu_e = jsonObject2.optDouble("valid") + "";
								zhanghu_yue.setText("账户余额:" + shoping_yu_e + "元");

								//数据获取完成后显示实付金额
								// 应付款 实付款=所有商品的总价-优惠券+邮费
								ini_tv_alipay = jsonObject2.optDouble("endFee");
								// With no coupon, the amount due is endFee plus posts, rounded to
								// two decimals.
								show_tv_pay_money(0);

								//获取shop_zid_commit;
								shop_zid_commit = jsonObject2.optString("shop_zid_commit");
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}


					@Override
					public void onFailure(HttpException e, String msg) {
						hideProgress();
						goOutTimeActivity();
					}
				});
	}


	// 地址信息
	private void initUserAddress(Address address) {
		if (address != null) {
			tv_address_name.setText(address.getAddress_name());
			tv_address_phone.setText(address.getAddress_phone());
			tv_address.setText(address.getAddress());
		}
	}

	// 提交订单
	private void commitOrder(String uid, String cart_ids, String post,
			String order_from, String device, String appv, String is_flag,
			String shop_status, String user_money, String coupon_id,String promofees,
			String addressID,String shop_zid_commit) {
		HttpUtils http = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("uid", uid);
		params.addBodyParameter("cart_ids", cart_ids);
		params.addBodyParameter("post", post);
		params.addBodyParameter("order_from", "5");
		params.addBodyParameter("device", order_from);
		params.addBodyParameter("appv", appv);
		params.addBodyParameter("is_flag", is_flag);
		params.addBodyParameter("shop_status", shop_status);
		// Sends the user_money argument, which is empty when the balance box is unchecked.
		params.addBodyParameter("user_money", user_money);
		params.addBodyParameter("coupon_id", coupon_id);
		// buyer_mark carries the per-shop notes built by getEditText.
		params.addBodyParameter("buyer_mark", getEditText());
		params.addBodyParameter("promotion", promofees);
		params.addBodyParameter("addressid", addressID);
		params.addBodyParameter("shop_zid_commit",shop_zid_commit);
		Log.e("tag","地址管理:"+addressID);

		http.send(HttpRequest.HttpMethod.POST, GeneralString.URL_ORDER_COMMIT + new URL().ANQUAN2, params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						final String result = responseInfo.result;
						try {
							JSONObject jsonObject = new JSONObject(result);
							int code = jsonObject.optInt("code");
							if (code == 0) {
								Toast.makeText(SettlementActivity.this,
										jsonObject.optString("msg"),
										Toast.LENGTH_SHORT).show();
							} else {
								JSONObject jsonObject2 = jsonObject.optJSONObject("data");
								if (jsonObject2 != null) {
									//通知刷新订单
									notifyData();
									int trade_no = jsonObject2.getInt("trade_no");
									Double totaal = jsonObject2.getDouble("total_fee");
									// The comparison is exact, so only a total_fee of exactly zero
									// skips the payment-option screen and reports success
									// directly.
									if(totaal==0.0){
										 Intent intent = new Intent(SettlementActivity.this, PayResultActivity.class);
										 intent.putExtra("result","success");
										 startActivity(intent);
										 if(onMyPayClick!=null)onMyPayClick.onclick();
									}else {
										
										Intent intent = new Intent(SettlementActivity.this, PayOrderOptionActivity.class);
										// The trade number goes out as a string extra and the
										// amount as a double extra.
										intent.putExtra("trade_no", trade_no + "");
										intent.putExtra("pay_amount", totaal);
										startActivity(intent);
										if(onMyPayClick!=null)onMyPayClick.onclick();
									}
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

					}

					// Failures on submit are reported to the user with a short message.
					@Override
					public void onFailure(HttpException error, String msg) {
						Toast.makeText(SettlementActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
					}
				});
	}
	
	/**
	 * Joins the notes as "shopid:note," for each shop, with both parts URL-encoded as UTF-8. For
	 * example, shops 12 and 15 with notes "fast" and "" give "12:fast,15:,", and the trailing
	 * comma is kept. An encoding failure is logged and drops only that shop's entry.
	 */
	private String getEditText() {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < editTextList.size(); i++) {
			EditText editText = editTextList.get(i);
			String text = editText.getText().toString();
			String shopid = shopidLsit.get(i);
			try {
				String mytext = URLEncoder.encode(text,"utf-8");
				String shopid1 = URLEncoder.encode(shopid,"utf-8");
				if(text!=null){
					sb.append(shopid1 + ":" +  mytext + ",");
				}
			} catch(UnsupportedEncodingException e){
				e.printStackTrace();
			}
		}
		return sb.toString();
	}


	//刷新
	public static  void setDataChangeListener(DataChangeListener dataChangeListener) {
		SettlementActivity.dataChangeListener = dataChangeListener;
	}

	private void notifyData(){
		if(dataChangeListener!=null){
			dataChangeListener.onDataChange();
		}
	}public interface DataChangeListener{
		public void onDataChange();
	}




	//存放地址ID
	private void setAddressID(String addrID){
		this.addrID = addrID;
	}
	private String getAddressID(){
		return addrID;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * For request code 1000, returned data shows the picked address and stores its id. No data,
	 * for example after backing out, shows the no-address row and hides the fields, but a
	 * previously stored addrID is kept. For request code 1, no data leaves the coupon unchanged.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode == 1000){
			if(data != null){
				Address address = (Address) data.getSerializableExtra("address_item");
				setAddressID(address.getAddressid());
				rl_no_user_address.setVisibility(View.GONE);
				tv_address_name.setVisibility(View.VISIBLE);
				tv_address_phone.setVisibility(View.VISIBLE);
				tv_address.setVisibility(View.VISIBLE);
				tv_address_name.setText(address.getAddress_name());
				tv_address_phone.setText(address.getAddress_phone());
				tv_address.setText(address.getAddress());
			}else{
				rl_no_user_address.setVisibility(View.VISIBLE);
				tv_address_name.setVisibility(View.GONE);
				tv_address_phone.setVisibility(View.GONE);
				tv_address.setVisibility(View.GONE);
			}
		}
		switch (requestCode) {
		case 1:
			if (data != null) {
				coupon_id = data.getStringExtra("coupon_id");
				price = data.getStringExtra("price");
				// With no price, the label resets, but the amount due shown last time stays as it
				// was.
				if (price == null) {
					shopping_coupons.setText("使用优惠券");
				} else {
					shopping_coupons.setText("-￥" + price + "元");
					// Double.parseDouble throws NumberFormatException if the returned price is not
					// numeric.
					prices = Double.parseDouble(price);
					show_tv_pay_money(prices);
				}
			}
			break;
		}
	}
	
	/**
	 * Amount due is endFee minus the coupon plus posts, and only posts when the coupon is not
	 * below endFee. For example, endFee 100, coupon 30 and posts 10 give 80.0, while a coupon of
	 * 120 gives 10.0. The result is rounded half up to two decimals; new BigDecimal(double) uses
	 * the exact binary value, so 2.675 becomes 2.67.
	 */
	private void show_tv_pay_money(double youhui_prices) {
		// 四舍五入保留两位小数
		 double payMoney = ((ini_tv_alipay-youhui_prices) > 0 ? ini_tv_alipay-youhui_prices+yun_fei : yun_fei);
	     double tv_alipay =  new BigDecimal(payMoney).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();


		tv_pay_money.setText("￥" + tv_alipay + "元");
	}

	 /**
	  * Static callback that commitOrder runs after it starts the result or payment-option screen;
	  * it is shared by all instances.
	  */
	 static OnPayClick  onMyPayClick;
	 public interface  OnPayClick{
			public void onclick();
		}
		
	/**
	 * Replaces the static pay callback; passing null stops the calls.
	 */
	public static void setOnPayClick (OnPayClick onPayClick){
		SettlementActivity.onMyPayClick = onPayClick;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.e("TAG", "onDestroy");
	}
	/**
	 * Forwards resume to the push and analytics libraries, paired with the pause calls in onPause.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		Log.e("TAG", "onResume");
		JPushInterface.onResume(this);
		TCAgent.onResume(this);
		
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		Log.e("TAG", "onPause");
		JPushInterface.onPause(this);
		TCAgent.onPause(this);
	}
}
