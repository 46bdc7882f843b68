/*
 * Order actions for the shop: confirming receipt, fetching payment details, opening the payment
 * screen and cancelling orders. Each network call builds its own xUtils HttpUtils and reads a JSON
 * reply whose integer code 1 means success, toasting the reply's msg otherwise; transport failures
 * are ignored. On success the order screens are told through ConstantStatic.broadCastResever, and
 * cancelOrder2 also calls the one OnmiClick listener stored by setOnmiclick. Several paths cast
 * the Context to Activity to finish it, so callers must pass an Activity.
 */
package com.dorrobex.A6970406947389.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.solderio.shop.activity.DiscussActivity;
import com.solderio.shop.activity.pay.PayOrderOptionActivity;
import com.solderio.shop.bean.OrderBean;
import com.solderio.shop.bean.Order_item;
import com.solderio.shop.general.GeneralString;
import com.solderio.shop.utils.ConstantStatic;
import com.solderio.shop.utils.URL;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpTloos {
	
	public interface OnmiClick {
		void onScoll();
	}
	/**
	 * Only one listener is kept; a later setOnmiclick replaces it, and null leaves cancelOrder2
	 * with no callback.
	 */
	static OnmiClick onmClick;
	
	
	public static void setOnmiclick(OnmiClick onmiClick) {
		onmClick =onmiClick;
	}
	/**
	 * 
	 * @param context 上下文
	 * @param orderBeans 实体类对象
	 */
	public static void okProducts(final Context context,
			final OrderBean orderBeans) {
	// The user id is read from PrefsConfig.u_id when okProducts runs, not when the dialog is
	// confirmed.
	final String url  = URL.getOK_PRODCT() + "uid=" + PrefsConfig.u_id
	+ "&order_id="	+ orderBeans.getOrder_id();
		
	AlertDialog.Builder builder = new AlertDialog.Builder(context);
	builder.setMessage("您确定要收货吗？");
	builder.setNegativeButton("取消",
	new DialogInterface.OnClickListener() {
	public void onClick(DialogInterface dialog, int which) {
	
	}
	});
	
	builder.setPositiveButton("确定",
	new DialogInterface.OnClickListener() {
	// The request is sent and the Activity is finished at once without waiting; the reply is
	// handled later by the callbacks in httpRequest, using the same context.
	public void onClick(DialogInterface dialog, int which) {
	//httprequest
	httpRequest(context, url, orderBeans);
	((Activity) context).finish();
	}
	});

	builder.show();	
}

	/**
	 * @param context  上下文
	 * @param url      访问的网址
	 * @param orderBean 点击的订单对象
	 */
	public static void httpRequest(final Context context,
			String url, final OrderBean orderBean) {
		HttpUtils http = new HttpUtils();
		// Expiry is in milliseconds, so a repeat GET of the same URL within 10 s may be answered
		// from xUtils' cache.
		http.configCurrentHttpCacheExpiry(1000 * 10);
		http.send(HttpMethod.GET, url, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> info) {
				String result = info.result;
				try {
					JSONObject jsonObject = new JSONObject(result);
					int code = jsonObject.getInt("code");
					if (code == 1) {
						// Broadcasts action "8" carrying the order id under extra key "9".
						ConstantStatic.broadCastResever(context,
								ConstantStatic.EVLUTION_ALLORDER_ADAPTER,
								orderBean.getOrder_id());
						Intent intent=new Intent(context, DiscussActivity.class);
						Bundle bundle=new Bundle();
						bundle.putSerializable("order_bean", orderBean);
						intent.putExtras(bundle );
						// The order must hold at least one item; only the first item's product id
						// is passed to the review screen.
						intent.putExtra("product_id",orderBean.getItem().get(0).getProduct_id());
						intent.putExtra("close", "onlinestaoreactivity");
						context.startActivity(intent);
						Toast.makeText(context,
								jsonObject.getString("msg"), Toast.LENGTH_LONG)
								.show();
					} else {
						Toast.makeText(context,
								jsonObject.getString("msg"), Toast.LENGTH_LONG)
								.show();
					}
					
					
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {

			}
		});
	}
 
	
	
	public static void parMent(final Context context,String orderBeans) {
		String final_url=URL.getFU_WU_LEI()+"uid="+PrefsConfig.u_id+"&order_id="+orderBeans;
		HttpUtils httpUtils=new HttpUtils();
		// A 1 s cache window, shorter than the 10 s used by httpRequest.
		httpUtils.configCurrentHttpCacheExpiry(1000);
		httpUtils.send(HttpMethod.GET, final_url,new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> info) {
				String result = info.result;
				try {
					JSONObject js=new JSONObject(result);
					int code=js.getInt("code");
					if (code==1) {
						// Reads trade_no and total_fee from "data", which is passed on as the pay
						// screen's "pay_amount".
						JSONObject jsarr=js.optJSONObject("data");
						String trade_no =jsarr.optString("trade_no");
						String total_fee=jsarr.optString("total_fee");
						Intent intent=new Intent(context, PayOrderOptionActivity.class);
						intent.putExtra("trade_no", trade_no);
						// total_fee must be a decimal string such as "12.50"; for anything else,
						// including a missing key, parseDouble throws NumberFormatException, which
						// the JSONException catch does not take.
						intent.putExtra("pay_amount", Double.parseDouble(total_fee));
						context.startActivity(intent);
					}else {
						Toast.makeText(context, js.getString("msg"), Toast.LENGTH_LONG).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				
			}
		});
	}
	/**
	 * Opens the payment screen directly when the trade number and amount are already known, with
	 * the same extras and the same parse rule as parMent.
	 */
	public static void parMent2(final Context context,String trade_no,String total_fee) {

				Intent intent=new Intent(context, PayOrderOptionActivity.class);
				intent.putExtra("trade_no", trade_no);
				intent.putExtra("pay_amount", Double.parseDouble(total_fee));
				context.startActivity(intent);	
	}
	
	public static void cancelOrder(final Context context, final String orderid) {
		HttpUtils httpUtils = new HttpUtils();
		// Unlike the other calls, this one POSTs form fields, with uid read at call time, to a
		// path built from GeneralString.WEB_PATH and URL's ANQUAN2.
		String url = GeneralString.WEB_PATH + "/home/order/cancel" + new URL().ANQUAN2;
		RequestParams params = new RequestParams();
		params.addBodyParameter("order_id", orderid);
		params.addBodyParameter("close_content","不要了，谢谢");
		params.addBodyParameter("uid", PrefsConfig.u_id);
		httpUtils.send(HttpMethod.POST, url, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				com.alibaba.fastjson.JSONObject jsonResult = com.alibaba.fastjson
						.JSONObject.parseObject(responseInfo.result);
				// getInteger returns an Integer that the comparison unboxes, so a reply without
				// code throws NullPointerException.
				if (jsonResult.getInteger("code") == 1) {
					ConstantStatic.broadCastResever(context, ConstantStatic.EVLUTION_ALLORDER_ADAPTER, orderid);
					((Activity) context).finish();
				} else {
					Toast.makeText(context, jsonResult.getString("msg"), Toast.LENGTH_LONG).show();
				}
			}

			@Override
			public void onFailure(HttpException e, String s) {

			}
		});
	}

	public static void cancelOrder2(final Context context, final String trade_no,final String order_ids) {
		HttpUtils httpUtils = new HttpUtils();
		String url = URL.getQUXIAODINGDAN();
		RequestParams params = new RequestParams();
		params.addBodyParameter(trade_no, trade_no);
		params.addBodyParameter("close_content","不要了，谢谢");
		params.addBodyParameter("uid", PrefsConfig.u_id);
		params.addBodyParameter(order_ids, order_ids);
		// Every value goes in the query string of this GET, with close_content fixed to 私人原因.
		httpUtils.send(HttpMethod.GET,
				url + "&order_ids=" + order_ids + "&close_content=私人原因&uid="+ PrefsConfig.u_id +"&trade_no="+ trade_no, new RequestCallBack<String>() {
			@Override 
			public void onSuccess(ResponseInfo<String> responseInfo) {
				com.alibaba.fastjson.JSONObject jsonResult = com.alibaba.fastjson
						.JSONObject.parseObject(responseInfo.result);
				if (jsonResult.getInteger("code") == 1) {
					// Broadcasts the trade number rather than an order id, then calls the stored
					// listener before finishing the Activity.
					ConstantStatic.broadCastResever(context, ConstantStatic.EVLUTION_ALLORDER_ADAPTER, trade_no);
					if (onmClick!=null) {
						onmClick.onScoll();
					}
					((Activity) context).finish();
				} else {
					Toast.makeText(context, jsonResult.getString("msg"), Toast.LENGTH_LONG).show();
				}
			}

			@Override
			public void onFailure(HttpException e, String s) {

			}
		});
	}

	

}
