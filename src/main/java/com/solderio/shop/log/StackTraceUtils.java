package com.solderio.shop.log;

/**
 * 调用位置: the stack frame of the code that called the logging method (AppLogger's tag).
 */
public class StackTraceUtils {

	/**
	 * Called from inside an AppLogger method: frame 0 is this method, 1 the AppLogger method, 2 its
	 * caller.
	 */
	public static StackTraceElement getCallerElement() {
		// Any extra call between AppLogger and this method shifts the wanted frame by one.
		return new Throwable().getStackTrace()[2];
	}
}
