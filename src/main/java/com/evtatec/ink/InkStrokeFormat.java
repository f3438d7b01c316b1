package com.evtatec.ink;

import com.evtatec.engine.Engine;
import com.evtatec.engine.EngineObject;
import com.evtatec.engine.LimitExceededException;
import com.evtatec.engine.OutOfMemoryException;
import com.evtatec.internal.engine.Library;
import com.evtatec.internal.ink.ServiceInitializer;
import com.evtatec.internal.ink.VO_INK_T;

/**
 * The format of the samples that an input device sends, given to InkSampler.registerDevice.
 */
public final class InkStrokeFormat extends EngineObject {

	static {
		// A sampler takes samples only from a device registered with a format, so the stroke types
		// are registered before any stroke can be handed out.
		ServiceInitializer.initialize();
	}

	public static final InkStrokeFormat create(Engine e) throws NullPointerException, IllegalStateException, LimitExceededException, OutOfMemoryException {
		if (e == null)
			throw new NullPointerException("invalid parent engine: null is not allowed");
		return new InkStrokeFormat(e, Library.createObject(e.getNativeReference(), VO_INK_T.VO_InkStrokeFormat.getValue()));
	}

	private InkStrokeFormat(Engine engine, long reference) throws NullPointerException, IllegalArgumentException {
		super(engine, reference);
	}

}
