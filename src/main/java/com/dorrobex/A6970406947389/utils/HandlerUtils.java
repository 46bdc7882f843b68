/*
 * Holds a single static Handler field, visible within the package.
 */
package com.dorrobex.A6970406947389.utils;

import android.os.Handler;

public class HandlerUtils {

	static Handler hanler;

}
