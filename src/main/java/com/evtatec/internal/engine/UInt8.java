package com.evtatec.internal.engine;

/**
 * One native unsigned byte. An element of an array made by newArray knows its array, so a Pointer
 * to element 0 reaches the rest through at.
 */
public final class UInt8 {

	public static final UInt8[] newArray(int length) {
		final UInt8[] array = new UInt8[length];
		for (int i = 0; i < length; ++i) {
			array[i] = new UInt8();
			array[i].array = array;
			array[i].index = i;
		}
		return array;
	}

	/**
	 * Returns the element offset places after this one in its array.
	 */
	public final UInt8 at(int offset) throws IndexOutOfBoundsException {
		return array[index + offset];
	}

	public final int get() {
		return value;
	}

	/**
	 * Keeps the low 8 bits.
	 */
	public final void set(int value) {
		this.value = value & 0xFF;
	}

	private int value;
	private UInt8[] array;
	private int index;

}
