/*
 * Converts between the pattern yyyy年MM月dd日HH时mm分ss秒, in the default time zone, and Unix seconds
 * held as a decimal string.
 */
package com.dorrobex.A6970406947389.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
public static String getTime(String user_time) {
	String times = null;
	SimpleDateFormat sdr = new SimpleDateFormat("yyyy年MM月dd日HH时mm分ss秒");
	Date date;
	try {
		date = sdr.parse(user_time);
		long l = date.getTime();
		String stf = String.valueOf(l);
		// Keeps the first ten digits of the millisecond value, which are the seconds when it has
		// 13 digits, e.g. 1291778220000 becomes 1291778220; a parse failure returns null.
		times = stf.substring(0, 10);
	} catch (ParseException e) {
		e.printStackTrace();
	}

	return times;
}



public static String getStrTime(String cc_time) {
	String re_StrTime = null;

	if (cc_time != null) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日HH时mm分ss秒");
		// 例如：cc_time=1291778220
		long lcc_time = Long.parseLong(cc_time);
		re_StrTime = sdf.format(new Date(lcc_time * 1000L));

	} else
		re_StrTime = " ";

	return re_StrTime;
}

}
