package com.evtatec.engine;

import com.evtatec.internal.engine.Library;

/**
 * The native engine that every EngineObject belongs to. Create one with create and pass it to the
 * create methods of the other classes.
 */
public final class Engine {

	public static final Engine create() throws IllegalStateException, OutOfMemoryException {
		return new Engine(Library.createEngine());
	}

	/**
	 * The handle of the native engine; every native call takes it as its first argument.
	 */
	public final long getNativeReference() {
		return nativeReference;
	}

	private Engine(long nativeReference) {
		this.nativeReference = nativeReference;
	}

	private final long nativeReference;

}
