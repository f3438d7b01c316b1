package com.evtatec.internal.engine;

/**
 * The address of a Structure or of a value of this package, passed to the engine. NULL points at
 * nothing; a property set to it is reset to its default.
 */
public final class Pointer {

	public static final Pointer NULL = new Pointer(null);

	public Pointer(Object target) {
		this.target = target;
	}

	public final Object get() {
		return target;
	}

	private final Object target;

}
