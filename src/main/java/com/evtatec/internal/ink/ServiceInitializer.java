package com.evtatec.internal.ink;

import com.evtatec.ink.Ink;
import com.evtatec.ink.InkStroke;
import com.evtatec.internal.engine.EngineObjectFactory;

public final class ServiceInitializer
{

	/**
	 * The body is empty; calling it still forces class initialization, which runs the static block
	 * that registers the ink types with EngineObjectFactory.
	 */
	public static final void initialize()
	{
	}

	static 
	{
		EngineObjectFactory.register(VO_INK_T.VO_Ink.getValue(), Ink.class);
		EngineObjectFactory.register(VO_INK_T.VO_InkStroke.getValue(), InkStroke.class);
	}
}
