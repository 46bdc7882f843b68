/*
 * Fills each product row of an order detail screen with name, unit price, quantity and image, plus
 * a refund label whose text, visibility and click target depend on the order's status, the order's
 * logo flag and the item's refund status. getView reads the row's item from the OrderDetails it
 * was given. It then takes one branch that sets the label and attaches a listener starting a
 * refund, refund-detail or submit-success screen for the sub-order. In one branch the label
 * instead opens a customer-service chat through conversationWrapper, which needs a logged-in user
 * and storage permission.
 */
package com.solderio.shop.adapter.order;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solderio.shop.App;
import com.solderio.shop.R;
import com.solderio.shop.activity.refund.RefundActivity;
import com.solderio.shop.activity.refund.RefundDetailActivity;
import com.solderio.shop.activity.refund.RefundSubmitSuccAct;
import com.solderio.shop.base.BaseGenericAdapter;
import com.solderio.shop.model.OrderDetails;
import com.solderio.shop.model.OrderItem;
import com.solderio.shop.utils.ActivityDistributor;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;

import java.util.HashMap;
import java.util.List;

/**
 * The row count comes from the list passed to the constructor, but each row's data comes from
 * orderDetials items at the same position, so both must have the same length or getView throws an
 * index error.
 */
public class OrderProductListAdapter extends BaseGenericAdapter {
	/**
	 * Supplies the order-wide status and logo flag and every row's item; the click listeners also
	 * read it when tapped.
	 */
	private OrderDetails orderDetials;
	private Context context;
		private RelativeLayout review_refund;

		private static final String TAG = "OrderProductListAdapter";
	public OrderProductListAdapter(OrderDetails orderDetails,
			List list, Context context,String status) {
		super(context, list);
		this.context = context;
		this.orderDetials = orderDetails;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// Child views are looked up only for a newly inflated row; a recycled row reuses the
		// holder stored in its tag.
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.adapter_order_product_list, null);
			holder = new ViewHolder();
			holder.tv_Linerlaout = (LinearLayout) convertView.findViewById(R.id.btn_xiangqing);
			holder.tv_name = (TextView) convertView
					.findViewById(R.id.act_g3_0_fukuan_tv01);
			holder.tv_order_money = (TextView) convertView
					.findViewById(R.id.act_g3_0_fukuan_tv04);
			holder.product_img = (ImageView) convertView
					.findViewById(R.id.act_g3_0_fukuan_iv01);
			holder.tv_product_num = (TextView) convertView
                    .findViewById(R.id.product_num);
			holder.tv_refund = (TextView) convertView.findViewById(R.id.product_refund);
			holder.review_refund = (LinearLayout) convertView.findViewById(R.id.review_refund);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final OrderItem orderBean = orderDetials.getItem().get(position);
		
		holder.tv_name.setText(orderBean.getProductname());
		holder.tv_order_money.setText(orderBean.getOne_price());
		holder.tv_product_num.setText(" * " + orderBean.getBuy_num());
		
		holder.tv_Linerlaout.setOnClickListener(new OnClickListener(){
	    	 @Override
			public void onClick(View v) {
	    		 ActivityDistributor.product(orderBean.getIs_flag(), orderBean.getOversea(), orderBean.getProduct_id(), context);
	    	 }
	     });
		   
		final int order_status = orderDetials.getOrder_status();
		final int order_logo = orderDetials.getOrder_logo();
		// Integer.parseInt throws NumberFormatException if the item's refund status is null or not
		// numeric. In most branches 0 offers a new request, 9 opens the refund detail screen and
		// any other value opens the submit-success screen.
		final int refound_status = Integer.parseInt(orderBean.getRefound_status());
		holder.review_refund.setOnClickListener(new OnClickListener(){
          	@Override
          	public void onClick(View v) {
        		Intent intent = new Intent(context,RefundDetailActivity.class);
        		Log.w(TAG, "查看第 "+position+" 个商品！！！Ziorder_id="+orderDetials.getItem().get(position).getZorder_id());
				intent.putExtra("Ziorder_id", orderDetials.getItem().get(position).getZorder_id());
            	context.startActivity(intent);
          	}
		});
		// The review link is hidden when the item's refund status is 0 or the order status is 2;
		// for example refund status 9 on order status 3 shows it.
		if(refound_status == 0||order_status == 2){
			holder.review_refund.setVisibility(View.GONE);
		}else{
			holder.review_refund.setVisibility(View.VISIBLE);
		}
		
