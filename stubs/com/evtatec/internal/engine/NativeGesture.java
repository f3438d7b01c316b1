/*
 * STAND-IN for the native engine library, which can't be had (see README.md): the gesture result
 * behind com.evtatec.gesture.GestureResult, and the rules that find it in a finished stroke. Every
 * value is computed from the stroke and the strokes drawn before it.
 */
package com.evtatec.internal.engine;

import com.evtatec.gesture.GestureGeometry;
import com.evtatec.gesture.GestureIntent;
import com.evtatec.gesture.GestureType;
import com.evtatec.internal.gesture.VO_GESTURE_I;
import com.evtatec.internal.gesture.VO_GESTURE_T;
import com.evtatec.internal.ink.VO_INK_T;

import java.util.ArrayList;
import java.util.List;

final class NativeGesture extends Library.NativeObject {

	/**
	 * A stroke whose box is no wider and no higher than this is a point.
	 */
	private static final float NEAR = 5;
	/**
	 * A stroke whose ends lie at least this share of its path apart is straight.
	 */
	private static final double STRAIGHT = 0.9;
	/**
	 * A stroke whose ends lie at most this share of its path apart is closed.
	 */
	private static final double CLOSED = 0.2;

	final GestureIntent intent;
	final GestureType type;
	final GestureGeometry geometry;
	final float score;
	private final int stroke;
	private final float[] hotSpot;
	private final ArrayList<Library.NativeStroke> selection = new ArrayList<>();
	private final ArrayList<Library.NativeStroke> before = new ArrayList<>();
	private final ArrayList<Library.NativeStroke> after = new ArrayList<>();

	private NativeGesture(GestureIntent intent, GestureType type, GestureGeometry geometry, float score, int stroke, float[] hotSpot) {
		super(VO_GESTURE_T.VO_GestureResult.getValue());
		this.intent = intent;
		this.type = type;
		this.geometry = geometry;
		this.score = score;
		this.stroke = stroke;
		this.hotSpot = hotSpot;
	}

	/**
	 * Returns the gesture that the stroke at index makes, or null when it makes none.
	 */
	static NativeGesture classify(List<Library.NativeStroke> strokes, int index) {
		final List<float[]> points = strokes.get(index).points;
		final float[] box = strokes.get(index).box();
		final float[] first = points.get(0);
		final float[] last = points.get(points.size() - 1);
		double path = 0;
		int turns = 0;
		float lastDx = 0;
		for (int i = 1; i < points.size(); ++i) {
			final float dx = points.get(i)[0] - points.get(i - 1)[0];
			path += Math.hypot(dx, points.get(i)[1] - points.get(i - 1)[1]);
			if (dx != 0) {
				if (lastDx != 0 && (dx > 0) != (lastDx > 0))
					++turns;
				lastDx = dx;
			}
		}
		final double ends = Math.hypot(last[0] - first[0], last[1] - first[1]);
		final float[] centre = { (box[0] + box[2]) / 2, (box[1] + box[3]) / 2 };
		final List<Library.NativeStroke> earlier = strokes.subList(0, index);
		final List<Library.NativeStroke> selection = meeting(earlier, box);
		final NativeGesture gesture;
		if (box[2] - box[0] <= NEAR && box[3] - box[1] <= NEAR)
			gesture = new NativeGesture(GestureIntent.TAP, GestureType.TAP, GestureGeometry.POINT, 1, index, first);
		else if (ends >= STRAIGHT * path) {
			final GestureGeometry direction = direction(last[0] - first[0], last[1] - first[1]);
			if (direction == GestureGeometry.RIGHT || direction == GestureGeometry.LEFT) {
				final boolean across = !selection.isEmpty();
				gesture = new NativeGesture(across ? GestureIntent.ERASE : GestureIntent.DECORATE, across ? GestureType.STRIKE_THROUGH : GestureType.UNDERLINE,
						direction, (float) (ends / path), index, centre);
			} else if (direction == GestureGeometry.DOWN)
				gesture = new NativeGesture(GestureIntent.INSERT, GestureType.I_BEAM, direction, (float) (ends / path), index, first[1] < last[1] ? first : last);
			else
				return null;
		} else if (turns >= 3)
			gesture = new NativeGesture(GestureIntent.ERASE, GestureType.SCRATCH_OUT, GestureGeometry.SCRATCH, (float) (1 - ends / path), index, centre);
		else if (ends <= CLOSED * path)
			gesture = new NativeGesture(GestureIntent.SELECT, GestureType.ELLIPSE, GestureGeometry.ELLIPSE, (float) (1 - ends / path), index, centre);
		else
			return null;
		gesture.selection.addAll(selection);
		for (Library.NativeStroke s : earlier) {
			final float[] b = s.box();
			final float x = (b[0] + b[2]) / 2;
			if (x < gesture.hotSpot[0])
				gesture.before.add(s);
			else if (x > gesture.hotSpot[0])
				gesture.after.add(s);
		}
		return gesture;
	}

