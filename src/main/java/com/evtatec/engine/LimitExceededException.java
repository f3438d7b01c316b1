package com.evtatec.engine;

/**
 * Thrown when the engine would go past one of its limits.
 */
public class LimitExceededException extends RuntimeException {

	private static final long serialVersionUID = 1L;

}
