/*
 * Declares the fixed set of intents that a GestureResult reports through getIntent and that
 * GestureRecognizer enables, disables or queries for each GestureContext.
 */
package com.evtatec.gesture;

import com.evtatec.internal.engine.TypeSafeEnum;

public final class GestureIntent extends TypeSafeEnum {
    private static final long serialVersionUID = 1L;
	public static final GestureIntent ADD = new GestureIntent();
	public static final GestureIntent ERASE = new GestureIntent();
	public static final GestureIntent SELECT = new GestureIntent();
	public static final GestureIntent INSERT = new GestureIntent();
	public static final GestureIntent JOIN = new GestureIntent();
	public static final GestureIntent DECORATE = new GestureIntent();
	public static final GestureIntent TAP = new GestureIntent();
}
