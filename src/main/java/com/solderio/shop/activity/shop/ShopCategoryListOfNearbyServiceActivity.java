/*
 * Shows the full nearby-service category list. init reads the city name and last coordinates from
 * the intent and finds the views, and initData posts to the category endpoint. The success
 * callback parses the two arrays type1 and type2 of the JSON data object into firstList and
 * secondList. Both lists go into allList, which feeds the adapter of the single list view together
 * with the city and coordinates. setView only wires the back arrow to finish.
 */
package com.solderio.shop.activity.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.solderio.shop.R;
import com.solderio.shop.adapter.ShenBianAllFenLeiAdapter;
import com.solderio.shop.bean.ClassifyBean;
import com.solderio.shop.utils.URL;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 店铺分类列表
 */
public class ShopCategoryListOfNearbyServiceActivity extends Activity {

	ListView lv_fenlei_all;
	/**
	 * Built when the activity instance is created, so it uses the URL values read at that moment.
	 */
	private  final String URL_TOPCLASSIFY =URL.getZONG()+"index/sontype"+URL.getANQUAN2();
	private HttpUtils httpUtils;
	private List<ClassifyBean> firstList = new ArrayList<>();
	private List<ClassifyBean> secondList = new ArrayList<>();
	String cityStr ;
	Double lastLatitude,lastLongitude ;
	/**
	 * After a successful parse it receives firstList then secondList, so index 0 holds type1 and
	 * index 1 holds type2 categories.
	 */
	private List<List> allList = new ArrayList<>();
	LinearLayout ll_left_arrow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_category_list_nearby_service);

		init();
		initData();
		setView();
	}

	private void initData() {
		initTopClassifyData();
	}

	private void setView() {
		ll_left_arrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void init() {
		Intent intent = getIntent();
		cityStr = intent.getStringExtra("cityName");
		// -1 is the default when an extra is absent, e.g. no longitudeTemp gives lastLongitude
		// -1.0; the results are autoboxed into Double.
		lastLongitude = intent.getDoubleExtra("longitudeTemp",-1);
		lastLatitude = intent.getDoubleExtra("latitudeTemp",-1);
		// httpUtils is created here, so init has to run before initData.
		httpUtils = new HttpUtils();
		lv_fenlei_all = (ListView) findViewById(R.id.lv_fenlei_all);
		ll_left_arrow = (LinearLayout) findViewById(R.id.ll_left_arrow);
	}

	private void initTopClassifyData() {
		RequestParams params = new RequestParams();
		httpUtils.send(HttpRequest.HttpMethod.POST, URL_TOPCLASSIFY, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String result = responseInfo.result;
				try {
					JSONObject jsonObject = new JSONObject(result);
					// getString returns the value as text, so both "200" and a numeric 200 pass
					// the check below.
					String code = jsonObject.getString("code");
					if ("200".equals(code)){
						JSONObject jsonObject1 = jsonObject.getJSONObject("data");
						JSONArray jsonArray = jsonObject1.getJSONArray("type1");
						// type1 entries carry an img field; the type2 entries below do not, so
						// their img stays unset.
						for (int i = 0; i < jsonArray.length(); i++) {
							ClassifyBean classifyBean = new ClassifyBean();
							JSONObject jsonObject2 = jsonArray.getJSONObject(i);
							classifyBean.setId(jsonObject2.getString("id"));
							classifyBean.setPath(jsonObject2.getString("path"));
							classifyBean.setPid(jsonObject2.getString("pid"));
							classifyBean.setStore(jsonObject2.getString("store"));
							classifyBean.setImg(jsonObject2.getString("img"));
							classifyBean.setTypename(jsonObject2.getString("typename"));
							firstList.add(classifyBean);
						}
						JSONArray jsonArray1 = jsonObject1.getJSONArray("type2");
						for (int i = 0; i < jsonArray1.length(); i++) {
							ClassifyBean classifyBean = new ClassifyBean();
							JSONObject jsonObject2 = jsonArray1.getJSONObject(i);
							classifyBean.setTypename(jsonObject2.getString("typename"));
							classifyBean.setStore(jsonObject2.getString("store"));
							classifyBean.setPid(jsonObject2.getString("pid"));
							classifyBean.setPath(jsonObject2.getString("path"));
							classifyBean.setId(jsonObject2.getString("id"));
							secondList.add(classifyBean);
						}
					}
					// Reached for any code once the body parses: a non-200 code still installs the
					// adapter, over two empty lists.
					allList.add(firstList);
					allList.add(secondList);

					ShenBianAllFenLeiAdapter sbf = new ShenBianAllFenLeiAdapter(ShopCategoryListOfNearbyServiceActivity.this,allList);
					sbf.setData(cityStr,lastLatitude,lastLongitude);
					lv_fenlei_all.setAdapter(sbf);


				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

			@Override
			public void onFailure(HttpException e, String s) {

			}
		});
	}
}
