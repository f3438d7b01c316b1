/*
 * Forwards ink sampling calls to a native interface: listener and handler wiring, device and
 * pointer registration, pointer down, move, up and cancel events, clearing strokes and detaching
 * one stroke. Each public method rejects a null target, takes the engine and target native
 * references, looks up the interface by IFACE, fills a private ParameterList subclass for that
 * call, and invokes the native function by its numeric index. Boolean calls treat false as
 * failure, integer queries treat -1 as failure and 1 as true, and detachStrokeAt treats a zero
 * pointer as failure; each failure goes to Library.getError for the engine. Pointer events come
 * either as boxed values described by a type-code format string or as a float array passed as a
 * pointer and a count.
 */
package com.evtatec.internal.gesture;

import com.evtatec.engine.Engine;
import com.evtatec.engine.EngineObject;
import com.evtatec.engine.NotPermittedFromThisThreadException;
import com.evtatec.gesture.DeviceType;
import com.evtatec.gesture.PointerType;
import com.evtatec.ink.InkStroke;
import com.evtatec.ink.InkStrokeFormat;
import com.evtatec.internal.engine.EngineObjectFactory;
import com.evtatec.internal.engine.Float32;
import com.evtatec.internal.engine.Library;
import com.evtatec.internal.engine.ParameterList;
import com.evtatec.internal.engine.UInt8;

import java.util.ArrayList;

/** @exclude */
public final class IInkSamplerInvoker {
	/**
	 * Interface identifier resolved once when the class loads and passed to Library.getInterface
	 * on every call, so every method addresses the same native interface on whatever target it is
	 * given.
	 */
	private static final int IFACE = VO_GESTURE_I.VO_IInkSampler.getValue();

	/**
	 * Function indices within the native interface; each is passed as the function selector to an
	 * invoke call, so changing a value makes the call land on a different native function with a
	 * parameter layout it does not expect.
	 */
	private static final int ADD_LISTENER = 0;
	private static final int REMOVE_LISTENER = 1;
	private static final int SET_HANDLER = 2;
	private static final int IS_DEVICE_REGISTERED = 3;
	private static final int REGISTER_DEVICE = 4;
	private static final int IS_POINTER_REGISTERED = 5;
	private static final int REGISTER_POINTER = 6;
	private static final int POINTER_DOWN = 7;
	/**
	 * The _A_F indices select the float-array variants; POINTER_UP_A_F serves both the float-array
	 * pointerUp and the pointerUp that takes no values.
	 */
	private static final int POINTER_DOWN_A_F = 9;
	private static final int POINTER_MOVE = 10;
	private static final int POINTER_MOVE_A_F = 12;
	private static final int POINTER_UP = 13;
	private static final int POINTER_UP_A_F = 15;
	private static final int POINTER_CANCEL = 16;
	private static final int CLEAR_STROKES = 17;
	private static final int DETACH_STROKE_AT = 18;

	/**
	 * Registers listener on target through the native interface; both must be non-null, and the
	 * listener's own engine is never consulted, only the target's.
	 */
	public final void addListener(final EngineObject target, final EngineObject listener) {
		if (target == null) {
			throw new NullPointerException("invalid target: null is not allowed");
		}
		if (listener == null) {
			throw new NullPointerException("invalid listener: null is not allowed");
		}
		// The engine reference comes from the target and is sent both as the invoke context and as
		// the first parameter, so both point to the same engine.
		final long engine = target.getEngine().getNativeReference();
		final long target_instance = target.getNativeReference();
		final long listener_instance = listener.getNativeReference();
		// The interface is looked up again on every call rather than cached, so a target passed
		// here only needs to be valid for the duration of the call.
		final long iface_instance = Library.getInterface(engine, target_instance, IFACE);
		// Java initializes the parameter fields in declaration order, each constructed against
		// this list, so the order of declarations in the parameter classes is the order in which
		// slots are created.
		final AddRemoveListenerParameters parameters = new AddRemoveListenerParameters();
		parameters.engine.set(engine);
		parameters.target.set(target_instance);
		parameters.listener.set(listener_instance);
		if (!Library.invokeBooleanInterfaceFunction(engine, iface_instance, ADD_LISTENER, parameters)) {
			Library.getError(engine);
		}
	}

