/*
 * Lists the native interface ids of the gesture module as TypeSafeEnum constants. The invokers in
 * this package pass the values of VO_IGestureResult and VO_IGestureResults to
 * Library.getInterface.
 */
package com.evtatec.internal.gesture;

import com.evtatec.internal.engine.TypeSafeEnum;

public final class VO_GESTURE_I extends TypeSafeEnum
{

	public static final VO_GESTURE_I VO_IInkSampler;
	public static final VO_GESTURE_I VO_IInkSamplerListener;
	public static final VO_GESTURE_I VO_IGestureRecognizer;
	public static final VO_GESTURE_I VO_IGestureResults;
	public static final VO_GESTURE_I VO_IGestureResult;
	public static final VO_GESTURE_I VO_IGestureHandler;
	private static final long serialVersionUID = 1L;

	private VO_GESTURE_I()
	{
	}

	private VO_GESTURE_I(int value)
	{
		super(value);
	}

	static 
	{
		// Only the first constant is given a number here, 3320. The rest use the no-argument
		// constructor, so their values are set by TypeSafeEnum rather than by this block.
		VO_IInkSampler = new VO_GESTURE_I(3320);
		VO_IInkSamplerListener = new VO_GESTURE_I();
		VO_IGestureRecognizer = new VO_GESTURE_I();
		VO_IGestureResults = new VO_GESTURE_I();
		VO_IGestureResult = new VO_GESTURE_I();
		VO_IGestureHandler = new VO_GESTURE_I();
	}
}
