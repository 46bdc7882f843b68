/*
 * Builds the checkout rows of a settlement screen, one per shop, each showing the goods count, a
 * delivery choice, the best shop coupon and the row price, and keeps the order totals on
 * SettlementActivity2 in step. The constructor picks each shop's highest coupon and records the
 * products it covers in maxCouponMap, maxCashIdMap and maxCouponPrice. It also seeds each shop's
 * goods total, postage and coupon, then calls getSum. getView, the delivery popup (initPop) and
 * the coupon popup (initPop2, then changeItem) change those shared maps, call getSum to refresh
 * priceTotal and postTotal, and write the totals into the activity. They report the new state
 * through OnPostItemClickListener. The context must be a SettlementActivity2, and the listener
 * must be set before the user types in a row or picks from a popup.
 */
package com.dorrobex.A6970406947389.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.dorrobex.A6970406947389.activity.SettlementActivity2;
import com.solderio.shop.bean.MyCoupon;
import com.solderio.shop.bean.MyGoods;
import com.dorrobex.A6970406947389.bean.PostBean;
import com.solderio.shop.bean.Shop_son;
import com.solderio.shop.bean.Shops;
import com.solderio.shop.view.AutoMeasureHeightListView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.ConcurrentHashMap;

public class ShopListAdapter extends BaseAdapter{
	private static final String TAG = "ShopListAdapter";
	/**
	 * Source rows; a position in this list is both the row position and the index used by getItem.
	 */
	List<Shops> shopsList;

	Context context;
	private OnPostItemClickListener mPostItemClickListener;
	/**
	 * One PostBean per shop_son entry, appended on every getView call; the delivery popup reads it
	 * by shop_son_list index to know whether a shop's postage is currently counted.
	 */
	private List<PostBean> money_list = new ArrayList<PostBean>();
	/**
	 * Shop id to the current text of that row's EditText; the constructor seeds "" for each shop,
	 * and the whole map goes to onEditTextchange.
	 */
	public Map<String, String> editTextList = new HashMap<String, String>();
	/**
	 * Shop id to the coupon shown on the row; getView stores the maximum coupon here until a
	 * coupon is picked in initPop2, which overwrites it.
	 */
	private Map<String, MyCoupon> coupondetail = new HashMap<String, MyCoupon>();
	/**
	 * Holds the coupon lists of whichever shop was read last; getMaxCouponPrice and initPop2 both
	 * reassign it, so the popup's click handler reads the lists of the shop whose popup opened
	 * last.
	 */
	List<List<MyCoupon>> couponList = new ArrayList<List<MyCoupon>>();
	public Map<String, String> promoFeemap = new HashMap<String, String>();
	/**
	 * Set by any coupon pick in initPop2 and never cleared here; from then on every row with a
	 * coupon shows the amount stored in coupondetail instead of its maximum.
	 */
	boolean isTapCoupon = false;
	/**
	 * Grand total from the last getSum call, rounded to two decimals.
	 */
	double priceTotal = 0;
	/**
	 * Shop id to a "productId:couponId," string of the products the shop's coupon covers. A
	 * ConcurrentHashMap, so changeItem can remove entries while iterating without a
	 * ConcurrentModificationException.
	 */
	public Map<String, String> maxCouponMap = new ConcurrentHashMap<String, String>();
	public Map<String, Map<String, String>> couponMap = new HashMap<String, Map<String,String>>();
	/**
	 * Product id to the coupon id applied to that product.
	 */
	public Map<String,String> maxCashIdMap = new HashMap<String, String>();
	/**
	 * Shop id to the coupon getSum subtracts; a blank coupon with a null price means no discount
	 * for that shop.
	 */
	public Map<String,MyCoupon> curPrice = new HashMap<String, MyCoupon>();
	/**
	 * Product id to coupon object, except that brand coupons set in the constructor are keyed by
	 * brand id.
	 */
	public Map<String,MyCoupon> maxCouponPrice = new HashMap<String, MyCoupon>();
	/**
	 * Shop id to the goods total before discount and postage, summed by getSum.
	 */
	Map<String,Double> shopTotalMap = new HashMap<String, Double>(); 
	/**
	 * Shop id to the postage getSum adds. getView and the popups unbox values read from it, so
	 * each displayed shop id needs an entry.
	 */
	Map<String,Double> postTotalMap = new HashMap<String, Double>();
	/**
	 * Shop id to delivery mode: "0" after initPost, "1" for self pickup, "2" for home delivery.
	 * Entries are only overwritten, never added, because every write first finds the key by
	 * iterating.
	 */
	public Map<String, String> pickup_list;
	public Map<String, String> getMaxCashIdMap() {
		return maxCashIdMap;
	}

	public Map<String, String> getMaxCouponMap() {
		return maxCouponMap;
	}
	 
	public double getPriceTotal() {
		return priceTotal;
	}

