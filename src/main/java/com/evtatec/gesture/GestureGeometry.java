/*
 * Declares the fixed set of stroke shapes that a GestureResult reports through getGeometry and
 * that GestureRecognizer uses as the key for per-shape detection sensitivity. Each constant is one
 * shared instance made when the class is initialized, so a single object stands for each shape
 * across the program.
 */
package com.evtatec.gesture;

import com.evtatec.internal.engine.TypeSafeEnum;

public final class GestureGeometry extends TypeSafeEnum {
    /**
     * Pinned so that serialized constants stay compatible with this class.
     */
    private static final long serialVersionUID = 1L;
	public static final GestureGeometry UNDEFINED = new GestureGeometry();
	public static final GestureGeometry LEFT = new GestureGeometry();
	public static final GestureGeometry RIGHT = new GestureGeometry();
	public static final GestureGeometry UP = new GestureGeometry();
	public static final GestureGeometry DOWN = new GestureGeometry();
	public static final GestureGeometry SLASH = new GestureGeometry();
	public static final GestureGeometry BACKSLASH = new GestureGeometry();
	/**
	 * Compound shapes list the stroke's directions in order, for example a downward stroke that
	 * then turns left.
	 */
	public static final GestureGeometry DOWN_THEN_LEFT = new GestureGeometry();
	public static final GestureGeometry DOWN_THEN_RIGHT = new GestureGeometry();
	public static final GestureGeometry V_TO_RIGHT = new GestureGeometry();
	public static final GestureGeometry V_TO_LEFT = new GestureGeometry();
	public static final GestureGeometry CROSS = new GestureGeometry();
	public static final GestureGeometry SCRATCH = new GestureGeometry();
	public static final GestureGeometry ELLIPSE = new GestureGeometry();
	public static final GestureGeometry FREE_FORM = new GestureGeometry();
	public static final GestureGeometry PIGTAIL = new GestureGeometry();
	public static final GestureGeometry BOTTOM_ARC = new GestureGeometry();
	public static final GestureGeometry POINT = new GestureGeometry();
}
