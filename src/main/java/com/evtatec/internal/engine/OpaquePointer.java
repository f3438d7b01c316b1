package com.evtatec.internal.engine;

/**
 * One native address or handle, for instance an entry of a function table.
 */
public final class OpaquePointer {

	public static final OpaquePointer[] newArray(int length) {
		final OpaquePointer[] array = new OpaquePointer[length];
		for (int i = 0; i < length; ++i)
			array[i] = new OpaquePointer();
		return array;
	}

	public final long get() {
		return value;
	}

	public final void set(long value) {
		this.value = value;
	}

	private long value;

}
