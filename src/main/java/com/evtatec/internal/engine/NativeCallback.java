package com.evtatec.internal.engine;

/**
 * A Java function that the engine can call back through an address. When called, the engine
 * fills the arguments of the call interface, runs invoke, then reads the return slot.
 */
public abstract class NativeCallback {

	/**
	 * Gives this callback its address; call it before getAddress.
	 */
	public final void initialize() throws IllegalStateException {
		address = Library.createCallback(this);
	}

	/**
	 * Drops the address, after which the engine can no longer call this callback.
	 */
	public final void destroy() {
		if (address != 0)
			Library.destroyCallback(address);
		address = 0;
	}

	public final long getAddress() {
		return address;
	}

	protected abstract NativeFunctionCallInterface getCallInterface();

	protected abstract void invoke();

	private long address;

}