	/**
	 * Mirror of addListener using REMOVE_LISTENER with the same three-slot layout; only the
	 * function index differs.
	 */
	public final void removeListener(final EngineObject target, final EngineObject listener) {
		if (target == null) {
			throw new NullPointerException("invalid target: null is not allowed");
		}
		if (listener == null) {
			throw new NullPointerException("invalid listener: null is not allowed");
		}
		final long engine = target.getEngine().getNativeReference();
		final long target_instance = target.getNativeReference();
		final long listener_instance = listener.getNativeReference();
		final long iface_instance = Library.getInterface(engine, target_instance, IFACE);
		final AddRemoveListenerParameters parameters = new AddRemoveListenerParameters();
		parameters.engine.set(engine);
		parameters.target.set(target_instance);
		parameters.listener.set(listener_instance);
		if (!Library.invokeBooleanInterfaceFunction(engine, iface_instance, REMOVE_LISTENER, parameters)) {
			Library.getError(engine);
		}
	}

	/**
	 * Unlike the listener methods, handler may be null; it is then sent as a zero reference
	 * instead of being rejected.
	 */
	public final void setHandler(final EngineObject target, final EngineObject handler) {
		if (target == null) {
			throw new NullPointerException("invalid target: null is not allowed");
		}
		final long engine = target.getEngine().getNativeReference();
		final long target_instance = target.getNativeReference();
		final long handler_instance = handler == null ? 0 : handler.getNativeReference();
		final long iface_instance = Library.getInterface(engine, target_instance, IFACE);
		final SetHandlerParameters parameters = new SetHandlerParameters();
		parameters.engine.set(engine);
		parameters.target.set(target_instance);
		parameters.handler.set(handler_instance);
		if (!Library.invokeBooleanInterfaceFunction(engine, iface_instance, SET_HANDLER, parameters)) {
			Library.getError(engine);
		}
	}

	/**
	 * Queries whether deviceId is known to the target. The native call returns an int: -1 is
	 * passed to Library.getError, 1 gives true, and any other value, such as 0, gives false.
	 */
	public final boolean isDeviceRegistered(final EngineObject target, final long deviceId) {
		if (target == null) {
			throw new NullPointerException("invalid target: null is not allowed");
		}
		final long engine = target.getEngine().getNativeReference();
		final long target_instance = target.getNativeReference();
		final long iface_instance = Library.getInterface(engine, target_instance, IFACE);
		final IsDeviceRegisteredParameters parameters = new IsDeviceRegisteredParameters();
		parameters.engine.set(engine);
		parameters.target.set(target_instance);
		parameters.deviceId.set(deviceId);
		final int result = Library.invokeIntInterfaceFunction(engine, iface_instance, IS_DEVICE_REGISTERED, parameters);
		// If Library.getError returns normally, the -1 falls through and the method answers false.
		if (result == -1) {
			Library.getError(engine);
		}
		return result == 1;
	}

	/**
	 * Registers a device under deviceId; the enum is sent as its int value and the stroke format
	 * as its native reference, and none of the three object arguments may be null.
	 */
	public final void registerDevice(final EngineObject target, final long deviceId, final DeviceType deviceType, final InkStrokeFormat strokeFormat) {
		if (target == null) {
			throw new NullPointerException("invalid target: null is not allowed");
		}
		if (deviceType == null) {
			throw new NullPointerException("invalid deviceType: null is not allowed");
		}
		if (strokeFormat == null) {
			throw new NullPointerException("invalid strokeFormat: null is not allowed");
		}
		final long engine = target.getEngine().getNativeReference();
		final long target_instance = target.getNativeReference();
		final long stroke_format_instance = strokeFormat.getNativeReference();
		final long iface_instance = Library.getInterface(engine, target_instance, IFACE);
		final RegisterDeviceParameters parameters = new RegisterDeviceParameters();
		parameters.engine.set(engine);
		parameters.target.set(target_instance);
		parameters.deviceId.set(deviceId);
		// DeviceType is converted with getValue into a 32-bit slot, while the id travels as 64
		// bits.
		parameters.deviceType.set(deviceType.getValue());
		parameters.strokeFormat.set(stroke_format_instance);
		if (!Library.invokeBooleanInterfaceFunction(engine, iface_instance, REGISTER_DEVICE, parameters)) {
			Library.getError(engine);
		}
	}

