package com.evtatec.internal.engine;

import com.evtatec.engine.UserObject;

/**
 * Hands the engine the function table through which it calls one interface of a UserObject.
 */
public final class IUserObjectInvoker {

	/**
	 * Each entry of functions holds the address of a NativeCallback, in the slot order of the
	 * interface.
	 */
	public static final void registerInterface(UserObject target, int iface, OpaquePointer[] functions) throws NullPointerException, IllegalStateException {
		if (target == null)
			throw new NullPointerException("invalid target: null is not allowed");
		if (functions == null)
			throw new NullPointerException("invalid functions: null is not allowed");
		final long engine = target.getEngine().getNativeReference();
		if (!Library.registerInterface(engine, target.getNativeReference(), iface, functions))
			Library.getError(engine);
	}

}
