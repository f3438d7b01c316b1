package com.evtatec.internal.ink;

import com.evtatec.internal.engine.TypeSafeEnum;

public final class VO_INK_T extends TypeSafeEnum
{

	public static final VO_INK_T VO_Ink;
	public static final VO_INK_T VO_InkStroke;
	public static final VO_INK_T VO_InkStrokeFormat;
	private static final long serialVersionUID = 1L;

	private VO_INK_T()
	{
	}

	private VO_INK_T(int value)
	{
		super(value);
	}

	static 
	{
		// Type ids start at 3200; the others follow from the no-argument constructor.
		VO_Ink = new VO_INK_T(3200);
		VO_InkStroke = new VO_INK_T();
		VO_InkStrokeFormat = new VO_INK_T();
	}
}
