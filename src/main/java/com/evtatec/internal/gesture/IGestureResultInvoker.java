/*
 * Reads the properties of a recognized gesture from the native engine. The integer slots for
 * intent, type and geometry return codes that become enum constants. The integer slots for strokes
 * are returned as they are. Pointer slots become EngineObjects through EngineObjectFactory, and
 * the hot spot is copied out of a voPoint. Every call takes its engine and interface afresh from
 * the target, so no state is kept between calls. Each kind of result has its own failure marker,
 * and on that marker Library.getError is called with the engine reference.
 */
package com.evtatec.internal.gesture;

import com.evtatec.engine.Engine;
import com.evtatec.engine.EngineObject;
import com.evtatec.engine.InvalidOperationException;
import com.evtatec.engine.LimitExceededException;
import com.evtatec.geometry.Point;
import com.evtatec.gesture.GestureGeometry;
import com.evtatec.gesture.GestureIntent;
import com.evtatec.gesture.GestureType;
import com.evtatec.internal.engine.EngineObjectFactory;
import com.evtatec.internal.engine.Library;
import com.evtatec.internal.engine.ParameterList;
import com.evtatec.internal.engine.TypeSafeEnum;
import com.evtatec.internal.geometry.voPoint;

/**
 * Stateless helpers that call the native gesture-result interface on an EngineObject; each method
 * looks up IFACE on the target's native object and invokes one slot of it.
 */
public final class IGestureResultInvoker
{

	/**
	 * The native slot returns an int code. TypeSafeEnum.valueOf looks it up among the
	 * GestureIntent constants, and the first element of the array it returns is used.
	 */
	public final GestureIntent getIntent(EngineObject target)
		throws NullPointerException, IllegalStateException, InvalidOperationException
	{
		// The check comes before target.getEngine(), so a null target fails with this message
		// rather than on a dereference.
		if(target == null)
			throw new NullPointerException("invalid target: null is not allowed");
		long engine = target.getEngine().getNativeReference();
		long target_instance = target.getNativeReference();
		// The interface is looked up on every call and never cached, so each call works on the
		// target's current native object.
		long iface_instance = Library.getInterface(engine, target_instance, IFACE);
		// DefaultParameters holds only the engine and target handles, which are the only arguments
		// given to slots 0 to 8.
		DefaultParameters parameters = new DefaultParameters();
		parameters.engine.set(engine);
		parameters.target.set(target_instance);
		int result = Library.invokeIntInterfaceFunction(engine, iface_instance, GET_INTENT, parameters);
		// -1 is the failure marker for this int slot. Library.getError is called with the engine
		// reference before the code is converted below.
		if(result == -1)
			Library.getError(engine);
		return (GestureIntent)TypeSafeEnum.valueOf(GestureIntent.class, result)[0];
	}

	/**
	 * Follows the same sequence as getIntent with slot GET_TYPE, and maps the code to a
	 * GestureType constant.
	 */
	public final GestureType getType(EngineObject target)
		throws NullPointerException, IllegalStateException, InvalidOperationException
	{
		if(target == null)
			throw new NullPointerException("invalid target: null is not allowed");
		long engine = target.getEngine().getNativeReference();
		long target_instance = target.getNativeReference();
		long iface_instance = Library.getInterface(engine, target_instance, IFACE);
		DefaultParameters parameters = new DefaultParameters();
		parameters.engine.set(engine);
		parameters.target.set(target_instance);
		int result = Library.invokeIntInterfaceFunction(engine, iface_instance, GET_TYPE, parameters);
		if(result == -1)
			Library.getError(engine);
		return (GestureType)TypeSafeEnum.valueOf(GestureType.class, result)[0];
	}

	/**
	 * Follows the same sequence as getIntent with slot GET_GEOMETRY, and maps the code to a
	 * GestureGeometry constant.
	 */
	public final GestureGeometry getGeometry(EngineObject target)
		throws NullPointerException, IllegalStateException, InvalidOperationException
	{
		if(target == null)
			throw new NullPointerException("invalid target: null is not allowed");
		long engine = target.getEngine().getNativeReference();
		long target_instance = target.getNativeReference();
		long iface_instance = Library.getInterface(engine, target_instance, IFACE);
		DefaultParameters parameters = new DefaultParameters();
		parameters.engine.set(engine);
		parameters.target.set(target_instance);
		int result = Library.invokeIntInterfaceFunction(engine, iface_instance, GET_GEOMETRY, parameters);
		if(result == -1)
			Library.getError(engine);
		return (GestureGeometry)TypeSafeEnum.valueOf(GestureGeometry.class, result)[0];
	}

