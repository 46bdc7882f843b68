/*
 * Protocol-buffer message that pairs a ConfigInfo with a DeviceInfo, each counted as present only
 * when its bit is set in bitField (0x1 for config, 0x2 for device). It serializes the present
 * fields as numbers 1 and 2 and caches its encoded size after the first computation. Instances
 * come from DeviceConfigBuilder: newBuilder returns an empty builder, and parseFrom merges a whole
 * byte array into a fresh builder and builds the result.
 */
package cn.jpush.protocol;

import com.google.protobuf.jpush.e_2;
import com.google.protobuf.jpush.h;
import com.google.protobuf.jpush.j;

import java.io.IOException;

public final class DeviceConfig extends h {
	/**
	 * Shared default whose fields point at the default ConfigInfo and DeviceInfo, so its getters
	 * return those defaults rather than null.
	 */
	private static final DeviceConfig defaultInstance;
	int bitField;
	ConfigInfo config;
	DeviceInfo device;
	private byte memoizedIsInitialized = -1;
	private int memoizedSerializedSize = -1;
	static {
		defaultInstance = new DeviceConfig();
		DeviceConfig.defaultInstance.config = ConfigInfo
				.getDefaultInstance();
		DeviceConfig.defaultInstance.device = DeviceInfo
				.getDefaultInstance();
	}

	private DeviceConfig() {
	}

	private DeviceConfig(final DeviceConfigBuilder builder) {
		super((byte) 0);
	}

	// Entry point for the builder, which cannot reach the private constructor.
	DeviceConfig(final DeviceConfigBuilder builder, final byte accessMarker) {
		this(builder);
	}

	public static DeviceConfig getDefaultInstance() {
		return DeviceConfig.defaultInstance;
	}

	public static DeviceConfig parseFrom(final byte[] data)
			throws j {
		return DeviceConfigBuilder.buildParsed((DeviceConfigBuilder) DeviceConfigBuilder.create()
				.a(data, 0, data.length));
	}

	public static DeviceConfigBuilder newBuilder() {
		return DeviceConfigBuilder.create();
	}

	@Override
	public final void a(final e_2 output) throws IOException {
		c();
		if ((this.bitField & 0x1) == 0x1) {
			output.a(1, this.config);
		}
		if ((this.bitField & 0x2) == 0x2) {
			output.a(2, this.device);
		}
	}

	public final boolean hasConfig() {
		return (this.bitField & 0x1) == 0x1;
	}

	@Override
	public final int c() {
		int size = this.memoizedSerializedSize;
		if (size != -1)
			return size;
		int n = 0;
		if ((this.bitField & 0x1) == 0x1) {
			n += e_2.b(1, this.config);
		}
		if ((this.bitField & 0x2) == 0x2) {
			n += e_2.b(2, this.device);
		}
		return this.memoizedSerializedSize = n;
	}

	public final ConfigInfo getConfig() {
		return this.config;
	}

	public final boolean hasDevice() {
		return (this.bitField & 0x2) == 0x2;
	}

	public final DeviceInfo getDevice() {
		return this.device;
	}

	/**
	 * Caches 1 on the first call, so every call reports true.
	 */
	public final boolean checkInitialized() {
		final byte isInitialized = this.memoizedIsInitialized;
		if (isInitialized != -1) {
			return isInitialized == 1;
		}
		this.memoizedIsInitialized = 1;
		return true;
	}

}
