/*
 * Calls the native stroke-set interface of any EngineObject. Each call resolves the target's
 * interface, fills a parameter list whose field order is the native argument order, and invokes
 * one function slot by index. A sentinel result, -1 for the count or 0 for a stroke, hands over to
 * Library.getError.
 */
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

	public final int getStrokeCount(EngineObject target)
		throws NullPointerException, IllegalStateException, InvalidOperationException
	{
		if(target == null)
			throw new NullPointerException("invalid target: null is not allowed");
		long engine = target.getEngine().getNativeReference();
		long target_instance = target.getNativeReference();
		// Looked up on each call from the engine and target handles; getNativeReference above
		// throws IllegalStateException for a disposed target.
		long iface_instance = Library.getInterface(engine, target_instance, IFACE);
		DefaultParameters parameters = new DefaultParameters();
		parameters.engine.set(engine);
		// Fields are filled by name, but the engine reads them by position, in the order
		// DefaultParameters constructs them: engine first, then target.
		parameters.target.set(target_instance);
		// -1 signals failure, while 0 is a valid empty count.
		int result = Library.invokeIntInterfaceFunction(engine, iface_instance, GET_STROKE_COUNT, parameters);
		if(result == -1)
			Library.getError(engine);
		return result;
	}

	/**
	 * Returns the native reference of the stroke; the caller wraps it.
	 */
	public final long getStrokeAt(EngineObject target, int index)
		throws NullPointerException, IllegalStateException, InvalidOperationException, IndexOutOfBoundsException
	{
		if(target == null)
			throw new NullPointerException("invalid target: null is not allowed");
		long engine = target.getEngine().getNativeReference();
		long target_instance = target.getNativeReference();
		long iface_instance = Library.getInterface(engine, target_instance, IFACE);
		GetStrokeAtParameters parameters = new GetStrokeAtParameters();
		parameters.engine.set(engine);
		parameters.target.set(target_instance);
		// The index is passed on unchecked; Ink.getStrokeAt checks its range before calling.
		parameters.index.set(index);
		// A zero pointer means no stroke was returned.
		long result = Library.invokePointerInterfaceFunction(engine, iface_instance, GET_STROKE_AT, parameters);
		if(result == 0L)
			Library.getError(engine);
		return result;
	}

	private static final class GetStrokeAtParameters extends ParameterList
	{

		final ParameterList.OpaquePointer engine;
		final ParameterList.OpaquePointer target;
		final ParameterList.Int32 index;

		public GetStrokeAtParameters() {
			// Construction order fixes the native layout of engine, target and index; reordering
			// these lines changes which argument the engine reads.
			engine = new ParameterList.OpaquePointer(this);
			target = new ParameterList.OpaquePointer(this);
			index = new ParameterList.Int32(this);
		}
	}

	private static final class DefaultParameters extends ParameterList
	{

		final ParameterList.OpaquePointer engine;
		final ParameterList.OpaquePointer target;

		public DefaultParameters() {
			engine = new ParameterList.OpaquePointer(this);
			target = new ParameterList.OpaquePointer(this);
		}
	}


	private static final int IFACE;
	/**
	 * Slot indices in the function table of the interface: the count first, then indexed access.
	 */
	private static final int GET_STROKE_COUNT = 0;
	private static final int GET_STROKE_AT = 1;

	static 
	{
		IFACE = VO_INK_I.VO_IInkStrokeSet.getValue();
	}
}
