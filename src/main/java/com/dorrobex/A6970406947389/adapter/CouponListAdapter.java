/*
 * Lists coupons (MyCoupon) in a popup-style row. Each row's label combines the saving amount with
 * a coupon kind taken from the state code. A tap on a row reports that row's product id, coupon
 * id, kind label and price to the OnReceiveClickListener. getView reuses a ViewHolder from the row
 * tag and resolves the item at click time through getItem.
 */
package com.dorrobex.A6970406947389.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.bean.MyCoupon;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 优惠券列表 的 自定义 适配器
 */
public class CouponListAdapter extends BaseAdapter{
	/**
	 * This field is shared by every getView call and is overwritten for each row bound, so the
	 * click listener captures a per-call copy instead.
	 */
	String name=null;
	/**
	 * This map is not read by any method shown here.
	 */
	Map<String, String> map=new HashMap<String, String>();

	public LayoutInflater inflater;

	List<MyCoupon > list ;
	Context context;
	public  OnReceiveClickListener  onReceiveClickListener;//领取按钮点击事件的，回调接口

	/**
	 * This must be called before any row is tapped, because the click handler calls the listener
	 * without a null check.
	 */
	public void setOnReceiveClickListener(OnReceiveClickListener onReceiveClickListener) {
		this.onReceiveClickListener = onReceiveClickListener;
	}

	public CouponListAdapter(List<MyCoupon> list, Context context) {
		// 用当前上下文实例化 布局填充器
		inflater = LayoutInflater.from(context);
		// 赋值
		this .list = list;
		this.context = context;
	}

	public class ViewHolder{
		LinearLayout ll_coupon;     //  Item的总布局;
		TextView tv_coupon;         // 优惠券按钮
		TextView receive;           // 领取按钮

	}
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public MyCoupon getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder vh;
		if(convertView == null){
			//  创建 填充器的 布局实例化！
			convertView = inflater.inflate(R.layout.pop_item, null);
			//遍历动态绑定上面的View
			vh = new ViewHolder();
			// 总布局Item的布局 点击； tv_coupon的文本数据显示； 领取按钮
			vh.ll_coupon = (LinearLayout)convertView.findViewById(R.id.ll_cp1);
			vh.tv_coupon = (TextView)convertView.findViewById(R.id.tv_coupon);
			vh.receive   = (TextView)convertView.findViewById(R.id.receive);
			//把控件暂存在view对象上
			convertView.setTag(vh);
		}else{
			vh = (ViewHolder)convertView.getTag();
		}
		//窗口中商品列表请求的数据
		MyCoupon cl = getItem(position);
		// The field is reset so an unknown state does not inherit the previous row's kind. For
		// example, state "4" with price "10" shows "省10元:平台优惠券", while state "5" shows
		// "省10元:null".
		name = null;
		if(cl.getState().equals("8")){
			name = "商品优惠券";
		}else if("4".equals(cl.getState())){
			name="平台优惠券";
		}else if("6".equals(cl.getState())){
			name = "品牌优惠券";
		}
		// Holds this row's label, because by click time the field may hold whatever the most
		// recently bound row set.
		final String rowName = name;
		vh.tv_coupon.setText("省"+getItem(position).getPrice()+"元:"+name);
		//设置优惠卷的接口按钮
		vh.ll_coupon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The item is read again at click time, so the callback reflects whatever the list
				// holds at this position when the tap happens.
				String productid= getItem(position).getProduct_id()  ;
				String codeItem = getItem(position).getCoupon_id();
				String couponName  = rowName;
				// The price string is parsed here, so a non-numeric price throws
				// NumberFormatException during the click.
				onReceiveClickListener.onReceiveclick(productid,codeItem,couponName,Double.parseDouble(getItem(position).getPrice()));
			}
		});
		return convertView;
	}

	/**
	 * 遍历map集合，拼成一个字符串；
	 * @param m
	 * @return
	 */
	private static String getPickup(Map m){
		// Builds "key:value," for each entry, in the map's iteration order, with a trailing comma.
		// For example, {a=1} gives "a:1,", and an empty map gives "".
		String str="";
		Iterator iter = m.entrySet().iterator();
		while(iter.hasNext()){
			Map.Entry me = (Map.Entry)iter.next();
			String key = (String)me.getKey();
			str+=key + ":"+m.get(key)+","	;
		}
		return str;
	}

	/**
	 * 优惠券列表的 领取按钮的 回调函数；
	 */
	public interface OnReceiveClickListener {
		/**
		 * 单击按钮 ，回调的函数；
		 *
		 * @param productId 商品id
		 * @param couponId 优惠券id
		 * @param couponName 优惠券的具体叫法
		 * @param price 优惠金额
		 */
		void onReceiveclick(String productId,String  couponId,String  couponName,Double price);
	}
}
