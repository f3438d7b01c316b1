package com.evtatec.engine;

/**
 * Java wrapper around one native object of an engine. dispose ends the wrapper only; the native
 * object stays for the other wrappers that use it.
 */
public abstract class EngineObject {

	/**
	 * Wraps an existing native object; the reference may not be 0.
	 */
	protected EngineObject(Engine engine, long reference) throws NullPointerException, IllegalArgumentException {
		this(engine);
		if (reference == 0)
			throw new IllegalArgumentException("invalid reference: 0 is not allowed");
		nativeReference = reference;
	}

	/**
	 * Package-private; UserObject sets the reference in init.
	 */
	EngineObject(Engine engine) throws NullPointerException {
		if (engine == null)
			throw new NullPointerException("invalid engine: null is not allowed");
		this.engine = engine;
	}

	public final Engine getEngine() {
		return engine;
	}

	public final long getNativeReference() throws IllegalStateException {
		if (nativeReference == 0)
			throw new IllegalStateException("invalid object: disposed or not initialized");
		return nativeReference;
	}

	/**
	 * After this call getNativeReference throws IllegalStateException. Calling it again does nothing.
	 */
	public void dispose() {
		nativeReference = 0;
	}

	private final Engine engine;
	long nativeReference;

}
