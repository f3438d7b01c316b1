package com.evtatec.internal.gesture;

import com.evtatec.internal.engine.EngineObjectFactory;

public final class ServiceInitializer
{

	public ServiceInitializer()
	{
	}

	/**
	 * The body is empty; calling it still forces class initialization, which runs the static block
	 * that registers the gesture types with EngineObjectFactory.
	 */
	public static final void initialize()
	{
	}

	static Class loadClass(String s)
	{
		try {
			return Class.forName(s);
		} catch(ClassNotFoundException _ex) {
			throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(_ex);
		}
	}

	static Class inkSamplerClass;
	static Class gestureRecognizerClass;
	static Class gestureResultsClass;
	static Class gestureResultClass;

	/**
	 * Maps each native gesture type value to its Java class so EngineObjectFactory.create can
	 * build the matching wrapper.
	 */
	static 
	{
		EngineObjectFactory.register(VO_GESTURE_T.VO_InkSampler.getValue(), inkSamplerClass != null ? inkSamplerClass : (inkSamplerClass = loadClass("com.evtatec.gesture.InkSampler")));
		EngineObjectFactory.register(VO_GESTURE_T.VO_GestureRecognizer.getValue(), gestureRecognizerClass != null ? gestureRecognizerClass : (gestureRecognizerClass = loadClass("com.evtatec.gesture.GestureRecognizer")));
		EngineObjectFactory.register(VO_GESTURE_T.VO_GestureResults.getValue(), gestureResultsClass != null ? gestureResultsClass : (gestureResultsClass = loadClass("com.evtatec.gesture.GestureResults")));
		EngineObjectFactory.register(VO_GESTURE_T.VO_GestureResult.getValue(), gestureResultClass != null ? gestureResultClass : (gestureResultClass = loadClass("com.evtatec.gesture.GestureResult")));
	}
}
