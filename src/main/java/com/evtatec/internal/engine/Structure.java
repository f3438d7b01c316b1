package com.evtatec.internal.engine;

import java.util.ArrayList;

/**
 * Native memory laid out as a structure. Each field attaches itself to its structure when it is
 * created, so the fields stand in the order they were constructed, and the engine reads and
 * writes them by that position.
 */
public class Structure {

	private final ArrayList fields = new ArrayList();

	/**
	 * Returns the field at the given position, counted from 0 in construction order.
	 */
	public final Field getField(int index) throws IndexOutOfBoundsException {
		return (Field) fields.get(index);
	}

	public abstract static class Field {
		protected Field(Structure owner) {
			owner.fields.add(this);
		}
	}

	public static final class Int32 extends Field {
		public Int32(Structure owner) {
			super(owner);
		}

		public final int get() {
			return value;
		}

		public final void set(int value) {
			this.value = value;
		}

		private int value;
	}

	public static final class Int64 extends Field {
		public Int64(Structure owner) {
			super(owner);
		}

		public final long get() {
			return value;
		}

		public final void set(long value) {
			this.value = value;
		}

		private long value;
	}

	public static final class Float32 extends Field {
		public Float32(Structure owner) {
			super(owner);
		}

		public final float get() {
			return value;
		}

		public final void set(float value) {
			this.value = value;
		}

		private float value;
	}

	public static final class Float64 extends Field {
		public Float64(Structure owner) {
			super(owner);
		}

		public final double get() {
			return value;
		}

		public final void set(double value) {
			this.value = value;
		}

		private double value;
	}

	/**
	 * Holds a native handle.
	 */
	public static final class OpaquePointer extends Field {
		public OpaquePointer(Structure owner) {
			super(owner);
		}

		public final long get() {
			return value;
		}

		public final void set(long value) {
			this.value = value;
		}

		private long value;
	}

	/**
	 * Points at a Structure or at a value of this package (Int32, Float32, UInt8, OpaquePointer);
	 * an element of an array reaches the elements after it.
	 */
	public static final class Pointer extends Field {
		public Pointer(Structure owner) {
			super(owner);
		}

		public final Object get() {
			return target;
		}

		public final void set(Object target) {
			this.target = target;
		}

		private Object target;
	}

}
