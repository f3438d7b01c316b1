/*
 * Defines the gesture recognizer's property id as a TypeSafeEnum constant.
 */
package com.evtatec.internal.gesture;

import com.evtatec.internal.engine.TypeSafeEnum;

public final class VO_GESTURERECOGNIZER_PROP extends TypeSafeEnum
{

	public static final VO_GESTURERECOGNIZER_PROP VO_GESTURE_DECISION_DELAY;
	private static final long serialVersionUID = 1L;

	private VO_GESTURERECOGNIZER_PROP()
	{
	}

	private VO_GESTURERECOGNIZER_PROP(int value)
	{
		super(value);
	}

	static 
	{
		// Shifting the recognizer's type value left by 16 bits places the type in the upper half
		// and leaves the lower 16 bits zero.
		VO_GESTURE_DECISION_DELAY = new VO_GESTURERECOGNIZER_PROP(VO_GESTURE_T.VO_GestureRecognizer.getValue() << 16);
	}
}
