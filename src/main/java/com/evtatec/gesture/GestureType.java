/*
 * Declares the fixed set of gesture kinds that a GestureResult reports through getType and that
 * GestureRecognizer enables, disables or queries for each GestureContext. Each constant is a
 * single instance built when the class is initialized, so each name refers to one shared object
 * throughout the program.
 */
package com.evtatec.gesture;

import com.evtatec.internal.engine.TypeSafeEnum;

public final class GestureType extends TypeSafeEnum {
    /**
     * Pinned so that serialized constants stay compatible with this class.
     */
    private static final long serialVersionUID = 1L;
	public static final GestureType NONE = new GestureType();
	public static final GestureType SCRATCH_OUT = new GestureType();
	public static final GestureType STRIKE_THROUGH = new GestureType();
	public static final GestureType DOUBLE_STRIKE_THROUGH = new GestureType();
	public static final GestureType CROSS_OUT = new GestureType();
	public static final GestureType PIGTAIL_OUT = new GestureType();
	public static final GestureType ELLIPSE = new GestureType();
	public static final GestureType FREE_FORM = new GestureType();
	public static final GestureType UNDERLINE = new GestureType();
	public static final GestureType DOUBLE_UNDERLINE = new GestureType();
	public static final GestureType I_BEAM = new GestureType();
	public static final GestureType V_INSERT = new GestureType();
	public static final GestureType RETURN = new GestureType();
	public static final GestureType ARC_JOIN = new GestureType();
	public static final GestureType TAP = new GestureType();
	public static final GestureType DOUBLE_TAP = new GestureType();
	public static final GestureType LONG_PRESS = new GestureType();
	public static final GestureType OVERWRITE_STROKES = new GestureType();
	public static final GestureType INSERT_STROKES = new GestureType();
}