	/**
	 * Same result convention as isDeviceRegistered: -1 is an error, 1 is true, anything else is
	 * false; the pointer is identified by both deviceId and pointerId.
	 */
	public final boolean isPointerRegistered(final EngineObject target, final long deviceId, final long pointerId) {
		if (target == null) {
			throw new NullPointerException("invalid target: null is not allowed");
		}
		final long engine = target.getEngine().getNativeReference();
		final long target_instance = target.getNativeReference();
		final long iface_instance = Library.getInterface(engine, target_instance, IFACE);
		final IsPointerRegisteredParameters parameters = new IsPointerRegisteredParameters();
		parameters.engine.set(engine);
		parameters.target.set(target_instance);
		parameters.deviceId.set(deviceId);
		parameters.pointerId.set(pointerId);
		final int result = Library.invokeIntInterfaceFunction(engine, iface_instance, IS_POINTER_REGISTERED, parameters);
		if (result == -1) {
			Library.getError(engine);
		}
		return result == 1;
	}

	/**
	 * Registers pointerId under deviceId with its type sent as an int; the pointer events below
	 * name the same deviceId and pointerId pair.
	 */
	public final void registerPointer(final EngineObject target, final long deviceId, final long pointerId, final PointerType pointerType) {
		if (target == null) {
			throw new NullPointerException("invalid target: null is not allowed");
		}
		if (pointerType == null) {
			throw new NullPointerException("invalid pointerType: null is not allowed");
		}
		final long engine = target.getEngine().getNativeReference();
		final long target_instance = target.getNativeReference();
		final long iface_instance = Library.getInterface(engine, target_instance, IFACE);
		final RegisterPointerParameters parameters = new RegisterPointerParameters();
		parameters.engine.set(engine);
		parameters.target.set(target_instance);
		parameters.deviceId.set(deviceId);
		parameters.pointerId.set(pointerId);
		parameters.pointerType.set(pointerType.getValue());
		if (!Library.invokeBooleanInterfaceFunction(engine, iface_instance, REGISTER_POINTER, parameters)) {
			Library.getError(engine);
		}
	}

	/**
	 * Sends a pointer-down with a variable list of boxed values. A first pass validates each value
	 * and appends a typed slot for it while recording a one-character type code; a second pass
	 * fills the slots. For values {1.5f, 3, 7L} the format becomes 'F','I','J',0 and the slots are
	 * a 64-bit float, a 32-bit int and a 64-bit int.
	 */
	public final void pointerDown(final EngineObject target, final long deviceId, final long pointerId, final Object[] values) throws NotPermittedFromThisThreadException {
		if (target == null) {
			throw new NullPointerException("invalid target: null is not allowed");
		}
		if (values == null) {
			throw new NullPointerException("invalid values: null is not allowed");
		}
		final long engine = target.getEngine().getNativeReference();
		final long target_instance = target.getNativeReference();
		final long iface_instance = Library.getInterface(engine, target_instance, IFACE);
		// One extra element holds the terminating zero, so an empty values array still yields a
		// valid format consisting only of the terminator.
		final UInt8[] format = UInt8.newArray(values.length + 1);
		final PointerDownMoveUpParameters parameters = new PointerDownMoveUpParameters();
		// Every element is checked before any slot is filled or the native call is made, so a null
		// or unsupported element throws without anything reaching the native side.
		for (int i = 0; i < values.length; ++i) {
			if (values[i] == null) {
				throw new NullPointerException("invalid values[" + i + "]: null is not allowed");
			}
			// Only exact Float, Integer and Long instances are accepted; a Double or Short falls
			// to the IllegalArgumentException branch.
			if (values[i] instanceof Float) {
				format[i].set('F');
				parameters.addArgF();
			} else if (values[i] instanceof Integer) {
				format[i].set('I');
				parameters.addArgI();
			} else if (values[i] instanceof Long) {
				format[i].set('J');
				parameters.addArgJ();
			} else {
				throw new IllegalArgumentException("invalid values[" + i + "]: allowed Float, Integer, or Long");
			}
		}
		format[values.length].set(0);
		parameters.engine.set(engine);
		parameters.target.set(target_instance);
		parameters.deviceId.set(deviceId);
		parameters.pointerId.set(pointerId);
		// The format slot is given the first UInt8 element, so the native side reads consecutive
		// type codes from there until the zero.
		parameters.format.set(format[0]);
		// No else branch is needed because the first loop already rejected every other type; slot
		// i was created for values[i], so getArgF, getArgI or getArgJ at index i casts to the
		// matching slot type.
		for (int i = 0; i < values.length; ++i) {
			if (values[i] instanceof Float) {
				parameters.getArgF(i).set(((Float) values[i]).floatValue());
			} else if (values[i] instanceof Integer) {
				parameters.getArgI(i).set(((Integer) values[i]).intValue());
			} else if (values[i] instanceof Long) {
				parameters.getArgJ(i).set(((Long) values[i]).longValue());
			}
		}
		if (!Library.invokeBooleanInterfaceFunction(engine, iface_instance, POINTER_DOWN, parameters)) {
			Library.getError(engine);
		}
	}

