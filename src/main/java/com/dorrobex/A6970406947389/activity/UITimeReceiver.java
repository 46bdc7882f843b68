/*
 * On a broadcast whose action equals TIME_CHANGED_ACTION, refreshes cached credentials and
 * settings in the DWActivity shared preferences. initToken fetches a token and then calls
 * initMade. initMade fetches a key and stores key, time, interfaceid and an MD5 of interfaceid +
 * time + key under "md5". initToken only starts its request, so the token and md5 checks in
 * onReceive read what is already stored at that moment. initHead then caches a category list and
 * initdate stores the newest version number as "verNo".
 */
package com.dorrobex.A6970406947389.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.dorrobex.A6970406947389.BD.DWActivity;
import com.dorrobex.A6970406947389.bean.MiKey;
import com.solderio.shop.bean.MiToken;
import com.dorrobex.A6970406947389.bean.UpdateCheck;
import com.solderio.shop.utils.Md5Util;
import com.dorrobex.A6970406947389.utils.Prefrecence;
import com.solderio.shop.utils.UIUtils;
import com.solderio.shop.utils.URL;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UITimeReceiver extends BroadcastReceiver {
	/**
	 * onReceive compares the incoming action against this exact string.
	 */
	public static String TIME_CHANGED_ACTION = "com.dorrobex.A6970406947389.activity.MainActivity";
	SharedPreferences spInstance;
	private String key1,  interfaceid1, md5Str,versionCode, fileName, fileurl;
	private double versionNumber;
	SharedPreferences stance;
	HttpUtils httpUtils;
	long curTime;
	/**
	 * Static lists filled by initHead and shared by every receiver instance. list_id carries one
	 * extra leading entry.
	 */
	public static List<String> list_name = new ArrayList<>();
	public static List<String> list_id = new ArrayList<>();

	@Override
	public void onReceive(Context context, Intent intent) {
		spInstance = DWActivity.getSPInstance(UIUtils.getContext());
		String action = intent.getAction();
		if (TIME_CHANGED_ACTION.equals(action)) {
			httpUtils = new HttpUtils();//网络请求工具类
			initToken();
			// A missing preference reads as "", so initHead and initdate run only when both a
			// token and an md5 are already saved.
			if (     !spInstance.getString("token", "").equals("")) {
				if (!spInstance.getString("md5", "").equals("")) {
					initHead();
					initdate();

				}
			}

		}
	}

	/**
	 * The key request in initMade is started only after a token reply parses and is committed. A
	 * failed or unparsable reply stops the chain and keeps the older stored values.
	 */
	public void initToken() {
		spInstance = DWActivity.getSPInstance(UIUtils.getContext());
		httpUtils = new HttpUtils();//网络请求工具类
		httpUtils.send(HttpRequest.HttpMethod.GET, new URL().ZONG + "api/gettonken" + new URL().ANQUAN2
				, new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String result = responseInfo.result;
						try {
							JSONObject jsonObject = new JSONObject(result);
							MiToken miToken = JSON.parseObject(jsonObject.toString(), MiToken.class);
							SharedPreferences.Editor edit = spInstance.edit();
							edit.putString("token", "" + miToken.getToken());
							edit.commit();

							initMade();

						} catch (JSONException e1) {
							e1.printStackTrace();
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {

					}
				});
	}

	/**
	 * Uses the httpUtils field created by onReceive or initToken. curTime is captured once, so the
	 * mtime sent and the "time" saved are the same value in seconds: a curTime of 12345678 ms
	 * gives 12345 for both.
	 */
	public void initMade() {

		curTime = System.currentTimeMillis();

		httpUtils.send(HttpRequest.HttpMethod.GET, new URL().ZONG + "api/getkey?mtime=" + curTime / 1000 + "&apptype=android"
				, new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String result = responseInfo.result;
						stance = Prefrecence.getStance(UIUtils.getContext());
						try {
							JSONObject jsonObject = new JSONObject(result);
							MiKey miToken = JSON.parseObject(jsonObject.toString(), MiKey.class);
							spInstance = DWActivity.getSPInstance(UIUtils.getContext());
							SharedPreferences.Editor edit1 = spInstance.edit();
							edit1.putString("key", "" + miToken.getKey());
							edit1.putString("time", "" + curTime / 1000);
							edit1.putString("interfaceid", "" + miToken.getInterfaceid());
							edit1.putBoolean("keyID", true);
							edit1.commit();

							// The parts are read back after the commit and concatenated as
							// interfaceid, time, key before hashing. For example, interfaceid "a",
							// time "12345" and key "k" hash the string "a12345k".
							String key1 = spInstance.getString("key", "");
							String time1 = spInstance.getString("time", "");
							String interfaceid1 = spInstance.getString("interfaceid", "");
							String verifyStr = interfaceid1 + time1 + key1;
							String md5Str = Md5Util.md5(verifyStr);
							SharedPreferences.Editor edit2 = spInstance.edit();
							edit2.putString("md5", "" + md5Str);
							edit2.commit();

						} catch (JSONException e1) {
							e1.printStackTrace();
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {

					}
				});
	}


	public void initdate() {
		versionCode = UIUtils.getVersionCode(UIUtils.getContext());
		HttpUtils http = new HttpUtils();
		// Cached responses from this HttpUtils instance expire after 10000 ms.
		http.configCurrentHttpCacheExpiry(10000);
		http.send(HttpRequest.HttpMethod.GET,
				new URL().ZONG + "user/versions" + new URL().ANQUAN2 + "type=android",
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String json = responseInfo.result;
						try {
							JSONObject jsonObject = new JSONObject(json);
							UpdateCheck updateCheck = JSON.parseObject(jsonObject.toString(),
									UpdateCheck.class);
							int code1 = updateCheck.getCode();
							// Only code 1 is acted on. A version text that is not a number makes
							// Double.valueOf throw NumberFormatException, which the catch absorbs,
							// so "verNo" keeps its old value. The url and model are kept only in
							// fields of this receiver instance.
							if (code1 == 1) {
								versionNumber = Double.valueOf(updateCheck.getVersion());
								fileurl = updateCheck.getUrl();
								fileName = updateCheck.getModel();

								SharedPreferences.Editor edit = spInstance.edit();
								edit.putFloat("verNo", (float) versionNumber);
								edit.commit();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {

					}
				});


	}
	/**
	 * A null or missing "data" restarts the credential chain: initToken, which calls initMade
	 * itself on success, plus a direct initMade, so the key request can run twice.
	 */
	public  void initHead() {

		HttpUtils httpUtils= new HttpUtils();//网络请求工具类
		httpUtils.send(HttpRequest.HttpMethod.GET, URL.getUSE_FENLEI() , new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String result = responseInfo.result;
				try {
					JSONObject jsonObjectd = new JSONObject(result);
					boolean data2 = jsonObjectd.isNull("data");
					if (data2) {
						initToken();
						initMade();
					} else {
						boolean data1 = jsonObjectd.has("data");
						if (data1) {
							JSONArray data = jsonObjectd.optJSONArray("data");
							SharedPreferences spInstance = DWActivity.getSPInstance(UIUtils.getContext());
							SharedPreferences.Editor edit = spInstance.edit();

							// list_id gets a leading empty entry, so list_id[i + 1] pairs with
							// list_name[i]. Both lists are static and are rebuilt on every
							// broadcast that reaches here.
							list_id.clear();
							list_name.clear();
							list_id.add("");
							for (int i = 0; i < data.length(); i++) {
								JSONObject o = (JSONObject) data.get(i);
								// Only indexes 0 to data.length() - 1 are overwritten. Entries
								// saved from an earlier, longer list stay under the higher
								// indexes.
								edit.putString("userid" + i, o.getString("id"));
								edit.putString("typename" + i, o.getString("typename"));
								list_name.add(o.getString("typename"));
								list_id.add(o.getString("id"));
							}
							edit.commit();
						}
					}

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
