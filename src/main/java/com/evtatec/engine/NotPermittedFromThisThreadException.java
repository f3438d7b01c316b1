package com.evtatec.engine;

/**
 * Thrown when a call is made from a thread that the engine does not allow it from.
 */
public class NotPermittedFromThisThreadException extends RuntimeException {

	private static final long serialVersionUID = 1L;

}
