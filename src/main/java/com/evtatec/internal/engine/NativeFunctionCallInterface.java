package com.evtatec.internal.engine;

/**
 * The parameter list of a function that the engine calls back: its first field is the return
 * slot, followed by the arguments in order.
 */
public class NativeFunctionCallInterface extends ParameterList {

	/**
	 * Return slot of a function that returns nothing.
	 */
	public static final class Void extends Field {
		public Void(Structure owner) {
			super(owner);
		}

		public final void set() {
		}
	}

}