	/**
	 * Returns the float from slot GET_SCORE unchanged.
	 */
	public final float getScore(EngineObject target)
		throws NullPointerException, IllegalStateException, InvalidOperationException
	{
		if(target == null)
			throw new NullPointerException("invalid target: null is not allowed");
		long engine = target.getEngine().getNativeReference();
		long target_instance = target.getNativeReference();
		long iface_instance = Library.getInterface(engine, target_instance, IFACE);
		DefaultParameters parameters = new DefaultParameters();
		parameters.engine.set(engine);
		parameters.target.set(target_instance);
		float result = Library.invokeFloatInterfaceFunction(engine, iface_instance, GET_SCORE, parameters);
		// Any negative value counts as failure. For example, -0.5F leads to Library.getError,
		// while 0.0F passes through as a valid score.
		if(result < 0.0F)
			Library.getError(engine);
		return result;
	}

	/**
	 * Slot GET_SELECTION returns a native object pointer. Library.getType reads that object's
	 * native type, and EngineObjectFactory.create wraps the pointer for the same Engine that owns
	 * target.
	 */
	public final EngineObject getSelection(EngineObject target)
		throws NullPointerException, IllegalStateException, InvalidOperationException, IndexOutOfBoundsException, LimitExceededException
	{
		if(target == null)
			throw new NullPointerException("invalid target: null is not allowed");
		// The Engine itself is kept, not only its reference, because EngineObjectFactory.create
		// takes it as its first argument.
		Engine engine = target.getEngine();
		long engine_instance = engine.getNativeReference();
		long target_instance = target.getNativeReference();
		long iface_instance = Library.getInterface(engine_instance, target_instance, IFACE);
		DefaultParameters parameters = new DefaultParameters();
		parameters.engine.set(engine_instance);
		parameters.target.set(target_instance);
		long result = Library.invokePointerInterfaceFunction(engine_instance, iface_instance, GET_SELECTION, parameters);
		// A zero pointer is the failure marker for the pointer slots.
		if(result == 0L)
			Library.getError(engine_instance);
		return EngineObjectFactory.create(engine, Library.getType(engine_instance, result), result);
	}

	/**
	 * Works like getSelection, but invokes slot GET_BEFORE_SELECTION.
	 */
	public final EngineObject getBeforeSelection(EngineObject target)
		throws NullPointerException, IllegalStateException, InvalidOperationException, IndexOutOfBoundsException, LimitExceededException
	{
		if(target == null)
			throw new NullPointerException("invalid target: null is not allowed");
		Engine engine = target.getEngine();
		long engine_instance = engine.getNativeReference();
		long target_instance = target.getNativeReference();
		long iface_instance = Library.getInterface(engine_instance, target_instance, IFACE);
		DefaultParameters parameters = new DefaultParameters();
		parameters.engine.set(engine_instance);
		parameters.target.set(target_instance);
		long result = Library.invokePointerInterfaceFunction(engine_instance, iface_instance, GET_BEFORE_SELECTION, parameters);
		if(result == 0L)
			Library.getError(engine_instance);
		return EngineObjectFactory.create(engine, Library.getType(engine_instance, result), result);
	}

	/**
	 * Works like getSelection, but invokes slot GET_AFTER_SELECTION.
	 */
	public final EngineObject getAfterSelection(EngineObject target)
		throws NullPointerException, IllegalStateException, InvalidOperationException, IndexOutOfBoundsException, LimitExceededException
	{
		if(target == null)
			throw new NullPointerException("invalid target: null is not allowed");
		Engine engine = target.getEngine();
		long engine_instance = engine.getNativeReference();
		long target_instance = target.getNativeReference();
		long iface_instance = Library.getInterface(engine_instance, target_instance, IFACE);
		DefaultParameters parameters = new DefaultParameters();
		parameters.engine.set(engine_instance);
		parameters.target.set(target_instance);
		long result = Library.invokePointerInterfaceFunction(engine_instance, iface_instance, GET_AFTER_SELECTION, parameters);
		if(result == 0L)
			Library.getError(engine_instance);
		return EngineObjectFactory.create(engine, Library.getType(engine_instance, result), result);
	}

