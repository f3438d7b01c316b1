/*
 * Holds the one interface id, which IInkStrokeSetInvoker reads as its IFACE.
 */
package com.evtatec.internal.ink;

import com.evtatec.internal.engine.TypeSafeEnum;

public final class VO_INK_I extends TypeSafeEnum
{

	public static final VO_INK_I VO_IInkStrokeSet;
	private static final long serialVersionUID = 1L;

	private VO_INK_I(int value)
	{
		super(value);
	}

	static 
	{
		VO_IInkStrokeSet = new VO_INK_I(3220);
	}
}
