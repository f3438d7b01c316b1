package com.evtatec.internal.engine;

/**
 * One native 32-bit float. An element of an array made by newArray knows its array, so a Pointer
 * to element 0 reaches the rest through at.
 */
public final class Float32 {

	public static final Float32[] newArray(float[] values) {
		final Float32[] array = new Float32[values.length];
		for (int i = 0; i < values.length; ++i) {
			array[i] = new Float32();
			array[i].set(values[i]);
			array[i].array = array;
			array[i].index = i;
		}
		return array;
	}

	/**
	 * Returns the element offset places after this one in its array.
	 */
	public final Float32 at(int offset) throws IndexOutOfBoundsException {
		return array[index + offset];
	}

	public final float get() {
		return value;
	}

	public final void set(float value) {
		this.value = value;
	}

	private float value;
	private Float32[] array;
	private int index;

}