	/**
	 * Float-array form of pointer-down: the values are copied into native floats and passed as a
	 * pointer plus a count, so {10f, 20f} is sent with count 2; no per-element type codes are
	 * involved.
	 */
	public final void pointerDown(final EngineObject target, final long deviceId, final long pointerId, final float[] values) throws NotPermittedFromThisThreadException {
		if (target == null) {
			throw new NullPointerException("invalid target: null is not allowed");
		}
		if (values == null) {
			throw new NullPointerException("invalid values: null is not allowed");
		}
		final long engine = target.getEngine().getNativeReference();
		final long target_instance = target.getNativeReference();
		final long iface_instance = Library.getInterface(engine, target_instance, IFACE);
		// Float32.newArray builds one native float element per input value in the same order.
		final Float32[] array_values = Float32.newArray(values);
		final PointerDownMoveUpA_fParameters parameters = new PointerDownMoveUpA_fParameters();
		parameters.engine.set(engine);
		parameters.target.set(target_instance);
		parameters.deviceId.set(deviceId);
		parameters.pointerId.set(pointerId);
		// Points at the first element, or at nothing when there is none; the native side reads count
		// consecutive floats from there.
		parameters.values.set(array_values.length == 0 ? null : array_values[0]);
		parameters.count.set(array_values.length);
		if (!Library.invokeBooleanInterfaceFunction(engine, iface_instance, POINTER_DOWN_A_F, parameters)) {
			Library.getError(engine);
		}
	}

	/**
	 * Pointer-move counterpart of the boxed pointerDown, with the same two-pass validation and
	 * slot filling and the same format layout; only POINTER_MOVE differs.
	 */
	public final void pointerMove(final EngineObject target, final long deviceId, final long pointerId, final Object[] values) throws NotPermittedFromThisThreadException {
		if (target == null) {
			throw new NullPointerException("invalid target: null is not allowed");
		}
		if (values == null) {
			throw new NullPointerException("invalid values: null is not allowed");
		}
		final long engine = target.getEngine().getNativeReference();
		final long target_instance = target.getNativeReference();
		final long iface_instance = Library.getInterface(engine, target_instance, IFACE);
		// Same terminator rule as in pointerDown: length plus one entries, the last set to zero.
		final UInt8[] format = UInt8.newArray(values.length + 1);
		final PointerDownMoveUpParameters parameters = new PointerDownMoveUpParameters();
		for (int i = 0; i < values.length; ++i) {
			if (values[i] == null) {
				throw new NullPointerException("invalid values[" + i + "]: null is not allowed");
			}
			if (values[i] instanceof Float) {
				format[i].set('F');
				parameters.addArgF();
			} else if (values[i] instanceof Integer) {
				format[i].set('I');
				parameters.addArgI();
			} else if (values[i] instanceof Long) {
				format[i].set('J');
				parameters.addArgJ();
			} else {
				throw new IllegalArgumentException("invalid values[" + i + "]: allowed Float, Integer, or Long");
			}
		}
		format[values.length].set(0);
		parameters.engine.set(engine);
		parameters.target.set(target_instance);
		parameters.deviceId.set(deviceId);
		parameters.pointerId.set(pointerId);
		// As in pointerDown, the first format element marks where the native side starts reading
		// type codes.
		parameters.format.set(format[0]);
		for (int i = 0; i < values.length; ++i) {
			if (values[i] instanceof Float) {
				parameters.getArgF(i).set(((Float) values[i]).floatValue());
			} else if (values[i] instanceof Integer) {
				parameters.getArgI(i).set(((Integer) values[i]).intValue());
			} else if (values[i] instanceof Long) {
				parameters.getArgJ(i).set(((Long) values[i]).longValue());
			}
		}
		if (!Library.invokeBooleanInterfaceFunction(engine, iface_instance, POINTER_MOVE, parameters)) {
			Library.getError(engine);
		}
	}

