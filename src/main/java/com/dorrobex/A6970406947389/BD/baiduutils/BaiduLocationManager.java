package com.dorrobex.A6970406947389.BD.baiduutils;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 百度定位: one location client for the app; once started, the callback set on it gets each fix with
 * its address parts (province, city, district, street; null without an address) and coordinates.
 */
public class BaiduLocationManager {

	private static BaiduLocationManager instance;
	private final Context context;
	private final LocationClient client;
	private LocationStrAddCallBack callBack;

	/** Hears a fix: its address parts and coordinates. */
	public interface LocationStrAddCallBack {
		void locationStrAdd(String province, String city, String district, String street, double longitude, double latitude);
	}

	private BaiduLocationManager(Context context) {
		// Keeps the application context, not the caller's, so the client outlives the screen that
		// made it; init compares against it to decide reuse.
		this.context = context.getApplicationContext();
		client = new LocationClient(this.context);
		LocationClientOption option = new LocationClientOption();
		// Without this, fixes carry no address and province, city, district and street come back
		// null.
		option.setIsNeedAddress(true);
		client.setLocOption(option);
		client.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				// Every fix goes straight to the callback, so setLocationAddCallBack must run
				// before startLocation.
				callBack.locationStrAdd(location.getProvince(), location.getCity(), location.getDistrict(),
						location.getStreet(), location.getLongitude(), location.getLatitude());
			}
		});
	}

	/** Makes the client once for the application; later calls keep it. */
	public static void init(Context context) {
		// A call from another screen of the same application keeps the client; only a different
		// application context makes a new one.
		if (instance == null || instance.context != context.getApplicationContext()) {
			instance = new BaiduLocationManager(context);
		}
	}

	/**
	 * Null until init has run.
	 */
	public static BaiduLocationManager getInstance() {
		return instance;
	}

	/** The callback that the fixes go to (the last one set). */
	public void setLocationAddCallBack(LocationStrAddCallBack callBack) {
		this.callBack = callBack;
	}

	public void startLocation() {
		client.start();
	}

	public void stopLocation() {
		client.stop();
	}
}
