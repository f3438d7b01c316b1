package com.evtatec.engine;

/**
 * Thrown when the engine runs out of native memory.
 */
public class OutOfMemoryException extends RuntimeException {

	private static final long serialVersionUID = 1L;

}
