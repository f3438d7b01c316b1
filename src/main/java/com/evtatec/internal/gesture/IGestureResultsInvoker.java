/*
 * Reads the size and the individual entries of a native collection of gesture results. Both
 * methods reject a null target, look up the IFACE interface on the target's native object, and
 * invoke one numbered slot with the engine and target references. getAt also passes an index. A
 * count of -1 or an entry pointer of 0 marks failure, and Library.getError is then called with the
 * engine reference. Entries are returned as GestureResult objects built by EngineObjectFactory for
 * the target's Engine.
 */
package com.evtatec.internal.gesture;

import com.evtatec.engine.Engine;
import com.evtatec.engine.EngineObject;
import com.evtatec.engine.InvalidOperationException;
import com.evtatec.engine.LimitExceededException;
import com.evtatec.gesture.GestureResult;
import com.evtatec.internal.engine.EngineObjectFactory;
import com.evtatec.internal.engine.Library;
import com.evtatec.internal.engine.ParameterList;

public final class IGestureResultsInvoker
{

	/**
	 * Slot GET_COUNT returns the number of results as an int, with -1 meaning failure.
	 */
	public final int getCount(EngineObject target)
		throws NullPointerException, IllegalStateException, InvalidOperationException
	{
		if(target == null)
			throw new NullPointerException("invalid target: null is not allowed");
		long engine = target.getEngine().getNativeReference();
		long target_instance = target.getNativeReference();
		long iface_instance = Library.getInterface(engine, target_instance, IFACE);
		GetCountParameters parameters = new GetCountParameters();
		parameters.engine.set(engine);
		parameters.target.set(target_instance);
		int result = Library.invokeIntInterfaceFunction(engine, iface_instance, GET_COUNT, parameters);
		if(result == -1)
			Library.getError(engine);
		return result;
	}

	/**
	 * index is not range-checked here before it is sent to the native slot as an Int32 argument.
	 */
	public final GestureResult getAt(EngineObject target, int index)
		throws NullPointerException, IllegalStateException, InvalidOperationException, IndexOutOfBoundsException, LimitExceededException
	{
		if(target == null)
			throw new NullPointerException("invalid target: null is not allowed");
		Engine engine = target.getEngine();
		long engine_instance = engine.getNativeReference();
		long target_instance = target.getNativeReference();
		long iface_instance = Library.getInterface(engine_instance, target_instance, IFACE);
		GetAtParameters parameters = new GetAtParameters();
		parameters.engine.set(engine_instance);
		parameters.target.set(target_instance);
		parameters.index.set(index);
		long result = Library.invokePointerInterfaceFunction(engine_instance, iface_instance, GET_AT, parameters);
		if(result == 0L)
			Library.getError(engine_instance);
		// The cast depends on the returned object's native type mapping to GestureResult, the
		// class that ServiceInitializer registers for VO_GestureResult.
		return (GestureResult)EngineObjectFactory.create(engine, Library.getType(engine_instance, result), result);
	}

	/**
	 * Argument list for GET_AT: the engine and target handles followed by the Int32 index.
	 */
	private static final class GetAtParameters extends ParameterList
	{

		final ParameterList.OpaquePointer engine;
		final ParameterList.OpaquePointer target;
		final ParameterList.Int32 index;

		public GetAtParameters() {
			engine = new ParameterList.OpaquePointer(this);
			target = new ParameterList.OpaquePointer(this);
			index = new ParameterList.Int32(this);
		}
	}

	private static final class GetCountParameters extends ParameterList
	{

		final ParameterList.OpaquePointer engine;
		final ParameterList.OpaquePointer target;

		public GetCountParameters() {
			engine = new ParameterList.OpaquePointer(this);
			target = new ParameterList.OpaquePointer(this);
		}
	}


	/**
	 * Interface id taken from VO_GESTURE_I.VO_IGestureResults in the static block. GET_COUNT and
	 * GET_AT are slot numbers within it.
	 */
	private static final int IFACE;
	private static final int GET_COUNT = 0;
	private static final int GET_AT = 1;

	static 
	{
		IFACE = VO_GESTURE_I.VO_IGestureResults.getValue();
	}
}
