/*
 * Shows a paged, pull-to-refresh list of coupons for one product type and lets a logged-in user
 * claim one. The type comes from the "arg" argument, or from the host activity's click listener,
 * and getContent fetches one page from CouponKingActivity.COUPON_URL. Pulling down resets to page
 * 1 and replaces the list, while pulling up moves to the next page and appends to it. page and
 * isPullUp are shared by the refresh handlers and the asynchronous callbacks, which step page back
 * when an append fails. Tapping an item claims it through getDataquan, or starts LoginActivity
 * first and claims the remembered item when it returns.
 */
package com.dorrobex.A6970406947389.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.internal.view.ContextThemeWrapper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.dorrobex.A6970406947389.R;
import com.dorrobex.A6970406947389.activity.CouponKingActivity;
import com.dorrobex.A6970406947389.activity.LoginActivity;
import com.dorrobex.A6970406947389.adapter.CouponAdapter;
import com.dorrobex.A6970406947389.entity.ZhuantiQuan;
import com.dorrobex.A6970406947389.entity.ZhuantiQuan2;
import com.dorrobex.A6970406947389.utils.JsonParser;
import com.dorrobex.A6970406947389.utils.PrefsConfig;
import com.dorrobex.A6970406947389.utils.URL;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public  class  CouponKingFragment  extends  Fragment implements
PullToRefreshBase.OnRefreshListener2  ,AdapterView.OnItemClickListener{
	private static final String TAG ="CouponKingFragment"; 
	private PullToRefreshListView refreshListView;
	protected HttpUtils httpUtil;
	 /**
	  * Static and rebuilt on every successful load, so it always wraps the latest couponList.
	  */
	 public static CouponAdapter couponAdapter; 
	 /**
	  * Replaced wholesale on a refresh and extended on a pull up.
	  */
	 public  List<ZhuantiQuan> couponList = new  ArrayList<ZhuantiQuan>();; 
	 private  ZhuantiQuan2 coupon ; 
	 /**
	  * One-based page number; it is changed before the request is sent and rolled back if an
	  * append fails.
	  */
	 private  int page = 1 ; 
	 /**
	  * True means reload from page 1, false means fetch the next page; it must be set before each
	  * getContent call.
	  */
	 private   boolean  isPullUp = true ; 
	 String title ;
	 private static final int REQ_CODE = 1111; 
	 @Override 
	 public View onCreateView(LayoutInflater inflater, ViewGroup container, 
			 Bundle savedInstanceState) { 
		  		// Inflates through a themed copy of the inflater, so the StyledIndicators style
		  		// applies to this layout.
		  		Context context = new  ContextThemeWrapper( getActivity(), R.style.StyledIndicators); 
		  		LayoutInflater localInflater = inflater.cloneInContext(context);
		  		View view=localInflater.inflate(R.layout.couponkingframent_layout,container, false);
		  		refreshListView =(PullToRefreshListView)view.findViewById(R.id.pull_refresh_list);
		  		refreshListView.setOnItemClickListener(this);
		  		// BOTH enables pull down and pull up, which reach onPullDownToRefresh and
		  		// onPullUpToRefresh.
		  		refreshListView.setMode(PullToRefreshBase.Mode.BOTH); 
		  		final Bundle args = getArguments(); 
		  		// getArguments() must be non-null here, since it is dereferenced without a check.
		  		title =args.getString("arg");
		  		// When the activity reports a new product type, isPullUp is forced true so that
		  		// type loads from page 1.
		  		CouponKingActivity.setOnClickListener(new CouponKingActivity.OnClickListener() {
					@Override
					public void onclick(String position) {
						isPullUp = true;
						getContent(position);
					}
					
				});
		  		getContent(title);
		  		return  view; 
		} 
	
	 public void  getContent(String arg) { 
		 httpUtil =new  HttpUtils(); 
		 httpUtil.configCurrentHttpCacheExpiry( 1000L); 
		 // For example, with page at 3 a pull up requests page 4, while a pull down requests page
		 // 1.
		 if (isPullUp) { 
			 page = 1 ; 
		} else { 
			page++; 
		} 
		  RequestParams params = new  RequestParams();
		  params.addQueryStringParameter("page", page + "" );
		  params.addQueryStringParameter("product_type", arg);
		  httpUtil.send(HttpRequest.HttpMethod.GET, CouponKingActivity.COUPON_URL ,params, new RequestCallBack<String>() {  // 加载完成
      @Override
      public void onSuccess(ResponseInfo<String> responseInfo) {
    	coupon  =  JsonParser.getCoupon(responseInfo.result);
          // Only code 1 updates the list; any other code leaves it as it was.
          if (coupon.getCode() == 1 ) {
              if (isPullUp) { 
                  couponList = coupon.getData();
              } else { 
                  couponList.addAll(coupon.getData()); 
              } 
              Log.w(TAG,"总共请求到 " + couponList.size() + " 张优惠券");;// 测试后台数据
              // Keeps the view near the old end of the list: with 20 coupons plus 10 new ones, the
              // selection is 30 - 10 - 1 = 19.
              couponAdapter = new CouponAdapter(getActivity(),couponList);
              refreshListView.setAdapter(couponAdapter);
              ((ListView) refreshListView.getRefreshableView()).setSelection(couponList.size()
                      - coupon.getData().size() - 1);
          } else {
              // On a failed append, page steps back so the next pull up asks for the same page
              // again.
              if (!isPullUp) {
                  page--; 
                  couponAdapter = new  CouponAdapter(getActivity(),couponList);
                  refreshListView.setAdapter(couponAdapter);
                  ((ListView) refreshListView.getRefreshableView()).setSelection(couponList.size() - 1);
              } 
          }
          // The refresh indicator is stopped whatever the response code.
          if (refreshListView.isRefreshing()) { 
              refreshListView.onRefreshComplete(); 
          } 
      } 
      @Override
      public void onFailure(HttpException e, String s) {
          // 关闭正在刷新 
          if (refreshListView.isRefreshing()) { 
              refreshListView.onRefreshComplete();
          } 
          if (!isPullUp) {
              // Same rollback as for an unsuccessful code: a failed pull up from page 2 to 3
              // returns page to 2.
              page--;
          }
      }
  });
} 
@Override
public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The refresh listener is attached here, once the activity exists, rather than in
    // onCreateView.
    refreshListView.setOnRefreshListener(this); 
}
@Override
public void onPullDownToRefresh(PullToRefreshBase refreshView) {
    // 下拉刷新
    isPullUp = true;
    getContent(title);
}

