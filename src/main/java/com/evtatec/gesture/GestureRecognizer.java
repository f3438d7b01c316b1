/*
 * Java face of a native gesture recognizer owned by an Engine. create asks the native library to
 * make a new recognizer object under the engine and wraps its handle, and the package constructor
 * also wraps handles passed in by engine callbacks. Sensitivity, intent, type, handler and
 * configuration-manager calls go through one shared invoker, while the decision delay is read and
 * written directly as a native property through a 32-bit integer buffer.
 */
package com.evtatec.gesture;

import com.evtatec.configurationmanager.ConfigurationManager;
import com.evtatec.engine.Engine;
import com.evtatec.engine.EngineObject;
import com.evtatec.engine.LimitExceededException;
import com.evtatec.engine.OutOfMemoryException;
import com.evtatec.internal.engine.Int32;
import com.evtatec.internal.engine.Library;
import com.evtatec.internal.engine.Pointer;
import com.evtatec.internal.gesture.IGestureRecognizerInvoker;
import com.evtatec.internal.gesture.ServiceInitializer;
import com.evtatec.internal.gesture.VO_GESTURERECOGNIZER_PROP;
import com.evtatec.internal.gesture.VO_GESTURE_T;

public final class GestureRecognizer extends EngineObject {
	
	/**
	 * One invoker is shared by all instances, and the target recognizer is passed to it on each
	 * call.
	 */
	private static final IGestureRecognizerInvoker iGestureRecognizerInvoker = new IGestureRecognizerInvoker();
	
	static {
		// Runs once, when the class is first initialized, before create or any instance method can
		// be reached.
		ServiceInitializer.initialize();
	}

	/**
	 * Checks the engine for null itself, so the error names the parent engine instead of failing
	 * inside getNativeReference.
	 */
	public static final GestureRecognizer create(Engine e) throws NullPointerException, IllegalStateException, LimitExceededException, OutOfMemoryException {
		if (e == null)
			throw new NullPointerException("invalid parent engine: null is not allowed");
		return new GestureRecognizer(e, Library.createObject(e.getNativeReference(), VO_GESTURE_T.VO_GestureRecognizer.getValue()));
	}

	public final void setDetectionSensitivity(GestureGeometry geometry, float value) throws NullPointerException, IllegalArgumentException, IllegalStateException {
		iGestureRecognizerInvoker.setDetectionSensitivity(this, geometry, value);
	}

	public final float getDetectionSensitivity(GestureGeometry geometry) throws NullPointerException, IllegalArgumentException, IllegalStateException {
		return iGestureRecognizerInvoker.getDetectionSensitivity(this, geometry);
	}
	
	public final void enableIntent(GestureIntent intent, GestureContext context) throws NullPointerException, IllegalArgumentException, IllegalStateException {
		iGestureRecognizerInvoker.enableIntent(this, intent, context);
	}

	public final void disableIntent(GestureIntent intent, GestureContext context) throws NullPointerException, IllegalArgumentException, IllegalStateException {
		iGestureRecognizerInvoker.disableIntent(this, intent, context);
	}

	public final boolean isIntentEnabled(GestureIntent intent, GestureContext context) throws NullPointerException, IllegalArgumentException, IllegalStateException {
		return iGestureRecognizerInvoker.isIntentEnabled(this, intent, context);
	}

	public final void enableType(GestureType type, GestureContext context) throws NullPointerException, IllegalArgumentException, IllegalStateException {
		iGestureRecognizerInvoker.enableType(this, type, context);
	}

	public final void disableType(GestureType type, GestureContext context) throws NullPointerException, IllegalArgumentException, IllegalStateException {
		iGestureRecognizerInvoker.disableType(this, type, context);
	}

	public final boolean isTypeEnabled(GestureType type, GestureContext context) throws NullPointerException, IllegalArgumentException, IllegalStateException {
		return iGestureRecognizerInvoker.isTypeEnabled(this, type, context);
	}

	/**
	 * Links a GestureHandler, whose native callbacks were already registered when it was
	 * constructed.
	 */
	public final void setHandler(GestureHandler handler) throws IllegalStateException {
		iGestureRecognizerInvoker.setHandler(this, handler);
	}

	public final ConfigurationManager getConfigurationManager() throws IllegalStateException {
		return iGestureRecognizerInvoker.getConfigurationManager(this);
	}
	
	public final void setConfigurationManager(ConfigurationManager configurationManager) throws IllegalStateException {
		iGestureRecognizerInvoker.setConfigurationManager(this, configurationManager);
	}

	public final int getDecisionDelay() throws IllegalStateException {
		// The native property is written into this fresh Int32 through a Pointer and read back
		// after the call.
		Int32 decisionDelay = new Int32();
		Library.getProperty(this.getEngine().getNativeReference(), this.getNativeReference(), VO_GESTURERECOGNIZER_PROP.VO_GESTURE_DECISION_DELAY.getValue(), new Pointer(decisionDelay));
		return decisionDelay.get();
	}
	
	public final void setDecisionDelay(int decisionDelay) throws IllegalStateException, IllegalArgumentException {
		// Negative values are rejected here before any native call: -1 throws, while 0 is passed
		// on unchanged.
		if (decisionDelay < 0)
			throw new IllegalArgumentException("invalid delay: must be >= 0");
		Int32 p = new Int32();
		p.set(decisionDelay);
		Library.setProperty(this.getEngine().getNativeReference(), this.getNativeReference(), VO_GESTURERECOGNIZER_PROP.VO_GESTURE_DECISION_DELAY.getValue(), new Pointer(p));
	}
	
	public final void resetDecisionDelay() throws IllegalStateException {
		// Passes Pointer.NULL as the value instead of an Int32 buffer, unlike setDecisionDelay.
		Library.setProperty(this.getEngine().getNativeReference(), this.getNativeReference(), VO_GESTURERECOGNIZER_PROP.VO_GESTURE_DECISION_DELAY.getValue(), Pointer.NULL);
	}

	/**
	 * Package-private: create uses it for new objects, and GestureHandler's callbacks use it to
	 * wrap a recognizer handle for a single call.
	 */
	GestureRecognizer(Engine engine, long reference) throws NullPointerException, IllegalArgumentException {
		super(engine, reference);
	}
	
}