	/**
	 * Float-array pointer-move; an empty array sends no values pointer and count 0.
	 */
	public final void pointerMove(final EngineObject target, final long deviceId, final long pointerId, final float[] values) throws NotPermittedFromThisThreadException {
		if (target == null) {
			throw new NullPointerException("invalid target: null is not allowed");
		}
		if (values == null) {
			throw new NullPointerException("invalid values: null is not allowed");
		}
		final long engine = target.getEngine().getNativeReference();
		final long target_instance = target.getNativeReference();
		final long iface_instance = Library.getInterface(engine, target_instance, IFACE);
		final Float32[] array_values = Float32.newArray(values);
		final PointerDownMoveUpA_fParameters parameters = new PointerDownMoveUpA_fParameters();
		parameters.engine.set(engine);
		parameters.target.set(target_instance);
		parameters.deviceId.set(deviceId);
		parameters.pointerId.set(pointerId);
		parameters.values.set(array_values.length == 0 ? null : array_values[0]);
		parameters.count.set(array_values.length);
		if (!Library.invokeBooleanInterfaceFunction(engine, iface_instance, POINTER_MOVE_A_F, parameters)) {
			Library.getError(engine);
		}
	}

	/**
	 * Pointer-up counterpart of the boxed pointerDown; validation, format codes and slot order are
	 * identical, and only POINTER_UP differs.
	 */
	public final void pointerUp(final EngineObject target, final long deviceId, final long pointerId, final Object[] values) throws NotPermittedFromThisThreadException {
		if (target == null) {
			throw new NullPointerException("invalid target: null is not allowed");
		}
		if (values == null) {
			throw new NullPointerException("invalid values: null is not allowed");
		}
		final long engine = target.getEngine().getNativeReference();
		final long target_instance = target.getNativeReference();
		final long iface_instance = Library.getInterface(engine, target_instance, IFACE);
		// The format array again reserves one entry for the terminating zero.
		final UInt8[] format = UInt8.newArray(values.length + 1);
		final PointerDownMoveUpParameters parameters = new PointerDownMoveUpParameters();
		for (int i = 0; i < values.length; ++i) {
			if (values[i] == null) {
				throw new NullPointerException("invalid values[" + i + "]: null is not allowed");
			}
			if (values[i] instanceof Float) {
				format[i].set('F');
				parameters.addArgF();
			} else if (values[i] instanceof Integer) {
				format[i].set('I');
				parameters.addArgI();
			} else if (values[i] instanceof Long) {
				format[i].set('J');
				parameters.addArgJ();
			} else {
				throw new IllegalArgumentException("invalid values[" + i + "]: allowed Float, Integer, or Long");
			}
		}
		format[values.length].set(0);
		parameters.engine.set(engine);
		parameters.target.set(target_instance);
		parameters.deviceId.set(deviceId);
		parameters.pointerId.set(pointerId);
		parameters.format.set(format[0]);
		for (int i = 0; i < values.length; ++i) {
			if (values[i] instanceof Float) {
				parameters.getArgF(i).set(((Float) values[i]).floatValue());
			} else if (values[i] instanceof Integer) {
				parameters.getArgI(i).set(((Integer) values[i]).intValue());
			} else if (values[i] instanceof Long) {
				parameters.getArgJ(i).set(((Long) values[i]).longValue());
			}
		}
		if (!Library.invokeBooleanInterfaceFunction(engine, iface_instance, POINTER_UP, parameters)) {
			Library.getError(engine);
		}
	}

