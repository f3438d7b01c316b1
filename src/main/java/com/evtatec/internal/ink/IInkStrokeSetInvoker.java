package com.evtatec.internal.ink;

import com.evtatec.engine.EngineObject;
import com.evtatec.engine.InvalidOperationException;
import com.evtatec.internal.engine.Library;
import com.evtatec.internal.engine.ParameterList;

/**
 * Calls the native stroke-set interface: a count and indexed access.
 */
public final class IInkStrokeSetInvoker
{

	public final int getStrokeCount(EngineObject engineobject)
		throws NullPointerException, IllegalStateException, InvalidOperationException
	{
		if(engineobject == null)
			throw new NullPointerException("invalid target: null is not allowed");
		long l = engineobject.getEngine().getNativeReference();
		long l1 = engineobject.getNativeReference();
		long l2 = Library.getInterface(l, l1, IFACE);
		com.evtatec.internal.ink.IInkStrokeSetInvoker.DefaultParameters defaultparameters = new com.evtatec.internal.ink.IInkStrokeSetInvoker.DefaultParameters();
		defaultparameters.engine.set(l);
		defaultparameters.target.set(l1);
		// -1 signals failure, while 0 is a valid empty count.
		int i = Library.invokeIntInterfaceFunction(l, l2, GET_STROKE_COUNT, defaultparameters);
		if(i == -1)
			Library.getError(l);
		return i;
	}

	/**
	 * Returns the native reference of the stroke; the caller wraps it.
	 */
	public final long getStrokeAt(EngineObject engineobject, int i)
		throws NullPointerException, IllegalStateException, InvalidOperationException, IndexOutOfBoundsException
	{
		if(engineobject == null)
			throw new NullPointerException("invalid target: null is not allowed");
		long l = engineobject.getEngine().getNativeReference();
		long l1 = engineobject.getNativeReference();
		long l2 = Library.getInterface(l, l1, IFACE);
		com.evtatec.internal.ink.IInkStrokeSetInvoker.GetStrokeAtParameters getstrokeatparameters = new com.evtatec.internal.ink.IInkStrokeSetInvoker.GetStrokeAtParameters();
		getstrokeatparameters.engine.set(l);
		getstrokeatparameters.target.set(l1);
		getstrokeatparameters.index.set(i);
		// A zero pointer means no stroke was returned.
		long l3 = Library.invokePointerInterfaceFunction(l, l2, GET_STROKE_AT, getstrokeatparameters);
		if(l3 == 0L)
			Library.getError(l);
		return l3;
	}

	private static final class GetStrokeAtParameters extends ParameterList
	{

		final com.evtatec.internal.engine.ParameterList.OpaquePointer engine;
		final com.evtatec.internal.engine.ParameterList.OpaquePointer target;
		final com.evtatec.internal.engine.ParameterList.Int32 index;

		public GetStrokeAtParameters() {
			engine = new com.evtatec.internal.engine.ParameterList.OpaquePointer(this);
			target = new com.evtatec.internal.engine.ParameterList.OpaquePointer(this);
			index = new com.evtatec.internal.engine.ParameterList.Int32(this);
		}
	}

	private static final class DefaultParameters extends ParameterList
	{

		final com.evtatec.internal.engine.ParameterList.OpaquePointer engine;
		final com.evtatec.internal.engine.ParameterList.OpaquePointer target;

		public DefaultParameters() {
			engine = new com.evtatec.internal.engine.ParameterList.OpaquePointer(this);
			target = new com.evtatec.internal.engine.ParameterList.OpaquePointer(this);
		}
	}


	private static final int IFACE;
	private static final int GET_STROKE_COUNT = 0;
	private static final int GET_STROKE_AT = 1;

	static 
	{
		IFACE = VO_INK_I.VO_IInkStrokeSet.getValue();
	}
}
