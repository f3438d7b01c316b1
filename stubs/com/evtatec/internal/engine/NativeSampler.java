/*
 * STAND-IN for the native engine library, which can't be had (see README.md): the ink sampler
 * behind com.evtatec.gesture.InkSampler. It keeps the registered devices and pointers, turns
 * pointer events into strokes, tells its listeners and hands each finished stroke to the attached
 * recognizer.
 */
package com.evtatec.internal.engine;

import com.evtatec.internal.gesture.VO_GESTURE_I;
import com.evtatec.internal.gesture.VO_GESTURE_T;
import com.evtatec.internal.gesture.VO_INKSAMPLER_PROP;
import com.evtatec.internal.ink.VO_INK_T;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

final class NativeSampler extends Library.NativeStrokeSet {

	private static final int LISTENER = VO_GESTURE_I.VO_IInkSamplerListener.getValue();
	private static final int DOWN = 0, MOVE = 1, UP = 2;

	private final ArrayList<Long> listeners = new ArrayList<>();
	private final HashSet<Long> devices = new HashSet<>();
	private final HashSet<List<Long>> pointers = new HashSet<>();
	private final HashMap<List<Long>, Library.NativeStroke> drawing = new HashMap<>();
	private NativeRecognizer recognizer;
	private float penWidth = 1;
	private final float[] viewTransform = { 1, 0, 0, 0, 1, 0 };

	NativeSampler(List<Library.NativeStroke> strokes) {
		super(VO_GESTURE_T.VO_InkSampler.getValue(), strokes);
	}

	@Override
	boolean implementsInterface(int iface) {
		return iface == VO_GESTURE_I.VO_IInkSampler.getValue() || super.implementsInterface(iface);
	}

	/**
	 * The slots of the sampler interface, as IInkSamplerInvoker numbers them.
	 */
	@Override
	Object call(long engine, int iface, int function, ParameterList p) {
		if (iface != VO_GESTURE_I.VO_IInkSampler.getValue())
			return super.call(engine, iface, function, p);
		switch (function) {
		case 0:
			final long added = Library.userObject(Library.handleAt(p, 2), LISTENER);
			if (!listeners.contains(added)) {
				listeners.add(added);
				Library.callBack(engine, added, LISTENER, 0, handle);
			}
			return true;
		case 1:
			final long removed = Library.handleAt(p, 2);
			if (listeners.remove((Long) removed))
				Library.callBack(engine, removed, LISTENER, 1, handle);
			return true;
		case 2:
			final long handler = Library.handleAt(p, 2);
			recognizer = handler == 0 ? null : Library.object(handler, NativeRecognizer.class);
			return true;
		case 3:
			return devices.contains(Library.longAt(p, 2)) ? 1 : 0;
		case 4:
			if (Library.object(Library.handleAt(p, 4), Library.NativeObject.class).type != VO_INK_T.VO_InkStrokeFormat.getValue())
				throw new IllegalArgumentException("invalid strokeFormat");
			devices.add(Library.longAt(p, 2));
			return true;
		case 5:
			return pointers.contains(pointer(p)) ? 1 : 0;
		case 6:
			if (!devices.contains(Library.longAt(p, 2)))
				throw new IllegalArgumentException("invalid deviceId: the device is not registered");
			pointers.add(pointer(p));
			return true;
		case 7:
		case 10:
		case 13:
			return event(engine, p, (function - 7) / 3, objectValues(p));
		case 9:
		case 12:
		case 15:
			return event(engine, p, (function - 9) / 3, floatValues(p));
		case 16:
			final Library.NativeStroke cancelled = drawing.remove(registered(p));
			strokes.remove(cancelled);
			return true;
		case 17:
			strokes.clear();
			drawing.clear();
			return true;
		case 18:
			final int index = Library.intAt(p, 2);
			if (index >= strokes.size())
				throw new IndexOutOfBoundsException("invalid index: " + index);
			final Library.NativeStroke detached = strokes.remove(index);
			drawing.values().remove(detached);
			for (Object listener : listeners.toArray())
				Library.callBack(engine, (Long) listener, LISTENER, 4, index);
			return detached.handle;
		default:
			return super.call(engine, iface, function, p);
		}
	}

