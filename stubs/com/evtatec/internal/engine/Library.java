/*
 * STAND-IN for the native engine library, which can't be had (see README.md). This plain Java
 * class takes the place of the native entry points that the binding calls: it keeps the engine's
 * objects in a table of handles, dispatches interface functions by slot, keeps the error record
 * of each engine and calls back into the function tables that UserObjects register. The sampler,
 * the recognizer and the gesture results live in NativeSampler, NativeRecognizer and NativeGesture.
 */
package com.evtatec.internal.engine;

import com.evtatec.engine.InvalidOperationException;
import com.evtatec.internal.configurationmanager.VO_CONFIGURATIONMANAGER_T;
import com.evtatec.internal.document.VO_DOCUMENT_T;
import com.evtatec.internal.gesture.VO_GESTURE_T;
import com.evtatec.internal.ink.VO_INK_I;
import com.evtatec.internal.ink.VO_INK_T;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class Library {

	private Library() {
	}

	private static final HashMap<Long, NativeObject> objects = new HashMap<>();
	private static final HashMap<Long, Interface> interfaces = new HashMap<>();
	private static final HashMap<Long, RuntimeException> errors = new HashMap<>();
	private static final HashMap<Long, NativeCallback> callbacks = new HashMap<>();
	private static long nextHandle = 1;

	public static synchronized long createEngine() {
		return add(new NativeObject(0));
	}

	public static long createObject(long engine, int type) throws IllegalArgumentException {
		return createObject(engine, type, Pointer.NULL);
	}

	/**
	 * A sampler's initializer names its target, which must be an Ink or a Page: a sampler on an Ink
	 * works on that Ink's strokes, one on a Page keeps a set of its own.
	 */
	public static synchronized long createObject(long engine, int type, Pointer initializer) throws IllegalArgumentException {
		if (type == VO_GESTURE_T.VO_GestureRecognizer.getValue())
			return add(new NativeRecognizer());
		if (type == VO_GESTURE_T.VO_InkSampler.getValue()) {
			final NativeObject target = object(handleAt((Structure) initializer.get(), 0), NativeObject.class);
			if (target.type == VO_INK_T.VO_Ink.getValue())
				return add(new NativeSampler(((NativeStrokeSet) target).strokes));
			if (target.type != VO_DOCUMENT_T.VO_Page.getValue())
				throw new IllegalArgumentException("invalid target: an Ink or a Page is needed");
			return add(new NativeSampler(new ArrayList<>()));
		}
		if (type == VO_INK_T.VO_Ink.getValue())
			return add(new NativeStrokeSet(type, new ArrayList<>()));
		if (type == VO_INK_T.VO_InkStrokeFormat.getValue() || type == VO_DOCUMENT_T.VO_Page.getValue()
				|| type == VO_CONFIGURATIONMANAGER_T.VO_ConfigurationManager.getValue())
			return add(new NativeObject(type));
		throw new IllegalArgumentException("invalid type: " + type);
	}

	public static synchronized int getType(long engine, long object) throws IllegalArgumentException {
		return object(object, NativeObject.class).type;
	}

	/**
	 * Returns 0 and records an InvalidOperationException when the object lacks the interface.
	 */
	public static synchronized long getInterface(long engine, long object, int iface) {
		final NativeObject target = objects.get(object);
		if (target == null || !target.implementsInterface(iface)) {
			errors.put(engine, new InvalidOperationException("invalid interface: " + iface + " is not implemented"));
			return 0;
		}
		Long handle = target.interfaces.get(iface);
		if (handle == null) {
			handle = nextHandle++;
			interfaces.put(handle, new Interface(target, iface));
			target.interfaces.put(iface, handle);
		}
		return handle;
	}

	public static boolean invokeBooleanInterfaceFunction(long engine, long iface, int function, ParameterList parameters) {
		final Object result = invoke(engine, iface, function, parameters);
		return result != null && (Boolean) result;
	}

	public static int invokeIntInterfaceFunction(long engine, long iface, int function, ParameterList parameters) {
		final Object result = invoke(engine, iface, function, parameters);
		return result == null ? -1 : (Integer) result;
	}

	public static float invokeFloatInterfaceFunction(long engine, long iface, int function, ParameterList parameters) {
		final Object result = invoke(engine, iface, function, parameters);
		return result == null ? -1.f : (Float) result;
	}

	public static long invokePointerInterfaceFunction(long engine, long iface, int function, ParameterList parameters) {
		final Object result = invoke(engine, iface, function, parameters);
		return result == null ? 0 : (Long) result;
	}

	/**
	 * A function reports failure by throwing; the exception becomes the engine's error record and
	 * the caller gets the failure value of its return type.
	 */
	private static synchronized Object invoke(long engine, long iface, int function, ParameterList parameters) {
		final Interface target = interfaces.get(iface);
		if (target == null) {
			errors.putIfAbsent(engine, new InvalidOperationException("invalid interface"));
			return null;
		}
		try {
			return target.owner.call(engine, target.id, function, parameters);
		} catch (RuntimeException e) {
			errors.put(engine, e);
			return null;
		}
	}

	public static void getError(long engine) {
		getError(engine, true);
	}

	/**
	 * Throws the recorded error and clears it; with no error recorded, throws only when always.
	 */
	public static synchronized void getError(long engine, boolean always) {
		final RuntimeException error = errors.remove(engine);
		if (error != null)
			throw error;
		if (always)
			throw new IllegalStateException("unknown error");
	}

	public static synchronized void getProperty(long engine, long object, int property, Pointer value) throws IllegalArgumentException {
		object(object, NativeObject.class).property(property, value.get(), false);
	}

	/**
	 * Pointer.NULL resets the property to its default.
	 */
	public static synchronized void setProperty(long engine, long object, int property, Pointer value) throws IllegalArgumentException {
		object(object, NativeObject.class).property(property, value.get(), true);
	}

	public static synchronized long createUserObject(long engine) {
		return add(new NativeUserObject());
	}

	public static synchronized boolean registerInterface(long engine, long object, int iface, OpaquePointer[] functions) {
		try {
			final long[] table = new long[functions.length];
			for (int i = 0; i < table.length; ++i)
				table[i] = functions[i].get();
			object(object, NativeUserObject.class).tables.put(iface, table);
			return true;
		} catch (RuntimeException e) {
			errors.put(engine, e);
			return false;
		}
	}

	public static synchronized long createCallback(NativeCallback callback) {
		callbacks.put(nextHandle, callback);
		return nextHandle++;
	}

	public static synchronized void destroyCallback(long address) {
		callbacks.remove(address);
	}

	// ---- the engine's own side

	static synchronized long add(NativeObject object) {
		object.handle = nextHandle++;
		objects.put(object.handle, object);
		return object.handle;
	}

	static synchronized <T> T object(long handle, Class<T> type) throws IllegalArgumentException {
		final NativeObject object = objects.get(handle);
		if (!type.isInstance(object))
			throw new IllegalArgumentException("invalid handle: " + handle);
		return type.cast(object);
	}

	/**
	 * Checks that the handle is a user object implementing the interface.
	 */
	static long userObject(long handle, int iface) throws IllegalArgumentException {
		if (!object(handle, NativeUserObject.class).tables.containsKey(iface))
			throw new IllegalArgumentException("invalid object: interface " + iface + " is not implemented");
		return handle;
	}

	/**
	 * Calls the function in the given slot of a user object's interface: the parameters after the
	 * return slot get the engine, the user object, then the arguments (Long or Integer) in order.
	 */
	static void callBack(long engine, long target, int iface, int slot, Object... arguments) {
		final NativeCallback callback;
		synchronized (Library.class) {
			callback = callbacks.get(object(target, NativeUserObject.class).tables.get(iface)[slot]);
		}
		if (callback == null)
			return;
		final NativeFunctionCallInterface call = callback.getCallInterface();
		((Structure.OpaquePointer) call.getField(1)).set(engine);
		((Structure.OpaquePointer) call.getField(2)).set(target);
		for (int i = 0; i < arguments.length; ++i) {
			final Structure.Field field = call.getField(3 + i);
			if (field instanceof Structure.OpaquePointer)
				((Structure.OpaquePointer) field).set((Long) arguments[i]);
			else
				((Structure.Int32) field).set((Integer) arguments[i]);
		}
		callback.invoke();
	}

	static long handleAt(Structure parameters, int index) {
		return ((Structure.OpaquePointer) parameters.getField(index)).get();
	}

	static int intAt(Structure parameters, int index) {
		return ((Structure.Int32) parameters.getField(index)).get();
	}

	static long longAt(Structure parameters, int index) {
		return ((Structure.Int64) parameters.getField(index)).get();
	}

	static Object pointerAt(Structure parameters, int index) {
		return ((Structure.Pointer) parameters.getField(index)).get();
	}

	/**
	 * An object of the engine; the subclasses implement its interfaces and properties.
	 */
	static class NativeObject {
		final int type;
		long handle;
		final HashMap<Integer, Long> interfaces = new HashMap<>();

		NativeObject(int type) {
			this.type = type;
		}

		boolean implementsInterface(int iface) {
			return false;
		}

		Object call(long engine, int iface, int function, ParameterList parameters) {
			throw new InvalidOperationException("invalid function: " + function);
		}

		/**
		 * Reads the property into value, or sets it from value; a null value resets it.
		 */
		void property(int property, Object value, boolean set) {
			throw new IllegalArgumentException("invalid property: " + property);
		}
	}

	static final class NativeUserObject extends NativeObject {
		final HashMap<Integer, long[]> tables = new HashMap<>();

		NativeUserObject() {
			super(0);
		}
	}

	static final class NativeStroke extends NativeObject {
		final ArrayList<float[]> points = new ArrayList<>();

		NativeStroke() {
			super(VO_INK_T.VO_InkStroke.getValue());
		}

		/**
		 * The bounding box: min x, min y, max x, max y.
		 */
		float[] box() {
			final float[] box = { Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE };
			for (float[] p : points) {
				box[0] = Math.min(box[0], p[0]);
				box[1] = Math.min(box[1], p[1]);
				box[2] = Math.max(box[2], p[0]);
				box[3] = Math.max(box[3], p[1]);
			}
			return box;
		}
	}

	/**
	 * An Ink, and the base of the sampler: strokes read by index.
	 */
	static class NativeStrokeSet extends NativeObject {
		final List<NativeStroke> strokes;

		NativeStrokeSet(int type, List<NativeStroke> strokes) {
			super(type);
			this.strokes = strokes;
		}

		@Override
		boolean implementsInterface(int iface) {
			return iface == VO_INK_I.VO_IInkStrokeSet.getValue();
		}

		@Override
		Object call(long engine, int iface, int function, ParameterList parameters) {
			if (function == 0)
				return strokes.size();
			if (function != 1)
				return super.call(engine, iface, function, parameters);
			final int index = intAt(parameters, 2);
			if (index < 0 || index >= strokes.size())
				throw new IndexOutOfBoundsException("invalid index: " + index);
			return strokes.get(index).handle;
		}
	}

	private static final class Interface {
		final NativeObject owner;
		final int id;

		Interface(NativeObject owner, int id) {
			this.owner = owner;
			this.id = id;
		}
	}

}
