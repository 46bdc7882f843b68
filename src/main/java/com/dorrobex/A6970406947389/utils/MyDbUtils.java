/*
 * Creates one xUtils DbUtils from UIUtils.getContext() when the class is first loaded, and hands
 * that same instance to every caller of getDbUtils.
 */
package com.dorrobex.A6970406947389.utils;

import com.lidroid.xutils.DbUtils;
import com.solderio.shop.utils.UIUtils;

public class MyDbUtils {

	private static Object object=new Object();
	private static DbUtils dbUtils;
	private  MyDbUtils(){
		
	}
	static {
		dbUtils=DbUtils.create(UIUtils.getContext());
	}
	public static DbUtils getDbUtils(){
		synchronized (object) {
			return dbUtils;
		}
	}
}