	@Override
	void property(int property, Object value, boolean set) {
		if (property == VO_INKSAMPLER_PROP.VO_INKSAMPLER_PEN_WIDTH.getValue()) {
			if (!set)
				((Float32) value).set(penWidth);
			else
				penWidth = value == null ? 1 : ((Float32) value).get();
		} else if (property == VO_INKSAMPLER_PROP.VO_INKSAMPLER_VIEW_TRANSFORM.getValue()) {
			for (int i = 0; i < viewTransform.length; ++i) {
				final Structure.Float32 field = value == null ? null : (Structure.Float32) ((Structure) value).getField(i);
				if (!set)
					field.set(viewTransform[i]);
				else
					viewTransform[i] = field == null ? (i % 4 == 0 ? 1 : 0) : field.get();
			}
		} else
			super.property(property, value, set);
	}

	/**
	 * Down starts a stroke at the end of the set, each sample adds a point (x and y are its first
	 * two values), up finishes the stroke and hands it to the recognizer.
	 */
	private Boolean event(long engine, ParameterList p, int kind, float[] values) {
		final List<Long> pointer = registered(p);
		if (values.length == 1 || (values.length == 0 && kind != UP))
			throw new IllegalArgumentException("invalid values: a sample needs x and y");
		Library.NativeStroke stroke = drawing.get(pointer);
		if (kind == DOWN) {
			if (stroke != null)
				throw new IllegalStateException("invalid event: the pointer is already down");
			stroke = new Library.NativeStroke();
			Library.add(stroke);
			strokes.add(stroke);
			drawing.put(pointer, stroke);
		} else if (stroke == null)
			throw new IllegalStateException("invalid event: the pointer is not down");
		final int index = strokes.indexOf(stroke);
		if (values.length > 0) {
			stroke.points.add(new float[] { values[0], values[1] });
			for (Object listener : listeners.toArray())
				Library.callBack(engine, (Long) listener, LISTENER, 2, index, stroke.points.size() - 1);
		}
		if (kind == UP) {
			drawing.remove(pointer);
			for (Object listener : listeners.toArray())
				Library.callBack(engine, (Long) listener, LISTENER, 3, index);
			if (recognizer != null)
				recognizer.recognize(engine, strokes, index);
		}
		return true;
	}

	private static List<Long> pointer(ParameterList p) {
		return Arrays.asList(Library.longAt(p, 2), Library.longAt(p, 3));
	}

	private List<Long> registered(ParameterList p) {
		final List<Long> pointer = pointer(p);
		if (!pointers.contains(pointer))
			throw new IllegalArgumentException("invalid pointerId: the pointer is not registered");
		return pointer;
	}

	/**
	 * Reads the typed slots after the format string: 'F' a Float64, 'I' an Int32, 'J' an Int64.
	 */
	private static float[] objectValues(ParameterList p) {
		final UInt8 format = (UInt8) Library.pointerAt(p, 4);
		int count = 0;
		while (format.at(count).get() != 0)
			++count;
		final float[] values = new float[count];
		for (int i = 0; i < count; ++i) {
			final Structure.Field slot = p.getField(5 + i);
			switch (format.at(i).get()) {
			case 'F':
				values[i] = (float) ((Structure.Float64) slot).get();
				break;
			case 'I':
				values[i] = ((Structure.Int32) slot).get();
				break;
			case 'J':
				values[i] = ((Structure.Int64) slot).get();
				break;
			default:
				throw new IllegalArgumentException("invalid format: " + format.at(i).get());
			}
		}
		return values;
	}

	private static float[] floatValues(ParameterList p) {
		final float[] values = new float[Library.intAt(p, 5)];
		final Float32 first = (Float32) Library.pointerAt(p, 4);
		for (int i = 0; i < values.length; ++i)
			values[i] = first.at(i).get();
		return values;
	}

}