	/**
	 * Picks the highest-priced coupon for a shop. Only the first coupon of each non-empty inner
	 * list counts, and only when its shop id equals this row's shop id. If nothing qualifies, the
	 * result is a blank coupon with null price and state. On equal prices the earlier coupon
	 * wins, because the comparison is strict. Non-numeric shop ids or prices throw
	 * NumberFormatException.
	 */
	private MyCoupon getMaxCouponPrice(int position){
		List<MyCoupon> couponBean_temp = new ArrayList<MyCoupon>();
		double maxprice = 0,p;
		 MyCoupon maxCoupon = new MyCoupon();	
		 MyCoupon cb ;
		 MyCoupon cl;
		if(shopsList.get(position).getCouponlist() != null){
			// Replaces the shared couponList field with this shop's lists, which initPop2 later
			// reads too.
			couponList = shopsList.get(position).getCouponlist();
			for (int i = 0; i < couponList.size(); i++) {
				if(couponList.get(i).size()>0){
					cb = couponList.get(i).get(0);
					if( cb.getShop_id().equals(getItem(position).getShop_id())){												
						couponBean_temp.add(cb);
					}
				}
				
			}
			for (int i = 0; i < couponBean_temp.size(); i++) {
				 cl = couponBean_temp.get(i);
				 
				String price = cl.getPrice();
				// Names each coupon type as it is scanned, so callers can show getState_name on
				// the result; states other than 8, 4 and 6 keep whatever name they already had.
				if(cl.getState().equals("8")){
					cl.setState_name("商品优惠券");
				}
				else if("4".equals(cl.getState())){
					cl.setState_name("全场优惠券");
				}else if("6".equals(cl.getState())){
					cl.setState_name("品牌优惠券");
				}
				// Example: prices "5", "20", "20" yield the second coupon at 20. A price of "0"
				// never beats the starting maxprice of 0, so an all-zero list yields the blank
				// coupon.
				p = Double.parseDouble(price);
				if ( p > maxprice) {
					maxprice = p;
					maxCoupon = cl;
				}
			}
	 	}
	  return maxCoupon;
	}
	/**
	 * Runs per-shop setup in list order, then totals once. pickup_list and feePost belong to the
	 * caller and are changed in place by initPost and the popups.
	 */
	public ShopListAdapter(String shop_status, List<Shops> shopsList, List<Shop_son> shop_son_list, Map<String, String> pickup_list, Map<String, String> feePost, Map<String, String> promoFeemap, Context context) {
		super();
		this.shop_status = shop_status;
		this.pickup_list = pickup_list;
		this.feePost = feePost;
		this.shop_son_list = shop_son_list;
		this.inflater = LayoutInflater.from(context);
		this.shopsList = shopsList;
		this.promoFeemap = promoFeemap;
		this.context = context;
		for (int i = 0; i < shopsList.size(); i++) {
			StringBuilder sb = new StringBuilder();
			Map<String, String> m1 = new HashMap<String, String>();
			MyCoupon cb = getMaxCouponPrice(i);
			String shopid = String.valueOf(shopsList.get(i).getShop_id());
			// With status "Y" each shop's own shoppost is its postage. Otherwise every shop_son
			// entry starts at 0, re-put on each pass with the same value, until a delivery choice
			// in initPop changes it.
			if("Y".equals(shop_status)){
				initPost(i);
				postTotalMap.put(shopid, shopsList.get(i).getShoppost());
			} else {
				for (int z = 0; z < shop_son_list.size(); z++) {
					Shop_son ss = shop_son_list.get(z);
					postTotalMap.put(ss.getShop_id(), 0d);
				}
			}
			
			List<MyGoods> goodList = shopsList.get(i).getGoods();
			// The shop entry is overwritten with the growing builder, so its final value lists
			// every match: goods p1 and p2 under all-store coupon c9 give "p1:c9,p2:c9,".
			if("4".equals(cb.getState())){
				for (int j = 0; j < goodList.size(); j++) {
					sb.append(goodList.get(j).getProduct_id()+":"+cb.getCoupon_id()).append(',');
					maxCouponMap.put(shopid,sb.toString());
					maxCashIdMap.put(goodList.get(j).getProduct_id(), cb.getCoupon_id());
					maxCouponPrice.put(goodList.get(j).getProduct_id(), cb);
				}
			}else if("6".equals(cb.getState())){
					// Brand coupons match goods whose brand id occurs as a substring of the
					// coupon's brands id. maxCashIdMap still receives every product, matched or
					// not.
					String brandsid = cb.getBrands_id();
					for (int j = 0; j < goodList.size(); j++) {
						if(brandsid.indexOf(goodList.get(j).getBrands_id())!=-1){
							sb.append(goodList.get(j).getProduct_id()+":"+cb.getCoupon_id()).append(',');
							maxCouponMap.put(shopid, sb.toString());
						}
						maxCashIdMap.put(goodList.get(j).getProduct_id(), cb.getCoupon_id());
						maxCouponPrice.put(goodList.get(j).getBrands_id(), cb);
					}
			}
			else if("8".equals(cb.getState())){
				// Product coupons match by substring of the coupon's product id field; as with
				// brands, maxCashIdMap takes every product of the shop.
				String productid = cb.getProduct_id();
				for (int j = 0; j < goodList.size(); j++) {
					if(productid.indexOf(goodList.get(j).getProduct_id())!=-1){
						sb.append(goodList.get(j).getProduct_id()+":"+cb.getCoupon_id()).append(',');
						maxCouponMap.put(shopid, sb.toString());
					}
					maxCashIdMap.put(goodList.get(j).getProduct_id(), cb.getCoupon_id());
					maxCouponPrice.put(goodList.get(j).getProduct_id(), cb);
				}
		    }
			// Stored even for the blank coupon when none qualifies; its state is null, so none of
			// the branches above ran and the shop has no maxCouponMap entry.
			curPrice.put(shopid, cb);
		    editTextList.put(shopid, "");
		    shopTotalMap.put(shopid,shopsList.get(i).getShoptotal());
		}
		
		getSum();
		
	}
	/**
	 * Zeroes this shop's delivery mode in pickup_list and sets its feePost entry to the integer
	 * part of shoppost, touching only keys that are already present.
	 */
	private void initPost(int i) {
		if (pickup_list!=null) {
			Iterator<Entry<String, String>> iter = pickup_list.entrySet().iterator();
			Map.Entry entry;
			while (iter.hasNext()) {
				entry = iter.next();
				if (entry.getKey().equals(String.valueOf(shopsList.get(i).getShop_id()))) {
					pickup_list.put(String.valueOf(shopsList.get(i).getShop_id()), "0");
				}
			}
		}
		if (feePost!=null) {
			Iterator<Entry<String, String>> iter = feePost.entrySet().iterator();
			Map.Entry entry;
			while (iter.hasNext()) {
				entry = iter.next();
				if (entry.getKey().equals(String.valueOf(shopsList.get(i).getShop_id())) ) {
					if (shopsList.get(i).getShoppost() == 0) {						
						feePost.put(String.valueOf(shopsList.get(i).getShop_id()), "0");
					} else {
						// For example, shoppost 12.5 is written as "12".
						feePost.put(String.valueOf(shopsList.get(i).getShop_id()), String.valueOf(shopsList.get(i).getShoppost().intValue()));
					}
				}
			}
			// Both serialized strings are refreshed only when feePost is non-null.
			pickupid = getPickup(pickup_list);
			ini_feePost = getPickup(feePost);
		}
	}
	private void initCoupon(MyCoupon cb, List<MyGoods> goodList) {
	}
	/**
	 * Computes priceTotal as round2(goods totals − coupon prices + postage). For example, shop
	 * totals 100 and 50, one coupon of 10 and postage 8 give 148.0. postTotal is reset first
	 * because it is a field summed in place.
	 */
	public void getSum() {
		double shopTotalPrice = 0;
		double youhui = 0;
		postTotal = 0;
		if(curPrice.size()>0){
			for (Entry<String, MyCoupon> entry : curPrice.entrySet()) {
				if(entry.getValue().getPrice() != null){
					youhui += Double.parseDouble(entry.getValue().getPrice());
				}
			}
		}
		if(shopTotalMap.size()>0){
			for(Entry<String, Double> entry : shopTotalMap.entrySet()){
				shopTotalPrice += entry.getValue();
			}
		}
		if(postTotalMap.size()>0){
			for(Entry<String, Double> entry : postTotalMap.entrySet()){
				postTotal +=entry.getValue();
			}
		}	 
		priceTotal = formatDouble(add(sub(shopTotalPrice, youhui),postTotal));
	}
	public void  setOnPostItemClickListener(OnPostItemClickListener onPostItemClickListener){
		this.mPostItemClickListener = onPostItemClickListener;
	}
	/**
	 * Callbacks to the hosting screen. onPostItemclick fires after a coupon pick, onPostItemchange
	 * after a delivery choice with the serialized pickup and fee maps, and onEditTextchange after
	 * each edit with every row's text.
	 */
	public interface OnPostItemClickListener{
		void onPostItemclick(Map<String, String> couponMap,Map<String, String> maxCashIdMap);
		void onPostItemchange(String pickupid, String feePost_from_dis);
		void onEditTextchange(Map<String, String> editTextList);
	}
	@Override
	public int getCount() {
		return shopsList.size();
	}
	@Override
	public Shops getItem(int position) {
		return shopsList.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A fresh view and holder are inflated on every call and convertView is ignored, so
		// listeners and the nested goods adapter are rebuilt each time the row is drawn.
		final View view = inflater.inflate(R.layout.zyz_jiesuan_shop2, null);
		final ViewHolder vh = new ViewHolder();
		vh.ll_shop_post = (LinearLayout) view.findViewById(R.id.ll_shop_post);
		vh.ll_coupon =  (LinearLayout) view.findViewById(R.id.ll_coupon);
		vh.line_below_youhui =  view.findViewById(R.id.line_below_youhui);
		vh.goods = (AutoMeasureHeightListView) view.findViewById(R.id.goods);
		vh.shop_name = (TextView) view.findViewById(R.id.shop_name);
		vh.price = (TextView) view.findViewById(R.id.price);
		vh.post = (TextView) view.findViewById(R.id.post);
		vh.tv_post = (TextView) view.findViewById(R.id.tv_post);
		vh.tv_coupon = (TextView) view.findViewById(R.id.tv_coupon);
		vh.num = (TextView) view.findViewById(R.id.num);
		vh.edit = (EditText) view.findViewById(R.id.edit);
		vh.edit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Keyed by shop id, so the map holds only the latest string for each shop.
				editTextList.put(String.valueOf(getItem(position).getShop_id()), s.toString());
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
		}
			@Override
			public void afterTextChanged(Editable s) {
				// Called without a null check, so the listener must be set before the user types.
				mPostItemClickListener.onEditTextchange(editTextList);
			}
		});
		vh.shop_name.setText(getItem(position).getShop_name());  
		vh.price.setTextColor(context.getResources().getColor(R.color.red));
		//重写onTouch事件
		vh.edit.setOnTouchListener(new OnTouchListener() {
			@Override
		    public boolean onTouch(View v, MotionEvent event) {
		        // Records the last row whose field was released. Returning false lets the EditText
		        // still handle the touch. touchedPosition starts at 0, so row 0 takes focus on the
		        // first draw.
		        if (event.getAction() == MotionEvent.ACTION_UP) {
		            touchedPosition = position;
		        }
		        return false;
		    }
		});
		if(touchedPosition == position){
			vh.edit.requestFocus();
		}else{
			vh.edit.clearFocus();
		}
		// Places the cursor after the current text.
		vh.edit.setSelection(vh.edit.getText().length());
		int sum=0;
		for (int i = 0; i < getItem(position).getGoods().size(); i++) {
			int num = getItem(position).getGoods().get(i).getBuynums();
			sum += num;
		}
		vh.num.setText(sum +"件商品");  
		
		// For "Y", the label comes from shoppost and the delivery row is disabled. For "N", the
		// label comes from pickup_list ("1" self pickup, "2" home delivery) and is replaced by a
		// no-delivery message when the shop's shop_son entry has is_dis other than "1".
		if("Y".equals(shop_status)){
			if(getItem(position).getShoppost().intValue() == 0){  
				vh.tv_post.setText("快递 "+"免邮");  
			}else{
				vh.tv_post.setText("邮费 "+getItem(position).getShoppost().intValue() +"元");  				
			}
			vh.ll_shop_post.setEnabled(false);
		} else if ("N".equals(shop_status)){
			for(String key : pickup_list.keySet()) {
				if (key.equals(String.valueOf(getItem(position).getShop_id()))) {
					if (pickup_list.get(key).equals("1")) {
						vh.tv_post.setText("默认自取");
					} else if (pickup_list.get(key).equals("2")) {
						vh.tv_post.setText("送货上门");
					}
				}
			}
			for (int i = 0; i < shop_son_list.size(); i++) {
				Shop_son ss = shop_son_list.get(i);
				if (ss.getShop_id().equals(String.valueOf(getItem(position).getShop_id()))&& !ss.getIs_dis().equals("1")) {
					vh.tv_post.setText("该店铺不支持送货上门,请自取");
					vh.ll_shop_post.setEnabled(false);
				}
			}
			// Each "N" row draw recomputes the totals and rewrites them on the activity. The
			// postage note is hidden when the integer part of postTotal is 0, so postage of 0.5 is
			// hidden too.
			getSum();
			((SettlementActivity2) context).shopping_money_num.setText("￥" + priceTotal);	
			if ((int) postTotal == 0) {
				((SettlementActivity2) context).tv_post.setVisibility(View.GONE);
			}else{
				((SettlementActivity2) context).tv_post.setText(" (含邮费" + postTotal + "元)");	
			}
			((SettlementActivity2) context).tv_pay_money.setText("￥" + priceTotal);			
			((SettlementActivity2) context).show_tv_pay_money();
		}
		double price_temp = 0;
		// Each call reruns getMaxCouponPrice, which also resets the shared couponList to this
		// shop's lists.
		if(getMaxCouponPrice(position).getPrice()!=null){
			price_temp = Double.parseDouble(getMaxCouponPrice(position).getPrice()); 
		}
		// A coupon below 0.0001 counts as none, so the coupon row is hidden and the row price is
		// the goods total plus this shop's postage.
		if(price_temp - 0.0<0.0001){
			vh.ll_coupon.setVisibility(View.GONE);
			vh.line_below_youhui.setVisibility(View.GONE);
			vh.tv_coupon.setText("");
			
			double shopTotal = getItem(position).getShoptotal();
			double postTotal = postTotalMap.get(String.valueOf(getItem(position).getShop_id()));
			vh.price.setText("￥"+add(sub(shopTotal, price_temp),postTotal));
		}else{
			// After a manual pick, the row price subtracts only this shop's coupon chosen in
			// coupondetail.
			if(isTapCoupon){
				vh.ll_coupon.setVisibility(View.VISIBLE);
				vh.line_below_youhui.setVisibility(View.VISIBLE);
				// Needs coupondetail to hold this shop id, which the branch below fills on an
				// earlier draw or initPop2 fills on a pick.
				vh.tv_coupon.setText("省"+coupondetail.get(getMaxCouponPrice(position).getShop_id()).getPrice()+"元，"+coupondetail.get(getMaxCouponPrice(position).getShop_id()).getState_name());
				for(Entry<String, MyCoupon> entry : coupondetail.entrySet()){
					if(entry.getKey().equals(getMaxCouponPrice(position).getShop_id())){
						price_temp = Double.parseDouble(entry.getValue().getPrice());
					}
				}
				double shopTotal = getItem(position).getShoptotal();
				double postTotal = postTotalMap.get(String.valueOf(getItem(position).getShop_id()));
				vh.price.setText("￥"+add(sub(shopTotal, price_temp),postTotal));
			}
			else{
				vh.ll_coupon.setVisibility(View.VISIBLE);
				vh.line_below_youhui.setVisibility(View.VISIBLE);
				// Stores the default coupon so a later isTapCoupon draw finds this shop in
				// coupondetail. The saving shows whole units only, e.g. 12.5 shows as 12.
				coupondetail.put(getMaxCouponPrice(position).getShop_id(),getMaxCouponPrice(position));
				vh.tv_coupon.setText("省"+(int)price_temp+"元，"+getMaxCouponPrice(position).getState_name());
				double shopTotal = getItem(position).getShoptotal();
				double postTotal = postTotalMap.get(String.valueOf(getItem(position).getShop_id()));
				vh.price.setText("￥"+add(sub(shopTotal, price_temp),postTotal));
			}
		}
		// Each row gets its own nested adapter over that shop's goods.
		GoodsAdapter goodsAdapter = new GoodsAdapter(context, getItem(position).getGoods());
		vh.goods.setAdapter(goodsAdapter);
		
		vh.ll_shop_post.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) { 
				initPop(getItem(position),vh.tv_post, vh.price,position,vh.ll_shop_post); //点击送货到门弹出点
			}
		});
		vh.ll_coupon.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				initPop2(shopsList.get(position), vh.tv_coupon, vh.price);			
			}
		});
		// Appends one PostBean per shop_son entry, postage not counted, on every draw. The popups
		// read index i, which lines up with shop_son_list order for the entries appended first.
		for (int i = 0; i < shop_son_list.size(); i++) {
			Shop_son ss = shop_son_list.get(i);
			PostBean postBean=new PostBean();
			    postBean.shop_id=ss.getShop_id();
			    postBean.fee_post=String.valueOf(ss.getDis_fee());
			    postBean.is_addPost=false;
			   money_list.add(postBean); 
		}
		return view;
	}
	PopupWindow popupWindow;
	/**
	 * Opens the delivery popup for one row: tv is the row's delivery label, tv2 its price, ll_post
	 * the delivery row that is disabled if the shop can't deliver. The window is dimmed to 0.4
	 * first, and the dismiss listener sets it back.
	 */
	private void initPop(final Shops myShop, final TextView tv, final TextView tv2,final int position,LinearLayout ll_post) {
		WindowManager.LayoutParams lp= ((Activity)context).getWindow().getAttributes();
		lp.dimAmount=0.4f;
		((Activity)context).getWindow().setAttributes(lp);
		((Activity)context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		WindowManager.LayoutParams lp_= ((Activity)context).getWindow().getAttributes();
		lp_.alpha=0.4f;
		((Activity)context).getWindow().setAttributes(lp_);
		View inflate2 = LayoutInflater.from(context).inflate(
				R.layout.post_pop, null);
		popupWindow = new PopupWindow(inflate2,
				WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setFocusable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setAnimationStyle(R.style.main_menu_animstyle);
		popupWindow.showAtLocation(tv, Gravity.BOTTOM, 0, 0);
		TextView post = (TextView) inflate2.findViewById(R.id.post);
		RelativeLayout cb1 = (RelativeLayout) inflate2.findViewById(R.id.byself);
		RelativeLayout cb2 =(RelativeLayout) inflate2.findViewById(R.id.getUhome);
		TextView item_post2 = (TextView) inflate2.findViewById(R.id.item_post2);
	    //检查该店铺是否支持送货上门
		if (shop_son_list.size() > 0) {
			for (Shop_son ss : shop_son_list) {
				if(String.valueOf(myShop.getShop_id()).equals(ss.getShop_id())){
					if ("1".equals(ss.getIs_dis())) {
						cb2.setVisibility(View.VISIBLE);
					} else {
						item_post2.setText("该店铺不支持送货上门,请自取");
						ll_post.setEnabled(false);
					}
				}
				
			if(String.valueOf(myShop.getShop_id()).equals(ss.getShop_id())){
				post.setText("(运费："+ss.getDis_fee() + "元)");
			}
			} 
		} else {
			cb2.setVisibility(View.GONE);
		}
		cb1.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// flagcd1 lets the total refresh run at most once, even if the shop id appears in
				// several shop_son entries.
				boolean flagcd1 = false;
				isPickupTap = true;
				for (int i = 0; i < shop_son_list.size(); i++) {
					Shop_son ss = shop_son_list.get(i);
					if (ss.getShop_id().equals(String.valueOf(myShop.getShop_id()))) {
						PostBean pb = money_list.get(i);
						// Postage is removed only if it was counted. Picking self pickup again
						// leaves the totals unchanged. The row price becomes the goods total minus
						// the current coupon.
						if (pb.is_addPost && !flagcd1) {
							postTotalMap.put(String.valueOf(myShop.getShop_id()), 0.0);
							getSum();
							double p = 0;
							String curP = curPrice.get(String.valueOf(myShop.getShop_id())).getPrice();
							if(curP != null && !curP.equals("")){
								p = Double.parseDouble(curPrice.get(String.valueOf(myShop.getShop_id())).getPrice());
							}
							tv2.setText("￥"+(myShop.getShoptotal() - p+0));
							((SettlementActivity2) context).shopping_money_num.setText("￥" + priceTotal);	
							if((int)postTotal==0){
								((SettlementActivity2) context).tv_post.setVisibility(View.GONE);
							}else{
								((SettlementActivity2) context).tv_post.setText(" (含邮费" + postTotal + "元)");	
							}
							((SettlementActivity2) context).tv_pay_money.setText("￥" + priceTotal);			
							((SettlementActivity2) context).show_tv_pay_money();
							flagcd1 = true;
						}
						pb.shop_id= ss.getShop_id();
						pb.is_addPost = false;
					} 
				}
				if (pickup_list!=null) {
					Iterator<Entry<String, String>> iter = pickup_list.entrySet().iterator();
					Map.Entry entry;
					while (iter.hasNext()) {
						entry = iter.next();
						if (entry.getKey().equals(String.valueOf(myShop.getShop_id()))) {
							// Marks self pickup with "1", but only when the shop already has a
							// key.
							pickup_list.put(String.valueOf(myShop.getShop_id()), "1");
							tv.setText("默认自取");
						}
					}
				}
				pickupid = getPickup(pickup_list);

				if (feePost!=null) {
					Iterator<Entry<String, String>> iter = feePost.entrySet().iterator();
					Map.Entry entry;
					while (iter.hasNext()) {
						entry = iter.next();
						if (entry.getKey().equals(String.valueOf(myShop.getShop_id())) ) {
							// Self pickup carries no fee.
							feePost.put(String.valueOf(myShop.getShop_id()), "0");
						}
					}
					if (shop_son_list.size() > 0) {
						ini_feePost = getPickup(feePost);
					}
				}
				if (popupWindow!=null) {
					popupWindow.dismiss();
				}
				// Called without a null check, so the listener must be set first.
				mPostItemClickListener.onPostItemchange(pickupid,ini_feePost);
				
			}
		});
		cb2.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View arg0) { 
				boolean flagcd2 = false;
				isPickupTap = false;
				String dis_fee="0.0";				
				// Threshold read from the activity's userVip; a non-numeric value throws
				// NumberFormatException before anything changes.
				double free = Double.parseDouble(((SettlementActivity2)context).userVip.getFree());
				for (int i = 0; i < shop_son_list.size(); i++) {
					Shop_son ss = shop_son_list.get(i);
					if (ss.getShop_id().equals(String.valueOf(myShop.getShop_id()))) {
						PostBean pb = money_list.get(i);
						// Postage is added only when not already counted, so tapping home delivery
						// twice does not charge twice.
						if (!pb.is_addPost && !flagcd2) {
							// Charges dis_fee only when the goods total is at or below the
							// threshold. With threshold 99 and fee 5, a total of 80 adds 5 and a
							// total of 120 adds 0.
							if (sub(myShop.getShoptotal(), free) < 0.0001) {
								dis_fee = String.valueOf(ss.getDis_fee());
								postTotalMap.put(String.valueOf(myShop.getShop_id()), Double.parseDouble(dis_fee));
							} else {
								postTotalMap.put(String.valueOf(myShop.getShop_id()), 0.0);
							}
							getSum();
							double p = 0;
							String curP = curPrice.get(String.valueOf(myShop.getShop_id())).getPrice();
							if(curP != null && !curP.equals("")){
								p = Double.parseDouble(curPrice.get(String.valueOf(myShop.getShop_id())).getPrice());
							}
							// dis_fee stays "0.0" above the threshold, so the row then shows goods
							// minus coupon.
							tv2.setText("￥"+(myShop.getShoptotal() - p+Double.parseDouble(dis_fee)));
							((SettlementActivity2) context).shopping_money_num.setText("￥" + priceTotal);	
							if((int)postTotal==0){
								((SettlementActivity2) context).tv_post.setVisibility(View.GONE);
							}else{
								((SettlementActivity2) context).tv_post.setVisibility(View.VISIBLE);
								((SettlementActivity2) context).tv_post.setText(" (含邮费" + postTotal + "元)");	
							}
							((SettlementActivity2) context).tv_pay_money.setText("￥" + priceTotal);			
							((SettlementActivity2) context).show_tv_pay_money();
							flagcd2 = true;
						} 
						pb.is_addPost = true;
						pb.fee_post =String.valueOf(ss.getDis_fee());
						pb.shop_id = ss.getShop_id();
					}
				}
				if (pickup_list!=null) {
					Iterator<Entry<String, String>> iter = pickup_list.entrySet().iterator();
					Map.Entry entry;
					while (iter.hasNext()) {
						entry = iter.next();
						if (entry.getKey().equals(String.valueOf(myShop.getShop_id()))) {
							// Marks home delivery with "2", but only when the shop already has a
							// key.
							pickup_list.put(String.valueOf(myShop.getShop_id()), "2");
							tv.setText("送货上门");
						}
					}
				}
				pickupid = getPickup(pickup_list);
				if (feePost!=null) {
					Iterator<Entry<String, String>> iter = feePost.entrySet().iterator();
					Map.Entry entry;
					while (iter.hasNext()) {
						entry = iter.next();
						if (entry.getKey().equals(String.valueOf(myShop.getShop_id())) ) {
							// Applies the same threshold test as above, writing dis_fee or "0" to
							// feePost.
							if (sub(myShop.getShoptotal(),free)< 0.0001) {
								if (shop_son_list.size() > 0) {
									for (Shop_son ss : shop_son_list) {
										if(ss.getShop_id().equals(String.valueOf(myShop.getShop_id()))){
											feePost.put(String.valueOf(myShop.getShop_id()), String.valueOf(ss.getDis_fee()));
										}
									}
								}
								
							} else {
								if (shop_son_list.size() > 0) {
									for (Shop_son ss : shop_son_list) {
										if(ss.getShop_id().equals(String.valueOf(myShop.getShop_id()))){
											feePost.put(String.valueOf(myShop.getShop_id()), "0");
										}
									}
								}
							}
						}
					}
					if (shop_son_list.size() > 0) {
						ini_feePost = getPickup(feePost);
					}
				}
				if (popupWindow!=null) {
					popupWindow.dismiss();
				}
				mPostItemClickListener.onPostItemchange(pickupid,ini_feePost);
			}
		});
		Button btn = (Button) inflate2.findViewById(R.id.canshu_btn);
		btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (popupWindow != null) {
					popupWindow.dismiss();
				}
			}
		});
		// Sets alpha and dimAmount back to 1; FLAG_DIM_BEHIND stays set.
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			
			@Override
			public void onDismiss() {
				WindowManager.LayoutParams lp= ((Activity)context).getWindow().getAttributes();
				lp.alpha=1f;
				((Activity)context).getWindow().setAttributes(lp);
				WindowManager.LayoutParams lp2= ((Activity)context).getWindow().getAttributes();
				lp2.dimAmount=1f;
				((Activity)context).getWindow().setAttributes(lp2);
				((Activity)context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);		
			}
		});
		
	}
	PopupWindow popupWindow2;
	Map<String, String> feePost;
	public String pickupid;
	public boolean isPickupTap;
	List<Shop_son> shop_son_list;
	public LayoutInflater inflater;
	/**
	 * Opens the coupon popup for one shop: tv is the row's coupon label and tv2 its price. The
	 * list shows the first coupon of each non-empty inner list.
	 */
	private void initPop2(final Shops myShop, final TextView tv,final TextView tv2){
		 final List<MyCoupon> couponBean_tempop = new ArrayList<MyCoupon>();
		WindowManager.LayoutParams lp= ((Activity)context).getWindow().getAttributes();
		lp.dimAmount=0.4f;
		((Activity)context).getWindow().setAttributes(lp);
		((Activity)context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		WindowManager.LayoutParams lp_= ((Activity)context).getWindow().getAttributes();
		lp_.alpha=0.4f;
		((Activity)context).getWindow().setAttributes(lp_);
		View inflate2 = LayoutInflater.from(context).inflate(
				R.layout.post_pop2, null);
		popupWindow2 = new PopupWindow(inflate2,
				WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.WRAP_CONTENT, true);
		popupWindow2.setFocusable(true);
		popupWindow2.setBackgroundDrawable(new BitmapDrawable());
		popupWindow2.setAnimationStyle(R.style.main_menu_animstyle);
		popupWindow2.showAtLocation(tv, Gravity.BOTTOM, 0, 0);
		couponList = myShop.getCouponlist();
		ListView couponLv = (ListView) inflate2.findViewById(R.id.couponList);
		CouponListAdapter clAdapter = new CouponListAdapter(couponList, context);
		couponLv.setAdapter(clAdapter);
	
		couponLv.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				// Rebuilds the candidates in the same order as CouponListAdapter, so position
				// selects the tapped coupon. The list lives as long as the popup and grows on each
				// tap, but the first entries keep their indices.
				for (int i = 0; i < couponList.size(); i++) {
					if(couponList.get(i).size()>0){						
						couponBean_tempop.add(couponList.get(i).get(0));
					}
				}
				MyCoupon cl =couponBean_tempop.get(position);		
				changeItem(cl,myShop);							
				isTapCoupon=true;		
				// Keyed by the coupon's own shop id, not by myShop's id.
				coupondetail.put(cl.getShop_id(),cl);
				curPrice.put(cl.getShop_id(), cl);
				tv.setText("省"+cl.getPrice()+"元："+cl.getState_name());
				tv2.setTextColor(context.getResources().getColor(R.color.red));
				// The row price is goods − coupon + this shop's postage, shown without the
				// currency sign.
				tv2.setText(""+(myShop.getShoptotal() - Double.parseDouble(cl.getPrice())
						+ postTotalMap.get(String.valueOf(myShop.getShop_id()))));
				getSum();
				((SettlementActivity2) context).shopping_coupons.setText("使用优惠券");
	 			((SettlementActivity2) context).coupon_id= "";
	 			((SettlementActivity2) context).prices = 0;
				((SettlementActivity2) context).shopping_money_num.setText("￥" + priceTotal);	
				if((int)postTotal == 0){
					((SettlementActivity2) context).tv_post.setVisibility(View.GONE);
				}else{
					((SettlementActivity2) context).tv_post.setText(" (含邮费" + postTotal + "元)");	
				}
				((SettlementActivity2) context).tv_pay_money.setText("￥" + priceTotal);			
				((SettlementActivity2) context).show_tv_pay_money();
				// Called without a null check, with the maps just rebuilt by changeItem.
				mPostItemClickListener.onPostItemclick(maxCouponMap, maxCashIdMap);
				if(popupWindow2 != null){
					popupWindow2.dismiss();
				}
			}
		});
		Button btn = (Button) inflate2.findViewById(R.id.canshu_btn);
		btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (popupWindow2 != null) {
					popupWindow2.dismiss();
				}
			}
		});
		 popupWindow2.setOnDismissListener(new PopupWindow.OnDismissListener() {
				
				@Override
				public void onDismiss() {
					WindowManager.LayoutParams lp= ((Activity)context).getWindow().getAttributes();
					lp.alpha=1f;
					((Activity)context).getWindow().setAttributes(lp);
					WindowManager.LayoutParams lp2= ((Activity)context).getWindow().getAttributes();
					lp2.dimAmount=1f;
					((Activity)context).getWindow().setAttributes(lp2);
					((Activity)context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);		
				}
			});
	}
	/**
	 * Replaces the shop's maxCouponMap entry with the products the picked coupon covers and points
	 * maxCashIdMap and maxCouponPrice at it. It matches the same way as the constructor but keys
	 * brand coupons by product id. If a brand or product coupon matches no goods, the shop ends
	 * with no maxCouponMap entry.
	 */
	private void changeItem(MyCoupon cl,Shops myShop){	
		StringBuilder sb = new StringBuilder();
		String productid;
		String brandsid;
		 if (maxCouponMap.size() > 0) {
				Iterator<Entry<String, String>> iter = maxCouponMap.entrySet().iterator();
				Map.Entry entry;
				while (iter.hasNext()) {
					entry = iter.next();
					if (entry.getKey().equals(String.valueOf(myShop.getShop_id()))) {				
						// iter.remove already drops the entry, so the following remove finds
						// nothing more.
						iter.remove();
						maxCouponMap.remove(entry.getKey());
					}
				}
			}
		
		if(cl.getState().equals("8")){
			productid = cl.getProduct_id();
			cl.setState_name("商品优惠券");
			for (int j = 0; j < myShop.getGoods().size(); j++) {
				if(productid.indexOf(myShop.getGoods().get(j).getProduct_id())!=-1){
					sb.append(myShop.getGoods().get(j).getProduct_id()+":"+cl.getCoupon_id()).append(',');
					maxCouponMap.put(String.valueOf(myShop.getShop_id()), sb.toString());
				}
				maxCashIdMap.put(myShop.getGoods().get(j).getProduct_id(), cl.getCoupon_id());
				maxCouponPrice.put(myShop.getGoods().get(j).getProduct_id(), cl);
			}
	    }else if("4".equals(cl.getState())){
			cl.setState_name("全场优惠券");
			for (int j = 0; j < myShop.getGoods().size(); j++) {
				sb.append(myShop.getGoods().get(j).getProduct_id()+":"+cl.getCoupon_id()).append(',');
				maxCouponMap.put(String.valueOf(myShop.getShop_id()), sb.toString());
				maxCashIdMap.put(myShop.getGoods().get(j).getProduct_id(), cl.getCoupon_id());
				maxCouponPrice.put(myShop.getGoods().get(j).getProduct_id(), cl);
			}
		}else if("6".equals(cl.getState())){
			cl.setState_name("品牌优惠券");
			 brandsid = cl.getBrands_id();
			for (int j = 0; j < myShop.getGoods().size(); j++) {
				if(brandsid.indexOf(myShop.getGoods().get(j).getBrands_id())!=-1){
					sb.append(myShop.getGoods().get(j).getProduct_id()+":"+cl.getCoupon_id()).append(',');
					maxCouponMap.put(String.valueOf(myShop.getShop_id()), sb.toString());
				}
				maxCashIdMap.put(myShop.getGoods().get(j).getProduct_id(),cl.getCoupon_id());
				maxCouponPrice.put(myShop.getGoods().get(j).getProduct_id(), cl);
			}
		}
    }
	/**
	 * Views of one shop row, created anew on each getView call.
	 */
	public class ViewHolder {
		TextView shop_name;
		TextView post;
		EditText edit; 
		TextView num;
		TextView price;
		TextView tv_post;
		TextView tv_coupon;
		AutoMeasureHeightListView goods;
		LinearLayout ll_shop_post;
		LinearLayout ll_coupon;
		View line_below_youhui;
	}
	/**
	 * Lists the first coupon of each non-empty inner list in order, without filtering by shop id;
	 * initPop2's click handler relies on this order.
	 */
	public class CouponListAdapter extends BaseAdapter{
		 public LayoutInflater inflater;
		 List<MyCoupon> couponlist = new ArrayList<MyCoupon>();
		 List<List<MyCoupon>> list;
		 Context context;
		 String name = null;
		 Map<String, String> map = new HashMap<String, String>();
		public CouponListAdapter(List<List<MyCoupon>> list, Context context) {
			super();
			this.inflater = LayoutInflater.from(context);
			this.list = list;
			this.context = context;
			 for (int i = 0; i < list.size(); i++) {
				 if(list.get(i).size()>0){					
					 couponlist.add(list.get(i).get(0));
				 }
			}
		}

		@Override
		public int getCount() { 
			return couponlist.size();
		}
		@Override
		public MyCoupon getItem(int position) {
			return couponlist.get(position);
		}
		@Override
		public long getItemId(int position) {
			// Every row reports the same id, the list size plus one.
			return couponlist.size()+1;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder vh;
			// Unlike the outer adapter, rows are reused through a holder stored as the view tag.
			if(convertView == null){
				convertView = inflater.inflate(R.layout.pop_item, null);
				vh = new ViewHolder();  
				vh.ll_coupon = (LinearLayout)convertView.findViewById(R.id.ll_cp1);
				vh.tv_coupon = (TextView) convertView.findViewById(R.id.tv_coupon);
				vh.receive = (TextView) convertView.findViewById(R.id.receive); 
				convertView.setTag(vh); 
				

			}else{
				vh = (ViewHolder) convertView.getTag();
			}
			// Sets names on the shared coupon objects with the same labels getMaxCouponPrice uses.
			if(getItem(position).getState().equals("8")){
				getItem(position).setState_name("商品优惠券");
			}else if("4".equals(getItem(position).getState())){
				getItem(position).setState_name("全场优惠券");
			}else if("6".equals(getItem(position).getState())){
				getItem(position).setState_name("品牌优惠券");
			}
			vh.tv_coupon.setText("省"+getItem(position).getPrice()+"元:"+getItem(position).getState_name());
			return convertView;
		}
		public class ViewHolder{
			LinearLayout ll_coupon;
			TextView tv_coupon;
			TextView receive;
		}
	}
	/**
	 * feePost serialized by getPickup, sent as the second argument of onPostItemchange.
	 */
	public String ini_feePost;
	/**
	 * Sum of postTotalMap from the last getSum call.
	 */
	public double postTotal;
	double shop_price;
	String shop_status;
	/**
	 * Serializes a map into "key:value," pairs in iteration order; {"12":"1","15":"2"} gives
	 * "12:1,15:2,", and an empty map gives "". Keys and values must be Strings or the casts fail.
	 */
	private static String getPickup(Map m) {
		String str = "";
		Iterator reduceMap = m.entrySet().iterator();
		while(reduceMap.hasNext()) {
			Map.Entry me = (Map.Entry)reduceMap.next();
			String shopKey = (String)me.getKey();
			String typeKey = (String)m.get(shopKey);
			str = str + shopKey + ":" + typeKey + "," ;
		}
		return str;
	}
    /**
     * Rounds to two decimals via Math.round: 3.14159 becomes 314.159, then 314, then 3.14.
     */
    public static double formatDouble(double d) {  
        return (double)Math.round(d*100)/100;  
    }
	/**
	 * Going through Double.toString keeps short decimal forms, so add(0.1, 0.2) gives 0.3 rather
	 * than 0.30000000000000004.
	 */
	public static double add(double v1, double v2) {
		BigDecimal b1 = new BigDecimal(Double.toString(v1));
		BigDecimal b2 = new BigDecimal(Double.toString(v2));

		return b1.add(b2).doubleValue();

	}

	/**
	 * Same approach, so sub(1.0, 0.9) gives 0.1 rather than 0.09999999999999998.
	 */
	public static double sub(double v1, double v2) {
		BigDecimal b1 = new BigDecimal(Double.toString(v1));
		BigDecimal b2 = new BigDecimal(Double.toString(v2));

		return b1.subtract(b2).doubleValue();

	}

	/**
	 * Row whose EditText was last released; getView gives that row focus on its next draw.
	 */
	int touchedPosition;
}
