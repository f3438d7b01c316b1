/*
 * Read-only view of one recognized gesture held by the engine. Each getter forwards to a single
 * shared invoker, which queries the native result for its intent, type, geometry, score, selected
 * objects, stroke range and hot spot.
 */
package com.evtatec.gesture;

import com.evtatec.engine.Engine;
import com.evtatec.engine.EngineObject;
import com.evtatec.geometry.Point;
import com.evtatec.internal.gesture.IGestureResultInvoker;
import com.evtatec.internal.gesture.ServiceInitializer;

public final class GestureResult extends EngineObject {
	
	private static final IGestureResultInvoker iGestureResultInvoker = new IGestureResultInvoker();

	static {
		// Runs the gesture service setup once, when the class is first initialized, before any
		// getter can be reached.
		ServiceInitializer.initialize();
	}

	public final GestureIntent getIntent() throws IllegalStateException {
		return iGestureResultInvoker.getIntent(this);
	}

	public final GestureType getType() throws IllegalStateException {
		return iGestureResultInvoker.getType(this);
	}

	public final GestureGeometry getGeometry() throws IllegalStateException {
		return iGestureResultInvoker.getGeometry(this);
	}

	public final float getScore() throws IllegalStateException {
		return iGestureResultInvoker.getScore(this);
	}
	
	/**
	 * The selection getters return general EngineObject values, so callers must check the concrete
	 * type before using them.
	 */
	public final EngineObject getSelection() throws IllegalStateException {
		return iGestureResultInvoker.getSelection(this);
	}
	
	public final EngineObject getBeforeSelection() throws IllegalStateException {
		return iGestureResultInvoker.getBeforeSelection(this);
	}
	
	public final EngineObject getAfterSelection() throws IllegalStateException {
		return iGestureResultInvoker.getAfterSelection(this);
	}
	
	public final int getFirstStroke() throws IllegalStateException {
		return iGestureResultInvoker.getFirstStroke(this);
	}
	
	public final int getLastStroke() throws IllegalStateException {
		return iGestureResultInvoker.getLastStroke(this);
	}
	
	public final Point getHotSpot() throws IllegalStateException {
		return iGestureResultInvoker.getHotSpot(this);
	}

	/**
	 * Package-private, so code outside this package cannot build a result from a raw handle.
	 */
	GestureResult(Engine engine, long reference) throws NullPointerException, IllegalArgumentException {
		super(engine, reference);
	}

}
