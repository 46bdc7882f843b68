/*
 * Shows a pull-to-refresh grid of recommended products loaded page by page from a POST endpoint
 * filtered by the "product_type" argument. The adapter and the request callbacks share one list.
 * Each successful page is appended to that list. Pulling down clears the list and reloads page 1,
 * and pulling up asks for the next page. Tapping an item opens one of two detail screens chosen by
 * its is_app flag, passing its product id.
 */
package com.solderio.shop.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.solderio.shop.App;
import com.solderio.shop.R;
import com.solderio.shop.activity.product.NewShopxqActivity;
import com.solderio.shop.activity.shop.ShopxqActivity;
import com.solderio.shop.adapter.FragmentReCommendGvItemAdapter;
import com.solderio.shop.entity.FragmentRcommendItemEntity;
import com.solderio.shop.utils.URL;
import com.solderio.shop.view.MProgressDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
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

@SuppressLint("ValidFragment")
public class RecommendFragment extends Fragment    implements PullToRefreshBase.OnRefreshListener2 {
	PullToRefreshGridView mPullRefreshGridView;
	View view;
    public MProgressDialog progress; //加载中dialog
    /**
     * Shared by reference with the adapter, so it is changed in place rather than replaced.
     */
    List<FragmentRcommendItemEntity> list=new ArrayList<>();
    FragmentReCommendGvItemAdapter adapter;
    protected HttpUtils httpUtil;
    private int page=1;
	String product_type;
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Read on every view creation and sent with each request from initData.
		product_type=getArguments().getString("product_type");
		view = inflater.inflate(R.layout.layout_fragment_recommend2, null);
		initView();
		// The list field outlives the view, so it is emptied before page 1 is loaded again to
		// avoid duplicate items.
		if(list.size()>0){
			list.clear();
		}
		page=1;
		initData();
		return view;
	}
	/**
	 * 初始化控件
	 */
	public void initView(){
		progress = new MProgressDialog(getActivity(), true);
		progress.setMessage(  "" );
		httpUtil = new HttpUtils();
		httpUtil.configCurrentHttpCacheExpiry(1000);
		mPullRefreshGridView = (PullToRefreshGridView) view.findViewById(R.id.gv_fragment2);
		// BOTH enables pull-down and pull-up, which reach onPullDownToRefresh and
		// onPullUpToRefresh.
		mPullRefreshGridView.setMode(PullToRefreshBase.Mode.BOTH);
		mPullRefreshGridView.setOnRefreshListener(this);
		adapter = new FragmentReCommendGvItemAdapter(list, getActivity());
		mPullRefreshGridView.setAdapter(adapter);
		mPullRefreshGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
				// Only the exact value "N" opens NewShopxqActivity; any other value opens
				// ShopxqActivity. Both get the same "productId" extra.
				if(list.get(i).getIs_app().equals("N")){
					Intent intent = new Intent(getActivity(), NewShopxqActivity.class);
					intent.putExtra("productId", list.get(i).getProduct_id()
					);
					getActivity().startActivity(intent);
				}else {
					Intent intent = new Intent(getActivity(), ShopxqActivity.class);
					intent.putExtra("productId", list.get(i).getProduct_id()
					);
					startActivity(intent);
				}
			}
		});
		mPullRefreshGridView.getRefreshableView();
	}
	/**
	 * 加载数据
	 */
	public void initData(){
		showProgress();
		RequestParams params = new RequestParams();
		// The page number goes as a decimal string, and "location" is the value stored by
		// getReCommendNum.
		params.addBodyParameter("page", page+"");
		params.addBodyParameter("uid", App.getInstance().getUserInfo().getUid());
		params.addBodyParameter("location", getReCommendNum(getActivity()));
		params.addBodyParameter("product_type", product_type);

		httpUtil.send(HttpRequest.HttpMethod.POST, URL.getGUESSULIKE(),params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
					String result=responseInfo.result;
				Log.e("sssssss",result);
				try {
					JSONObject json = new JSONObject(result);
					// Only code 200 appends items. New pages are added after existing ones, and
					// the adapter is then told to redraw.
					if (200==(json.optInt("code"))) {
						list.addAll(JSON.parseArray( json.getString("data"),FragmentRcommendItemEntity.class));
						adapter.notifyDataSetChanged();
					}
					// Ends the pull animation whether or not the code was 200.
					mPullRefreshGridView.onRefreshComplete();
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				Log.e("aaaaaa",list.size()+"");
				hideProgress();
			}
			@Override
			public void onFailure(HttpException e, String s) {
				// On failure, the list and page are left as they were, and only the dialog and the
				// pull animation are reset.
				hideProgress();
				mPullRefreshGridView.onRefreshComplete();

			}

		});
	}

	/**
	 * 显示加载Dialog
	 */
	protected void showProgress() {
		// Checking isShowing keeps a second request from showing the dialog again.
		if (progress != null && !progress.isShowing()) {
			progress.show();
		}
	}
	/**
	 * 隐藏加载Dialog
	 */
	protected void hideProgress() {
		if (progress.isShowing()) {
			progress.dismiss();
		}
	}

	/**
	 * Returns an empty string when nothing has been stored under "recommendnum".
	 */
	public static String getReCommendNum(Context context){
		SharedPreferences preferences=context.getSharedPreferences("reCommendNum",Context.MODE_PRIVATE);
		return	preferences.getString("recommendnum","");
	}
	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		if(list.size()>0){
			list.clear();
		}
		// Resets paging so the reload starts from page 1 with an empty list.
		page=1;
		initData();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// Next page; its results are appended below the current items.
		page++;
		initData();
	}
}
