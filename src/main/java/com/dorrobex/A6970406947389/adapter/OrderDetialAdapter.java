/*
 * Renders the line items of one order's detail, showing each item's name, unit price, quantity and
 * image, a refund button and a link to refund details. The order-wide Order_Detial supplies
 * order_status and order_logo, and each Order_item supplies its own refound_status. Together these
 * three integers set the refund button's text, visibility and click target. Clicks open
 * RefundActivity, TuiKuanXiangQingAct_g5_8 or RefundSubmitSuccAct with order or sub-order ids as
 * extras. Other clicks start a customer-service chat through Kefuliaotian or open the product page
 * through ActivityDistributor. Row inflation and image display use the inflater and bitmapUtils
 * inherited from Base.
 */
package com.dorrobex.A6970406947389.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.activity.refund.RefundActivity;
import com.solderio.shop.activity.refund.RefundSubmitSuccAct;
import com.dorrobex.A6970406947389.activity.TuiKuanXiangQingAct_g5_8;
import com.dorrobex.A6970406947389.bean.Order_Detial;
import com.solderio.shop.bean.Order_item;
import com.dorrobex.A6970406947389.utils.Kefuliaotian;
import com.solderio.shop.utils.ActivityDistributor;
import com.dorrobex.A6970406947389.utils.PrefsConfig;

import java.util.List;

/**
 * 订单详情展示adapter
 */

public class OrderDetialAdapter extends Base {
	private static final String TAG = "OrderDetialAdapter";


	Context context;
	private Order_Detial orderDetial;
	private String Order;
	private RelativeLayout review_refund;
	/**
	 * list feeds the base class's getItem. The review link also indexes orderDetial.getItem() by
	 * row position, so both lists are expected to hold the same items in the same order.
	 */
	public OrderDetialAdapter(Order_Detial orderDetial,List list,
			Context context,String Order) {
		super(list, context);
		this.context = context;
		this.Order=Order;//订单编号
		this.orderDetial=orderDetial;

	}

	@Override
	public View createView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A fresh row is inflated and its child views cached in a ViewHolder; a recycled row
		// returns its holder through getTag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.shop_info_item, null);
			holder = new ViewHolder();
			holder.tv_Linerlaout=(LinearLayout) convertView.findViewById(R.id.btn_xiangqing);//商品详情跳转
			holder.tv_name = (TextView) convertView.findViewById(R.id.act_g3_0_fukuan_tv01);//名称
			holder.tv_order_money = (TextView) convertView
					.findViewById(R.id.act_g3_0_fukuan_tv04);//价格
			holder.product_img = (ImageView) convertView
					.findViewById(R.id.act_g3_0_fukuan_iv01);//图片
			holder.tv_product_num = (TextView) convertView
					.findViewById(R.id.product_num);//数量
			holder.tv_refund = (TextView) convertView
					.findViewById(R.id.product_refund);//退款
		
			holder.review_refund=(LinearLayout) convertView.findViewById(R.id.review_refund);			
	
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
// The cast assumes the list given to the constructor holds Order_item objects.
final Order_item orderBean = (Order_item) getItem(position);
		