	/**
	 * Pointer-up with no values: it reuses the float-array function and layout, leaving the values
	 * slot unset and sending count 0, which matches the float-array overload given an empty array.
	 */
	public final void pointerUp(final EngineObject target, final long deviceId, final long pointerId) throws NotPermittedFromThisThreadException {
		if (target == null) {
			throw new NullPointerException("invalid target: null is not allowed");
		}
		final long engine = target.getEngine().getNativeReference();
		final long target_instance = target.getNativeReference();
		final long iface_instance = Library.getInterface(engine, target_instance, IFACE);
		final PointerDownMoveUpA_fParameters parameters = new PointerDownMoveUpA_fParameters();
		parameters.engine.set(engine);
		parameters.target.set(target_instance);
		parameters.deviceId.set(deviceId);
		parameters.pointerId.set(pointerId);
		parameters.count.set(0);
		if (!Library.invokeBooleanInterfaceFunction(engine, iface_instance, POINTER_UP_A_F, parameters)) {
			Library.getError(engine);
		}
	}

	/**
	 * Float-array pointer-up, sharing POINTER_UP_A_F with the overload above.
	 */
	public final void pointerUp(final EngineObject target, final long deviceId, final long pointerId, final float[] values) throws NotPermittedFromThisThreadException {
		if (target == null) {
			throw new NullPointerException("invalid target: null is not allowed");
		}
		if (values == null) {
			throw new NullPointerException("invalid values: null is not allowed");
		}
		final long engine = target.getEngine().getNativeReference();
		final long target_instance = target.getNativeReference();
		final long iface_instance = Library.getInterface(engine, target_instance, IFACE);
		final Float32[] array_values = Float32.newArray(values);
		final PointerDownMoveUpA_fParameters parameters = new PointerDownMoveUpA_fParameters();
		parameters.engine.set(engine);
		parameters.target.set(target_instance);
		parameters.deviceId.set(deviceId);
		parameters.pointerId.set(pointerId);
		parameters.values.set(array_values.length == 0 ? null : array_values[0]);
		parameters.count.set(array_values.length);
		if (!Library.invokeBooleanInterfaceFunction(engine, iface_instance, POINTER_UP_A_F, parameters)) {
			Library.getError(engine);
		}
	}

	/**
	 * Cancels the pointer identified by deviceId and pointerId; it sends no values, only the four
	 * identifying slots.
	 */
	public final void pointerCancel(final EngineObject target, final long deviceId, final long pointerId) throws NotPermittedFromThisThreadException {
		if (target == null) {
			throw new NullPointerException("invalid target: null is not allowed");
		}
		final long engine = target.getEngine().getNativeReference();
		final long target_instance = target.getNativeReference();
		final long iface_instance = Library.getInterface(engine, target_instance, IFACE);
		final PointerCancelParameters parameters = new PointerCancelParameters();
		parameters.engine.set(engine);
		parameters.target.set(target_instance);
		parameters.deviceId.set(deviceId);
		parameters.pointerId.set(pointerId);
		if (!Library.invokeBooleanInterfaceFunction(engine, iface_instance, POINTER_CANCEL, parameters)) {
			Library.getError(engine);
		}
	}

	/**
	 * Clears the target's strokes using only the engine and target slots.
	 */
	public final void clearStrokes(final EngineObject target) {
		if (target == null) {
			throw new NullPointerException("invalid target: null is not allowed");
		}
		final long engine = target.getEngine().getNativeReference();
		final long target_instance = target.getNativeReference();
		final long iface_instance = Library.getInterface(engine, target_instance, IFACE);
		final DefaultParameters parameters = new DefaultParameters();
		parameters.engine.set(engine);
		parameters.target.set(target_instance);
		if (!Library.invokeBooleanInterfaceFunction(engine, iface_instance, CLEAR_STROKES, parameters)) {
			Library.getError(engine);
		}
	}

