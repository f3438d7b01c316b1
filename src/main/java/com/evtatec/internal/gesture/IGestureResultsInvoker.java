package com.evtatec.internal.gesture;

import com.evtatec.engine.Engine;
import com.evtatec.engine.EngineObject;
import com.evtatec.engine.InvalidOperationException;
import com.evtatec.engine.LimitExceededException;
import com.evtatec.gesture.GestureResult;
import com.evtatec.internal.engine.EngineObjectFactory;
import com.evtatec.internal.engine.Library;
import com.evtatec.internal.engine.ParameterList;

/**
 * Calls the native gesture-results collection interface: a count and indexed access.
 */
public final class IGestureResultsInvoker
{

	public final int getCount(EngineObject engineobject)
		throws NullPointerException, IllegalStateException, InvalidOperationException
	{
		if(engineobject == null)
			throw new NullPointerException("invalid target: null is not allowed");
		long l = engineobject.getEngine().getNativeReference();
		long l1 = engineobject.getNativeReference();
		long l2 = Library.getInterface(l, l1, IFACE);
		com.evtatec.internal.gesture.IGestureResultsInvoker.GetCountParameters getcountparameters = new com.evtatec.internal.gesture.IGestureResultsInvoker.GetCountParameters();
		getcountparameters.engine.set(l);
		getcountparameters.target.set(l1);
		// Slot 0 (GET_COUNT); -1 signals failure, while 0 is a valid empty count.
		int i = Library.invokeIntInterfaceFunction(l, l2, GET_COUNT, getcountparameters);
		if(i == -1)
			Library.getError(l);
		return i;
	}

	public final GestureResult getAt(EngineObject engineobject, int i)
		throws NullPointerException, IllegalStateException, InvalidOperationException, IndexOutOfBoundsException, LimitExceededException
	{
		if(engineobject == null)
			throw new NullPointerException("invalid target: null is not allowed");
		Engine engine = engineobject.getEngine();
		long l = engine.getNativeReference();
		long l1 = engineobject.getNativeReference();
		long l2 = Library.getInterface(l, l1, IFACE);
		com.evtatec.internal.gesture.IGestureResultsInvoker.GetAtParameters getatparameters = new com.evtatec.internal.gesture.IGestureResultsInvoker.GetAtParameters();
		getatparameters.engine.set(l);
		getatparameters.target.set(l1);
		// The index is passed to the native call as given; no range check is made on the Java
		// side.
		getatparameters.index.set(i);
		// Slot 1 (GET_AT); a zero pointer means no result was returned.
		long l3 = Library.invokePointerInterfaceFunction(l, l2, GET_AT, getatparameters);
		if(l3 == 0L)
			Library.getError(l);
		// The cast assumes the native type maps to GestureResult, as ServiceInitializer registers
		// for VO_GestureResult.
		return (GestureResult)EngineObjectFactory.create(engine, Library.getType(l, l3), l3);
	}

	private static final class GetAtParameters extends ParameterList
	{

		final com.evtatec.internal.engine.ParameterList.OpaquePointer engine;
		final com.evtatec.internal.engine.ParameterList.OpaquePointer target;
		final com.evtatec.internal.engine.ParameterList.Int32 index;

		public GetAtParameters() {
			engine = new com.evtatec.internal.engine.ParameterList.OpaquePointer(this);
			target = new com.evtatec.internal.engine.ParameterList.OpaquePointer(this);
			index = new com.evtatec.internal.engine.ParameterList.Int32(this);
		}
	}

	private static final class GetCountParameters extends ParameterList
	{

		final com.evtatec.internal.engine.ParameterList.OpaquePointer engine;
		final com.evtatec.internal.engine.ParameterList.OpaquePointer target;

		public GetCountParameters() {
			engine = new com.evtatec.internal.engine.ParameterList.OpaquePointer(this);
			target = new com.evtatec.internal.engine.ParameterList.OpaquePointer(this);
		}
	}


	private static final int IFACE;
	private static final int GET_COUNT = 0;
	private static final int GET_AT = 1;

	static 
	{
		// Resolved once when the class is initialized.
		IFACE = VO_GESTURE_I.VO_IGestureResults.getValue();
	}
}