	/**
	 * Returns the int from slot GET_FIRST_STROKE as it is, with -1 treated as failure.
	 */
	public final int getFirstStroke(EngineObject target)
		throws NullPointerException, IllegalStateException, InvalidOperationException
	{
		if(target == null)
			throw new NullPointerException("invalid target: null is not allowed");
		long engine = target.getEngine().getNativeReference();
		long target_instance = target.getNativeReference();
		long iface_instance = Library.getInterface(engine, target_instance, IFACE);
		DefaultParameters parameters = new DefaultParameters();
		parameters.engine.set(engine);
		parameters.target.set(target_instance);
		int result = Library.invokeIntInterfaceFunction(engine, iface_instance, GET_FIRST_STROKE, parameters);
		if(result == -1)
			Library.getError(engine);
		return result;
	}

	/**
	 * Works like getFirstStroke, but uses slot GET_LAST_STROKE.
	 */
	public final int getLastStroke(EngineObject target)
		throws NullPointerException, IllegalStateException, InvalidOperationException
	{
		if(target == null)
			throw new NullPointerException("invalid target: null is not allowed");
		long engine = target.getEngine().getNativeReference();
		long target_instance = target.getNativeReference();
		long iface_instance = Library.getInterface(engine, target_instance, IFACE);
		DefaultParameters parameters = new DefaultParameters();
		parameters.engine.set(engine);
		parameters.target.set(target_instance);
		int result = Library.invokeIntInterfaceFunction(engine, iface_instance, GET_LAST_STROKE, parameters);
		if(result == -1)
			Library.getError(engine);
		return result;
	}

	/**
	 * Unlike the other methods, the value comes back through an out parameter, and the slot itself
	 * returns only a success flag.
	 */
	public final Point getHotSpot(EngineObject target)
		throws NullPointerException, IllegalStateException, InvalidOperationException
	{
		if(target == null)
			throw new NullPointerException("invalid target: null is not allowed");
		long engine = target.getEngine().getNativeReference();
		long target_instance = target.getNativeReference();
		long iface_instance = Library.getInterface(engine, target_instance, IFACE);
		// A fresh voPoint is passed to the native slot by pointer. Its x and y are read after the
		// call to build the returned Point.
		voPoint vopoint = new voPoint();
		GetPointParameters parameters = new GetPointParameters();
		parameters.engine.set(engine);
		parameters.target.set(target_instance);
		parameters.point.set(vopoint);
		boolean result = Library.invokeBooleanInterfaceFunction(engine, iface_instance, GET_HOT_SPOT, parameters);
		// false is the failure marker for this boolean slot.
		if(!result)
			Library.getError(engine);
		return new Point(vopoint.x.get(), vopoint.y.get());
	}

	/**
	 * Argument list for GET_HOT_SPOT: the engine and target as opaque handles, plus a pointer to
	 * the voPoint.
	 */
	private static final class GetPointParameters extends ParameterList
	{

		final ParameterList.OpaquePointer engine;
		final ParameterList.OpaquePointer target;
		final ParameterList.Pointer point;

		public GetPointParameters() {
			engine = new ParameterList.OpaquePointer(this);
			target = new ParameterList.OpaquePointer(this);
			point = new ParameterList.Pointer(this);
		}
	}

	/**
	 * Argument list used by every slot except GET_HOT_SPOT.
	 */
	private static final class DefaultParameters extends ParameterList
	{

		final ParameterList.OpaquePointer engine;
		final ParameterList.OpaquePointer target;

		public DefaultParameters() {
			engine = new ParameterList.OpaquePointer(this);
			target = new ParameterList.OpaquePointer(this);
		}
	}


	/**
	 * Interface id passed to Library.getInterface in every method. It is set once, in the static
	 * block, from VO_GESTURE_I.VO_IGestureResult.
	 */
	private static final int IFACE;
	/**
	 * Slot numbers in the IFACE function table, which the methods above pass to the native calls.
	 */
	private static final int GET_INTENT = 0;
	private static final int GET_TYPE = 1;
	private static final int GET_GEOMETRY = 2;
	private static final int GET_SCORE = 3;
	private static final int GET_SELECTION = 4;
	private static final int GET_BEFORE_SELECTION = 5;
	private static final int GET_AFTER_SELECTION = 6;
	private static final int GET_FIRST_STROKE = 7;
	private static final int GET_LAST_STROKE = 8;
	private static final int GET_HOT_SPOT = 9;

	/**
	 * Runs during class initialization, so IFACE is fixed before any method can use it.
	 */
	static 
	{
		IFACE = VO_GESTURE_I.VO_IGestureResult.getValue();
	}
}
