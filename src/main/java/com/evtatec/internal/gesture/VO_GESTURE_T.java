/*
 * Lists the native object type ids of the gesture module as TypeSafeEnum constants.
 * ServiceInitializer registers them, and the property classes use them as a base.
 */
package com.evtatec.internal.gesture;

import com.evtatec.internal.engine.TypeSafeEnum;

public final class VO_GESTURE_T extends TypeSafeEnum
{

	public static final VO_GESTURE_T VO_InkSampler;
	public static final VO_GESTURE_T VO_GestureRecognizer;
	public static final VO_GESTURE_T VO_GestureResults;
	public static final VO_GESTURE_T VO_GestureResult;
	private static final long serialVersionUID = 1L;

	private VO_GESTURE_T()
	{
	}

	private VO_GESTURE_T(int value)
	{
		super(value);
	}

	static 
	{
		// Only VO_InkSampler is numbered here, as 3300. The other three get their values through
		// TypeSafeEnum's no-argument constructor.
		VO_InkSampler = new VO_GESTURE_T(3300);
		VO_GestureRecognizer = new VO_GESTURE_T();
		VO_GestureResults = new VO_GESTURE_T();
		VO_GestureResult = new VO_GESTURE_T();
	}
}
