/*
 * Lists the other branches of a shop. The shop id from the launching intent is POSTed to the
 * Find/fShop endpoint. A response whose "code" is "1" is parsed into FenDianBean items and shown
 * in a ListView through an adapter that renders rows with FenDianHolder. onCreate must call init,
 * initView and initData in that order: initData needs the client and shop id from init, and the
 * response handler needs the ListView from initView.
 */
package com.dorrobex.A6970406947389.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.adapter.MyBaseAdapter;
import com.solderio.shop.base.PubActivity;
import com.dorrobex.A6970406947389.bean.FenDianBean;
import com.solderio.shop.holder.BaseHolder;
import com.dorrobex.A6970406947389.holder.FenDianHolder;
import com.solderio.shop.utils.ImageLoad;
import com.solderio.shop.utils.URL;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 分店界面
public class FenDianActivity extends PubActivity implements View.OnClickListener{
	private static final String TAG = "FenDianActivity";

	private TextView tittle;
	private ListView listView;
	/**
	 * Built by concatenating a base from URL, the path "Find/fShop" and a suffix from URL. Two URL
	 * instances are created for this when the activity is constructed.
	 */
	private final  String URL_BASE = new URL().ZONG+"Find/fShop"+new URL().ANQUAN2;
	private Intent intent;
	private ArrayList<FenDianBean> list = new ArrayList<FenDianBean>();
	private ImageLoader imageLoader;
	private DisplayImageOptions instance;
	/**
	 * Read from the "shop_id" extra. If the extra is absent it stays null and is posted as such.
	 */
	private String shop_id;
	private HttpUtils httpUtils;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.c_3_1);
		Log.w(TAG, "onCreate!!!");
		init();
		initView();
		initData();
	}
	
	/**
	 * 初始化数据
	 */
	private void init(){
		intent = getIntent();
		if(intent!=null){
			shop_id = intent.getStringExtra("shop_id");
		}
		httpUtils = new HttpUtils();
		imageLoader = ImageLoader.getInstance();
		instance = ImageLoad.getInstance();
	}
	
	/**
	 * 初始化View
	 */
	public void initView(){
		tittle = (TextView) findViewById(R.id.includ_act_titles);
		tittle.setText("其他分店");
		RelativeLayout fanHui = (RelativeLayout) findViewById(R.id.includ_act_returns);
		fanHui.setOnClickListener(this);
		
		listView = (ListView) findViewById(R.id.listview);
	
	}
	
	/**
	 *初始化访问网络 
	 */
	private void initData() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("shop_id", shop_id);
		httpUtils.send(HttpRequest.HttpMethod.POST, URL_BASE, params, new RequestCallBack<String>() {
			
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String result = responseInfo.result;
				// The body is parsed twice: once here for the code check, then again in parseData.
				// Failures are ignored, so the list simply stays empty.
				if(judgeIsLegal(result)){
					parseData(result);
				}
			}
			
			@Override
			public void onFailure(HttpException error, String msg) {
			}
		});
	}

	/** 对数据进行解析*/
	private void parseData(String result) {
		try {
			JSONObject json = new JSONObject(result);
			JSONArray jsonArray = json.getJSONArray("data");
			// Cleared before refilling so a repeated response does not duplicate branches.
			list.clear();
			for(int i=0;i<jsonArray.length();i++){
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				FenDianBean fenDianBean = new FenDianBean();
				// getString throws on any missing key. That aborts the loop before showListView,
				// so a partly filled list is never displayed.
				fenDianBean.setShop_id(jsonObject.getString("shop_id"));
				fenDianBean.setShop_zid(jsonObject.getString("shop_zid"));
				fenDianBean.setTrip(jsonObject.getString("trip"));
				fenDianBean.setArea(jsonObject.getString("area"));
				fenDianBean.setDistance(jsonObject.getString("distance"));
				fenDianBean.setShop_name(jsonObject.getString("shop_name"));
				
				fenDianBean.setShop_logo(jsonObject.getString("shop_logo"));
				fenDianBean.setTel(jsonObject.getString("tel"));
				
				list.add(fenDianBean);
			}
			//显示数据
			showListView();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 显示数据
	 */
	private void showListView() {
		// A fresh adapter wraps the shared list on every call, replacing any previous adapter.
		ListViewAdapter adapter = new ListViewAdapter(list);
		listView.setAdapter(adapter);
	}
	
	/**
	 *解析json判断数据是否合法
	 */
	private boolean judgeIsLegal(String result) {
		// org.json coerces values in getString, so {"code":1} and {"code":"1"} both pass. A
		// missing code, "0", or a body that isn't JSON returns false.
		try {
			JSONObject jsonObject = new JSONObject(result);	
			String code = jsonObject.getString("code");
			if("1".equals(code)){
				return true;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.includ_act_returns:
			finish();
			break;

		default:
			break;
		}
		
	}
	/**
	 * Binds the branch list to rows; MyBaseAdapter drives the list and this subclass only supplies
	 * a FenDianHolder for each row.
	 */
	class ListViewAdapter extends MyBaseAdapter{

		public ListViewAdapter(List list) {
			super(list);
		}

		@Override
		protected BaseHolder getHolder() {
			return new FenDianHolder();
		}
		
	}
}
