package com.evtatec.internal.engine;

/**
 * One native 32-bit integer, for instance the value of a property.
 */
public final class Int32 {

	public final int get() {
		return value;
	}

	public final void set(int value) {
		this.value = value;
	}

	private int value;

}
