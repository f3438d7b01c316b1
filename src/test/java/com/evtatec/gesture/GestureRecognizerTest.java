/*
 * Checks the settings and lifecycle of a GestureRecognizer built on its own Engine. Each test sets
 * a value, reads it back, and for bad input checks both the exception and that the earlier value
 * survives. The handler test logs added and removed callbacks into one list so their order can be
 * compared in a single assertion. The last test disposes the recognizer and checks that later
 * calls fail.
 */
package com.evtatec.gesture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.evtatec.configurationmanager.ConfigurationManager;
import com.evtatec.engine.Engine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class GestureRecognizerTest {

	/**
	 * JUnit builds a new test instance for each test method, so every test gets a fresh engine and
	 * recognizer, and the dispose in the last test reaches no other test.
	 */
	private final Engine engine = Engine.create();
	private final GestureRecognizer recognizer = GestureRecognizer.create(engine);

	@Test
	public void createNeedsAnEngine() {
		assertThrows(NullPointerException.class, () -> GestureRecognizer.create(null));
	}

	@Test
	public void sensitivityIsKeptPerGeometry() {
		recognizer.setDetectionSensitivity(GestureGeometry.RIGHT, 0.25f);
		recognizer.setDetectionSensitivity(GestureGeometry.POINT, 0.75f);
		assertEquals(0.25f, recognizer.getDetectionSensitivity(GestureGeometry.RIGHT), 0);
		assertEquals(0.75f, recognizer.getDetectionSensitivity(GestureGeometry.POINT), 0);
		// NaN and negative sensitivities are refused with IllegalArgumentException; the read that
		// follows shows that the refused calls left the earlier 0.25 in place.
		assertThrows(IllegalArgumentException.class, () -> recognizer.setDetectionSensitivity(GestureGeometry.RIGHT, Float.NaN));
		assertThrows(IllegalArgumentException.class, () -> recognizer.setDetectionSensitivity(GestureGeometry.RIGHT, -0.5f));
		assertEquals(0.25f, recognizer.getDetectionSensitivity(GestureGeometry.RIGHT), 0);
	}

	@Test
	public void intentsAreEnabledPerContext() {
		// Disabling ERASE in TEXT must change neither the same intent in INK nor another intent in
		// TEXT, so the enabled state is kept per intent and context pair.
		recognizer.disableIntent(GestureIntent.ERASE, GestureContext.TEXT);
		assertFalse(recognizer.isIntentEnabled(GestureIntent.ERASE, GestureContext.TEXT));
		assertTrue(recognizer.isIntentEnabled(GestureIntent.ERASE, GestureContext.INK));
		assertTrue(recognizer.isIntentEnabled(GestureIntent.SELECT, GestureContext.TEXT));
		recognizer.enableIntent(GestureIntent.ERASE, GestureContext.TEXT);
		assertTrue(recognizer.isIntentEnabled(GestureIntent.ERASE, GestureContext.TEXT));
	}

	@Test
	public void typesAreEnabledPerContext() {
		recognizer.disableType(GestureType.SCRATCH_OUT, GestureContext.MATH);
		assertFalse(recognizer.isTypeEnabled(GestureType.SCRATCH_OUT, GestureContext.MATH));
		assertTrue(recognizer.isTypeEnabled(GestureType.SCRATCH_OUT, GestureContext.INK));
		assertTrue(recognizer.isTypeEnabled(GestureType.TAP, GestureContext.MATH));
		recognizer.enableType(GestureType.SCRATCH_OUT, GestureContext.MATH);
		assertTrue(recognizer.isTypeEnabled(GestureType.SCRATCH_OUT, GestureContext.MATH));
	}

	@Test
	public void decisionDelayIsSetAndReset() {
		// The starting delay is read rather than assumed, so the test holds for any default; reset
		// must bring back exactly that value after it was set to initial + 100.
		final int initial = recognizer.getDecisionDelay();
		recognizer.setDecisionDelay(initial + 100);
		assertEquals(initial + 100, recognizer.getDecisionDelay());
		recognizer.resetDecisionDelay();
		assertEquals(initial, recognizer.getDecisionDelay());
		assertThrows(IllegalArgumentException.class, () -> recognizer.setDecisionDelay(-1));
	}

	@Test
	public void configurationManagerIsSetAndCleared() {
		// A new recognizer has no configuration manager. The check compares native references
		// rather than objects because the getter may hand back a different wrapper for the same
		// manager.
		assertNull(recognizer.getConfigurationManager());
		final ConfigurationManager manager = ConfigurationManager.create(engine);
		recognizer.setConfigurationManager(manager);
		assertEquals(manager.getNativeReference(), recognizer.getConfigurationManager().getNativeReference());
		recognizer.setConfigurationManager(null);
		assertNull(recognizer.getConfigurationManager());
	}

	@Test
	public void handlerIsToldWhenAddedAndRemoved() {
		final List<String> events = new ArrayList<>();
		final GestureHandler first = new RecordingHandler("first", events);
		final GestureHandler second = new RecordingHandler("second", events);
		// The leading space matches the separator that RecordingHandler puts between the event
		// name and the reference.
		final String self = " " + recognizer.getNativeReference();
		recognizer.setHandler(first);
		recognizer.setHandler(second);
		recognizer.setHandler(null);
		// Replacing a handler tells the old one it was removed before the new one hears it was
		// added, and setting null only removes. Each callback sees the same recognizer native
		// reference.
		assertEquals(Arrays.asList("first added" + self, "first removed" + self, "second added" + self, "second removed" + self), events);
		// the temporary wrappers that the callbacks disposed leave the recognizer working
		recognizer.setDecisionDelay(10);
		assertEquals(10, recognizer.getDecisionDelay());
	}

	@Test
	public void disposedRecognizerRefusesCalls() {
		// Once disposed, even a plain getter throws IllegalStateException.
		recognizer.dispose();
		assertThrows(IllegalStateException.class, () -> recognizer.getDetectionSensitivity(GestureGeometry.POINT));
	}

	/**
	 * An inner class, so that super(engine) can use the test's engine; it logs each callback as
	 * its name, the event and the recognizer's native reference.
	 */
	private final class RecordingHandler extends GestureHandler {
		private final String name;
		private final List<String> events;

		RecordingHandler(String name, List<String> events) {
			super(engine);
			this.name = name;
			this.events = events;
		}

		@Override
		protected void added(GestureRecognizer recognizer) {
			events.add(name + " added " + recognizer.getNativeReference());
		}

		@Override
		protected void removed(GestureRecognizer recognizer) {
			events.add(name + " removed " + recognizer.getNativeReference());
		}
	}

}
