/*
 * Shows the user's usable coupons in a pull-to-refresh list. A tap either opens the place where
 * the coupon applies or, when cart ids were passed in, asks the server to apply the coupon and
 * hands the result back to the host activity. onCreateView inflates the layout once, reads the
 * arguments in initData and loads page one through getData. The pull handlers set isPullDown and
 * then call getAvaliCheckUrl, which resets or advances page before getData runs. Taps read
 * couponList, which getData replaces or extends. getAvData returns coupon_id, price and man
 * through setResult and then finishes the activity.
 */
package com.solderio.shop.fragment.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solderio.shop.App;
import com.solderio.shop.R;
import com.solderio.shop.activity.coupon.CouponToGoodsLsitActivity;
import com.solderio.shop.activity.shop.BrandShopDetailActivity;
import com.solderio.shop.activity.shop.ShopstoreActivity3;
import com.solderio.shop.activity.shop.ShopxqActivity;
import com.solderio.shop.adapter.MyWalletAvailCheckAdapter;
import com.solderio.shop.entity.MyWalletAvailCheckEntity;
import com.solderio.shop.entity.MyWalletAvailCheckListEntity;
import com.solderio.shop.utils.JsonUtil;
import com.solderio.shop.utils.URL;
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

public class AvailableFragment extends Fragment implements PullToRefreshBase.OnRefreshListener2{
	private static final String TAG = "AvailableFragment";
	private PullToRefreshListView lv_available;
    private ImageView img_mbshop_intr;
    private MyWalletAvailCheckAdapter adapter;
    private MyWalletAvailCheckEntity myWalletInfo;
    /**
     * A null cart_ids makes taps navigate; any non-null value, even an empty string, makes taps
     * post the coupon to getAvData instead.
     */
    private String cart_ids;
    /**
     * Stays -1 unless the arguments supply it. -1 sends an empty platform parameter, and 1 also
     * makes initData read codelist and cash_ids.
     */
    int num=-1;
    /**
     * Holds the rows shown and is read by the click handler. A pull-down replaces this reference
     * with the parsed response list, and a pull-up appends to whichever list it currently refers
     * to.
     */
    List<MyWalletAvailCheckListEntity> couponList=new ArrayList<MyWalletAvailCheckListEntity>();
    private String coupon_id;
    /**
     * cash_ids and codelist are forwarded unchanged in every getAvData request; they are empty
     * strings unless num is 1.
     */
    String cash_ids;
    String codelist;
	private String price;
	View mView;
    private int pos=0;
    /**
     * One-based page number, changed only by getAvaliCheckUrl and rolled back by a failed pull-up
     * in getData.
     */
    private int page=1;
    /**
     * Must be set before getAvaliCheckUrl is called, since it decides both whether page resets and
     * whether getData replaces or appends.
     */
    private boolean isPullDown=true;
    
    
    @Override
    public void onStart() {
        super.onStart();
        Log.w(TAG,"onStart!!!! ");
    }

    @Override
    public void onResume() {
        super.onResume();
    	Log.w(TAG,"onResume:couponList.size()= "+couponList.size());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
    	
    	// The view is kept across onCreateView calls. A reused view is detached from its old
    	// parent first because a View can have only one parent, and data is loaded only on the
    	// first inflation.
    	if (mView != null) {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        } else { 
        	mView = inflater.inflate(R.layout.coupons_available_item,container,false);//加载布局
            lv_available=(PullToRefreshListView) mView.findViewById(R.id.lv_available);
            lv_available.setOnRefreshListener(this);
            // BOTH enables pull-down, which reloads page 1, and pull-up, which fetches the next
            // page.
            lv_available.setMode(PullToRefreshBase.Mode.BOTH);
            
        	// initData must run before the first request because getAvaliCheckUrl reads num, which
        	// initData sets.
        	initData();
            getData(getAvaliCheckUrl());
        }
    	return mView;
    }

