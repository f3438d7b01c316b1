/*
 * STAND-IN for the native engine library, which can't be had (see README.md): the gesture
 * recognizer behind com.evtatec.gesture.GestureRecognizer. It keeps its settings, calls its
 * handler and, for each stroke a sampler finishes, reports the gesture that NativeGesture finds.
 */
package com.evtatec.internal.engine;

import com.evtatec.gesture.GestureContext;
import com.evtatec.internal.configurationmanager.VO_CONFIGURATIONMANAGER_T;
import com.evtatec.internal.gesture.VO_GESTURERECOGNIZER_PROP;
import com.evtatec.internal.gesture.VO_GESTURE_I;
import com.evtatec.internal.gesture.VO_GESTURE_T;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

final class NativeRecognizer extends Library.NativeObject {

	private static final int HANDLER = VO_GESTURE_I.VO_IGestureHandler.getValue();
	private static final int DEFAULT_DECISION_DELAY = 250;

	private long handler;
	private long configurationManager;
	private final HashMap<Integer, Float> sensitivity = new HashMap<>();
	/**
	 * Disabled intents and types, each as (0 for an intent or 1 for a type, value, context).
	 */
	private final HashSet<List<Integer>> disabled = new HashSet<>();
	private int decisionDelay = DEFAULT_DECISION_DELAY;

	NativeRecognizer() {
		super(VO_GESTURE_T.VO_GestureRecognizer.getValue());
	}

	@Override
	boolean implementsInterface(int iface) {
		return iface == VO_GESTURE_I.VO_IGestureRecognizer.getValue();
	}

	/**
	 * The slots of the recognizer interface, as IGestureRecognizerInvoker numbers them.
	 */
	@Override
	Object call(long engine, int iface, int function, ParameterList p) {
		switch (function) {
		case 0:
			final long old = handler;
			handler = Library.handleAt(p, 2) == 0 ? 0 : Library.userObject(Library.handleAt(p, 2), HANDLER);
			if (old != 0)
				Library.callBack(engine, old, HANDLER, 1, handle);
			if (handler != 0)
				Library.callBack(engine, handler, HANDLER, 0, handle);
			return true;
		case 1:
			final float value = ((Structure.Float32) p.getField(3)).get();
			// a negative sensitivity could not be read back: slot 2 returns it as its failure value
			if (value < 0)
				throw new IllegalArgumentException("invalid sensitivity: must be >= 0");
			sensitivity.put(Library.intAt(p, 2), value);
			return true;
		case 2:
			return sensitivity(Library.intAt(p, 2));
		case 3:
		case 4:
		case 6:
		case 7:
			final List<Integer> key = key(function, p);
			if (function % 3 == 0)
				disabled.remove(key);
			else
				disabled.add(key);
			return true;
		case 5:
		case 8:
			return disabled.contains(key(function, p)) ? 0 : 1;
		case 9:
			return configurationManager;
		case 10:
			final long manager = Library.handleAt(p, 2);
			if (manager != 0 && Library.object(manager, Library.NativeObject.class).type != VO_CONFIGURATIONMANAGER_T.VO_ConfigurationManager.getValue())
				throw new IllegalArgumentException("invalid manager");
			configurationManager = manager;
			return true;
		default:
			return super.call(engine, iface, function, p);
		}
	}

	@Override
	void property(int property, Object value, boolean set) {
		if (property != VO_GESTURERECOGNIZER_PROP.VO_GESTURE_DECISION_DELAY.getValue())
			super.property(property, value, set);
		else if (!set)
			((Int32) value).set(decisionDelay);
		else
			decisionDelay = value == null ? DEFAULT_DECISION_DELAY : ((Int32) value).get();
	}

	/**
	 * With a handler set, classifies the finished stroke and reports a gesture whose type and
	 * intent are enabled in the INK context and whose score is at least 1 minus the sensitivity of
	 * its geometry; the handler's onResults gets a results object holding it.
	 */
	void recognize(long engine, List<Library.NativeStroke> strokes, int index) {
		if (handler == 0)
			return;
		final NativeGesture gesture = NativeGesture.classify(strokes, index);
		final int ink = GestureContext.INK.getValue();
		if (gesture == null || disabled.contains(Arrays.asList(0, gesture.intent.getValue(), ink))
				|| disabled.contains(Arrays.asList(1, gesture.type.getValue(), ink))
				|| gesture.score < 1 - sensitivity(gesture.geometry.getValue()))
			return;
		final long results = Library.add(new NativeGesture.Results(Library.add(gesture)));
		Library.callBack(engine, handler, HANDLER, 2, results);
	}

	private float sensitivity(int geometry) {
		return sensitivity.getOrDefault(geometry, 0.5f);
	}

	/**
	 * Slots 3 to 5 take an intent, slots 6 to 8 a type, each followed by the context.
	 */
	private static List<Integer> key(int function, ParameterList p) {
		return Arrays.asList(function / 6, Library.intAt(p, 2), Library.intAt(p, 3));
	}

}
