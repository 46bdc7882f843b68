/*
 * Holds the SDK's process-wide state in static fields and fills them in through init. init checks
 * the native protocol version, reads package name, label, icon and version from the
 * PackageManager, loads the app key and optional channel from manifest meta-data, may register
 * activity lifecycle tracking, and then binds PushService. The binding's connection later stores
 * the service interface in pushBinder. The initialized flag is set only after every check passes,
 * so a failed call can be retried and a successful one makes later calls return at once.
 */
package cn.jpush.android;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import cn.jpush.android.api.ActivityLifecycleTracker;
import cn.jpush.android.helpers.StartupHelper;
import cn.jpush.android.service.PushProtocol;
import cn.jpush.android.service.PushService;
import cn.jpush.android.util.AppUtils;
import cn.jpush.android.util.Logger;
import cn.jpush.android.util.StringUtils;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

public final class JPushSdk {
	public static Context appContext;
	public static String appKey;
	public static String packageName;
	public static String versionName;
	public static int versionCode;
	public static int appIcon;
	public static String appLabel;
	public static boolean ready;
	/**
	 * Set true only near the end of a successful init; together with the synchronized init it
	 * makes repeated calls return true without redoing any work.
	 */
	private static AtomicBoolean initialized;
	public static long sessionId;
	public static String registrationId;
	public static boolean notificationsEnabled;
	public static PushBinder pushBinder;
	public static boolean stopped;
	public static boolean debugMode;
	public static boolean enabled;
	/**
	 * One connection instance, created in the static block and passed to bindService by init.
	 */
	private static ServiceConnection serviceConnection;
	private static final String[] strings;

	/**
	 * Asks the native library for its version. If the library is missing, the UnsatisfiedLinkError
	 * leaves version at 0, so the result is false. Versions of 200 and above count as supported:
	 * 199 fails and 200 passes.
	 */
	private static boolean isProtocolSupported() {
		boolean supported = false;
		int version = 0;
		try {
			version = PushProtocol.GetSdkVersion();
			new StringBuilder(strings[20]).append(version);
			Logger.verbose();
		} catch (UnsatisfiedLinkError e) {
			Logger.error(strings[11], strings[21]);
			e.printStackTrace();
		}

		if (version >= 200) {
			supported = true;
		}

		return supported;
	}

	/**
	 * Returns false when a step fails and leaves initialized unset. Returns true immediately once
	 * an earlier call has succeeded.
	 */
	public synchronized static boolean init(final Context context) {

		if (JPushSdk.initialized.get()) {
			return true;
		}

		Logger.debug();

		cn.jpush.android.util.ContextUtils.initialize(context.getApplicationContext());

		StartupHelper.prepare(context);

		boolean protocolSupported = isProtocolSupported();
		if (!protocolSupported) {
			Logger.error(strings[11], strings[14]);
			return false;
		}

		JPushSdk.packageName = context.getPackageName();
		JPushSdk.appContext = context.getApplicationContext();
		// Session and registration ids come from stored settings and replace the defaults set by
		// the static block.
		JPushSdk.sessionId = SdkSettings.getSessionId();
		JPushSdk.registrationId = SdkSettings.getRegistrationId();

		final ApplicationInfo appInfo = getAppInfo(context);
		if (appInfo == null) {
			Logger.error(strings[11], strings[19]);
			return false;
		}

		JPushSdk.appIcon = appInfo.icon;
		// A zero icon is logged but does not stop init.
		if (JPushSdk.appIcon == 0) {
			Logger.error(strings[11], strings[13]);
		}
		JPushSdk.appLabel = context.getPackageManager()
				.getApplicationLabel(appInfo).toString();

		// Any exception in this block is only logged, and init continues with whatever version
		// fields were already set.
		try {
			final PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0);
			JPushSdk.versionCode = packageInfo.versionCode;
			JPushSdk.versionName = packageInfo.versionName;
			// Names longer than 30 characters keep only their first 30, so a 42-character name
			// loses its last 12.
			if (JPushSdk.versionName.length() > 30) {
				JPushSdk.versionName = JPushSdk.versionName.substring(0, 30);
			}
		} catch (Exception e) {
			Logger.debug(strings[11], strings[12]);
		}

		if (!loadAppKey(context)) {
			return false;
		}

		// Lifecycle tracking is registered only on API 14 and up, and only when the context passed
		// in is itself the Application.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			if (context instanceof Application) {
				ActivityLifecycleTracker.enabled = AppUtils.isLifecycleTrackingEnabled(context);

