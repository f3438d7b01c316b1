/*
 * Declares the fixed set of contexts that GestureRecognizer pairs with an intent or a gesture type
 * to enable, disable or query recognition in that context.
 */
package com.evtatec.gesture;

import com.evtatec.internal.engine.TypeSafeEnum;

public final class GestureContext extends TypeSafeEnum {
    private static final long serialVersionUID = 1L;
	public static final GestureContext INK = new GestureContext();
	public static final GestureContext TEXT = new GestureContext();
	public static final GestureContext SHAPE = new GestureContext();
	public static final GestureContext MATH = new GestureContext();
	public static final GestureContext MUSIC = new GestureContext();
	public static final GestureContext DRAWING = new GestureContext();
}
