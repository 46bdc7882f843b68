/*
 * Shows a tabbed pager of store categories fetched from the server, with one
 * QijiandianItemFragment per tab. onCreateView reads "colors" to pick the indicator theme and
 * "numTo" to pick the title, then builds the views in initView before init1 loads the category
 * list asynchronously. listTag, list and Qijiantitles are filled in parallel, so one index gives
 * the adapter a page's title, its fragment and its "sid" argument.
 */
package com.dorrobex.A6970406947389.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.internal.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dorrobex.A6970406947389.R;
import com.solderio.shop.bean.Flagship;
import com.solderio.shop.utils.URL;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.viewpagerindicator.TabPageIndicator2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QijiandianFragment extends Fragment implements View.OnClickListener{


	/**
	 * Tab titles, aligned by index with list and Qijiantitles.
	 */
	public List<String> listTag = new ArrayList<String>();
	public List<Fragment> list = new ArrayList<Fragment>();
	ViewPager VP;
	TextView txt;
	Context context;
	View inflate;
	RelativeLayout fan;
	List<Flagship> Qijiantitles;
	TabPageIndicatorAdapter tabPageIndicatorAdapter;
	TabPageIndicator2 tabger;
	int numTo;
	HttpUtils httpUtils;
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Bundle arguments = getArguments();
		// The arguments are assumed to be present; "colors" and "numTo" default to 0 when missing.
		int colors = arguments.getInt("colors");
		numTo = arguments.getInt("numTo");
		// Colors 1 to 5 each map to one indicator style; any other value leaves context unset.
		if(colors==5){
			context = new ContextThemeWrapper(getActivity(), R.style.StyledIndicators3);
		}else if((colors==1)){
			context = new ContextThemeWrapper(getActivity(), R.style.StyledIndicators);
		}else if(colors==2){
			context = new ContextThemeWrapper(getActivity(), R.style.StyledIndicators4);
		}else if(colors==3){
			context = new ContextThemeWrapper(getActivity(), R.style.StyledIndicators2);
		}else if(colors==4){
			context = new ContextThemeWrapper(getActivity(), R.style.StyledIndicators5);
		}
		//用带指定主题的context克隆LayoutInflater，使指示器使用该主题
		inflate = inflater.cloneInContext(context).inflate(R.layout.shop_qijian, null);
		// Created before init1, which sends its request with this instance.
		httpUtils = new HttpUtils();
		// initView must run first because init1's callback notifies the adapter and the indicator
		// created there.
		initView(inflate);
		init1();
		return inflate;
	}
	
	//请求标签列表并为每个标签创建页面
	private void init1() {
		httpUtils.send(HttpRequest.HttpMethod.GET, URL.getQIJIANDIAN(),
				new RequestCallBack<String>(){//收到回调
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String json = responseInfo.result;
						try {
							JSONObject jsonObject = new JSONObject(json);
							int code=jsonObject.getInt("code");
							// Only code 200 fills the tabs; other codes leave the pager empty
							// without a message.
							if (code==200) {
								JSONArray jsonArray=jsonObject.getJSONArray("data");
								Qijiantitles = JSON.parseArray(jsonArray.toString(), Flagship.class);
								for (int i = 0; i <Qijiantitles.size(); i++) {
									Flagship qijiantitle=Qijiantitles.get(i);
									String name=qijiantitle.getName();
									listTag.add(name);
								}
										// Creates one page fragment per title, so 3 categories
										// give 3 pages.
										for (int i = 0; i <listTag.size() ; i++) {
											QijiandianItemFragment qijiandian=new QijiandianItemFragment();
											list.add(qijiandian);
										}
										// The adapter is notified first so that the indicator
										// rebuilds its tabs from the updated count.
										tabPageIndicatorAdapter.notifyDataSetChanged();
										tabger.notifyDataSetChanged();
									}
						} catch (JSONException e) {
							e.printStackTrace();
						}
				}
					@Override
					public void onFailure(HttpException e, String s) {
					}
				}
				);
			}


	private void initView(View inflate) {
		fan = (RelativeLayout) inflate.findViewById(R.id.act_c3_shenbian_list_fan);
		fan.setOnClickListener(this);
		txt = (TextView) inflate.findViewById(R.id.top_tittle);
		tabPageIndicatorAdapter = new TabPageIndicatorAdapter(getChildFragmentManager());
		tabger = (TabPageIndicator2) inflate.findViewById(R.id.indicator);
		VP = (ViewPager) inflate.findViewById(R.id.pager);
		VP.setAdapter(tabPageIndicatorAdapter);
		tabger.setViewPager(VP);
		tabger.setCurrentItem(0);
		//根据来源设置标题
		if(numTo==-1){
			txt.setText("旗舰店");
		}else if(numTo==1){
			txt.setText("每周大牌");
		}else if(numTo==2){
			txt.setText("旗舰店");
			tabger.setVisibility(View.GONE);
		}
		tabger.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int i, float v, int i2) {

			}
			@Override
			public void onPageSelected(int i) {
			}
			@Override
			public void onPageScrollStateChanged(int i) {
			}
		});
	}
	
	class TabPageIndicatorAdapter extends FragmentPagerAdapter{
		
		public TabPageIndicatorAdapter(FragmentManager fm){
			super(fm);
		}
		@Override
		public Fragment getItem(int i) {
			// Returns the prebuilt fragment for this index and gives it the "sid" of the category
			// at the same index.
			Fragment fragment = list.get(i);
			//设置参数
			Bundle bundle = new Bundle();
			bundle.putString("sid",Qijiantitles.get(i).getSid());
			fragment.setArguments(bundle);

			return fragment;
		}
		
		@Override
		public CharSequence getPageTitle(int position) {
				return listTag.get(position);
		}
		
		
		@Override
		public int getCount() {
			// Stays 0 until the category response arrives, so the pager shows no pages before
			// that.
			return list.size();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.act_c3_shenbian_list_fan:
				// The back area closes the host activity.
				getActivity().finish();
				break;
			default:
				break;
		}
	}
}
