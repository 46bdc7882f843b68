/*
 * Lazily caches the default SharedPreferences in a static field so every caller gets the same
 * instance.
 */
package com.dorrobex.A6970406947389.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Prefrecence {
	
	static SharedPreferences defaultSharedPreferences;

	public static SharedPreferences getStance(Context ctx){
		// Only the first caller's Context is used; later ctx arguments are ignored.
		if (defaultSharedPreferences==null) {
			defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(ctx);
		}
		
		return defaultSharedPreferences;
		
	}
	
	
	
}
