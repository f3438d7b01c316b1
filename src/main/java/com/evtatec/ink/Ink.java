/*
 * Java side of a native stroke set. The count and indexed reads go through one shared invoker to
 * the native stroke-set interface, and each returned stroke handle is wrapped through
 * EngineObjectFactory. Static initialization registers the ink types first, so that this wrapping
 * finds InkStroke.
 */
package com.evtatec.ink;

import com.evtatec.engine.Engine;
import com.evtatec.engine.EngineObject;
import com.evtatec.engine.LimitExceededException;
import com.evtatec.engine.OutOfMemoryException;
import com.evtatec.internal.engine.EngineObjectFactory;
import com.evtatec.internal.engine.Library;
import com.evtatec.internal.ink.IInkStrokeSetInvoker;
import com.evtatec.internal.ink.ServiceInitializer;
import com.evtatec.internal.ink.VO_INK_T;

/**
 * A set of ink strokes: the target of an InkSampler, or what a gesture selects.
 */
public final class Ink extends EngineObject implements IInkStrokeSet {

	/**
	 * Static and shared by all instances; the invoker keeps no state between calls.
	 */
	private static final IInkStrokeSetInvoker iInkStrokeSetInvoker = new IInkStrokeSetInvoker();

	static {
		ServiceInitializer.initialize();
	}

	public static final Ink create(Engine e) throws NullPointerException, IllegalStateException, LimitExceededException, OutOfMemoryException {
		if (e == null)
			throw new NullPointerException("invalid parent engine: null is not allowed");
		return new Ink(e, Library.createObject(e.getNativeReference(), VO_INK_T.VO_Ink.getValue()));
	}

	public int getStrokeCount() {
		return iInkStrokeSetInvoker.getStrokeCount(this);
	}

	public InkStroke getStrokeAt(int index) throws IndexOutOfBoundsException {
		// Same bounds check as InkSampler.getStrokeAt.
		if ((index < 0) || (index >= getStrokeCount()))
			throw new IndexOutOfBoundsException();
		// The factory asks the engine for the stroke's type and builds a new InkStroke wrapper on
		// each call, so two calls for one index give different objects with the same native
		// reference.
		return (InkStroke) EngineObjectFactory.create(getEngine(), iInkStrokeSetInvoker.getStrokeAt(this, index));
	}

	/**
	 * Package-private; EngineObjectFactory uses it to wrap the selections of a gesture.
	 */
	Ink(Engine engine, long reference) throws NullPointerException, IllegalArgumentException {
		super(engine, reference);
	}

}
