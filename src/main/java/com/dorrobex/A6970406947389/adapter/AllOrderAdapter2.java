/*
 * Renders each unpaid trade as a row in one of two layouts, chosen by how many products the trade
 * holds. A trade with more than one product shows L2: the total price, a horizontal strip of
 * product pictures whose taps open NoPaymentOrderDetailActivity for the trade, and a pay button.
 * Any other trade shows L1, with the first product's shop name and picture, the trade number and
 * the price. Both pay buttons call HttpTloos.parMent2 with the trade number and price. ViewHolder
 * is built once per inflated row and carries the views of both layouts.
 */
package com.dorrobex.A6970406947389.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.dorrobex.A6970406947389.activity.NoPaymentOrderDetailActivity;
import com.solderio.shop.adapter.CouponImageListAdapter;
import com.solderio.shop.bean.DaifukuanBean;
import com.solderio.shop.bean.ProdcutBean;
import com.solderio.shop.utils.FileUtils;
import com.dorrobex.A6970406947389.utils.HttpTloos;
import com.solderio.shop.utils.ActivityDistributor;
import com.solderio.shop.view.HorizontalListView;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

public class AllOrderAdapter2 extends Base<DaifukuanBean>{
	
	ActivityDistributor sign = new ActivityDistributor();

	public AllOrderAdapter2(List<DaifukuanBean> list, Context context) {
		super(list, context);
	}

	/**
	 * 更新数据源
	 * @param mList
	 */
	public void updateList(List<DaifukuanBean> mList){
		// Swaps the list reference only; the caller refreshes the view.
		this.list=mList;
	}
	@Override
	public View createView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder;
		// Views of both L1 and L2 are looked up once, since a recycled row may be bound to either
		// kind of trade next.
		if (convertView==null) {
			convertView=inflater.inflate(R.layout.allorder_item2, null);
			holder=new ViewHolder();
			holder.tv_name=(TextView) convertView.findViewById(R.id.shop_name);
			holder.tv_order_id=(TextView) convertView.findViewById(R.id.tv_shop_id);
			holder.tv_order_money=(TextView) convertView.findViewById(R.id.tv_shop_desc);
			holder.tv_order_sum=(TextView) convertView.findViewById(R.id.order_sum);
			holder.tv_order_status=(TextView) convertView.findViewById(R.id.tv_mb_yuanjia);
			holder.tv_pay_money=(TextView) convertView.findViewById(R.id.tv_pay_money);
			holder.btn_order_over2=(TextView) convertView.findViewById(R.id.bt_save);
			holder.product_img=(ImageView) convertView.findViewById(R.id.img_type);
			
			holder.horiList=(HorizontalListView) convertView.findViewById(R.id.huodong_quan);
			holder.shop_name2=(TextView) convertView.findViewById(R.id.shop_name2);
			holder.tv_pay_money2=(TextView) convertView.findViewById(R.id.tv_pay_money2);
			holder.bt_save2=(TextView) convertView.findViewById(R.id.bt_save2);
			
			holder.L1=(LinearLayout) convertView.findViewById(R.id.L1);
			holder.L2=(LinearLayout) convertView.findViewById(R.id.L2);
			
			convertView.setTag(holder);
		}else
			holder=(ViewHolder) convertView.getTag();
		
		final DaifukuanBean orderBean= getItem(position);
		
		List<ProdcutBean> prodcut = orderBean.getProdcut();
		// Exactly one of L1 and L2 is made visible on each bind, so a row reused across trade
		// kinds never shows both; e.g. three products take the L2 path and one product takes the
		// L1 path.
		if (prodcut.size() > 1) {
			holder.L2.setVisibility(View.VISIBLE);
			holder.L1.setVisibility(View.GONE);
			holder.tv_pay_money2.setText(orderBean.getPrice()+"元");
			holder.bt_save2.setText("立即付款");

			// Picture addresses are gathered in product order, one per product, for the strip's
			// adapter.
			ArrayList<String> str = new ArrayList<String>();
			for (int i = 0; i < prodcut.size(); i++) {
				str.add(prodcut.get(i).getProduct_map());
			}

			// A new strip adapter is built on every bind, so a recycled row does not keep the
			// previous trade's pictures.
			CouponImageListAdapter hlvAdapter = new CouponImageListAdapter(context, str);
			holder.horiList.setAdapter(hlvAdapter);
			holder.horiList
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> adapterView,
												View view, int position, long l) {
							String trade_no = orderBean.getTrade_no();
							Intent i = new Intent(context,NoPaymentOrderDetailActivity.class);
							i.putExtra("trade_no", trade_no);
							context.startActivity(i);
						}
					});
			
			// Pays for the whole trade at its total price, the same call the single-product button
			// makes.
			holder.bt_save2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					HttpTloos.parMent2(context, orderBean.getTrade_no(), orderBean.getPrice());
				}
			});

		} else {
			holder.L1.setVisibility(View.VISIBLE);
			holder.L2.setVisibility(View.GONE);
			// This branch reads product 0, so it expects the trade to hold exactly one product.
			holder.tv_name.setText(prodcut.get(0).getShop_name());
	        holder.tv_order_id.setText("交易编号："+orderBean.getTrade_no());
	        holder.tv_order_money.setText("订单金额："+orderBean.getPrice()+"元");
	        // The count is fixed at one here; the concatenation yields 共1件.
	        holder.tv_order_sum.setText("共"+1+"件");
	        holder.tv_pay_money.setText(orderBean.getPrice()+"元");
	        
	        String image_daodain=prodcut.get(0).getProduct_map();
            // Same image rule as the order list: an empty product_map is shown through a fresh
            // BitmapUtils whose loading and failed images are daodianfu.
            if (!image_daodain.equals("")) {
				   bitmapUtils.display(holder.product_img,image_daodain);
            }else {
          		BitmapUtils bitmapUtils=new BitmapUtils(context,FileUtils.GetBitmapCachePath(),50* 1024 * 1024);
          		bitmapUtils.configDefaultLoadFailedImage(R.mipmap.daodianfu);
          		bitmapUtils.configDefaultLoadingImage(R.mipmap.daodianfu);
          		bitmapUtils.display(holder.product_img,image_daodain);
			}
            
            holder.btn_order_over2.setText("立即付款");
			holder.btn_order_over2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						HttpTloos.parMent2(context, orderBean.getTrade_no(), orderBean.getPrice());
					}
				});
		}
		return convertView;
	}

	/**
	 * Fields for both layouts; L1 and L2 are the two containers toggled in createView.
	 */
	public static class ViewHolder{
		public TextView  tv_name,tv_order_id,tv_order_money,tv_order_status , tv_order_sum , tv_pay_money;
		public ImageView product_img;
		public TextView btn_order_over2;
		public HorizontalListView horiList;
		public TextView shop_name2,tv_pay_money2,bt_save2;
		public LinearLayout L1,L2;
	}
}