		holder.tv_name.setText(orderBean.getProductname());
		holder.tv_order_money.setText(orderBean.getOne_price());
		// The quantity is prefixed with " * ", so buy_num 2 displays as " * 2".
		holder.tv_product_num.setText(" * " + orderBean.getBuy_num());
		holder.tv_Linerlaout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The product id string is converted with Integer.valueOf when clicked, so a
				// non-numeric id throws NumberFormatException at that point.
				new ActivityDistributor().product(orderBean.getIs_flag(), orderBean.getOversea(),Integer.valueOf(orderBean.getProduct_id()), context);
			}

		});
	

		// All three status strings are parsed on every bind. A null or non-numeric value throws
		// NumberFormatException while the row is being built.
		int order_status=Integer.parseInt(orderDetial.getOrder_status());
		int order_logo=Integer.parseInt(orderDetial.getOrder_logo());
		final int refound_status=Integer.parseInt(orderBean.getRefound_status());
		//查看退单申请详情
		holder.review_refund.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent=new Intent(context,TuiKuanXiangQingAct_g5_8.class);
				Log.w(TAG, "查看第 " + position + " 个商品！！！Ziorder_id="+orderDetial.getItem().get(position).getZorder_id());
				intent.putExtra("Ziorder_id",orderDetial.getItem().get(position).getZorder_id());
				context.startActivity(intent);
			}
		});
		// The review link is hidden when the item's refund status is 0 or the order status is 2.
		// For example, refound_status 9 with order_status 3 shows the link.
		if (refound_status==0||order_status==2) {
			holder.review_refund.setVisibility(View.GONE);
		}else {
			holder.review_refund.setVisibility(View.VISIBLE);
		}
		
		//显示退款信息
 if (order_logo==1) {
		// For order status 2, refund status 0 hides the button. Any other refund status shows the
		// item's tip text with the button disabled.
		if (order_status==2) {
			if (refound_status==0) {
//				0没有退款显示GONE
				holder.tv_refund.setVisibility(View.GONE);
			}else {
				holder.tv_refund.setText(orderBean.getItemtishi());
				holder.tv_refund.setEnabled(false);
			}
		}

		
		// For order status 3, refund status 0 offers a refund request carrying both the order id
		// and the sub-order id. Status 9 opens the refund detail screen. Any other status opens
		// RefundSubmitSuccAct, whose extra key is "zorder_id" rather than "Ziorder_id".
		if (order_status==3) {
			if (refound_status==0) {
	holder.tv_refund.setText("申请退款");
				holder.tv_refund.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(context,RefundActivity.class);
						intent.putExtra("order_id",orderDetial.getOrder_id());
						intent.putExtra("Ziorder_id",orderBean.getZorder_id());
						context.startActivity(intent);
					}
				});
			}else if (refound_status==9) {
				holder.tv_refund.setText(orderBean.getItemtishi());
				holder.tv_refund.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(context,TuiKuanXiangQingAct_g5_8.class);
						intent.putExtra("Ziorder_id",orderBean.getZorder_id());
						context.startActivity(intent);
					}
				});
			}else{
				holder.tv_refund.setText(orderBean.getItemtishi());
				holder.tv_refund.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Log.w(TAG, "跳转到RefundSubmitSuccAct");
						Intent intent=new Intent(context,RefundSubmitSuccAct.class);
						intent.putExtra("zorder_id", orderBean.getZorder_id());
						context.startActivity(intent);
					}
				});
			}
		}
		
		// For order status 4, refund status 0 opens customer-service chat when
		// PrefsConfig.login_status is true and shows a not-logged-in toast otherwise. Status 9
		// opens refund details, and other statuses grey the button and open RefundSubmitSuccAct.
		if (order_status==4) {
			if (refound_status==0) {
			holder.tv_refund.setText("申请售后");
			holder.tv_refund.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					 if(PrefsConfig.login_status){
						  Kefuliaotian.kefuliaotians(context);
					  } else {
						  Toast.makeText(context,  "您还没有登录", Toast.LENGTH_SHORT).show();
					  }
				}
			});
			}else if (refound_status==9) {
				holder.tv_refund.setText(orderBean.getItemtishi());
				holder.tv_refund.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(context,TuiKuanXiangQingAct_g5_8.class);
						intent.putExtra("Ziorder_id",orderBean.getZorder_id());
						context.startActivity(intent);
					}
				});
			}
			else{
				holder.tv_refund.setText(orderBean.getItemtishi());
				holder.tv_refund.setBackgroundColor(Color.parseColor("#c0c0c0"));
				holder.tv_refund.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Log.w(TAG, "跳转到RefundSubmitSuccAct");
						Intent intent=new Intent(context,RefundSubmitSuccAct.class);
						intent.putExtra("zorder_id", orderBean.getZorder_id());
						context.startActivity(intent);
					}
				});
			}
		}
	}else {
		// When order_logo is not 1, the order status does not affect refund status 0 or 9, which
		// behave as under order status 3.
		if (refound_status==0) {
			holder.tv_refund.setText("申请退款");
			holder.tv_refund.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent=new Intent(context,RefundActivity.class);
					intent.putExtra("order_id",orderDetial.getOrder_id());
					intent.putExtra("Ziorder_id",orderBean.getZorder_id());
					context.startActivity(intent);
				}
			});
		}else if (refound_status==9) {
			holder.tv_refund.setText(orderBean.getItemtishi());
			holder.tv_refund.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent=new Intent(context,TuiKuanXiangQingAct_g5_8.class);
					intent.putExtra("Ziorder_id",orderBean.getZorder_id());
					context.startActivity(intent);
				}
			});
		}else {
			holder.tv_refund.setText(orderBean.getItemtishi());
			// Order status 2 makes the button INVISIBLE, which keeps its layout space. Other order
			// statuses open RefundSubmitSuccAct.
			if (order_status==2) {
				holder.tv_refund.setVisibility(View.INVISIBLE);
			}else {
				holder.tv_refund.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Log.w(TAG, "跳转到RefundSubmitSuccAct");
						Intent intent=new Intent(context,RefundSubmitSuccAct.class);
						intent.putExtra("zorder_id", orderBean.getZorder_id());
						context.startActivity(intent);
					}
				});
			}
		}
	}
	
		// The product image is loaded through the inherited bitmapUtils after the text and
		// listeners are set.
		bitmapUtils.display(holder.product_img, orderBean.getProduct_map());
		return convertView;
	}

	public static class ViewHolder {
		public TextView tv_name;
		public TextView tv_product_num;
		public TextView tv_order_money;
		public ImageView product_img;
		public TextView tv_refund;
		private LinearLayout review_refund;
		private LinearLayout tv_Linerlaout;
	}



}