    private void initData() {
    	Bundle bundle = getArguments();
        // Without arguments num becomes -1 and cart_ids stays null, so the list loads with an
        // empty platform parameter and taps navigate instead of applying a coupon.
        if (bundle == null)
        {
           //没有数据传入，这里做也针对没数据异常情况的处理
           bundle = new Bundle();
           bundle.putInt("num", -1);
        }

        cart_ids = bundle.getString("cart_ids");
      num=bundle.getInt("num");
      // Only num 1 carries codelist and cash_ids. For any other value they become empty strings,
      // so getAvData posts empty values rather than null for them.
      if (num==1) {
		codelist=bundle.getString("codelist");
		Log.e(TAG, "========================NUM2"+codelist);
		cash_ids=bundle.getString("cash_ids");
	}else {
		codelist="";
		cash_ids="";
	}
      
        lv_available.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                        int position, long id) {
                	
                	
                    // The tapped position is reduced by one to index couponList, treating row 0 as
                    // the list's header row. man is stored here because the asynchronous getAvData
                    // reply reads it.
                    coupon_id = couponList.get(position - 1).id;
                    
                    man=couponList.get(position-1).man;
                	// With no cart ids the coupon's state picks the target: "4" a store, "8" a
                	// product, "6" a goods list, and any other state closes the host activity.
                	if (cart_ids==null) {
                		
                		if (couponList.get(position - 1).state.equals("4")) {// 店铺
                			
                			// is_flag "Y" starts ShopstoreActivity3 with trip and shop_zid when at
                			// least one of them is non-empty. nearshop "Y" starts it with shop_id
                			// and shop_zid, and otherwise BrandShopDetailActivity gets them; both
                			// of those need a non-empty shop_zid, else nothing starts.
                			if (couponList.get(position - 1).is_flag.equals("Y")) {
                				Intent intent = new Intent(getActivity(),
                						ShopstoreActivity3.class);
                				if (!couponList.get(position - 1).shop_zid
                						.equals("")||!couponList.get(position - 1).trip.equals("")) {
                					intent.putExtra("trip", couponList.get(position - 1).trip);
                					intent.putExtra("shop_zid", couponList.get(position - 1).shop_zid);
                					startActivity(intent);
                				} 
                				

                			} else if (couponList.get(position - 1).nearshop
                					.equals("Y")) {
                				Intent intent = new Intent(getActivity(),
                						ShopstoreActivity3.class);
                				if (!couponList.get(position - 1).shop_zid
                						.equals("")) {
                					intent.putExtra("shop_id", couponList.get(position - 1).shop_id);
                					intent.putExtra("shop_zid", couponList.get(position - 1).shop_zid);
                					startActivity(intent);
                				}
                			} else {
                				Intent intent = new Intent(getActivity(),
                						BrandShopDetailActivity.class);
                				if (!couponList.get(position - 1).shop_zid
                						.equals("")) {
                					intent.putExtra("shop_id", couponList.get(position - 1).shop_id);
                					intent.putExtra("shop_zid", couponList.get(position - 1).shop_zid);
                					startActivity(intent);
                				}
                				
                			}
                			
                			
                		} else if(couponList.get(position - 1).state.equals("8")){// 商品
                			// product_mark is parsed as an int, so a non-numeric value throws
                			// NumberFormatException. 1 opens the single product, and any other
                			// number lists the goods for the coupon's pid.
                			if (Integer.parseInt(couponList.get(position - 1).getProduct_mark())==1) {
								Intent intent = new Intent(getActivity(),
										ShopxqActivity.class);
								intent.putExtra("product_id",couponList.get(position - 1).getProduct_id());
								startActivity(intent);
							} else {
								Intent intent = new Intent(getActivity(),
										CouponToGoodsLsitActivity.class);
								intent.putExtra("Coupon_id",couponList.get(position - 1).getPid());
								startActivity(intent);
							}
                		}else if (couponList.get(position - 1).state.equals("6")) {
                			Intent intent = new Intent(getActivity(),
									CouponToGoodsLsitActivity.class);
							intent.putExtra("Coupon_id",couponList.get(position - 1).getPid());
							startActivity(intent);
						}
                		else {
                			getActivity().finish();
                		}
                			
					}else {
						// is_type "2" posts the coupon id with empty ids. is_type "4" posts an
						// empty coupon_id with ids set to the id plus a colon, so coupon 37 gives
						// "37:". Other types send nothing.
						String isType=couponList.get(position - 1).is_type;
						if (isType.equals("2")) {
							
							getAvData(cart_ids, coupon_id,"");
						}
					if (isType.equals("4")) {
							String ids=coupon_id+":";
							getAvData(cart_ids,"", ids);
						}
					
					}
				}

              
				
            });
    }

	private void getData(String url) {
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configCurrentHttpCacheExpiry(10 * 1000);
        httpUtils.send(HttpRequest.HttpMethod.GET,
                url,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(
                            ResponseInfo<String> responseInfo) {
                        // The reply is checked twice: the top-level "code" must be the int 1, then
                        // the parsed entity's code must be the string "1" before the list changes.
                        String result=responseInfo.result.trim();
                        JSONObject resJson=JSON.parseObject(result);
                        int code=resJson.getIntValue("code");
                        if (code==1) {
                            myWalletInfo=JsonUtil.getObject(result,
                            		MyWalletAvailCheckEntity.class);
                            if (myWalletInfo!=null) {
                            	String code2=myWalletInfo.code;
								if (!TextUtils.isEmpty(code2)) {
									if (code2.equals("1")) {
										// 如果是下拉刷新，重新给数据集赋值，新来的数据会在下面添加
										if (isPullDown) {
											couponList = myWalletInfo.data;
										} else {
											// 如果上拉刷新，就是在原来的数据集基础上添加数据
											couponList.addAll(myWalletInfo.data);
										}
                            			// A new adapter is built on every successful load, so
                            			// getAdapter returns the one for the latest data.
                            			adapter=new MyWalletAvailCheckAdapter(couponList, getActivity());
                                        Log.w(TAG, "总共请求到 "+couponList.size()+" 张优惠券");
                            			lv_available.setAdapter(adapter);
                            			// After a pull-up this keeps the last previously loaded
                            			// row in view. With 10 rows loaded and 10 more received,
                            			// size is 20 and the selection is 20 - 10 - 1 = 9.
                            			lv_available.getRefreshableView().setSelection(couponList.size()-myWalletInfo.data.size()-1);
                            		}
                            	}
                            	// Stops the refresh indicator in both directions once the entity
                            	// has parsed, whether or not its code was "1".
                            	lv_available.onRefreshComplete();//关闭下拉刷新
							}
                        }else {
  							// A code other than 1 shows the server's msg text and stops any
  							// running refresh.
  							Toast.makeText(getActivity(),
  									resJson.getString("msg"), Toast.LENGTH_SHORT)
  									.show();
  							if (lv_available.isRefreshing()) {
  								lv_available.onRefreshComplete();
  							}
						}
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                    	if (lv_available.isRefreshing()) {
							lv_available.onRefreshComplete();
						}
                    	// A failed pull-up undoes the increment from getAvaliCheckUrl, so the next
                    	// pull-up asks for the same page again.
                    	if (!isPullDown) {
                        	page--;
                    	}
                    }
                });
    }
    public MyWalletAvailCheckAdapter getAdapter() {
		return adapter;
	}
    
    /**
     * Runs once per request and changes page as a side effect, so it must not be called twice for
     * one load. With num 2 and page 3 the URL ends in "&flag=1&platform=2&page=3"; with num -1 the
     * platform value is left empty.
     */
    public String getAvaliCheckUrl(){
    	if (isPullDown) {
        	page=1;
    	}else {
			page++;
		}
    	return num==-1?URL.getUrlMyWalletAvailCheck()
        + "&uid=" + App.getInstance().getUserInfo().getUid()+"&flag=1&platform="+"&page="+page:
        	URL.getUrlMyWalletAvailCheck()
            + "&uid=" + App.getInstance().getUserInfo().getUid()+"&flag=1&platform="+num+"&page="+page;
    				
    			    }
    /**
     * Posts the tapped coupon to the use-coupon endpoint, together with the cart ids and the
     * codelist and cash_ids taken from the arguments.
     */
    private void getAvData(String cart_ids,String coupon_id,String ids){
    	HttpUtils http = new HttpUtils();	
		RequestParams params = new RequestParams();
		params.addBodyParameter("uid", App.getInstance().getUserInfo().getUid());
		params.addBodyParameter("coupon_id", coupon_id);
		params.addBodyParameter("cart_ids", cart_ids);
		params.addBodyParameter("ids", ids);
		params.addBodyParameter("codelist", codelist);
	    params.addBodyParameter("cash_ids", cash_ids);
		http.configCurrentHttpCacheExpiry(10 * 1000);
		http.send(HttpRequest.HttpMethod.POST,com.solderio.shop.utils.URL.getUseMyconpon2(), params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {	
				String result = responseInfo.result;
				try {
					org.json.JSONObject jsonObject = new org.json.JSONObject(result);
					int code=jsonObject.optInt("code");
					org.json.JSONObject data = jsonObject.getJSONObject("data");
					// Code 200 with state "OK" returns result code 1 carrying coupon_id, the
					// server's price and man, then finishes the activity. State "ERROR", or code
					// 0, shows the server's info text instead.
					if (code==200) {
						
						if (data.getString("state").equals("OK")) {
							price=data.getString("price");
							Intent intent=new Intent();
							intent.putExtra("coupon_id", coupon_id);
							intent.putExtra("price", price);
							intent.putExtra("man", man);
							getActivity().setResult(1, intent);
							getActivity().finish();
							
						}
						if (data.getString("state").equals("ERROR")) {
							Toast.makeText(getActivity(),data.getString("info"),Toast.LENGTH_LONG).show();
							
						}
						
					}if (code==0) {
						Toast.makeText(getActivity(), data.getString("info"),Toast.LENGTH_LONG).show();
						 		 }
					
				} catch (Exception e) {
				}
				
			}
			
			@Override
			public void onFailure(HttpException error, String msg) {
				
						
			}
		});	
    }
	/**
	 * Copied from the tapped coupon in the click listener and sent back in the result intent.
	 */
	String man;

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// isPullDown is set before getAvaliCheckUrl so that page resets to 1 here and increments
		// in onPullUpToRefresh.
		isPullDown=true;
		getData(getAvaliCheckUrl());
	}
	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		isPullDown=false;
		getData(getAvaliCheckUrl());
		}

}
