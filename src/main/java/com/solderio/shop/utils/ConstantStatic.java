/*
 * Shared constants and small helpers for the shop screens: string action codes used with
 * broadCastResever, integer codes for location and discovery updates, a disk cache size, a
 * keyboard hider, a Unix-seconds formatter and a lookup of a product's service in a tag list.
 */
package com.solderio.shop.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;

import com.dorrobex.A6970406947389.bean.MainBuderProduct;
import com.solderio.shop.bean.Msd;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ConstantStatic {
	public static final String EVLUTION_ALLORDER_ADAPTER_FLAG = "9";

    public static final String EVLUTION_FU_WU = "6";
	public static final String EVLUTION_REFUDE_TUI_KUAN_ACTIVITY = "7";
	public static final String EVLUTION_ALLORDER_ADAPTER = "8";

	/**
	 * The intent names no component, so it reaches any receiver registered for that action; the
	 * order id always travels under the key "9".
	 */
	public static void broadCastResever(Context contex, String acttion, String orderid) {
		Intent intent = new Intent();
		intent.setAction(acttion);
		intent.putExtra(EVLUTION_ALLORDER_ADAPTER_FLAG, orderid);
		contex.sendBroadcast(intent);
	}

	/**
	 * 50 × 1024 × 1024 = 52,428,800 bytes.
	 */
	public static final int DISK_CACHE_SIZE = 1024 * 1024 * 50;


    /** Hides the keyboard of the activity's window (a touch screen focuses no view by itself). */
    public static void hideInputMethodWindow(Activity act) {
	    InputMethodManager imm = (InputMethodManager) act
	            .getSystemService(Context.INPUT_METHOD_SERVICE);
	    imm.hideSoftInputFromWindow(act.getWindow().getDecorView().getWindowToken(),
	            InputMethodManager.HIDE_NOT_ALWAYS);
	
	}
    public static final int LOCATION_RESULT=1;
    public static final int LOCATION_REQUEST=2;
    public static final int UPDATE_LOCATION=3;
    
    public static final int UPDATE_FAXIAN=4;
    public static final int UPDATE_FAXIAN_FIND=5;
    
public static String getStrTime(String cc_time) {
	String re_StrTime = null;

	// Null and empty both give 暂无数据; any other text must parse as a long, or Long.valueOf throws
	// NumberFormatException.
	if (TextUtils.isEmpty(cc_time)) {
		re_StrTime = "暂无数据";
	} else {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// 例如：cc_time=1291778220
		long lcc_time = Long.valueOf(cc_time);
		re_StrTime = sdf.format(new Date(lcc_time * 1000L));

	}

	return re_StrTime;
}




/**
 * 查找商品服务在列表中的位置
 * @param listTag 判断条件
 * @param vip 商品
 * @return 匹配项的序号，未匹配时为查找的次数
 */
public  static int search(List<Msd> listTag, MainBuderProduct vip) {
	// Index 0 is never compared. A match at index i returns i, e.g. a match at index 2 counts 1
	// then 2. No match returns size − 1, and a null product, a null service or a list of under two
	// items returns 0.
	int position = 0;
	if (vip!=null) {
		String string = vip.getFuwu();
		if (string!=null) {
			for (int i = 1; i < listTag.size(); i++) {
				position++;
				if (string.equals(listTag.get(i).getId())) {
					break;
				}
			}
		}
	}
	return position;
}
}
