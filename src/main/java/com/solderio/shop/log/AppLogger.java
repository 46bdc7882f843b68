/*
 * Static logging facade: each method does nothing unless its level flag is set; otherwise it
 * builds a tag naming the calling class, method and line, and writes to the installed LogPrinter
 * when there is one, else to android.util.Log.
 */
package com.solderio.shop.log;

import android.text.TextUtils;
import android.util.Log;

/**
 * 自定义日志类
 */
public class AppLogger {

	/**
	 * 共同TAG前缀，非空时加在调用位置之前
	 */
	public static String tag = "";

	/**
	 * debug日志是否显示
	 */
	public static boolean debugEnabled = true;

	/**
	 * error日志是否显示
	 */
	public static boolean errorEnabled = true;

	/**
	 * info日志是否显示
	 */
	public static boolean infoEnabled = true;

	/**
	 * verbose 日志是否显示
	 */
	public static boolean verboseEnabled = true;

	/**
	 * warn日志是否显示
	 */
	public static boolean warnEnabled = true;

	/**
	 * wtf 日志是否显示
	 */
	public static boolean wtfEnabled = true;

	/**
	 * When non-null, every logging method sends its output here instead of android.util.Log.
	 */
	private static AppLogger.LogPrinter printer;

	private static String buildTag(StackTraceElement stackTraceElement) {
		String className = stackTraceElement.getClassName();
		String fullClassName = className.substring(className.lastIndexOf(".") + 1);
		String methodName = stackTraceElement.getMethodName();
		int lineNumber = stackTraceElement.getLineNumber();
		String caller = String.format("%s.%s(L:%d)", fullClassName, methodName, lineNumber);

		if (!TextUtils.isEmpty(tag)) {
			return tag + ":" + caller;
		}
		return caller;
	}

	public static void debug(String message) {
		if (debugEnabled) {
			StackTraceElement elm = StackTraceUtils.getCallerElement();
			// This local tag shadows the static field; buildTag reads the field as the prefix.
			String tag = buildTag(elm);
			if (printer != null) {
				printer.debug(tag, message);
			}
			else {
				Log.d(tag, message);
			}
		}
	}

	public static void error(String message) {
		if (errorEnabled) {
			StackTraceElement elm = StackTraceUtils.getCallerElement();
			String tag = buildTag(elm);
			if (printer != null) {
				printer.info(tag, message);
			}
			else {
				Log.e(tag, message);
			}
		}
	}

	public static void error(String message, Throwable e) {
		if (errorEnabled) {
			StackTraceElement elm = StackTraceUtils.getCallerElement();
			String tag = buildTag(elm);
			if (printer != null) {
				printer.error(tag, message, e);
			}
			else {
				Log.e(tag, message, e);
			}
		}
	}

	public static void warn(Throwable e) {
		if (warnEnabled) {
			StackTraceElement elm = StackTraceUtils.getCallerElement();
			String tag = buildTag(elm);
			if (printer != null) {
				printer.warn(tag, e);
			}
			else {
				Log.w(tag, e);
			}
		}
	}

	/**
	 * Lets callers route log output elsewhere; the warn variant carries only a throwable, no
	 * message.
	 */
	public interface LogPrinter {
		void debug(String tag, String message);

		void info(String tag, String message);

		void error(String tag, String message, Throwable e);

		void warn(String tag, Throwable e);
	}
}
