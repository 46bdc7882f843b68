/*
 * Builder for IntListMessage that holds a list of integers for field 1. It shares an immutable
 * list with the messages it builds and copies it into an ArrayList before the first change, with
 * bit 0x1 of bitField marking that it owns a private copy. Values arrive through
 * mergeFrom(IntListMessage) or through the stream overrides a and b, which read both
 * one-value-per-tag and packed encodings.
 */
package cn.jpush.protocol;

import com.google.protobuf.jpush.b_2;
import com.google.protobuf.jpush.d_2;
import com.google.protobuf.jpush.g;
import com.google.protobuf.jpush.i;
import com.google.protobuf.jpush.l;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class IntListBuilder extends i {
	private int bitField;
	private List<Integer> values;

	IntListBuilder() {
		this.values = Collections.<Integer> emptyList();
	}

	static IntListBuilder create() {
		return new IntListBuilder();
	}

	private IntListBuilder mergeFromStream(final d_2 input,
			final g extensionRegistry) {
		while (true) {
			// Tag 0 ends the input. Tag 8 is field 1 as a single varint, and tag 10 is field 1 as
			// a length-delimited packed block. Other tags are skipped through input.b, and parsing
			// stops when it returns false.
			final int tag = input.a();
			switch (tag) {
			default: {
				if (input.b(tag)) {
					continue;
				}
				return this;
			}
			case 0: {
				return this;
			}
			case 8: {
				this.ensureMutable();
				this.values.add(input.c());
				continue;
			}
			case 10: {
				// Packed encoding: read values until the length limit is used up.
				final int limit = input
						.c(input.f());
				while (input.g() > 0) {
					this.ensureMutable();
					this.values.add(input.c());
				}
				input.d(limit);
				continue;
			}
			}
		}
	}

	/**
	 * Builds a message from the current state and merges it into a new builder, so the copy starts
	 * out sharing the frozen list.
	 */
	private IntListBuilder copy() {
		return new IntListBuilder().mergeFrom(this.build());
	}

	/**
	 * While bit 0x1 is clear, the list may be shared or unmodifiable, so it is copied once before
	 * the first add and then marked as owned.
	 */
	private void ensureMutable() {
		if ((this.bitField & 0x1) != 0x1) {
			this.values = new ArrayList<Integer>(this.values);
			this.bitField |= 0x1;
		}
	}

	/**
	 * Freezes the list and clears the ownership bit, so the message and the builder share one list
	 * and the builder's next add copies it first.
	 */
	public final IntListMessage build() {
		final IntListMessage result = new IntListMessage(this,
				(byte) 0);
		if ((this.bitField & 0x1) == 0x1) {
			this.values = Collections.<Integer> unmodifiableList(this.values);
			this.bitField &= 0xFFFFFFFE;
		}
		result.values = this.values;
		return result;
	}

	/**
	 * Merging the default instance does nothing. An empty builder adopts the other list without
	 * copying and clears the ownership bit. Otherwise the values are appended to an owned copy, so
	 * [1,2] merged with [3] gives [1,2,3].
	 */
	public final IntListBuilder mergeFrom(
			final IntListMessage other) {
		if (other == IntListMessage
				.getDefaultInstance()) {
			return this;
		}
		if (!other.values.isEmpty()) {
			if (this.values.isEmpty()) {
				this.values = other.values;
				this.bitField &= 0xFFFFFFFE;
			} else {
				this.ensureMutable();
				this.values.addAll(other.values);
			}
		}
		return this;
	}

	@Override
	public final b_2 a(final d_2 input,
			final g extensionRegistry) {
		return this.mergeFromStream(input, extensionRegistry);
	}

	@Override
	public final l b(final d_2 input,
			final g extensionRegistry) {
		return this.mergeFromStream(input, extensionRegistry);
	}

	@Override
	public final i c() {
		return this.copy();
	}

	@Override
	public final Object clone() {
		return this.copy();
	}

	@Override
	public final b_2 d() {
		return this.copy();
	}

}
