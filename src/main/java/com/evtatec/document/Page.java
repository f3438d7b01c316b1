/*
 * Wraps one native page: create asks the engine for a new object of the page type, and
 * EngineObject's constructor rejects a zero reference.
 */
package com.evtatec.document;

import com.evtatec.engine.Engine;
import com.evtatec.engine.EngineObject;
import com.evtatec.engine.LimitExceededException;
import com.evtatec.engine.OutOfMemoryException;
import com.evtatec.internal.document.VO_DOCUMENT_T;
import com.evtatec.internal.engine.Library;

/**
 * A page of a document, which an InkSampler can take as its target.
 */
public final class Page extends EngineObject {

	public static final Page create(Engine e) throws NullPointerException, IllegalStateException, LimitExceededException, OutOfMemoryException {
		if (e == null)
			throw new NullPointerException("invalid parent engine: null is not allowed");
		// A null engine never reaches this call; Library.createObject returns the handle that the
		// private constructor wraps.
		return new Page(e, Library.createObject(e.getNativeReference(), VO_DOCUMENT_T.VO_Page.getValue()));
	}

	private Page(Engine engine, long reference) throws NullPointerException, IllegalArgumentException {
		super(engine, reference);
	}

}
