package com.evtatec.internal.engine;

import com.evtatec.engine.Engine;
import com.evtatec.engine.EngineObject;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

/**
 * Builds the Java wrapper of a native object from its type. Each module's ServiceInitializer
 * registers the class of each of its types; the class needs a constructor taking (Engine, long).
 */
public final class EngineObjectFactory {

	private static final HashMap classes = new HashMap();

	public static final void register(int type, Class wrapper) {
		synchronized (classes) {
			classes.put(Integer.valueOf(type), wrapper);
		}
	}

	public static final EngineObject create(Engine engine, int type, long reference) throws IllegalArgumentException {
		final Class wrapper;
		synchronized (classes) {
			wrapper = (Class) classes.get(Integer.valueOf(type));
		}
		if (wrapper == null)
			throw new IllegalArgumentException("invalid type: " + type + " is not registered");
		try {
			final Constructor constructor = wrapper.getDeclaredConstructor(new Class[] { Engine.class, long.class });
			constructor.setAccessible(true);
			return (EngineObject) constructor.newInstance(new Object[] { engine, Long.valueOf(reference) });
		} catch (InvocationTargetException e) {
			if (e.getCause() instanceof RuntimeException)
				throw (RuntimeException) e.getCause();
			throw new IllegalStateException(e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Asks the engine for the type of the object first.
	 */
	public static final EngineObject create(Engine engine, long reference) throws IllegalArgumentException {
		return create(engine, Library.getType(engine.getNativeReference(), reference), reference);
	}

}