				if (ActivityLifecycleTracker.enabled) {
					ActivityLifecycleTracker.register((Application) context.getApplicationContext());
				}
			}
		}

		// On API level 8 only, two system properties are set before the service is bound.
		if (Build.VERSION.SDK_INT == Build.VERSION_CODES.FROYO) {
			System.setProperty(strings[16], strings[17]);
			System.setProperty(strings[15], strings[18]);
		}

		// Marked initialized before binding, so the outcome of bindService does not affect the
		// return value.
		JPushSdk.initialized.set(true);

		final Intent serviceIntent = new Intent();
		serviceIntent.setClass(context, PushService.class);
		context.bindService(serviceIntent, JPushSdk.serviceConnection, Context.BIND_AUTO_CREATE);

		Logger.verbose();
		return true;
	}

	/**
	 * Returns true only when the meta-data key is present and exactly 24 characters long. A wrong
	 * length also reports code 1008 through SdkSettings. An accepted key is lower-cased with the
	 * default locale and saved. The channel is optional and saved only when it is non-empty after
	 * normalization. Missing meta-data, a null ApplicationInfo or an unknown package all yield
	 * false.
	 */
	private static boolean loadAppKey(final Context context) {
		try {
			final ApplicationInfo ai = context
					.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);
			if (ai == null) {
				Logger.debug(strings[11], strings[4]);
				return false;
			}
			final Bundle metaData = ai.metaData;
			if (metaData != null) {
				JPushSdk.appKey = metaData
						.getString(strings[5]);
				if (StringUtils.isEmpty(JPushSdk.appKey)) {
					Logger.error(strings[11], strings[10]);
					return false;
				}
				if (JPushSdk.appKey.length() != 24) {
					Logger.error(strings[11], String.valueOf(strings[0]) + JPushSdk.appKey + strings[7]);
					SdkSettings.reportError(context, 1008);
					return false;
				}
				JPushSdk.appKey = JPushSdk.appKey.toLowerCase(Locale.getDefault());
				Logger.debug(strings[11], strings[8] + JPushSdk.appKey);
				SdkSettings.setAppKey(JPushSdk.appKey);

				final String channel = StringUtils.normalize(metaData
						.getString(strings[9]));
				if (StringUtils.isEmpty(channel)) {
					Logger.debug(strings[11], strings[3]);
				} else {
					Logger.debug(strings[11], strings[6] + channel);
					SdkSettings.setChannel(channel);
				}

				return true;
			}
			Logger.debug(strings[11], strings[2]);
		} catch (PackageManager.NameNotFoundException e) {
			Logger.verbose(strings[11], strings[1], e);
			return false;
		}
		return false;
	}

	/**
	 * Returns null when the package cannot be found, and init treats that as a fatal failure.
	 */
	private static ApplicationInfo getAppInfo(final Context context) {
		ApplicationInfo appInfo = null;
		try {
			appInfo = context
					.getPackageManager()
					.getApplicationInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException nnfe) {
			Logger.debug(strings[11], strings[1], nnfe);
		}
		return appInfo;
	}

	// Strings are stored XOR-masked and unmasked once when the class loads.
	private static String decode(final String encoded) {
		// Each character is XORed with one of five keys chosen by its position modulo 5. Because
		// XOR undoes itself, the same routine serves for masking and unmasking. Interning returns
		// the shared canonical instance.
		final char[] chars = encoded.toCharArray();
		int index = 0;
		while (index < chars.length) {
			final int key;
			switch (index % 5) {
			case 0:
				key = 57;
				break;
			case 1:
				key = 53;
				break;
			case 2:
				key = 54;
				break;
			case 3:
				key = 91;
				break;
			default:
				key = 34;
				break;
			}
			chars[index] = (char) (key ^ chars[index]);
			index++;
		}
		return new String(chars).intern();
	}

	static {
		// Indexes 0 through 21 are read in this class, one for each of the 22 entries.
		strings = new String[] {
				decode(""), decode(""), decode(""), decode(""),
				decode(""), decode(""), decode(""), decode(""),
				decode(""), decode(""), decode(""), decode(""),
				decode(""), decode(""), decode(""), decode(""),
				decode(""), decode(""), decode(""), decode(""),
				decode(""), decode("") };
		// Defaults applied once at class load: enabled starts true, and the other flags start
		// false.
		JPushSdk.ready = false;
		JPushSdk.initialized = new AtomicBoolean(false);
		JPushSdk.sessionId = 0;
		JPushSdk.registrationId = "";
		JPushSdk.notificationsEnabled = false;
		JPushSdk.stopped = false;
		JPushSdk.debugMode = false;
		JPushSdk.enabled = true;
		JPushSdk.serviceConnection = new PushServiceConnection();
	}
}