	/**
	 * Detaches the stroke at index and wraps the returned native pointer as an InkStroke. Only
	 * negative indexes are rejected here; no upper bound is checked in Java. A zero result is
	 * handed to Library.getError.
	 */
	public final InkStroke detachStrokeAt(final EngineObject target, final int index) {
		if (target == null) {
			throw new NullPointerException("invalid target: null is not allowed");
		}
		if (index < 0) {
			throw new IndexOutOfBoundsException("invalid index: must be >= 0");
		}
		// The Java Engine object is kept, not just its native reference, because
		// EngineObjectFactory.create needs it to build the wrapper.
		final Engine engine = target.getEngine();
		final long engine_instance = engine.getNativeReference();
		final long target_instance = target.getNativeReference();
		final long iface_instance = Library.getInterface(engine_instance, target_instance, IFACE);
		final DetachStrokeAtParameters parameters = new DetachStrokeAtParameters();
		parameters.engine.set(engine_instance);
		parameters.target.set(target_instance);
		parameters.index.set(index);
		final long result = Library.invokePointerInterfaceFunction(engine_instance, iface_instance, DETACH_STROKE_AT, parameters);
		if (result == 0L) {
			Library.getError(engine_instance);
		}
		// The cast throws ClassCastException if the factory produces an object that is not an
		// InkStroke.
		return (InkStroke) EngineObjectFactory.create(engine, result);
	}

	/**
	 * Two-slot layout (engine, target) used by clearStrokes.
	 */
	private static final class DefaultParameters extends ParameterList {
		final ParameterList.OpaquePointer engine = new ParameterList.OpaquePointer(this);
		final ParameterList.OpaquePointer target = new ParameterList.OpaquePointer(this);
	}

	/**
	 * Shared by addListener and removeListener; the listener slot follows engine and target.
	 */
	private static final class AddRemoveListenerParameters extends ParameterList {
		final ParameterList.OpaquePointer engine = new ParameterList.OpaquePointer(this);
		final ParameterList.OpaquePointer target = new ParameterList.OpaquePointer(this);
		final ParameterList.OpaquePointer listener = new ParameterList.OpaquePointer(this);
	}

	/**
	 * Handler slot may carry zero when setHandler receives null.
	 */
	private static final class SetHandlerParameters extends ParameterList {
		final ParameterList.OpaquePointer engine = new ParameterList.OpaquePointer(this);
		final ParameterList.OpaquePointer target = new ParameterList.OpaquePointer(this);
		final ParameterList.OpaquePointer handler = new ParameterList.OpaquePointer(this);
	}

	/**
	 * Device queries send the id as a 64-bit slot after engine and target.
	 */
	private static final class IsDeviceRegisteredParameters extends ParameterList {
		final ParameterList.OpaquePointer engine = new ParameterList.OpaquePointer(this);
		final ParameterList.OpaquePointer target = new ParameterList.OpaquePointer(this);
		final ParameterList.Int64 deviceId = new ParameterList.Int64(this);
	}

	/**
	 * Slot order is engine, target, 64-bit device id, 32-bit device type, then the stroke format
	 * reference, matching the order registerDevice fills them.
	 */
	private static final class RegisterDeviceParameters extends ParameterList {
		final ParameterList.OpaquePointer engine = new ParameterList.OpaquePointer(this);
		final ParameterList.OpaquePointer target = new ParameterList.OpaquePointer(this);
		final ParameterList.Int64 deviceId = new ParameterList.Int64(this);
		final ParameterList.Int32 deviceType = new ParameterList.Int32(this);
		final ParameterList.OpaquePointer strokeFormat = new ParameterList.OpaquePointer(this);
	}

	/**
	 * The pointer query carries both ids, device first.
	 */
	private static final class IsPointerRegisteredParameters extends ParameterList {
		final ParameterList.OpaquePointer engine = new ParameterList.OpaquePointer(this);
		final ParameterList.OpaquePointer target = new ParameterList.OpaquePointer(this);
		final ParameterList.Int64 deviceId = new ParameterList.Int64(this);
		final ParameterList.Int64 pointerId = new ParameterList.Int64(this);
	}

