/*
 * Holds the one type id that Page.create passes to the engine, built when the class initializes.
 */
package com.evtatec.internal.document;

import com.evtatec.internal.engine.TypeSafeEnum;

public final class VO_DOCUMENT_T extends TypeSafeEnum
{

	public static final VO_DOCUMENT_T VO_Page;
	private static final long serialVersionUID = 1L;

	private VO_DOCUMENT_T(int value)
	{
		super(value);
	}

	static 
	{
		VO_Page = new VO_DOCUMENT_T(3100);
	}
}