	/**
	 * The direction from one end to the other, in eighths of a turn; y grows downward.
	 */
	private static GestureGeometry direction(float dx, float dy) {
		final GestureGeometry[] eighths = { GestureGeometry.RIGHT, GestureGeometry.BACKSLASH, GestureGeometry.DOWN, GestureGeometry.SLASH,
				GestureGeometry.LEFT, GestureGeometry.BACKSLASH, GestureGeometry.UP, GestureGeometry.SLASH };
		return eighths[(int) Math.floorMod(Math.round(Math.atan2(dy, dx) / (Math.PI / 4)), 8L)];
	}

	/**
	 * The strokes whose boxes meet the given box.
	 */
	private static List<Library.NativeStroke> meeting(List<Library.NativeStroke> strokes, float[] box) {
		final ArrayList<Library.NativeStroke> found = new ArrayList<>();
		for (Library.NativeStroke s : strokes) {
			final float[] b = s.box();
			if (b[0] <= box[2] && box[0] <= b[2] && b[1] <= box[3] && box[1] <= b[3])
				found.add(s);
		}
		return found;
	}

	@Override
	boolean implementsInterface(int iface) {
		return iface == VO_GESTURE_I.VO_IGestureResult.getValue();
	}

	/**
	 * The slots of the result interface, as IGestureResultInvoker numbers them; each selection is
	 * a new Ink holding the strokes.
	 */
	@Override
	Object call(long engine, int iface, int function, ParameterList p) {
		switch (function) {
		case 0:
			return intent.getValue();
		case 1:
			return type.getValue();
		case 2:
			return geometry.getValue();
		case 3:
			return score;
		case 4:
			return ink(selection);
		case 5:
			return ink(before);
		case 6:
			return ink(after);
		case 7:
		case 8:
			return stroke;
		case 9:
			final Structure point = (Structure) Library.pointerAt(p, 2);
			((Structure.Float32) point.getField(0)).set(hotSpot[0]);
			((Structure.Float32) point.getField(1)).set(hotSpot[1]);
			return true;
		default:
			return super.call(engine, iface, function, p);
		}
	}

	private static long ink(List<Library.NativeStroke> strokes) {
		return Library.add(new Library.NativeStrokeSet(VO_INK_T.VO_Ink.getValue(), new ArrayList<>(strokes)));
	}

	/**
	 * The results handed to a handler's onResults: a count and indexed access.
	 */
	static final class Results extends Library.NativeObject {
		private final long result;

		Results(long result) {
			super(VO_GESTURE_T.VO_GestureResults.getValue());
			this.result = result;
		}

		@Override
		boolean implementsInterface(int iface) {
			return iface == VO_GESTURE_I.VO_IGestureResults.getValue();
		}

		@Override
		Object call(long engine, int iface, int function, ParameterList p) {
			if (function == 0)
				return 1;
			if (function != 1)
				return super.call(engine, iface, function, p);
			if (Library.intAt(p, 2) != 0)
				throw new IndexOutOfBoundsException("invalid index: " + Library.intAt(p, 2));
			return result;
		}
	}

}
