/*
 * Wraps one native configuration manager. create makes a new native object of this type under an
 * engine, and the package-private constructor lets EngineObjectFactory wrap references that the
 * engine hands back.
 */
package com.evtatec.configurationmanager;

import com.evtatec.engine.Engine;
import com.evtatec.engine.EngineObject;
import com.evtatec.engine.LimitExceededException;
import com.evtatec.engine.OutOfMemoryException;
import com.evtatec.internal.configurationmanager.ServiceInitializer;
import com.evtatec.internal.configurationmanager.VO_CONFIGURATIONMANAGER_T;
import com.evtatec.internal.engine.Library;

/**
 * Holds the configuration that a recognizer is set up from.
 */
public final class ConfigurationManager extends EngineObject {

	static {
		// Forces the configuration-manager type to register with EngineObjectFactory before any
		// instance exists, so references of this type can be wrapped.
		ServiceInitializer.initialize();
	}

	public static final ConfigurationManager create(Engine e) throws NullPointerException, IllegalStateException, LimitExceededException, OutOfMemoryException {
		// Checked before the native call, which needs the engine's handle.
		if (e == null)
			throw new NullPointerException("invalid parent engine: null is not allowed");
		return new ConfigurationManager(e, Library.createObject(e.getNativeReference(), VO_CONFIGURATIONMANAGER_T.VO_ConfigurationManager.getValue()));
	}

	/**
	 * Package-private; EngineObjectFactory wraps the manager that a recognizer returns.
	 */
	ConfigurationManager(Engine engine, long reference) throws NullPointerException, IllegalArgumentException {
		super(engine, reference);
	}

}