		// With logo 1 only order statuses 2, 3 and 4 are handled; any other status leaves the
		// refund label untouched.
		if(order_logo == 1){
			if(order_status == 2){
				// On status 2 a non-zero refund status shows the item's hint text on a disabled
				// label with no listener attached.
				if (refound_status == 0) {
					holder.tv_refund.setVisibility(View.GONE);
				} else {
					holder.tv_refund.setText(orderBean.getItemtishi());
					holder.tv_refund.setEnabled(false);
				}
			}
        	// Example: logo 1, status 3, refund 0 sets the fixed apply label, and a tap opens
        	// RefundActivity with the order id and the sub-order id under 'Ziorder_id'.
        	if(order_status == 3){
        		if (refound_status == 0) {
        			holder.tv_refund.setText("申请退款");
        			holder.tv_refund.setOnClickListener(new OnClickListener(){
        	         	@Override
        	        	public void onClick(View v) {
        	        		Intent intent = new Intent(context,RefundActivity.class);
        	    			intent.putExtra("order_id", orderDetials.getOrder_id());
        					intent.putExtra("Ziorder_id", orderBean.getZorder_id());
        	        		context.startActivity(intent);
        	        	}
        			});
        		} else if (refound_status == 9) {
        			holder.tv_refund.setText(orderBean.getItemtishi());
        			holder.tv_refund.setOnClickListener(new OnClickListener() {
        				public void onClick(View v) {
        					Intent intent = new Intent(context,RefundDetailActivity.class);
        					intent.putExtra("Ziorder_id", orderBean.getZorder_id());
        	            	context.startActivity(intent);
        				}
        			});
        		} else {
					// RefundSubmitSuccAct receives the sub-order id under the lower-case key
					// 'zorder_id', not 'Ziorder_id' as the other screens do.
					holder.tv_refund.setText(orderBean.getItemtishi());
					holder.tv_refund.setOnClickListener(new OnClickListener(){
	                 	@Override
	                	public void onClick(View v) {
	                 		Log.w(TAG, "跳转到RefundSubmitSuccAct");
		            		Intent intent = new Intent(context,RefundSubmitSuccAct.class);
							intent.putExtra("zorder_id", orderBean.getZorder_id());
		            		context.startActivity(intent);
	                	}
					});
				}
        	}
        	
        	// On status 4 with refund status 0 the label opens the customer-service chat instead
        	// of RefundActivity; a logged-out user only gets a toast.
        	if (order_status == 4) {
    			if (refound_status == 0) {
    				holder.tv_refund.setText("申请售后");
    				holder.tv_refund.setOnClickListener(new OnClickListener(){
    	             	@Override
    	            	public void onClick(View v) {
    	            		if(App.getInstance().isLogined()){
    							conversationWrapper();
    						}else{
    							Toast.makeText(context, "您还没有登录", Toast.LENGTH_SHORT).show();
    						}
    	            	}
    				});
    			} else if (refound_status == 9) {
    				holder.tv_refund.setText(orderBean.getItemtishi());
    				holder.tv_refund.setOnClickListener(new OnClickListener() {
    					public void onClick(View v) {
    						Intent intent = new Intent(context,RefundDetailActivity.class);
    						intent.putExtra("Ziorder_id", orderBean.getZorder_id());
    		            	context.startActivity(intent);
    					}
    				});
    			} else {
    				holder.tv_refund.setText(orderBean.getItemtishi());
    				holder.tv_refund.setBackgroundColor(Color.parseColor("#c0c0c0"));
    				holder.tv_refund.setOnClickListener(new OnClickListener(){
    	              	@Override
    	            	public void onClick(View v) {
    	                 	Log.w(TAG, "跳转到RefundSubmitSuccAct");
    	            		Intent intent = new Intent(context,RefundSubmitSuccAct.class);
    						intent.putExtra("zorder_id", orderBean.getZorder_id());
    	            		context.startActivity(intent);
    	            	}
    				});
    			}
        	}       			
		}else{
			// For any logo other than 1 the label ignores order status, except that a refund
			// status other than 0 and 9 on status 2 makes it INVISIBLE, which keeps its layout
			// space.
			if (refound_status == 0) {
				holder.tv_refund.setText("申请退款");
				holder.tv_refund.setOnClickListener(new OnClickListener(){
	             	@Override
	            	public void onClick(View v) {
	            		Intent intent = new Intent(context,RefundActivity.class);
	        			intent.putExtra("order_id", orderDetials.getOrder_id());
						intent.putExtra("Ziorder_id", orderBean.getZorder_id());
	            		context.startActivity(intent);
	            	}
				});
			} else if (refound_status == 9) {
				holder.tv_refund.setText(orderBean.getItemtishi());
				holder.tv_refund.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						Intent intent = new Intent(context,RefundDetailActivity.class);
						intent.putExtra("Ziorder_id", orderBean.getZorder_id());
		            	context.startActivity(intent);
					}
				});
			} else {
				holder.tv_refund.setText(orderBean.getItemtishi());
				if(order_status ==2){
					holder.tv_refund.setVisibility(View.INVISIBLE);
				}else{
	                holder.tv_refund.setOnClickListener(new OnClickListener(){
	                 	@Override
	                	public void onClick(View v) {
	                 		Log.w(TAG, "跳转到RefundSubmitSuccAct");
		            		Intent intent = new Intent(context,RefundSubmitSuccAct.class);
							intent.putExtra("zorder_id", orderBean.getZorder_id());
		            		context.startActivity(intent);
	                	}
					});
				}
			}
		}

		bitmapUtils.display(holder.product_img, orderBean.getProduct_map());
		return convertView;
	}

	/**
	 * Caches the views found once per inflated row so rebinding does not repeat findViewById.
	 */
	public static class ViewHolder {
		public TextView tv_name;
		public TextView tv_order_money;
		public ImageView product_img;
		public TextView tv_refund;
		public TextView tv_product_num;
		private LinearLayout tv_Linerlaout;
		private LinearLayout review_refund;
	}

	//联系客服，需先取得存储权限
 	private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 1;
         /**
          * The context must be an Activity because the permission request casts it. When storage
          * permission is missing this only sends the request with code 1 and does not open the
          * chat itself.
          */
         private void conversationWrapper() {
     	    if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
     	        ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
     	    } else {
     	        conversation();
     	    }
         }
         
         /**
          * Passes the logged-in user's name and mobile number as client info to the chat SDK's
          * intent builder and starts the chat screen; it reads App's user info, which is why the
          * caller checks isLogined first.
          */
         private void conversation() {
     	    HashMap<String, String> userInfo = new HashMap<>();
     	    userInfo.put("name", App.getInstance().getUserInfo().getUsername());
     	    userInfo.put("tel", App.getInstance().getUserInfo().getMobile());
     	    
     	    Intent intent = new MQIntentBuilder(context)
     	            .setClientInfo(userInfo)
     	            .build();
     	    context.startActivity(intent);
     	}
}
