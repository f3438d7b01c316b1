package com.evtatec.engine;

import com.evtatec.internal.engine.Library;

/**
 * An engine object implemented in Java: subclasses call init, then register the function tables
 * of the interfaces they implement, so the engine can call them back.
 */
public abstract class UserObject extends EngineObject {

	protected UserObject(Engine engine) throws NullPointerException {
		super(engine);
	}

	/**
	 * Creates the native user object that stands for this instance.
	 */
	protected void init() throws IllegalStateException {
		nativeReference = Library.createUserObject(getEngine().getNativeReference());
	}

	@Override
	protected void finalize() {
		dispose();
	}

}