	/**
	 * Same as the query layout plus a trailing 32-bit pointer type.
	 */
	private static final class RegisterPointerParameters extends ParameterList {
		final ParameterList.OpaquePointer engine = new ParameterList.OpaquePointer(this);
		final ParameterList.OpaquePointer target = new ParameterList.OpaquePointer(this);
		final ParameterList.Int64 deviceId = new ParameterList.Int64(this);
		final ParameterList.Int64 pointerId = new ParameterList.Int64(this);
		final ParameterList.Int32 pointerType = new ParameterList.Int32(this);
	}

	/**
	 * Layout for the boxed pointer events: fixed slots, then the format pointer, then one slot per
	 * value appended at call time in value order, so the fixed slots always come before the
	 * per-value ones.
	 */
	private static final class PointerDownMoveUpParameters extends ParameterList {
		final ParameterList.OpaquePointer engine = new ParameterList.OpaquePointer(this);
		final ParameterList.OpaquePointer target = new ParameterList.OpaquePointer(this);
		final ParameterList.Int64 deviceId = new ParameterList.Int64(this);
		final ParameterList.Int64 pointerId = new ParameterList.Int64(this);
		final ParameterList.Pointer format = new ParameterList.Pointer(this);
		/**
		 * Raw list of per-value slots; index i matches values[i], and each getter's cast must
		 * agree with the add method used for that index.
		 */
		final ArrayList varargs = new ArrayList();

		/**
		 * Float values get a 64-bit float slot, so a float is widened before being sent.
		 */
		public final void addArgF() {
			final ParameterList.Float64 arg = new ParameterList.Float64(this);
			this.varargs.add(arg);
		}

		/**
		 * Integer values get a 32-bit int slot.
		 */
		public final void addArgI() {
			final ParameterList.Int32 arg = new ParameterList.Int32(this);
			this.varargs.add(arg);
		}

		/**
		 * Long values get a 64-bit int slot.
		 */
		public final void addArgJ() {
			final ParameterList.Int64 arg = new ParameterList.Int64(this);
			this.varargs.add(arg);
		}

		/**
		 * Returns the slot at args_index cast to a 64-bit float; it is called only for indexes
		 * created by addArgF.
		 */
		public final ParameterList.Float64 getArgF(final int args_index) {
			return (ParameterList.Float64) this.varargs.get(args_index);
		}

		public final ParameterList.Int32 getArgI(final int args_index) {
			return (ParameterList.Int32) this.varargs.get(args_index);
		}

		public final ParameterList.Int64 getArgJ(final int args_index) {
			return (ParameterList.Int64) this.varargs.get(args_index);
		}
	}

	/**
	 * Shared by the float-array down, move and up calls and by the pointerUp that takes no values;
	 * values points at the first native float and count gives how many follow.
	 */
	private static final class PointerDownMoveUpA_fParameters extends ParameterList {
		final ParameterList.OpaquePointer engine = new ParameterList.OpaquePointer(this);
		final ParameterList.OpaquePointer target = new ParameterList.OpaquePointer(this);
		final ParameterList.Int64 deviceId = new ParameterList.Int64(this);
		final ParameterList.Int64 pointerId = new ParameterList.Int64(this);
		final ParameterList.Pointer values = new ParameterList.Pointer(this);
		final ParameterList.Int32 count = new ParameterList.Int32(this);
	}

	/**
	 * Cancel sends the identifying slots only.
	 */
	private static final class PointerCancelParameters extends ParameterList {
		final ParameterList.OpaquePointer engine = new ParameterList.OpaquePointer(this);
		final ParameterList.OpaquePointer target = new ParameterList.OpaquePointer(this);
		final ParameterList.Int64 deviceId = new ParameterList.Int64(this);
		final ParameterList.Int64 pointerId = new ParameterList.Int64(this);
	}

	/**
	 * The index travels as a 32-bit slot after engine and target.
	 */
	private static final class DetachStrokeAtParameters extends ParameterList {
		final ParameterList.OpaquePointer engine = new ParameterList.OpaquePointer(this);
		final ParameterList.OpaquePointer target = new ParameterList.OpaquePointer(this);
		final ParameterList.Int32 index = new ParameterList.Int32(this);
	}

}