@Override
public void onPullUpToRefresh(PullToRefreshBase refreshView) {
    // 上拉刷新
    isPullUp = false;
    getContent(title);
}
	@Override
	public void onItemClick(AdapterView<?> paramAdapterView,
			View paramView, int position, long paramLong) {
		Log.w(TAG, "当前总共有 " + couponList.size() + " 张优惠券，点击了第"+ position + "个item");  
		// The tapped position is saved so onActivityResult can claim the same item after login.
		pos = position;
		if (PrefsConfig.login_status) { 
		      // The coupon index is position - 1: a tap reported as position 3 claims
		      // couponList.get(2).
		      getDataquan(couponList.get(position-1));
		  }  else { 
			  Toast.makeText(getActivity(), "请您先登录后再领取！", Toast.LENGTH_LONG).show();
			  startActivityForResult(new Intent(getActivity(),
			          LoginActivity.class), REQ_CODE);
		} 
	}
	private int pos=0;
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data); 
		 // Only result code 2222 from LoginActivity triggers the claim, using the position saved
		 // in onItemClick.
		 if (resultCode == 2222) { 
		       Log.w(TAG, "onActivityResult:if（resultCode） = " + resultCode);
		       getDataquan(couponList.get(pos-1));  
		  } 
		Log.w(TAG, "onActivityResult:resultCode = " + resultCode);
	}
	
	/**
	 * 领取优惠券
	 */
	 
	public void getDataquan(ZhuantiQuan zq){  
		HttpUtils httpUtil = new HttpUtils();
		 RequestParams params = new RequestParams();
		// The coupon is identified by its shop id and coupon id (sent as pid), and the user by
		// PrefsConfig.u_id.
		params.addBodyParameter("shop_id", zq.getShop_id());
		params.addBodyParameter("pid", zq.getCoupon_id());
		params.addBodyParameter("uid", PrefsConfig.u_id);
		httpUtil.configCurrentHttpCacheExpiry(1000); 
		httpUtil.send(HttpRequest.HttpMethod.POST, new URL().USE_YOUHUI, params,
			    new RequestCallBack<String>() {
			        @Override
			        public void onSuccess(ResponseInfo<String> responseInfo) {
			        	String result = responseInfo.result;
			        	Log.e("tag", "====" + result);
			        	
			        	try {
			        		JSONObject jsonObject = new JSONObject(result);
			        	 	// optInt returns 0 when "data" is missing; both branches show the
			        	 	// server's msg either way.
			        	 	int data2 = jsonObject.optInt("data");
				        	Log.e("tag", "====" + data2);
				        	String msg = jsonObject.optString("msg");
				        	Log.e("tag", "====" + msg);
				        	if(data2==1){
				        		Toast.makeText(getActivity(), ""+msg, Toast.LENGTH_LONG).show();		
				        	}else{
				        		Toast.makeText(getActivity(), ""+msg, Toast.LENGTH_LONG).show();	
				        	} 
						} catch (JSONException e) {
							// Unparseable JSON is only logged, so the user sees no toast in that
							// case.
							e.printStackTrace();
						}
			        	
			        }
			        @Override
			        public void onFailure(HttpException error, String msg) {
			        }
			    });
	}

}
