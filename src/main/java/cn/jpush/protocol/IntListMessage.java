/*
 * Immutable integer-list message whose values are assigned by IntListBuilder.build. It writes each
 * value as its own field-1 entry and caches its encoded size after the first computation.
 */
package cn.jpush.protocol;

import com.google.protobuf.jpush.e_2;
import com.google.protobuf.jpush.h;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class IntListMessage extends h {
	/**
	 * Holds an empty list, and IntListBuilder.mergeFrom treats this exact instance as empty input.
	 */
	private static final IntListMessage defaultInstance;
	List<Integer> values;
	private byte memoizedIsInitialized = -1;
	private int memoizedSerializedSize = -1;
	static {
		defaultInstance = new IntListMessage();
		IntListMessage.defaultInstance.values = Collections
				.<Integer> emptyList();
	}

	private IntListMessage() {
	}

	private IntListMessage(final IntListBuilder builder) {
		super((byte) 0);
	}

	// Entry point for the builder, which cannot reach the private constructor.
	IntListMessage(final IntListBuilder builder, final byte accessMarker) {
		this(builder);
	}

	public static IntListMessage getDefaultInstance() {
		return IntListMessage.defaultInstance;
	}

	public static IntListBuilder newBuilder(final IntListMessage prototype) {
		return IntListBuilder.create().mergeFrom(prototype);
	}

	public static IntListBuilder newBuilder() {
		return IntListBuilder.create();
	}

	@Override
	public final void a(final e_2 output) throws IOException {
		// The size is computed first so it is cached, then each value is written separately under
		// field 1 rather than packed.
		c();
		for (int i = 0; i < this.values.size(); ++i) {
			output.a(1, this.values.get(i));
		}
	}

	@Override
	public final int c() {
		final int size = this.memoizedSerializedSize;
		if (size != -1)
			return size;
		int memoizedSerializedSize = 0;
		for (int i = 0; i < this.values.size(); ++i) {
			memoizedSerializedSize += e_2.a(this.values.get(i));
		}
		memoizedSerializedSize = memoizedSerializedSize + 0 + this.values.size()
				* 1;
		return this.memoizedSerializedSize = memoizedSerializedSize;
	}

}
