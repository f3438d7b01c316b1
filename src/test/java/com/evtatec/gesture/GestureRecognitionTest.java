/*
 * Drives strokes through a sampler whose handler is a gesture recognizer, and collects each
 * reported gesture in a list for the tests to inspect. JUnit builds a new instance for each test,
 * so each test starts with a fresh engine, ink, recognizer and empty list. Strokes are numbered
 * from 0 in the order they are drawn.
 */
package com.evtatec.gesture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.evtatec.engine.Engine;
import com.evtatec.geometry.Point;
import com.evtatec.ink.IInkStrokeSet;
import com.evtatec.ink.Ink;
import com.evtatec.ink.InkStrokeFormat;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class GestureRecognitionTest {

	private final Engine engine = Engine.create();
	private final InkSampler sampler = InkSampler.create(Ink.create(engine));
	private final GestureRecognizer recognizer = GestureRecognizer.create(engine);
	private final List<GestureResult> results = new ArrayList<>();

	public GestureRecognitionTest() {
		recognizer.setHandler(new GestureHandler(engine) {
			@Override
			protected int onResults(GestureResults gestureResults) {
				for (int i = 0; i < gestureResults.getCount(); ++i)
					results.add(gestureResults.getAt(i));
				// Checks the upper bound on every delivery: an index equal to the count must
				// throw.
				assertThrows(IndexOutOfBoundsException.class, () -> gestureResults.getAt(gestureResults.getCount()));
				return 0;
			}
		});
		// The recognizer receives the sampler's strokes; draw uses the ids 1 and 1 registered
		// below.
		sampler.setHandler(recognizer);
		sampler.registerDevice(1, DeviceType.DIGITAL_PEN, InkStrokeFormat.create(engine));
		sampler.registerPointer(1, 1, PointerType.PEN);
	}

	@Test
	public void lineAcrossAStrokeStrikesItThrough() {
		draw(10, 20, 15, 40, 20, 25, 25, 40, 30, 20);
		draw(100, 100, 110, 120);
		// Three strokes: a scribble (0), a far stroke (1) and a nearly flat line through the
		// scribble (2), so the line is the gesture and only stroke 0 is selected.
		draw(0, 30, 20, 31, 40, 30);
		assertEquals(1, results.size());
		final GestureResult result = results.get(0);
		assertSame(GestureType.STRIKE_THROUGH, result.getType());
		assertSame(GestureIntent.ERASE, result.getIntent());
		assertSame(GestureGeometry.RIGHT, result.getGeometry());
		assertEquals(2, result.getFirstStroke());
		assertEquals(2, result.getLastStroke());
		assertTrue(result.getScore() > 0.9f && result.getScore() <= 1);
		final IInkStrokeSet selection = (IInkStrokeSet) result.getSelection();
		assertEquals(1, selection.getStrokeCount());
		// Compared by native reference, because each getStrokeAt builds a new wrapper.
		assertEquals(sampler.getStrokeAt(0).getNativeReference(), selection.getStrokeAt(0).getNativeReference());
	}

	@Test
	public void tapGivesItsPoint() {
		draw(60, 70);
		assertSame(GestureType.TAP, results.get(0).getType());
		final Point hotSpot = results.get(0).getHotSpot();
		assertEquals(60, hotSpot.x, 0);
		assertEquals(70, hotSpot.y, 0);
	}

	@Test
	public void iBeamSplitsEarlierStrokes() {
		draw(0, 0, 5, 20, 10, 0, 15, 20);
		draw(40, 0, 45, 20, 50, 0, 55, 20);
		// The vertical line at x = 30 falls between the zigzags at 0 to 15 and 40 to 55, and it
		// starts at y = -5, which the hot spot reports.
		draw(30, -5, 30, 25);
		final GestureResult result = results.get(0);
		assertSame(GestureType.I_BEAM, result.getType());
		assertSame(GestureIntent.INSERT, result.getIntent());
		assertEquals(-5, result.getHotSpot().y, 0);
		final IInkStrokeSet before = (IInkStrokeSet) result.getBeforeSelection();
		final IInkStrokeSet after = (IInkStrokeSet) result.getAfterSelection();
		assertEquals(1, before.getStrokeCount());
		assertEquals(1, after.getStrokeCount());
		assertEquals(sampler.getStrokeAt(0).getNativeReference(), before.getStrokeAt(0).getNativeReference());
		assertEquals(sampler.getStrokeAt(1).getNativeReference(), after.getStrokeAt(0).getNativeReference());
	}

	@Test
	public void disabledTypeOrIntentIsNotReported() {
		recognizer.disableType(GestureType.TAP, GestureContext.INK);
		draw(1, 1);
		recognizer.enableType(GestureType.TAP, GestureContext.INK);
		recognizer.disableIntent(GestureIntent.TAP, GestureContext.INK);
		draw(2, 2);
		recognizer.disableIntent(GestureIntent.TAP, GestureContext.TEXT);
		recognizer.enableIntent(GestureIntent.TAP, GestureContext.INK);
		draw(3, 3);
		// Only the third tap is reported: the first is off by type and the second by its INK
		// intent, while disabling the TEXT intent leaves INK taps through.
		assertEquals(1, results.size());
		assertEquals(2, results.get(0).getFirstStroke());
	}

	@Test
	public void sensitivityDecidesOnAWobblyLine() {
		recognizer.setDetectionSensitivity(GestureGeometry.RIGHT, 0);
		draw(0, 0, 10, 3, 20, 0, 30, 3, 40, 0);
		assertEquals(0, results.size());
		recognizer.setDetectionSensitivity(GestureGeometry.RIGHT, 1);
		// The same line, alternating between y = 0 and y = 3, is rejected at sensitivity 0 and
		// reported at 1.
		draw(0, 0, 10, 3, 20, 0, 30, 3, 40, 0);
		assertEquals(1, results.size());
	}

	@Test
	public void nothingIsReportedWithoutAHandler() {
		recognizer.setHandler(null);
		draw(1, 1);
		recognizer.setHandler(new GestureHandler(engine) {
		});
		sampler.setHandler(null);
		draw(1, 1);
		// The collecting handler is replaced before any stroke, so the list stays empty.
		assertEquals(0, results.size());
	}

	/**
	 * Draws one stroke through the given x, y pairs.
	 */
	private void draw(float... xy) {
		// Needs an even count of at least two values: the first pair goes down, each further pair
		// moves, and the up carries no point.
		sampler.pointerDown(1, 1, new float[] { xy[0], xy[1] });
		for (int i = 2; i < xy.length; i += 2)
			sampler.pointerMove(1, 1, new float[] { xy[i], xy[i + 1] });
		sampler.pointerUp(1, 1);
	}

}
