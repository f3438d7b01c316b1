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
 * Static helpers that call the native gesture-result interface on an EngineObject; each method
 * looks up IFACE on the target's native object and invokes one slot of it.
 */
public final class IGestureResultInvoker
{

	public final GestureIntent getIntent(EngineObject engineobject)
		throws NullPointerException, IllegalStateException, InvalidOperationException
	{
		// Null is rejected before any native reference is read.
		if(engineobject == null)
			throw new NullPointerException("invalid target: null is not allowed");
		long l = engineobject.getEngine().getNativeReference();
		long l1 = engineobject.getNativeReference();
		// The interface pointer is fetched on every call because each target has its own native
		// object.
		long l2 = Library.getInterface(l, l1, IFACE);
		com.evtatec.internal.gesture.IGestureResultInvoker.DefaultParameters defaultparameters = new com.evtatec.internal.gesture.IGestureResultInvoker.DefaultParameters();
		defaultparameters.engine.set(l);
		defaultparameters.target.set(l1);
		// Slot 0 of IFACE (GET_INTENT); -1 is the failure value, and on it Library.getError is
		// called.
		int i = Library.invokeIntInterfaceFunction(l, l2, GET_INTENT, defaultparameters);
		if(i == -1)
			Library.getError(l);
		// The returned int is mapped back to a GestureIntent constant through
		// TypeSafeEnum.valueOf, taking element 0 of the returned array.
		return (GestureIntent)TypeSafeEnum.valueOf(GestureIntent.class, i)[0];
	}

	public final GestureType getType(EngineObject engineobject)
		throws NullPointerException, IllegalStateException, InvalidOperationException
	{
		if(engineobject == null)
			throw new NullPointerException("invalid target: null is not allowed");
		long l = engineobject.getEngine().getNativeReference();
		long l1 = engineobject.getNativeReference();
		long l2 = Library.getInterface(l, l1, IFACE);
		com.evtatec.internal.gesture.IGestureResultInvoker.DefaultParameters defaultparameters = new com.evtatec.internal.gesture.IGestureResultInvoker.DefaultParameters();
		defaultparameters.engine.set(l);
		defaultparameters.target.set(l1);
		// Slot 1 (GET_TYPE); same -1 failure convention as getIntent.
		int i = Library.invokeIntInterfaceFunction(l, l2, GET_TYPE, defaultparameters);
		if(i == -1)
			Library.getError(l);
		return (GestureType)TypeSafeEnum.valueOf(GestureType.class, i)[0];
	}

	public final GestureGeometry getGeometry(EngineObject engineobject)
		throws NullPointerException, IllegalStateException, InvalidOperationException
	{
		if(engineobject == null)
			throw new NullPointerException("invalid target: null is not allowed");
		long l = engineobject.getEngine().getNativeReference();
		long l1 = engineobject.getNativeReference();
		long l2 = Library.getInterface(l, l1, IFACE);
		com.evtatec.internal.gesture.IGestureResultInvoker.DefaultParameters defaultparameters = new com.evtatec.internal.gesture.IGestureResultInvoker.DefaultParameters();
		defaultparameters.engine.set(l);
		defaultparameters.target.set(l1);
		// Slot 2 (GET_GEOMETRY); same -1 failure convention as getIntent.
		int i = Library.invokeIntInterfaceFunction(l, l2, GET_GEOMETRY, defaultparameters);
		if(i == -1)
			Library.getError(l);
		return (GestureGeometry)TypeSafeEnum.valueOf(GestureGeometry.class, i)[0];
	}

