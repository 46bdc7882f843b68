/*
 * Loads every stored LocBean row into a static list each time an instance is constructed, and
 * exposes the first row's province, longitude and latitude.
 */
package com.solderio.shop.utils;

import android.content.Context;

import com.dorrobex.A6970406947389.bean.LocBean;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class LocDbUtils {
	public static DbUtils dbUtils;
	static List<LocBean> all;
	public LocDbUtils(Context context) {
		dbUtils=DbUtils.create(context);
		try {
			// The list is static, so each new instance replaces it for all instances; if findAll
			// throws, the exception is printed and the previous list is kept.
			all=dbUtils.findAll(Selector.from(LocBean.class));
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	/**
	 * All three getters read index 0, so at least one row must have been loaded before they are
	 * called.
	 */
	public String province(){
		return all.get(0).getProvince();
	}
	public double longitude(){
		return all.get(0).getLongitude();
	}
	public double latitude(){
		return all.get(0).getLatitude();
	}

}
