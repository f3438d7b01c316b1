/*
 * Defines the ink sampler's property ids as TypeSafeEnum constants.
 */
package com.evtatec.internal.gesture;

import com.evtatec.internal.engine.TypeSafeEnum;

public final class VO_INKSAMPLER_PROP extends TypeSafeEnum
{

	public static final VO_INKSAMPLER_PROP VO_INKSAMPLER_VIEW_TRANSFORM;
	public static final VO_INKSAMPLER_PROP VO_INKSAMPLER_PEN_WIDTH;
	private static final long serialVersionUID = 1L;

	private VO_INKSAMPLER_PROP()
	{
	}

	private VO_INKSAMPLER_PROP(int value)
	{
		super(value);
	}

	static 
	{
		// 3300 << 16 gives 216268800, which puts the ink sampler type value in the upper 16 bits
		// and leaves zero below.
		VO_INKSAMPLER_VIEW_TRANSFORM = new VO_INKSAMPLER_PROP(VO_GESTURE_T.VO_InkSampler.getValue() << 16);
		// Built with the no-argument constructor, so its value comes from TypeSafeEnum and is not
		// derived here.
		VO_INKSAMPLER_PEN_WIDTH = new VO_INKSAMPLER_PROP();
	}
}