	public final float getScore(EngineObject engineobject)
		throws NullPointerException, IllegalStateException, InvalidOperationException
	{
		if(engineobject == null)
			throw new NullPointerException("invalid target: null is not allowed");
		long l = engineobject.getEngine().getNativeReference();
		long l1 = engineobject.getNativeReference();
		long l2 = Library.getInterface(l, l1, IFACE);
		com.evtatec.internal.gesture.IGestureResultInvoker.DefaultParameters defaultparameters = new com.evtatec.internal.gesture.IGestureResultInvoker.DefaultParameters();
		defaultparameters.engine.set(l);
		defaultparameters.target.set(l1);
		// Slot 3 (GET_SCORE).
		float f = Library.invokeFloatInterfaceFunction(l, l2, GET_SCORE, defaultparameters);
		// Any negative value, not only -1, is treated as failure, so a valid score is expected to
		// be zero or more.
		if(f < 0.0F)
			Library.getError(l);
		return f;
	}

	public final EngineObject getSelection(EngineObject engineobject)
		throws NullPointerException, IllegalStateException, InvalidOperationException, IndexOutOfBoundsException, LimitExceededException
	{
		if(engineobject == null)
			throw new NullPointerException("invalid target: null is not allowed");
		Engine engine = engineobject.getEngine();
		long l = engine.getNativeReference();
		long l1 = engineobject.getNativeReference();
		long l2 = Library.getInterface(l, l1, IFACE);
		com.evtatec.internal.gesture.IGestureResultInvoker.DefaultParameters defaultparameters = new com.evtatec.internal.gesture.IGestureResultInvoker.DefaultParameters();
		defaultparameters.engine.set(l);
		defaultparameters.target.set(l1);
		// Slot 4 (GET_SELECTION); a zero pointer means no object was returned.
		long l3 = Library.invokePointerInterfaceFunction(l, l2, GET_SELECTION, defaultparameters);
		if(l3 == 0L)
			Library.getError(l);
		// The Java class is chosen by EngineObjectFactory from the native type, using the mappings
		// registered in ServiceInitializer.
		return EngineObjectFactory.create(engine, Library.getType(l, l3), l3);
	}

	public final EngineObject getBeforeSelection(EngineObject engineobject)
		throws NullPointerException, IllegalStateException, InvalidOperationException, IndexOutOfBoundsException, LimitExceededException
	{
		if(engineobject == null)
			throw new NullPointerException("invalid target: null is not allowed");
		Engine engine = engineobject.getEngine();
		long l = engine.getNativeReference();
		long l1 = engineobject.getNativeReference();
		long l2 = Library.getInterface(l, l1, IFACE);
		com.evtatec.internal.gesture.IGestureResultInvoker.DefaultParameters defaultparameters = new com.evtatec.internal.gesture.IGestureResultInvoker.DefaultParameters();
		defaultparameters.engine.set(l);
		defaultparameters.target.set(l1);
		// Slot 5 (GET_BEFORE_SELECTION); handled like getSelection.
		long l3 = Library.invokePointerInterfaceFunction(l, l2, GET_BEFORE_SELECTION, defaultparameters);
		if(l3 == 0L)
			Library.getError(l);
		return EngineObjectFactory.create(engine, Library.getType(l, l3), l3);
	}

	public final EngineObject getAfterSelection(EngineObject engineobject)
		throws NullPointerException, IllegalStateException, InvalidOperationException, IndexOutOfBoundsException, LimitExceededException
	{
		if(engineobject == null)
			throw new NullPointerException("invalid target: null is not allowed");
		Engine engine = engineobject.getEngine();
		long l = engine.getNativeReference();
		long l1 = engineobject.getNativeReference();
		long l2 = Library.getInterface(l, l1, IFACE);
		com.evtatec.internal.gesture.IGestureResultInvoker.DefaultParameters defaultparameters = new com.evtatec.internal.gesture.IGestureResultInvoker.DefaultParameters();
		defaultparameters.engine.set(l);
		defaultparameters.target.set(l1);
		// Slot 6 (GET_AFTER_SELECTION); handled like getSelection.
		long l3 = Library.invokePointerInterfaceFunction(l, l2, GET_AFTER_SELECTION, defaultparameters);
		if(l3 == 0L)
			Library.getError(l);
		return EngineObjectFactory.create(engine, Library.getType(l, l3), l3);
	}

