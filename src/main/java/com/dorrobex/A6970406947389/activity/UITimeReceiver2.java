/*
 * On a broadcast whose action equals TIME_CHANGED_ACTION, reads the JSON reply cached under
 * "result" in the DWActivity preferences and routes on the first "data" entry. An entry with go ==
 * 2 is passed to ActivityDistributor.sign with its sign, its type1 and type2 as strings, and its
 * id. Any other go value calls skipToHome on a new NetImgActivity.
 */
package com.dorrobex.A6970406947389.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.dorrobex.A6970406947389.BD.DWActivity;
import com.solderio.shop.activity.NetImgActivity;
import com.solderio.shop.bean.NetoImg;
import com.solderio.shop.utils.ActivityDistributor;
import com.solderio.shop.utils.UIUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UITimeReceiver2 extends BroadcastReceiver {
	public static String TIME_CHANGED_ACTION = "com.dorrobex.A6970406947389.activity.MainActivity2";
	NetoImg netoImg;
	SharedPreferences stance;
	long curTime;

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (TIME_CHANGED_ACTION.equals(action)) {
			try {
				// An empty cached value makes new JSONObject throw, and the catch below absorbs
				// it. A missing or empty "data" array returns without routing.
				String  result = DWActivity.getSPInstance(UIUtils.getContext()).getString("result","");
				JSONObject jsonObject = new JSONObject(result);
				int code1 = jsonObject.optInt("code");
				JSONArray data = jsonObject.optJSONArray("data");
				if (data == null || data.length() == 0) {
					return;
				}
				// fastjson maps the whole array into NetoImg objects, but only element 0 decides
				// the route.
				netoImg = JSON.parseArray(data.toString(), NetoImg.class).get(0);
				if (netoImg.getGo() == 2) {
					new ActivityDistributor().sign(netoImg.getSign(),netoImg.getType1()+"", netoImg.getType2()+"", netoImg.getId(),UIUtils.getContext());
				} else{
					new NetImgActivity().skipToHome();
				}
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}
	}
}
