/*
 * Binds each order in the list to one row showing the shop name, order number, total and paid
 * amounts, status text, the first item's picture and one action button. The button's label and
 * click action are chosen from order_logo, order_status and the service_order and buyer_rate
 * flags. Depending on those, a click opens order details through ActivityDistributor, starts
 * payment or receipt confirmation through HttpTloos, or opens PingjiaActivity. The list, context,
 * inflater, shared bitmapUtils and getItem used here come from the Base superclass. ViewHolder
 * keeps the row's child views in the row's tag, so a recycled row is rebound without new lookups.
 */
package com.dorrobex.A6970406947389.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.dorrobex.A6970406947389.activity.PingjiaActivity;
import com.solderio.shop.bean.OrderBean;
import com.solderio.shop.bean.Order_item;
import com.solderio.shop.utils.FileUtils;
import com.dorrobex.A6970406947389.utils.HttpTloos;
import com.solderio.shop.utils.ActivityDistributor;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class AllOrderAdapter extends Base<OrderBean>{
	
	/**
	 * Navigation helper shared by every row; each details button calls its orderDetil with that
	 * row's bean.
	 */
	ActivityDistributor sign = new ActivityDistributor();

	public AllOrderAdapter(List list, Context context) {
		super(list, context);
	}

	/**
	 * 更新数据源
	 * @param mList
	 */
	public void updateList(List<OrderBean> mList){
		// Only the reference is swapped; nothing here asks the list view to redraw, so the caller
		// has to do that after calling this.
		this.list=mList;
	}
	@Override
	public View createView(final int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder;
		// A new row is inflated and its views are looked up once; the holder rides in the view
		// tag, and on reuse the holder's views are rebound to the new position.
		if (convertView==null) {
			convertView=inflater.inflate(R.layout.allorder_item, null);
			holder=new ViewHolder();
			holder.tv_name=(TextView) convertView.findViewById(R.id.shop_name);
			holder.tv_order_id=(TextView) convertView.findViewById(R.id.tv_shop_id);
			holder.tv_order_money=(TextView) convertView.findViewById(R.id.tv_shop_desc);
			holder.tv_order_sum=(TextView) convertView.findViewById(R.id.order_sum);
			holder.tv_order_status=(TextView) convertView.findViewById(R.id.tv_mb_yuanjia);
			holder.tv_pay_money=(TextView) convertView.findViewById(R.id.tv_pay_money);
			holder.btn_order_over2=(TextView) convertView.findViewById(R.id.bt_save);
			holder.product_img=(ImageView) convertView.findViewById(R.id.img_type);
			holder.image_right= (ImageView) convertView.findViewById(R.id.image_right);
			convertView.setTag(holder);
		}else
			holder=(ViewHolder) convertView.getTag();
		
		final OrderBean orderBean= getItem(position);
			
        holder.tv_name.setText(orderBean.getShop_name());
        holder.tv_order_id.setText("订单编号："+orderBean.getOrder_id());
        holder.tv_order_money.setText("订单金额："+orderBean.getTotal_fee()+"元");
        // Orders whose Shoppay is "Y" hide both the item count and image_right; any other value
        // shows the count, e.g. buy_num 3 gives 共3件.
        if ("Y".equals(list.get(position).getShoppay())) {
			holder.tv_order_sum.setVisibility(View.GONE);
			holder.image_right.setVisibility(View.GONE);
		} else {
			holder.tv_order_sum.setText("共"+orderBean.getBuy_num()+"件");
		}
        holder.tv_pay_money.setText(orderBean.getPay_fee()+"元");
        holder.tv_order_status.setText(orderBean.getMsign());
        
        // The picture comes from the first order item's product_map. A non-empty address goes
        // through the shared bitmapUtils. An empty one goes through a new BitmapUtils with a 50 *
        // 1024 * 1024 = 52,428,800 byte cache, whose loading and load-failed images are both
        // daodianfu.
        if (orderBean.getItem()!=null) {
        	  Order_item orderitem= orderBean.getItem().get(0);
               String image_daodain=orderitem.getProduct_map();
               if (!image_daodain.equals("")) {
   				   bitmapUtils.display(holder.product_img,image_daodain);
               }else {
             		BitmapUtils bitmapUtils=new BitmapUtils(context,FileUtils.GetBitmapCachePath(),50* 1024 * 1024);
             		bitmapUtils.configDefaultLoadFailedImage(R.mipmap.daodianfu);
             		bitmapUtils.configDefaultLoadingImage(R.mipmap.daodianfu);
             		bitmapUtils.display(holder.product_img,image_daodain);
			  }
		}
        
        holder.btn_order_over2.setVisibility(View.VISIBLE);
        // The first test wins: order_logo "2" or status "7" gives 查看详情 even for a status of "1"
        // that would otherwise show 立即付款.
        if ("2".equals(orderBean.getOrder_logo())||"7".equals(orderBean.getOrder_status())) {
			holder.btn_order_over2.setText("查看详情");
			holder.btn_order_over2.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					sign.orderDetil(context, orderBean);
				}
			});
		}else {
			// Status "1": the button starts payment for this order id through HttpTloos.parMent.
			if ("1".equals(orderBean.getOrder_status())) {
				holder.btn_order_over2.setText("立即付款");
				holder.btn_order_over2.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						HttpTloos.parMent(context, orderBean.getOrder_id());
					}
				});
			}else if ("3".equals(orderBean.getOrder_status())&&orderBean.getService_order().equals("Y")) {
				holder.btn_order_over2.setText("查看详情");
				holder.btn_order_over2.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
					     sign.orderDetil(context, orderBean);
					}
				});
			}else if ("2".equals(orderBean.getOrder_status())&&orderBean.getService_order().equals("N")) {
				holder.btn_order_over2.setText("查看详情");
				holder.btn_order_over2.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
					     sign.orderDetil(context, orderBean);
					}
				});
			}else if ("3".equals(orderBean.getOrder_status())&&orderBean.getService_order().equals("N")) {
				holder.btn_order_over2.setText("确认收货");
				holder.btn_order_over2.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
					     HttpTloos.okProducts(context, orderBean);
					}
				});
			}else if ("4".equals(orderBean.getOrder_status())&&orderBean.getBuyer_rate().equals("Y")) {
				holder.btn_order_over2.setText("查看详情");
				holder.btn_order_over2.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
					     sign.orderDetil(context, orderBean);
					}
				});
			}else if ("4".equals(orderBean.getOrder_status())&&orderBean.getBuyer_rate().equals("N")) {
				holder.btn_order_over2.setText("立即评价");
				holder.btn_order_over2.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// The review screen gets the first item's product_id, the close tag
						// allorderadapter_pingjia, and the whole bean stored with putSerializable
						// under order_bean, so OrderBean has to be Serializable.
						Intent i=new Intent(context, PingjiaActivity.class);
						i.putExtra("product_id", orderBean.getItem().get(0).getProduct_id());
						i.putExtra("close", "allorderadapter_pingjia");
						Bundle b=new Bundle();
						b.putSerializable("order_bean", orderBean);
						i.putExtras(b);
						context.startActivity(i);
					}
				});
			}else {
				// The button is hidden here; it is shown again before the branches for every
				// other row.
				holder.btn_order_over2.setVisibility(View.GONE);
			}
		}
		
		return convertView;
	}

	/**
	 * Cached child views of one row; btn_order_over2 is a TextView used as the action button, and
	 * image_right is the image hidden for Shoppay orders.
	 */
	public static class ViewHolder{
		public TextView  tv_name,tv_order_id,tv_order_money,tv_order_status , tv_order_sum , tv_pay_money;
		public ImageView product_img , image_right;
		public TextView btn_order_over2;
	}
}
