/*
 * Shows MBTypeShowEntitiy products with image, name, ad text, VIP price and struck-through market
 * price, plus a cart button per row. A tap on the cart button checks login through App. If logged
 * in, it posts an add-to-cart request for one unit and reacts to the JSON code in the reply.
 * Otherwise it shows a toast and opens LoginActivity. Product images load through the shared
 * ImageLoader with the options from ImageLoad.
 */
package com.solderio.shop.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solderio.shop.App;
import com.solderio.shop.R;
import com.solderio.shop.activity.CartActivity;
import com.solderio.shop.activity.account.LoginActivity;
import com.solderio.shop.base.BaseGenericAdapter;
import com.solderio.shop.entity.MBTypeShowEntitiy;
import com.solderio.shop.utils.FileUtils;
import com.solderio.shop.utils.ImageLoad;
import com.solderio.shop.utils.URL;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MBshopListAdapter extends BaseGenericAdapter<MBTypeShowEntitiy> {
	
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	private HttpUtils httpUtils;
	private String productId;
	
	private class ViewHolder{
		private LinearLayout layout;
		private ImageView img_type;
		private TextView tv_shop_name;
		private TextView tv_shop_desc;
		private TextView tv_mb_xianjia;
		private TextView tv_mb_yuanjia;
		private ImageView img_cart;
	}

	public MBshopListAdapter(List<MBTypeShowEntitiy> dataSource, Context context) {
		super(context,dataSource);
		imageLoader=ImageLoader.getInstance();
		// Display options come from ImageLoad and are shared by every row's image load.
		options=ImageLoad.getInstance();
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		 final ViewHolder VH;
		 if(convertView==null){
			 VH=new ViewHolder();
			 convertView=inflater.inflate(R.layout.mb_type_show_item, null);
			 VH.img_type=(ImageView) convertView.findViewById(R.id.img_type);
			 VH.tv_shop_name=(TextView) convertView.findViewById(R.id.tv_shop_name);
			 VH.tv_shop_desc=(TextView) convertView.findViewById(R.id.tv_shop_desc);
			 VH.tv_mb_xianjia=(TextView) convertView.findViewById(R.id.tv_mb_xianjia);
			 VH.tv_mb_yuanjia=(TextView) convertView.findViewById(R.id.tv_mb_yuanjia);
			 VH.img_cart=(ImageView) convertView.findViewById(R.id.img_cart);
			 VH.layout=(LinearLayout)convertView.findViewById(R.id.layout);
			 convertView.setTag(VH);
			 
		 }else{
			 VH=(ViewHolder) convertView.getTag();
		 }
		 // Final so the click listener below reads the entry bound at this position.
		 final MBTypeShowEntitiy item =dataSource.get(position);
		 
		 BitmapUtils bitmapUtils = new BitmapUtils(context,
					FileUtils.GetBitmapCachePath(), 50 * 1024 * 1024);
			
			imageLoader.displayImage(item.getMastermap(), VH.img_type, options);
		 VH.tv_shop_name.setText(item.getProduct_name());
			VH.tv_mb_xianjia.setText(item.getVip_price()+"元");
			VH.tv_shop_desc.setText(item.getProduct_ad());
			VH.tv_mb_yuanjia.setText(item.getMarket_price()+"元");
			// setFlags replaces the paint's whole flag set with strike-through alone.
			VH.tv_mb_yuanjia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			VH.tv_mb_xianjia.setTextColor(context.getResources().getColor(R.color.shake_top));
			
			VH.img_cart.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The uid is read from the logged-in user info, so this branch depends on
					// isLogined being true.
					if(App.getInstance().isLogined()){
						
						RequestParams requestParams1 = new RequestParams();
						// Concatenating with an empty string sends the uid as text.
						requestParams1.addBodyParameter("uid", ""+App.getInstance().getUserInfo().getUid());
						requestParams1.addBodyParameter("shop_id",item.getShop_id());
						requestParams1.addBodyParameter("product_id",item.getProduct_id());
						// Quantity is fixed at 1 and shop_zid at 0 for every add from this list.
						requestParams1.addBodyParameter("buy_num", "1");
						requestParams1.addBodyParameter("sku_id",item.getSku_id());
						requestParams1.addBodyParameter("shop_zid", "0");
						HttpUtils httpUtils =new HttpUtils();
						// The request is asynchronous; the result is handled only in the callbacks
						// below.
						httpUtils.send(HttpRequest.HttpMethod.POST,
								URL.getUrlAddShop(), requestParams1,
								new RequestCallBack<String>() {

									// A failed request shows nothing to the user.
									@Override
									public void onFailure(HttpException e, String s) {
									}

									@Override
									public void onSuccess(ResponseInfo<String> responseInfo) {
										String result = responseInfo.result;
										try {
											JSONObject jsonObject = new JSONObject(result);
											String code = jsonObject.optString("code");
											// Code "0" shows a failure toast, code "200" opens the
											// success dialog, and any other code does nothing; a
											// reply that is not valid JSON only prints a stack
											// trace.
											if(code.equals("0")){
												Toast.makeText(context, "添加失败", Toast.LENGTH_SHORT).show();
											}else if(code.equals("200")){
												AlertDialog.Builder builder;
												final Intent intent;
												builder = new AlertDialog.Builder(context);
												intent = new Intent(context,CartActivity.class);
												builder.setIcon(R.mipmap.circnty);
												builder.setTitle("添加成功！");
												builder.setMessage("商品已成功加入购物车");
												builder.setPositiveButton("去购物车",
														new DialogInterface.OnClickListener() {
															public void onClick(
																	DialogInterface dialog,
																	int whichButton) {
																// The positive button opens CartActivity with the
																// intent built above.
																context.startActivity(intent);
																builder.create()
																		.dismiss();
															}
														});
												builder.setNegativeButton("再逛逛",
														new DialogInterface.OnClickListener() {
															public void onClick(
																	DialogInterface dialog,
																	int whichButton) {																															
																builder.create()
																		.dismiss();
															}
														});
												builder.create().show();
											}
										} catch (JSONException e) {
											e.printStackTrace();
										}
									}
								});
						
					}else{
						// Without a login, nothing is sent and the add is not retried after
						// signing in.
						Toast.makeText(context, "用户未登陆", Toast.LENGTH_SHORT).show();
						Intent intent =new Intent(context,LoginActivity.class);
						context.startActivity(intent);
					}
					
				}
			});
		 
		return convertView;
	}


}
