/*
 * Indexed collection of gesture results from one recognition pass. It reaches
 * GestureHandler.onResults as a temporary wrapper that is disposed right after the call returns.
 * getCount and getAt forward to a shared invoker.
 */
package com.evtatec.gesture;

import com.evtatec.engine.Engine;
import com.evtatec.engine.EngineObject;
import com.evtatec.engine.LimitExceededException;
import com.evtatec.internal.gesture.IGestureResultsInvoker;
import com.evtatec.internal.gesture.ServiceInitializer;

public final class GestureResults extends EngineObject {
	
	private static final IGestureResultsInvoker iGestureResultsInvoker = new IGestureResultsInvoker();
	
	static {
		ServiceInitializer.initialize();
	}

	public final int getCount() throws IllegalStateException {
		return iGestureResultsInvoker.getCount(this);
	}
	
	public final GestureResult getAt(int index) throws IllegalStateException, IndexOutOfBoundsException, LimitExceededException {
		return iGestureResultsInvoker.getAt(this, index);
	}

	GestureResults(Engine engine, long reference) throws NullPointerException, IllegalArgumentException {
		super(engine, reference);
	}
	
}
