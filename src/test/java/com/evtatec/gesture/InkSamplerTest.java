/*
 * Feeds pointer down, move, up and cancel events to an InkSampler on an Ink and checks the
 * strokes, listener callbacks and settings that result. Only device 1 with pen pointer 2 is
 * registered, and every event uses that pair. The listener appends one string per callback to a
 * shared list, so a test can compare the whole callback sequence at once. Events must keep their
 * order: a down opens a stroke, while move, up and cancel need one to be open.
 */
package com.evtatec.gesture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.evtatec.document.Page;
import com.evtatec.engine.Engine;
import com.evtatec.geometry.Transform;
import com.evtatec.ink.Ink;
import com.evtatec.ink.InkStroke;
import com.evtatec.ink.InkStrokeFormat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class InkSamplerTest {

	private final Engine engine = Engine.create();
	private final Ink ink = Ink.create(engine);
	private final InkSampler sampler = InkSampler.create(ink);
	private final List<String> events = new ArrayList<>();
	/**
	 * Sample entries carry the stroke index and the sample index; done and detached entries carry
	 * only the stroke index.
	 */
	private final InkSamplerListener listener = new InkSamplerListener(engine) {
		@Override
		protected void added(InkSampler inkSampler) {
			events.add("added");
		}

		@Override
		protected void removed(InkSampler inkSampler) {
			events.add("removed");
		}

		@Override
		protected void onSampleAdded(int strokePos, int samplePos) {
			events.add("sample " + strokePos + " " + samplePos);
		}

		@Override
		protected void onStrokeDone(int strokePos) {
			events.add("done " + strokePos);
		}

		@Override
		protected void onStrokeDetached(int strokePos) {
			events.add("detached " + strokePos);
		}
	};

	/**
	 * Pointer 2 is registered under device 1, which must be registered first.
	 */
	public InkSamplerTest() {
		sampler.registerDevice(1, DeviceType.DIGITAL_PEN, InkStrokeFormat.create(engine));
		sampler.registerPointer(1, 2, PointerType.PEN);
	}

	@Test
	public void samplerIsCreatedOnAnInkOrAPage() {
		// Casting null selects each overload in turn, so both the Ink target and the Page target
		// are checked for null.
		assertNotNull(InkSampler.create(Page.create(engine)));
		assertThrows(NullPointerException.class, () -> InkSampler.create((Ink) null));
		assertThrows(NullPointerException.class, () -> InkSampler.create((Page) null));
	}

	@Test
	public void listenersSeeSamplesAndStrokes() {
		sampler.addListener(listener);
		// Object arrays may mix Float, Integer and Long values. Each of the three events adds one
		// sample, which gives "sample 0 0" to "sample 0 2", and the up then closes stroke 0 with
		// "done 0".
		sampler.pointerDown(1, 2, new Object[] { 1f, 2, 3L });
		sampler.pointerMove(1, 2, new Object[] { 4, 5L });
		sampler.pointerUp(1, 2, new Object[] { 6L, 7f });
		sampler.pointerDown(1, 2, new float[] { 10, 10, 0.5f });
		sampler.pointerMove(1, 2, new float[] { 20, 10 });
		// An up with no values still ends the stroke, so stroke 1 logs two samples and then "done
		// 1".
		sampler.pointerUp(1, 2);
		// After removal only "removed" is logged, yet the two strokes drawn next still count,
		// which brings the total to 4. An up with an empty array is accepted, unlike a down with
		// one.
		sampler.removeListener(listener);
		sampler.pointerDown(1, 2, new float[] { 30, 30 });
		sampler.pointerUp(1, 2, new float[] { 40, 30 });
		sampler.pointerDown(1, 2, new float[] { 50, 30 });
		sampler.pointerUp(1, 2, new float[0]);
		assertEquals(Arrays.asList("added", "sample 0 0", "sample 0 1", "sample 0 2", "done 0", "sample 1 0", "sample 1 1", "done 1", "removed"), events);
		assertEquals(4, sampler.getStrokeCount());
		assertThrows(NullPointerException.class, () -> sampler.addListener(null));
	}

	@Test
	public void devicesAndPointersAreRegistered() {
		assertTrue(sampler.isDeviceRegistered(1));
		assertTrue(sampler.isPointerRegistered(1, 2));
		assertFalse(sampler.isDeviceRegistered(3));
		assertFalse(sampler.isPointerRegistered(1, 3));
		// A pointer on device 3, which was never registered, is refused and stays unregistered; an
		// event from an unregistered pointer on device 1 is refused as well.
		assertThrows(IllegalArgumentException.class, () -> sampler.registerPointer(3, 1, PointerType.TOUCH));
		assertThrows(IllegalArgumentException.class, () -> sampler.pointerDown(1, 3, new float[] { 0, 0 }));
		assertFalse(sampler.isPointerRegistered(3, 1));
	}

	@Test
	public void badSamplesAndEventsAreRefused() {
		// A null value gives NullPointerException, a String gives IllegalArgumentException, and a
		// down with no values is refused. A move or up with no open stroke gives
		// IllegalStateException, and none of these calls leaves a stroke behind.
		assertThrows(NullPointerException.class, () -> sampler.pointerDown(1, 2, new Object[] { 1f, null }));
		assertThrows(IllegalArgumentException.class, () -> sampler.pointerDown(1, 2, new Object[] { 1f, "2" }));
		assertThrows(IllegalArgumentException.class, () -> sampler.pointerDown(1, 2, new float[0]));
		assertThrows(IllegalStateException.class, () -> sampler.pointerMove(1, 2, new float[] { 1, 2 }));
		assertThrows(IllegalStateException.class, () -> sampler.pointerUp(1, 2));
		assertEquals(0, sampler.getStrokeCount());
	}

	@Test
	public void penWidthIsSetAndReset() {
		sampler.setPenWidth(2.5f);
		assertEquals(2.5f, sampler.getPenWidth(), 0);
		sampler.resetPenWidth();
		// Reset brings back the default width of 1, and a width of zero is refused.
		assertEquals(1f, sampler.getPenWidth(), 0);
		assertThrows(IllegalArgumentException.class, () -> sampler.setPenWidth(0));
	}

	@Test
	public void viewTransformIsSetAndReset() {
		sampler.setViewTransform(new Transform(2, 0, 5, 0, 3, 7));
		final Transform set = sampler.getViewTransform();
		// The constructor arguments land in xx, yx, tx, xy, yy, ty in that order; after reset the
		// transform is the identity.
		assertEquals(Arrays.asList(2f, 0f, 5f, 0f, 3f, 7f), Arrays.asList(set.xx, set.yx, set.tx, set.xy, set.yy, set.ty));
		sampler.resetViewTransform();
		final Transform reset = sampler.getViewTransform();
		assertEquals(Arrays.asList(1f, 0f, 0f, 0f, 1f, 0f), Arrays.asList(reset.xx, reset.yx, reset.tx, reset.xy, reset.yy, reset.ty));
		assertThrows(NullPointerException.class, () -> sampler.setViewTransform(null));
	}

	@Test
	public void strokesAreReadDetachedAndCleared() {
		draw(0, 0, 10, 0);
		draw(0, 20, 10, 20);
		// Both strokes are drawn before the listener is added, so the log starts with "added"
		// alone.
		sampler.addListener(listener);
		assertNotNull(sampler.getStrokeAt(1));
		assertThrows(IndexOutOfBoundsException.class, () -> sampler.getStrokeAt(2));
		// With two strokes only indices 0 and 1 are valid, so -1 and 2 throw for both reading and
		// detaching.
		assertThrows(IndexOutOfBoundsException.class, () -> sampler.detachStrokeAt(-1));
		assertThrows(IndexOutOfBoundsException.class, () -> sampler.detachStrokeAt(2));
		final long first = sampler.getStrokeAt(0).getNativeReference();
		final long second = sampler.getStrokeAt(1).getNativeReference();
		// A sampler on an Ink works on that Ink's own strokes, so both see the same native
		// references at the same indices.
		assertEquals(2, ink.getStrokeCount());
		assertEquals(first, ink.getStrokeAt(0).getNativeReference());
		assertEquals(second, ink.getStrokeAt(1).getNativeReference());
		// Detaching returns the stroke itself and shifts later strokes down by one, so the former
		// stroke 1 now sits at index 0 and the listener hears "detached 0".
		final InkStroke detached = sampler.detachStrokeAt(0);
		assertEquals(first, detached.getNativeReference());
		assertEquals(1, sampler.getStrokeCount());
		assertEquals(second, sampler.getStrokeAt(0).getNativeReference());
		assertEquals(Arrays.asList("added", "detached 0"), events);
		sampler.clearStrokes();
		assertEquals(0, sampler.getStrokeCount());
	}

	@Test
	public void cancelDropsTheStroke() {
		draw(0, 0, 10, 0);
		sampler.pointerDown(1, 2, new float[] { 0, 20 });
		sampler.pointerMove(1, 2, new float[] { 5, 20 });
		// Cancel drops the open stroke, so the count stays at the 1 made by draw, and the later up
		// has no stroke to end and throws.
		sampler.pointerCancel(1, 2);
		assertEquals(1, sampler.getStrokeCount());
		assertThrows(IllegalStateException.class, () -> sampler.pointerUp(1, 2));
	}

	/**
	 * Makes one finished two-sample stroke with pointer 2 of device 1: a down at the first point,
	 * then an up at the second.
	 */
	private void draw(float x0, float y0, float x1, float y1) {
		sampler.pointerDown(1, 2, new float[] { x0, y0 });
		sampler.pointerUp(1, 2, new float[] { x1, y1 });
	}

}
