/*
 * Registers the gesture module's four native object types with EngineObjectFactory, pairing each
 * VO_GESTURE_T value with its Java class. The work happens in the static block. initialize() is
 * empty: calling a static method forces class initialization, which runs that block once.
 */
package com.evtatec.internal.gesture;

import com.evtatec.gesture.GestureRecognizer;
import com.evtatec.gesture.GestureResult;
import com.evtatec.gesture.GestureResults;
import com.evtatec.gesture.InkSampler;
import com.evtatec.internal.engine.EngineObjectFactory;

public final class ServiceInitializer
{

	public static final void initialize()
	{
	}

	static 
	{
		EngineObjectFactory.register(VO_GESTURE_T.VO_InkSampler.getValue(), InkSampler.class);
		EngineObjectFactory.register(VO_GESTURE_T.VO_GestureRecognizer.getValue(), GestureRecognizer.class);
		EngineObjectFactory.register(VO_GESTURE_T.VO_GestureResults.getValue(), GestureResults.class);
		EngineObjectFactory.register(VO_GESTURE_T.VO_GestureResult.getValue(), GestureResult.class);
	}
}
