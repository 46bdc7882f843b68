/*
 * Declares an empty utility class with no fields or methods.
 */
package com.dorrobex.A6970406947389.utils;

public class PullToRefreshUtils {
	
	
}
