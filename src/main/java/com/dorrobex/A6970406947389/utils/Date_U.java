package com.dorrobex.A6970406947389.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具: the fields of a time given in seconds since 1970, as digits in the device's time zone
 * (timesY "2016", timesMon "03", timesD "09", timesH "14", timesMin "05"; timesOne the whole time).
 */
public class Date_U {

	private static String format(String pattern, long seconds) {
		// Seconds become milliseconds here; passing milliseconds would land far in the future.
		// Locale.CHINA fixes the digits, while the time zone stays the device's.
		return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(seconds * 1000));
	}

	public String timesOne(long seconds) {
		return format("yyyy-MM-dd HH:mm:ss", seconds);
	}

	public String timesY(long seconds) {
		return format("yyyy", seconds);
	}

	public String timesMon(long seconds) {
		return format("MM", seconds);
	}

	public String timesD(long seconds) {
		return format("dd", seconds);
	}

	public String timesH(long seconds) {
		return format("HH", seconds);
	}

	public String timesMin(long seconds) {
		return format("mm", seconds);
	}
}
