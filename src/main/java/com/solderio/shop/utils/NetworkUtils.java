/*
 * Reports whether an active network exists and whether it is connected, caching the last
 * NetworkInfo in a static field.
 */
package com.solderio.shop.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
	private static NetworkInfo networkInfo = null;
	private static NetworkUtils instance = null;

	public static NetworkUtils getInstance() {
		if (instance == null) {
			instance = new NetworkUtils();
		}
		return instance;
	}

	public boolean isNetworkAvailable() {
		ConnectivityManager manager = (ConnectivityManager) AppContextProvider
				.getContext().getApplicationContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (manager == null) {
			return false;
		}

		networkInfo = manager.getActiveNetworkInfo();
		return networkInfo == null ? false : networkInfo.isAvailable();
	}

	public boolean isNetworkConnected() {
		// The && stops early when isNetworkAvailable returns false, so networkInfo is non-null
		// here, as that call has just set it.
		return isNetworkAvailable() && networkInfo.isConnected();
	}
}
