package com.evtatec.engine;

/**
 * Thrown when the engine refuses an operation on an object in its present state.
 */
public class InvalidOperationException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public InvalidOperationException(String message) {
		super(message);
	}

}