	public final int getFirstStroke(EngineObject engineobject)
		throws NullPointerException, IllegalStateException, InvalidOperationException
	{
		if(engineobject == null)
			throw new NullPointerException("invalid target: null is not allowed");
		long l = engineobject.getEngine().getNativeReference();
		long l1 = engineobject.getNativeReference();
		long l2 = Library.getInterface(l, l1, IFACE);
		com.evtatec.internal.gesture.IGestureResultInvoker.DefaultParameters defaultparameters = new com.evtatec.internal.gesture.IGestureResultInvoker.DefaultParameters();
		defaultparameters.engine.set(l);
		defaultparameters.target.set(l1);
		// Slot 7 (GET_FIRST_STROKE); -1 is reserved for failure, so it never comes back as a
		// stroke index without Library.getError being called.
		int i = Library.invokeIntInterfaceFunction(l, l2, GET_FIRST_STROKE, defaultparameters);
		if(i == -1)
			Library.getError(l);
		return i;
	}

	public final int getLastStroke(EngineObject engineobject)
		throws NullPointerException, IllegalStateException, InvalidOperationException
	{
		if(engineobject == null)
			throw new NullPointerException("invalid target: null is not allowed");
		long l = engineobject.getEngine().getNativeReference();
		long l1 = engineobject.getNativeReference();
		long l2 = Library.getInterface(l, l1, IFACE);
		com.evtatec.internal.gesture.IGestureResultInvoker.DefaultParameters defaultparameters = new com.evtatec.internal.gesture.IGestureResultInvoker.DefaultParameters();
		defaultparameters.engine.set(l);
		defaultparameters.target.set(l1);
		// Slot 8 (GET_LAST_STROKE); same -1 convention as getFirstStroke.
		int i = Library.invokeIntInterfaceFunction(l, l2, GET_LAST_STROKE, defaultparameters);
		if(i == -1)
			Library.getError(l);
		return i;
	}

	public final Point getHotSpot(EngineObject engineobject)
		throws NullPointerException, IllegalStateException, InvalidOperationException
	{
		if(engineobject == null)
			throw new NullPointerException("invalid target: null is not allowed");
		long l = engineobject.getEngine().getNativeReference();
		long l1 = engineobject.getNativeReference();
		long l2 = Library.getInterface(l, l1, IFACE);
		// Output buffer: the native call writes the coordinates into vopoint through the point
		// parameter, and they are read only after the call.
		voPoint vopoint = new voPoint();
		com.evtatec.internal.gesture.IGestureResultInvoker.GetPointParameters getpointparameters = new com.evtatec.internal.gesture.IGestureResultInvoker.GetPointParameters();
		getpointparameters.engine.set(l);
		getpointparameters.target.set(l1);
		getpointparameters.point.set(vopoint);
		// Slot 9 (GET_HOT_SPOT) reports success as a boolean rather than a sentinel value.
		boolean flag = Library.invokeBooleanInterfaceFunction(l, l2, GET_HOT_SPOT, getpointparameters);
		if(!flag)
			Library.getError(l);
		return new Point(vopoint.x.get(), vopoint.y.get());
	}

	/**
	 * Parameter list for functions taking engine, target and an output point.
	 */
	private static final class GetPointParameters extends ParameterList
	{

		final com.evtatec.internal.engine.ParameterList.OpaquePointer engine;
		final com.evtatec.internal.engine.ParameterList.OpaquePointer target;
		final com.evtatec.internal.engine.ParameterList.Pointer point;

		public GetPointParameters() {
			engine = new com.evtatec.internal.engine.ParameterList.OpaquePointer(this);
			target = new com.evtatec.internal.engine.ParameterList.OpaquePointer(this);
			point = new com.evtatec.internal.engine.ParameterList.Pointer(this);
		}
	}

	/**
	 * Parameter list for functions taking only engine and target.
	 */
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

	static 
	{
		// Resolved once at class initialization, before any method can run.
		IFACE = VO_GESTURE_I.VO_IGestureResult.getValue();
	}
}
