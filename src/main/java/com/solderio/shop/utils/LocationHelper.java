/*
 * Keeps one Baidu LocationClient set for high-accuracy bd09ll coordinates. On each fix it copies
 * latitude and longitude into the app's user info and writes a LocBean with the address parts into
 * the xUtils database. getInstance builds the client and registers the listener, but location
 * starts only when start() is called.
 */
package com.solderio.shop.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.dorrobex.A6970406947389.bean.LocBean;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.solderio.shop.App;
import com.solderio.shop.model.RegionCombination;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import java.util.List;

public class LocationHelper {

	private String tag = LocationHelper.class.getName();
	private Context context;
	public LocationClient client = null;
	private LocationReceiver listener = new LocationReceiver();

	private static LocationHelper instance = null;

	private LocationHelper(Context context) {
		this.context = context;
		initLocation();
	}

	/**
	 * The context from the first call is kept for good, and later ctx arguments are ignored.
	 */
	public static LocationHelper getInstance(Context ctx) {
		if (null == instance) {
			instance = new LocationHelper(ctx);
		}
		return instance;
	}

	public void start() {
		if (client != null) {
			client.start();
		}
	}

	/**
	 * 初始化
	 */
	public void initLocation() {
		client = new LocationClient(context);
		client.registerLocationListener(listener);
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		option.setCoorType("bd09ll");
		option.setScanSpan(0);
		option.setOpenGps(false);
		option.setLocationNotify(false);
		option.setIgnoreKillProcess(false);
		option.SetIgnoreCacheException(false);
		// 5 * 60 * 1000 = 300000 ms, that is five minutes.
		option.setWifiCacheTimeOut(5 * 60 * 1000);
		option.setEnableSimulateGps(false);
		client.setLocOption(option);
	}

	public class LocationReceiver extends BDAbstractLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// Receive Location
			double latitude = location.getLatitude();
			double longitude = location.getLongitude();
			location.getRadius();

			Log.i(tag, "latitude::" + latitude);

			String sl = String.valueOf(latitude);
			// "4.9E-324" is String.valueOf(Double.MIN_VALUE), so a reading equal to it leaves the
			// stored latitude as it was.
			if (!TextUtils.isEmpty(sl) && !"4.9E-324".equals(sl)) {
				App.getInstance().getUserInfo().getLocation().setLatitude(latitude);
			}

			String sLo = String.valueOf(longitude);
			if (!TextUtils.isEmpty(sLo) && !"4.9E-324".equals(sLo)) {
				App.getInstance().getUserInfo().getLocation()
						.setLongitude(longitude);
			}

			location.getCoorType();

			// The shop lists that read the location through LocDbUtils (MsdAllActivity) find it as
			// the one stored LocBean. A failed fix keeps the one stored before it.
			boolean noFix = "4.9E-324".equals(sl) || "4.9E-324".equals(sLo);
			RegionCombination here = App.getInstance().getUserInfo().getLocation();
			LocBean bean = new LocBean();
			bean.setProvince(location.getProvince());
			bean.setCity(location.getCity());
			bean.setDistrict(location.getDistrict());
			bean.setAddrStr(location.getAddrStr());
			// Coordinates come from the user info, not from location, so an axis skipped above
			// carries its previous value into the bean.
			bean.setLatitude(here.getLatitude());
			bean.setLongitude(here.getLongitude());
			try {
				DbUtils db = DbUtils.create(App.getInstance());
				List<LocBean> stored = db.findAll(LocBean.class);
				// With no fix and an empty table, the bean is still saved, holding whatever
				// coordinates the user info has.
				if (noFix && stored != null && !stored.isEmpty()) {
					return;
				}
				// Clearing before saving replaces any earlier rows with this one bean.
				db.deleteAll(LocBean.class);
				db.save(bean);
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
	}
}
