package com.evtatec.ink;

import com.evtatec.engine.Engine;
import com.evtatec.engine.EngineObject;
import com.evtatec.internal.ink.ServiceInitializer;

/**
 * One stroke of ink, as a stroke set hands it out.
 */
public final class InkStroke extends EngineObject {

	static {
		ServiceInitializer.initialize();
	}

	/**
	 * Package-private; EngineObjectFactory builds instances from native references.
	 */
	InkStroke(Engine engine, long reference) throws NullPointerException, IllegalArgumentException {
		super(engine, reference);
	}

}
